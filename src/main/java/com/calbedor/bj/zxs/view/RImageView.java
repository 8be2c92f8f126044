/*
 * Draws its drawable as a circle or a rounded rectangle, optionally over a blurred shadow,
 * rebuilding the image on every onDraw without calling ImageView's own drawing. Each draw turns
 * the drawable into a bitmap and stretches it to the padded size minus twice the shadow radius. It
 * then paints the bitmap through a BitmapShader with one Paint, which toCircle or toRoundRect
 * reuses for the shadow. Shape flags, radii and shadow color are read once from XML attributes in
 * the constructor. onDraw sets the size fields the shape methods read, so those methods depend on
 * it running first.
 */
package com.calbedor.bj.zxs.view;

import com.brivetix.jingwei.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;


public class RImageView extends AppCompatImageView {

    private float cornerRadius;//圆角大小
    private float shadowRadius;//阴影大小
    private boolean isCircle;//是否是圆图
    private boolean hasShadow;//是否设置阴影
    private int shadowColor;//阴影颜色

    /**
     * Recreated by initPaint on each draw, so shader, color, shadow and xfermode settings never
     * carry over from one draw to the next.
     */
    private Paint paint;

    /**
     * Content size inside the padding, set in onDraw. The shadow variants draw onto an output
     * bitmap of this size.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Image size after reserving the truncated shadow radius on each side. It is set in onDraw,
     * used by the shape methods, and serves as the fallback size in drawableToBitmap.
     */
    private int bitmapWidth;
    private int bitmapHeight;

    /**
     * 直接使用代码构建对象。
     *
     * @param context
     */
    public RImageView(Context context) {
        this(context, null);
    }

    //绘制圆形图片
    private Bitmap toCircle(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap can't be null");
        }
        //透视上的取图是通过BitmapShader对象完成的。
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        //按bitmapWidth和bitmapHeight画圆图
        Bitmap circle = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        //仅仅画了一块透明的矩形。
        Canvas canvas = new Canvas(circle);
        paint.setShader(bitmapShader);
        //以bitmapShader为画刷，用drawCircle画出圆形图
        canvas.drawCircle(bitmapWidth / 2, bitmapHeight / 2,
                Math.min(bitmapWidth, bitmapHeight) / 2, paint);

