/*
 * Splits a list into consecutive pages of a fixed size.
 */
package com.calbedor.bj.zxs.utils;

import java.util.LinkedList;
import java.util.List;

public class ListUtils {
    /**
     * 将一个list按pageSize切分成多个list,主要通过偏移量来实现的
     */
    public static <T> List<List<T>> partition(int pageSize, List<T> tags) {
        List<List<T>> newlist = new LinkedList<>();
        int pagePerCount = tags.size();
        //获得总的页数
        int pages = 0;
        // Page count rounds up: 7 items with pageSize 3 give 3 pages, [0,3), [3,6) and [6,7). A
        // pageSize of 0 throws ArithmeticException here, and an empty list gives no pages.
        if (pagePerCount % pageSize == 0) {
            pages = pagePerCount / pageSize;
        } else {
            pages = pagePerCount / pageSize + 1;
        }
        for (int i = 1; i <= pages; i++) {
            if (i * pageSize <= tags.size()) {
                // Each page is a subList view backed by tags, not a copy.
                List<T> subLists = tags.subList(i * pageSize - pageSize, i * pageSize);
                newlist.add(subLists);
            } else if (i * pageSize > tags.size()) {
                //这里是针对最后一页的处理
                List<T> subLists = tags.subList(i * pageSize - pageSize, tags.size());
                newlist.add(subLists);
            }
        }
        return newlist;
    }
}
