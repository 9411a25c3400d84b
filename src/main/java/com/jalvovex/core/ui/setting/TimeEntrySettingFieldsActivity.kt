/*
 * Provides a settings screen of switches that choose which fields time entries show, with each
 * switch backed by a flag in SharedPrefs. onCreate sets the layout, looks up the switches, sets up
 * the toolbar and title, relabels some switches from the label stores, and finally binds them to
 * preferences. Each switch is first set from its stored value and then given a listener that
 * writes every change straight back, so there is no separate save step. Both Back and the toolbar
 * up arrow simply finish the activity.
 */
package com.jalvovex.core.ui.setting

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.customlabels.ClientLabelStore
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.switchmaterial.SwitchMaterial

class TimeEntrySettingFieldsActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before the title is built; handleCustomLabels creates its own
     * LabelStore instances and does not use this field.
     */
    private lateinit var labelStore: LabelStore
    /**
     * Switches held as fields are filled by initViews, and the remaining switches are looked up by
     * id inside bindPrefsToViews.
     */
    private var switchSettingShowStartStopTime: SwitchCompat? = null
    private var settingTEShowClientHrs: SwitchCompat? = null
    private var settingTimeEntryShowExtra: SwitchCompat? = null
    private var switchSettingShowClassification: SwitchCompat? = null
    private var switchSettingShowInvoiceNumber: SwitchCompat? = null
    private var switchSettingShowVbNumber: SwitchCompat? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_time_entry_setting_fields)
        // This must come after setContentView, because findViewById looks in the content view, and
        // the non-null casts in initViews throw if a view is missing.
        initViews()


        // This has to precede the supportActionBar!! calls below, which would throw if no action
        // bar were set.
        setSupportActionBar(findViewById(R.id.toolbar))
        labelStore = LabelStore(this)
        // The title is the main time entry label passed through pluraliseWord.
        supportActionBar!!.title = WordPluralise.pluraliseWord(labelStore.getMainLabelFor(Enums.ModuleNames.TimeEntry))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)


        handleCustomLabels()
        // Runs after handleCustomLabels, so relabelling and binding are independent, and switch
        // text is final before the user sees it.
        bindPrefsToViews()
    }

    private fun handleCustomLabels() {

        // Builds the text from the client label plus " Hours"; a client label of "Customer" gives
        // "Customer Hours".
        settingTEShowClientHrs?.text = (
                LabelStore(this).getMainLabelFor(Enums.ModuleNames.Client)
                        + " Hours")

        switchSettingShowVbNumber?.text = (
                LabelStore(this).getMainLabelFor(Enums.ModuleNames.Vendor)
                        + " Bill Number")

        // Uses the two-argument form of getMainLabelFor with "Invoice", then appends " Number".
        switchSettingShowInvoiceNumber?.text = (
                LabelStore(this).getMainLabelFor(Enums.ModuleNames.Company, "Invoice")
                        + " Number")
    }

    /**
     * Each switch gets its stored value before its listener is attached, so the initial setting is
     * not written back to SharedPrefs as a change.
     */
    private fun bindPrefsToViews() {

        // The == true comparison leaves the switch off whenever the stored value is not exactly
        // true, including null.
        settingTEShowClientHrs?.isChecked = (SharedPrefs.getShowClientHrs(this) == true)
        // Writes through applicationContext, so the listener does not hold this activity as the
        // context for the write.
        settingTEShowClientHrs?.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setShowClientHrs(isChecked, applicationContext)
        }

        // There is no == true here, so this getter has to return a non-null Boolean for the
        // assignment to compile.
        switchSettingShowStartStopTime?.isChecked = SharedPrefs.getShowStartStopTime(this)
        switchSettingShowStartStopTime?.setOnCheckedChangeListener { _, isChecked-> SharedPrefs.setShowStartStopTime(isChecked, applicationContext) }

        settingTimeEntryShowExtra?.isChecked = SharedPrefs.getShowTimeEntryExtra(this) == true
        settingTimeEntryShowExtra?.setOnCheckedChangeListener { _, isChecked -> SharedPrefs.setShowTimeEntryExtra(isChecked, applicationContext) }

        switchSettingShowClassification?.isChecked = SharedPrefs.getShowTimeEntryClassification(this) == true
        switchSettingShowClassification?.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefs.setShowTimeEntryClassification(isChecked, applicationContext)
        }

        (findViewById<SwitchMaterial>(R.id.switchTEClassSetting))?.isChecked = SharedPrefs.getShowTimeEntryClass(this) == true
        (findViewById<SwitchMaterial>(R.id.switchTEClassSetting))?.setOnCheckedChangeListener { _, isChecked -> SharedPrefs.setShowTimeEntryClass(isChecked, applicationContext) }

        (findViewById<SwitchMaterial>(R.id.switchTEClientSetting)).text = ClientLabelStore(applicationContext).getMainLabelFor(Enums.ModuleNames.Client)
        (findViewById<SwitchMaterial>(R.id.switchTEClientSetting))?.isChecked = SharedPrefs.getShowTimeEntryClient(this) == true
        (findViewById<SwitchMaterial>(R.id.switchTEClientSetting))?.setOnCheckedChangeListener { _, isChecked -> SharedPrefs.setShowTimeEntryClient(isChecked, applicationContext) }

        // This switch was relabelled in handleCustomLabels; binding changes only its checked state
        // and listener.
        switchSettingShowInvoiceNumber?.isChecked = SharedPrefs.getShowTimeEntryInvoiceNumber(this) == true
        switchSettingShowInvoiceNumber?.setOnCheckedChangeListener { _, isChecked -> SharedPrefs.setShowTimeEntryInvoiceNumber(isChecked, applicationContext) }

        switchSettingShowVbNumber?.isChecked = SharedPrefs.getShowTimeEntryVbNumber(this) == true
        switchSettingShowVbNumber?.setOnCheckedChangeListener { _, isChecked -> SharedPrefs.setShowTimeEntryVbNumber(isChecked, applicationContext) }

        (findViewById<SwitchMaterial>(R.id.switchTEBillableSetting))?.isChecked = SharedPrefs.getShowTimeEntryBillable(this) == true
        (findViewById<SwitchMaterial>(R.id.switchTEBillableSetting))?.setOnCheckedChangeListener { _, isChecked -> SharedPrefs.setShowTimeEntryBillable(isChecked, applicationContext) }

        (findViewById<SwitchMaterial>(R.id.switchTEOvertimeSetting))?.isChecked = SharedPrefs.getShowTimeEntryOvertime(this) == true
        (findViewById<SwitchMaterial>(R.id.switchTEOvertimeSetting))?.setOnCheckedChangeListener { _, isChecked -> SharedPrefs.setShowTimeEntryOvertime(isChecked, applicationContext) }

        (findViewById<SwitchMaterial>(R.id.switchTEMemoSetting))?.isChecked = SharedPrefs.getShowTimeEntryMemo(this) == true
        (findViewById<SwitchMaterial>(R.id.switchTEMemoSetting))?.setOnCheckedChangeListener { _, isChecked -> SharedPrefs.setShowTimeEntryMemo(isChecked, applicationContext) }

        (findViewById<SwitchMaterial>(R.id.switchTECFSetting))?.isChecked = SharedPrefs.getShowTimeEntryCustomFields(this) == true
        (findViewById<SwitchMaterial>(R.id.switchTECFSetting))?.setOnCheckedChangeListener { _, isChecked -> SharedPrefs.setShowTimeEntryCustomFields(isChecked, applicationContext) }

    }

    /**
     * Each cast throws if the layout lacks the id or holds another view type, so after this call
     * these fields are non-null despite the ?. calls later. The vendor bill switch is looked up by
     * a different id, switchSettingShowVendorBillNumber.
     */
    private fun initViews() {
        switchSettingShowStartStopTime = findViewById(R.id.switchSettingShowStartStopTime) as SwitchCompat
        settingTEShowClientHrs = findViewById(R.id.settingTEShowClientHrs) as SwitchCompat
        settingTimeEntryShowExtra = findViewById(R.id.settingTimeEntryShowExtra) as SwitchCompat
        switchSettingShowClassification = findViewById(R.id.switchSettingShowClassification) as SwitchCompat
        switchSettingShowInvoiceNumber = findViewById(R.id.switchSettingShowInvoiceNumber) as SwitchCompat
        switchSettingShowVbNumber = findViewById(R.id.switchSettingShowVendorBillNumber) as SwitchCompat
    }

    //region menu handling
    override fun onBackPressed() {
        // Back finishes the activity directly without calling super.
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen the
        // same way Back does; other items return false and are not handled here.
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return false
    }
    //endregion
}
