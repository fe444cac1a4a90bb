/*
 * A plain holder for the parts of a query on a CrudItem's table; forItem sets only the item and
 * leaves every other part null.
 */
package net.sf.talmetec.entities;

public final class CrudQuery {
	String[] columns;
	String groupBy;
	Integer offset;
	Integer limit;
	public String where;
	public String orderBy;
	public Object item;
	public static CrudQuery forItem(Object item) {
		final CrudQuery query = new CrudQuery();
		query.item = item;
		return query;
	}
}
