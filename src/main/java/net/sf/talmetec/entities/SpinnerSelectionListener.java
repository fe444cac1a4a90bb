/*
 * Copies a spinner's selection into its editor and column. The selected row view's tag is a
 * ChoiceItem whose own tag is the value, and a row without a ChoiceItem stands for no value. When
 * the value really changed, the field's converter runs and the entity is notified, in the same way
 * as for text edits.
 */
package net.sf.talmetec.entities;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import net.sf.talmetec.gui.a.ChoiceItem;
import net.sf.talmetec.adapters.FieldConverter;
import net.sf.pridalio.ui.Toaster;

final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
	SpinnerSelectionListener(MySpinnerEditor mySpinnerEditor, Context context) {
		owner = mySpinnerEditor;
		this.context = context;
	}

	private final Context context;
	private final MySpinnerEditor owner;

	@Override
	public final void onItemSelected(AdapterView parent, View view, int pos,
			long id) {
		// The choice is read from the tag of the selected row view, not from the adapter position.
		final ChoiceItem choice = (ChoiceItem) view.getTag();
		try {
			Object oldValue = owner.property.value;
			if (choice == null) {
				// The editor and the column are updated before the comparison, even when nothing
				// changed.
				owner.value = null;
				owner.property.setValue(null);
				// This is true only when the old value was non-null, so choosing the empty entry
				// for a field that is already empty runs neither the converter nor the
				// notification.
				if (!org.apache.commons.lang3.ObjectUtils.equals(oldValue, null)) {
					final FieldMeta attributes = owner.property.getAttributes();
					FieldConverter converter = (attributes!=null)?attributes.converter:null;
					if (converter != null) {
						converter.store(owner.property.getAttributes(),
								owner.property);
					}
					if (owner.property.entity.owner!=null) {
						owner.property.entity.fieldChanged(owner.property);
					}
				}
			} else {
				final Object value = choice.tag;
				owner.value = value;
				owner.property.setValue(value);
				if (!org.apache.commons.lang3.ObjectUtils.equals(oldValue, value)) {
					final FieldMeta attributes = owner.property.getAttributes();
					FieldConverter converter = (attributes!=null)?attributes.converter:null;
					if (converter != null) {
						converter.store(owner.property.getAttributes(),
								owner.property);
					}
					if (owner.property.entity.owner!=null) {
						owner.property.entity.fieldChanged(owner.property);
					}
				}
			}
		} catch (Exception e) {
			// Errors from storing or converting are shown as a toast and do not leave this
			// listener.
			Toaster.showErrorWithTrace(context, e.toString(), e);
		}		
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
