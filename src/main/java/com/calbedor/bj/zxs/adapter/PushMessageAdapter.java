/*
 * Binds push messages to list rows. Each row shows a type icon, drawn as an image span over a "$"
 * placeholder, followed by a bolded title and the description. Rows also show a relative publish
 * time, an unread marker, and a footer on the last row only. The six icons are resolved once from
 * theme attributes in the constructor and reused for every row. Clicking a row opens a comment
 * screen for "kb" messages and a detail screen for all other types. The click then appends the
 * message id to a comma-separated read list in shared preferences.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.jump.NewsIntentFactory;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.bean.PushMsgBean;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.view.CenteredImageSpan;

import java.util.List;

@Deprecated
public class PushMessageAdapter extends BaseAdapter {

    List<PushMsgBean> pushMessages;
    Context context;
    Drawable adDrawable;
    Drawable zwDrawable;
    Drawable picDrawable;
    Drawable kbDrawable;
    Drawable liveDrawable;
    Drawable ztDrawable;

    org.xutils.image.ImageOptions loader;

    public PushMessageAdapter(List<PushMsgBean> data, Context context) {
        this.pushMessages = data;
        this.context = context;

        // Each icon comes from a theme attribute and is given bounds equal to its minimum size,
        // because an image span draws a drawable only within its bounds.
        adDrawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.pushmsg_ad}).getDrawable(0);
        adDrawable.setBounds(0, 0, adDrawable.getMinimumWidth(), adDrawable.getMinimumHeight());
        zwDrawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.pushmsg_zw}).getDrawable(0);
        zwDrawable.setBounds(0, 0, zwDrawable.getMinimumWidth(), zwDrawable.getMinimumHeight());
        kbDrawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.pushmsg_kb}).getDrawable(0);
        kbDrawable.setBounds(0, 0, kbDrawable.getMinimumWidth(), kbDrawable.getMinimumHeight());
        liveDrawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.pushmsg_live}).getDrawable(0);
        liveDrawable.setBounds(0, 0, liveDrawable.getMinimumWidth(), liveDrawable.getMinimumHeight());
        picDrawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.pushmsg_pic}).getDrawable(0);
        picDrawable.setBounds(0, 0, picDrawable.getMinimumWidth(), picDrawable.getMinimumHeight());
        ztDrawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.pushmsg_zt}).getDrawable(0);
        ztDrawable.setBounds(0, 0, ztDrawable.getMinimumWidth(), ztDrawable.getMinimumHeight());
    }


    @Override
    public PushMsgBean getItem(int i) {
        // A null list yields null rather than an exception.
        return pushMessages != null ? pushMessages.get(i) : null;
    }

    /**
     * Replaces the whole list and asks the attached list view to rebind its rows.
     */
    public void setPushMessages(List<PushMsgBean> pushMessages) {
        this.pushMessages = pushMessages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pushMessages.size();
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids are not stable across list changes.
        return i;
    }

    /**
     * Caches the row's child views in the row's tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView messageContent;
        TextView time;
        TextView type;
        TextView lastdata;
        ImageView isRead;
        RelativeLayout mainLayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and tagged with a holder only when the list has no recycled view
        // to reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_push_message, null);
            holder.messageContent = (TextView) convertView.findViewById(R.id.messageContent);
            holder.isRead = (ImageView) convertView.findViewById(R.id.isread);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.mainLayout = (RelativeLayout) convertView.findViewById(R.id.mainlayout);
            holder.lastdata = (TextView) convertView.findViewById(R.id.lastdata);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PushMsgBean message = pushMessages.get(position);
        SpannableString spannable;
        if (!TextUtils.isEmpty(message.getTitle())) {
            // The text starts with space, "$", space. For title "Hi" and desc "x" the text is " $
            // Hi x" and length is 2, so the bold span runs over indices 2 to 5. That covers the
            // space before the title and the title itself.
            spannable = new SpannableString(" $ " + message.getTitle() + " " + message.getDesc());
            int length = message.getTitle().length();
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 2, length + 2 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Without a title, the text is the same prefix plus an extra space, then the
            // description.
            spannable = new SpannableString(" $  " + message.getDesc());
        }
        // the "$" placeholder at index 1 is replaced by the icon for the message type
        switch (message.getClassify()) {
            case "pic":
                spannable.setSpan(new CenteredImageSpan(picDrawable), 1, 2, 1);
                break;
            case "ad":
                spannable.setSpan(new CenteredImageSpan(adDrawable), 1, 2, 1);
                break;
            case "zb":
                spannable.setSpan(new CenteredImageSpan(liveDrawable), 1, 2, 1);
                break;
            case "kb":
                spannable.setSpan(new CenteredImageSpan(kbDrawable), 1, 2, 1);
                break;
            case "zt":
                spannable.setSpan(new CenteredImageSpan(ztDrawable), 1, 2, 1);
                break;
            // "zw" and any unrecognised type share the zw icon.
            case "zw":
            default:
                spannable.setSpan(new CenteredImageSpan(zwDrawable), 1, 2, 1);
                break;
        }
        holder.messageContent.setText(spannable);
        // getPubtime is shown as a time relative to now.
        holder.time.setText(DateTimeUtils.getRelativeTime(message.getPubtime()));
        // INVISIBLE keeps the marker's space, so the layout does not shift between read and unread
        // rows.
        if (message.isRead()) {
            holder.isRead.setVisibility(View.INVISIBLE);
        } else {
            holder.isRead.setVisibility(View.VISIBLE);
        }
        // The listener is set on every bind, so a recycled row always acts on the message it
        // currently shows.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For "kb" the message fields go to the comment activity as extras, and an empty
                // title falls back to "快报".
                if (message.getClassify().equals("kb")) {
                    Intent intent = new Intent(context, KuaiBaoPingLunActivity.class);
                    intent.putExtra("id", message.getId());
                    intent.putExtra("title", TextUtils.isEmpty(message.getTitle()) ? "快报" : message.getTitle());
                    intent.putExtra("content", message.getDesc());
                    intent.putExtra("time", message.getPubtime());
                    intent.putExtra("shareurl", message.getShareUrl());
                    intent.putExtra("pic", message.getPicture());
                    intent.putExtra("qiang", message.getQiang());
                    intent.putExtra("classify", "kb");
                    context.startActivity(intent);
                } else {
                    // All other types go to the shared detail opener, with empty strings for the
                    // arguments this list does not have.
                    NewsIntentFactory factory = new NewsIntentFactory();
                    factory.openDetail(context, message.getClassify(), message.getId(), "", "", "", message.getTitle(),
                            message.getUrl(), "", "", message.getPubtime(), message.getVideoShowType());
                }
                // remember the id as read in the comma-separated list
                String pushmsg = (String) SharedPrefsUtils.getPushMsg(context, "");
                // The stored string holds each id followed by a comma. A comma is prefixed so the
                // first id also matches. With "12,34," stored, id 3 is not found in ",12,34," and
                // the list becomes "12,34,3,". Id 34 is found, so the list stays unchanged.
                if (!("," + pushmsg).contains("," + message.getId() + ",")) {
                    String newIds = pushmsg + message.getId() + ",";
                    SharedPrefsUtils.setPushMsg(context, newIds);
                }
            }
        });
        // The footer is shown only on the final row and hidden on the others, since a recycled row
        // may still have it visible.
        if (position == pushMessages.size() - 1) {
            holder.lastdata.setVisibility(View.VISIBLE);
        } else {
            holder.lastdata.setVisibility(View.GONE);
        }
        return convertView;
    }

}
