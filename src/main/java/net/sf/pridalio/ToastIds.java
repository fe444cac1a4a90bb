/*
 * View ids that ToastRunnable looks up with findViewById in the inflated toast layout to fill
 * icon, message and trace.
 */
package net.sf.pridalio;

public final class ToastIds {
    public static final int image = 2131624005;
    public static final int text = 2131624191;
    public static final int toast_layout_root = 2131624255;
    public static final int trace = 2131624256;

    public ToastIds() {
    }
}
