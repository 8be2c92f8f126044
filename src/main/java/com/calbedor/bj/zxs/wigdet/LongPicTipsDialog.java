/*
 * Asks whether to save a long image locally or continue sharing, showing caller-supplied tips text
 * in dialog_longpic_tips with the title hidden. setListener and setTipsText return this so they
 * can be chained before show. The dialog is built once, on the first show with non-empty tips, and
 * reused afterwards.
 */
package com.calbedor.bj.zxs.wigdet;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brivetix.jingwei.R;

public class LongPicTipsDialog {
    AlertDialog dialog;
    public interface TipsListener {
        // 按钮回调：share 为 false 表示下载至本地
        // share 为 true 表示继续分享
        void onAction(AlertDialog dialog, boolean share);
    }
    TipsListener listener;
    String tipsText="";
    Context context;
    public LongPicTipsDialog(Context context) {
        this.context = context;
    }

    public LongPicTipsDialog setListener(final TipsListener listener) {
        this.listener = listener;
        return this;
    }
    public LongPicTipsDialog setTipsText(String tips){
        this.tipsText=tips;
        return this;
    }
    public void show() {
        // With empty tips and no dialog yet, show does nothing. Tips set after the first build are
        // not applied, because the content view is filled only here.
        if (dialog == null && !TextUtils.isEmpty(tipsText)) {
            dialog = new AlertDialog.Builder(context,R.style.Theme_AppCompat_Dialog).create();
            // Unlike the logout dialog, this one can be closed with back or an outside tap.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.dialog_longpic_tips);
            TextView contentView = window.findViewById(R.id.content);

            TextView tvTitle = window.findViewById(R.id.title);
            //标题不要
            tvTitle.setVisibility(View.GONE);
            // The view with id confirm carries the download label and reports false; the view with
            // id disagree carries the continue-share label and reports true.
            TextView cancelView = window.findViewById(R.id.confirm);
            TextView confirmView = window.findViewById(R.id.disagree);
            cancelView.setText("下载至本地");
            confirmView.setText("继续分享");
            contentView.setText(tipsText);

            // Neither handler dismisses the dialog; the listener receives it and can do so.
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        //下载
                        listener.onAction(dialog, false);
                    }
                }
            });
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分享一下
                    if (listener != null) {
                        listener.onAction(dialog, true);
                    }
                }
            });
        }
        if (dialog != null) {
            dialog.show();
        }
    }

}
