/*
 * Renders a ListView of announcement items, each row either a date header (id "groupdate") or a
 * content row with time, bold title, stock code and name, style tag and trimmed body text. Tapping
 * the title, body or footer opens the detail screen and appends the item id to the comma-joined
 * string in AppApplication.userAlias, which is stored with SharedPrefsUtils.setGgId and read back
 * into readIds to pick read or unread colours. Tapping the share icon records selectedPosition,
 * fills the shared Umeng popup with that item, and its item listener then opens one of three
 * poster popups. The adapter is also the popup's UMShareListener, so share results arrive here as
 * toasts.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.calbedor.bj.zxs.activity.AnnouncementCompany;
import com.calbedor.bj.zxs.activity.XinWenDetailsActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.dialog.AnnouncementSharePopup;
import com.calbedor.bj.zxs.dialog.ShareDialog;
import com.calbedor.bj.zxs.dialog.SpecialZwSharePopup;
import com.calbedor.bj.zxs.utils.DateFormatUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.TextSizeHelper;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.TopToast;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * Registers itself as newsPopup's share listener in the constructor, so the UMShareListener
 * callbacks at the end of the class report the outcome of every share started from this list.
 */
public class NewsListAdapter5 extends BaseAdapter implements UMShareListener {

    /**
     * Backing rows, indexed directly by position in getView and the share handler; updateData
     * swaps the reference, and no defensive copy is taken.
     */
    List<XinWenListViewBean> items;
    Activity activity;
    LayoutInflater inflater;
    /**
     * One popup instance, created once and reconfigured on each share tap rather than rebuilt per
     * row.
     */
    private UmengSharePopupwindowBak newsPopup;
    public String shareTitle;
    /**
     * Read-id snapshot, loaded here and reloaded after each detail tap; rows test it with
     * String.contains on the whole string, not by splitting on commas.
     */
    String readIds;

    /**
     * Stays -1 until a share icon is tapped, so showNewsPopup and showNewsDetailDialog must only
     * run after that tap; items.get(-1) would throw.
     */
    private int selectedPosition = -1;

