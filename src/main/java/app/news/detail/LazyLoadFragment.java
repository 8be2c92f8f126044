/*
 * Inflates the layout from getLayoutId once and keeps it, then calls loadData when the view exists
 * and the visible hint is true. Both onCreateView and setUserVisibleHint go through tryLazyLoad,
 * so whichever of the two comes last triggers the load. onDestroyView resets both flags, and
 * onInvisible fires when the hint turns off after a load.
 */
package app.news.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class LazyLoadFragment extends Fragment {


    protected final String tag = "LazyLoadFragment";

    private View rootView;
    protected boolean viewCreated = false;
    protected boolean isLoaded = false;

    protected abstract int getLayoutId();

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * Does nothing before the view is created. Every call with a visible hint loads again, so
     * returning to the page reloads it; onInvisible runs only if a load happened earlier.
     */
    private void tryLazyLoad() {
        if (!viewCreated) return;

        if (getUserVisibleHint()) {
            loadData();
            isLoaded = true;
        } else if(isLoaded){
            onInvisible();
        }
    }

    protected <T extends View> T findViewById2(int id) {
        // Searches the kept root view, which is null before onCreateView, so an earlier call
        // throws a NullPointerException.
        return getRootView().findViewById(id);
    }


    protected View getRootView() {
        return rootView;
    }


    protected void showToast(String txt)
    {
        if (!TextUtils.isEmpty(txt))
        {
            Toast.makeText(getContext(), txt, Toast.LENGTH_SHORT).show();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // The view built earlier is reused. It is detached from its old parent first, because a
        // view can have only one parent. This path also sets viewCreated and calls tryLazyLoad.
        if (rootView != null)
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
            {
                parent.removeView(rootView);
            }
            viewCreated = true;
            tryLazyLoad();
            return rootView;
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        viewCreated = true;

        tryLazyLoad();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // With isLoaded reset, onInvisible is not called again until a new view has loaded.
        isLoaded = false;
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        tryLazyLoad();

    }

    protected void onInvisible()
    {

    }

}
