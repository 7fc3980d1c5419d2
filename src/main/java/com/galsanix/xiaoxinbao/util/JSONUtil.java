/*
 * Parses JSON text into a generic type through one shared Gson instance, returning null instead of
 * throwing on empty or malformed input.
 */
package com.galsanix.xiaoxinbao.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

/**
 * JSON 解析工具类（Gson）
 */
public class JSONUtil {

	private static final Gson gson = new Gson();

	/**
	 * 把 json 文本解析为 type 指定的类型
	 * @return 解析结果；文本为空或格式错误时返回 null
	 */
	public static <T> T fromJson(String json, TypeToken<T> type) {
		if (json == null || json.isEmpty()) {
			return null;
		}
		try {
			// type.getType keeps generic arguments, such as the element type of a List, that a
			// plain Class would lose.
			return gson.fromJson(json, type.getType());
		} catch (JsonParseException e) {
			Logger.e("JSONUtil", "fromJson=" + e.toString());
			return null;
		}
	}
}
