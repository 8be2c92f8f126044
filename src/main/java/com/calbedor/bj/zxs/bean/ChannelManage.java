/*
 * Keeps the news channel lists in a local table through one shared ChannelDao and offers static
 * operations to read, replace and clear them. A read queries rows by the selected column and turns
 * each string map into an XinWenChannelItem. A write replaces a whole group and numbers its order
 * again. getManage must run once before any other method, since the constructor is the only code
 * here that assigns the DAO.
 */
package com.calbedor.bj.zxs.bean;

import com.calbedor.bj.zxs.dao.ChannelDao;
import com.calbedor.bj.zxs.db.SQLHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 新闻频道的本地存储（channel 表）：用户频道 selected=1，其他频道 selected=0，按 orderId 排序。
 * 保存某一组时先删掉该组原有的记录，所以重复保存不会产生重复频道。
 */
public class ChannelManage {
    public static ChannelManage channelManage;
    /**
     * Static, but assigned in the constructor; it stays null until getManage first builds the
     * instance, and every static method below dereferences it.
     */
    private static ChannelDao channelDao;
    /** 服务器下发的定制频道（按 channel_level 插入用户频道） */
    public static List<XinWenChannelItem> customChannels = new ArrayList<>();

    private ChannelManage(SQLHelper sqlHelper) {
        channelDao = new ChannelDao(sqlHelper.getContext());
    }

    /**
     * Builds the instance lazily; once it exists, later calls ignore their sqlHelper argument and
     * return the first instance.
     */
    public static ChannelManage getManage(SQLHelper sqlHelper) {
        if (channelManage == null) {
            channelManage = new ChannelManage(sqlHelper);
        }
        return channelManage;
    }

    public static ArrayList<XinWenChannelItem> getUserChannel() {
        return query("1");
    }

    public static ArrayList<XinWenChannelItem> getOtherChannel() {
        return query("0");
    }

    public static void saveUserChannel(List<XinWenChannelItem> channels) {
        save(channels, 1);
    }

    public static void saveOtherChannel(List<XinWenChannelItem> channels) {
        save(channels, 0);
    }

    public static void deleteAllChannel() {
        channelDao.clear();
    }

    /**
     * Used by saveUserChannel with 1 and saveOtherChannel with 0; that value goes both into the
     * delete filter and into each saved item.
     */
    private static void save(List<XinWenChannelItem> channels, int selected) {
        // The delete runs before the null check, so save(null, g) still clears group g and writes
        // nothing.
        channelDao.delete(SQLHelper.selectedColumn + "= ?", new String[]{String.valueOf(selected)});
        if (channels == null) {
            return;
        }
        for (int i = 0; i < channels.size(); i++) {
            XinWenChannelItem item = channels.get(i);
            // Order ids are rewritten from list position, so saving [A, B, C] stores A=0, B=1 and
            // C=2, whatever the items held before; the passed items themselves are changed too.
            item.setOrderId(i);
            item.setSelected(selected);
            channelDao.save(item);
        }
    }

    private static ArrayList<XinWenChannelItem> query(String selected) {
        // Each row comes back as a map from column name to string, so the numeric columns are
        // parsed back through toInt.
        List<Map<String, String>> rows = channelDao.queryList(SQLHelper.selectedColumn + "= ?", new String[]{selected});
        ArrayList<XinWenChannelItem> list = new ArrayList<>();
        for (Map<String, String> row : rows) {
            XinWenChannelItem item = new XinWenChannelItem();
            item.setId(toInt(row.get(SQLHelper.channelIdColumn)));
            item.setName(row.get(SQLHelper.nameColumn));
            item.setCid(row.get(SQLHelper.channelCidColumn));
            item.setUrl(row.get(SQLHelper.channelUrlColumn));
            item.setType(row.get(SQLHelper.channelTypeColumn));
            item.setOrderId(toInt(row.get(SQLHelper.orderIdColumn)));
            item.setSelected(toInt(row.get(SQLHelper.selectedColumn)));
            list.add(item);
        }
        // Sorts ascending by orderId; Collections.sort is stable, so rows with equal ids keep the
        // order the DAO returned them in.
        Collections.sort(list, new Comparator<XinWenChannelItem>() {
            @Override
            public int compare(XinWenChannelItem a, XinWenChannelItem b) {
                return a.getOrderId() - b.getOrderId();
            }
        });
        return list;
    }

    /**
     * Integer.parseInt throws NumberFormatException for both null and non-numeric text, so a
     * missing or bad column reads as 0: "3" gives 3, "abc" gives 0.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
