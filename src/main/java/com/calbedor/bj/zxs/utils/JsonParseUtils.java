/*
 * Reads the value under a key of a fastjson object, either as a raw string or parsed into a list
 * of the given class. Each method also keeps the last raw string it read in a static field.
 */
package com.calbedor.bj.zxs.utils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JsonParseUtils {


	public static <T> List parseJsonArray(JSONObject jsonObject, String key, Class<T> clazz) {
		List<T> topJsons = new ArrayList();
		String json = jsonObject.getString(key);
		lastArrayJson = json;
		topJsons = com.alibaba.fastjson.JSON.parseArray(json, clazz);
		return topJsons;
	}


	public static String getJsonString(JSONObject jsonObject,  String key) {
		String json = jsonObject.getString(key);
		lastStringJson = json;
		return json;
	}
	private static String lastStringJson;
	private static String lastArrayJson;


}
