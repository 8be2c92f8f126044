package app.jump;

import android.content.Context;

import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.OperationsBean;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;

import java.util.ArrayList;

/**
 * Holds operation records in a static list shared by every caller. This class only appends to it.
 */
public class OperationsTracker {
    public static ArrayList<OperationsBean> records = new ArrayList<>();

    /**
     * 添加记录
     *
     * @param context        context
     * @param operationType  operationType
     * @param itemId         列表项新闻id
     * @param url            列表项新闻url
     * @param secondQueryUrl secondQueryUrl
     */
    public static void addRecord(Context context, String operationType, String itemId, String url, String secondQueryUrl, String... extras) {
        OperationsBean bean;


        //点击时间
        String visitTime = String.valueOf(System.currentTimeMillis());
        //用户id
        String uId = SharedPrefsUtils.getUserId(context, "");

        //频道id
        String channelId = (String) SharedPrefsUtils.getDetailPosition(context, "");

        //频道名称
        String channelName = AppApplication.cacheValue;

        //所属网站id
        String from = "chinanewsjw";
        String lastQueryUrl=AppApplication.deviceGuid;
        // The record stores both the operationType argument and the uId read from preferences. Only the
        // first two extras are used, and missing ones become "". For example, extras ("a") gives
        // "a" and "".
        bean = new OperationsBean(operationType, visitTime, uId, AppApplication.cacheKey,
                channelId, channelName, itemId, url, lastQueryUrl, from, null, secondQueryUrl,
                (extras.length == 0 ? "" : extras[0]), (extras.length > 1 ? extras[1] : ""));

        records.add(bean);
    }
}
