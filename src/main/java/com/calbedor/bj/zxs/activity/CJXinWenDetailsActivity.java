/*
 * Hosts a CjzhNewsFragment in the R.id.fl container, copying the id, classify, other_classify,
 * isPush and notice extras from the intent into its arguments. When recreated from saved state, it
 * first starts SplashActivity in a fresh cleared task, then still builds the fragment.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import app.news.detail.CjzhNewsFragment;

import com.brivetix.jingwei.R;

public class CJXinWenDetailsActivity extends BaseActivity {
    public String newsId;
    CjzhNewsFragment detailFragment;
    Bundle bundle = new Bundle();
    Intent intent;

    private void showFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container before adding the new one.
        transaction.replace(R.id.fl, targetFragment);
        transaction.commit();
    }

    public void initFragment() {
        newsId = getIntent().getStringExtra("id");
        detailFragment = new CjzhNewsFragment();
        bundle.putString("id", getIntent().getStringExtra("id"));
        bundle.putString("classify", getIntent().getStringExtra("classify"));
        bundle.putString("other_classify", getIntent().getStringExtra("other_classify"));
        bundle.putString("isPush", getIntent().getStringExtra("isPush"));
        // notice defaults to 0 when the extra is absent.
        bundle.putInt("notice",getIntent().getIntExtra("notice", 0));
        detailFragment.setArguments(bundle);
        showFragment(detailFragment);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i("onBackPressed", "CJXinWenDetailsActivity onBackPressed==");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cjnews);
        // Non-null state means the activity is being restored. NEW_TASK with CLEAR_TASK launches
        // the splash screen and clears the existing activities in that task.
        if (savedInstanceState!=null){
            Intent intent = new Intent(CJXinWenDetailsActivity.this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        initFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the progress indicator only when a dialog exists.
        if (getProgressDialog() != null) {
            hideProgressIndicator();
        }
    }


}
