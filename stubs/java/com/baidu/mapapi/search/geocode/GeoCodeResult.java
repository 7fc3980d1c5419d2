/* 替身（stand-in）：百度地图 SDK 不在公开的包仓库中，这里只写本项目调用的成员，不绘制地图。 */
package com.baidu.mapapi.search.geocode;

/** 地理编码结果（本项目不发起地理编码） */
public class GeoCodeResult {
}
