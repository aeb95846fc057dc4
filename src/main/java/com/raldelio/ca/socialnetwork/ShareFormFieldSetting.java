package com.raldelio.ca.socialnetwork;

/**
 * One field of a share form: its type (1 one line, 2 several lines, 4 a check box), the key its
 * value is posted under, its label and the value it starts with.
 */
public class ShareFormFieldSetting {
	public static final int FIELD_ONE_LINE = 1;
	public static final int FIELD_LINES = 2;

	private int fieldType;
	private String key;
	private String label;
	private String startValue;

	public ShareFormFieldSetting(int fieldType, String key, String label, String startValue) {
		this.fieldType = fieldType;
		this.key = key;
		this.label = label;
		this.startValue = startValue;
	}

	public int getFieldType() {
		return fieldType;
	}

	public String getKey() {
		return key;
	}

	public String getLabel() {
		return label;
	}

	public String getStartValue() {
		return startValue;
	}
}
