/*
 * A final class with no members and only a public no-argument constructor.
 */
package net.sf.pridalio;

public final class ToastResources {

    public ToastResources() {
    }
}
