/*
 * A bottom-anchored input dialog for posting a comment through the Changyan SDK. A constructor
 * stores the activity, topic id and refresh listener in static fields, so the latest construction
 * applies to every instance and to the static helpers. showChangeDialog builds a new dialog each
 * time. Its text watcher restyles the send button and trims input over 8 lines or 250 characters.
 * Sending dismisses the dialog, rejects blank text and calls commitComment. On success
 * commitComment shows a toast, calls refreshPriority and clears the field. A keyboard listener
 * records the keyboard height and dismisses the dialog when the keyboard hides.
 */
package com.calbedor.bj.zxs.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brivetix.jingwei.R;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.calbedor.bj.zxs.utils.CustomDialog;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.softKeyBoard.SoftKeyBoardListener;

public class PingLunDialog {
    /**
     * Static, so it is shared by all instances and by setDialogAttributes and softKeyBoardState.
     */
    private static Activity mContext;// 上下文对象
    private static CyanSdk sdk;// 畅言sdk对象
    public CustomDialog dialog;
    /**
     * 屏幕的宽度和高度
     */
    private static int screenWidth, screenHeight, screenKeyBoard_height;
    private static long mTopic_id;
    /**
     * Created when the class initializes, so it is bound to the Looper of the thread that first
     * loads this class.
     */
    private static Handler mControlHandler = new Handler();// 控制对象
    private String newsId;
    private String newsUrl;
    /**
     * Static; the last constructor call decides which listener is refreshed after a successful
     * submit.
     */
    private static PriorityListener listener;

    public PingLunDialog(Activity context, long topic_id, PriorityListener listener2) {
        mContext = context;
        mTopic_id = topic_id;
        WindowManager manager = mContext.getWindowManager();
        Display display = manager.getDefaultDisplay();
        // The screen width is used later as the dialog's content and window width.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        listener = listener2;
    }

    public PingLunDialog(String newsId, String newsUrl, Activity context, long topic_id, PriorityListener listener2) {
        mContext = context;
        mTopic_id = topic_id;
        this.newsId = newsId;
        this.newsUrl = newsUrl;
        WindowManager manager = mContext.getWindowManager();
        Display display = manager.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        listener = listener2;
    }

    /**
     * Reads et_text, so it works only after showChangeDialog has assigned that field. The 100 ms
     * delay lets the dialog finish showing before focus and the keyboard are requested.
     */
    public void popupInputMethodWindow() {
        mControlHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // wait for the dialog init already;
                et_text.requestFocus();
                InputMethodManager imm = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_text, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
    }

    /**
     * Assigned only by showChangeDialog.
     */
    EditText et_text;

