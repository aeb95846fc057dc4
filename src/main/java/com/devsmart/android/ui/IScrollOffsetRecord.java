/*
 * Contract for pushing an integer horizontal offset to an implementer.
 */
package com.devsmart.android.ui;

public interface IScrollOffsetRecord {
	void setCurrentX(int x);
}
