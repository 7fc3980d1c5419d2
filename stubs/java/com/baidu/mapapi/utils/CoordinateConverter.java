/* 替身（stand-in）：百度地图 SDK 不在公开的包仓库中，这里只写本项目调用的成员，不绘制地图。 */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/** 坐标转换：替身不做坐标系偏移，原样返回 */
public class CoordinateConverter {
	private CoordType from = CoordType.COMMON;
	private LatLng coord;

	public enum CoordType {
		GPS, COMMON
	}

	public CoordinateConverter from(CoordType from) {
		this.from = from;
		return this;
	}

	public CoordinateConverter coord(LatLng coord) {
		this.coord = coord;
		return this;
	}

	/**
	 * The from type is ignored here; the SDK would shift GPS coordinates.
	 */
	public LatLng convert() {
		return coord == null ? null : new LatLng(coord.latitude, coord.longitude);
	}
}
