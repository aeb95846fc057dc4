package com.devsmart.android.ui;

/**
 * Called on the UI thread with the raw field text, which may be empty.
 */
public interface ILogin {
	/**
	 * 登录数据输入完毕后调用，一般是返回到调用对话框的输入的值
	 * @param id
	 * @param pwd
	 */
	void 		input(String id, String pwd);
}
