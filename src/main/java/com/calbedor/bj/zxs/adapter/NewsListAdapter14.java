/*
 * Renders news beans in two row layouts: a picture row, and a text row used for quick-report
 * ("kb") items and for items without a picture. getItemViewType picks the layout. getView then
 * inflates the matching layout or recovers its holder from the row tag, and fills it in. A tap on
 * any row builds a new XinWenListViewBean from the item and passes it to NewsIntentFactory; topic
 * items ("zt") carry their ztId as the id. The holder fields are adapter state reassigned on each
 * getView call, so they describe only the row being bound.
 */
package com.calbedor.bj.zxs.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.TextSizeHelper;
import com.calbedor.bj.zxs.view.ExpandTextView;

import app.jump.NewsIntentFactory;

import java.util.List;

/**
 * 资讯
 *
 */

public class NewsListAdapter14 extends BaseAdapter {
    Context context;
    List<XinWenListViewBean> items;
    /**
     * View type ids must stay between 0 and getViewTypeCount() - 1, because ListView uses them to
     * index its pools of recycled rows.
     */
    public static final int TYPE_FILE = 0;
    public static final int TYPE_KUAIBAO = 1;
    public static final int TYPE_NO_PIC = 2;
    /**
     * Holders for the row being bound. getView reassigns them before use, and they do not keep
     * track of rows bound earlier.
     */
    FileViewHolder fileHolder;
    KuaibaoViewHolder kuaibaoHolder;
    NoPicViewHolder noPicHolder;
    /**
     * Default text size and line height as CSS pixel strings. getView replaces textSize with the
     * value from TextSizeHelper.
     */
    String textSize = "17px";
    String lineHeight = "27px";
    /**
     * HTML head templates that differ only in body text colour. The strings are built from
     * textSize and lineHeight at the moment the field is initialised.
     */
    String htmlStyleDark = "<html><head> <style type='text/css'>body{line-height:" + lineHeight + ";font-size:" + textSize + ";color:rgb(68,68,68);padding-left: 0px;padding-right: 5px;margin-left:0px;}</style></head>";
    String htmlStyleLight = "<html><head> <style type='text/css'>body{line-height:" + lineHeight + ";font-size:" + textSize + ";color:rgb(173,173,173);padding-left: 0px;padding-right: 5px;margin-left:0px;}</style></head>";
    String htmlStyleGray = "<html><head> <style type='text/css'>body{line-height:" + lineHeight + ";font-size:" + textSize + ";color:rgb(139,139,139);padding-left: 0px;padding-right: 5px;margin-left:0px;}</style></head>";
    String htmlStyleGrayAlt = "<html><head> <style type='text/css'>body{line-height:" + lineHeight + ";font-size:" + textSize + ";color:rgb(139,139,139);padding-left: 0px;padding-right: 5px;margin-left:0px;}</style></head>";

    public NewsListAdapter14(List<XinWenListViewBean> item, Context context) {
        this.items = item;
        this.context = context;
    }

