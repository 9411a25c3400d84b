/*
 * A dialog that marks an opportunity as won. The user picks a won date and a closing amount: the
 * proposal, quote or forecast figure, or an amount they type. The opportunity, edit mode and
 * convert flag come from the arguments. A view model built for that opportunity's ID supplies the
 * won list, a finish signal and error messages. Checking a radio button rebuilds a won payload,
 * and the Mark as Won button either submits that payload directly or dismisses the dialog and
 * navigates to a project screen with it. A successful submit is reported through an
 * activity-scoped shared view model.
 */
package com.jalvovex.core.crm.ui

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jalvovex.core.R
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.models.OpportunityModel
import com.jalvovex.core.crm.models.OpportunityStageType
import com.jalvovex.core.crm.models.OpportunityWonBaseModel
import com.jalvovex.core.crm.models.WonModel
import com.jalvovex.core.crm.models.WonProjectModel
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar

class WonFragment : DialogFragment() {


    companion object {

        /**
         * Returns a fragment with no arguments; unless arguments are set before onCreate, model,
         * mode and convertToProject all end up null.
         */
        fun newInstance() = WonFragment()

    }

    /**
     * The opportunity unparcelled from the arguments; validate returns false while it is null, so
     * nothing can be submitted.
     */
    private var model: OpportunityModel? = null

    private lateinit var sharedVM: SharedViewModel

    /**
     * Won list from the view model; positions 0, 1 and 2 are read as proposal, quote and forecast
     * everywhere in this class.
     */
    private var wonModel: ArrayList<WonModel>? = null

    /**
     * Payload for markOpportunityAsWon and the payment model handed to the project screen;
     * replaced each time won emits or a radio is checked.
     */
    private var wonBaseModel: OpportunityWonBaseModel? = null

    /**
     * Passed unchanged into every navigation bundle under the convert-to-project key.
     */
    private var convertToProject: Boolean? = false

    private var mode: Enums.EditMode? = Enums.EditMode.New

    /**
     * Created by showProgressDialog and closed by the finish or exception observer, whichever
     * fires first.
     */
    private var myLoadingDialog: ProgressDialog? = null

