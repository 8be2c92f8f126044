/*
 * Builds an off-screen share layout for a finance news item and saves its scrollable content as
 * one long image. The constructor inflates the layout and looks up its child views. bindData then
 * fills the header background, title, description and editor line. captureScrollContent draws the
 * whole scroll content into a bitmap and hands it to saveBitmap, which writes the file and asks
 * the media scanner to index it. The layout must be measured and laid out before capture, because
 * capture reads the live view sizes.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.CJNewsExpandableAdapter;
import com.calbedor.bj.zxs.bean.CJNewsBean;
import com.calbedor.bj.zxs.wigdet.AlbumBigImageView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 财经长图分享使用
 */
@Deprecated
public class CjShareView extends View {
    AlbumBigImageView topPicView;//头部图片
    TextView titleView;//标题
    TextView descView;//描述
    TextView editorView;//编辑
    NoScrollExpandableListview listView;//列表
    CJNewsExpandableAdapter adapter;
    ScrollView scrollView;
    TextView styleView;
    private Context context;

    private View topView;



    public CjShareView(Context context) {
        super(context);
        initViews(context);
    }


    private void initViews(Context context) {
        this.context = context;
        // The layout is inflated with a null root, so it lives only in topView; every later lookup
        // and the capture itself go through this hierarchy.
        topView = inflate(context, R.layout.cj_share_top, null);
        scrollView = topView.findViewById(R.id.scrollview);
        styleView=topView.findViewById(R.id.cj_style);
        topPicView = topView.findViewById(R.id.toppic);
        titleView = topView.findViewById(R.id.maintitle);
        descView = topView.findViewById(R.id.desc);
        listView = topView.findViewById(R.id.expandableListView);
        editorView = topView.findViewById(R.id.editor);


    }

    /**
     * Writes to one fixed name in the external cache dir, so each capture replaces the last. Any
     * exception is caught and printed, so a failed save ends silently and no scan broadcast is
     * sent.
     */
    private void saveBitmap(Bitmap b) {
        Bitmap bitmap = b;
        String fileName = "createlongpic.png";
        File path = context.getExternalCacheDir();
        FileOutputStream fos = null;
        try {
            File file = new File(path, fileName);
            fos = new FileOutputStream(file);
            // Quality 90 of 100 for the JPEG encoder.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();

            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int newsStyle;

    public void captureScrollContent() {
        // The height is the sum of the direct children's heights, not the visible viewport. A
        // single child 3000 px tall gives a 3000 px bitmap whatever the ScrollView's own height
        // is.
        int h = 0;
        // 获取ScrollView内容总高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            //子View背景设为白色
            scrollView.getChildAt(i).setBackgroundResource(android.R.color.white);
        }

        // RGB_565 has no alpha, which is why each child was given a white background above. A zero
        // width or total height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);


        Canvas canvas = new Canvas(bitmap);
        // 将ScrollView中的内容画到canvas上同时画到bitmap上
        scrollView.draw(canvas);
        saveBitmap(bitmap);


    }


    public void bindData(CJNewsBean cjNewsBean, String style, int newsStyle) {
        this.newsStyle = newsStyle;
        TextPaint paint = titleView.getPaint();
        paint.setFakeBoldText(true);
        // pubtime must be non-null. Only the text before the first space is used for the parity
        // test.
        String pubtime = cjNewsBean.getPubtime();
        String[] times = pubtime.split(" ");
        // isDouble stays true only when the first token does not end in 0, 2, 4, 6 or 8. For
        // example, a token ending in "7" keeps it true and picks a *_single drawable, while one
        // ending in "4" picks *_double.
        boolean isDouble = true;
        if (times[0].endsWith("0") || times[0].endsWith("2") || times[0].endsWith("4") || times[0].endsWith("6") || times[0].endsWith("8")) {
            isDouble = false;
        }
        // style must be non-null. Any value other than "cjzh" or "cjxwc" falls through to the
        // third branch.
        if (style.equals("cjzh")) {
            if (isDouble) {
                topPicView.setBackgroundResource(R.drawable.cjzh_single);
            } else {
                topPicView.setBackgroundResource(R.drawable.cjzh_double);
            }
            titleView.setText("财经早汇 |" + cjNewsBean.getTitle());
        } else if (style.equals("cjxwc")) {
            if (isDouble) {
                topPicView.setBackgroundResource(R.drawable.cjxwc_single);
            } else {
                topPicView.setBackgroundResource(R.drawable.cjxwc_double);
            }
            titleView.setText("财经下午茶 | " + cjNewsBean.getTitle());
        } else {
            if (isDouble) {
                topPicView.setBackgroundResource(R.drawable.cjwbc_single);
            } else {
                topPicView.setBackgroundResource(R.drawable.cjwbc_double);
            }
            titleView.setText("财经晚班车 | " + cjNewsBean.getTitle());
        }
        // TextUtils.isEmpty is true for both null and "", so either value hides the description
        // view.
        if (TextUtils.isEmpty(cjNewsBean.getNewsJson().getDesc())) {
            descView.setVisibility(GONE);
        } else {
            descView.setVisibility(VISIBLE);
            descView.setText(cjNewsBean.getNewsJson().getDesc());
        }
        editorView.setText("编辑：" + cjNewsBean.getEditorName());
    }


}
