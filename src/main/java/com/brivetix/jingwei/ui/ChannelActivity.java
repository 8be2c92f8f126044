/*
 * Manages the news channel list: a draggable grid of the user's channels above a grid of the
 * remaining ones, both loaded from and written back through ChannelManage. Tapping a lower item
 * moves it up; in edit mode, tapping any upper item except the first moves it down. Each move
 * snapshots the tapped cell, adds the channel hidden to the target adapter, animates the snapshot
 * on a window overlay, then reveals it in the target and removes it from the source. Outside edit
 * mode, tapping an upper channel saves both lists, posts a WordType event with that position and
 * closes. Leaving edit mode or pressing back saves both lists and posts a WordType event if the
 * user list changed.
 */
package com.brivetix.jingwei.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.adapter.ChannelGridAdapter;
import com.brivetix.jingwei.adapter.OtherChannelGridAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenChannelItem;
import com.brivetix.jingwei.entity.WordType;
import com.calbedor.bj.zxs.bean.ChannelManage;
import com.calbedor.bj.zxs.view.DragGrid;
import com.calbedor.bj.zxs.view.NoScrollGridView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ChannelActivity extends BaseActivity implements OnClickListener {

	public static String TAG = "ChannelActivity";

	/**
	 * Holds the user's channels; its adapter's list is what syncChannelData saves as the user
	 * channels.
	 */
	private DragGrid userGridView;
	private NoScrollGridView otherGridView;
	ChannelGridAdapter userAdapter;
	OtherChannelGridAdapter otherAdapter;
	/**
	 * These empty lists are replaced by the lists from ChannelManage in loadChannels.
	 */
	ArrayList<XinWenChannelItem> otherChannels = new ArrayList<XinWenChannelItem>();
	ArrayList<XinWenChannelItem> userChannels = new ArrayList<XinWenChannelItem>();

	/**
	 * True while a move animation runs; both move listeners ignore taps then, so a second move
	 * cannot start mid-animation.
	 */
	boolean animating = false;
	/**
	 * Passed to each adapter when it is built; enterEditMode sets it back to false before building
	 * the lower adapter, so the field reads false after either mode change.
	 */
	boolean editMode;
	ImageView backButton;
	private TextView editButton;
	private TextView categoryTipText;

	/**
	 * Its parity picks the edit button's action: even enters edit mode, odd exits. For example,
	 * the first tap sees 0 and enters, the second sees 1 and exits.
	 */
	int editClickCount = 0;
	/**
	 * One instance is reused for every posted event; its position is set only when a channel is
	 * tapped, so events posted on back or on leaving edit mode keep whatever position was last
	 * set.
	 */
	private WordType wordType;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channek);
		wordType = new WordType();
		// initViews must run first because loadChannels sets adapters on the grids it finds.
		initViews();
		loadChannels();
	}

	/**
	 * 初始化频道
	 */
	private void loadChannels() {
		userChannels = (ChannelManage.getManage(AppApplication.getInstance().getSqlHelper())).getUserChannel();
		otherChannels = ChannelManage.getManage(AppApplication.getInstance().getSqlHelper()).getOtherChannel();

		userAdapter = new ChannelGridAdapter(this, userChannels, editMode);
		userGridView.setAdapter(userAdapter);
		otherAdapter = new OtherChannelGridAdapter(this, otherChannels, editMode);
		otherGridView.setAdapter(otherAdapter);
		// The lower grid's move listener is set here and again on entering edit mode, so lower
		// items can be moved up in either mode.
		setOtherGridItemClickListener();
		// The screen starts in normal mode, where tapping an upper channel opens it instead of
		// moving it.
		setUserGridItemClickListener();
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		userGridView = (DragGrid) findViewById(R.id.userGridView);
		otherGridView = (NoScrollGridView) findViewById(R.id.otherGridView);
		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		editButton = (TextView) findViewById(R.id.editor_channel);
		editButton.setOnClickListener(this);
		categoryTipText = (TextView) findViewById(R.id.my_category_tip_text);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			onBackPressed();
			break;
		case R.id.editor_channel:
			if (editClickCount % 2 == 0) {
				enterEditMode();
			} else {
				exitEditMode();
			}
			editClickCount++;
			break;
		default:
			break;
		}
	}

	/**
	 * 退出编辑模式
	 */
	private void exitEditMode() {
		editButton.setText(getResources().getText(R.string.channel_delete));
		categoryTipText.setText(getResources().getText(R.string.subscribe_manager_category_info_1));
		// Saves before the mode flag changes, so the lists as arranged during edit mode are stored
		// and any change is announced.
		notifyChannelChanged();
		editMode = false;
		// Rebuilding with false drops the edit-mode look, and the open-on-tap listener replaces
		// the move-down one.
		userAdapter = new ChannelGridAdapter(this, userChannels, editMode);
		userGridView.setAdapter(userAdapter);
		setUserGridItemClickListener();
	}

	/**
	 * 设置频道的点击事件
	 */
	private void setUserGridItemClickListener() {
		userGridView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Saving before closing keeps the order the user arranged, even when leaving
				// through a channel tap.
				syncChannelData();
				TextView textView = (TextView) view.findViewById(R.id.text_item);
				// The label colour depends on night mode and on whether the label has that one
				// fixed title, which gets a red colour; the tapped label is recoloured before the
				// screen closes.
				if (AppApplication.getInstance().isNightMode()) {
					if (textView.getText().equals("直播")) {
						textView.setTextColor(getResources().getColor(R.color.kuaibao_red_text_n));
					} else {
						textView.setTextColor(getResources().getColor(R.color.text_startn));
					}
				} else {
					if (textView.getText().equals("直播")) {
						textView.setTextColor(getResources().getColor(R.color.kuaibao_red_text));
					} else {
						textView.setTextColor(getResources().getColor(R.color.text_start));
					}
				}
				// Posts str 0 with the tapped position so subscribers can switch to that channel;
				// the activity then finishes with a slide transition.
				wordType.setStr(0);
				wordType.setPos(position);
				EventBus.getDefault().post(wordType);
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});
	}

	private void enterEditMode() {
		editButton.setText(getResources().getText(R.string.channel_finish));
		categoryTipText.setText(getResources().getText(R.string.subscribe_manager_category_info_2));
		editMode = true;
		userAdapter = new ChannelGridAdapter(this, userChannels, editMode);
		userGridView.setAdapter(userAdapter);
		// Reset so the lower adapter is built without the edit flag.
		editMode = false;
		otherAdapter = new OtherChannelGridAdapter(this, otherChannels, editMode);
		otherGridView.setAdapter(otherAdapter);
		setOtherGridItemClickListener();
		// Replaces the upper grid's open-on-tap listener with the move-down listener.
		setUserGridEditClickListener();
	}

	private void setOtherGridItemClickListener() {
		otherGridView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				if (animating) {
					return;
				}
				// The snapshot is taken before the adapters change, so it shows the cell as it was
				// tapped.
				final ImageView dragImage = createDragImage(view);
				if (dragImage != null) {
					TextView textView = (TextView) view.findViewById(R.id.text_item);
					final int[] startLocation = new int[2];
					textView.getLocationInWindow(startLocation);
					final XinWenChannelItem channel = ((OtherChannelGridAdapter) parent.getAdapter()).getChannel(position);
					// The target adapter gets the channel at once but hidden, so its new last cell
					// can serve as the end point while its content stays invisible until the move
					// ends.
					userAdapter.setVisible(false);
					userAdapter.addChannel(channel);
					// The 50 ms delay lets the upper grid lay out the added item before the
					// location of its last visible child is read.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								final int[] endLocation = new int[2];
								userGridView.getChildAt(userGridView.getLastVisiblePosition())
										.getLocationInWindow(endLocation);
								animateChannelMove(dragImage, startLocation, endLocation, channel,
										otherGridView);
								// Marks which lower item removeChannel takes out when the
								// animation ends.
								otherAdapter.setRemovePosition(position);
							} catch (Exception localException) {
							}
						}
					}, 50L);
				}
			}
		});
	}

	private void setUserGridEditClickListener() {
		userGridView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				if (animating) {
					return;
				}
				// Position 0 is skipped, so the first user channel can never be moved down.
				if (position == 0) {
					return;
				}
				final ImageView dragImage = createDragImage(view);
				if (dragImage != null) {
					TextView textView = (TextView) view.findViewById(R.id.text_item);
					final int[] startLocation = new int[2];
					textView.getLocationInWindow(startLocation);
					final XinWenChannelItem channel = ((ChannelGridAdapter) parent.getAdapter()).getChannel(position);
					otherAdapter.setVisible(false);
					otherAdapter.addChannel(channel);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								final int[] endLocation = new int[2];
								otherGridView.getChildAt(otherGridView.getLastVisiblePosition())
										.getLocationInWindow(endLocation);
								animateChannelMove(dragImage, startLocation, endLocation, channel, userGridView);
								userAdapter.setRemovePosition(position);
							} catch (Exception e) {
							}
						}
					}, 50L);
				}
			}
		});
	}

	/**
	 * 频道交换的动画
	 */
	private void animateChannelMove(View movingView, int[] startLocation, int[] endLocation, XinWenChannelItem moveChannel,
			final GridView clickGridView) {
		int[] topViewLocation = new int[2];
		movingView.getLocationInWindow(topViewLocation);
		// Each move adds a new full-window layout to the decor view and hides it when the move is
		// done.
		final ViewGroup moveLayout = createAnimationLayer();
		View moveView;
		moveView = attachViewAt(moveLayout, movingView, topViewLocation);
		// The snapshot travels between the tapped cell's window location and the target grid's
		// last visible cell over 300 ms.
		TranslateAnimation moveAnimation = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1],
				endLocation[1]);
		moveAnimation.setDuration(300L);
		AnimationSet moveAnimationSet = new AnimationSet(true);
		// With fill-after off the snapshot does not stay at the end position; the overlay is
		// hidden in onAnimationEnd in any case.
		moveAnimationSet.setFillAfter(false);
		moveAnimationSet.addAnimation(moveAnimation);
		moveView.startAnimation(moveAnimationSet);
		moveAnimationSet.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation animation) {
				animating = true;
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				// Only the upper grid is a DragGrid, so this branch means a user channel moved
				// down: the lower adapter is revealed and the user adapter drops its marked item.
				// The other branch is the reverse.
				if (clickGridView instanceof DragGrid) {
					otherAdapter.setVisible(true);
					otherAdapter.notifyDataSetChanged();
					userAdapter.removeChannel();
				} else {
					userAdapter.setVisible(true);
					userAdapter.notifyDataSetChanged();
					otherAdapter.removeChannel();
				}
				animating = false;
				// Hides the overlay so the snapshot disappears once the real cell is shown.
				moveLayout.setVisibility(View.GONE);
			}
		});
	}

	private View attachViewAt(ViewGroup swipeLayout, View dragView, int[] topViewLocation) {
		int left = topViewLocation[0];
		int top = topViewLocation[1];
		swipeLayout.addView(dragView);
		// The margins place the snapshot at the window location it was taken from.
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams.leftMargin = left;
		localLayoutParams.topMargin = top;
		dragView.setLayoutParams(localLayoutParams);
		return dragView;
	}

	/**
	 * 频道交换的布局
	 */
	private ViewGroup createAnimationLayer() {
		// The decor view is the window's top-level view, so the layout added to it spans the whole
		// window above the content.
		ViewGroup mAnimationLayout = (ViewGroup) getWindow().getDecorView();
		LinearLayout mAnimationLineLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mAnimationLineLayout.setLayoutParams(lp);
		mAnimationLayout.addView(mAnimationLineLayout);
		return mAnimationLineLayout;
	}

	/**
	 * 频道交换的预览图
	 */
	private ImageView createDragImage(View view) {
		// Discards any earlier cache so the capture reflects the cell's current drawing.
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		// Copies the cache into a new bitmap because turning caching off on the next line releases
		// the cache.
		Bitmap cacheBitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		ImageView iv = new ImageView(this);
		iv.setImageBitmap(cacheBitmap);
		return iv;
	}

	/**
	 * 同步频道
	 */
	private void syncChannelData() {
		// Deleting every stored channel first makes the two saves below a full replacement rather
		// than an addition.
		ChannelManage.getManage(AppApplication.getInstance().getSqlHelper()).deleteAllChannel();
		// Saves from the adapters, which hold the lists as changed by the moves made here.
		ChannelManage.getManage(AppApplication.getInstance().getSqlHelper()).saveUserChannel(userAdapter.getChannelList());
		ChannelManage.getManage(AppApplication.getInstance().getSqlHelper()).saveOtherChannel(otherAdapter.getChannelList());
	}

	@Override
	public void onBackPressed() {
		syncChannelData();
		// The event is posted only when the adapter reports a change, so subscribers are told only
		// then; otherwise the normal back behaviour runs.
		if (userAdapter.isChanged()) {
			finish();
			wordType.setStr(0);
			EventBus.getDefault().post(wordType);
		} else {
			super.onBackPressed();
		}
		// Applied in both branches, so leaving always uses the slide transition.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * Called when edit mode ends; unlike onBackPressed it keeps the screen open.
	 */
	public void notifyChannelChanged() {
		syncChannelData();
		if (userAdapter.isChanged()) {
			wordType.setStr(0);
			EventBus.getDefault().post(wordType);
		}
	}
}
