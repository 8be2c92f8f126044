/*
 * A Fragment base whose subclasses build their view inside initView by calling setContentLayout,
 * because onCreateView is final. onCreateView stores the inflater and container so that
 * setContentLayout can inflate against them, then returns the view set during initView or falls
 * back to the default. View references are dropped in onDestroyView, and onDetach clears the
 * Fragment class's child fragment manager field by reflection.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment {
    private View rootView;
    private ViewGroup container;
    protected LayoutInflater layoutInflater;

    private Context appContext;

    public Context getAppContext() {
        return appContext;
    }

    public View findViewInRoot(int id) {
        if(rootView != null) {
            return rootView.findViewById(id);
        }
        return null;
    }

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setContentLayout(int rootLayout) {
        // Works only while initView runs inside onCreateView, because layoutInflater is null
        // before the first onCreateView and after onDestroyView. attachToRoot is false because the
        // fragment machinery adds the returned view itself.
        setRootView(layoutInflater.inflate(rootLayout, container, false));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls getActivity in onCreate, when the fragment is attached, and keeps only the
        // application-wide context.
        appContext = getActivity().getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        this.container = container;
        initView(savedInstanceState);
        // Reached when initView never set a root view, so the fragment gets Fragment's default
        // view.
        if(rootView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView makes the next onCreateView build a fresh view instead of returning
        // the destroyed one.
        rootView = null;
        container = null;
        layoutInflater = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射清空子FragmentManager
        Field childFragmentManager = null;
        try {
            // Looks up the field by its declared name. If it is absent or inaccessible, the
            // exception is rethrown unchecked and escapes onDetach.
            childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
