/*
 * Shows a narrow popup, 140 dp wide and as tall as the screen, that lists three playback speeds
 * for a JzvdStdZB player. bindVideo records the player and highlights its current speed. Tapping
 * an entry sets that speed and its label on the bound player, moves the highlight and closes the
 * popup. bindVideo should be called before the popup is shown, because with no player bound a tap
 * only recolors the entries.
 */
package com.calbedor.bj.zxs.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.ScreenUtils;
import com.umeng.socialize.media.UMImage;

import custom.JzvdStdZB;

public class ZbSpeedVerticalWindow extends PopupWindow implements OnClickListener {

    Context context;
    LayoutInflater inflater;
    LinearLayout popLayout;
    TextView speedOneView;
    TextView speedTwoView;
    TextView speedThreeView;
    int selectedSpeed;
    JzvdStdZB videoView;

    public ZbSpeedVerticalWindow(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        View menuView = inflater.inflate(R.layout.layout_zb_speed_vertical, null);
        popLayout = menuView.findViewById(R.id.pop_layout);
        speedOneView = menuView.findViewById(R.id.speed1);
        speedTwoView = menuView.findViewById(R.id.speed2);
        speedThreeView = menuView.findViewById(R.id.speed3);
        speedOneView.setOnClickListener(this);
        speedTwoView.setOnClickListener(this);
        speedThreeView.setOnClickListener(this);

        this.setContentView(menuView);
        // Width comes from DensityUtils2.dip2px and height from ScreenUtils, so the popup runs the
        // full screen height.
        this.setWidth(DensityUtils2.dip2px(context,140));
        this.setHeight(ScreenUtils.getScreenHeight(context));
        // popLayout gets the same 140 dp by screen-height size as the window, so its content fills
        // the popup.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtils2.dip2px(context,140), ScreenUtils.getScreenHeight(context));
        popLayout.setLayoutParams(layoutParams);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
    }

    /**
     * The current speed's entry gets bule_color_d and the other two white. For example,
     * getCurrentSpeed() of 2 colors speed2 and whitens speed1 and speed3. A value outside 1 to 3
     * leaves the colors as they were.
     */
    public void bindVideo(JzvdStdZB videoView){
        this.videoView = videoView;
        switch (videoView.getCurrentSpeed()){
            case 1:
                // Context.getColor(int) exists from API level 23.
                speedOneView.setTextColor(context.getColor(R.color.bule_color_d));
                speedTwoView.setTextColor(context.getColor(R.color.white));
                speedThreeView.setTextColor(context.getColor(R.color.white));
                break;
            case 2:
                speedTwoView.setTextColor(context.getColor(R.color.bule_color_d));
                speedOneView.setTextColor(context.getColor(R.color.white));
                speedThreeView.setTextColor(context.getColor(R.color.white));
                break;
            case 3:
                speedThreeView.setTextColor(context.getColor(R.color.bule_color_d));
                speedOneView.setTextColor(context.getColor(R.color.white));
                speedTwoView.setTextColor(context.getColor(R.color.white));
                break;
        }
    }

    public void setSelectedSpeed(int speed){
        this.selectedSpeed = speed;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.speed1:
                // Each entry passes its number to changeSpeed along with the matching label, such
                // as 1 with "1.0x"; the highlight moves and the popup closes even when no player
                // is bound.
                if(null !=videoView){
                    videoView.changeSpeed(1);
                    videoView.setVideoSpeed("1.0x");
                }
                speedOneView.setTextColor(context.getColor(R.color.bule_color_d));
                speedTwoView.setTextColor(context.getColor(R.color.white));
                speedThreeView.setTextColor(context.getColor(R.color.white));
                dismiss();
                break;
            case R.id.speed2:
                if(null !=videoView) {
                    videoView.changeSpeed(2);
                    videoView.setVideoSpeed("2.0x");
                }
                speedTwoView.setTextColor(context.getColor(R.color.bule_color_d));
                speedOneView.setTextColor(context.getColor(R.color.white));
                speedThreeView.setTextColor(context.getColor(R.color.white));
                dismiss();
                break;
            case R.id.speed3:
                if(null !=videoView) {
                    videoView.changeSpeed(3);
                    videoView.setVideoSpeed("3.0x");
                }
                speedThreeView.setTextColor(context.getColor(R.color.bule_color_d));
                speedOneView.setTextColor(context.getColor(R.color.white));
                speedTwoView.setTextColor(context.getColor(R.color.white));
                dismiss();
                break;

        }
    }


    /**
     * Callback shape carrying a prepared UMImage.
     */
    public interface ShareImageListener {
        void onImageReady(UMImage uri);
    }

}
