/*
 * Binds entries of a live post feed: author avatar and name, time, summary, pin icon, and either a
 * picture or an embedded video player. Rows reuse holders whose fields are filled by xUtils
 * `@ViewInject` annotations. The literal string "null" is treated the same as a missing value for
 * summary, avatar, name and link. The picture is bound first and the link second, so a row with
 * both ends up showing only the video. `setBeans` and `setShowExtra` replace their state and
 * refresh the list.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.calbedor.bj.zxs.activity.XinWenImageShowActivity;
import com.calbedor.bj.zxs.activity.ZBJListVideoActivity1;
import com.calbedor.bj.zxs.bean.ZhiboZBJListBean;
import com.calbedor.bj.zxs.utils.ImageLoaderUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.CircularImage;
import com.calbedor.bj.zxs.wigdet.FullHeightImageView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class ZhiboListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<ZhiboZBJListBean> beans;
    /**
     * Holds the item bound most recently, overwritten on every `getView` call.
     */
    private ZhiboZBJListBean currentBean = null;
    boolean showExtra = true;
    ArrayList<String> extras;

    public ZhiboListAdapter(List<ZhiboZBJListBean> beans, Context context) {
        this.beans = beans;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setBeans(List<ZhiboZBJListBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    public void setShowExtra(Boolean showExtra) {
        this.showExtra = showExtra;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ZhiboItemHolder zibolist;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.zhibo_item_ls_zbj, null);
            zibolist = new ZhiboItemHolder();
            // Fills the holder's annotated fields from the inflated row.
            ViewUtils.inject(zibolist, convertView);
            convertView.setTag(zibolist);
        } else {
            zibolist = (ZhiboItemHolder) convertView.getTag();
        }
        final ZhiboZBJListBean itemBean = beans.get(position);
        currentBean = itemBean;
        if (currentBean != null)
        {
            // The summary is hidden when it is null or the text "null".
            if (currentBean.getSummary() != null && !currentBean.getSummary().equals("null")) {
                zibolist.summaryView.setVisibility(View.VISIBLE);
                zibolist.summaryView.setText(currentBean.getSummary());
                // A long press copies the trimmed summary of the item at this position at press
                // time and shows a toast. Returning false leaves the long click unconsumed.
                zibolist.summaryView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        Log.i("test","onLongClick---------------");

                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(beans.get(position).getSummary().trim());
                        ToastUtil.showToast("复制成功");

                        return false;
                    }
                });
            } else {
                zibolist.summaryView.setVisibility(View.GONE);
            }

            // Without a usable avatar URL the default icon is shown.
            if (currentBean.getImg() != null && !currentBean.getImg().equals("null")) {
                ImageLoaderUtils.displayImageSampled(currentBean.getImg(), zibolist.authorIcon, context, R.drawable.user_icon);
            } else {
                zibolist.authorIcon.setImageResource(R.drawable.user_icon);
            }

            zibolist.timeView.setText(currentBean.getPubtime());
            // A name equal to "null" is shown as the default 直播君 instead.
            zibolist.authorName.setText(currentBean.getName().equals("null") ? "直播君" : currentBean.getName());
        }

        // The pin icon shows only for isTop "1". Calling equals on the constant tolerates a null
        // value.
        if ("1".equals(currentBean.getIsTop()))
            zibolist.topIcon.setVisibility(View.VISIBLE);
        else
            zibolist.topIcon.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(currentBean.getPicture())) {
            zibolist.imageLayout.setVisibility(View.VISIBLE);
            zibolist.playButton.setVisibility(View.GONE);
            zibolist.videoLayout.setVisibility(View.GONE);
            // The loading and failure placeholders both come from the `placehold_big_attr` theme
            // attribute.
            ImageOptions options = new ImageOptions.Builder()
                    .setLoadingDrawableId(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0))
                    .setFailureDrawableId(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0))
                    .setImageScaleType(ImageView.ScaleType.FIT_XY)
                    .build();
            // The view tag remembers the last bound URL, so rebinding a row with the same picture
            // starts no new load.
            if (!currentBean.getPicture().equals(zibolist.imageView.getTag())) {
                x.image().bind(zibolist.imageView, currentBean.getPicture(),options);
                zibolist.imageView.setTag(currentBean.getPicture());
            }

            // On click, the item is read from `beans` again. A picture opens the image viewer with
            // a one-item list; otherwise a usable link opens the video screen with its big
            // picture. `FLAG_ACTIVITY_NEW_TASK` allows starting from a context that is not an
            // activity.
            zibolist.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.orhanobut.logger.Logger.d("holder.image.click---------------------------------");
                    if (!TextUtils.isEmpty(beans.get(position).getPicture())) {//图片
                        com.orhanobut.logger.Logger.d("tag1");
                        Intent imageIntent = new Intent(context, XinWenImageShowActivity.class);
                        ArrayList<String> imageUrlList = new ArrayList<>();
                        imageUrlList.add(beans.get(position).getPicture());
                        imageIntent.putStringArrayListExtra("infos", imageUrlList);
                        imageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(imageIntent);
                    } else if (beans.get(position).getLink() != null &&
                            !beans.get(position).getLink().equals("null")) {//视频
                        com.orhanobut.logger.Logger.d("tag2");
                        Intent intent = new Intent(context, ZBJListVideoActivity1.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("bigPic", beans.get(position).getBigPic());
                        intent.putExtra("videoUrl", beans.get(position).getLink());
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            zibolist.imageLayout.setVisibility(View.GONE);
        }

        // The link counts only when it is non-null, non-empty and not "null". It then hides the
        // image layout even if a picture was bound above.
        if (currentBean.getLink() != null &&
                !"".equals(currentBean.getLink()) &&
                !"null".equals(currentBean.getLink())) {
            zibolist.videoLayout.setVisibility(View.VISIBLE);
            zibolist.playButton.setVisibility(View.GONE);
            zibolist.imageLayout.setVisibility(View.GONE);

            // Hides the player's back button inside the list row.
            zibolist.videoPlayer.backButton.setVisibility(View.GONE);

            String llinks = currentBean.getLink();
            zibolist.videoPlayer.setUp(llinks, 1, "");
            String bigPic = currentBean.getBigPic();
            // The thumbnail is loaded from `bigPic`, using the same theme placeholder as the
            // picture.
            ImageLoaderUtils.displayImageSampled(bigPic, zibolist.videoPlayer.thumbImageView, context, context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0));
        } else {
            zibolist.videoLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ZhiboItemHolder {
        @ViewInject(R.id.item_lts_bg)
        LinearLayout itemBackground;  //item 背景
        @ViewInject(R.id.zbj_author_icon)
        CircularImage authorIcon;   //直播君头像
        @ViewInject(R.id.zbj_author_name)
        TextView authorName;   //直播君名字
        @ViewInject(R.id.zhibo_list_time)
        TextView timeView;   // 时间
        @ViewInject(R.id.zhibo_list_summary)
        TextView summaryView;  //内容
        @ViewInject(R.id.set_top)
        ImageView topIcon;   // 置顶
        @ViewInject(R.id.zbj_ls_image_one)
        LinearLayout imageLayout;   //某一张图
        @ViewInject(R.id.image_one)
        FullHeightImageView imageView;  //  它的图
        @ViewInject(R.id.bt_play)
        ImageView playButton; //播放器的按钮
        @ViewInject(R.id.zbj_ls_video)
        LinearLayout videoLayout;  //视频
        @ViewInject(R.id.jc_video)
        JCVideoPlayerStandard videoPlayer;   //播放器
    }

}
