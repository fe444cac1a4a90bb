/*
 * Handles the delete button of an edit fragment. It removes the item from storage if it has an id
 * and detaches it from the entity manager. It then returns the item to the calling activity with
 * action DELETED and finishes that activity.
 */
package net.sf.talmetec.entities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class DeleteClickListener implements View.OnClickListener {

    final CrudItemEditFragment fragment;
	
	DeleteClickListener(CrudItemEditFragment editFragment) {
		this.fragment = editFragment;
	}

	@Override
	public final void onClick(View view) {
		if (fragment.item.idProperty.value != null) {
			EntityManager.getInstance().remove(fragment.item, false);
		}
		EntityManager.getInstance().detach(fragment.item);
	    Intent intent = new Intent();
	    intent.putExtra("ENTITY", fragment.item);
	    intent.putExtra("ACTION", "DELETED");
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
	}

}
