/*
 * Shows the prizes handed over in the launching Intent in a non-scrolling list; the back image
 * closes the screen.
 */
package com.brivetix.jingwei.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.adapter.PrizeAdapter;
import com.brivetix.jingwei.entity.GetPrizeBean;
import com.calbedor.bj.zxs.view.NoScrollListview;

import java.util.ArrayList;

public class MyPrizeActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView backImage;
	private NoScrollListview prizeList;
    private ArrayList<GetPrizeBean> prizes;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_prize);
	    initViews();
	}
	 
	 
    private void initViews() {
       backImage = (ImageView) findViewById(R.id.jp_back);
       prizeList = (NoScrollListview)findViewById(R.id.prize_list);
       Intent intent = getIntent();
       // The list extra is read only when the Intent action is "action"; otherwise prizes stays
       // null and PrizeAdapter receives null.
       if("action".equals(intent.getAction())){
    	   prizes = (ArrayList<GetPrizeBean>) intent.getSerializableExtra("mPrizeBeenList");
       }
       backImage.setOnClickListener(this);
       // The adapter also receives the list view itself, alongside the data.
       PrizeAdapter adapter = new PrizeAdapter(this, prizes, prizeList);
       prizeList.setAdapter(adapter);
	}
    
    
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jp_back:
			finish();
			break;
		default:
			break;
		}
	}
}
