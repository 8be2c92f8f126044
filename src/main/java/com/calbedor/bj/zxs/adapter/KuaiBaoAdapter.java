/*
 * Binds a list of KuaiBaoBean items to ListView rows. Each row is either a date-group header (bean
 * id "groupdate") or a content row with text, publish time, audio play and stop buttons, and share
 * and comment buttons. getView inflates a fresh row on every call and styles it from shared
 * AppApplication state: the read-id string, the playing item id, the login flag and the text size
 * helper. It also wires listeners that open the comment activity with the row's fields, mark the
 * row read, and start or stop audio. Marking a row read appends its id to a comma-separated
 * string, persists it, and posts what=1 to notifyHandler, which redraws the whole list. The share
 * button records clickedPosition before showMoreDialog reads it, and the Umeng callbacks only
 * toast the outcome.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.KBNewsUmengSharePopupwindow;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.activity.XinWenSearchActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.dialog.CustomSharePopup;
import com.calbedor.bj.zxs.dialog.KBSharePopup;
import com.calbedor.bj.zxs.event.ClearEvent;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.DateFormatUtils;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.TextSizeHelper;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.ExpandTextView;
import com.calbedor.bj.zxs.view.TopToast;
import com.calbedor.bj.zxs.wigdet.CustomMenuTextView;
import com.calbedor.bj.zxs.wigdet.CustomMenuTextView.ActionSelectListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements UMShareListener so that the share popup built in each constructor reports its result
 * back to this adapter, which shows a toast on success or error.
 */
public class KuaiBaoAdapter extends BaseAdapter implements UMShareListener {
    /**
     * Holds the share URL of whichever row last set it: a title tap, an expand-open click or a
     * comment click. JsInterface.goActivity passes it on without setting it, so it carries the
     * previous row's URL.
     */
    public String currentUrl;

    /**
     * Set to the share button of the row whose share button was tapped last.
     */
    private ImageView selectedShareView;
    /**
     * Stays -1 until a share button is tapped. showMoreDialog indexes beans with it, so that call
     * requires a share tap first.
     */
    private int clickedPosition=-1;
    private int animationStyle;
    private Animation animation;
    private String lastId;
    /**
     * Home mode hides the comment button and music layout, shows the publish time without its last
     * three characters instead of only the time part, and routes play and stop through the mini
     * audio fragment.
     */
    boolean isHomeMode=false;
    /**
     * When this is non-empty, its first match in each row's content is coloured, and every match
     * is wrapped in an <h> tag in the bean's search content.
     */
    String searchKeyword="";
    String searchMode="";
    /**
     * Starts as "17px", but getView overwrites it with the helper's plain number before parsing it
     * with Integer.valueOf, so after the first bind it has no unit.
     */
    String fontSize= "17px";
    String lineHeight= "27px";
    /**
     * These style strings differ only in the body text colour. They are built here from the
     * initial lineHeight and fontSize and rebuilt in getView with the current fontSize.
     */
    String htmlBodyStyle="<html><head> <style type='text/css'>body{line-height:"+lineHeight+";font-size:"+fontSize+";color:rgb(68,68,68);padding-left: 0px;padding-right: 5px;margin-left:0px;white-space:pre-line}</style></head>";
    String htmlReadStyle="<html><head> <style type='text/css'>body{line-height:"+lineHeight+";font-size:"+fontSize+";color:rgb(173,173,173);padding-left: 0px;padding-right: 5px;margin-left:0px;white-space:pre-line}</style></head>";
    String htmlTimeStyle="<html><head> <style type='text/css'>body{line-height:"+lineHeight+";font-size:"+fontSize+";color:rgb(139,139,139);padding-left: 0px;padding-right: 5px;margin-left:0px;white-space:pre-line}</style></head>";
    String htmlSubStyle="<html><head> <style type='text/css'>body{line-height:"+lineHeight+";font-size:"+fontSize+";color:rgb(139,139,139) ;padding-left: 0px;padding-right: 5px;margin-left:0px;white-space:pre-line}</style></head>";
    String htmlRedStyle="<html><head> <style type='text/css'>body{line-height:"+lineHeight+";font-size:"+fontSize+";color:rgb(223,54,54);padding-left: 0px;padding-right: 5px;margin-left:0px;white-space:pre-line}</style></head>";
    String htmlDarkRedStyle="<html><head> <style type='text/css'>body{line-height:"+lineHeight+";font-size:"+fontSize+";color:rgb(168,53,53);padding-left: 0px;padding-right: 5px;margin-left:0px;white-space:pre-line}</style></head>";
    String htmlLightRedStyle="<html><head> <style type='text/css'>body{line-height:"+lineHeight+";font-size:"+fontSize+";color:rgb(246,107,107) ;padding-left: 0px;padding-right: 5px;margin-left:0px;white-space:pre-line}</style></head>";
    String htmlDeepRedStyle="<html><head> <style type='text/css'>body{line-height:"+lineHeight+";font-size:"+fontSize+";color:rgb(149,46,46);padding-left: 0px;padding-right: 5px;margin-left:0px;white-space:pre-line}</style></head>";



