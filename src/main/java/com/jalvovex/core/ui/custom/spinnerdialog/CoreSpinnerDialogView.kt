/*
 * A picker field built on FrameLayout: it shows a text field and, when tapped, opens a selection
 * dialog fragment or a date picker chosen by uiType. The chosen item's name goes into the text and
 * its key into the field's tag. Settings come from XML attributes read in init, and the child
 * views are looked up in onFinishInflate, so most members that touch coreSpinnerEditText need
 * inflation to have finished. Every dialog reports back to this view, and its result goes through
 * the private setSelection, which fills the field, notifies the caller's listener and refreshes
 * the right-hand icon. That icon acts as a clear button when the field has text and keepEntry is
 * false, and the security flag decides whether a tap opens a picker or disables the field and
 * shows a message.
 */
package com.jalvovex.core.ui.custom.spinnerdialog

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.jalvovex.core.R
import com.jalvovex.core.crm.ui.dropdowns.CRMTypeSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.CalenderSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.CampaignSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.CampaignStatusSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.CampaignTypeSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.CompetitionSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.EmailTemplateSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.EmployeeVendorCompactListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.FollowUpSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.FollowUpTypeSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.IndustriesCrmSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.LeadSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.LeadSourceCrmSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.OpportunitySelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.OpportunityStageSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.OpportunityTypeSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.PayeeSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.ProjectEmployeeCompatListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.ProposalSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.ProspectSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.QuotesSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.ReferredByCrmSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.RegionCrmSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.SalesGoalSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.ScoreCrmSelectionListDialogFragment
import com.jalvovex.core.crm.ui.dropdowns.StateCityCountryCrmSelectionListDialogFragment
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums.AccountTypes
import com.jalvovex.core.global.Enums.AddressType
import com.jalvovex.core.global.Enums.CoreSpinnerType
import com.jalvovex.core.global.Enums.DisplayDateFormat
import com.jalvovex.core.global.Enums.EmployeeType
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Enums.SnackBarMessage
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.ActivityLabelStore
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.Expense
import com.jalvovex.core.model.Project
import com.jalvovex.core.ui.custom.QuestionTypeSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.AccountSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.ActivitySelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.BenefitSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.BudgetSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.ClassSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.ClientSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.ContactSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.CountrySelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.CurrencySelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.EmployeeSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.EstimateSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.ExpenseLogSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.ExpenseSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.FeeScheduleSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.IncidentTypeSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.IndustryTypeSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.InvoiceItemSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.InvoiceSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.JournalStatusSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.JournalTypeSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.NoteTypeSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.OnlinePaymentSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.PaymentMethodSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.PaymentTermsSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.ProjectSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.ReviewTemplateSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.SecuritySelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.StartStopTimerSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.TimeEntrySelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.VendorBillItemSelectionListDialogFragment
import com.jalvovex.core.ui.custom.selectiondialog.VendorSelectionListDialogFragment
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.util.Calendar

import org.joda.time.DateTime

/**
 * Implements three listeners for three sources: OnTouchListener for its own text field, the core
 * OnItemSelectedListener for results from the dialog fragments, and OnDateSetListener for the date
 * picker it opens.
 */
class CoreSpinnerDialogView : FrameLayout, View.OnTouchListener, com.jalvovex.core.ui.custom.OnItemSelectedListener, DatePickerDialog.OnDateSetListener {
  /**
   * Set in init from the fromModuleType attribute. The Context-only constructor never runs init,
   * so a view built that way must have this assigned before handleTouch or setCustomLabel reads
   * it, or Kotlin throws UninitializedPropertyAccessException.
   */
  lateinit var fromModule: ModuleNames
  /**
   * Selects the branch in handleTouch, the hint source in onFinishInflate, and the date-specific
   * icon rules. handleTouch is called with uiType!!, so a tap while this is null throws.
   */
  var uiType: CoreSpinnerType? = null
  var hint : String? = null
  var listTitle: String? = null
  /**
   * Recomputed by updateRightDrawable from the field's current text. onTouch reads it to decide
   * whether a tap on the icon clears the field or opens the picker.
   */
  var hasText = false
  /**
   * When true, updateRightDrawable keeps the arrow icon, and neither touch handler clears the
   * field, even when it holds text.
   */
  var keepEntry = false
  /**
   * Passed to the expense dialog together with probableExplenseLogId. It is set only through
   * setProbableExpensesList.
   */
  var probableExpenseList: List<Expense> = arrayListOf()
  /**
   * Passed to the project dialog together with probableExplenseLogId. It is set only through
   * setProbableProjectList.
   */
  var probableProjectList: List<Project> = arrayListOf()
  /**
   * Read with !! in every branch of onTouch. It starts as true, and handleSecurity(null) makes the
   * next tap throw a NullPointerException.
   */
  protected var security: Boolean? = true
  /**
   * Passed to the expense, activity, employee, budget, vendor bill item and invoice item dialogs.
   */
  var projectControl_Id: String? = ""
  /**
   * Handed to the account dialog. It is set through setAccountControl_Id.
   */
  private var accountId: String? = ""
  /**
   * Read from the accountType attribute in init and passed to the account dialog. It has the same
   * lateinit precondition as fromModule.
   */
  lateinit var accountType: AccountTypes
  private var liabilityAccount = false
  /**
   * Read from the addressType attribute in init. Only the country, state and city dialog uses it.
   */
  lateinit var addressViewType: AddressType
  /**
   * Starts from the employeeType attribute. handleTouch may overwrite it for some modules, and an
   * overwritten value stays for later taps.
   */
  lateinit var employeeType: EmployeeType
  /**
   * Read by the time entry and expense log branches of handleTouch, so setInvoice_id must run
   * before a tap on either of those types.
   */
  internal lateinit var invoice_id: String
  var pCClient_ID: String? = null
  var probableExplenseLogId: String? = null
  var pCEmployee_ID: String? = null
  var billingContact_Id: String? = null
  /**
   * Set in init with a default of false. The account branch unwraps it with !!.
   */
  protected var showPayableOnly: Boolean? = null

  /**
   * Setting an error shows it on the layout and adds a RequiredEditTextWatcher; each set adds
   * another, and earlier ones stay attached.
   */
  var error: String? = null
    set(error) {
      field = error
      if (textInputLayoutSpinner != null) {
        textInputLayoutSpinner!!.setError(field)
      }
      // The watcher receives the layout and the localized "required" string. coreSpinnerEditText!!
      // means this setter throws if it is used before onFinishInflate.
      coreSpinnerEditText!!.addTextChangedListener(RequiredEditTextWatcher(textInputLayoutSpinner, resources.getString(R.string.required)))
    }

