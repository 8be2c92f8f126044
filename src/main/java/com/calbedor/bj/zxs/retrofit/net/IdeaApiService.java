/*
 * Declares Retrofit endpoints as relative paths, resolved against the base URL of whichever
 * Retrofit creates the proxy, such as the one IdeaApiFeedback builds. Methods returning
 * Call<ResponseBody> hand back the raw body for the caller to run and parse. Methods returning
 * Observable need an RxJava2 call adapter and a converter that maps the JSON into the named bean
 * type. Paths such as getNewsList, newsContent, setCollect, collectList and getCompanyHome are
 * shared by several methods that differ only in query keys or response type. A null @Query
 * argument is left out of the URL, while primitive int parameters are always sent.
 */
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IdeaApiService {
    /**
     * POST whose body is the HeadImageInfo object serialized by the converter. The reply is parsed
     * straight into UserInfoBean, with no BasicBean wrapper.
     */
    @POST("changeheadimg")
    Observable<UserInfoBean> changeHeadImg(@Body HeadImageInfo headImageInfo);

    /**
     * Query keys follow parameter order. For example, user "7", pageIndex 1 and pageSize "20" give
     * getHomeList?user=7&pageIndex=1&pageSize=20, and the body comes back unparsed.
     */
    @GET("getHomeList")
    Call<ResponseBody> getHomeList(@Query("user") String userId, @Query("pageIndex") Integer pageIndex, @Query("pageSize") String pageSize);

    /**
     * Same path and query keys as getHomeList, and it also returns the raw body.
     */
    @GET("getHomeList")
    Call<ResponseBody> getHomeList2(@Query("user") String userId, @Query("pageIndex") Integer pageIndex, @Query("pageSize") String pageSize);

    /**
     * accountId is sent as user and customChannel as searchType. The reply is read as a BasicBean
     * list of XinWenListViewBean.
     */
    @GET("getNewsList")
    Observable<BasicBean<List<XinWenListViewBean>>> getRobotWriteList(@Query("user") String accountId, @Query("pageIndex") Integer pageIndex, @Query("pageSize") String pageSize, @Query("searchType") String customChannel, @Query("channel") String channel, @Query("platform_chinanews") String platform_chinanews, @Query("isRed") String isred);

    /**
     * Parsed counterpart of getFundList, with the same path and keys.
     */
    @GET("getFundNewsList")
    Observable<BasicBean<List<XinWenListViewBean>>> getXTTList(@Query("pageIndex") Integer pageIndex, @Query("pageSize") String pageSize, @Query("column") String column);

    /**
     * Raw-body form of getXTTList, for callers that read the JSON themselves.
     */
    @GET("getFundNewsList")
    Call<ResponseBody> getFundList(@Query("pageIndex") Integer pageIndex, @Query("pageSize") String pageSize, @Query("column") String column);

    /**
     * pageSize is an Integer here, unlike most list methods where it is a String; a null value is
     * omitted.
     */
    @GET("newsContent")
    Observable<BasicBean<CJNewsBean>> getCjNews(@Query("user") String userId, @Query("pageIndex") Integer pageIndex, @Query("id") String id, @Query("pageSize") Integer pageSize, @Query("platform_chinanews") String platform_chinanews);

    /**
     * Sends only the two paging keys.
     */
    @GET("getCjzhNewsList")
    Observable<BasicBean<List<CJNewsBean>>> getCjzhNewsList(@Query("pageIndex") Integer pageIndex, @Query("pageSize") Integer pageSize);

    /**
     * The reply wraps an Integer, and isCollect is placed before classify in the query.
     */
    @GET("setCollect")
    Observable<BasicBean<Integer>> getCollect(@Query("user") String userId, @Query("id") String id, @Query("isCollect") String isCollect, @Query("classify") String classify);

    /**
     * Unlike getRobotWriteList, customChannel goes out under its own key rather than as
     * searchType, and the body is returned unparsed.
     */
    @GET("getNewsList")
    Call<ResponseBody> getNewsListCache(@Query("user") String userId, @Query("pageIndex") Integer pageIndex, @Query("pageSize") String pageSize, @Query("searchType") String searchType, @Query("channel") String channel, @Query("platform_chinanews") String platform_chinanews, @Query("customChannel") String customChannel);

    /**
     * Sends searchType and searchWord with paging, but no user key.
     */
    @GET("getNewsList")
    Observable<BasicBean<List<XinWenListViewBean>>> getNewsList(@Query("searchType") String searchType, @Query("searchWord") String searchWord, @Query("pageIndex") Integer pageIndex, @Query("pageSize") Integer pageSize);

    /**
     * Adds the getCount key and reads the reply into SecondSearchBean instead of BasicBean.
     */
    @GET("getNewsList")
    Observable<SecondSearchBean<List<XinWenListViewBean>>> getNewsListSecond(@Query("searchType") String searchType, @Query("searchWord") String searchWord, @Query("pageIndex") Integer pageIndex, @Query("pageSize") Integer pageSize, @Query("getCount") String getCount);

    /**
     * getLiveCollect calls the same path with the same keys but reads the items as
     * YXVideoListBean.
     */
    @GET("collectList")
    Observable<BasicBean<List<XinWenListViewBean>>> getNewsCollectList(@Query("user") String userId, @Query("pageIndex") Integer pageIndex, @Query("pageSize") String pageSize, @Query("type") String type);

    /**
     * Adds deviceId and zone on top of the user, paging, searchType, channel and platform keys.
     */
    @GET("getNewsList")
    Observable<BasicBean<List<XinWenListViewBean>>> getRecommendList(@Query("user") String userId, @Query("pageIndex") Integer pageIndex, @Query("pageSize") String pageSize, @Query("searchType") String searchType, @Query("channel") String channel, @Query("deviceId") String deviceId, @Query("zone") String zone, @Query("platform_chinanews") String platform_chinanews);

    /**
     * Same newsLive path as uploadFeedback, here with only the id and user keys.
     */
    @GET("newsLive")
    Observable<BasicBean<LiveInfo>> getNewsLive(@Query("id") String id, @Query("user") String userId);

    /**
     * date is sent as the caller's string; this interface applies no formatting.
     */
    @GET("getPushList")
    Observable<BasicBean<List<PushMsgBean>>> getPushList(@Query("pageIndex") Integer pageIndex, @Query("pageSize") String pageSize, @Query("date") String date);

    /**
     * Returns one ReporterBean inside BasicBean, with paging keys alongside the id.
     */
    @GET("getReporter")
    Observable<BasicBean<ReporterBean>> getReporter(@Query("id") String id, @Query("pageIndex") Integer pageIndex, @Query("pageSize") String pageSize);

    /**
     * The query keys differ from the Java parameter names: userId goes out as msgId, id as
     * deviceId and isCollect as telephone.
     */
    @GET("setJpush")
    Observable<BasicBean<Object>> setJpush(@Query("msgId") String userId, @Query("deviceId") String id, @Query("telephone") String isCollect);

    /**
     * 活动icon
     */
    @GET("getActivity")
    Observable<BasicBean<FloatNews>> getActivity();
    /**
     * 通过搜索词，获取搜索结果
     */
    @GET("allTypeSearch")
    Observable<SearchBean> allTypeSearch(@Query("searchWord") String searchWord);

    /**
     * 快报列表
     @param: user 用户id;isred;searchType 查询类型;pageIndex 查询起始页  pageSize 查询条数;searchWord 搜索条件
     */
    @GET("getBulletinList")
    Observable<BasicBean<List<KuaiBaoBean>>> getKBList(@Query("user") String accountId, @Query("isred") String isred, @Query("pageIndex") Integer pageIndex, @Query("pageSize") String pageSize, @Query("searchType") String searchType, @Query("searchWord") String searchWord);

    /**
     *KuaiBaoBean第二套数据结构的快报列表接口
     */
    @GET("getBulletinList")
    Observable<SecondKBSearchBean<List<KuaiBaoBean>>> getKBListSecond(@Query("user") String accountId, @Query("isred") String isred, @Query("pageIndex") Integer pageIndex, @Query("pageSize") String pageSize, @Query("searchType") String searchType, @Query("searchWord") String searchWord, @Query("getCount") String getCount);
    /**
     * 通过用户id（user）和文章id（id）获取一条快报信息
     */
    @GET("getKuaibao")
    Observable<BasicBean<KuaiBaoBean>> getKuaibao(@Query("user") String accountId, @Query("id") String entityId);

    /**
     * 通过用户id（user）、分类条件（channel）获取列表
     */
    @GET("getLcarHomeNews")
    Observable<BasicBean<List<XinWenListViewBean>>> getHSDTDatas(@Query("user") String accountId, @Query("pageIndex") int pageIndex, @Query("pageSize") String pageSize, @Query("channel") String hstype);

    /**
     * pageIndex and dtp are primitive ints, so both are always in the URL; pageIndex 0 still sends
     * pageIndex=0.
     */
    @GET("getCompany")
    Observable<BasicBean<List<ZTCGridBean>>> getHSOrgDatas(@Query("channel") String classify, @Query("region") String region, @Query("user") String accountId, @Query("isCollect") String isCollect, @Query("pageIndex") int pageIndex, @Query("dtp") int dtp);

    /**
     * Takes no parameters, and the HsShouYeBean wrapper is typed with Integer.
     */
    @GET("getZtcHshc")
    Observable<HsShouYeBean<Integer>> getHSShouYeDatas();

    /**
     * pageIndex is a String here, so the caller formats the number.
     */
    @GET("getMoreCmyList")
    Observable<BasicBean<List<ZTCGridBean>>> getMoreCmyList(@Query("user") String accountId, @Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize, @Query("channel") String channel);

    /**
     * szgztc is sent as channel, and the primitive pageIndex is always present.
     */
    @GET("getAttentList")
    Observable<BasicBean<List<ZTCGridBean>>> getQyAttentDatas(@Query("user") String accountId, @Query("channel") String szgztc, @Query("region") String region, @Query("pageIndex") int pageIndex, @Query("pageSize") String pageSize);

    /**
     * Sends twelve fields as query parameters of a GET on newsLive and reads the body as a bare
     * Integer.
     */
    @GET("newsLive")
    Observable<Integer> uploadFeedback(@Query("version") String version, @Query("appName") String appName, @Query("channel") String channel, @Query("deviceId") String deviceId, @Query("sysModel") String sysModel, @Query("sysVersion") String sysVersion, @Query("deviceScreen") String deviceScreen, @Query("netType") String netType, @Query("f_catid") String f_catid, @Query("message") String message, @Query("contactName") String contactName, @Query("sourceid") String sourceid);

    /**
     * Each map entry becomes one query parameter, with its value turned into a string. Retrofit
     * rejects a null key or null value in the map.
     */
    @GET("cb/ic/2.0")
    Observable<TycBaseBean<TycCompanyBean>> getRecommendCompany(@QueryMap Map<String, Object> companyName);

    /**
     * The parameter named url is sent under the id key.
     */
    @GET("reportContent")
    Observable<BasicBean<String>> reportContent(@Query("title") String title, @Query("id") String url, @Query("classify") String classify, @Query("type") String type, @Query("describe") String describe);

    /**
     * Like the three methods below, the whole query string comes from the caller's map, and the
     * reply is wrapped in TycBaseBean.
     */
    @GET("search/2.0")
    Observable<TycBaseBean<TycSearchBean>> searchTycCompany(@QueryMap Map<String, String> companyName);

    /**
     * The ciid map's entries form the query, and TycDevelopment is the wrapped payload.
     */
    @GET("cb/development/2.0")
    Observable<TycBaseBean<TycDevelopment>> getTycDevelopment(@QueryMap Map<String, String> ciid);

    /**
     * Same map-to-query pattern, with TycJudicialBean as the payload.
     */
    @GET("cb/judicial/2.0")
    Observable<TycBaseBean<TycJudicialBean>> getTycJudicial(@QueryMap Map<String, String> ciid);

    /**
     * The code map supplies every query parameter for this path.
     */
    @GET("m/announcementReport/2.0")
    Observable<TycBaseBean<TycGgybBean>> getTycAnnouncementReport(@QueryMap Map<String, String> code);

    /**
     * Sends pagesize in lower case, whereas both getVylist overloads send pageSize. Both ints are
     * always sent.
     */
    @GET("getVylist")
    Observable<VTalkLatestNews> getVYListDatas(@Query("pagesize") int pageSize, @Query("page") int page, @Query("type") String channel);
    /**
     * 获取相关新闻
     */
    @GET("getRelatedNewsList")
    Observable<BasicBean<List<XinWenListViewBean>>> getRelatedNewsList(@Query("id") String id, @Query("ids") String ids, @Query("pageIndex") Integer pageIndex);
    /**
     * 返回视频列表
     */
    @GET("getNewsList")
    Observable<BasicBean<List<YXVideoListBean>>> getVideoList(@Query("user") String accountId, @Query("pageIndex") Integer pageIndex, @Query("pageSize") String pageSize, @Query("searchType") String searchType, @Query("channel") String channel, @Query("platform_chinanews") String platform_chinanews);

    /**
     * 根据id返回指定新闻内容:newsContent
     */
    @GET("newsContent")
    Observable<VideoNewsBean<XinWenListViewBean>> getVideoNewsDetails(@Query("user") String accountId, @Query("pageIndex") int pageIndex, @Query("pageSize") String pageSize, @Query("id") String id, @Query("platform_chinanews") String platform_chinanews);

    /**
     * @param: page 页数  pageSize 每页个数
     */
    @GET("getVylist")
    Observable<VyBean> getVylist(@Query("page") Integer page, @Query("pageSize") String pageSize);

    /**
     * Adds the type key to the two-key getVylist overload above.
     */
    @GET("getVylist")
    Observable<VyBean> getVylist(@Query("page") Integer page, @Query("pageSize") String pageSize, @Query("type") String type);

    /**
     * 获取页面widget组件里的数据
     */
    @GET("getWidgetNews")
    Observable<WidgetNews> getWidgetNews(@Query("sizeStyle") String sizeStyle);

    /**
     * @param: columnId 专栏id
     * @param: pageSize 获取数据条目
     * @param: pageIndex 获取数据页码
     */
    @GET("getZjkColumnList")
    Observable<BasicBean<List<XinWenListViewBean>>> getZjkColumnList(@Query("columnId") String columnId, @Query("pageSize") Integer pageSize, @Query("pageIndex") Integer pageIndex);

    /**
     * @param: listId 列表id
     * @param: pageSize 获取数据条目
     * @param: pageIndex 获取数据页码
     */
    @GET("getZjkListAllNews")
    Observable<BasicBean<List<XinWenListViewBean>>> getZjkListAllNews(@Query("listId") String listId, @Query("pageSize") Integer pageSize, @Query("pageIndex") Integer pageIndex);

    /**
     * 获取公司公告
     * @param: pageSize 获取数据条目
     * @param: pageIndex 获取数据页码
     */
    @GET("getCompanyNotice")
    Observable<BasicBean<List<XinWenListViewBean>>> getCompanyNotice(@Query("companyCode") String entityId, @Query("pageSize") String pageSize, @Query("pageIndex") Integer pageIndex);

    /**
     * status is sent as given, and the reply is LiveListBean holding YXVideoListBean items.
     */
    @GET("getLiveList")
    Observable<LiveListBean<List<YXVideoListBean>>> getLiveList(@Query("user") String accountId, @Query("pageIndex") Integer pageIndex, @Query("pageSize") String pageSize, @Query("status") String status);

    /**
     * Same setCollect path as getCollect, but type is sent as classify and is placed before
     * isCollect in the query.
     */
    @GET("setCollect")
    Observable<BasicBean<Integer>> getZTCAttention(@Query("user") String userId, @Query("id") String id, @Query("classify") String type, @Query("isCollect") String isCollect);

    /**
     * zbf goes out as channel, and the primitive pageIndex is always sent.
     */
    @GET("getCompanyHome")
    Observable<BasicBean<List<XinWenListViewBean>>> getZTCQYDatas(@Query("id") String id, @Query("pageIndex") int pageIndex, @Query("pageSize") String pageSize, @Query("channel") String zbf);

    /**
     * Same keys as getNewsCollectList, with the items read as video entries.
     */
    @GET("collectList")
    Observable<BasicBean<List<YXVideoListBean>>> getLiveCollect(@Query("user") String userId, @Query("pageIndex") Integer pageIndex, @Query("pageSize") String pageSize, @Query("type") String type);

    /**
     * Same getCompanyHome path as getZTCQYDatas but without channel. offset is sent as pageIndex,
     * pageCount as pageSize, and the reply uses HsOrgBean.
     */
    @GET("getCompanyHome")
    Observable<HsOrgBean<List<XinWenListViewBean>>> getHSOrgDetail(@Query("id") String entityId, @Query("pageIndex") int offset, @Query("pageSize") String pageCount);
}
