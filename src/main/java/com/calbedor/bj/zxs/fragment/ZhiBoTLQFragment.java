/*
 * Shows the comment thread of a live item inside a fragment, using the Cyan comment SDK.
 * onCreateView reads the item's id, URL, comment switch and minimum height from the fragment
 * arguments. When the switch is "no" it shows only the no-discussion view. Otherwise it requests
 * page one of 20 comments and hooks the refresh layout's load-more to getAddMoreDatas for later
 * pages. Both paths turn each SDK Comment into a string-keyed map through getListItemData and
 * append it to listData, the one list handed to the RecyclerView adapter, while curPageNo tracks
 * the last page appended.
 */
package com.calbedor.bj.zxs.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.calbedor.bj.zxs.adapter.ZbCommentAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.utils.CySDKUtil;
import com.calbedor.bj.zxs.utils.UniversalImageLoadTool;
import com.calbedor.bj.zxs.view.CircularImage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ZhiBoTLQFragment extends BaseFragment {
    LinearLayout main_layout;
    private String refreshLable;
    SmartRefreshLayout refreshLayout;
    /**
     * Number of the last page whose comments were appended; it starts at 1 for the first request
     * and moves forward only after a load-more appends rows.
     */
    private int curPageNo = 1;
    /**
     * Backing rows for the adapter; the first request and every load-more append to this same list
     * and pass it to setData, so earlier pages stay on screen.
     */
    private List<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();
    /**
     * Output has minute precision, so seconds in a comment's creation time are dropped.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale
            .getDefault());
    private CyanSdk sdk;
    private int lastSize;//下拉加载的进过多次加载判断数度进行不同的处理，因为可能出现返回0条数据的情况，使之变为最后一条
    /**
     * List size after the last load-more append; being static, one value is shared by every
     * instance of this fragment and is readable from other classes.
     */
    public static int nowSize;
    private LinearLayout no_discuss, placehold;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    ZbCommentAdapter zbCommentAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The SDK handle is taken here so that it exists before onCreateView sends the first
        // request.
        sdk = CyanSdk.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments must be set: a null bundle would throw on the next line; a missing miniHeight
        // reads as 0 and missing strings read as null.
        final Bundle b = getArguments();
        final String docId = b.getString("docId");
        final String docUrl = b.getString("docUrl");
        final String cmtp = b.getString("cmtp");
        final int miniHeight = b.getInt("miniHeight");
        Log.i("test", "ZhiBoTLQFragment=" + miniHeight);

        Log.i("test", "ZhiBoTLQFragment=" + docId);
        Log.i("test", "ZhiBoTLQFragment=" + cmtp);
        Log.i("test", "ZhiBoTLQFragment=" + docUrl);
        View view = inflater.inflate(R.layout.zhibo_fragment_lts, null, false);
        main_layout = view.findViewById(R.id.main_layout);
        placehold = view.findViewById(R.id.placehold);
        no_discuss = view.findViewById(R.id.no_discuss);
        recyclerView = view.findViewById(R.id.recyclerView);
        // 1.创建LinearLayoutManager的对象
        layoutManager = new LinearLayoutManager(getActivity());
        // 2.通过setLayoutManager设置recyclerView的布局方式为LinearLayout
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLable = AppApplication.getRefreshStr();


        zbCommentAdapter = new ZbCommentAdapter(getActivity(), listData);
        recyclerView.setAdapter(zbCommentAdapter);

        recyclerView.setMinimumHeight(miniHeight);
        // Comments are switched off only by the exact value "no"; a null or empty switch falls
        // through to loading comments.
        if (!TextUtils.isEmpty(cmtp) && cmtp.equals("no")) {
            no_discuss.setVisibility(View.VISIBLE);
            no_discuss.setMinimumHeight(miniHeight);
            placehold.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // The topic key is docId prefixed with "zb-"; both requests below read
            // CySDKUtil.TOPIC_ID as it stands after this call.
            CySDKUtil.getTopic_id(getActivity(), "zb-" + docId, docUrl);
            // Only pull-up load-more is enabled; pull-down refresh is off, so the first page is
            // fetched once per view creation.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    getAddMoreDatas();
                }
            });

            // First page: 20 comments per page, asking for page curPageNo, which is still 1 here.
            sdk.getTopicComments(CySDKUtil.TOPIC_ID, 20, curPageNo, "", "", 0, 0,
                    new CyanRequestListener<TopicCommentsResp>() {
                        @Override
                        public void onRequestSucceeded(
                                TopicCommentsResp commentsResp) {
                            // A null list and an empty list both end with the placeholder shown at
                            // miniHeight and the list hidden.
                            if (commentsResp.comments == null) {
                                placehold.setVisibility(View.VISIBLE);
                                placehold.setMinimumHeight(miniHeight);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                for (Comment comment : commentsResp.comments) {
                                    listData.add(getListItemData(comment));
                                }
                                // listData is never reassigned, so it is not null here; the size
                                // check catches a response whose comment list was empty.
                                if (listData == null || listData.size() == 0) {
                                    placehold.setVisibility(View.VISIBLE);
                                    placehold.setMinimumHeight(miniHeight);
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    placehold.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    zbCommentAdapter.setData(listData);
                                    recyclerView.setAdapter(zbCommentAdapter);
                                }

                            }
                        }

                        @Override
                        public void onRequestFailed(CyanException e) {
                            if (!isAdded()) return;  // the screen was left before the reply arrived
                            Toast.makeText(getActivity(),
                                    "获取评论失败", Toast.LENGTH_SHORT).show();
                            // On failure the placeholder is shown, but the list's visibility is
                            // left as it was.
                            placehold.setVisibility(View.VISIBLE);
                            placehold.setMinimumHeight(miniHeight);
                        }
                    });
        }


        return view;
    }


    private void getAddMoreDatas() {
        // Rows held before this request; the size after appending is compared with it to decide
        // whether the page counter advances.
        lastSize = listData.size();
        int pageNo;
        // Example: after a first page of 20 rows curPageNo is 1, so this asks for page 2; if the
        // first page came back empty, listData is empty and page 1 is asked for again.
        if (lastSize == 0) {
            pageNo = 1;
        } else {
            pageNo = curPageNo + 1;
        }
        sdk.getTopicComments(CySDKUtil.TOPIC_ID, 20, pageNo, "", "", 0, 0,
                new CyanRequestListener<TopicCommentsResp>() {
                    @Override
                    public void onRequestSucceeded(
                            TopicCommentsResp commentsResp) {
                        if (!isAdded()) return;  // the screen was left before the page arrived
                        // A null or empty page leaves curPageNo as it is, so the next pull asks
                        // for the same page again.
                        if (commentsResp.comments == null || commentsResp.comments.isEmpty()) {
                            Toast.makeText(getActivity(),
                                    getString(R.string.no_more_data)
                                    , Toast.LENGTH_SHORT).show();
                            // finishLoadMore runs on every result path of a shown screen so the
                            // loading footer never stays open.
                            refreshLayout.finishLoadMore();
                        } else {
                            for (Comment comment : commentsResp.comments) {
                                listData.add(getListItemData(comment));
                            }
                            nowSize = listData.size();
                            // Load-more only reaches this branch with at least one new comment
                            // appended, so the page counter becomes the page just appended and the
                            // next pull asks for the following page.
                            if (nowSize > lastSize) {
                                curPageNo = pageNo;
                                placehold.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                zbCommentAdapter.setData(listData);
                            } else {
                                Toast.makeText(getActivity(),
                                        getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                            }
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onRequestFailed(CyanException e) {
                        if (!isAdded()) return;
                        // The footer is closed before the toast; curPageNo and listData are
                        // unchanged, so the next pull retries the same page.
                        refreshLayout.finishLoadMore();
                        Toast.makeText(getActivity(), e.error_msg,
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Builds one adapter row under the keys id, nickname, time, content and user_icon, the names
     * row views look up. comment.passport is read twice, so a comment without a passport throws
     * here and stops the loop that called this.
     */
    private HashMap<String, Object> getListItemData(Comment comment) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();

        hashMap.put("id", comment.comment_id);
        hashMap.put("nickname", comment.passport.nickname);
        // Date(long) takes create_time as milliseconds since the epoch; sdf then formats it in the
        // device's default locale and time zone.
        hashMap.put("time", sdf.format(new Date(comment.create_time)));
        hashMap.put("content", comment.content);
        hashMap.put("user_icon", comment.passport.img_url);
        Log.i("test", "id=" + comment.comment_id);
        Log.i("test", "content=" + comment.content);

        return hashMap;
    }

    /**
     * ListView-style adapter over the same map rows; it reuses row views through a ViewHolder
     * stored in each view's tag.
     */
    private class CommentAdapter extends BaseAdapter {
        Context context;
        List<HashMap<String, Object>> data;
        boolean isShowBottomView = true;

        /**
         * Stores the flag and asks the list to redraw every row.
         */
        public void setIsShowBottom(Boolean isShow) {
            this.isShowBottomView = isShow;
            notifyDataSetChanged();
        }

        public CommentAdapter(Context context,
                              List<HashMap<String, Object>> data) {
            super();
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }


        /**
         * Every position returns null here and id 0 below, so callers cannot get a row or a stable
         * id through these methods.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row view is inflated and its child views looked up only when no recycled view is
            // passed in; a recycled view already carries its holder in the tag.
            if (null == convertView) {
                LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.zhibo_item_ls_tlq, null);
                viewHolder.user_icon = convertView
                        .findViewById((R.id.zbj_author_icon));
                viewHolder.nickname = convertView
                        .findViewById(R.id.zbj_author_name);
                viewHolder.time = convertView
                        .findViewById(R.id.zhibo_list_time);
                viewHolder.content = convertView
                        .findViewById(R.id.zhibo_list_summary);
                viewHolder.last_line = convertView.findViewById(R.id.last_line);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder)convertView.getTag();
            }


            // Each value is converted with toString(), so every row map must hold non-null
            // user_icon, nickname, time and content, or this throws. The image loader gets the
            // enclosing fragment's activity rather than the stored context.
            UniversalImageLoadTool.disPlay(data.get(position).get("user_icon").toString(), viewHolder.user_icon, getActivity());
            viewHolder.nickname.setText(data.get(position).get("nickname").toString());
            viewHolder.time.setText(data.get(position).get("time").toString());
            viewHolder.content.setText(data.get(position).get("content").toString());

            return convertView;
        }

        /**
         * Child views of one row, looked up once when the row is inflated.
         */
        public final class ViewHolder {
            public CircularImage user_icon;
            public TextView nickname;
            public TextView time;
            public TextView content;
            View last_line;
        }

    }


}
