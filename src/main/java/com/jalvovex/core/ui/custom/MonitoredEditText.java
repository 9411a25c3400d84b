/*
 * Wraps TextInputEditText so a caller can react once the user leaves a field, for example to save
 * its value. The only trigger is a loss of focus, not typing.
 */
package com.jalvovex.core.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * A text field that reports when an edit session ends, that is when it loses focus.
 */
public class MonitoredEditText extends TextInputEditText {

    public interface OnEditSessionCompleteListener {
        void onEditSessionComplete(MonitoredEditText editText);
    }

    /**
     * Holds at most one listener; setting another replaces it, and null turns reporting off.
     */
    private OnEditSessionCompleteListener onEditSessionCompleteListener;

    public MonitoredEditText(Context context) {
        super(context);
    }

    public MonitoredEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitoredEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnEditSessionCompleteListener(OnEditSessionCompleteListener listener) {
        onEditSessionCompleteListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // super runs first, so the field's own focus handling is done before the listener sees it;
        // gaining focus reports nothing.
        if (!focused && onEditSessionCompleteListener != null) {
            onEditSessionCompleteListener.onEditSessionComplete(this);
        }
    }
}
