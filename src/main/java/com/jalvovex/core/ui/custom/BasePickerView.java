/*
 * Abstract form field that inflates a shared layout holding a hint label, a value text, an error
 * text and a divider, and gives its subclasses error display and hint setting. The hint attribute
 * is read in the constructor, but the child views are bound only in onFinishInflate, so the
 * setters here work only on instances inflated from XML. Subclasses register themselves as click
 * listener and call super.onClick, which does nothing here.
 */
package com.jalvovex.core.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovex.core.R;

public abstract class BasePickerView extends FrameLayout implements View.OnClickListener {

    protected String hint;
    protected TextView tvDisplayText;
    protected TextView tvHintLabel;
    protected TextView tvError;

    protected View viewDivider;

    protected CharSequence errorMsg;

    public BasePickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    private void init(@Nullable AttributeSet attrs, Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.custom_selection_view_layout, this);

        // Index 0 is the first attribute of the BasePickerView styleable; hint stays null when the
        // XML does not set it.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BasePickerView, 0, 0);
        try {
            hint = typedArray.getString(0);
        } finally {
            typedArray.recycle();
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvHintLabel = (TextView) findViewById(R.id.textViewSelectionViewHint);
        tvDisplayText = (TextView) findViewById(R.id.textViewSelectionViewTextValue);
        tvError = (TextView) findViewById(R.id.textViewSelectionViewError);
        viewDivider = findViewById(R.id.viewSelectionViewDivider);
    }

    @Override
    public void onClick(View v) {

    }

    public void setErrorEnabled(boolean enabled) {
        if (enabled) {
            tvError.setVisibility(VISIBLE);
            viewDivider.setBackgroundColor(getContext().getResources().getColor(R.color.fab_color));
            // Asks the parent to treat this view as its focused child, so a scrolling parent can
            // bring the field into view; the view must already have a parent.
            this.getParent().requestChildFocus(this, this);
        } else {
            tvError.setVisibility(GONE);
            viewDivider.setBackgroundColor(getContext().getResources().getColor(R.color.divider_color));
        }
    }

    public void setError(@Nullable final CharSequence error) {
        errorMsg = error;
        tvError.setText(error);
    }

    /**
     * Hides the error, empties its text and resets the value color; the date and group pickers
     * call this after each new value.
     */
    protected void clearError() {
        setErrorEnabled(false);
        setError(null);
        tvDisplayText.setTextColor(getResources().getColor(R.color.colorOnSurface));
    }

    public void setLabelHint(String labelHint) {
        hint = labelHint;
        tvHintLabel.setText(labelHint);
    }
}
