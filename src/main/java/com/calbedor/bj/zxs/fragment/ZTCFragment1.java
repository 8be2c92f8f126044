/*
 * Builds a title bar with two tab titles, a search icon, an attention icon and a share icon over a
 * ViewPager that holds one child fragment for the "hshc" channel and one for the "qyzt" channel.
 * initView finds the views, registers with EventBus and paints the bar for the current skin, then
 * calls initUMShare, initTabColumn and initFragment in that order, so the pager ends on index 1
 * with the 企业 title highlighted. Title taps and page swipes both go through selectHs, selectQy or
 * selectPc, which set title sizes and skin-dependent colours, while changeSkin repaints the bar
 * and icons. EventBus events either refresh the visible child or reapply the skin, and share
 * outcomes come back through the UMShareListener callbacks as toasts.
 */
package com.calbedor.bj.zxs.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.calbedor.bj.zxs.activity.MainActivity;
import com.calbedor.bj.zxs.activity.MyZTCAttenActivity;
import com.calbedor.bj.zxs.activity.ZTCSearchActivity;
import com.calbedor.bj.zxs.adapter.YingXiangFragmentTabChangeAdapter;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.base.BaseLazyLoadingFragment;
import com.calbedor.bj.zxs.event.ChangeSkin;
import com.calbedor.bj.zxs.event.ZTCFragmentRefresh;
import com.calbedor.bj.zxs.listener.ZxsUmUserinfoListener;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * This instance is the click listener for all five clickable bar views and the share listener for
 * uShare, so onClick and the share callbacks below all get their events here.
 */
public class ZTCFragment1 extends BaseLazyLoadingFragment implements View.OnClickListener, UMShareListener {
    ZxsUmUserinfoListener infoListener;
    UmengSharePopupwindowBak uShare;
    /**
     * Supplies the URL and title shared from icon_share; its fields are read directly on that tap,
     * so it must be non-null by then.
     */
    WebViewFragment mPinchaFragment;
    UMShareAPI mShareAPI;
    private ImageView search;
    private ImageView icon_share;
    /**
     * Cast from getActivity() in initView, so the host must be a MainActivity or the cast throws
     * ClassCastException; used only to call onDismissRed when page 2 is selected.
     */
    private MainActivity mActivity;
    private ImageView iv_attention;
    ImageView blueline1;
    ImageView blueline2;

    private RelativeLayout mLl_hs_title;
    private RelativeLayout mLl_qy_title;
    private TextView mZtc_hs_title;
    private TextView mZtc_qy_title;
    private LinearLayout ll_ztc_bar;
    LinearLayout topemptylayout;

    /**
     * The current item is the shared tab state: 0 is the hshc child and 1 the qyzt child, and it
     * decides which title is highlighted, which child is refreshed and the pageIndex sent to
     * MyZTCAttenActivity.
     */
    public ViewPager mViewPager;
    /**
     * Pages handed to the adapter; initFragment clears and refills it on each call.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Channel labels in page order; initFragment turns each recognised label into one page, so
     * this order fixes page indices, and initView appends both labels on every call.
     */
    ArrayList<String> userChannelList = new ArrayList<>();
    /**
     * Held apart from fragments so a refresh event can call refreshData on the child that matches
     * the current page index.
     */
    TabZTCFragment ztcFragment;
    ZTCQYZTFragment ztcqyztFragment;




    /**
     * A cancelled share gives no feedback; only success and error show a toast.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    /**
     * Every id looked up in initView must exist in this layout, or the matching findViewById
     * returns null and the first use of that view throws.
     */
    @Override
    protected int getLayoutId() {

        return R.layout.ztc_fragment;
    }

    @Override
    protected String getLogTag() {
        return "ZTCFragment1";
    }

    /**
     * Sets this fragment as the popup's listener, so onResult and onError below receive the share
     * outcome.
     */
    public void initUMShare(){
        uShare=new UmengSharePopupwindowBak(getActivity());
        uShare.setUMShareListener(this);
        mShareAPI=UMShareAPI.get(getActivity());
        infoListener=new ZxsUmUserinfoListener(getActivity());
    }

