/*
 * A line of a page holds its words, its owning page and an order value, and compareTo sorts lines
 * by that order in ascending order.
 */
package com.welvetra.mquran.mushaf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public final class Line implements Serializable, Comparable {
	public List words = new ArrayList();

	public Page page;
	public int order;

	@Override
	public final int compareTo(Object o) {
		final Line other = (Line) o;
		return Integer.valueOf(order).compareTo(other.order);
	}
}
