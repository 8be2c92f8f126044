/*
 * A WebView whose text-selection menu carries up to two app-defined entries and which reports
 * whether it is scrolled to the top, bottom or middle. Both startActionMode overloads wrap the
 * system callback with buildCustomCallback. On API 23 and up, the wrapper appends the custom
 * entries, hides some system ones, and on a custom click runs JavaScript that reads the selection.
 * The page then calls back into JsCallback, which forwards the text and entry title to
 * actionSelectListener. Non-custom clicks reach the same listener with an empty description before
 * being passed to the system callback.
 */
package com.calbedor.bj.zxs.view;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.calbedor.bj.zxs.wigdet.NewNestedScrollView;

import java.util.ArrayList;
import java.util.List;

public class CustomWebView extends WebView {


    /**
     * getSelectedData's script calls callback on this exact name, so the registration and the
     * script must use the same string.
     */
    private static final String JS_INTERFACE_NAME = "CustomMenuJSInterface";//js调用的配置，不能与js里面的名字冲突
    private OnActionSelectListener actionSelectListener; //webview选中文字点击事件监听
    private OnWebScrollListener scrollListener; //滑动监听
    /**
     * Filled only by setCustomMenuItems. Its titles are both the menu labels and the key used to
     * recognise a click on a custom entry.
     */
    private List<String> customMenuItems = new ArrayList<>(); //添加自定义选中的文字项
    public final String tag = "customwebview";
    /**
     * Set when custom entries are added and cleared by finishActionMode, so a mode is finished at
     * most once through it.
     */
    private ActionMode currentActionMode;


