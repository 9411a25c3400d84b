/*
 * Shows a dialog that unlinks a project from an opportunity and then moves on based on the result.
 * onCreate reads the opportunity, mode, closed date and amount from the arguments. onViewCreated
 * uses them to build the ProjectUnLinkModel from the opportunity and project IDs. The confirm
 * button optionally copies the chosen project status into that model, shows a blocking progress
 * dialog and starts UnLinkProjectViewModel.unLinkProject. The finish and exception observers close
 * the progress dialog. On success, FROM_WON mode navigates to the won-project screen, and any
 * other mode goes back and sets the activity-scoped SharedViewModel.finish flag.
 */
package com.jalvovex.core.crm.ui

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.garreno.gmspinner.CoreSpinnerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.models.OpportunityModel
import com.jalvovex.core.crm.models.OpportunityStageType
import com.jalvovex.core.crm.models.ProjectUnLinkModel
import com.jalvovex.core.crm.models.WonProjectModel
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.global.Enums
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.snackbar.Snackbar

class UnLinkProjectDialog : DialogFragment() {
    private var model: OpportunityModel? = null
    private var contractAmt: Double? = null
    private var closedDate: String? = null
    private var unLinkModel: ProjectUnLinkModel? = null
    private lateinit var sharedVM : SharedViewModel
    /**
     * Replaced in onCreate by the KEY_MODE argument; it decides where the finish observer goes on
     * success.
     */
    private var mode = UnLinkFrom.NOT_FROM_WON
    private var myLoadingDialog: ProgressDialog? = null


    /**
     * Created lazily on first access, with the opportunity-module repository passed through
     * CRMViewModelFactory.
     */
    private val viewModel: UnLinkProjectViewModel by viewModels {
        CRMViewModelFactory(
            ServiceLocator.instance(requireContext()).getRepository(
                Enums.ModuleNames.Opportunity,
                null,
                null
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //setting values for Project Status
        val projectStatus = hashMapOf(
            0 to Enums.ProjectStatus.Active.name,
            2 to Enums.ProjectStatus.Completed.name,
            3 to Enums.ProjectStatus.Hold.name,
            4 to Enums.ProjectStatus.Inactive.name,
            5 to Enums.ProjectStatus.Cancelled.name
        )
        view.findViewById<CoreSpinnerView>(R.id.svProjectStatusStatus).setDefaultPosition(0)
        view.findViewById<CoreSpinnerView>(R.id.svProjectStatusStatus).setAdapter(projectStatus,0)


        // model was read in onCreate, so its IDs are already available here; a null model leaves
        // both IDs null.
        unLinkModel = ProjectUnLinkModel()
        unLinkModel?.let {
            it.opportunity_ID = model?.opportunity_ID
            it.project_ID = model?.project_ID
        }

        view.findViewById<MaterialButton>(R.id.btnMarkAsWon).setOnClickListener {
            val checkBox = view.findViewById<MaterialCheckBox>(R.id.cbWonProjectStatus)
            // The status is copied only when the checkbox is ticked; otherwise projectStatus is
            // not set here.
            if (checkBox.isChecked) {
                unLinkModel?.let {
                    // The cast to Int holds because every key in projectStatus is an Int.
                    it.projectStatus = view.findViewById<CoreSpinnerView?>(R.id.svProjectStatusStatus)?.key as Int
                }
            }
            // The progress dialog cannot be cancelled by the user, so only the finish or exception
            // observer closes it.
            showProgressDialog("Un-Linking...")
            viewModel.unLinkProject(unLinkModel!!)
        }

        // The status spinner is shown only while the checkbox is ticked, matching when the confirm
        // button reads it.
        view.findViewById<MaterialCheckBox>(R.id.cbWonProjectStatus).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                view.findViewById<CoreSpinnerView>(R.id.svProjectStatusStatus).visibility = View.VISIBLE
            } else {
                view.findViewById<CoreSpinnerView>(R.id.svProjectStatusStatus).visibility = View.GONE
            }
        }

        view.findViewById<MaterialButton>(R.id.btnCancelWon).setOnClickListener {
            dismiss()
        }

        // finish starts as false, so the first delivery on observe does nothing; only a posted
        // true from a successful unlink gets past the check.
        viewModel.finish.observe(viewLifecycleOwner) { isuploaded ->
            if (isuploaded) {
                myLoadingDialog?.let { if (it.isShowing) it.dismiss() }

                if (mode == UnLinkFrom.FROM_WON) {
                    dismiss()
                    // showLink is true only when the opportunity's type equals the Won stage's
                    // ordinal.
                    val showLink = if (model?.type==OpportunityStageType.Won.ordinal) true else false
                    // The WonProjectModel takes its name, prospect and opportunity IDs from the
                    // opportunity, and its amount and closed date from this dialog's arguments.
                    val bundle = bundleOf(
                        "com.jalvovex.core.ui.key_model" to WonProjectModel().apply {
                            projectName = model?.opportunityID
                            prospectID = model?.prospectID
                            opportunity_ID = model?.opportunity_ID
                            contractAmount = contractAmt
                            closedOn = closedDate
                        },
                        "com.jalvovex.core.ui.KEY_BOOLEAN" to showLink
                    )

                    findNavController().navigate(
                        R.id.action_wonUnLinkProjectFragment_to_wonProjectFragment,
                        bundle
                    )
                    dismiss()
                } else {
                    // Any mode other than FROM_WON returns to the previous screen and signals
                    // completion through the activity-scoped flag.
                    dismiss()
                    activity?.onBackPressed()
                    sharedVM.finish.value = true
                }
            }
        }

        // The Snackbar is attached to the activity's content view because this dialog is dismissed
        // first.
        viewModel.exception.observe(viewLifecycleOwner) {
            if (it != null) {
                dismiss()
                myLoadingDialog?.let { if (it.isShowing) it.dismiss() }
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    it,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = arguments?.getParcelable("com.jalvovex.core.ui.key_model")
        mode = arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODE") as UnLinkFrom
        arguments?.getString("com.jalvovex.core.ui.KEY_DATE")?.let { closedDate = it }
        // Bundle.getDouble returns 0.0 for a missing key, so contractAmt is non-null whenever
        // arguments exist.
        arguments?.getDouble("com.jalvovex.core.ui.KEY_AMOUNT_APPLIED")?.let { contractAmt = it }
        // Scoped to the activity so the finish signal outlives this dialog.
        sharedVM = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.unlink_project, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    interface DialogSelectionInterface {
        fun onDismiss(state: Boolean)
    }

    companion object {

        fun newInstance(): UnLinkProjectDialog {
            return UnLinkProjectDialog()
        }
    }

    /**
     * Builds a new dialog on each call and keeps it in myLoadingDialog so the observers can close
     * it.
     */
    private fun showProgressDialog(message: String) {
        myLoadingDialog = ProgressDialog(context).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage(message)
        }
        myLoadingDialog?.let {
            it.show()
        }
    }
}
