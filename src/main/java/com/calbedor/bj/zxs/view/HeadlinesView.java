/*
 * Renders the top block of a news channel list in one of two forms: a looping banner of headline
 * slides with a title, a type icon and dot indicators, or a single lead story shown either as a
 * large picture or as a live/video player. Each form is built on demand by inflating its layout
 * into this frame and wiring clicks that open detail, search and message screens. Banner rotation
 * runs on a Handler that re-posts one Runnable after each interval; touches pause it, and a flag
 * keeps repeated resume calls from stacking ticks. A separate Timer sends a message every four
 * seconds to shake the robot icon. That Timer is cancelled when the view leaves the window and
 * restarted on reattach if it had been running.
 */
package com.calbedor.bj.zxs.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.jump.NewsIntentFactory;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.activity.PushMessageActivity;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.activity.VideoXinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.XinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.XinWenSearchActivity;
import com.calbedor.bj.zxs.activity.ZQActivity;
import com.calbedor.bj.zxs.activity.ZTCqyDetailsActivity;
import com.calbedor.bj.zxs.activity.ZTDetailActivityNew2;
import com.calbedor.bj.zxs.adapter.BannerPagerAdapter;
import com.calbedor.bj.zxs.adapter.ImagePagerAdapter;
import com.calbedor.bj.zxs.adapter.InfinitePagerAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.XinWenTopsLunBoBean;
import com.calbedor.bj.zxs.event.CountEvent;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.ImageLoaderUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerHome;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * The constructor inflates nothing, so the frame stays empty until setHeadlinesData or setNewsData
 * receives a non-empty list. Calls to either one with a null or empty list change nothing. Most
 * view fields stay null until one of those methods has run, which is why the public helpers below
 * check for null.
 */
public class HeadlinesView extends FrameLayout {


    /**
     * 轮播间隔(单位 : 毫秒)
     */
    private int autoScrollInterval = 4000;
    /**
     * Checked first by the rotation task. While it is false, each pending tick returns before
     * rescheduling, which ends the rotation loop.
     */
    private boolean autoScrollEnabled = true;
    //默认不滚动
    private boolean paused = false;
    /**
     * Created only in setHeadlinesData. Until then resumeAutoScroll and stopAutoScroll do nothing,
     * so a news-form view never rotates.
     */
    private Handler handler;
    private InfiniteViewPager viewPager;
    private TextView titleView;
    private ImageView titleIcon;
    private LinearLayout pointGroup;
    /**
     * Scratch params object, replaced each time a dot is resized. Sizes and margins are raw
     * pixels, not dp.
     */
    LinearLayout.LayoutParams pointLayoutParams;
    PageChangeListener pageChangeListener;
    ImagePagerAdapter imagePagerAdapter;
    private Context context;
    private BannerPagerAdapter adapter;
    private AutoScrollViewPager previewViewPager;
    private LayoutInflater inflater;
    private String classify;
    LinearLayout searchLayout;
    LinearLayout moreAppLayout;
    LinearLayout moreAppLayoutAlt;
    RelativeLayout robotLayout;
    public RelativeLayout searchButton;
    private TextView searchText;
    private PagerAdapter pagerAdapter;
    /**
     * Current banner items, with one indicator dot per item. Pager positions are mapped into this
     * list with position % size, so it must not be empty wherever that modulo is taken.
     */
    private List<XinWenTopsLunBoBean> topsList = new ArrayList<>();
    public List<XinWenListViewBean> newsList = new ArrayList<>();
    ImageView robotImage;
    ImageView robotNewImage;
    ImageView largeImage;
    TextView largeTitle;
    ImageView largeTag;
    View largeMask;
    LinearLayout largeNewsLayout;
    LinearLayout largeZbLayout;
    AppApplication app = AppApplication.getInstance();
    /**
     * Read once from app.isLoggedIn() when the view is built. When true, the mask overlays in both
     * layouts are made visible.
     */
    boolean nightMode = app.isLoggedIn();
    ImageView singleImage;
    private View maskView;

    public ImageView largeZbTag = null;
    public TextView largeZbTitle = null;

    /**
     * Length in milliseconds of one full shake, from the first swing to the return to zero.
     */
    long animDuration = 800;

