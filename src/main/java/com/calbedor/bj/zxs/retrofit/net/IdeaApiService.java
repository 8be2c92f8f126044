package com.calbedor.bj.zxs.retrofit.net;

import com.calbedor.bj.zxs.bean.CJNewsBean;
import com.calbedor.bj.zxs.bean.FloatNews;
import com.calbedor.bj.zxs.bean.HeadImageInfo;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.LiveInfo;
import com.calbedor.bj.zxs.bean.PushMsgBean;
import com.calbedor.bj.zxs.bean.ReporterBean;
import com.calbedor.bj.zxs.bean.TycCompanyBean;
import com.calbedor.bj.zxs.bean.TycDevelopment;
import com.calbedor.bj.zxs.bean.TycGgybBean;
import com.calbedor.bj.zxs.bean.TycJudicialBean;
import com.calbedor.bj.zxs.bean.TycSearchBean;
import com.calbedor.bj.zxs.bean.UserInfoBean;
import com.calbedor.bj.zxs.bean.VTalkLatestNews;
import com.calbedor.bj.zxs.bean.VyBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.HsOrgBean;
import com.calbedor.bj.zxs.retrofit.HsShouYeBean;
import com.calbedor.bj.zxs.retrofit.LiveListBean;
import com.calbedor.bj.zxs.retrofit.SearchBean;
import com.calbedor.bj.zxs.retrofit.SecondKBSearchBean;
import com.calbedor.bj.zxs.retrofit.SecondSearchBean;
import com.calbedor.bj.zxs.retrofit.TycBaseBean;
import com.calbedor.bj.zxs.retrofit.VideoNewsBean;
import com.calbedor.bj.zxs.retrofit.WidgetNews;

import io.reactivex.w;

import java.util.List;
import java.util.Map;

import okhttp3.e0;

import retrofit2.b_2;
import retrofit2.q.a_2;
import retrofit2.q.f;
import retrofit2.q.o;
import retrofit2.q.t;
import retrofit2.q.u;

public interface IdeaApiService {
    @o("changeheadimg")
    w<UserInfoBean> changeHeadImg(@a_2 HeadImageInfo str);

    @f("getHomeList")
    b_2 <e0> getHomeList(@t("user") String str, @t("pageIndex") Integer num, @t("pageSize") String str2);

    @f("getHomeList")
    b_2 <e0> getHomeList2(@t("user") String str, @t("pageIndex") Integer num, @t("pageSize") String str2);

    @f("getNewsList")
    w<BasicBean<List<XinWenListViewBean>>> getRobotWriteList(@t("user") String accountId, @t("pageIndex") Integer pageIndex, @t("pageSize") String pageSize, @t("searchType") String customChannel, @t("channel") String channel, @t("platform_chinanews") String platform_chinanews, @t("isRed") String isred);

    @f("getFundNewsList")
    w<BasicBean<List<XinWenListViewBean>>> getXTTList(@t("pageIndex") Integer pageIndex, @t("pageSize") String pageSize, @t("column") String column);

    @f("getFundNewsList")
    b_2 <e0> getFundList(@t("pageIndex") Integer pageIndex, @t("pageSize") String pageSize, @t("column") String column);

    @f("newsContent")
    w<BasicBean<CJNewsBean>> getCjNews(@t("user") String userId, @t("pageIndex") Integer pageIndex, @t("id") String id, @t("pageSize") Integer pageSize, @t("platform_chinanews") String platform_chinanews);

    @f("getCjzhNewsList")
    w<BasicBean<List<CJNewsBean>>> getCjzhNewsList(@t("pageIndex") Integer pageIndex, @t("pageSize") Integer pageSize);

    @f("setCollect")
    w<BasicBean<Integer>> getCollect(@t("user") String userId, @t("id") String id, @t("isCollect") String isCollect, @t("classify") String classify);

    @f("getNewsList")
    b_2 <e0> getNewsListCache(@t("user") String userId, @t("pageIndex") Integer pageIndex, @t("pageSize") String pageSize, @t("searchType") String searchType, @t("channel") String channel, @t("platform_chinanews") String platform_chinanews, @t("customChannel") String customChannel);

    @f("getNewsList")
    w<BasicBean<List<XinWenListViewBean>>> getNewsList(@t("searchType") String searchType, @t("searchWord") String searchWord, @t("pageIndex") Integer pageIndex, @t("pageSize") Integer pageSize);

    @f("getNewsList")
    w<SecondSearchBean<List<XinWenListViewBean>>> getNewsListSecond(@t("searchType") String searchType, @t("searchWord") String searchWord, @t("pageIndex") Integer pageIndex, @t("pageSize") Integer pageSize, @t("getCount") String getCount);

