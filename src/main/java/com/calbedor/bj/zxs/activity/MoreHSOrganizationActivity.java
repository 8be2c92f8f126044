/*
 * Shows a continent picker beside a letter-indexed list of organizations. A six-entry continent
 * list drives loads: a click, or a click simulated in onCreate from the "selectIndex" extra, maps
 * the row to a region code and fetches page 1 for it. Each result gets an uppercase index letter
 * per company from the name's first character, via pinyin for Chinese characters. From those
 * letters collectLetters builds the ordered letter list for the SlideBar. The SlideBar jumps the
 * company list to a letter, and scrolling moves the bar's highlight. Both map rows with a one-row
 * offset.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.base.BaseActivity;

import com.orhanobut.logger.Logger;

import com.brivetix.jingwei.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calbedor.bj.zxs.adapter.OrganizationSelectAdapter;
import com.calbedor.bj.zxs.adapter.ZtcLetterAdapter;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.ActivityUtils;
import com.calbedor.bj.zxs.utils.PullToRefreshUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.SlideBar;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MoreHSOrganizationActivity extends BaseActivity implements View.OnClickListener {

    OrganizationSelectAdapter continentAdapter;
    private PullToRefreshListView listView;
    private ZtcLetterAdapter companyAdapter;
    private ListView contentListView;
    private List<ZTCGridBean> companies = new ArrayList<ZTCGridBean>();
    private String userId;
    private String region;

    private ImageView backButton;
    private ImageView searchButton;
    private LinearLayout placeholder;
    private SlideBar slideBar;

    /**
     * Static, so it holds the last chosen continent row across instances; onCreate and the
     * continent click handler both write it.
     */
    public static int selectedIndex;

    /**
     * The order must match the switch in the continent click handler: index 0 is Asia through
     * index 5, Africa.
     */
    private String[] continents = new String[]{"亚洲", "欧洲", "北美洲", "中南美洲", "大洋洲", "非洲"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hs_organization);
        ActivityUtils.addActivity(this);
        userId = SharedPrefsUtils.getUserId(currentActivity, "");
        // Default region, in effect until the simulated click in onCreate chooses one.
        region = "Asia";
        initViews();
        Intent intent = getIntent();
        // The requested continent row, 0 when the extra is absent.
        int fromIndex = intent.getIntExtra("selectIndex", 0);
        Logger.d("fromIndex = " + fromIndex);
        selectedIndex = fromIndex;
        continentAdapter.notifyDataSetChanged();
        ListView continentListView = contentListView;
        // Builds a row view and fires the item click listener as if the user tapped it, so the
        // company list for that continent loads.
        View view = continentListView.getAdapter().getView(fromIndex, null, null);
        continentListView.performItemClick(view, fromIndex, continentListView.getItemIdAtPosition(fromIndex));
    }

    private void initViews() {
        slideBar = findViewById(R.id.slidebar);
        slideBar.setOnCurrentLetterListener(new SlideBar.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(String letter) {
                if (companyAdapter != null) {
                    int position = companyAdapter.getPositionForLetter(letter);
                    if (position != -1) {
                        Logger.e("setSelection==" + (position + 1));
                    }
                    // Adds one to match the scroll mapping, which reads company firstVisibleItem -
                    // 1; an unknown letter (-1) selects row 0.
                    listView.getRefreshableView().setSelection(position + 1);
                }
            }

            @Override
            public void onTouchReleased() {
            }
        });
        slideBar.setOnMyLongClickListener(new SlideBar.OnLongPressListener() {
            @Override
            public void onLongPress(float x, float y) {

            }
        });
        this.contentListView = findViewById(R.id.listview);
        continentAdapter = new OrganizationSelectAdapter(this, continents);
        contentListView.setAdapter(continentAdapter);
        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                // Each branch stores the region code before loading, so a later pull-to-refresh
                // reloads the same continent.
                switch (position) {
                    case 0:
                        region = "Asia";
                        loadCompanies(region, 1);
                        break;
                    case 1:
                        region = "Europe";
                        loadCompanies(region, 1);
                        break;
                    case 2:
                        region = "NorthAmerica";
                        loadCompanies(region, 1);
                        break;
                    case 3:
                        region = "CandSAmerica";
                        loadCompanies(region, 1);
                        break;
                    case 4:
                        region = "Oceania";
                        loadCompanies(region, 1);
                        break;
                    case 5:
                        region = "Africa";
                        loadCompanies(region, 1);
                        break;
                }
                // Redraws the continent rows once selectedIndex has changed.
                continentAdapter.notifyDataSetChanged();
            }
        });

        backButton = (ImageView) findViewById(R.id.onback);
        backButton.setOnClickListener(this);
        searchButton = (ImageView) findViewById(R.id.iv_search);
        placeholder = findViewById(R.id.placehold);
        searchButton.setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.hszz_pull_list);
        companyAdapter = new ZtcLetterAdapter(companies, this);
        listView.setAdapter(companyAdapter);
        PullToRefreshUtils.setupListViewLabels(listView);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh always reloads page 1 of the current region.
                loadCompanies(region, 1);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MoreHSOrganizationActivity.this, HsOrganizationActivity.class);
                // Reads the item from the clicked list's own adapter at that position and passes
                // it under "bean".
                intent.putExtra("bean", (ZTCGridBean) parent.getAdapter().getItem(position));
                startActivity(intent);
            }
        });
        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Remembered so onScroll can tell user scrolling from idle layout passes.
                scrollStateOri = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Starts at -1, which is not idle, until the first state change. Row 0 is skipped,
                // and row n maps to company n - 1.
                if (firstVisibleItem >= 1 && scrollStateOri != SCROLL_STATE_IDLE) {
                    char letter = companies.get(firstVisibleItem - 1).getFirstLetter().charAt(0);
                    Log.e("test", "letter==" + letter);
                    slideBar.setLetter(letter);
                }
                refreshAudioViews();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Scroll state from the last onScrollStateChanged call; -1 until the first one.
     */
    int scrollStateOri = -1;

    /**
     * Requests the organizations of one region with the channel "hshc", type "ALL" and the given
     * page, delivering results on the main thread.
     */
    private void loadCompanies(String region, int page) {
        IdeaApi.getApiService().getHSOrgDatas("hshc", region, userId, "ALL", page, 1)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<ZTCGridBean>>>(this, false) {
                    @Override
                    public void onSuccess(BasicBean<List<ZTCGridBean>> bean) {
                        Log.i("test", "getCompany=" + bean.getData().toString());
                        if (companies != null) {
                            // Empties and redraws the old list before the reference is swapped for
                            // the new data.
                            companies.clear();
                            companyAdapter.notifyDataSetChanged();
                        }
                        companies = bean.getData();
                        for (int i = 0; i < companies.size(); i++) {
                            // The name's first character is looked up in pinyin4j; a Chinese
                            // character such as 北 gives "bei3" and so "B", while a non-Chinese
                            // character such as "a" has no pinyin and becomes "A".
                            String firstLetter = companies.get(i).getName().substring(0).charAt(0) + "";
                            String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(firstLetter.charAt(0));
                            String letterSource = pinyinArray != null ? pinyinArray[0] : firstLetter;
                            companies.get(i).setFirstLetter(String.valueOf(letterSource.charAt(0)).toUpperCase());
                        }
                        // Either the placeholder or the list is visible, never both.
                        if (companies != null && companies.size() > 0) {
                            placeholder.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            placeholder.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                        companyAdapter.setData(companies);
                        listView.getRefreshableView().setSelection(0);
                        // collectLetters appends and relies on this flag, so both are reset before
                        // every rebuild.
                        isFirstLetter = true;
                        letters.clear();
                        collectLetters();
                        // The measured height of the first row stands in for every row. For example, 30 rows of
                        // 120px give 3600px, which exceeds an 1800px list.
                        float firstItemHeight = 0;
                        if (companyAdapter.getCount() > 0) {
                            View firstRow = companyAdapter.getView(0, null, listView.getRefreshableView());
                            firstRow.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            firstItemHeight = firstRow.getMeasuredHeight();
                        }
                        float allItemHeight = companyAdapter.getCount() * firstItemHeight;
                        // The bar is shown only with at least three index letters and when the
                        // estimated content is taller than the list; otherwise it is hidden.
                        if (letters.size() >= 3 && allItemHeight > listView.getHeight()) {
                            slideBar.setLetters(letters);
                            slideBar.setVisibility(View.VISIBLE);
                        } else {
                            slideBar.setVisibility(View.GONE);
                        }
                        // Resets the bar's highlight to the first letter and clears any touch
                        // before redrawing.
                        slideBar.currentIndex = 0;
                        slideBar.touchedIndex = -1;
                        slideBar.postInvalidate();
                    }

                    @Override
                    public void onFail(BasicBean<List<ZTCGridBean>> bean) {
                        // Message code 1 means no organizations, shown as the empty placeholder
                        // rather than a toast.
                        if (bean.getMsgcode() == 1) {
                            placeholder.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showToast(MoreHSOrganizationActivity.this, bean.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ends the pull-to-refresh animation 100ms after the request finishes,
                        // whether it succeeded or failed.
                        listView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                            }
                        }, 100);
                    }
                });
    }

    @Subscribe
    public void onEventMainThread(ZTCChange change) {
        if (companies.size() > 0) {
            for (int i = 0; i < companies.size(); i++) {
                if (companies.get(i).getId().equals(change.getId())) {
                    if (change.getIsCollect().equals("Y")) {
                        companies.get(i).setIsCollect("N");
                    } else {
                        companies.get(i).setIsCollect("Y");
                    }
                }
                companyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * State for collectLetters: the flag makes the first company's letter count, and the list
     * holds the letters in order of appearance.
     */
    boolean isFirstLetter = true;
    List<String> letters = new ArrayList<>();

    /**
     * Walks companies in list order and records a letter each time it changes. For example, A, A,
     * B, #, B, C yields [A, B, C]: '#' is outside A–Z and does not change lastLetter, so the
     * second B is not added again.
     */
    public void collectLetters() {
        // nothing to index when the list came back empty
        if (companies == null || companies.isEmpty()) {
            return;
        }
        String lastLetter = companies.get(0).getFirstLetter();

        for (int i = 0; i < companies.size(); i++) {
            char firstLetter = companies.get(i).getFirstLetter().charAt(0);
            // Compares only with the last recorded letter, so a letter can appear twice if it
            // comes back later, as A, B, A gives [A, B, A].
            if (!companies.get(i).getFirstLetter().equals(lastLetter) && (firstLetter >= 'A' && firstLetter <= 'Z')) {
                lastLetter = companies.get(i).getFirstLetter();
                letters.add(lastLetter);
            } else if (isFirstLetter) {
                letters.add(lastLetter);
            }
            isFirstLetter = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onback:
                finish();
                break;
            case R.id.iv_search:
                // Opens the search screen for the same channel at page index 0.
                Intent intent = new Intent(this, ZTCSearchActivity.class);
                intent.putExtra("url", "https://app.example/api/getNewsList");
                intent.putExtra("channel", "hshc");
                intent.putExtra("pageIndex", 0);
                startActivity(intent);
                break;
        }
    }
}
