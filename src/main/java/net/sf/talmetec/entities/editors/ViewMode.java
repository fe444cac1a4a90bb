/*
 * Tells whether an opened item may be edited; EDIT_DIRECTY is the only editable mode.
 */
package net.sf.talmetec.entities.editors;

public enum ViewMode {

    EDIT_DIRECTY (true), VIEW_ONLY (false);

    public boolean editable;

    ViewMode(final boolean editable) {
        this.editable = editable;
    }
}
