/*
 * Value sent from a category menu to the search screen in the intent, under KEY_SEARCH_REQUEST.
 */
package com.brilator.activity.search;

import java.io.Serializable;

/**
 * What a category menu asks for: the category (0 家教, 1 家政, 2 便民) and the position of the
 * sub-category in its list.
 */
public class SearchRequest implements Serializable {
	private final int type;
	private final int subtype;

	/**
	 * subtype is the index of the clicked entry in its menu, counting from 0, as SearchTest checks
	 * for every entry.
	 */
	public SearchRequest(int type, int subtype) {
		this.type = type;
		this.subtype = subtype;
	}

	public int getType() {
		return type;
	}

	public int getSubtype() {
		return subtype;
	}
}
