/*
 * Declares the typed view holder for the add_quote_fragment layout, where each public final field
 * holds one view of that layout and a concrete subclass passes the resolved views into the
 * protected constructor. Callers get an instance in one of two ways: an inflate overload builds
 * the layout, or bind wraps a view tree that is already inflated. Both paths end in the library's
 * inflateInternal or bind, using the same layout id. The editModel variable lives in mEditModel,
 * which the subclass writes through setEditModel and getEditModel reads back.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.crm.ui.AddQuoteViewModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class AddQuoteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextInputEditText etMiscAmount;

  @NonNull
  public final TextInputEditText etQuoteDesc;

  @NonNull
  public final TextInputEditText etQuoteName;

  @NonNull
  public final MaterialCheckBox selectionIsPrimary;

  @NonNull
  public final CoreSpinnerDialogView selectionViewCreatedBy;

  @NonNull
  public final CoreSpinnerView selectionViewLeadStatus;

  @NonNull
  public final CoreSpinnerDialogView svFeeSchedule;

  @NonNull
  public final CoreSpinnerDialogView svOpportunityType;

  @NonNull
  public final CoreSpinnerDialogView svProspectType;

  @NonNull
  public final CoreSpinnerDialogView svQuoteDate;

  @NonNull
  public final TextInputLayout tilCampaignMiscAmoint;

  @NonNull
  public final TextInputLayout tilEditQuotDesc;

  @NonNull
  public final TextInputLayout tilEditQuoteName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvCampaignAttr;

  @NonNull
  public final MaterialTextView tvCampaignPlanning;

  @Bindable
  protected AddQuoteViewModel mEditModel;

  /**
   * _localFieldCount tells the base class how many observable values the subclass will track. The
   * view arguments must arrive in exactly this order, because each one is assigned to the field of
   * the same position.
   */
  protected AddQuoteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
      TextInputEditText etMiscAmount, TextInputEditText etQuoteDesc, TextInputEditText etQuoteName,
      MaterialCheckBox selectionIsPrimary, CoreSpinnerDialogView selectionViewCreatedBy,
      CoreSpinnerView selectionViewLeadStatus, CoreSpinnerDialogView svFeeSchedule,
      CoreSpinnerDialogView svOpportunityType, CoreSpinnerDialogView svProspectType,
      CoreSpinnerDialogView svQuoteDate, TextInputLayout tilCampaignMiscAmoint,
      TextInputLayout tilEditQuotDesc, TextInputLayout tilEditQuoteName, Toolbar toolbar,
      MaterialTextView tvCampaignAttr, MaterialTextView tvCampaignPlanning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.etMiscAmount = etMiscAmount;
    this.etQuoteDesc = etQuoteDesc;
    this.etQuoteName = etQuoteName;
    this.selectionIsPrimary = selectionIsPrimary;
    this.selectionViewCreatedBy = selectionViewCreatedBy;
    this.selectionViewLeadStatus = selectionViewLeadStatus;
    this.svFeeSchedule = svFeeSchedule;
    this.svOpportunityType = svOpportunityType;
    this.svProspectType = svProspectType;
    this.svQuoteDate = svQuoteDate;
    this.tilCampaignMiscAmoint = tilCampaignMiscAmoint;
    this.tilEditQuotDesc = tilEditQuotDesc;
    this.tilEditQuoteName = tilEditQuoteName;
    this.toolbar = toolbar;
    this.tvCampaignAttr = tvCampaignAttr;
    this.tvCampaignPlanning = tvCampaignPlanning;
  }

  /**
   * Left abstract so the concrete class can both store the model and mark its own dirty flags
   * before scheduling a rebind.
   */
  public abstract void setEditModel(@Nullable AddQuoteViewModel editModel);

  /**
   * Returns whatever setEditModel last stored, so it can be null before the first call or after a
   * null was passed in.
   */
  @Nullable
  public AddQuoteViewModel getEditModel() {
    return mEditModel;
  }

  @NonNull
  public static AddQuoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the library's default component, so a caller
    // never has to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddQuoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. In either case a non-null root
    // supplies layout parameters for the top view.
    return ViewDataBinding.<AddQuoteFragmentBinding>inflateInternal(inflater, R.layout.add_quote_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AddQuoteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddQuoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result, so the caller must add
    // binding.getRoot() to a container itself.
    return ViewDataBinding.<AddQuoteFragmentBinding>inflateInternal(inflater, R.layout.add_quote_fragment, null, false, component);
  }

  public static AddQuoteFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddQuoteFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a base-typed binding for the given layout id, and the cast narrows it to
    // this type.
    return (AddQuoteFragmentBinding)bind(component, view, R.layout.add_quote_fragment);
  }
}
