/*
 * Defers data loading until the fragment is resumed with its view built. Subclasses create the
 * view in createContentView and finish setup in onContentCreated, which runs before created turns
 * true; loadData then runs at the first onResume after that.
 */
package app.news.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class LazyFragment extends Fragment {
    private boolean created = false;
    private boolean needLoad = true;
    View contentView;

    abstract View createContentView(LayoutInflater inflater,
                                    ViewGroup container,
                                    Bundle savedInstanceState);

    abstract void onContentCreated();

    abstract void loadData();

    /**
     * Because needLoad never returns to true, loadData runs at most once per fragment instance,
     * even if the view is recreated or the fragment resumes again.
     */
    private void loadIfVisible() {
        if (created && needLoad) {
            // 在这里惰性加载数据
            loadData();
            needLoad = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        contentView = createContentView(inflater, container, savedInstanceState);
        onContentCreated();
        created = true;

        return contentView;
    }

     @Override
    public void onResume() {
        super.onResume();
         loadIfVisible();
    }
}
