/*
 * Declares the typed view fields and the factory methods for the proposal_detail_fragment layout,
 * and leaves the data binding itself to a subclass that implements setVm. Every inflate and bind
 * factory goes through the base class with R.layout.proposal_detail_fragment. The constructor
 * receives each view already resolved and stores it in a final field. The view model sits in the
 * @Bindable field mVm and is read back through getVm.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.crm.ui.ProposalDetailViewModel;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

/**
 * Fields are public, final and marked non-null, so callers can use any view directly once a
 * binding exists.
 */
public abstract class ProposalDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox cbProposalPrimary;

  @NonNull
  public final MaterialCardView cvProposalDetail;

  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final MaterialTextView lblWorkflowStatus;

  @NonNull
  public final TextView proposalName;

  @NonNull
  public final TextView proposalNameLbl;

  @NonNull
  public final TextView textViewLeadStatusLabel;

  @NonNull
  public final TextView textViewLeadStatusValue;

  @NonNull
  public final TextView textViewNoOfFollowUpsLabel;

  @NonNull
  public final TextView textViewNoOfFollowUpsValue;

  @NonNull
  public final TextView tvOpportunity;

  @NonNull
  public final TextView tvOpportunityLbl;

  @NonNull
  public final TextView tvProposalAmt;

  @NonNull
  public final TextView tvProposalAmtLbl;

  @NonNull
  public final TextView tvProposalCreatedBy;

  @NonNull
  public final TextView tvProposalCreatedByLbl;

  @NonNull
  public final TextView tvProposalCreatedOn;

  @NonNull
  public final TextView tvProposalCreatedOnLbl;

  @NonNull
  public final TextView tvProposalDate;

  @NonNull
  public final TextView tvProposalDateLbl;

  @NonNull
  public final TextView tvProposalDescription;

  @NonNull
  public final TextView tvProposalDescriptionLbl;

  @NonNull
  public final TextView tvProposalLastedBy;

  @NonNull
  public final TextView tvProposalLastedByLbl;

  @NonNull
  public final TextView tvProposalLastedOn;

  @NonNull
  public final TextView tvProposalLastedOnLbl;

  @NonNull
  public final TextView tvPropspect;

  @NonNull
  public final TextView tvPropspectLbl;

  /**
   * Starts null, and this class never assigns it; only subclass code can set it.
   */
  @Bindable
  protected ProposalDetailViewModel mVm;

  /**
   * _localFieldCount goes straight to ViewDataBinding to size its observer slots. The other
   * arguments are stored unchanged, one per field, so argument order must match the field list.
   */
  protected ProposalDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox cbProposalPrimary, MaterialCardView cvProposalDetail, Guideline guideline18,
      MaterialTextView lblWorkflowStatus, TextView proposalName, TextView proposalNameLbl,
      TextView textViewLeadStatusLabel, TextView textViewLeadStatusValue,
      TextView textViewNoOfFollowUpsLabel, TextView textViewNoOfFollowUpsValue,
      TextView tvOpportunity, TextView tvOpportunityLbl, TextView tvProposalAmt,
      TextView tvProposalAmtLbl, TextView tvProposalCreatedBy, TextView tvProposalCreatedByLbl,
      TextView tvProposalCreatedOn, TextView tvProposalCreatedOnLbl, TextView tvProposalDate,
      TextView tvProposalDateLbl, TextView tvProposalDescription, TextView tvProposalDescriptionLbl,
      TextView tvProposalLastedBy, TextView tvProposalLastedByLbl, TextView tvProposalLastedOn,
      TextView tvProposalLastedOnLbl, TextView tvPropspect, TextView tvPropspectLbl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbProposalPrimary = cbProposalPrimary;
    this.cvProposalDetail = cvProposalDetail;
    this.guideline18 = guideline18;
    this.lblWorkflowStatus = lblWorkflowStatus;
    this.proposalName = proposalName;
    this.proposalNameLbl = proposalNameLbl;
    this.textViewLeadStatusLabel = textViewLeadStatusLabel;
    this.textViewLeadStatusValue = textViewLeadStatusValue;
    this.textViewNoOfFollowUpsLabel = textViewNoOfFollowUpsLabel;
    this.textViewNoOfFollowUpsValue = textViewNoOfFollowUpsValue;
    this.tvOpportunity = tvOpportunity;
    this.tvOpportunityLbl = tvOpportunityLbl;
    this.tvProposalAmt = tvProposalAmt;
    this.tvProposalAmtLbl = tvProposalAmtLbl;
    this.tvProposalCreatedBy = tvProposalCreatedBy;
    this.tvProposalCreatedByLbl = tvProposalCreatedByLbl;
    this.tvProposalCreatedOn = tvProposalCreatedOn;
    this.tvProposalCreatedOnLbl = tvProposalCreatedOnLbl;
    this.tvProposalDate = tvProposalDate;
    this.tvProposalDateLbl = tvProposalDateLbl;
    this.tvProposalDescription = tvProposalDescription;
    this.tvProposalDescriptionLbl = tvProposalDescriptionLbl;
    this.tvProposalLastedBy = tvProposalLastedBy;
    this.tvProposalLastedByLbl = tvProposalLastedByLbl;
    this.tvProposalLastedOn = tvProposalLastedOn;
    this.tvProposalLastedOnLbl = tvProposalLastedOnLbl;
    this.tvPropspect = tvPropspect;
    this.tvPropspectLbl = tvPropspectLbl;
  }

  /**
   * Concrete subclasses decide how a new view model is stored and bound; the annotation allows
   * null.
   */
  public abstract void setVm(@Nullable ProposalDetailViewModel vm);

  @Nullable
  public ProposalDetailViewModel getVm() {
    // Returns the stored view model, or null if none has been set.
    return mVm;
  }

  @NonNull
  public static ProposalDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component registered in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProposalDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates proposal_detail_fragment with root as parent, attaching to it only when
    // attachToRoot is true; the component is passed through untyped.
    return ViewDataBinding.<ProposalDetailFragmentBinding>inflateInternal(inflater, R.layout.proposal_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProposalDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProposalDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no container's layout parameters apply and the new view is left
    // detached.
    return ViewDataBinding.<ProposalDetailFragmentBinding>inflateInternal(inflater, R.layout.proposal_detail_fragment, null, false, component);
  }

  @NonNull
  public static ProposalDetailFragmentBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProposalDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for view, and the result is cast
    // to this type.
    return (ProposalDetailFragmentBinding)bind(component, view, R.layout.proposal_detail_fragment);
  }
}
