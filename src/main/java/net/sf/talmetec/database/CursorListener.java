/*
 * Empty interface with no methods, so implementing it needs no code.
 */
package net.sf.talmetec.database;

public interface CursorListener {

}
