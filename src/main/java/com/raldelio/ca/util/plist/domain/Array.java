/*
 * A plist array that keeps its items in the order they were added and reads them back through a
 * list iterator.
 */
package com.raldelio.ca.util.plist.domain;

import java.util.ArrayList;
import java.util.ListIterator;

public class Array extends PListObject {
	private ArrayList<PListObject> items = new ArrayList<PListObject>();

	public Array() {
		super(PListObjectType.ARRAY);
	}

	public void add(PListObject item) {
		items.add(item);
	}

	public ListIterator<PListObject> listIterator() {
		return items.listIterator();
	}
}