  /**
   * This and the next two views are looked up in onFinishInflate and stay null until then. A view
   * created with the Context-only constructor never gets them.
   */
  var coreSpinnerEditText: TextInputEditText? = null
  var progressCoreSpinner: ProgressBar? = null
  var editTextSpinnerActingView: EditText? = null
  /**
   * Holds the Int that a dialog passed as its type in onItemSelected. The private setter keeps
   * outside code from changing it.
   */
  var type: Int? = null
private set
  /**
   * The caller's callback. The private setSelection and onDateSet are the only places that invoke
   * it.
   */
  internal var onItemSelectedListener: OnItemSelectedListener? = null
  /**
   * Read from the prompt attribute. setDefaultHint writes it into the field as text, not as the
   * hint.
   */
  private var prompt: String? = null
  private var textInputLayoutSpinner: TextInputLayout? = null
  private var textInputLayoutSpinnerActingView: TextInputLayout? = null
  private var linearLayoutSpinner: FrameLayout? = null
  /**
   * Text color applied whenever a date or a selection is shown. A null value leaves the field's
   * current color. onDateSet assigns it before setting the date so that the new date already uses
   * it.
   */
  var color: Int? = null
  /**
   * Chooses the DateUtils formatter in the date setter. It comes from the dateFormat attribute.
   */
  private var displayFormat: DisplayDateFormat? = null
  var date: DateTime? = null
    set(date) {
      // Only the text changes; the tag is left as it was, so getGuid still returns whatever key
      // was set earlier.
      field = date
      if (date != null) {
        // Each branch prints the date with the DateUtils formatter that matches displayFormat and
        // then applies color. A null displayFormat, or any value not listed, stores the date but
        // leaves the text unchanged.
        when (displayFormat) {
          DisplayDateFormat.shortDate -> {
            coreSpinnerEditText!!.setText(DateUtils.getShortDateFormatter(getContext()).print(date).toString())
            if (color != null) coreSpinnerEditText!!.setTextColor(color!!)
          }
          DisplayDateFormat.mediumDate -> {
            coreSpinnerEditText!!.setText(DateUtils.getMediumDateFormatter(getContext()).print(date).toString())
            if (color != null) coreSpinnerEditText!!.setTextColor(color!!)
          }
          DisplayDateFormat.longDate -> {
            coreSpinnerEditText!!.setText(DateUtils.getLongDateFormatter(getContext()).print(date).toString())
            if (color != null) coreSpinnerEditText!!.setTextColor(color!!)
          }
          DisplayDateFormat.shortDateTime -> {
            coreSpinnerEditText!!.setText(DateUtils.getShortDateTimeFormatter(getContext()).print(date).toString())
            if (color != null) coreSpinnerEditText!!.setTextColor(color!!)
          }
          DisplayDateFormat.mediumDateTime -> {
            coreSpinnerEditText!!.setText(DateUtils.getMediumDateTimeFormatter(getContext()).print(date).toString())
            if (color != null) coreSpinnerEditText!!.setTextColor(color!!)
          }
          DisplayDateFormat.longDateTime -> {
            coreSpinnerEditText!!.setText(DateUtils.getLongDateTimeFormatter(getContext()).print(date).toString())
            if (color != null) coreSpinnerEditText!!.setTextColor(color!!)
          }
          else -> Unit
        }
      } else {

        // A null date empties the text, so the icon refresh below sees no text.
        coreSpinnerEditText!!.setText("")
      }
      // Runs for null and non-null dates alike, keeping hasText and the icon in step with the new
      // text.
      updateRightDrawable()
    }

  /**
   * Holds the Double that a dialog passed as its type in onItemSelected.
   */
  var itemValue: Double? = null

  /**
   * This constructor skips init, so no layout is inflated and none of the attributes are read.
   * Android calls onFinishInflate only for views inflated from XML, so the child views stay null.
   */
  constructor(context: Context) : super(context)

  /*
   * This is used when a view is instantiated from an XML layout file
   */
  constructor(
    context: Context,
    attrs: AttributeSet?
  ) : super(context, attrs) {
    // init inflates core_spinner into this view. Android then calls onFinishInflate after the XML
    // tree has been built, and that is where the children are looked up.
    init(attrs, context)
  }

