package net.sf.talmetec.entities;

import android.content.Context;

import java.lang.reflect.Constructor;

public class EditorFactory {
    /**
     * Create Editor instances. The known editor classes are created directly; any other class
     * is instantiated by reflection through its Context constructor.
     * @param type The editor class.
     * @param context The context for the editor.
     * @param column The column to edit.
     * @return The new editor.
     */
    public FieldEditor createEditor(Class type, Context context, Column column) {
    	// The four known editor types are built with new; they need no reflection.
    	FieldEditor editor = null;
        if (type.equals(MyTextEditor.class)) {
            editor = new MyTextEditor(context);
        } else if (type.equals(MyTextViewer.class)) {
            editor = new MyTextViewer(context);
        } else if (type.equals(ColorSwatchView.class)) {
            editor = new ColorSwatchView(context);
        } else if (type.equals(ColorTextView.class)) {
            editor = new ColorTextView(context);
        } else {
        	// Any other type is built by reflection, and a warning goes to standard error on every
        	// call. The type must declare a constructor taking exactly one Context.
        	System.err.println(type + " WILL NOT WORK WITH PROGUARD");
            Constructor constructor;
			try {
				constructor = type.getDeclaredConstructor(Context.class);
	            try {
	                editor = (FieldEditor) constructor.newInstance(context);
	            } catch (Exception e1) {
	                // Errors thrown by the constructor are wrapped here. So is a type that is not
	                // a FieldEditor, because the cast is inside this try.
	                throw new IllegalArgumentException("Error in newinstance for " + type, e1);
	            }
			} catch (NoSuchMethodException e) {
				throw new IllegalArgumentException("No constructor for " + type, e);
			}
        }
        return editor;
    }
}
