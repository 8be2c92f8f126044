package com.brivetix.jingwei.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.entity.LiveFatBean;
import com.brivetix.jingwei.entity.LiveListBean;
import com.brivetix.jingwei.util.ApiUrls;
import com.brivetix.jingwei.widget.PlayerManager;

/**
 * First tab of the live room: the live item's title and text. A video shown in this tab plays on
 * the shared player (ApiUrls.isPlayerShown); the live screen pauses and resumes it with the page.
 */
public class LiveInfoFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_live_info, container, false);
		LiveFatBean bean = getArguments() == null ? null : (LiveFatBean) getArguments().getSerializable("liveBean");
		if (bean != null && bean.get_source() != null) {
			LiveListBean live = bean.get_source();
			((TextView) view.findViewById(R.id.live_info_title)).setText(live.getTitle());
			((TextView) view.findViewById(R.id.live_info_content)).setText(live.getContent());
		}
		return view;
	}

	public void pause() {
		if (ApiUrls.isPlayerShown) {
			MediaPlayer player = PlayerManager.getPlayer();
			if (player.isPlaying()) {
				ApiUrls.playerPosition = player.getCurrentPosition();
				player.pause();
			}
		}
	}

	public void resume() {
		if (ApiUrls.isPlayerShown) {
			PlayerManager.getPlayer().start();
		}
	}

	/** Resumes where the tab's video stood when the tab paused it. */
	public void resumeAfterFragmentPause() {
		if (ApiUrls.isPlayerShown) {
			MediaPlayer player = PlayerManager.getPlayer();
			if (ApiUrls.playerPosition >= 0) {
				player.seekTo(ApiUrls.playerPosition);
			}
			player.start();
		}
	}
}
