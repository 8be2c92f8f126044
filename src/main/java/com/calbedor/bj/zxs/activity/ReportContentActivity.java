/*
 * Collects a report on a piece of content and sends it to the server. The content's id, title and
 * classify come from intent extras, with classify defaulting to "unknown". The user ticks any of
 * six reason boxes, by the box or by its row, and may type a description of up to 300 characters.
 * Every check change or text edit calls updateSendButton. It enables and restyles the send button
 * when at least one box is ticked or the text is not blank. Sending joins the ticked reason labels
 * with commas into reportType and posts it, closing the screen on success.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.NightModeUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import android.util.Log;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;

import app.base.BaseActivity;

public class ReportContentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields stay null until ViewUtils.inject runs in onCreate, so listeners can only be
     * bound after it.
     */
    @ViewInject(R.id.sendContent)
    Button sendButton;
    @ViewInject(R.id.et_report_desc)
    EditText descEdit;
    @ViewInject(R.id.cb1)
    CheckBox contentCheckBox;
    @ViewInject(R.id.cb2)
    CheckBox illegalCheckBox;
    @ViewInject(R.id.cb3)
    CheckBox vulgarCheckBox;
    @ViewInject(R.id.cb4)
    CheckBox adCheckBox;
    @ViewInject(R.id.cb5)
    CheckBox copyrightCheckBox;
    @ViewInject(R.id.cb6)
    CheckBox otherCheckBox;
    @ViewInject(R.id.main_title_back)
    ImageView backButton;
    @ViewInject(R.id.tv_char_count)
    TextView countText;

    /**
     * The counter label in onTextChanged writes the same limit as the literal "/300", so the two
     * must change together.
     */
    private static final int MAX_LENGTH = 300;
    String contentTitle;
    String contentId;
    String contentClassify;
    String reportType;

    boolean pending = false;

    private void bindListeners() {
        sendButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // One listener serves all six boxes, since any change can flip whether sending is allowed.
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> updateSendButton();
        contentCheckBox.setOnCheckedChangeListener(listener);
        illegalCheckBox.setOnCheckedChangeListener(listener);
        vulgarCheckBox.setOnCheckedChangeListener(listener);
        adCheckBox.setOnCheckedChangeListener(listener);
        copyrightCheckBox.setOnCheckedChangeListener(listener);
        otherCheckBox.setOnCheckedChangeListener(listener);

        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSendButton();

                // Counts the full text, spaces included. The button check trims, so blank text
                // counts here but does not enable sending.
                int sum = s.length();
                countText.setText(sum + "/300");
                // Calling setText here re-enters onTextChanged with the cut text. For example,
                // pasting up to 305 characters first shows "305/300". The nested call then
                // rewrites it to "300/300", and the cursor is moved to the end.
                if (sum > MAX_LENGTH) {
                    descEdit.setText(s.subSequence(0, MAX_LENGTH));
                    descEdit.setSelection(MAX_LENGTH);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Either condition alone enables sending, so a description with no ticked box is allowed. The
     * button only changes when a box or the text changes, so until then its look comes from the
     * layout.
     */
    private void updateSendButton() {
        boolean checkeds = contentCheckBox.isChecked() || illegalCheckBox.isChecked()
                || vulgarCheckBox.isChecked()
                || adCheckBox.isChecked()
                || copyrightCheckBox.isChecked()
                || otherCheckBox.isChecked();

        boolean hasText = !descEdit.getText().toString().trim().isEmpty();
        if (checkeds || hasText) {
            // Colors and backgrounds are resolved from theme attributes so they follow the current
            // day or night theme. A missing attribute yields 0.
            sendButton.setBackgroundResource(getTheme().obtainStyledAttributes(new int[]{R.attr.user_blue_btn_select})
                    .getResourceId(0, 0));
            sendButton.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.user_btn_text_select_color})
                    .getColor(0, 0));
            sendButton.setEnabled(true);
        } else {
            sendButton.setBackgroundResource(getTheme().obtainStyledAttributes(new int[]{R.attr.user_blue_btn})
                    .getResourceId(0, 0));
            sendButton.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.announcement_company_textcolor})
                    .getColor(0, 0));
            sendButton.setEnabled(false);
        }
    }

    /**
     * Sends title, id, classify, the joined reasons and the trimmed description. The reasons can
     * be empty when only text was entered, and title and id can be null if the intent lacked them.
     */
    public void submitReport() {
        Log.i("sendReportContent", "title=" + contentTitle);
        Log.i("sendReportContent", "id=" + contentId);
        Log.i("sendReportContent", "classify=" + contentClassify);
        Log.i("sendReportContent", "type=" + reportType);
        Log.i("sendReportContent", "et_report_desc=" + descEdit.getText().toString().trim());

        // bindToLifecycle ties the request to this activity's lifecycle. The network call runs on
        // the io scheduler and the callbacks run on the main thread.
        IdeaApi.getApiService()
                .reportContent(contentTitle,
                        contentId,
                        contentClassify,
                        reportType,
                        descEdit.getText().toString().trim())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<String>>(this, false) {

                    @Override
                    public void onSuccess(BasicBean<String> stringBasicBean) {
                        // Shows a "report succeeded" toast, then closes the screen.
                        ToastUtil.showToast("举报成功");
                        finish();
                    }

                    @Override
                    public void onFail(BasicBean<String> stringBasicBean) {
                        // On failure the screen stays open with its input kept, so the user can
                        // press send again.
                        ToastUtil.showToast("网络异常，请稍后再试");
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Maps a row's id to its checkbox so a tap anywhere on the row toggles the box. Any other id
     * does nothing.
     */
    public void onCheckBoxRowClick(View v) {
        CheckBox cb = null;
        switch (v.getId()) {
            case R.id.rl_cb1:
                cb = contentCheckBox;
                break;
            case R.id.rl_cb2:
                cb = illegalCheckBox;
                break;
            case R.id.rl_cb3:
                cb = vulgarCheckBox;
                break;
            case R.id.rl_cb4:
                cb = adCheckBox;
                break;
            case R.id.rl_cb5:
                cb = copyrightCheckBox;
                break;
            case R.id.rl_cb6:
                cb = otherCheckBox;
                break;
        }
        if (cb != null) {
            // toggle also fires the shared checked listener, which refreshes the button as well.
            cb.toggle();
            updateSendButton();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_title_back:
                finish();
                break;
            case R.id.sendContent:
                // Labels are added in the fixed box order, not the order they were ticked. A comma
                // goes in only once something is already written. For example, ticking boxes 4
                // then 2 gives "有害违法,营销广告".
                StringBuffer sb = new StringBuffer();
                if (contentCheckBox.isChecked()) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append("内容不当");
                }
                if (illegalCheckBox.isChecked()) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append("有害违法");
                }
                if (vulgarCheckBox.isChecked()) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append("色情低俗");
                }
                if (adCheckBox.isChecked()) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append("营销广告");
                }
                if (copyrightCheckBox.isChecked()) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append("版权问题");
                }
                if (otherCheckBox.isChecked()) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append("其他");
                }
                // No ticked box, possible when only the description enabled the button, sends an
                // empty reason string.
                if (sb.length() == 0) {
                    reportType = "";
                } else {
                    reportType = sb.toString();
                }
                submitReport();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_content);
        ViewUtils.inject(this);
        // Picks the status bar color and icon mode to match the night or day theme.
        if (NightModeUtil.isNightMode(this)) {
            StatusBarUtil.setStatusBarColor(ReportContentActivity.this, R.color.zxs_bg_night);
            StatusBarUtil.setDarkMode(getWindow());
        } else {
            StatusBarUtil.setStatusBarColor(ReportContentActivity.this, R.color.zxs_mine_bg);
            StatusBarUtil.setLightMode(getWindow());
        }
        // Must run after ViewUtils.inject, since the listeners are set on the injected views.
        bindListeners();
        Intent intent = getIntent();
        if (intent != null) {
            contentId = intent.getStringExtra("id");
            contentTitle = intent.getStringExtra("title");
            contentClassify = intent.getStringExtra("classify");
        }
        // Covers both a missing intent and a missing or empty classify extra, so the request never
        // sends an empty classify.
        if (TextUtils.isEmpty(contentClassify)) {
            contentClassify = "unknown";
        }
    }

}
