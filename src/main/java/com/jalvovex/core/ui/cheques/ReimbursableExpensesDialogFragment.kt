/*
 * Shows a full-screen dialog listing reimbursable expenses for the payee of the cheque held in the
 * activity-scoped AddChequeViewModel, and on "ok" asks that view model to build a new cheque from
 * the chosen expense IDs. Each onResume shows a progress dialog and starts a fetch. The LiveData
 * observer set in onViewCreated then dismisses the dialog and installs a fresh ExpenseAdapter. The
 * adapter's savedModels are what onMenuItemClick reads as the selection.
 */
package com.jalvovex.core.ui.cheques

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.google.android.material.appbar.MaterialToolbar

class ReimbursableExpensesDialogFragment : DialogFragment(), CommunicationDelegate,
    MenuItem.OnMenuItemClickListener {

    companion object {
        @JvmStatic
        fun newInstance() = ReimbursableExpensesDialogFragment()
    }

    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance the host activity
     * and its other fragments use.
     */
    private lateinit var viewModel: AddChequeViewModel
    /**
     * Replaced by showProgressDialog on every resume and dismissed only when a non-null expense
     * list arrives.
     */
    private var myLoadingDialog: ProgressDialog? = null
    private lateinit var adapter: ExpenseAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The frameless style with the overlay theme makes the dialog cover the screen instead of
        // floating as a small window.
        setStyle(STYLE_NO_FRAME, R.style.Theme_CoreOverlayDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel =
            ViewModelProvider(requireActivity())[AddChequeViewModel::class.java]
        val mView =
            inflater.inflate(R.layout.fragment_reimbursable_expenses_dialog, container, false)
        setHasOptionsMenu(true)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null emissions are skipped, so the progress dialog stays up until a real list is
        // delivered.
        viewModel.reimbursableExpenses.observe(viewLifecycleOwner) {
            it?.let {
                myLoadingDialog?.dismiss()
                // Each emission builds a new adapter, so selections held in the previous adapter's
                // savedModels are discarded.
                adapter = ExpenseAdapter(this, requireContext(), it)
                val rvExpenses = requireView().findViewById<RecyclerView>(R.id.rvExpenses)
                rvExpenses.adapter = adapter
            }
        }

        requireView().findViewById<MaterialToolbar>(R.id.toolbar)
            .inflateMenu(R.menu.save_menu)


        requireView().findViewById<MaterialToolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_menu_back_24dp)
        requireView().findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener { dismiss() }
        val saveItem = requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu.findItem(R.id.te_save_menu_item)
        // Overrides whatever title save_menu defines for this item.
        saveItem.title = "ok"
        saveItem.setOnMenuItemClickListener(this)

        // Opens the filter screen for the CheckReimbursable module; returning from it resumes this
        // fragment, which triggers a fresh fetch.
        requireView().findViewById<ImageView>(R.id.imageViewMarginQuickFilter).setOnClickListener {
            val filterIntent = Intent(requireActivity(), FilterActivity::class.java)
            filterIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.CheckReimbursable)
            filterIntent.putExtra("com.jalvovex.core.ui.KEY_BOOLEAN", true)
            startActivity(filterIntent)
        }

    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Collects expenseLog_ID from each selected model in the adapter's order, without removing
        // duplicates.
        val selectedExpenseIDs = ArrayList<String>()
        adapter.savedModels.forEach {
            selectedExpenseIDs.add(it.expenseLog_ID)
        }
        // With nothing selected, no request is made and the dialog stays open; the click is
        // consumed either way.
        if (selectedExpenseIDs.isNotEmpty()) {
            viewModel.fetchNewCheckFromReimbursables(
                requireContext(),
                selectedExpenseIDs,
                viewModel.cheque.value?.payee_ID!!
            )
            dismiss()
        }
        return true
    }

    override fun onItemSelected(model: Any?, position: Int) {

    }

    override fun onItemSaved(model: Any?, position: Int) {

    }

    /**
     * Runs on first display and again on every return to the foreground, so the list is reloaded
     * each time.
     */
    override fun onResume() {
        super.onResume()
        showProgressDialog("Fetching...")
        viewModel.fetchReimburseableExpenses(requireContext(), viewModel.cheque.value?.payee_ID!!)
    }

    /**
     * Shows an indeterminate, non-cancelable progress dialog with the given message.
     */
    private fun showProgressDialog(message : String) {
        // A new dialog is created on each call, overwriting the previous reference.
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage(message)
        myLoadingDialog!!.show()
    }
}
