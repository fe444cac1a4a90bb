/*
 * Integer constants that ToastRunnable passes to setImageResource to pick the icon for each toast
 * type.
 */
package net.sf.pridalio;

public final class ToastDrawables {
    public static final int error = 2130837591;
    public static final int info = 2130837670;
    public static final int success = 2130837691;
    public static final int toast_bg = 2130837692;
    public static final int warning = 2130837694;

    public ToastDrawables() {
    }
}
