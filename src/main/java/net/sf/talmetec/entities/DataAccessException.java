/*
 * An unchecked exception that CrudItemDao uses to wrap failed queries, counts and deletes, keeping
 * the cause.
 */
package net.sf.talmetec.entities;

@SuppressWarnings("serial")
public final class DataAccessException extends RuntimeException {

	public DataAccessException(String message, Exception cause) {
		super(message, cause);
	}

}
