package net.sf.talmetec.adapters;

/**
 * Declares no fields or methods; only the type itself exists.
 */
public final class UnusedHelper {
}