    @f("collectList")
    w<BasicBean<List<XinWenListViewBean>>> getNewsCollectList(@t("user") String userId, @t("pageIndex") Integer pageIndex, @t("pageSize") String pageSize, @t("type") String type);

    @f("getNewsList")
    w<BasicBean<List<XinWenListViewBean>>> getRecommendList(@t("user") String userId, @t("pageIndex") Integer pageIndex, @t("pageSize") String pageSize, @t("searchType") String searchType, @t("channel") String channel, @t("deviceId") String deviceId, @t("zone") String zone, @t("platform_chinanews") String platform_chinanews);

    @f("newsLive")
    w<BasicBean<LiveInfo>> getNewsLive(@t("id") String id, @t("user") String userId);

    @f("getPushList")
    w<BasicBean<List<PushMsgBean>>> getPushList(@t("pageIndex") Integer pageIndex, @t("pageSize") String pageSize, @t("date") String date);

    @f("getReporter")
    w<BasicBean<ReporterBean>> getReporter(@t("id") String id, @t("pageIndex") Integer pageIndex, @t("pageSize") String pageSize);

    @f("setJpush")
    w<BasicBean<Object>> setJpush(@t("msgId") String userId, @t("deviceId") String id, @t("telephone") String isCollect);

    /**
     * 活动icon
     */
    @f("getActivity")
    w<BasicBean<FloatNews>> getActivity();
    /**
     * 通过搜索词，获取搜索结果
     */
    @f("allTypeSearch")
    w<SearchBean> allTypeSearch(@t("searchWord") String searchWord);

    /**
     * 快报列表
     @param: user 用户id;isred;searchType 查询类型;pageIndex 查询起始页  pageSize 查询条数;searchWord 搜索条件
     */
    @f("getBulletinList")
    w<BasicBean<List<KuaiBaoBean>>> getKBList(@t("user") String accountId, @t("isred") String isred, @t("pageIndex") Integer pageIndex, @t("pageSize") String pageSize, @t("searchType") String searchType, @t("searchWord") String searchWord);

    /**
     *KuaiBaoBean第二套数据结构的快报列表接口
     */
    @f("getBulletinList")
    w<SecondKBSearchBean<List<KuaiBaoBean>>> getKBListSecond(@t("user") String accountId, @t("isred") String isred, @t("pageIndex") Integer pageIndex, @t("pageSize") String pageSize, @t("searchType") String searchType, @t("searchWord") String searchWord, @t("getCount") String getCount);
    /**
     * 通过用户id（user）和文章id（id）获取一条快报信息
     */
    @f("getKuaibao")
    w<BasicBean<KuaiBaoBean>> getKuaibao(@t("user") String accountId, @t("id") String entityId);

    /**
     * 通过用户id（user）、分类条件（channel）获取列表
     */
    @f("getLcarHomeNews")
    w<BasicBean<List<XinWenListViewBean>>> getHSDTDatas(@t("user") String accountId, @t("pageIndex") int pageIndex, @t("pageSize") String pageSize, @t("channel") String hstype);

    @f("getCompany")
    w<BasicBean<List<ZTCGridBean>>> getHSOrgDatas(@t("channel") String classify, @t("region") String region, @t("user") String accountId, @t("isCollect") String isCollect, @t("pageIndex") int pageIndex, @t("dtp") int dtp);

    @f("getZtcHshc")
    w<HsShouYeBean<Integer>> getHSShouYeDatas();

    @f("getMoreCmyList")
    w<BasicBean<List<ZTCGridBean>>> getMoreCmyList(@t("user") String accountId, @t("pageIndex") String pageIndex, @t("pageSize") String pageSize, @t("channel") String channel);

    @f("getAttentList")
    w<BasicBean<List<ZTCGridBean>>> getQyAttentDatas(@t("user") String accountId, @t("channel") String szgztc, @t("region") String region, @t("pageIndex") int pageIndex, @t("pageSize") String pageSize);

    @f("newsLive")
    w<Integer> uploadFeedback(@t("version") String version, @t("appName") String appName, @t("channel") String channel, @t("deviceId") String deviceId, @t("sysModel") String sysModel, @t("sysVersion") String sysVersion, @t("deviceScreen") String deviceScreen, @t("netType") String netType, @t("f_catid") String f_catid, @t("message") String message, @t("contactName") String contactName, @t("sourceid") String sourceid);

    @f("cb/ic/2.0")
    w<TycBaseBean<TycCompanyBean>> getRecommendCompany(@u Map<String, String> companyName);

