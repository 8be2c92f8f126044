package com.brivetix.jingwei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.util.PreferenceUtil;

/**
 * The "mine" tab of the main screen: the account (login, or the account page once logged in),
 * favourites, offline download and settings. The screens are named by their class names, as in
 * the manifest.
 */
public class MineFragment extends Fragment implements View.OnClickListener {
	private static final String UI = "com.brivetix.jingwei.ui.";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine, container, false);
		view.findViewById(R.id.mine_account).setOnClickListener(this);
		view.findViewById(R.id.mine_favorites).setOnClickListener(this);
		view.findViewById(R.id.mine_offline).setOnClickListener(this);
		view.findViewById(R.id.mine_settings).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		String screen;
		switch (v.getId()) {
			case R.id.mine_account:
				screen = PreferenceUtil.getBoolean(getActivity(), "REGISTERLOGIN", "LoginToken")
						? "ChangeMessageActivity" : "LoginActivity";
				break;
			case R.id.mine_favorites:
				screen = "StoreListActivity";
				break;
			case R.id.mine_offline:
				screen = "SaveNewsActivity";
				break;
			default:
				screen = "SettingActivity";
				break;
		}
		startActivity(new Intent().setClassName(getActivity(), UI + screen));
	}
}
