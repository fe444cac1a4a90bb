/*
 * Callback that receives the ChoiceItem picked in a choice dialog.
 */
package net.sf.talmetec.gui.a;

public interface ChoiceListener {

	public abstract void onChoiceSelected(ChoiceItem choice);

}
