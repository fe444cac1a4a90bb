/*
 * Pushes a toggled check state from a boolean editor into the editor's column. It notifies the
 * column's entity only when the stored value actually differs and the entity has an owner. Any
 * exception raised on the way is shown to the user as an error with its trace instead of being
 * thrown.
 */
package net.sf.talmetec.entities;

import android.content.Context;
import android.widget.CompoundButton;

import net.sf.pridalio.ui.Toaster;

final class BooleanEditorListener implements CompoundButton.OnCheckedChangeListener {
    final BooleanEditor editor;
    final Context context;
    
    BooleanEditorListener(BooleanEditor editor, Context context) {
        this.editor = editor;
        this.context = context;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The editor is updated first so that its value holds the new state that the column then
        // reads.
        this.editor.setValue(isChecked);
        try {
            Boolean value = this.editor.value;
            Object oldValue = this.editor.column.value;
            this.editor.column.setValue(value);
            if (!org.apache.commons.lang3.ObjectUtils.equals(oldValue, value)) {
                if (this.editor.column.getAttributes() != null
                        && this.editor.column.getAttributes().converter != null) {
                    this.editor.column.getAttributes();
                }
                if (this.editor.column.entity.owner != null) {
                    this.editor.column.entity.fieldChanged(this.editor.column);
                }
            }
        } catch (Exception e) {
            Toaster.showErrorWithTrace(this.context, e.toString(), e);
        }
    }
}
