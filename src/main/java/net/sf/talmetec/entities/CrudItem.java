package net.sf.talmetec.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import net.sf.quabetra.SparseArrayIterator;

/**
 * represent a generic database entity, holding one or more properties stored
 * by their order.
 * 
 */
public abstract class CrudItem implements Parcelable, EntityListener {
	@Override
	public int describeContents(){
		return 0;
	}
	/**
	 * Values are written in SparseArrayIterator order. readFromParcel reads them back in the same
	 * order, so the receiving instance must already hold properties with the same orders.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		for (Column property : SparseArrayIterator.wrap(properties)) {
			Object value = convert(property.value);
			dest.writeValue(value);
		}
	}
	
	public final void readFromParcel(Parcel in) {
		for (Column property : SparseArrayIterator.wrap(properties)) {
			Object value = convert(in.readValue(getClass().getClassLoader()),property.type);
			property.setValue(value);
		}
	} 
	
	
	/**
	 * Shared by all entities. While null, values and classes pass through unchanged.
	 */
	public static Accessor converter;
	public static Object convert(Object source) {
		return converter!=null?converter.unwrap(source):source;
	}
	public static Object convert(Object source,Class type) {
		return converter!=null?converter.convert(source,type):source;
	}
	public static Class convertClass(Class source) {
		return converter!=null?converter.adapt(source):source;
	}
	/**
	 * the sparse array storing properties by order
	 */
	public final SparseArray<Column> properties = new SparseArray<Column>(20);

	/**
	 * the editor this entity is being edited in, told of each changed property; null when none
	 */
	EntityListener owner;

	/**
	 * the id property, if any
	 */
	public Column idProperty = null;

	long changeCount = 0;

	/**
	 * 
	 * @return this.getClass().getSimpleName()
	 */
	public String getName() {
		return this.getClass().getSimpleName();
	}

	/**
	 * Passes the change on to the owner, which callers check for null first.
	 */
	@Override
	public void fieldChanged(Column property) {
		owner.fieldChanged(property);
	}

	/**
	 * 
	 * @return an empty string
	 */
	public String getDescription() {
		return "";
	}

	/**
	 * adds a property to this entity
	 * 
	 * @param property
	 * @return the property
	 * @throws RuntimeException
	 *             if an idProperty is already defined, an
	 *             IllegalArgumentException if the order is already used
	 */
	public final Column addProperty(Column property) {
		// A primary key property becomes the id property; only one is allowed per entity.
		if (property.primaryKey) {
			if (idProperty != null)
				throw new RuntimeException(idProperty
						+ " is already an id");
			else
				this.idProperty = property;
		}
		Column found = findProperty(property);
		if (found != null) {
			throw new IllegalArgumentException(
					"Another property has order " + property.order
							+ " using " + property.type
							+ " in " + property.columnName);
		} else {
			// Orders must be unique; the property also gets a back reference to this entity.
			properties.put(property.order, property);
			property.entity = this;
		}
		return property; 
	}
	
	/**
	 * adds a hidden property to this entity
	 * 
	 * @return the property
	 */
	public final RelationField addSubProperty(RelationField property) {
		

		// Same id and order rules as addProperty, and the property is also marked hidden.
		if (property.primaryKey) {
			if (idProperty != null)
				throw new RuntimeException(idProperty
						+ " is already an id");
			else
				this.idProperty = property;
		}
		Column found = findProperty(property);
		if (found != null) {
			throw new IllegalArgumentException(
					"Another property has same order of "
							+ property);
		} else {
			properties.put(property.order, property);
			property.entity = this;
			property.hidden = true;
		}
		return property;
	}

	/**
	 * finds the property of this crudItem having the same order as the
	 * provided one
	 * 
	 * @param property
	 * @return the property found or null
	 */
	public final Column findProperty(Column property) {
		// Matches by order only; name and type are not compared.
		return properties.get(property.order);
	}

}
