/*
 * Shows the albums stored by AlbumStoreDao in a non-scrolling list, swapping to an empty-state
 * text when there are none, and opens AlbumActivity with the album id on a tap. onCreateView
 * builds the views, registers on the default EventBus and loads the list; onResume queries again,
 * AlbumChange reloads and CollectEmpty hides the list, and onDestroyView unregisters. setViewPager
 * must be called before onCreateView, which hands the root view to the pager at position 2.
 */
package app.news.detail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.AlbumActivity;
import com.calbedor.bj.zxs.adapter.AlbumAdapter2;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.event.AlbumChange;
import com.calbedor.bj.zxs.event.CollectEmpty;
import com.calbedor.bj.zxs.view.CustomViewpager;
import com.calbedor.bj.zxs.view.NoScrollListview;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZhuanlanRightFragment extends Fragment {
    View rootView;
    NoScrollListview listView;
    FrameLayout bgLayout;

    AlbumStoreDao albumDao;
    AlbumAdapter2 albumAdapter;
    TextView emptyView;

    CustomViewpager viewPager;
    /**
     * Backs click lookups; it is reassigned by each query, so taps index the latest result.
     */
    List<Zhuanlan> albums = new ArrayList<Zhuanlan>();

    /**
     * The light and night themes recolour the same three views; both need initViews to have run.
     */
    private void applyLightTheme() {
        rootView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        bgLayout.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        listView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
    }

    private void applyNightTheme() {
        rootView.setBackgroundResource(R.color.zxs_bg_night);
        bgLayout.setBackgroundResource(R.color.zxs_bg_night);
        listView.setBackgroundResource(R.color.zxs_bg_night);
    }

    /**
     * Makes a new DAO and adapter on each call; the DAO is kept for onResume.
     */
    public void loadAlbums() {
        // The adapter is created after the query, so it holds the list assigned to albums.
        albumDao = new AlbumStoreDao(getActivity());
        albums = albumDao.queryList(null, null);
        albumAdapter = new AlbumAdapter2(albums, getActivity());
        listView.setAdapter(albumAdapter);
        // Shows either the list or the empty text, never both.
        if (albums.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setItemClickListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), AlbumActivity.class);
                // The tapped row index reads straight into albums, so it must match the adapter's
                // rows.
                intent.putExtra("albumid", albums.get(i).getId());
                startActivity(intent);
            }
        });
    }

    public void initViews(View v) {
        Log.e("test", "initView");
        emptyView = (TextView) v.findViewById(R.id.nocollection);
        listView = (NoScrollListview) v.findViewById(R.id.refreshListView);
        bgLayout = (FrameLayout) v.findViewById(R.id.zl_right_bg);
    }

    public void setViewPager(CustomViewpager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the pager is given this view as its page at index 2.
        rootView = View.inflate(getActivity(), R.layout.fragment_zhuanlan_right, null);
        viewPager.setViewForPosition(rootView, 2);
        // Registration is checked first, since EventBus throws when an object is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews(rootView);
        setItemClickListener();
        loadAlbums();
        if (AppApplication.getInstance().isLoggedIn()) {
            applyNightTheme();
        } else {
            applyLightTheme();
        }
        return rootView;
    }

    @Subscribe
    public void onEvent(AlbumChange albumChange) {
        loadAlbums();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the DAO made in loadAlbums, which onCreateView runs before any resume.
        albums = albumDao.queryList(null, null);

        if (albums.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // When the query is empty the adapter keeps its previous rows, but the list is hidden.
            albumAdapter.updateAlbums(albums);
            listView.setAdapter(albumAdapter);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroyView() {
        // Unregisters when the view goes, pairing with the register in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(CollectEmpty collectEmpty) {
        // Hides the list without querying the DAO or changing the adapter.
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