    public NewsListAdapter5(List<XinWenListViewBean> items, Activity activity) {
        this.items = items;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.newsPopup = new UmengSharePopupwindowBak(activity,false);
        this.newsPopup.setShareListener(this);
        readIds = (String) SharedPrefsUtils.getGgId(activity, "");
    }
	//分享弹窗
	public void showNewsPopup() {
		// Builds an announcement poster for the row last chosen through the share icon, prepares
		// its image, then shows it at the top of the window's decor view.
		AnnouncementSharePopup pop = new AnnouncementSharePopup(activity, items.get(selectedPosition));
		pop.prepareImage();
		pop.showAtLocation(activity.getWindow().getDecorView(),Gravity.TOP, 0, 0);
	}
	//分享弹窗
	public void showNewsDetailDialog() {
        // Same steps as showNewsPopup; this is the method the share item listener calls for
        // announcement items.
        AnnouncementSharePopup pop = new AnnouncementSharePopup(activity, items.get(selectedPosition));
        pop.prepareImage();
        pop.showAtLocation(activity.getWindow().getDecorView(),Gravity.TOP, 0, 0);
	}
    /**
     * Keeps the caller's list as the new backing list and notifies the ListView so every visible
     * row is rebound.
     */
    public void updateData(List<XinWenListViewBean> items) {
        Log.e("test", "update list");
        this.items = items;
        notifyDataSetChanged();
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
        // Every row reports id 0; BaseAdapter's hasStableIds is false by default, so the ListView
        // does not rely on these ids.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // View-holder pattern: lookups run once when a row is first inflated, the holder rides on
        // the view tag, and recycled views reuse it.
        AnnouncementViewHolder holder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.announcement_list_item, null);
            holder = new AnnouncementViewHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.rw_time);
            holder.titleView = (TextView) convertView.findViewById(R.id.rw_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.rw_content);
            holder.footLayout = (RelativeLayout) convertView.findViewById(R.id.rw_item_foot);
            holder.shareView = (ImageView) convertView.findViewById(R.id.announcement_share);
            //顶部组合时间
            holder.topTimeView = (TextView) convertView.findViewById(R.id.kuaibao_time_top);
            holder.topLayout = (RelativeLayout) convertView.findViewById(R.id.toplayout);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.content_layout);
            holder.codeView = (TextView)convertView.findViewById(R.id.announcement_code);
            holder.nameView = (TextView)convertView.findViewById(R.id.announcement_name);
            holder.styleView = (TextView)convertView.findViewById(R.id.announcement_style);
            holder.announcementLayout = (LinearLayout)convertView.findViewById(R.id.announcement_layout);
            convertView.setTag(holder);
        } else {
            holder = (AnnouncementViewHolder) convertView.getTag();
        }

        // Text sizes are set on every bind rather than at inflate time, so each bind applies the
        // value TextSizeHelper returns at that moment.
        final XinWenListViewBean news = items.get(position);
        holder.timeView.setTextSize(new TextSizeHelper().getTextSize15(activity));
        holder.titleView.setTextSize(new TextSizeHelper().getTextSize16(activity));
        //为组合日期单独显示
        if (news.getId().equals("groupdate")) {
            // Header rows show only topLayout, with text "pubtime weekday"; pubtime must be
            // parseable by DateFormatUtils.parseDate for the weekday part.
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
            holder.topTimeView.setText(news.getPubtime() + " " + DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(news.getPubtime())));
            holder.topTimeView.setTextSize(new TextSizeHelper().getTextSize14(activity));
            // A header at position 0 is hidden too, so that row ends with both topLayout and
            // contentLayout GONE.
            if (position == 0) {
                holder.topLayout.setVisibility(View.GONE);
            }
        } else {
            holder.topLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);
            // For a pubtime shaped "yyyy-MM-dd HH:mm:ss", index 11 is the start of HH and length-3
            // drops ":ss", leaving "HH:mm"; a string shorter than 14 characters throws
            // StringIndexOutOfBoundsException.
            holder.timeView.setText(news.getPubtime().substring(11, news.getPubtime().length() - 3));
            Log.i("notice", "xinWenListViewBean.getTitle()==" + news.getTitle());

            holder.titleView.setText(news.getTitle());
            holder.titleView.getPaint().setFakeBoldText(true);//加粗

            // The code and name block appears only when the announcement code is non-empty; the
            // name is shown with a " | " prefix after the code.
            if(!TextUtils.isEmpty(news.getAnnouncement_code())){
                holder.announcementLayout.setVisibility(View.VISIBLE);
                holder.codeView.setText(news.getAnnouncement_code());
                holder.nameView.setText(" | "+news.getAnnouncement_name());
            }else{
                holder.announcementLayout.setVisibility(View.GONE);
            }
            holder.codeView.setTextSize(new TextSizeHelper().getTextSize12(activity));
            // The PDF style wins when non-empty, otherwise the intelligent-information style is
            // used; e.g. PDF style "" and the other "X" gives "X", and both empty hides styleView.
            String announcement_style;
            if(TextUtils.isEmpty(news.getAnnouncement_pdf_style())){
                announcement_style = news.getIntelligent_information_style();
            }else{
                announcement_style = news.getAnnouncement_pdf_style();
            }
            if(TextUtils.isEmpty(announcement_style)){
                holder.styleView.setVisibility(View.GONE);
                Log.i("test","announcement_name==null");
            }else{
                holder.styleView.setVisibility(View.VISIBLE);
                holder.styleView.setText(TextUtils.isEmpty(news.getAnnouncement_pdf_style())?news.getIntelligent_information_style():news.getAnnouncement_pdf_style());
            }
            holder.styleView.setTextSize(new TextSizeHelper().getTextSize14(activity));
            Log.i("test","announcement_style=="+announcement_style);
            holder.contentView.setTextSize(new TextSizeHelper().getTextSize16(activity));
            // getContentText must be non-null here. With an editor trailer, e.g. "A电 B【编辑X】", the
            // text is cut before the first "【编辑" to "A电 B", full-width spaces are removed, and
            // everything up to and including "电 " is dropped, leaving "B".
            if (news.getContentText().contains("【编辑") && news.getContentText().endsWith("】")) {
                int editIndex = news.getContentText().indexOf("【编辑");
                holder.contentView.setText(news.getContentText().substring(0, editIndex).replace("　",""));
                if (holder.contentView.getText().toString().contains("电 ")) {
                    String text = holder.contentView.getText().toString();
                    holder.contentView.setText(text.substring(text.indexOf("电 ") + 2));
                }

                // Visibility is judged on the raw prefix before full-width spaces and the "电 "
                // part are removed, so a prefix that trims to nothing still leaves the view
                // VISIBLE.
                if (news.getContentText().substring(0, editIndex).length() == 0) {
                    holder.contentView.setVisibility(View.GONE);
                } else {
                    holder.contentView.setVisibility(View.VISIBLE);
                }
            } else if (!TextUtils.isEmpty(news.getContentText()) && !news.getContentText().equals("")) {
                // Bodies without the trailer get the same full-width-space removal and "电 "
                // trimming, with no cut; the TextUtils.isEmpty test above already covers the
                // equals("") check.
                holder.contentView.setText(news.getContentText().replace("　",""));
                if (holder.contentView.getText().toString().contains("电 ")) {
                    String text = holder.contentView.getText().toString();

                    holder.contentView.setText(text.substring(text.indexOf("电 ") + 2));
                }
                holder.contentView.setVisibility(View.VISIBLE);
            } else {
                // Null or empty body text hides the view.
                holder.contentView.setVisibility(View.GONE);
            }

            // The footer, title and body share this handler: open XinWenDetailsActivity with the
            // bean, record the id as read, then notify so the rows can be recoloured.
            holder.footLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳到详情页
                    Intent detailIntent = new Intent(activity, XinWenDetailsActivity.class);
                    detailIntent.putExtra("bean", news);
                    activity.startActivity(detailIntent);

                    //                    阅读后改变条目颜色
                    if (!AppApplication.userAlias.contains(news.getId())) {
                        AppApplication.userAlias = AppApplication.userAlias + news.getId() + ",";
                        SharedPrefsUtils.setGgId(activity, AppApplication.userAlias);
                    }
                    // The rebind runs on a later layout pass, after this handler returns, so it
                    // sees readIds as reloaded on the next line.
                    notifyDataSetChanged();
                    readIds = (String) SharedPrefsUtils.getGgId(activity, "");
                }
            });
            // Colour table: read and red uses the pg_list_read theme colour, read and not red uses
            // R.color.title_read, unread and red uses pg_isred, and plain unread gives the title
            // vtalk_jwyjy and the body textcolor_choose. When readIds or the id is null, no colour
            // is set here.
            if (readIds != null && news.getId() != null) {
                if (readIds.contains(news.getId())) {//是否已读
                    if ("yes".equals(news.getIsRed())) {//是否为红色标题
                        holder.titleView.setTextColor(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pg_list_read}).getColor(0,0));
                        holder.contentView.setTextColor(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pg_list_read}).getColor(0,0));
                    } else {
                        holder.titleView.setTextColor(activity.getResources().getColor(R.color.title_read));
                        holder.contentView.setTextColor(activity.getResources().getColor(R.color.title_read));
                    }
                } else {
                    if ("yes".equals(news.getIsRed())) {
                        holder.titleView.setTextColor(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pg_isred}).getColor(0,0));
                        holder.contentView.setTextColor(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pg_isred}).getColor(0,0));
                    } else {
                        holder.titleView.setTextColor(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0,0));
                        holder.contentView.setTextColor(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_choose}).getColor(0,0));
                    }
                }
            }

            // Same steps as the footer handler.
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳到详情页
                    Intent detailIntent = new Intent(activity, XinWenDetailsActivity.class);
                    detailIntent.putExtra("bean", news);
                    activity.startActivity(detailIntent);

                    //                    阅读后改变条目颜色
                    if (!AppApplication.userAlias.contains(news.getId())) {
                        AppApplication.userAlias = AppApplication.userAlias + news.getId() + ",";
                        SharedPrefsUtils.setGgId(activity, AppApplication.userAlias);
                    }
                    notifyDataSetChanged();
                    readIds = (String) SharedPrefsUtils.getGgId(activity, "");
                }
            });

            // Same steps as the footer handler.
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳到详情页
                    Intent detailIntent = new Intent(activity, XinWenDetailsActivity.class);
                    detailIntent.putExtra("bean", news);
                    activity.startActivity(detailIntent);

                    //                    阅读后改变条目颜色
                    if (!AppApplication.userAlias.contains(news.getId())) {
                        AppApplication.userAlias = AppApplication.userAlias + news.getId() + ",";
                        SharedPrefsUtils.setGgId(activity, AppApplication.userAlias);
                    }
                    notifyDataSetChanged();
                    readIds = (String) SharedPrefsUtils.getGgId(activity, "");
                }
            });
            // Tapping the stock code or name opens AnnouncementCompany with the item's code, name
            // and share URL.
            holder.codeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent detailIntent = new Intent(activity, AnnouncementCompany.class);
                    detailIntent.putExtra("companyCode",news.getAnnouncement_code());
                    detailIntent.putExtra("companyName",news.getAnnouncement_name());
                    detailIntent.putExtra("companyShareUrl", news.getShareUrl());
                    activity.startActivity(detailIntent);
                }
            });
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent detailIntent = new Intent(activity, AnnouncementCompany.class);
                    detailIntent.putExtra("companyCode",news.getAnnouncement_code());
                    detailIntent.putExtra("companyName",news.getAnnouncement_name());
                    detailIntent.putExtra("companyShareUrl", news.getShareUrl());
                    activity.startActivity(detailIntent);
                }
            });

            // holder is reassigned above, so it cannot be captured by the anonymous listener; this
            // final copy can be.
            final AnnouncementViewHolder itemHolder = holder;
            holder.shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //关闭应用内顶部通知条
                    TopToast.dismiss();
                    // Recorded so showNewsDetailDialog, reached through the share item listener,
                    // reads this same row.
                    selectedPosition = position;
                    XinWenListViewBean bean = items.get(position);
                    // An empty picture is replaced with a fixed logo URL written back into the
                    // bean, so the row keeps that value from then on.
                    if(TextUtils.isEmpty(bean.getPicture())){
                        bean.setPicture("http://share.example/resource/img/logo180x180.png");
                    }
                    newsPopup.setShareDataWithThumb(bean.getId(), "3", bean.getTitle(), AppApplication.getShareSource(),  bean.getPicture(),bean.getShareUrl());
                    //设置是否显示扩展视图和样式
                    newsPopup.setScreenWidth(AppApplication.launchScreenWidth);
                    newsPopup.setShowExtraItems(true);
                    newsPopup.initView();
                    newsPopup.showAtLocation(itemHolder.shareView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    newsPopup.setShareItemListener(new UmengSharePopupwindowBak.ShareItemListener() {
                        @Override
                        public void onShareItemSelected() {
							// Any announcement field selects the announcement poster. Otherwise,
							// an item whose ztId occurs in AppApplication.specialShareZtIds gets the topic
							// poster, and everything else uses ShareDialog.
							if (!TextUtils.isEmpty(bean.getAnnouncement_name())
									|| !TextUtils.isEmpty(bean.getAnnouncement_code())
									|| !TextUtils.isEmpty(bean.getAnnouncement_pdf_url())){
								showNewsDetailDialog();
							}else if (!TextUtils.isEmpty(bean.getZtId()) && !TextUtils.isEmpty(AppApplication.specialShareZtIds) && AppApplication.specialShareZtIds.contains(bean.getZtId())){
                                Log.i("test", "SpecialNewsPopupwindow---------------------");
								// The topic poster's image is prepared before the popup is shown,
								// the same order used for the announcement poster.
								SpecialZwSharePopup pop = new SpecialZwSharePopup(activity, bean);
								pop.prepareShareImage();
								pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
                            } else {
                                // The general share dialog loads its cover first, then is shown at
                                // the top of the decor view.
                                ShareDialog shareDialog = new ShareDialog(activity, bean);
                                shareDialog.loadCoverThenShow();
                                shareDialog.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
                            }
                        }
                    });
                }
            });
        }
        return convertView;
    }

    //列表项控件容器
    class AnnouncementViewHolder {
        /**
         * The topLayout views hold header rows and the contentLayout views hold item rows; getView
         * switches between them by changing visibility.
         */
        TextView timeView, titleView, contentView, topTimeView,codeView,nameView,styleView;
        LinearLayout announcementLayout;
        ImageView shareView;
        RelativeLayout footLayout, topLayout, contentLayout;
    }

    /**
     * No action is taken when a share starts.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Reached through the listener set on newsPopup in the constructor.
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast("分享失败");
    }

    /**
     * Cancelling a share shows no message, unlike the success and error callbacks.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
