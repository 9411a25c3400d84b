/*
 * A dialog that edits one benefit earning rule: the units earned and the period they cover.
 * newInstance puts the benefit model, the rule and the edit mode into the fragment arguments.
 * onCreate reads the mode and the model. onCreateView builds the toolbar and reorders the inputs
 * for time-card accrual. onViewCreated reads the rule, sets the hints and fills both fields. The
 * toolbar save item writes the parsed values into the rule, sends it to the host through
 * OnFragmentInteractionListener and closes the dialog.
 */
package com.jalvovex.core.ui.hr.benefits

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.hr.models.BenefitModel
import com.jalvovex.core.ui.hr.models.BenefitRule
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.textfield.TextInputLayout

class AddEarningRuleFragment : DialogFragment(), MenuItem.OnMenuItemClickListener {
    private lateinit var mode: Enums.EditMode
    private var benefitModel: BenefitModel? = null
    private var benefitRule: BenefitRule? = null
    private var listener: OnFragmentInteractionListener? = null
    private lateinit var toolbar: Toolbar
    private lateinit var etEarnedUnits: EditText
    private lateinit var etPeriod: EditText
    private lateinit var tilPeriod: TextInputLayout
    private  lateinit var tilEarnedUnits: TextInputLayout
    /**
     * Only the save item gets this listener (see onCreateView), so every click here means save;
     * returning true marks the click as handled.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        collectAndValidate(benefitRule)
        return true
    }


    private fun collectAndValidate(benefitRule: BenefitRule?) {
        val earnedUnitsLength = etEarnedUnits.text.trim().toString().length
        if (earnedUnitsLength >0) {
            if ((etPeriod.text.trim().length > 0)) {
                val testEarnedUnits = etEarnedUnits.text.toString()
                 if (testEarnedUnits.contentEquals(".")) {
                     if (benefitRule != null) {
                         benefitRule.unitsEarned = 0.0
                     }
                }
                else {
                    if (benefitRule != null) {
                        benefitRule.unitsEarned = etEarnedUnits.text.toString().toDouble()
                    }
                     }
                val testpPeriod = etPeriod.text.toString()
                    if (testpPeriod.contentEquals(".")) {
                        if (benefitRule != null) {
                            benefitRule.periodUnits = 0.0
                        }
                    }
                    else {
                        if (benefitRule != null) {
                            benefitRule.periodUnits = etPeriod.text.toString().toDouble()
                        }
                    }
                // A rule in state New keeps that state. Any other state becomes Dirty, e.g. an
                // existing rule edited here.
                if (benefitRule != null) {
                    if ( benefitRule!!.myState != Enums.MyState.New.ordinal)
                       benefitRule!!.myState = Enums.MyState.Dirty.ordinal
                }
                // Sends the field, which is the same object updated above, and then closes the
                // dialog.
                listener!!.onSavePressed(this.benefitRule)
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       setStyle(STYLE_NO_FRAME, R.style.Theme_CoreOverlayDialog)
        // These argument keys must match the ones written in newInstance.
        mode = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODE") as Enums.EditMode
        benefitModel = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_add_earning_rule, container, false)
        toolbar = rootView.findViewById<View>(com.bqecore.R.id.toolbar) as Toolbar
        toolbar.setNavigationIcon(R.drawable.ic_menu_back_24dp)
        // Any mode other than New gets the edit title.
        if (mode == Enums.EditMode.New) {
            toolbar.title =  "Add Earning Rule"
        } else {
            toolbar.title =  "Edit Earning Rule"
        }
        toolbar.inflateMenu(R.menu.menu_questions_list_menu)
        val savemenuItem = toolbar.menu.findItem(R.id.menu_item_multi_selection_list_save)
        savemenuItem.setOnMenuItemClickListener(this)
        setHasOptionsMenu(true)

        // Time card accrual shows the input fields in reverse order
        if (benefitModel?.accrualMethod == Enums.AccrualMethod.timeCard.code) {
            // The children are copied out before removeAllViews detaches them. Adding them back
            // from last to first reverses the order, e.g. earned, period becomes period, earned.
            val menuLayout = rootView.findViewById<View>(R.id.ll) as LinearLayout
            val viewCount = menuLayout.childCount
            val viewArrayList: ArrayList<View> = ArrayList<View>()
            for (i in 0 until viewCount) {
                viewArrayList.add(menuLayout.getChildAt(i))
            }
            menuLayout.removeAllViews()
            for (i in viewArrayList.size - 1 downTo 0) {
                menuLayout.addView(viewArrayList[i])
            }
        }


        return rootView
    }

    /**
     * Gives each field a watcher tied to its TextInputLayout, which is passed the shared
     * required-field message.
     */
    private fun highlightRequiredFieldsOnStart() {
        etPeriod.addTextChangedListener(RequiredEditTextWatcher(tilPeriod, resources.getString(R.string.error_field_required)))
        etEarnedUnits.addTextChangedListener(RequiredEditTextWatcher(tilEarnedUnits, resources.getString(R.string.error_field_required)))
    }

