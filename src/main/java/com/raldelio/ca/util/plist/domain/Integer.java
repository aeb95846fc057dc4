/*
 * A plist integer, typed INTEGER, that holds a plain int.
 */
package com.raldelio.ca.util.plist.domain;

public class Integer extends PListObject {
	private int value;

	public Integer(int value) {
		super(PListObjectType.INTEGER);
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
