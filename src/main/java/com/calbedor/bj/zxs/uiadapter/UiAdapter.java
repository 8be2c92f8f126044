/*
 * Measures the screen once into static fields and keeps a singleton that scales pixels from a
 * 1080-wide, 1920-tall design to the device. getOrCreate or createInstance must run before
 * getInstance. The height ratio removes the status bar height from both the design and the device.
 * That height is read by reflection, with 48 as the fallback.
 */
package com.calbedor.bj.zxs.uiadapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 根据设计图纸所提供的尺寸进行界面适配。
 *     设计尺寸为1920*1080，按照设计尺寸换算为实际像素点布局
 */
public class UiAdapter {

    //横向设计尺寸
    public static final float DESIGN_WIDTH = 1080;
    //纵向设计尺寸
    public static final float DESIGN_HEIGHT = 1920;
    //实际屏幕宽度
    public static float screenWidth;
    //实际屏幕高度（已减去状态栏高度）
    public static float screenHeight;
    //状态栏高度
    public static float statusBarHeight;
    //屏幕单例
    private static UiAdapter instance;

    /**
     * 构造方法用于完成相关尺寸初始化
     * @param context 上下文
     */
    private UiAdapter(Context context) {
        WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The sizes are static and measured only while either one is zero, so later instances
        // reuse the first measurement.
        if (screenWidth == 0 || screenHeight == 0) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            statusBarHeight = getStatusBarHeight(context);
            //横竖屏切换
            if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
                screenWidth = displayMetrics.heightPixels;
                screenHeight = displayMetrics.widthPixels - statusBarHeight;
            } else {
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels - statusBarHeight;
            }
        }
    }

    /**
     * 获取单例对象，未初始化时抛出异常
     * @return  UiAdapter
     */
    public static UiAdapter getInstance() {
        if (instance == null) {
            throw new RuntimeException("UiUtil应该先调用含有构造方法进行初始化");
        }
        return instance;
    }

    /**
     * 供首个上下文调用对象进行创建或共用创建过的对象
     */
    public static UiAdapter getOrCreate(Context context) {
        if (instance == null) {
            instance = new UiAdapter(context);
        }
        return instance;
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight(Context context) {
        // When the reflective lookup fails, getSystemDimen returns the default 48.
        return getSystemDimen(
                context,
                "com.android.internal.R$dimen",
                "system_bar_height",
                48
        );
    }

    /**
     * 获取系统尺寸伸缩比例当前比例关系为：实时尺寸/设计尺寸
     */
    public float getWidthRatio() {
        return screenWidth / DESIGN_WIDTH;
    }

    /**
     * 获取系统尺寸伸缩比例当前比例关系为：实时尺寸/设计尺寸
     */
    public float getHeightRatio() {
        return screenHeight / (DESIGN_HEIGHT - statusBarHeight);
    }

    /**
     * 通过反射读取系统尺寸资源，失败时返回默认值
     */
    private int getSystemDimen(Context context,
                               String className,
                               String idName,
                               int defaultResult) {
        try {
            Class<?> classType = Class.forName(className);
            // An instance is created because Field.get takes an object. The field holds a resource
            // id, which is then read as a pixel size.
            Object object = classType.newInstance();
            int height = Integer.parseInt(classType.getField(idName).get(object).toString());
            return context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultResult;
        }
    }

    /**
     * 用于创建单例对象，调用后会覆盖原有单例对象
     */
    public static UiAdapter createInstance(Context context) {
        // This replaces the singleton, but the static sizes are kept from the earlier measurement.
        instance = new UiAdapter(context);
        return instance;
    }

    /**
     * 根据实时高度获取等比高度
     */
    public int scaleHeight(int pixel) {
        // For example, with screenHeight 1232 and statusBarHeight 48, 100 design pixels become
        // round(100 × 1232 / 1872) = 66.
        return Math.round(pixel * screenHeight / (DESIGN_HEIGHT - statusBarHeight));
    }

    /**
     * 根据实时宽度获取等比宽度
     */
    public int scaleWidth(int pixel) {
        // For example, on a 720-pixel-wide screen, 1080 design pixels become 720 and 540 become
        // 360.
        return Math.round(pixel * screenWidth / DESIGN_WIDTH);
    }

}
