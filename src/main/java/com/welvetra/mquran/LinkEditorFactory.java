/*
 * Hooks into the entities framework's editor lookup, which goes by class. Requests pass their
 * class, context and column straight to the base factory, except requests for LinkEditor.
 */
package com.welvetra.mquran;

import android.content.Context;

import net.sf.talmetec.entities.Column;
import net.sf.talmetec.entities.EditorFactory;
import net.sf.talmetec.entities.FieldEditor;

/**
 * Builds LinkEditor itself and leaves every other editor class to the base factory.
 */
final class LinkEditorFactory extends EditorFactory {
    final PlaybackController controller;

    LinkEditorFactory(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public final FieldEditor createEditor(Class editorClass, Context context, Column column) {
        // Only an exact class match is caught here, so a subclass of LinkEditor falls through to
        // the base factory. The LinkEditor made here gets the context but not the column.
        if (editorClass.equals(LinkEditor.class)) {
            return new LinkEditor(context);
        }

        return super.createEditor(editorClass, context, column);
    }
}
