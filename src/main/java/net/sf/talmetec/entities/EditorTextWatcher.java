/*
 * Keeps a text editor's column in step with its text. After each change the text is parsed for the
 * column's type and stored. When the value really changed, the field's converter runs and the
 * entity is told which field changed.
 */
package net.sf.talmetec.entities;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import net.sf.talmetec.adapters.FieldConverter;
import net.sf.pridalio.ui.Toaster;

final class EditorTextWatcher implements TextWatcher {
	EditorTextWatcher(MyTextEditor myTextEditor, Context context) {
		owner = myTextEditor;
		this.context = context;
	}

	final Context context;
	
	private final MyTextEditor owner;

	@Override
	public final void afterTextChanged(Editable s) {
		try {
			Object value = owner.parseValue(owner.property.type);
			Object oldValue = owner.property.value;
			// The parsed value is stored even when it equals the old one; only the converter and
			// the notification are skipped in that case.
			owner.property.setValue(value);
			if (!org.apache.commons.lang3.ObjectUtils.equals(oldValue, value)) {
				final FieldMeta attributes = owner.property.getAttributes();
				FieldConverter converter = (attributes!=null)?attributes.converter:null;
				if (converter != null) {
					converter.store(owner.property.getAttributes(),
							owner.property);
				}
				// CrudItemEditFragment sets itself as owner; an entity without an owner is updated
				// without any notification.
				if (owner.property.entity.owner!=null)
				owner.property.entity
						.fieldChanged(owner.property);
			}
		} catch (Exception e) {
			// When parsing fails, setValue is never reached and the column keeps its old value.
			// The error is shown as a toast instead of being thrown from the watcher.
			Toaster.showErrorWithTrace(context, e.toString(), e);
		}		
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