    public void showChangeDialog() {
        // A new dialog replaces the field on every call.
        dialog = new CustomDialog(mContext,
                R.style.custom_dialog_style);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View specifiedDialogView = inflater.inflate(
                R.layout.dialog_contact_changegroup,
                null);
        final TextView btn_change = (TextView) specifiedDialogView.findViewById(R.id.btn_change);
        TextView btn_cancel = (TextView) specifiedDialogView.findViewById(R.id.btn_cancel);
        et_text = (EditText) specifiedDialogView.findViewById(R.id.et_text);
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String stt = et_text.getText().toString();
                // Only the exact empty string gives the gray, pinglun_null style. Whitespace-only
                // input gets the active style, even though the send handler rejects it after
                // trimming.
                if ("".equals(stt)) {
                    btn_change.setTextColor(mContext.getResources().getColor(R.color.gray));
                    btn_change.setBackground(mContext.getResources().getDrawable(R.drawable.pinglun_null));
                } else {
                    btn_change.setTextColor(mContext.getResources().getColor(R.color.white));
                    btn_change.setBackground(mContext.getResources().getDrawable(R.drawable.pinglun_full));
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框限制
                int count = et_text.getLineCount();
                int length = et_text.length();
                // setText below re-enters this watcher, so one character is dropped on each pass
                // until both limits hold. For example, pasting 255 characters shrinks the text to
                // 250.
                if (count > 8 || length > 250) {
                    String originText = s.toString(); // 获取输入的内容
                    int cursorPos = et_text.getSelectionStart();// 获取光标的位置
                    String stringAfterDelete;
                    // 如果cursorPos=editable.length()，说明光标在最后输入的位置
                    if (cursorPos == et_text.getSelectionEnd()
                            && cursorPos < originText.length() && cursorPos >= 1) {
                        stringAfterDelete = originText.substring(0, cursorPos - 1)// 删除该位置的字符
                                + originText.substring(cursorPos);
                    } else {
                        // 删除最后输入的字符
                        stringAfterDelete = originText.substring(0,
                                s.length() - 1);
                    }
                    // 重新更新到editText中
                    et_text.setText(stringAfterDelete);
                    // 把光标设定到末尾
                    et_text.setSelection(et_text.getText().length());
                }
            }
        });

        btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the check, so an empty submit closes it and also shows
                // the toast.
                dialog.dismiss();
                // The trimmed text is submitted, while the length limit above counts the untrimmed
                // text.
                String comment = et_text.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    ToastUtil.showToast("提交评论不能为空");
                    return;
                }

                //畅言评论接口
                commitComment(comment, et_text);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel discards the draft so the field is empty the next time this dialog is
                // shown.
                et_text.setText("");
                dialog.dismiss();
            }
        });
        specifiedDialogView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The window is first set to full width and 120 px high; the attributes below then set the
        // width to screenWidth.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 120);
        dialog.addContentView(specifiedDialogView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        wl.x = 0;
        // With bottom gravity, y is the offset from the bottom edge. A recorded keyboard height of
        // 800 gives 799, and the initial 0 gives −1.
        wl.y = screenKeyBoard_height - 1;
        wl.width = screenWidth;
        wl.alpha = 1.0f;

        window.setAttributes(wl);
        dialog.show();
        // A listener is registered on every show. When the keyboard hides, the stored height is
        // reset to 0 and this instance's current dialog is dismissed.
        SoftKeyBoardListener.setListener(mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                screenKeyBoard_height = height;
            }

            @Override
            public void keyBoardHide(int height) {
                screenKeyBoard_height = 0;
                dialog.dismiss();
            }
        });
        // This delayed step repeats popupInputMethodWindow, so the keyboard opens without a
        // separate call.
        mControlHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                et_text.requestFocus();
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_text, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);

    }

    /**
     * 设置Dialog对象的宽和高
     */
    public static void setDialogAttributes(Dialog dialog, boolean isRightTop,
                                           int left, int top) {
        // Any exception, such as one from mContext being unset because no instance was built, is
        // swallowed and the attributes are not applied.
        try {
            // 设置dialog的位置
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (isRightTop) {
                // With right gravity, x is measured from the right edge instead of the left.
                lp.gravity = Gravity.TOP | Gravity.RIGHT;
            } else {
                lp.gravity = Gravity.LEFT | Gravity.TOP;
            }
            lp.x = left;
            lp.y = top;
            // The height is set to the full display height of the stored activity.
            lp.height = mContext.getWindowManager().getDefaultDisplay().getHeight();

            // The flags are replaced outright rather than combined with existing ones. The dim
            // amount of 0 below means the dim flag darkens nothing.
            lp.flags = (WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            lp.alpha = 1.0f; // 透明度
            lp.dimAmount = 0.0f; // 黑暗度
            dialogWindow.setAttributes(lp);
        } catch (Exception e) {
        }
    }

    /**
     * 软键盘是否打开或关闭
     */
    public static void softKeyBoardState(EditText editText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The method returns true when a shown keyboard was hidden by this call; in that case the
        // keyboard is shown again. A closed keyboard stays closed.
        boolean isOpen = imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        if (isOpen) {
            imm.showSoftInput(editText, 0);
        }
    }

    //提交畅言评论
    private void commitComment(String text, EditText et) {

        Log.e("test", "commitComment===" + text);


        sdk = CyanSdk.getInstance(mContext);
        try {
            // Full-width tildes are replaced by ASCII "~" before the text is sent.
            sdk.submitComment(mTopic_id, text.replace("～","~"), 0, null, 0, 43, null,
                    new CyanRequestListener<SubmitResp>() {

                        @Override
                        public void onRequestSucceeded(SubmitResp model) {

                            Toast.makeText(mContext, "评论发送成功，通过审核后即可显示", Toast.LENGTH_SHORT).show();
                            //刷新
                            listener.refreshPriority();
                            et.setText("");
                        }

                        @Override
                        public void onRequestFailed(CyanException e) {
                            Log.e("异常", e.toString());
                            Toast.makeText(mContext, "评论失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            // A synchronous exception from submitComment gives the same toast as a failed request.
            Toast.makeText(mContext, "评论失败", Toast.LENGTH_SHORT).show();
            Log.e("异常", e.toString());
        }
    }

    /**
     * Implemented by the host screen, which is called back after a comment has been submitted
     * successfully.
     */
    public interface PriorityListener {
        void refreshPriority();
    }
}
