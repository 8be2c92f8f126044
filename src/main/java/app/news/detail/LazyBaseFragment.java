/*
 * Runs loadData through onUserVisible once the fragment is both marked visible to the user and has
 * a view. A visible hint that arrives before the view exists is remembered in pendingVisible and
 * replayed from onViewCreated.
 */
package app.news.detail;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class LazyBaseFragment extends Fragment {
    public View rootView;
    protected boolean visible;
    private boolean pendingVisible;

    /**
     * 真正加载数据的地方!!!
     */
    protected abstract void loadData();

    protected void onUserVisible(){
        loadData();
    }

    /**
     * 初始化View
     */
    protected abstract void initViews();

    /**
     * 得到自己的根布局，自己实现
     */
    public abstract View getContentView();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()){
            visible = true;
            if (getView() != null) {
                onUserVisible();
            } else {
                // No view yet, so the load waits for onViewCreated.
                pendingVisible = true;
            }
        }else {
            visible = false;
            pendingVisible = false;
            onUserInvisible();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is cleared before loading, so a later onViewCreated does not load a second
        // time.
        if (pendingVisible && getUserVisibleHint()) {
            pendingVisible = false;
            onUserVisible();
        }
    }

    protected void onUserInvisible(){}

}
