/*
 * Shows one benefit's details in a data-bound layout and loads it through BenefitDetailViewModel
 * each time the fragment resumes or the user swipes to refresh. The fragment observes LiveData
 * from the view model. Refresh state drives the swipe spinner, and each loaded BenefitModel
 * toggles the date rows and rebuilds the rules list. Delete results become either a toast followed
 * by finishing the activity or an HTML error dialog, and exceptions become an indefinite snackbar.
 * The options menu starts a delete through a yes/no bottom sheet whose callback calls
 * deleteEntity, opens BenefitEditActivity, or shows an employee assignment dialog.
 */
package com.jalvovex.core.ui.hr.benefits

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.databinding.HrBenefitsDetailViewBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.ui.BaseDetailViewFragment
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.custom.selectiondialog.AssignEmployeesListDialogFragment
import com.jalvovex.core.ui.hr.benefits.viewmodels.BenefitDetailViewModel
import com.jalvovex.core.ui.hr.models.BenefitModel
import com.jalvovex.core.ui.hr.models.BenefitRule
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import java.util.Observable

class BenefitDetailFragment : BaseDetailViewFragment(), SwipeRefreshLayout.OnRefreshListener, BottomSheetYesNoHelperDialog.OnYesNoUserInteraction {

    /**
     * Created on first use and scoped to this fragment, so every observer and call below shares
     * one view model instance.
     */
    private val detailViewModel: BenefitDetailViewModel by lazy {
        ViewModelProviders.of(this).get(BenefitDetailViewModel::class.java)
    }
    /**
     * Stays null until the first benefit arrives in setUpAdapter. The same list is handed to the
     * adapter, and the delete handler removes rules from it.
     */
    private var models: ArrayList<BenefitRule>? = null
    private lateinit var adapter: BenefitRulesRecyclerViewAdapter
    private var listener: OnDeleteBenefitListener? = null

    /**
     * Only the _delete action acts. The guid is the entity_id given to the bottom sheet in
     * showDeleteConfirmationDialog.
     */
    override fun onYesButtonSelectedListener(guid: String?, action: Enums.Action) {
        if (action == Enums.Action._delete) {
            detailViewModel.deleteEntity(guid!!, context!!)
        }
    }

    override fun onNoButtonSelectedListener() {}

    /**
     * Refetches the same id, and the isRefreshing observer then turns the spinner off.
     */
    override fun onRefresh() {
        detailViewModel.fetchEntity(entity_id, context!!)
    }

