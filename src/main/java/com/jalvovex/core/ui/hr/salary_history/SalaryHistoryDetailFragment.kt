/*
 * Shows one salary history record on a detail screen backed by SalaryHistoryDetailViewModel.
 * onCreate reads the record id, onActivityCreated hands it to the view model and wires the
 * observers, and every onResume or pull-to-refresh fetches the record again. When a fetched record
 * arrives, its fields are formatted into display strings and pushed back into the view model,
 * which the data-bound layout reads. The menu's edit item opens SalaryHistoryEditActivity, and its
 * delete item opens a yes/no bottom sheet whose yes callback asks the view model to delete. A
 * finished delete closes the screen and notifies the host, which onAttach requires to implement
 * OnDeleteSalaryHistoryListener.
 */
package com.jalvovex.core.ui.hr.salary_history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.databinding.HrSalesHistoryDetailViewBinding
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.BaseDetailViewFragment
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog
import com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryDetailViewModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

import java.util.Observable

class SalaryHistoryDetailFragment : BaseDetailViewFragment(), SwipeRefreshLayout.OnRefreshListener,
    BottomSheetYesNoHelperDialog.OnYesNoUserInteraction {
    override fun onNoButtonSelectedListener() {
        //not implemented
    }

    /**
     * Only the delete action does anything, and other actions are ignored. The guid here is the
     * entity_id that showDeleteConfirmationDialog passed into the dialog.
     */
    override fun onYesButtonSelectedListener(guid: String?, action: Enums.Action) {
        when(action) {
            Enums.Action._delete -> detailViewModel.deleteEntity(guid!!, context!!)
            else -> {}
        }
    }

    /**
     * The host must provide this contract, because onAttach throws otherwise. It is called with
     * the deleted record's id once deleteFinish reports true.
     */
    interface OnDeleteSalaryHistoryListener{
        fun onDeleteSalaryHistory(id: String)
    }
    private var listener: OnDeleteSalaryHistoryListener? = null
    /**
     * The lazy delegate obtains the view model on first use. It is scoped to this fragment through
     * ViewModelProviders.of(this), so it survives configuration changes.
     */
    private val detailViewModel by lazy {
        ViewModelProviders.of(this).get(SalaryHistoryDetailViewModel::class.java)
    }

    /**
     * Pull-to-refresh fetches the same record again. The spinner state comes back through the
     * isRefreshing observer in onActivityCreated.
     */
    override fun onRefresh() {
        detailViewModel.fetchEntity(entity_id, context!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The record id is read from the fragment arguments, falling back to the host activity's
        // intent under the parent-guid key when no argument was supplied.
        entity_id = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
            ?: requireActivity().intent.getStringExtra("com.jalvovex.core.ui.key_parent_guid")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<HrSalesHistoryDetailViewBinding>(inflater,
            R.layout.hr_sales_history_detail_view, container, false)

        // Setting a lifecycle owner lets LiveData-bound expressions in the layout update
        // themselves when values change.
        binding.lifecycleOwner = this
        // The layout is kept in swipeListView so the isRefreshing observer can show and hide the
        // spinner.
        swipeListView = binding.swipeRefreshLayoutDetail

        binding.salaryDetailModel = detailViewModel
        binding.swipeRefreshLayoutDetail.setOnRefreshListener(this)
        // Without this call, onCreateOptionsMenu is never invoked, and the edit and delete items
        // would not appear.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The id is stored on the view model before any observer is registered or any fetch is
        // made from onResume.
        detailViewModel.entity_ID=entity_id
        detailViewModel.isRefreshing.observe(viewLifecycleOwner,
            Observer<Boolean> { isRefreshing -> swipeListView?.isRefreshing =isRefreshing })

        // A null record is ignored. Description and title fall back to empty strings, but
        // effectiveDate and reason use !!, so a record missing either one throws here.
        detailViewModel.salaryHistoryModel.observe(viewLifecycleOwner, Observer { salaryHistory->
            salaryHistory?.let {
                detailViewModel.setDescription(salaryHistory.description ?: "")
                detailViewModel.setTitle(salaryHistory.title ?: "")
                detailViewModel.setEffectiveDate(DateUtils.parseAndFormatAsShortDate(salaryHistory.effectiveDate!!, context))
                detailViewModel.setPeriod(Enums.DateFrequency.fromCode(salaryHistory.payPeriod).toString())
                detailViewModel.setSalaryChangeReason(Enums.SalaryChangeReason.fromCode(salaryHistory.reason!!))
                // All six amounts are formatted the same way: the value is turned into a string
                // with toString, then formatted with identical flags and the Rate decimal-places
                // setting.
                detailViewModel.setAnnualBaseSalary(CurrencyUtils.formatCurrencyBasedOnLocale(salaryHistory.baseSalary.toString(), context, true, false,
                    null, Enums.GlobalSettingDecimalPlaces.Rate, true))
                detailViewModel.setAnnualCommision(CurrencyUtils.formatCurrencyBasedOnLocale(salaryHistory.commission.toString(), context, true, false,
                    null, Enums.GlobalSettingDecimalPlaces.Rate, true))
                detailViewModel.setAnnualBonus(CurrencyUtils.formatCurrencyBasedOnLocale(salaryHistory.bonus.toString(), context, true, false,
                    null, Enums.GlobalSettingDecimalPlaces.Rate, true))
                detailViewModel.setAnnualMiscAmount(CurrencyUtils.formatCurrencyBasedOnLocale(salaryHistory.miscAmount.toString(), context, true, false,
                    null, Enums.GlobalSettingDecimalPlaces.Rate, true))
                detailViewModel.setAnnualCostBenefits(CurrencyUtils.formatCurrencyBasedOnLocale(salaryHistory.benefitCost.toString(), context, true, false,
                    null, Enums.GlobalSettingDecimalPlaces.Rate, true))
                detailViewModel.setAnnualGrossSalary(CurrencyUtils.formatCurrencyBasedOnLocale(salaryHistory.grossSalary.toString(), context, true, false,
                    null, Enums.GlobalSettingDecimalPlaces.Rate, true))
            }
        })

        // Only a true value reacts, and false or null is ignored. The screen first navigates back,
        // then shows the toast, then tells the host listener which id was removed.
        detailViewModel.deleteFinish.observe(this, Observer<Boolean> {isFinish ->
            if (isFinish == true) {
                activity?.onBackPressed()
                Toast.makeText(context, "Salary History deleted successfully",Toast.LENGTH_SHORT).show()
                listener?.onDeleteSalaryHistory(entity_id)
            }
        })

        // Any non-null message is shown in an indefinite snackbar on the activity's content view.
        // It stays until the user taps Dismiss.
        detailViewModel.exception.observe(this, Observer {
            if (it != null) {
                val snackBar = Snackbar.make(requireActivity().findViewById(android.R.id.content), it, Snackbar.LENGTH_INDEFINITE)
                snackBar.setAction("Dismiss") {
                    snackBar.dismiss()
                }.show()
            }
        })
    }

    /**
     * The confirmation text fills R.string.dialog_msg_delete with the entity label and the title
     * currently held by the view model.
     */
    private fun showDeleteConfirmationDialog() {
        val deleteBodyText = String.format(
            context!!.getString(R.string.dialog_msg_delete), "Salary History",
            detailViewModel.title.value)
        // Passing this as the interaction target routes the user's choice back to
        // onYesButtonSelectedListener or onNoButtonSelectedListener.
        val dialogFragment = BottomSheetYesNoHelperDialog.newInstance(
            deleteBodyText, entity_id, Enums.Action._delete, this, "Salary History")
        dialogFragment.show(fragmentManager!!,"BottomSheetYesNoHelperDialog" )
    }

    /**
     * newInstance stores the id under the same key that onCreate checks first, before it falls
     * back to the activity intent.
     */
    companion object {
        @JvmStatic
        fun newInstance(entity_id: String) =
            SalaryHistoryDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
                }
            }
    }

    /**
     * The argument is cast to Boolean, so any other type throws a ClassCastException.
     */
    override fun update(observable: Observable?, arg: Any?) {
        isOnline = arg as Boolean
    }

    /**
     * The record is fetched on every resume, so returning from the edit activity shows fresh
     * values.
     */
    override fun onResume() {
        super.onResume()
        detailViewModel.fetchEntity(entity_id, context!!)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        menuInflater.inflate(R.menu.menu_hr_detail, menu)
    }

    /**
     * Home finishes the whole activity. Delete and edit both check connectivity first; when
     * offline, delete shows a snackbar message. The delete branch and offline edit do not return
     * true, so they fall through to the superclass result.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                requireActivity().finish()
                return true
            }
            R.id.menu_item_delete -> {
                if (Utils.isInternetAvailablity(context))
                    showDeleteConfirmationDialog()
                else
                    UIutils.snackBarOfflineMessage(context, activity?.findViewById(android.R.id.content),
                        Enums.SnackBarMessage.offlineDeleteMessage)
            }
            R.id.menu_item_edit -> {
                if (Utils.isInternetAvailablity(context)) {
                    val intent = Intent(activity, SalaryHistoryEditActivity::class.java)
                    intent.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_id)
                    // The edit activity receives the same id under KEY_GUID, along with the Edit
                    // mode value.
                    intent.putExtra("com.jalvovex.core.ui.KEY_MODE", Enums.EditMode.Edit)
                    startActivity(intent)
                    return true
                }
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDeleteSalaryHistoryListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnDeleteSalaryHistoryListener")
        }
    }

    /**
     * Clearing the reference stops deleteFinish from calling a host that is no longer attached.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
