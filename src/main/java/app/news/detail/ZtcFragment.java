/*
 * Hosts a two-page ViewPager under a title bar. Tab "华商" at index 0 holds a ZtcFragment2 and tab
 * "企业" at index 1 holds a ZtcNewsFragment, and each page gets a "channel" argument. initViews
 * binds the bar, registers with EventBus, sets up sharing and builds the pages through setupTabs.
 * Selecting a tab, by a title click or a page change, restyles both titles through
 * styleHuashangSelected or styleQiyeSelected according to AppConstant.SKINSTYLE, and shows or
 * hides the search button. EventBus events reapply the bar theme or scroll the pages back to the
 * top, and share outcomes are shown as toasts.
 */
package app.news.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment2;

import app.callback.ThirdPartyLoginListener;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.calbedor.bj.zxs.activity.MyZTCAttenActivity;
import com.calbedor.bj.zxs.activity.ZTCSearchActivity;
import com.calbedor.bj.zxs.adapter.FragmentTabAdapter;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.event.ShareEvent;
import com.calbedor.bj.zxs.event.VolumeChangeEvent;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * ctitles and fragments are built in the same order, so title i belongs to page i. Because "华商" is
 * added first, it is always index 0.
 */
public class ZtcFragment extends BaseFragment2 implements View.OnClickListener, UMShareListener {

    /**
     * Its share listener is this fragment, so onResult and onError below receive the share
     * outcome.
     */
    UmengSharePopupwindowBak sharePopup;
    private ImageView searchButton;
    private ImageView attentionButton;
    private FrameLayout barLayout;
    UMShareAPI shareApi;
    ThirdPartyLoginListener pageTracker;



    /**
     * Rebuilt from scratch by setupTabs, which clears it first.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * initViews appends both titles on every call, so callers that rerun it must clear this list
     * first.
     */
    ArrayList<String> ctitles = new ArrayList<>();
    ZtcNewsFragment qiyeFragment;
    ZtcFragment2 huashangFragment;
    WebViewFragment extraFragment;
    public ViewPager mViewPager;
    private TextView ztc_hs_title;
    private TextView ztc_qy_title;
    @Override
    protected int getLayoutId() {
        return R.layout.ztc_fragment;
    }

    @Override
    protected String getTitle() {
        return "ZTCFragment1";
    }




