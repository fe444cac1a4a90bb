/*
 * Two int codes: 0 shows a section's fields, 1 hides them.
 */
package net.sf.talmetec.entities;

/**
 * Int values for the number of a section's IntStringPair: whether its fields start shown.
 */
public final class SectionState {
	public static final int EXPANDED = 0;
	public static final int COLLAPSED = 1;
}
