/*
 * Single-method callback receiving the changed Column.
 */
package net.sf.talmetec.entities;

/**
 * Told when an editor changes the value of one of an entity's properties.
 */
public interface EntityListener {
	void fieldChanged(Column property);
}
