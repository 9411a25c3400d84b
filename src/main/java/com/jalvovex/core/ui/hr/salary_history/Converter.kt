/*
 * Provides data-binding converters for amount fields in an EditText. While a field has focus it
 * shows the raw typed text; otherwise CurrencyUtils formats the text for the locale. setValue
 * pushes the bound string into the view, and getValue reads the raw text back on each text change,
 * so the bound value stays unformatted.
 */
package com.jalvovex.core.ui.hr.salary_history

import android.view.View
import android.widget.EditText
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import kotlin.jvm.JvmStatic

object Converter {


    @JvmStatic
    fun stringToFormattedDouble(
        view: View,
        value: String?,
        decimalPlaces: Enums.GlobalSettingDecimalPlaces,
        useCurrencyFormatter: Boolean
    ): String {
        return when {
            value.isNullOrEmpty() -> ""
            // While the field has focus the text is returned unchanged, so the user edits the raw
            // digits.
            view.hasFocus() -> value
            else -> {
                // A lone "." left by the user is formatted as "0".
                val value1 = if (value == ".")
                    "0"
                else
                    value

                CurrencyUtils.formatCurrencyBasedOnLocale(
                    value1,
                    view.context,
                    false,
                    false,
                    null,
                    decimalPlaces, useCurrencyFormatter
                )
            }

        }

    }


    @JvmStatic
    fun stringToFormattedDoubleLocalWithSymbol(
        view: View,
        value: String?,
        decimalPlaces: Enums.GlobalSettingDecimalPlaces,
        useCurrencyFormatter: Boolean
    ): String {
        return when {
            value.isNullOrEmpty() -> ""
            view.hasFocus() -> value
            else -> {

                val value1 = if (value == ".")
                    "0"
                else
                    value

                // Differs from stringToFormattedDouble only in passing true as the third formatter
                // argument.
                return CurrencyUtils.formatCurrencyBasedOnLocale(
                    value1,
                    view.context,
                    true,
                    false,
                    null,
                    decimalPlaces, useCurrencyFormatter
                )

            }
        }

    }

    @JvmStatic
    fun doubleFormattedToString(view: View, value: String): String {
        return value
    }

    @BindingAdapter("value", "decimalPlaces")
    @JvmStatic
    fun setValue(
        view: EditText, value: String?,
        decimalPlaces: Enums.GlobalSettingDecimalPlaces
    ) {
        val text = view.text?.toString()
        val newText = value ?: ""
        // Returns early when the view already shows the bound string, for example text "12.5" and
        // value "12.5", so the update that follows getValue does not reset the text being typed;
        // any other value is formatted without the currency formatter.
        if (text == newText) return
        view.setText(stringToFormattedDouble(view, value, decimalPlaces, false))
    }


    @InverseBindingAdapter(attribute = "value", event = "android:textAttrChanged")
    @JvmStatic
    fun getValue(
        view: EditText,
    ): String {
        return view.text.toString()
    }
}
