/*
 * Edits one benefit profile on screen and sends it to the server. onCreate binds the layout to
 * BenefitEditViewModel, reads the GUID and edit mode from the intent, asks the view model to fetch
 * the entity, and then wires every spinner and date picker. An observer on the view model's
 * editViewModel LiveData copies each loaded model into the widgets. Observers on benefitType,
 * accrualMethod, realizationType, resetType and carryOnExpireType show or hide the dependent
 * fields. Widget listeners write each choice back into the one model object held in
 * editViewModel.value, and some also republish it to those LiveData fields. Saving validates,
 * copies the adapter's rules into the model and pushes it with POST or PUT; server prompts come
 * back through onUserInteractionListner.
 */
package com.jalvovex.core.ui.hr.benefits

import android.app.ProgressDialog
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garreno.gmspinner.CoreSpinnerView
import com.jalvovex.core.R
import com.jalvovex.core.databinding.ActivityBenefitEditBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.OnUserInteraction
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.hr.benefits.viewmodels.BenefitEditViewModel
import com.jalvovex.core.ui.hr.models.BenefitModel
import com.jalvovex.core.ui.hr.models.BenefitRule
import com.jalvovex.core.ui.payments.BottomSheetUserInterActionHelperDialog
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Date
import java.util.UUID
import org.joda.time.DateTime

/**
 * Screen host for a benefit profile. It receives rule edits from AddEarningRuleFragment through
 * onSavePressed, row edit taps from BenefitRulesRecyclerViewAdapter through onItemEdit, and
 * answers to server prompts from the bottom sheet through onUserInteractionListner.
 */
class BenefitEditActivity : AppCompatActivity(),  BenefitRulesRecyclerViewAdapter.OnItemIteraction, AddEarningRuleFragment.OnFragmentInteractionListener, OnUserInteraction {
    /**
     * Created on first use through ViewModelProviders scoped to this activity, so the instance and
     * its LiveData outlive configuration changes. It holds the model being edited, the edit mode
     * and the state that drives visibility.
     */
    private val editViewModel: BenefitEditViewModel by lazy {
        ViewModelProviders.of(this).get(BenefitEditViewModel::class.java)
    }
    /**
     * Read only by showSavedDialog.
     */
    private lateinit var dialogBuilder: MaterialAlertDialogBuilder

    /**
     * Rules of the benefit as shown in the list. setUpAdapter replaces it on every model emission.
     * For accrual benefits its size gates saving, and its last element seeds _prevValue of a newly
     * created rule.
     */
    private var models: ArrayList<BenefitRule> = arrayListOf()
    /**
     * Taken from the KEY_GUID extra and passed to fetchEntity with a non-null assertion, so the
     * activity cannot start without that extra.
     */
    private var entity_ID: String? = null
    /**
     * Created on each save by showProgressDialog; the exception and serverException observers
     * dismiss it when it is showing.
     */
    private lateinit var myLoadingDialog: ProgressDialog
    /**
     * Stays null until the first model emission reaches setUpAdapter. onSavePressed and the save
     * path dereference it with !!, so both assume a model has loaded.
     */
    private var adapter: BenefitRulesRecyclerViewAdapter? = null
    /**
     * Appends the answered exception to userPrompt, or a ServerException("Unknown") when none is
     * given. It stores the whole accumulated list on the model and pushes again with PUT. The list
     * is not cleared here, so each round resends all earlier prompts as well.
     */
    override fun onUserInteractionListner(exception: ServerException?,model: Any?) {
        userPrompt.add(exception?:ServerException("Unknown"))
        editViewModel.editViewModel.value!!.userPrompts = userPrompt
        editViewModel.pushEntity(applicationContext, Enums.HttpVerb.Put)
    }

