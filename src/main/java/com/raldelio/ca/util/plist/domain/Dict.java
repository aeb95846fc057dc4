package com.raldelio.ca.util.plist.domain;

import java.util.HashMap;

/**
 * A plist dict. Each getter returns null for a missing key or a value of another kind.
 */
public class Dict extends PListObject {
	private HashMap<java.lang.String, PListObject> values = new HashMap<java.lang.String, PListObject>();

	public Dict() {
		super(PListObjectType.DICT);
	}

	public void put(java.lang.String key, PListObject value) {
		values.put(key, value);
	}

	public PListObject getConfigurationObject(java.lang.String key) {
		return values.get(key);
	}

	public String getConfiguration(java.lang.String key) {
		PListObject value = values.get(key);
		return value instanceof String ? (String) value : null;
	}

	public Integer getConfigurationInteger(java.lang.String key) {
		PListObject value = values.get(key);
		return value instanceof Integer ? (Integer) value : null;
	}
}
