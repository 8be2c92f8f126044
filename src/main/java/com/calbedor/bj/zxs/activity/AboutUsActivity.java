/*
 * Runs an about screen whose rows open web pages, a follow screen, an external filing page, or a
 * version check. Tapping the version number posts to the app message endpoint and compares the
 * server's Android version code with the installed one; only a higher server code leads to
 * fetchUpdateBox. That request fills the title, message, event type and download url fields, which
 * showUpdateDialog then reads to build its dialog. The update button starts ApkDownloader, first
 * checking install permission on Android 8.0 and above and sending the user to system settings
 * when it is missing.
 */
package com.calbedor.bj.zxs.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.ApkDownloader;
import com.calbedor.bj.zxs.utils.AppUtils;

import org.xutils.http.RequestParams;

import app.base.BaseActivity;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    ImageView backButton;
    RelativeLayout aboutUsLayout;
    RelativeLayout copyrightLayout;
    RelativeLayout agreementLayout;
    RelativeLayout concealLayout;
    RelativeLayout followUsLayout;
    TextView versionText;
    TextView filingsText;
    ImageView filingsArrow;
    private AlertDialog updateDialog;
    private TextView updateButton;
    private TextView cancelButton;
    private String downloadUrl;
    ApkDownloader apkInstaller;
    private String eventType;
    private String newVersion;
    private String boxWord;
    private String updateTitle;
    private String updateMessage;
    /**
     * A "msgcode" of "0" means success; verAndroidB is parsed as an int, so a non-numeric value
     * throws NumberFormatException.
     */
    private void checkVersion() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ver", "1");

        HttpClient.post(params, "https://news.example/app/getAppMsg", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject responseJson) {
                String msgCode = responseJson.getString("msgcode");
                Log.e("test", "check version="+responseJson.toString());
                if ("0".equals(msgCode)) {
                    JSONObject msgB1 = responseJson.getJSONObject("data");
                    newVersion = msgB1.getString("verAndroidB");
                    int versionLocal = AppUtils.getVersionCode(AboutUsActivity.this);
                    int versionNet = Integer.parseInt(newVersion);
                    Log.i("test","versionNet="+versionNet);
                    Log.i("test","versionLocal="+versionLocal);
                    // With a server code of 120 and local 118 the update box is fetched; with 118
                    // on both a toast says the app is current.
                    if (versionNet > versionLocal) {
                        Log.i("test", "show updatemsg");
                        fetchUpdateBox();
                        //获取版本号提示消息
                    } else {
                        ToastUtil.showToast("当前为最新版本");
                        Log.i("test", "dont show updatemsg");
                    }
                } else {
                    dismissUpdateDialog();
                }
            }


            @Override
            public void onFailure(String content) {

            }

            @Override
            public void onFinish() {
                // Any open update dialog is dismissed when this request ends.
                dismissUpdateDialog();
            }
        });
    }
    private void fetchUpdateBox() {
        Log.i("更新提示","https://news.example/app/getUpBoxMsg?appver="+ AppUtils.getVersionCode(this)+"&platform_chinanews="+"android");
        // Sends the installed version code as appver and android as the platform.
        HttpClient.get("https://news.example/app/getUpBoxMsg?appver="+ AppUtils.getVersionCode(this)+"&platform_chinanews="+"android", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                String msgCode = response.getString("msgcode");
                Log.e("更新提示", "msgCode="+response.toString());
                if ("0".equals(msgCode)) {
                    Log.e("更新提示", "msgCode=" + "0");
                    // These fields are shared with showUpdateDialog, which reads them when it
                    // builds the dialog.
                    updateMessage = response.getString("Android_boxmsg");
                    updateTitle = response.getString("Android_boxtitle");
                    boxWord = response.getString("boxword");
                    JSONObject msgB1 = response.getJSONObject("msgB1");
                    // The event type decides whether the dialog shows a cancel button.
                    eventType = msgB1.getString("android_evt1");
                    JSONObject msgB2 = response.getJSONObject("msgB2");
                    downloadUrl = msgB2.getString("android_url2");
                    showUpdateDialog();
                } else {
                    Log.e("更新提示", "updateDialogDismiss");
                    dismissUpdateDialog();
                }
            }

            @Override
            public void onFailure(String content) {
                Log.e("更新提示", "content=" + content);
                dismissUpdateDialog();
            }

            @Override
            public void onFinish() {
            }
        });
    }
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);

        followUsLayout = (RelativeLayout)findViewById(R.id.followuslayout);
        filingsText = (TextView) findViewById(R.id.filingsNumber);
        filingsArrow = (ImageView)findViewById(R.id.filingsarrow);

        aboutUsLayout = (RelativeLayout)findViewById(R.id.aboutuslayout);
        copyrightLayout = (RelativeLayout)findViewById(R.id.copyrightlayout);
        agreementLayout = (RelativeLayout)findViewById(R.id.agreementlayout);
        concealLayout = (RelativeLayout)findViewById(R.id.conceallayout);
        versionText = (TextView)findViewById(R.id.versionNumber);

        aboutUsLayout.setOnClickListener(this);
        copyrightLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        concealLayout.setOnClickListener(this);
        filingsText.setOnClickListener(this);
        filingsArrow.setOnClickListener(this);
        followUsLayout.setOnClickListener(this);

        backButton.setOnClickListener(this);

        versionText.setText("v"+ AppUtils.getVersionName(this));
        versionText.setOnClickListener(this);
    }
    /**
     * The dialog is built only on the first call; later calls just show it again, so text and
     * cancel visibility from the first build remain.
     */
    public void showUpdateDialog() {
        if (updateDialog == null) {
            Log.e("更新提示", "toLoginDialog==null");
            updateDialog = new AlertDialog.Builder(this).create();
            // Not cancelable, so the back key and outside taps do not close it; only its buttons
            // do.
            updateDialog.setCancelable(false);
            updateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Shown before setContentView so the custom layout replaces the AlertDialog's own
            // content in its window.
            updateDialog.show();
            Window window = updateDialog.getWindow();
            window.setContentView(R.layout.dialog_version_update);
            TextView groupName = (TextView) window.findViewById(R.id.tv_groupname);
            groupName.setText(updateMessage);
            TextView groupTitle = (TextView) window.findViewById(R.id.version_shuoming);
            groupTitle.setText(updateTitle);
            updateButton = (TextView) window.findViewById(R.id.btn_update);
            cancelButton = (TextView) window.findViewById(R.id.btn_cancel);
            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 立即更新
                    /**
                     * 先判断是否具有8.0安装权限
                     * 如果有权限，立即更新apk
                     * 如果没有权限，提示用户需开启权限
                     * */
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On Android 8.0 and above the dialog stays open after the download
                        // starts; below 8.0 it is dismissed first.
                        boolean b = getPackageManager().canRequestPackageInstalls();
                        if (b) {
                            // 跳转下载
                            apkInstaller = new ApkDownloader();
                            apkInstaller.startDownload(downloadUrl, AboutUsActivity.this);
                        } else {
                            //请求安装未知应用来源的权限
                            ToastUtil.showToast(AboutUsActivity.this, "请在系统设置中，允许未知来源应用权限");
                            Uri packageUri = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                            // Opens this app's page in the unknown-sources setting so the user can
                            // grant install permission.
                            startActivityForResult(intent, 10086);
                        }
                    } else {
                        dismissUpdateDialog();
                        // 跳转下载
                        apkInstaller = new ApkDownloader();
                        apkInstaller.startDownload(downloadUrl, AboutUsActivity.this);
                    }
                }
            });
            // Type "3" hides cancel so the user can only choose update; "2" shows it; any other
            // value keeps the layout's default.
            if ("3".equals(eventType)) {
                cancelButton.setVisibility(View.GONE);

            } else if ("2".equals(eventType)) {
                cancelButton.setVisibility(View.VISIBLE);

            }
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissUpdateDialog();
                }
            });
        }
        updateDialog.show();
    }

    public void dismissUpdateDialog() {
        // Does nothing when the dialog was never built.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        // The four web rows open GeneralWebActivity with a different webtype each; the filing text
        // and its arrow share one handler.
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.aboutuslayout:
                intent = new Intent(this, GeneralWebActivity.class);
                intent.putExtra("webtype", 1);
                this.startActivity(intent);
                break;
            case R.id.copyrightlayout:
                intent = new Intent(this, GeneralWebActivity.class);
                intent.putExtra("webtype", 2);
                this.startActivity(intent);
                break;
            case R.id.agreementlayout:
                intent = new Intent(this, GeneralWebActivity.class);
                intent.putExtra("webtype", 4);
                this.startActivity(intent);
                break;
            case R.id.conceallayout:
                intent = new Intent(this, GeneralWebActivity.class);
                intent.putExtra("webtype", 3);
                this.startActivity(intent);
                break;
            case R.id.filingsNumber:
            case R.id.filingsarrow:
                // The filing page opens in whatever app handles ACTION_VIEW for that URI.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https:beian.miit.gov.cn/"));
                startActivity(intent);
                break;
            case R.id.followuslayout:
                intent = new Intent(this, FollowUsActivity.class);
                startActivity(intent);
                break;
            case R.id.versionNumber:
                // Each tap starts a fresh server check.
                checkVersion();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_about_us);
        initViews();
    }


}
