/*
 * Shows a paged list of comments for the id passed in the launching intent. Page 1 loads on
 * creation, a pull-down replaces the list and a pull-up appends the next page until the server
 * reports the last one. All three loads send the same request shape, differing only in the page
 * number. Each feeds the shared comments list through addComments, which also sets an empty-state
 * background when page 1 is empty. The adapter renders rows from that list and turns each post
 * time into a relative age label.
 */
package com.brivetix.jingwei.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.brivetix.jingwei.entity.CommentEntity;
import com.calbedor.bj.zxs.bean.ParamsItem;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.utils.JSONParse;
import com.calbedor.bj.zxs.utils.RequestParamsBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommentActivity extends BaseActivity {

    private static final String COMMENT_LIST_URL = "http://comments.example/api/getCommentList";
    private static final String TAG = "CommentActivity";

    private PullToRefreshListView listView;
    private CommentAdapter adapter;
    private ImageView backButton;
    private String status;
    /**
     * Taken from the islastpage field of responses; while true, a pull-up only shows a toast and
     * sends no request.
     */
    private Boolean isLastPage = false;
    private List<CommentEntity> comments = new ArrayList<CommentEntity>();
    /**
     * Current page: a pull-up increments it before its request and decrements it on network
     * failure, so the next pull-up asks for the same page again.
     */
    private int page = 1;
    private String commentId;
    private ParamsItem requestParams;
    private RequestParams request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // This id goes into the fifth ParamsItem argument of every request, with the page number
        // as the second.
        commentId = getIntent().getStringExtra("id");
        initViews();
        loadFirstPage();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.commentbackButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (PullToRefreshListView) findViewById(R.id.commentPullToRefreshList);
        adapter = new CommentAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts at page 1. The list is cleared only after a successful
                // response, so a failed refresh keeps the old items.
                page = 1;
                requestParams = new ParamsItem("getCommentList", "1", "", "", commentId, "", "");
                request = RequestParamsBuilder.buildParams(requestParams, COMMENT_LIST_URL);
                HttpClient.execute(request, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject obj) {
                        status = JSONParse.parseObject(obj, "status");
                        if (status.equals("success")) {
                            comments.clear();
                            addComments(obj);
                            // This assignment sets the flag in both directions, so a refresh can
                            // re-enable paging after the last page was reached.
                            isLastPage = JSONParse.parseObject(obj, "islastpage").equals("true");
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                    @Override
                    public void onFinish() {
                        // The refresh indicator is completed one second after the request ends,
                        // whether it succeeded or failed.
                        listView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                            }
                        }, 1000);
                    }
                });
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isLastPage) {
                    // Example: on page 2 a pull-up sets page to 3 and requests "3"; if the call
                    // fails, page drops back to 2.
                    page++;
                    String s = String.valueOf(page);
                    requestParams = new ParamsItem("getCommentList", s, "", "", commentId, "", "");
                    request = RequestParamsBuilder.buildParams(requestParams, COMMENT_LIST_URL);
                    HttpClient.execute(request, new HttpClient.ResponseCallback() {
                        @Override
                        public void onSuccess(JSONObject obj) {
                            if (!TextUtils.isEmpty(obj.toJSONString())) {
                                status = JSONParse.parseObject(obj, "status");
                                if (status.equals("success")) {
                                    addComments(obj);
                                }
                                // The last-page flag is updated from the response even when its
                                // status is not success.
                                if (JSONParse.parseObject(obj, "islastpage").equals("true")) {
                                    isLastPage = true;
                                } else {
                                    isLastPage = false;
                                }
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            page--;
                        }

                        @Override
                        public void onFinish() {
                            listView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listView.onRefreshComplete();
                                }
                            }, 1000);
                        }
                    });
                } else {
                    // At the last page no request is made, but the indicator started by the pull
                    // is still completed after a second.
                    Toast.makeText(CommentActivity.this, "已经是最后一页!!!", Toast.LENGTH_SHORT).show();
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Initial load of page 1 from onCreate; here isLastPage can only become true, and comments are
     * appended without clearing.
     */
    private void loadFirstPage() {
        requestParams = new ParamsItem("getCommentList", "1", "", "", commentId, "", "");
        request = RequestParamsBuilder.buildParams(requestParams, COMMENT_LIST_URL);
        HttpClient.execute(request, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                status = JSONParse.parseObject(obj, "status");
                if (status.equals("success")) {
                    addComments(obj);
                    if (JSONParse.parseObject(obj, "islastpage").equals("true")) {
                        isLastPage = true;
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onFinish() {
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Parses commentList into entities and appends them, then notifies the adapter. The
     * empty-state background, with a night-mode variant, is set only when page 1 returns nothing,
     * and nothing here removes it again.
     */
    private void addComments(JSONObject res) {
        List<CommentEntity> commentList = JSONParse.parseArray(res, "commentList", CommentEntity.class);
        if (commentList.size() == 0 && page == 1) {
            if (AppApplication.getInstance().isNightMode()) {
                listView.setBackgroundResource(R.mipmap.pl_nothing_night);
            } else {
                listView.setBackgroundResource(R.mipmap.pl_nothing);
            }
        }
        comments.addAll(commentList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Turns a post time in seconds since the epoch into a relative label; time_param must be a
     * decimal string or parseLong throws. The seconds are multiplied by 1000, formatted at second
     * precision and parsed back, and the whole-minute difference from now picks the bucket.
     * Example: 90 minutes ago gives time 90, which is in 60..1439, so 90/60 = 1 hour; 3000 minutes
     * gives 2 days; 50000 minutes gives 1 month. If parsing fails, the calendar still holds now,
     * so the difference is 0 and the just-now label is returned; future times give the same label.
     */
    public String formatTime(String time_param) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long timeLong = Long.parseLong(time_param);
        String d = simpleDateFormat.format(timeLong * 1000);
        Calendar calendar = Calendar.getInstance();
        Long timeNow = calendar.getTimeInMillis();
        try {
            calendar.setTime(simpleDateFormat.parse(d));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Long oldTime = calendar.getTimeInMillis();
        Long time = (timeNow - oldTime) / (60 * 1000);
        //1分钟显示为刚刚，60分钟内显示为**分钟前，24*60=1440分钟内显示为**小时前，24*60*30=43200分钟内显示为**天前
        if (time <= 0) {
            return "刚刚";
        } else if (time > 0 && time < 60) {
            return time + "分钟前";
        } else if ((time >= 60) && (time < 1440)) {
            return (time / 60) + "小时前";
        } else if ((time >= 1440) && (time <= 43200)) {
            return (time / (60 * 24)) + "天前";

        } else {
            return (time / (60 * 24 * 30)) + "月前";
        }
    }

    /**
     * Reads straight from the activity's comments list, so each change to that list has to be
     * followed by notifyDataSetChanged, as addComments does.
     */
    class CommentAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return getComment(position);
        }

        @Override
        public int getCount() {
            return comments.size();
        }

        public CommentEntity getComment(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommentEntity comment = comments.get(position);
            ViewHolder vh;
            // Rows are inflated once and reused through a ViewHolder kept in the view's tag, so
            // findViewById runs only for newly created rows.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = View.inflate(CommentActivity.this, R.layout.comment_item, null);
                vh.content = (TextView) convertView.findViewById(R.id.commentContent);
                vh.time = (TextView) convertView.findViewById(R.id.commentTime);
                vh.userName = (TextView) convertView.findViewById(R.id.userName);
                vh.avatar = (ImageView) convertView.findViewById(R.id.userPic);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // A null or empty image URL skips the avatar load and shows the layout's placeholder.
            if ((comment.getImgUrl() == null) || (comment.getImgUrl().equals(""))) {
                vh.avatar.setImageResource(R.drawable.placeholder);
            } else {
                x.image().bind(vh.avatar, comment.getImgUrl());
            }
            vh.userName.setText(comment.getUsername());
            vh.content.setText(comment.getContent());
            // formatTime runs on every bind, so the label reflects the time at which the row is
            // drawn.
            vh.time.setText(formatTime(comment.getPosttime()));
            return convertView;
        }

        class ViewHolder {
            TextView time;
            TextView userName;
            ImageView avatar;
            TextView content;
        }
    }
}
