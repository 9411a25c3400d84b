/*
 * Declares the typed handle to the views of the won-project layout and to the one data variable
 * that feeds them, plus the static ways to obtain it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.won_project_fragment, and bind hands an already
 * inflated view to ViewDataBinding.bind. In both cases the data binding runtime builds the
 * concrete subclass, which is WonProjectFragmentBindingImpl in this document, and that subclass
 * fills the final view fields. Callers then pass a WonProjectModel to setModel, which stores it in
 * mModel and schedules a rebind that copies model values into the text fields.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.crm.models.WonProjectModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract so that the view references and the model slot are fixed here, while the subclass owns
 * the dirty-flag tracking and the code that writes model values into the views.
 */
public abstract class WonProjectFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once in the constructor and never reassigned, so a
   * reference stays valid for the whole life of this binding.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnCancelWon;

  @NonNull
  public final MaterialButton btnMarkAsWon;

  @NonNull
  public final MaterialCheckBox cbWonProjectBudget;

  @NonNull
  public final MaterialCheckBox cbWonProjectClient;

  @NonNull
  public final MaterialCheckBox cbWonProjectMerge;

  @NonNull
  public final LinearLayout cellProjectEditFixedFee;

  @NonNull
  public final LinearLayout cellProjectEditFixedFeePercentage;

  @NonNull
  public final LinearLayout cellProjectEditFrequency;

  @NonNull
  public final LinearLayout cellProjectEditRecuring;

  @NonNull
  public final ConstraintLayout clTimerMain;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextInputEditText editTextProjectEditContractAmount;

  @NonNull
  public final TextInputEditText editTextProjectEditFixedFee;

  @NonNull
  public final TextInputEditText editTextProjectEditFixedFeePercentage;

  @NonNull
  public final TextInputEditText editTextProjectEditRecurringAmount;

  @NonNull
  public final TextInputEditText etContractExpenseAmt;

  @NonNull
  public final TextInputEditText etContractServiceAmt;

  @NonNull
  public final MaterialTextView etWonProject;

  @NonNull
  public final TextInputEditText etlWonClient;

  @NonNull
  public final TextInputEditText etlWonProjectID;

  @NonNull
  public final TextInputEditText etlWonProjectName;

  @NonNull
  public final FrameLayout frameLayoutWonSplitAmt;

  @NonNull
  public final AppCompatSpinner spinnerProjectEditFrequency;

  @NonNull
  public final CoreSpinnerView svWonContactType;

  @NonNull
  public final CoreSpinnerDialogView svWonManager;

  @NonNull
  public final CoreSpinnerView svWonStatus;

  @NonNull
  public final TextInputLayout textInputLayoutProjectEditContractAmount;

  @NonNull
  public final TextInputLayout textInputLayoutProjectEditFixedFee;

  @NonNull
  public final TextInputLayout textInputLayoutProjectEditFixedFeePercentage;

  @NonNull
  public final TextInputLayout textInputLayoutProjectEditRecurringAmount;

  @NonNull
  public final TextInputLayout tilContractExpenseAmt;

  @NonNull
  public final TextInputLayout tilContractServiceAmt;

  @NonNull
  public final TextInputLayout tilWonClient;

  @NonNull
  public final TextInputLayout tilWonProjectID;

  @NonNull
  public final TextInputLayout tilWonProjectName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvsplitContractAmt;

  @NonNull
  public final LinearLayout vgSplitAmts;

  @Bindable
  protected WonProjectModel mModel;

  /**
   * Receives every view already located by the subclass and stores it once. The parameters follow
   * the subclass's argument order, so adding, removing or retyping a view in the layout must be
   * matched here, in the field list and in the subclass call. _localFieldCount is passed straight
   * to ViewDataBinding, which uses it to size its tracking of observable fields.
   */
  protected WonProjectFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, MaterialButton btnCancelWon, MaterialButton btnMarkAsWon,
      MaterialCheckBox cbWonProjectBudget, MaterialCheckBox cbWonProjectClient,
      MaterialCheckBox cbWonProjectMerge, LinearLayout cellProjectEditFixedFee,
      LinearLayout cellProjectEditFixedFeePercentage, LinearLayout cellProjectEditFrequency,
      LinearLayout cellProjectEditRecuring, ConstraintLayout clTimerMain,
      CoordinatorLayout coordinatorLayout, TextInputEditText editTextProjectEditContractAmount,
      TextInputEditText editTextProjectEditFixedFee,
      TextInputEditText editTextProjectEditFixedFeePercentage,
      TextInputEditText editTextProjectEditRecurringAmount, TextInputEditText etContractExpenseAmt,
      TextInputEditText etContractServiceAmt, MaterialTextView etWonProject,
      TextInputEditText etlWonClient, TextInputEditText etlWonProjectID,
      TextInputEditText etlWonProjectName, FrameLayout frameLayoutWonSplitAmt,
      AppCompatSpinner spinnerProjectEditFrequency, CoreSpinnerView svWonContactType,
      CoreSpinnerDialogView svWonManager, CoreSpinnerView svWonStatus,
      TextInputLayout textInputLayoutProjectEditContractAmount,
      TextInputLayout textInputLayoutProjectEditFixedFee,
      TextInputLayout textInputLayoutProjectEditFixedFeePercentage,
      TextInputLayout textInputLayoutProjectEditRecurringAmount,
      TextInputLayout tilContractExpenseAmt, TextInputLayout tilContractServiceAmt,
      TextInputLayout tilWonClient, TextInputLayout tilWonProjectID,
      TextInputLayout tilWonProjectName, Toolbar toolbar, MaterialTextView tvsplitContractAmt,
      LinearLayout vgSplitAmts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnCancelWon = btnCancelWon;
    this.btnMarkAsWon = btnMarkAsWon;
    this.cbWonProjectBudget = cbWonProjectBudget;
    this.cbWonProjectClient = cbWonProjectClient;
    this.cbWonProjectMerge = cbWonProjectMerge;
    this.cellProjectEditFixedFee = cellProjectEditFixedFee;
    this.cellProjectEditFixedFeePercentage = cellProjectEditFixedFeePercentage;
    this.cellProjectEditFrequency = cellProjectEditFrequency;
    this.cellProjectEditRecuring = cellProjectEditRecuring;
    this.clTimerMain = clTimerMain;
    this.coordinatorLayout = coordinatorLayout;
    this.editTextProjectEditContractAmount = editTextProjectEditContractAmount;
    this.editTextProjectEditFixedFee = editTextProjectEditFixedFee;
    this.editTextProjectEditFixedFeePercentage = editTextProjectEditFixedFeePercentage;
    this.editTextProjectEditRecurringAmount = editTextProjectEditRecurringAmount;
    this.etContractExpenseAmt = etContractExpenseAmt;
    this.etContractServiceAmt = etContractServiceAmt;
    this.etWonProject = etWonProject;
    this.etlWonClient = etlWonClient;
    this.etlWonProjectID = etlWonProjectID;
    this.etlWonProjectName = etlWonProjectName;
    this.frameLayoutWonSplitAmt = frameLayoutWonSplitAmt;
    this.spinnerProjectEditFrequency = spinnerProjectEditFrequency;
    this.svWonContactType = svWonContactType;
    this.svWonManager = svWonManager;
    this.svWonStatus = svWonStatus;
    this.textInputLayoutProjectEditContractAmount = textInputLayoutProjectEditContractAmount;
    this.textInputLayoutProjectEditFixedFee = textInputLayoutProjectEditFixedFee;
    this.textInputLayoutProjectEditFixedFeePercentage = textInputLayoutProjectEditFixedFeePercentage;
    this.textInputLayoutProjectEditRecurringAmount = textInputLayoutProjectEditRecurringAmount;
    this.tilContractExpenseAmt = tilContractExpenseAmt;
    this.tilContractServiceAmt = tilContractServiceAmt;
    this.tilWonClient = tilWonClient;
    this.tilWonProjectID = tilWonProjectID;
    this.tilWonProjectName = tilWonProjectName;
    this.toolbar = toolbar;
    this.tvsplitContractAmt = tvsplitContractAmt;
    this.vgSplitAmts = vgSplitAmts;
  }

  /**
   * The subclass implements this. A null model is accepted, and the next rebind then writes null
   * text into the bound fields.
   */
  public abstract void setModel(@Nullable WonProjectModel model);

  /**
   * Returns the stored model without starting any binding. It is null before the first setModel
   * and after setModel(null).
   */
  @Nullable
  public WonProjectModel getModel() {
    return mModel;
  }

  /**
   * Uses the process-wide default DataBindingComponent. With attachToRoot true, the inflated tree
   * is added to root; with false, root only supplies layout parameters, and the caller must add
   * the view itself.
   */
  @NonNull
  public static WonProjectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For callers that supply their own component. inflateInternal inflates the fixed layout id and
   * returns the binding the runtime creates for it.
   */
  @Deprecated
  @NonNull
  public static WonProjectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WonProjectFragmentBinding>inflateInternal(inflater, R.layout.won_project_fragment, root, attachToRoot, component);
  }

  /**
   * Same as the overload below with the default component, so there is no parent and no
   * attachment.
   */
  @NonNull
  public static WonProjectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WonProjectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the returned root has no layout parameters from a
    // container until the caller adds it to one.
    return ViewDataBinding.<WonProjectFragmentBinding>inflateInternal(inflater, R.layout.won_project_fragment, null, false, component);
  }

  /**
   * Expects a view that was inflated from won_project_fragment. It wraps that existing view tree
   * instead of inflating a new one.
   */
  public static WonProjectFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WonProjectFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id selecting this binding class in the runtime's mapping.
    return (WonProjectFragmentBinding)bind(component, view, R.layout.won_project_fragment);
  }
}
