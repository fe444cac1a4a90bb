/*
 * Both methods are empty, so an unextended instance ignores startup events.
 */
package com.welvetra.mquran;

public class LoadCallback {
    public void onStart() {
    }

    public void onFinish() {
    }
}
