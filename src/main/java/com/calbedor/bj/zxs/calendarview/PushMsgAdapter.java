/*
 * Feeds a RecyclerView with push messages, or with a single placeholder row when there are none.
 * The emptyMode counter (0 or 1) is added to the size of items, and while it is 1 every position
 * reports the placeholder type, so setMessages and showEmpty keep items empty whenever the
 * placeholder is shown. Each message row gets rich text with a class icon and a bold title, a
 * clock time and an unread dot. Tapping a row opens a detail screen chosen by the message's class
 * and video, then appends its id to a stored read list and redraws.
 */
package com.calbedor.bj.zxs.calendarview;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.jump.NewsIntentFactory;

import com.orhanobut.logger.Logger;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.activity.VideoXinWenDetailsActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.PushMsgBean;
import com.calbedor.bj.zxs.event.ShareCountEvent;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.view.CenteredImageSpan;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 展示新消息
 */

public class PushMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed at 1, while message rows fall through to the adapter's default type 0, so this value
     * alone tells the two kinds of row apart in onCreateViewHolder and onBindViewHolder.
     */
    private final int emptyViewType;
    private OnStubClickListener stubListener;

    LayoutInflater inflater;
    Activity activity;
    /**
     * Starts as an empty list, but replaceItems swaps in the caller's list, which may be null;
     * getItemCount allows for that.
     */
    List<PushMsgBean> items = new ArrayList<>();
    /**
     * One icon per message class, read from the theme once in the constructor and shared by every
     * row.
     */
    Drawable adDrawable, zwDrawable, liveDrawable, kbDrawable, picDrawable,ztDrawable;
    /**
     * Either 0 or 1, added straight to the row count: 1 means one extra placeholder row at
     * position 0.
     */
    private int emptyMode = 0;

    public PushMsgAdapter(Activity activity) {
        emptyViewType = 1;
        inflater = LayoutInflater.from(activity);
        this.activity = activity;

        // Each block resolves one theme attribute to a drawable and sets its bounds to the
        // drawable's minimum width and height, so the icon has a size when it is drawn inside the
        // message text.
        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pushmsg_ad});
        adDrawable = typedArray.getDrawable(0);
        adDrawable.setBounds(0, 0, adDrawable.getMinimumWidth(), adDrawable.getMinimumHeight());

        typedArray = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pushmsg_zw});
        zwDrawable = typedArray.getDrawable(0);
        zwDrawable.setBounds(0, 0, zwDrawable.getMinimumWidth(), zwDrawable.getMinimumHeight());

        typedArray = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pushmsg_kb});
        kbDrawable = typedArray.getDrawable(0);
        kbDrawable.setBounds(0, 0, kbDrawable.getMinimumWidth(), kbDrawable.getMinimumHeight());

        typedArray = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pushmsg_live});
        liveDrawable = typedArray.getDrawable(0);
        liveDrawable.setBounds(0, 0, liveDrawable.getMinimumWidth(), liveDrawable.getMinimumHeight());

        typedArray = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pushmsg_pic});
        picDrawable = typedArray.getDrawable(0);
        picDrawable.setBounds(0, 0, picDrawable.getMinimumWidth(), picDrawable.getMinimumHeight());

        typedArray = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pushmsg_zt});
        ztDrawable = typedArray.getDrawable(0);
        ztDrawable.setBounds(0, 0, ztDrawable.getMinimumWidth(), ztDrawable.getMinimumHeight());
    }

    /**
     * Replaces the rows using fine-grained notifications. Example: 3 old rows and 2 new messages
     * give a removal of range 0..3, no placeholder change, then an insertion of 2 rows at 0. An
     * empty or null list instead ends with the placeholder inserted at 0.
     */
    public void setMessages(List<PushMsgBean> messages) {

        // Old rows are cleared and reported first, so each later notification is relative to a
        // list that holds only the placeholder or nothing.
        if (!items.isEmpty()) {
            int count = items.size();
            items.clear();
            notifyItemRangeRemoved(0, count);
        }
        if (messages == null || messages.isEmpty()) {
            // Inserted only when not already showing, so two calls in a row with empty input
            // report one placeholder, not two.
            if (emptyMode != 1) {
                emptyMode = 1;
                notifyItemInserted(0);
            }
        } else {
            // The placeholder row is removed before the messages are inserted at position 0;
            // otherwise both would be counted at once.
            if (emptyMode == 1) {
                emptyMode = 0;
                notifyItemRemoved(0);
            }
            int count = messages.size();
            items.addAll(messages);
            notifyItemRangeInserted(0, count);
        }

    }

    /**
     * Uses the same steps as setMessages with empty input: all message rows are removed, then the
     * placeholder is added if it is not already on.
     */
    public void showEmpty() {
        if (!items.isEmpty()) {
            int count = items.size();
            items.clear();
            notifyItemRangeRemoved(0, count);
        }
        if (emptyMode != 1) {
            emptyMode = 1;
            notifyItemInserted(0);
        }
    }

    //添加一个空布局的监听事件
    public void setStubListener(OnStubClickListener stubListener) {
        this.stubListener = stubListener;
    }


    /**
     * Swaps the list reference and redraws everything. A non-empty list hides the placeholder.
     */
    public void replaceItems(List<PushMsgBean> newItems) {
        // The list is kept by reference, so later changes the caller makes to it show up after the
        // next refresh. An empty or null list leaves emptyMode unchanged, so the placeholder
        // appears only if it was already on.
        items = newItems;
        if (newItems != null && !newItems.isEmpty()) {
            emptyMode = 0;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 5 messages with emptyMode 0 give 5 rows; null items with emptyMode 1 give the
        // single placeholder row.
        int actualCount = 0;
        if (items != null) {
            actualCount = items.size() + emptyMode;
        } else {
            actualCount = emptyMode;
        }
        return actualCount;
    }

    @Override
    public int getItemViewType(int position) {
        // While the placeholder is on, every position is given its type, which relies on items
        // being empty at that time.
        if (emptyMode == 1) {
            return emptyViewType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (emptyViewType != viewType) {
            PushMsgViewHolder h = (PushMsgViewHolder) holder;
            // Position indexes items directly because the placeholder and the message rows are not
            // counted together here.
            final PushMsgBean item = items.get(position);

            //前面加一个空格，避免换行后题目在最前面
            SpannableString content = null;
            // The "$" at index 1 is only a filler character that the icon span below draws over.
            if (!TextUtils.isEmpty(item.getTitle())) {
                content = new SpannableString(" $ " + item.getTitle() + " " + item.getDesc());
                int length = item.getTitle().length();
                // The bold span runs from index 2 to 3 plus the title length, exclusive. For the
                // title "News" (length 4) it covers indexes 2..6: the space before the title and
                // its four letters.
                content.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        2,
                        2+length+1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Without a title, two spaces follow the marker, keeping the icon at index 1 and
                // the description after it, with no bold span.
                content = new SpannableString(" $  " + item.getDesc());
            }
            //按消息类型在开头插入对应图标
            switch (item.getClassify()) {
                case "zw":
                    content.setSpan(new CenteredImageSpan(zwDrawable), 1, 2,
                            1);
                    break;
                case "zb":
                    content.setSpan(new CenteredImageSpan(liveDrawable), 1, 2,
                            1);
                    break;
                case "pic":
                    content.setSpan(new CenteredImageSpan(picDrawable), 1, 2,
                            1);
                    break;
                case "zt":
                    content.setSpan(new CenteredImageSpan(ztDrawable), 1, 2,
                            1);
                    break;
                case "ad":
                    content.setSpan(new CenteredImageSpan(adDrawable), 1, 2,
                            1);
                    break;
                case "kb":
                    content.setSpan(new CenteredImageSpan(kbDrawable), 1, 2,
                            1);
                    break;
                // Any other class, including an empty one, gets the same icon as "zw".
                default:
                    content.setSpan(new CenteredImageSpan(zwDrawable), 1, 2,
                            1);
                    break;
            }

            h.content.setText(content);

            // Only the clock part is shown: for a pubtime of the form "<date> 12:34:56", the
            // second space-separated piece gives "12:34". Without a space, the time view is left
            // as it was.
            if (item.getPubtime().contains(" ")) {
                String[] pubTime = item.getPubtime().split(" ");
                String time = pubTime[1].substring(0, 5);
                h.time.setText(time);
            }

            // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up
            // the same.
            if (item.isRead()) {
                h.readFlag.setVisibility(View.INVISIBLE);
            } else {
                h.readFlag.setVisibility(View.VISIBLE);
            }

            h.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("test", "push click="+item.toString());

                    // Routing order: class "kb" opens the comment screen, otherwise any message
                    // with a non-empty video opens the video screen, otherwise the factory picks a
                    // screen from the class.
                    if (item.getClassify().equals("kb")) {
                        // The comment topic key is the kb cache prefix plus the id here, and the
                        // zw topic prefix plus the id for video messages.
                        CyanSdkUtil.loadTopic2(activity, AppApplication.kbCachePrefix + item.getId(), item.getShareUrl());

                        Intent intent = new Intent(activity, KuaiBaoPingLunActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("title", TextUtils.isEmpty(item.getTitle()) ? "快报" : item.getTitle());
                        intent.putExtra("content", item.getDesc());
                        intent.putExtra("time", item.getPubtime());
                        intent.putExtra("shareurl", item.getShareUrl());
                        intent.putExtra("pic", item.getPicture());
                        intent.putExtra("qiang", item.getQiang());
                        intent.putExtra("classify", "kb");
                        activity.startActivity(intent);
                    } else if (!TextUtils.isEmpty(item.getVideo())){

                        CyanSdkUtil.loadTopic2(activity, AppApplication.zwTopicPrefix + item.getId(), item.getUrl());

                        Intent intent = new Intent(activity, VideoXinWenDetailsActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("classify", item.getClassify());
                        // Content, source and picture are sent as empty strings; only id, class,
                        // pubtime, video, orientation and title carry data.
                        intent.putExtra("content", "");
                        intent.putExtra("source", "");
                        intent.putExtra("pubtime", item.getPubtime());
                        intent.putExtra("video", item.getVideo());
                        intent.putExtra("mPortrait", item.getVideoShowType());
                        intent.putExtra("title", item.getTitle());
                        intent.putExtra("picture", "");

                        activity.startActivity(intent);
                    }else {
                        NewsIntentFactory newsIntentFactory = new NewsIntentFactory();
                        newsIntentFactory.openDetail(activity, item.getClassify(), item.getId(), "", "", "", item.getTitle(), item.getUrl(), "", "",
                                item.getPubtime(), item.getVideoShowType());
                    }

                    // Read ids are stored as one comma-terminated string, e.g. "a," and then
                    // "a,b,". An id already listed in it is neither appended again nor refreshed.
                    String isPush = (String) SharedPrefsUtils.getPushMsg(activity, "");
                    // The comma added in front makes every stored id comma-bounded, so only whole
                    // ids match. With stored "ab,", id "b" tests ",ab," for ",b," and is not
                    // found.
                    if (!("," + isPush).contains("," + item.getId() + ",")) {
                        isPush = isPush + item.getId() + ",";
                        SharedPrefsUtils.setPushMsg(activity, isPush);

                        Logger.d("setPushMsg====" + item.getId());
                        // The row is marked read and redrawn only when its id is newly stored; the
                        // full refresh hides its unread dot.
                        item.setRead(true);
                        notifyDataSetChanged();
                    }
                }
            });

            // Only the final message row shows the lastData view.
            if (position == items.size() - 1) {
                h.lastData.setVisibility(View.VISIBLE);
            } else {
                h.lastData.setVisibility(View.GONE);
            }

        } else {
            // Listeners are set on every bind. The text calls back to the stub listener if one is
            // set, and the home icon closes the activity.
            final EmptyViewHolder emptyholder = (EmptyViewHolder) holder;
            emptyholder.text.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (stubListener != null) {
                                stubListener.onStubClick();
                            }
                        }
                    }
            );
            emptyholder.homeIcon.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                            EventBus.getDefault().post(new ShareCountEvent());
                        }
                    }
            );
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The layout is chosen by type: the empty stub layout for the placeholder type, the
        // message item layout otherwise.
        if (emptyViewType != viewType) {
            holder = new PushMsgViewHolder(inflater.inflate(R.layout.item_push_message, parent, false));
        } else {
            holder = new EmptyViewHolder(inflater.inflate(R.layout.adapter_stub_empty, parent, false));
        }

        return holder;
    }

    /**
     * 加载空数据监听回调接口
     */
    public interface OnStubClickListener {
        void onStubClick();
    }

    /**
     * 当数据为空时，加载该holder
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        private TextView text;

        private ImageView  homeIcon;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv_itemText);
            homeIcon = (ImageView) itemView.findViewById(R.id.tohome);

        }
    }

    /**
     * Holds the five views of a message row, looked up once when the row is inflated.
     */
    static class PushMsgViewHolder extends RecyclerView.ViewHolder {

        TextView content;
        ImageView readFlag;
        TextView time;
        RelativeLayout mainLayout;
        TextView lastData;

        private PushMsgViewHolder(View v) {
            super(v);
            content = (TextView) v.findViewById(R.id.messageContent);
            readFlag = (ImageView) v.findViewById(R.id.isread);
            time = (TextView) v.findViewById(R.id.time);
            mainLayout = (RelativeLayout) v.findViewById(R.id.mainlayout);
            lastData = (TextView) v.findViewById(R.id.lastdata);
        }
    }

}