  /*
   * This is used when a view is used with a theme
   */
  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
  ) : super(context, attrs, defStyle) {
    init(attrs, context)
  }

  /*
   * This is used when a view is used with a theme
   */
  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int,
    defStyleRes: Int
  ) : super(context, attrs, defStyleAttr, defStyleRes) {
    init(attrs, context)
  }


  /**
   * Returns true only when both the text field and its layout are enabled. It throws before
   * onFinishInflate.
   */
  fun isDiabled(): Boolean? {
    return coreSpinnerEditText!!.isEnabled && textInputLayoutSpinner!!.isEnabled
  }

  /**
   * A key must have been set for this to return the text. Even an empty tag counts, so after
   * clearAll this returns the empty text. Text without any tag, such as the prompt or a formatted
   * date, gives "".
   */
  fun getSelection(): String {
    return if (coreSpinnerEditText!!.tag != null) {
      coreSpinnerEditText!!.text.toString()
    } else {
      ""
    }
  }

  /**
   * Returns the visible text whether or not a key is set, so it includes prompt and date text.
   */
  fun getName(): String {
    return if (TextUtils.isEmpty(coreSpinnerEditText!!.text)) {
      ""
    } else {
      coreSpinnerEditText!!.text.toString()
    }
  }

  /**
   * Both a missing tag and an empty tag give null. This is how a cleared field reports that
   * nothing is selected.
   */
  fun getGuid(): String? {
    if (coreSpinnerEditText!!.tag != null && coreSpinnerEditText!!.tag != "") {
      return coreSpinnerEditText!!.tag.toString()
    }
    return null
  }


  /**
   * Writes prompt into the field as text, which replaces any selection that is shown, and puts the
   * hint on the layout's floating label. A null prompt leaves the text empty. The icon is then
   * refreshed to match.
   */
  fun setDefaultHint(hint: String?) {
    this.hint = hint
    if (coreSpinnerEditText != null) {
      coreSpinnerEditText!!.setText(prompt)
    }
    if (textInputLayoutSpinner != null) {
      textInputLayoutSpinner!!.setHint(this.hint)
    }

    updateRightDrawable()
  }


  /**
   * Reads every custom attribute. Each enum is stored as an integer in XML with 0 as its default
   * and is turned into a value through its fromCode.
   */
  private fun init(
    attrs: AttributeSet?,
    context: Context
  ) {
    val inflater = context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Inflates core_spinner with this view as the parent, so its children become children of this
    // FrameLayout.
    inflater.inflate(R.layout.core_spinner, this)
    val array = context.theme.obtainStyledAttributes(attrs, R.styleable.CoreSpinnerViewDialog, 0, 0)
    // The finally block recycles the TypedArray even if a lookup or fromCode throws.
    try {
      this.hint = array.getString(R.styleable.CoreSpinnerViewDialog_coreSpinnerHint)
      this.showPayableOnly = array.getBoolean(R.styleable.CoreSpinnerViewDialog_showPayableOnly, false)
      this.keepEntry = array.getBoolean(R.styleable.CoreSpinnerViewDialog_keepEntry,false)
      this.prompt = array.getString(R.styleable.CoreSpinnerViewDialog_prompt)
      this.listTitle = array.getString(R.styleable.CoreSpinnerViewDialog_listTitle)
      this.fromModule = ModuleNames.fromCode(array.getInteger(R.styleable.CoreSpinnerViewDialog_fromModuleType, 0))
      this.uiType = CoreSpinnerType.fromCode(array.getInteger(R.styleable.CoreSpinnerViewDialog_uiType, 0))
      this.employeeType = EmployeeType.fromCode(array.getInteger(R.styleable.CoreSpinnerViewDialog_employeeType, 0))
      this.displayFormat = DisplayDateFormat.fromCode(array.getInteger(R.styleable.CoreSpinnerViewDialog_dateFormat, 0))
        this.liabilityAccount = array.getBoolean(R.styleable.CoreSpinnerViewDialog_liabilityAccount,false)
        this.accountType = AccountTypes.fromCode(array.getInteger(R.styleable.CoreSpinnerViewDialog_accountType, 0))
        this.addressViewType = AddressType.fromCode(array.getInteger(R.styleable.CoreSpinnerViewDialog_addressType, 0))

    } finally {
      array.recycle()
    }


  }


  /**
   * Runs once the XML has been inflated. It wires up the child views, sets the first hint and
   * text, and installs the touch listener.
   */
  protected override fun onFinishInflate() {
    super.onFinishInflate()

    // The as casts throw if a view with that id is missing from the inflated layout.
    coreSpinnerEditText = findViewById<View>(com.bqecore.R.id.editTextSpinner) as TextInputEditText
    progressCoreSpinner = findViewById<View>(R.id.progressCoreSpinner) as ProgressBar
    editTextSpinnerActingView = findViewById<View>(R.id.editTextSpinnerActingView) as EditText
    textInputLayoutSpinner = findViewById<View>(R.id.textInputLayoutSpinner) as TextInputLayout
    if (textInputLayoutSpinner != null) {
      // Gives each instance's layout its own id, so several of these views on one screen do not
      // share the layout's resource id.
      textInputLayoutSpinner!!.setId(View.generateViewId());
    }
    textInputLayoutSpinnerActingView = findViewById<View>(R.id.textInputLayoutSpinnerActingView) as TextInputLayout
    linearLayoutSpinner = findViewById<View>(R.id.linearLayoutSpinner) as FrameLayout
    // In the layout editor the view stops here, so the preview shows no hint, icon or date.
    if (isInEditMode()) {
      return
    }
    when {
      // These types take their hint from the coreSpinnerHint attribute. All other types build one
      // through setCustomLabel. For example, TypeClassList is not listed and gets "Class".
      // TypeEmployee is listed, so its setCustomLabel branch is not reached from here.
      uiType === CoreSpinnerType.TypeDateTime ||
          uiType === CoreSpinnerType.TypeCurrency ||
          uiType === CoreSpinnerType.TypeCountry ||
          uiType === CoreSpinnerType.TypeIndustry ||
          uiType === CoreSpinnerType.TypeSecurity ||
          uiType === CoreSpinnerType.TypeAccount ||
          uiType === CoreSpinnerType.TypeItems ||
          uiType === CoreSpinnerType.TypeInvoiceItems ||
          uiType === CoreSpinnerType.TypePayment ||
          uiType === CoreSpinnerType.TypeSubmitTo ||
          uiType === CoreSpinnerType.TypeNoteBy ||
          uiType === CoreSpinnerType.TypeAssignedTo ||
          uiType === CoreSpinnerType.TypeTimeEntry ||
          uiType === CoreSpinnerType.TypeExpenseLog ||
          uiType === CoreSpinnerType.TypeInvoice ||
          uiType === CoreSpinnerType.TypeRequestedFor ||
          uiType === CoreSpinnerType.TypeDateCustomField ||
          uiType === CoreSpinnerType.IncidentType ||
          uiType === CoreSpinnerType.JournalType ||
          uiType === CoreSpinnerType.JournalStatus ||
          uiType === CoreSpinnerType.TypeReportedBy ||
          uiType === CoreSpinnerType.QuestionType ||
          uiType === CoreSpinnerType.TypeCrmIndustries ||
          uiType === CoreSpinnerType.RegionCrm ||
          uiType === CoreSpinnerType.FollowUpId ||
          uiType === CoreSpinnerType.CRMType ||
          uiType === CoreSpinnerType.FollowUpType ||
          uiType === CoreSpinnerType.TypeQuotes ||
          uiType === CoreSpinnerType.TypeOpportunity ||
          uiType === CoreSpinnerType.TypeLead ||
          uiType === CoreSpinnerType.TypeSalesGoal ||
          uiType === CoreSpinnerType.TypeProposal ||
          uiType === CoreSpinnerType.TypeOpportunityType ||
          uiType === CoreSpinnerType.TypeOpportunityStage ||
          uiType === CoreSpinnerType.TypeCountryStateCity ||
          uiType === CoreSpinnerType.TypeCampaignStatus ||
        uiType === CoreSpinnerType.TypeEmailTemplate ||
          uiType === CoreSpinnerType.TypeCampaignType   ||
      uiType === CoreSpinnerType.TypeEmployee      ||
      uiType === CoreSpinnerType.TypeReferredBy      ||
      uiType === CoreSpinnerType.TypeCalendars      ||
      uiType === CoreSpinnerType.TypePayeeList
      -> setDefaultHint(this.hint)
      else -> setDefaultHint(setCustomLabel(uiType))
    }

    // Added after the hint has been set. Until setDrawableRightClickListener replaces it, this
    // onTouch handles every touch on the field.
    coreSpinnerEditText?.setOnTouchListener(this)
    // Runs after setDefaultHint, so TypeDateTime shows the current date in place of the prompt
    // text. TypeDateCustomField starts empty.
    if(uiType === CoreSpinnerType.TypeDateTime){
      date = DateTime()
    }
    if(uiType === CoreSpinnerType.TypeDateCustomField){
      date = null
    }
  }


  /**
   * Stores expGuid in the same field that setProbableProjectList uses, so whichever of the two
   * runs last decides what both dialogs receive.
   */
  fun setProbableExpensesList(probableExpenseList: List<Expense>, expGuid: String) {
    this.probableExpenseList = probableExpenseList
    probableExplenseLogId = expGuid
  }
  fun setProbableProjectList(probableProjectList: List<Project>, expGuid: String) {
    this.probableProjectList = probableProjectList
    probableExplenseLogId = expGuid
  }


  /**
   * Fills the field without notifying the listener. Both arguments must be non-null for the tag
   * and text to change, but the icon refresh runs in every case.
   */
  fun setSelection(key: String?, value: String?) {
    if (key != null && value != null) {
      coreSpinnerEditText?.setTag(key)
      coreSpinnerEditText?.setText(value)
      color?.let { coreSpinnerEditText?.setTextColor(it) }
    }
    updateRightDrawable()
  }

  /**
   * With both non-null this sets text and tag, and calls OnItemSelected only when touched. If
   * either is null the field is left as it is and OnNothingSelected is called regardless of
   * touched, with "" for a missing key or value.
   */
  private fun setSelection(key: String?, value: String?, touched: Boolean, type: Any?) {
    if (key != null && value != null) {
      // The text and tag are both written before the listener is called, so a callback can read
      // getGuid and getName and see the new values.
      coreSpinnerEditText?.setText(value)
      coreSpinnerEditText?.setTag(key)
      if (touched) {
        onItemSelectedListener?.OnItemSelected(key, value, type)

      }

    }else{
      onItemSelectedListener?.OnNothingSelected(key ?: "", value ?: "")
    }
    updateRightDrawable()
  }

  /**
   * The JvmName keeps this method from clashing on the JVM with the setter Kotlin generates for
   * the var projectControl_Id.
   */
  @JvmName("setProjectControlIdCompat")
  fun setProjectControl_Id(projectControl_Id: String?) {
    this.projectControl_Id = projectControl_Id
  }

    /**
     * The value is kept only for the account dialog, which receives it in handleTouch.
     */
    fun setAccountControl_Id(accountId: String?) {
      this.accountId = accountId
    }

  /**
   * Sets the employee key that is passed to the project, benefit, incident, journal, review
   * template and question type dialogs.
   */
  fun setpCEmployee_ID(pCEmployee_ID: String?) {
    this.pCEmployee_ID = pCEmployee_ID
  }




  /**
   * Acts only on ACTION_UP but returns true for every event. The touch is therefore consumed
   * before the EditText's own touch handling, so taps never place a cursor or raise the keyboard.
   */
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_UP -> {
      // Whether the touch landed on the right-hand drawable
      val drawableBottom = event.x >= v.right - (coreSpinnerEditText?.compoundDrawables?.get(2)?.bounds ?: Rect()).width() - 10 && event.x <= v.right - v.paddingRight + 10
      if (drawableBottom) {

        // For the two date types the icon clears the field when a date is set. The test is on
        // date, not on text, because updateRightDrawable shows the clear icon for
        // TypeDateCustomField based on date.
        if ((uiType === CoreSpinnerType.TypeDateCustomField || uiType === CoreSpinnerType.TypeDateTime) && date !== null && !keepEntry) {
          // Android does not call a touch listener while its view is disabled. Once disable()
          // runs, later taps do nothing until enable() is called from outside.
          if (!security!!) {
            disable()
            UIutils.snackBarOfflineMessage(context, v, SnackBarMessage.security)
          } else {
          // date is cleared first, so the icon refresh inside clearAll already sees no date and
          // shows the arrow.
          date = null
            clearAll()
          }
        } else if (hasText && !keepEntry) {
          if (!security!!) {
            disable()
            UIutils.snackBarOfflineMessage(context, v, SnackBarMessage.security)
          } else {
            clearAll()
          }
        } else {
            // Focus is requested before the security check, so a denied tap still moves focus to
            // this field.
            coreSpinnerEditText!!.requestFocus()
            if (!security!!) {
              disable()
              UIutils.snackBarOfflineMessage(context, v, SnackBarMessage.security)
            } else {
            // enable() runs before the dialog opens, which undoes any disable() from an earlier
            // denied tap that was made before security was switched back on.
            enable()
            handleTouch(uiType!!)
            }
        }

      } else {
          // A tap anywhere outside the icon zone takes the same open-or-deny path as the else
          // branch above.
          coreSpinnerEditText!!.requestFocus()
          if (!security!!) {
          disable()
          UIutils.snackBarOfflineMessage(context, v, SnackBarMessage.security)
          } else {
          enable()
          handleTouch(uiType!!)
          }
      }
    }
  }
    return true
  }

  /**
   * Stores the flag that onTouch checks. Because it is read with !!, passing null makes the next
   * tap throw.
   */
  fun handleSecurity(AllowedToOpen : Boolean?)
  {
    this.security = AllowedToOpen
  }

  /**
   * Only false has an effect, and it masks the field. true does nothing, so it does not undo an
   * earlier mask. null throws.
   */
  fun handleViewSecurity(AllowedToOpen : Boolean?)
  {
    if(!AllowedToOpen!!)
    {
      mask()
    }
  }
  /**
   * Each branch builds a new dialog fragment, shows it on the host activity's
   * supportFragmentManager under a tag, then registers this view for its results.
   * DialogFragment.show commits its transaction asynchronously, so the listener is in place before
   * the dialog is created. Types without a branch fall into the empty else and open nothing.
   */
  private fun handleTouch(
    uiType: CoreSpinnerType
  ) {
    val activity = scanActivityForContext(context)
    if (activity == null) {
      // Without a host activity nothing opens, and the user sees this toast.
      Toast.makeText(context, "Error : Can't open UI without parent.", Toast.LENGTH_SHORT).show()
      return
    }

    when (uiType) {
      CoreSpinnerType.TypeExpenseCode -> {
        val expenseSelectionListDialogFragment = ExpenseSelectionListDialogFragment.newInstance(
            listTitle, fromModule, projectControl_Id)
        expenseSelectionListDialogFragment.setProbableExpensesList(probableExpenseList, probableExplenseLogId)
        expenseSelectionListDialogFragment.show(activity.supportFragmentManager,
            "ExpenseSelectionListDialogFragment")
        expenseSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeProject -> {
        val projectSelectionListDialogFragment = ProjectSelectionListDialogFragment.newInstance(
                listTitle,pCEmployee_ID,pCClient_ID,fromModule)
        projectSelectionListDialogFragment.setProbableProjectList(probableProjectList, probableExplenseLogId)
        projectSelectionListDialogFragment.show(activity.supportFragmentManager,
            "ProjectSelectionListDialogFragment")
        projectSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeActivity -> {
        val activitySelectionListDialogFragment = ActivitySelectionListDialogFragment.newInstance(
            listTitle, fromModule, projectControl_Id)
        activitySelectionListDialogFragment.show(activity.supportFragmentManager,
            "ActivitySelectionListDialogFragment")
        activitySelectionListDialogFragment.setonItemSelectedListener(this)
      }
      // The first when switches to VendorAndEmployee for the listed modules, and the second can
      // override that. TypeEmployee from TimeEntry goes VendorAndEmployee, then
      // TEVendorAndEmployee. From Notes, the TEVendorAndEmployee branch matches before
      // EmployeeOnly because a when takes its first match. From SimpleTimeCard only EmployeeOnly
      // applies. If nothing matches, the value from the attribute or an earlier tap stays.
      CoreSpinnerType.TypeEmployee, CoreSpinnerType.TypeManager, CoreSpinnerType.TypeOriginator, CoreSpinnerType.TypePrincipal, CoreSpinnerType.TypeSubmitTo, CoreSpinnerType.TypeReportedBy , CoreSpinnerType.TypeAssignedTo, CoreSpinnerType.TypeRequestedFor -> {

        when {
          fromModule === ModuleNames.TimeEntry || fromModule === ModuleNames.Invoice || fromModule === ModuleNames.ExpenseLog || fromModule === ModuleNames.ToDo || fromModule === ModuleNames.PersonalTimeOff  || fromModule === ModuleNames.VendorBill || fromModule === ModuleNames.Dashboard  || fromModule === ModuleNames.Notes  || fromModule === ModuleNames.Reviewer || fromModule === ModuleNames.Timer || fromModule === ModuleNames.VendorBill  ->
            employeeType = EmployeeType.VendorAndEmployee
          else -> // Nothing to do.
          {
          }
        }

        when {
          uiType === CoreSpinnerType.TypeSubmitTo &&
              fromModule === ModuleNames.VendorBill -> employeeType = EmployeeType.VendorAndEmployee
          listOf(CoreSpinnerType.TypeEmployee,
              CoreSpinnerType.TypeRequestedFor,
              CoreSpinnerType.TypeReportedBy).contains(uiType) &&
              listOf(ModuleNames.TimeEntry,
                  ModuleNames.ExpenseLog ,
                  ModuleNames.Timer,
                  ModuleNames.PersonalTimeOff,
              ModuleNames.Notes).contains(fromModule) ->
            employeeType = EmployeeType.TEVendorAndEmployee
          uiType === CoreSpinnerType.TypeEmployee &&
              listOf(ModuleNames.VendorBill ,
                  ModuleNames.SimpleTimeCard ,
                  ModuleNames.Notes ,
                  ModuleNames.ToDo)
                  .contains(fromModule) ->
            employeeType = EmployeeType.EmployeeOnly
        }
        // Every employee-like type opens the same fragment. The uiType argument lets it tell apart
        // Manager, SubmitTo and the other types.
        val employeeSelectionListDialogFragment = EmployeeSelectionListDialogFragment.newInstance(
            listTitle,
        true,
            fromModule, employeeType, projectControl_Id, uiType)
        employeeSelectionListDialogFragment.show(activity.supportFragmentManager,
            "EmployeeSelectionListDialogFragment")
        employeeSelectionListDialogFragment.setonItemSelectedListener(this)

      }
      CoreSpinnerType.TypeVendor -> {
        val vendorSelectionListDialogFragment = VendorSelectionListDialogFragment.newInstance(
            listTitle, fromModule)
        vendorSelectionListDialogFragment.show(activity.supportFragmentManager,
            "VendorSelectionListDialogFragment")
        vendorSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeClient -> {
        val clientSelectionListDialogFragment = ClientSelectionListDialogFragment.newInstance(
            listTitle, fromModule)
        clientSelectionListDialogFragment.show(activity.supportFragmentManager,
            "ClientSelectionListDialogFragment")
        clientSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.Typecontacts -> {
        // A null contact key becomes "" before it is passed on, and the field keeps "" afterwards.
        if (billingContact_Id == null) billingContact_Id = ""
        val contactSelectionListDialogFragment = ContactSelectionListDialogFragment.newInstance(
            fromModule, billingContact_Id)
        contactSelectionListDialogFragment.show(activity.supportFragmentManager,
            "ContactSelectionListDialogFragment")
        contactSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeBudget -> {
        val budgetSelectionListDialogFragment = BudgetSelectionListDialogFragment.newInstance(
            listTitle, projectControl_Id, fromModule)
        budgetSelectionListDialogFragment.show(activity.supportFragmentManager,
            "BudgetSelectionListDialogFragment")
        budgetSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeEstimate -> {
        val estimateSelectionListDialogFragment =
            EstimateSelectionListDialogFragment.newInstance(listTitle)
        estimateSelectionListDialogFragment.show(activity.supportFragmentManager,
            "EstimateSelectionListDialogFragment")
        estimateSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypePaymentTerm -> {
        val paymentTermsSelectionListDialogFragment =
            PaymentTermsSelectionListDialogFragment.newInstance(listTitle)
        paymentTermsSelectionListDialogFragment.show(activity.supportFragmentManager,
            "PaymentTermsSelectionListDialogFragment")
        paymentTermsSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeEntityCompat -> {
        val projectEmployeeCompatListDialogFragment =
            ProjectEmployeeCompatListDialogFragment.newInstance(listTitle, fromModule)
        projectEmployeeCompatListDialogFragment.show(activity.supportFragmentManager,
            "ProjectEmployeeCompatListDialogFragment")
        projectEmployeeCompatListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeEmployeeVendorCompat -> {
        val employeeVendorCompactListDialogFragment =
            EmployeeVendorCompactListDialogFragment.newInstance(listTitle, fromModule)
        employeeVendorCompactListDialogFragment.show(activity.supportFragmentManager,
            "EmployeeVendorCompactListDialogFragment")
        employeeVendorCompactListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeClassList -> {
        val classSelectionListDialogFragment =
          ClassSelectionListDialogFragment.newInstance(listTitle, fromModule)
        classSelectionListDialogFragment.show(activity.supportFragmentManager,
          "ClassSelectionListDialogFragment")
        classSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeCurrency -> {
        val currencySelectionListDialogFragment =
          CurrencySelectionListDialogFragment.newInstance(listTitle, fromModule)
        currencySelectionListDialogFragment.show(activity.supportFragmentManager,
          "CurrencySelectionListDialogFragment")
        currencySelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeCountry -> {
        val countrySelectionListDialogFragment = CountrySelectionListDialogFragment.newInstance(listTitle)
          countrySelectionListDialogFragment.show(activity.supportFragmentManager,
          "CountrySelectionListDialogFragment")
        countrySelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeIndustry -> {
        val industryTypeSelectionListDialogFragment =
          IndustryTypeSelectionListDialogFragment.newInstance(listTitle)
        industryTypeSelectionListDialogFragment.show(activity.supportFragmentManager,
          "IndustryTypeSelectionListDialogFragment")
        industryTypeSelectionListDialogFragment.setonItemSelectedListener(this)

      }
      CoreSpinnerType.TypeFeeSchedule -> {
        val feeScheduleSelectionListDialogFragment =
          FeeScheduleSelectionListDialogFragment.newInstance(listTitle)
        feeScheduleSelectionListDialogFragment.show(activity.supportFragmentManager,
          "FeeScheduleSelectionListDialogFragment")
        feeScheduleSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeSecurity -> {
        val securitySelectionListDialogFragment =
          SecuritySelectionListDialogFragment.newInstance(listTitle, fromModule)
        securitySelectionListDialogFragment.show(activity.supportFragmentManager,
          "SecuritySelectionListDialogFragment")
        securitySelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeAccount -> {
        val accountSelectionListDialogFragment =
            AccountSelectionListDialogFragment.newInstance(listTitle,fromModule, showPayableOnly!!, accountType, accountId)
        accountSelectionListDialogFragment.show(activity.supportFragmentManager,
          "AccountSelectionListDialogFragment")
        accountSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeItems -> {
        val vendorBillItemSelectionListDialogFragment =
            VendorBillItemSelectionListDialogFragment.newInstance(listTitle, projectControl_Id,fromModule)
        vendorBillItemSelectionListDialogFragment.show(activity.supportFragmentManager,
          "VendorBillItemSelectionListDialogFragment")
        vendorBillItemSelectionListDialogFragment.setonItemSelectedListener(this)

      }
      CoreSpinnerType.TypeInvoiceItems -> {
        val invoiceItemSelectionListDialogFragment =
            InvoiceItemSelectionListDialogFragment.newInstance(listTitle, projectControl_Id,fromModule)
        invoiceItemSelectionListDialogFragment.show(activity.supportFragmentManager,
          "InvoiceItemSelectionListDialogFragment")
        invoiceItemSelectionListDialogFragment.setonItemSelectedListener(this)

      }
      CoreSpinnerType.TypeInvoice -> {
        val invoiceSelectionListDialogFragment =
            InvoiceSelectionListDialogFragment.newInstance(listTitle,fromModule)
        invoiceSelectionListDialogFragment.show(activity.supportFragmentManager,
          "InvoiceSelectionListDialogFragment")
        invoiceSelectionListDialogFragment.setonItemSelectedListener(this)

      }
      CoreSpinnerType.TypePayment -> {
        val paymentMethodSelectionListDialogFragment =
            PaymentMethodSelectionListDialogFragment.newInstance(listTitle,fromModule)
        paymentMethodSelectionListDialogFragment.show(activity.supportFragmentManager,
          "PaymentMethodSelectionListDialogFragment")
        paymentMethodSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeStartTime -> {
        // Start and stop time use the same fragment class and are shown under different tags.
        val startTimerSelectionListDialogFragment =
            StartStopTimerSelectionListDialogFragment.newInstance(listTitle)
        startTimerSelectionListDialogFragment.show(activity.supportFragmentManager,
          "startTimerSelectionListDialogFragment")
        startTimerSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeStopTime -> {
        val stoptimerSelectionListDialogFragment =
            StartStopTimerSelectionListDialogFragment.newInstance(listTitle)
        stoptimerSelectionListDialogFragment.show(activity.supportFragmentManager,
          "stopTimerSelectionListDialogFragment")
        stoptimerSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeNoteBy -> {
        val noteTypeSelectionListDialogFragment =
          NoteTypeSelectionListDialogFragment.newInstance(listTitle)
        noteTypeSelectionListDialogFragment.show(activity.supportFragmentManager,
          "NoteTypeSelectionListDialogFragment")
        noteTypeSelectionListDialogFragment.setonItemSelectedListener(this)

      }
      CoreSpinnerType.TypeTimeEntry -> {
        val timeEntrySelectionListDialogFragment =
            TimeEntrySelectionListDialogFragment.newInstance(listTitle,invoice_id)
        timeEntrySelectionListDialogFragment.show(activity.supportFragmentManager,
          "TimeEntrySelectionListDialogFragment")
        timeEntrySelectionListDialogFragment.setonItemSelectedListener(this)

      }
      CoreSpinnerType.TypeExpenseLog -> {
        val expenseLogSelectionListDialogFragment =
            ExpenseLogSelectionListDialogFragment.newInstance(listTitle,invoice_id)
        expenseLogSelectionListDialogFragment.show(activity.supportFragmentManager,
          "ExpenseLogSelectionListDialogFragment")
        expenseLogSelectionListDialogFragment.setonItemSelectedListener(this)

      }
      CoreSpinnerType.TypeBenefitUsage -> {
      // Both benefit types open this fragment and differ only in the last argument.
      val benefitSelectionListDialogFragment =
      BenefitSelectionListDialogFragment.newInstance(pCEmployee_ID,listTitle,0)
        benefitSelectionListDialogFragment.show(activity.supportFragmentManager,
      "BenefitSelectionListDialogFragment")
        benefitSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeBenefitAssignment -> {
        val benefitSelectionListDialogFragment =
            BenefitSelectionListDialogFragment.newInstance(pCEmployee_ID,listTitle,1)
        benefitSelectionListDialogFragment.show(activity.supportFragmentManager,
          "BenefitSelectionListDialogFragment")
        benefitSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.IncidentType -> {
        val benefitSelectionListDialogFragment =
          IncidentTypeSelectionListDialogFragment.newInstance(pCEmployee_ID,listTitle)
        benefitSelectionListDialogFragment.show(activity.supportFragmentManager,
          "IncidentTypeSelectionListDialogFragment")
        benefitSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.JournalType -> {
        val journalTypeSelectionListDialogFragment =
          JournalTypeSelectionListDialogFragment.newInstance(pCEmployee_ID)
        journalTypeSelectionListDialogFragment.show(activity.supportFragmentManager,
          "JournalTypeSelectionListDialogFragment")
        journalTypeSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.JournalStatus -> {
        val journalStatusSelectionListDialogFragment =
        JournalStatusSelectionListDialogFragment.newInstance(pCEmployee_ID,listTitle)
        journalStatusSelectionListDialogFragment.show(activity.supportFragmentManager,
        "JournalStatusSelectionListDialogFragment")
        journalStatusSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.ReviewTemplate -> {
        val reviewTemplateSelectionListDialogFragment =
            ReviewTemplateSelectionListDialogFragment.newInstance(pCEmployee_ID,listTitle)
        reviewTemplateSelectionListDialogFragment.show(activity.supportFragmentManager,
          "ReviewTemplateSelectionListDialogFragment")
        reviewTemplateSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.QuestionType -> {
        val questionTypeSelectionListDialogFragment =
            QuestionTypeSelectionListDialogFragment.newInstance(pCEmployee_ID,listTitle)
        questionTypeSelectionListDialogFragment.show(activity.supportFragmentManager,
          "QuestionTypeSelectionListDialogFragment")
        questionTypeSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeOnlinePaymentAccount -> {
        val onlinePaymentSelectionListDialogFragment =
          OnlinePaymentSelectionListDialogFragment.newInstance(listTitle,fromModule)
        onlinePaymentSelectionListDialogFragment.show(activity.supportFragmentManager,
          "OnlinePaymentSelectionListDialogFragment")
        onlinePaymentSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeCrmIndustries-> {
        val crmIndustriesSelectionListDialogFragment =
            IndustriesCrmSelectionListDialogFragment.newInstance(listTitle,listTitle,fromModule)
        crmIndustriesSelectionListDialogFragment.show(activity.supportFragmentManager,
            "IndustriesCrmSelectionListDialogFragment")
        crmIndustriesSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypePayeeList -> {
        val payeeSelectionListDialogFragment =
            PayeeSelectionListDialogFragment.newInstance(listTitle,listTitle,fromModule)
        payeeSelectionListDialogFragment.show(activity.supportFragmentManager,
          "PayeeSelectionListDialogFragment")
        payeeSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.RegionCrm-> {
        val regionCrmSelectionListDialogFragment =
            RegionCrmSelectionListDialogFragment.newInstance(listTitle,listTitle,fromModule)
        regionCrmSelectionListDialogFragment.show(activity.supportFragmentManager,
            "RegionCrmSelectionListDialogFragment")
        regionCrmSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.LeadSource-> {
        val leadSrcCrmSelectionListDialogFragment =
            LeadSourceCrmSelectionListDialogFragment.newInstance(listTitle,listTitle,fromModule)
        leadSrcCrmSelectionListDialogFragment.show(activity.supportFragmentManager,
            "LeadSourceCrmSelectionListDialogFragment")
        leadSrcCrmSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.LeadScore-> {
        val leadScoreCrmSelectionListDialogFragment =
            ScoreCrmSelectionListDialogFragment.newInstance(listTitle,listTitle,fromModule)
        leadScoreCrmSelectionListDialogFragment.show(activity.supportFragmentManager,
            "ScoreCrmSelectionListDialogFragment")
        leadScoreCrmSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.FollowUpType-> {
        val followUpTypeSelectionListDialogFragment =
          FollowUpTypeSelectionListDialogFragment.newInstance(listTitle,listTitle)
        followUpTypeSelectionListDialogFragment.show(activity.supportFragmentManager,
          "FollowUpSelectionListDialogFragment")
        followUpTypeSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeFollowUp-> {
        val followUpSelectionListDialogFragment =
            FollowUpSelectionListDialogFragment.newInstance(listTitle)
        followUpSelectionListDialogFragment.show(activity.supportFragmentManager,
            "FollowUpSelectionListDialogFragment")
        followUpSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.CRMType-> {
        val crmTypeSelectionListDialogFragment =
            CRMTypeSelectionListDialogFragment.newInstance(listTitle,listTitle,fromModule)
        crmTypeSelectionListDialogFragment.show(activity.supportFragmentManager,
            "FollowUpIdSelectionListDialogFragment")
        crmTypeSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeLead-> {
        val leadSelectionListDialogFragment =
          LeadSelectionListDialogFragment.newInstance(listTitle,listTitle)
        leadSelectionListDialogFragment.show(activity.supportFragmentManager,
          "LeadSelectionListDialogFragment")
        leadSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeProspect-> {
        val prospectSelectionListDialogFragment =
            ProspectSelectionListDialogFragment.newInstance(listTitle,listTitle)
        prospectSelectionListDialogFragment.show(activity.supportFragmentManager,
            "ProspectSelectionListDialogFragment")
        prospectSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      // Receives the billing contact key in place of a title, and that key can be null here.
      CoreSpinnerType.TypeOpportunity-> {
        val opportunitySelectionListDialogFragment =
            OpportunitySelectionListDialogFragment.newInstance(billingContact_Id,fromModule)
        opportunitySelectionListDialogFragment.show(activity.supportFragmentManager,
            "OpportunitySelectionListDialogFragment")
        opportunitySelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeQuotes-> {
        val quotesSelectionListDialogFragment =
          QuotesSelectionListDialogFragment.newInstance(listTitle,listTitle)
        quotesSelectionListDialogFragment.show(activity.supportFragmentManager,
          "QuotesSelectionListDialogFragment")
        quotesSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeSalesGoal-> {
        val salesGoalSelectionListDialogFragment =
          SalesGoalSelectionListDialogFragment.newInstance(listTitle,listTitle)
        salesGoalSelectionListDialogFragment.show(activity.supportFragmentManager,
          "SalesGoalSelectionListDialogFragment")
        salesGoalSelectionListDialogFragment.setonItemSelectedListener(this)
      }

      CoreSpinnerType.TypeCampaign-> {
        val campaignSelectionListDialogFragment =
            CampaignSelectionListDialogFragment.newInstance(listTitle,listTitle)
        campaignSelectionListDialogFragment.show(activity.supportFragmentManager,
            "CampaignSelectionListDialogFragment")
        campaignSelectionListDialogFragment.setonItemSelectedListener(this)
      }

      CoreSpinnerType.TypeCampaignStatus-> {
        val campaignStatusSelectionListDialogFragment =
          CampaignStatusSelectionListDialogFragment.newInstance(listTitle,listTitle)
        campaignStatusSelectionListDialogFragment.show(activity.supportFragmentManager,
          "CampaignStatusSelectionListDialogFragment")
        campaignStatusSelectionListDialogFragment.setonItemSelectedListener(this)
      }

      CoreSpinnerType.TypeEmailTemplate -> {
        val emailTemplateSelectionListDialogFragment =
            EmailTemplateSelectionListDialogFragment.newInstance(fromModule)
        emailTemplateSelectionListDialogFragment.show(activity.supportFragmentManager,
          "EmailTemplateSelectionListDialogFragment")
        emailTemplateSelectionListDialogFragment.setonItemSelectedListener(this)
      }

      CoreSpinnerType.TypeCampaignType-> {
        val campaignTypeSelectionListDialogFragment = CampaignTypeSelectionListDialogFragment.newInstance(listTitle,listTitle)
        campaignTypeSelectionListDialogFragment.show(activity.supportFragmentManager,
            "CampaignTypeSelectionListDialogFragment")
        campaignTypeSelectionListDialogFragment.setonItemSelectedListener(this)
      }

      CoreSpinnerType.TypeCalendars-> {
        val calenderSelectionListDialogFragment = CalenderSelectionListDialogFragment.newInstance()
        calenderSelectionListDialogFragment.show(activity.supportFragmentManager,
            "CalenderSelectionListDialogFragment")
        calenderSelectionListDialogFragment.setonItemSelectedListener(this)
      }

      CoreSpinnerType.TypeProposal-> {
        val proposalSelectionListDialogFragment = ProposalSelectionListDialogFragment.newInstance(listTitle, listTitle)
        proposalSelectionListDialogFragment.show(activity.supportFragmentManager,
            "ProposalSelectionListDialogFragment")
        proposalSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeCompetition-> {
        val competitionSelectionListDialogFragment = CompetitionSelectionListDialogFragment.newInstance(listTitle, listTitle)
        competitionSelectionListDialogFragment.show(activity.supportFragmentManager,
            "CompetitionSelectionListDialogFragment")
        competitionSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeOpportunityType-> {
        val opOpportunityTypeSelectionListDialogFragment = OpportunityTypeSelectionListDialogFragment.newInstance(listTitle,listTitle)
        opOpportunityTypeSelectionListDialogFragment.show(activity.supportFragmentManager,
            "OpportunityTypeSelectionListDialogFragment")
        opOpportunityTypeSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeOpportunityStage-> {
        val opportunityStageSelectionListDialogFragment = OpportunityStageSelectionListDialogFragment.newInstance(listTitle,listTitle)
        opportunityStageSelectionListDialogFragment.show(activity.supportFragmentManager,
            "OpportunityStageSelectionListDialogFragment")
        opportunityStageSelectionListDialogFragment.setonItemSelectedListener(this)
      }

      CoreSpinnerType.TypeCountryStateCity-> {
        val countryStateCitySelectionListDialogFragment =
            StateCityCountryCrmSelectionListDialogFragment.newInstance(listTitle, addressViewType)
        countryStateCitySelectionListDialogFragment.show(activity.supportFragmentManager,
            "StateCityCountryCrmSelectionListDialogFragment")
        countryStateCitySelectionListDialogFragment.setonItemSelectedListener(this)
      }
      CoreSpinnerType.TypeReferredBy-> {
        val referredByCrmSelectionListDialogFragment =
            ReferredByCrmSelectionListDialogFragment.newInstance(fromModule)
        referredByCrmSelectionListDialogFragment.show(activity.supportFragmentManager,
            "ReferredByCrmSelectionListDialogFragment")
        referredByCrmSelectionListDialogFragment.setonItemSelectedListener(this)
      }
      // Opens a platform DatePickerDialog in place of a fragment. The result comes back through
      // onDateSet.
      CoreSpinnerType.TypeDateCustomField, CoreSpinnerType.TypeDateTime -> {
        val date_calendar = Calendar.getInstance()

        var year = date_calendar[Calendar.YEAR]
        var month = date_calendar[Calendar.MONTH]
        var day = date_calendar[Calendar.DAY_OF_MONTH]
        val date = this.date
        // Joda months run from 1 to 12, while Calendar and DatePicker months run from 0 to 11. A
        // March date, with getMonthOfYear 3, opens the picker at month 2. Without a date the
        // picker starts at today.
        if(date != null) {
          year = date.getYear()
          month = date.getMonthOfYear() - 1
          day = date.getDayOfMonth()
        }



        val datePickerDialog = DatePickerDialog(context, Utils.applyDateStyle(context), this, year, month, day)
       datePickerDialog.show()
      }
      else -> {
      }
    }
  }

  /**
   * Follows the chain of ContextWrapper base contexts until it reaches an Activity. The Activity
   * check must come first because an Activity is itself a ContextWrapper. The cast throws
   * ClassCastException if the host activity is not an AppCompatActivity.
   */
  private fun scanActivityForContext(mContext: Context?): AppCompatActivity? {
    if (mContext == null) {
      return null
    }
    return if (mContext is Activity) {
      mContext as AppCompatActivity
    } else if (mContext is ContextWrapper) {
      this.scanActivityForContext(mContext.baseContext)
    } else null
  }


  /**
   * Keeps one listener, and a new call replaces the previous one.
   */
  fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
    onItemSelectedListener = listener
  }

  /**
   * Disables both the field and its layout. Both were found in onFinishInflate, and !! throws
   * before that.
   */
  fun disable() {
    coreSpinnerEditText!!.isEnabled = false
    textInputLayoutSpinner!!.isEnabled = false

  }

  fun enable() {
    coreSpinnerEditText!!.isEnabled = true
    textInputLayoutSpinner!!.isEnabled = true
  }

  /**
   * INVISIBLE keeps the real layout's space while the acting view is shown with the same hint. The
   * masked state is disabled and cannot be edited.
   */
  private fun mask() {
    disable()
    textInputLayoutSpinner!!.visibility = View.INVISIBLE
    textInputLayoutSpinnerActingView?.visibility = View.VISIBLE

    editTextSpinnerActingView?.visibility = View.VISIBLE
    textInputLayoutSpinnerActingView?.isEnabled = false
    textInputLayoutSpinnerActingView?.hint = hint
    editTextSpinnerActingView?.isEnabled = false
  }


  /**
   * Builds the hint for types that onFinishInflate does not take from XML. Some parts come from
   * LabelStore or ActivityLabelStore, and any unlisted type gets "". For example, TypeExpenseCode
   * in MileageTracking gives "Default " followed by the expense code label.
   */
  fun setCustomLabel(unit : CoreSpinnerType?) =
          when (unit) {

            CoreSpinnerType.TypeClassList -> "Class"
            CoreSpinnerType.TypeFeeSchedule -> "Fee Schedule"
            CoreSpinnerType.TypeOnlinePaymentAccount -> "Online Payment Account"
            CoreSpinnerType.TypeProspect -> "Choose " +  LabelStore(context).getMainLabelFor(ModuleNames.Prospect)
            CoreSpinnerType.TypeCampaign -> "Choose " +  LabelStore(context).getMainLabelFor(ModuleNames.Campaign)
            CoreSpinnerType.TypeCompetition -> "Choose " +  LabelStore(context).getMainLabelFor(ModuleNames.Competition)
            CoreSpinnerType.TypeStartTime -> "Start Time"
            CoreSpinnerType.TypeStopTime -> "Stop Time"
            CoreSpinnerType.TypeBenefitUsage, CoreSpinnerType.TypeBenefitAssignment -> "Benefit"
            CoreSpinnerType.LeadSource ->  LabelStore(context).getMainLabelFor(ModuleNames.Lead) + " Source"
            CoreSpinnerType.LeadScore ->  LabelStore(context).getMainLabelFor(ModuleNames.Lead) + " Score"
            CoreSpinnerType.TypeDateTime,CoreSpinnerType.TypeDateCustomField ->  "Date"


            CoreSpinnerType.TypeActivity ->  ActivityLabelStore(context).getMainLabel() + " " + context.getString(R.string.item)
            CoreSpinnerType.TypeExpenseCode ->
              if(fromModule == ModuleNames.MileageTracking) {
                "Default " + LabelStore(context).getMainLabelFor(ModuleNames.ExpenseCode)
              }
              else{
                LabelStore(context).getMainLabelFor(ModuleNames.ExpenseCode)
              }
            CoreSpinnerType.TypeProject ->
                if(fromModule == ModuleNames.MileageTracking) {
                  "Default " + LabelStore(context).getMainLabelFor(ModuleNames.Project)
                }
                else{
                  LabelStore(context).getMainLabelFor(ModuleNames.Project)
                }
            CoreSpinnerType.TypeEmployee -> LabelStore(context).getMainLabelFor(ModuleNames.Employee)
            CoreSpinnerType.TypeManager -> "Manager"
            CoreSpinnerType.TypeOriginator -> "Originator"
            CoreSpinnerType.TypePrincipal -> "Principal"
            CoreSpinnerType.TypeVendor -> LabelStore(context).getMainLabelFor(ModuleNames.Vendor)
            CoreSpinnerType.TypeClient -> LabelStore(context).getMainLabelFor(ModuleNames.Client)
            CoreSpinnerType.Typecontacts -> "Billing Contact"
            CoreSpinnerType.TypeBudget -> "Budget"
            CoreSpinnerType.TypeEstimate -> "Estimate"
            CoreSpinnerType.TypePaymentTerm -> "Terms"

            else -> ""

          }


  /**
   * DatePicker months start at 0, hence month + 1. Picking 5 March gives month 2, which becomes
   * withMonthOfYear(3). The time of day comes from the current moment.
   */
  override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
    // Assigned before the date so that the date setter colors the new text.
    color = context.resources.getColor(R.color.colorOnSurface)
    date = DateTime().withYear(year).withMonthOfYear(month + 1).withDayOfMonth(day)
    // The key is the DateTime's ISO-8601 string, the name is empty and the type is null. The tag
    // is not set, so getGuid keeps any earlier key.
    onItemSelectedListener?.OnItemSelected(DateTime().withYear(year).withMonthOfYear(month+ 1).withDayOfMonth(day).toString(), "",null)

  }

  /**
   * Replaces the touch listener set in onFinishInflate. Afterwards a tap on the icon only clears,
   * with no security check and no dialog, and returns true. Any other touch returns false so the
   * EditText handles it normally. This test uses x, which is relative to the field itself.
   */
  fun setDrawableRightClickListener() {
    coreSpinnerEditText?.setOnTouchListener { _, event ->

      when (event.action) {
        // x must fall within one drawable width of the field's right edge. For example, a 500-wide
        // field with a 48-wide drawable needs x of at least 452. The compound drawable at index 2
        // must exist, and updateRightDrawable sets one every time it runs.
        MotionEvent.ACTION_UP -> if (event.x >= coreSpinnerEditText?.width!! - coreSpinnerEditText?.compoundDrawables!![2].bounds.width()) {

          if (hasText && !keepEntry) {
            clearAll()
          }
          return@setOnTouchListener true
        }
      }
      false
    }

  }


  /**
   * The listener sees OnItemSelected with an empty key and value, then OnNothingSelected with
   * an empty key and value, in that order. The first call sets tag and text to "" without
   * notifying. Afterwards getGuid returns null and getSelection returns "".
   */
  private fun clearAll() {
    setSelection("", "")
    setSelection("", "", true, null)
    // onNothingSelected ignores its arguments. It routes through setSelection(null, null, ...),
    // which leaves the cleared field unchanged and sends the second notification.
    onNothingSelected("", "", -1)
  }

  private fun updateRightDrawable() {
    // Throws if coreSpinnerEditText is null, because the let then yields null before !!. So this
    // needs the view to have been inflated.
    hasText = coreSpinnerEditText?.getText()?.let { it.length > 0 }!!
    if (hasText && !keepEntry) {
      coreSpinnerEditText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_remove_circle_outline_black_24dp, 0)

    } else {
      coreSpinnerEditText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)
    }
    // For TypeDateCustomField, the icon follows date rather than text. Prompt text with a null
    // date still shows the arrow. TypeDateTime keeps the text-based icon.
    if(uiType === CoreSpinnerType.TypeDateCustomField){

    if (date !== null && !keepEntry) {
      coreSpinnerEditText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_remove_circle_outline_black_24dp, 0)

    } else {
      coreSpinnerEditText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)
    }
    }
  }




  /**
   * Callback for code that uses this view. It is separate from
   * com.jalvovex.core.ui.custom.OnItemSelectedListener, which this class implements to receive results
   * from the dialog fragments.
   */
  interface OnItemSelectedListener : SpinnerDialogSelectionListener

  /**
   * An Int type is stored in type and a Double in itemValue. Any other value is only forwarded.
   * The touched flag is always true here, so every dialog result reaches the caller's listener.
   */
  override fun onItemSelected(guid: String, name: String, type: Any?) {
    if (type is Int) {
    this.type = type
    }
    else if (type is Double) {
      itemValue = type
    }
    setSelection(guid, name, true, type)

  }

  /**
   * The arguments are ignored. The field keeps its text and the listener gets OnNothingSelected
   * with an empty key and value.
   */
  override fun onNothingSelected(guid: String, name: String, type: Int?) {
    // Called by the dialogs and by clearAll. The caller's OnNothingSelected fires each time.
    setSelection(null, null, true, null)
  }

  /**
   * The JvmName avoids a JVM clash with the generated setter of the error property. The same
   * applies to the other Compat names below.
   */
  @JvmName("setErrorCompat")
  fun setError(error: String) {
    this.error = error
  }

  /**
   * Must run before a tap on a time entry or expense log type.
   */
  fun setInvoice_id(invoice_id: String) {
    this.invoice_id = invoice_id
  }


  // Callers written against the Java form of this view use its accessors both as properties and
  // as get/set calls; these forward to the members above.
  @JvmName("setDateCompat") fun setDate(date: DateTime?) { this.date = date }
  @JvmName("getDateCompat") fun getDate(): DateTime? = date
  /**
   * These three expose the same values as getGuid, getName and getSelection under different JVM
   * names.
   */
  val guid: String? @JvmName("guidCompat") get() = getGuid()
  val name: String @JvmName("nameCompat") get() = getName()
  val selection: String @JvmName("selectionCompat") get() = getSelection()
  /**
   * Changing uiType after onFinishInflate does not recompute the hint. It only affects later taps
   * and icon refreshes.
   */
  @JvmName("setUiTypeCompat") fun setUiType(uiType: CoreSpinnerType?) { this.uiType = uiType }
  @JvmName("setFromModuleCompat") fun setFromModule(fromModule: ModuleNames) { this.fromModule = fromModule }
  @JvmName("setColorCompat") fun setColor(color: Int?) { this.color = color }
  @JvmName("setItemValueCompat") fun setItemValue(itemValue: Double?) { this.itemValue = itemValue }
  @JvmName("setKeepEntryCompat") fun setKeepEntry(keepEntry: Boolean) { this.keepEntry = keepEntry }
  @JvmName("setPCClientIdCompat") fun setPCClient_ID(pCClient_ID: String?) { this.pCClient_ID = pCClient_ID }
  @JvmName("setBillingContactIdCompat") fun setBillingContact_Id(billingContact_Id: String?) { this.billingContact_Id = billingContact_Id }
  @JvmName("getProgressCoreSpinnerCompat") fun getProgressCoreSpinner(): ProgressBar? = progressCoreSpinner
  @JvmName("getCoreSpinnerEditTextCompat") fun getCoreSpinnerEditText(): TextInputEditText? = coreSpinnerEditText
  /**
   * Reads and writes hint. Setting it goes through setDefaultHint, which also replaces the text
   * with prompt.
   */
  var defaultHint: String?
    @JvmName("getDefaultHintCompat") get() = hint
    @JvmName("setDefaultHintCompat") set(value) = setDefaultHint(value)

  /** Shows the hint on the field's layout. */
  @JvmName("setHintCompat") fun setHint(hint: String?) {
    // Unlike setDefaultHint, this leaves the text, the tag and the icon unchanged.
    this.hint = hint
    textInputLayoutSpinner?.setHint(hint)
  }

  /** Empties the field as the clear icon does, and tells the listener. */
  fun clearValue() {
    // Unlike the icon, this clears without any check of security or keepEntry. date is reset first
    // so the icon refresh in clearAll sees no date.
    date = null
    clearAll()
  }

  /** Opens the picker for uiType, as a tap on the field does. */
  fun showSpinnerDialog(fragmentManager: FragmentManager) {
    // The fragmentManager argument is not used, because handleTouch shows dialogs on the host
    // activity's manager. Security is not checked, and a null uiType throws.
    handleTouch(uiType!!)
  }
}