    List<KuaiBaoBean> beans;
    ListView listView;
    Activity activity;
    LayoutInflater inflater;
    /**
     * Created once per adapter in each constructor, with this adapter as its share listener.
     */
    private KBNewsUmengSharePopupwindow sharePopup;
    String currentContent="";//当前正在分享的item的content
    /**
     * showShareDialog reads pubtime, picture, title and share URL from this bean, so it must be
     * non-null before that call.
     */
    KuaiBaoBean currentBean=null;
    /**
     * Stored by setListener.
     */
    RefreshCallback listener;
    /**
     * Opens the search activity with the selected text as the keyword and autosearch on, but only
     * for the custom menu title added in getView and a non-empty selection. Each row in getView
     * attaches its own listener with the same logic.
     */
    ActionSelectListener searchMenuListener = new ActionSelectListener() {
        @Override
        public void onActionSelected(String title, String selectString) {
            if("站内搜索".equals(title)&&!TextUtils.isEmpty(selectString)){
                Intent intent = new Intent(activity, XinWenSearchActivity.class);
                intent.putExtra("url", "https://news.example/api/getNewsList");
                intent.putExtra("searchType", "kb");
                intent.putExtra("keyword", selectString);
                intent.putExtra("autosearch", true);
                intent.putExtra("searchMode", "kbfragment");
                activity.startActivity(intent);
            }
        }
    };
    /**
     * A what=1 message logs the position and redraws every row. obj must be an Integer because it
     * is cast to int, and other what values are ignored. The no-arg Handler binds to the looper of
     * the thread that builds the adapter, so the redraw runs there.
     */
    public Handler notifyHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what==1){
                Log.i("position", "position="+(int)msg.obj);
                notifyDataSetChanged();
            }
        }
    };
    /**
     * Keeps the caller's list, not a copy. searchKeyword and searchMode stay empty, so no row is
     * highlighted.
     */
    public KuaiBaoAdapter(final ListView listView, List<KuaiBaoBean> beans, Activity activity,boolean isHomeMode) {
        this.beans = beans;
        this.listView = listView;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        sharePopup = new KBNewsUmengSharePopupwindow(activity);
        sharePopup.setShareListener(this);
        this.isHomeMode=isHomeMode;
    }
    /**
     * Same as the first constructor, plus the keyword that getView highlights and a search mode
     * that is stored and logged.
     */
    public KuaiBaoAdapter(final ListView listView, List<KuaiBaoBean> beans, Activity activity,boolean isHomeMode,String searchKeyword,String searchMode) {
        this.beans = beans;
        this.listView = listView;
        this.activity = activity;
        this.searchKeyword=searchKeyword;
        this.searchMode=searchMode;
        Log.i("test", "searchMode==="+searchMode);
        inflater = LayoutInflater.from(activity);
        sharePopup = new KBNewsUmengSharePopupwindow(activity);
        sharePopup.setShareListener(this);
        this.isHomeMode=isHomeMode;
    }
    /**
     * Copies currentContent and four fields of currentBean into a new XinWenListViewBean, then
     * builds a CustomSharePopup from it. The local popup shadows the sharePopup field.
     * prepareImage runs before the popup is shown at the top of the window's decor view.
     */
    public void showShareDialog(){
        XinWenListViewBean assessBean = new XinWenListViewBean();
        assessBean.setContent(currentContent);
        assessBean.setPubtime(currentBean.getPubtime());
        assessBean.setPicture(currentBean.getPicture());
        assessBean.setTitle(currentBean.getTitle());
        assessBean.setShareUrl(currentBean.getShareUrl());
        CustomSharePopup sharePopup = new CustomSharePopup(activity, assessBean);
        sharePopup
                .prepareImage();
        sharePopup.showAtLocation(activity.getWindow().getDecorView(),
                Gravity.TOP, 0, 0);
    }
    /**
     * Builds a KBSharePopup for the row at clickedPosition. It prepares the special image when the
     * row's ztId is non-empty and appears as a substring of AppApplication.specialZtIds, and the
     * normal image otherwise. Both branches anchor the popup at the top of the decor view.
     */
    public void showMoreDialog() {
        if(!TextUtils.isEmpty(beans.get(clickedPosition).getZtId())&&!TextUtils.isEmpty(AppApplication.specialZtIds)&&
                AppApplication.specialZtIds.contains(beans.get(clickedPosition).getZtId())){
            KBSharePopup more = new KBSharePopup(activity, beans.get(clickedPosition));
            more.prepareSpecialImage();
            more.showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.TOP, 0, 0);
        }else{
                KBSharePopup more = new KBSharePopup(activity, beans.get(clickedPosition));
                more.prepareImage();
                more.showAtLocation(activity.getWindow().getDecorView(),
                        Gravity.TOP, 0, 0);
        }

    }
    /**
     * Re-binds a row only while it is on screen. The child index is relative to the first visible
     * row: with rows 10 to 15 visible, position 12 maps to child 2. Positions outside that range
     * do nothing.
     */
    public void refreshItem(ListView listView,int postion){

        int visibleFirstPosi = listView.getFirstVisiblePosition();
        int visibleLastPosi = listView.getLastVisiblePosition();
            if(postion>=visibleFirstPosi && postion<=visibleLastPosi){
                View item = listView.getChildAt(postion - visibleFirstPosi);
                getView(postion,item,listView);
            }

    }
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Called by the share popup when sharing succeeds.
        ToastUtil.showToast("分享成功");

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Called by the share popup when sharing fails. The throwable is not logged.
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    public void setListener(RefreshCallback listener){
        this.listener=listener;
    }
    /**
     * Swaps in the caller's list reference and redraws. Later changes the caller makes to that
     * list show up on the next redraw.
     */
    public void updateList(List<KuaiBaoBean> beans){
        Log.e("test", "update list");
        this.beans=beans;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    /**
     * Matches whole ids in the comma-separated read string. A leading comma is prepended so the
     * first id also matches, and each appended id ends with a comma. For example, "5,12," becomes
     * ",5,12,": id "12" matches ",12,", while id "2" finds no ",2,".
     */
    private boolean isReadId(String id){
        return ("," + AppApplication.appKuaibaoReadIds).contains("," + id + ",");
    }
    public class JsInterface{
        @JavascriptInterface
        public void goActivity(int position){
            Log.i("test", "goActivity--------------------------------------------");
                // Throws if the position passed in from JavaScript is outside beans.
                KuaiBaoBean bean = beans.get(position);
            CyanSdkUtil.loadTopic2(activity, AppApplication.kbCachePrefix + bean.getId(), currentUrl);

            Intent intent = new Intent(activity, KuaiBaoPingLunActivity.class);
            intent.putExtra("id", bean.getId());
            intent.putExtra("position", position);
            // The whole list goes into the intent as Serializable, so its runtime class must be
            // serializable or putting it into the intent fails.
            intent.putExtra("mList", (Serializable) beans);
            intent.putExtra("bean",bean);
            intent.putExtra("url", currentUrl);
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("content", bean.getContent());
            intent.putExtra("isZan", bean.getIsQiang());
            intent.putExtra("pic", bean.getPicture());
            intent.putExtra("shareurl", bean.getShareUrl());
            intent.putExtra("time", bean.getPubtime());
            intent.putExtra("classify", "kb");
            intent.putExtra("qiang", bean.getQiang());
            intent.putExtra("picdesc", bean.getPicDesc());
            intent.putExtra("sourcelink", bean.getSourceLink());
            intent.putExtra("count", bean.getRead_count());
            intent.putExtra("iscomment", beans.get(position).getIscomment());
            intent.putExtra("isGrey",bean.getIsGrey());
            activity.startActivity(intent);
           // Read state is a comma-separated id string, checked by whole id. Only an id not yet
           // present is appended and persisted.
           if(!isReadId(bean.getId())){
               Log.i("test", "add id=="+bean.getId());
               bean.setLoad(false);
               // Appending the id with a trailing comma keeps the format that isReadId expects.
               AppApplication.appKuaibaoReadIds = AppApplication.appKuaibaoReadIds + bean.getId() + ",";

               SharedPrefsUtils.setReadId(activity, AppApplication.appKuaibaoReadIds);
               // The redraw goes through notifyHandler rather than being called directly, so it
               // runs on the handler's thread even when JavaScript calls this method on another
               // thread.
               Message message = new Message();
               message.what=1;
               message.obj=position;
               notifyHandler.sendMessage(message);
           }
        }
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Inflates a new row on every call and ignores the passed view, so a new ViewHolder is
        // injected each time and every listener below is attached again.
        view = inflater.inflate(R.layout.kuaibao_list_item,null);
        final ViewHolder holder = new ViewHolder();
        // 获取控件
        ViewUtils.inject(holder,view);
        view.setTag(holder);
        // 对数据进行渲染
            final KuaiBaoBean bean = beans.get(position);
            // Search content falls back to the plain content when empty. The keyword step further
            // down may replace it with a marked-up copy.
            if(TextUtils.isEmpty(bean.getSearchContent())){
                bean.setSearchContent(bean.getContent());
            }
           // Reads the current text size setting on every bind, so a size change takes effect on
           // the next redraw. The same value sets the title text size further down.
           fontSize=String.valueOf(new TextSizeHelper().getWordLineSpacing(activity));
         htmlBodyStyle="<html><head> <style type='text/css'>body{line-height:"+lineHeight+";font-size:"+fontSize+";color:rgb(68,68,68);padding-left: 0px;padding-right: 5px;margin-left:0px;white-space:pre-line}</style></head>";
         htmlReadStyle ="<html><head> <style type='text/css'>body{line-height:"+lineHeight+";font-size:"+fontSize+";color:rgb(173,173,173);padding-left: 0px;padding-right: 5px;margin-left:0px;white-space:pre-line}</style></head>";
        htmlTimeStyle="<html><head> <style type='text/css'>body{line-height:"+lineHeight+";font-size:"+fontSize+";color:rgb(139,139,139);padding-left: 0px;padding-right: 5px;margin-left:0px;white-space:pre-line}</style></head>";
        htmlSubStyle ="<html><head> <style type='text/css'>body{line-height:"+lineHeight+";font-size:"+fontSize+";color:rgb(139,139,139) ;padding-left: 0px;padding-right: 5px;margin-left:0px;white-space:pre-line}</style></head>";
        htmlRedStyle="<html><head> <style type='text/css'>body{line-height:"+lineHeight+";font-size:"+fontSize+";color:rgb(223,54,54);padding-left: 0px;padding-right: 5px;margin-left:0px;white-space:pre-line}</style></head>";
        htmlDarkRedStyle="<html><head> <style type='text/css'>body{line-height:"+lineHeight+";font-size:"+fontSize+";color:rgb(168,53,53);padding-left: 0px;padding-right: 5px;margin-left:0px;white-space:pre-line}</style></head>";
        htmlLightRedStyle="<html><head> <style type='text/css'>body{line-height:"+lineHeight+";font-size:"+fontSize+";color:rgb(246,107,107) ;padding-left: 0px;padding-right: 5px;margin-left:0px;white-space:pre-line}</style></head>";
        htmlDeepRedStyle="<html><head> <style type='text/css'>body{line-height:"+lineHeight+";font-size:"+fontSize+";color:rgb(149,46,46);padding-left: 0px;padding-right: 5px;margin-left:0px;white-space:pre-line}</style></head>";

            // A "groupdate" bean is a header row: only the top layout with the date text is shown,
            // and the range and arrow views are hidden.
            if(bean.getId().equals("groupdate")){
                holder.topLayout.setVisibility(View.VISIBLE);
                holder.contentLayout.setVisibility(View.GONE);

                // The header text is the raw pubtime, a space, and the weekday that
                // DateFormatUtils derives from parsing that same string.
                holder.timeGroupView.setText(bean.getPubtime()
                            +" "+ DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(bean.getPubtime())));
            // The header at position 0 is hidden as well, so the first group shows no date line.
            if(position==0){
                holder.topLayout.setVisibility(View.GONE);
            }
            holder.rangeView.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.GONE);
            }else {
                holder.topLayout.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.contentLayout.setMinimumHeight(DensityUtils2.dpToPx(activity,50));
                if(isHomeMode){
                    holder.commentButton.setVisibility(View.GONE);
                    holder.musicLayout.setVisibility(View.GONE);
                    // Drops the last three characters. For a value shaped like yyyy-MM-dd HH:mm:ss
                    // this removes the seconds. A pubtime shorter than three characters throws.
                    holder.timeView.setText(bean.getPubtime().substring(0, bean.getPubtime().length() - 3));
                }else{
                    holder.commentButton.setVisibility(View.VISIBLE);
                    holder.musicLayout.setVisibility(View.VISIBLE);
                    // Keeps characters 11 up to the last three. For a yyyy-MM-dd HH:mm:ss value
                    // that is HH:mm. The string needs at least 14 characters or substring throws.
                    holder.timeView.setText(bean.getPubtime().substring(11, bean.getPubtime().length() - 3));
                }

            // The stop button shows only on the row whose id matches playingItemId while isAudioPlaying
            // is true. Every other row shows the default play button.
            if(AppApplication.playingItemId.equals(bean.getId())&&AppApplication.isAudioPlaying){
                holder.playButton.setVisibility(View.VISIBLE);
                holder.playDefaultButton.setVisibility(View.GONE);
                // The stop-button animation drawable depends on the login flag, the same flag that
                // picks the night colours further down.
                if(AppApplication.getInstance().isLoggedIn()){
                    Glide.with(activity)
                            .load(R.drawable.audioflow_item_n)
                            .into(holder.playButton);
                }else{
                    Glide.with(activity)
                            .load(R.drawable.audioflow_item)
                            .into(holder.playButton);
                }

            }else{
                holder.playButton.setVisibility(View.GONE);
                holder.playDefaultButton.setVisibility(View.VISIBLE);
            }
            Log.e("test", "kuaibao adapter=" + bean.toString());
        // Gives the expandable text view the bean before loadImage runs further down.
        holder.contentView.setKuaibaoBean(bean);

            // Colours only the first occurrence of the keyword, using the theme's right_title_attr
            // colour. For content "abcab" and keyword "ab": start 0, end 2, so characters 0 and 1
            // are coloured. When the keyword is absent, start is -1 and the text is set without a
            // span.
            if(!TextUtils.isEmpty(searchKeyword)) {
                int start=bean.getContent().indexOf(searchKeyword);
                int end=start+searchKeyword.length();

                SpannableStringBuilder style=new SpannableStringBuilder(bean.getContent());
                if((end>=start)&&start>=0){
                    style.setSpan(new ForegroundColorSpan(activity.getTheme()
                            .obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0,0)),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                holder.titleView.setText(style);
            }else{
                holder.titleView.setText(bean.getContent());
            }
            // Integer.valueOf needs the helper to return a plain integer string. Otherwise it
            // throws NumberFormatException.
            holder.titleView.setTextSize(Integer.valueOf(fontSize));
            // Adds one custom item to the text selection menu. The listener below handles it.
            holder.titleView.setCustomMenuItems("站内搜索", null);
            // Per-row copy of searchMenuListener's logic, with an extra log of the chosen title.
            holder.titleView.setActionSelectListener(new ActionSelectListener() {
                @Override
                public void onActionSelected(String title, String selectString) {
                    Log.i("test","onClick value==="+title);
                    if("站内搜索".equals(title)&&!TextUtils.isEmpty(selectString)){
                        Intent intent = new Intent(activity, XinWenSearchActivity.class);
                        intent.putExtra("url",  "https://news.example/api/getNewsList");
                        intent.putExtra("searchType", "kb");
                        intent.putExtra("keyword", selectString);
                        intent.putExtra("autosearch", true);
                        intent.putExtra("searchMode","kbfragment");
                        activity.startActivity(intent);
                    }
                }
            });
            // replaced right away by the tap-detecting listener below
            holder.titleView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        Log.i("test", "custommenutv onclick===");
                        KuaiBaoBean bean = beans.get(position);
                        CyanSdkUtil.loadTopic2(activity, AppApplication.kbCachePrefix + bean.getId(), currentUrl);
                        Intent intent = new Intent(activity, KuaiBaoPingLunActivity.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("position", position);
                        intent.putExtra("mList", (Serializable) beans);
                        intent.putExtra("bean", bean);
                        intent.putExtra("url", currentUrl);
                        intent.putExtra("title", bean.getTitle());
                        intent.putExtra("content", bean.getContent());
                        intent.putExtra("isZan", bean.getIsQiang());
                        intent.putExtra("pic", bean.getPicture());
                        intent.putExtra("shareurl", bean.getShareUrl());
                        intent.putExtra("time", bean.getPubtime());
                        intent.putExtra("classify", "kb");
                        intent.putExtra("qiang", bean.getQiang());
                        intent.putExtra("picdesc", bean.getPicDesc());
                        intent.putExtra("sourcelink", bean.getSourceLink());
                        intent.putExtra("count", bean.getRead_count());
                        intent.putExtra("iscomment", beans.get(position).getIscomment());
                        intent.putExtra("isGrey", bean.getIsGrey());
                        activity.startActivity(intent);
                        if (!AppApplication.appKuaibaoReadIds.contains(bean.getId())) {
                            Log.i("test", "add id==" + bean.getId());
                            bean.setLoad(false);
                            AppApplication.appKuaibaoReadIds = AppApplication.appKuaibaoReadIds + bean.getId() + ",";
                            SharedPrefsUtils.setReadId(activity, AppApplication.appKuaibaoReadIds);
                            Message message = new Message();
                            message.what = 1;
                            message.obj = position;
                            notifyHandler.sendMessage(message);
                        }
                        return true;
                    }
                    return false;
                }
            });
            // Tells a tap from a press used for text selection. ACTION_DOWN records the time and
            // returns false so the view still handles the event. ACTION_UP counts as a tap only
            // within ViewConfiguration.getTapTimeout(). With a 100 ms timeout, an up after 80 ms
            // opens the comment activity and consumes the event, while an up after 300 ms returns
            // false and leaves selection alone.
            holder.titleView.setOnTouchListener(new View.OnTouchListener() {
                long downTime=0;
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            downTime = System.currentTimeMillis();
                            return false;
                        }
                        case MotionEvent.ACTION_UP: {
                            if(System.currentTimeMillis()-downTime<= ViewConfiguration.getTapTimeout()) {
                                Log.i("test", "custommenutv onclick===");
                                KuaiBaoBean bean = beans.get(position);
                                // Sets currentUrl before use, so the topic load and the intent
                                // carry this row's share URL.
                                currentUrl = bean.getShareUrl();
                                CyanSdkUtil.loadTopic2(activity, AppApplication.kbCachePrefix + bean.getId(), currentUrl);
                                Intent intent = new Intent(activity, KuaiBaoPingLunActivity.class);
                                intent.putExtra("id", bean.getId());
                                intent.putExtra("position", position);
                                intent.putExtra("mList", (Serializable) beans);
                                intent.putExtra("bean", bean);
                                // currentUrl was set to this row's share URL above.
                                intent.putExtra("url", currentUrl);
                                intent.putExtra("title", beans.get(position).getTitle());
                                intent.putExtra("content", beans.get(position).getContent());
                                intent.putExtra("isZan", beans.get(position).getIsQiang());
                                intent.putExtra("pic", beans.get(position).getPicture());
                                intent.putExtra("shareurl", beans.get(position).getShareUrl());
                                intent.putExtra("time", beans.get(position).getPubtime());
                                intent.putExtra("classify", "kb");
                                intent.putExtra("qiang", beans.get(position).getQiang());
                                intent.putExtra("picdesc", beans.get(position).getPicDesc());
                                intent.putExtra("sourcelink", beans.get(position).getSourceLink());
                                intent.putExtra("count", bean.getRead_count());
                                intent.putExtra("iscomment", beans.get(position).getIscomment());
                                intent.putExtra("isGrey", beans.get(position).getIsGrey());
                                activity.startActivity(intent);


                                // Marks the row read only once. The id is appended and persisted,
                                // and the full-list redraw then gives the title its read colour.
                                if (!isReadId(bean.getId())) {
                                    Log.i("test", "add id==" + bean.getId());
                                    bean.setLoad(false);
                                    AppApplication.appKuaibaoReadIds = AppApplication.appKuaibaoReadIds + bean.getId() + ",";
                                    SharedPrefsUtils.setReadId(activity, AppApplication.appKuaibaoReadIds);

                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = position;
                                    notifyHandler.sendMessage(message);

                                }
                                return true;
                            }else{
                                return false;
                            }
                        }
                        default: {
                            return false;
                        }
                    }
                }
            });
            // Unlike the span above, String.replace wraps every occurrence in an <h> tag, and the
            // colour in that tag depends on the login flag. This overwrites the search content on
            // every bind.
            if(!TextUtils.isEmpty(searchKeyword)&&bean.getContent().contains(searchKeyword)) {
                if(AppApplication.getInstance().isLoggedIn()){

                bean.setSearchContent(bean.getContent().replace(searchKeyword,"<h style='color:rgb(33,111,189);'>"+searchKeyword+"</h>"));
                }else{
                    bean.setSearchContent(bean.getContent().replace(searchKeyword,"<h style='color:rgb(37,125,231);'>"+searchKeyword+"</h>"));
                }
            }
        Log.i("test", "bean.getSearchContent()=="+bean.getSearchContent());
        // Chooses the title colour on two axes: read or unread, and whether isred equals "1". A
        // read "1" row uses the theme's pg_list_read colour, and other read rows use the
        // title_read colour resource. Unread rows use pg_isred or vtalk_jwyjy.
        if(isReadId(bean.getId())){
            Log.i("test", "reload 1");
            if("1".equals(bean.getIsred())) {
                holder.titleView.setTextColor(activity.getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.pg_list_read}).getColor(0,0));
            }else {
                holder.titleView.setTextColor(activity.getResources().getColor(R.color.title_read));
            }
        }else{
            Log.i("test", "reload 3");
            if("1".equals(bean.getIsred())) {
                holder.titleView.setTextColor(activity.getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.pg_isred}).getColor(0,0));
            }else {
                holder.titleView.setTextColor(activity.getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0,0));
            }
        }
        holder.contentView.loadImage();
            // A change between shrunk and expanded re-binds only this row through refreshItem. In
            // onOpenClicked, iscomment "yes" opens the comment activity and "no" shows a toast,
            // both compared case-insensitively. Any other value, including null, does nothing.
            holder.contentView.setOnStateChangeListener(new ExpandTextView.StateListener() {
                @Override
                public void onStateChanged(boolean shrink) {
                    refreshItem(listView,position);
                }
                @Override
                public void onOpenClicked() {
                    TopToast.dismiss();
                    String iscomment = beans.get(position).getIscomment();
                    if ("yes".equalsIgnoreCase(iscomment)) {
                        Intent intent = new Intent(activity, KuaiBaoPingLunActivity.class);
                        // Re-reads the bean from beans at click time, so it uses whatever list the
                        // adapter holds then. This intent also carries isImportantNews, which the
                        // title-tap and JavaScript paths omit.
                        currentUrl=beans.get(position).getShareUrl();
                        CyanSdkUtil.loadTopic2(activity, AppApplication.kbCachePrefix + beans.get(position).getId(), currentUrl);
                        intent.putExtra("id", beans.get(position).getId());
                        intent.putExtra("position", position);
                        intent.putExtra("mList", (Serializable) beans);
                        intent.putExtra("bean",beans.get(position));
                        intent.putExtra("url",currentUrl);
                        intent.putExtra("title", beans.get(position).getTitle());
                        intent.putExtra("content", beans.get(position).getContent());
                        intent.putExtra("isZan", beans.get(position).getIsQiang());
                        intent.putExtra("pic", beans.get(position).getPicture());
                        intent.putExtra("shareurl", beans.get(position).getShareUrl());
                        intent.putExtra("time", beans.get(position).getPubtime());
                        intent.putExtra("classify", "kb");
                        intent.putExtra("qiang", beans.get(position).getQiang());
                        intent.putExtra("picdesc", beans.get(position).getPicDesc());
                        intent.putExtra("sourcelink", beans.get(position).getSourceLink());
                        intent.putExtra("count", beans.get(position).getRead_count());
                        intent.putExtra("isGrey", beans.get(position).getIsGrey());
                        intent.putExtra("iscomment", beans.get(position).getIscomment());
                        intent.putExtra("isImportantNews", beans.get(position).getIsImportantNews());
                        activity.startActivity(intent);
                    } else if ("no".equalsIgnoreCase(iscomment)) {
                        Toast.makeText(activity, "对不起,这条消息暂不允许评论", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Stops playback and sets audioQueueSource to -1. The activity must be a BaseActivity, or
            // the cast fails.
            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ClickUtils.isFastClick filters out repeated taps before playback is stopped.
                    if (!ClickUtils.isFastClick()) {
                        AppApplication.audioQueueSource=-1;
                        if(isHomeMode){
                            ((BaseActivity)activity).getMiniAudioFragment().stopSpeech();
                        }else{
                            ((BaseActivity)activity).getAudioFragment().stopSpeech();
                        }
                    }
                }
            });
        // Starts playback from this row, either by posting ClearEvent after filling the shared
        // queue in home mode, or by asking the BaseActivity for its audio list of beans and
        // playing this position.
        holder.playDefaultButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickUtils.isFastClick()) {
            // audioQueueSource is set to 1 before either playback path starts.
            AppApplication.audioQueueSource=1;
                        // Only the home-mode branch writes the shared queue. The other branch
                        // hands beans straight to the activity.
                        if(isHomeMode){
                            // The shared audioQueue and audioQueuePosition are filled before the event is
                            // posted, so a subscriber reading them sees this list and row.
                            AppApplication.audioQueue.clear();
                            AppApplication.audioQueue.addAll(beans);
                            Log.i("test", "click position==="+position);
                            AppApplication.audioQueuePosition=position;
                            EventBus.getDefault().post(new ClearEvent());
                        }else{
                            ((BaseActivity)activity).showAudioList(beans).playItem(position);
                        }
                    }
                }
            });
            // clickedPosition must be stored before showMoreDialog runs, because that method reads
            // the row only through this field.
            holder.shareButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        TopToast.dismiss();
                        clickedPosition = position;
                        selectedShareView=holder.shareButton;
                        showMoreDialog();
                    }
                });
            // Uses the bean captured when the row was bound rather than re-reading beans. The same
            // iscomment rules apply as in onOpenClicked: "yes" opens the activity, "no" shows a
            // toast, and anything else is ignored.
            holder.commentButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    TopToast.dismiss();
                    String iscomment = bean.getIscomment();
                    if ("yes".equalsIgnoreCase(iscomment)) {
                        Intent intent = new Intent(activity, KuaiBaoPingLunActivity.class);
                        currentUrl=bean.getShareUrl();
                        CyanSdkUtil.loadTopic2(activity, AppApplication.kbCachePrefix + bean.getId(), currentUrl);

                        Log.i("clickkb","bean=="+bean.toString());
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("position", position);
                        intent.putExtra("mList", (Serializable) beans);
                        intent.putExtra("bean",bean);
                        intent.putExtra("url",currentUrl);
                        intent.putExtra("title", bean.getTitle());
                        intent.putExtra("content", bean.getContent());
                        intent.putExtra("isZan", bean.getIsQiang());
                        intent.putExtra("pic", bean.getPicture());
                        intent.putExtra("shareurl", bean.getShareUrl());
                        intent.putExtra("time", bean.getPubtime());
                        intent.putExtra("classify", "kb");
                        intent.putExtra("qiang", bean.getQiang());
                        intent.putExtra("picdesc", bean.getPicDesc());
                        intent.putExtra("sourcelink", bean.getSourceLink());
                        intent.putExtra("count", bean.getRead_count());
                        intent.putExtra("isGrey", bean.getIsGrey());
                        intent.putExtra("iscomment", beans.get(position).getIscomment());
                        intent.putExtra("isImportantNews", bean.getIsImportantNews());
                        activity.startActivity(intent);
                    } else if ("no".equalsIgnoreCase(iscomment)) {
                        Toast.makeText(activity, "对不起,这条消息暂不允许评论", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The login flag picks the footer background and time colour resources, matching the
            // drawable choice for the stop button.
            if(AppApplication.getInstance().isLoggedIn()){
                holder.footLayout.setBackgroundResource(R.color.zxs_bg_night);

                holder.timeView.setTextColor(activity.getResources().getColor(R.color.kuaibao_list_time_n));
            }else{
                holder.footLayout.setBackgroundResource(R.color.kuaibao_day_bg);

                holder.timeView.setTextColor(activity.getResources().getColor(R.color.kuaibao_list_time));
            }
        }
        return view;
    }
    class ViewHolder{
        @ViewInject(R.id.custommenutv)
        private CustomMenuTextView titleView;
        @ViewInject(R.id.kuaibao_time)
        private TextView timeView;
        @ViewInject(R.id.kuaibao_play)
        private ImageView playButton;
        @ViewInject(R.id.kuaibao_play_default)
        private ImageView playDefaultButton;
        @ViewInject(R.id.kuaibao_share)
        private ImageView shareButton;
        @ViewInject(R.id.kuaibao_comment)
        private ImageView commentButton;
        @ViewInject(R.id.rl_kuaibao_item_foot)
        private LinearLayout footLayout;

        @ViewInject(R.id.kb_etv_content)
        private ExpandTextView contentView;

        @ViewInject(R.id.toplayout)
        RelativeLayout topLayout;
        @ViewInject(R.id.kuaibao_time_group)
        TextView timeGroupView;
        @ViewInject(R.id.kuaibao_content_layout)
        RelativeLayout contentLayout;
        @ViewInject(R.id.kbrange)
        TextView rangeView;
        @ViewInject(R.id.kbarrow)
        ImageView arrowView;
        @ViewInject(R.id.music_layout)
        FrameLayout musicLayout;

    }
    /**
     * Callback type accepted by setListener.
     */
    interface RefreshCallback{
        void onRefresh();
    }
}
