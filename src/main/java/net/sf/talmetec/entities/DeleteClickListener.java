package net.sf.talmetec.entities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class DeleteClickListener implements View.OnClickListener {

    final CrudItemEditFragment activity;
	
	DeleteClickListener(CrudItemEditFragment editFragment) {
		this.activity = editFragment;
	}

	@Override
	public final void onClick(View view) {
		// An item with no id value was never stored, so only the detach runs for it.
		if (activity.item.idProperty.value != null) {
			EntityManager.getInstance().remove(activity.item, false);
		}
		EntityManager.getInstance().detach(activity.item);
	    // The caller gets the detached item with action "DELETED" and RESULT_OK.
	    Intent intent = new Intent();
	    intent.putExtra("ENTITY", activity.item);
	    intent.putExtra("ACTION", "DELETED");
        activity.getActivity().setResult(Activity.RESULT_OK, intent);
        activity.getActivity().finish();
	}

}
