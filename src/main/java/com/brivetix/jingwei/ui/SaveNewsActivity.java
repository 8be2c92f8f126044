/*
 * Screen for offline news. A list backed by CacheNewsAdapter lets the user check items. The
 * download button passes the checked items to DownloadNewsActivity, and the read button opens
 * ReadCacheNews only when CacheStore already holds entries. Tapping a row only toggles its checked
 * state inside the adapter, and the selection is collected from the adapter when download is
 * pressed.
 */
package com.brivetix.jingwei.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.adapter.CacheNewsAdapter;
import com.brivetix.jingwei.db.CacheStore;
import com.brivetix.jingwei.entity.CacheNews;
import com.brivetix.jingwei.entity.CacheNewsList;
import com.brivetix.jingwei.entity.CacheTotal;

import java.io.File;
import java.util.List;

public class SaveNewsActivity extends BaseActivity implements View.OnClickListener {

    ImageView backButton;
    ImageView downloadButton;
    ImageView readButton;
    ListView cacheListView;
    CacheNewsAdapter cacheAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_savenews);
        initViews();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.backButton);
        downloadButton = (ImageView) findViewById(R.id.download_news);
        readButton = (ImageView) findViewById(R.id.read_news);

        downloadButton.setOnClickListener(this);
        readButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        cacheListView = (ListView) findViewById(R.id.cacheListview);
        cacheAdapter = new CacheNewsAdapter(this);
        cacheListView.setAdapter(cacheAdapter);
        // A row tap changes nothing else on the screen. The checked state lives in the adapter
        // until getCheckedList reads it.
        cacheListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cacheAdapter.toggleChecked(position);
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backButton:
                finish();
                break;
            case R.id.download_news:
                //删除原有的离线下载文件
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File offlineNewsPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "jingwei");
                    if (offlineNewsPath.exists()) {
                        offlineNewsPath.delete();
                    }
                }
                List<CacheNews> downloadList = cacheAdapter.getCheckedList();

                // A null list does nothing, not even the toast. An empty list shows a toast asking
                // the user to select channels, and the stored cache is left untouched.
                if (downloadList != null) {
                    if (downloadList.size() > 0) {
                        // Stored cache entries are cleared only when at least one item is checked,
                        // and always before the new selection is handed on.
                        new CacheStore(this).clearAll();
                        CacheStore cacheDbStore = new CacheStore(this);
                        Intent downloadIntent = new Intent(this, DownloadNewsActivity.class);
                        CacheNewsList newslist = new CacheNewsList();
                        // The checked items are wrapped in a CacheNewsList so the whole selection
                        // travels as a single "cachelist" extra.
                        newslist.setList(downloadList);
                        downloadIntent.putExtra("cachelist", newslist);
                        startActivity(downloadIntent);
                    } else {
                        Toast.makeText(this, "请选择离线频道", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case R.id.read_news:
                CacheStore store = new CacheStore(this);
                List<CacheTotal> cachedNewsList = store.queryAll();
                // ReadCacheNews opens only when queryAll returns at least one entry. A null or
                // empty result shows a toast saying there is no offline news.
                if (cachedNewsList != null && cachedNewsList.size() > 0){
                    Intent readintent = new Intent(this,ReadCacheNews.class);
                    startActivity(readintent);
                } else {
                    Toast.makeText(this,"暂无离线新闻",Toast.LENGTH_SHORT).show();
                }

                break;

        }

    }
}
