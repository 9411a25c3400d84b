/*
 * Abstract time field built on a LinearLayout, which inflates its own layout with a
 * TextInputLayout label around an EditText. The hint attribute is read during construction, while
 * the two child views are bound only in onFinishInflate, so subclasses can use them from that
 * point on. The default onTouch returns false and leaves the touch unconsumed; the subclass
 * overrides it to open its dialog.
 */
package com.jalvovex.core.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovex.core.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * This class is extended by CustomTimePickerView which is a time picker view.
 * Good to go in form layout.
 */

public abstract class BaseTimePickerView extends LinearLayout implements View.OnTouchListener {
    protected String hint;
    protected EditText tvDisplayText;
    protected TextInputLayout tvHintLabel;

    public BaseTimePickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    private void init(@Nullable AttributeSet attrs, Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.custom_time_selection_view_layout, this);

        // Reads index 0 of the BaseTimePickerView styleable; hint is null when the attribute is
        // absent.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BaseTimePickerView, 0, 0);
        try {
            hint = typedArray.getString(0);
        } finally {
            typedArray.recycle();
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvHintLabel = findViewById(R.id.textViewSelectionViewHint);
        tvDisplayText = findViewById(R.id.textViewSelectionViewTextValue);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
