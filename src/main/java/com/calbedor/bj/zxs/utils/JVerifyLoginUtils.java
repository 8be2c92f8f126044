/*
 * Drives phone-number one-tap login through the JVerification SDK, then signs the user in with the
 * token it returns. startOneKeyLogin checks SDK support, installs the auth page built by
 * buildAuthUiConfig and calls loginAuth. Result code 6000 hands the token to loginWithToken, which
 * posts it to the server and stores the returned profile in SharedPrefsUtils. An unsupported
 * environment, an exception, or result codes 6001 and 8005 open UserMsgLoginActivity with
 * fromDetail false instead, and so does the auth page's custom link. A successful sign-in ends by
 * posting IndexChangeEvent(0) on the default EventBus.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.activity.UserMsgLoginActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.event.IndexChangeEvent;
import com.umeng.analytics.MobclickAgent;

import app.jump.OperationsTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class JVerifyLoginUtils {

    /**
     * Log tag used by every log call in this class.
     */
    public static final String TAG = "JVerificationUtils";

    /**
     * Exchanges a login token for a user session by posting it as the loginToken parameter;
     * outcomes are handled only inside the callback below.
     */
    public static void loginWithToken(Context context, String loginToken) {
        RequestParams requestParams = new RequestParams();
        Log.i(TAG, "token received");
        requestParams.addParameter("loginToken", loginToken);
        HttpClient.request(requestParams, "https://user.newsportal.example/ucenter/api/user/jpushlogin", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Log.i(TAG, "CHANGE_TOKEN success=" + jsonObject.getString("success"));

                // success is compared as the string "true"; any other value shows a toast carrying
                // the server's message field.
                if (jsonObject.getString("success").equals("true")) {
                    try {
                        // Any exception in this block is only logged and skips the remaining
                        // steps, so preferences written before the failure stay set.
                        JSONObject dataJsonObject = jsonObject.getJSONObject("data");

                        // The telephone number is passed to MobclickAgent.onProfileSignIn as the
                        // analytics account id.
                        MobclickAgent.onProfileSignIn(dataJsonObject.getString("telephone"));
                        // These writes fill the same SharedPrefsUtils fields that
                        // LogoutUtils.clearUserData resets; the stored user id is what
                        // LoginStateUtils.isLoggedIn checks.
                        SharedPrefsUtils.setUserToken(context, dataJsonObject.getString("token"));
                        SharedPrefsUtils.setUserId(context, dataJsonObject.getString("id"));

                        SharedPrefsUtils.setHeadImg(context, dataJsonObject.getString("headImg"));
                        SharedPrefsUtils.setNickName(context, dataJsonObject.getString("nickName"));
                        SharedPrefsUtils.putUserNameValue(context, "user_name", dataJsonObject.getString("telephone"));
                        // The password is stored as empty and the third-party flag as false, as
                        // this sign-in carries no password and is not third-party.
                        SharedPrefsUtils.setUserPassword(context, "");
                        SharedPrefsUtils.setUserPhone(context, dataJsonObject.getString("telephone"));
                        // isLogin is written through putExitAppValue, the same call LogoutUtils
                        // uses to set it back to false.
                        SharedPrefsUtils.putExitAppValue(context, "isLogin", true);
                        SharedPrefsUtils.setIsThirdLogin(context, false);

                        // Picks the display name and avatar for CyanSdkUtil: nickName if
                        // non-empty, else telephone; headImg if non-empty, else the default logo
                        // URL. For example, an empty nickName with a headImg gives telephone plus
                        // headImg, and both empty gives telephone plus the logo URL.
                        if (dataJsonObject.getString("nickName").equals("") && !dataJsonObject.getString("headImg").equals("")) {
                            CyanSdkUtil.setAccountInfo2(context, dataJsonObject.getString("id"), dataJsonObject.getString("telephone"), dataJsonObject.getString("headImg"));
                        } else if (!dataJsonObject.getString("nickName").equals("") && dataJsonObject.getString("headImg").equals("")) {
                            CyanSdkUtil.setAccountInfo2(context, dataJsonObject.getString("id"), dataJsonObject.getString("nickName"), "http://www.newsportal.example/resource/img/logo180x180.png");
                        } else if (!dataJsonObject.getString("nickName").equals("") && !dataJsonObject.getString("headImg").equals("")) {
                            CyanSdkUtil.setAccountInfo2(context, dataJsonObject.getString("id"), dataJsonObject.getString("nickName"), dataJsonObject.getString("headImg"));
                        } else {
                            CyanSdkUtil.setAccountInfo2(context, dataJsonObject.getString("id"), dataJsonObject.getString("telephone"), "http://www.newsportal.example/resource/img/logo180x180.png");

                        }

                        OperationsTracker.addRecord(context, "2", "10", null, null);

                        ToastUtil.showToast("登录成功");
                        EventBus.getDefault().post(new IndexChangeEvent(0));


                    } catch (Exception e) {
                        Log.i(TAG, "error===" + e.toString());
                    }

                } else {
                    Toast.makeText(context, "登录失败:" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String s) {
                // A failed request is only logged; the user sees no message.
                Log.i(TAG, "CHANGE_TOKEN =" + s.toString());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Builds the auth page config in two branches. Both share the two privacy entries, the layout
     * offsets and sizes, the hint toast and the custom link. They differ in image resource names
     * (the first branch uses the _n variants) and in colors.
     */
    public static JVerifyUIConfig buildAuthUiConfig(Context context) {
        List<PrivacyBean> listPrivacyBean = new ArrayList<>();
        listPrivacyBean.add(new PrivacyBean("用户协议", "https://www.newsportal.example/agreement.jsp?from=app", "和资讯平台"));
        listPrivacyBean.add(new PrivacyBean("隐私政策", "https://www.newsportal.example/privacy.jsp?from=app", "、"));
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();
        // The branch is chosen by AppApplication.getInstance().isLoggedIn(); true selects the
        // first one.
        boolean isNightMode = AppApplication.getInstance().isLoggedIn();
        if (isNightMode) {
            configBuilder.setAuthBGImgPath("kszt_no_pic_bg_n");
            configBuilder.setNavText("");
            configBuilder.setSloganTextColor(0xff6e6e6e);
            configBuilder.setSloganTextSize(12);
            configBuilder.setSloganOffsetY(130);
            configBuilder.setLogoOffsetY(43);
            configBuilder.setNumFieldOffsetY(200);
            configBuilder.setLogoImgPath("jg_jw_logo_n");
            configBuilder.setNavTransparent(true);
            configBuilder.setNavReturnImgPath("icon_arrow1_n");
            configBuilder.setNavReturnBtnOffsetX(25);
            configBuilder.setNumberColor(0xffaeaeae);
            configBuilder.setNumberTextBold(true);
            configBuilder.setNumberSize(28);
            configBuilder.setLogBtnImgPath("jg_login_n");
            configBuilder.setLogBtnTextColor(0xff76b5e2);
            configBuilder.setLogBtnText("一键登录");
            configBuilder.setLogBtnOffsetY(295);
            configBuilder.setLogBtnWidth(230);
            configBuilder.setLogBtnHeight(45);
            configBuilder.setAppPrivacyColor(0xff6f6f6f, 0xff216fbd);
            // The privacy box starts unchecked, which makes the hint toast configured below
            // reachable.
            configBuilder.setPrivacyState(false);
            configBuilder.setPrivacyCheckboxInCenter(true);
            configBuilder.setPrivacyCheckboxSize(8);
            configBuilder.setPrivacyOffsetY(30);
            configBuilder.setPrivacyNameAndUrlBeanList(listPrivacyBean);
            configBuilder.setPrivacyText("阅读并且同意", "");
            configBuilder.setPrivacyWithBookTitleMark(true);

            configBuilder.setPrivacyCheckboxHidden(false);
            configBuilder.setCheckedImgPath("jg_checked_img_n");
            configBuilder.setUncheckedImgPath("jg_unchecked_img_n");
            configBuilder.setPrivacyTextCenterGravity(false);
            configBuilder.setPrivacyTextSize(13);
            configBuilder.setPrivacyOffsetX(15);
            // 设置toast，勾选框未勾选时，点击登录时提示
            configBuilder.enableHintToast(true, Toast.makeText(context, "请先同意相关协议条款", Toast.LENGTH_SHORT));


            //自定义控件--更多登录方式
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Places the link 380dp below the top of the page, converted to pixels for this
            // device, and centers it horizontally.
            params.setMargins(0, DensityUtils2.dp2px(context, 380.0F), 0, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            TextView tv = new TextView(context);
            // Link color comes from the jg_login_other_n color resource; the second branch uses
            // jg_login_other.
            tv.setTextColor(context.getTheme().getResources().getColor(R.color.jg_login_other_n));

            configBuilder.setPrivacyStatusBarTransparent(true);
            configBuilder.setPrivacyNavReturnBtnPath("icon_arrow1_n");
            configBuilder.setPrivacyNavTitleTextColor(0xff8c8c8c);
            configBuilder.setPrivacyNavColor(Color.WHITE);
            tv.setText("更多登录方式");
            tv.setLayoutParams(params);
            // Tapping the link opens UserMsgLoginActivity with fromDetail false, the same fallback
            // startOneKeyLogin uses.
            configBuilder.addCustomView(tv, false, new JVerifyUIClickCallback() {

                @Override
                public void onClicked(Context context, View v) {
                    Intent intent = new Intent(context, UserMsgLoginActivity.class);
                    intent.putExtra("fromDetail", false);
                    context.startActivity(intent);
                }
            });
        } else {
            // Mirrors the first branch with the non-_n image resources and different colors;
            // offsets and sizes must be changed in both branches together to keep the layouts
            // matching.
            configBuilder.setAuthBGImgPath("kszt_no_pic_bg");
            configBuilder.setNavText("");
            configBuilder.setSloganTextColor(0xff999999);
            configBuilder.setSloganTextSize(12);
            configBuilder.setSloganOffsetY(130);
            configBuilder.setLogoOffsetY(43);
            configBuilder.setNumFieldOffsetY(200);
            configBuilder.setPrivacyState(false);
            configBuilder.setLogoImgPath("jg_jw_logo");
            configBuilder.setNavTransparent(true);
            configBuilder.setNavReturnBtnOffsetX(25);
            configBuilder.setNavReturnImgPath("icon_arrow1");
            configBuilder.setNumberColor(0xff222222);
            configBuilder.setNumberTextBold(true);
            configBuilder.setNumberSize(28);
            configBuilder.setLogBtnImgPath("jg_login");
            configBuilder.setLogBtnTextColor(Color.WHITE);
            configBuilder.setLogBtnText("一键登录");
            configBuilder.setLogBtnOffsetY(295);
            configBuilder.setLogBtnWidth(230);
            configBuilder.setLogBtnHeight(45);
            configBuilder.setAppPrivacyColor(0xff999999, 0xff257de7);
            configBuilder.setPrivacyCheckboxInCenter(true);
            configBuilder.setPrivacyCheckboxSize(8);
            configBuilder.setPrivacyOffsetY(30);
            configBuilder.setPrivacyNameAndUrlBeanList(listPrivacyBean);
            configBuilder.setPrivacyText("阅读并且同意", "");
            configBuilder.setPrivacyWithBookTitleMark(true);

            configBuilder.setPrivacyCheckboxHidden(false);
            configBuilder.setCheckedImgPath("jg_checked_img");
            configBuilder.setUncheckedImgPath("jg_unchecked_img");
            configBuilder.setPrivacyTextCenterGravity(false);
            configBuilder.setPrivacyTextSize(13);
            configBuilder.setPrivacyOffsetX(15);
            // 设置toast，勾选框未勾选时，点击登录时提示
            configBuilder.enableHintToast(true, Toast.makeText(context, "请先同意相关协议条款", Toast.LENGTH_SHORT));

            configBuilder.setPrivacyStatusBarTransparent(true);
            configBuilder.setPrivacyNavReturnBtnPath("icon_arrow1");
            configBuilder.setPrivacyNavTitleTextColor(0xff5b5b5b);
            configBuilder.setPrivacyNavColor(Color.WHITE);


            //自定义控件--更多登录方式
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, DensityUtils2.dp2px(context, 380.0F), 0, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            TextView tv = new TextView(context);
            tv.setTextColor(context.getTheme().getResources().getColor(R.color.jg_login_other));

            tv.setText("更多登录方式");
            tv.setLayoutParams(params);
            configBuilder.addCustomView(tv, false, new JVerifyUIClickCallback() {

                @Override
                public void onClicked(Context context, View v) {
                    Intent intent = new Intent(context, UserMsgLoginActivity.class);
                    intent.putExtra("fromDetail", false);
                    context.startActivity(intent);
                }
            });
        }
        // build() fixes the config; startOneKeyLogin installs it through setCustomUIWithConfig
        // before calling loginAuth.
        return configBuilder.build();
    }


    /**
     * Entry point for one-tap login. It falls back to UserMsgLoginActivity when the SDK reports no
     * support, when anything here throws, and on result codes 6001 and 8005.
     */
    public static void startOneKeyLogin(Context context) {
        try {
            // 是否支持一键登录
            if (!JVerificationInterface.checkVerifyEnable(context)) {
                // Returns before any UI config or auth call, so an unsupported environment never
                // shows the auth page.
                Log.i(TAG, "当前网络环境不支持认证");
                Intent intent = new Intent(context, UserMsgLoginActivity.class);
                intent.putExtra("fromDetail", false);
                context.startActivity(intent);
                return;
            }

            // The config must be set before loginAuth so that the page opens with this layout.
            JVerificationInterface.setCustomUIWithConfig(buildAuthUiConfig(context));


            LoginSettings settings = new LoginSettings();
            settings.setAutoFinish(true); //设置登录完成后是否自动关闭授权页
            settings.setTimeout(15 * 1000); //设置超时时间，单位毫秒
            JVerificationInterface.loginAuth(context, settings, new VerifyListener() {
                @Override
                public void onResult(int code, String content, String operator, org.json.JSONObject jsonObject) {
                    Log.i(TAG, "code=" + code);
                    // For code 6000, content is the login token, so it is masked in the log.
                    Log.i(TAG, "content=" + (code == 6000 ? "***" : content));
                    Log.i(TAG, "operator=" + operator);
                    if (code == 6000) { //loginToken获取成功
                        String loginToken = content;
                        // content is forwarded as the token; the session is stored only if the
                        // server then reports success.
                        loginWithToken(context, loginToken);

                    } else if (code == 6001) {
                        Intent intent = new Intent(context, UserMsgLoginActivity.class);
                        intent.putExtra("fromDetail", false);
                        context.startActivity(intent);

                    } else if (code == 8005) {
                        Intent intent = new Intent(context, UserMsgLoginActivity.class);
                        intent.putExtra("fromDetail", false);
                        context.startActivity(intent);
                    }
                }
            });
        }catch (Exception e){
            // An exception from config building or the SDK calls also falls back to
            // UserMsgLoginActivity with fromDetail false.
            Intent intent = new Intent(context, UserMsgLoginActivity.class);
            intent.putExtra("fromDetail", false);
            context.startActivity(intent);
        }
    }


}
