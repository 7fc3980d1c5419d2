/* 替身（stand-in）：百度地图 SDK 不在公开的包仓库中，这里只写本项目调用的成员，不绘制地图。 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

/** 反地理编码：这里没有地理编码服务，地址由坐标写成，并立即回调监听者 */
public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Calls the listener synchronously before returning, unlike the SDK's asynchronous network
	 * lookup.
	 */
	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		if (listener == null || option.location == null) {
			return false;
		}
		LatLng p = option.location;
		String address = String.format(Locale.CHINA, "%s%.5f,%s%.5f",
				p.latitude >= 0 ? "北纬" : "南纬", Math.abs(p.latitude),
				p.longitude >= 0 ? "东经" : "西经", Math.abs(p.longitude));
		listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(address, p));
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
