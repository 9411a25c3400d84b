/*
 * Binds a list of custom field entries to RecyclerView rows, showing each as read-only text or as
 * an editor (text box, typed drop-down, pick-only drop-down or date picker), chosen from the
 * entry's UI type, its field type and the edit-mode flag. getItemViewType returns the position, so
 * onCreateViewHolder looks up the entry by that position to pick a layout. onBindViewHolder
 * dispatches on the same UI and field types to handleTextType, handleDropDownCustom or
 * handleDateEdit. handleTextType splits into handleEditText for edit mode and handleDetailText for
 * view mode, and the detail path formats numbers, currency, dates and memo HTML for display. User
 * changes (typed text, a cleared drop-down, a picked date) go to the fragment's listener through
 * onCustomFieldDropDownEdit, and drop-down taps go through onCustomFieldDropDownClick; the adapter
 * itself writes nothing back into dataSet.
 */
package com.jalvovex.core.ui.customfields

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils.parseAndFormatAsLongDate
import com.jalvovex.core.global.DateUtils.printAsCoreFormattedString
import com.jalvovex.core.global.DateUtils.tryToParseCoreFormattedDate
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.CustomFieldType
import com.jalvovex.core.model.CustomFieldDetail
import com.jalvovex.core.model.CustomFieldFullObject
import com.jalvovex.core.model.CustomFieldModel
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.uiutils.MaxCharactersEditTextWatcher
import com.jalvovex.core.ui.uiutils.UIutils.bindValueForEmptyView
import com.jalvovex.core.ui.uiutils.UIutils.convertHtmlToText
import com.google.android.material.textfield.TextInputEditText
import org.joda.time.DateTime

/**
 * Every holder is bound straight from dataSet, and isInEditMode is never reassigned in this class,
 * so the edit or view choice is fixed for the adapter's lifetime. The flag is read with !! in both
 * create and bind, so a null flag throws as soon as the first row is laid out.
 */
