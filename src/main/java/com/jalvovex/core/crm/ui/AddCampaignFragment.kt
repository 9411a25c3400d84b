/*
 * Builds the screen for adding or editing a campaign and sends the result to the server. The mode
 * and record id come from the fragment arguments, and the view model loads the item before the
 * layout is bound to it. After that, each picker listener writes its selection straight into the
 * campaign held by campaignLD. The campaignLD observer does the reverse and pushes stored values
 * back into the pickers. On save, validate() gates a Put or Post, and the finish and exception
 * observers close the progress dialog this starts.
 */
package com.jalvovex.core.crm.ui

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import com.jalvovex.core.R
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.databinding.AddCampaignFragmentBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.uiutils.MaxCharactersEditTextWatcher
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

import java.util.UUID

import org.joda.time.DateTime

class AddCampaignFragment : Fragment() {
    companion object {
        fun newInstance() = AddCampaignFragment()
    }
    /**
     * Defaults to New until onCreateView reads the real mode from the arguments; it decides the
     * toolbar title, the verb used on save, and whether new-record defaults are filled in.
     */
    private var mode = Enums.EditMode.New
    private var guid = ""
    /**
     * Null until the first save; the finish and exception observers dismiss it only if it exists
     * and is showing.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Assigned in onCreateView, so the view getters below read through it on every access and must
     * not be used before then.
     */
    private lateinit var binding: AddCampaignFragmentBinding
    private val etCampaignName get() = binding.etCampaignName
    private val etCampaignExpectedRevenue get() = binding.etCampaignExpectedRevenue
    private val etCampaignBudgetedCost get() = binding.etCampaignBudgetedCost
    private val tilEditCampaignName get() = binding.tilEditCampaignName
    private val tilCampaignExpectedRevenue get() = binding.tilCampaignExpectedRevenue
    private val tilCampaignBudgetedCost get() = binding.tilCampaignBudgetedCost
    private val svCampaignType get() = binding.svCampaignType
    private val svCampaignStartDate get() = binding.svCampaignStartDate
    private val svCampaignEndDate get() = binding.svCampaignEndDate
    private val svCampaignStatus get() = binding.svCampaignStatus
    private val svCampaignEmailTemplate get() = binding.svCampaignEmailTemplate
    private val tvCampaignPlanning get() = binding.tvCampaignPlanning
    
