/*
 * Gives the app's fragments a common base. It keeps the host activity from onAttach, applies the
 * night or normal theme to that activity before the view is created depending on login state, and
 * closes TopToast on pause. It can also bind MusicService through a connection whose callbacks do
 * nothing, and provides overridable defaults for a data object, a custom view and touch handling.
 */
package app.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.media.MusicService;
import com.calbedor.bj.zxs.view.TopToast;

public class BaseFragment extends com.trello.rxlifecycle3.components.support.RxFragment {

	/**
	 * Assigned in onAttach by casting the activity, so it is null before attach and the cast fails
	 * if the host is not an AppCompatActivity.
	 */
	public AppCompatActivity hostActivity;

	/**
	 * Both callbacks are empty, so the binder is never kept.
	 */
	ServiceConnection musicServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	
	protected Object getDataObject()  {
		return null;
	}

	protected View getCustomView()  {
		return null;
	}

	public boolean handleTouch(MotionEvent event) {
		return true;
	}

	/**
	 * Binds through hostActivity, so the call needs onAttach to have run first; BIND_AUTO_CREATE
	 * starts the service if it is not already running.
	 */
	public void bindMusicService() {
		Intent intent = new Intent(hostActivity, MusicService.class);
		hostActivity.bindService(intent, musicServiceConnection,
				Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = (AppCompatActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)  {
		// The theme is applied to the host activity before super.onCreateView builds the view.
		if (AppApplication.getInstance().isLoggedIn()) {
			getActivity().setTheme(R.style.nightTheme);
		} else {
			getActivity().setTheme(R.style.normalTheme);
		}
		return super.onCreateView(inflater, container, savedInstanceState);

	}

	@Override
	public void onPause() {
		super.onPause();
		TopToast.dismiss();
	}
}
