/* 替身（stand-in）：百度地图 SDK 不在公开的包仓库中，这里只写本项目调用的成员，不绘制地图。 */
package com.baidu.mapapi.map;

/** 覆盖物选项的基类 */
public abstract class OverlayOptions {
}
