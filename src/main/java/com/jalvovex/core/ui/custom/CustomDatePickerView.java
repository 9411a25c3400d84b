/*
 * Date field that opens a DatePickerDialog when tapped, stores the picked day as a Joda DateTime
 * and shows it in one of six formatter styles chosen by an XML attribute. Construction first runs
 * the base class's private init, which inflates the layout and reads the hint, and then this
 * class's init, which reads the display format. Each new date, including null, clears any shown
 * error, and a picked date is also reported as a string to the optional selection listener.
 */
package com.jalvovex.core.ui.custom;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovex.core.R;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Utils;

import java.util.Calendar;

import org.joda.time.DateTime;

public class CustomDatePickerView extends BasePickerView implements DatePickerDialog.OnDateSetListener {

    private DateTime date;

    private SpinnerStyledSelectionView.OnSelectionDoneListener onSelectionDoneListener;

    private DisplayDateFormat displayFormat;

    public CustomDatePickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    private void init(@Nullable AttributeSet attrs, Context context) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomDatePickerView, 0, 0);
        try {
            // A missing attribute gives 0, which fromCode maps to shortDate.
            displayFormat = DisplayDateFormat.fromCode(typedArray.getInteger(0, 0));
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Without a hint attribute, the label and placeholder keep whatever the layout defines.
        if (hint != null) {
            tvHintLabel.setText(hint);
            tvDisplayText.setHint("Pick " + hint);
        }
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        Calendar calendar = Calendar.getInstance();
        // The dialog opens on the stored date, or on today when none is set. Joda months run from
        // 1 to 12, while Calendar and DatePickerDialog use 0 to 11, so a stored March (3) opens as
        // month 2.
        int year = date != null ? date.getYear() : calendar.get(Calendar.YEAR);
        int month = date != null ? date.getMonthOfYear() - 1 : calendar.get(Calendar.MONTH);
        int day = date != null ? date.getDayOfMonth() : calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(getContext(), Utils.INSTANCE.applyDateStyle(getContext()), this, year, month, day);

        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only year, month and day replace the current moment, so the stored value keeps the
        // present time of day and the default zone. Setting the day last matters: if today is the
        // 31st and April 15 is picked, withMonthOfYear(4) clamps to April 30, and
        // withDayOfMonth(15) then gives April 15.
        setDate(new DateTime().withYear(year).withMonthOfYear(month + 1).withDayOfMonth(dayOfMonth));

        if (onSelectionDoneListener != null) {
            // The listener gets the ISO-8601 text of the date from DateTime.toString, with null
            // for the other two arguments.
            onSelectionDoneListener.onSelectionDone(new DateTime().withYear(year).withMonthOfYear(month + 1).withDayOfMonth(dayOfMonth).toString(), null, null);
        }
    }

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime date) {
        this.date = date;

        if (date != null) {
            switch (displayFormat) {
                case shortDate:
                    tvDisplayText.setText(DateUtils.getShortDateFormatter(getContext()).print(date));
                    break;
                case mediumDate:
                    tvDisplayText.setText(DateUtils.getMediumDateFormatter(getContext()).print(date));
                    break;
                case longDate:
                    tvDisplayText.setText(DateUtils.getLongDateFormatter(getContext()).print(date));
                    break;
                case shortDateTime:
                    tvDisplayText.setText(DateUtils.getShortDateTimeFormatter(getContext()).print(date));
                    break;
                case mediumDateTime:
                    tvDisplayText.setText(DateUtils.getMediumDateTimeFormatter(getContext()).print(date));
                    break;
                case longDateTime:
                    tvDisplayText.setText(DateUtils.getLongDateTimeFormatter(getContext()).print(date));
                    break;
            }
        } else {
            tvDisplayText.setText("");
        }

        // This also runs for a null date, so clearing the date removes any error as well.
        clearError();
    }

    public void setOnSelectionDoneListener(SpinnerStyledSelectionView.OnSelectionDoneListener onSelectionDoneListener) {
        this.onSelectionDoneListener = onSelectionDoneListener;
    }

    private enum DisplayDateFormat {
        shortDate(0),
        mediumDate(1),
        longDate(2),
        shortDateTime(3),
        mediumDateTime(4),
        longDateTime(5);

        private Integer code;

        DisplayDateFormat(Integer code) {
            this.code = code;
        }

        public static DisplayDateFormat fromCode(Integer code) {
            // Codes outside 0 to 5 fall back to shortDate, so 7 gives shortDate.
            switch (code) {
                case 1:
                    return mediumDate;
                case 2:
                    return longDate;
                case 3:
                    return shortDateTime;
                case 4:
                    return mediumDateTime;
                case 5:
                    return longDateTime;
                case 0:
                default:
                    return shortDate;
            }
        }

        public Integer getCode() {
            return code;
        }
    }
}
