/*
 * Splits a list into consecutive chunks of maxNumber items, with the last chunk holding the
 * remainder; the chunks are subList views of the input list.
 */
package com.calbedor.bj.zxs.utils;

import java.util.LinkedList;
import java.util.List;

public class ListSplitUtils {
    /**
     * 数据 分组
     * @param maxNumber
     * @param allEnergyData
     * @return
     */
    public static <T> List<List<T>> getSplitList(int maxNumber,List<T> allEnergyData) {
        List<List<T>> lists = new LinkedList<>();

        // Rounds the count up: 7 items with maxNumber 3 give 3 chunks. A maxNumber of 0 throws
        // ArithmeticException here, and an empty list gives no chunks.
        int totalSize = allEnergyData.size()%maxNumber==0?allEnergyData.size()/maxNumber:allEnergyData.size()/maxNumber+1;// 求余

        for (int i = 1; i <= totalSize; i++) {
            int fromIndex = i * maxNumber;
            int toIndex = i * maxNumber;

            // Full chunks take the first branch; the last partial chunk has fromIndex past the
            // end, so for 7 items and 3 per chunk the third pass takes subList(6, 7).
            if (toIndex <= allEnergyData.size()) {
                lists.add(allEnergyData.subList(toIndex - maxNumber, toIndex));
            } else if (fromIndex > allEnergyData.size()) {
                lists.add(allEnergyData.subList(fromIndex - maxNumber, allEnergyData.size()));
            }
        }
        return lists;
    }
}
