/*
 * Shows the comment list of one topic through CyanSdk, loading 20 comments per page into a list of
 * maps that the RecyclerView's LiveMessageAdapter displays. onCreateView reads the arguments.
 * Unless cmtp is "no", it requests the first page and wires the pull-up load-more gesture to
 * loadMoreComments, which appends later pages to the same list. Both request callbacks turn each
 * Comment into a map with toCommentMap and switch between the placeholder and the list. pageNo and
 * previousCount carry the paging position between load-more calls, and onAttach sets cyanSdk
 * before any request runs.
 */
package app.news.detail;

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

import app.base.BaseFragment;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.calbedor.bj.zxs.adapter.LiveMessageAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.ImageLoaderUtils;
import com.calbedor.bj.zxs.view.CircularImage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CommentFragment extends BaseFragment {
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    LiveMessageAdapter adapter;
    LinearLayout noDiscussView;
    SmartRefreshLayout refreshLayout;
    private CyanSdk cyanSdk;
    /**
     * Formats creation times to minute precision in the device's default locale; one instance
     * serves every comment.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * The same list is handed to LiveMessageAdapter in onCreateView, and both request callbacks
     * append to it, so comments from each page pile up in arrival order.
     */
    private List<HashMap<String, Object>> comments = new ArrayList<HashMap<String, Object>>();
    private String appId;
    /**
     * Size of comments just before a load-more request. The success callback compares the new size
     * against it to decide whether pageNo advances.
     */
    private int previousCount;
    /**
     * Last page merged into comments. The first request uses it as page 1, and loadMoreComments
     * asks for the page after it.
     */
    private int pageNo = 1;
    /**
     * Static, so one value is shared by every instance. Only loadMoreComments updates it, to the
     * list size after a merge.
     */
    public static int commentCount;
    private LinearLayout placeholderView;
    LinearLayout mainLayout;

    private void loadMoreComments() {
        previousCount = comments.size();
        // An empty list restarts at page 1, otherwise the next page is asked for. For example,
        // with 20 comments loaded and pageNo 1, page 2 is fetched.
        int page = previousCount != 0 ? pageNo + 1 : 1;
        // Asks for up to 20 comments of the topic held in CyanSdkUtil.topicId. The callbacks run
        // later, possibly after the fragment has left its activity.
        cyanSdk.getTopicComments(CyanSdkUtil.topicId, 20, page, "", "", 0, 0, new CyanRequestListener<TopicCommentsResp>() {
            @Override
            public void onRequestSucceeded(TopicCommentsResp result) {
                if (!isAdded()) return;  // the screen was left before the page arrived
                if (result.comments.isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                    // finishLoadMore is called on every branch, so the footer's loading state ends
                    // whatever the result.
                    refreshLayout.finishLoadMore();
                } else {
                    for (Comment c : result.comments) {
                        HashMap<String, Object> commentMap = toCommentMap(c);
                        comments.add(commentMap);
                    }
                    // Example: previousCount 20 plus a full page of 20 gives commentCount 40, so
                    // pageNo moves to 2.
                    commentCount = comments.size();
                    // pageNo becomes the page just merged only when the list grew. Otherwise the
                    // next pull repeats the same page.
                    if (commentCount > previousCount){
                        pageNo = page;
                        placeholderView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The adapter gets the whole accumulated list, not just the new page.
                        adapter.setItems(comments);
                    }else {
                        Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                    }
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRequestFailed(CyanException e) {
                if (!isAdded()) return;
                refreshLayout.finishLoadMore();
                // Shows the SDK's error message. comments and pageNo stay as they were, so the
                // next pull asks for the same page again.
                Toast.makeText(getActivity(), e.error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Flattens a Comment into the string-keyed map that the list adapters read: id, nickname,
     * time, content and user_icon. Nickname and icon come from the comment's passport. create_time
     * goes through new Date, so it is taken as milliseconds since the epoch, and then through
     * dateFormat.
     */
    private HashMap<String, Object> toCommentMap(Comment result) {
        HashMap<String, Object> commentMap = new HashMap<>();
        commentMap.put("id", result.comment_id);
        commentMap.put("nickname", result.passport.nickname);
        commentMap.put("time", dateFormat.format(new Date(result.create_time)));
        commentMap.put("content", result.content);
        commentMap.put("user_icon", result.passport.img_url);
        Log.i("test", "id=" + result.comment_id);
        Log.i("test", "content=" + result.content);
        return commentMap;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreateView, so cyanSdk is ready when the first page is requested
        // there.
        cyanSdk = CyanSdk.getInstance(getActivity());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is used directly, so the fragment must be created with arguments. An
        // absent miniHeight reads as 0.
        Bundle arguments = getArguments();
        final String docId = arguments.getString("docId");
        String docUrl = arguments.getString("docUrl");
        String cmtp = arguments.getString("cmtp");
        final int miniHeight = arguments.getInt("miniHeight");
        Log.i("test", "ZhiBoTLQFragment=" + miniHeight);
        Log.i("test", "ZhiBoTLQFragment=" + docId);
        Log.i("test", "ZhiBoTLQFragment=" + cmtp);
        Log.i("test", "ZhiBoTLQFragment=" + docUrl);
        View view = inflater.inflate(R.layout.zhibo_fragment_lts, null, false);
        mainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
        placeholderView = (LinearLayout) view.findViewById(R.id.placehold);
        noDiscussView = (LinearLayout) view.findViewById(R.id.no_discuss);
        recyclerView = view.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        appId = AppApplication.randomPrompt();
        adapter = new LiveMessageAdapter(getActivity(), comments);
        recyclerView.setAdapter(adapter);
        recyclerView.setMinimumHeight(miniHeight);
        // cmtp "no" shows only the no-discussion view, sized to miniHeight. It sends no request
        // and sets no load-more listener.
        if (!TextUtils.isEmpty(cmtp) && cmtp.equals("no")) {
            noDiscussView.setVisibility(View.VISIBLE);
            noDiscussView.setMinimumHeight(miniHeight);
            placeholderView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            //创建topic，每个直播间创建一个频道
            CyanSdkUtil.loadTopic2(getActivity(), "zb-" + docId, docUrl);
            // Pull-down refresh is off. Only pull-up load-more is active, and it appends the next
            // page.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // 加载更多评论
                    loadMoreComments();
                }
            });
            // First request for page pageNo, which is still 1 here, at 20 comments per page.
            cyanSdk.getTopicComments(CyanSdkUtil.topicId, 20, pageNo, "", "", 0, 0, new CyanRequestListener<TopicCommentsResp>() {
                @Override
                public void onRequestSucceeded(TopicCommentsResp result) {
                    List<Comment> comments1 = result.comments;
                    // A null comments list and an empty one both end in the placeholder, sized to
                    // miniHeight, in place of the list.
                    if (comments1 != null) {
                        for (Comment c : result.comments) {
                            HashMap<String, Object> commentMap = toCommentMap(c);
                            comments.add(commentMap);
                        }
                        if (comments != null && comments.size() != 0) {
                            placeholderView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.setItems(comments);
                            recyclerView.setAdapter(adapter);
                        } else {
                            placeholderView.setVisibility(View.VISIBLE);
                            placeholderView.setMinimumHeight(miniHeight);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        placeholderView.setVisibility(View.VISIBLE);
                        placeholderView.setMinimumHeight(miniHeight);
                        recyclerView.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onRequestFailed(CyanException e) {
                    if (!isAdded()) return;  // the screen was left before the reply arrived
                    Toast.makeText(getActivity(), "获取评论失败", Toast.LENGTH_SHORT).show();
                    // Only the placeholder is shown here; the list's visibility is left as it was.
                    placeholderView.setVisibility(View.VISIBLE);
                    placeholderView.setMinimumHeight(miniHeight);
                }
            });
        }


        return view;
    }

    /**
     * BaseAdapter that renders each comment map as a row of icon, name, time and text, reusing
     * rows through ViewHolder tags.
     */
    private class CommentAdapter extends BaseAdapter {

        public final class ViewHolder {
            public CircularImage icon;
            public TextView name;
            public TextView time;
            public TextView summary;
            View lastLine;
        }

        List<HashMap<String, Object>> items;
        Context context;

        boolean enabled = true;


        public CommentAdapter(Context context, List<HashMap<String, Object>> listData) {
            this.context = context;
            // Keeps the caller's list itself, so changes made to it show on the next redraw.
            this.items = listData;
        }

        public void setEnabled(Boolean value) {
            this.enabled = value;
            notifyDataSetChanged();
        }

        public int getCount() {
            return items.size();
        }

        /**
         * getItem gives null and getItemId gives 0 for every position, so lookups through the
         * AdapterView return no object or id.
         */
        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final HashMap<String, Object> item = items.get(position);
            // A fresh row is inflated and its child views are cached in a ViewHolder tag. A
            // recycled row reuses that holder and skips findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.zhibo_item_ls_tlq, null);
                holder.icon = (CircularImage) convertView.findViewById(R.id.zbj_author_icon);
                holder.name = (TextView) convertView.findViewById(R.id.zbj_author_name);
                holder.time = (TextView) convertView.findViewById(R.id.zhibo_list_time);
                holder.summary = (TextView) convertView.findViewById(R.id.zhibo_list_summary);
                holder.lastLine = convertView.findViewById(R.id.last_line);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Each of the four map values is read through toString, so every item needs non-null
            // user_icon, nickname, time and content. toCommentMap writes all four keys.
            ImageLoaderUtils.displayImageDefault(item.get("user_icon").toString(), holder.icon, getActivity());
            holder.name.setText(item.get("nickname").toString());
            holder.time.setText(item.get("time").toString());
            holder.summary.setText(item.get("content").toString());
            return convertView;
        }

    }
}
