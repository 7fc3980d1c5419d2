/*
 * Thin wrappers that forward tagged info and error messages to android.util.Log.
 */
package com.galsanix.xiaoxinbao.util;

import android.util.Log;

/**
 * 日志工具类：转发到 android.util.Log
 */
public class Logger {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
