/*
 * Time field that opens a TimePickerDialog when its EditText is tapped, keeps the chosen time as a
 * Joda DateTime and shows it in one of three formatter styles set by an XML attribute. The base
 * constructor inflates the layout and reads the hint, this class's init then reads the display
 * format, and onFinishInflate attaches the touch listener to the bound EditText. A picked time is
 * stored and displayed, then passed to the optional OnTimeSetListener.
 */
package com.jalvovex.core.ui.custom;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovex.core.R;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Utils;

import java.util.Calendar;

import org.joda.time.DateTime;

/**
 * This is a time picker view extending BaseTimePickerView.
 * Good to go in form layout.
 */

public class CustomTimePickerView extends BaseTimePickerView implements TimePickerDialog.OnTimeSetListener, View.OnTouchListener {

    private DateTime date;

    private OnTimeSetListener onTimeSetListener;

    private DisplayTimeFormat displayFormat;

    public CustomTimePickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    public void setOnTimeSetListener(OnTimeSetListener onTimeSetListener) {
        this.onTimeSetListener = onTimeSetListener;
    }

    private void init(@Nullable AttributeSet attrs, Context context) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomTimePickerView, 0, 0);
        try {
            displayFormat = DisplayTimeFormat.fromCode(typedArray.getInteger(0, 0));
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (hint != null) {
            // The label is a TextInputLayout, so the hint is set on it rather than on the
            // EditText.
            tvHintLabel.setHint(hint);
        }
        tvDisplayText.setOnTouchListener(this);
    }

    public DateTime getTime() {
        return date;
    }

    public void setTime(DateTime date) {
        this.date = date;

        if (date != null) {
            switch (displayFormat) {
                case shortTime:
                    tvDisplayText.setText(DateUtils.getShortTimeFormatter(getContext()).print(date));
                    break;
                case mediumTime:
                    tvDisplayText.setText(DateUtils.getMediumTimeFormatter(getContext()).print(date));
                    break;
                case longTime:
                    tvDisplayText.setText(DateUtils.getLongTimeFormatter(getContext()).print(date));
                    break;
            }
        } else {
            tvDisplayText.setText("");
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only hour and minute replace the current moment, so the stored value carries today's
        // date and the present seconds and milliseconds.
        setTime(new DateTime().withHourOfDay(hourOfDay).withMinuteOfHour(minute));

        if (onTimeSetListener != null) {
            // The listener receives the same DateTime that was just stored, after the display has
            // been updated.
            onTimeSetListener.onTimeSet(getTime());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger lift opens the dialog, so one tap shows one dialog instead of one per
        // down or move event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Calendar calendar = Calendar.getInstance();
            // The dialog always starts at the current clock time; the false argument selects the
            // 12-hour layout.
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int min = calendar.get(Calendar.MINUTE);

            TimePickerDialog dialog = new TimePickerDialog(getContext(), Utils.INSTANCE.applyDateStyle(getContext()), this, hour, min, false);

            dialog.show();
        }
        // Returning true consumes every touch event, so the EditText's own touch handling, such as
        // taking focus, does not run.
        return true;
    }

    public interface OnTimeSetListener {
        void onTimeSet(DateTime dateTime);
    }

    private enum DisplayTimeFormat {
        shortTime(0),
        mediumTime(1),
        longTime(2);

        private Integer code;

        DisplayTimeFormat(Integer code) {
            this.code = code;
        }

        public static DisplayTimeFormat fromCode(Integer code) {
            // Codes other than 1 and 2 fall back to shortTime.
            switch (code) {
                case 1:
                    return mediumTime;
                case 2:
                    return longTime;
                case 0:

                default:
                    return shortTime;
            }
        }

        public Integer getCode() {
            return code;
        }
    }
}
