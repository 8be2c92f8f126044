/*
 * Opens a KuaiBaoDetailFragment filled from the launching intent. setupDetailFragment copies each
 * intent extra into a fragment argument of the same name, with 'id' copied twice, and showFragment
 * swaps the fragment into the R.id.fl container. When the system recreates the activity from saved
 * state, it also launches SplashActivity in a fresh task.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import app.news.detail.KuaiBaoDetailFragment;

import com.brivetix.jingwei.R;

public class KuaiBaoPingLunActivity extends BaseActivity {
	KuaiBaoDetailFragment newsFragment;
	Intent intent;

	private void showFragment(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// replace removes any fragment already in R.id.fl, including one the fragment manager
		// restored, so the container holds just the new detail fragment.
		transaction.replace(R.id.fl, fragment);
		transaction.commit();
	}

	public void setupDetailFragment() {
		intent = getIntent();
		newsFragment = new KuaiBaoDetailFragment();
		Bundle args = new Bundle();
		// String extras the caller did not send are stored as null arguments.
		args.putString("id", intent.getStringExtra("id"));
		// The same 'id' extra feeds both the 'id' and 'docId' arguments; no separate docId extra
		// is read.
		args.putString("docId", intent.getStringExtra("id"));
		args.putString("docUrl",
				intent.getStringExtra("docUrl"));
		args.putString("classify",
				intent.getStringExtra("classify"));
		args.putString("content",
				intent.getStringExtra("content"));
		args.putString("shareContent",
				intent.getStringExtra("shareContent"));
		args.putString("shareImag",
				intent.getStringExtra("shareImag"));
		args.putString("pic", intent.getStringExtra("pic"));
		args.putString("shareurl",
				intent.getStringExtra("shareurl"));
		args.putString("qiang", intent.getStringExtra("qiang"));
		args.putString("count", intent.getStringExtra("count"));
		args.putString("title", intent.getStringExtra("title"));
		args.putString("isZan",
				intent.getStringExtra("isZan"));
		args.putString("time", intent.getStringExtra("time"));
		args.putString("isGrey",
				intent.getStringExtra("isGrey"));
		args.putString("isImportantNews",
				intent.getStringExtra("isImportantNews"));
		args.putString("picdesc",
				intent.getStringExtra("picdesc"));
		args.putString("sourcelink",
				intent.getStringExtra("sourcelink"));
		args.putString("isWidget",
				intent.getStringExtra("isWidget"));
		args.putString("iscomment",
				intent.getStringExtra("iscomment"));
		args.putString("isPush", intent.getStringExtra("isPush"));
		// This is the only int argument, and it defaults to 0 when the extra is absent.
		args.putInt("notice", intent.getIntExtra("notice", 0));
		newsFragment.setArguments(args);
		showFragment(newsFragment);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xinwen_activity_news_detailes_new_bak);
		// 被系统回收后重建时，重新从启动页进入
		if(savedInstanceState != null){
			Intent intent =  new Intent(this,SplashActivity.class);
			// NEW_TASK together with CLEAR_TASK clears the existing task, this activity included,
			// and makes SplashActivity the new root.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
		// Runs in both cases, so the fragment is still set up when the task is being cleared.
		setupDetailFragment();
	}

}
