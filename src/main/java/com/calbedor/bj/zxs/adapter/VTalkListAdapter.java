/*
 * Binds a mixed list of items to a ListView in five row layouts, chosen per item by
 * getItemViewType from its classify, album, picture and special fields. Ordinary rows show a title
 * and time, and open the item through NewsIntentFactory; rows with a special label or an album can
 * also toggle an album subscription, which is stored in AlbumStoreDao and announced on EventBus.
 * 'kb' rows render their text as HTML in a WebView whose client injects a tap handler and later
 * stores the measured size on the item for the next bind. A tap on that text reaches
 * ArticleClickBridge, which opens KuaiBaoPingLunActivity, adds the id to the read list and posts
 * to reloadHandler, so refreshItem rebinds the visible row in the read color.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
    /**
     * The backing list, held by reference; the web clients and height tasks reach it through this
     * field and write measured sizes into its elements by position.
     */
    List<VTalkLatest> items;
    /**
     * Kept so reloadHandler can call refreshItem on it after a tap arrives through the JavaScript
     * bridge.
     */
    ListView listView;
    /**
     * The holder of the row currently being bound; getView reassigns it on every call, so it only
     * means something during a single bind.
     */
    ViewHolder holder;
    Context context;
    AlbumStoreDao albumStore;
    /**
     * Starting CSS values; getView overwrites fontSizeValue from TextSizeHelper on every bind,
     * while lineHeightValue stays at 27px.
     */
    String fontSizeValue = "17px", lineHeightValue = "27px";
    /**
     * HTML head prefixes that differ only in body text color; getView rebuilds all four before any
     * load, because each string captured the font size it was built with. Dark gray 68 is used for
     * unread rows when not logged in.
     */
    String htmlTextDark = "<html><head> <style type='text/css'>body{line-height:" + lineHeightValue + ";font-size:" + fontSizeValue +
            ";color:rgb(68,68,68);padding-left: 0px;padding-right: 5px;margin-left:0px;}</style></head>";
    /**
     * Light gray 173 is used for unread rows when logged in.
     */
    String htmlTextLight = "<html><head> <style type='text/css'>body{line-height:" + lineHeightValue + ";font-size:" + fontSizeValue +
            ";color:rgb(173,173,173);padding-left: 0px;padding-right: 5px;margin-left:0px;}</style></head>";
    /**
     * Mid gray 139 is used for read rows when not logged in.
     */
    String htmlTextMid = "<html><head> <style type='text/css'>body{line-height:" + lineHeightValue + ";font-size:" + fontSizeValue +
            ";color:rgb(139,139,139);padding-left: 0px;padding-right: 5px;margin-left:0px;}</style></head>";
    /**
     * Identical CSS to htmlTextMid; it is used for read rows when logged in, so read rows look the
     * same in both login states.
     */
    String htmlTextMidAlt = "<html><head> <style type='text/css'>body{line-height:" + lineHeightValue + ";font-size:" + fontSizeValue +
            ";color:rgb(139,139,139);padding-left: 0px;padding-right: 5px;margin-left:0px;}</style></head>";

    //评论
    public static final int TYPE_COMMENT_SPECIAL = 1;
    /**
     * View type values must fall in 0 to getViewTypeCount()-1; these five constants cover 0
     * through 4.
     */
    public static final int TYPE_COMMENT_PLAIN = 0;
    public static final int TYPE_KUAIBAO = 2;
    public static final int TYPE_KUAIBAO_ALBUM = 3;
    public static final int TYPE_NO_PIC = 4;

    /**
     * Stores the list without copying it; the DAO is created once here and reused by every
     * subscription check and toggle.
     */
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
        // Maps an adapter position to a ListView child. With first visible 5 and last visible 9,
        // index 7 becomes child 2; rows outside that range have no child, so they are skipped and
        // get bound when they scroll in.
        int fvisible = listview.getFirstVisiblePosition();
        int lvisible = listview.getLastVisiblePosition();
        if (index < fvisible || index > lvisible)
            return;
        // Rebinds in place: passing the existing child as convertView makes getView reuse that
        // view's tag holder and widgets, so the returned view is the same object and needs no
        // reattaching.
        getView(index, listview.getChildAt(index - fvisible), listview);
    }

    /**
     * 跟新数据
     */
    public void updateData(List<VTalkLatest> data) {
        // Replaces the reference; height tasks that run after this index into the new list.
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns (0 to 4); ListView keeps a separate
        // recycle pool for each type.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Requires classify to be non-null. Example: classify 'kb' with an album titled 'X' gives
        // TYPE_KUAIBAO_ALBUM. For any other classify, an empty picture gives TYPE_NO_PIC whatever
        // special holds; a picture with an empty special gives TYPE_COMMENT_PLAIN; a picture and a
        // special give TYPE_COMMENT_SPECIAL.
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
        // Reset at the start of each bind; both branches below assign it again.
        holder = null;
        int type = getItemViewType(position);
        View view = convertView;
        // A null convertView means a fresh row: the layout for this type is inflated and its
        // widgets are cached in a new holder. ListView only hands back views recycled from the
        // same type, so a tag holder matches the layout being bound.
        if (view == null) {
            //实例化Holder
            holder = new ViewHolder();
            switch (type) {
                case TYPE_COMMENT_PLAIN:
                    // Plain rows fill only these holder fields, and the TYPE_COMMENT_PLAIN binding
                    // below reads only from them.
                    view = View.inflate(context, R.layout.vtalkcommentitemnospecial, null);
                    holder.otherListLine = view.findViewById(R.id.otherListLine);
                    holder.itemPic = (ImageView) view.findViewById(R.id.itemPic);
                    holder.itemContent = (TextView) view.findViewById(R.id.itemContent);
                    holder.itemTime = (TextView) view.findViewById(R.id.itemTime);
                    holder.itemLayout = (LinearLayout) view.findViewById(R.id.newsItem_children);
                    holder.videoLengthSmall = (TextView) view.findViewById(R.id.video_length_small);
                    break;
                case TYPE_COMMENT_SPECIAL:
                    // Special rows add the subscription icon, the update label and the special
                    // title to the thumbnail widgets; the TYPE_COMMENT_SPECIAL binding uses all of
                    // them.
                    view = View.inflate(context, R.layout.vtalkcommentitem, null);
                    holder.specialTitle = (TextView) view.findViewById(R.id.special_title);
                    holder.itemPic = (ImageView) view.findViewById(R.id.itemPic);
                    holder.itemContent = (TextView) view.findViewById(R.id.itemContent);
                    holder.itemTime = (TextView) view.findViewById(R.id.itemTime);
                    holder.itemLayout = (LinearLayout) view.findViewById(R.id.newsItem_children);
                    holder.videoLength = (TextView) view.findViewById(R.id.video_length);
                    holder.subscribeAlbum = (ImageView) view.findViewById(R.id.subscribeAlbum);
                    holder.otherListLine = view.findViewById(R.id.otherListLine);
                    holder.albumUpdate = (TextView) view.findViewById(R.id.update);
                    break;
                case TYPE_KUAIBAO:
                    // 'kb' rows hold a WebView for the HTML text instead of a thumbnail, plus the
                    // play icons and control bar that the binding hides.
                    view = View.inflate(context, R.layout.kuaibao_vtalklist_item, null);
                    holder.summaryWebView = (WebView) view.findViewById(R.id.zhibo_list_summary);
                    holder.kuaibaoPlay = (ImageView) view.findViewById(R.id.kuaibao_play);
                    holder.kuaibaoPlayDefault = (ImageView) view.findViewById(R.id.kuaibao_play_default);
                    holder.kuaibaoContentLayout = (RelativeLayout) view.findViewById(R.id.kuaibao_content_layout);
                    holder.controlLayout = (LinearLayout) view.findViewById(R.id.controlLayout);
                    holder.kuaibaoTime = (TextView) view.findViewById(R.id.kuaibao_time);
                    holder.expandContent = (ExpandTextView) view.findViewById(R.id.kb_etv_content);
                    break;
                case TYPE_KUAIBAO_ALBUM:
                    // The same widgets as a plain 'kb' row, plus the album header: the special
                    // title, the update label and the subscription icon.
                    view = View.inflate(context, R.layout.kuaibao_vtalklist_item_has_album, null);
                    holder.specialTitle = (TextView) view.findViewById(R.id.special_title);
                    holder.summaryWebView = (WebView) view.findViewById(R.id.zhibo_list_summary);
                    holder.kuaibaoPlay = (ImageView) view.findViewById(R.id.kuaibao_play);
                    holder.kuaibaoPlayDefault = (ImageView) view.findViewById(R.id.kuaibao_play_default);
                    holder.kuaibaoContentLayout = (RelativeLayout) view.findViewById(R.id.kuaibao_content_layout);
                    holder.controlLayout = (LinearLayout) view.findViewById(R.id.controlLayout);
                    holder.kuaibaoTime = (TextView) view.findViewById(R.id.kuaibao_time);
                    holder.expandContent = (ExpandTextView) view.findViewById(R.id.kb_etv_content);
                    holder.subscribeAlbum = (ImageView) view.findViewById(R.id.subscribeAlbum);
                    holder.otherListLine = view.findViewById(R.id.otherListLine);
                    holder.albumUpdate = (TextView) view.findViewById(R.id.update);
                    break;
                case TYPE_NO_PIC:
                    // The no-picture layout has its own set of left-aligned widgets and an
                    // optional top header that carries the album controls.
                    view = View.inflate(context, R.layout.vtalk_nopic, null);
                    holder.playAudioNoPic = (ImageView) view.findViewById(R.id.play_audio_no_pic);
                    holder.noPicLayout = (RelativeLayout) view.findViewById(R.id.nopiclayout);
                    holder.leftTitle = (TextView) view.findViewById(R.id.left_title);
                    holder.leftSource = (TextView) view.findViewById(R.id.left_source);
                    holder.leftTime = (TextView) view.findViewById(R.id.left_time);
                    holder.leftTitleStyle = (ImageView) view.findViewById(R.id.left_titleStyle);
                    holder.leftNotInterested = (ImageView) view.findViewById(R.id.left_not_interested);
                    holder.leftDislike = (ImageView) view.findViewById(R.id.left_dislike);
                    holder.singleDot = (ImageView) view.findViewById(R.id.singledot);
                    holder.topLayout = (RelativeLayout) view.findViewById(R.id.top_layout);
                    holder.specialTitle = (TextView) view.findViewById(R.id.special_title);
                    holder.albumUpdate = (TextView) view.findViewById(R.id.update);
                    holder.subscribeAlbum = (ImageView) view.findViewById(R.id.subscribeAlbum);
                    break;
                default:
                    break;
            }
            // The holder travels with the view, so a recycled row skips the findViewById lookups.
            view.setTag(holder);//使用setTag()进行设置，全局使用
        } else {
            holder = (ViewHolder) view.getTag();//就使用getTag()获取即可
        }
        final VTalkLatest newsBean = items.get(position);

        // Recomputed on every bind so a changed text-size setting reaches the next WebView load;
        // the four heads below have to be rebuilt after it because each one concatenated the old
        // value.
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
                // The background color is read from the current theme's bg_recommend attribute;
                // getColor falls back to 0 (fully transparent) when the attribute is missing.
                holder.itemLayout.setBackgroundColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getColor(0, 0));
                holder.itemContent.setText(newsBean.getTitle());
                holder.itemContent.setTextSize(new TextSizeHelper().getTextSize16(context));
                // Relative publish time, followed by ' | ' and the special label when the item has
                // one; for example, time text T and special S show as 'T | S'.
                String ptime = DateTimeUtils.getRelativeTime(newsBean.getPubtime());
                if (!TextUtils.isEmpty(newsBean.getSpecial())) {
                    holder.itemTime.setText(ptime + " | " + newsBean.getSpecial());
                } else {
                    holder.itemTime.setText(ptime);
                }

                holder.itemTime.setTextSize(new TextSizeHelper().getTextSize13(context));
                // Center-crops and then applies GlideRoundTransform2. SOURCE caching keeps the
                // original download on disk, and the placeholder drawable comes from the theme's
                // placehold_small_attr.
                Glide.with(context)
                        .load(newsBean.getPicture())
                        .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0))
                        .into(holder.itemPic);
                holder.itemTime.setVisibility(View.VISIBLE);
                // The duration label is shown only for items with a video; the GONE branch is
                // needed because a recycled row would otherwise keep the previous row's label.
                if (!TextUtils.isEmpty(newsBean.getVideo())) {
                    holder.videoLengthSmall.setVisibility(View.VISIBLE);
                    holder.videoLengthSmall.setText(newsBean.getVideoLength());
                } else {
                    holder.videoLengthSmall.setVisibility(View.GONE);
                }
                // The listener captures this bind's newsBean; a recycled row gets a new listener
                // on its next bind, so a tap opens the item currently shown.
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Items classified 'zt' open by their ztId, which is written to both id
                        // and ztId; every other item uses its own id and leaves ztId unset. All
                        // the other copied fields are the same in both branches.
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
                // Same background, title, text size and thumbnail handling as the plain row, plus
                // the album header widgets.
                holder.itemLayout.setBackgroundColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getColor(0, 0));
                holder.itemContent.setText(newsBean.getTitle());
                holder.itemContent.setTextSize(new TextSizeHelper().getTextSize16(context));
                holder.albumUpdate.setTextSize(new TextSizeHelper().getTextSize13(context));
                holder.specialTitle.setTextSize(new TextSizeHelper().getTextSize13(context));
                holder.specialTitle.setText(newsBean.getSpecial());
                // Both the special title and the update label open AlbumActivity with the album
                // id, so getAlbum() must be non-null at tap time.
                holder.specialTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AlbumActivity.class);
                        intent.putExtra("albumid", newsBean.getAlbum().getId());
                        context.startActivity(intent);
                    }
                });
                holder.albumUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AlbumActivity.class);
                        intent.putExtra("albumid", newsBean.getAlbum().getId());
                        context.startActivity(intent);
                    }
                });
                ptime = DateTimeUtils.getRelativeTime(newsBean.getPubtime());
                holder.itemTime.setTextSize(new TextSizeHelper().getTextSize13(context));
                holder.itemTime.setText(ptime);
                // The subscription state is a query on the album id: a stored record shows the
                // news_album_order_false icon, and no record shows news_album_order_true. This
                // type is chosen from the special field alone, so any item with a special label
                // and a picture needs a non-null album here.
                if (albumStore.queryList("id=?", new String[]{items.get(position).getAlbum().getId()}).size() > 0) {
                    holder.subscribeAlbum.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_false}).getDrawable(0));
                } else {
                    holder.subscribeAlbum.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_true}).getDrawable(0));
                }
                // Toggles the subscription. An existing record is deleted; otherwise a Zhuanlan is
                // built from the album and saved. notifyDataSetChanged then rebinds the rows so
                // the icon above is read again from the store, and an AlbumOrderChange is posted
                // on the default EventBus.
                holder.subscribeAlbum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks the item up by position rather than by the captured newsBean, so
                        // it uses whatever element is at that index when tapped.
                        if (albumStore.queryList("id=?", new String[]{items.get(position).getAlbum().getId()}).size() > 0) {
                            albumStore.delete("id=?", new String[]{items.get(position).getAlbum().getId()});
                            ToastUtil.showToast(context, "已取消");
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new AlbumOrderChange(items.get(position).getAlbum().getId()));
                        } else {
                            VTalkLatest pxdbtNews = items.get(position);

                            Zhuanlan album = pxdbtNews.getAlbum();
                            // The long title comes from the item; the title, short content,
                            // images, share URL and type come from the album.
                            Zhuanlan zhuanlan = new Zhuanlan("", album.getId(), album.getTitle(), pxdbtNews.getLong_title(), album.getShort_content(),
                                    album.getImg_vertical(), album.getImg_horizontal(), album.getShareUrl(), album.getZjType());
                            albumStore.save(zhuanlan);
                            notifyDataSetChanged();
                            ToastUtil.showToast(context, "订阅成功");
                            EventBus.getDefault().post(new AlbumOrderChange(items.get(position).getId()));
                        }
                    }
                });
                // Same thumbnail request as the plain row.
                Glide.with(context)
                        .load(newsBean.getPicture())
                        .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0))
                        .into(holder.itemPic);
                holder.itemTime.setVisibility(View.VISIBLE);
                // Like the plain row, the duration label is shown only when there is a video and
                // is hidden otherwise, so a recycled view keeps no stale label.
                if (!TextUtils.isEmpty(newsBean.getVideo())) {
                    holder.videoLength.setVisibility(View.VISIBLE);
                    holder.videoLength.setText(newsBean.getVideoLength());
                } else {
                    holder.videoLength.setVisibility(View.GONE);
                }
                // Same routing as the plain row: 'zt' items open by ztId, all others by their own
                // id.
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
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
                // Visibility is reset on every bind: the content layout is shown, and both play
                // icons and the control bar are hidden.
                holder.kuaibaoContentLayout.setVisibility(View.VISIBLE);
                holder.kuaibaoPlay.setVisibility(View.GONE);
                holder.kuaibaoPlayDefault.setVisibility(View.GONE);
                holder.controlLayout.setVisibility(View.GONE);
                holder.kuaibaoTime.setText(DateTimeUtils.getRelativeTime(newsBean.getPubtime()));
                holder.kuaibaoTime.setTextSize(new TextSizeHelper().getTextSize13(context));
                // A transparent background lets the row background show through the HTML; the
                // scrollbar is off because the text is clamped to three lines.
                holder.summaryWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
                holder.summaryWebView.setVerticalScrollBarEnabled(false);
                // LOAD_CACHE_ELSE_NETWORK uses cached resources when they are present; the HTML
                // itself comes from loadData below.
                holder.summaryWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                // 设置WebView能够执行javascript脚本
                holder.summaryWebView.getSettings().setJavaScriptEnabled(true);
                // Registered under 'clicklistener', the name the injected script calls as
                // window.clicklistener, so renaming either side stops taps from reaching
                // goActivity. JavaScript must be enabled for the script injected in onPageFinished
                // to run.
                holder.summaryWebView.addJavascriptInterface(new ArticleClickBridge(), "clicklistener");
                // A new client on each bind carries this row's position, so the injected script
                // and the height task refer to the item now shown in this WebView.
                holder.summaryWebView.setWebViewClient(new NewsWebClient(VTalkListAdapter.this, position));
                // With a stored size, the WebView gets exactly that width and height, so the row
                // starts at the earlier measured size while the HTML reloads. Otherwise it is
                // match-parent by wrap-content, and NewsHeightTask measures it after the page
                // finishes. Example: a stored 1000 by 162 gives LayoutParams(1000, 162).
                if (newsBean.isLoad()) {//如果高度已经测量
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(newsBean.getTextW(), newsBean.getTextH());
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.kuaibao_time);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.kuaibao_time);
                    // Both branches place the WebView below the time label, aligned to its left
                    // edge, with a -1 top margin; the two sets of rules must stay in step.
                    layoutParams.setMargins(0, -1, 0, 0);
                    holder.summaryWebView.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.kuaibao_time);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.kuaibao_time);
                    layoutParams.setMargins(0, -1, 0, 0);
                    holder.summaryWebView.setLayoutParams(layoutParams);
                }
                String content;
                // Shows the title when there is one, otherwise the content; either string goes
                // into the HTML as is.
                if (TextUtils.isEmpty(newsBean.getTitle())) {
                    content = newsBean.getContent();
                } else {
                    content = newsBean.getTitle();
                }
                // Read check on the comma-separated list. With appKuaibaoReadIds '12,34,', the
                // prefixed string ',12,34,' contains ',34,' for id 34 but not ',3,' for id 3, so a
                // partial id never matches.
                if (("," + AppApplication.appKuaibaoReadIds).contains("," + newsBean.getId() + ",")) {//已阅读
                    Log.i("test", "reload 1");
                    Log.i("test", "reload 2");
                    // The head is chosen by login state. The div id 'maintext' is the element the
                    // injected script looks up, and the three-line webkit clamp cuts longer text
                    // off with an ellipsis.
                    if (AppApplication.getInstance().isLoggedIn())
                        holder.summaryWebView.loadData(htmlTextMidAlt + "<div style='overflow:hidden;text-overflow:ellipsis;display:-webkit-box;-webkit-line-clamp:3;-webkit-box-orient:vertical;' " +
                                "id='maintext'>" + content + "</div>", "text/html; charset=UTF-8", null);
                    else holder.summaryWebView.loadData(htmlTextMid + "<div style='overflow:hidden;text-overflow:ellipsis;display:-webkit-box;-webkit-line-clamp:3;-webkit-box-orient:vertical;' " +
                            "id='maintext'>" + content + "</div>", "text/html; charset=UTF-8", null);
                } else {
                    Log.i("test", "reload 3");
                    Log.i("test", "reload 4");
                    // Unread: light gray when logged in, dark gray otherwise.
                    if (AppApplication.getInstance().isLoggedIn())
                        holder.summaryWebView.loadData(htmlTextLight + "<div style='overflow:hidden;text-overflow:ellipsis;display:-webkit-box;-webkit-line-clamp:3;-webkit-box-orient:vertical;' " +
                                "id='maintext'>" + content + "</div>", "text/html; charset=UTF-8", null);
                    else
                        holder.summaryWebView.loadData(htmlTextDark + "<div style='overflow:hidden;text-overflow:ellipsis;display:-webkit-box;-webkit-line-clamp:3;-webkit-box-orient:vertical;' " +
                                "id='maintext'>" + content + "</div>", "text/html; charset=UTF-8", null);
                }
                holder.expandContent.hideImages();
                break;
            case TYPE_KUAIBAO_ALBUM:
                // Same WebView setup as TYPE_KUAIBAO, except that the client is KuaibaoWebClient
                // and the row also carries the album header.
                holder.kuaibaoContentLayout.setVisibility(View.VISIBLE);
                holder.kuaibaoPlay.setVisibility(View.GONE);
                holder.kuaibaoPlayDefault.setVisibility(View.GONE);
                holder.controlLayout.setVisibility(View.GONE);
                holder.kuaibaoTime.setText(DateTimeUtils.getRelativeTime(newsBean.getPubtime()));
                holder.kuaibaoTime.setTextSize(new TextSizeHelper().getTextSize13(context));
                holder.summaryWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
                holder.summaryWebView.setVerticalScrollBarEnabled(false);
                holder.summaryWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                // 设置WebView能够执行javascript脚本
                holder.summaryWebView.getSettings().setJavaScriptEnabled(true);
                holder.summaryWebView.addJavascriptInterface(new ArticleClickBridge(), "clicklistener");
                // The client carries the position, as above, so the measured size lands on this
                // item.
                holder.summaryWebView.setWebViewClient(new KuaibaoWebClient(VTalkListAdapter.this, position));
                if (newsBean.isLoad()) {//如果高度已经测量
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(newsBean.getTextW(), newsBean.getTextH());
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.kuaibao_time);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.kuaibao_time);
                    layoutParams.setMargins(0, -1, 0, 0);
                    holder.summaryWebView.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.kuaibao_time);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.kuaibao_time);
                    layoutParams.setMargins(0, -1, 0, 0);
                    holder.summaryWebView.setLayoutParams(layoutParams);
                }

                // content is the variable declared in the TYPE_KUAIBAO case; all switch cases
                // share one scope, so here it is only assigned.
                if (TextUtils.isEmpty(newsBean.getTitle())) {
                    content = newsBean.getContent();
                } else {
                    content = newsBean.getTitle();
                }
                // Same read-list check and color choice as the TYPE_KUAIBAO case.
                if (("," + AppApplication.appKuaibaoReadIds).contains("," + newsBean.getId() + ",")) {//已阅读
                    if (AppApplication.getInstance().isLoggedIn())
                        holder.summaryWebView.loadData(htmlTextMidAlt + "<div style='overflow:hidden;text-overflow:ellipsis;display:-webkit-box;-webkit-line-clamp:3;-webkit-box-orient:vertical;' " +
                                "id='maintext'>" + content + "</div>", "text/html; charset=UTF-8", null);
                    else holder.summaryWebView.loadData(htmlTextMid + "<div style='overflow:hidden;text-overflow:ellipsis;display:-webkit-box;-webkit-line-clamp:3;-webkit-box-orient:vertical;' " +
                            "id='maintext'>" + content + "</div>", "text/html; charset=UTF-8", null);
                } else {
                    if (AppApplication.getInstance().isLoggedIn())
                        holder.summaryWebView.loadData(htmlTextLight + "<div style='overflow:hidden;text-overflow:ellipsis;display:-webkit-box;-webkit-line-clamp:3;-webkit-box-orient:vertical;' " +
                                "id='maintext'>" + content + "</div>", "text/html; charset=UTF-8", null);
                    else
                        holder.summaryWebView.loadData(htmlTextDark + "<div style='overflow:hidden;text-overflow:ellipsis;display:-webkit-box;-webkit-line-clamp:3;-webkit-box-orient:vertical;' " +
                                "id='maintext'>" + content + "</div>", "text/html; charset=UTF-8", null);
                }
                holder.expandContent.hideImages();
                // This type is chosen only when getAlbum() is non-null and has a title, so these
                // album id lookups always have an album to read.
                if (albumStore.queryList("id=?", new String[]{items.get(position).getAlbum().getId()}).size() > 0) {
                    holder.subscribeAlbum.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_false}).getDrawable(0));
                } else {
                    holder.subscribeAlbum.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_true}).getDrawable(0));
                }
                // Same subscription toggle as the special row: delete or save, rebind, then post
                // AlbumOrderChange.
                holder.subscribeAlbum.setOnClickListener(new View.OnClickListener() {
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
                holder.albumUpdate.setTextSize(new TextSizeHelper().getTextSize13(context));
                holder.specialTitle.setTextSize(new TextSizeHelper().getTextSize13(context));
                holder.specialTitle.setText(newsBean.getSpecial());
                // As in the special row, the title and the update label both open AlbumActivity
                // for this album.
                holder.specialTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AlbumActivity.class);
                        intent.putExtra("albumid", newsBean.getAlbum().getId());
                        context.startActivity(intent);
                    }
                });
                holder.albumUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AlbumActivity.class);
                        intent.putExtra("albumid", newsBean.getAlbum().getId());
                        context.startActivity(intent);
                    }
                });
                break;
            case TYPE_NO_PIC:
                // The top header is shown only when special is set; its subscription and
                // album-link wiring then need getAlbum() to be non-null. When special is empty,
                // the header is hidden and the album is never read.
                if (!TextUtils.isEmpty(newsBean.getSpecial())) {
                    holder.topLayout.setVisibility(View.VISIBLE);
                    if (albumStore.queryList("id=?", new String[]{items.get(position).getAlbum().getId()}).size() > 0) {
                        holder.subscribeAlbum.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_false}).getDrawable(0));
                    } else {
                        holder.subscribeAlbum.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_true}).getDrawable(0));
                    }
                    // Same subscription toggle as the other album-bearing rows.
                    holder.subscribeAlbum.setOnClickListener(new View.OnClickListener() {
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
                    holder.albumUpdate.setTextSize(new TextSizeHelper().getTextSize13(context));
                    holder.specialTitle.setText(newsBean.getSpecial());
                    holder.specialTitle.setTextSize(new TextSizeHelper().getTextSize13(context));
                    holder.specialTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, AlbumActivity.class);
                            intent.putExtra("albumid", newsBean.getAlbum().getId());
                            context.startActivity(intent);
                        }
                    });
                    holder.albumUpdate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, AlbumActivity.class);
                            intent.putExtra("albumid", newsBean.getAlbum().getId());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    holder.topLayout.setVisibility(View.GONE);
                }
                // Title and relative time use the current text sizes. The dislike, not-interested,
                // title-style, audio and source views are hidden on every bind.
                holder.leftTitle.setText(newsBean.getTitle());
                holder.leftTitle.setTextSize(new TextSizeHelper().getTextSize16(context));
                ptime = DateTimeUtils.getRelativeTime(newsBean.getPubtime());
                holder.leftTime.setText(ptime);
                holder.leftTime.setTextSize(new TextSizeHelper().getTextSize13(context));
                holder.leftDislike.setVisibility(View.GONE);
                holder.leftNotInterested.setVisibility(View.GONE);
                holder.leftTitleStyle.setVisibility(View.GONE);
                // Same routing as the plain row: 'zt' items open by ztId, all others by their own
                // id.
                holder.noPicLayout.setOnClickListener(new View.OnClickListener() {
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
                holder.playAudioNoPic.setVisibility(View.GONE);
                holder.playAudioNoPic.setVisibility(View.GONE);
                holder.leftSource.setVisibility(View.GONE);
                break;
        }

        // Returns the freshly inflated or recycled view; refreshItem ignores the result because it
        // rebinds in place.
        return view;
    }

    /**
     * Holds the widgets of all five layouts together. Each view type fills only the fields its
     * inflate case sets, and its binding case must use only those fields, because the rest stay
     * null.
     */
    static class ViewHolder {
        LinearLayout itemLayout;
        LinearLayout controlLayout;
        ImageView itemPic;
        TextView itemContent;
        TextView itemTime;
        TextView albumUpdate;
        TextView kuaibaoTime;
        View otherListLine;
        ImageView subscribeAlbum;
        ImageView kuaibaoPlay;
        ImageView kuaibaoPlayDefault;
        TextView specialTitle, videoLengthSmall, videoLength;
        RelativeLayout kuaibaoContentLayout;
        ExpandTextView expandContent;
        WebView summaryWebView;
        public TextView leftTitle;
        public TextView leftSource;
        public TextView leftTime;
        public ImageView leftTitleStyle;
        public ImageView leftNotInterested;
        public ImageView leftDislike;
        public RelativeLayout noPicLayout;
        public ImageView playAudioNoPic;
        public ImageView singleDot;
        RelativeLayout topLayout;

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
            if (!("," + AppApplication.appKuaibaoReadIds).contains("," + newsBean.getId() + ",")) {
                // Reached only for an id not yet in the list, so the list gets no duplicates.
                // Clearing isLoad makes the next bind use wrap-content and lets the height task
                // measure the row again. The id is appended with a trailing comma to keep the
                // ',id,' matching format ('12,' becomes '12,34,') and is then persisted.
                Log.i("test", "add id==" + newsBean.getId());
                newsBean.setLoad(false);
                AppApplication.appKuaibaoReadIds += newsBean.getId() + ",";
                SharedPrefsUtils.setReadId(context, AppApplication.appKuaibaoReadIds);
                // Views must be changed on the UI thread, not the bridge thread, so the refresh is
                // handed to reloadHandler as what=1 with the position boxed in obj.
                Message message = new Message();
                message.what = 1;
                message.obj = position;
                reloadHandler.sendMessage(message);
            }
        }
    }

    /**
     * Created with the no-argument constructor while the adapter is built, so it delivers messages
     * on the looper of the constructing thread, where getView and refreshItem must run. Messages
     * other than what=1 are ignored.
     */
    public Handler reloadHandler = new Handler() {
        @Override
        public void handleMessage(@androidx.annotation.NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    // Unboxes the Integer sent by goActivity and rebinds that row if it is still
                    // visible.
                    int position = (int) msg.obj;
                    refreshItem(listView, position);
                    break;
            }

        }
    };

}
