package net.sf.talmetec.entities;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Collection;

import net.sf.quabetra.SparseArrayIterator;

/**
 * a textview displaying the crudItems found by a lookup using an other
 * crudItem of same class as delegate, with the displayed value as id
 * 
 */
public class CrudItemViewer extends MyTextViewer {

	public CrudItem item;

	public CrudItemViewer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CrudItemViewer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CrudItemViewer(Context context) {
		super(context);
	}

	
	/**
	 * set display value using local crudItem properties based lookup
	 */
	@Override
	public final void setFormattedText(Class type,
			Object value) {
		// Does nothing here, because isDisplayOnly returns false; the text is set by the lookup
		// below.
		super.setFormattedText(type, value);
		try {
			// item must be set before binding; otherwise the exception is printed and the text
			// stays unchanged.
			final CrudItem delegate = item;
			// The entity class needs an accessible no-argument constructor, and its new instance
			// must register the same orders.
			CrudItem lookup = (CrudItem) delegate.getClass()
					.newInstance();
			for (Column property : SparseArrayIterator.wrap(delegate.properties)) {
				Column lookupProperty = lookup.findProperty(property);
				lookupProperty.setValue(property.value);
			}
			// The displayed value is used as the id of the lookup entity.
			lookup.idProperty.setValue(value);
			Collection results = EntityManager
					.getInstance().findAll(lookup);
			// One match shows its toString; none or several show the collection's toString, e.g.
			// "[]".
			if (results.size() == 1) {
				CrudItem single = (CrudItem) results
						.iterator().next();
				setText(single.toString());
			} else {
				setText(results.toString());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	protected final boolean isDisplayOnly() {
		return false;
	}

	@Override
	public final boolean hasValue() {
		return true;
	}

}
