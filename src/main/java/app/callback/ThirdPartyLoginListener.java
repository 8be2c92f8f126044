/*
 * Receives the result of a social-platform authorization and exchanges the returned profile for an
 * app session. onComplete copies uid, name and icon URL from the platform map into fields and
 * posts them to the third-party login endpoint. In the response callback it either stores the
 * session and closes the activity, or opens the phone-binding screen. The fields carry state from
 * onComplete into the asynchronous callback, so a later onComplete on the same instance overwrites
 * what a pending callback reads. Errors and cancellation only show a toast.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.activity.UserThirdBindPhoneActivity;
import com.calbedor.bj.zxs.event.IndexChangeEvent;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;
import app.jump.OperationsTracker;

public class ThirdPartyLoginListener implements UMAuthListener {

    private Activity activity;
    /**
     * Sent unchanged as the source parameter of every login request.
     */
    private String source = "jingwei";
    private String platform = null;

    /**
     * Filled from the response and saved before the telephone check, so it is stored even when the
     * user is then sent to bind a phone.
     */
    private String token;
    /**
     * Server-side platform name, one of qq, wechat or weibo, also sent to the binding screen.
     */
    private String loginType;
    private String thirdPartyId;
    private String nickname;
    private String avatarUrl;

    public ThirdPartyLoginListener(Activity activity) {
        this.activity = activity;
    }

    public ThirdPartyLoginListener(Activity activity, String platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA arg0, int arg1, Map<String, String> info) {

        Log.e("test", "ZxsUmUserinfoListener onComplete===");

        // All three platforms read the same keys uid, name and iconurl. For any other platform the
        // switch sets nothing and the fields keep their earlier values.
        switch (arg0) {
            case QQ:
                String qqUid = info.get("uid");
                String qqNick = info.get("name");
                String qqIcon = info.get("iconurl");
                loginType = "qq";
                thirdPartyId = qqUid;
                nickname = qqNick;
                avatarUrl = qqIcon;
                break;
            case WEIXIN:
                String wxUid = info.get("uid");
                String wxNick = info.get("name");
                String wxIcon = info.get("iconurl");
                loginType = "wechat";
                thirdPartyId = wxUid;
                nickname = wxNick;
                avatarUrl = wxIcon;
                break;
            case SINA:
                String sinaUid = info.get("uid");
                String name = info.get("name");
                String sinaIcon = info.get("iconurl");
                loginType = "weibo";
                thirdPartyId = sinaUid;
                nickname = name;
                avatarUrl = sinaIcon;
                break;
        }

        //请求网络 判断是否绑定了手机号码 如果绑定了 则保持登录即可          没有就跳转到绑定手机号码的界面
        RequestParams params = new RequestParams();
        params.addParameter("thirdLoginType", loginType);
        params.addParameter("thirdLoginCode", thirdPartyId);
        params.addParameter("source", source);
        params.addParameter("nickName", nickname.trim());//去掉前后的空格
        params.addParameter("headImg", avatarUrl);
        Log.e("test", "thirdLoginType=" + loginType);
        Log.e("test", "thirdLoginCode=" + thirdPartyId);
        Log.e("test", "source="+source);
        Log.e("test", "nickName="+nickname);
        Log.e("test", "headImg="+avatarUrl);

        // Asynchronous request; the callback runs later and reads the fields set above.
        HttpClient.request(params, "https://appuser.newsapp.example/cnsucenter/api/jwuser/thirdlogin", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Log.e("第三方登錄的結果", "success=" + jsonObject.getString("success"));
                // When success is anything other than "true", nothing follows: no toast, no
                // navigation.
                if(jsonObject.getString("success").equals("true")){
                    JSONObject data = jsonObject.getJSONObject("data");
                    token = data.getString("token");
                    SharedPrefsUtils.setUserToken(activity,token);
                    String telephone = data.getString("telephone");
                    // A non-empty telephone means the account already has a phone, so the login
                    // completes here. A missing or empty one falls through to the binding screen
                    // below.
                    if(!TextUtils.isEmpty(telephone)){
                        if(!telephone.equals("")){
                            // The user id comes from the server response, while the nickname and
                            // avatar saved locally are the ones the platform returned.
                            SharedPrefsUtils.setUserId(activity,data.getString("id"));
                            CyanSdkUtil.setAccountInfo2(activity,data.getString("id"),nickname,data.getString("headImg"));
                            SharedPrefsUtils.setUserPhone(activity, "");
                            SharedPrefsUtils.setHeadImg(activity, avatarUrl);
                            SharedPrefsUtils.setNickName(activity, nickname);
                            SharedPrefsUtils.putExitAppValue(activity, "isLogin", true);
                            SharedPrefsUtils.setIsThirdLogin(activity,true);
                            SharedPrefsUtils.setThirdPlatform(activity,loginType);
                            SharedPrefsUtils.setThirdUserId(activity,thirdPartyId);

                            // Maps the login type to a display name used both as the analytics
                            // provider and in the success toast. An unmatched type leaves it
                            // empty.
                            String platform = "";
                            if ("qq".equalsIgnoreCase(loginType)) {
                                platform = "QQ";
                            } else if ("wechat".equalsIgnoreCase(loginType)) {
                                platform = "微信";
                            } else if ("weibo".equalsIgnoreCase(loginType)) {
                                platform = "微博";
                            }
                            MobclickAgent.onProfileSignIn(platform, jsonObject.getJSONObject("data").getString("id"));
                            EventBus.getDefault().post(new IndexChangeEvent(0));
                            ToastUtil.showToast(platform+"登录成功");
                            OperationsTracker.addRecord(activity, "2", "10", null, null);
                            // Closes the login screen; the return then skips the binding screen
                            // below.
                            activity.finish();
                            return;
                        }
                    }

                    // Reached only when telephone is empty. The login activity stays open beneath
                    // the binding screen, which receives the platform type.
                    Intent intent = new Intent(activity, UserThirdBindPhoneActivity.class);
                    intent.putExtra("platform",loginType);
                    activity.startActivity(intent);

                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String e) {
                // Network failure appends the error text to the toast; the token is not set on
                // this path.
                ToastUtil.showToast("登录失败" + e);
            }
        });

    }

    @Override
    public void onError(SHARE_MEDIA arg0, int arg1, Throwable arg2) {
        // Shows the throwable's text after the failure message.
        ToastUtil.showToast("登录失败" + arg2.toString());
    }

    @Override
    public void onCancel(SHARE_MEDIA arg0, int arg1) {
        ToastUtil.showToast("登录取消");
    }
}
