/* 替身（stand-in）：百度地图 SDK 不在公开的包仓库中，这里只写本项目调用的成员，不绘制地图。 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class CircleOptions extends OverlayOptions {
	int radius;
	LatLng center;
	int fillColor;

	/** @param radius 半径（米） */
	public CircleOptions radius(int radius) {
		this.radius = radius;
		return this;
	}

	public CircleOptions center(LatLng center) {
		this.center = center;
		return this;
	}

	public CircleOptions fillColor(int fillColor) {
		this.fillColor = fillColor;
		return this;
	}

	public int getRadius() {
		return radius;
	}
}
