/*
 * Reports whether text is null or empty; a lone space counts as neither.
 */
package com.raldelio.ca.util;

public class StringUtil {
	public static boolean isNullOrEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