    /**
     * The factory lambda runs on first access of viewModel, which happens in onCreateView; it
     * calls requireContext(), so the fragment must already be attached.
     */
    private val viewModel: AddCampaignViewModel by viewModels {
        val repository =
            ServiceLocator
                .instance(requireContext())
                .getRepository(Enums.ModuleNames.Campaign,null,null)
        CRMViewModelFactory(repository)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing id becomes an empty string, which is then passed on to getItem.
        guid = arguments?.getString("com.jalvovex.core.ui.KEY_GUID") ?: ""
        // The caller must supply KEY_MODE, because this cast to a non-null type fails if the
        // argument is absent.
        mode = arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODE") as Enums.EditMode
        binding = DataBindingUtil.inflate<AddCampaignFragmentBinding>(
            inflater,
            R.layout.add_campaign_fragment,
            container,
            false
        ).also {
            it.lifecycleOwner = this
            // Starts loading (or creating) the item before the binding gets the view model, so
            // editModel is bound to a model that already has its request under way.
            viewModel.getItem(mode, guid)
            it.editModel = viewModel
        }
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called, which is the only
        // path to saving.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Two watchers share this field, one for emptiness and one for a 65-character limit, and
        // both report through the same layout.
        etCampaignName.addTextChangedListener(
            RequiredEditTextWatcher(tilEditCampaignName,resources.getString(R.string.error_field_required))
        )
        etCampaignName.addTextChangedListener(
            MaxCharactersEditTextWatcher(tilEditCampaignName,65)
        )

        etCampaignExpectedRevenue.addTextChangedListener(
            RequiredEditTextWatcher(tilCampaignExpectedRevenue,resources.getString(R.string.error_field_required))
        )
        etCampaignBudgetedCost.addTextChangedListener(
            RequiredEditTextWatcher(tilCampaignBudgetedCost,resources.getString(R.string.error_field_required))
        )

        // Runs here rather than in onCreateView because it looks up the toolbar through view,
        // which is only set once onCreateView has returned.
        setUpFragmentNavigation()
        highlightRequiredFieldsOnStart()

        svCampaignType.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(key: String, value: String, model: Any?) {
                // A blank key clears the choice: the id field gets a fixed placeholder string, and
                // the display name is set to null.
                if (key.isNullOrBlank()) {
                    viewModel.campaignLD.value?.campaign?.campaignType_ID = "00000000-0000-0000-0000-000000000000"
                    viewModel.campaignLD.value?.campaign?.campaignTypeID = null
                }
                else{
                    viewModel.campaignLD.value?.campaign?.campaignType_ID = key
                    viewModel.campaignLD.value?.campaign?.campaignTypeID = value
                }
            }
            override fun OnNothingSelected(key: String, value: String) {}
        })

        svCampaignStartDate.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(key: String, value: String, model: Any?) {
                if (key.isNullOrBlank()) {
                    viewModel.campaignLD.value?.campaign?.startDate = null
                }
                else{
                    // The key goes through a parse and then a print, so whatever string the picker
                    // returns is stored in the core date format.
                    viewModel.campaignLD.value?.campaign?.startDate = key.let {
                        DateUtils.printAsCoreFormattedString(
                            DateUtils.tryToParseCoreFormattedDate(it)
                        )
                    }
                }
            }
            override fun OnNothingSelected(key: String, value: String) {}
        })


        svCampaignEndDate.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(key: String, value: String, model: Any?) {
                if (key.isNullOrBlank()) {
                    viewModel.campaignLD.value?.campaign?.endDate = null
                }
                else{
                    viewModel.campaignLD.value?.campaign?.endDate = key.let {
                        DateUtils.printAsCoreFormattedString(
                            DateUtils.tryToParseCoreFormattedDate(it)
                        )
                    }
                }
            }
            override fun OnNothingSelected(key: String, value: String) {}
        })
        svCampaignStatus.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(key: String, value: String, model: Any?) {
                if (key.isNullOrBlank()) {
                    viewModel.campaignLD.value?.campaign?.campaignStatus_ID = "00000000-0000-0000-0000-000000000000"
                    viewModel.campaignLD.value?.campaign?.campaignStatusID = null
                }
                else{
                    viewModel.campaignLD.value?.campaign?.campaignStatus_ID = key
                    viewModel.campaignLD.value?.campaign?.campaignStatusID = value
                }
            }
            override fun OnNothingSelected(key: String, value: String) {}
        })

        svCampaignEmailTemplate.setFromModule(Enums.ModuleNames.Campaign)
        svCampaignEmailTemplate.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(key: String, value: String, model: Any?) {
                if (key.isNullOrBlank()) {
                    viewModel.campaignLD.value?.campaign?.defaultEmailTemplate_ID = "00000000-0000-0000-0000-000000000000"
                    viewModel.campaignLD.value?.campaign?.defaultEmailTemplateID = null
                }
                else{
                    viewModel.campaignLD.value?.campaign?.defaultEmailTemplate_ID = key
                    viewModel.campaignLD.value?.campaign?.defaultEmailTemplateID = value
                }
            }
            override fun OnNothingSelected(key: String, value: String) {}
        })

        // After a successful push the dialog is closed and onBackPressed is called, which reaches
        // the dispatcher callback registered in setUpFragmentNavigation and navigates up.
        viewModel.finish.observe(viewLifecycleOwner) {
            if (it) {
                myLoadingDialog?.let {
                    if(it.isShowing){
                        it.dismiss()
                    }
                }
                activity?.onBackPressed()
            }
        }

        // Errors close the blocking dialog so the user can edit and retry; the message is shown on
        // the activity's content root.
        viewModel.exception.observe(viewLifecycleOwner) {
            it?.let { it1 ->
                myLoadingDialog?.let {
                    if(it.isShowing){
                        it.dismiss()
                    }
                }
                Snackbar.make(requireActivity().findViewById(android.R.id.content), it1, Snackbar.LENGTH_SHORT).show()
            }
        }

        // Runs on each emission of campaignLD and copies its values into the pickers; a blank date
        // is shown as the current moment.
        viewModel.campaignLD.observe(viewLifecycleOwner){
            svCampaignType.setSelection(it?.campaign?.campaignType_ID ?: "",it?.campaign?.campaignTypeID?:"")
            svCampaignStartDate.setDate(
                if(it?.campaign?.startDate.isNullOrBlank()) { DateTime() } else { DateUtils.tryToParseCoreFormattedDate(it?.campaign?.startDate?:"") }
            )
            svCampaignEndDate.setDate(
                if(it?.campaign?.endDate.isNullOrBlank()) { DateTime() } else { DateUtils.tryToParseCoreFormattedDate(it?.campaign?.endDate?:"") }
            )
            svCampaignStatus.setSelection(it?.campaign?.campaignStatus_ID ?: "",it?.campaign?.campaignStatusID?:"")
            svCampaignEmailTemplate.setSelection(it?.campaign?.defaultEmailTemplate_ID ?: "",it?.campaign?.defaultEmailTemplateID ?: "")
            // In New mode, each emission fills in today's start and end dates and a fresh random
            // campaign_ID. These writes change fields of the current value without setting a new
            // value, so they do not trigger this observer again.
            if(mode == Enums.EditMode.New){
                viewModel.campaignLD.value?.campaign?.startDate = DateUtils.printAsCoreFormattedString(DateTime())
                viewModel.campaignLD.value?.campaign?.endDate = DateUtils.printAsCoreFormattedString(DateTime())
                viewModel.campaignLD.value?.campaign?.campaign_ID = UUID.randomUUID().toString()
            }
        }

        viewModel.labelStore.observe(viewLifecycleOwner){
            it?.let {
                applyCustomLabel(it)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first removes any items already in the menu, so that only the save menu is
        // shown.
        menu.clear()
        inflater.inflate(R.menu.crm_edit_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the save item is handled here. Edit mode sends a Put and New mode sends a Post; any
        // other mode does nothing. A progress dialog is shown only when validate() passes.
        if(item.itemId == R.id.save){
            if(mode == Enums.EditMode.Edit){
                if(validate()){
                    showProgressDialog("Updating")
                    viewModel.push(Enums.HttpVerb.Put)
                }
            }
            else if(mode == Enums.EditMode.New ){
                if(validate()){
                    showProgressDialog("Saving")
                    viewModel.push(Enums.HttpVerb.Post)
                }
            }
        }
        // The result of the superclass is returned even when save was handled, so the click is not
        // reported as consumed here.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Applies only to New mode, since an edited record already holds values. It mixes single
     * picker views with a map from each text layout to its edit text and passes both to UIutils,
     * which marks all of them as required before any input.
     */
    private fun highlightRequiredFieldsOnStart() {
        if(mode == Enums.EditMode.New){
            var requiredViews = ArrayList<Any>()
            val customViewGroups = HashMap<View?, View?>()
            customViewGroups[view?.findViewById(R.id.tilEditCampaignName)] = view?.findViewById(R.id.etCampaignName)
            customViewGroups[view?.findViewById(R.id.tilCampaignExpectedRevenue)] = view?.findViewById(R.id.etCampaignExpectedRevenue)
            customViewGroups[view?.findViewById(R.id.tilCampaignBudgetedCost)] = view?.findViewById(R.id.etCampaignBudgetedCost)
            requiredViews.add(view?.findViewById<CoreSpinnerDialogView>(R.id.svCampaignType) as View)
            requiredViews.add(view?.findViewById<CoreSpinnerDialogView>(R.id.svCampaignStartDate) as View)
            requiredViews.add(view?.findViewById<CoreSpinnerDialogView>(R.id.svCampaignEndDate) as View)
            requiredViews.add(customViewGroups)
            UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(requiredViews),requireContext())
        }
    }

    /**
     * Uses the module's main label as a prefix; for example, a main label of Promotion gives the
     * hint "Promotion Name" and the status hint "Promotion Status".
     */
    fun applyCustomLabel(it: LabelStore) {
        tilEditCampaignName.hint = "${it.getMainLabelFor(Enums.ModuleNames.Campaign)} Name"
        tvCampaignPlanning.text = "${it.getMainLabelFor(Enums.ModuleNames.Campaign)} Planning"
        svCampaignStatus.setDefaultHint("${it.getMainLabelFor(Enums.ModuleNames.Campaign)} Status")
    }

    /**
     * The checks do not stop at the first failure, so every missing field is flagged at once.
     * Among the pickers, the last one to fail keeps focus: if both type and end date are missing,
     * focus ends on the end date. A start date after the end date returns false at once with a
     * toast. The method returns true only when every condition holds again in the final combined
     * check.
     */
    fun validate():Boolean{
        var flag = false
        // The error for this check is shown on the name layout, but the value tested is campaignID
        // on the model.
        if(viewModel.campaignLD.value?.campaign?.campaignID.isNullOrBlank()){
            tilEditCampaignName.isErrorEnabled = true
            tilEditCampaignName.error =  getString(R.string.required)
        }

        if(isUnsetId(viewModel.campaignLD.value?.campaign?.campaignType_ID)){
            svCampaignType.setError(getString(R.string.required))
            svCampaignType.requestFocus()
        }

        if(viewModel.campaignLD.value?.campaign?.startDate.isNullOrBlank()){
            svCampaignStartDate.setError(getString(R.string.required))
            svCampaignStartDate.requestFocus()
        }

        if(viewModel.campaignLD.value?.campaign?.endDate.isNullOrBlank()){
            svCampaignEndDate.setError(getString(R.string.required))
            svCampaignEndDate.requestFocus()
        }

        if(etCampaignExpectedRevenue.text.isNullOrEmpty()){
            tilCampaignExpectedRevenue.isErrorEnabled = true
            tilCampaignExpectedRevenue.error =  getString(R.string.required)
        }

        if(etCampaignBudgetedCost.text.isNullOrEmpty()){
            tilCampaignBudgetedCost.isErrorEnabled = true
            tilCampaignBudgetedCost.error =  getString(R.string.required)
        }

        // Compare calendar dates so that ranges spanning a year boundary are accepted
        if(svCampaignStartDate.getDate()!!.toLocalDate() > svCampaignEndDate.getDate()!!.toLocalDate()){
            Toast.makeText(context,"Start date should be less than or equal to end date",Toast.LENGTH_SHORT).show()
            return false
        }

        val campaign = viewModel.campaignLD.value?.campaign

        // campaign?.budgetedCost!! assumes a loaded campaign with a non-null cost; NaN counts as
        // invalid even when the cost text box is not empty.
        if (!campaign?.campaignID.isNullOrBlank()
            && !isUnsetId(campaign?.campaignType_ID)
            && !campaign?.startDate.isNullOrBlank()
            && !campaign?.endDate.isNullOrBlank()
            && !etCampaignExpectedRevenue.text.isNullOrEmpty()
            && !etCampaignBudgetedCost.text.isNullOrEmpty()
            && !java.lang.Double.isNaN(campaign?.budgetedCost!!)
        ) {
            flag = true
        }
        return flag
    }

    /**
     * Hooks the toolbar up to the nav graph and sets its title to Edit or Add followed by the
     * module label. Both the toolbar's up arrow and the system back button are routed to
     * navigateUp.
     */
    private fun setUpFragmentNavigation() {
        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration.Builder(
            navController.graph
        ).setOpenableLayout(null).setFallbackOnNavigateUpListener {
            false
        }.build()

        view?.findViewById<Toolbar>(R.id.toolbar)?.setupWithNavController(navController, appBarConfiguration)

        view?.findViewById<Toolbar>(R.id.toolbar)?.title = (if(mode == Enums.EditMode.Edit) "Edit" else "Add") + " " + LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.Campaign)
        (activity as AppCompatActivity).setSupportActionBar(view?.findViewById(R.id.toolbar))
        // Set after setSupportActionBar, so the up arrow calls navigateUp directly.
        view?.findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // Handle the hardware backstack button event
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        })
    }

    /**
     * The dialog cannot be cancelled, which keeps the user on the screen until an observer
     * dismisses it. Each call replaces the stored reference with a new dialog.
     */
    private fun showProgressDialog(message: String) {
        myLoadingDialog = ProgressDialog(context).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage(message)
            show()
        }
    }
}
