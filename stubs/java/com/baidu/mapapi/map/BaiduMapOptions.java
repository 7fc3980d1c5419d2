/* 替身（stand-in）：百度地图 SDK 不在公开的包仓库中，这里只写本项目调用的成员，不绘制地图。 */
package com.baidu.mapapi.map;

public class BaiduMapOptions {
	boolean overlooking = true;
	boolean rotate = true;

	public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) {
		overlooking = enabled;
		return this;
	}

	public BaiduMapOptions rotateGesturesEnabled(boolean enabled) {
		rotate = enabled;
		return this;
	}
}
