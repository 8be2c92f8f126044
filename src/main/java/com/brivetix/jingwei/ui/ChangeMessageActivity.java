/*
 * Account settings screen with rows for head image, password and nickname plus an exit button; a
 * single onClick handles both these rows and the buttons inside two popups built at runtime. To
 * change the head image, the user picks an image from the gallery or takes one with the camera;
 * onActivityResult then sends it to the system crop screen and rounds the 80x80 result. The image
 * is saved to external storage and uploaded as Base64 with the stored token, and on success a
 * NickNameBean event is posted and the new URL is stored. Confirming exit clears the stored login
 * data, opens LoginActivity and revokes third-party authorization for the stored login type. The
 * activity stays registered on EventBus from onCreate until onDestroy.
 */
package com.brivetix.jingwei.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.util.PreferenceUtil;
import com.calbedor.bj.zxs.app.AppApplication;
import com.brivetix.jingwei.entity.FileBean;
import com.brivetix.jingwei.entity.NickNameBean;
import com.brivetix.jingwei.request.HeadImgRequestBuilder;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

public class ChangeMessageActivity extends BaseActivity implements View.OnClickListener{

    private ImageView messageBackButton; // 返回箭头
    /**
     * Clickable rows that open the head image popup, the password screen and the nickname screen.
     */
    private RelativeLayout headImgLayout, passwordLayout, nicknameLayout;//每一行的point尖头
    private ImageView exitButton; // 退出按钮
    /**
     * Both popups are created each time they are opened and dropped again when dismissed from
     * onClick.
     */
    private PopupWindow headImgPopup, exitPopup; // 头像更换弹窗,退出提示弹窗
    private Context context;
    private String headImgPath;

    // 底部弹窗布局
    private Button selectImageButton;
    private Button takePhotoButton;
    private Button cancelButton;
    private RelativeLayout popupLayout;
    private String token;
    private String loginType;
    /**
     * Request codes let onActivityResult tell gallery, camera and crop results apart.
     */
    protected static final int REQUEST_GALLERY = 0;
    protected static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_CROP = 2;
    /**
     * Holds the camera output file, and cropImage later replaces it with the URI being cropped; it
     * is static, so every instance of this activity shares it.
     */
    protected static Uri imageUri;
    private UMShareAPI shareApi = null;
    private SHARE_MEDIA shareMedia = null;