    /**
     * Only stores its arguments and a LayoutInflater. The classify label is compared later against
     * "要闻" to decide whether the search button shows.
     */
    public HeadlinesView(Context context, String classify) {
        super(context);
        this.context = context;
        this.classify = classify;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Must run after setHeadlinesData has inflated the layout and assigned searchLayout and
     * robotLayout, because listeners are set on those fields directly. Called before that, those
     * two fields are still null.
     */
    private void initViews(String classify1) {
        moreAppLayoutAlt = findViewById(R.id.moreapplayout);

        searchButton = findViewById(R.id.xw_search_btn);
        // The search button is shown only for the channel label "要闻". For every other label it is
        // GONE, so it takes no space in the header.
        if ("要闻".equals(classify1)) {
            searchButton.setVisibility(View.VISIBLE);
        } else {
            searchButton.setVisibility(View.GONE);
        }

        // The mask follows nightMode, which was fixed at construction. It does not change if the
        // login state changes later.
        maskView = findViewById(R.id.zhezhao);
        if (nightMode) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }


        viewPager = findViewById(R.id.headlines_view_vp);
        titleView = findViewById(R.id.headlines_view_title_tv);
        titleIcon = findViewById(R.id.iv_left_head);
        pointGroup = findViewById(R.id.ll_point_group);
        previewViewPager = findViewById(R.id.preview_text_index_show);
        searchText = findViewById(R.id.cet_search);

        // Opens the search screen in news mode with a fixed list endpoint as the "url" extra.
        searchLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, XinWenSearchActivity.class);
                intent.putExtra("url", "https://api.example/news/getNewsList");
                intent.putExtra("searchType", "news");
                context.startActivity(intent);
            }
        });
        moreAppLayoutAlt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PushMessageActivity.class);
                context.startActivity(intent);
            }
        });
        // The robot button opens nothing itself. It posts a CountEvent with count 1 on the default
        // EventBus, and subscribers elsewhere decide what to do.
        robotLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CountEvent message = new CountEvent();
                message.setCount(1);
                EventBus.getDefault().post(message);
            }
        });
    }

    /**
     * Rebuilds the dots from scratch, so calling it again with a new list leaves exactly
     * data.size() dots. Every dot starts disabled at 20×20 px. All dots except the first get a 20
     * px left margin and 2 px top margin. The selected dot is later enlarged to 25×25 with top
     * margin 0, and the 2 px offset keeps small and large dots roughly centred.
     */
    private void initIndicators(List<XinWenTopsLunBoBean> data) {
        //移除所有的指示器
        pointGroup.removeAllViews();
        //根据轮播图的数量，动态创建指示器
        for (int i = 0; i < data.size(); i++) {
            View point = new View(context);
            // Selection is shown by toggling the enabled flag on this background, together with
            // the size change.
            point.setBackgroundResource(R.drawable.point_bg1);//指定背景选择器
            point.setEnabled(false);//默认未选中
            pointLayoutParams = new LinearLayout.LayoutParams(20, 20);
            if (i != 0) {
                pointLayoutParams.setMargins(20, 2, 0, 0);
            }
            point.setLayoutParams(pointLayoutParams);
            pointGroup.addView(point);//给线性布局添加点
        }
    }

    // 打开ZQActivity并传入url
    private void openZqPage(String url) {
        Intent intent = new Intent(context, ZQActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Rotates the view around its pivot through a fixed keyframe pattern. Despite its name, times
     * is the peak angle in degrees. A null view is ignored, which covers calls made before a
     * layout supplies robotImage.
     */
    private void shakeView(View v, float times, long duration) {
        if (v == null) {
            return;
        }
        // 停止动画，防止重叠播放
        v.clearAnimation();

        final float rotation = times;
        final float step = 0.0F;
        // Eleven keyframes at fractions 0, 0.1 … 1.0 alternate 0, −r, 0, +r and so on, ending at
        // 0. With r = 22 and 800 ms, the view swings to −22° at 80 ms, back to 0° at 160 ms, to
        // +22° at 240 ms, and so on, finishing upright at 800 ms. That is three left swings and
        // two right ones.
        Keyframe kf0 = Keyframe.ofFloat(step, step);
        Keyframe kf1 = Keyframe.ofFloat(step + 1 / 10f, -rotation);
        Keyframe kf2 = Keyframe.ofFloat(step + 2 / 10f, step);
        Keyframe kf3 = Keyframe.ofFloat(step + 3 / 10f, rotation);
        Keyframe kf4 = Keyframe.ofFloat(step + 4 / 10f, step);
        Keyframe kf5 = Keyframe.ofFloat(step + 5 / 10f, -rotation);
        Keyframe kf6 = Keyframe.ofFloat(step + 6 / 10f, step);
        Keyframe kf7 = Keyframe.ofFloat(step + 7 / 10f, rotation);
        Keyframe kf8 = Keyframe.ofFloat(step + 8 / 10f, step);
        Keyframe kf9 = Keyframe.ofFloat(step + 9 / 10f, -rotation);
        Keyframe kf10 = Keyframe.ofFloat(step + 10 / 10f, step);

        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(View.ROTATION, kf0, kf1, kf2, kf3, kf4, kf5, kf6, kf7, kf8, kf9, kf10);
        ObjectAnimator rotationAnim = ObjectAnimator.ofPropertyValuesHolder(v, pvhRotation);
        rotationAnim.setDuration(duration);
        rotationAnim.start();
    }

    /**
     * Message code shared by the Timer task that sends the shake request, the handler that acts on
     * it, and onDetachedFromWindow, which removes pending ones.
     */
    public final int autoScrollMessageWhat = 1;

    /**
     * A no-argument Handler binds to the Looper of the thread that builds this view. The Timer
     * thread can therefore only request a shake, and the animation itself runs here on that
     * thread.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case autoScrollMessageWhat:
                    shakeView(robotImage, 22, animDuration);
                    break;
            }
        }
    };

    // 计时器，定时摇晃机器人按钮
    Timer timer;

    // 机器人按钮摇晃任务
    private TimerTask timerTask;


    /**
     * One rotation tick. It advances the pager by one virtual page, enlarges the matching dot,
     * then reschedules itself through resumeAutoScroll. The loop continues until stopAutoScroll
     * removes it or autoScrollEnabled is false.
     */
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!autoScrollEnabled) {
                return;
            }
            // There is nothing to advance with no pager or no items. Returning here also means no
            // new tick is posted.
            if (viewPager == null || topsList.size() <= 0) {
                return;
            }
            int current = viewPager.getSuperCurrentItem();
            int next = current + 1;

            // The super index grows by one per tick. If it would reach Integer.MAX_VALUE it
            // restarts at 0 instead, so the index stays within int range.
            if (Integer.MAX_VALUE == next) {
                next = 0;
            }
            viewPager.setSuperCurrentItem(next);//切换到下一页
            // Example with 3 items, moving from super index 7 to 8: dot 8 % 3 = 2 is enabled and
            // set to 25×25. Only the new dot is changed here; shrinking the others is left to
            // onPageSelected. Any exception from this block is printed, and the tick still
            // reschedules below.
            try {
                pointGroup.getChildAt(next % topsList.size()).setEnabled(true);
                pointLayoutParams = new LinearLayout.LayoutParams(25, 25);
                pointLayoutParams.setMargins(20, 0, 0, 0);
                pointGroup.getChildAt(next % topsList.size()).setLayoutParams(pointLayoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // paused must be cleared before the call, because resumeAutoScroll refuses to post
            // while it is true. Otherwise the loop would stop after one tick.
            paused = false;
            resumeAutoScroll();     //安排下一次轮播
        }
    };


    /**
     * Holding a finger on the banner stops rotation, and lifting it (or a cancelled gesture)
     * schedules the next tick a full interval later. The event is always passed on, so the pager
     * still receives swipes and clicks.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resumeAutoScroll();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds the banner form. It inflates and attaches the layout, binds views, wires header
     * clicks, shakes the robot once, installs a looping adapter and a page listener, and selects
     * page 0 with dot 0 enlarged. A one-item list instead shows a static image whose click opens
     * the item by type, and the pager and dots are hidden.
     */
    public void setHeadlinesData(final List<XinWenTopsLunBoBean> data) {
        if (data != null && !data.isEmpty()) {
            // Inflating with this as root attaches the layout to the frame, so the findViewById
            // calls below search the newly added views.
            inflater.inflate(R.layout.headlines_view, this);
            searchLayout = findViewById(R.id.searchlayout);
            robotLayout = findViewById(R.id.robotlayout);
            robotImage = findViewById(R.id.robot);
            robotNewImage = findViewById(R.id.robot_new);
            viewPager = findViewById(R.id.headlines_view_vp);
            singleImage = findViewById(R.id.singleimage);

            initViews(classify);
            shakeView(robotImage, 22, animDuration);


            // The list is kept by reference, not copied. The rotation task and the page listener
            // read topsList, so its size must match the dot count that initIndicators creates
            // next.
            topsList = data;
            imagePagerAdapter = new ImagePagerAdapter(getContext());
            imagePagerAdapter.setTopItems(data);
            // On every call the list is wrapped in a new InfinitePagerAdapter and attached to the
            // pager, so the slides follow the latest data.
            pagerAdapter = new InfinitePagerAdapter(imagePagerAdapter);
            viewPager.setAdapter(pagerAdapter);
            initIndicators(data);

            pageChangeListener = new PageChangeListener();
            viewPager.setOnPageChangeListener(pageChangeListener);

            // 0 % size is simply index 0. The title is set by hand because selecting the initial
            // page here may not trigger onPageSelected.
            titleView.setText(topsList.get(0 % topsList.size()).getTitle());
            viewPager.setSuperCurrentItem(0);
            pointGroup.getChildAt(0).setEnabled(true);
            pointLayoutParams = new LinearLayout.LayoutParams(25, 25);
            pointLayoutParams.setMargins(20, 0, 0, 0);
            pointGroup.getChildAt(0).setLayoutParams(pointLayoutParams);

            // Creating the Handler here is what enables resumeAutoScroll. This method does not
            // start rotation itself; the first resume comes from a touch release, or from a
            // caller.
            handler = new Handler();

            // With one item nothing needs to rotate. resumeAutoScroll also refuses when size ≤ 1,
            // so the handler created above stays idle.
            if (data.size() == 1) {
                singleImage.setVisibility(VISIBLE);
                String picture = data.get(0).getPicture();

                // The placeholder is a theme attribute resolved to a resource id. If the theme
                // does not define it, the id falls back to 0.
                ImageLoaderUtils.displayImageSampled(picture, singleImage, context, context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0));


                // Routes the single item by its type string. "zw", "kb", "zb" and "sp" first
                // register a comment topic, using the id with a type-specific prefix and the
                // item's link. Each type then opens its own detail activity with the extras that
                // screen reads. "ad", "ad-app" and "ad-wap" all open the same web-style page. Any
                // other type does nothing on click.
                singleImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XinWenTopsLunBoBean xinWenTopsLunBoBean = data.get(0);
                        String classify = xinWenTopsLunBoBean.getType();
                        if ("zw".equals(classify)) {
                            CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + xinWenTopsLunBoBean.getId(), xinWenTopsLunBoBean.getLink());

                            Intent intent = new Intent(context, XinWenDetailsActivity.class);
                            intent.putExtra("id", xinWenTopsLunBoBean.getId());
                            intent.putExtra("classify", "zw");
                            intent.putExtra("content", xinWenTopsLunBoBean.getContent());
                            intent.putExtra("source", xinWenTopsLunBoBean.getSource());
                            intent.putExtra("pubtime", xinWenTopsLunBoBean.getPubtime());
                            intent.putExtra("title", xinWenTopsLunBoBean.getTitle());
                            context.startActivity(intent);
                        } else if ("kb".equals(classify)) {
                            CyanSdkUtil.loadTopic2(context, AppApplication.kbCachePrefix + xinWenTopsLunBoBean.getId(), xinWenTopsLunBoBean.getLink());

                            Intent intent = new Intent(context, KuaiBaoPingLunActivity.class);
                            intent.putExtra("id", xinWenTopsLunBoBean.getId());
                            intent.putExtra("url", xinWenTopsLunBoBean.getShareUrl());
                            intent.putExtra("title", xinWenTopsLunBoBean.getTitle());
                            intent.putExtra("content", xinWenTopsLunBoBean.getContent());
                            intent.putExtra("isZan", xinWenTopsLunBoBean.getIsQiang());
                            intent.putExtra("pic", xinWenTopsLunBoBean.getPicture());
                            intent.putExtra("shareurl", xinWenTopsLunBoBean.getShareUrl());
                            intent.putExtra("time", xinWenTopsLunBoBean.getPubtime());
                            intent.putExtra("qiang", xinWenTopsLunBoBean.getQiang());
                            intent.putExtra("classify", "kb");
                            context.startActivity(intent);
                        } else if ("ad".equals(classify) || "ad-app".equals(classify) || "ad-wap".equals(classify)) {
                            Intent intent = new Intent(context, ZTCqyDetailsActivity.class);
                            intent.putExtra("url", xinWenTopsLunBoBean.getLink());
                            intent.putExtra("name", xinWenTopsLunBoBean.getTitle());
                            intent.putExtra("classify", "ad");
                            intent.putExtra("picUrl", xinWenTopsLunBoBean.getPicture());
                            context.startActivity(intent);

                        } else if ("zt".equals(classify)) {
                            Intent intent = new Intent(context, ZTDetailActivityNew2.class);
                            intent.putExtra("id", xinWenTopsLunBoBean.getId());
                            intent.putExtra("isLink", xinWenTopsLunBoBean.getLink());
                            intent.putExtra("classify", "zt");
                            intent.putExtra("type", "zt");
                            context.startActivity(intent);
                        } else if ("zb".equals(classify)) {
                            //直播

                            CyanSdkUtil.loadTopic2(context, "zb-" + xinWenTopsLunBoBean.getId(), xinWenTopsLunBoBean.getLink());

                            Intent intent = new Intent(context, SurfaceViewTestActivity.class);
                            intent.putExtra("id", xinWenTopsLunBoBean.getId());
                            intent.putExtra("top_img", xinWenTopsLunBoBean.getImgUrl());
                            intent.putExtra("video", "");
                            intent.putExtra("title", xinWenTopsLunBoBean.getTitle());
                            intent.putExtra("classify", "zb");
                            intent.putExtra("mPortrait", xinWenTopsLunBoBean.getVideoShowType());
                            context.startActivity(intent);
                        } else if ("sp".equals(classify)) {
                            //视频

                            CyanSdkUtil.loadTopic2(context, AppApplication.zwTopicPrefix + xinWenTopsLunBoBean.getId(), xinWenTopsLunBoBean.getLink());
                            Intent intent = new Intent(context, VideoXinWenDetailsActivity.class);
                            intent.putExtra("id", xinWenTopsLunBoBean.getId());
                            intent.putExtra("classify", "sp");
                            intent.putExtra("content", xinWenTopsLunBoBean.getContent());
                            intent.putExtra("source", xinWenTopsLunBoBean.getSource());
                            intent.putExtra("pubtime", xinWenTopsLunBoBean.getPubtime());
                            intent.putExtra("title", xinWenTopsLunBoBean.getTitle());
                            intent.putExtra("picture", xinWenTopsLunBoBean.getPicture());
                            context.startActivity(intent);
                        }

                    }
                });


                // Hiding the pager and dots leaves only singleImage visible in the banner area.
                viewPager.setVisibility(GONE);
                pointGroup.setVisibility(GONE);
            } else {
                pointGroup.setVisibility(VISIBLE);
                singleImage.setVisibility(GONE);
                viewPager.setVisibility(VISIBLE);


            }
        }
    }

    /**
     * Builds the lead-story form from the first list item only, though the whole list is kept in
     * newsList. It inflates its own layout, rebinds the robot and search views, wires header
     * clicks and shakes the robot once. If the first item is classified "zb" it shows the
     * live/video card; otherwise it shows the large-picture card.
     */
    public void setNewsData(List<XinWenListViewBean> data) {
        if (data != null && !data.isEmpty()) {
            newsList = data;
            inflater.inflate(R.layout.headlines_news, this);
            largeNewsLayout = findViewById(R.id.item_large_image_layout);
            moreAppLayout = findViewById(R.id.moreapplayout);

            robotLayout = findViewById(R.id.robotlayout);

            robotImage = findViewById(R.id.robot);
            robotNewImage = findViewById(R.id.robot_new);

            shakeView(robotImage, 22, animDuration);

            largeZbLayout = findViewById(R.id.item_large_zb_layout);
            largeImage = findViewById(R.id.large_image);
            largeMask = findViewById(R.id.large_zhezhao);
            largeTitle = findViewById(R.id.large_title);
            largeTag = findViewById(R.id.large_tag);

            searchButton = findViewById(R.id.xw_search_btn);
            // In this form the button itself opens search. Its visibility is set only in the
            // non-live branch below.
            searchButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, XinWenSearchActivity.class);
                    intent.putExtra("url", "https://api.example/news/getNewsList");
                    intent.putExtra("searchType", "news");
                    context.startActivity(intent);
                }
            });

            moreAppLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PushMessageActivity.class);
                    context.startActivity(intent);
                }
            });

            robotLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CountEvent message = new CountEvent();
                    message.setCount(1);
                    EventBus.getDefault().post(message);
                }
            });


            final JCVideoPlayerHome videoPlayer = findViewById(R.id.jc_video);
            View zbMask = findViewById(R.id.large_zb_zhezhao);
            largeZbTag = findViewById(R.id.large_zb_tag);
            largeZbTitle = findViewById(R.id.large_zb_title);
            ImageView topImage = findViewById(R.id.xc_img);

            // Chooses the card for the first item. "zb" shows the live layout and hides the
            // picture layout; any other classify does the opposite.
            if (data.get(0).getClassify().equals("zb")) {

                final XinWenListViewBean bean00 = data.get(0);

                largeZbLayout.setVisibility(VISIBLE);
                largeNewsLayout.setVisibility(GONE);

                String imgUrl = bean00.getPicture();

                ImageLoaderUtils.displayImageSampled(imgUrl, topImage, context, context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0));

                // A tag style of null, "", "null" or "kong" hides the badge. "dj", "tt" and "rd"
                // each map to a themed icon. Any other value leaves the badge visible with
                // whatever image it already has.
                if (bean00.getTagStyle() == null || "".equals(bean00.getTagStyle())|| "null".equals(bean00.getTagStyle())) {
                    largeZbTag.setVisibility(GONE);
                } else {
                    largeZbTag.setVisibility(VISIBLE);

                    if ("kong".equals(bean00.getTagStyle())) {
                        largeZbTag.setVisibility(GONE);
                    } else if ("dj".equals(bean00.getTagStyle())) {
                        largeZbTag.setVisibility(VISIBLE);
                        largeZbTag.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));
                    } else if ("tt".equals(bean00.getTagStyle())) {
                        largeZbTag.setVisibility(VISIBLE);
                        largeZbTag.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                    } else if ("rd".equals(bean00.getTagStyle())) {
                        largeZbTag.setVisibility(VISIBLE);
                        largeZbTag.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                    }
                }

                String url = "";

                // Only the part before the first "|" is played. For example, "a.m3u8|b.m3u8" gives
                // "a.m3u8", and a value without "|" is used whole.
                if (bean00.getVideo().contains("|")) {
                    int start = bean00.getVideo().indexOf("|");
                    url = bean00.getVideo().substring(0, start);
                } else {
                    url = bean00.getVideo();
                }

                // && binds tighter than ||. The player is hidden if zbType is neither "qukan" nor
                // "lubo", or if the URL is empty or the text "null" in any case. In that case the
                // item shows as a still picture with its title filled in but hidden.
                if (!bean00.getZbType().equals("qukan") && !bean00.getZbType().equals("lubo")
                        || TextUtils.isEmpty(url) || "null".equalsIgnoreCase(url)) {
                    videoPlayer.setVisibility(GONE);
                    topImage.setVisibility(View.VISIBLE);
                    largeZbTitle.setVisibility(GONE);
                    largeZbTitle.setText(bean00.getTitle());
                    largeZbTitle.setTextColor(context.getResources().getColor(R.color.white));
                    com.bumptech.glide.Glide
                            .with(context)
                            .load(bean00.getPicture())
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .dontAnimate()
                            .centerCrop()
                            .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0))
                            .into(topImage);
                } else {

                    videoPlayer.setVisibility(View.VISIBLE);
                    topImage.setVisibility(View.GONE);
                    com.bumptech.glide.Glide
                            .with(context)
                            .load(bean00.getPicture())
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .dontAnimate()
                            .centerCrop()
                            .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0))
                            .into(topImage);

                    largeZbTitle.setVisibility(View.VISIBLE);
                    videoPlayer.setUp(url
                            , 1, bean00.getTitle());

                    // While the video is prepared, the tag and title are hidden so they don't
                    // cover it. Finishing brings both back; start and pause need no change.
                    videoPlayer.setOnStartListener(new JCVideoPlayerHome.onStartClickListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onPrepare() {
                            largeZbTag.setVisibility(View.GONE);
                            largeZbTitle.setVisibility(View.GONE);

                        }

                        @Override
                        public void onFinish() {
                            largeZbTag.setVisibility(View.VISIBLE);
                            largeZbTitle.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onPause() {

                        }
                    });
                    // Tapping the thumbnail opens the item's detail screen instead of playing
                    // inline, passing the fields the intent factory needs.
                    videoPlayer.thumbImageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new NewsIntentFactory().openDetail(context, bean00.getClassify(), bean00.getId(), bean00.getShareUrl(), bean00.getPicture()
                                    , bean00.getVideo()
                                    , bean00.getLong_title()
                                    , bean00.getIsLinked()
                                    , bean00.getContent()
                                    , bean00.getSource()
                                    , bean00.getPubtime()
                                    , bean00.getVideoShowType());
                        }
                    });
                    String imgurl = bean00.getPicture();

                    // Status "yg" hides the start button, so that item cannot be played from here.
                    if ("yg".equals(bean00.getStatus())) {
                        videoPlayer.startButton.setVisibility(View.GONE);
                    }
                    // isLive is a static flag on the player class, so this setting applies to
                    // every player that reads it, not just this one. It is true only for a "qukan"
                    // stream whose status is "zbz".
                    if (bean00.getZbType().equals("qukan") && bean00.getStatus().equals("zbz")) {
                        JCVideoPlayer.isLive = true;

                    } else {
                        JCVideoPlayer.isLive = false;
                    }

                    largeZbTitle.setText(bean00.getTitle());
                    largeZbTitle.setTextColor(context.getResources().getColor(R.color.white));
                    com.bumptech.glide.Glide
                            .with(context)
                            .load(imgurl)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .dontAnimate()
                            .centerCrop()
                            .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                            .into(videoPlayer.thumbImageView);
                }

                // Same nightMode rule as the other masks, applied to the live card's own overlay.
                if (nightMode) {
                    zbMask.setVisibility(View.VISIBLE);
                } else {
                    zbMask.setVisibility(View.GONE);
                }


            } else {
                // The header search button is shown here only for the "要闻" channel. In the live
                // branch its visibility is left as the layout defines it.
                largeZbLayout.setVisibility(GONE);
                largeNewsLayout.setVisibility(VISIBLE);
                if ("要闻".equals(classify)) {
                    searchButton.setVisibility(View.VISIBLE);
                } else {
                    searchButton.setVisibility(View.GONE);
                }

                final XinWenListViewBean bean0 = data.get(0);
                largeTitle.setTextColor(context.getResources().getColor(R.color.white));
                if (nightMode) {
                    largeMask.setVisibility(View.VISIBLE);
                } else {
                    largeMask.setVisibility(View.GONE);
                }
                largeTitle.setText(bean0.getTitle());
                String url = bean0.getPicture();
                ImageLoaderUtils.displayImageSampled(url, largeImage, context, context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0));

                // Same badge rules as the live card. TextUtils.isEmpty covers both null and "".
                if (TextUtils.isEmpty(bean0.getTagStyle()) || "null".equals(bean0.getTagStyle())) {
                    largeTag.setVisibility(GONE);
                } else {
                    largeTag.setVisibility(VISIBLE);
                    if ("kong".equals(bean0.getTagStyle())) {
                        largeTag.setVisibility(GONE);
                    } else if ("dj".equals(bean0.getTagStyle())) {
                        largeTag.setVisibility(VISIBLE);
                        largeTag.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));
                    } else if ("tt".equals(bean0.getTagStyle())) {
                        largeTag.setVisibility(VISIBLE);
                        largeTag.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                    } else if ("rd".equals(bean0.getTagStyle())) {
                        largeTag.setVisibility(VISIBLE);
                        largeTag.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                    }
                }


                // Tapping the picture opens the detail screen for the lead item through the same
                // intent factory as the live thumbnail.
                largeImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new NewsIntentFactory().openDetail(context, bean0.getClassify(), bean0.getId(), bean0.getShareUrl(), bean0.getPicture()
                                , bean0.getVideo()
                                , bean0.getLong_title()
                                , bean0.getIsLinked()
                                , bean0.getContent()
                                , bean0.getSource()
                                , bean0.getPubtime()
                                , bean0.getVideoShowType());
                    }
                });


            }
        }
    }

    /**
     * Starts the repeating robot shake, not the banner rotation. It does nothing before a layout
     * has supplied robotImage. It also does nothing while a timer or task still exists, so
     * repeated calls never create two timers.
     */
    public void startAutoScroll() {
        if (robotImage == null) {
            return;
        }
        if (timerTask != null || timer != null) {
            return;
        }

        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = autoScrollMessageWhat;
                messageHandler.sendMessage(message);
            }
        };
        timer = new Timer();
        // First run after 0 ms, then every 4000 ms on the Timer's own thread. Each run only posts
        // a message, and the shake happens on the handler's thread.
        timer.schedule(timerTask, 0, 4 * 1000);

    }

    /**
     * Set when detaching cancels a running timer, so that reattaching restarts it. It stays false
     * if the shake was never started.
     */
    private boolean shakeWasRunning;

    /**
     * The shake restarts only if it was running at detach time. The flag is cleared first, so one
     * detach leads to at most one restart.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shakeWasRunning) {
            shakeWasRunning = false;
            startAutoScroll();
        }
    }

    /**
     * Cancelling and nulling both timer and timerTask is required, because startAutoScroll returns
     * early while either one is non-null. Without this, a later restart would be silently skipped.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            timerTask = null;
            shakeWasRunning = true;
        }
        // Drops shake requests that are already queued, so no animation runs on a detached view.
        messageHandler.removeMessages(autoScrollMessageWhat);
        super.onDetachedFromWindow();
    }

    /**
     * Hides the robot's badge and sets 10 dp left and right padding, converted to pixels for this
     * context. Either view may still be null before a layout is inflated, so each is checked
     * separately.
     */
    public void hideRobotNew() {
        if (robotNewImage != null) {
            robotNewImage.setVisibility(View.GONE);
        }
        if (robotLayout != null) {
            robotLayout.setPadding(DensityUtils2.dp2px(context, 10), 0, DensityUtils2.dp2px(context, 10), 0);
        }
    }


    /**
     * Posts one tick after autoScrollInterval ms, unless one is already pending (paused true) or
     * there are fewer than two items. With a null handler, which means the news form or no data,
     * nothing happens.
     */
    public void resumeAutoScroll() {
        if (handler != null && !paused) {
            if (topsList.size() <= 1) {
                return;
            }
            paused = true;  //启动定时，并标记已安排轮播
            handler.postDelayed(autoScrollRunnable, autoScrollInterval);
        }
    }

    /**
     * Removes any pending tick and clears the flag, so the next resume can schedule again. Calling
     * it with nothing pending is harmless.
     */
    public void stopAutoScroll() {
        if (handler != null) {
            paused = false; //暂停定时，并清除轮播标记
            handler.removeCallbacks(autoScrollRunnable);
        }
    }

    /**
     * ViewPager的PageChangeListener用来轮播回调
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * position is the looping adapter's virtual index. Every lookup maps it into topsList with
         * position % size. The item's type picks the icon beside the title, and isLoggedIn() picks
         * between the two variants of each icon. Types not listed leave the previous icon and
         * visibility unchanged.
         */
        @Override
        public void onPageSelected(int position) {

            if (topsList.size() <= 0) {
                return;
            }
            if (topsList.get(position % topsList.size()).getType().equals("zw")) {
                if (AppApplication.getInstance().isLoggedIn()) {
                    titleIcon.setImageResource(R.drawable.icon_turn_textn);
                } else {
                    titleIcon.setImageResource(R.drawable.icon_turn_text);
                }

                titleIcon.setVisibility(VISIBLE);
            } else if (topsList.get(position % topsList.size()).getType().equals("zb")) {
                if (AppApplication.getInstance().isLoggedIn()) {
                    titleIcon.setImageResource(R.drawable.icon_turn_liven);
                } else {
                    titleIcon.setImageResource(R.drawable.icon_turn_live);
                }

                titleIcon.setVisibility(VISIBLE);
            } else if (topsList.get(position % topsList.size()).getType().equals("kb")) {
                if (AppApplication.getInstance().isLoggedIn()) {
                    titleIcon.setImageResource(R.drawable.icon_turn_kuaibao_n);
                } else {
                    titleIcon.setImageResource(R.drawable.icon_turn_kuaibao);
                }
                titleIcon.setVisibility(VISIBLE);
            } else if (topsList.get(position % topsList.size()).getType().equals("ad")) {
                if (AppApplication.getInstance().isLoggedIn()) {
                    titleIcon.setImageResource(R.drawable.icon_turn_adn);
                } else {
                    titleIcon.setImageResource(R.drawable.icon_turn_ad);
                }
                // For "ad" an icon is set, but the icon view is hidden, so ads show no type icon.
                titleIcon.setVisibility(GONE);
            } else if (topsList.get(position % topsList.size()).getType().equals("zt")) {
                if (AppApplication.getInstance().isLoggedIn()) {
                    titleIcon.setImageResource(R.drawable.icon_turn_subjectn);
                } else {
                    titleIcon.setImageResource(R.drawable.icon_turn_subject);
                }

                titleIcon.setVisibility(VISIBLE);
            }
            // Example with 4 items and position 10: index 10 % 4 = 2 supplies the title. Dot 2
            // becomes enabled at 25×25 with top margin 0, and dots 0, 1 and 3 go back to disabled
            // at 20×20 with top margin 2. This also resets the dot the rotation task enlarged
            // earlier.
            titleView.setText(topsList.get(position % topsList.size()).getTitle());
            for (int i = 0; i < topsList.size(); i++) {
                //第i个点为选中状态
                if (i == position % topsList.size()) {
                    //设置某一页对应的指示器为选中状态
                    pointGroup.getChildAt(i).setEnabled(true);
                    pointLayoutParams = new LinearLayout.LayoutParams(25, 25); //当前选中显示大点
                    pointLayoutParams.setMargins(20, 0, 0, 0);
                    pointGroup.getChildAt(i).setLayoutParams(pointLayoutParams);
                } else {
                    //非选中状态的指示器
                    pointGroup.getChildAt(i).setEnabled(false);
                    pointLayoutParams = new LinearLayout.LayoutParams(20, 20); //未选中时显示小点
                    pointLayoutParams.setMargins(20, 2, 0, 0);
                    pointGroup.getChildAt(i).setLayoutParams(pointLayoutParams);
                }
            }


        }

        /**
         * Required by ViewPager.OnPageChangeListener. Scroll progress is not used, so all
         * indicator updates happen only on selection.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }


}
