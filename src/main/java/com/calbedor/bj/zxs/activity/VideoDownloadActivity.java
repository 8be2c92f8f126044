/*
 * Shows the video download list as a single VideoDownloadFragment inside a NoScrollViewPager and
 * offers a clear-all action. On creation it pauses the download for every entry in
 * AppConstant.keywordList before building the pager. The option button reads all download records
 * through VideoDownloadDao. After the user confirms, it deletes the cached files of unfinished
 * downloads, removes the records and refreshes the fragment's list. A ChangeTheme event with
 * message "tag" reapplies the night or normal theme and recreates the activity.
 */
package com.calbedor.bj.zxs.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.download.VideoDownloader;
import app.news.detail.VideoDownloadFragment;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.FragmentTabAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.dao.VideoDownloadDao;
import com.calbedor.bj.zxs.utils.ActivityUtils;
import com.calbedor.bj.zxs.view.NoScrollViewPager;
import com.calbedor.bj.zxs.wigdet.ClearHistoryDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.base.BaseActivity;

public class VideoDownloadActivity extends BaseActivity implements View.OnClickListener {

    ImageView backImage;
    TextView optionText, pushText;
    String pushTitle;

    NoScrollViewPager viewPager;
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    VideoDownloadFragment downloadFragment;
    int selectedIndex;


    /**
     * 初始化viewPager
     */
    private void initViewPager() {
        // Clearing first keeps a second call from leaving the old fragment in the list next to the
        // new one.
        fragments.clear();
        downloadFragment = new VideoDownloadFragment();

        fragments.add(downloadFragment);

        FragmentTabAdapter tab = new FragmentTabAdapter(getSupportFragmentManager(), viewPager, fragments);
        tab.setListener(new FragmentTabAdapter.PageChangeCallback() {
            @Override
            public void onSelected(int position) {
                viewPager.setCurrentItem(position);
            }
        });

        // selectedIndex is never assigned in this class, so it keeps its default 0 and the single
        // page is shown.
        viewPager.setCurrentItem(selectedIndex);
    }

    /**
     * 初始化布局
     */
    public void initViews() {
        Log.i("test", "PushMessageActivity==");
        backImage = (ImageView) findViewById(R.id.onback);
        optionText = (TextView) findViewById(R.id.option);
        pushText = (TextView) findViewById(R.id.push_tv);

        backImage.setOnClickListener(this);
        optionText.setOnClickListener(this);
        pushText.setOnClickListener(this);

        // The pager is only looked up here; initViewPager uses it, so initViews must run first.
        viewPager = (NoScrollViewPager) findViewById(R.id.mViewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onback:
                finish();
                break;
            case R.id.push_tv:
                viewPager.setCurrentItem(0);
                break;
            case R.id.option:
                final VideoDownloadDao dao = new VideoDownloadDao(this);
                // The records are read once, before the dialog opens, and the confirm callback
                // works from this snapshot.
                final List<XinWenListViewBean> downloads = dao.queryList(null, null);
                // With no records, no dialog appears and nothing is deleted.
                if (downloads.size() != 0) {
                    new ClearHistoryDialog().setMessage("确定要清空全部下载记录么?").show(screenWidth, this, new ClearHistoryDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            for (int i = 0; i < downloads.size(); i++) {
                                // The file name is the text after the last slash of the video URL,
                                // so ".../clips/a1.mp4" gives "a1.mp4"; with no slash, lastIndexOf
                                // returns -1 and the whole string is used.
                                String fileName = downloads.get(i).getVideo().substring(downloads.get(i).getVideo().lastIndexOf("/") + 1, downloads.get(i).getVideo().length());
                                File file = new File(AppConstant.cacheDirectory + "/" + fileName);
                                // Only files whose record has isDownloadFinish equal to "n" are
                                // removed from the cache directory; files of finished downloads
                                // stay on disk while their records are deleted below.
                                if (file.exists() && downloads.get(i).getIsDownloadFinish().equals("n")) {
                                    Log.i("fori", "download delete----" + fileName);
                                    file.delete();
                                }
                            }
                            // A fresh DAO deletes with the same null arguments the listing query
                            // above used, and the fragment then reloads its list.
                            new VideoDownloadDao(VideoDownloadActivity.this).delete(null, null);
                            downloadFragment.refreshList();
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_download);
        ActivityUtils.addActivity(this);
        initViews();
        // Every entry in AppConstant.keywordList gets a pause request when this screen opens,
        // before the pager is built.
        for (int i = 0; i < AppConstant.keywordList.size(); i++) {
            VideoDownloader.getInstance(this).pauseDownload(AppConstant.keywordList.get(i));
        }
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object object) {
        if (object instanceof ChangeTheme) {
            if (((ChangeTheme) object).getMsg().equals("tag")) {
                // The application instance is fetched again before its logged-in flag picks the
                // theme, and recreate() rebuilds the screen so the new theme takes effect.
                app = AppApplication.getInstance();
                if (app.isLoggedIn()) {//夜间
                    setTheme(R.style.nightTheme);
                } else {//白天
                    setTheme(R.style.normalTheme);
                }
                recreate();
            }
        }
    }
}
