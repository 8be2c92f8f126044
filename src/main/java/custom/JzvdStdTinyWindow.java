/*
 * Moves a playing player out of its parent into the activity's decor view as a fixed-height strip
 * at the top, and later puts it back. startTinyWindow saves the parent's layout params, child
 * index and size, detaches the view, calls cloneAJzvd on the old parent, and adds that parent to
 * Jzvd.CONTAINER_LIST. restoreFromTinyWindow reads the saved context, index and params and the
 * last container in that list, so it has to run after a startTinyWindow call. init hides the
 * fullscreen icon and wires the tiny-window back button to clearFloatScreen.
 */
package custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.JZUtils;
import com.brivetix.jingwei.R;
import cn.jzvd.JZDataSource;

public class JzvdStdTinyWindow extends JzvdStd {
    ImageView startIv, fullscreenIv, backTinyIv;
    FrameLayout surfaceContainer;
    Context context;
    public JzvdStdTinyWindow(Context context) {
        super(context);
    }

    public JzvdStdTinyWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    public void init(Context context) {
        super.init(context);
        backTinyIv = (ImageView) findViewById(R.id.back_tiny);
        fullscreenIv = (ImageView) findViewById(R.id.fullscreen);
        // init expects back_tiny, fullscreen and surface_container in jz_layout_std; a missing id
        // gives a null here and the call on it throws.
        fullscreenIv.setVisibility(View.GONE);
        backTinyIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("JZVD", "back_tiny click");
                clearFloatScreen();
            }
        });
        startIv = (ImageView) findViewById(R.id.start);
        surfaceContainer = (FrameLayout) findViewById(R.id.surface_container);
        // A tap on the video surface only refreshes the start icon through updateStartImage and
        // does not toggle playback itself.
        surfaceContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("JZVD", "surface_container click");
                updateStartImage();
            }
        });
    }

    public void startTinyWindow(int marginTop, Context context) {
        Log.i(TAG, "startWindowTiny  [" + this.hashCode() + "] ");
        // Returns without moving the view when state is 0, 7 or 8.
        if (state == STATE_NORMAL
                || state == STATE_ERROR
                || state == STATE_AUTO_COMPLETE) return;
        // The player must sit in a ViewGroup parent at this point; the saved index and params
        // describe its place there.
        ViewGroup vg = (ViewGroup) getParent();
        jzvdContext = vg.getContext();
        Log.i("gotoTinyScreen", jzvdContext.getClass().getName());
        blockLayoutParams = getLayoutParams();
        blockIndex = vg.indexOfChild(this);

        blockWidth = getWidth();
        blockHeight = getHeight();

        vg.removeView(this);
        cloneAJzvd(vg);
        // The old parent is kept in CONTAINER_LIST so that restoreFromTinyWindow can read it back
        // with getLast.
        Jzvd.CONTAINER_LIST.add(vg);

        ViewGroup contentView = (ViewGroup) JZUtils.scanForActivity(getContext())
                .getWindow().getDecorView();

        // Sizes are in pixels: the strip spans the full decor width and is 400 pixels high,
        // starting marginTop below the top edge; for example, marginTop 200 covers y 200 to 600.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                400);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.setMargins(0, marginTop, 0, 0);
        contentView.addView(this, params);
        setScreenTiny();
    }

    /**
     * Must follow startTinyWindow, which sets jzvdContext, blockLayoutParams and blockIndex; otherwise these hold whatever they
     * held before.
     */
    public void restoreFromTinyWindow() {
        Log.i("gotoTinyScreen", jzvdContext.getClass().getName());
        ViewGroup contentView = (ViewGroup) JZUtils.scanForActivity(jzvdContext)
                .getWindow().getDecorView();
        contentView.removeView(this);

        // The child now at the saved index is removed first so this view goes back at exactly blockIndex
        // with the saved params.
        Jzvd.CONTAINER_LIST.getLast().removeViewAt(blockIndex);
        Jzvd.CONTAINER_LIST.getLast().addView(this, blockIndex, blockLayoutParams);

        Jzvd.CONTAINER_LIST.pop();
        // After the view is back in its container, the normal screen mode, status bar,
        // NORMAL_ORIENTATION and system UI are restored in that order.
        setScreenNormal();
        JZUtils.showStatusBar(jzvdContext);
        JZUtils.setRequestedOrientation(jzvdContext, Jzvd.NORMAL_ORIENTATION);
        JZUtils.showSystemUI(jzvdContext);
    }

    public void disableClick() {
        // Only this view's own clickable flag is cleared; child views such as the back button and
        // surface keep their listeners.
        setClickable(false);
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
        super.setUp(jzDataSource, screen, mediaInterfaceClass);
    }
}
