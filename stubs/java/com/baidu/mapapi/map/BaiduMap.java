/* 替身（stand-in）：百度地图 SDK 不在公开的包仓库中，这里只写本项目调用的成员，不绘制地图。 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** 地图控制器：保存覆盖物和信息窗 */
public class BaiduMap {
	private final List<Object> overlays = new ArrayList<Object>();
	private InfoWindow infoWindow = null;
	private OnMarkerClickListener markerClickListener = null;
	private OnMapClickListener mapClickListener = null;

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	/** 添加覆盖物；标注选项返回 Marker，其他返回 null */
	public synchronized Object addOverlay(OverlayOptions options) {
		Object overlay = options;
		if (options instanceof MarkerOptions) {
			overlay = new Marker(this, (MarkerOptions) options);
		}
		overlays.add(overlay);
		// Circle and polyline options give null here, unlike the SDK, which returns an overlay
		// object for them too.
		return overlay instanceof Marker ? overlay : null;
	}

	synchronized void remove(Object overlay) {
		overlays.remove(overlay);
	}

	/** @return 当前的覆盖物：Marker、CircleOptions 或 PolylineOptions */
	public synchronized List<Object> getOverlays() {
		return new ArrayList<Object>(overlays);
	}

	public synchronized void clear() {
		overlays.clear();
		infoWindow = null;
	}

	/** 替身不绘制地图，视野的变化不产生效果 */
	public void setMapStatus(MapStatusUpdate update) {
	}

	public void animateMapStatus(MapStatusUpdate update) {
	}

	public synchronized void showInfoWindow(InfoWindow window) {
		infoWindow = window;
	}

	public synchronized void hideInfoWindow() {
		infoWindow = null;
	}

	public synchronized InfoWindow getInfoWindow() {
		return infoWindow;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	/** 用户点了地图上的某一点（触摸由地图引擎识别，替身里由调用者转交） */
	public void performMapClick(LatLng point) {
		if (mapClickListener != null) {
			mapClickListener.onMapClick(point);
		}
	}
}