    /**
     * Server prompts the user has answered during this screen's life, sent back as the model's
     * userPrompts.
     */
    internal var userPrompt = mutableListOf<ServerException>()
    /**
     * Called by AddEarningRuleFragment after a rule is saved. Only a rule whose myState equals
     * MyState.New's ordinal is added, and only when no rule in models has the same benefitRule_ID.
     * Saving the same new rule twice therefore adds it once. For a null or non-new rule the method
     * only refreshes the list.
     */
    override fun onSavePressed(benefitRule: BenefitRule?) {
        var updatingExistingRecord = false
        if ((benefitRule?.myState==Enums.MyState.New.ordinal)) {
            updatingExistingRecord = true
        }
        if(updatingExistingRecord){
            // Duplicate check on ID. The fab gives each new rule a fresh UUID, so a first save
            // finds nothing.
            val found = models.filter { it.benefitRule_ID==benefitRule!!.benefitRule_ID }
            if (found.isEmpty()) {
                models.add(benefitRule!!)
                // The rule is appended both to models and to the adapter's own items, because the
                // save path reads adapter.items, not models.
                adapter!!.items!!.addAll(listOf(benefitRule!!))
            }
        }
        // Runs in every case, so edits made in the fragment to a rule already in the list are
        // redrawn.
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Opens the rule dialog in Edit mode with the current model and the tapped rule; its result
     * returns through onSavePressed.
     */
    override fun onItemEdit(benefitRule: BenefitRule) {
        val fragment = AddEarningRuleFragment.newInstance(Enums.EditMode.Edit, editViewModel.editViewModel.value!!, benefitRule)
        fragment.show(supportFragmentManager, fragment.tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The generic binding is cast to ActivityBenefitEditBinding so the run block can set
        // lifecycleOwner and the editBenefitModel variable.
        val binding =
            DataBindingUtil.setContentView<ViewDataBinding>(this,R.layout.activity_benefit_edit)
        (binding as ActivityBenefitEditBinding).run {
            // Runs after setContentView, so the views it looks up already exist.
            highlightRequiredFieldsOnStart()
            // Without a lifecycle owner, LiveData expressions in the layout would not update the
            // views.
            lifecycleOwner = this@BenefitEditActivity
            editBenefitModel = editViewModel
            setSupportActionBar(findViewById(R.id.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)

            entity_ID = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
            // A missing KEY_MODE extra, or one of another type, gives null through as?. Then
            // neither the New title nor the New-only rule reset in the accrual method listener
            // applies.
            editViewModel.editMode.value =
                intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE") as? Enums.EditMode
            editViewModel.entity_ID = entity_ID
            // Loading is asynchronous from here. Widgets are filled only when the editViewModel
            // observer below receives the model.
            editViewModel.fetchEntity(entity_ID!!, this@BenefitEditActivity)

            // Default positions follow one offset scheme. Type, subtype and period units use
            // 1-based codes shown at position code minus 1. The other spinners use the code itself
            // as the position. The listeners below apply the same offsets on the way back: for
            // example, benefit type position 0 is stored as 1.
            findViewById<CoreSpinnerView>(R.id.spinner_benefitType).setAdapter(
                editViewModel._benefitType,
                Enums.BenefitType.accrual.code - 1
            )
            findViewById<CoreSpinnerView>(R.id.spinner_benefitSubType).setAdapter(
                editViewModel._benefitSubType,
                Enums.BenefitSubType.vacation.code - 1
            )
            findViewById<CoreSpinnerView>(R.id.spinner_benefitPeriodUnits).setAdapter(
                editViewModel._periodUnits,
                Enums.PeriodUnits.day.code - 1
            )
            findViewById<CoreSpinnerView>(R.id.spinner_benefitEarnedUnits).setAdapter(
                editViewModel._earnedUnits,
                Enums.EarnedUnits.hour.code
            )
            findViewById<CoreSpinnerView>(R.id.spinner_benefitAccrualMethod).setAdapter(
                editViewModel._accrualMethod,
                Enums.AccrualMethod.calendar.code
            )

            findViewById<CoreSpinnerView>(R.id.spinner_benefitStatus).setAdapter(
                editViewModel._status,
                Enums.BenefitStatus.active.code
            )

            findViewById<CoreSpinnerView>(R.id.spinner_realizationAmount).setAdapter(
                editViewModel._realizationAmountType,
                Enums.RealizationAmountType.AccruedAmount.code
            )
            findViewById<CoreSpinnerView>(R.id.spinner_realizationDate).setAdapter(
                editViewModel._realizationDate,
                Enums.RealizationType.asEarned.code
            )
            findViewById<CoreSpinnerView>(R.id.spinner_resetDate).setAdapter(
                editViewModel._resetDate,
                Enums.CarryOnExpireType.none.code
            )

            // Position 1 is the same selection the expire checkbox applies when the user turns it
            // on.
            findViewById<CoreSpinnerView>(R.id.spinner_expiry_on_date).setAdapter(
                editViewModel._carryOnDate,
             1
            )
            
            // For a new profile, the name field shows its required error at once instead of
            // waiting for the text watcher.
            if (editViewModel.editMode.value == Enums.EditMode.New) {
                supportActionBar!!.setTitle("Add Benefit Profile")
                findViewById<TextInputLayout>(R.id.tilBenefitProfileName).isErrorEnabled = true
                findViewById<TextInputLayout>(R.id.tilBenefitProfileName).error = resources.getString(R.string.error_field_required)
            }

            // Fires whenever the fetched or pushed model is posted. It moves every stored value
            // into the widgets, converting stored codes to spinner positions with the offsets set
            // above.
            editViewModel.editViewModel.observe(this@BenefitEditActivity, Observer {
                it?.run {
                    // Subtype, earned units, realization, reset and expiry settings apply only to
                    // accrual benefits, so other types skip this block.
                    if (this.benefitType == Enums.BenefitType.accrual.code) {
                        // The safe call keeps a null subtype as a null position instead of
                        // failing, for example 2 becomes position 1.
                        findViewById<CoreSpinnerView>(R.id.spinner_benefitSubType).setDefaultPosition(this.benefitSubType?.minus(1))
                        findViewById<CoreSpinnerView>(R.id.spinner_benefitEarnedUnits).setDefaultPosition(this.accrualUnit)
                        findViewById<CoreSpinnerView>(R.id.spinner_realizationDate).setDefaultPosition(this.realizationType)
                        findViewById<CoreSpinnerView>(R.id.spinner_resetDate).setDefaultPosition(this.resetType)
                        
                        if(this.carryOnExpireDate!=null)
                            findViewById<CoreSpinnerDialogView>(R.id.selectionViewExpiryDate).setDate( DateUtils.tryToParseCoreFormattedDate(this.carryOnExpireDate!!))
                        // A carry-on expire type of 0 means no expiry: the picker is hidden and
                        // the box unchecked. Any other value selects the expiry spinner at that
                        // raw type.
                        if(this.carryOnExpireType==0){
                            findViewById<CoreSpinnerDialogView>(R.id.selectionViewExpiryDate).visibility = View.GONE
                            findViewById<MaterialCheckBox>(R.id.cbExpireOn).isChecked = false
                        }else{
                            findViewById<CoreSpinnerView>(R.id.spinner_expiry_on_date).setSelection(this.carryOnExpireType )
                        }
                        findViewById<CoreSpinnerView>(R.id.spinner_realizationAmount).setDefaultPosition(this.realizationAmountType)

                        // setSelection takes the stored value as key and a printed label. With no
                        // stored date the label shows today while the key stays null, so nothing
                        // is saved until the user picks a date.
                        findViewById<CoreSpinnerDialogView>(R.id.selectionViewDate).setSelection(
                            this.realizationDate,
                            if(this.realizationDate!=null){
                                DateUtils.printAsCoreFormattedString( DateUtils.tryToParseCoreFormattedDate( this.realizationDate!!))
                            }else{
                                DateUtils.printAsCoreFormattedString( DateTime())
                            }
                        )

                        // For a recurring reset only month and day are shown, since the year does
                        // not apply. Other types show the full date.
                        findViewById<CoreSpinnerDialogView>(R.id.selectionViewResetDate).setSelection(
                            this.resetDate,
                            if(this.resetDate!=null){
                                if(this.resetType==Enums.CarryOnExpireType.recurringDate.code){
                                    DateUtils.printAsCoreFormattedStringMM_DD( this.resetDate!!)
                                }else{
                                    DateUtils.printAsCoreFormattedString( DateUtils.tryToParseCoreFormattedDate( this.resetDate!!))
                                }
                            }else{
                                DateUtils.printAsCoreFormattedString( DateTime())
                            }
                        )
                        // Same labelling rule as the reset date, keyed on carryOnExpireType.
                        findViewById<CoreSpinnerDialogView>(R.id.selectionViewExpiryDate).setSelection(
                            this.carryOnExpireDate,
                            if(this.carryOnExpireDate!=null){

                                if(this.carryOnExpireType==Enums.CarryOnExpireType.recurringDate.code){
                                    DateUtils.printAsCoreFormattedStringMM_DD( this.carryOnExpireDate!!)
                                }else{
                                    DateUtils.printAsCoreFormattedString( DateUtils.tryToParseCoreFormattedDate( this.carryOnExpireDate!!))
                                }
                            }else{
                                DateUtils.printAsCoreFormattedString( DateTime())
                            }
                        )
                        // Republished so the realizationType observer can show or hide the date
                        // and amount fields for the loaded value.
                        editViewModel.realizationType.value = this.realizationType
                        // Checking the box from code fires its listener with isPressed false. So
                        // the listener shows the expiry spinner but leaves the stored expire type
                        // alone.
                        findViewById<MaterialCheckBox>(R.id.cbExpireOn).isChecked = this.carryOnExpireType != 0
                    }
                    // Start and end dates load for every benefit type; a null string clears the
                    // picker.
                    findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).setDate(if(this.startDate==null)null else DateUtils.tryToParseCoreFormattedDate(this.startDate!!))
                    findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setDate( if(this.endDate==null)null else DateUtils.tryToParseCoreFormattedDate(this.endDate!!))
                    // Republishing the type makes the benefitType observer switch the form between
                    // the accrual and non-accrual layouts.
                    editViewModel.benefitType.value = editViewModel.editViewModel.value!!.benefitType
                    findViewById<CoreSpinnerView>(R.id.spinner_benefitType).setDefaultPosition(this.benefitType?.minus(1))
                    // The same spinner edits usageUnit for accrual benefits and period for other
                    // types. Both are 1-based, so 3 becomes position 2 and null stays null.
                    findViewById<CoreSpinnerView>(R.id.spinner_benefitPeriodUnits).setDefaultPosition(
                        if(this.benefitType== Enums.BenefitType.accrual.code){
                            if(this.usageUnit!=null){
                                this.usageUnit!!.minus(1)
                            }else{
                                null
                            }
                        }else{
                            if(this.period!=null){
                                this.period!!.minus(1)
                            }else{
                                null
                            }
                        }
                    )
                    findViewById<CoreSpinnerView>(R.id.spinner_benefitAccrualMethod).setDefaultPosition(this.accrualMethod)
                    findViewById<CoreSpinnerView>(R.id.spinner_benefitStatus).setDefaultPosition(this.status)
                    // Rebuilds the rule list from this model on every emission, replacing both
                    // models and adapter.
                    setUpAdapter(this)
                }
            })

            // Switches the whole form by benefit type. Accrual shows the rule list, fab, accrual
            // method, units and reset or expiry settings. Any other type hides those and shows
            // memo, start and end dates, value limits and the compensation switch.
            editViewModel.benefitType.observe(this@BenefitEditActivity, Observer {
                it?.run {
                    if (this == Enums.BenefitType.accrual.code) {
                        findViewById<FloatingActionButton>(R.id.fab).show()
                        findViewById<TextView>(R.id.tvRulesLabel).visibility = View.VISIBLE
                        findViewById<View>(R.id.view2).visibility = View.VISIBLE
                        findViewById<TextInputLayout>(R.id.tilBenefitMemo).visibility = View.GONE
                        findViewById<CoreSpinnerView>(R.id.spinner_benefitAccrualMethod).visibility = View.VISIBLE
                        findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).visibility = View.GONE
                        findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).visibility = View.GONE
                        findViewById<TextInputLayout>(R.id.tilBenefitValue).visibility = View.GONE
                        findViewById<TextInputLayout>(R.id.tilBenefitMaxValue).visibility = View.GONE
                        findViewById<CoreSpinnerView>(R.id.spinner_benefitEarnedUnits).visibility = View.VISIBLE
                        findViewById<CoreSpinnerView>(R.id.spinner_benefitSubType).visibility = View.VISIBLE
                        findViewById<SwitchCompat>(R.id.switchPartOfCompensation).visibility = View.GONE
                        findViewById<CoreSpinnerView>(R.id.spinner_realizationDate).visibility = View.VISIBLE
                        findViewById<CoreSpinnerView>(R.id.spinner_resetDate).visibility = View.VISIBLE
                        // The expiry spinner is hidden only when the loaded model has
                        // carryOnExpireType exactly 0. A null type or a model not yet loaded keeps
                        // it visible.
                        val carryOn= editViewModel.editViewModel.value as? BenefitModel
                        if(carryOn!=null && carryOn.carryOnExpireType!=null && carryOn.carryOnExpireType == 0 ){
                            findViewById<CoreSpinnerView>(R.id.spinner_expiry_on_date).visibility = View.GONE
                        }else{
                            findViewById<CoreSpinnerView>(R.id.spinner_expiry_on_date).visibility = View.VISIBLE
                        }
                        findViewById<CheckBox>(R.id.cbExpireOn).visibility = View.VISIBLE
                        findViewById<TextInputLayout>(R.id.tilMaxAccured).visibility = View.VISIBLE
                        findViewById<TextInputLayout>(R.id.tilBenefitMaxCarryAmount).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_benefitRules).visibility = View.VISIBLE

                    } else {
                        findViewById<FloatingActionButton>(R.id.fab).hide()
                        findViewById<RecyclerView>(R.id.rv_benefitRules).visibility = View.GONE
                        findViewById<TextView>(R.id.tvRulesLabel).visibility = View.GONE
                        findViewById<View>(R.id.view2).visibility = View.GONE
                        findViewById<TextInputLayout>(R.id.tilBenefitMemo).visibility = View.VISIBLE
                        findViewById<CoreSpinnerView>(R.id.spinner_benefitPeriodUnits).visibility = View.VISIBLE
                        findViewById<CoreSpinnerView>(R.id.spinner_benefitEarnedUnits).visibility = View.GONE
                        findViewById<CoreSpinnerView>(R.id.spinner_benefitAccrualMethod).visibility = View.GONE
                        findViewById<CoreSpinnerView>(R.id.spinner_benefitSubType).visibility = View.GONE
                        findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).visibility = View.VISIBLE
                        findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).visibility = View.VISIBLE
                        findViewById<TextInputLayout>(R.id.tilBenefitValue).visibility = View.VISIBLE
                        findViewById<TextInputLayout>(R.id.tilBenefitMaxValue).visibility = View.VISIBLE
                        findViewById<SwitchCompat>(R.id.switchPartOfCompensation).visibility = View.VISIBLE

                        // Non-accrual benefits also hide the realization and expiry controls that
                        // the accrual observers may have shown.
                        findViewById<CoreSpinnerDialogView>(R.id.selectionViewDate).visibility = View.GONE
                        findViewById<CoreSpinnerView>(R.id.spinner_realizationAmount).visibility = View.GONE
                        findViewById<CoreSpinnerView>(R.id.spinner_realizationDate).visibility = View.GONE
                        findViewById<CoreSpinnerView>(R.id.spinner_resetDate).visibility = View.GONE
                        findViewById<CoreSpinnerView>(R.id.spinner_expiry_on_date).visibility = View.GONE
                        findViewById<CheckBox>(R.id.cbExpireOn).visibility = View.GONE
                        findViewById<TextInputLayout>(R.id.tilMaxAccured).visibility = View.GONE
                        findViewById<TextInputLayout>(R.id.tilBenefitMaxCarryAmount).visibility = View.GONE



                    }
                }
            })
            // Time-card accrual hides the earned-units spinner; every other method shows it.
            editViewModel.accrualMethod.observe(this@BenefitEditActivity, Observer {
                it?.run {
                    if (this == Enums.AccrualMethod.timeCard.code) {
                        findViewById<CoreSpinnerView>(R.id.spinner_benefitEarnedUnits).visibility = View.GONE
                    } else {
                        findViewById<CoreSpinnerView>(R.id.spinner_benefitEarnedUnits).visibility = View.VISIBLE
                    }
                }
            })
            // Only the specific-date realization type shows the date picker and amount spinner;
            // every other value hides both.
            editViewModel.realizationType.observe(this@BenefitEditActivity, Observer {
                it?.run {
                    
                    if (this != Enums.RealizationType.specificDate.code) {
                        findViewById<CoreSpinnerDialogView>(R.id.selectionViewDate).visibility = View.GONE
                        findViewById<CoreSpinnerView>(R.id.spinner_realizationAmount).visibility = View.GONE
                    } else {
                        findViewById<CoreSpinnerDialogView>(R.id.selectionViewDate).visibility = View.VISIBLE
                        findViewById<CoreSpinnerView>(R.id.spinner_realizationAmount).visibility = View.VISIBLE
                        // A stored realization date is normalized through parse and print and set
                        // as both key and label.
                        if (editViewModel.editViewModel.value as? BenefitModel!=null && (editViewModel.editViewModel.value as? BenefitModel)?.realizationDate!=null) {
                            findViewById<CoreSpinnerDialogView>(R.id.selectionViewDate).setSelection(
                                DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate((editViewModel.editViewModel.value as? BenefitModel)?.realizationDate.toString()))
                                , DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate((editViewModel.editViewModel.value as? BenefitModel)?.realizationDate.toString()))
                            )
                        }else{
                            (editViewModel.editViewModel.value as? BenefitModel)?.realizationDate = DateTime().toString()
                        }
                    }
                }
            })
            // The reset date picker is shown only for the specific-date and recurring-date reset
            // types.
            editViewModel.resetType.observe(this@BenefitEditActivity, Observer {
                it?.run {
                    if (this != Enums.CarryOnExpireType.specificDate.code && this != Enums.CarryOnExpireType.recurringDate.code ) {
                        findViewById<CoreSpinnerDialogView>(R.id.selectionViewResetDate).visibility = View.GONE
                    } else {
                        findViewById<CoreSpinnerDialogView>(R.id.selectionViewResetDate).visibility = View.VISIBLE
                        // Recurring reset labels the picker with month and day only. A missing
                        // date is seeded on the model with the current time, so a save sends a
                        // date even if the user never opens the picker.
                        if(editViewModel.resetType.value as? Int == Enums.CarryOnExpireType.recurringDate.code ) {
                            if ( (editViewModel.editViewModel.value as? BenefitModel)?.resetDate != null) {
                                findViewById<CoreSpinnerDialogView>(R.id.selectionViewResetDate).setSelection(
                                    DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate((editViewModel.editViewModel.value as? BenefitModel)?.resetDate.toString()))
                                    , DateUtils.printAsCoreFormattedStringMM_DD((editViewModel.editViewModel.value as? BenefitModel)?.resetDate.toString())
                                )
                            } else {
                                (editViewModel.editViewModel.value as? BenefitModel)?.resetDate = DateTime().toString()
                                findViewById<CoreSpinnerDialogView>(R.id.selectionViewResetDate).setSelection(
                                    DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(Date().toString()))
                                    , DateUtils.printAsCoreFormattedStringMM_DD(DateTime().toString())
                                )
                            }
                        }else{
                            // Specific-date reset shows the full date. A missing date is again
                            // seeded with the current time.
                            if ((editViewModel.editViewModel.value as? BenefitModel)?.resetDate != null) {
                                findViewById<CoreSpinnerDialogView>(R.id.selectionViewResetDate).setSelection(
                                    DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate((editViewModel.editViewModel.value as? BenefitModel)?.resetDate.toString()))
                                    , DateUtils.printAsCoreFormattedString(DateTime((editViewModel.editViewModel.value as? BenefitModel)?.resetDate.toString()))
                                )
                            } else {
                                (editViewModel.editViewModel.value as? BenefitModel)?.resetDate = DateTime().toString()
                                findViewById<CoreSpinnerDialogView>(R.id.selectionViewResetDate).setSelection(
                                    DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(DateTime().toString()))
                                    , DateUtils.printAsCoreFormattedString(DateTime())
                                )
                            }
                        }
                    }
                }
            })
            // Expiry type none hides the picker and unchecks the box. Specific and recurring dates
            // show the picker, labelled as for the reset date. Any other type hides the picker but
            // leaves the box as it is.
            editViewModel.carryOnExpireType.observe(this@BenefitEditActivity, Observer {
                it?.run {
                    if (this == Enums.CarryOnExpireType.none.code) {
                        findViewById<CoreSpinnerDialogView>(R.id.selectionViewExpiryDate).visibility = View.GONE
                        findViewById<MaterialCheckBox>(R.id.cbExpireOn).isChecked = false
                    } else {
                        if (this == Enums.CarryOnExpireType.specificDate.code || this == Enums.CarryOnExpireType.recurringDate.code) {
                            findViewById<CoreSpinnerDialogView>(R.id.selectionViewExpiryDate).visibility = View.VISIBLE
                            // Recurring expiry shows month and day only; a missing date is seeded
                            // on the model with the current time.
                            if(editViewModel.carryOnExpireType.value as? Int == Enums.CarryOnExpireType.recurringDate.code ) {
                                if ((editViewModel.editViewModel.value as? BenefitModel)?.carryOnExpireDate != null) {
                                    findViewById<CoreSpinnerDialogView>(R.id.selectionViewExpiryDate).setSelection(
                                        DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate((editViewModel.editViewModel.value as? BenefitModel)?.carryOnExpireDate.toString()))
                                        , DateUtils.printAsCoreFormattedStringMM_DD((editViewModel.editViewModel.value as? BenefitModel)?.carryOnExpireDate.toString())
                                    )
                                } else {
                                    (editViewModel.editViewModel.value as? BenefitModel)?.carryOnExpireDate = DateTime().toString()
                                    findViewById<CoreSpinnerDialogView>(R.id.selectionViewExpiryDate).setSelection(
                                        DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(Date().toString()))
                                        , DateUtils.printAsCoreFormattedStringMM_DD(DateTime().toString())
                                    )
                                }
                            }else{
                                // Specific-date expiry shows the full stored date, or seeds the
                                // current time when none is stored.
                                if ((editViewModel.editViewModel.value as? BenefitModel)?.carryOnExpireDate != null) {
                                    findViewById<CoreSpinnerDialogView>(R.id.selectionViewExpiryDate).setSelection(
                                        DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate((editViewModel.editViewModel.value as? BenefitModel)?.carryOnExpireDate.toString()))
                                        , DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate((editViewModel.editViewModel.value as? BenefitModel)?.carryOnExpireDate.toString()))
                                    )
                                } else {
                                    (editViewModel.editViewModel.value as? BenefitModel)?.carryOnExpireDate = DateTime().toString()
                                    findViewById<CoreSpinnerDialogView>(R.id.selectionViewExpiryDate).setSelection(
                                        DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(DateTime().toString()))
                                        , DateUtils.printAsCoreFormattedString(DateTime())
                                    )
                                }
                            }
                        } else {
                            findViewById<CoreSpinnerDialogView>(R.id.selectionViewExpiryDate).visibility = View.GONE
                        }
                    }
                }
            })

            // Unchecking hides the expiry controls and stores type 0. Only a check by the user's
            // tap sets the type to 1 and moves the spinner to position 1; a check made from code
            // keeps the loaded type.
            findViewById<MaterialCheckBox>(R.id.cbExpireOn).setOnCheckedChangeListener { paramView, switchOn ->
                if(!switchOn){
                    findViewById<CoreSpinnerView>(R.id.spinner_expiry_on_date).visibility = View.GONE
                    findViewById<CoreSpinnerDialogView>(R.id.selectionViewExpiryDate).visibility = View.GONE
                    (editViewModel.editViewModel.value as? BenefitModel)?.carryOnExpireType =  0
                } else {
                    if(paramView.isPressed){
                        (editViewModel.editViewModel.value as? BenefitModel)?.carryOnExpireType =  1
                        findViewById<CoreSpinnerView>(R.id.spinner_expiry_on_date).setSelection(1)
                    }
                    // The picker stays hidden for types 0 and 1 and is shown for any other stored
                    // type. For example, a tap sets type 1, so only the spinner appears until
                    // another type is chosen.
                    if((editViewModel.editViewModel.value as? BenefitModel!=null && (editViewModel.editViewModel.value as? BenefitModel)?.carryOnExpireType!=null && (editViewModel.editViewModel.value as? BenefitModel)?.carryOnExpireType==0) || (editViewModel.editViewModel.value as? BenefitModel!=null && (editViewModel.editViewModel.value as? BenefitModel)?.carryOnExpireType!=null && (editViewModel.editViewModel.value as? BenefitModel)?.carryOnExpireType==1)) {
                        findViewById<CoreSpinnerDialogView>(R.id.selectionViewExpiryDate).visibility = View.GONE
                    } else {
                        findViewById<CoreSpinnerDialogView>(R.id.selectionViewExpiryDate).visibility = View.VISIBLE
                    }
                    findViewById<CoreSpinnerView>(R.id.spinner_expiry_on_date).visibility = View.VISIBLE
                }




            }

            // Stores the 1-based benefit type and republishes it so the visibility observer
            // reacts.
            findViewById<CoreSpinnerView>(R.id.spinner_benefitType).setOnDropDownItemSelectedListener(object :
                CoreSpinnerView.OnItemSelectionChangeListener {
                override fun OnItemSelectionChangeListener(
                    position: Any, fieldValue: String
                ) {
                    editViewModel.editViewModel.value!!.benefitType = position as Int + 1
                    editViewModel.benefitType.value = editViewModel.editViewModel.value!!.benefitType
                }
            })

            // Realization type is stored as the raw position and republished to drive the date and
            // amount visibility.
            findViewById<CoreSpinnerView>(R.id.spinner_realizationDate).setOnDropDownItemSelectedListener(object :
                CoreSpinnerView.OnItemSelectionChangeListener {
                override fun OnItemSelectionChangeListener(
                    position: Any, fieldValue: String
                ) {
                    editViewModel.editViewModel.value!!.realizationType = position as Int
                    editViewModel.realizationType.value = editViewModel.editViewModel.value!!.realizationType
                }
            })
            // The amount type is stored as the raw position; nothing observes it here.
            findViewById<CoreSpinnerView>(R.id.spinner_realizationAmount).setOnDropDownItemSelectedListener(object :
                CoreSpinnerView.OnItemSelectionChangeListener {
                override fun OnItemSelectionChangeListener(
                    position: Any, fieldValue: String
                ) {
                    editViewModel.editViewModel.value!!.realizationAmountType = position as Int
                }
            })

            // Reset type is stored raw and republished so the reset picker's visibility and label
            // follow it.
            findViewById<CoreSpinnerView>(R.id.spinner_resetDate).setOnDropDownItemSelectedListener(object :
                CoreSpinnerView.OnItemSelectionChangeListener {
                override fun OnItemSelectionChangeListener(
                    position: Any, fieldValue: String
                ) {
                    editViewModel.editViewModel.value!!.resetType = position as Int
                    editViewModel.resetType.value = editViewModel.editViewModel.value!!.resetType
                }
            })


            // Reads the date currently in the expiry picker before storing the new type. The !!
            // requires that picker to hold a date, then republishes the type.
            findViewById<CoreSpinnerView>(R.id.spinner_expiry_on_date).setOnDropDownItemSelectedListener(object :
                CoreSpinnerView.OnItemSelectionChangeListener {
                override fun OnItemSelectionChangeListener(
                    position: Any, fieldValue: String
                ) {
                    editViewModel.editViewModel.value!!.carryOnExpireDate = DateUtils.printAsCoreFormattedString(findViewById<CoreSpinnerDialogView>(R.id.selectionViewExpiryDate).getDate()!!)
                    editViewModel.editViewModel.value!!.carryOnExpireType = position as Int
                    editViewModel.carryOnExpireType.value =  editViewModel.editViewModel.value!!.carryOnExpireType
                }
            })

            // Subtype positions are stored 1-based: position 0 becomes 1.
            findViewById<CoreSpinnerView>(R.id.spinner_benefitSubType).setOnDropDownItemSelectedListener(object :
                CoreSpinnerView.OnItemSelectionChangeListener {
                override fun OnItemSelectionChangeListener(
                    position: Any, fieldValue: String
                ) {
                    editViewModel.editViewModel.value!!.benefitSubType = position as Int + 1
                }
            })
            // Writes usageUnit for accrual benefits and period otherwise, matching how the model
            // observer reads the spinner.
            findViewById<CoreSpinnerView>(R.id.spinner_benefitPeriodUnits).setOnDropDownItemSelectedListener(object :
                CoreSpinnerView.OnItemSelectionChangeListener {
                override fun OnItemSelectionChangeListener(
                    position: Any, fieldValue: String
                ) {
                    if( editViewModel.editViewModel.value!!.benefitType== Enums.BenefitType.accrual.code) {
                        editViewModel.editViewModel.value!!.usageUnit = position as Int + 1
                    }else {
                        editViewModel.editViewModel.value!!.period = position as Int + 1
                    }
                    // Rule rows are redrawn because the adapter was built with this same model
                    // object.
                    adapter?.notifyDataSetChanged()
                }
            })
            findViewById<CoreSpinnerView>(R.id.spinner_benefitEarnedUnits).setOnDropDownItemSelectedListener(object :
                CoreSpinnerView.OnItemSelectionChangeListener {
                override fun OnItemSelectionChangeListener(
                    position: Any, fieldValue: String
                ) {
                    // Earned units use the raw position, and rule rows are redrawn after the
                    // change.
                    editViewModel.editViewModel.value!!.accrualUnit = position as Int
                    adapter?.notifyDataSetChanged()
                }
            })
            findViewById<CoreSpinnerView>(R.id.spinner_benefitAccrualMethod).setOnDropDownItemSelectedListener(object :
                CoreSpinnerView.OnItemSelectionChangeListener {
                override fun OnItemSelectionChangeListener(
                    position: Any, fieldValue: String
                ) {
                    // For a new profile, choosing a different accrual method discards all rules
                    // and rebuilds an empty list. The comparison reads the old method before it is
                    // overwritten below. An existing profile keeps its rules.
                    if(editViewModel.editMode.value==Enums.EditMode.New && editViewModel.editViewModel.value!!.accrualMethod!=position){
                        editViewModel.editViewModel.value!!.benefitRules = null
                        setUpAdapter(editViewModel.editViewModel.value!!)
                    }

                    editViewModel.editViewModel.value!!.accrualMethod = position as Int
                    editViewModel.accrualMethod.value = editViewModel.editViewModel.value!!.accrualMethod
                }
            })



            // Status is stored as the raw position.
            findViewById<CoreSpinnerView>(R.id.spinner_benefitStatus).setOnDropDownItemSelectedListener(object :
                CoreSpinnerView.OnItemSelectionChangeListener {
                override fun OnItemSelectionChangeListener(
                    position: Any, fieldValue: String
                ) {
                    editViewModel.editViewModel.value!!.status = position as Int
                }
            })
            // A picked start date is normalized by parsing and printing it in the core format; an
            // empty key clears it to null.
            findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).setOnItemSelectedListener(object :
                CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(key: String, value: String, data:Any?) {
                    if(key!="")
                        editViewModel.editViewModel.value?.startDate = DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(key))
                    else editViewModel.editViewModel.value?.startDate = null
                }
                override fun OnNothingSelected(key: String, value: String) {
                }
            })
            // End date follows the same rule as the start date.
            findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setOnItemSelectedListener(object :
                CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(key: String, value: String, data:Any?) {
                    if(key!="")
                        editViewModel.editViewModel.value?.endDate = DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(key))
                    else editViewModel.editViewModel.value?.endDate = null
                }
                override fun OnNothingSelected(key: String, value: String) {
                }
            })

            // On a failure the loading dialog is dismissed and the message stays in a snackbar
            // until the user taps Dismiss.
            editViewModel.exception.observe(this@BenefitEditActivity, Observer {
                it?.run {
                    if (myLoadingDialog.isShowing)
                        myLoadingDialog.dismiss()
                    val contextView = findViewById<View>(android.R.id.content)
                    val bar = Snackbar.make(contextView, this, Snackbar.LENGTH_INDEFINITE)
                    bar.setAction("Dismiss") { bar.dismiss() }.show()
                }
            })

            // A successful upload closes the screen.
            editViewModel.hasBeenUploaded.observe(this@BenefitEditActivity, Observer {
                if (it)
                    finish()
            })
            // Server exceptions open a bottom sheet with the model and the exception. The user's
            // answer comes back through onUserInteractionListner, which pushes again.
            editViewModel.serverException.observe(this@BenefitEditActivity, Observer {
                it?.run {
                    if (myLoadingDialog.isShowing)
                        myLoadingDialog.dismiss()
                    BottomSheetUserInterActionHelperDialog.newInstance(
                        editViewModel.editViewModel.value!!,
                        this,
                        Enums.ModuleNames.Benefit
                    ).show(supportFragmentManager, "BottomSheetUserInterActionHelperDialog")
                }
            })
            (findViewById<View>(R.id.fab) as FloatingActionButton).setOnClickListener { view ->
                val bb = BenefitRule().apply {
                    // Marked New so onSavePressed appends it, with a random UUID so the duplicate
                    // check passes.
                    this.myState = Enums.MyState.New.ordinal
                    this.benefit_ID = editViewModel.editViewModel.value!!.benefit_ID
                    this.benefitRule_ID = UUID.randomUUID().toString()
                    // _prevValue chains from the last rule's periodUnits, or 0.0 for the first
                    // rule. For example, a last rule with periodUnits 40.0 gives the new rule
                    // _prevValue 40.0.
                    if(models.size>0){
                        this._prevValue = models[models.size-1].periodUnits
                    }else {
                        this._prevValue = 0.0
                    }
                }
                val fragment = AddEarningRuleFragment.newInstance(Enums.EditMode.New, editViewModel.editViewModel.value!!, bb)
                fragment.show(supportFragmentManager, fragment.tag)
            }

            // Writes the compensation flag straight into the model on every toggle.
            findViewById<SwitchCompat>(R.id.switchPartOfCompensation)?.setOnCheckedChangeListener { paramView, switchOn ->
                editViewModel.editViewModel.value!!.isCompensation = switchOn
            }

            // For a recurring expiry, the picker is relabelled with month and day after each pick.
            // The model always stores the full normalized date, and an empty key clears it.
            findViewById<CoreSpinnerDialogView>(R.id.selectionViewExpiryDate).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener{
                override fun OnItemSelected(key: String, value: String, data: Any?) {
                    if(key!=""){
                        if(editViewModel.carryOnExpireType.value as? Int==Enums.CarryOnExpireType.recurringDate.code ) {
                            findViewById<CoreSpinnerDialogView>(R.id.selectionViewExpiryDate).setSelection(
                                DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(key))
                                , DateUtils.printAsCoreFormattedStringMM_DD(key)
                            )
                        }
                        (editViewModel.editViewModel.value as? BenefitModel)?.carryOnExpireDate = DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(key))
                    }else (editViewModel.editViewModel.value as? BenefitModel)?.carryOnExpireDate = null

                }

                override fun OnNothingSelected(key: String, value: String) {

                }
            })
            // Same handling as the expiry picker, keyed on the reset type.
            findViewById<CoreSpinnerDialogView>(R.id.selectionViewResetDate).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener{
                override fun OnItemSelected(key: String, value: String, data: Any?) {
                    if(key!=""){
                        if(editViewModel.resetType.value as? Int==Enums.CarryOnExpireType.recurringDate.code ) {
                            findViewById<CoreSpinnerDialogView>(R.id.selectionViewResetDate).setSelection(
                                DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(key))
                                , DateUtils.printAsCoreFormattedStringMM_DD(key)
                            )
                        }
                        (editViewModel.editViewModel.value as? BenefitModel)?.resetDate = DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(key))
                    }else (editViewModel.editViewModel.value as? BenefitModel)?.resetDate = null

                }

                override fun OnNothingSelected(key: String, value: String) {

                }
            })
            // Stores the normalized realization date, or null for an empty key.
            findViewById<CoreSpinnerDialogView>(R.id.selectionViewDate).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener{
                override fun OnItemSelected(key: String, value: String, data: Any?) {
                    if(key!="")
                        (editViewModel.editViewModel.value as? BenefitModel)?.realizationDate = DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(key))
                    else (editViewModel.editViewModel.value as? BenefitModel)?.realizationDate = null
                }

                override fun OnNothingSelected(key: String, value: String) {

                }
            })

        }
    }

    /**
     * Shows attachSate rendered from HTML in a cancellable alert with only a dismiss button.
     */
    private fun showSavedDialog(attachSate:String) {
        dialogBuilder
            .setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { dialogX, which ->
            }
            .setMessage(
                Html.fromHtml(attachSate)
            ).show()
    }

    /**
     * Rebuilds the rule list from the model. A null benefitRules becomes a new empty list.
     * Otherwise the model's own list is used through a cast, which requires it to be an ArrayList.
     * The adapter always gets Edit mode, even for a new profile.
     */
    private fun setUpAdapter(benefitModel: BenefitModel) {
        val context = this@BenefitEditActivity
        findViewById<RecyclerView>(R.id.rv_benefitRules).apply {
            layoutManager = LinearLayoutManager(context)
        }
        models = if(benefitModel.benefitRules == null){
             arrayListOf()
        }else{
            benefitModel.benefitRules as ArrayList<BenefitRule>
        }

        adapter = BenefitRulesRecyclerViewAdapter(
            context, models, benefitModel,Enums.EditMode.Edit
        )
        findViewById<RecyclerView>(R.id.rv_benefitRules).adapter = adapter
    }

    /**
     * Ties the profile name to a watcher that shows or clears the required error as text changes,
     * and marks the start and end pickers as required from the start.
     */
    private fun highlightRequiredFieldsOnStart(){
        findViewById<TextInputEditText>(R.id.etBenefitProfileName).apply {
            addTextChangedListener(
                RequiredEditTextWatcher(
                    this@BenefitEditActivity.findViewById<TextInputLayout>(R.id.tilBenefitProfileName),
                    resources.getString(R.string.error_field_required))
            )
        }

        val list = arrayListOf<Any>()
        list.add(findViewById<View>(R.id.coreSpinnerDialogStartDate))
        list.add(findViewById<View>(R.id.coreSpinnerDialogEndDate))
        UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(list),applicationContext)

    }

    /**
     * Inflates the save menu into the action bar; returning true shows it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.project_activity_save_menu, menu)
        return true
    }

    /**
     * Home closes the screen without saving. Save runs only online and after the view model's
     * validate passes. When offline, a snackbar appears and false is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        if (item.itemId == R.id.project_save_menu_item) {
            if(Utils.isInternetAvailablity(applicationContext)) {
                if (editViewModel.validate()) {
                    // Accrual benefits need at least one rule before saving.
                    if ( editViewModel.editViewModel.value!!.benefitType== Enums.BenefitType.accrual.code) {
                        if (models.size == 0) {
                            Snackbar.make(
                                this.findViewById(android.R.id.content),
                                "Add benefit Rule first ",
                                Snackbar.LENGTH_SHORT
                            ).show()
                            return true
                        }
                    }
                    val list: List<BenefitRule?>?
                    editViewModel.editViewModel.value!!.benefitRules = adapter!!.items
                    try {
                        // When more than one rule has _prevValue 0.0, only the first of them is
                        // removed. For example, three rules where two start at 0.0 leave two
                        // rules. Any failure here, such as a list that is not an ArrayList, is
                        // printed and saving continues.
                        list =
                            editViewModel.editViewModel.value!!.benefitRules?.filter { it?._prevValue == 0.0 }
                        if (list!!.size > 1)
                            (editViewModel.editViewModel.value!!.benefitRules as ArrayList<BenefitRule?>).remove(list.getOrNull(0))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // A new profile is created with POST and an existing one updated with PUT,
                    // each behind a blocking progress dialog.
                    if (editViewModel.editMode.value == Enums.EditMode.New) {
                        showProgressDialog("Saving")
                        editViewModel.pushEntity(applicationContext, Enums.HttpVerb.Post)

                    } else {
                        showProgressDialog("Updating")
                        editViewModel.pushEntity(applicationContext, Enums.HttpVerb.Put)
                    }
                }
                // Also returned when validation fails, so the menu event counts as handled.
                return true
            }else{
                UIutils.snackBarOfflineMessage(applicationContext,this.findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit)
            }
        }
        return false
    }

    /**
     * Makes a new indeterminate dialog on each call. It cannot be cancelled by the user, so it
     * stays up until an error observer dismisses it or the screen finishes.
     */
    private fun showProgressDialog(mss: String) {
        myLoadingDialog = ProgressDialog(this)
        myLoadingDialog.isIndeterminate = true
        myLoadingDialog.setCancelable(false)
        myLoadingDialog.setMessage(mss)
        myLoadingDialog.show()
    }

}
