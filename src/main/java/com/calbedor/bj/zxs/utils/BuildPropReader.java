/*
 * Loads the system build.prop key/value file into a Properties table when the object is built, and
 * answers lookups and views over that table. Each getInstance call reads the file again from the
 * system root directory, so every instance holds a snapshot taken at construction time.
 */
package com.calbedor.bj.zxs.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * 读取系统目录下的build.prop
 */

public class BuildPropReader {
    /**
     * Filled once by the constructor and only read afterwards by the methods of this class.
     */
    private final Properties properties = new Properties();

    private BuildPropReader() throws IOException {
        // The file lives directly under Environment.getRootDirectory(); a missing or unreadable
        // file surfaces as IOException through getInstance.
        properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
    }
    /**
     * 创建实例并加载build.prop
     */
    public static BuildPropReader getInstance() throws IOException {
        // Returns a new instance on every call rather than a shared one, so each call repeats the
        // file read.
        return new BuildPropReader();
    }
    /**
     * 判断key是否存在
     */
    public boolean hasKey(Object key) {
        return properties.containsKey(key);
    }
    /**
     * 判断value是否存在
     */
    public boolean hasValue(Object value) {
        return properties.containsValue(value);
    }
    /**
     * 获取键值集合
     */
    public Set<Map.Entry<Object, Object>> entries() {
        // Returns the table's own entry set view, not a copy, so it reflects the table's current
        // contents.
        return properties.entrySet();
    }
    /**
     *我们通过键获取值
     */
    public String getProperty(String key) {
        // Returns null when the key is absent or its value is not a String.
        return properties.getProperty(key);
    }
    /**
     * 获取值，如果不存在返回默认值
     */
    public String getPropertyOrDefault(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
    /**
     * 判断是否为空，我们看到Properties是继承于Hashtable
     */
    public boolean isEmpty() {
        return properties.isEmpty();
    }
    /**
     *获取键集合
     */
    public Set<Object> keys() {
        return properties.keySet();
    }
    /**
     *获取键的枚举
     */
    public Enumeration<Object> keyEnumeration() {
        return properties.keys();
    }
    /**
     *获取大小
     */
    public int size() {
        return properties.size();
    }
    /**
     * 获取值集合
     */
    public Collection<Object> values() {
        return properties.values();
    }
}
