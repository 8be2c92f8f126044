package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.AlbumActivity;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.VTalkLatest;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.event.AlbumOrderChange;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.TextSizeHelper;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.ExpandTextView;

import app.jump.NewsIntentFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VTalkListAdapter extends BaseAdapter {
    List<VTalkLatest> items;
    ListView listView;
    ViewHolder holder;
    Context context;
    AlbumStoreDao albumStore;
    String fontSizeValue = "17px", lineHeightValue = "27px";
    String htmlTextDark = "<html><head> <style type='text/css'>body{line-height:" + lineHeightValue + ";font-size:" + fontSizeValue +
            ";color:rgb(68,68,68);padding-left: 0px;padding-right: 5px;margin-left:0px;}</style></head>";
    String htmlTextLight = "<html><head> <style type='text/css'>body{line-height:" + lineHeightValue + ";font-size:" + fontSizeValue +
            ";color:rgb(173,173,173);padding-left: 0px;padding-right: 5px;margin-left:0px;}</style></head>";
    String htmlTextMid = "<html><head> <style type='text/css'>body{line-height:" + lineHeightValue + ";font-size:" + fontSizeValue +
            ";color:rgb(139,139,139);padding-left: 0px;padding-right: 5px;margin-left:0px;}</style></head>";
    String htmlTextMidAlt = "<html><head> <style type='text/css'>body{line-height:" + lineHeightValue + ";font-size:" + fontSizeValue +
            ";color:rgb(139,139,139);padding-left: 0px;padding-right: 5px;margin-left:0px;}</style></head>";

    //评论
    public static final int TYPE_COMMENT_SPECIAL = 1;
    public static final int TYPE_COMMENT_PLAIN = 0;
    public static final int TYPE_KUAIBAO = 2;
    public static final int TYPE_KUAIBAO_ALBUM = 3;
    public static final int TYPE_NO_PIC = 4;

    public VTalkListAdapter(Context context, List<VTalkLatest> items, ListView listView) {
        this.context = context;
        this.listView = listView;
        this.items = items;
        this.albumStore = new AlbumStoreDao(context);
    }

    /**
     * 刷新一行的Item
     */
    public void refreshItem(ListView listview, int index) {
        int fvisible = listview.getFirstVisiblePosition();
        int lvisible = listview.getLastVisiblePosition();
        if (index < fvisible || index > lvisible)
            return;
        getView(index, listview.getChildAt(index - fvisible), listview);
    }

    /**
     * 跟新数据
     */
    public void updateData(List<VTalkLatest> data) {
        this.items = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position).getClassify().equals("kb")) {
            if (items.get(position).getAlbum() != null && !TextUtils.isEmpty(items.get(position).getAlbum().getTitle()))
                return TYPE_KUAIBAO_ALBUM;
            return TYPE_KUAIBAO;
        } else {
            if (TextUtils.isEmpty(items.get(position).getPicture()))
                return TYPE_NO_PIC;
            if (TextUtils.isEmpty(items.get(position).getSpecial()))
                return TYPE_COMMENT_PLAIN;
        }
        return TYPE_COMMENT_SPECIAL;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = null;
        int type = getItemViewType(position);
        View view = convertView;
        if (view == null) {
            //实例化Holder
            holder = new ViewHolder();
            switch (type) {
                case TYPE_COMMENT_PLAIN:
                    view = View.inflate(context, R.layout.vtalkcommentitemnospecial, null);
                    holder.h = view.findViewById(R.id.otherListLine);
                    holder.c = (ImageView) view.findViewById(R.id.itemPic);
                    holder.d = (TextView) view.findViewById(R.id.itemContent);
                    holder.e = (TextView) view.findViewById(R.id.itemTime);
                    holder.a = (LinearLayout) view.findViewById(R.id.newsItem_children);
                    holder.m = (TextView) view.findViewById(R.id.video_length_small);
                    break;
                case TYPE_COMMENT_SPECIAL:
                    view = View.inflate(context, R.layout.vtalkcommentitem, null);
                    holder.l = (TextView) view.findViewById(R.id.special_title);
                    holder.c = (ImageView) view.findViewById(R.id.itemPic);
                    holder.d = (TextView) view.findViewById(R.id.itemContent);
                    holder.e = (TextView) view.findViewById(R.id.itemTime);
                    holder.a = (LinearLayout) view.findViewById(R.id.newsItem_children);
                    holder.n = (TextView) view.findViewById(R.id.video_length);
                    holder.i = (ImageView) view.findViewById(R.id.subscribeAlbum);
                    holder.h = view.findViewById(R.id.otherListLine);
                    holder.f = (TextView) view.findViewById(R.id.update);
                    break;
                case TYPE_KUAIBAO:
                    view = View.inflate(context, R.layout.kuaibao_vtalklist_item, null);
                    holder.q = (WebView) view.findViewById(R.id.zhibo_list_summary);
                    holder.j = (ImageView) view.findViewById(R.id.kuaibao_play);
                    holder.k = (ImageView) view.findViewById(R.id.kuaibao_play_default);
                    holder.o = (RelativeLayout) view.findViewById(R.id.kuaibao_content_layout);
                    holder.b = (LinearLayout) view.findViewById(R.id.controlLayout);
                    holder.g = (TextView) view.findViewById(R.id.kuaibao_time);
                    holder.p = (ExpandTextView) view.findViewById(R.id.kb_etv_content);
                    break;
                case TYPE_KUAIBAO_ALBUM:
                    view = View.inflate(context, R.layout.kuaibao_vtalklist_item_has_album, null);
                    holder.l = (TextView) view.findViewById(R.id.special_title);
                    holder.q = (WebView) view.findViewById(R.id.zhibo_list_summary);
                    holder.j = (ImageView) view.findViewById(R.id.kuaibao_play);
                    holder.k = (ImageView) view.findViewById(R.id.kuaibao_play_default);
                    holder.o = (RelativeLayout) view.findViewById(R.id.kuaibao_content_layout);
                    holder.b = (LinearLayout) view.findViewById(R.id.controlLayout);
                    holder.g = (TextView) view.findViewById(R.id.kuaibao_time);
                    holder.p = (ExpandTextView) view.findViewById(R.id.kb_etv_content);
                    holder.i = (ImageView) view.findViewById(R.id.subscribeAlbum);
                    holder.h = view.findViewById(R.id.otherListLine);
                    holder.f = (TextView) view.findViewById(R.id.update);
                    break;
                case TYPE_NO_PIC:
                    view = View.inflate(context, R.layout.vtalk_nopic, null);
                    holder.y = (ImageView) view.findViewById(R.id.play_audio_no_pic);
                    holder.x = (RelativeLayout) view.findViewById(R.id.nopiclayout);
                    holder.r = (TextView) view.findViewById(R.id.left_title);
                    holder.s = (TextView) view.findViewById(R.id.left_source);
                    holder.t = (TextView) view.findViewById(R.id.left_time);
                    holder.u = (ImageView) view.findViewById(R.id.left_titleStyle);
                    holder.v = (ImageView) view.findViewById(R.id.left_not_interested);
                    holder.w = (ImageView) view.findViewById(R.id.left_dislike);
                    holder.z = (ImageView) view.findViewById(R.id.singledot);
                    holder.A = (RelativeLayout) view.findViewById(R.id.top_layout);
                    holder.l = (TextView) view.findViewById(R.id.special_title);
                    holder.f = (TextView) view.findViewById(R.id.update);
                    holder.i = (ImageView) view.findViewById(R.id.subscribeAlbum);
                    break;
                default:
                    break;
            }
            view.setTag(holder);//使用setTag()进行设置，全局使用
        } else {
            holder = (ViewHolder) view.getTag();//就使用getTag()获取即可
        }
        final VTalkLatest newsBean = items.get(position);

        fontSizeValue = String.valueOf(new TextSizeHelper().getWordLineSpacing(context));
        htmlTextDark = "<html><head> <style type='text/css'>body{line-height:" + lineHeightValue + ";font-size:" + fontSizeValue +
                ";color:rgb(68,68,68);padding-left: 0px;padding-right: 5px;margin-left:0px;}</style></head>";
        htmlTextLight = "<html><head> <style type='text/css'>body{line-height:" + lineHeightValue + ";font-size:" + fontSizeValue +
                ";color:rgb(173,173,173);padding-left: 0px;padding-right: 5px;margin-left:0px;}</style></head>";
        htmlTextMid = "<html><head> <style type='text/css'>body{line-height:" + lineHeightValue + ";font-size:" + fontSizeValue +
                ";color:rgb(139,139,139);padding-left: 0px;padding-right: 5px;margin-left:0px;}</style></head>";
        htmlTextMidAlt = "<html><head> <style type='text/css'>body{line-height:" + lineHeightValue + ";font-size:" + fontSizeValue +
                ";color:rgb(139,139,139);padding-left: 0px;padding-right: 5px;margin-left:0px;}</style></head>";

        switch (type) {
            case TYPE_COMMENT_PLAIN:
                holder.a.setBackgroundColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getColor(0, 0));
                holder.d.setText(newsBean.getTitle());
                holder.d.setTextSize(new TextSizeHelper().getTextSize16(context));
                String ptime = DateTimeUtils.getRelativeTime(newsBean.getPubtime());
                if (!TextUtils.isEmpty(newsBean.getSpecial())) {
                    holder.e.setText(ptime + " | " + newsBean.getSpecial());
                } else {
                    holder.e.setText(ptime);
                }

                holder.e.setTextSize(new TextSizeHelper().getTextSize13(context));
                Glide.with(context)
                        .load(newsBean.getPicture())
                        .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0))
                        .into(holder.c);
                holder.e.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(newsBean.getVideo())) {
                    holder.m.setVisibility(View.VISIBLE);
                    holder.m.setText(newsBean.getVideoLength());
                } else {
                    holder.m.setVisibility(View.GONE);
                }
                holder.a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (newsBean.getClassify().equals("zt")) {
                            //专题
                            XinWenListViewBean currentNews = new XinWenListViewBean();
                            currentNews.setClassify(newsBean.getClassify());
                            currentNews.setId(newsBean.getZtId());
                            currentNews.setPicture(newsBean.getPicture());
                            currentNews.setTitle(newsBean.getTitle());
                            currentNews.setLong_title(newsBean.getLong_title());
                            currentNews.setContent(newsBean.getContent());
                            currentNews.setSource(newsBean.getSource());
                            currentNews.setPubtime(newsBean.getPubtime());
                            currentNews.setReporterId(newsBean.getReporterId());
                            currentNews.setReporterName(newsBean.getReporterName());
                            currentNews.setReporterImg(newsBean.getReporterImg());
                            currentNews.setReporterType(newsBean.getReporterType());
                            currentNews.setReporterSummary(newsBean.getReporterSummary());
                            currentNews.setVideo(newsBean.getVideo());
                            currentNews.setVideoShowType(newsBean.getVideoShowType());
                            currentNews.setLink(newsBean.getLink());
                            currentNews.setSharePic(newsBean.getSharePic());
                            currentNews.setZtId(newsBean.getZtId());
                            new NewsIntentFactory().openFromBean(context, currentNews);
                        } else {
                            XinWenListViewBean currentNews = new XinWenListViewBean();
                            currentNews.setClassify(newsBean.getClassify());
                            currentNews.setId(newsBean.getId());
                            currentNews.setPicture(newsBean.getPicture());
                            currentNews.setTitle(newsBean.getTitle());
                            currentNews.setLong_title(newsBean.getLong_title());
                            currentNews.setContent(newsBean.getContent());
                            currentNews.setSource(newsBean.getSource());
                            currentNews.setPubtime(newsBean.getPubtime());
                            currentNews.setReporterId(newsBean.getReporterId());
                            currentNews.setReporterName(newsBean.getReporterName());
                            currentNews.setReporterImg(newsBean.getReporterImg());
                            currentNews.setReporterType(newsBean.getReporterType());
                            currentNews.setReporterSummary(newsBean.getReporterSummary());
                            currentNews.setVideo(newsBean.getVideo());
                            currentNews.setVideoShowType(newsBean.getVideoShowType());
                            currentNews.setLink(newsBean.getLink());
                            currentNews.setSharePic(newsBean.getSharePic());
                            new NewsIntentFactory().openFromBean(context, currentNews);
                        }
                    }
                });
                break;
            case TYPE_COMMENT_SPECIAL:
                holder.a.setBackgroundColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getColor(0, 0));
                holder.d.setText(newsBean.getTitle());
                holder.d.setTextSize(new TextSizeHelper().getTextSize16(context));
                holder.f.setTextSize(new TextSizeHelper().getTextSize13(context));
                holder.l.setTextSize(new TextSizeHelper().getTextSize13(context));
                holder.l.setText(newsBean.getSpecial());
                holder.l.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AlbumActivity.class);
                        intent.putExtra("albumid", newsBean.getAlbum().getId());
                        context.startActivity(intent);
                    }
                });
                holder.f.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AlbumActivity.class);
                        intent.putExtra("albumid", newsBean.getAlbum().getId());
                        context.startActivity(intent);
                    }
                });
                ptime = DateTimeUtils.getRelativeTime(newsBean.getPubtime());
                holder.e.setTextSize(new TextSizeHelper().getTextSize13(context));
                holder.e.setText(ptime);
                if (albumStore.queryList("id=?", new String[]{items.get(position).getAlbum().getId()}).size() > 0) {
                    holder.i.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_false}).getDrawable(0));
                } else {
                    holder.i.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_true}).getDrawable(0));
                }
                holder.i.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (albumStore.queryList("id=?", new String[]{items.get(position).getAlbum().getId()}).size() > 0) {
                            albumStore.delete("id=?", new String[]{items.get(position).getAlbum().getId()});
                            ToastUtil.showToast(context, "已取消");
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new AlbumOrderChange(items.get(position).getAlbum().getId()));
                        } else {
                            VTalkLatest pxdbtNews = items.get(position);

                            Zhuanlan album = pxdbtNews.getAlbum();
                            Zhuanlan zhuanlan = new Zhuanlan("", album.getId(), album.getTitle(), pxdbtNews.getLong_title(), album.getShort_content(),
                                    album.getImg_vertical(), album.getImg_horizontal(), album.getShareUrl(), album.getZjType());
                            albumStore.save(zhuanlan);
                            notifyDataSetChanged();
                            ToastUtil.showToast(context, "订阅成功");
                            EventBus.getDefault().post(new AlbumOrderChange(items.get(position).getId()));
                        }
                    }
                });
                Glide.with(context)
                        .load(newsBean.getPicture())
                        .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0))
                        .into(holder.c);
                holder.e.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(newsBean.getVideo())) {
                    holder.n.setVisibility(View.VISIBLE);
                    holder.n.setText(newsBean.getVideoLength());
                } else {
                    holder.n.setVisibility(View.GONE);
                }
                holder.a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (newsBean.getClassify().equals("zt")) {
                            //专题
                            XinWenListViewBean currentNews = new XinWenListViewBean();
                            currentNews.setClassify(newsBean.getClassify());
                            currentNews.setId(newsBean.getZtId());
                            currentNews.setPicture(newsBean.getPicture());
                            currentNews.setTitle(newsBean.getTitle());
                            currentNews.setLong_title(newsBean.getLong_title());
                            currentNews.setContent(newsBean.getContent());
                            currentNews.setSource(newsBean.getSource());
                            currentNews.setPubtime(newsBean.getPubtime());
                            currentNews.setReporterId(newsBean.getReporterId());
                            currentNews.setReporterName(newsBean.getReporterName());
                            currentNews.setReporterImg(newsBean.getReporterImg());
                            currentNews.setReporterType(newsBean.getReporterType());
                            currentNews.setReporterSummary(newsBean.getReporterSummary());
                            currentNews.setVideo(newsBean.getVideo());
                            currentNews.setVideoShowType(newsBean.getVideoShowType());
                            currentNews.setLink(newsBean.getLink());
                            currentNews.setSharePic(newsBean.getSharePic());
                            currentNews.setZtId(newsBean.getZtId());
                            new NewsIntentFactory().openFromBean(context, currentNews);
                        } else {
                            XinWenListViewBean currentNews = new XinWenListViewBean();
                            currentNews.setClassify(newsBean.getClassify());
                            currentNews.setId(newsBean.getId());
                            currentNews.setPicture(newsBean.getPicture());
                            currentNews.setTitle(newsBean.getTitle());
                            currentNews.setLong_title(newsBean.getLong_title());
                            currentNews.setContent(newsBean.getContent());
                            currentNews.setSource(newsBean.getSource());
                            currentNews.setPubtime(newsBean.getPubtime());
                            currentNews.setReporterId(newsBean.getReporterId());
                            currentNews.setReporterName(newsBean.getReporterName());
                            currentNews.setReporterImg(newsBean.getReporterImg());
                            currentNews.setReporterType(newsBean.getReporterType());
                            currentNews.setReporterSummary(newsBean.getReporterSummary());
                            currentNews.setVideo(newsBean.getVideo());
                            currentNews.setVideoShowType(newsBean.getVideoShowType());
                            currentNews.setLink(newsBean.getLink());
                            currentNews.setSharePic(newsBean.getSharePic());
                            new NewsIntentFactory().openFromBean(context, currentNews);
                        }
                    }
                });
                break;
            case TYPE_KUAIBAO:
                holder.o.setVisibility(View.VISIBLE);
                holder.j.setVisibility(View.GONE);
                holder.k.setVisibility(View.GONE);
                holder.b.setVisibility(View.GONE);
                holder.g.setText(DateTimeUtils.getRelativeTime(newsBean.getPubtime()));
                holder.g.setTextSize(new TextSizeHelper().getTextSize13(context));
                holder.q.setBackgroundColor(0); // 设置背景色
                holder.q.setVerticalScrollBarEnabled(false);
                holder.q.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                // 设置WebView能够执行javascript脚本
                holder.q.getSettings().setJavaScriptEnabled(true);
                holder.q.addJavascriptInterface(new ArticleClickBridge(), "clicklistener");
                holder.q.setWebViewClient(new NewsWebClient(VTalkListAdapter.this, position));
                if (newsBean.isLoad()) {//如果高度已经测量
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(newsBean.getTextW(), newsBean.getTextH());
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.kuaibao_time);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.kuaibao_time);
                    layoutParams.setMargins(0, -1, 0, 0);
                    holder.q.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.kuaibao_time);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.kuaibao_time);
                    layoutParams.setMargins(0, -1, 0, 0);
                    holder.q.setLayoutParams(layoutParams);
                }
                String content;
                if (TextUtils.isEmpty(newsBean.getTitle())) {
                    content = newsBean.getContent();
                } else {
                    content = newsBean.getTitle();
                }
                if (("," + AppApplication.userName).contains("," + newsBean.getId() + ",")) {//已阅读
                    Log.i("test", "reload 1");
                    Log.i("test", "reload 2");
                    if (AppApplication.getInstance().isLoggedIn())
                        holder.q.loadData(htmlTextMidAlt + "<div style='overflow:hidden;text-overflow:ellipsis;display:-webkit-box;-webkit-line-clamp:3;-webkit-box-orient:vertical;' " +
                                "id='maintext'>" + content + "</div>", "text/html; charset=UTF-8", null);
                    else holder.q.loadData(htmlTextMid + "<div style='overflow:hidden;text-overflow:ellipsis;display:-webkit-box;-webkit-line-clamp:3;-webkit-box-orient:vertical;' " +
                            "id='maintext'>" + content + "</div>", "text/html; charset=UTF-8", null);
                } else {
                    Log.i("test", "reload 3");
                    Log.i("test", "reload 4");
                    if (AppApplication.getInstance().isLoggedIn())
                        holder.q.loadData(htmlTextLight + "<div style='overflow:hidden;text-overflow:ellipsis;display:-webkit-box;-webkit-line-clamp:3;-webkit-box-orient:vertical;' " +
                                "id='maintext'>" + content + "</div>", "text/html; charset=UTF-8", null);
                    else
                        holder.q.loadData(htmlTextDark + "<div style='overflow:hidden;text-overflow:ellipsis;display:-webkit-box;-webkit-line-clamp:3;-webkit-box-orient:vertical;' " +
                                "id='maintext'>" + content + "</div>", "text/html; charset=UTF-8", null);
                }
                holder.p.hideImages();
                break;
            case TYPE_KUAIBAO_ALBUM:
                holder.o.setVisibility(View.VISIBLE);
                holder.j.setVisibility(View.GONE);
                holder.k.setVisibility(View.GONE);
                holder.b.setVisibility(View.GONE);
                holder.g.setText(DateTimeUtils.getRelativeTime(newsBean.getPubtime()));
                holder.g.setTextSize(new TextSizeHelper().getTextSize13(context));
                holder.q.setBackgroundColor(0); // 设置背景色
                holder.q.setVerticalScrollBarEnabled(false);
                holder.q.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                // 设置WebView能够执行javascript脚本
                holder.q.getSettings().setJavaScriptEnabled(true);
                holder.q.addJavascriptInterface(new ArticleClickBridge(), "clicklistener");
                holder.q.setWebViewClient(new KuaibaoWebClient(VTalkListAdapter.this, position));
                if (newsBean.isLoad()) {//如果高度已经测量
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(newsBean.getTextW(), newsBean.getTextH());
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.kuaibao_time);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.kuaibao_time);
                    layoutParams.setMargins(0, -1, 0, 0);
                    holder.q.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.kuaibao_time);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.kuaibao_time);
                    layoutParams.setMargins(0, -1, 0, 0);
                    holder.q.setLayoutParams(layoutParams);
                }

                if (TextUtils.isEmpty(newsBean.getTitle())) {
                    content = newsBean.getContent();
                } else {
                    content = newsBean.getTitle();
                }
                if (("," + AppApplication.userName).contains("," + newsBean.getId() + ",")) {//已阅读
                    if (AppApplication.getInstance().isLoggedIn())
                        holder.q.loadData(htmlTextMidAlt + "<div style='overflow:hidden;text-overflow:ellipsis;display:-webkit-box;-webkit-line-clamp:3;-webkit-box-orient:vertical;' " +
                                "id='maintext'>" + content + "</div>", "text/html; charset=UTF-8", null);
                    else holder.q.loadData(htmlTextMid + "<div style='overflow:hidden;text-overflow:ellipsis;display:-webkit-box;-webkit-line-clamp:3;-webkit-box-orient:vertical;' " +
                            "id='maintext'>" + content + "</div>", "text/html; charset=UTF-8", null);
                } else {
                    if (AppApplication.getInstance().isLoggedIn())
                        holder.q.loadData(htmlTextLight + "<div style='overflow:hidden;text-overflow:ellipsis;display:-webkit-box;-webkit-line-clamp:3;-webkit-box-orient:vertical;' " +
                                "id='maintext'>" + content + "</div>", "text/html; charset=UTF-8", null);
                    else
                        holder.q.loadData(htmlTextDark + "<div style='overflow:hidden;text-overflow:ellipsis;display:-webkit-box;-webkit-line-clamp:3;-webkit-box-orient:vertical;' " +
                                "id='maintext'>" + content + "</div>", "text/html; charset=UTF-8", null);
                }
                holder.p.hideImages();
                if (albumStore.queryList("id=?", new String[]{items.get(position).getAlbum().getId()}).size() > 0) {
                    holder.i.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_false}).getDrawable(0));
                } else {
                    holder.i.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_true}).getDrawable(0));
                }
                holder.i.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (albumStore.queryList("id=?", new String[]{items.get(position).getAlbum().getId()}).size() > 0) {
                            albumStore.delete("id=?", new String[]{items.get(position).getAlbum().getId()});
                            ToastUtil.showToast(context, "已取消");
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new AlbumOrderChange(items.get(position).getAlbum().getId()));
                        } else {
                            VTalkLatest pxdbtNews = items.get(position);

                            Zhuanlan album = pxdbtNews.getAlbum();
                            Zhuanlan zhuanlan = new Zhuanlan("", album.getId(), album.getTitle(), pxdbtNews.getLong_title(), album.getShort_content(),
                                    album.getImg_vertical(), album.getImg_horizontal(), album.getShareUrl(), album.getZjType());
                            albumStore.save(zhuanlan);
                            notifyDataSetChanged();
                            ToastUtil.showToast(context, "订阅成功");
                            EventBus.getDefault().post(new AlbumOrderChange(items.get(position).getId()));
                        }
                    }
                });
                holder.f.setTextSize(new TextSizeHelper().getTextSize13(context));
                holder.l.setTextSize(new TextSizeHelper().getTextSize13(context));
                holder.l.setText(newsBean.getSpecial());
                holder.l.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AlbumActivity.class);
                        intent.putExtra("albumid", newsBean.getAlbum().getId());
                        context.startActivity(intent);
                    }
                });
                holder.f.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AlbumActivity.class);
                        intent.putExtra("albumid", newsBean.getAlbum().getId());
                        context.startActivity(intent);
                    }
                });
                break;
            case TYPE_NO_PIC:
                if (!TextUtils.isEmpty(newsBean.getSpecial())) {
                    holder.A.setVisibility(View.VISIBLE);
                    if (albumStore.queryList("id=?", new String[]{items.get(position).getAlbum().getId()}).size() > 0) {
                        holder.i.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_false}).getDrawable(0));
                    } else {
                        holder.i.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_true}).getDrawable(0));
                    }
                    holder.i.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (albumStore.queryList("id=?", new String[]{items.get(position).getAlbum().getId()}).size() > 0) {
                                albumStore.delete("id=?", new String[]{items.get(position).getAlbum().getId()});
                                ToastUtil.showToast(context, "已取消");
                                notifyDataSetChanged();
                                EventBus.getDefault().post(new AlbumOrderChange(items.get(position).getAlbum().getId()));
                            } else {
                                VTalkLatest pxdbtNews = items.get(position);
                                Zhuanlan album = pxdbtNews.getAlbum();
                                Zhuanlan zhuanlan = new Zhuanlan("", album.getId(), album.getTitle(), pxdbtNews.getLong_title(), album.getShort_content(),
                                        album.getImg_vertical(), album.getImg_horizontal(), album.getShareUrl(), album.getZjType());
                                albumStore.save(zhuanlan);
                                notifyDataSetChanged();
                                ToastUtil.showToast(context, "订阅成功");
                                EventBus.getDefault().post(new AlbumOrderChange(items.get(position).getId()));
                            }
                        }
                    });
                    holder.f.setTextSize(new TextSizeHelper().getTextSize13(context));
                    holder.l.setText(newsBean.getSpecial());
                    holder.l.setTextSize(new TextSizeHelper().getTextSize13(context));
                    holder.l.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, AlbumActivity.class);
                            intent.putExtra("albumid", newsBean.getAlbum().getId());
                            context.startActivity(intent);
                        }
                    });
                    holder.f.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, AlbumActivity.class);
                            intent.putExtra("albumid", newsBean.getAlbum().getId());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    holder.A.setVisibility(View.GONE);
                }
                holder.r.setText(newsBean.getTitle());
                holder.r.setTextSize(new TextSizeHelper().getTextSize16(context));
                ptime = DateTimeUtils.getRelativeTime(newsBean.getPubtime());
                holder.t.setText(ptime);
                holder.t.setTextSize(new TextSizeHelper().getTextSize13(context));
                holder.w.setVisibility(View.GONE);
                holder.v.setVisibility(View.GONE);
                holder.u.setVisibility(View.GONE);
                holder.x.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (newsBean.getClassify().equals("zt")) {
                            //专题
                            XinWenListViewBean currentNews = new XinWenListViewBean();
                            currentNews.setClassify(newsBean.getClassify());
                            currentNews.setId(newsBean.getZtId());
                            currentNews.setPicture(newsBean.getPicture());
                            currentNews.setTitle(newsBean.getTitle());
                            currentNews.setLong_title(newsBean.getLong_title());
                            currentNews.setContent(newsBean.getContent());
                            currentNews.setSource(newsBean.getSource());
                            currentNews.setPubtime(newsBean.getPubtime());
                            currentNews.setReporterId(newsBean.getReporterId());
                            currentNews.setReporterName(newsBean.getReporterName());
                            currentNews.setReporterImg(newsBean.getReporterImg());
                            currentNews.setReporterType(newsBean.getReporterType());
                            currentNews.setReporterSummary(newsBean.getReporterSummary());
                            currentNews.setVideo(newsBean.getVideo());
                            currentNews.setVideoShowType(newsBean.getVideoShowType());
                            currentNews.setLink(newsBean.getLink());
                            currentNews.setSharePic(newsBean.getSharePic());
                            currentNews.setZtId(newsBean.getZtId());
                            new NewsIntentFactory().openFromBean(context, currentNews);
                        } else {
                            XinWenListViewBean currentNews = new XinWenListViewBean();
                            currentNews.setClassify(newsBean.getClassify());
                            currentNews.setId(newsBean.getId());
                            currentNews.setPicture(newsBean.getPicture());
                            currentNews.setTitle(newsBean.getTitle());
                            currentNews.setLong_title(newsBean.getLong_title());
                            currentNews.setContent(newsBean.getContent());
                            currentNews.setSource(newsBean.getSource());
                            currentNews.setPubtime(newsBean.getPubtime());
                            currentNews.setReporterId(newsBean.getReporterId());
                            currentNews.setReporterName(newsBean.getReporterName());
                            currentNews.setReporterImg(newsBean.getReporterImg());
                            currentNews.setReporterType(newsBean.getReporterType());
                            currentNews.setReporterSummary(newsBean.getReporterSummary());
                            currentNews.setVideo(newsBean.getVideo());
                            currentNews.setVideoShowType(newsBean.getVideoShowType());
                            currentNews.setLink(newsBean.getLink());
                            currentNews.setSharePic(newsBean.getSharePic());
                            new NewsIntentFactory().openFromBean(context, currentNews);
                        }
                    }
                });
                holder.y.setVisibility(View.GONE);
                holder.y.setVisibility(View.GONE);
                holder.s.setVisibility(View.GONE);
                break;
        }

        return view;
    }

    static class ViewHolder {
        LinearLayout a;
        LinearLayout b;
        ImageView c;
        TextView d;
        TextView e;
        TextView f;
        TextView g;
        View h;
        ImageView i;
        ImageView j;
        ImageView k;
        TextView l, m, n;
        RelativeLayout o;
        ExpandTextView p;
        WebView q;
        public TextView r;
        public TextView s;
        public TextView t;
        public ImageView u;
        public ImageView v;
        public ImageView w;
        public RelativeLayout x;
        public ImageView y;
        public ImageView z;
        RelativeLayout A;

    }

    public class ArticleClickBridge {

        @JavascriptInterface
        public void goActivity(int position) {
            Log.i("test", "goActivity--------------------------------------------");
            VTalkLatest newsBean = items.get(position);
            Intent intent = new Intent(context, KuaiBaoPingLunActivity.class);
            intent.putExtra("id", newsBean.getId());
            intent.putExtra("title", newsBean.getTitle());
            intent.putExtra("content", newsBean.getContent());
            intent.putExtra("pic", newsBean.getPicture());
            intent.putExtra("time", newsBean.getPubtime());
            intent.putExtra("classify", "kb");
            intent.putExtra("picdesc", newsBean.getPicDesc());
            intent.putExtra("sourcelink", newsBean.getSourceLink());
            intent.putExtra("isGrey", newsBean.getIsGrey());
            intent.putExtra("isImportantNews", newsBean.getIsImportantNews());
            intent.putExtra("iscomment", newsBean.getIscomment());
            context.startActivity(intent);
            //设为已阅读
            if (!("," + AppApplication.userName).contains("," + newsBean.getId() + ",")) {
                Log.i("test", "add id==" + newsBean.getId());
                newsBean.setLoad(false);
                AppApplication.userName += newsBean.getId() + ",";
                SharedPrefsUtils.setReadId(context, AppApplication.userName);
                Message message = new Message();
                message.what = 1;
                message.obj = position;
                reloadHandler.sendMessage(message);
            }
        }
    }

    public Handler reloadHandler = new Handler() {
        @Override
        public void handleMessage(@androidx.annotation.NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    int position = (int) msg.obj;
                    refreshItem(listView, position);
                    break;
            }

        }
    };

}
