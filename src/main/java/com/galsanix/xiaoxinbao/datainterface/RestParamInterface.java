/*
 * Contract for pushing a rest-time template into application config.
 */
package com.galsanix.xiaoxinbao.datainterface;

import com.galsanix.xiaoxinbao.map.XatApplication;

/**
 * 运动休息时间参数接口
 *
 */
public interface RestParamInterface {
	void initTemplate(XatApplication app);
}
