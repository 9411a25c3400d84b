package com.jalvovex.core.ui.timeexpense.expenselog.edit

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AutoCompleteTextView
import com.jalvovex.core.R
import com.jalvovex.core.global.setting.GlobalSettingsUtils
import com.jalvovex.core.global.setting.timeexpense.TimeExpenseSettingConstants
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity
import com.jalvovex.core.ui.custom.MonitoredEditText
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener

class ExpenseLogEditActivity : InternetProximityAwareAppCompatActivity(), View.OnClickListener, OnCustomFieldInteractionListener {
    private var etAmount: MonitoredEditText? = null
    private var etUnits: MonitoredEditText? = null
    private var etCost: MonitoredEditText? = null
    private var etMarkupPercentage: MonitoredEditText? = null
    private var etMarkup: MonitoredEditText? = null
    private var editTextELPurchaseTaxRate: MonitoredEditText? = null
    private var editTextELClassification: AutoCompleteTextView? = null
    private var etDescription: MonitoredEditText? = null
    private var IS_EL_MEMO_REQUIRED: Boolean = false
    private var IGNORE_SAVE_DELETE_EL_NEWER_THAN: Int = 0
    private var IGNORE_SAVE_DELETE_EL_OLDER_THAN: Int = 0
    private var cost: Double? = null
    // whether the markup was last entered as an amount rather than a percentage
    private var isMarkUpAmount: Boolean = false
    /**
     * True when the purchase tax was last entered in the amount field, false when it was last
     * entered as a rate.
     */
    private var isPurchaseTaxAmount: Boolean = false
    private var markup: Double? = null


    private fun initSettings() {
        // Read from the time/expense settings group, falling back to the shared default when the
        // key is absent.
        IS_EL_MEMO_REQUIRED = GlobalSettingsUtils.getSetting(applicationContext,
                "pref_time_expense_setting",
                "ExpenseEntryMemoRequired",
                TimeExpenseSettingConstants.DEAFULT_EXPENSE_ENTRY_MEMO_REQUIRED)
        // When the setting is absent, it reads -1.
        IGNORE_SAVE_DELETE_EL_NEWER_THAN = GlobalSettingsUtils.getSetting(applicationContext,
                "pref_time_expense_setting",
                "IgnoreSaveDeleteExpenseEntryNewerThan",
                -1)
        IGNORE_SAVE_DELETE_EL_OLDER_THAN = GlobalSettingsUtils.getSetting(applicationContext,
                "pref_time_expense_setting",
                "IgnoreSaveDeleteExpenseEntryOlderThan",
                -1)
    }

