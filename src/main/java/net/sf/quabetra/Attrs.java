/*
 * Empty final class that declares no members and cannot be subclassed.
 */
package net.sf.quabetra;

public final class Attrs {
}
