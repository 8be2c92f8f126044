/*
 * Runs a prize-wheel screen. On each resume it fetches the logged-in user's activity state,
 * remaining spin count and prize history from the server. A tap on the wheel must pass several
 * checks before a spin request is sent: that state, the stored login flag, a phone-number user
 * name and a count above zero. A successful spin response stores the prize name and history, then
 * asks ZhuanpanView to animate to that prize. The view's finish callback clears the spinning flag,
 * shows the result dialog and refreshes the count image. The fields activityState, overCount,
 * prizeName and prizeList are shared between the network callbacks and the view listeners, so
 * until a prize request has filled them a wheel tap falls through to the login prompt.
 */
package com.brivetix.jingwei.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.brivetix.jingwei.util.PreferenceUtil;
import com.calbedor.bj.zxs.app.AppApplication;
import com.brivetix.jingwei.request.ApiRequestBuilder;
import com.brivetix.jingwei.entity.GetPrizeBean;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.brivetix.jingwei.util.InputValidator;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.brivetix.jingwei.ui.view.ShareDialog;
import com.brivetix.jingwei.ui.view.ZhuanpanView;

import java.util.ArrayList;

import org.xutils.http.RequestParams;

public class ChoujiangActivity extends BaseActivity implements OnClickListener {
    private ShareDialog shareDialog;
    private Context context;
    private ZhuanpanView luckyView;
    private ImageView backButton;
    private ImageView shareButton;
    private LinearLayout mePrizeLayout;
    private String userName;
    private String deviceId;
    /**
     * Set from a spin response before spinTo is called, then read by the finish listener to choose
     * which result dialog to show.
     */
    private String prizeName;
    private ImageView countImage;
    /**
     * Raw state string from the server. The tap handler matches it by substring, checking start
     * before prevue and end, so a value containing several of those words takes the first matching
     * branch.
     */
    private String activityState;
    /**
     * True from the moment a spin request is sent until the wheel animation finishes or the
     * request fails; taps on the wheel are ignored while it is set, so only one spin request is in
     * flight at a time.
     */
    private boolean spinning = false;
    /**
     * Remaining spin count from the server, -1 until the first prize response arrives. The tap
     * handler requires a value above zero, so both -1 and 0 lead to the no-chances dialog.
     */
    private int overCount = -1;
    /**
     * History filled by both requests: it is cleared and rebuilt on each successful response, and
     * this same list object is handed to MyPrizeActivity.
     */
    private ArrayList<GetPrizeBean> prizeList = new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_choujiang);
        // Device id read once from the application object and sent with every prize and spin
        // request.
        deviceId = AppApplication.deviceId;
        initViews();
    }

    public void onResume() {
        super.onResume();
        // Re-read on every resume, so returning from LoginActivity triggers a fresh fetch of
        // state, count and history; with no stored name nothing is fetched and the previous state
        // is kept.
        userName = PreferenceUtil.getString(context, "REGISTERLOGIN", "userName");
        if (!TextUtils.isEmpty(userName)) {
            requestPrize(userName, deviceId, false);
        }
    }

    private void initViews() {
        luckyView = (ZhuanpanView) findViewById(R.id.lucky_view);
        luckyView.setOnItemSelectListener(new ZhuanpanView.OnItemSelectListener() {
            @Override
            public void onItemSelected(boolean wheelMoving) {
                // Login data is re-read on each tap rather than taken from the fields, so a login
                // completed elsewhere takes effect on the next tap.
                String userName = PreferenceUtil.getString(context, "REGISTERLOGIN", "userName");
                boolean loginToken = PreferenceUtil.getBoolean(context, "REGISTERLOGIN", "LoginToken");
                // wheelMoving comes from the view and spinning from this activity; either one
                // blocks a new spin.
                if (wheelMoving || spinning) {
                    return;
                }
                if (activityState != null && activityState.contains("start")) {
                    if (loginToken) {
                        if (AppUtils.isPhoneNumber(userName)) {
                            // Example: overCount 2 sends a spin request; overCount 0, or the
                            // initial -1 when no prize response has arrived, shows the no-chances
                            // dialog instead.
                            if (overCount > 0) {
                                requestSpin(userName, deviceId);
                                return;
                            } else {
                                showNoPrizeDialog();
                                return;
                            }
                        }
                        // Logged in but the name is not a phone number: only a toast is shown,
                        // with no redirect to the login screen.
                        ToastUtil.showToast(context, "请使用手机号登录");
                        return;
                    }
                    ToastUtil.showToast(context, "请先使用手机号登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else if (activityState != null && activityState.contains("prevue")) {
                    ToastUtil.showToast(context, "活动尚未开始，请您耐心等待。");
                } else if (activityState != null && activityState.contains("end")) {
                    ToastUtil.showToast(context, "活动已结束，感谢您的支持。");
                } else {
                    ToastUtil.showToast(context, "请先使用手机号登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        countImage = (ImageView) findViewById(R.id.tv_count);
        luckyView.setOnFinishListener(new ZhuanpanView.OnFinishListener() {

            @Override
            public void onFinish() {
                // Skips the dialog and image update when the activity is already closing.
                if (!isFinishing()) {
                    spinning = false;
                    showPrizeDialog(prizeName);
                    // overCount was already updated by the spin response, but the count image
                    // changes only here, after the animation has revealed the prize.
                    updateChanceImage();
                }
            }
        });
        countImage = (ImageView) findViewById(R.id.tv_count);
        backButton = (ImageView) findViewById(R.id.iv_back);
        shareButton = (ImageView) findViewById(R.id.prize_share);
        mePrizeLayout = (LinearLayout) findViewById(R.id.me_prize);

        mePrizeLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.prize_share:
                // Tapping share toggles the dialog: a visible one is dismissed and dropped,
                // otherwise a new ShareDialog is created and shown at the bottom of the window.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this, 5, "");
                    shareDialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                } else {
                    if (shareDialog.isShowing()) {
                        dismissShareDialog();
                    } else {
                        shareDialog = new ShareDialog(this, 5, "");
                        shareDialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
                break;

            case R.id.me_prize:
                String userName = PreferenceUtil.getString(context, "REGISTERLOGIN", "userName");
                boolean loginToken = PreferenceUtil.getBoolean(context, "REGISTERLOGIN", "LoginToken");
                if (loginToken) {
                    if (AppUtils.isPhoneNumber(userName)) {
                        // Passing true makes the prize request open MyPrizeActivity once the
                        // history has loaded, so the list shown there comes from this fresh
                        // response.
                        requestPrize(userName, deviceId, true);
                    } else {
                        ToastUtil.showToast(context, "请使用手机号登录");
                    }
                } else {
                    ToastUtil.showToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Clearing the reference makes the next share tap build a new dialog.
     */
    private void dismissShareDialog() {
        shareDialog.dismiss();
        shareDialog = null;
    }

    /**
     * Fetches state, count and history and shows a loading indicator that onFinish hides, whether
     * the call succeeded or failed. Navigation to MyPrizeActivity happens only when isMePrize is
     * true and the status contains success.
     */
    private void requestPrize(String userName, String deviceId, final boolean isMePrize) {
        RequestParams request = new ApiRequestBuilder().buildPrizeRequest(userName, deviceId);
        Log.i("prize1", "content===========================" + userName + "---" + deviceId);
        showLoading();
        HttpClient.execute(request, new HttpClient.ResponseCallback() {
            private String msg;

            @Override
            public void onSuccess(JSONObject obj) {
                JSONObject content = new JSONObject(obj);
                Log.i("prize1", "content===========================" + content.toString());
                // Status is matched by substring, so any value containing success counts. On other
                // statuses only the server message, if present, is shown and none of the shared
                // fields change.
                if (content.getString("status").contains("success")) {
                    activityState = content.getString("state");
                    overCount = content.getIntValue("overcount");
                    // Refreshes the count image before the history is rebuilt.
                    updateChanceImage();
                    msg = content.getString("msg");
                    JSONArray jsonArray = content.getJSONArray("historyPrize");
                    prizeList.clear();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        GetPrizeBean mPrizeBean = new GetPrizeBean();
                        JSONObject info = jsonArray.getJSONObject(i);
                        mPrizeBean.setPrizeCode(info.getString("prizeCode"));
                        mPrizeBean.setPrizeName(info.getString("prizeName"));
                        prizeList.add(mPrizeBean);
                    }
                    if (isMePrize) {
                        Intent intent = new Intent(ChoujiangActivity.this, MyPrizeActivity.class);
                        intent.setAction("action");
                        intent.putExtra("mPrizeBeenList", prizeList);
                        startActivity(intent);
                    }
                } else {
                    msg = content.getString("msg");
                    if (msg != null) {
                        ToastUtil.showToast(context, msg);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showToast(ChoujiangActivity.this, "当前网络异常，请重试");
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * Shows no loading indicator. spinning is set before the request is built, so a second tap
     * during the network call is ignored.
     */
    private void requestSpin(String userName, String deviceId) {
        spinning = true;

        RequestParams request = new ApiRequestBuilder().buildSpinRequest(userName, deviceId);

        HttpClient.execute(request, new HttpClient.ResponseCallback() {
            private String msg;

            @Override
            public void onSuccess(JSONObject obj) {
                JSONObject content = new JSONObject(obj);
                Log.i("prize2", "content===========================" + content.toString());

                if (content.getString("status").contains("success")) {
                    JSONObject info = content.getJSONObject("prize");
                    // The count and prize name are stored before the animation starts; the count
                    // image waits for the finish listener.
                    overCount = content.getIntValue("overcount");
                    prizeName = info.getString("prizeName");
                    msg = content.getString("msg");
                    JSONArray jsonArray = content.getJSONArray("historyPrize");
                    prizeList.clear();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        GetPrizeBean mPrizeBean = new GetPrizeBean();
                        JSONObject historyItem = jsonArray.getJSONObject(i);
                        mPrizeBean.setPrizeCode(historyItem.getString("prizeCode"));
                        mPrizeBean.setPrizeName(historyItem.getString("prizeName"));
                        prizeList.add(mPrizeBean);
                    }
                    // Starts the wheel animation toward the prize name; the view's finish callback
                    // later clears spinning and shows the dialog.
                    luckyView.spinTo(prizeName);
                } else {
                    // Both error paths clear spinning so the wheel can be tapped again.
                    spinning = false;
                    msg = content.getString("msg");
                    if (msg != null) {
                        ToastUtil.showToast(context, msg);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showToast(ChoujiangActivity.this, "当前网络异常，请重试");
                spinning = false;
            }

            // Left empty: spinning is cleared by the error paths or by the wheel's finish
            // listener.
            @Override
            public void onFinish() {
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showPrizeDialog(String mTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View prizeView = View.inflate(this, R.layout.prize_dialog, null);
        builder.setView(prizeView);
        ImageView closeBtn = (ImageView) prizeView.findViewById(R.id.iv_delete);
        ImageView tvTitle = (ImageView) prizeView.findViewById(R.id.prize_again);
        ImageView rlbg = (ImageView) prizeView.findViewById(R.id.rl_bg);
        // Not cancelable, so the close image is the only way to dismiss it.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // A transparent window background lets the layout's own images form the visible dialog.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if (mTitle.contains("携程1000元礼品卡")) {
            tvTitle.setImageResource(R.drawable.prize_1000);
        } else if (mTitle.contains("携程800元礼品卡")) {
            tvTitle.setImageResource(R.drawable.prize_800);
        } else if (mTitle.contains("携程500元礼品卡")) {
            tvTitle.setImageResource(R.drawable.prize_500);
        } else if (mTitle.contains("爱奇艺黄金会员卡")) {
            tvTitle.setImageResource(R.drawable.prize_aiqiyi);
        } else if (mTitle.contains("汪正影业儿童摄影")) {
            tvTitle.setImageResource(R.drawable.prize_wangzheng);
        } else if (mTitle.contains("叮当快药维C片")) {
            tvTitle.setImageResource(R.drawable.prize_dingdang);
        } else if (mTitle.contains("谢谢参与")) {
            closeBtn.setImageResource(R.drawable.icon_x);
            rlbg.setImageResource(R.drawable.no_prize);
            tvTitle.setVisibility(View.INVISIBLE);
        }

        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showNoPrizeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View prizeView = View.inflate(this, R.layout.prize_dialog_no, null);
        builder.setView(prizeView);
        ImageView closeBtn = (ImageView) prizeView.findViewById(R.id.iv_delete_no);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();

        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        closeBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Maps the count to one of four images: 1, 2 and 3 each get their own, and every other value,
     * including 0, -1 and anything above 3, shows chance_0.
     */
    public void updateChanceImage() {
        if (overCount == 1) {
            countImage.setImageResource(R.drawable.chance_1);
        } else if (overCount == 2) {
            countImage.setImageResource(R.drawable.chance_2);
        } else if (overCount == 3) {
            countImage.setImageResource(R.drawable.chance_3);
        } else {
            countImage.setImageResource(R.drawable.chance_0);
        }
    }
}