    /**
     * Can run more than once, because nightMode calls it again, so EventBus registration is
     * guarded and userChannelList must be empty on entry.
     */
    @Override
    public void initView(View view) {
        // EventBus throws if an already registered subscriber registers again, so the check lets
        // repeated initView calls pass.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }

        topemptylayout = (LinearLayout) view.findViewById(R.id.topemptylayout);
        // The spacer above the bar takes its pixel height from
        // ScreenHeightUtils.getScreenTopMargin and fills the width; LinearLayout.LayoutParams
        // assumes its parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()));
        topemptylayout.setLayoutParams(layoutParams);
        blueline1 = (ImageView) view.findViewById(R.id.blueline);
        blueline2 = (ImageView) view.findViewById(R.id.blueline2);
        // Both underline images are hidden on each init, and nothing else in this class shows them
        // again.
        blueline1.setVisibility(View.GONE);
        blueline2.setVisibility(View.GONE);
        mActivity =(MainActivity) getActivity();
        // These two labels become page 0 (华商, channel hshc) and page 1 (企业, channel qyzt) in
        // initFragment.
        userChannelList.add("华商");
        userChannelList.add("企业");

        ll_ztc_bar = (LinearLayout) view.findViewById(R.id.ll_ztc_bar);
        mViewPager = (ViewPager) view.findViewById(R.id.mViewPager);
        iv_attention = (ImageView) view.findViewById(R.id.iv_attention);

        mLl_hs_title = (RelativeLayout) view.findViewById(R.id.ll_hs_title);
        mLl_qy_title = (RelativeLayout) view.findViewById(R.id.ll_qy_title);
        mLl_hs_title.setOnClickListener(this);
        mLl_qy_title.setOnClickListener(this);
        mZtc_hs_title = (TextView) view.findViewById(R.id.ztc_hs_title);
        mZtc_qy_title = (TextView) view.findViewById(R.id.ztc_qy_title);
        iv_attention.setOnClickListener(this);
        search = view.findViewById(R.id.search);
        icon_share=view.findViewById(R.id.icon_share);
        search.setOnClickListener(this);
        icon_share.setOnClickListener(this);
        // Has to come after all the lookups, since it writes to topemptylayout, ll_ztc_bar,
        // search, iv_attention and icon_share; run earlier, it would throw NullPointerException.
        changeSkin();
        // On first entry no adapter is set and the pager reports 0; when nightMode calls again it
        // reports the page last shown.
        int currentItem = mViewPager.getCurrentItem();
        if (currentItem == 0) {
            selectHs();
        } else if (currentItem == 1) {
            selectQy();
        }
        // Order matters: initTabColumn selects page 0, then initFragment installs the adapter and
        // moves to page 1, so a fresh view opens on 企业 with that title at 19sp and 华商 at 17sp.
        initUMShare();
        initTabColumn();
        initFragment();

    }

