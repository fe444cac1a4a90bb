/*
 * A marker interface with no methods; CustomViewPager holds one.
 */
package net.sf.talmetec.gui;

public interface ViewSizer {
}
