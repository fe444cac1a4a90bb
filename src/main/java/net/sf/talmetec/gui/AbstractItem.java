/*
 * Declares an empty abstract base type with no fields or methods.
 */
package net.sf.talmetec.gui;

public abstract class AbstractItem {

}
