package com.jalvovex.core.ui.hr.salary_history;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.InverseMethod;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

public class ViewModelUtils {
    @InverseMethod("toDouble")
    public static String toString(EditText view, String oldValue, String value) {
        if (value == null || value.isEmpty())
            return "";
        // Text that will not parse is replaced by the bound value.
        if (value.equals(toDouble(view, null, view.getText().toString())))
            return view.getText().toString();
        return value;
    }

    public static String toDouble(EditText view, String oldValue, String value) {
        if (value == null || value.isEmpty())
            return "";
        NumberFormat format = getNumberFormat(view);
        try {
            double numberValue = format.parse(value).doubleValue();
            // The result uses Java's own double text, not the locale's, so "1,5" in a German
            // locale becomes "1.5"; toString compares against that form when deciding whether to
            // keep the field's text.
            return String.valueOf(numberValue);
        } catch (ParseException e) {
            return oldValue;
        }
    }

    private static NumberFormat getNumberFormat(View view) {
        NumberFormat format = NumberFormat.getNumberInstance(view.getResources().getConfiguration().locale);
        if (format instanceof DecimalFormat) {
            ((DecimalFormat) format).setGroupingUsed(false);
        }
        return format;
    }

    @InverseMethod("toDoubleTv")
    public static String toStringTv(TextView view, double oldValue, double value) {
        NumberFormat format = getNumberFormat(view);
        try {
            // The current text is kept when it parses to the same double, so "1.50" stays for a
            // value of 1.5 instead of being rewritten to "1.5" while the user is editing.
            if (format.parse(view.getText().toString()).doubleValue() == value)
                return view.getText().toString();
            else
                return format.format(value);
        } catch (ParseException e) {
            return format.format(value);
        }
    }

    public static double toDoubleTv(TextView view, double oldValue, String value) {
        NumberFormat format = getNumberFormat(view);
        try {
            return format.parse(value).doubleValue();
        } catch (ParseException e) {
            return oldValue;
        }
    }
}
