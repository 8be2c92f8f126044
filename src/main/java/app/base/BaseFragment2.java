package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Base of the app.news.detail screens: inflates getLayoutId(), hands the new view to initViews,
 * and calls onFragmentFirstVisible once, the first time the view exists while the fragment is
 * visible to the user.
 */
public abstract class BaseFragment2 extends RxFragment {

	protected View rootView;

	private boolean viewCreated = false;

	private boolean firstVisibleDone = false;

	/** Layout inflated as the fragment's view. */
	protected abstract int getLayoutId();

	/** Name of the page. */
	protected abstract String getTitle();

	/** Finds and binds the views of the newly inflated layout. */
	protected abstract void initViews(View view);

	/** Runs once, when the fragment is first shown with its view created. */
	protected void onFragmentFirstVisible() {
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(getLayoutId(), container, false);
		initViews(rootView);
		viewCreated = true;
		dispatchFirstVisible();
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		dispatchFirstVisible();
	}

	private void dispatchFirstVisible() {
		if (viewCreated && !firstVisibleDone && getUserVisibleHint()) {
			firstVisibleDone = true;
			onFragmentFirstVisible();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		viewCreated = false;
	}
}
