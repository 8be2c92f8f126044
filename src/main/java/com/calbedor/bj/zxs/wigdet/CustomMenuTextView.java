/*
 * A selectable text view that replaces the text-selection action menu with its own menu. When the
 * menu is created, it inflates one of two menu resources, depending on whether the custom item
 * list contains "卡片分享". When the menu is prepared, it hides some entries and stores the action
 * mode. When an item is clicked, custom titles go to the ActionSelectListener with the selected
 * substring, and "全选" and "复制" are handled in place. The custom item list is filled by
 * setCustomMenuItems; the stored mode is cleared in onDestroyActionMode or by dismissActionMode.
 * Every constructor runs initPaintAndSelection, then setupClickListener, which forwards plain taps
 * to the ClickListener.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.text.Selection;
import android.text.Spannable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.ClipboardUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomMenuTextView extends AppCompatTextView {
    final String tag = "CustomMenuTextView";

    /**
     * Titles of the custom entries, filled only by setCustomMenuItems. The list decides which menu
     * resource is inflated and which clicked titles reach actionSelectListener.
     */
    private List<String> customMenuItems = new ArrayList<>();
    private TextPaint paint;
    private int lineWidth;
    private int baseline = 0;
    /**
     * The live selection mode, captured in onPrepareActionMode so dismissActionMode and the
     * delayed dismiss after a custom click can finish it; null while no menu is open.
     */
    private ActionMode actionMode;
    ActionSelectListener actionSelectListener;
    /**
     * Kept from the constructor and handed to ClipboardUtils by the copy action.
     */
    Context context;
    ClickListener clickListener;


    private void drawJustifiedText(Canvas canvas, String line, float lineWidth) {
        float x = 0;

        // An indented line is drawn with a two-space prefix, then continues from its third
        // character.
        if (startsWithIndent(line)) {
            canvas.drawText("  ", x, baseline, paint);
            x += StaticLayout.getDesiredWidth("  ", paint);
            line = line.substring(2);
        }

        float spaceCount = line.length() - 1;
        float spaceWidth = (this.lineWidth - lineWidth) / spaceCount;
        for (int i = 0; i < line.length(); i++) {
            String ch = String.valueOf(line.charAt(i));
            float chWidth = StaticLayout.getDesiredWidth(ch, paint);
            canvas.drawText(ch, x, baseline, paint);
            x += chWidth + spaceWidth;
        }
    }

    private void initPaintAndSelection() {
        // The paint comes from getPaint and starts with the current text color and drawable state;
        // setPaintColor and setNewColorAndRedraw later change its color.
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        //设置文本可选择
        setTextIsSelectable(true);

        //自定义选择动作菜单
        setCustomSelectionActionModeCallback(new ActionMode.Callback2() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                Log.i(tag, "onCreateActionMode=");
                MenuInflater inflater = mode.getMenuInflater();
                // Returning true below lets the action mode start with whichever menu was inflated
                // here.
                if (customMenuItems != null && customMenuItems.contains("卡片分享")) {
                    //获取菜单
                    inflater.inflate(R.menu.selection_action_menu, menu);
                } else {
                    //获取菜单
                    inflater.inflate(R.menu.selection_action_menu_simple, menu);
                }
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Stored on every prepare, so the field always points at the mode currently
                // showing.
                actionMode = mode;
                // Each item is handled one way: titles "翻译" and "分享" are hidden. An item with id 0
                // is shown if its intent names a component in this app's package, is left
                // unchanged if titled "快速搜索", and is hidden otherwise. Every other item is shown.
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem menuItem = menu.getItem(i);
                    if (menuItem.getTitle().toString().equals("翻译") || menuItem.getTitle().toString().equals("分享")) {
                        Log.d("CustomMenuTextView", "menuItem.setVisible(false) addCustomMenu after : menuItem getItem(" + i + ")" + menu.getItem(i));
                        Log.d("CustomMenuTextView", "menuItem.setVisible(false) addCustomMenu after : menuItem getItem(" + i + ") itemId is" + menu.getItem(i).getItemId());
                        menuItem.setVisible(false);
                    } else if (menuItem.getItemId() == 0) {
                        Intent intent = menuItem.getIntent();
                        // An item without an intent, or whose intent has no explicit component,
                        // gets a null componentName and falls to the title check.
                        ComponentName componentName = intent == null ? null : intent.getComponent();
                        if ((componentName != null) && (getContext().getPackageName().equals(componentName.getPackageName()))) {
                            menuItem.setVisible(true);
                        } else if (!menu.getItem(i).getTitle().equals("快速搜索")) {
                            Log.d("CustomMenuTextView", "menuItem.getItemId() == 0 menuItem.setVisible(false) addCustomMenu after : menuItem getItem(" + i + ")" + menu.getItem(i));
                            Log.d("CustomMenuTextView", "menuItem.getItemId() == 0 menuItem.setVisible(false) addCustomMenu after : menuItem getItem(" + i + ") itemId is" + menu.getItem(i).getItemId());
                            menuItem.setVisible(false);
                        }
                    } else {
                        menuItem.setVisible(true);
                    }
                }
                try {
                    // After 100 ms, this scrolls a NestedScrollView exactly five parents up by one
                    // pixel: down if it can scroll down, else up. Otherwise it scrolls a
                    // CoordinatorLayout exactly nine parents up by one pixel upward. Class names
                    // are compared as exact strings, so subclasses do not match. A null link in
                    // the parent chain throws, and the inner catch only logs it.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                            // Nudge the enclosing scroll container by one pixel
                            if (getParent().getParent().getParent().getParent().getParent() != null &&
                                    getParent().getParent().getParent().getParent().getParent().getClass().getName().equals("androidx.core.widget.NestedScrollView")) {
                                if (((NestedScrollView) getParent().getParent().getParent().getParent().getParent()).canScrollVertically(1)) {
                                    ((NestedScrollView) getParent().getParent().getParent().getParent().getParent()).scrollBy(0, 1);
                                } else {
                                    ((NestedScrollView) getParent().getParent().getParent().getParent().getParent()).scrollBy(0, -1);
                                }
                            }
                            else if (getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent() != null &&
                                    getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent().getClass().getName().equals("androidx.coordinatorlayout.widget.CoordinatorLayout")) {
                                ((CoordinatorLayout
                                        )
                                        (getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent())).scrollBy(0, -1);
                            }
                            } catch (Exception ex) {
                                Log.i(tag, "EXCEPTION=" + ex.toString());
                            }
                        }
                    }, 100);
                } catch (Exception e) {
                    Log.i(tag, "EXCEPTION=" + e.toString());
                }
                // Returning true tells the framework the menu was updated.
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                Log.d("CustomMenuTextView", "action click=" + item.getTitle());
                String selectTitle = item.getTitle().toString();
                // A title counts as custom only if setCustomMenuItems added it; "卡片分享" and "站内搜索"
                // both pass the selected substring to the listener.
                if ((customMenuItems != null && customMenuItems.contains(selectTitle))) {
                    if (selectTitle.equals("卡片分享")) {
                        int selectStart = getSelectionStart();
                        int selectEnd = getSelectionEnd();
                        String selectString = getText().subSequence(selectStart, selectEnd).toString();
                        Log.i("test", "selectString==" + selectString);

                        if (actionSelectListener != null) {
                            actionSelectListener.onActionSelected(selectTitle, selectString);
                        }
                    } else if (selectTitle.equals("站内搜索")) {

                        int selectStart = getSelectionStart();
                        int selectEnd = getSelectionEnd();
                        String selectString = getText().subSequence(selectStart, selectEnd).toString();
                        if (actionSelectListener != null) {
                            Log.i("test", "mActionSelectListener.onClick=" + selectTitle + "," + selectString);
                            actionSelectListener.onActionSelected(selectTitle, selectString);
                        }
                    }
                    // Any custom title, handled or not, closes the menu 200 ms after the click.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissActionMode();
                        }
                    }, 200);


                } else if (selectTitle.equals("全选")) {
                    // The cast relies on setTextIsSelectable in initPaintAndSelection, which keeps
                    // the text as a Spannable.
                    Selection.selectAll((Spannable) getText());
                    performLongClick();
                } else if (selectTitle.equals("复制")) {
                    int selectStart = getSelectionStart();
                    int selectEnd = getSelectionEnd();
                    String selectString = getText().subSequence(selectStart, selectEnd).toString();
                    // The selected substring is copied through ClipboardUtils using the context
                    // stored by the constructor.
                    ClipboardUtils.copyToClipboard(context, selectString, "no");
                }
                // Every title, custom or not, returns false here.
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Clearing the field when the mode ends by any route makes a later
                // dismissActionMode do nothing.
                actionMode = null;
            }


        });
    }

    private boolean startsWithIndent(String line) {
        // Requires more than three characters, so the text left after the first two in
        // drawJustifiedText is never empty.
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    private boolean endsWithoutNewline(String line) {
        return line.length() != 0 && line.charAt(line.length() - 1) != '\n';
    }

    /**
     * With no mode open this does nothing; otherwise it finishes the mode and drops the reference
     * at once.
     */
    public void dismissActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    public void setupClickListener() {
        // clickListener is read at tap time, so setCliListener may be called before or after this
        // registration.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("click", "setLis click");
                if (clickListener != null) {
                    clickListener.onTextClicked();
                }
            }
        });
    }

    /**
     * The list is replaced, not extended; null or empty arguments are skipped, and duplicates are
     * kept. For example, ("卡片分享", null) leaves one item and selects the full menu, while (null,
     * "") empties the list and selects the simple menu.
     */
    public void setCustomMenuItems(String firstItem, String secondItem) {
        this.customMenuItems.clear();
        if (!TextUtils.isEmpty(firstItem)) {
            this.customMenuItems.add(firstItem);
        }
        if (!TextUtils.isEmpty(secondItem)) {
            this.customMenuItems.add(secondItem);
        }
    }

    public void setActionSelectListener(ActionSelectListener actionSelectListener) {
        this.actionSelectListener = actionSelectListener;
    }

    public void setCliListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * invalidate must run on the UI thread.
     */
    public void setNewColorAndRedraw(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        // postInvalidate may be called from a background thread.
        postInvalidate();
    }

    public interface ActionSelectListener {
        void onActionSelected(String title, String selectString);
    }

    public interface ClickListener {
        void onTextClicked();
    }

    public CustomMenuTextView(Context context) {
        super(context);
        this.context = context;
        initPaintAndSelection();
        setupClickListener();
        Log.i("CustomMenuTextView", "CustomMenuTextView init");
    }

    public CustomMenuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaintAndSelection();
        setupClickListener();
        Log.i("CustomMenuTextView", "CustomMenuTextView init");
    }

    public CustomMenuTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaintAndSelection();
        setupClickListener();
        Log.i("CustomMenuTextView", "CustomMenuTextView init");
    }

}