    private fun bindViews() {
        // The doubles are shown as text, e.g. 8.0 appears as "8.0".
        etEarnedUnits.setText(benefitRule?.unitsEarned.toString())
        etPeriod.setText(benefitRule?.periodUnits.toString())
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        etEarnedUnits = requireView().findViewById<View>(R.id.etEarnedUnits) as EditText
        etPeriod = requireView().findViewById<View>(R.id.etPeriod) as EditText
        tilPeriod  = requireView().findViewById<View>(R.id.tilPeriod) as TextInputLayout
        tilEarnedUnits  = requireView().findViewById<View>(R.id.tilEarnedUnits) as TextInputLayout
        highlightRequiredFieldsOnStart()
        toolbar.setNavigationOnClickListener { dismiss() }
        // The rule is only read here, after the view exists. Save can only be pressed after that,
        // so it sees the loaded rule.
        benefitRule = requireArguments().getParcelable(KEY_BENEFIT_RULE)
        // If the model or its unit code is missing, code 0 is looked up.
        val  earnedUnits =  Enums.EarnedUnits.fromCode(benefitModel?.accrualUnit ?: 0)
        val periodUnits = Enums.PeriodUnits.fromCode(benefitModel?.usageUnit ?: 0)
        if  (benefitModel?.accrualMethod == Enums.AccrualMethod.timeCard.code) {
            // In time-card mode, earnings are asked per hour entered. The period hint starts at
            // the rule's _prevValue, e.g. "For 0 to ?" followed by the plural period unit.
            tilEarnedUnits.hint = "Employee Earns ? hours for every hour entered"
            tilPeriod.hint = "For " + benefitRule?._prevValue + " to ? " + WordPluralise.pluraliseWord(periodUnits)
        }
        else
        {
            tilEarnedUnits.hint = WordPluralise.pluraliseWord(earnedUnits) + " earned per " + periodUnits
            tilPeriod.hint = "From " + benefitRule?._prevValue + " to ? " + WordPluralise.pluraliseWord(periodUnits)
        }
        bindViews()
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement the interface; otherwise attaching fails straight away.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
     }
    }
    override fun onDetach() {
        super.onDetach()
    }
    interface OnFragmentInteractionListener {
        fun onSavePressed(benefitRule: BenefitRule?)

    }

    companion object {
        /**
         * The same key is used by newInstance to store the rule and by onViewCreated to read it.
         */
        val KEY_BENEFIT_RULE = "com.jalvovex.core.ui.KEY_BENEFIT_RULE"
        @JvmStatic
        fun newInstance(
            mode: Enums.EditMode,
            benefitModel:  BenefitModel,
            benefitRule: BenefitRule
        ): AddEarningRuleFragment {
            // The model, rule and mode go in the arguments bundle, which Android keeps when it
            // re-creates the fragment.
            val fragment = AddEarningRuleFragment()
            val args = Bundle()
            args.putParcelable("com.jalvovex.core.ui.key_model" , benefitModel)
            args.putParcelable(KEY_BENEFIT_RULE , benefitRule)
            args.putSerializable("com.jalvovex.core.ui.KEY_MODE", mode)
            fragment.arguments = args
            return fragment
        }
    }
}
