/*
 * Holds the root value of a parsed plist; it is null until one is set.
 */
package com.raldelio.ca.util.plist.domain;

public class PList {
	private PListObject rootElement;

	public PListObject getRootElement() {
		return rootElement;
	}

	public void setRootElement(PListObject rootElement) {
		this.rootElement = rootElement;
	}
}