    /**
     * Runs on every initViews call and replaces the popup and API handles created by the previous
     * call.
     */
    public void initShare() {

        sharePopup = new UmengSharePopupwindowBak(getActivity());
        sharePopup.setShareListener(this);
        shareApi = UMShareAPI.get(getActivity());
        pageTracker = new ThirdPartyLoginListener(getActivity());
    }
    /**
     * Clearing ctitles is required, because initViews adds two more titles. Without it the list
     * would hold four entries and setupTabs would build four pages. setupTabs then leaves index 1
     * selected, and selectHuashangTab afterwards moves the pager back to index 0.
     */
    public void refreshData() {
        ctitles.clear();
        initViews(rootView);
        setupTabs();
        selectHuashangTab();
        applyThemeStyles();
    }
    @Override
    public void initViews(View view) {
        // The guard lets refreshData run initViews again without a second registration, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ctitles.add("华商");
        ctitles.add("企业");
        barLayout = (FrameLayout) view.findViewById(R.id.ll_ztc_bar);
        mViewPager = (ViewPager) view.findViewById(R.id.mViewPager);
        attentionButton = (ImageView) view.findViewById(R.id.iv_attention);
        ztc_hs_title = (TextView) view.findViewById(R.id.ztc_hs_title);
        ztc_qy_title = (TextView) view.findViewById(R.id.ztc_qy_title);
        attentionButton.setOnClickListener(this);
        searchButton = (ImageView) view.findViewById(R.id.search);
        searchButton.setOnClickListener(this);
        ztc_hs_title.setOnClickListener(this);
        ztc_qy_title.setOnClickListener(this);
        // The bar theme is applied before the titles are styled. The titles are then styled for
        // whatever page the pager currently reports, which is 0 before any adapter is set.
        applyThemeStyles();

        int currentPage = mViewPager.getCurrentItem();
        if (currentPage == 0) {
            styleHuashangSelected();
        } else if (currentPage == 1) {
            styleQiyeSelected();
        }
        // Order matters: selectHuashangTab runs before setupTabs, and setupTabs ends by selecting
        // index 1. After initViews, therefore, the "企业" page is current and styled as selected.
        initShare();
        selectHuashangTab();
        setupTabs();
    }
    private void selectHuashangTab() {
        styleHuashangSelected();
        showSearchButton();
        mViewPager.setCurrentItem(0);
    }
    /**
     * Pages are chosen by matching title text, and a title matching neither string adds no page.
     * Example: titles ["华商", "企业"] give [ZtcFragment2 with channel "hshc", ZtcNewsFragment with
     * channel "qyzt"]. Each call creates new page instances and replaces huashangFragment and
     * qiyeFragment.
     */
    private void setupTabs() {
        fragments.clear();
        int num = ctitles.size();
        for (int i = 0; i < num; i++) {
            Bundle data = new Bundle();
            if ("企业".equals(ctitles.get(i))) {
                String channel = "qyzt";
                qiyeFragment = new ZtcNewsFragment();
                data.putString("channel", channel);
                qiyeFragment.setArguments(data);
                fragments.add(qiyeFragment);
            } else if ("华商".equals(ctitles.get(i))) {
                String channelId = "hshc";
                huashangFragment = new ZtcFragment2();
                data.putString("channel", channelId);
                huashangFragment.setArguments(data);
                fragments.add(huashangFragment);
            }
        }
        // The adapter gets the activity's support FragmentManager, the pager and the page list,
        // and reports each selected index to the callback below.
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getActivity().getSupportFragmentManager(), mViewPager, fragments);
        tabAdapter.setListener(new FragmentTabAdapter.PageChangeCallback() {
            @Override
            public void onSelected(int index) {
                // Performs the same steps as a title click in onClick: index 0 shows search and
                // highlights "华商", index 1 hides search and highlights "企业".
                if (index == 0) {
                    showSearchButton();
                    hideKeyboard();
                    styleHuashangSelected();
                } else if (index == 1) {
                    hideSearchButton();
                    hideKeyboard();
                    styleQiyeSelected();
                }
            }
        });
        // Leaves the pager on index 1 with matching title styling.
        styleQiyeSelected();
        mViewPager.setCurrentItem(1);
    }
    /**
     * The selected title gets size 19 and the other gets 17. Colours depend on
     * AppConstant.SKINSTYLE.
     */
    private void styleHuashangSelected() {
        // Skins 1, 2 and 4 share the text_select_gq and text_unselect_gq attributes, while skin 0
        // uses fixed colour resources. Any other skin value changes only the text sizes and keeps
        // the previous colours.
        ztc_hs_title.setTextSize(19);
        ztc_qy_title.setTextSize(17);
        switch (AppConstant.SKINSTYLE) {
            case 0:
                ztc_hs_title.setTextColor(getResources().getColor(R.color.white));
                ztc_qy_title.setTextColor(getResources().getColor(R.color.top_title_new));
                break;
            case 1:
                // Each colour is resolved from a one-entry theme attribute array, and getColor(0,
                // 0) falls back to 0 if the attribute has no value.
                ztc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_select_gq}).getColor(0, 0));
                ztc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
                break;
            case 2:
                ztc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_select_gq}).getColor(0, 0));
                ztc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
                break;
            case 99:
                ztc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.choose_textcolor_dw}).getColor(0, 0));
                ztc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.normal_textcolor_dw}).getColor(0, 0));
                break;
            case 3:
                ztc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_select_simple_red}).getColor(0, 0));
                ztc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_normal_simple_red}).getColor(0, 0));
                break;
            case 4:
                ztc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_select_gq}).getColor(0, 0));
                ztc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
                break;
        }
    }

    /**
     * Mirrors styleHuashangSelected with the roles swapped: "企业" gets the larger size and the
     * selected colour.
     */
    private void styleQiyeSelected() {
        ztc_hs_title.setTextSize(17);
        ztc_qy_title.setTextSize(19);
        switch (AppConstant.SKINSTYLE) {
            case 0:
                ztc_hs_title.setTextColor(getResources().getColor(R.color.top_title_new));
                ztc_qy_title.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                ztc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
                ztc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_select_gq}).getColor(0, 0));
                break;
            case 2:
                ztc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
                ztc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_select_gq}).getColor(0, 0));
                break;
            case 99:
                ztc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.normal_textcolor_dw}).getColor(0, 0));
                ztc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.choose_textcolor_dw}).getColor(0, 0));
                break;
            case 3:
                ztc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_normal_simple_red}).getColor(0, 0));
                ztc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_select_simple_red}).getColor(0, 0));
                break;
            case 4:
                ztc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
                ztc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_select_gq}).getColor(0, 0));
                break;
        }
    }

    /**
     * Both titles get 17. Only skins 0 to 2 set colours here, so other skins keep whatever colours
     * the titles already have.
     */
    private void styleAllUnselected() {
        ztc_hs_title.setTextSize(17);
        ztc_qy_title.setTextSize(17);
        switch (AppConstant.SKINSTYLE) {
            case 0:
                ztc_hs_title.setTextColor(getResources().getColor(R.color.top_title_new));
                ztc_qy_title.setTextColor(getResources().getColor(R.color.top_title_new));
                break;
            case 1:
                ztc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
                ztc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
                break;
            case 2:
                ztc_hs_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
                ztc_qy_title.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
                break;
        }
    }

    private void showSearchButton() {
        searchButton.setVisibility(View.VISIBLE);
    }

    private void hideSearchButton() {
        // INVISIBLE keeps the button's space in the bar, so the other bar views do not shift, and
        // an invisible view also receives no clicks.
        searchButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Does nothing when no view in the activity has focus; otherwise it closes the keyboard
     * through the focused view's window token.
     */
    private void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_attention:
                intent = new Intent(getActivity(), MyZTCAttenActivity.class);
                // The current page index is passed on as "pageIndex".
                intent.putExtra("pageIndex", mViewPager.getCurrentItem());
                getActivity().startActivity(intent);
                break;
            case R.id.search:
                intent = new Intent(getActivity(), ZTCSearchActivity.class);
                // The channel sent is always "hshc". The button can be clicked only while it is
                // visible, which is on page 0.
                intent.putExtra("url", "https://api.example/news/getNewsList");
                intent.putExtra("channel", "hshc");
                intent.putExtra("pageIndex", mViewPager.getCurrentItem());
                getActivity().startActivity(intent);
                break;
            // Performs the same steps as the page-change callback in setupTabs, then moves the
            // pager.
            case R.id.ztc_hs_title:
                showSearchButton();
                hideKeyboard();
                styleHuashangSelected();
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ztc_qy_title:
                hideSearchButton();
                hideKeyboard();
                styleQiyeSelected();
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Takes Object, so every event posted to EventBus arrives here and is routed by instanceof.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        if (event instanceof ShareEvent) {
            // A share event sends the current page back to its start: page 0 through resetScroll
            // and page 1 through scrollToTop.
            int currentPage = mViewPager.getCurrentItem();
            switch (currentPage) {
                case 0:
                    huashangFragment.resetScroll();
                    break;
                case 1:
                    qiyeFragment.scrollToTop();
                    break;
            }
        } else if (event instanceof VolumeChangeEvent) {
            // Reapplies the bar theme, then restyles the titles for the current page. A current
            // index of 2 leaves both titles unselected.
            applyThemeStyles();
            int currentPage = mViewPager.getCurrentItem();
            if (currentPage == 0) {
                styleHuashangSelected();
            } else if (currentPage == 1) {
                styleQiyeSelected();
            } else if (currentPage == 2) {
                styleAllUnselected();
            }

        } else if (event instanceof ChangeTheme) {//字体大小变化
            // Only the "textsize" message acts, resetting both pages. The null checks cover events
            // that arrive before setupTabs has created the pages.
            if (((ChangeTheme) event).getMsg().equals("textsize")) {
                if (huashangFragment != null) {//华商界面回到第一条
                    huashangFragment.resetScroll();
                }
                if (qiyeFragment != null) {//企业界面回到最顶部
                    qiyeFragment.scrollToTop();
                }
            }
        }
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {//分享完成后
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }



    /**
     * For each skin, sets the bar background and the search and attention icons from theme
     * attributes. Skins 1 and 3 take the background Drawable straight from the attribute, and the
     * other skins pass its resource id to setBackgroundResource. A skin value not listed leaves
     * all three views as they are, and the method needs the views that initViews binds.
     */
    public void applyThemeStyles() {
        switch (AppConstant.SKINSTYLE) {
            case 0:
                barLayout.setBackgroundResource(getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.news_top_bg_blue}).getResourceId(0, 0));
                searchButton.setImageResource(getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.kuabao_search_attr}).getResourceId(0, 0));
                attentionButton.setImageResource(getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.ztc_attention_attr}).getResourceId(0, 0));
                break;
            case 1:
                barLayout.setBackground(getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.news_top_bg_gq}).getDrawable(0));
                searchButton.setImageResource(getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.national_search}).getResourceId(0, 0));
                attentionButton.setImageResource(getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.ztc_attention_national}).getResourceId(0, 0));
                break;
            case 2:
                barLayout.setBackgroundResource(getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.spring_top_bg}).getResourceId(0, 0));
                searchButton.setImageResource(getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.kb_search}).getResourceId(0, 0));
                attentionButton.setImageResource(getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.ztc_attention_gq}).getResourceId(0, 0));
                break;
            case 99:
                barLayout.setBackgroundResource(getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.black_top_bg}).getResourceId(0, 0));
                searchButton.setImageResource(getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.kb_search_icon_dw}).getResourceId(0, 0));
                attentionButton.setImageResource(getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.iv_attention_dw}).getResourceId(0, 0));
                break;
            case 3:
                barLayout.setBackground(getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.news_top_bg_simple_red_new}).getDrawable(0));
                searchButton.setImageResource(getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.kuabao_search_attr_simple_red}).getResourceId(0, 0));
                attentionButton.setImageResource(getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.ztc_attention_attr_simple_red}).getResourceId(0, 0));
                break;
            case 4:
                barLayout.setBackgroundResource(getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.news_top_bg_meeting}).getResourceId(0, 0));
                searchButton.setImageResource(getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.kb_search}).getResourceId(0, 0));
                attentionButton.setImageResource(getActivity().getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.ztc_attention_gq}).getResourceId(0, 0));
                break;
        }
    }
}
