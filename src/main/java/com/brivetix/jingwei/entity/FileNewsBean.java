/*
 * Serializable type with no fields or methods of its own.
 */
package com.brivetix.jingwei.entity;

import java.io.Serializable;

public class FileNewsBean implements Serializable {
}
