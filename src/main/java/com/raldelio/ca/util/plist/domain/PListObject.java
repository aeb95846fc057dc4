package com.raldelio.ca.util.plist.domain;

/**
 * A value of a plist; a true or false value is a bare PListObject of that type.
 */
public class PListObject {
	private PListObjectType type;

	public PListObject(PListObjectType type) {
		this.type = type;
	}

	public PListObjectType getType() {
		return type;
	}
}
