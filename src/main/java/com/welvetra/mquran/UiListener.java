/*
 * Implements ViewSizer without adding any methods and only keeps the controller.
 */
package com.welvetra.mquran;

import net.sf.talmetec.gui.ViewSizer;

final class UiListener implements ViewSizer {
    final PlaybackController controller;

    UiListener(PlaybackController c) {
        controller = c;
    }
}
