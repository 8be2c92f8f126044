/*
 * Shows a list of news items, each with a title, a date, an optional thumbnail, a play marker for
 * "sp" items, a picture count for "pic" items and a delete button. Tapping the image area opens
 * the item through NewsIntentFactory. Tapping delete calls cancelCollect, which sends isCollect
 * "N" for the item. On success, cancelCollect removes the item from the list, posts a message to
 * the Handler, which calls notifyDataSetChanged, and shows the collection fragment's empty text
 * once nothing is left. setShowDelete switches the delete buttons of all rows at once, and
 * setItems swaps the list.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.ImageLoaderUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;

import org.xutils.http.RequestParams;

import java.util.ArrayList;

import app.jump.NewsIntentFactory;
import app.news.detail.XinWenCollectionFragment;

public class XinWenListAdapter extends BaseAdapter {
    ArrayList<XinWenListViewBean> items;
    private boolean showDelete;
    LayoutInflater inflater=null;
    int pendingDeletePosition = -1;
    Activity activity;
    public XinWenListAdapter(Activity activity, ArrayList<XinWenListViewBean> items){
        this.activity=activity;
        this.items=items;
        inflater=LayoutInflater.from(activity);
    }
    @Override
    public int getCount() {
        return items==null?0:items.size();
    }

    @Override
    public XinWenListViewBean getItem(int position) {
        // Returns null for a null or empty list. For a non-empty list, an out-of-range position
        // still throws.
        return items==null||items.size()==0?null:items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Applies to every row at once and redraws them.
     */
    public void setShowDelete(boolean showDelete){
        this.showDelete=showDelete;
        notifyDataSetChanged();
    }
    public void setItems(ArrayList<XinWenListViewBean> items){
        this.items=items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if(convertView==null){
         // Inflated with a null parent, so the root layout params from the XML are not applied.
         convertView=inflater.inflate(R.layout.xinwen_item_list_other,null);
         viewHolder=new ViewHolder();
         viewHolder.imageLayout=convertView.findViewById(R.id.item_left_image_layout);
         viewHolder.title=convertView.findViewById(R.id.left_title);
         viewHolder.source=convertView.findViewById(R.id.left_source);
         viewHolder.commentCount=convertView.findViewById(R.id.left_comment_count);
         viewHolder.image=convertView.findViewById(R.id.left_image);
         viewHolder.time=convertView.findViewById(R.id.left_time);
         viewHolder.rightTime=convertView.findViewById(R.id.right_time);
         viewHolder.titleStyle=convertView.findViewById(R.id.left_titleStyle);
         viewHolder.delete=convertView.findViewById(R.id.delete);
            viewHolder.playButton=convertView.findViewById(R.id.button_play);
         viewHolder.picCountLayout=convertView.findViewById(R.id.pic_count_layout);
         viewHolder.picCount=convertView.findViewById(R.id.piccount);
         convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        final XinWenListViewBean item = getItem(position);
        viewHolder.title.setText(item.getTitle());
            viewHolder.rightTime.setVisibility(View.VISIBLE);
            // Shows the first 11 characters of pubtime as the date. pubtime must be at least 11
            // characters long, or substring throws StringIndexOutOfBoundsException.
            String date=item.getPubtime().substring(0,11);
            viewHolder.rightTime.setText(date);
            // In this layout only the right-hand date is shown; the source, title style, left time
            // and comment count are hidden for every row.
            viewHolder.source.setVisibility(View.GONE);
            viewHolder.titleStyle.setVisibility(View.GONE);
            viewHolder.time.setVisibility(View.GONE);
            viewHolder.commentCount.setVisibility(View.GONE);


        // A null, empty or literal "null" picture string hides the thumbnail. Otherwise the image
        // is loaded sampled, with a placeholder resource taken from the theme.
        if (item.getPicture()==null||"".equals(item.getPicture())||"null".equals(item.getPicture())){
            viewHolder.image.setVisibility(View.GONE);
        }else{
            String smallPic = item.getPicture();
            ImageLoaderUtils.displayImageSampled(smallPic,viewHolder.image,activity,activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
            viewHolder.image.setVisibility(View.VISIBLE);
        }

        // getClassify must not return null here or equals throws. Only "sp" items show the play
        // button.
        if(item.getClassify().equals("sp")){
            viewHolder.playButton.setVisibility(View.VISIBLE);
        }else{
            viewHolder.playButton.setVisibility(View.GONE);
        }

        if(pendingDeletePosition==position){
            viewHolder.delete.setVisibility(View.VISIBLE);
        }else{
            viewHolder.delete.setVisibility(View.GONE);
        }

        // This check runs after the pendingDeletePosition check, so it sets the final visibility
        // of the delete button.
        if(showDelete){
            viewHolder.delete.setVisibility(View.VISIBLE);
        }else{
            viewHolder.delete.setVisibility(View.GONE);
        }

        // Only "pic" items show the picture count and its frame; both are hidden on other rows,
        // because a recycled row may have shown them.
        if(item.getClassify().equals("pic")){
            viewHolder.picCount.setVisibility(View.VISIBLE);
            viewHolder.picCountLayout.setVisibility(View.VISIBLE);
            viewHolder.picCount.setText(item.getPicCount());
        }else{
            viewHolder.picCount.setVisibility(View.GONE);
            viewHolder.picCountLayout.setVisibility(View.GONE);
        }

        // Captures the item bound right now, so a tap opens whatever item this recycled row last
        // displayed.
        viewHolder.imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NewsIntentFactory().openFromBean(activity,item);
            }

        });
        // Copied into final locals so the delete listener sends the id and classify of the item
        // bound to this row.
        final String classify=item.getClassify();
        final String id=item.getId();
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCollect(id,classify);
                pendingDeletePosition =-1;
            }
        });
        return convertView;
    }


    private void cancelCollect(final String id, String classify) {
        // The user id comes from shared preferences, with an empty string as the default when none
        // is stored.
        String userId = SharedPrefsUtils.getUserId(activity,"");
        RequestParams requestParams = new RequestParams();
        requestParams.addParameter("user", userId);
        requestParams.addParameter("id", id);
        requestParams.addParameter("isCollect", "N");
        requestParams.addParameter("classify",classify);
        HttpClient.request(requestParams, "https://api.example/news/setCollect", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                String code = jsonObject.getString("msgcode");
                // Only msgcode "0" counts as success. Any other code, and any transport failure in
                // onFailure, shows a failure toast and leaves the list unchanged.
                if ("0".equals(code)) {

                    // The break right after remove ends the loop before the iterator advances over
                    // the modified list, so at most one matching bean is removed.
                    for (XinWenListViewBean bean : items) {
                        if(bean.getId()==id){
                            items.remove(bean);
                            Message message = Message.obtain();
                            message.what = 1;
                            // The redraw is requested by sending what=1 to this adapter's Handler,
                            // which calls notifyDataSetChanged when it handles the message.
                            handler.sendMessage(message);
                            Toast.makeText(activity, "取消收藏成功", Toast.LENGTH_SHORT).show();

                            if(items.size()==0){
                                // Shows the collection fragment's static empty-text view once the
                                // last item has been removed.
                                XinWenCollectionFragment.emptyTextView.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }

                } else  {
                    ToastUtil.showToast("取消收藏失败");
                }
            }

            @Override
            public void onFailure(String s) {
                ToastUtil.showToast("取消收藏失败");
            }

            @Override
            public void onFinish() {
            }
        });

    }
    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that builds
     * the adapter. Only messages with what==1 trigger a redraw.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Holds the row's child views, found once at inflation and reused whenever the row is
     * recycled.
     */
    static class ViewHolder{
        LinearLayout imageLayout;
        TextView title;
        TextView source;
        TextView commentCount;
        ImageView image;
        TextView time;
        TextView rightTime;
        ImageView titleStyle;
        TextView delete;
        ImageView playButton;
        FrameLayout picCountLayout;
        TextView picCount;
    }
}
