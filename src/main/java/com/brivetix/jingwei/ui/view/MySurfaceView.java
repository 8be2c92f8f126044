/*
 * Draws a prize wheel of seven sectors in alternating colours, each with a name and an icon, on a
 * transparent surface from a background thread at up to ten frames a second. surfaceCreated builds
 * the paints and icon bitmaps and starts the thread, and surfaceDestroyed clears the running flag
 * so the loop ends after its current frame. Each frame adds speed to startAngle, and while
 * spinning is true speed drops by one per frame until it reaches zero. spinTo sets the speed but
 * clears spinning, so startSpinning must follow it for the wheel to slow down and stop.
 */
package com.brivetix.jingwei.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brivetix.jingwei.R;

public class MySurfaceView extends SurfaceView  implements SurfaceHolder.Callback, Runnable {

    /**
     * SurfaceView的Holder
     */
    private SurfaceHolder holder;
    /**
     * 用于绘制的Canvas
     */
    private Canvas canvas;
    /**
     * 与SurfaceView相关联的线程
     */
    private Thread drawThread;
    /**
     * 线程消亡的标识位
     */
    private boolean running;
    /**
     * 用于绘制转盘奖项区域
     */
    private Paint arcPaint;
    /**
     * 用于绘制转盘奖项名称
     */
    private Paint textPaint;
    /**
     * 转盘的中心位置
     */
    private int centerX;
    /**
     * 转盘的直径
     */
    private int wheelDiameter;
    /**
     * 转盘的全画布padding
     */
    private int padding;
    /**
     * 转盘的中奖项奖品名称
     */
    private final String[] awardNames = getResources().getStringArray(R.array.AwardsName);
    /**
     * 转盘的中奖项奖品图片
     */
    private final int[] awardIcons = new int[]{
            R.drawable.danfan, R.drawable.ipad, R.drawable.f040,
            R.drawable.iphone, R.drawable.meizi, R.drawable.f040,
            R.drawable.f040, R.drawable.f040, R.drawable.f040,
    };
    /**
     * 转盘的中奖项Bitmap数组
     */
    private Bitmap[] sectorBitmaps;
    /**
     * 转盘的全部奖项种类数
     */
    private final int sectorCount = 7;
    /**
     * 转盘的背景图
     */
    private Bitmap background = BitmapFactory.decodeResource(getResources(), R.drawable.zhuanpan);
    /**
     * 转盘圆弧绘制的范围
     */
    private RectF wheelRect = new RectF();
    /**
     * 当前的起始位置（角度）
     */
    private volatile float startAngle = 0.0f;
    /**
     * 转盘的奖项颜色值
     */
    private final int colorA = 0xffffc300, colorB = 0xfff17e01;
    /**
     * 转速
     */
    public double speed;
    /**
     * 是否正在旋转
     */
    public boolean spinning;


    public MySurfaceView(Context context) {
        this(context, null);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();

        // Places the surface above the window; together with the transparent format, this lets
        // views underneath show through wherever the wheel does not paint.
        setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSPARENT);

        holder.addCallback(this);

