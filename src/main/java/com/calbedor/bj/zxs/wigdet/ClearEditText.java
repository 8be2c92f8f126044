/*
 * Uses the right compound drawable as a clear button. The focus listener and the text watcher show
 * it only while the field has focus and holds text. An ACTION_UP inside the drawable's column
 * empties the field. hasFocus records the last focus change so that text changes know whether the
 * icon may show. The refresh methods reload the drawable and apply the same rule again.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.brivetix.jingwei.R;

/**
 * An EditText with a clear button at its right end: the button shows while the field has focus
 * and holds text, and a tap on it empties the field. The button is the drawableRight set in the
 * layout, or R.drawable.edit_clear.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * Kept separately because the right drawable slot is set to null whenever the icon is hidden.
     */
    private Drawable clearDrawable;
    /**
     * Set only by onFocusChange, and false until the first focus change.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the normal EditText appearance when the view is built from
        // code or XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must run before setClearIconVisible(false), which empties the right slot that the
        // layout's drawable is read from.
        loadClearDrawable();
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private void loadClearDrawable() {
        // Index 2 is the right drawable, in the order left, top, right, bottom.
        Drawable fromLayout = getCompoundDrawables()[2];
        clearDrawable = fromLayout != null ? fromLayout : ContextCompat.getDrawable(getContext(), R.drawable.edit_clear);
        if (clearDrawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so without this the icon would
            // have zero size.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checking the right slot means a tap clears the field only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getTotalPaddingRight();
            // Example: width 600, right padding 20 and total right padding 80 make taps with 520 <
            // x < 580 hit the icon.
            if (event.getX() > right && event.getX() < getWidth() - getPaddingRight()) {
                setText("");
                // Consuming the up event stops the tap from also reaching EditText's own handling.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        // This listener is installed in the constructor, so a later call to
        // setOnFocusChangeListener replaces it and the icon stops following focus.
        setClearIconVisible(hasFocus && length() > 0);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are kept as they are.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    /** Loads the clear button again (after a theme change) and shows it if the field wants it. */
    public void refreshClearIcon() {
        // Unlike loadClearDrawable, this always uses R.drawable.edit_clear and ignores the
        // layout's drawableRight.
        clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.edit_clear);
        if (clearDrawable != null) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(hasFocus && length() > 0);
    }

    public void refreshTheme() {
        refreshClearIcon();
    }

    public void updateClearIcon() {
        refreshClearIcon();
    }

    public void updateImage() {
        refreshClearIcon();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Without focus, text set from code leaves the icon hidden.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
