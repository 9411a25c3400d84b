/*
 * Lists the rules assigned to one entity, whose ID arrives in the fragment arguments, and lets the
 * user un-assign selected rules or open a picker to assign more. Data flows through the view
 * model: fetchPage fills rulesList, and its observer rebuilds the adapter and switches the empty
 * view, while the select-all checkbox rebuilds the adapter as well. A delete gathers the adapter's
 * saved models into a RulesUnAssignEntityModel and sends it. When the server replies with a
 * ServerException, the user's answer is appended to userPrompt and the same request is sent again,
 * and a non-empty deleteFinish triggers a refetch. entity_ID is set in onCreateView, before the
 * fetches made from the observers and onResume.
 */
package com.jalvovex.core.ui.project.assignment

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.UserInteractionDialogUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.auxilary.RuleModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.project.assignment.models.RulesUnAssignEntityModel
import com.jalvovex.core.ui.project.assignment.viewmodels.RulesAssignedListViewModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

class RulesAssignedListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,
    RulesRecyclerViewAdapter.OnAllSelected {

    /**
     * Holds the answer built from the last button the user pressed in the server prompt dialog;
     * addUserPrompts requires it to be non-null.
     */
    private var serverException: ServerException? = null
    private lateinit var myLoadingDialog: ProgressDialog
    private lateinit var cbxRules: MaterialCheckBox
    internal var getMenu: Menu? = null
    private var dialogBuilder: MaterialAlertDialogBuilder? = null
    private var confirmationDialogBuilder: MaterialAlertDialogBuilder? = null
    private var recyclerView: GilgameshEndlessRecyclerView2? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: RulesRecyclerViewAdapter? = null
    /**
     * Last list delivered by rulesList, possibly null; the select-all listener rebuilds the
     * adapter from it.
     */
    private var models: java.util.ArrayList<RuleModel>? = null
    private val rulesAssignedListViewModel by lazy {
        ViewModelProviders.of(this)[RulesAssignedListViewModel::class.java]
    }
    private var swipeListView :SwipeRefreshLayout? = null
    /**
     * Built fresh each time a delete is confirmed and reused by addUserPrompts, so a prompt answer
     * can only be sent after that first delete.
     */
    private lateinit var rulesUnAssignEntityModel: RulesUnAssignEntityModel
    /**
     * Remembers the checkbox state so a reloaded list keeps the same select-all mode.
     */
    private var selectAll: Boolean = false
    /**
     * Answers collected during one delete; cleared when a new delete is confirmed, so each resend
     * carries every answer given so far.
     */
    var userPrompt: ArrayList<ServerException> = ArrayList<ServerException>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogBuilder = MaterialAlertDialogBuilder(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_reviews_item_list, container, false)
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // Must run before any fetchPage or delete call, since both use entity_ID; newInstance
        // stores the ID under this same key.
        rulesAssignedListViewModel.entity_ID=requireArguments()
            .get("com.jalvovex.core.ui.KEY_GUID").toString()
        myLoadingDialog = ProgressDialog(context)
        recyclerView = view.findViewById<View>(R.id.rv_Reviews) as GilgameshEndlessRecyclerView2
        swipeListView=view.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)
        cbxRules = view.findViewById<MaterialCheckBox>(R.id.cbxSelectAll)
        cbxRules.visibility = View.VISIBLE
        view.findViewById<View>(R.id.dividerSelectAll).visibility = View.VISIBLE
        // Each toggle replaces the adapter, passing the new state as its fromToggle flag.
        cbxRules.setOnCheckedChangeListener { compoundButton, b ->
            selectAll = b
            setAdapter(models, b)
        }
        setHasOptionsMenu(true)
        swipeListView?.setOnRefreshListener {
            onRefresh() }
        return view
    }

    /**
     * Offline, no fetch is made and the spinner is stopped here, because isRefreshing would
     * otherwise stay true with no view model update to clear it.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(context)) {
            rulesAssignedListViewModel.fetchPage(requireContext(), true)
        } else {
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                R.string.offline_message,
                Snackbar.LENGTH_SHORT
            ).show()
            swipeListView?.isRefreshing = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.delete) {
            val builder = MaterialAlertDialogBuilder(requireContext())
            // A zero or missing selection skips the dialog and only shows a snackbar.
            if ((adapter?.savedModels?.size ?: 0) > 0) {
                builder.setTitle(R.string.delete_confirmation)
                    .setMessage(
                        String.format(
                            context?.getString(R.string.dialog_msg_delete)!!,
                            "selected",
                            " item(s)"
                        )
                    )
                    .setPositiveButton(R.string.yes) { _, _ ->
                        showProgressDialog()
                        rulesUnAssignEntityModel = RulesUnAssignEntityModel()
                        userPrompt.clear()
                        // One rule_ID is added per saved model, so three selected rules produce a
                        // single request with three IDs.
                        for (model in adapter!!.savedModels) {
                            rulesUnAssignEntityModel.entity_ID = rulesAssignedListViewModel.entity_ID
                            rulesUnAssignEntityModel.rule_IDs?.add(model.rule_ID)
                        }
                        rulesAssignedListViewModel.delete(
                            rulesUnAssignEntityModel,
                            context
                        )
                    }
                    .setNegativeButton(
                        R.string.cancel
                    ) { dialog1, _ -> dialog1.dismiss() }
                    .show()
            } else {
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    "No records selected",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Resends the pending delete with the full list of prompt answers attached, so the server sees
     * the original rule IDs plus the user's decisions.
     */
    private  fun addUserPrompts(){
        showProgressDialog()

        userPrompt.add(serverException!!);
        rulesUnAssignEntityModel.userPrompts=userPrompt
        rulesAssignedListViewModel.delete(rulesUnAssignEntityModel, context)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Created here, so setAdapter, which dereferences it, only works once this method has run;
        // the observers below are what call it.
        layoutManager = LinearLayoutManager(context)
        rulesAssignedListViewModel.rulesList.observe(viewLifecycleOwner) { ruleList ->
            models = ruleList
            // A null list leaves the old adapter in place but still shows the empty view, because
            // handleEmptyList receives false.
            if (ruleList != null) {
                setAdapter(ruleList, selectAll)
            }
            handleEmptyList(
                (ruleList != null && ruleList.isNotEmpty())
            )

        }
        rulesAssignedListViewModel.isRefreshing.observe(viewLifecycleOwner) {
            swipeListView?.isRefreshing=it
        }
        rulesAssignedListViewModel.exception.observe(
            viewLifecycleOwner
        ) { message ->
            if (message + "" != "") {
                // Hides the blocking progress dialog left open by a failed delete before the error
                // snackbar is shown.
                myLoadingDialog?.dismiss()
                UIutils.showSnackbarInFragment(
                    view,
                    "Dismiss",
                    message,
                    Snackbar.LENGTH_LONG,
                    true
                )
            }
        }

        rulesAssignedListViewModel.deleteFinish.observe(viewLifecycleOwner){
            // Only a non-empty result counts as success; the list is then fetched again so
            // un-assigned rules disappear.
            if(it!=null && it.isNotEmpty()){
                myLoadingDialog?.dismiss()
                Toast.makeText(context,"Rules Un-Assigned successfully",Toast.LENGTH_SHORT).show()
                rulesAssignedListViewModel.fetchPage(context, true)
            }
        }
        // The server asks the user to decide; the chosen answer is sent back with the delete request
        rulesAssignedListViewModel.serverException.observe(viewLifecycleOwner){ exception ->
            if(exception!=null){
                // The waiting dialog is closed so the user can answer the prompt; addUserPrompts
                // opens a new one when a button is pressed.
                myLoadingDialog?.dismiss()
                val userInteraction = UserInteractionDialogUtils()

                val dialog = userInteraction.showDialog(requireActivity(), exception)


                // The four buttons are wired the same way: the pressed button's text is turned
                // into an answer by handleUserSelection, stored in serverException, then sent by
                // addUserPrompts before the dialog closes.
                dialog?.findViewById<Button>(R.id.button)?.setOnClickListener(View.OnClickListener {

                    val clickedButtonText = dialog?.findViewById<Button>(R.id.button)?.text
                    serverException = userInteraction.handleUserSelection(clickedButtonText.toString(),exception)
                    addUserPrompts()
                    dialog.dismiss()
                })
                dialog?.findViewById<Button>(R.id.button2)?.setOnClickListener(View.OnClickListener {

                    val clickedButtonText = dialog?.findViewById<Button>(R.id.button2)?.text
                    serverException = userInteraction.handleUserSelection(clickedButtonText.toString(),exception)
                    addUserPrompts()
                    dialog.dismiss()

                })
                dialog?.findViewById<Button>(R.id.button3)?.setOnClickListener(View.OnClickListener {

                    val clickedButtonText = dialog?.findViewById<Button>(R.id.button3)?.text
                    serverException = userInteraction.handleUserSelection(clickedButtonText.toString(),exception)
                    addUserPrompts()
                    dialog.dismiss()

                })
                dialog?.findViewById<Button>(R.id.button4)?.setOnClickListener(View.OnClickListener {

                    val clickedButtonText = dialog?.findViewById<Button>(R.id.button4)?.text
                    serverException = userInteraction.handleUserSelection(clickedButtonText.toString(),exception)
                    addUserPrompts()
                    dialog.dismiss()
                })
            }
        }

        view?.findViewById<FloatingActionButton>(R.id.fab)!!.setOnClickListener {

            val fragment1 = RulesListDialogFragment.newInstance(rulesAssignedListViewModel.entity_ID!!)
            fragment1.isCancelable = true
            // showNow runs the transaction at once, so dialog already exists on the next line and
            // the dismiss listener can be attached.
            fragment1.showNow(requireActivity().supportFragmentManager, fragment1.tag)
            fragment1.dialog?.setOnDismissListener {
                fragment1.dismiss()
                // Closing the picker refetches so rules assigned in it appear here.
                rulesAssignedListViewModel.fetchPage(context, true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list every time the fragment resumes, using the entity ID set in
        // onCreateView.
        rulesAssignedListViewModel.fetchPage(requireContext(), true)
    }

    private fun handleEmptyList(hideEmptyView: Boolean) {
        if (hideEmptyView) {
            recyclerView?.visibility = View.VISIBLE
            (view?.findViewById<View>(R.id.emptyLinearlayoutDashboardWidget) as LinearLayout?)?.visibility =
                View.GONE
        } else {
            // Unchecking fires the checkbox listener when the box was checked, which resets
            // selectAll and rebuilds the adapter without select-all.
            cbxRules.isChecked=false
            recyclerView?.visibility = View.GONE
            (view?.findViewById<View>(R.id.emptyLinearlayoutDashboardWidget) as LinearLayout?)?.visibility =
                View.VISIBLE
            (view?.findViewById<View>(R.id.imageViewEmptyDashboardWidget) as ImageView?)
                ?.setImageDrawable(
                    requireContext().resources.getDrawable(
                        R.drawable.ic_activities
                    )
                )
            (view?.findViewById<View>(R.id.textViewEmptyDashboardWidget) as TextView?)
                ?.text = String.format(this.getString(R.string.hr_msg_empty), "Rules")
        }
    }

    /**
     * Builds a new adapter on every call instead of updating the old one, so any selection kept
     * inside the previous adapter is dropped.
     */
    private fun setAdapter(models: List<RuleModel>?, fromToggle: Boolean) {

        adapter = RulesRecyclerViewAdapter(
            requireContext(),
            models,
            activity as AppCompatActivity?,
            fromToggle,
            this
        )
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.adapter = adapter
        val dividerItemDecoration =
            DividerItemDecoration(this@RulesAssignedListFragment.context, layoutManager!!.orientation)
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider)
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable)
        }
        recyclerView!!.addItemDecoration(dividerItemDecoration)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The shared menu carries a reopen item that has no use on this screen.
        menu.findItem(R.id.reopen)?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    private fun showProgressDialog() {
        // A new dialog is made on every call, so a dismiss call reaches only the most recent one.
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog.isIndeterminate = true
        myLoadingDialog.setCancelable(false)
        myLoadingDialog.setMessage("Please wait...")
        myLoadingDialog.show()
    }

    /**
     * Called by the adapter; a true value checks the select-all box, and if it was unchecked its
     * listener rebuilds the adapter in select-all mode, while false leaves the box as it is.
     */
    override fun onRulesSelected(checked: Boolean) {
        cbxRules.isFocusable=false
        cbxRules.clearFocus()
        if(checked)
            cbxRules.isChecked=checked
    }

    companion object {
        /**
         * Stores the ID under the argument key that onCreateView reads, so creating the fragment
         * any other way makes requireArguments fail there.
         */
        fun newInstance(entity_id:String): RulesAssignedListFragment {
            val fragment = RulesAssignedListFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
            fragment.arguments = args
            return fragment
        }
    }
}
