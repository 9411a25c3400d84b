/*
 * Shows a settings screen of on/off switches, each tied to one boolean in SharedPrefs that
 * controls whether an expense log field is shown. onCreate inflates the layout and caches seven
 * switches as fields. It then sets the toolbar title from the module's custom label, relabels two
 * switches from custom labels, and finally binds the preferences. Binding copies each stored value
 * into its switch before attaching that switch's listener, so the initial sync does not write
 * back. Every later toggle is written at once, with no separate save step. Back and the toolbar up
 * arrow both just close the screen.
 */
package com.jalvovex.core.ui.setting

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.customlabels.ClientLabelStore
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * Keeps no setting state of its own: every value lives in SharedPrefs, so a recreated activity
 * simply reads the stored values again.
 */
class ExpenseLogSettingFieldsActivity : AppCompatActivity() {

    /**
     * The seven switches held as fields are set by initViews with a non-null cast, so each holds a
     * view after onCreate; a missing id would throw there rather than leave the field null. All
     * other switches are looked up by id inside bindPrefsToViews.
     */
    private var switchSettingShowCreditCard: SwitchCompat? = null
    private var settingExpenseLogShowCurrency: SwitchCompat? = null
    private var settingExpenseEntryShowExtra: SwitchCompat? = null
    private var switchSettingShowExpenseEntryClassification: SwitchCompat? = null
    private var switchSettingShowELPurchaseTaxRate: SwitchCompat? = null
    private var switchSettingShowVbNumber: SwitchCompat? = null
    private var switchSettingShowInvoiceNumber: SwitchCompat? = null
    /**
     * Assigned in onCreate after initViews; reading it earlier throws
     * UninitializedPropertyAccessException. handleCustomLabels builds its own LabelStore instances
     * instead of using this one.
     */
    private lateinit var labelStore: LabelStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initViews, because findViewById only searches the layout inflated here.
        setContentView(R.layout.activity_expense_entry_setting_fields)
        initViews()
        // setSupportActionBar has to run before the supportActionBar!! calls below; without it the
        // action bar is null and !! throws.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        labelStore = LabelStore(this)
        // The title is the plural of the module's current custom label, so renaming the ExpenseLog
        // module in LabelStore also renames this screen.
        supportActionBar!!.title =
            WordPluralise.pluraliseWord(labelStore.getMainLabelFor(Enums.ModuleNames.ExpenseLog))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        handleCustomLabels()
        bindPrefsToViews()
    }

    /**
     * Builds switch text by adding a fixed suffix to a custom label: a Vendor label of "Supplier"
     * gives "Supplier Bill Number". The invoice switch passes "Invoice" as a second argument for
     * the Company module and appends " Number" to the result.
     */
    private fun handleCustomLabels() {
        switchSettingShowVbNumber?.text =
            LabelStore(this).getMainLabelFor(Enums.ModuleNames.Vendor) + " Bill Number"
        this.switchSettingShowInvoiceNumber?.text =
            LabelStore(this).getMainLabelFor(
                Enums.ModuleNames.Company,
                "Invoice"
            ) + " Number"
    }

    private fun initViews() {
        // Each id is cast straight to SwitchCompat, so a layout view of another type fails here
        // with a ClassCastException.
        switchSettingShowCreditCard = findViewById<View>(R.id.switchSettingShowCreditCard) as SwitchCompat
        settingExpenseLogShowCurrency = findViewById<View>(R.id.settingExpenseLogShowCurrency) as SwitchCompat
        settingExpenseEntryShowExtra = findViewById<View>(R.id.settingExpenseEntryShowExtra) as SwitchCompat
        switchSettingShowExpenseEntryClassification =
            findViewById<View>(R.id.switchSettingShowExpenseEntryClassification) as SwitchCompat
        switchSettingShowELPurchaseTaxRate = findViewById<View>(R.id.switchSettingShowELPurchaseTaxRate) as SwitchCompat
        this.switchSettingShowInvoiceNumber = findViewById<View>(R.id.switchSettingShowInvoiceNumber) as SwitchCompat
        // The vendor bill field is bound to the switchSettingShowVendorBillNumber id, not to an id
        // matching the field name.
        this.switchSettingShowVbNumber =
            findViewById<View>(R.id.switchSettingShowVendorBillNumber) as SwitchCompat
    }

    /**
     * Every switch follows the same two steps: set isChecked from its getter, then attach a
     * listener that calls the matching setter. Keep that order when adding a switch, or the
     * initial setting of isChecked would fire the listener and write the value back.
     */
    private fun bindPrefsToViews() {
        switchSettingShowCreditCard?.isChecked = SharedPrefs.getShowExpenseEntryCreditCard(this)
        // Runs on every toggle, passing applicationContext, so the value is stored immediately and
        // outlives this activity.
        switchSettingShowCreditCard?.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setShowExpenseEntryCreditCard(isChecked, applicationContext)
        }

        settingExpenseLogShowCurrency?.isChecked = SharedPrefs.getShowExpenseEntryCurrency(this)
        settingExpenseLogShowCurrency?.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setShowExpenseEntryCurrency(isChecked, applicationContext)
        }

        settingExpenseEntryShowExtra?.isChecked = SharedPrefs.getShowExpenseEntryExtra(this)
        settingExpenseEntryShowExtra?.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setShowExpenseEntryExtra(isChecked, applicationContext)
        }

        switchSettingShowExpenseEntryClassification?.isChecked =
            SharedPrefs.getShowExpenseEntryClassification(this)
        switchSettingShowExpenseEntryClassification?.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setShowExpenseEntryClassification(isChecked, applicationContext)
        }

        switchSettingShowELPurchaseTaxRate?.isChecked =
            SharedPrefs.getShowExpenseEntryPurchaseTax(this)
        switchSettingShowELPurchaseTaxRate?.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setShowExpenseEntryPurchaseTax(isChecked, applicationContext)
        }
        // Switches without a field are looked up twice, once to set the state and once to attach
        // the listener. With the nullable type and ?., a layout that lacks the id skips both steps
        // without error.
        findViewById<SwitchMaterial?>(R.id.switchSettingShowELPurchaseTaxAmt)?.isChecked =
            SharedPrefs.getShowExpenseEntryPurchaseTaxAmt(this)

        findViewById<SwitchMaterial?>(R.id.switchSettingShowELPurchaseTaxAmt)?.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setShowExpenseEntryPurchaseTaxAmt(isChecked, applicationContext)
        }

        findViewById<SwitchMaterial?>(R.id.switchELClassSetting)?.isChecked =
            SharedPrefs.getShowExpenseEntryClass(this)

        findViewById<SwitchMaterial?>(R.id.switchELClassSetting)?.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setShowExpenseEntryClass(isChecked, applicationContext)
        }

        // Unlike its neighbours, this lookup is non-nullable and sets text without ?., so the
        // layout must contain switchELClientSetting. Its label comes from ClientLabelStore rather
        // than LabelStore.
        findViewById<SwitchMaterial>(R.id.switchELClientSetting).text =
            ClientLabelStore(applicationContext).getMainLabelFor(Enums.ModuleNames.Client)

        findViewById<SwitchMaterial?>(R.id.switchELClientSetting)?.isChecked =
            SharedPrefs.getShowExpenseEntryClient(this)

        findViewById<SwitchMaterial?>(R.id.switchELClientSetting)?.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setShowExpenseEntryClient(isChecked, applicationContext)
        }
        // The invoice and vendor bill switches reuse the cached fields whose text
        // handleCustomLabels set earlier in onCreate.
        this.switchSettingShowInvoiceNumber?.isChecked =
            SharedPrefs.getShowExpenseEntryInvoiceNumber(this)

        this.switchSettingShowInvoiceNumber?.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setShowExpenseEntryInvoiceNumber(isChecked, applicationContext)
        }
        this.switchSettingShowVbNumber?.isChecked =
            SharedPrefs.getShowExpenseEntryVbNumber(this)

        this.switchSettingShowVbNumber?.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setShowExpenseEntryVbNumber(isChecked, applicationContext)
        }


        // From here on the getters and setters use the ExpenseLog prefix rather than ExpenseEntry;
        // each switch must pair the getter and setter for the same key.
        findViewById<SwitchMaterial?>(R.id.switchELMarkUp)?.isChecked =
            SharedPrefs.getShowExpenseLogMarkUp(this)

        findViewById<SwitchMaterial?>(R.id.switchELMarkUp)?.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setShowExpenseLogMarkUp(isChecked, applicationContext)
        }


        findViewById<SwitchMaterial?>(R.id.switchELMarkUpDollar)?.isChecked =
            SharedPrefs.getShowExpenseLogMarkUpDollar(this)

        findViewById<SwitchMaterial?>(R.id.switchELMarkUpDollar)?.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setShowExpenseLogMarkUpDollar(isChecked, applicationContext)
        }


        findViewById<SwitchMaterial?>(R.id.switchELChargeAmt)?.isChecked =
            SharedPrefs.getShowExpenseLogChargeAmt(this)

        findViewById<SwitchMaterial?>(R.id.switchELChargeAmt)?.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setShowExpenseLogChargeAmt(isChecked, applicationContext)
        }

        findViewById<SwitchMaterial?>(R.id.switchELTotalCost)?.isChecked =
            SharedPrefs.getShowExpenseLogTotalCost(this)

        findViewById<SwitchMaterial?>(R.id.switchELTotalCost)?.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setShowExpenseLogTotalCost(isChecked, applicationContext)
        }


        findViewById<SwitchMaterial?>(R.id.switchELBillable)?.isChecked =
            SharedPrefs.getShowExpenseLogBillable(this)

        findViewById<SwitchMaterial?>(R.id.switchELBillable)?.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setShowExpenseLogBillable(isChecked, applicationContext)
        }

        findViewById<SwitchMaterial?>(R.id.switchELReimbursable)?.isChecked =
            SharedPrefs.getShowExpenseLogReimbursable(this)

        findViewById<SwitchMaterial?>(R.id.switchELReimbursable)?.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setShowExpenseLogReimbursable(isChecked, applicationContext)
        }

        findViewById<SwitchMaterial?>(R.id.switchELMemo)?.isChecked =
            SharedPrefs.getShowExpenseLogMemo(this)

        findViewById<SwitchMaterial?>(R.id.switchELMemo)?.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setShowExpenseLogMemo(isChecked, applicationContext)
        }

        // The custom fields switch follows the same read-then-listen pattern as the rest and is
        // the last binding.
        findViewById<SwitchMaterial?>(R.id.switchELCF)?.isChecked =
            SharedPrefs.getShowExpenseLogCustomFields(this)

        findViewById<SwitchMaterial?>(R.id.switchELCF)?.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setShowExpenseLogCustomFields(isChecked, applicationContext)
        }

    }

    /**
     * Only finishes the activity and sets no result. Nothing is lost, because each toggle was
     * already saved when it happened.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Only the up arrow is handled, and it closes the screen like back. Any other item returns
     * false, leaving it unconsumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return false
    }
}
