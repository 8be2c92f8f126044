/*
 * Reads a named field of a fastjson JSONObject, either as a string or, through JSON.parseArray, as
 * a list of the given class. Each call also stores its string in the shared static fields, so they
 * hold only the latest call's values.
 */
package com.calbedor.bj.zxs.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JSONParse {
    private static String status, jsonString;

    public static String parseObject(JSONObject jObject, String name) {
        status = jObject.getString(name);
        return status;
    }

    public static <T> List parseArray(JSONObject jObject, String name, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        jsonString = jObject.getString(name);
        list = JSON.parseArray(jsonString, clazz);
        return list;
    }

}