    /**
     * Dispatches on view id; any id not listed is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //搜索
            case R.id.search:
                // The search screen always gets the hshc channel and this fixed endpoint,
                // whichever page is showing.
                Intent intent = new Intent(getActivity(), ZTCSearchActivity.class);
                intent.putExtra("url", "https://news.example/api/getNewsList");
                intent.putExtra("channel", "hshc");
                getActivity().startActivity(intent);
                break;
            // A title tap restores the search icon, drops the keyboard and highlights the title
            // before moving the pager to the matching index.
            case R.id.ll_hs_title:
                //隐藏键盘
                showSearchButton();
                hideKeyboard();
                selectHs();
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_qy_title:
                showSearchButton();
                hideKeyboard();
                selectQy();
                mViewPager.setCurrentItem(1);
                break;
            case R.id.iv_attention:
                Intent intent1 = new Intent(getActivity(), MyZTCAttenActivity.class);
                // Sends the current page index, 0 or 1, with the intent.
                intent1.putExtra("pageIndex",mViewPager.getCurrentItem());
                getActivity().startActivity(intent1);
                break;
            case R.id.icon_share:
                // The URL and title are whatever mPinchaFragment last recorded, passed on without
                // checks.
                String url=mPinchaFragment.mCurrentUrl;
                String title=mPinchaFragment.mCurrentTitle;
                // Arguments in order: two empty strings, the page title, a fixed caption, the
                // picture URL from share_pic_url, and the page URL.
                uShare.initShareParam("",""
                        ,title,"品查：品牌信息查询平台"
                        , getResources().getString(R.string.share_pic_url)
                        ,url);
                uShare.showPopupwindow();
                // The popup is anchored to a view taken from a newly inflated news-detail layout;
                // this local rootView hides the rootView field that nightMode reads.
                View rootView =
                        LayoutInflater.from(getActivity()).inflate(R.layout.xinwen_activity_news_detailes, null);
                uShare.showAtLocation((View) rootView.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * Swaps the search icon for the share icon; only skins 0 and 1 reload the share drawable here,
     * and other skins keep the one changeSkin last set.
     */
    private void showShareButton() {

        search.setVisibility(View.GONE);
        icon_share.setVisibility(View.VISIBLE);
        if (AppConstant.SKINSTYLE == 0) {
            icon_share.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_pc_share_attr}).getDrawable(0));
        } else if (AppConstant.SKINSTYLE == 1) {
            icon_share.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_pc_share_attr_gq}).getDrawable(0));
        }
    }

    /**
     * Changes visibility only, not drawables, so the search icon keeps the image changeSkin chose.
     */
    private void showSearchButton() {
        search.setVisibility(View.VISIBLE);
        icon_share.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the pages from userChannelList and installs a new adapter; an unrecognised label
     * adds no page, and a repeated label adds another page while ztcFragment or ztcqyztFragment
     * keeps only the last one built.
     */
    private void initFragment() {
        fragments.clear();
        int count = userChannelList.size();
        for (int i = 0; i < count; i++) {
            // Each child gets its channel through arguments: 企业 maps to qyzt and 华商 to hshc.
            Bundle data = new Bundle();
            if("企业".equals(userChannelList.get(i))){
                ztcqyztFragment = new ZTCQYZTFragment();
                data.putString("channel", "qyzt");
                ztcqyztFragment.setArguments(data);
                fragments.add(ztcqyztFragment);
            }else if ("华商".equals(userChannelList.get(i))) {
                ztcFragment = new TabZTCFragment();
                data.putString("channel", "hshc");
                ztcFragment.setArguments(data);
                fragments.add(ztcFragment);
            }
        }

        // Uses the activity's support fragment manager, not this fragment's child manager, so the
        // pages are managed by the host activity.
        YingXiangFragmentTabChangeAdapter yingXiangFragmentTabChangeAdapter = new YingXiangFragmentTabChangeAdapter(getActivity().getSupportFragmentManager(), mViewPager, fragments);
        // Swipes arrive here as well as title taps, which keeps the highlight and the icons in
        // step with the visible page.
        yingXiangFragmentTabChangeAdapter.setOnExtraPageChangeListener(new YingXiangFragmentTabChangeAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {
                // Page 0 shows the search icon; page 1 sets it INVISIBLE so it still holds its
                // space in the bar; page 2 switches to the share icon, calls
                // MainActivity.onDismissRed and dims both titles.
                if(i==0){
                    showSearchButton();
                    hideKeyboard();
                    selectHs();
                    search.setVisibility(View.VISIBLE);
                }else if(i==1){
                    showSearchButton();
                    hideKeyboard();
                    selectQy();
                    search.setVisibility(View.INVISIBLE);
                }
                else if(i==2){
                    showShareButton();
                    mActivity.onDismissRed();
                    selectPc();
                }
            }
        });
        // Leaves page 1 selected, so when initFragment returns the 企业 child is on screen.
        selectQy();
        mViewPager.setCurrentItem(1);

    }

    /**
     * Highlights 华商 at 19sp against 17sp, with a selected/unselected colour pair picked by
     * AppConstant.SKINSTYLE; skins 1 and 2 use the same attributes, and any skin other than 0, 1,
     * 2, 3 or 99 changes only the sizes.
     */
    private void selectHs() {
        mZtc_hs_title.setTextSize(19);
        mZtc_qy_title.setTextSize(17);
        if (AppConstant.SKINSTYLE == 0) {
            mZtc_hs_title.setTextColor(getResources().getColor(com.brivetix.jingwei.R.color.white));
            mZtc_qy_title.setTextColor(getResources().getColor(R.color.top_title_new));
        } else if (AppConstant.SKINSTYLE == 1) {
            // getColor(0, 0) falls back to 0, fully transparent, when the theme lacks the
            // attribute.
            mZtc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_select_gq}).getColor(0, 0));
            mZtc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
        }else if (AppConstant.SKINSTYLE==2){
            mZtc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_select_gq}).getColor(0, 0));
            mZtc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
        } else if (AppConstant.SKINSTYLE == 99) {
            mZtc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.choose_textcolor_dw}).getColor(0, 0));
            mZtc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.normal_textcolor_dw}).getColor(0, 0));
        } else if (AppConstant.SKINSTYLE == 3) {
            mZtc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_select_simple_red}).getColor(0, 0));
            mZtc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_normal_simple_red}).getColor(0, 0));
        }
    }
    /**
     * Same as selectHs with the two roles swapped: 企业 gets 19sp and the selected colour.
     */
    private void selectQy() {
        mZtc_hs_title.setTextSize(17);
        mZtc_qy_title.setTextSize(19);        if (AppConstant.SKINSTYLE == 0) {
            mZtc_hs_title.setTextColor(getResources().getColor(R.color.top_title_new));
            mZtc_qy_title.setTextColor(getResources().getColor(com.brivetix.jingwei.R.color.white));
        } else if (AppConstant.SKINSTYLE == 1) {
            mZtc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
            mZtc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_select_gq}).getColor(0, 0));
        }else if (AppConstant.SKINSTYLE==2){
            mZtc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
            mZtc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_select_gq}).getColor(0, 0));
        } else if (AppConstant.SKINSTYLE == 99) {
            mZtc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.normal_textcolor_dw}).getColor(0, 0));
            mZtc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.choose_textcolor_dw}).getColor(0, 0));
        } else if (AppConstant.SKINSTYLE == 3) {
            mZtc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_normal_simple_red}).getColor(0, 0));
            mZtc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_select_simple_red}).getColor(0, 0));
        }
    }
    /**
     * Neither title is highlighted: both are set to 17sp, and colours change only for skins 0, 1
     * and 2, so under skin 3 or 99 the titles keep their previous colours.
     */
    private void selectPc() {
        mZtc_hs_title.setTextSize(17);
        mZtc_qy_title.setTextSize(17);        if (AppConstant.SKINSTYLE == 0) {
            mZtc_hs_title.setTextColor(getResources().getColor(R.color.top_title_new));
            mZtc_qy_title.setTextColor(getResources().getColor(R.color.top_title_new));
        } else if (AppConstant.SKINSTYLE == 1) {
            mZtc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
            mZtc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
        }else if (AppConstant.SKINSTYLE==2){
            mZtc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
            mZtc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
        }
    }

    /**
     * 设置频道选中颜色,设置第一个tab被选择
     */
    private void initTabColumn() {
        // In initView it runs before any adapter exists, and initFragment then moves the pager to
        // page 1; in nightMode it runs last, so that path ends on page 0.
        selectHs();
        showSearchButton();
        mViewPager.setCurrentItem(0);

    }
    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // The focused view is needed only for its window token; with nothing focused the keyboard
        // is left as it is.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Clearing userChannelList first keeps it at two labels, because initView appends both again;
     * without the clear a second call leaves four labels and initFragment builds four pages.
     * initView already ends with initFragment, so the pages are built twice here, and the final
     * initTabColumn leaves page 0, 华商, selected.
     */
    public void nightMode() {
        userChannelList.clear();
        initView(rootView);
        initFragment();
        initTabColumn();
        changeSkin();

    }


    /**
     * Success and failure each show one toast; the platform argument is not used.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast("分享失败");


    }

    /**
     * Nothing is shown when a share starts.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Subscribed with EventBus's default thread mode, so it runs on the posting thread whatever
     * its name says; it takes Object, so it receives every event posted to the default bus and
     * acts only on ZTCFragmentRefresh and ChangeSkin.
     */
    @Subscribe
    public void onEventMainThread(Object object) {
        if (object instanceof ZTCFragmentRefresh) {
            // Refreshes only the visible child: page 0 maps to ztcFragment and page 1 to
            // ztcqyztFragment, following the label order set in initView.
            int currentItem = mViewPager.getCurrentItem();
            switch (currentItem) {
                case 0:
                    ztcFragment.refreshData();
                    break;
                case 1:
                    ztcqyztFragment.refreshData();
                    break;
            }

        } else if (object instanceof ChangeSkin) {
            // Repaints the bar first, then reapplies the title highlight for the current page;
            // page 2 dims both titles.
            changeSkin();
            int currentItem = mViewPager.getCurrentItem();
            switch (currentItem) {
                case 0:
                    selectHs();
                    break;

                case 1:
                    selectQy();
                    break;
                case 2:
                    selectPc();
                    break;
            }
        }
    }

    /**
     * Sets the spacer and bar backgrounds and the three icons from theme attributes for skins 1,
     * 0, 99, 2 and 3; any other SKINSTYLE leaves them unchanged, and every view must already be
     * found by initView.
     */
    public void changeSkin() {
        if (com.calbedor.bj.zxs.app.AppConstant.SKINSTYLE == 1) {
            topemptylayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.main_color_gq}).getColor(0, 0));
            ll_ztc_bar.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_bg_gq}).getDrawable(0));
            search.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_search}).getResourceId(0, 0));
            iv_attention.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_attention_gq}).getResourceId(0, 0));
            icon_share.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_pc_share_attr_gq}).getDrawable(0));
        } else if (com.calbedor.bj.zxs.app.AppConstant.SKINSTYLE == 0) {
            topemptylayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
            ll_ztc_bar.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.title_bar_attr}).getColor(0, 0));
            search.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kuabao_search_attr}).getResourceId(0, 0));
            iv_attention.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_attention_attr}).getResourceId(0, 0));
            icon_share.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_pc_share_attr}).getDrawable(0));
        } else if (AppConstant.SKINSTYLE == 99) {
            topemptylayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.main_color_dw}).getColor(0, 0));
            ll_ztc_bar.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.main_color_dw}).getColor(0, 0));
            search.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_search_icon_dw}).getResourceId(0, 0));
            iv_attention.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.iv_attention_dw}).getResourceId(0, 0));
            icon_share.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_pc_share_attr}).getDrawable(0));
        } else if (AppConstant.SKINSTYLE == 2) {
            topemptylayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.skin_spring_red}).getColor(0, 0));
            // The bar background comes from a resource id for skin 2, from a drawable for skin 1,
            // and from a colour for skins 0, 99 and 3.
            ll_ztc_bar.setBackgroundResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.spring_top_bg}).getResourceId(0, 0));
            search.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_search}).getResourceId(0, 0));
            iv_attention.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_attention_gq}).getResourceId(0, 0));
            icon_share.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_pc_share_attr_gq}).getDrawable(0));
        } else if (AppConstant.SKINSTYLE == 3) {
            topemptylayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.color_simple_red}).getColor(0, 0));
            ll_ztc_bar.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.color_simple_red}).getColor(0, 0));
            search.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kuabao_search_attr_simple_red}).getResourceId(0, 0));
            iv_attention.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_attention_attr_simple_red}).getResourceId(0, 0));
            icon_share.setImageDrawable(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_pc_share_attr}).getDrawable(0));

        }

    }

}
