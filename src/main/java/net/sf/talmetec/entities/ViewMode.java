/*
 * Integer constants naming two view modes, first and second.
 */
package net.sf.talmetec.entities;

public final class ViewMode {
    public static final int first = 1;
    public static final int second = 2;
}
