/*
 * Deep-copies a list by serializing it into an in-memory byte array and reading it back, so the
 * copy and its elements share no objects with the source.
 */
package com.calbedor.bj.zxs.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ListDeepCopy{

//此方法实现List对象深度复制
    public static <E> List<E> copyList(List<E> src) {
        // Stays this empty ArrayList if writing or reading fails, for example when an element does
        // not implement Serializable; the exception is only printed and never rethrown.
        List<E> dest=new ArrayList<>();
        try{
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(
                    byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
			dest = (List<E>) in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dest;
	}

}
