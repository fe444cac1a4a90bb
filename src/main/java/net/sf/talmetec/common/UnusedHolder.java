/*
 * Declares an empty final class that holds no members or state.
 */
package net.sf.talmetec.common;

public final class UnusedHolder {
}
