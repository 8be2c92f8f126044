/*
 * Loads every cached news row from CacheStore on the main thread during onCreate, groups the rows
 * by channel and shows the groups in an expandable list. Tapping an article passes its CacheTotal
 * to NewsDetailFromCacheActivity. The adapter and the child-click listener share classifiedNews.
 */
package com.brivetix.jingwei.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.adapter.CacheGroupAdapter;
import com.brivetix.jingwei.db.CacheStore;
import com.brivetix.jingwei.entity.CacheTotal;
import com.brivetix.jingwei.entity.ClassifyCacheNews;

import java.util.ArrayList;
import java.util.List;

public class ReadCacheNews extends BaseActivity implements View.OnClickListener {
	ImageView backButton;
	ExpandableListView groupList;
	CacheGroupAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_readcachenews);
		initViews();
	}
	/**
	 * Group positions in the expandable list are indexes into this list, and child positions index
	 * each group's list.
	 */
	ArrayList<ClassifyCacheNews> classifiedNews;
	private void initViews() {
		CacheStore cacheStore = new CacheStore(this);
		List<CacheTotal> list = cacheStore.queryAll();
		classifiedNews = new ArrayList<ClassifyCacheNews>();

		// Group consecutive cached items by their channel.
		if (list.size() > 0) {
			String firstChannel = list.get(0).getRealChannel();
			List<CacheTotal> tempList = new ArrayList<CacheTotal>();
			// Example with channels A, A, B, A: the result is three groups, A(2), B(1), A(1). A
			// channel that comes back later starts a new group rather than merging with the
			// earlier one.
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getRealChannel().equals(firstChannel)) {
					tempList.add(list.get(i));
					// The last row flushes the current group here, because no later row would
					// trigger the flush in the else branch.
					if (i == list.size() - 1) {
						ClassifyCacheNews news = new ClassifyCacheNews();
						news.setList(tempList);
						news.setChannel(firstChannel);
						classifiedNews.add(news);
					}
				} else {
					ClassifyCacheNews news = new ClassifyCacheNews();
					news.setList(tempList);
					news.setChannel(firstChannel);
					classifiedNews.add(news);
					// A fresh list is needed so the group just added keeps its own rows.
					tempList = new ArrayList<>();
					tempList.add(list.get(i));
					firstChannel = list.get(i).getRealChannel();
					if (i == list.size() - 1) {
						ClassifyCacheNews news1 = new ClassifyCacheNews();
						news1.setList(tempList);
						news1.setChannel(firstChannel);
						classifiedNews.add(news1);
					}
				}
			}
			Log.e("download", "tempList===============" + tempList.size());
			Log.e("download", "list===============" + classifiedNews.size());
			if (classifiedNews.size() == 0) {
				ClassifyCacheNews news = new ClassifyCacheNews();
				news.setList(tempList);
				news.setChannel(tempList.get(0).getRealChannel());
				classifiedNews.add(news);
			}
		}

		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		groupList = (ExpandableListView) findViewById(R.id.expandablelistview);
		adapter = new CacheGroupAdapter(this, classifiedNews);
		groupList.setAdapter(adapter);
		groupList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Toggles the group itself; expandGroup is called with animation off.
				if (parent.isGroupExpanded(groupPosition)) {
					parent.collapseGroup(groupPosition);
				} else {
					parent.expandGroup(groupPosition, false);
				}
				// Returning true consumes the click so the list does not toggle the group a second
				// time.
				return true;
			}
		});

		groupList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Indexes straight into classifiedNews, so the adapter's group and child order
				// must match that list.
				CacheTotal cacheTotal = (CacheTotal) classifiedNews.get(groupPosition).getList().get(childPosition);
				Intent intent = new Intent(ReadCacheNews.this, NewsDetailFromCacheActivity.class);
				intent.putExtra("newsBean", cacheTotal);
				startActivity(intent);
				return false;
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		}
	}
}
