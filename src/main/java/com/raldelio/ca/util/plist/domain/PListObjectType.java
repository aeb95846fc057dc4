package com.raldelio.ca.util.plist.domain;

/**
 * The plist kinds this reader knows.
 */
public enum PListObjectType {
	ARRAY, DICT, STRING, INTEGER, TRUE, FALSE
}
