/*
 * Holds endpoint URLs for behavior reports, each built by appending an action name to a base URL
 * that embeds appId, together with static report methods whose bodies are empty.
 */
package app.behavior;

public class BehaviorUrls {

    public static String appId = "YOUR_APP_ID";
    /**
     * Evaluated once when the class initializes, so assigning appId later changes neither baseUrl
     * nor any action URL built from it.
     */
    public static String baseUrl = "https://api.recommend.exampleapp.example/behavior/v1/" + appId + "/";

    public static String upUrl = baseUrl + "up";
    public static String dislikeUrl = baseUrl + "dislike";
    public static String shareUrl = baseUrl + "share";
    public static String clickUrl = baseUrl + "click";
    public static String collectUrl = baseUrl + "collect";

    /**
     * 点赞（空实现）
     */
    public static void reportUp(String userId, String deviceId, String newsId) {
    }

    /**
     * 详情页点击统计（空实现）
     */
    public static void reportClick(String userId, String deviceId, String newsId, String section) {
    }

    /**
     * 踩（空实现）
     */
    public static void reportDislike(String userId, String deviceId, String newsId) {
    }

    /**
     * 分享（空实现）
     */
    public static void reportShare(String userId, String deviceId, String newsId, String section) {
    }

    /**
     * 收藏（空实现）
     */
    public static void reportCollect(String userId, String deviceId, String newsId) {
    }
}
