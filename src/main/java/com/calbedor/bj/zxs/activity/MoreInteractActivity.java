/*
 * Shows the comment list of one interaction topic through the CyanSdk client and lets a logged-in
 * user post a new comment. onCreate inflates the layout, wires the views in initViews and loads
 * page 1 with loadComments. Pulling down reloads page 1 through loadComments, while pulling up
 * advances the shared page counter and appends the next page through fetchComments. Both loaders
 * turn each SDK Comment into a map with CyanSdkUtil.commentToMap and feed the DiscussListAdapter.
 * loadComments closes the refresh indicator only when called from a pull; fetchComments always
 * closes it. The post button opens CommentDialog when logged in and starts one-key login
 * otherwise.
 */
package com.calbedor.bj.zxs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import app.base.BaseActivity;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.calbedor.bj.zxs.adapter.DiscussListAdapter;
import com.calbedor.bj.zxs.utils.ActivityUtils;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.JVerifyLoginUtils;
import com.calbedor.bj.zxs.utils.LoginStateUtils;
import com.calbedor.bj.zxs.utils.PullToRefreshUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.view.CommentDialog;

import app.jump.OperationsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreInteractActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set from CyanSdkUtil.topicId each time the post dialog is opened, then passed to
     * CommentDialog.
     */
    private long topicId;//互动ID

    private ImageView backButton, talkButton;

    private PullToRefreshListView commentList;
    /**
     * Page number starting at 1. Pull-down resets it to 1 and pull-up increments it before
     * fetchComments, which decrements it again on failure; a failed request for page 3 therefore
     * leaves it at 2.
     */
    private int page = 1;
    private String referrer = "";

    /**
     * Backing list for the adapter made in initViews; loadComments clears and refills it on every
     * success and then builds a new adapter over it.
     */
    private List<HashMap<String, Object>> comments = new ArrayList<>();
    private DiscussListAdapter commentAdapter;
    CyanSdk cyanSdk;
    /**
     * Shown instead of the list when a load returns no comments.
     */
    private LinearLayout placeholderView;

    /**
     * Loads one page of 20 comments for a fixed topic key and replaces the whole list with it. The
     * parameter page shadows the field. freshLoad is true only when a pull-down gesture is
     * running, so the refresh indicator is closed only in that case.
     */
    private void loadComments(int page, boolean freshLoad) {

        //新闻所属的topicUrl
        cyanSdk.loadTopic("4568832973", "http://www.news-portal.example/portal/test/03-29/230.shtml", null, "jingwei", 20, page, "", "", 0, 0, new CyanRequestListener<TopicLoadResp>() {

            @Override
            public void onRequestSucceeded(TopicLoadResp response) {
                // Every success starts from an empty list, so a reload does not keep earlier
                // pages. If response.comments is null, the list is left empty while the adapter
                // and the list/placeholder visibility stay as they were.
                if (comments != null && comments.size() > 0) {
                    comments.clear();
                }
                ArrayList<Comment> commentList = response.comments;
                if (commentList != null) {
                    //对新闻做出的评论
                    for (Comment comment : commentList) {
                        comments.add(CyanSdkUtil.commentToMap(comment));
                    }
                    // 创建适配器，并展示评论列表
                    if (comments != null && comments.size() > 0) {
                        MoreInteractActivity.this.commentList.setVisibility(View.VISIBLE);
                        placeholderView.setVisibility(View.GONE);
                    } else {
                        MoreInteractActivity.this.commentList.setVisibility(View.GONE);
                        placeholderView.setVisibility(View.VISIBLE);
                    }
                    // A fresh adapter is built over the refilled list on each success and replaces
                    // the one set in initViews.
                    commentAdapter = new DiscussListAdapter(MoreInteractActivity.this, comments);
                    MoreInteractActivity.this.commentList.setAdapter(commentAdapter);
                }
                if (freshLoad) {
                    // The indicator is closed 1000 ms later rather than at once.
                    MoreInteractActivity.this.commentList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MoreInteractActivity.this.commentList.onRefreshComplete();
                        }
                    }, 1000);
                }

            }

            // On failure the list keeps whatever it showed before.
            @Override
            public void onRequestFailed(CyanException e) {
                // The toast text is the SDK's error_msg from the exception.
                Toast.makeText(MoreInteractActivity.this, e.error_msg, Toast.LENGTH_SHORT).show();
                if (freshLoad) {
                    MoreInteractActivity.this.commentList.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Fetches page number page, 20 per page, for the topic held in CyanSdkUtil.topicId and merges
     * it into the current adapter: true replaces the rows, false appends them. In the shown code
     * it is called only from pull-up, with false.
     */
    private void fetchComments(boolean isPullDown) {

        //获取这个新闻的评论列表
        CyanSdk.getInstance(MoreInteractActivity.this).getTopicComments(CyanSdkUtil.topicId, 20, page, "",
                "", 0, 0, new CyanRequestListener<TopicCommentsResp>() {

                    @Override
                    public void onRequestSucceeded(TopicCommentsResp resp) {
                        List<Comment> data = resp.comments;
                        // A null or empty page means there is nothing more to show: only a toast
                        // appears, and the rows already shown are kept.
                        if (data != null && data.size() > 0) {
                            List<HashMap<String, Object>> mData = new ArrayList<>();
                            for (Comment item : resp.comments) {
                                mData.add(CyanSdkUtil.commentToMap(item));
                            }
                            if (isPullDown) {
                                commentAdapter.replaceData(mData);
                            } else {
                                commentAdapter.appendData(mData);
                            }
                            // Both the data and the empty branches schedule this call on the list
                            // after 1000 ms; the failure branch completes at once.
                            commentList.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    commentList.onRefreshComplete();
                                }
                            }, 1000);
                        } else {
                            Toast.makeText(MoreInteractActivity.this, getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                            commentList.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    commentList.onRefreshComplete();
                                }
                            }, 1000);
                        }

                    }

                    @Override
                    public void onRequestFailed(CyanException e) {
                        Toast.makeText(MoreInteractActivity.this, e.error_msg, Toast.LENGTH_SHORT).show();
                        // Undoes the increment made in onPullUpToRefresh, so the next pull-up asks
                        // for the same page again.
                        if (!isPullDown) {
                            page--;
                        }
                        // The indicator is closed at once here, unlike the 1000 ms delay on
                        // success.
                        commentList.onRefreshComplete();
                    }
                });

    }

    /**
     * 初始化所有控件
     */
    private void initViews() {
        // Keeps the SDK instance that loadComments uses. loadTopic2 is called with the same topic
        // key and URL that loadComments passes to loadTopic.
        cyanSdk = CyanSdk.getInstance(currentActivity);
        CyanSdkUtil.loadTopic2(currentActivity, "4568832973", "http://www.news-portal.example/portal/test/03-29/230.shtml");
        backButton = (ImageView) findViewById(R.id.onback);
        talkButton = findViewById(R.id.iv_talk);
        backButton.setOnClickListener(this);
        talkButton.setOnClickListener(this);
        commentList = (PullToRefreshListView) findViewById(R.id.pinglun_list);
        placeholderView = (LinearLayout) findViewById(R.id.placehold);
        // An adapter is attached over the still-empty list, so the list has one before the first
        // load finishes; loadComments later swaps it.
        commentAdapter = new DiscussListAdapter(MoreInteractActivity.this, comments);
        commentList.setAdapter(commentAdapter);
        // Applies the shared pull-to-refresh label setup to this list.
        PullToRefreshUtils.setupListViewLabels(commentList);
        // OnRefreshListener2 separates the two pull directions: down reloads from page 1, up
        // appends the next page.
        commentList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                fetchComments(false);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                loadComments(page, true);
            }
        });
    }

    /**
     * 根据夜间模式设置状态栏颜色
     */
    private void applyTheme() {
        // Night mode selects the night background for the status bar and clears dark mode on the
        // window; day mode uses the mine background and sets dark mode.
        if (AppApplication.getApp().isNightMode()) {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(getWindow());
        } else {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getWindow());
        }
    }

    /**
     * 已登录时显示评论的dialog，否则进入登录
     */
    private void showCommentDialog() {
        // Posting needs a logged-in user; otherwise one-key login is started and no dialog is
        // shown.
        if (LoginStateUtils.isLoggedIn(MoreInteractActivity.this)) {
            topicId = CyanSdkUtil.topicId;
            CommentDialog commentDialog = new CommentDialog(currentActivity, topicId,new CommentDialog.ShareDialogListener() {
                @Override
                public void onShare() {
                    // Each share from the dialog records an operation with the codes "4" and "3"
                    // and the referrer field.
                    OperationsTracker.addRecord(currentActivity, "4", "3", referrer, null);
                }
            });
            // initDialog runs before showDialog so the dialog is built before it is displayed.
            commentDialog.initDialog();
            commentDialog.showDialog();
        } else {
            JVerifyLoginUtils.startOneKeyLogin(MoreInteractActivity.this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_talk: // 点击发表评论按钮
                showCommentDialog();
                break;
            case R.id.onback: // 点击返回按钮
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_ztc_talk);
        ActivityUtils.setup(this);
        initViews();
        // The first load passes freshLoad false because no pull gesture is running whose indicator
        // would need closing.
        loadComments(1, false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
