/*
 * Draws a captcha image and remembers its digits through one shared instance, so the code that
 * getCode returns is the one from the most recent createBitmap call anywhere in the app. Each
 * createBitmap overwrites the stored code, so a form must compare against getCode before another
 * image is drawn. Before the first draw the code is empty.
 */
package com.calbedor.bj.zxs.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Image captcha for the login and register forms: createBitmap draws a new 4-digit code with
 * noise lines, getCode returns the code last drawn (compared exactly with what the user typed).
 */
public class CaptchaUtils {

    private static final int WIDTH = 200;
    private static final int HEIGHT = 70;
    private static final int CODE_LENGTH = 4;
    private static final int LINE_COUNT = 4;
    private static final int FONT_SIZE = 50;

    private static CaptchaUtils instance;

    private final Random random = new Random();
    private String code = "";

    /**
     * Creates the single instance lazily; the method is synchronized, but createBitmap and getCode
     * are not.
     */
    public static synchronized CaptchaUtils getInstance() {
        if (instance == null) {
            instance = new CaptchaUtils();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(random.nextInt(10));
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        // The 200px width is split into CODE_LENGTH + 1 = 5 slots of 40px, so digit i starts at
        // 40i + 20 plus 0 to 9px of jitter; for example, digit 3 lands between x = 140 and 149.
        int step = WIDTH / (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // nextInt(11) / 10 gives 0.0 to 1.0 in tenths, so the skew is -0.5 to 0.5.
            paint.setTextSkewX(random.nextInt(11) / 10f - 0.5f);
            // The baseline is 35 + 16.7 plus -5 to 4, which puts it between about 46.7 and 55.7px
            // in the 70px-high image.
            canvas.drawText(String.valueOf(code.charAt(i)), step * i + step / 2f + random.nextInt(10),
                    HEIGHT / 2f + FONT_SIZE / 3f + random.nextInt(10) - 5, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH),
                    random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel stays below 160, which keeps digits and lines darker than the 238 grey
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
