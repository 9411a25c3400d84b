/*
 * Binds the views of the layout resource proj_content_project_edit to typed public fields, one per
 * view the rest of the program needs. inflate builds the view tree from that layout, may add it to
 * a parent, and hands the root to bind. bind looks up every required id under that root. It either
 * builds an instance holding all the views or throws an exception naming the first id it could not
 * find. Callers then read each field directly and use getRoot to place the ScrollView; an instance
 * holds references only and adds no listeners or state of its own.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.GroupDefaultSelectionView;
import com.jalvovex.core.ui.custom.GroupMultiSelectionView;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implements the androidx ViewBinding contract: getRoot returns the layout's top view, and each
 * public final field points at one view found under it. Every field is final and set only by the
 * private constructor, so the set of views is fixed at bind time. Binding a new inflation means
 * calling inflate or bind again and getting a new instance, not updating this one.
 */
public final class ProjContentProjectEditBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and reachable only through getRoot. It is typed ScrollView
   * because bind casts the view it was given to ScrollView before constructing, so an instance
   * cannot exist over a root of another type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonProjectAddAddress;

  /**
   * Looked up by an id from the fully qualified R class rather than the imported one. The same
   * holds for thirteen fields in all: the four cell layouts, the contract amount, fixed fee, fixed
   * fee percentage and recurring amount edit texts, etContractExpenseAmt, etContractServiceAmt,
   * the frequency spinner, tvsplitContractAmt and vgSplitAmts.
   */
  @NonNull
  public final LinearLayout cellProjectEditFixedFee;

  @NonNull
  public final LinearLayout cellProjectEditFixedFeePercentage;

  @NonNull
  public final LinearLayout cellProjectEditFrequency;

  @NonNull
  public final LinearLayout cellProjectEditRecuring;

  @NonNull
  public final MaterialCheckBox checkBoxProjectSendInvoiceToContact;

  @NonNull
  public final LinearLayout contractTypeLayout;

  /**
   * Typed CoreSpinnerDialogView like the selection fields, not a date widget. bind assigns it that
   * type, so whatever sits under this id must be that class or a subclass.
   */
  @NonNull
  public final CoreSpinnerDialogView datePickerProjectEditDueDate;

  @NonNull
  public final CoreSpinnerDialogView datePickerProjectEditStartDate;

  @NonNull
  public final GroupDefaultSelectionView defaultGroupProjectEdit;

  @NonNull
  public final TextInputEditText editTextProjectEditContractAmount;

  @NonNull
  public final TextInputEditText editTextProjectEditExpenseTax;

  @NonNull
  public final TextInputEditText editTextProjectEditFixedFee;

  @NonNull
  public final TextInputEditText editTextProjectEditFixedFeePercentage;

  @NonNull
  public final TextInputEditText editTextProjectEditMemo;

  @NonNull
  public final TextInputEditText editTextProjectEditPercentComplete;

  @NonNull
  public final TextInputEditText editTextProjectEditProjectDescription;

  @NonNull
  public final TextInputEditText editTextProjectEditProjectID;

  @NonNull
  public final TextInputEditText editTextProjectEditProjectName;

  @NonNull
  public final TextInputEditText editTextProjectEditRecurringAmount;

  @NonNull
  public final TextInputEditText editTextProjectEditServiceTax;

  @NonNull
  public final CoreSpinnerDialogView employeeSelectionViewProjectEditManager;

  @NonNull
  public final CoreSpinnerDialogView employeeSelectionViewProjectEditOriginator;

  @NonNull
  public final CoreSpinnerDialogView employeeSelectionViewProjectEditPrincipal;

  /**
   * Paired with tilContractExpenseAmt further down. The edit text and its TextInputLayout are
   * separate fields with separate lookups, and both must succeed for bind to return.
   */
  @NonNull
  public final TextInputEditText etContractExpenseAmt;

  @NonNull
  public final TextInputEditText etContractServiceAmt;

  @NonNull
  public final FrameLayout frameLayoutProjectEditAddress;

  /**
   * A ConstraintLayout Guideline is still a View, so bind requires it under the root like any
   * other field even though it draws nothing.
   */
  @NonNull
  public final Guideline guidelineProjectEditVertical;

  @NonNull
  public final MaterialTextView materialTextView4;

  @NonNull
  public final MaterialTextView materialTextView5;

  @NonNull
  public final GroupMultiSelectionView multiSelectionViewProjectEditGroups;

  @NonNull
  public final LinearLayout projectTypeLayout;

  @NonNull
  public final CoreSpinnerDialogView selectionViewProjectEditAccountExpense;

  @NonNull
  public final CoreSpinnerDialogView selectionViewProjectEditAccountIncome;

  @NonNull
  public final CoreSpinnerDialogView selectionViewProjectEditAccountReceivables;

  @NonNull
  public final CoreSpinnerDialogView selectionViewProjectEditAccountRetainerLiability;

  @NonNull
  public final CoreSpinnerDialogView selectionViewProjectEditBillingContact;

  @NonNull
  public final CoreSpinnerDialogView selectionViewProjectEditBudget;

  @NonNull
  public final CoreSpinnerDialogView selectionViewProjectEditClass;

  @NonNull
  public final CoreSpinnerDialogView selectionViewProjectEditClient;

  @NonNull
  public final CoreSpinnerDialogView selectionViewProjectEditCurrency;

  @NonNull
  public final CoreSpinnerDialogView selectionViewProjectEditEstimate;

  @NonNull
  public final CoreSpinnerDialogView selectionViewProjectEditFeeSchedule;

  @NonNull
  public final CoreSpinnerDialogView selectionViewProjectEditParentProject;

  @NonNull
  public final CoreSpinnerDialogView selectionViewProjectEditTerms;

  /**
   * The only AppCompatSpinner in this binding; every other selection field is a
   * CoreSpinnerDialogView, so code driving it uses the standard Spinner adapter API instead.
   */
  @NonNull
  public final AppCompatSpinner spinnerProjectEditFrequency;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final CoreSpinnerDialogView svCompletedOn;

  /**
   * Unlike svCompletedOn and svTrustFundAccount, which are CoreSpinnerDialogView, this field is a
   * TextInputEditText. Code expecting a selection view here will not compile, and the layout must
   * hold an edit text under this id.
   */
  @NonNull
  public final TextInputEditText svOnlinePayAccount;

  @NonNull
  public final CoreSpinnerDialogView svTrustFundAccount;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextInputLayout textInputLayout7;

  @NonNull
  public final TextInputLayout textInputLayoutForgotPassword;

  @NonNull
  public final TextInputLayout textInputLayoutProjectEditContractAmount;

  @NonNull
  public final TextInputLayout textInputLayoutProjectEditFixedFee;

  @NonNull
  public final TextInputLayout textInputLayoutProjectEditFixedFeePercentage;

  @NonNull
  public final TextInputLayout textInputLayoutProjectEditProjectDescription;

  @NonNull
  public final TextInputLayout textInputLayoutProjectEditProjectID;

  @NonNull
  public final TextInputLayout textInputLayoutProjectEditProjectName;

  @NonNull
  public final TextInputLayout textInputLayoutProjectEditRecurringAmount;

  @NonNull
  public final TextInputLayout textInputLayoutProjectExpenseTax;

  @NonNull
  public final TextInputLayout textInputLayoutProjectPickerView;

  @NonNull
  public final TextInputLayout textInputLayoutProjectServiceTax;

  /**
   * This field and the two TextViews after it are found by snake_case ids (text_view_contractType,
   * text_view_projectType, text_view_status) while the fields use camelCase. Only the lookup in
   * bind ties each field to its view.
   */
  @NonNull
  public final TextView textViewContractType;

  @NonNull
  public final TextView textViewProjectType;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextInputLayout tilContractExpenseAmt;

  @NonNull
  public final TextInputLayout tilContractServiceAmt;

  @NonNull
  public final MaterialTextView tvsplitContractAmt;

  @NonNull
  public final LinearLayout vgSplitAmts;

  private ProjContentProjectEditBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton buttonProjectAddAddress,
      @NonNull LinearLayout cellProjectEditFixedFee,
      @NonNull LinearLayout cellProjectEditFixedFeePercentage,
      @NonNull LinearLayout cellProjectEditFrequency,
      @NonNull LinearLayout cellProjectEditRecuring,
      @NonNull MaterialCheckBox checkBoxProjectSendInvoiceToContact,
      @NonNull LinearLayout contractTypeLayout,
      @NonNull CoreSpinnerDialogView datePickerProjectEditDueDate,
      @NonNull CoreSpinnerDialogView datePickerProjectEditStartDate,
      @NonNull GroupDefaultSelectionView defaultGroupProjectEdit,
      @NonNull TextInputEditText editTextProjectEditContractAmount,
      @NonNull TextInputEditText editTextProjectEditExpenseTax,
      @NonNull TextInputEditText editTextProjectEditFixedFee,
      @NonNull TextInputEditText editTextProjectEditFixedFeePercentage,
      @NonNull TextInputEditText editTextProjectEditMemo,
      @NonNull TextInputEditText editTextProjectEditPercentComplete,
      @NonNull TextInputEditText editTextProjectEditProjectDescription,
      @NonNull TextInputEditText editTextProjectEditProjectID,
      @NonNull TextInputEditText editTextProjectEditProjectName,
      @NonNull TextInputEditText editTextProjectEditRecurringAmount,
      @NonNull TextInputEditText editTextProjectEditServiceTax,
      @NonNull CoreSpinnerDialogView employeeSelectionViewProjectEditManager,
      @NonNull CoreSpinnerDialogView employeeSelectionViewProjectEditOriginator,
      @NonNull CoreSpinnerDialogView employeeSelectionViewProjectEditPrincipal,
      @NonNull TextInputEditText etContractExpenseAmt, @NonNull TextInputEditText etContractServiceAmt,
      @NonNull FrameLayout frameLayoutProjectEditAddress,
      @NonNull Guideline guidelineProjectEditVertical, @NonNull MaterialTextView materialTextView4,
      @NonNull MaterialTextView materialTextView5,
      @NonNull GroupMultiSelectionView multiSelectionViewProjectEditGroups,
      @NonNull LinearLayout projectTypeLayout,
      @NonNull CoreSpinnerDialogView selectionViewProjectEditAccountExpense,
      @NonNull CoreSpinnerDialogView selectionViewProjectEditAccountIncome,
      @NonNull CoreSpinnerDialogView selectionViewProjectEditAccountReceivables,
      @NonNull CoreSpinnerDialogView selectionViewProjectEditAccountRetainerLiability,
      @NonNull CoreSpinnerDialogView selectionViewProjectEditBillingContact,
      @NonNull CoreSpinnerDialogView selectionViewProjectEditBudget,
      @NonNull CoreSpinnerDialogView selectionViewProjectEditClass,
      @NonNull CoreSpinnerDialogView selectionViewProjectEditClient,
      @NonNull CoreSpinnerDialogView selectionViewProjectEditCurrency,
      @NonNull CoreSpinnerDialogView selectionViewProjectEditEstimate,
      @NonNull CoreSpinnerDialogView selectionViewProjectEditFeeSchedule,
      @NonNull CoreSpinnerDialogView selectionViewProjectEditParentProject,
      @NonNull CoreSpinnerDialogView selectionViewProjectEditTerms,
      @NonNull AppCompatSpinner spinnerProjectEditFrequency, @NonNull LinearLayout statusLayout,
      @NonNull CoreSpinnerDialogView svCompletedOn,
      @NonNull TextInputEditText svOnlinePayAccount,
      @NonNull CoreSpinnerDialogView svTrustFundAccount,
      @NonNull TextInputLayout textInputLayout2, @NonNull TextInputLayout textInputLayout7,
      @NonNull TextInputLayout textInputLayoutForgotPassword,
      @NonNull TextInputLayout textInputLayoutProjectEditContractAmount,
      @NonNull TextInputLayout textInputLayoutProjectEditFixedFee,
      @NonNull TextInputLayout textInputLayoutProjectEditFixedFeePercentage,
      @NonNull TextInputLayout textInputLayoutProjectEditProjectDescription,
      @NonNull TextInputLayout textInputLayoutProjectEditProjectID,
      @NonNull TextInputLayout textInputLayoutProjectEditProjectName,
      @NonNull TextInputLayout textInputLayoutProjectEditRecurringAmount,
      @NonNull TextInputLayout textInputLayoutProjectExpenseTax,
      @NonNull TextInputLayout textInputLayoutProjectPickerView,
      @NonNull TextInputLayout textInputLayoutProjectServiceTax, @NonNull TextView textViewContractType,
      @NonNull TextView textViewProjectType, @NonNull TextView textViewStatus,
      @NonNull TextInputLayout tilContractExpenseAmt, @NonNull TextInputLayout tilContractServiceAmt,
      @NonNull MaterialTextView tvsplitContractAmt, @NonNull LinearLayout vgSplitAmts) {
    // Plain reference copies with no checks of their own; the non-null guarantee comes entirely
    // from bind having already rejected any missing view.
    this.rootView = rootView;
    this.buttonProjectAddAddress = buttonProjectAddAddress;
    this.cellProjectEditFixedFee = cellProjectEditFixedFee;
    this.cellProjectEditFixedFeePercentage = cellProjectEditFixedFeePercentage;
    this.cellProjectEditFrequency = cellProjectEditFrequency;
    this.cellProjectEditRecuring = cellProjectEditRecuring;
    this.checkBoxProjectSendInvoiceToContact = checkBoxProjectSendInvoiceToContact;
    this.contractTypeLayout = contractTypeLayout;
    this.datePickerProjectEditDueDate = datePickerProjectEditDueDate;
    this.datePickerProjectEditStartDate = datePickerProjectEditStartDate;
    this.defaultGroupProjectEdit = defaultGroupProjectEdit;
    this.editTextProjectEditContractAmount = editTextProjectEditContractAmount;
    this.editTextProjectEditExpenseTax = editTextProjectEditExpenseTax;
    this.editTextProjectEditFixedFee = editTextProjectEditFixedFee;
    this.editTextProjectEditFixedFeePercentage = editTextProjectEditFixedFeePercentage;
    this.editTextProjectEditMemo = editTextProjectEditMemo;
    this.editTextProjectEditPercentComplete = editTextProjectEditPercentComplete;
    this.editTextProjectEditProjectDescription = editTextProjectEditProjectDescription;
    this.editTextProjectEditProjectID = editTextProjectEditProjectID;
    this.editTextProjectEditProjectName = editTextProjectEditProjectName;
    this.editTextProjectEditRecurringAmount = editTextProjectEditRecurringAmount;
    this.editTextProjectEditServiceTax = editTextProjectEditServiceTax;
    this.employeeSelectionViewProjectEditManager = employeeSelectionViewProjectEditManager;
    this.employeeSelectionViewProjectEditOriginator = employeeSelectionViewProjectEditOriginator;
    this.employeeSelectionViewProjectEditPrincipal = employeeSelectionViewProjectEditPrincipal;
    this.etContractExpenseAmt = etContractExpenseAmt;
    this.etContractServiceAmt = etContractServiceAmt;
    this.frameLayoutProjectEditAddress = frameLayoutProjectEditAddress;
    this.guidelineProjectEditVertical = guidelineProjectEditVertical;
    this.materialTextView4 = materialTextView4;
    this.materialTextView5 = materialTextView5;
    this.multiSelectionViewProjectEditGroups = multiSelectionViewProjectEditGroups;
    this.projectTypeLayout = projectTypeLayout;
    this.selectionViewProjectEditAccountExpense = selectionViewProjectEditAccountExpense;
    this.selectionViewProjectEditAccountIncome = selectionViewProjectEditAccountIncome;
    this.selectionViewProjectEditAccountReceivables = selectionViewProjectEditAccountReceivables;
    this.selectionViewProjectEditAccountRetainerLiability = selectionViewProjectEditAccountRetainerLiability;
    this.selectionViewProjectEditBillingContact = selectionViewProjectEditBillingContact;
    this.selectionViewProjectEditBudget = selectionViewProjectEditBudget;
    this.selectionViewProjectEditClass = selectionViewProjectEditClass;
    this.selectionViewProjectEditClient = selectionViewProjectEditClient;
    this.selectionViewProjectEditCurrency = selectionViewProjectEditCurrency;
    this.selectionViewProjectEditEstimate = selectionViewProjectEditEstimate;
    this.selectionViewProjectEditFeeSchedule = selectionViewProjectEditFeeSchedule;
    this.selectionViewProjectEditParentProject = selectionViewProjectEditParentProject;
    this.selectionViewProjectEditTerms = selectionViewProjectEditTerms;
    this.spinnerProjectEditFrequency = spinnerProjectEditFrequency;
    this.statusLayout = statusLayout;
    this.svCompletedOn = svCompletedOn;
    this.svOnlinePayAccount = svOnlinePayAccount;
    this.svTrustFundAccount = svTrustFundAccount;
    this.textInputLayout2 = textInputLayout2;
    this.textInputLayout7 = textInputLayout7;
    this.textInputLayoutForgotPassword = textInputLayoutForgotPassword;
    this.textInputLayoutProjectEditContractAmount = textInputLayoutProjectEditContractAmount;
    this.textInputLayoutProjectEditFixedFee = textInputLayoutProjectEditFixedFee;
    this.textInputLayoutProjectEditFixedFeePercentage = textInputLayoutProjectEditFixedFeePercentage;
    this.textInputLayoutProjectEditProjectDescription = textInputLayoutProjectEditProjectDescription;
    this.textInputLayoutProjectEditProjectID = textInputLayoutProjectEditProjectID;
    this.textInputLayoutProjectEditProjectName = textInputLayoutProjectEditProjectName;
    this.textInputLayoutProjectEditRecurringAmount = textInputLayoutProjectEditRecurringAmount;
    this.textInputLayoutProjectExpenseTax = textInputLayoutProjectExpenseTax;
    this.textInputLayoutProjectPickerView = textInputLayoutProjectPickerView;
    this.textInputLayoutProjectServiceTax = textInputLayoutProjectServiceTax;
    this.textViewContractType = textViewContractType;
    this.textViewProjectType = textViewProjectType;
    this.textViewStatus = textViewStatus;
    this.tilContractExpenseAmt = tilContractExpenseAmt;
    this.tilContractServiceAmt = tilContractServiceAmt;
    this.tvsplitContractAmt = tvsplitContractAmt;
    this.vgSplitAmts = vgSplitAmts;
  }

  /**
   * Returns the same ScrollView that was passed to bind. When the binding comes from inflate with
   * attachToParent true, this view is already a child of that parent; otherwise the caller must
   * add it, for example with setContentView or addView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater does not apply
   * the layout_ width, height and margin attributes of the layout's root element, so the root gets
   * layout params only once the caller adds it somewhere.
   */
  @NonNull
  public static ProjContentProjectEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent. attachToParent must stay false here
    // because there is no parent to add the root to.
    return inflate(inflater, null, false);
  }

  /**
   * Shared inflation path for both inflate overloads. When a parent is given, it is passed to
   * LayoutInflater only so it can build fitting layout params for the new root; attaching, if
   * wanted, is done by hand afterwards. A caller passing true for attachToParent must also pass a
   * non-null parent, since the addView call relies on it.
   */
  @NonNull
  public static ProjContentProjectEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false because, with true, LayoutInflater returns the parent instead
    // of the inflated root, and bind would then search and cast the parent. Passing parent anyway
    // still lets the inflater create matching layout params.
    View root = inflater.inflate(R.layout.proj_content_project_edit, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps root pointing at the layout's own top view. Because the root
      // is attached before bind runs, an exception from bind leaves the new views already inside
      // parent.
      parent.addView(root);
    }
    // findViewById walks only root and its descendants, so binding gives the same result whether
    // or not the root was just attached.
    return bind(root);
  }

  /**
   * Walks the required ids one by one under rootView, keeping each found view in a local. If all
   * are found, it casts rootView to ScrollView and constructs the binding; at the first id that
   * yields null, it leaves the block and throws. The lookup order decides which id is reported.
   * For example, with a layout lacking both statusLayout and svCompletedOn, only statusLayout
   * appears in the message because its lookup comes first.
   */
  @NonNull
  public static ProjContentProjectEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single exit: each failed lookup runs break missingId, which
    // skips the return at the end of the block and falls through to the throw below. id is
    // declared outside the block so the throw can still read the id that was being tried.
    missingId: {
      // Each step writes id before the lookup, which is what lets the throw name the missing view.
      // findViewById checks rootView itself and then its descendants and returns the first match,
      // so if the layout reused an id, only that first view would be bound.
      id = R.id.buttonProjectAddAddress;
      // The result goes to a typed local through findViewById's generic return. If the view under
      // this id is of another class, the assignment fails with ClassCastException rather than the
      // missing-view exception below.
      MaterialButton buttonProjectAddAddress = rootView.findViewById(id);
      if (buttonProjectAddAddress == null) {
        // The remaining lookups are skipped, so at most one missing id is ever reported per call,
        // even when several are absent.
        break missingId;
      }

      // This id and several others come from com.bqecore.R rather than the imported
      // com.jalvovex.core.R. Whichever class supplies it, the id must match a view inside this layout,
      // or binding stops here.
      id = com.bqecore.R.id.cellProjectEditFixedFee;
      LinearLayout cellProjectEditFixedFee = rootView.findViewById(id);
      if (cellProjectEditFixedFee == null) {
        break missingId;
      }

      id = com.bqecore.R.id.cellProjectEditFixedFeePercentage;
      LinearLayout cellProjectEditFixedFeePercentage = rootView.findViewById(id);
      if (cellProjectEditFixedFeePercentage == null) {
        break missingId;
      }

      id = com.bqecore.R.id.cellProjectEditFrequency;
      LinearLayout cellProjectEditFrequency = rootView.findViewById(id);
      if (cellProjectEditFrequency == null) {
        break missingId;
      }

      id = com.bqecore.R.id.cellProjectEditRecuring;
      LinearLayout cellProjectEditRecuring = rootView.findViewById(id);
      if (cellProjectEditRecuring == null) {
        break missingId;
      }

      id = R.id.checkBoxProjectSendInvoiceToContact;
      MaterialCheckBox checkBoxProjectSendInvoiceToContact = rootView.findViewById(id);
      if (checkBoxProjectSendInvoiceToContact == null) {
        break missingId;
      }

      id = R.id.contractTypeLayout;
      LinearLayout contractTypeLayout = rootView.findViewById(id);
      if (contractTypeLayout == null) {
        break missingId;
      }

      id = R.id.datePickerProjectEditDueDate;
      CoreSpinnerDialogView datePickerProjectEditDueDate = rootView.findViewById(id);
      if (datePickerProjectEditDueDate == null) {
        break missingId;
      }

      id = R.id.datePickerProjectEditStartDate;
      CoreSpinnerDialogView datePickerProjectEditStartDate = rootView.findViewById(id);
      if (datePickerProjectEditStartDate == null) {
        break missingId;
      }

      id = R.id.defaultGroupProjectEdit;
      GroupDefaultSelectionView defaultGroupProjectEdit = rootView.findViewById(id);
      if (defaultGroupProjectEdit == null) {
        break missingId;
      }

      id = com.bqecore.R.id.editTextProjectEditContractAmount;
      TextInputEditText editTextProjectEditContractAmount = rootView.findViewById(id);
      if (editTextProjectEditContractAmount == null) {
        break missingId;
      }

      id = R.id.editTextProjectEditExpenseTax;
      TextInputEditText editTextProjectEditExpenseTax = rootView.findViewById(id);
      if (editTextProjectEditExpenseTax == null) {
        break missingId;
      }

      id = com.bqecore.R.id.editTextProjectEditFixedFee;
      TextInputEditText editTextProjectEditFixedFee = rootView.findViewById(id);
      if (editTextProjectEditFixedFee == null) {
        break missingId;
      }

      id = com.bqecore.R.id.editTextProjectEditFixedFeePercentage;
      TextInputEditText editTextProjectEditFixedFeePercentage = rootView.findViewById(id);
      if (editTextProjectEditFixedFeePercentage == null) {
        break missingId;
      }

      id = R.id.editTextProjectEditMemo;
      TextInputEditText editTextProjectEditMemo = rootView.findViewById(id);
      if (editTextProjectEditMemo == null) {
        break missingId;
      }

      id = R.id.editTextProjectEditPercentComplete;
      TextInputEditText editTextProjectEditPercentComplete = rootView.findViewById(id);
      if (editTextProjectEditPercentComplete == null) {
        break missingId;
      }

      id = R.id.editTextProjectEditProjectDescription;
      TextInputEditText editTextProjectEditProjectDescription = rootView.findViewById(id);
      if (editTextProjectEditProjectDescription == null) {
        break missingId;
      }

      id = R.id.editTextProjectEditProjectID;
      TextInputEditText editTextProjectEditProjectID = rootView.findViewById(id);
      if (editTextProjectEditProjectID == null) {
        break missingId;
      }

      id = R.id.editTextProjectEditProjectName;
      TextInputEditText editTextProjectEditProjectName = rootView.findViewById(id);
      if (editTextProjectEditProjectName == null) {
        break missingId;
      }

      id = com.bqecore.R.id.editTextProjectEditRecurringAmount;
      TextInputEditText editTextProjectEditRecurringAmount = rootView.findViewById(id);
      if (editTextProjectEditRecurringAmount == null) {
        break missingId;
      }

      id = R.id.editTextProjectEditServiceTax;
      TextInputEditText editTextProjectEditServiceTax = rootView.findViewById(id);
      if (editTextProjectEditServiceTax == null) {
        break missingId;
      }

      id = R.id.employeeSelectionViewProjectEditManager;
      CoreSpinnerDialogView employeeSelectionViewProjectEditManager = rootView.findViewById(id);
      if (employeeSelectionViewProjectEditManager == null) {
        break missingId;
      }

      id = R.id.employeeSelectionViewProjectEditOriginator;
      CoreSpinnerDialogView employeeSelectionViewProjectEditOriginator = rootView.findViewById(id);
      if (employeeSelectionViewProjectEditOriginator == null) {
        break missingId;
      }

      id = R.id.employeeSelectionViewProjectEditPrincipal;
      CoreSpinnerDialogView employeeSelectionViewProjectEditPrincipal = rootView.findViewById(id);
      if (employeeSelectionViewProjectEditPrincipal == null) {
        break missingId;
      }

      id = com.bqecore.R.id.etContractExpenseAmt;
      TextInputEditText etContractExpenseAmt = rootView.findViewById(id);
      if (etContractExpenseAmt == null) {
        break missingId;
      }

      id = com.bqecore.R.id.etContractServiceAmt;
      TextInputEditText etContractServiceAmt = rootView.findViewById(id);
      if (etContractServiceAmt == null) {
        break missingId;
      }

      id = R.id.frameLayoutProjectEditAddress;
      FrameLayout frameLayoutProjectEditAddress = rootView.findViewById(id);
      if (frameLayoutProjectEditAddress == null) {
        break missingId;
      }

      id = R.id.guidelineProjectEditVertical;
      Guideline guidelineProjectEditVertical = rootView.findViewById(id);
      if (guidelineProjectEditVertical == null) {
        break missingId;
      }

      id = R.id.materialTextView4;
      MaterialTextView materialTextView4 = rootView.findViewById(id);
      if (materialTextView4 == null) {
        break missingId;
      }

      id = R.id.materialTextView5;
      MaterialTextView materialTextView5 = rootView.findViewById(id);
      if (materialTextView5 == null) {
        break missingId;
      }

      id = R.id.multiSelectionViewProjectEditGroups;
      GroupMultiSelectionView multiSelectionViewProjectEditGroups = rootView.findViewById(id);
      if (multiSelectionViewProjectEditGroups == null) {
        break missingId;
      }

      id = R.id.projectTypeLayout;
      LinearLayout projectTypeLayout = rootView.findViewById(id);
      if (projectTypeLayout == null) {
        break missingId;
      }

      // The thirteen selectionViewProjectEdit lookups that follow all expect CoreSpinnerDialogView
      // and all use the imported R. They run in the same order they take in the constructor call
      // at the end.
      id = R.id.selectionViewProjectEditAccountExpense;
      CoreSpinnerDialogView selectionViewProjectEditAccountExpense = rootView.findViewById(id);
      if (selectionViewProjectEditAccountExpense == null) {
        break missingId;
      }

      id = R.id.selectionViewProjectEditAccountIncome;
      CoreSpinnerDialogView selectionViewProjectEditAccountIncome = rootView.findViewById(id);
      if (selectionViewProjectEditAccountIncome == null) {
        break missingId;
      }

      id = R.id.selectionViewProjectEditAccountReceivables;
      CoreSpinnerDialogView selectionViewProjectEditAccountReceivables = rootView.findViewById(id);
      if (selectionViewProjectEditAccountReceivables == null) {
        break missingId;
      }

      id = R.id.selectionViewProjectEditAccountRetainerLiability;
      CoreSpinnerDialogView selectionViewProjectEditAccountRetainerLiability = rootView.findViewById(id);
      if (selectionViewProjectEditAccountRetainerLiability == null) {
        break missingId;
      }

      id = R.id.selectionViewProjectEditBillingContact;
      CoreSpinnerDialogView selectionViewProjectEditBillingContact = rootView.findViewById(id);
      if (selectionViewProjectEditBillingContact == null) {
        break missingId;
      }

      id = R.id.selectionViewProjectEditBudget;
      CoreSpinnerDialogView selectionViewProjectEditBudget = rootView.findViewById(id);
      if (selectionViewProjectEditBudget == null) {
        break missingId;
      }

      id = R.id.selectionViewProjectEditClass;
      CoreSpinnerDialogView selectionViewProjectEditClass = rootView.findViewById(id);
      if (selectionViewProjectEditClass == null) {
        break missingId;
      }

      id = R.id.selectionViewProjectEditClient;
      CoreSpinnerDialogView selectionViewProjectEditClient = rootView.findViewById(id);
      if (selectionViewProjectEditClient == null) {
        break missingId;
      }

      id = R.id.selectionViewProjectEditCurrency;
      CoreSpinnerDialogView selectionViewProjectEditCurrency = rootView.findViewById(id);
      if (selectionViewProjectEditCurrency == null) {
        break missingId;
      }

      id = R.id.selectionViewProjectEditEstimate;
      CoreSpinnerDialogView selectionViewProjectEditEstimate = rootView.findViewById(id);
      if (selectionViewProjectEditEstimate == null) {
        break missingId;
      }

      id = R.id.selectionViewProjectEditFeeSchedule;
      CoreSpinnerDialogView selectionViewProjectEditFeeSchedule = rootView.findViewById(id);
      if (selectionViewProjectEditFeeSchedule == null) {
        break missingId;
      }

      id = R.id.selectionViewProjectEditParentProject;
      CoreSpinnerDialogView selectionViewProjectEditParentProject = rootView.findViewById(id);
      if (selectionViewProjectEditParentProject == null) {
        break missingId;
      }

      id = R.id.selectionViewProjectEditTerms;
      CoreSpinnerDialogView selectionViewProjectEditTerms = rootView.findViewById(id);
      if (selectionViewProjectEditTerms == null) {
        break missingId;
      }

      id = com.bqecore.R.id.spinnerProjectEditFrequency;
      AppCompatSpinner spinnerProjectEditFrequency = rootView.findViewById(id);
      if (spinnerProjectEditFrequency == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.svCompletedOn;
      CoreSpinnerDialogView svCompletedOn = rootView.findViewById(id);
      if (svCompletedOn == null) {
        break missingId;
      }

      // The expected type switches to TextInputEditText here, between two CoreSpinnerDialogView
      // lookups. A spinner dialog view placed under this id would pass the null check and then
      // fail at the assignment.
      id = R.id.svOnlinePayAccount;
      TextInputEditText svOnlinePayAccount = rootView.findViewById(id);
      if (svOnlinePayAccount == null) {
        break missingId;
      }

      id = R.id.svTrustFundAccount;
      CoreSpinnerDialogView svTrustFundAccount = rootView.findViewById(id);
      if (svTrustFundAccount == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = rootView.findViewById(id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      id = R.id.textInputLayout7;
      TextInputLayout textInputLayout7 = rootView.findViewById(id);
      if (textInputLayout7 == null) {
        break missingId;
      }

      id = R.id.textInputLayoutForgotPassword;
      TextInputLayout textInputLayoutForgotPassword = rootView.findViewById(id);
      if (textInputLayoutForgotPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutProjectEditContractAmount;
      TextInputLayout textInputLayoutProjectEditContractAmount = rootView.findViewById(id);
      if (textInputLayoutProjectEditContractAmount == null) {
        break missingId;
      }

      id = R.id.textInputLayoutProjectEditFixedFee;
      TextInputLayout textInputLayoutProjectEditFixedFee = rootView.findViewById(id);
      if (textInputLayoutProjectEditFixedFee == null) {
        break missingId;
      }

      id = R.id.textInputLayoutProjectEditFixedFeePercentage;
      TextInputLayout textInputLayoutProjectEditFixedFeePercentage = rootView.findViewById(id);
      if (textInputLayoutProjectEditFixedFeePercentage == null) {
        break missingId;
      }

      id = R.id.textInputLayoutProjectEditProjectDescription;
      TextInputLayout textInputLayoutProjectEditProjectDescription = rootView.findViewById(id);
      if (textInputLayoutProjectEditProjectDescription == null) {
        break missingId;
      }

      id = R.id.textInputLayoutProjectEditProjectID;
      TextInputLayout textInputLayoutProjectEditProjectID = rootView.findViewById(id);
      if (textInputLayoutProjectEditProjectID == null) {
        break missingId;
      }

      id = R.id.textInputLayoutProjectEditProjectName;
      TextInputLayout textInputLayoutProjectEditProjectName = rootView.findViewById(id);
      if (textInputLayoutProjectEditProjectName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutProjectEditRecurringAmount;
      TextInputLayout textInputLayoutProjectEditRecurringAmount = rootView.findViewById(id);
      if (textInputLayoutProjectEditRecurringAmount == null) {
        break missingId;
      }

      id = R.id.textInputLayoutProjectExpenseTax;
      TextInputLayout textInputLayoutProjectExpenseTax = rootView.findViewById(id);
      if (textInputLayoutProjectExpenseTax == null) {
        break missingId;
      }

      // The id is text_input_layout_ProjectPickerView, not the field's camelCase name. bind is the
      // only place that links the two, so a rename on either side has to be mirrored in this
      // lookup.
      id = R.id.text_input_layout_ProjectPickerView;
      TextInputLayout textInputLayoutProjectPickerView = rootView.findViewById(id);
      if (textInputLayoutProjectPickerView == null) {
        break missingId;
      }

      id = R.id.textInputLayoutProjectServiceTax;
      TextInputLayout textInputLayoutProjectServiceTax = rootView.findViewById(id);
      if (textInputLayoutProjectServiceTax == null) {
        break missingId;
      }

      id = R.id.text_view_contractType;
      TextView textViewContractType = rootView.findViewById(id);
      if (textViewContractType == null) {
        break missingId;
      }

      id = R.id.text_view_projectType;
      TextView textViewProjectType = rootView.findViewById(id);
      if (textViewProjectType == null) {
        break missingId;
      }

      id = R.id.text_view_status;
      TextView textViewStatus = rootView.findViewById(id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.tilContractExpenseAmt;
      TextInputLayout tilContractExpenseAmt = rootView.findViewById(id);
      if (tilContractExpenseAmt == null) {
        break missingId;
      }

      id = R.id.tilContractServiceAmt;
      TextInputLayout tilContractServiceAmt = rootView.findViewById(id);
      if (tilContractServiceAmt == null) {
        break missingId;
      }

      // The last two lookups both use the fully qualified R class. For example, a layout that has
      // every other view but lacks both tvsplitContractAmt and vgSplitAmts fails here, and the
      // message names tvsplitContractAmt because vgSplitAmts is never tried.
      id = com.bqecore.R.id.tvsplitContractAmt;
      MaterialTextView tvsplitContractAmt = rootView.findViewById(id);
      if (tvsplitContractAmt == null) {
        break missingId;
      }

      id = com.bqecore.R.id.vgSplitAmts;
      LinearLayout vgSplitAmts = rootView.findViewById(id);
      if (vgSplitAmts == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast to ScrollView is checked only now, so a
      // root of another type is reported as ClassCastException after all lookups pass, not as a
      // missing id. The argument order must match the constructor's parameters exactly.
      return new ProjContentProjectEditBinding((ScrollView) rootView, buttonProjectAddAddress,
          cellProjectEditFixedFee, cellProjectEditFixedFeePercentage, cellProjectEditFrequency,
          cellProjectEditRecuring, checkBoxProjectSendInvoiceToContact, contractTypeLayout,
          datePickerProjectEditDueDate, datePickerProjectEditStartDate, defaultGroupProjectEdit,
          editTextProjectEditContractAmount, editTextProjectEditExpenseTax,
          editTextProjectEditFixedFee, editTextProjectEditFixedFeePercentage,
          editTextProjectEditMemo, editTextProjectEditPercentComplete,
          editTextProjectEditProjectDescription, editTextProjectEditProjectID,
          editTextProjectEditProjectName, editTextProjectEditRecurringAmount,
          editTextProjectEditServiceTax, employeeSelectionViewProjectEditManager,
          employeeSelectionViewProjectEditOriginator, employeeSelectionViewProjectEditPrincipal,
          etContractExpenseAmt, etContractServiceAmt, frameLayoutProjectEditAddress,
          guidelineProjectEditVertical, materialTextView4, materialTextView5,
          multiSelectionViewProjectEditGroups, projectTypeLayout,
          selectionViewProjectEditAccountExpense, selectionViewProjectEditAccountIncome,
          selectionViewProjectEditAccountReceivables, selectionViewProjectEditAccountRetainerLiability,
          selectionViewProjectEditBillingContact, selectionViewProjectEditBudget,
          selectionViewProjectEditClass, selectionViewProjectEditClient,
          selectionViewProjectEditCurrency, selectionViewProjectEditEstimate,
          selectionViewProjectEditFeeSchedule, selectionViewProjectEditParentProject,
          selectionViewProjectEditTerms, spinnerProjectEditFrequency, statusLayout, svCompletedOn,
          svOnlinePayAccount, svTrustFundAccount, textInputLayout2, textInputLayout7,
          textInputLayoutForgotPassword, textInputLayoutProjectEditContractAmount,
          textInputLayoutProjectEditFixedFee, textInputLayoutProjectEditFixedFeePercentage,
          textInputLayoutProjectEditProjectDescription, textInputLayoutProjectEditProjectID,
          textInputLayoutProjectEditProjectName, textInputLayoutProjectEditRecurringAmount,
          textInputLayoutProjectExpenseTax, textInputLayoutProjectPickerView,
          textInputLayoutProjectServiceTax, textViewContractType, textViewProjectType,
          textViewStatus, tilContractExpenseAmt, tilContractServiceAmt, tvsplitContractAmt,
          vgSplitAmts);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the package:type/entry form; for example, a missing statusLayout gives a name ending in
    // id/statusLayout. If these Resources do not know the id, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException that propagates out of bind and
    // through either inflate overload. A layout lacking any required id therefore fails the moment
    // it is bound, not when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