    companion object {

        @JvmStatic
        fun newInstance(entity_id: String): BenefitDetailFragment {
            val fragment = BenefitDetailFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var dialogBuilder: MaterialAlertDialogBuilder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id comes from the arguments that newInstance writes, or else from the hosting
        // activity's intent extra "key_parent_guid".
        entity_id = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
                ?: requireActivity().intent.getStringExtra("com.jalvovex.core.ui.key_parent_guid")
        // Built once here and reused by showSavedDialog, which checks that it is initialized
        // before showing anything.
        dialogBuilder = MaterialAlertDialogBuilder(context!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<HrBenefitsDetailViewBinding>(inflater,
                R.layout.hr_benefits_detail_view, container, false)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this
        // Stored for the isRefreshing observer registered in onActivityCreated.
        swipeListView = binding.swipeRefreshLayoutDetail

        binding.benefitDetailViewModel = detailViewModel

        swipeListView.setOnRefreshListener(this)
        // Without this call, onCreateOptionsMenu is never invoked and the delete, edit and assign
        // items never appear.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than only once means the data reloads after returning from
        // BenefitEditActivity.
        detailViewModel.fetchEntity(entity_id, context!!)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Gives the view model the id read in onCreate.
        detailViewModel.entity_ID = entity_id

        detailViewModel.isRefreshing.observe (viewLifecycleOwner, { isRefreshing: Boolean ->
            if (null != swipeListView) {
                swipeListView.isRefreshing = isRefreshing
            }
        })

        detailViewModel.employeeBenefit.observe (viewLifecycleOwner, { model: BenefitModel? ->

            model?.let {
                // The realization date row and its header are shown only when realizationType is
                // specificDate.
                if (model.realizationType != Enums.RealizationType.specificDate.code) {
                    requireView().findViewById<MaterialTextView>(R.id.tvHRBenefitDetailRealizationDate).visibility = View.GONE
                    requireView().findViewById<MaterialTextView>(R.id.tvHRBenefitDetailRealizationDateHeader).visibility = View.GONE
                } else {
                    requireView().findViewById<MaterialTextView>(R.id.tvHRBenefitDetailRealizationDate).visibility = View.VISIBLE
                    requireView().findViewById<MaterialTextView>(R.id.tvHRBenefitDetailRealizationDateHeader).visibility = View.VISIBLE
                }

                // The reset date label and value are shown only for resetType 2 or 3. Any other
                // value hides them.
                if (model.resetType == 3 || model.resetType == 2) {
                    requireView().findViewById<MaterialTextView>(R.id.tvHRBenefitDetailResetDateLabel).visibility = View.VISIBLE
                    requireView().findViewById<MaterialTextView>(R.id.tvHRBenefitDetailRealizationDateVal).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<MaterialTextView>(R.id.tvHRBenefitDetailResetDateLabel).visibility = View.GONE
                    requireView().findViewById<MaterialTextView>(R.id.tvHRBenefitDetailRealizationDateVal).visibility = View.GONE
                }

                // Same rule as the reset date: carryOnExpireType 2 or 3 shows the expiry rows, and
                // anything else hides them.
                if (model.carryOnExpireType == 3 || model.carryOnExpireType == 2) {
                    requireView().findViewById<MaterialTextView>(R.id.tvHRBenefitDetailExpiryDateLabel).visibility = View.VISIBLE
                    requireView().findViewById<MaterialTextView>(R.id.tvHRBenefitDetailExpiryDateVal).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<MaterialTextView>(R.id.tvHRBenefitDetailExpiryDateLabel).visibility = View.GONE
                    requireView().findViewById<MaterialTextView>(R.id.tvHRBenefitDetailExpiryDateVal).visibility = View.GONE
                }

                // Each emission builds a new adapter over that model's rules.
                setUpAdapter(model)
            }

        })

        // Each result covers one entity. A result without an error removes the matching rule from
        // models, and a result with an error stores its message by entity id.
        detailViewModel.deleteFinish.observe(this, { results: List<DeleteBatchEntitiesResponseModel?>? ->
            if (results != null && results.isNotEmpty()) {
                var error_message = ""
                val errors = HashMap<String, String?>()

                for (model in results) {
                    if (model!!.error == null) {
                        // Removes only the first rule whose benefit_ID equals the deleted id. The
                        // break stops iteration right after the list itself is changed. For
                        // example, with three rules and the second matching, one rule remains
                        // removed and the loop ends.
                        if (models!!.size > 0) {
                            val iterator: MutableIterator<*> = models!!.iterator()
                            while (iterator.hasNext()) {
                                val model1 = iterator.next() as BenefitRule
                                if (model1.benefit_ID == model.entity.entity_ID) {
                                    models!!.remove(model1)
                                    break
                                }
                            }
                        }
                    } else {
                        val guid = model.entity.entity_ID
                        val error = model.error.message
                        // Keyed by guid, so two failures for the same id keep only the last
                        // message.
                        errors[guid] = error
                    }
                }

                for (guid in errors.keys) {
                    // Every error line uses the same benefit name, with null (or a benefit not yet
                    // loaded) shown as an empty name.
                    var salary_name: String? = detailViewModel.employeeBenefit.value?.benefitName
                    if (salary_name == null) salary_name = ""
                    val error = errors[guid]
                    val formatted_error = ActivitiesListFragment.formatAsHtml(salary_name, error!!)
                    error_message += formatted_error
                }

                // An empty message means no result carried an error. Resetting deleteFinish to
                // null keeps the same results from being handled again.
                if (error_message == "") {

                    detailViewModel.deleteFinish.value = null
                    Toast.makeText(context, R.string.delete_success_message, Toast.LENGTH_SHORT).show()
                    if (activity != null){
                        // Finishing the activity closes this detail screen after a successful
                        // delete.
                        requireActivity().finish()
                    }

                } else {
                    // On failure the screen stays open and the HTML-formatted errors are shown in
                    // a dialog.
                    detailViewModel.deleteFinish.value = null
                    showSavedDialog(error_message)
                }
            }
        })

        detailViewModel.exception.observe (this, { exception: String? ->
            if (exception != null) {
                // LENGTH_INDEFINITE keeps the message up until the Dismiss action is tapped.
                val snackbar = Snackbar.make(requireActivity().findViewById(android.R.id.content), exception, Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction("Dismiss")
                { snackbar.dismiss() }
                snackbar.show()
            }
        })
    }

    private fun showSavedDialog(message: String) {
        if (this::dialogBuilder.isInitialized) {
            // The message is parsed with Html.fromHtml because each line comes from formatAsHtml.
            dialogBuilder.setCancelable(true)
                    .setTitle(R.string.batch_delete_alert_title)
                    .setNegativeButton(R.string.dismiss) { dialog, id -> }.setMessage(Html.fromHtml(message)).show()
        }
    }

    private fun setUpAdapter(benefitModel: BenefitModel) {
        requireView().findViewById<RecyclerView>(R.id.rv_benefitRules).layoutManager = LinearLayoutManager(context)
        // A null rules list becomes an empty ArrayList. Otherwise the cast keeps a reference to
        // the model's own list rather than a copy.
        models = if (benefitModel.benefitRules == null) {
            ArrayList()
        } else {
            benefitModel.benefitRules as ArrayList<BenefitRule>
        }
        // EditMode.Unknown is passed because this screen only displays the rules.
        adapter = BenefitRulesRecyclerViewAdapter(context!!, models, benefitModel, Enums.EditMode.Unknown)
        requireView().findViewById<RecyclerView>(R.id.rv_benefitRules).adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_hr_benefit_detail, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> {
                requireActivity().finish()
                return true
            }
            R.id.menu_item_delete -> {
                // Deleting needs a connection. When offline, a snackbar is shown and no dialog
                // opens.
                if (Utils.isInternetAvailablity(context)) showDeleteConfirmationDialog() else UIutils.snackBarOfflineMessage(context, activity?.findViewById(android.R.id.content), Enums.SnackBarMessage.offlineDeleteMessage)
            }
            R.id.menu_item_edit -> {
                val intent = Intent(activity, BenefitEditActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_id)
                // The edit activity receives the same id plus Edit mode. onResume then reloads the
                // benefit when the user returns.
                intent.putExtra("com.jalvovex.core.ui.KEY_MODE", Enums.EditMode.Edit)
                startActivity(intent)
                return true
            }
            R.id.menu_item_assign -> {
                // The assignment dialog works on this benefit's id.
                val dialog = AssignEmployeesListDialogFragment.newInstance(entity_id!!)
                dialog.show(requireActivity().supportFragmentManager, dialog.tag)
            }
        }
        // Only the home and edit items return true directly. Delete, assign and unknown items fall
        // through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    private fun showDeleteConfirmationDialog() {
        val prefix_string = context!!.getString(R.string.dialog_msg_delete)
        // Fills the delete prompt with the word Benefit and the loaded name. String.format writes
        // null as the text null if no benefit has loaded yet.
        val message = String.format(prefix_string, "Benefit", detailViewModel.employeeBenefit.value?.benefitName)
        // Passing this as the listener routes the user's answer back to
        // onYesButtonSelectedListener or onNoButtonSelectedListener.
        val dialog = BottomSheetYesNoHelperDialog.newInstance(message, entity_id, Enums.Action._delete, this, "Benefit")
        val fm = fragmentManager!!
        dialog.show(fm, "BottomSheetYesNoHelperDialog")
    }

    /**
     * Required by the base class, and does nothing here.
     */
    override fun update(o: Observable?, arg: Any?) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement OnDeleteBenefitListener throws a
        // RuntimeException.
        if (context is OnDeleteBenefitListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnDeleteSalaryHistoryListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The reference is cleared on detach so the fragment holds no host after that point.
        listener = null
    }

    /**
     * Hosts implement this interface to be attached, and receive a deleted benefit's id through
     * OnDeleteBenefit.
     */
    interface OnDeleteBenefitListener {
        fun OnDeleteBenefit(id: String?)
    }
}
