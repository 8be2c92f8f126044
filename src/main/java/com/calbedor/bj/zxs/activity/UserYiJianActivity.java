/*
 * Collects a feedback message and a contact number and submits them as a form POST through
 * HttpClient. onClick guards the submit button with ClickUtils.isFastClick, makes it unclickable
 * and calls submitFeedback. That method checks three things in order: the contact is non-empty, it
 * is a mobile or landline number according to AppUtils, and the message is non-empty. The first
 * failed check shows a toast. Each exit path, including every request callback, makes the button
 * clickable again, and the screen closes only when the server replies with msgcode "0".
 */
package com.calbedor.bj.zxs.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;

import org.xutils.http.RequestParams;

import app.base.BaseActivity;

public class UserYiJianActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;//返回按钮
    private Button submitButton;//提交按钮
    private EditText feedbackEdit;//反馈内容输入框
    private EditText contactEdit;//手机号码输入框
    private TextView titleText;// 头部标题TextView

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_yi_jian);
        titleText = findViewById(R.id.tv_usual_activity_head);
        titleText.setText("意见反馈");

        if (app.isLoggedIn()) {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(getWindow());
        } else {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getWindow());
        }

        feedbackEdit = findViewById(R.id.et_yijian);
        contactEdit = findViewById(R.id.et_shouji);

        backButton = findViewById(R.id.main_title_back);
        backButton.setOnClickListener(this);

        submitButton = (Button) findViewById(R.id.btn_call_back);
        submitButton.setOnClickListener(this);
    }

    /**
     * Both fields are trimmed before every check and before sending, so whitespace-only input
     * counts as empty.
     */
    private void submitFeedback() {
        if (TextUtils.isEmpty(contactEdit.getText().toString().trim())) {
            ToastUtil.showToast("请输入联系方式");
            submitButton.setClickable(true);
            return;
        } else if (AppUtils.isMobileNumber(contactEdit.getText().toString().trim()) ||
                AppUtils.isPhoneNumber(contactEdit.getText().toString().trim())) {
            String phoneNumber = contactEdit.getText().toString().trim();
            submitButton.setClickable(true);
            Log.i("test", "tag1------------------");
            if (TextUtils.isEmpty(feedbackEdit.getText().toString().trim())) {
                Toast.makeText(UserYiJianActivity.this, "请输入反馈意见", Toast.LENGTH_SHORT).show();
                submitButton.setClickable(true);
            } else {
                // The body carries the trimmed message, a fixed channel of "16" and the trimmed
                // contact as "solecode".
                RequestParams requestParams = new RequestParams("https://news-portal.example/app/feedback");
                requestParams.addBodyParameter("message", feedbackEdit.getText().toString().trim());
                requestParams.addBodyParameter("channel", "16");
                requestParams.addBodyParameter("solecode", phoneNumber);
                // The progress dialog shown here is hidden in onFinish, not in onSuccess or
                // onFailure.
                showProgressWithMessage("正在提交");
                HttpClient.request(requestParams, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        Log.i("test", "tag3------------------");
                        Log.i("test", "feedback==" + result.toString());
                        submitButton.setClickable(true);
                        // An empty or absent "message" in the reply shows nothing and keeps the
                        // screen open, even when msgcode is "0".
                        if (!TextUtils.isEmpty(result.getString("message"))) {
                            Toast.makeText(UserYiJianActivity.this, result.getString("message"), Toast.LENGTH_SHORT).show();
                            // Any msgcode other than "0" leaves the screen open with both fields
                            // still filled, so the user can send again.
                            if(result.getString("msgcode").equals("0")){
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Log.i("test", "content==" + error);
                        Log.i("test", "tag4------------------");
                        submitButton.setClickable(true);
                        // The error text passed to onFailure is only logged; the user sees a fixed
                        // failure toast.
                        Toast.makeText(UserYiJianActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        Log.i("test", "tag5------------------");
                        submitButton.setClickable(true);
                        hideProgress();
                    }
                });
            }
        } else {
            // Reached when the contact is non-empty but passes neither AppUtils.isMobileNumber nor
            // AppUtils.isPhoneNumber.
            Toast.makeText(UserYiJianActivity.this, "请输入有效的联系方式", Toast.LENGTH_SHORT).show();
            submitButton.setClickable(true);
            Log.i("test", "tag2------------------");
        }
    }

    private void goBack() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_title_back:
                goBack();
                break;
            case R.id.btn_call_back:
                // A fast repeat tap returns before the button is touched, leaving its clickable
                // state as it was.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Made unclickable before validation; submitFeedback and the request callbacks are
                // the ones that turn it back on.
                submitButton.setClickable(false);
                submitFeedback();
                break;
            default:
                break;
        }
    }
}
