package com.welvetra.mquran;

import android.content.Context;

import net.sf.talmetec.entities.Column;
import net.sf.talmetec.entities.EditorFactory;
import net.sf.talmetec.entities.FieldEditor;

/**
 * Builds LinkEditor itself and leaves every other editor class to the base factory.
 */
final class EntityFactory extends EditorFactory {
    final PlaybackController controller;

    EntityFactory(PlaybackController c) {
        controller = c;
    }

    @Override
    public final FieldEditor createEditor(Class c, Context ctx, Column column) {
        if (c.equals(LinkEditor.class)) {
            return new LinkEditor(ctx);
        }

        return super.createEditor(c, ctx, column);
    }
}
