/*
 * Shows the comments for one news item in a pull-to-refresh list backed by the Cyan comment SDK,
 * and opens a comment dialog or one-key login when the input bar is tapped. onCreate reads the
 * item's id, url, title and classify from the intent, builds a CommentAdapter over the comments
 * list, wires the refresh and input listeners, then calls loadComments for the first page. Pulling
 * down resets pageIndex to 1 and replaces the rows; pulling up advances it and appends.
 * buildCommentMap turns each Comment into a HashMap, and the adapter reads those same keys back
 * when it binds a row.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.NightModeUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.ImageLoaderUtils;
import com.calbedor.bj.zxs.utils.JVerifyLoginUtils;
import com.calbedor.bj.zxs.utils.LoginStateUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.view.CircularImage;
import com.calbedor.bj.zxs.view.CommentDialog;

import app.base.BaseActivity;
import app.jump.OperationsTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 新闻评论的二级页
 */
public class XinWenPingLunActivity extends BaseActivity {


    /**
     * Static, so one value is shared by every instance of this activity. Each tap on the input by
     * a logged-in user copies CyanSdkUtil.topicId into it and hands it to the CommentDialog.
     */
    public static long topicId;
    private String userId;


    private ImageView backButton;

    //输入框评论
    private TextView commentInput;
    //下拉刷新
    private PullToRefreshListView pullListView;
    /**
     * Created in onCreate over the comments list, then replaced by a new adapter over the same
     * list when loadComments finds comments. The refresh callbacks call setItems or appendItems on
     * whichever instance is current.
     */
    CommentAdapter adapter;
    /**
     * loadComments appends its rows to this list rather than clearing it. A pull-down refresh
     * hands the adapter a new list through setItems, after which later appends go to that list,
     * and this field no longer holds what the screen shows.
     */
    private List<HashMap<String, Object>> comments = new ArrayList<>();
    /**
     * create_time is passed to new Date, so it is read as milliseconds since the epoch; the
     * pattern keeps minute precision in the device's locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Set from the topic_id that loadTopic returns; fetchComments asks for pages by
     * CyanSdkUtil.topicId instead.
     */
    private long cyanTopicId;
    private CyanSdk cyanSdk;
    private int currentPage=1;

    /**
     * Shown in place of the list when loadComments ends with no rows.
     */
    private LinearLayout placeholderLayout;

    /**
     * Replaced in onCreate by the intent's "id" extra, which is null if the extra is missing. It
     * follows AppApplication.zwTopicPrefix in the topic key and tags every OperationsTracker
     * record.
     */
    private String newsId = "";
    private String newsUrl = "";

    private String title;
    private String classify;

