/*
 * Shows a full-screen popup with three playback speed choices for a JzvdStdZB player. bindPlayer
 * must be called after construction to hand over the player and to highlight the label of its
 * current speed. Tapping speed 1, 2 or 3 sends the integer speed and its "N.0x" label to the
 * player, gives the chosen label the tyc_new_blue theme color and the other two the vtalk_jwyjy
 * color, then dismisses. The cancel button and a tap on the background only dismiss.
 */
package com.calbedor.bj.zxs.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.umeng.socialize.media.UMImage;

import custom.JzvdStdZB;

public class ZbSpeedWindow extends PopupWindow implements View.OnClickListener {
    Context context;
    LayoutInflater inflater;
    ImageView cancelView;
    TextView speed1View;
    TextView speed2View;
    TextView speed3View;
    private View bgView;
    /**
     * Stored by setSpeed; the speed shown as selected comes from player.getCurrentSpeed() in
     * bindPlayer, not from this field.
     */
    int speed;
    /**
     * Null until bindPlayer; without it a speed tap still recolors the labels and dismisses, but
     * changes no playback.
     */
    JzvdStdZB player;
    public interface ZbImageListener {
        void onImage(UMImage image);
    }


    public ZbSpeedWindow(Context context) {
        this.context = context;
        inflater =  LayoutInflater.from(context);

        View rootView = inflater.inflate(R.layout.layout_zb_speed, null);
        cancelView = rootView.findViewById(R.id.btn_cancel);
        cancelView.setOnClickListener(this);
        speed1View = rootView.findViewById(R.id.speed1);
        speed2View = rootView.findViewById(R.id.speed2);
        speed3View = rootView.findViewById(R.id.speed3);
        speed1View.setOnClickListener(this);
        speed2View.setOnClickListener(this);
        speed3View.setOnClickListener(this);

        bgView = rootView.findViewById(R.id.view_bg);
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Outside dismissal here comes from the full-screen background view's click listener, not
        // from setOutsideTouchable.
        setAnimationStyle(R.style.AnimBottom);
    }

    public void bindPlayer(JzvdStdZB player) {
        this.player = player;
        // Only the values 1, 2 and 3 are matched; any other value leaves all three labels in their
        // layout colors. For example, 2 gives speed2View tyc_new_blue and speed1View and
        // speed3View vtalk_jwyjy.
        int currentSpeed = player.getCurrentSpeed();
        switch (currentSpeed) {
            case 1:
                // obtainStyledAttributes resolves the attribute from the current theme, and
                // getColor(0, 0) falls back to 0, a fully transparent color, if the theme does not
                // define it.
                speed1View.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.tyc_new_blue}).getColor(0, 0));
                speed2View.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
                speed3View.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
                break;
            case 2:
                speed2View.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.tyc_new_blue}).getColor(0, 0));
                speed1View.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
                speed3View.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
                break;
            case 3:
                speed3View.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.tyc_new_blue}).getColor(0, 0));
                speed1View.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
                speed2View.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
                break;
        }
    }
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel: {
                dismiss();
                break;
            }
            case R.id.speed1: {
                if (player != null) {
                    // The player gets both the integer speed and its display label, so a tap on
                    // the second choice sends 2 and "2.0x".
                    player.changeSpeed(1);
                    player.setVideoSpeed("1.0x");
                }

                // The labels are recolored even with no player bound, so the next showing of this
                // same popup marks the last choice.
                speed1View.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.tyc_new_blue}).getColor(0, 0));
                speed2View.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
                speed3View.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
                dismiss();
                break;
            }
            case R.id.speed2: {
                if (player != null) {
                    player.changeSpeed(2);
                    player.setVideoSpeed("2.0x");
                }

                speed2View.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.tyc_new_blue}).getColor(0, 0));
                speed1View.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
                speed3View.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
                dismiss();
                break;
            }
            case R.id.speed3: {
                if (player != null) {
                    // Same as the other two choices with 3 and "3.0x"; the color updates match the
                    // case 3 branch of bindPlayer.
                    player.changeSpeed(3);
                    player.setVideoSpeed("3.0x");
                }

                speed3View.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.tyc_new_blue}).getColor(0, 0));
                speed1View.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
                speed2View.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
                dismiss();
                break;
            }
        }
    }

}
