/*
 * Runs the screen that converts a lead into a prospect and can optionally create an opportunity
 * with it. onCreateView builds the view model from a repository keyed by the lead GUID taken from
 * the fragment arguments; onViewCreated then wires the views, so it depends on viewModel already
 * being set. The spinner listeners and the seek bar write into the shared om model, and the
 * convert button completes it from the text fields before handing it to pushToServer. The view
 * model's networkState then drives a progress dialog and, once it reads "Converted", navigation to
 * the leads list.
 */
package com.jalvovex.core.crm.ui

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import com.jalvovex.core.R
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.models.OpportunityModel
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.databinding.ConvertLeadToProspectFragmentBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

import java.util.UUID

class ConvertLeadToProspectFragment : Fragment(), SeekBar.OnSeekBarChangeListener {

    /**
     * Assigned in onCreateView; reading it before that throws because it is lateinit.
     */
    private lateinit var viewModel: ConvertLeadToProspectViewModel
    /**
     * Replaced with a fresh instance in every onViewCreated, so values from an earlier view of
     * this fragment are dropped.
     */
    private var om: OpportunityModel = OpportunityModel()

    /**
     * Created lazily on the first progress message and then reused, so later states only change
     * its text.
     */
    private var myLoadingDialog: ProgressDialog? = null

    /**
     * Keeps a single dialog: it updates the message and calls show again instead of stacking new
     * dialogs, and the user can cancel it.
     */
    private fun showProgressDialog(message: String) {
        if (myLoadingDialog == null) myLoadingDialog = ProgressDialog(context)
        if (myLoadingDialog != null) {
            myLoadingDialog!!.isIndeterminate = true
            myLoadingDialog!!.setCancelable(true)
            myLoadingDialog!!.setMessage(message)
            myLoadingDialog!!.show()
        }
    }


    companion object {
        /**
         * Sets no arguments, so a fragment made here reads a null lead GUID.
         */
        fun newInstance() = ConvertLeadToProspectFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ConvertLeadToProspectFragmentBinding>(
            inflater,
            R.layout.convert_lead_to_prospect_fragment,
            container, false
        )

        // A missing argument gives null, which is passed on to the repository unchanged.
        val leadGuid: String? = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")

        val myRepository = ServiceLocator.instance(requireContext())
            .getRepository(Enums.ModuleNames.ConvertLeadToProspect, leadGuid, null)
        val myFactory: ViewModelProvider.Factory = CRMViewModelFactory(myRepository)
        viewModel =
            ViewModelProvider(this, myFactory).get(ConvertLeadToProspectViewModel::class.java)

        // Needed so LiveData-bound expressions in the layout refresh while this fragment's
        // lifecycle is active.
        binding.lifecycleOwner = this
        binding.optionModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()

        // The fallback listener returns false, so when navigate-up cannot be handled by the graph
        // nothing else is attempted.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                false
            }.build()

        view?.findViewById<Toolbar>(R.id.toolbar)
            ?.setupWithNavController(navController, appBarConfiguration)
        view?.findViewById<Toolbar>(R.id.toolbar)?.title = "Convert Lead To Prospect"
        // This fragment is the listener, so onProgressChanged below feeds the probability into om.
        view.findViewById<AppCompatSeekBar>(R.id.seekBarToDoEditPercentComplete)
            .setOnSeekBarChangeListener(this)

        // Empty strings are ignored, "Converted" in any letter case closes the dialog and leaves
        // the screen, and any other non-empty text is shown as the dialog message; for example, a
        // state of "Uploading" opens or updates the dialog with that text.
        viewModel.networkState.observe(getViewLifecycleOwner()) { state ->
            if (state != "") {
                if (state.equals("Converted", true)) {
                    if (myLoadingDialog != null)
                        myLoadingDialog!!.dismiss()
                    navController.navigate(R.id.action_convertLeadToProspect_to_leadsListFragment)
                } else {
                    // launch progress dialog
                    showProgressDialog(state)
                }
            }
        }

