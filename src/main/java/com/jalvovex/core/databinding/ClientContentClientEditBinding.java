/*
 * Holds typed references to the views of the client edit form layout, whose root is a ScrollView.
 * A caller gets an instance in one of two ways: inflate builds the layout and passes its root to
 * bind, or the caller calls bind directly on a view that is already inflated. bind looks up each
 * of the thirty-nine child views by ID in a fixed order and calls the private constructor only
 * after every lookup has succeeded. The first view that is missing stops the lookups and raises a
 * NullPointerException naming that ID. All fields are final and set once, so the binding always
 * points at the views that were in the tree when bind ran.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.GroupDefaultSelectionView;
import com.jalvovex.core.ui.custom.GroupMultiSelectionView;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ClientContentClientEditBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the view it receives to ScrollView, so this is the very object
   * the caller passed to bind, and getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field below is non-null once construction finishes, because bind refuses to
   * construct the binding if any lookup returns null.
   */
  @NonNull
  public final AppCompatButton buttonClientAddAddress;

  /**
   * The first two tax switches are typed as SwitchCompat, while the third is a SwitchMaterial.
   * SwitchMaterial is a subclass of SwitchCompat, so code that handles all three alike can treat
   * them as SwitchCompat.
   */
  @NonNull
  public final SwitchCompat clientSwitchExemptItemTaxValue;

  @NonNull
  public final SwitchCompat clientSwitchMetExcludesExpenseTaxValue;

  @NonNull
  public final SwitchMaterial clientSwitchMstExcludesServiceTaxValue;

  /**
   * This radio button and clientTypeIndividual are stored separately from clientTypeRadioGroup.
   * The binding does nothing to tie them together; it only holds each reference.
   */
  @NonNull
  public final MaterialRadioButton clientTypeCompany;

  @NonNull
  public final MaterialRadioButton clientTypeIndividual;

  @NonNull
  public final RadioGroup clientTypeRadioGroup;

  @NonNull
  public final GroupDefaultSelectionView defaultGroupClientEdit;

  @NonNull
  public final TextInputEditText editTextClientEditCompany;

  @NonNull
  public final TextInputEditText editTextClientEditDisplayAs;

  @NonNull
  public final TextInputEditText editTextClientEditExpenseTax;

  @NonNull
  public final TextInputEditText editTextClientEditFedID;

  @NonNull
  public final TextInputEditText editTextClientEditMainContactFirstNameLastName;

  @NonNull
  public final TextInputEditText editTextClientEditMemo;

  @NonNull
  public final TextInputEditText editTextClientEditServiceTax;

  @NonNull
  public final FlexboxLayout flexboxLayout3;

  @NonNull
  public final FrameLayout frameLayoutClientEditAddress;

  @NonNull
  public final Guideline guideline29;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final GroupMultiSelectionView multiSelectionViewClientEditGroups;

  /**
   * Five fields share the CoreSpinnerDialogView type. Each one is bound to its own ID, so swapping
   * two of them in bind would compile and then silently mix up the fields.
   */
  @NonNull
  public final CoreSpinnerDialogView selectionViewClientEditClientSince;

  @NonNull
  public final CoreSpinnerDialogView selectionViewClientEditCurrency;

  @NonNull
  public final CoreSpinnerDialogView selectionViewClientEditFeeSchedule;

  @NonNull
  public final CoreSpinnerDialogView selectionViewClientEditManager;

  @NonNull
  public final CoreSpinnerDialogView selectionViewClientEditTerms;

  @NonNull
  public final SwitchCompat settingCombineSendSingleInv;

  @NonNull
  public final SwitchCompat settingSendInvViaMail;

  @NonNull
  public final AppCompatSpinner spinnerClientEditStatus;

  /**
   * This field is a plain EditText, unlike the TextInputEditText fields above. Only EditText
   * members are available on it without a cast.
   */
  @NonNull
  public final EditText svOnlinePayAccount;

  @NonNull
  public final TextInputLayout textInputLayoutClientEditCompany;

  @NonNull
  public final TextInputLayout textInputLayoutClientEditDisplayAs;

  @NonNull
  public final TextInputLayout textInputLayoutClientEditFedID;

  @NonNull
  public final TextInputLayout textInputLayoutClientEditName;

  @NonNull
  public final TextInputLayout textInputLayoutClientExpenseTax;

  @NonNull
  public final TextInputLayout textInputLayoutClientServiceTax;

  /**
   * The field name comes from the view's ID textInputLayoutForgotPassword, and bind looks the view
   * up under that ID.
   */
  @NonNull
  public final TextInputLayout textInputLayoutForgotPassword;

  @NonNull
  public final TextView textView81;

  @NonNull
  public final LinearLayout vgClientNameContainer;

  @NonNull
  public final LinearLayout vgClientOPAccount;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument against null. It stores each reference as given and does no further checks.
   */
  private ClientContentClientEditBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton buttonClientAddAddress,
      @NonNull SwitchCompat clientSwitchExemptItemTaxValue,
      @NonNull SwitchCompat clientSwitchMetExcludesExpenseTaxValue,
      @NonNull SwitchMaterial clientSwitchMstExcludesServiceTaxValue,
      @NonNull MaterialRadioButton clientTypeCompany,
      @NonNull MaterialRadioButton clientTypeIndividual,
      @NonNull RadioGroup clientTypeRadioGroup,
      @NonNull GroupDefaultSelectionView defaultGroupClientEdit,
      @NonNull TextInputEditText editTextClientEditCompany,
      @NonNull TextInputEditText editTextClientEditDisplayAs,
      @NonNull TextInputEditText editTextClientEditExpenseTax,
      @NonNull TextInputEditText editTextClientEditFedID,
      @NonNull TextInputEditText editTextClientEditMainContactFirstNameLastName,
      @NonNull TextInputEditText editTextClientEditMemo,
      @NonNull TextInputEditText editTextClientEditServiceTax, @NonNull FlexboxLayout flexboxLayout3,
      @NonNull FrameLayout frameLayoutClientEditAddress, @NonNull Guideline guideline29,
      @NonNull LinearLayout linearLayout9,
      @NonNull GroupMultiSelectionView multiSelectionViewClientEditGroups,
      @NonNull CoreSpinnerDialogView selectionViewClientEditClientSince,
      @NonNull CoreSpinnerDialogView selectionViewClientEditCurrency,
      @NonNull CoreSpinnerDialogView selectionViewClientEditFeeSchedule,
      @NonNull CoreSpinnerDialogView selectionViewClientEditManager,
      @NonNull CoreSpinnerDialogView selectionViewClientEditTerms,
      @NonNull SwitchCompat settingCombineSendSingleInv, @NonNull SwitchCompat settingSendInvViaMail,
      @NonNull AppCompatSpinner spinnerClientEditStatus, @NonNull EditText svOnlinePayAccount,
      @NonNull TextInputLayout textInputLayoutClientEditCompany,
      @NonNull TextInputLayout textInputLayoutClientEditDisplayAs,
      @NonNull TextInputLayout textInputLayoutClientEditFedID,
      @NonNull TextInputLayout textInputLayoutClientEditName,
      @NonNull TextInputLayout textInputLayoutClientExpenseTax,
      @NonNull TextInputLayout textInputLayoutClientServiceTax,
      @NonNull TextInputLayout textInputLayoutForgotPassword, @NonNull TextView textView81,
      @NonNull LinearLayout vgClientNameContainer, @NonNull LinearLayout vgClientOPAccount) {
    this.rootView = rootView;
    this.buttonClientAddAddress = buttonClientAddAddress;
    this.clientSwitchExemptItemTaxValue = clientSwitchExemptItemTaxValue;
    this.clientSwitchMetExcludesExpenseTaxValue = clientSwitchMetExcludesExpenseTaxValue;
    this.clientSwitchMstExcludesServiceTaxValue = clientSwitchMstExcludesServiceTaxValue;
    this.clientTypeCompany = clientTypeCompany;
    this.clientTypeIndividual = clientTypeIndividual;
    this.clientTypeRadioGroup = clientTypeRadioGroup;
    this.defaultGroupClientEdit = defaultGroupClientEdit;
    this.editTextClientEditCompany = editTextClientEditCompany;
    this.editTextClientEditDisplayAs = editTextClientEditDisplayAs;
    this.editTextClientEditExpenseTax = editTextClientEditExpenseTax;
    this.editTextClientEditFedID = editTextClientEditFedID;
    this.editTextClientEditMainContactFirstNameLastName = editTextClientEditMainContactFirstNameLastName;
    this.editTextClientEditMemo = editTextClientEditMemo;
    this.editTextClientEditServiceTax = editTextClientEditServiceTax;
    this.flexboxLayout3 = flexboxLayout3;
    this.frameLayoutClientEditAddress = frameLayoutClientEditAddress;
    this.guideline29 = guideline29;
    this.linearLayout9 = linearLayout9;
    this.multiSelectionViewClientEditGroups = multiSelectionViewClientEditGroups;
    this.selectionViewClientEditClientSince = selectionViewClientEditClientSince;
    this.selectionViewClientEditCurrency = selectionViewClientEditCurrency;
    this.selectionViewClientEditFeeSchedule = selectionViewClientEditFeeSchedule;
    this.selectionViewClientEditManager = selectionViewClientEditManager;
    this.selectionViewClientEditTerms = selectionViewClientEditTerms;
    this.settingCombineSendSingleInv = settingCombineSendSingleInv;
    this.settingSendInvViaMail = settingSendInvViaMail;
    this.spinnerClientEditStatus = spinnerClientEditStatus;
    this.svOnlinePayAccount = svOnlinePayAccount;
    this.textInputLayoutClientEditCompany = textInputLayoutClientEditCompany;
    this.textInputLayoutClientEditDisplayAs = textInputLayoutClientEditDisplayAs;
    this.textInputLayoutClientEditFedID = textInputLayoutClientEditFedID;
    this.textInputLayoutClientEditName = textInputLayoutClientEditName;
    this.textInputLayoutClientExpenseTax = textInputLayoutClientExpenseTax;
    this.textInputLayoutClientServiceTax = textInputLayoutClientServiceTax;
    this.textInputLayoutForgotPassword = textInputLayoutForgotPassword;
    this.textView81 = textView81;
    this.vgClientNameContainer = vgClientNameContainer;
    this.vgClientOPAccount = vgClientOPAccount;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers can use scroll methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing. The caller must add getRoot() to a view
   * hierarchy itself, and the root's layout parameters are not resolved against any container.
   */
  @NonNull
  public static ClientContentClientEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because when it is true the method calls
   * addView on parent.
   */
  @NonNull
  public static ClientContentClientEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater.inflate returns the parent instead of the new root when attachToRoot is true,
    // so that form would hand bind the wrong view. Inflating with false keeps root as the layout's
    // own top view, while parent still supplies layout parameters during inflation.
    View root = inflater.inflate(R.layout.client_content_client_edit, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs. If bind then throws, the inflated view stays added
      // to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated tree. It fails with an exception rather than
   * returning a binding that holds null fields.
   */
  @NonNull
  public static ClientContentClientEditBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is declared outside the labelled block so that,
    // after a break, it still names the view that was missing when the error path reads it.
    int id;
    // This labelled block is the single exit for failures: any null lookup breaks out of it, skips
    // the constructor call and falls through to the exception below.
    missingId: {
      id = R.id.buttonClientAddAddress;
      // findViewById searches rootView and all of its descendants, so a view nested anywhere
      // inside the ScrollView is found. A null result means no view in the tree has this ID. The
      // result is cast implicitly to the declared type, so a view of another class under this ID
      // raises ClassCastException instead.
      AppCompatButton buttonClientAddAddress = rootView.findViewById(id);
      if (buttonClientAddAddress == null) {
        break missingId;
      }

      id = R.id.client_switch_ExemptItemTax_value;
      SwitchCompat clientSwitchExemptItemTaxValue = rootView.findViewById(id);
      if (clientSwitchExemptItemTaxValue == null) {
        break missingId;
      }

      id = R.id.client_switch_MetExcludesExpenseTax_value;
      SwitchCompat clientSwitchMetExcludesExpenseTaxValue = rootView.findViewById(id);
      if (clientSwitchMetExcludesExpenseTaxValue == null) {
        break missingId;
      }

      id = R.id.client_switch_MstExcludesServiceTax_value;
      // This lookup expects a SwitchMaterial. A plain SwitchCompat under this ID would pass the
      // null check but fail the implicit cast.
      SwitchMaterial clientSwitchMstExcludesServiceTaxValue = rootView.findViewById(id);
      if (clientSwitchMstExcludesServiceTaxValue == null) {
        break missingId;
      }

      id = R.id.clientTypeCompany;
      MaterialRadioButton clientTypeCompany = rootView.findViewById(id);
      if (clientTypeCompany == null) {
        break missingId;
      }

      id = R.id.clientTypeIndividual;
      MaterialRadioButton clientTypeIndividual = rootView.findViewById(id);
      if (clientTypeIndividual == null) {
        break missingId;
      }

      id = R.id.clientTypeRadioGroup;
      RadioGroup clientTypeRadioGroup = rootView.findViewById(id);
      if (clientTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.defaultGroupClientEdit;
      GroupDefaultSelectionView defaultGroupClientEdit = rootView.findViewById(id);
      if (defaultGroupClientEdit == null) {
        break missingId;
      }

      // The TextInputEditText lookups and the TextInputLayout lookups further down are separate.
      // The binding does not check that each text field sits inside its matching layout.
      id = R.id.editTextClientEditCompany;
      TextInputEditText editTextClientEditCompany = rootView.findViewById(id);
      if (editTextClientEditCompany == null) {
        break missingId;
      }

      id = R.id.editTextClientEditDisplayAs;
      TextInputEditText editTextClientEditDisplayAs = rootView.findViewById(id);
      if (editTextClientEditDisplayAs == null) {
        break missingId;
      }

      id = R.id.editTextClientEditExpenseTax;
      TextInputEditText editTextClientEditExpenseTax = rootView.findViewById(id);
      if (editTextClientEditExpenseTax == null) {
        break missingId;
      }

      id = R.id.editTextClientEditFedID;
      TextInputEditText editTextClientEditFedID = rootView.findViewById(id);
      if (editTextClientEditFedID == null) {
        break missingId;
      }

      id = R.id.editTextClientEditMainContactFirstNameLastName;
      TextInputEditText editTextClientEditMainContactFirstNameLastName = rootView.findViewById(id);
      if (editTextClientEditMainContactFirstNameLastName == null) {
        break missingId;
      }

      id = R.id.editTextClientEditMemo;
      TextInputEditText editTextClientEditMemo = rootView.findViewById(id);
      if (editTextClientEditMemo == null) {
        break missingId;
      }

      id = R.id.editTextClientEditServiceTax;
      TextInputEditText editTextClientEditServiceTax = rootView.findViewById(id);
      if (editTextClientEditServiceTax == null) {
        break missingId;
      }

      id = R.id.flexboxLayout3;
      FlexboxLayout flexboxLayout3 = rootView.findViewById(id);
      if (flexboxLayout3 == null) {
        break missingId;
      }

      id = R.id.frameLayoutClientEditAddress;
      FrameLayout frameLayoutClientEditAddress = rootView.findViewById(id);
      if (frameLayoutClientEditAddress == null) {
        break missingId;
      }

      id = R.id.guideline29;
      // A Guideline is a View like any other, so it must also be present in the inflated tree or
      // bind fails here.
      Guideline guideline29 = rootView.findViewById(id);
      if (guideline29 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = rootView.findViewById(id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.multiSelectionViewClientEditGroups;
      GroupMultiSelectionView multiSelectionViewClientEditGroups = rootView.findViewById(id);
      if (multiSelectionViewClientEditGroups == null) {
        break missingId;
      }

      id = R.id.selectionViewClientEditClientSince;
      CoreSpinnerDialogView selectionViewClientEditClientSince = rootView.findViewById(id);
      if (selectionViewClientEditClientSince == null) {
        break missingId;
      }

      id = R.id.selectionViewClientEditCurrency;
      CoreSpinnerDialogView selectionViewClientEditCurrency = rootView.findViewById(id);
      if (selectionViewClientEditCurrency == null) {
        break missingId;
      }

      id = R.id.selectionViewClientEditFeeSchedule;
      CoreSpinnerDialogView selectionViewClientEditFeeSchedule = rootView.findViewById(id);
      if (selectionViewClientEditFeeSchedule == null) {
        break missingId;
      }

      id = R.id.selectionViewClientEditManager;
      CoreSpinnerDialogView selectionViewClientEditManager = rootView.findViewById(id);
      if (selectionViewClientEditManager == null) {
        break missingId;
      }

      id = R.id.selectionViewClientEditTerms;
      CoreSpinnerDialogView selectionViewClientEditTerms = rootView.findViewById(id);
      if (selectionViewClientEditTerms == null) {
        break missingId;
      }

      id = R.id.settingCombineSendSingleInv;
      SwitchCompat settingCombineSendSingleInv = rootView.findViewById(id);
      if (settingCombineSendSingleInv == null) {
        break missingId;
      }

      id = R.id.settingSendInvViaMail;
      SwitchCompat settingSendInvViaMail = rootView.findViewById(id);
      if (settingSendInvViaMail == null) {
        break missingId;
      }

      id = R.id.spinnerClientEditStatus;
      AppCompatSpinner spinnerClientEditStatus = rootView.findViewById(id);
      if (spinnerClientEditStatus == null) {
        break missingId;
      }

      id = R.id.svOnlinePayAccount;
      // Here the lookup only needs a view that is an EditText; any EditText subclass under this ID
      // is accepted.
      EditText svOnlinePayAccount = rootView.findViewById(id);
      if (svOnlinePayAccount == null) {
        break missingId;
      }

      id = R.id.textInputLayoutClientEditCompany;
      TextInputLayout textInputLayoutClientEditCompany = rootView.findViewById(id);
      if (textInputLayoutClientEditCompany == null) {
        break missingId;
      }

      id = R.id.textInputLayoutClientEditDisplayAs;
      TextInputLayout textInputLayoutClientEditDisplayAs = rootView.findViewById(id);
      if (textInputLayoutClientEditDisplayAs == null) {
        break missingId;
      }

      id = R.id.textInputLayoutClientEditFedID;
      TextInputLayout textInputLayoutClientEditFedID = rootView.findViewById(id);
      if (textInputLayoutClientEditFedID == null) {
        break missingId;
      }

      id = R.id.textInputLayoutClientEditName;
      TextInputLayout textInputLayoutClientEditName = rootView.findViewById(id);
      if (textInputLayoutClientEditName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutClientExpenseTax;
      TextInputLayout textInputLayoutClientExpenseTax = rootView.findViewById(id);
      if (textInputLayoutClientExpenseTax == null) {
        break missingId;
      }

      id = R.id.textInputLayoutClientServiceTax;
      TextInputLayout textInputLayoutClientServiceTax = rootView.findViewById(id);
      if (textInputLayoutClientServiceTax == null) {
        break missingId;
      }

      id = R.id.textInputLayoutForgotPassword;
      // The lookup order only decides which ID the exception reports when several are missing: the
      // earliest one in this sequence is named.
      TextInputLayout textInputLayoutForgotPassword = rootView.findViewById(id);
      if (textInputLayoutForgotPassword == null) {
        break missingId;
      }

      id = R.id.textView81;
      TextView textView81 = rootView.findViewById(id);
      if (textView81 == null) {
        break missingId;
      }

      id = R.id.vgClientNameContainer;
      LinearLayout vgClientNameContainer = rootView.findViewById(id);
      if (vgClientNameContainer == null) {
        break missingId;
      }

      id = R.id.vgClientOPAccount;
      // This is the last lookup. Reaching the return below means all thirty-nine views were found.
      LinearLayout vgClientOPAccount = rootView.findViewById(id);
      if (vgClientOPAccount == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a ScrollView. Any other root type throws
      // ClassCastException here, after all the lookups have already passed.
      return new ClientContentClientEditBinding((ScrollView) rootView, buttonClientAddAddress,
          clientSwitchExemptItemTaxValue, clientSwitchMetExcludesExpenseTaxValue,
          clientSwitchMstExcludesServiceTaxValue, clientTypeCompany, clientTypeIndividual,
          clientTypeRadioGroup, defaultGroupClientEdit, editTextClientEditCompany,
          editTextClientEditDisplayAs, editTextClientEditExpenseTax, editTextClientEditFedID,
          editTextClientEditMainContactFirstNameLastName, editTextClientEditMemo,
          editTextClientEditServiceTax, flexboxLayout3, frameLayoutClientEditAddress, guideline29,
          linearLayout9, multiSelectionViewClientEditGroups, selectionViewClientEditClientSince,
          selectionViewClientEditCurrency, selectionViewClientEditFeeSchedule,
          selectionViewClientEditManager, selectionViewClientEditTerms, settingCombineSendSingleInv,
          settingSendInvViaMail, spinnerClientEditStatus, svOnlinePayAccount,
          textInputLayoutClientEditCompany, textInputLayoutClientEditDisplayAs,
          textInputLayoutClientEditFedID, textInputLayoutClientEditName,
          textInputLayoutClientExpenseTax, textInputLayoutClientServiceTax,
          textInputLayoutForgotPassword, textView81, vgClientNameContainer, vgClientOPAccount);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. For example, a
    // missing linearLayout9 is reported with a name ending in id/linearLayout9 rather than as a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time instead of later as a null dereference of a field. The
    // message names only the first missing view, even if others are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