    /**
     * Every field used with !! must already be bound, or this throws. Only the two markup fields
     * are allowed to be null, and they then get no watcher.
     */
    private fun initTextImeCallbacks() {
        etAmount!!.addTextChangedListener(AmountTextWatcher())
        // When an edit session ends, the field's text goes back to the normal on-surface colour.
        etUnits!!.setOnEditSessionCompleteListener { _ -> etUnits!!.setTextColor(applicationContext.resources.getColor(R.color.colorOnSurface)) }
        etCost!!.setOnEditSessionCompleteListener { _ -> etCost!!.setTextColor(applicationContext.resources.getColor(R.color.colorOnSurface)) }
        etMarkupPercentage!!.setOnEditSessionCompleteListener { _ -> etMarkupPercentage!!.setTextColor(applicationContext.resources.getColor(R.color.colorOnSurface)) }
        etMarkup!!.setOnEditSessionCompleteListener { _ -> etMarkup!!.setTextColor(applicationContext.resources.getColor(R.color.colorOnSurface)) }
        editTextELPurchaseTaxRate!!.setOnEditSessionCompleteListener { _ -> editTextELPurchaseTaxRate!!.setTextColor(applicationContext.resources.getColor(R.color.colorOnSurface)) }
        (findViewById<View>(R.id.editTextELPurchaseTaxRateAmt) as MonitoredEditText).setOnEditSessionCompleteListener { _ -> (findViewById<View>(R.id.editTextELPurchaseTaxRateAmt) as MonitoredEditText).setTextColor(applicationContext.resources.getColor(R.color.colorOnSurface)) }
        etDescription!!.setOnEditSessionCompleteListener { _ -> etDescription!!.setTextColor(applicationContext.resources.getColor(R.color.colorOnSurface)) }

        etUnits!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                // Empty text and unparseable text such as "." or "-" both count as 0.0 units, so
                // the handler always gets a number.
                if (text.isNotEmpty()) {
                    try {
                        val units = java.lang.Double.parseDouble(text)
                        onUnitsSet(units)
                    } catch (e: NumberFormatException) {
                        onUnitsSet(0.0)
                    }

                } else {
                    onUnitsSet(0.0)
                }
            }
        })

        etCost!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                // Empty or unparseable text is passed on as 0.0. Only the empty case also stores
                // 0.0 in cost first.
                if (text.isNotEmpty()) {
                    try {
                        onCostSet(java.lang.Double.parseDouble(text))
                    } catch (e: NumberFormatException) {
                        onCostSet(0.0)
                    }

                } else {
                    cost = 0.0
                    onCostSet(cost!!)
                }
            }
        })

        if (etMarkupPercentage != null) {
            etMarkupPercentage!!.addTextChangedListener(object : TextWatcher {

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(s: Editable) {
                    val text = s.toString()
                    // Changes made while this field lacks focus are ignored, so text written into
                    // it while another field has focus neither calls the handler nor flips
                    // isMarkUpAmount.
                    if (etMarkupPercentage!!.hasFocus()) {
                        isMarkUpAmount = false
                        if (text.isNotEmpty()) {
                            try {
                                val purchaseTax = java.lang.Double.parseDouble(text)
                                onMarkupSetPercentage(purchaseTax)
                            } catch (e: NumberFormatException) {
                                // Here markup names the parameter, so the markup field is left as
                                // it was, unlike the empty-text branch below, which also resets
                                // the field.
                                onMarkupSetPercentage(markup = 0.0)
                            }

                        } else {
                            // The markup field is reset before the call, so it holds 0.0 while the
                            // handler runs.
                            markup = 0.0
                            onMarkupSetPercentage(markup!!)
                        }
                    }
                }
            })
        }

        if (etMarkup != null) {
            etMarkup!!.addTextChangedListener(object : TextWatcher {

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(s: Editable) {
                    val text = s.toString()
                    // Only edits made while this field has focus count, and they mark the markup
                    // as entered as an amount.
                    if (etMarkup!!.hasFocus()) {
                        isMarkUpAmount = true
                        if (text.isNotEmpty()) {
                            try {
                                onMarkup(java.lang.Double.parseDouble(text))
                            } catch (e: NumberFormatException) {
                                onMarkup(0.0)
                            }

                        } else {
                            markup = 0.0
                            onMarkup(markup!!)
                        }
                    }
                }
            })
        }

        editTextELPurchaseTaxRate!!.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                // Ignored unless focused, so only a typed rate switches the purchase tax to
                // percentage mode.
                if (editTextELPurchaseTaxRate!!.hasFocus()) {
                    isPurchaseTaxAmount = false
                    if (text.isNotEmpty()) {
                        try {
                            val purchaseTax = java.lang.Double.parseDouble(text)
                            onPurchaseTaxSetPercentage(purchaseTax)
                        } catch (e: NumberFormatException) {
                            onPurchaseTaxSetPercentage(0.0)
                        }

                    } else {
                        onPurchaseTaxSetPercentage(0.0)
                    }
                }
            }
        })

        (findViewById<View>(R.id.editTextELPurchaseTaxRateAmt) as MonitoredEditText).addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                // Ignored unless focused, so only a typed amount switches the purchase tax to
                // amount mode.
                if ((findViewById<View>(R.id.editTextELPurchaseTaxRateAmt) as MonitoredEditText).hasFocus()) {
                    isPurchaseTaxAmount = true
                    if (text.isNotEmpty()) {
                        try {
                            val purchaseTax = java.lang.Double.parseDouble(text)
                            onPurchaseTaxSet(purchaseTax)
                        } catch (e: NumberFormatException) {
                            onPurchaseTaxSet(0.0)
                        }

                    } else {
                        onPurchaseTaxSet(0.0)
                    }
                }
            }
        })

        editTextELClassification!!.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {
                val classificationText = editTextELClassification!!.getText().toString()
                val trimmedText = classificationText.trim { it <= ' ' }
                // The prefix of the raw text, taken at the trimmed length, is empty only when
                // trimming leaves nothing. Any non-blank text (e.g. "  ab" gives prefix "  ")
                // shows the remove icon; empty or whitespace-only text shows the dropdown arrow.
                if (!TextUtils.isEmpty(classificationText.subSequence(0, trimmedText.length).toString())) {
                    setUpRemoveIcon()
                } else {
                    editTextELClassification!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)
                }
            }
        })

    }

}
