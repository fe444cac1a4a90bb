/*
 * Handles the save button of an edit fragment. It first lets each field editor that reports no
 * value refresh itself. It then rejects the save with an error toast at the first required column
 * that is still null. Otherwise it saves the item and returns it to the calling activity with
 * action SAVED before finishing it.
 */
package net.sf.talmetec.entities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.sf.quabetra.Ids;
import net.sf.quabetra.SparseArrayIterator;
import net.sf.pridalio.ui.Toaster;

final class SaveClickListener implements View.OnClickListener {
    final CrudItemEditFragment fragment;
	
	SaveClickListener(CrudItemEditFragment editFragment) {
		this.fragment = editFragment;
	}

	@Override
	public final void onClick(View button) {
	    StringBuilder sb = new StringBuilder();
	    LinearLayout contents = (LinearLayout) fragment.rootView.findViewById(Ids.list_edit_item_contents);
	    
	    for (int idx = 0; idx < contents.getChildCount(); ++idx) {
	        View view = contents.getChildAt(idx);
	        if (view instanceof ViewGroup) {
	            ViewGroup row = (ViewGroup) view;
	            // Editors are looked up inside each row's widget_frame layout, and child views
	            // that are not a FieldEditor are passed over.
	            LinearLayout container = (LinearLayout) row.findViewById(android.R.id.widget_frame);
	            if (container.getChildCount() > 0) {
	                for (int childIndex = 0; childIndex < container.getChildCount(); ++childIndex) {
	                    View child = container.getChildAt(childIndex);
	                    if (child instanceof FieldEditor) {
	                        FieldEditor fieldEditor = (FieldEditor) child;
	                        // Editors reporting no value are refreshed before the required check
	                        // below reads the column values.
	                        if (!fieldEditor.hasValue()) {
	                        	fieldEditor.refresh();
	                        }
	                    }
	                }
	            }
	        }
	    }
	    for (Column column : SparseArrayIterator.wrap(fragment.item.properties)) {
	    	// Only the first missing required column is reported, e.g. two empty required columns
	    	// give one toast naming the one met first in iteration order, and the activity stays
	    	// open.
	    	if (column.getAttributes().required && (column.value == null)) {
		        sb.append(column.getLabel(fragment.getResources(), fragment.getActivity().getPackageName()));
		        sb.append(" is required");
		        Toaster.showError(fragment.getActivity(), sb.toString());
		        return;
	    	}
	    }
	    // A failed save is shown with its trace and, like a missing required column, keeps the
	    // activity open with no result.
	    try {
    		EntityManager.getInstance().save(fragment.item, false);
	        for (Column column : SparseArrayIterator.wrap(fragment.item.properties)) {
	            if (column.getAttributes().converter != null) {
	                Object value = column.value;
	            }
	        }
	    } catch (Exception ex) {
	        Toaster.showErrorWithTrace(fragment.getActivity(), ex.toString(), ex);
	        return;
	    }
	    // Reached only after a successful save.
	    Intent intent = new Intent();
	    intent.putExtra("ENTITY", fragment.item);
	    intent.putExtra("ACTION", "SAVED");
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
	}

}