    /**
     * Loads the topic keyed by AppApplication.zwTopicPrefix + newsId, together with one page of
     * pageSize comments at the current pageIndex. A failed request changes nothing: neither the
     * list nor the placeholder is toggled.
     */
    private void loadComments() {
        Log.e("test","title="+title);
        Log.e("test","docId="+newsId);
        Log.e("test","docUrl="+newsUrl);
        cyanSdk.loadTopic(        AppApplication.zwTopicPrefix + newsId, newsUrl, title, "jingwei", pageSize, pageIndex, null, null, 0, 0,new CyanRequestListener<TopicLoadResp>() {
            @Override
            public void onRequestSucceeded(TopicLoadResp resp) {
                cyanTopicId = resp.topic_id;
                // Each returned comment is appended to the shared comments list. setItems then
                // points the adapter at that same list, redraws it and schedules onRefreshComplete
                // one second later.
                ArrayList<Comment> comments1 = resp.comments;
                if (comments1 != null) {
                    for (Comment comment : comments1) {
                        comments.add(buildCommentMap(comment));
                    }
                    adapter.setItems(comments);
                }
                // A non-empty list swaps the placeholder for the list and binds a new adapter over
                // comments; an empty one hides the list and shows the placeholder.
                if (comments != null && comments.size() != 0) {
                    pullListView.setVisibility(View.VISIBLE);
                    placeholderLayout.setVisibility(View.GONE);
                    adapter = new CommentAdapter(currentActivity, comments);
                    pullListView.setAdapter(adapter);
                } else {
                    pullListView.setVisibility(View.GONE);
                    placeholderLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRequestFailed(CyanException e) {
            }
        });
    }

    /**
     * Flattens a Comment into the keys getView reads back: id, nickname, time, content,
     * ip_location and user_icon. The nickname and icon come from the comment's passport, and time
     * is create_time formatted by dateFormat.
     */
    private HashMap<String, Object> buildCommentMap(Comment comment) {
        HashMap<String, Object> commentMap = new HashMap<>();
        commentMap.put("id", comment.comment_id);
        commentMap.put("nickname", comment.passport.nickname);
        commentMap.put("time", dateFormat.format(new Date(comment.create_time)));
        commentMap.put("content", comment.content);
        commentMap.put("ip_location", comment.ip_location);
        commentMap.put("user_icon", comment.passport.img_url);
        return commentMap;
    }

    /**
     * The last-updated label is set once, with the time of setup in HH:mm:ss form, and no later
     * refresh in this class changes it. getLoadingLayoutProxy(true, false) addresses only the
     * pull-down header, and (false, true) only the pull-up footer.
     */
    private void setupPullToRefresh() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        String updateTime = simpleDateFormat.format(new java.util.Date());
        pullListView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + updateTime);
        // 下拉时显示提示
        com.handmark.pulltorefresh.library.ILoadingLayout startLabels = pullListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在加载");// 刷新时
        startLabels.setReleaseLabel("释放刷新");// 下来达到一定距离时，显示的提示

        // 上拉时显示提示
        com.handmark.pulltorefresh.library.ILoadingLayout endLabels = pullListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉获取更多");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载更多");// 刷新时
        endLabels.setReleaseLabel("松开载入更多");// 上拉达到一定距离时，显示的提示
        //设置刷新事件监听
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number moves forward before the request, so after page 1 a pull up asks
                // for page 2, comments 21 to 40.
                pageIndex++;
                fetchComments(false);

            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull down restarts from the first page and replaces every row.
                pageIndex = 1;
                fetchComments(true);
            }
        });
    }

    /**
     * 1-based page number read by both loadComments and fetchComments. Only the two refresh
     * callbacks change it, and a failed pull up takes its step back. With pageSize 20, page 3
     * covers comments 41 to 60.
     */
    int pageIndex = 1;
    int pageSize = 20;

    /**
     * A logged-in user gets a CommentDialog for this news id, url and topic, and each successful
     * post writes an OperationsTracker record. Anyone else is sent to one-key login instead, and
     * no dialog opens.
     */
    private void setupCommentInput() {
        commentInput = (TextView) findViewById(R.id.edt_pinglun);
        commentInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginStateUtils.isLoggedIn(XinWenPingLunActivity.this)) {
                    topicId = CyanSdkUtil.topicId;
                    CommentDialog commentDialog = new CommentDialog(newsId,newsUrl,currentActivity, topicId, new CommentDialog.ShareDialogListener() {
                        @Override
                        public void onCommentSuccess() {
                            OperationsTracker.addRecord(currentActivity, "9", "3", newsId, null);
                        }
                    });
                    commentDialog.showDialog();
                } else {
                    JVerifyLoginUtils.startOneKeyLogin(XinWenPingLunActivity.this);
                }
            }
        });
    }

    /**
     * Requests page pageIndex of pageSize comments for CyanSdkUtil.topicId, then replaces the rows
     * when isRefresh is true and appends them otherwise. Both adapter methods end the pull
     * indicator after a one-second delay. An empty or null page shows the no_more_data toast, ends
     * the indicator the same way and leaves pageIndex as it is.
     */
    public void fetchComments(final boolean isRefresh) {
        Log.e("test","CySDKUtil.TOPIC_ID="+CyanSdkUtil.topicId);
        CyanSdk.getInstance(this).getTopicComments(CyanSdkUtil.topicId, pageSize, pageIndex, "", "", 0, 0, new CyanRequestListener<TopicCommentsResp>() {
            @Override
            public void onRequestSucceeded(TopicCommentsResp resp) {
                //评论列表数据为: resp.comments
                List<Comment> comments1 = resp.comments;
                if (comments1 != null && comments1.size() > 0) {
                    // The rows go into a fresh list so that setItems can swap it in whole.
                    List<HashMap<String, Object>> items = new ArrayList<>();
                    for (Comment comment : resp.comments) {
                        items.add(buildCommentMap(comment));
                    }

                    if (isRefresh) {
                        adapter.setItems(items);
                    } else {
                        adapter.appendItems(items);
                    }

                } else {
                    Toast.makeText(XinWenPingLunActivity.this, getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                    pullListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullListView.onRefreshComplete();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onRequestFailed(CyanException e) {
                // A failure shows the SDK's error_msg, ends the pull, and takes back the page that
                // a pull up advanced, so the next pull up asks for it again.
                Toast.makeText(XinWenPingLunActivity.this,e.error_msg,Toast.LENGTH_SHORT).show();
                if (!isRefresh) {
                    pageIndex--;
                }
                pullListView.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xinwen_pinglun_activity);
        if (NightModeUtil.isNightMode(this)){
            StatusBarUtil.setActivityStatusBarColor(this,R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(getWindow());
        }else {
            StatusBarUtil.setActivityStatusBarColor(this,R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getWindow());
        }
        placeholderLayout = (LinearLayout) findViewById(R.id.placehold);

        cyanSdk = CyanSdk.getInstance(currentActivity);
        userId = SharedPrefsUtils.getUserId(currentActivity, "");


        // The extras are read before loadComments runs at the end of onCreate, since loadTopic is
        // keyed and titled by newsId, newsUrl and title.
        newsId = getIntent().getStringExtra("id");
        newsUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        classify = getIntent().getStringExtra("classify");


        backButton = (ImageView) findViewById(R.id.onback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pullListView = (PullToRefreshListView) findViewById(R.id.pull_list_comments);
        // Mode.BOTH turns on both the pull-down and the pull-up gestures that setupPullToRefresh
        // listens for.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter must exist before setupPullToRefresh and loadComments run, because their
        // callbacks call setItems and appendItems on it.
        adapter = new CommentAdapter(currentActivity, comments);
        pullListView.setAdapter(adapter);
        setupPullToRefresh();
        setupCommentInput();
        loadComments();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Writes an OperationsTracker record for this news id each time the screen is paused;
        // onResume writes a matching one with its own code.
        OperationsTracker.addRecord(currentActivity, "4", "3", newsId, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // userId is read again from SharedPrefsUtils on every resume, so it reflects a login
        // finished while the screen was hidden.
        userId = SharedPrefsUtils.getUserId(currentActivity, "");
        OperationsTracker.addRecord(currentActivity, "3", "3", newsId, null);

    }


    /**
     * Binds each comment map to one row. getView calls toString on the user_icon, nickname,
     * ip_location, time and content values, so each of those keys must map to a non-null value.
     */
    public class CommentAdapter extends BaseAdapter {
        Context context;
        List<HashMap<String, Object>> items;
        LayoutInflater inflater;

        public CommentAdapter(Context context, List<HashMap<String, Object>> items) {
            super();
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            this.items = items;
        }

        /**
         * Adds the rows to whatever list the adapter currently holds, which may be the activity's
         * comments list. It then redraws and ends the pull indicator one second later.
         */
        public void appendItems(List<HashMap<String, Object>> newItems) {
            items.addAll(newItems);
            notifyDataSetChanged();

            pullListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullListView.onRefreshComplete();
                }
            }, 1000);
        }

        /**
         * Keeps the caller's list itself rather than a copy, so later appendItems calls grow that
         * list.
         */
        public void setItems(List<HashMap<String, Object>> items) {
            this.items = items;
            notifyDataSetChanged();

            pullListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullListView.onRefreshComplete();
                }
            }, 1000);
        }

        @Override
        public int getCount() {
            return null == items ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for every position; getView reads rows from items directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommentViewHolder viewHolder;
            final HashMap<String, Object> item = items.get(position);
            View rowView = null;
            // A recycled row keeps its CommentViewHolder in the view's tag, so findViewById runs
            // only when a row is first inflated.
            if (convertView == null) {
                viewHolder = new CommentViewHolder();
                rowView = inflater.inflate(R.layout.xinwen_detail_list_item, null);
                viewHolder.icon = (CircularImage) rowView.findViewById(R.id.user_icon);
                viewHolder.name = (TextView) rowView.findViewById(R.id.user_name);
                viewHolder.location = (TextView) rowView.findViewById(R.id.address);
                viewHolder.time = (TextView) rowView.findViewById(R.id.creat_time);
                viewHolder.content = (TextView) rowView.findViewById(R.id.desc);
                rowView.setTag(viewHolder);
            } else {
                rowView = convertView;
                viewHolder = (CommentViewHolder) rowView.getTag();

            }
            ImageLoaderUtils.displayImageDefault(item.get("user_icon").toString(), viewHolder.icon, context);
            viewHolder.name.setText(item.get("nickname").toString());
            viewHolder.location.setText(item.get("ip_location").toString());
            viewHolder.time.setText(item.get("time").toString());
            viewHolder.content.setText(item.get("content").toString());

            return rowView;
        }

        public class CommentViewHolder {
            public CircularImage icon;
            public TextView name;
            public TextView location;
            public TextView time;
            public TextView content;
        }
    }
}