    @f("reportContent")
    w<BasicBean<String>> reportContent(@t("title") String title, @t("id") String url, @t("classify") String classify, @t("type") String type, @t("describe") String describe);

    @f("search/2.0")
    w<TycBaseBean<TycSearchBean>> searchTycCompany(@u Map<String, String> companyName);

    @f("cb/development/2.0")
    w<TycBaseBean<TycDevelopment>> getTycDevelopment(@u Map<String, String> ciid);

    @f("cb/judicial/2.0")
    w<TycBaseBean<TycJudicialBean>> getTycJudicial(@u Map<String, String> ciid);

    @f("m/announcementReport/2.0")
    w<TycBaseBean<TycGgybBean>> getTycAnnouncementReport(@u Map<String, String> code);

    @f("getVylist")
    w<VTalkLatestNews> getVYListDatas(@t("pagesize") int pageSize, @t("page") int page, @t("type") String channel);
    /**
     * 获取相关新闻
     */
    @f("getRelatedNewsList")
    w<BasicBean<List<XinWenListViewBean>>> getRelatedNewsList(@t("id") String id, @t("ids") String ids, @t("pageIndex") Integer pageIndex);
    /**
     * 返回视频列表
     */
    @f("getNewsList")
    w<BasicBean<List<YXVideoListBean>>> getVideoList(@t("user") String accountId, @t("pageIndex") Integer pageIndex, @t("pageSize") String pageSize, @t("searchType") String searchType, @t("channel") String channel, @t("platform_chinanews") String platform_chinanews);

    /**
     * 根据id返回指定新闻内容:newsContent
     */
    @f("newsContent")
    w<VideoNewsBean<XinWenListViewBean>> getVideoNewsDetails(@t("user") String accountId, @t("pageIndex") int pageIndex, @t("pageSize") String pageSize, @t("id") String id, @t("platform_chinanews") String platform_chinanews);

    /**
     * @param: page 页数  pageSize 每页个数
     */
    @f("getVylist")
    w<VyBean> getVylist(@t("page") Integer page, @t("pageSize") String pageSize);

    @f("getVylist")
    w<VyBean> getVylist(@t("page") Integer page, @t("pageSize") String pageSize, @t("type") String type);

    /**
     * 获取页面widget组件里的数据
     */
    @f("getWidgetNews")
    w<WidgetNews> getWidgetNews(@t("sizeStyle") String sizeStyle);

    /**
     * @param: columnId 专栏id
     * @param: pageSize 获取数据条目
     * @param: pageIndex 获取数据页码
     */
    @f("getZjkColumnList")
    w<BasicBean<List<XinWenListViewBean>>> getZjkColumnList(@t("columnId") String columnId, @t("pageSize") Integer pageSize, @t("pageIndex") Integer pageIndex);

    /**
     * @param: listId 列表id
     * @param: pageSize 获取数据条目
     * @param: pageIndex 获取数据页码
     */
    @f("getZjkListAllNews")
    w<BasicBean<List<XinWenListViewBean>>> getZjkListAllNews(@t("listId") String listId, @t("pageSize") Integer pageSize, @t("pageIndex") Integer pageIndex);

    /**
     * 获取公司公告
     * @param: pageSize 获取数据条目
     * @param: pageIndex 获取数据页码
     */
    @f("getCompanyNotice")
    w<BasicBean<List<XinWenListViewBean>>> getCompanyNotice(@t("companyCode") String entityId, @t("pageSize") String pageSize, @t("pageIndex") Integer pageIndex);

    @f("getLiveList")
    w<LiveListBean<List<YXVideoListBean>>> getLiveList(@t("user") String accountId, @t("pageIndex") Integer pageIndex, @t("pageSize") String pageSize, @t("status") String status);

    @f("setCollect")
    w<BasicBean<Integer>> getZTCAttention(@t("user") String userId, @t("id") String id, @t("classify") String type, @t("isCollect") String isCollect);

    @f("getCompanyHome")
    w<BasicBean<List<XinWenListViewBean>>> getZTCQYDatas(@t("id") String id, @t("pageIndex") int pageIndex, @t("pageSize") String pageSize, @t("channel") String zbf);

    @f("collectList")
    w<BasicBean<List<YXVideoListBean>>> getLiveCollect(@t("user") String userId, @t("pageIndex") Integer pageIndex, @t("pageSize") String pageSize, @t("type") String type);

    @f("getCompanyHome")
    w<HsOrgBean<List<XinWenListViewBean>>> getHSOrgDetail(@t("id") String entityId, @t("pageIndex") int offset, @t("pageSize") String pageCount);
}