        // postValue delivers the flag asynchronously on the main thread; the observer below reacts
        // to it rather than the checkbox itself.
        view?.findViewById<CheckBox>(R.id.checkBoxLeadsCreateOpportunity)?.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.isCreateOpportunity.postValue(isChecked)
        }
        // Shows the opportunity section only while the flag is true, so its fields are hidden but
        // still read by the convert button.
        viewModel.isCreateOpportunity.observe(viewLifecycleOwner) {
            if (it) {
                requireView().findViewById<ConstraintLayout>(R.id.opportunityCl)
                    .visibility = View.VISIBLE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.opportunityCl)
                    .visibility = View.GONE
            }
        }
        om = OpportunityModel()
        // The `!!` throws if the view is gone. An empty key clears both type fields; otherwise the
        // key goes into opportunityType_ID and the value into opportunityTypeID.
        this@ConvertLeadToProspectFragment.view?.findViewById<CoreSpinnerDialogView>(R.id.svOpportunityType)!!
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(key: String, value: String, bean: Any?) {
                    if (key == "") {
                        om.opportunityType_ID = null
                        om.opportunityTypeID = null
                    } else {
                        om.opportunityType_ID = key
                        om.opportunityTypeID = value
                    }
                }

                override fun OnNothingSelected(key: String, value: String) {
                }
            })
        // A non-empty key is parsed as a core-format date and printed back in that format before
        // it is stored; an empty key clears the date.
        this@ConvertLeadToProspectFragment.view?.findViewById<CoreSpinnerDialogView>(R.id.svOpportunityDate)!!
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(key: String, value: String, bean: Any?) {
                    if (key == "")
                        om.targetDate = null
                    else
                        om.targetDate =
                            DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(key))
                }

                override fun OnNothingSelected(key: String, value: String) {
                }
            })
        // Same pattern as the type spinner: an empty key nulls both stage fields.
        this@ConvertLeadToProspectFragment.view?.findViewById<CoreSpinnerDialogView>(R.id.svOpportunityStage)!!
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(key: String, value: String, bean: Any?) {
                    if (key == "") {
                        om.opportunityStage_ID = null
                        om.opportunityStageID = null
                    } else {
                        om.opportunityStage_ID = key
                        om.opportunityStageID = value
                    }
                }

                override fun OnNothingSelected(key: String, value: String) {
                }
            })
        // The assigned-by view fills the assignedTo fields, which the button handler never
        // overwrites.
        this@ConvertLeadToProspectFragment.view?.findViewById<CoreSpinnerDialogView>(R.id.selectionViewAssignedBy)!!
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(key: String, value: String, bean: Any?) {
                    if (key == "") {
                        om.assignedTo_ID = null
                        om.assignedToID = null
                    } else {
                        om.assignedTo_ID = key
                        om.assignedToID = value
                    }
                }

                override fun OnNothingSelected(key: String, value: String) {
                }
            })

        // Type and stage are read again from the views here, overwriting what the spinner
        // listeners stored; the date is overwritten only when the picker holds one. The display
        // values, assignee and probability keep whatever the
        // listeners last wrote into om.
        view.findViewById<MaterialButton>(R.id.convertToProspect).setOnClickListener {
            om.opportunityType_ID =
                requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityType).guid;
            om.targetDate = requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityDate).date
                ?.let { DateUtils.printAsCoreFormattedString(it) } ?: om.targetDate;
            om.opportunityStage_ID =
                requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityStage)
                    .guid;
            om.opportunityID =
                requireView().findViewById<TextInputEditText>(R.id.etOpportunityName).text.toString();
            // When the parse yields null the value falls back to 0.0, so a blank or non-numeric
            // entry is sent as zero.
            om.opportunityValue =
                UIutils.tryParseDouble(requireView().findViewById<TextInputEditText>(R.id.etOpportunityValue).text.toString())
                    ?: 0.0;
            om.forecastAmt =
                UIutils.tryParseDouble(requireView().findViewById<TextInputEditText>(R.id.etForecastValue).text.toString())
                    ?: 0.0;
            om.description =
                requireView().findViewById<TextInputEditText>(R.id.etOpportunityDescription).text.toString();


            // The `!!` requires the flag to hold a value. With the flag on, validation gates the
            // push and a new random opportunity_ID is made on each successful press; with it off,
            // om is pushed without any validation.
            if (viewModel.isCreateOpportunity.value!!) {
                if (this@ConvertLeadToProspectFragment.validate(om)) {
                    om.opportunity_ID = UUID.randomUUID().toString()
                    viewModel.pushToServer(om, viewModel.isCreateOpportunity.value!!)
                } else {
                    Toast.makeText(
                        context, "Some of the required fields are missing.", Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                viewModel.pushToServer(om, viewModel.isCreateOpportunity.value!!)
            }

        }
    }

    /**
     * Checks name, type, date and stage and does not stop at the first gap, so every missing field
     * is marked at once. Because each failing spinner requests focus in turn, focus ends on the
     * last one. For example, a blank name and a blank stage give false, with errors on the name
     * layout and the stage spinner and focus on the stage spinner.
     */
    fun validate(om: OpportunityModel): Boolean {
        var isOBJcomplete = true

        if (om.opportunityID.isNullOrBlank()) {
            isOBJcomplete = false
            requireView().findViewById<TextInputLayout>(R.id.tlOpportunityName).isErrorEnabled =
                true
            requireView().findViewById<TextInputLayout>(R.id.tlOpportunityName).error =
                getString(
                    R.string.required
                )
        }
        if (om.opportunityType_ID.isNullOrBlank()) {
            isOBJcomplete = false
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityType)
                .setError(getString(R.string.required))
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityType)
                .requestFocus()
        }
        if (om.targetDate.isNullOrBlank()) {
            isOBJcomplete = false
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityDate)
                .setError(getString(R.string.required))
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityDate)
                .requestFocus()
        }
        if (om.opportunityStage_ID.isNullOrBlank()) {
            isOBJcomplete = false
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityStage)
                .setError(getString(R.string.required))
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityStage)
                .requestFocus()
        }

        return isOBJcomplete
    }

    /**
     * Runs for both user and programmatic changes because fromUser is not checked; a progress of
     * 40 shows "40" and stores 40.0 as the probability.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        requireView().findViewById<MaterialTextView>(R.id.textToDoEditPercentComplete)
            .setText(progress.toString())
        om.probability = progress.toDouble()
    }

    /**
     * Left empty because only the progress value matters.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Left empty because the probability is already stored on each progress change.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