    /**
     * Passed to deleteOauth during logout; only an error reports anything, with a failure toast.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showToast(context, "退出失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_message);
        // Registered here and unregistered in onDestroy; greenrobot EventBus rejects a registered
        // object that has no @Subscribe method, which onEventMainThread provides.
        EventBus.getDefault().register(this);
        shareApi = UMShareAPI.get(this);
        context = this;
        initViews();
    }

    private void initViews() {
        // The third-party login type and the token are read once when the views are set up, and
        // later clicks use these stored values.
        loginType = PreferenceUtil.getString(context, "REGISTERLOGIN", "thirdLoginType");
        token = PreferenceUtil.getString(context, "REGISTERLOGIN", "Token");
        messageBackButton = (ImageView) findViewById(R.id.message_back);
        headImgLayout = (RelativeLayout) findViewById(R.id.iv_change_headimg);
        passwordLayout = (RelativeLayout) findViewById(R.id.iv_change_password);
        nicknameLayout = (RelativeLayout) findViewById(R.id.iv_change_nickname);
        exitButton = (ImageView) findViewById(R.id.bt_exit);
        messageBackButton.setOnClickListener(this);
        headImgLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The shared intent is only used by the password and nickname cases to start another
        // activity.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.message_back:
                finish();
                break;
            case R.id.iv_change_headimg:
                showHeadImgPopup();
                break;
            case R.id.iv_change_password:
                // A non-empty third-party login type blocks the password change with a toast.
                if(!loginType.equals("") && loginType != null) {
                    ToastUtil.showToast(context, "三方登录不能修改密码");
                } else {
                    intent.setClass(context, ChangePasswordActivity.class);
                    context.startActivity(intent);
                }

                break;
            case R.id.iv_change_nickname:
                intent.setClass(context, ChangeNicknameActivity.class);
                context.startActivity(intent);
                break;
            case R.id.bt_exit:
                showExitPopup();
                break;
            // The popup's root layout covers its whole area, so tapping outside its buttons
            // dismisses the head image popup.
            case R.id.rl_popupwindow:
                if(null != headImgPopup && headImgPopup.isShowing()){
                    headImgPopup.dismiss();
                    headImgPopup = null;
                }
                break;
            case R.id.btn_takephoto:
                openCamera();
                break;
            case R.id.btn_selectimage:
                openGallery();
                break;
            case R.id.btn_cancel:
                headImgPopup.dismiss();
                break;
            // Tapping the exit popup's full-screen background or its negative button closes the
            // popup without logging out.
            case R.id.ll_exit:
                if (exitPopup != null && exitPopup.isShowing()){
                    exitPopup.dismiss();
                    exitPopup = null;
                }
                break;
            case R.id.negativeButton:
                if (exitPopup != null && exitPopup.isShowing()){
                    exitPopup.dismiss();
                    exitPopup = null;
                }
                break;
            case R.id.positiveButton:
                // Logout only runs while the exit popup is visible and a non-empty token is
                // stored.
                if(exitPopup != null && exitPopup.isShowing() && !token.equals("")){
                    //logout
                    logout(token);
                    exitPopup.dismiss();
                    headImgPopup = null;
                }
                break;
        }
    }
    /**
     * Asks any content provider for an image; its URI comes back in the result intent's data.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * The camera writes the photo straight to image.jpg at the root of external storage, so the
     * result is read later from imageUri rather than from the returned intent.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 把文件地址转换成Uri格式
        imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        // 设置系统相机拍摄照片完成后图片文件的存放地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent,REQUEST_TAKE_PHOTO);
    }

    /**
     * Present so that EventBus registration succeeds; the received event is ignored.
     */
    @Subscribe
    public void onEventMainThread(NickNameBean nickName){
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results lead to cropping or upload, so a cancelled pick or crop does
        // nothing here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GALLERY:
                    cropImage(data.getData());
                    break;
                case REQUEST_TAKE_PHOTO:
                    // With EXTRA_OUTPUT set the photo is written to the file, so the URI saved in
                    // openCamera is cropped.
                    cropImage(imageUri);
                    break;
                case REQUEST_CROP:
                    if(data != null) {
                        handleCropResult(data);
                    }
                    break;
            }
        }
        // 这个是第三方登录获取用户信息时授权登录的回调
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    protected void cropImage(Uri uri) {
        if(uri==null){
            ToastUtil.showToast(context,"图片不存在");
        }
        this.imageUri = uri;
        // Asks a crop activity for a 1:1 region scaled to 80x80 pixels, returned as a bitmap in
        // the "data" extra because return-data is true.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 设置要显示的剪切的图片宽高
        intent.putExtra("outputX", 80);
        intent.putExtra("outputY", 80);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Takes the cropped bitmap from the "data" extra, has FileBean round it, then saves and
     * uploads it; a result with no extras is ignored.
     */
    protected void handleCropResult(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            Bitmap bitmap = bundle.getParcelable("data");
            bitmap = FileBean.toRoundBitmap(bitmap, imageUri);// 这个时候的图片已经被处理成圆形的了
            saveAndUpload(bitmap);
        }
    }

    private void saveAndUpload(Bitmap bitmap) {
        // Saves under the external storage root with the current time in milliseconds as the name,
        // so each crop gets its own file.
        headImgPath = FileBean.savePhoto(bitmap,Environment
                        .getExternalStorageDirectory().getAbsolutePath(),
                String.valueOf(System.currentTimeMillis()));
        // 将文件转成base64进行上传
        String imgBase64 = FileBean.bitmapToBase64(bitmap);
        String filename = "headimg.png";
        uploadHeadImg(token, imgBase64, filename);
    }

    /**
     * A full-screen popup with a transparent background, shown at the centre, whose buttons and
     * background all send their clicks to this activity's onClick.
     */
    private void showExitPopup() {
        exitPopup = new PopupWindow(this);
        exitPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        exitPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(this).inflate(R.layout.exit_dialog, null);
        exitPopup.setContentView(view);
        exitPopup.setBackgroundDrawable(new ColorDrawable(0));
        exitPopup.setOutsideTouchable(true);
        exitPopup.setFocusable(false);
        exitPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 10, 10);//设置在屏幕中间显示
        Button negativeButton = (Button) view.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(this);
        Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
        positiveButton.setOnClickListener(this);
        LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.ll_exit);
        linearLayout.setOnClickListener(this);
    }

    /**
     * Posts a NickNameBean with state 3, clears the login flag and the stored head image and
     * nickname, finishes this screen and opens LoginActivity. It then revokes authorization for
     * the stored login type; a type that matches none of the three names revokes nothing.
     */
    private void logout(String token) {
        NickNameBean nickNameBean = new NickNameBean();
        nickNameBean.setState(3);
        nickNameBean.setIslogout(false);
        EventBus.getDefault().post(nickNameBean);
        PreferenceUtil.putBoolean(context, "REGISTERLOGIN", "LoginToken", false);
        PreferenceUtil.putString(context, "HeadImg", null);
        PreferenceUtil.putString(context, "NickName", null);
        ToastUtil.showToast(context, "退出成功");
        finish();
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        startActivity(intent);
        String type = PreferenceUtil.getString(context, "REGISTERLOGIN", "type");
        if (type.equals("wechat")) {
            shareMedia = SHARE_MEDIA.WEIXIN;
            shareApi.deleteOauth(this, shareMedia, authListener);
        } else if(type.equals("qq")) {
            shareMedia = SHARE_MEDIA.QQ;
            shareApi.deleteOauth(this, shareMedia, authListener);
        } else if(type.equals("weibo")) {
            shareMedia = SHARE_MEDIA.SINA;
            shareApi.deleteOauth(this, shareMedia, authListener);
        }
    }

    /**
     * Bottom popup as wide as the screen and as tall as its content, holding the gallery, camera
     * and cancel buttons.
     */
    private void showHeadImgPopup() {
        headImgPopup = new PopupWindow(this);
        headImgPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        headImgPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.change_headimg_popupwindow, null);
        headImgPopup.setContentView(view);
        headImgPopup.setBackgroundDrawable(new ColorDrawable(0));
        headImgPopup.setOutsideTouchable(true);
        headImgPopup.setFocusable(false);
        headImgPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 10, 10);//设置在屏幕底部显示
        selectImageButton = (Button) view.findViewById(R.id.btn_selectimage);
        selectImageButton.setOnClickListener(this);
        takePhotoButton = (Button) view.findViewById(R.id.btn_takephoto);
        takePhotoButton.setOnClickListener(this);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        popupLayout = (RelativeLayout)view.findViewById(R.id.rl_popupwindow);
        popupLayout.setOnClickListener(this);
    }

    /**
     * 上传头像到服务器
     * @param token
     */
    private void uploadHeadImg(String token, String imgBase64, String filename) {
        // Shows the loading indicator before posting; onFinish and onFailure hide it again.
        HeadImgRequestBuilder builder = new HeadImgRequestBuilder();
        RequestParams request = builder.build(token, imgBase64, filename);
        showLoading();
        HttpClient.post(request, new HttpClient.ResponseCallback() {
            // Kept on the callback object and set only when a response includes a "message" key.
            private String message;

            @Override
            public void onSuccess(JSONObject result) {
                // The response is copied into a new JSONObject, and the success flag and
                // data.headImg are read from that copy.
                JSONObject object = new JSONObject(result);
                boolean success = object.getBoolean("success");
                if(object.containsKey("message")) {
                    message = object.getString("message");
                }
                String headImgUrl = object.getJSONObject("data").getString("headImg");
                // On success, other screens receive the new URL through a NickNameBean with state
                // 8, the URL is stored, the popup is closed and this screen finishes.
                if(success) {
                    //eventbus设置更新头像
                    NickNameBean nickNameBean = new NickNameBean();
                    nickNameBean.setState(8);
                    nickNameBean.setHeadImgUrl(headImgUrl);
                    EventBus.getDefault().post(nickNameBean);

                    //更新头像到shareference中去
                    saveHeadImgLocal(headImgUrl);

                    ToastUtil.showToast(context, "头像修改成功");
                    headImgPopup.dismiss();
                    finish();
                } else {
                    // A failed upload shows the server's message when one was sent.
                    if(message != null) {
                        ToastUtil.showToast(context, message);
                    }
                }
            }

            @Override
            public void onFailure(String reason) {
                //reset UI
                hideLoading();
                if(message != null){
                    ToastUtil.showToast(context, message);
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 保存用户头像到本地
     * @param headImgUrl
     */
    private void saveHeadImgLocal(String headImgUrl) {
        // Stored under the same "HeadImg" key that logout clears.
        PreferenceUtil.putString(context, "HeadImg", headImgUrl);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus no longer holds the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