        if (hasShadow) {
            paint.setShader(null);
            // 重新设置画笔颜色
            paint.setColor(shadowColor);
            // 设置阴影（实际上是设置模糊）
            paint.setShadowLayer(shadowRadius, 1.0f, 1.0f, shadowColor);

            Bitmap output = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(output);

            canvas2.drawCircle(viewWidth / 2, viewHeight / 2, Math.min(bitmapWidth, bitmapHeight) / 2, paint);

            // 图片绘制在阴影之上
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            // 清除阴影层
            paint.setShadowLayer(0, 0, 0, 0xFFFFFF);

            canvas2.drawBitmap(circle, shadowRadius, shadowRadius, paint);

            return output;
        }
        return circle;
    }

    //绘制圆角矩形图片
    private Bitmap toRoundRect(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap can't be null");
        }
        //透视上的取图是通过BitmapShader对象完成的。
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        //按bitmapWidth和bitmapHeight画圆角矩形图
        Bitmap roundRect = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                Bitmap.Config.ARGB_8888);
        //仅仅画了一块透明的矩形。
        Canvas canvas = new Canvas(roundRect);
        paint.setShader(bitmapShader);
        RectF rectF = new RectF(0, 0, bitmapWidth, bitmapHeight);

        //真正负责圆角矩形的操作是Canvas对象的drawRoundRect。
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        if (hasShadow) {
            paint.setShader(null);
            // 重新设置画笔颜色
            paint.setColor(shadowColor);
            paint.setAlpha(100);//透明色
            // 设置阴影（实际上是设置模糊参数
            paint.setShadowLayer(shadowRadius, 1.0f, 1.0f, shadowColor);
            //生成一个新的位图，带有阴影层
            Bitmap output = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            //包含在output中。
            Canvas canvas2 = new Canvas(output);
            //因为paint的shader为null，所以绘制了圆角矩形阴影图。
            canvas2.drawRoundRect(new RectF(shadowRadius, shadowRadius, viewWidth - shadowRadius, viewHeight
                    - shadowRadius), cornerRadius, cornerRadius, paint);

            // 图片绘制在阴影之上
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            // 清除阴影层
            paint.setShadowLayer(0, 0, 0, 0xFFFFFF);
            paint.setAlpha(0xFF);//不透明
            //把阴影图，以及图片图合成shadowBitamp
            canvas2.drawBitmap(roundRect, shadowRadius, shadowRadius, paint);

            //返回已经合成的shadowBitamp
            return output;
        }
        return roundRect;
    }

    //根据drawable对象获取bitmap，bitmap需要长、宽两个参数
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        //先判断该drawable是否为bitmap的包装类，如果是直接获取bitmap即可
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        //如果不是的话，先新建一个bitmap，长、宽设置为drawable的长、宽
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : bitmapWidth,
                drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : bitmapHeight,
                Bitmap.Config.ARGB_8888);
        //将新的bitmap放入canvas，获取bitmap的长、宽
        Canvas canvas = new Canvas(bitmap);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        //设置drawable的绘制范围为整个画布
        drawable.setBounds(0, 0, width, height);
        //直接将drawable绘制到bitmap对象的画布上
        drawable.draw(canvas);
        return bitmap;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);//图片原有的尺寸与外部指定的尺寸有差异。显然存在着缩放操作，将会导致出现锯齿。
    }

    /**
     * Stretches to exactly newWidth by newHeight, scaling each axis on its own with filtering, so
     * the aspect ratio is not kept. Example: 400 by 200 scaled to 180 by 180 uses factors 0.45 and
     * 0.9.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHieght = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / bitmapWidth;
        float scaleHieght = ((float) newHeight) / bitmapHieght;
        matrix.postScale(scaleWidth, scaleHieght);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHieght, matrix, true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Canvas size minus padding is the drawing area; the finished bitmap is drawn at the
        // padding offset.
        viewWidth = canvas.getWidth() - getPaddingLeft() - getPaddingRight();
        viewHeight = canvas.getHeight() - getPaddingTop() - getPaddingBottom();

        // Without a shadow no border is reserved and the image fills the whole padded area. This
        // overwrites the value read from the attributes.
        if (!hasShadow) {
            shadowRadius = 0f;
        }

        // The cast applies before doubling, so a radius of 5.5 reserves 10 px in total. Both sizes
        // must stay positive, because Bitmap.createBitmap rejects zero or negative sizes.
        bitmapWidth = viewWidth - (int) shadowRadius* 2;
        bitmapHeight = viewHeight - (int) shadowRadius * 2;
        Bitmap bitmap = drawableToBitmap(getDrawable());
        if (bitmap != null) {
            //将bitmap按给定的长、宽重新生成缩放后的bitmap对象(不可变的)。
            Bitmap newBM = scaleBitmap(bitmap, bitmapWidth, bitmapHeight);
            //实例化画笔
            initPaint();
            // The shaped bitmap is drawn with a null paint, since all clipping and shadowing
            // already happened inside it.
            if (isCircle) {//圆图
                canvas.drawBitmap(toCircle(newBM), getPaddingLeft(), getPaddingTop(),
                        null);
            } else {//圆角图
                canvas.drawBitmap(toRoundRect(newBM), getPaddingLeft(), getPaddingTop(),
                        null);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes are taken from the specs whatever their mode, so wrap_content fills the size
        // offered by the parent and the drawable's own size plays no part.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The redraw rebuilds the shape bitmaps at the new size.
        postInvalidate();
    }

    public RImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.setScaleType(ScaleType.FIT_XY);
        // Indices 0 to 4 read isCircle, cornerRadius, hasShadow, shadowRadius and shadowColor, so
        // they must follow the attribute order in R.styleable.RImageView.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RImageView, defStyleAttr, 0);

        // Attributes missing from XML fall back to no rounding, no circle, no shadow and the
        // shadow color 0xffe4e4e4.
        if (typedArray != null) {
            cornerRadius = typedArray.getDimension(1, 0f);
            shadowRadius = typedArray.getDimension(3, 0f);

            isCircle = typedArray.getBoolean(0,
                    false);
            hasShadow = typedArray.getBoolean(2,
                    false);
            shadowColor = typedArray.getInteger(4,
                    0xffe4e4e4);

            // recycle returns the TypedArray for reuse, so it must not be read afterwards.
            typedArray.recycle();
        } else {
            cornerRadius = 0f;
            shadowRadius = 0f;

            isCircle = false;
            hasShadow = false;
            shadowColor = 0xffe4e4e4;
        }


    }
}
