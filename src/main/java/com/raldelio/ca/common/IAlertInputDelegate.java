/*
 * Callback interface whose single method receives the entered name string.
 */
package com.raldelio.ca.common;

public interface IAlertInputDelegate {
	void alertInputOnFinish(String enteredName);
}
