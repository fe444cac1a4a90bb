/*
 * Declares type adaptation, unwrapping and conversion operations for entity values.
 */
package net.sf.talmetec.entities;

public interface Accessor {

	Class adapt(Class type);

	Object unwrap(Object object);

	Object convert(Object object, Class type);
}
