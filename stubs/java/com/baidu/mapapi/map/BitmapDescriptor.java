/* 替身（stand-in）：百度地图 SDK 不在公开的包仓库中，这里只写本项目调用的成员，不绘制地图。 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** 覆盖物图标：资源 id 或一张 Bitmap */
public class BitmapDescriptor {
	final int resourceId;
	Bitmap bitmap;

	BitmapDescriptor(int resourceId, Bitmap bitmap) {
		this.resourceId = resourceId;
		this.bitmap = bitmap;
	}

	public int getResourceId() {
		return resourceId;
	}

	/**
	 * Only drops the reference; unlike the SDK, Bitmap.recycle() is never called.
	 */
	public void recycle() {
		bitmap = null;
	}
}
