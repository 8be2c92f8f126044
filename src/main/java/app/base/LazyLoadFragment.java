/*
 * Delays each subclass's initData until its view has been created and it has been marked visible
 * to the user, whichever of the two happens second. The call runs once per view creation;
 * subclasses supply the layout id and the loading logic.
 */
package app.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public abstract class LazyLoadFragment extends com.trello.rxlifecycle3.components.support.RxFragment {
    protected boolean isVisibleToUser;

    protected View rootView;

    /**
     * Also acts as a "not yet loaded" flag: it is cleared after initData, so later visibility
     * changes do not reload until onCreateView runs again.
     */
    private boolean isViewCreated = false;

    /**
     * Static, so every subclass instance shares one Handler on the main looper.
     */
    protected static Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        isViewCreated = true;
        // Inflated with attachToRoot false because the framework attaches the returned view
        // itself.
        rootView = inflater.inflate(getLayoutResId(), container, false);
        loadDataIfReady();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            loadDataIfReady();
        } else {
            this.isVisibleToUser = false;
        }
    }

    private void loadDataIfReady() {
        if (isViewCreated && isVisibleToUser) {
            isViewCreated = false;
            initData();
        } else {
            Log.d("onLazyLoadTag", "拒绝执行initData，因为条件不满足");
        }
    }

    protected abstract void initData();

    protected abstract int getLayoutResId();

}
