/*
 * Maps a numeric skin mode to theme attributes for the top bar background, bottom bar,
 * push-storage icon, logo, robot logo, AI icon, search icon and search box background. Each getter
 * switches on themeMode, picks one attribute per mode, and resolves it against the context's
 * current theme. The concrete drawable or resource therefore depends on both the mode and the
 * theme that context carries. Callers set themeMode before calling the getters, and unmatched
 * modes get the default attributes.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppConstant;

public class ThemeSetting {

    /**
     * These are instance fields, but final fields initialized with constants are constant
     * variables, which is what lets them serve as switch case labels.
     */
    public final int MODE_DEFAULT = 0;
    public final int MODE_NATIONAL = 1;
    public final int MODE_SPRING = 2;
    public final int MODE_SIMPLE_RED = 3;
    public final int MODE_MEETING = 4;
    public final int MODE_DARK = 99;

    /**
     * The starting mode is AppConstant.SKINSTYLE. Any value not listed above, including that
     * one, falls to the default branch of every switch.
     */
    public int themeMode = AppConstant.SKINSTYLE;

    /**
     * Every getter resolves attributes against this context's theme, so two contexts with
     * different themes can give different drawables or ids for the same mode.
     */
    Context context;

    public ThemeSetting(Context context) {
        this.context = context;
    }

    /**
     * 返回 顶部 布局的背景 Drawable 已经对白天雨黑夜 做了区分
     **/
    public Drawable getTopBackground() {
        Drawable drawable;
        // Each named mode has its own attribute here; anything unmatched, MODE_DEFAULT or e.g. 5
        // included, resolves default_skin_top_bg.
        switch (themeMode) {
            case MODE_DARK:
                // getDrawable(0) reads index 0 of the single-attribute array and returns null when
                // the theme leaves that attribute undefined; the same applies in
                // getSearchBackground.
                drawable = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.black_top_bg}
                ).getDrawable(0);

                break;
            case MODE_SPRING:
                drawable = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.spring_top_bg}
                ).getDrawable(0);
                break;
            case MODE_SIMPLE_RED:
                drawable = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.news_top_bg_simple_red_new}
                ).getDrawable(0);
                break;
            case MODE_NATIONAL:
                drawable = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.news_top_bg_gq}
                ).getDrawable(0);
                break;
            case MODE_MEETING:
                drawable = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.news_top_bg_meeting}
                ).getDrawable(0);
                break;
            default:
                drawable = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.default_skin_top_bg}
                ).getDrawable(0);
                break;
        }
        return drawable;
    }

    /**
     * 返回 底部 布局的背景颜色 Color
     **/
    public int getBottomBarColor() {
        int colorId;
        // The result is a resource id from getResourceId, not a resolved color value, so callers
        // must still look it up; 0 means the theme leaves the attribute undefined.
        switch (themeMode) {
            // Dark reads robot_logo_dw, the same attribute getRobotLogoResId uses for dark. Spring
            // and meeting share robot_logo_gq, simple red reads robot_logo_simple_red, and
            // national has its own bottom_bg_national.
            case MODE_DARK:
                colorId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.robot_logo_dw}
                ).getResourceId(0, 0);
                break;
            case MODE_SIMPLE_RED:
                colorId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.robot_logo_simple_red}
                ).getResourceId(0, 0);
                break;
            case MODE_NATIONAL:
                colorId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.bottom_bg_national}
                ).getResourceId(0, 0);
                break;
            case MODE_SPRING:
                colorId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.robot_logo_gq}
                ).getResourceId(0, 0);
                break;
            case MODE_MEETING:
                colorId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.robot_logo_gq}
                ).getResourceId(0, 0);
                break;
            // MODE_DEFAULT and the default branch read the same attribute, so both give the same
            // id.
            case MODE_DEFAULT:
                colorId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.main_bottom_bg}
                ).getResourceId(0, 0);
                break;
            default:
                colorId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.main_bottom_bg}
                ).getResourceId(0, 0);
                break;
        }
        return colorId;
    }

    /**
     * 推送存储图标 资源id
     **/
    public int getPushStorageResId() {
        int resId;
        // Spring and meeting share push_storage_gq; national, simple red and dark each have their
        // own attribute, and everything else reads push_storage.
        switch (themeMode) {
            case MODE_DARK:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.push_storage_dw}
                ).getResourceId(0, 0);
                break;
            case MODE_SIMPLE_RED:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.push_storage_simple_red}
                ).getResourceId(0, 0);
                break;
            case MODE_NATIONAL:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.push_storage_national}
                ).getResourceId(0, 0);
                break;
            case MODE_SPRING:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.push_storage_gq}
                ).getResourceId(0, 0);
                break;
            case MODE_MEETING:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.push_storage_gq}
                ).getResourceId(0, 0);
                break;
            default:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.push_storage}
                ).getResourceId(0, 0);
                break;

        }
        return resId;
    }

    /**
     * logo 资源id
     **/
    public int getJwLogoResId() {
        int resId;
        // Spring and meeting share user_logo_gq and dark reads user_logo_dw, while simple red and
        // national read jw_-prefixed attributes; unmatched modes get jw_logo_new.
        switch (themeMode) {
            case MODE_DARK:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.user_logo_dw}
                ).getResourceId(0, 0);
                break;
            case MODE_SIMPLE_RED:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.jw_logo_simple_red}
                ).getResourceId(0, 0);
                break;
            case MODE_SPRING:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.user_logo_gq}
                ).getResourceId(0, 0);
                break;
            case MODE_NATIONAL:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.jw_logo_gq}
                ).getResourceId(0, 0);
                break;
            case MODE_MEETING:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.user_logo_gq}
                ).getResourceId(0, 0);
                break;
            default:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.jw_logo_new}
                ).getResourceId(0, 0);
                break;
        }
        return resId;
    }

    /**
     * 机器人 logo 的资源id
     **/
    public int getRobotLogoResId() {
        int resId;
        // Spring and meeting share robot_logo_gq; dark, national and simple red each have their
        // own attribute, and robot_logo is the fallback.
        switch (themeMode) {
            case MODE_DARK:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.robot_logo_dw}
                ).getResourceId(0, 0);
                break;
            case MODE_NATIONAL:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.robot_logo_national}
                ).getResourceId(0, 0);
                break;
            case MODE_SIMPLE_RED:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.robot_logo_simple_red}
                ).getResourceId(0, 0);
                break;
            case MODE_SPRING:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.robot_logo_gq}
                ).getResourceId(0, 0);
                break;
            case MODE_MEETING:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.robot_logo_gq}
                ).getResourceId(0, 0);
                break;
            default:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.robot_logo}
                ).getResourceId(0, 0);
                break;
        }
        return resId;
    }

    /**
     * 小机器人icon 的资源id
     **/
    public int getAiIconResId() {
        int resId;
        // National, meeting and spring all read ai_icon_holiday; dark reads ai_icon_dark2 while
        // simple red reads ai_icon_dark. For example, themeMode 3 resolves ai_icon_dark and
        // themeMode 0 falls to ai_icon.
        switch (themeMode) {
            case MODE_NATIONAL:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.ai_icon_holiday}
                ).getResourceId(0, 0);
                break;
            case MODE_MEETING:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.ai_icon_holiday}
                ).getResourceId(0, 0);
                break;
            case MODE_DARK:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.ai_icon_dark2}
                ).getResourceId(0, 0);
                break;
            case MODE_SIMPLE_RED:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.ai_icon_dark}
                ).getResourceId(0, 0);
                break;
            case MODE_SPRING:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.ai_icon_holiday}
                ).getResourceId(0, 0);
                break;
            default:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.ai_icon}
                ).getResourceId(0, 0);
                break;
        }
        return resId;
    }

    /**
     * 搜索图标的 资源id
     **/
    public int getSearchIconResId(){
        int resId;
        // Dark, national, spring and meeting each read a search_icon_ attribute of their own;
        // simple red and the fallback read top_search_attr variants.
        switch (themeMode) {
            case MODE_DARK:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.search_icon_dw}
                ).getResourceId(0, 0);
                break;
            case MODE_NATIONAL:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.search_icon_gq}
                ).getResourceId(0, 0);
                break;
            case MODE_SPRING:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.search_icon_spring}
                ).getResourceId(0, 0);
                break;
            case MODE_SIMPLE_RED:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.top_search_attr_simple_red}
                ).getResourceId(0, 0);
                break;
            case MODE_MEETING:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.search_icon_meeting}
                ).getResourceId(0, 0);
                break;
            default:
                resId = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.top_search_attr}
                ).getResourceId(0, 0);
                break;
        }
        return resId;
    }

    /**
     * 搜索框的背景
     **/
    public Drawable getSearchBackground(){
        Drawable drawable;
        // Each named mode has its own search background attribute; unmatched modes, MODE_DEFAULT
        // included, read search_bg_drawable.
        switch (themeMode) {
            case MODE_DARK:
                drawable = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.search_bg_black}
                ).getDrawable(0);
                break;
            case MODE_NATIONAL:
                drawable = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.search_bg_gq}
                ).getDrawable(0);
                break;
            case MODE_SPRING:
                drawable = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.search_bg_drawable_spring}
                ).getDrawable(0);
                break;
            case MODE_SIMPLE_RED:
                drawable = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.search_bg_drawable_simple_red}
                ).getDrawable(0);
                break;
            case MODE_MEETING:
                drawable = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.search_bg_drawable_meeting}
                ).getDrawable(0);
                break;
            default:
                drawable = context.getTheme().obtainStyledAttributes(
                        new int[]{R.attr.search_bg_drawable}
                ).getDrawable(0);
                break;
        }
        return drawable;
    }

}
