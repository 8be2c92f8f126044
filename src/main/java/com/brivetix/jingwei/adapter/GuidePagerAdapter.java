/*
 * Builds one page per drawable in PAGES. instantiateItem inflates a page view, adds it to the
 * container and returns that view as the page's key. isViewFromObject compares by identity and
 * destroyItem removes the same view, so the key must stay the view itself.
 */
package com.brivetix.jingwei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brivetix.jingwei.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Pages of the first-run guide. The last page's button posts "goMain", which the guide screen
 * turns into the main screen.
 */
public class GuidePagerAdapter extends PagerAdapter {
	private static final int[] PAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
	private final Context context;

	public GuidePagerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return PAGES.length;
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		View page = View.inflate(context, R.layout.item_guide_page, null);
		((ImageView) page.findViewById(R.id.guide_image)).setImageResource(PAGES[position]);
		// With three pages, only position 2 shows the enter button; the other pages keep the
		// layout's own visibility for it.
		if (position == PAGES.length - 1) {
			View enter = page.findViewById(R.id.guide_enter);
			enter.setVisibility(View.VISIBLE);
			enter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The event is a plain String, so only a subscriber that accepts a String
					// receives it.
					EventBus.getDefault().post("goMain");
				}
			});
		}
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View) object);
	}
}
