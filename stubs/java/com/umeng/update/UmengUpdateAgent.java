/* 替身（stand-in）：友盟自动更新 SDK 不在公开的包仓库中，这里也没有更新服务器；只写本项目调用的两个成员，检查结果总是“没有更新”。 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	private static boolean updateOnlyWifi = true;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	/** 检查更新：没有更新服务器，不提示 */
	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "no update (onlyWifi=" + updateOnlyWifi + ")");
	}
}
