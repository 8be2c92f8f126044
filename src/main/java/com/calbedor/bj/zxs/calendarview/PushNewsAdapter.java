/*
 * Displays push messages in a RecyclerView, each row showing a type icon, a bold title with its
 * description, the time of day and an unread dot. A one-row placeholder is shown instead when
 * there is nothing to list. The item count is the list size plus mEmptyType (0 or EMPTY_VIEW, i.e.
 * 1), and getItemViewType reports the placeholder type for every position while that flag is set.
 * For that reason addData and setEmpty clear the list before turning the flag on. Tapping a
 * message opens a detail screen chosen by its classify and video fields, then records its id in
 * SharePreferences and marks it read.
 */
package com.calbedor.bj.zxs.calendarview;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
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

import com.brivetix.jingwei.R;
import com.orhanobut.logger.Logger;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.activity.VideoXinWenDetailsActivity;
import com.calbedor.bj.zxs.bean.PushMsgBean;
import com.calbedor.bj.zxs.event.Jump2Main;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.CySDKUtil;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.view.CenterAlignImageSpan;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PushNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    List<PushMsgBean> list = new ArrayList<>();
    LayoutInflater mInflater;
    private OnEmptyClickListener listener;
    /**
     * 0 when only messages are shown, EMPTY_VIEW (1) when the placeholder row is present. The
     * value is added directly to getItemCount.
     */
    private int mEmptyType = 0;
    private final int EMPTY_VIEW = 1;

    public PushNewsAdapter(Activity activity) {
        mInflater = LayoutInflater.from(activity);
        this.activity = activity;

        // Each icon comes from a theme attribute so it follows the current theme. Its bounds are
        // set to its minimum size because a Drawable's bounds default to an empty rectangle, which
        // would give the icon no size.
        TypedArray pushmsg_ad = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pushmsg_ad});
        adDrawable = pushmsg_ad.getDrawable(0);
        adDrawable.setBounds(0, 0, adDrawable.getMinimumWidth(), adDrawable.getMinimumHeight());

        TypedArray pushmsg_zw = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pushmsg_zw});
        zwDrawable = pushmsg_zw.getDrawable(0);
        zwDrawable.setBounds(0, 0, zwDrawable.getMinimumWidth(), zwDrawable.getMinimumHeight());

        TypedArray pushmsg_kb = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pushmsg_kb});
        kbDrawable = pushmsg_kb.getDrawable(0);
        kbDrawable.setBounds(0, 0, kbDrawable.getMinimumWidth(), kbDrawable.getMinimumHeight());

        TypedArray pushmsg_live = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pushmsg_live});
        liveDrawable = pushmsg_live.getDrawable(0);
        liveDrawable.setBounds(0, 0, liveDrawable.getMinimumWidth(), liveDrawable.getMinimumHeight());

        TypedArray pushmsg_pic = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pushmsg_pic});
        picDrawable = pushmsg_pic.getDrawable(0);
        picDrawable.setBounds(0, 0, picDrawable.getMinimumWidth(), picDrawable.getMinimumHeight());

        TypedArray pushmsg_zt = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pushmsg_zt});
        ztDrawable = pushmsg_zt.getDrawable(0);
        ztDrawable.setBounds(0, 0, ztDrawable.getMinimumWidth(), ztDrawable.getMinimumHeight());


    }


    /**
     * Keeps the caller's list object rather than a copy, so later addData calls clear that same
     * list. The placeholder flag is cleared when the list has messages.
     */
    public void setPushNewsDate(List<PushMsgBean> list) {
        this.list = list;
        // An empty or null list does not turn the placeholder on; the flag stays in whatever state
        // it was.
        if (list != null && !list.isEmpty()) {
            mEmptyType = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole contents rather than appending. Existing rows are cleared and notified as
     * removed, then either the placeholder or the new items are inserted at position 0. For
     * example, 3 old rows and 2 new items give notifyItemRangeRemoved(0, 3) then
     * notifyItemRangeInserted(0, 2). Null or empty data shows the placeholder, and a repeat call
     * does not insert it twice.
     */
    public void addData(List<PushMsgBean> data) {
        if (!list.isEmpty()) {
            int count = list.size();
            list.clear();
            notifyItemRangeRemoved(0, count);
        }
        if (data == null || data.isEmpty()) {
            if (mEmptyType != EMPTY_VIEW) {
                mEmptyType = EMPTY_VIEW;
                notifyItemInserted(0);
            }
        } else {
            // The placeholder removal is notified before the items are added, so the adapter's
            // count matches what RecyclerView expects at each notify step.
            if (mEmptyType == EMPTY_VIEW) {
                mEmptyType = 0;
                notifyItemRemoved(0);
            }
            list.addAll(data);
            notifyItemRangeInserted(0, data.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (EMPTY_VIEW != viewType) {
            return new PushNewsViewHolder(mInflater.inflate(R.layout.item_push_message, parent, false));
        } else {
            return new EmptyViewHolder(mInflater.inflate(R.layout.adapter_stub_empty, parent, false));
        }
    }

    //    广告 ad
//    直播 zb
//    专题 zt
//    快报 kb
//    新闻 zw
//    图集 pic

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (EMPTY_VIEW != getItemViewType(position)) {
            PushNewsViewHolder pushNewsViewHolder = (PushNewsViewHolder) holder;
            final PushMsgBean item = list.get(position);
            SpannableString spannableString;
            if (!TextUtils.isEmpty(item.getTitle())) {
                // The text starts with " $ ", and the '$' at index 1 is later covered by the type
                // icon. The bold span runs from index 2 to 2 + title length + 1, covering the
                // space before the title and the title itself. For title "Hi" the text is " $ Hi
                // desc" and bold covers indices 2 to 4.
                spannableString = new SpannableString(" $ " + item.getTitle() + " " + item.getDesc());
                int end = item.getTitle().length();
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 2, 2 + end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Without a title the icon still sits at index 1 and no bold span is applied; the
                // description follows two spaces.
                spannableString = new SpannableString(" $  " + item.getDesc());
            }
            // Any classify not matched by the earlier cases falls through to the zwDrawable icon,
            // the same as "zw".
            switch (item.getClassify()) {
                case "pic":
                    spannableString.setSpan(new CenterAlignImageSpan(picDrawable), 1, 2, 1);
                    break;
                case "ad":
                    spannableString.setSpan(new CenterAlignImageSpan(adDrawable), 1, 2, 1);
                    break;
                case "zb":
                    spannableString.setSpan(new CenterAlignImageSpan(liveDrawable), 1, 2, 1);
                    break;
                case "zt":
                    spannableString.setSpan(new CenterAlignImageSpan(ztDrawable), 1, 2, 1);
                    break;
                case "kb":
                    spannableString.setSpan(new CenterAlignImageSpan(kbDrawable), 1, 2, 1);
                    break;
                case "zw":
                default:
                    spannableString.setSpan(new CenterAlignImageSpan(zwDrawable), 1, 2, 1);
                    break;
            }

            pushNewsViewHolder.content.setText(spannableString);
            // Only the time of day is shown: the part after the first space is cut to five
            // characters. A value ending in " 09:30:15" shows "09:30". Without a space, the time
            // view is not set in this bind.
            if (item.getPubtime().contains(" ")) {
                String[] split = item.getPubtime().split(" ");
                pushNewsViewHolder.time.setText(split[1].substring(0, 5));
            }
            // The dot is hidden with INVISIBLE rather than GONE, so the row keeps the same layout
            // whether read or unread.
            if (item.isRead()) {
                pushNewsViewHolder.isRead.setVisibility(View.INVISIBLE);
            } else {
                pushNewsViewHolder.isRead.setVisibility(View.VISIBLE);

            }
            pushNewsViewHolder.mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("test", "push click=" + item.toString());
                    // Routing order matters here. kb messages always open the comment detail, even
                    // if they carry a video. Otherwise a non-empty video opens the video detail,
                    // and anything else goes through NewsManager.newsIntent by classify.
                    if (item.getClassify().equals("kb")) {
                        //快报进评论详情
                        Intent intent = new Intent(activity, KuaiBaoPingLunActivity.class);
                        intent.putExtra("id", item.getId());
                        // An empty title is replaced by the literal 快报, so the comment screen
                        // always receives a heading.
                        intent.putExtra("title", TextUtils.isEmpty(item.getTitle()) ? "快报" : item.getTitle());
                        intent.putExtra("content", item.getDesc());
                        intent.putExtra("time", item.getPubtime());
                        intent.putExtra("shareurl", item.getShareUrl());
                        intent.putExtra("pic", item.getPicture());
                        intent.putExtra("qiang", item.getQiang());
                        intent.putExtra("classify", "kb");
                        activity.startActivity(intent);

                    } else if (!TextUtils.isEmpty(item.getVideo())) {
                        CySDKUtil.getTopic_id(activity, item.getId(), item.getUrl());
                        Intent intent;
                        intent = new Intent(activity, VideoXinWenDetailsActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("classify", item.getClassify());
                        intent.putExtra("content", "");
                        intent.putExtra("source", "");
                        intent.putExtra("pubtime", item.getPubtime());
                        intent.putExtra("video", item.getVideo());
                        intent.putExtra("mPortrait", item.getVideoShowType());
                        intent.putExtra("title", item.getTitle());
                        intent.putExtra("picture", "");
                        activity.startActivity(intent);
                    } else {
                        NewsManager newsManager = new NewsManager();
                        newsManager.newsIntent(activity, item.getClassify(), item.getId(), "", "", "", item.getTitle(), item.getUrl(), "", "", item.getPubtime(), item.getVideoShowType());
                    }
                    // Read state is stored as a comma-joined id string such as "12,34,". An id is
                    // appended only when the string does not already list it.
                    String pushMsgList = (String) SharePreferences.getPushMsg(activity, "");
                    // Prefixing the stored string with a comma lets the first id match too. Stored
                    // "12,34," becomes ",12,34,", which contains ",12," but not ",2,", so id 2 is
                    // not mistaken for part of 12.
                    if (!("," + pushMsgList).contains("," + item.getId() + ",")) {
                        pushMsgList += item.getId() + ",";
                        SharePreferences.setPushMsg(activity, pushMsgList);
                        Logger.i("setPushMsg====" + item.getId());
                        item.setRead(true);
                        // notifyDataSetChanged rebinds every row, which hides this row's unread
                        // dot now that its read flag is set.
                        notifyDataSetChanged();
                    }
                }
            });
            // Only the last message row shows the lastdata view. Recycled holders need the GONE
            // branch to hide it again.
            if (position == list.size() - 1) {
                pushNewsViewHolder.lastdata.setVisibility(View.VISIBLE);

            } else {
                pushNewsViewHolder.lastdata.setVisibility(View.GONE);

            }
        } else {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // The tap is forwarded only if a listener was registered through
            // setOnEmptyClickListener; otherwise it does nothing.
            emptyViewHolder.mEmptyTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEmptyClick();
                    }
                }
            });

            // Finishes the hosting activity and posts Jump2Main on the default EventBus for any
            // subscriber to handle.
            emptyViewHolder.tohomeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                    EventBus.getDefault().post(new Jump2Main());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts only the placeholder flag. For example, 4 messages with no
        // placeholder give 4, and an empty list with the placeholder gives 1.
        return null != list ? list.size() + mEmptyType : mEmptyType;
    }

    static class PushNewsViewHolder extends RecyclerView.ViewHolder {

        TextView content;
        ImageView isRead;
        TextView time;
        RelativeLayout mainlayout;
        TextView lastdata;

        private PushNewsViewHolder(View view) {
            super(view);
            content = view.findViewById(R.id.messageContent);
            isRead = view.findViewById(R.id.isread);
            time = view.findViewById(R.id.time);
            mainlayout = view.findViewById(R.id.mainlayout);
            lastdata = view.findViewById(R.id.lastdata);
        }
    }

    public interface OnEmptyClickListener {
        void onEmptyClick();
    }

    Drawable adDrawable;
    Drawable zwDrawable;
    Drawable kbDrawable;
    Drawable liveDrawable;
    Drawable picDrawable;
    Drawable ztDrawable;

    @Override
    public int getItemViewType(int position) {
        // While the flag is set, every position reports EMPTY_VIEW, so the placeholder must only
        // be on when the list is empty. Otherwise super returns the default type 0, which
        // onCreateViewHolder treats as a message row.
        if (mEmptyType == EMPTY_VIEW) {
            return EMPTY_VIEW;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Clears the rows and shows the placeholder. Calling it again when already empty changes
     * nothing and sends no notification.
     */
    public void setEmpty() {
        if (!list.isEmpty()) {
            int count = list.size();
            list.clear();
            notifyItemRangeRemoved(0, count);
        }

        if (mEmptyType != EMPTY_VIEW) {
            mEmptyType = EMPTY_VIEW;
            notifyItemInserted(0);
        }
    }

    public void setOnEmptyClickListener(OnEmptyClickListener listener) {
        this.listener = listener;
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        private TextView mEmptyTextView;
        private ImageView tohomeIv;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            mEmptyTextView = (TextView) itemView.findViewById(R.id.tv_itemText);
            tohomeIv = (ImageView) itemView.findViewById(R.id.tohome);
        }
    }
}
