package com.calbedor.bj.zxs.buryingpoint;

import android.content.Context;
import androidx.collection.ArrayMap;

import com.shuwen.analytics.SHWAnalytics;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.utils.SharePreferences;

public class NewsBuryingPoint {

    String appkey = "YOUR_APP_KEY";//应用标识
    String companyId = "YOUR_COMPANY_ID";//公司id
    String userId = "";//用户id
    Context context;

    public NewsBuryingPoint(Context context) {
        this.context = context;
        //判断用户是否登录
        boolean isLogin = (Boolean) SharePreferences.getIsLoginApp(context, "isLogin", false);
        if (isLogin) {
            //如果登录，记录相关信息
            userId = SharePreferences.getUserId(context, "");
        } else {
            userId = "";
        }
    }

    /**
     * 进入文章页事件
     *
     * @param newsId  文章id
     * @param picture 文章封面图
     */
    public void enterNews(String newsId, String picture) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("userid", userId);//用户id，string
        map.put("sex", "");//用户性别
        map.put("profession", "");//用户职业，string
        map.put("age", "");//用户年龄
        map.put("ip", AppApplication.deviceIp);//用户ip
        map.put("targetID", newsId);  //文章id  string
        map.put("url", picture);   //文章封面图 string
        map.put("organization", companyId); //公司id  string
        map.put("applicationID", appkey);  //应用标识  string
        SHWAnalytics.recordEvent("comeIn", map);
    }

    /**
     * 退出文章页事件
     *
     * @param newsId  文章id
     * @param picture 文章封面图
     */
    public void exitNews(String newsId, String picture) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("userid", userId);//用户id，string
        map.put("sex", "");//用户性别
        map.put("profession", "");//用户职业，string
        map.put("age", "");//用户年龄
        map.put("ip", AppApplication.deviceIp);//用户ip
        map.put("targetID", newsId);  //文章id  string
        map.put("url", picture);   //文章封面图 string
        map.put("organization", companyId); //公司id  string
        map.put("applicationID", appkey);  //应用标识  string
        SHWAnalytics.recordEvent("leave", map);
    }

    /**
     * 点赞事件
     *
     * @param newsId  文章id
     * @param picture 文章封面图
     */
    public void zanNews(String newsId, String picture) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("userid", userId);//用户id，string
        map.put("sex", "");//用户性别
        map.put("profession", "");//用户职业，string
        map.put("age", "");//用户年龄
        map.put("ip", AppApplication.deviceIp);//用户ip
        map.put("targetID", newsId);  //文章id  string
        map.put("url", picture);   //文章封面图 string
        map.put("organization", companyId); //公司id  string
        map.put("applicationID", appkey);  //应用标识  string
        SHWAnalytics.recordEvent("praise", map);
    }

    /**
     * 转发事件
     *
     * @param newsId  文章id
     * @param picture 文章封面图
     */
    public void transmitNews(String newsId, String picture) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("userid", userId);//用户id，string
        map.put("sex", "");//用户性别
        map.put("profession", "");//用户职业，string
        map.put("age", "");//用户年龄
        map.put("ip", AppApplication.deviceIp);//用户ip
        map.put("targetID", newsId);  //文章id  string
        map.put("url", picture);   //文章封面图 string
        map.put("organization", companyId); //公司id  string
        map.put("applicationID", appkey);  //应用标识  string
        SHWAnalytics.recordEvent("forward", map);
    }

    /**
     * 评论文章
     *
     * @param newsId  文章ID
     * @param picture 文章封面图
     * @param comment 评论内容
     */
    public void commentNews(String newsId, String picture, String comment) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("userid", userId);//用户id，string
        map.put("sex", "");//用户性别
        map.put("profession", "");//用户职业，string
        map.put("age", "");//用户年龄
        map.put("ip", AppApplication.deviceIp);//用户ip
        map.put("targetID", newsId);  //文章id  string
        map.put("url", picture);   //文章封面图 string
        map.put("organization", companyId); //公司id  string
        map.put("applicationID", appkey);  //应用标识  string

        map.put("targetURL", picture);//评论来源文章，string
        map.put("comment", comment);//评论内容，string
        SHWAnalytics.recordEvent("comment", map);
    }

    /**
     * 列表页播放视频
     *
     * @param newsId  文章id
     * @param picture 文章封面图
     * @param video   视频地址
     */
    public void playVideoNewsOnList(String newsId, String picture, String video) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("userid", userId);//用户id，string
        map.put("sex", "");//用户性别
        map.put("profession", "");//用户职业，string
        map.put("age", "");//用户年龄
        map.put("ip", AppApplication.deviceIp);//用户ip
        map.put("targetID", newsId);  //文章id  string
        map.put("url", picture);   //文章封面图 string
        map.put("organization", companyId); //公司id  string
        map.put("applicationID", appkey);  //应用标识  string
        map.put("videoUrl", video); //视频播放地址  string
        SHWAnalytics.recordEvent("playVideo", map);
    }

}
