/*
 * A plist string, typed STRING; inside this package it shadows java.lang.String.
 */
package com.raldelio.ca.util.plist.domain;

public class String extends PListObject {
	private java.lang.String value;

	public String(java.lang.String value) {
		super(PListObjectType.STRING);
		this.value = value;
	}

	public java.lang.String getValue() {
		return value;
	}
}