        setFocusable(true);
        setFocusableInTouchMode(true);
        setKeepScreenOn(true);

    }

    /**
     * view大小决定,view大小固定
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is forced square on its smaller measured side, the left padding alone sets the
        // margin on every side, and centerX is used as both the x and the y of the centre.
        // Example: 600 by 800 with padding 20 gives a 600 square, a diameter of 560 and a centre
        // of 300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int min = Math.min(getMeasuredWidth(), getMeasuredHeight());
        padding = getPaddingLeft();
        wheelDiameter = min - padding * 2;
        centerX =  min / 2;
        setMeasuredDimension(min, min);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 对各个视图组件，画笔的初始化
        initResources();
        // Resources are rebuilt and a new thread is started each time the surface is created,
        // because surfaceDestroyed ends the previous loop.
        running = true;
        drawThread = new Thread(this);
        drawThread.start();
    }

    /**
     * 初始化各项资源
     */
    private void initResources() {
        // 分别初始化两个画笔
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        textPaint = new Paint();
        textPaint.setColor(0xffffffff);
        // 将15sp转换为px
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                15, getResources().getDisplayMetrics()));
        // 圆弧绘制的范围
        wheelRect = new RectF(padding, padding,
                wheelDiameter + padding, wheelDiameter + padding);
        // 初始化所有扇形的图片
        sectorBitmaps = new Bitmap[sectorCount];
        // Only the first sectorCount entries of awardIcons are decoded.
        for (int i = 0; i < sectorCount; i++) {
            // 初始化所有扇形的图片
            sectorBitmaps[i] = BitmapFactory.decodeResource(getResources(), awardIcons[i]);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
    }

    @Override
    public void run() {
        while (running) {
            long startTime = System.currentTimeMillis();
            // 绘制一帧
            drawFrame();
            long endTime = System.currentTimeMillis();
            // Sleeps for the rest of a 100 ms budget; a frame that runs longer starts the next one
            // at once.
            if (endTime - startTime < 100) {
                try {
                    Thread.sleep(100 - (endTime - startTime));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * lockCanvas can return null when the surface is not ready, and then the frame is skipped.
     */
    private void drawFrame() {
        try {
            canvas = holder.lockCanvas();
            if (canvas != null) {
                // 清空背景
                canvas.drawColor(Color.TRANSPARENT);
                // 绘制背景
                canvas.drawBitmap(background, null, new Rect(padding / 2, padding / 2,
                        getMeasuredWidth() - padding / 2, getMeasuredWidth() - padding / 2), null);
                // 从当前起始角度开始绘制
                float tmpAngle = startAngle;
                // Integer division makes each sector 51 degrees.
                float sweepAngle = 360 / sectorCount;
                for (int i = 0; i < sectorCount; i++) {
                    // 绘制颜色更替的圆弧
                    arcPaint.setColor(i%2 == 0 ? colorA : colorB);
                    canvas.drawArc(wheelRect, tmpAngle, sweepAngle, true, arcPaint);
                    // 绘制文字
                    Path path = new Path();
                    path.addArc(wheelRect, tmpAngle, sweepAngle);
                    // 使文字绘制在path路径偏上的位置
                    int vOffset = wheelDiameter / 8;
                    // 使文字在该段圆弧上水平居中
                    int hOffset = (int) (Math.PI * wheelDiameter / sectorCount / 2 - textPaint.measureText(awardNames[i]) / 2);
                    // hOffset is half the sector's arc length (pi times the diameter over seven,
                    // halved) minus half the text width, which centres the name along the arc;
                    // vOffset shifts it an eighth of the diameter off the arc.
                    canvas.drawTextOnPath(awardNames[i], path, hOffset, vOffset, textPaint);
                    // 绘制图标
                    // 先定义图标的大小(定义为直径1/8吧)
                    int iconSize = wheelDiameter / 8;
                    // 计算图标的中心
                    float angle = tmpAngle + sweepAngle / 2;
                    // Each icon sits on the sector's middle angle at half the radius from the
                    // centre and is an eighth of the diameter wide. Example: diameter 560 and
                    // start 0 give an angle of 25.5 degrees, a distance of 140 and a 70 px icon
                    // centred at (426, 360).
                    float ic_x = (float) (angle * Math.PI / 180);
                    int imgLeft = (int) (centerX + wheelDiameter/2/2 * Math.cos(ic_x));
                    int imgTop = (int) (centerX + wheelDiameter/2/2* Math.sin(ic_x));
                    Rect imgRect = new Rect(imgLeft - iconSize/2, imgTop - iconSize/2, imgLeft + iconSize/2, imgTop + iconSize/2);
                    // 绘制
                    canvas.drawBitmap(sectorBitmaps[i], null, imgRect, null);
                    // 将当前绘制的起始位置顺时针偏移一次
                    tmpAngle += sweepAngle;
                }

                Bitmap refresh_bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_refresh);
                Rect refresh_Rect = new Rect(centerX - refresh_bitmap.getWidth()/2, centerX - refresh_bitmap.getWidth()/2, centerX + refresh_bitmap.getWidth()/2, centerX + refresh_bitmap.getWidth()/2);
                canvas.drawBitmap(refresh_bitmap,null,refresh_Rect,null);

                // 更新当前起始位置
                startAngle += speed;
                // Speed is added before it is reduced, so each frame moves by the speed it started
                // with.
                if(spinning){
                    speed -= 1;
                }
                // Reaching zero also turns spinning off, which is what isMoving and isSpinning
                // then report.
                if(speed <= 0.0D){
                    speed = 0.0D;
                    spinning = false;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * 停止旋转（最后阶段）
     */
    public void stopSpinning(){
        speed = 0.0D;
        spinning = false;
    }

    /**
     * 使转盘旋转到指定的位置（指针所在的位置）
     * @param index 指针所在的位置（将要指到的位置）
     */
    public void spinTo(final int index){
        // Starting at speed v and dropping by one per frame covers about v(v+1)/2 degrees. v1 and
        // v2 invert that formula for two distances, and their average makes the wheel stop between
        // them. Example: index 0 gives from 219 and to 939 (the added term is always 720), v1
        // about 42.8, v2 about 48.7 from 1209 degrees, and a speed of about 45.8.
        int  from = 270 - (index + 1) * (360 / sectorCount);
        int  to = from + sectorCount * 360 / sectorCount * 2;
        double v1 = (-1D + Math.sqrt(1D + 8D * to)) / 2D;
        double v2 = (-1D + Math.sqrt(1D + 8D * (360 / sectorCount + from + to))) / 2D;
        speed = ((float) v2 + (float) v1) / 2f;
        // With spinning cleared, the speed stays constant until startSpinning turns on the
        // per-frame decrease.
        spinning = false;
    }

    /**
     * 设置开始旋转的参数
     */
    public void startSpinning(){
        spinning = true;
        // Resetting startAngle to 0 makes the spin begin from the angle that spinTo measured its
        // distances against.
        startAngle = 0.0f;
    }

    /**
     * 是否转动
     */
    public boolean isMoving() {
        // Reports any nonzero speed; isSpinning reports only whether the slowdown is on.
        return speed != 0.0D;
    }
    public boolean isSpinning() {
        return spinning;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returns false without calling super, so this view never handles key events.
        return false;
    }
}
