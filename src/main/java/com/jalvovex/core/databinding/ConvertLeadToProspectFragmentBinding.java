/*
 * Declares the typed view holder for the convert_lead_to_prospect_fragment layout. Each public
 * final field is one view of that layout, and mOptionModel holds the
 * ConvertLeadToProspectViewModel that the layout's expressions may read. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with the same layout id, while both bind overloads wrap
 * an existing root view instead. The model is set through the abstract setOptionModel, which a
 * concrete subclass implements; getOptionModel just returns the stored reference.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.crm.ui.ConvertLeadToProspectViewModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract because this type only fixes the field set and the factory methods. View resolution and
 * binding passes belong to the subclass selected by the layout id.
 */
public abstract class ConvertLeadToProspectFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCheckBox checkBoxLeadsCampaigns;

  @NonNull
  public final MaterialCheckBox checkBoxLeadsCreateOpportunity;

  @NonNull
  public final CheckBox checkBoxLeadsDocuments;

  @NonNull
  public final CheckBox checkBoxLeadsEmails;

  @NonNull
  public final MaterialCheckBox checkBoxLeadsNotes;

  @NonNull
  public final MaterialCheckBox checkBoxLeadsToDos;

  @NonNull
  public final MaterialButton convertToProspect;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextInputEditText etForecastValue;

  @NonNull
  public final TextInputEditText etOpportunityDescription;

  @NonNull
  public final TextInputEditText etOpportunityName;

  @NonNull
  public final TextInputEditText etOpportunityValue;

  @NonNull
  public final ConstraintLayout opportunityCl;

  @NonNull
  public final AppCompatSeekBar seekBarToDoEditPercentComplete;

  @NonNull
  public final FrameLayout seekBarVG;

  @NonNull
  public final CoreSpinnerDialogView selectionViewAssignedBy;

  @NonNull
  public final CoreSpinnerDialogView svOpportunityDate;

  @NonNull
  public final CoreSpinnerDialogView svOpportunityStage;

  @NonNull
  public final CoreSpinnerDialogView svOpportunityType;

  @NonNull
  public final MaterialTextView textToDoEditPercentComplete;

  @NonNull
  public final MaterialTextView textView28;

  @NonNull
  public final TextView textViewLeadsMessage;

  @NonNull
  public final TextInputLayout tilForecastValue;

  @NonNull
  public final TextInputLayout tilOpportunityValue;

  @NonNull
  public final TextInputLayout tlOpportunityDescription;

  @NonNull
  public final TextInputLayout tlOpportunityName;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ConvertLeadToProspectViewModel mOptionModel;

  /**
   * Takes every view already looked up by the subclass, plus the local field count that tells
   * ViewDataBinding how many observable fields may be registered. The order of the view arguments
   * must match the order the subclass passes them. Several share a type (four
   * CoreSpinnerDialogView and four TextInputEditText arguments), so a swap would still compile but
   * would wire the wrong views.
   */
  protected ConvertLeadToProspectFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout,
      MaterialCheckBox checkBoxLeadsCampaigns, MaterialCheckBox checkBoxLeadsCreateOpportunity,
      CheckBox checkBoxLeadsDocuments, CheckBox checkBoxLeadsEmails,
      MaterialCheckBox checkBoxLeadsNotes, MaterialCheckBox checkBoxLeadsToDos,
      MaterialButton convertToProspect, CoordinatorLayout coordinatorLayout,
      TextInputEditText etForecastValue, TextInputEditText etOpportunityDescription,
      TextInputEditText etOpportunityName, TextInputEditText etOpportunityValue,
      ConstraintLayout opportunityCl, AppCompatSeekBar seekBarToDoEditPercentComplete,
      FrameLayout seekBarVG, CoreSpinnerDialogView selectionViewAssignedBy,
      CoreSpinnerDialogView svOpportunityDate, CoreSpinnerDialogView svOpportunityStage,
      CoreSpinnerDialogView svOpportunityType, MaterialTextView textToDoEditPercentComplete,
      MaterialTextView textView28, TextView textViewLeadsMessage,
      TextInputLayout tilForecastValue, TextInputLayout tilOpportunityValue,
      TextInputLayout tlOpportunityDescription, TextInputLayout tlOpportunityName,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.checkBoxLeadsCampaigns = checkBoxLeadsCampaigns;
    this.checkBoxLeadsCreateOpportunity = checkBoxLeadsCreateOpportunity;
    this.checkBoxLeadsDocuments = checkBoxLeadsDocuments;
    this.checkBoxLeadsEmails = checkBoxLeadsEmails;
    this.checkBoxLeadsNotes = checkBoxLeadsNotes;
    this.checkBoxLeadsToDos = checkBoxLeadsToDos;
    this.convertToProspect = convertToProspect;
    this.coordinatorLayout = coordinatorLayout;
    this.etForecastValue = etForecastValue;
    this.etOpportunityDescription = etOpportunityDescription;
    this.etOpportunityName = etOpportunityName;
    this.etOpportunityValue = etOpportunityValue;
    this.opportunityCl = opportunityCl;
    this.seekBarToDoEditPercentComplete = seekBarToDoEditPercentComplete;
    this.seekBarVG = seekBarVG;
    this.selectionViewAssignedBy = selectionViewAssignedBy;
    this.svOpportunityDate = svOpportunityDate;
    this.svOpportunityStage = svOpportunityStage;
    this.svOpportunityType = svOpportunityType;
    this.textToDoEditPercentComplete = textToDoEditPercentComplete;
    this.textView28 = textView28;
    this.textViewLeadsMessage = textViewLeadsMessage;
    this.tilForecastValue = tilForecastValue;
    this.tilOpportunityValue = tilOpportunityValue;
    this.tlOpportunityDescription = tlOpportunityDescription;
    this.tlOpportunityName = tlOpportunityName;
    this.toolbar = toolbar;
  }

  /**
   * Null is accepted; what a null model does to the views depends on the subclass's binding pass.
   */
  public abstract void setOptionModel(@Nullable ConvertLeadToProspectViewModel optionModel);

  @Nullable
  public ConvertLeadToProspectViewModel getOptionModel() {
    // Returns the stored reference only; it neither reads the views nor triggers a rebind.
    return mOptionModel;
  }

  @NonNull
  public static ConvertLeadToProspectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default DataBindingComponent, which is null unless
    // DataBindingUtil.setDefaultComponent installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConvertLeadToProspectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still lets the inflater apply layout params to the new view
    // without adding it as a child.
    return ViewDataBinding.<ConvertLeadToProspectFragmentBinding>inflateInternal(inflater, R.layout.convert_lead_to_prospect_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ConvertLeadToProspectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is detached and the caller must add it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConvertLeadToProspectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null, layout params declared on the XML root are not generated, and
    // the container the view is later added to decides its size.
    return ViewDataBinding.<ConvertLeadToProspectFragmentBinding>inflateInternal(inflater, R.layout.convert_lead_to_prospect_fragment, null, false, component);
  }

  public static ConvertLeadToProspectFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from convert_lead_to_prospect_fragment; nothing is inflated
    // here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConvertLeadToProspectFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id selecting a ConvertLeadToProspectFragmentBinding
    // implementation, so the view must be the root of that layout.
    return (ConvertLeadToProspectFragmentBinding)bind(component, view, R.layout.convert_lead_to_prospect_fragment);
  }
}
