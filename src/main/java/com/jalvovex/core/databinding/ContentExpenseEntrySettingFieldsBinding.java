/*
 * Binds the expense-entry settings layout, whose root is a ScrollView, to eighteen SwitchMaterial
 * references plus that scroll view. The inflate overloads create the tree and pass it to bind.
 * bind resolves each switch by id in a fixed order and stops at the first absent one with a
 * NullPointerException naming it. The ids are drawn from two different R classes, so the inflated
 * layout must carry views with ids from both for binding to succeed. Every reference is final and
 * set once by the private constructor.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ContentExpenseEntrySettingFieldsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final SwitchMaterial settingExpenseEntryShowExtra;

  @NonNull
  public final SwitchMaterial settingExpenseLogShowCurrency;

  @NonNull
  public final SwitchMaterial switchELBillable;

  @NonNull
  public final SwitchMaterial switchELCF;

  @NonNull
  public final SwitchMaterial switchELChargeAmt;

  @NonNull
  public final SwitchMaterial switchELClassSetting;

  @NonNull
  public final SwitchMaterial switchELClientSetting;

  @NonNull
  public final SwitchMaterial switchELMarkUp;

  @NonNull
  public final SwitchMaterial switchELMarkUpDollar;

  @NonNull
  public final SwitchMaterial switchELMemo;

  @NonNull
  public final SwitchMaterial switchELReimbursable;

  @NonNull
  public final SwitchMaterial switchELTotalCost;

  @NonNull
  public final SwitchMaterial switchSettingShowCreditCard;

  @NonNull
  public final SwitchMaterial switchSettingShowELPurchaseTaxAmt;

  @NonNull
  public final SwitchMaterial switchSettingShowELPurchaseTaxRate;

  @NonNull
  public final SwitchMaterial switchSettingShowExpenseEntryClassification;

  @NonNull
  public final SwitchMaterial switchSettingShowInvoiceNumber;

  @NonNull
  public final SwitchMaterial switchSettingShowVendorBillNumber;

  /**
   * Private, so a binding exists only after bind has confirmed all eighteen switches are present.
   */
  private ContentExpenseEntrySettingFieldsBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView content, @NonNull SwitchMaterial settingExpenseEntryShowExtra,
      @NonNull SwitchMaterial settingExpenseLogShowCurrency,
      @NonNull SwitchMaterial switchELBillable, @NonNull SwitchMaterial switchELCF,
      @NonNull SwitchMaterial switchELChargeAmt, @NonNull SwitchMaterial switchELClassSetting,
      @NonNull SwitchMaterial switchELClientSetting, @NonNull SwitchMaterial switchELMarkUp,
      @NonNull SwitchMaterial switchELMarkUpDollar, @NonNull SwitchMaterial switchELMemo,
      @NonNull SwitchMaterial switchELReimbursable, @NonNull SwitchMaterial switchELTotalCost,
      @NonNull SwitchMaterial switchSettingShowCreditCard,
      @NonNull SwitchMaterial switchSettingShowELPurchaseTaxAmt,
      @NonNull SwitchMaterial switchSettingShowELPurchaseTaxRate,
      @NonNull SwitchMaterial switchSettingShowExpenseEntryClassification,
      @NonNull SwitchMaterial switchSettingShowInvoiceNumber,
      @NonNull SwitchMaterial switchSettingShowVendorBillNumber) {
    this.rootView = rootView;
    this.content = content;
    this.settingExpenseEntryShowExtra = settingExpenseEntryShowExtra;
    this.settingExpenseLogShowCurrency = settingExpenseLogShowCurrency;
    this.switchELBillable = switchELBillable;
    this.switchELCF = switchELCF;
    this.switchELChargeAmt = switchELChargeAmt;
    this.switchELClassSetting = switchELClassSetting;
    this.switchELClientSetting = switchELClientSetting;
    this.switchELMarkUp = switchELMarkUp;
    this.switchELMarkUpDollar = switchELMarkUpDollar;
    this.switchELMemo = switchELMemo;
    this.switchELReimbursable = switchELReimbursable;
    this.switchELTotalCost = switchELTotalCost;
    this.switchSettingShowCreditCard = switchSettingShowCreditCard;
    this.switchSettingShowELPurchaseTaxAmt = switchSettingShowELPurchaseTaxAmt;
    this.switchSettingShowELPurchaseTaxRate = switchSettingShowELPurchaseTaxRate;
    this.switchSettingShowExpenseEntryClassification = switchSettingShowExpenseEntryClassification;
    this.switchSettingShowInvoiceNumber = switchSettingShowInvoiceNumber;
    this.switchSettingShowVendorBillNumber = switchSettingShowVendorBillNumber;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentExpenseEntrySettingFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the ScrollView gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentExpenseEntrySettingFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always the ScrollView root, which bind needs.
    // If it were true, inflate would return the parent and the cast in bind would act on the wrong
    // view.
    View root = inflater.inflate(R.layout.content_expense_entry_setting_fields, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so callers must
    // supply a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentExpenseEntrySettingFieldsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Searches stop at the first switch that findViewById cannot find. For example, if switchELCF
    // is absent, the three lookups before it succeed, id is left at that switch's id, and the
    // fourteen later switches are never searched.
    missingId: {
      // The root itself serves as content, so it needs no lookup or null check. A root that is not
      // a ScrollView fails here with ClassCastException before any switch is searched.
      ScrollView content = (ScrollView) rootView;

      id = R.id.settingExpenseEntryShowExtra;
      SwitchMaterial settingExpenseEntryShowExtra = rootView.findViewById(id);
      if (settingExpenseEntryShowExtra == null) {
        break missingId;
      }

      id = R.id.settingExpenseLogShowCurrency;
      SwitchMaterial settingExpenseLogShowCurrency = rootView.findViewById(id);
      if (settingExpenseLogShowCurrency == null) {
        break missingId;
      }

      // From here on, several ids come from a second R class. findViewById compares only the
      // integer, so these resolve only if the layout's views were given exactly those ids.
      id = com.bqecore.R.id.switchELBillable;
      SwitchMaterial switchELBillable = rootView.findViewById(id);
      if (switchELBillable == null) {
        break missingId;
      }

      id = com.bqecore.R.id.switchELCF;
      SwitchMaterial switchELCF = rootView.findViewById(id);
      if (switchELCF == null) {
        break missingId;
      }

      id = com.bqecore.R.id.switchELChargeAmt;
      SwitchMaterial switchELChargeAmt = rootView.findViewById(id);
      if (switchELChargeAmt == null) {
        break missingId;
      }

      id = com.bqecore.R.id.switchELClassSetting;
      SwitchMaterial switchELClassSetting = rootView.findViewById(id);
      if (switchELClassSetting == null) {
        break missingId;
      }

      id = com.bqecore.R.id.switchELClientSetting;
      SwitchMaterial switchELClientSetting = rootView.findViewById(id);
      if (switchELClientSetting == null) {
        break missingId;
      }

      id = com.bqecore.R.id.switchELMarkUp;
      SwitchMaterial switchELMarkUp = rootView.findViewById(id);
      if (switchELMarkUp == null) {
        break missingId;
      }

      id = com.bqecore.R.id.switchELMarkUpDollar;
      SwitchMaterial switchELMarkUpDollar = rootView.findViewById(id);
      if (switchELMarkUpDollar == null) {
        break missingId;
      }

      id = com.bqecore.R.id.switchELMemo;
      SwitchMaterial switchELMemo = rootView.findViewById(id);
      if (switchELMemo == null) {
        break missingId;
      }

      id = com.bqecore.R.id.switchELReimbursable;
      SwitchMaterial switchELReimbursable = rootView.findViewById(id);
      if (switchELReimbursable == null) {
        break missingId;
      }

      id = com.bqecore.R.id.switchELTotalCost;
      SwitchMaterial switchELTotalCost = rootView.findViewById(id);
      if (switchELTotalCost == null) {
        break missingId;
      }

      // Back to this module's own R class; the two classes alternate through the rest of the list.
      // In either case, a miss is reported by whichever resource name getResourceName finds for
      // the integer.
      id = R.id.switchSettingShowCreditCard;
      SwitchMaterial switchSettingShowCreditCard = rootView.findViewById(id);
      if (switchSettingShowCreditCard == null) {
        break missingId;
      }

      id = com.bqecore.R.id.switchSettingShowELPurchaseTaxAmt;
      SwitchMaterial switchSettingShowELPurchaseTaxAmt = rootView.findViewById(id);
      if (switchSettingShowELPurchaseTaxAmt == null) {
        break missingId;
      }

      id = R.id.switchSettingShowELPurchaseTaxRate;
      SwitchMaterial switchSettingShowELPurchaseTaxRate = rootView.findViewById(id);
      if (switchSettingShowELPurchaseTaxRate == null) {
        break missingId;
      }

      id = R.id.switchSettingShowExpenseEntryClassification;
      SwitchMaterial switchSettingShowExpenseEntryClassification = rootView.findViewById(id);
      if (switchSettingShowExpenseEntryClassification == null) {
        break missingId;
      }

      id = R.id.switchSettingShowInvoiceNumber;
      SwitchMaterial switchSettingShowInvoiceNumber = rootView.findViewById(id);
      if (switchSettingShowInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.switchSettingShowVendorBillNumber;
      SwitchMaterial switchSettingShowVendorBillNumber = rootView.findViewById(id);
      if (switchSettingShowVendorBillNumber == null) {
        break missingId;
      }

      // All eighteen switches are non-null here. The root is cast again even though content
      // already holds the same reference, so both constructor arguments point to one object.
      return new ContentExpenseEntrySettingFieldsBinding((ScrollView) rootView, content,
          settingExpenseEntryShowExtra, settingExpenseLogShowCurrency, switchELBillable,
          switchELCF, switchELChargeAmt, switchELClassSetting, switchELClientSetting, switchELMarkUp,
          switchELMarkUpDollar, switchELMemo, switchELReimbursable, switchELTotalCost,
          switchSettingShowCreditCard, switchSettingShowELPurchaseTaxAmt,
          switchSettingShowELPurchaseTaxRate, switchSettingShowExpenseEntryClassification,
          switchSettingShowInvoiceNumber, switchSettingShowVendorBillNumber);
    }
    // Reached only by break. getResourceName turns the last id tried into its full name, so the
    // message identifies which switch the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