class CustomFieldViewAdapter(
    internal var dataSet: ArrayList<CustomFieldFullObject>,
    internal var mContext: Context,
    private var isInEditMode: Boolean?,
    customFieldFragment: CustomFieldFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives every click and edit event raised by the rows. It is set once in init and only read
     * with safe calls, so if it is later set to null the rows stay silent rather than failing.
     */
    var listener: OnCustomFieldItemClicked? = null

    init {
        // The fragment must implement OnCustomFieldItemClicked; otherwise this cast throws
        // ClassCastException while the adapter is being constructed.
        this.listener = customFieldFragment as OnCustomFieldItemClicked
    }

    override fun getItemCount(): Int {
        return this.dataSet.size
    }

    /**
     * Here viewType is the row position, because getItemViewType returns the position, so the
     * entry is fetched with it. uiType and, for text boxes, fieldType are read with !!, so a
     * missing code throws. Editors are built only in edit mode; in view mode every branch yields a
     * TextViewViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = Enums.CustomFieldUIType.fromCode(
                this.dataSet[viewType].customFieldDetail.uiType!!
        )
        when (type) {
            Enums.CustomFieldUIType.textBox -> {
                val fieldType = CustomFieldType.fromCode(this.dataSet[viewType].customFieldDetail.fieldType!!)
                var r: RecyclerView.ViewHolder? = null
                // In edit mode only Text, Numeric, Currency, Decimal and Memo get an editable
                // field. MemoRTF, Date and any other field type under a text-box UI stay read-only
                // text, and binding later routes them through handleDetailText.
                r = when (fieldType) {
                    Enums.CustomFieldType.Text, Enums.CustomFieldType.Numeric, Enums.CustomFieldType.Currency, Enums.CustomFieldType.Decimal, Enums.CustomFieldType.Memo -> if (this.isInEditMode!!) EditTextViewHolder(
                            LayoutInflater.from(parent.context).inflate(R.layout.custom_field_text_type, parent, false)
                    ) else TextViewViewHolder(
                            LayoutInflater.from(parent.context).inflate(R.layout.custom_field_detail_type_text, parent, false)
                    )
                    else -> TextViewViewHolder(
                            LayoutInflater.from(parent.context).inflate(R.layout.custom_field_detail_type_text, parent, false)
                    )
                }
                return r

            }
            // Both drop-down kinds inflate the same spinner layout, and the holder class decides
            // the behaviour. DropDownListViewHolder is bound as a typed field with a length limit,
            // while DropDownListComboViewHolder is bound as a pick-or-clear field.
            Enums.CustomFieldUIType.DropDownComboListAuto -> return if (this.isInEditMode!!) {
                DropDownListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.custom_field_core_spinner, parent, false))
            } else TextViewViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.custom_field_detail_type_text, parent, false)
            )
            Enums.CustomFieldUIType.DropDownListCustom -> return if (this.isInEditMode!!) {
                DropDownListComboViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.custom_field_core_spinner, parent, false))
            } else TextViewViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.custom_field_detail_type_text, parent, false)
            )
            Enums.CustomFieldUIType.date -> return if (this.isInEditMode!!) {
                DateTypeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.custom_field_type_date, parent, false))
            } else TextViewViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.custom_field_detail_type_text, parent, false)
            )
            else -> {
            }
        }

        // UI types without a branch above fall back to a read-only text row, and onBindViewHolder
        // binds nothing into such rows.
        return TextViewViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.custom_field_detail_type_text, parent, false))
    }

    /**
     * Nothing is bound when the entry has no detail. The four Boolean arguments to handleTextType
     * are isDate, isMemo, isCurrency and isCustomDropDown, in that order. They only matter in view
     * mode, because edit mode routes by holder class and customFieldType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, listPosition: Int) {

        val customFieldDetailDBO = this.dataSet[listPosition].customFieldDetail
        val customFieldModelDBO = this.dataSet[listPosition].customField
        if (customFieldDetailDBO != null) {
            val type = Enums.CustomFieldUIType.fromCode(
                    customFieldDetailDBO.uiType!!
            )
            when (type) {
                Enums.CustomFieldUIType.textBox -> {
                    val viewType = CustomFieldType.fromCode(customFieldDetailDBO.fieldType!!)
                    when (viewType) {
                        Enums.CustomFieldType.Text -> handleTextType(
                                holder,
                                customFieldDetailDBO,
                                customFieldModelDBO,
                                false,
                                false,
                                false,
                                false,
                                CustomFieldType.Text
                        )
                        Enums.CustomFieldType.Numeric -> handleTextType(
                                holder,
                                customFieldDetailDBO,
                                customFieldModelDBO,
                                false,
                                false,
                                false,
                                false,
                                CustomFieldType.Numeric
                        )
                        // Currency is the only field type sent with isCurrency, so in view mode it
                        // is formatted with the Amount decimal setting via handleCurrency. Numeric
                        // and Decimal reach the same formatter through the fieldType branch of
                        // handleDetailText.
                        Enums.CustomFieldType.Currency -> handleTextType(
                                holder,
                                customFieldDetailDBO,
                                customFieldModelDBO,
                                false,
                                false,
                                true,
                                false,
                                CustomFieldType.Currency
                        )
                        Enums.CustomFieldType.Decimal -> handleTextType(
                                holder,
                                customFieldDetailDBO,
                                customFieldModelDBO,
                                false,
                                false,
                                false,
                                false,
                                CustomFieldType.Decimal
                        )
                        // For example, a Memo entry in view mode passes isMemo = true, so
                        // handleDetailText sends it to handleMemo. In edit mode the flag is
                        // dropped and the EditTextViewHolder built for it gets up to ten lines
                        // instead.
                        Enums.CustomFieldType.Memo -> handleTextType(
                                holder,
                                customFieldDetailDBO,
                                customFieldModelDBO,
                                false,
                                true,
                                false,
                                false,
                                CustomFieldType.Memo
                        )
                        // MemoRTF has no editor of its own, so even in edit mode it arrives as a
                        // TextViewViewHolder. handleEditText then passes isMemo for it, and it is
                        // shown read-only through handleMemo.
                        Enums.CustomFieldType.MemoRTF -> handleTextType(
                                holder,
                                customFieldDetailDBO,
                                customFieldModelDBO,
                                false,
                                true,
                                false,
                                false,
                                CustomFieldType.MemoRTF
                        )
                        // A Date field under a text-box UI is likewise read-only in edit mode:
                        // handleEditText passes isDate for it, and handleDetailText prints it as a
                        // long date.
                        Enums.CustomFieldType.Date -> handleTextType(
                                holder,
                                customFieldDetailDBO,
                                customFieldModelDBO,
                                true,
                                false,
                                false,
                                false,
                                CustomFieldType.Date
                        )
                        else -> {
                        }
                    }
                }
                // In view mode customFieldType falls back to its Text default, so the value is
                // formatted only by the detail's own fieldType inside handleDetailText.
                Enums.CustomFieldUIType.DropDownComboListAuto -> {
                    if (this.isInEditMode!!) {
                        handleDropDownCustom(holder, customFieldDetailDBO, customFieldModelDBO)
                    } else handleTextType(
                            holder,
                            customFieldDetailDBO,
                            customFieldModelDBO,
                            false,
                            false,
                            false,
                            false
                    )


                }
                // changeIcon must run after handleDropDownCustom, because it reads the description
                // text that call has just placed in the caption.
                Enums.CustomFieldUIType.DropDownListCustom -> {
                    if (this.isInEditMode!!) {
                        handleDropDownCustom(holder, customFieldDetailDBO, customFieldModelDBO)
                        changeIcon(holder)
                    } else handleTextType(
                            holder,
                            customFieldDetailDBO,
                            customFieldModelDBO,
                            false,
                            false,
                            false,
                            true
                    )
                }
                // The date UI type goes through handleTextType in both modes. In edit mode
                // handleEditText sees the DateTypeViewHolder and calls handleDateEdit; in view
                // mode isDate prints the stored value as a long date.
                Enums.CustomFieldUIType.date -> {
                    handleTextType(
                            holder,
                            customFieldDetailDBO,
                            customFieldModelDBO,
                            true,
                            false,
                            false,
                            false
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * The right-hand drawable doubles as the control: a remove icon while a value is shown, and a
     * down arrow when the caption is blank. This matches what the touch listener in
     * handleDropDownCustom does on a tap. Whitespace-only text counts as blank. The padding values
     * are raw pixels and are set only in the remove-icon case.
     */
    private fun changeIcon(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is DropDownListComboViewHolder) {
            if (!TextUtils.isEmpty(viewHolder.caption?.text.toString().trim { it <= ' ' })) {
                viewHolder.caption?.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_remove_circle_outline_black_24dp, 0
                )
                viewHolder.caption?.setPadding(32, 32, 28, 26)
            } else viewHolder.caption?.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0
            )
        }
    }

    /**
     * DropDownListViewHolder is bound as a typed field whose right drawable opens the list.
     * DropDownListComboViewHolder is bound as a field that cannot be typed into and is filled only
     * by picking. Holders of any other class are left unchanged.
     */
    private fun handleDropDownCustom(
            viewHolder: RecyclerView.ViewHolder,
            customFieldDetailDBO: CustomFieldDetail,
            customFieldModelDBO: CustomFieldModel?
    ) {
        if (viewHolder is DropDownListViewHolder) {
            viewHolder.tilCustomValueCaptionValue?.hint = customFieldDetailDBO.caption
            // Sets the number keyboard for numeric field types. For Memo it writes the
            // HTML-converted value instead, and the block below overwrites that text whenever
            // fieldValue is present.
            handleEditTextInputType(
                    customFieldDetailDBO,
                    viewHolder.caption as EditText,
                    customFieldModelDBO
            )
            // Numeric and Decimal are formatted with the Units decimal setting, and Currency with
            // Amount, using the same calls as handleCurrency. Any other type shows fieldValue as
            // it is. When fieldValue is null the caption text is left untouched.
            if (customFieldModelDBO?.fieldValue != null) {
                when (CustomFieldType.fromCode(customFieldDetailDBO.fieldType!!)) {
                    Enums.CustomFieldType.Numeric -> viewHolder.caption?.setText(if (customFieldModelDBO.fieldValue != null) CurrencyUtils.formatCurrencyBasedOnLocale(
                            customFieldModelDBO.fieldValue.toString(),
                            mContext,
                            false,
                            false,
                            null,
                            Enums.GlobalSettingDecimalPlaces.Units,
                            true
                    ) else "")
                    Enums.CustomFieldType.Currency -> viewHolder.caption?.setText(if (customFieldModelDBO.fieldValue != null) CurrencyUtils.formatCurrencyBasedOnLocale(
                            customFieldModelDBO.fieldValue.toString(),
                            mContext,
                            true,
                            false,
                            null,
                            Enums.GlobalSettingDecimalPlaces.Amount,
                            true
                    ) else "")
                    Enums.CustomFieldType.Decimal -> viewHolder.caption?.setText(if (customFieldModelDBO.fieldValue != null) CurrencyUtils.formatCurrencyBasedOnLocale(
                            customFieldModelDBO.fieldValue.toString(),
                            mContext,
                            false,
                            false,
                            null,
                            Enums.GlobalSettingDecimalPlaces.Units,
                            true
                    ) else "")
                    else -> viewHolder.caption?.setText(customFieldModelDBO.fieldValue.toString())
                }
            }

            // Only an ACTION_UP whose rawX falls within the width of the right drawable counts as
            // a tap on it. For example, with a right edge of 600 and a drawable 48 wide, a rawX of
            // 552 or more opens the list with true. Any other touch returns false, so the field
            // handles it normally.
            viewHolder.caption?.setOnTouchListener { _, event ->
                val DRAWABLE_RIGHT = 2
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.rawX >= viewHolder.caption!!.getRight() - viewHolder.caption!!.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()) {
                        listener?.onCustomFieldDropDownClick(customFieldDetailDBO, true)
                        return@setOnTouchListener true
                    }
                }
                false
            }
            // On every change the length filter is set again to the field size. The error is
            // cleared and the text is reported to the listener only while its length is within
            // customFieldDetailDBO.size.
            viewHolder.caption?.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val allowedCharacters = customFieldDetailDBO.size
                    // limit the caption length to the field size
                    val caption = (viewHolder as DropDownListViewHolder).caption
                    if (caption != null) {
                        val filterArray = arrayOfNulls<InputFilter>(1)
                        filterArray[0] =
                                InputFilter.LengthFilter(customFieldDetailDBO.size)
                        caption.filters = filterArray
                    }
                    val currentLength = s.toString().length
                    if (currentLength <= allowedCharacters) {
                        viewHolder.tilCustomValueCaptionValue?.error = null
                        listener?.onCustomFieldDropDownEdit(s.toString(), customFieldDetailDBO)
                    }
                }

                override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                ) {

                }

                override fun afterTextChanged(s: Editable) {

                }
            })
            // Gets the layout and the field size. Watchers run in the order they were added, so on
            // each change this one runs after the reporting watcher above.
            viewHolder.caption?.addTextChangedListener(
                    MaxCharactersEditTextWatcher(
                            viewHolder.tilCustomValueCaptionValue,
                            customFieldDetailDBO.size
                    )
            )
            viewHolder.caption?.setMaxLines(1)
            viewHolder.caption?.setSingleLine(true)
        } else if (viewHolder is DropDownListComboViewHolder) {
            // The caption stays enabled so it still receives clicks and touches. With focusable
            // off and input type 0 it cannot be typed into, and its text changes only through the
            // setText calls made on it.
            viewHolder.caption?.setEnabled(true)
            viewHolder.caption?.setFocusable(false)
            viewHolder.caption?.setInputType(0)
            viewHolder.caption?.setSelectAllOnFocus(false)
            viewHolder.caption?.setTextIsSelectable(false)
            viewHolder.tilCustomValueCaptionValue?.hint = customFieldDetailDBO.caption
            // Pick-only fields show the stored description, not fieldValue. A null description
            // leaves the caption as it was.
            if (customFieldModelDBO?.description != null) {
                viewHolder.caption?.setText(customFieldModelDBO.description.toString())
            }
            // A tap outside the right drawable opens the list with false. This works because the
            // touch listener below returns false for such taps and lets the click through.
            viewHolder.caption?.setOnClickListener { listener?.onCustomFieldDropDownClick(customFieldDetailDBO, false) }
            // tapping the right drawable clears the value, or opens the drop-down when empty
            viewHolder.caption?.setOnTouchListener { _, event ->
                val DRAWABLE_RIGHT = 2
                // Returning true from either branch consumes the tap, so the click listener above
                // does not also fire for a tap on the drawable.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.rawX >= viewHolder.caption!!.getRight() - viewHolder.caption!!.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()) {
                        if (TextUtils.isEmpty(viewHolder.caption?.text.toString().trim { it <= ' ' })) {
                            listener?.onCustomFieldDropDownClick(customFieldDetailDBO, false)
                            return@setOnTouchListener true
                        } else {
                            // Clearing resets the arrow icon here, since changeIcon runs only
                            // during binding. An empty string is then reported as the new value.
                            viewHolder.caption?.setText("")
                            viewHolder.caption?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)
                            listener?.onCustomFieldDropDownEdit("", customFieldDetailDBO)
                            return@setOnTouchListener true
                        }
                    }
                }
                false
            }
        }
    }


    /**
     * Picks edit or view binding on isInEditMode alone. In edit mode the four Boolean flags are
     * dropped and only customFieldType is passed on. In view mode all of them reach
     * handleDetailText. customFieldType defaults to Text when the caller leaves it out.
     */
    private fun handleTextType(
            viewHolder: RecyclerView.ViewHolder,
            customFieldDetailDBO: CustomFieldDetail,
            customFieldModelDBO: CustomFieldModel?,
            isDate: Boolean,
            isMemo: Boolean,
            isCurrency: Boolean,
            isCustomDropDown: Boolean,
            customFieldType: Enums.CustomFieldType = Enums.CustomFieldType.Text
    ) {

        if (isInEditMode!!) {
            /**
             * all edit type of custom fields
             * Memo, Numeric, Currency, Decimal, Date, TextBox
             * Need to bind editable hint etc.
             */
            handleEditText(viewHolder, customFieldDetailDBO, customFieldModelDBO, customFieldType)

        } else
        /**
         * all view mode custom fields
         */
            handleDetailText(
                customFieldModelDBO, viewHolder, customFieldDetailDBO,
                    isDate,
                    isMemo,
                    isCurrency,
                    isCustomDropDown,
                    customFieldType
            )
    }

    /**
     * Date holders go to handleDateEdit. Read-only text holders are bound as detail text. Every
     * other holder reaching here must be an EditTextViewHolder, or the cast throws.
     */
    private fun handleEditText(viewHolder: RecyclerView.ViewHolder, customFieldDetailDBO: CustomFieldDetail, customFieldModelDBO: CustomFieldModel?, customFieldType: Enums.CustomFieldType) {
        /**
         * all edit type of custom fields
         * Memo, Numeric, Currency, Decimal, Date, TextBox
         * Need to bind editable hint etc.
         */
        if (viewHolder is DateTypeViewHolder) {
            handleDateEdit(viewHolder, customFieldDetailDBO, customFieldModelDBO)
        } else if (viewHolder is TextViewViewHolder) {
            // isMemo is true here only for MemoRTF, because plain Memo always gets an
            // EditTextViewHolder in edit mode and never reaches this branch.
            handleDetailText(
                    customFieldModelDBO, viewHolder, customFieldDetailDBO,
                    customFieldType == CustomFieldType.Date,
                    customFieldType == CustomFieldType.MemoRTF,
                    false,
                    false,
                    customFieldType
            )
        } else {
            val view = viewHolder as EditTextViewHolder
            view.textInputLayout.hint = customFieldDetailDBO.caption
            // Numeric, Currency and Decimal are shown as the raw stored string, without the locale
            // formatting used in view mode. Other types pass the nullable value straight to
            // setText.
            when (customFieldType) {
                Enums.CustomFieldType.Numeric -> view.editText.setText(if (customFieldModelDBO?.fieldValue != null) customFieldModelDBO.fieldValue.toString() else "")
                Enums.CustomFieldType.Currency -> view.editText.setText(if (customFieldModelDBO?.fieldValue != null) customFieldModelDBO.fieldValue.toString() else "")
                Enums.CustomFieldType.Decimal -> view.editText.setText(if (customFieldModelDBO?.fieldValue != null) customFieldModelDBO.fieldValue.toString() else "")
                else -> view.editText.setText(customFieldModelDBO?.fieldValue)
            }
            // Must come after setText: for Memo it replaces the raw value with its HTML-converted
            // text.
            handleEditTextInputType(customFieldDetailDBO, view.editText, customFieldModelDBO)
            // Only non-Memo fields get the size limit, the MaxCharactersEditTextWatcher and
            // single-line mode. Memo gets up to ten lines and no length filter, so its length is
            // not capped at customFieldDetailDBO.size here.
            if (CustomFieldType.fromCode(customFieldDetailDBO.fieldType) != CustomFieldType.Memo) {
                view.editText.setFilters(Array<InputFilter>(1) { InputFilter.LengthFilter(customFieldDetailDBO.size) })
                view.editText.addTextChangedListener(MaxCharactersEditTextWatcher(view.textInputLayout, customFieldDetailDBO.size))
                view.editText.setMaxLines(1)
                view.editText.setSingleLine(true)
            } else {
                view.editText.setMaxLines(10)
                view.editText.setSingleLine(false)
            }
            // This watcher is added after the text is set, so this binding's own setText is not
            // reported. Every later change, including deleting down to an empty field, is passed
            // on through onCustomFieldDropDownEdit.
            view.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    listener?.onCustomFieldDropDownEdit(s.toString(), customFieldDetailDBO)
                }

                override fun afterTextChanged(s: Editable) {

                }
            })
        }
    }

    /**
     * Dates are stored as the core formatted string. tryToParseCoreFormattedDate reads it for
     * display, and printAsCoreFormattedString writes the picked date back out, so both must agree
     * on the same format.
     */
    private fun handleDateEdit(viewHolder: DateTypeViewHolder, customFieldDetailDBO: CustomFieldDetail, customFieldModelDBO: CustomFieldModel?) {
        if (customFieldModelDBO?.fieldValue != null) {
            viewHolder.dateview.setDate(DateTime(tryToParseCoreFormattedDate(customFieldModelDBO.fieldValue!!)))
        }
        viewHolder.dateview.setDefaultHint(customFieldDetailDBO.caption)
        // Resetting to null before the final set leaves the picker empty when there is no value,
        // so a rebound holder does not keep a date from an earlier bind.
        viewHolder.dateview.setDate(null)

        if (customFieldModelDBO != null && customFieldModelDBO.fieldValue != null) {
            viewHolder.dateview.setDate(DateTime(tryToParseCoreFormattedDate(customFieldModelDBO.fieldValue)))
        }

        // called when a date is selected or cleared
        viewHolder.dateview.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnNothingSelected(key: String, value: String) {

            }

            // A blank key means the date was cleared, and it is reported as an empty string.
            // Otherwise the key is parsed by Joda's DateTime constructor, the remove icon is set
            // on the inner spinner field, and the date is reported in the core format.
            override fun OnItemSelected(key: String, value: String, additionalData: Any?) {
                if (key.isBlank()) {
                    listener?.onCustomFieldDropDownEdit("", customFieldDetailDBO)
                } else {
                    viewHolder.dateview.findViewById<TextInputEditText>(R.id.editTextSpinner)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_remove_circle_outline_black_24dp, 0)

                    listener?.onCustomFieldDropDownEdit(
                            printAsCoreFormattedString(DateTime(key)),
                            customFieldDetailDBO
                    )
                }
            }
        })
    }


    /**
     * Numeric, Currency and Decimal all get the same number keyboard with decimal and sign flags,
     * so even Numeric accepts a point and a minus sign. For Memo this sets text rather than an
     * input type. Every other type keeps the input type from its layout.
     */
    private fun handleEditTextInputType(
            customFieldDetailDBO: CustomFieldDetail,
            editText: EditText,
            customFieldModelDBO: CustomFieldModel?
    ) {
        when (CustomFieldType.fromCode(customFieldDetailDBO.fieldType)) {
            Enums.CustomFieldType.Numeric -> {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED)
            }
            Enums.CustomFieldType.Currency -> {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED)
            }
            Enums.CustomFieldType.Decimal -> {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED)
            }
            Enums.CustomFieldType.Memo -> editText.setText(convertHtmlToText(customFieldModelDBO?.fieldValue))

            else -> {

            }
        }
    }

    /**
     * Does nothing when there is no model, so the row's views keep whatever text they already
     * held. The holder must be a TextViewViewHolder or the cast throws. The flags are tested in
     * the order date, memo, currency, drop-down, and the first true one wins. With none set, the
     * detail's fieldType, read with !!, picks the formatting.
     */
    private fun handleDetailText(
            customFieldModelDBO: CustomFieldModel?,
            viewHolder: RecyclerView.ViewHolder,
            customFieldDetailDBO: CustomFieldDetail?,
            isDate: Boolean,
            isMemo: Boolean,
            isCurrency: Boolean,
            isCustomDropDown: Boolean,
            customFieldType: Enums.CustomFieldType
    ) {
        if (customFieldModelDBO != null) {
            val holderView = viewHolder as TextViewViewHolder
            val caption = customFieldDetailDBO?.caption
            if (customFieldDetailDBO != null) {
                holderView.textViewCustomFieldHint.setText(caption)
            }
            if (isDate) {
                handleDateAsText(holderView, customFieldModelDBO)
            } else if (isMemo) {
                handleMemo(holderView, customFieldModelDBO)
            } else if (isCurrency) {
                handleCurrency(holderView, customFieldModelDBO, customFieldType)
            } else if (isCustomDropDown) {
                holderView.textViewCustomFieldValue.setText(
                        customFieldModelDBO.description
                )
            } else {
                when (CustomFieldType.fromCode(customFieldDetailDBO?.fieldType!!)) {

                    Enums.CustomFieldType.Numeric -> holderView.textViewCustomFieldValue.setText(
                            if (customFieldModelDBO.fieldValue != null) CurrencyUtils.formatCurrencyBasedOnLocale(
                                    customFieldModelDBO.fieldValue.toString(),
                                    mContext,
                                    false,
                                    false,
                                    null,
                                    Enums.GlobalSettingDecimalPlaces.Units,
                                    true
                            ) else ""
                    )
                    Enums.CustomFieldType.Currency -> holderView.textViewCustomFieldValue.setText(
                            if (customFieldModelDBO.fieldValue != null) CurrencyUtils.formatCurrencyBasedOnLocale(
                                    customFieldModelDBO.fieldValue.toString(),
                                    mContext,
                                    true,
                                    false,
                                    null,
                                    Enums.GlobalSettingDecimalPlaces.Amount,
                                    true
                            ) else ""
                    )
                    Enums.CustomFieldType.Decimal -> holderView.textViewCustomFieldValue.setText(
                            if (customFieldModelDBO.fieldValue != null) CurrencyUtils.formatCurrencyBasedOnLocale(
                                    customFieldModelDBO.fieldValue.toString(),
                                    mContext,
                                    false,
                                    false,
                                    null,
                                    Enums.GlobalSettingDecimalPlaces.Units,
                                    true
                            ) else ""
                    )
                    else -> holderView.textViewCustomFieldValue.setText(customFieldModelDBO.fieldValue?.toString())
                }
            }
            // For Numeric and Decimal the value is written again through handleCurrency with the
            // passed customFieldType. It uses the same formatter arguments as the fieldType branch
            // above.
            when (customFieldType) {
                Enums.CustomFieldType.Numeric -> handleCurrency(
                        holderView,
                        customFieldModelDBO,
                        customFieldType
                )
                Enums.CustomFieldType.Decimal -> handleCurrency(
                        holderView,
                        customFieldModelDBO,
                        customFieldType
                )
                else -> {
                }
            }
        }
    }

    /**
     * The raw stored string, which may be null, is passed together with the context to
     * parseAndFormatAsLongDate, whose result becomes the shown text.
     */
    private fun handleDateAsText(
            holderView: TextViewViewHolder,
            customFieldModelDBO: CustomFieldModel
    ) {
        holderView.textViewCustomFieldValue.setText(
                parseAndFormatAsLongDate(customFieldModelDBO.fieldValue, mContext)
        )
    }

    /**
     * Numeric and Decimal use the Units decimal setting with false as the third formatter
     * argument, while Currency uses Amount with true. A null fieldValue shows an empty string, and
     * any other field type leaves the text untouched.
     */
    private fun handleCurrency(
            holderView: TextViewViewHolder,
            customFieldModelDBO: CustomFieldModel,
            customFieldType: Enums.CustomFieldType
    ) {
        when (customFieldType) {
            Enums.CustomFieldType.Numeric -> holderView.textViewCustomFieldValue.setText(
                    if (customFieldModelDBO.fieldValue != null) CurrencyUtils.formatCurrencyBasedOnLocale(
                            customFieldModelDBO.fieldValue.toString(),
                            mContext,
                            false,
                            false,
                            null,
                            Enums.GlobalSettingDecimalPlaces.Units,
                            true
                    ) else ""
            )
            Enums.CustomFieldType.Currency -> holderView.textViewCustomFieldValue.setText(
                    if (customFieldModelDBO.fieldValue != null) CurrencyUtils.formatCurrencyBasedOnLocale(
                            customFieldModelDBO.fieldValue.toString(),
                            mContext,
                            true,
                            false,
                            null,
                            Enums.GlobalSettingDecimalPlaces.Amount,
                            true
                    ) else ""
            )
            Enums.CustomFieldType.Decimal -> holderView.textViewCustomFieldValue.setText(
                    if (customFieldModelDBO.fieldValue != null) CurrencyUtils.formatCurrencyBasedOnLocale(
                            customFieldModelDBO.fieldValue.toString(),
                            mContext,
                            false,
                            false,
                            null,
                            Enums.GlobalSettingDecimalPlaces.Units,
                            true
                    ) else ""
            )
            else -> {
            }
        }
    }

    /**
     * The style is applied after the text. API 23 and up takes the style alone, while older
     * versions need the context as well. A null or empty value is replaced by the placeholder
     * text for "Memo".
     */
    private fun handleMemo(holderView: TextViewViewHolder, customFieldModelDBO: CustomFieldModel) {
        holderView.textViewCustomFieldValue.setText(
                convertHtmlToText(customFieldModelDBO.fieldValue)
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holderView.textViewCustomFieldValue.setTextAppearance(R.style.TextViewDetail)
        } else {
            holderView.textViewCustomFieldValue.setTextAppearance(mContext, R.style.TextViewDetail)
        }
        if (customFieldModelDBO.fieldValue.isNullOrEmpty()) {
            holderView.textViewCustomFieldValue.setText(bindValueForEmptyView("Memo"))
        }
    }

    /**
     * Returning the position gives every row its own view type, so onCreateViewHolder can index
     * dataSet with it. A holder built for position n is only ever rebound at position n.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
