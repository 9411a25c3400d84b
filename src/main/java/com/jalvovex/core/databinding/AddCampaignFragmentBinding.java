/*
 * Declares the view fields and factory methods for the add_campaign_fragment layout, with the edit
 * model as its one bindable variable. A subclass fills the fields through the protected
 * constructor and implements setEditModel, while getEditModel reads the shared mEditModel field.
 * Callers get an instance from inflate, which builds the layout's views, or from bind, which
 * attaches to a view that already holds that layout.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.crm.ui.AddCampaignViewModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AddCampaignFragmentBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * The cost, revenue and response fields are plain EditTexts whose numbers are shown and edited
   * as text, while the campaign name uses a TextInputEditText.
   */
  @NonNull
  public final EditText etCampaignActualCost;

  @NonNull
  public final EditText etCampaignBudgetedCost;

  @NonNull
  public final EditText etCampaignExpectedResponse;

  @NonNull
  public final EditText etCampaignExpectedRevenue;

  @NonNull
  public final TextInputEditText etCampaignName;

  @NonNull
  public final CoreSpinnerDialogView svCampaignEmailTemplate;

  @NonNull
  public final CoreSpinnerDialogView svCampaignEndDate;

  @NonNull
  public final CoreSpinnerDialogView svCampaignStartDate;

  @NonNull
  public final CoreSpinnerDialogView svCampaignStatus;

  @NonNull
  public final CoreSpinnerDialogView svCampaignType;

  @NonNull
  public final TextInputLayout tilCampaignActualCost;

  @NonNull
  public final TextInputLayout tilCampaignBudgetedCost;

  @NonNull
  public final TextInputLayout tilCampaignExpectedResponse;

  @NonNull
  public final TextInputLayout tilCampaignExpectedRevenue;

  @NonNull
  public final TextInputLayout tilEditCampaignName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCampaignAttr;

  @NonNull
  public final TextView tvCampaignPlanning;

  @Bindable
  protected AddCampaignViewModel mEditModel;

  protected AddCampaignFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, EditText etCampaignActualCost,
      EditText etCampaignBudgetedCost, EditText etCampaignExpectedResponse,
      EditText etCampaignExpectedRevenue, TextInputEditText etCampaignName,
      CoreSpinnerDialogView svCampaignEmailTemplate, CoreSpinnerDialogView svCampaignEndDate,
      CoreSpinnerDialogView svCampaignStartDate, CoreSpinnerDialogView svCampaignStatus,
      CoreSpinnerDialogView svCampaignType, TextInputLayout tilCampaignActualCost,
      TextInputLayout tilCampaignBudgetedCost, TextInputLayout tilCampaignExpectedResponse,
      TextInputLayout tilCampaignExpectedRevenue, TextInputLayout tilEditCampaignName,
      Toolbar toolbar, TextView tvCampaignAttr, TextView tvCampaignPlanning) {
    // The base class keeps the root view and binding component and sizes its table of observed
    // fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.etCampaignActualCost = etCampaignActualCost;
    this.etCampaignBudgetedCost = etCampaignBudgetedCost;
    this.etCampaignExpectedResponse = etCampaignExpectedResponse;
    this.etCampaignExpectedRevenue = etCampaignExpectedRevenue;
    this.etCampaignName = etCampaignName;
    this.svCampaignEmailTemplate = svCampaignEmailTemplate;
    this.svCampaignEndDate = svCampaignEndDate;
    this.svCampaignStartDate = svCampaignStartDate;
    this.svCampaignStatus = svCampaignStatus;
    this.svCampaignType = svCampaignType;
    this.tilCampaignActualCost = tilCampaignActualCost;
    this.tilCampaignBudgetedCost = tilCampaignBudgetedCost;
    this.tilCampaignExpectedResponse = tilCampaignExpectedResponse;
    this.tilCampaignExpectedRevenue = tilCampaignExpectedRevenue;
    this.tilEditCampaignName = tilEditCampaignName;
    this.toolbar = toolbar;
    this.tvCampaignAttr = tvCampaignAttr;
    this.tvCampaignPlanning = tvCampaignPlanning;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind; values reach the views
   * only when the bindings execute.
   */
  public abstract void setEditModel(@Nullable AddCampaignViewModel editModel);

  @Nullable
  public AddCampaignViewModel getEditModel() {
    return mEditModel;
  }

  @NonNull
  public static AddCampaignFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddCampaignFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters and the inflated root is
    // not added to it.
    return (AddCampaignFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.add_campaign_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AddCampaignFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddCampaignFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout parameters from the root element's parent are not applied.
    return (AddCampaignFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.add_campaign_fragment, null, false, component);
  }

  @NonNull
  public static AddCampaignFragmentBinding bind(@NonNull View view) {
    // The view must be the root of an add_campaign_fragment layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddCampaignFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id on the given view, and the result is
    // cast to this type.
    return (AddCampaignFragmentBinding)bind(component, view, R.layout.add_campaign_fragment);
  }
}