    @Override
    public XinWenListViewBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return. ListView keeps one recycle pool per
        // type, so the convertView it passes in was inflated for the same type as the position.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // "kb" items use the text layout even when they carry a picture. Other items use it when
        // getPicture is null or "", and use the picture row otherwise. For example, classify "sp"
        // with a picture URL gives TYPE_FILE. A null classify throws NullPointerException here.
        if (items.get(position).getClassify().equals("kb")) {
            return TYPE_NO_PIC;
        } else if (TextUtils.isEmpty(items.get(position).getPicture())) {
            return TYPE_NO_PIC;
        } else {
            return TYPE_FILE;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        fileHolder = null;
        kuaibaoHolder = null;
        // The type is computed before the reuse check, so the tag cast in the else branch matches
        // the layout that ListView recycled for this type.
        int type = getItemViewType(position);
        if (convertView == null) {
            // All three holders are created, but only the one matching the type is filled and
            // stored as the tag.
            fileHolder = new FileViewHolder();
            kuaibaoHolder = new KuaibaoViewHolder();
            noPicHolder = new NoPicViewHolder();
            switch (type) {
                case TYPE_FILE:
                    convertView = View.inflate(context, R.layout.file_item, null);
                    fileHolder.picView = (ImageView) convertView.findViewById(R.id.itemPic);
                    fileHolder.titleView = (TextView) convertView.findViewById(R.id.title);
                    fileHolder.dateView = (TextView) convertView.findViewById(R.id.date);
                    fileHolder.layout = (RelativeLayout) convertView.findViewById(R.id.mainlayout);
                    fileHolder.videoLengthView = (TextView) convertView.findViewById(R.id.video_length_small);
                    convertView.setTag(fileHolder);
                    break;
                case TYPE_KUAIBAO:
                    convertView = View.inflate(context, R.layout.kuaibao_vtalklist_item, null);
                    kuaibaoHolder.summaryView = (WebView) convertView.findViewById(R.id.zhibo_list_summary);
                    kuaibaoHolder.playView = (ImageView) convertView.findViewById(R.id.kuaibao_play);
                    kuaibaoHolder.playDefaultView = (ImageView) convertView.findViewById(R.id.kuaibao_play_default);
                    kuaibaoHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.kuaibao_content_layout);

                    kuaibaoHolder.controlLayout = (LinearLayout) convertView.findViewById(R.id.controlLayout);
                    kuaibaoHolder.timeView = (TextView) convertView.findViewById(R.id.kuaibao_time);
                    kuaibaoHolder.contentView = (ExpandTextView) convertView.findViewById(R.id.kb_etv_content);
                    convertView.setTag(kuaibaoHolder);
                    break;
                case TYPE_NO_PIC:
                    convertView = View.inflate(context, R.layout.holder_no_pic, null);
                    noPicHolder.playAudioView = (ImageView) convertView.findViewById(R.id.play_audio_no_pic);
                    noPicHolder.layout = (RelativeLayout) convertView.findViewById(R.id.nopiclayout);
                    noPicHolder.titleView = (TextView) convertView.findViewById(R.id.left_title);
                    noPicHolder.sourceView = (TextView) convertView.findViewById(R.id.left_source);
                    noPicHolder.timeView = (TextView) convertView.findViewById(R.id.left_time);
                    noPicHolder.titleStyleView = (ImageView) convertView.findViewById(R.id.left_titleStyle);
                    noPicHolder.notInterestedView = (ImageView) convertView.findViewById(R.id.left_not_interested);
                    noPicHolder.dislikeView = (ImageView) convertView.findViewById(R.id.left_dislike);
                    noPicHolder.dotView = (ImageView) convertView.findViewById(R.id.singledot);
                    convertView.setTag(noPicHolder);
                    break;
            }
        } else {
            // Recovering the holder by type depends on the recycled view having been inflated for
            // that same type, which the per-type recycle pools provide.
            switch (type) {
                case TYPE_FILE:
                    fileHolder = (FileViewHolder) convertView.getTag();
                    break;
                case TYPE_KUAIBAO:
                    kuaibaoHolder = (KuaibaoViewHolder) convertView.getTag();
                    break;
                case TYPE_NO_PIC:
                    noPicHolder = (NoPicViewHolder) convertView.getTag();
                    break;
            }
        }
        final XinWenListViewBean item = items.get(position);
        // textSize is recomputed from TextSizeHelper on every bind, so a setting changed at
        // runtime reaches the templates below.
        textSize = String.valueOf(new TextSizeHelper().getWordLineSpacing(context));
        // String concatenation captured the old textSize when the fields were initialised, so the
        // templates are rebuilt here to pick up the new value.
        htmlStyleDark = "<html><head> <style type='text/css'>body{line-height:" + lineHeight + ";font-size:" + textSize + ";color:rgb(68,68,68);padding-left: 0px;padding-right: 5px;margin-left:0px;}</style></head>";
        htmlStyleLight = "<html><head> <style type='text/css'>body{line-height:" + lineHeight + ";font-size:" + textSize + ";color:rgb(173,173,173);padding-left: 0px;padding-right: 5px;margin-left:0px;}</style></head>";
        htmlStyleGray = "<html><head> <style type='text/css'>body{line-height:" + lineHeight + ";font-size:" + textSize + ";color:rgb(139,139,139);padding-left: 0px;padding-right: 5px;margin-left:0px;}</style></head>";
        htmlStyleGrayAlt = "<html><head> <style type='text/css'>body{line-height:" + lineHeight + ";font-size:" + textSize + ";color:rgb(139,139,139);padding-left: 0px;padding-right: 5px;margin-left:0px;}</style></head>";
        switch (type) {
            //图片型
            case NewsListAdapter14.TYPE_FILE:
                fileHolder.titleView.setText(item.getTitle());
                // Title and date sizes come from TextSizeHelper on every bind, so recycled rows
                // follow the current setting.
                fileHolder.titleView.setTextSize(new TextSizeHelper().getTextSize18(context));
                // The publication time becomes a relative time or a date through DateTimeUtils.
                String date = DateTimeUtils.getRelativeTimeOrDate(item.getPubtime());
                fileHolder.dateView.setText(date);
                fileHolder.dateView.setTextSize(new TextSizeHelper().getTextSize13(context));
                // The listener captures the final item for this position and replaces any listener
                // left on a recycled row.
                fileHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("test", "newsIntentBean=" + item.toString());
                        // For a topic the opened bean gets ztId as its id. For example, id "12"
                        // with ztId "7" opens with id "7", while the other fields are copied
                        // unchanged.
                        if (item.getClassify().equals("zt"))//判断若是专题，则ztId为id参数
                        {
                            XinWenListViewBean newsIntentBean = new XinWenListViewBean();
                            newsIntentBean.setClassify(item.getClassify());
                            newsIntentBean.setId(item.getZtId());
                            newsIntentBean.setPicture(item.getPicture());
                            newsIntentBean.setTitle(item.getTitle());
                            newsIntentBean.setLong_title(item.getLong_title());
                            newsIntentBean.setContent(item.getContent());
                            newsIntentBean.setSource(item.getSource());
                            newsIntentBean.setPubtime(item.getPubtime());
                            newsIntentBean.setReporterId(item.getReporterId());
                            newsIntentBean.setReporterName(item.getReporterName());
                            newsIntentBean.setReporterImg(item.getReporterImg());
                            newsIntentBean.setReporterType(item.getReporterType());
                            newsIntentBean.setReporterSummary(item.getReporterSummary());
                            newsIntentBean.setVideoShowType(item.getVideoShowType());
                            newsIntentBean.setLink(item.getLink());
                            newsIntentBean.setSharePic(item.getSharePic());
                            newsIntentBean.setZtId(item.getZtId());
                            new NewsIntentFactory().openFromBean(context, newsIntentBean);
                        } else {
                            // Non-topic items keep their own id, and this copy does not set ztId.
                            XinWenListViewBean InfoBean = new XinWenListViewBean();
                            InfoBean.setClassify(item.getClassify());
                            InfoBean.setId(item.getId());
                            InfoBean.setPicture(item.getPicture());
                            InfoBean.setTitle(item.getTitle());
                            InfoBean.setLong_title(item.getLong_title());
                            InfoBean.setContent(item.getContent());
                            InfoBean.setSource(item.getSource());
                            InfoBean.setPubtime(item.getPubtime());
                            InfoBean.setReporterId(item.getReporterId());
                            InfoBean.setReporterName(item.getReporterName());
                            InfoBean.setReporterImg(item.getReporterImg());
                            InfoBean.setReporterType(item.getReporterType());
                            InfoBean.setReporterSummary(item.getReporterSummary());
                            InfoBean.setVideoShowType(item.getVideoShowType());
                            InfoBean.setLink(item.getLink());
                            InfoBean.setSharePic(item.getSharePic());
                            new NewsIntentFactory().openFromBean(context, InfoBean);
                        }
                    }
                });
                // Only video items ("sp") show the length label. It is hidden in the other branch
                // because a recycled row may have shown it.
                if (item.getClassify().equals("sp")) //视频新闻加载时间长度
                {
                    fileHolder.videoLengthView.setVisibility(View.VISIBLE);
                    fileHolder.videoLengthView.setText(item.getVideoLength());
                } else {
                    fileHolder.videoLengthView.setVisibility(View.GONE);
                }
                // Glide center-crops the picture, then applies GlideRoundTransform2, caches the
                // source on disk, and skips the load animation. The theme's placehold_small_attr
                // is used as the placeholder, resolving to 0 if the theme does not set it.
                Glide.with(this.context).load(item.getPicture()).transform(new CenterCrop(this.context), new GlideRoundTransform2(this.context))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate()
                        .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
                        .into(fileHolder.picView);
                break;
            case NewsListAdapter14.TYPE_NO_PIC:
                // Dot, dislike, not-interested and title-style icons are hidden on every bind, so
                // no text row shows them.
                noPicHolder.dotView.setVisibility(View.GONE);
                noPicHolder.titleView.setText(item.getTitle());
                // The same DateTimeUtils formatting as the picture row, so both layouts show time
                // alike.
                String time = DateTimeUtils.getRelativeTimeOrDate(item.getPubtime());
                noPicHolder.timeView.setText(time);
                noPicHolder.dislikeView.setVisibility(View.GONE);
                noPicHolder.notInterestedView.setVisibility(View.GONE);
                noPicHolder.titleStyleView.setVisibility(View.GONE);
                // The click copies the item into a new bean with the item's own id. ztId is not
                // copied on this path.
                noPicHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XinWenListViewBean newsIntentBean = new XinWenListViewBean();
                        newsIntentBean.setClassify(item.getClassify());
                        newsIntentBean.setId(item.getId());
                        newsIntentBean.setTitle(item.getTitle());
                        newsIntentBean.setLong_title(item.getLong_title());
                        newsIntentBean.setContent(item.getContent());
                        newsIntentBean.setSource(item.getSource());
                        newsIntentBean.setPubtime(item.getPubtime());
                        newsIntentBean.setReporterId(item.getReporterId());
                        newsIntentBean.setReporterName(item.getReporterName());
                        newsIntentBean.setReporterImg(item.getReporterImg());
                        newsIntentBean.setReporterType(item.getReporterType());
                        newsIntentBean.setReporterSummary(item.getReporterSummary());
                        newsIntentBean.setVideoShowType(item.getVideoShowType());
                        newsIntentBean.setLink(item.getLink());
                        newsIntentBean.setSharePic(item.getSharePic());
                        // "kb" items open with an empty picture, even though they may carry one.
                        // Other items pass their picture through.
                        if (item.getClassify().equals("kb"))
                            newsIntentBean.setPicture("");
                        else
                            newsIntentBean.setPicture(item.getPicture());
                        new NewsIntentFactory().openFromBean(context, newsIntentBean);
                    }
                });
                // The audio icon and source label are hidden on every bind, so this row shows only
                // the title and the time.
                noPicHolder.playAudioView.setVisibility(View.GONE);
                noPicHolder.sourceView.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    /**
     * Child views for the kuaibao_vtalklist_item layout, looked up when a row of TYPE_KUAIBAO is
     * inflated.
     */
    class KuaibaoViewHolder {
        ExpandTextView contentView;
        TextView timeView;
        WebView summaryView;
        ImageView playView;
        ImageView playDefaultView;
        RelativeLayout contentLayout;
        LinearLayout controlLayout;
    }


    /**
     * Child views of a picture row, including the video length label shown for "sp" items.
     */
    class FileViewHolder {
        ImageView picView;
        TextView titleView;
        TextView dateView;
        RelativeLayout layout;
        TextView videoLengthView;
    }

    /**
     * Child views of a text row; getView fills the title and time and hides the rest.
     */
    class NoPicViewHolder {
        public TextView titleView;
        public TextView sourceView;
        public TextView timeView;
        public ImageView playAudioView;
        public ImageView titleStyleView;
        public RelativeLayout layout;
        public ImageView dislikeView;
        public ImageView notInterestedView;
        public ImageView dotView;
    }
}
