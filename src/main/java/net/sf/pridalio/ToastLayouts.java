/*
 * Holds the layout id that ToastRunnable inflates as the view of each toast.
 */
package net.sf.pridalio;

public final class ToastLayouts {
    public static final int toast_error_layout = 2130903141;

    public ToastLayouts() {
    }
}
