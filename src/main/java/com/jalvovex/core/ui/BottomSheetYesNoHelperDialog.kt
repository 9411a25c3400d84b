/*
 * Shows a bottom sheet that asks the user to confirm an action with Cancel and Yes buttons, then
 * reports the choice to a listener. A caller builds it through newInstance. That method packs the
 * message, the record id and the action into the arguments bundle and, for a known type string,
 * sets a detail fragment as the target. onCreate reads those arguments back, and onAttach takes
 * the listener from the host activity or else from the target fragment. onCreateView binds the
 * views, sets up the two buttons and fills in the title and message, and each button reports to
 * the listener and then dismisses the sheet.
 */
package com.jalvovex.core.ui

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.hr.benefit_eligibility.BenefitEligibilityDetailFragment
import com.jalvovex.core.ui.hr.benefit_usage.BenefitUsageDetailFragment
import com.jalvovex.core.ui.hr.benefits.BenefitDetailFragment
import com.jalvovex.core.ui.hr.incidents.IncidentDetailFragment
import com.jalvovex.core.ui.hr.journals.JournalDetailViewFragment
import com.jalvovex.core.ui.hr.reviews.ReviewDetailFragment
import com.jalvovex.core.ui.hr.salary_history.SalaryHistoryDetailFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetYesNoHelperDialog : BottomSheetDialogFragment() {
    /**
     * Read from the arguments in onCreate; it picks the title in udpatePromptAndTitle and is
     * handed back with a Yes choice.
     */
    private lateinit var action: Enums.Action
    private var bottomSheetPoChoiceDialog: CardView? = null
    private var button1: Button? = null
    private var button2: Button? = null
    private var button3: Button? = null
    private var button4: Button? = null
    /**
     * Id of the record the prompt concerns, passed back unchanged to onYesButtonSelectedListener.
     */
    private var guid: String? = null
    private var alertMessage: String? = null
    private var textView7: TextView? = null
    private var textView9: TextView? = null
    internal lateinit var sheetBehavior: BottomSheetBehavior<*>

    /**
     * Assigned in onAttach; the Yes handler checks that it is initialized before calling it.
     */
    private lateinit var mListener: OnYesNoUserInteraction
    private var onYesNoUserInteraction: OnYesNoUserInteraction? = null
    /**
     * Shows both text views and picks the title: the confirmation string for
     * _convertToVendorEmployee, the delete confirmation string for any other action, while the
     * message is shown as passed. It reads action and needs a context, so it can only run after
     * onCreate and attach.
     */
    fun udpatePromptAndTitle(alertMessage: String?) {
        textView9?.visibility = View.VISIBLE
        textView7?.visibility = View.VISIBLE
        textView9?.text =
            if (action == Enums.Action._convertToVendorEmployee) requireContext().getString(R.string.confirmation) else requireContext().getString(
                R.string.delete_confirmation
            )
        textView7?.text = alertMessage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones newInstance writes.
        alertMessage = arguments?.getString("com.jalvovex.core.ui.KEY_MESSAGE")
        guid = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
        // The cast throws if the bundle holds no action under this key, so the dialog has to be
        // built through newInstance.
        action = arguments?.getSerializable("com.jalvovex.core.ui.key_entrytype") as Enums.Action
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = inflater.inflate(R.layout.userinteraction_bottom_sheet_dialog, container, false)
        initViews(layout)

        handleButtons()

        udpatePromptAndTitle(alertMessage)

        return layout
    }


    private fun initViews(view: View) {
        bottomSheetPoChoiceDialog =
            view.findViewById<View>(R.id.cardViewBottomSheetUserInteraction) as CardView
        button1 = view.findViewById<View>(R.id.button) as Button
        button2 = view.findViewById<View>(R.id.button2) as Button
        button3 = view.findViewById<View>(R.id.button3) as Button
        button4 = view.findViewById<View>(R.id.button4) as Button
        textView7 = view.findViewById<View>(R.id.textView7) as TextView
        textView9 = view.findViewById<View>(R.id.textView9) as TextView
        // The behavior is taken from the card view, whose layout params must carry a bottom sheet
        // behavior; setting it to expanded opens the sheet fully at once.
        sheetBehavior = BottomSheetBehavior.from(bottomSheetPoChoiceDialog!!)
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    @Throws(ClassCastException::class)
    override fun onAttach(context: Activity) {
        // A host activity that implements the interface wins; otherwise the target fragment set in
        // newInstance is cast, which throws ClassCastException if it does not implement it.
        if (context is OnYesNoUserInteraction) {
            mListener = context
        } else {
            mListener = targetFragment as OnYesNoUserInteraction
        }

        super.onAttach(context)
    }


    companion object {
        /**
         * JvmOverloads lets Java callers leave out type, which then defaults to an empty string.
         */
        @JvmOverloads
        fun newInstance(
            alertMessage: String?,
            tobedeleted: String,
            action: Enums.Action, context: Any?,
            type : String = ""
        ): BottomSheetYesNoHelperDialog {

            val tabFragment = BottomSheetYesNoHelperDialog()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_MESSAGE", alertMessage)
            args.putString("com.jalvovex.core.ui.KEY_GUID", tobedeleted)
            args.putSerializable("com.jalvovex.core.ui.key_entrytype", action)
            tabFragment.arguments = args
            // The type string chooses which detail fragment class context is cast to. A failed
            // safe cast passes null as the target, and an unknown type, such as the default empty
            // string, sets no target at all, so onAttach then relies on the activity being the
            // listener.
            if (context != null) {
                when (type) {
                    "Benefit" -> tabFragment.setTargetFragment(
                        context as? BenefitDetailFragment?, 123)
                    "Incident" -> tabFragment.setTargetFragment(
                        context as? IncidentDetailFragment?, 123)
                    "Journal" -> tabFragment.setTargetFragment(
                        context as? JournalDetailViewFragment?, 123)
                    "Benefit Assign" -> tabFragment.setTargetFragment(
                        context as? BenefitEligibilityDetailFragment?, 123)
                    "Benefit Usage" -> tabFragment.setTargetFragment(
                        context as? BenefitUsageDetailFragment?, 123)
                    "Salary History" -> tabFragment.setTargetFragment(
                        context as? SalaryHistoryDetailFragment?, 123)
                    "Review" -> tabFragment.setTargetFragment(
                        context as? ReviewDetailFragment?, 123)
                }
            }
            return tabFragment // return tabFragment instance
        }
    }

    /**
     * Contract the host implements to learn the user's choice; Yes carries the guid and action
     * from the arguments.
     */
    interface OnYesNoUserInteraction {
        fun onYesButtonSelectedListener(
            guid: String?,
            action: Enums.Action
        )

        fun onNoButtonSelectedListener()

    }

    /**
     * Only the first two buttons of the shared layout are used: button1 becomes Cancel and button2
     * Yes, and the other two are hidden.
     */
    private fun handleButtons() {
        button1?.visibility = View.VISIBLE
        button2?.visibility = View.VISIBLE
        button3?.visibility = View.GONE
        button4?.visibility = View.GONE
        button1?.text = "Cancel"
        button1?.setOnClickListener {
            handleButton1Click()
        }
        button2?.text = "Yes"
        button2?.setOnClickListener {
            handleButton2Click(action)
        }

    }
    /**
     * The listener call is skipped when onAttach never assigned it, but the sheet is dismissed
     * either way.
     */
    private fun handleButton2Click(action: Enums.Action) {
        if (::mListener.isInitialized) {
            mListener.onYesButtonSelectedListener(guid, action)
        }
        dismiss()
    }


    /**
     * Cancel tells the listener with no arguments, then closes the sheet.
     */
    private fun handleButton1Click() {
        mListener.onNoButtonSelectedListener()
        dismiss()
    }

    override fun onDetach() {
        // Dismissing after the state is saved would throw, so this only dismisses while fragment
        // state can still change.
        if (!isStateSaved) {
            dismiss()
        }
        super.onDetach()
    }
}
