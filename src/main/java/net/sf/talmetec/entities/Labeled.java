/*
 * Gives an object a display label through getLabel.
 */
package net.sf.talmetec.entities;

public interface Labeled {
	public String getLabel();
}
