package app.news.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseFragment2;
import app.interaction.InteractionApi;

import org.greenrobot.eventbus.EventBus;

import com.brivetix.jingwei.R;
import com.bumptech.glide.Glide;
import com.calbedor.bj.zxs.activity.WebActivity;
import com.calbedor.bj.zxs.event.KuaiBaoZanEvent;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;

/**
 * Bulletin (classify "kb") detail of KuaiBaoPingLunActivity and the detail bottom sheets: title,
 * time, text, picture and source link from the arguments, and a like that is sent once.
 */
public class KuaiBaoDetailFragment extends BaseFragment2 implements View.OnClickListener {

	/** 1 when the page was opened from an outside notice (argument "notice"), else 0. */
	public int noticeFlag;

	private String newsId;
	private String sourceLink;
	private boolean liked;
	private int likeCount;
	private ImageView likeImage;
	private TextView likeCountText;

	@Override
	protected int getLayoutId() {
		return R.layout.kuaibao_detail_fragment;
	}

	@Override
	protected String getTitle() {
		return "kuaibao_detail";
	}

	@Override
	protected void initViews(View view) {
		Bundle args = getArguments() != null ? getArguments() : new Bundle();
		noticeFlag = args.getInt("notice", 0);
		newsId = args.getString("id");
		sourceLink = args.getString("sourcelink");
		// The lists hand over isQiang ("Y" once liked) as isZan, the likes as qiang and the reads as count.
		liked = "Y".equals(args.getString("isZan"));
		try {
			likeCount = Integer.parseInt(args.getString("qiang", "0"));
		} catch (NumberFormatException e) {
			likeCount = 0;
		}

		((TextView) view.findViewById(R.id.kb_detail_title)).setText(args.getString("title", ""));
		((TextView) view.findViewById(R.id.kb_detail_time)).setText(args.getString("time", ""));
		((TextView) view.findViewById(R.id.kb_detail_content)).setText(args.getString("content", ""));

		ImageView picture = (ImageView) view.findViewById(R.id.kb_detail_pic);
		String pic = args.getString("pic");
		if (TextUtils.isEmpty(pic)) {
			picture.setVisibility(View.GONE);
		} else {
			Glide.with(getActivity()).load(pic).into(picture);
		}

		TextView source = (TextView) view.findViewById(R.id.kb_detail_source);
		source.setVisibility(TextUtils.isEmpty(sourceLink) ? View.GONE : View.VISIBLE);
		source.setOnClickListener(this);

		likeImage = (ImageView) view.findViewById(R.id.kb_detail_zan);
		likeCountText = (TextView) view.findViewById(R.id.kb_detail_zan_count);
		view.findViewById(R.id.kb_detail_zan_layout).setOnClickListener(this);
		view.findViewById(R.id.kb_detail_back).setOnClickListener(this);
		showLike();
	}

	private void showLike() {
		likeImage.setImageResource(liked ? R.drawable.kb_detail_zan_done : R.drawable.kb_detail_zan);
		likeCountText.setText(String.valueOf(likeCount));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.kb_detail_back) {
			getActivity().onBackPressed();
		} else if (id == R.id.kb_detail_source) {
			Intent intent = new Intent(getActivity(), WebActivity.class);
			intent.putExtra("url", sourceLink);
			startActivity(intent);
		} else if (id == R.id.kb_detail_zan_layout) {
			// A bulletin is liked once; later taps change nothing.
			if (!liked) {
				liked = true;
				likeCount++;
				showLike();
				InteractionApi.likeItem(SharedPrefsUtils.getUserId(getActivity(), ""), newsId, newsId, getActivity());
				// The bulletin lists mark the item liked with its new count.
				EventBus.getDefault().post(new KuaiBaoZanEvent(newsId, String.valueOf(likeCount)));
			}
		}
	}
}