    /**
     * Built lazily on first access, and the repository is looked up by model's opportunity ID, so
     * the first access must come after onCreate has read the arguments; onViewCreated satisfies
     * this.
     */
    val viewModel: WonViewModel by viewModels {
        CRMViewModelFactory(
            ServiceLocator.instance(requireContext())
                .getRepository(Enums.ModuleNames.Opportunity, model?.opportunity_ID, null)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These keys must match the ones the caller used when building the arguments bundle.
        model = arguments?.getParcelable("com.jalvovex.core.ui.key_model")
        // The safe cast yields null instead of throwing when the value is missing or of another
        // type.
        mode = arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODE") as? Enums.EditMode
        // getBoolean gives false for a missing key, but the whole expression is null when there
        // are no arguments.
        convertToProject = arguments?.getBoolean("com.jalvovex.core.ui.KEY_CONVERT_TO_PROJECT")
        // The dialog style has to be set before the dialog is created, which is why it happens
        // here and not in onCreateView.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_CoreOverlayDialog)

        // Scoped to the activity, so whoever observes finish on the same activity sees the value
        // set after a successful submit.
        sharedVM = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.won_fragment, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no linked project, the keep and create options are relabelled and none is checked,
        // so pressing Mark as Won before choosing one does nothing; with a linked project, keep is
        // checked by default.
        if (model?.project_ID.isNullOrBlank()) {
            requireView().findViewById<RadioButton>(R.id.rbKeepLinkedProject).visibility =
                View.VISIBLE
            requireView().findViewById<RadioButton>(R.id.rbUnLinkProject).visibility =
                View.VISIBLE
            requireView().findViewById<RadioButton>(R.id.rbUnLinkCreateProject).visibility =
                View.GONE
            requireView().findViewById<RadioButton>(R.id.rbKeepLinkedProject).text =
                "Don't Create New Project"
            requireView().findViewById<RadioButton>(R.id.rbUnLinkProject).text = "Create New Project"
        } else {
            requireView().findViewById<RadioButton>(R.id.rbKeepLinkedProject).visibility =
                View.VISIBLE
            requireView().findViewById<RadioButton>(R.id.rbUnLinkProject).visibility =
                View.VISIBLE
            requireView().findViewById<RadioButton>(R.id.rbUnLinkProject).text = "Create New Project"
            requireView().findViewById<RadioButton>(R.id.rbUnLinkCreateProject).visibility =
                View.GONE
            requireView().findViewById<RadioButton>(R.id.rbKeepLinkedProject).isChecked = true
        }

        // Only non-null emissions are handled; each one stores the list and refreshes the radio
        // labels and the default payload.
        viewModel.won.observe(viewLifecycleOwner, Observer { won ->

            if (won != null) {

                wonModel = won

                // getOrNull tolerates short lists: with two entries, forecast is null, so its
                // label shows ":" and the formatted 0.0.
                val proposal = won.getOrNull(0)
                val quote = won.getOrNull(1)
                val forecast = won.getOrNull(2)

                val proposalAmount = CurrencyUtils.formatCurrencyBasedOnLocale(
                    (proposal?.amount ?: 0.0).toString(),
                    context,
                    true,
                    false,
                    null,
                    Enums.GlobalSettingDecimalPlaces.Amount,
                    true
                )
                val quoteAmount = CurrencyUtils.formatCurrencyBasedOnLocale(
                    (quote?.amount ?: 0.0).toString(),
                    context,
                    true,
                    false,
                    null,
                    Enums.GlobalSettingDecimalPlaces.Amount,
                    true
                )
                val forecastAmount = CurrencyUtils.formatCurrencyBasedOnLocale(
                    (forecast?.amount ?: 0.0).toString(),
                    context,
                    true,
                    false,
                    null,
                    Enums.GlobalSettingDecimalPlaces.Amount,
                    true
                )

                // bind radio buttons to ui text
                requireView().findViewById<RadioButton>(R.id.rbWonProposal).text =
                    "Proposal ${proposal?.name ?: ":"}  $proposalAmount"
                requireView().findViewById<RadioButton>(R.id.rbWonQuote).text =
                    "Quote: ${quote?.name ?: ":"} $quoteAmount"
                requireView().findViewById<RadioButton>(R.id.rbWonForecast).text =
                    "Forecast: ${forecast?.name ?: ":"} $forecastAmount"

                // Resets the payload to the proposal amount on every emission, whichever radio is
                // checked; the date is read with !!, so the date view must already hold a date.
                wonBaseModel = OpportunityWonBaseModel(
                    closedOn = DateUtils.printAsCoreFormattedString(
                        requireView().findViewById<CoreSpinnerDialogView>(
                            R.id.svWonDate
                        )!!.date!!
                    ),
                    closedAmount = wonModel?.getOrNull(0)?.amount ?: 0.0,
                    opportunity_ID = model?.opportunity_ID
                )

            }

        })

        // A false value is ignored; only true closes the dialog, sets the shared finish flag and
        // shows the toast.
        viewModel.finish.observe(viewLifecycleOwner, Observer { isuploaded ->

            if (isuploaded != null) {

                if (isuploaded) {

                    // dismiss previous loading progress dialog
                    if (myLoadingDialog?.isShowing == true) {

                        myLoadingDialog?.dismiss()

                    }

                    activity?.onBackPressed()
                    dismiss()
                    sharedVM.finish.value = true
                    Toast.makeText(context, "Marked as Won successfully. ", Toast.LENGTH_SHORT)
                        .show()

                }

            }

        })

        // The snackbar is attached to the activity's content view rather than to this dialog, so
        // it stays visible if the dialog closes.
        viewModel.exception.observe(viewLifecycleOwner, Observer { s ->

            if (s != null) {

                // dismiss progress dialog
                if (myLoadingDialog?.isShowing == true) {

                    myLoadingDialog?.dismiss()

                }

                val parent: View = requireActivity().findViewById(android.R.id.content)
                val snack = Snackbar.make(parent, s, Snackbar.LENGTH_SHORT)
                snack.show()

            }

        })

        // Each case rebuilds the payload with the current date and the amount from the matching
        // list index, and shows the custom amount field only for the other-amount option.
        requireView().findViewById<RadioGroup>(R.id.rgWonClosedAmt)
            .setOnCheckedChangeListener { group, checkedId ->

                when (checkedId) {

                    R.id.rbWonForecast -> {

                        requireView().findViewById<EditText>(R.id.etWon).visibility = View.GONE

                        wonBaseModel = OpportunityWonBaseModel(
                            closedOn = DateUtils.printAsCoreFormattedString(
                                requireView().findViewById<CoreSpinnerDialogView>(
                                    R.id.svWonDate
                                )!!.date!!
                            ),
                            closedAmount = wonModel?.getOrNull(2)?.amount ?: 0.0,
                            opportunity_ID = model?.opportunity_ID
                        )

                    }

                    R.id.rbWonOtherAmount -> {

                        // At check time the field is usually still empty, so tryParseDouble fails
                        // and 0.0 is stored; the typed value is read again when the button is
                        // clicked.
                        requireView().findViewById<EditText>(R.id.etWon).visibility = View.VISIBLE

                        wonBaseModel = OpportunityWonBaseModel(
                            closedOn = DateUtils.printAsCoreFormattedString(
                                requireView().findViewById<CoreSpinnerDialogView>(
                                    R.id.svWonDate
                                )!!.date!!
                            ),
                            closedAmount = UIutils.tryParseDouble(
                                requireView().findViewById<EditText>(R.id.etWon).text.toString()
                            ) ?: 0.0,
                            opportunity_ID = model?.opportunity_ID
                        )

                    }

                    R.id.rbWonProposal -> {

                        requireView().findViewById<EditText>(R.id.etWon).visibility = View.GONE

                        wonBaseModel = OpportunityWonBaseModel(
                            closedOn = DateUtils.printAsCoreFormattedString(
                                requireView().findViewById<CoreSpinnerDialogView>(
                                    R.id.svWonDate
                                )!!.date!!
                            ),
                            closedAmount = wonModel?.getOrNull(0)?.amount ?: 0.0,
                            opportunity_ID = model?.opportunity_ID
                        )

                    }

                    R.id.rbWonQuote -> {

                        requireView().findViewById<EditText>(R.id.etWon).visibility = View.GONE

                        wonBaseModel = OpportunityWonBaseModel(
                            closedOn = DateUtils.printAsCoreFormattedString(
                                requireView().findViewById<CoreSpinnerDialogView>(
                                    R.id.svWonDate
                                )!!.date!!
                            ),
                            closedAmount = wonModel?.getOrNull(1)?.amount ?: 0.0,
                            opportunity_ID = model?.opportunity_ID
                        )

                    }

                }

            }

        requireView().findViewById<MaterialButton>(R.id.btnMarkAsWon).setOnClickListener {

            // True only when the opportunity's type code equals the ordinal of the Won stage.
            val proposalAttached = model?.type == OpportunityStageType.Won.ordinal

            // Model for the project screens; the project name is taken from the opportunity's
            // opportunityID.
            val mWonModel = WonProjectModel()
            mWonModel.projectName = model?.opportunityID
            mWonModel.prospectID = model?.prospectID
            // The typed amount when the custom field is showing, otherwise the amount held in the
            // last payload, which is null if no payload exists yet.
            mWonModel.contractAmount =
                if (requireView().findViewById<View>(R.id.etWon).visibility == View.VISIBLE) {

                    UIutils.tryParseDouble(
                        requireView().findViewById<EditText>(R.id.etWon).text.toString()
                    ) ?: 0.0
                } else {

                    wonBaseModel?.closedAmount
                }
            mWonModel.opportunity_ID = model?.opportunity_ID
            // Read again at click time, so a date changed after a radio was checked is still used.
            mWonModel.closedOn = DateUtils.printAsCoreFormattedString(
                requireView().findViewById<CoreSpinnerDialogView>(
                    R.id.svWonDate
                )!!.date!!
            )

            // Replaces the amount captured by the checked-change listener with whatever has been
            // typed since.
            if (requireView().findViewById<View>(R.id.etWon).visibility == View.VISIBLE) {

                wonBaseModel?.closedAmount = UIutils.tryParseDouble(
                    requireView().findViewById<EditText>(R.id.etWon).text.toString()
                ) ?: 0.0
            }

            // The won date can also change after the radio was checked, so it is read again here.
            wonBaseModel?.closedOn = mWonModel.closedOn

            // The branch depends on whether a project is already linked; this decides which radio
            // options were shown.
            if (model?.project_ID.isNullOrBlank()) {

                if (requireView().findViewById<RadioButton>(R.id.rbKeepLinkedProject).isChecked) {

                    val base = wonBaseModel
                    // Submits only when the required opportunity fields are present and a payload
                    // exists; the progress dialog stays up until an observer closes it.
                    if (validate() && base != null) {

                        showProgressDialog("Updating")

                        // wonBaseModel is set only after won has emitted or a radio has been
                        // checked. Before that, nothing is submitted.
                        viewModel.markOpportunityAsWon(base)


                    }

                } else if (requireView().findViewById<RadioButton>(R.id.rbUnLinkProject).isChecked) {

                    // The dialog is dismissed before navigating; in this branch the KEY_VALUE flag
                    // below is always false because project_ID is blank.
                    dismiss()
                    val bundle = bundleOf(
                        "com.jalvovex.core.ui.key_model" to mWonModel,
                        "com.jalvovex.core.ui.KEY_BOOLEAN" to proposalAttached,
                        "com.jalvovex.core.ui.KEY_CONVERT_TO_PROJECT" to convertToProject,
                        "com.jalvovex.core.ui.key_payment_model" to wonBaseModel,
                        "com.jalvovex.core.ui.KEY_VALUE" to !model?.project_ID.isNullOrBlank(),
                    )
                    findNavController().navigate(R.id.action_wonFragment_to_wonProjectFragment, bundle)

                }

            } else {

                if (requireView().findViewById<RadioButton>(R.id.rbKeepLinkedProject).isChecked) {

                    // keep the linked project and update it
                    dismiss()
                    // Carries the linked project's ID and the update mode, so the next screen can
                    // update that project instead of creating one.
                    val bundle = bundleOf(
                        "com.jalvovex.core.ui.key_model" to mWonModel,
                        "com.jalvovex.core.ui.KEY_BOOLEAN" to proposalAttached,
                        "com.jalvovex.core.ui.KEY_MODE" to UnLinkFrom.UPDATE_PROJECT,
                        "com.jalvovex.core.ui.KEY_GUID" to model?.project_ID,
                        "com.jalvovex.core.ui.KEY_CONVERT_TO_PROJECT" to convertToProject,
                        "com.jalvovex.core.ui.key_payment_model" to wonBaseModel,
                        "com.jalvovex.core.ui.KEY_VALUE" to !model?.project_ID.isNullOrBlank(),
                    )
                    findNavController().navigate(R.id.action_wonFragment_to_wonProjectFragment, bundle)

                } else if (requireView().findViewById<RadioButton>(R.id.rbUnLinkProject).isChecked) {

                    dismiss()
                    val bundle = bundleOf(
                        "com.jalvovex.core.ui.key_model" to mWonModel,
                        "com.jalvovex.core.ui.KEY_BOOLEAN" to proposalAttached,
                        "com.jalvovex.core.ui.KEY_CONVERT_TO_PROJECT" to convertToProject,
                        "com.jalvovex.core.ui.key_payment_model" to wonBaseModel,
                        "com.jalvovex.core.ui.KEY_VALUE" to !model?.project_ID.isNullOrBlank(),
                    )
                    findNavController().navigate(R.id.action_wonFragment_to_wonProjectFragment, bundle)

                } else if (requireView().findViewById<RadioButton>(R.id.rbUnLinkCreateProject).isChecked) {

                    // un linked create new project
                    dismiss()
                    // Unlike the other routes, this one passes the whole opportunity, the won date
                    // string and the contract amount instead of the won project model and payload.
                    val bundle = bundleOf(
                        "com.jalvovex.core.ui.key_model" to model,
                        "com.jalvovex.core.ui.KEY_MODE" to UnLinkFrom.FROM_WON,
                        "com.jalvovex.core.ui.KEY_DATE" to DateUtils.printAsCoreFormattedString(
                            requireView().findViewById<CoreSpinnerDialogView>(
                                R.id.svWonDate
                            )!!.date!!
                        ),
                        "com.jalvovex.core.ui.KEY_AMOUNT_APPLIED" to mWonModel.contractAmount,
                    )
                    findNavController().navigate(R.id.action_wonFragment_to_wonUnLinkProjectFragment, bundle)

                }
            }

        }

        // Closes the dialog without submitting or navigating.
        requireView().findViewById<MaterialButton>(R.id.btnCancelWon).setOnClickListener {
            dismiss()
        }
    }

    /**
     * True only when model is non-null and its opportunityID, opportunityType_ID, prospect_ID and
     * targetDate are all non-blank.
     */
    fun validate() : Boolean {

        return if (model == null) {
            false
        } else {
            !model!!.opportunityID.isNullOrBlank() && !model!!.opportunityType_ID.isNullOrBlank() && !model!!.prospect_ID.isNullOrBlank() && !model!!.targetDate.isNullOrBlank()
        }

    }

    /**
     * Makes a new indeterminate, non-cancelable dialog each time and keeps only the latest
     * reference, so the user waits for the finish or exception observer to close it.
     */
    private fun showProgressDialog(text: String) {

        myLoadingDialog = ProgressDialog(context)

        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage(text)
        myLoadingDialog!!.show()

    }

}