    public CustomWebView(@NonNull Context context) {
        super(context);
        addJsInterface();
    }

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addJsInterface();
    }

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addJsInterface();
    }

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        addJsInterface();
    }


    /**
     * Puts the custom entries in the same group as the item titled "复制". If several match, the
     * last wins; if none does, group 0 is used.
     */
    private ActionMode addCustomMenu(ActionMode mode) {
        //在ActionMode的菜单中加入自定义的选项
        if (mode != null && customMenuItems != null) {
            Menu menu = mode.getMenu();
            int groupId = 0;
            //取“复制”所在的组，自定义项加入同一组
            for (int i = 0; i < menu.size(); i++) {
                MenuItem menuItem = menu.getItem(i);
                CharSequence tittle = menuItem.getTitle();

                if ("复制".equals(tittle)) {
                    groupId = menuItem.getGroupId();
                }
            }
            int size = customMenuItems.size();
            Log.d(tag, "size is " + size);
            //添加需要的几个按钮
            for (int i = 0; i < size; i++) {
                Intent intent = new Intent();
                // Each custom entry gets item id 0 and an intent whose component names this app's
                // package with an empty class name. onPrepareActionMode uses this package check to
                // tell these entries from other id-0 items.
                intent.setComponent(new ComponentName(getContext().getPackageName(), ""));
                menu.add(groupId, 0, 0, customMenuItems.get(i)).setIntent(intent);
            }

            currentActionMode = mode;
        }
        return mode;
    }

    /**
     * Below API 23 the system callback is returned unchanged, so no custom entries appear there.
     */
    private ActionMode.Callback buildCustomCallback(final ActionMode.Callback callback) {

        //定制自己的菜单显示，实现点击回调
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new ActionMode.Callback2() {
                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    //actionmode 菜单项被点击时调用
                    Log.d(tag, "buildCustomCallback onActionItemClicked: start ...........");
                    if (item != null && !TextUtils.isEmpty(item.getTitle())) {
                        String title = item.getTitle().toString();
                        // A custom entry triggers the script and returns true without calling the
                        // wrapped callback. A null or empty title skips the listener and goes
                        // straight to the wrapped callback.
                        if (customMenuItems != null && customMenuItems.contains(title)) {
                            try {
                                getSelectedData(title);
                                // The action mode is finished 200 ms later rather than at once,
                                // after the selection script has been issued.
                                postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //延时关闭
                                        finishActionMode();
                                    }
                                }, 200);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        } else {
                            // The title is passed with an empty description; the selected text is
                            // not read for system entries.
                            if (actionSelectListener != null) {
                                Log.i(tag, "onActionItemClicked=mActionSelectListener.onClick");
                                actionSelectListener.onActionSelected(title, "");
                            }
                        }
                        Log.i(tag, "callback.onActionItemClicked(mode, item)");
                        return callback.onActionItemClicked(mode, item);
                    } else {
                        return callback.onActionItemClicked(mode, item);
                    }
                }

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    Log.d(tag, "buildCustomCallback onCreateActionMode: start ...........");
                    return callback.onCreateActionMode(mode, menu);
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    Log.d(tag, "buildCustomCallback onDestroyActionMode: start ...........");
                    // Exceptions from invalidate are swallowed so the wrapped onDestroyActionMode
                    // still runs.
                    try {
                        if (mode != null) {
                            mode.invalidate();
                        }
                    } catch (Exception e) {

                    }
                    callback.onDestroyActionMode(mode);
                }

                @Override
                public boolean onPrepareActionMode(final ActionMode mode, Menu menu) {
                    Log.d(tag, "buildCustomCallback onPrepareActionMode: start ...........");

                    // The system items are filled first so the custom entries are appended after
                    // them and the visibility loop below sees the full menu.
                    callback.onPrepareActionMode(mode, menu); //先添加上系统默认的菜单
                    addCustomMenu(mode);  //添加自定义的ActionMenu
                    Log.d(tag, "addCustomMenu after : menu size is:" + menu.size());

                    // The rules are checked in order. "翻译" and "分享" are hidden. An id-0 item stays
                    // visible only if its intent component's package is this app's. Everything
                    // else is shown. For example, a system item with id 0 and no intent gets a
                    // null component and is hidden.
                    for (int i = 0; i < menu.size(); i++) {
                        MenuItem menuItem = menu.getItem(i);
                        if (menuItem.getTitle().toString().equals("翻译")
                                || menuItem.getTitle().toString().equals("分享")) {
                            Log.d(tag, "menuItem.setVisible(false) addCustomMenu after : menuItem getItem(" + i + ")" + menu.getItem(i));
                            Log.d(tag, "menuItem.setVisible(false) addCustomMenu after : menuItem getItem(" + i + ")" + " itemId is" + menu.getItem(i).getItemId());
                            menuItem.setVisible(false);
                        } else if (menuItem.getItemId() == 0) {
                            //如果是添加上的menu
                            Intent mIntent = menuItem.getIntent();
                            ComponentName component = (mIntent == null) ? null : mIntent.getComponent();

                            if (component != null && getContext().getPackageName().equals(component.getPackageName())) {
                                Log.d(tag, "menuItem.getItemId() == 0 menuItem.setVisible(true)" + " addCustomMenu after : menuItem getItem(" + i + ")" + menu.getItem(i));
                                Log.d(tag, "menuItem.getItemId() == 0 menuItem.setVisible(true)" + " addCustomMenu after : menuItem getItem(" + i + ")" + " itemId is" + menu.getItem(i).getItemId());
                                //自定义的菜单
                                menuItem.setVisible(true);
                            } else {
                                Log.d(tag, "menuItem.getItemId() == 0 menuItem.setVisible(false)" + " addCustomMenu after : menuItem getItem(" + i + ")" + menu.getItem(i));
                                Log.d(tag, "menuItem.getItemId() == 0 menuItem.setVisible(false)" + " addCustomMenu after : menuItem getItem(" + i + ")" + " itemId is" + menu.getItem(i).getItemId());
                                menuItem.setVisible(false);
                            }
                        } else {
                            Log.d(tag, "else menuItem.setVisible(true)" + " addCustomMenu after : menuItem getItem(" + i + ")" + menu.getItem(i));
                            Log.d(tag, "else menuItem.setVisible(true)" + " addCustomMenu after : menuItem getItem(" + i + ")" + " itemId is" + menu.getItem(i).getItemId());
                            menuItem.setVisible(true);
                        }
                    }

                    Log.i("test", "parent name=" + getParent().getParent().getParent().getClass().getName());
                    // After 100 ms, the container is scrolled by one pixel. The great-grandparent
                    // is tried first, then the grandparent, and each check compares exact class
                    // names, so a subclass of either container matches neither branch.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //让外层滚动容器滚动1像素
                            if (getParent().getParent().getParent().getClass().getName().equals("com.calbedor.bj.zxs.wigdet.NewNestedScrollView")) {
                                NewNestedScrollView parent = (NewNestedScrollView) getParent().getParent().getParent();
                                parent.scrollBy(0, 1);
                            } else if (getParent().getParent().getClass().getName().equals("androidx.core.widget.NestedScrollView")) {
                                NestedScrollView parent = (NestedScrollView) getParent().getParent();
                                parent.scrollBy(0, 1);
                            }
                        }
                    }, 100);

                    // Returns true whatever the wrapped onPrepareActionMode returned, so the menu
                    // is always shown.
                    return true; //返回true显示菜单
                }

                @Override
                public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
                    // Content-rect placement is delegated only when the wrapped callback is itself
                    // a Callback2; otherwise the default implementation is used.
                    if (callback instanceof ActionMode.Callback2) {
                        ((ActionMode.Callback2) callback).onGetContentRect(mode, view, outRect);
                    } else {
                        super.onGetContentRect(mode, view, outRect);
                    }

                }
            };
        }
        return callback;
    }


    /***
     * Webview js
     */
    @SuppressLint("JavascriptInterface")
    private void addJsInterface() {
        // Called from every constructor, so the interface is registered before any page loads.
        addJavascriptInterface(new JsCallback(getContext()), JS_INTERFACE_NAME);//自定义webview点击后调用方法类
    }

    private void getSelectedData(String title) {

        Log.i(tag, "getSelectedData==" + title);
        // Tries window.getSelection, then document.getSelection, then document.selection, and
        // passes the text and the entry title back through the registered interface. The title is
        // echoed so the listener knows which entry was tapped.
        String JsCode = "javascript:" +
                "(function getSelectedText() {" +
                "var txt;" +
                "var title = \"" + title + "\";" +
                "if (window.getSelection) {" +
                "txt = window.getSelection().toString();" +
                "} else if (window.document.getSelection) {" +
                "txt = window.document.getSelection().toString();" +
                "} else if (window.document.selection) {" +
                "txt = window.document.selection.createRange().text;" +
                "}" +
                JS_INTERFACE_NAME + ".callback(txt,title);" +
                "})()";

        // From API 19 the script is run with evaluateJavascript with no result callback. Earlier
        // versions load it as a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //4.4版本以后
            evaluateJavascript(JsCode, null);
        } else {
            loadUrl(JsCode);
        }
    }

    private class JsCallback {
        Context context;

        JsCallback(Context mContext) {
            this.context = mContext;
        }

        @JavascriptInterface
        public void callback(String selected, String title) {
            Log.i(tag, "callback----------------" + selected + "," + title);
            if (actionSelectListener != null) { //这里方法在线程中
                actionSelectListener.onActionSelected(title, selected);
            }
        }
    }

    /**
     * 关闭当前开启的ActionMode
     */
    private void finishActionMode() {
        if (currentActionMode != null) {
            currentActionMode.finish();
            currentActionMode = null;
        }
    }


    /**
     * 设置自定义选项前两个
     *
     * @param first  第一个选项
     * @param second 第二个选项
     */
    public void setCustomMenuItems(String first, String second) {
        // The list is replaced, not extended. Null or empty arguments are skipped, so it holds
        // zero to two titles, and the same title passed twice is added twice.
        customMenuItems.clear();
        if (!TextUtils.isEmpty(first)) {
            customMenuItems.add(first);
        }
        if (!TextUtils.isEmpty(second)) {
            customMenuItems.add(second);
        }
    }

    /**
     * 滑动到底部，或者上方的监听
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // getContentHeight is in CSS pixels, so it is multiplied by the scale to get view pixels.
        // Example: content 1000 at scale 2 is 2000, and height 800 with scrollY 1200 gives a
        // difference of 0, so this counts as the bottom. The bottom test runs first, so a page
        // that exactly fits at scrollY 0 reports bottom, not top.
        if (Math.abs((getContentHeight() * getScale()) - (getHeight() + getScrollY())) < 1) { //适配webview缩放
            //处于底端
            Log.e("测试", "处于底端");
            if (scrollListener != null) {
                scrollListener.onScrollBottom(l, t, oldl, oldt);
            }
        } else if (getScrollY() == 0) {
            //处于顶端
            Log.e("测试", "处于顶端");
            if (scrollListener != null) {
                scrollListener.onScrollTop(l, t, oldl, oldt);
            }
        } else {
            //处于中间
            if (scrollListener != null) {
                scrollListener.onScrollMiddle(l, t, oldl, oldt);
            }
        }
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops notifications.
     */
    public void setActionSelectListener(OnActionSelectListener actionSelectListener) {
        this.actionSelectListener = actionSelectListener;
    }

    public void setOnScrollChangeListener(OnWebScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * desc is the selected text for custom entries and "" for any other entry.
     */
    public interface OnActionSelectListener {
        void onActionSelected(String title, String desc);
    }

    public interface OnWebScrollListener {
        void onScrollTop(int l, int t, int oldl, int oldt);//处于顶部

        void onScrollBottom(int l, int t, int oldl, int oldt);//处于底部

        void onScrollMiddle(int l, int t, int oldl, int oldt);//处于中间滚动
    }

    /**
     * 选中文字开启ActionMode时，使用自定义的Callback
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Both overloads wrap the callback the same way, so the floating and primary action modes
        // get the same menu handling.
        return super.startActionMode(buildCustomCallback(callback));
    }
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return super.startActionMode(buildCustomCallback(callback),type);
    }
}
