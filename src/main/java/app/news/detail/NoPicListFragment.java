/*
 * Shows a fixed list of news items in a NoScrollListview. The items given to the two-argument
 * constructor are wrapped in a KsztTextBean, and onCreateView binds a NewsListAdapter7 only when
 * that wrapper exists.
 */
package app.news.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.NewsListAdapter7;
import com.calbedor.bj.zxs.bean.KsztTextBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.view.NoScrollListview;

import java.util.List;

public class NoPicListFragment extends BaseFragment {
    NoScrollListview listView;
    KsztTextBean textBean;

    boolean showImages =false;
    /**
     * Leaves textBean null, so onCreateView shows an empty list; Android uses this constructor
     * when it recreates the fragment.
     */
    public NoPicListFragment() {
    }

    public NoPicListFragment(List<XinWenListViewBean> texts,boolean showImages) {
        this.textBean = new KsztTextBean(texts);
        this.showImages =showImages;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = View.inflate(getActivity(), R.layout.fragment_nopic_listview, null);
        listView = (NoScrollListview) layout.findViewById(R.id.noscrolllistview);
        if (textBean != null) {
            bindAdapter();
        }
        return layout;
    }

    public void bindAdapter() {
        NewsListAdapter7 adapter = new NewsListAdapter7(getActivity(), textBean.getList(), "");
        // The showImages flag is passed on as the adapter's night-mode setting.
        adapter.setNightMode(showImages);
        listView.setAdapter(adapter);
    }
}
