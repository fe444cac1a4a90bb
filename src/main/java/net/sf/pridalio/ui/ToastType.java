/*
 * The four message kinds; ToastRunnable maps each to a text colour and icon.
 */
package net.sf.pridalio.ui;

enum ToastType {
    ERROR,
    WARNING,
    INFO,
    SUCCESS
}
