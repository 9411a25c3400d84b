/*
 * Holds typed references to the ten views of the fragment_add_gj layout plus one bindable
 * AddGeneralJournalViewModel. Instances come from the static inflate and bind methods, which pass
 * R.layout.fragment_add_gj to ViewDataBinding. The concrete binding then fills the final view
 * fields through the protected constructor. The model is set through setVmGJ and read through
 * getVmGJ.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.generaljournal.AddGeneralJournalViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentAddGjBinding extends ViewDataBinding {
  /**
   * A plain EditText, not a TextInputEditText like the text fields of the other bindings here.
   */
  @NonNull
  public final EditText etEntryNo;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final MaterialButton lblAddItem;

  @NonNull
  public final MaterialTextView lblTotal;

  @NonNull
  public final RecyclerView rvCCEditItems;

  /**
   * The only field typed CoreSpinnerView from com.garreno.gmspinner; svGJDate next is a
   * CoreSpinnerDialogView instead.
   */
  @NonNull
  public final CoreSpinnerView svEntryType;

  @NonNull
  public final CoreSpinnerDialogView svGJDate;

  @NonNull
  public final MaterialTextView textViewTotalTimeExpense;

  @NonNull
  public final TextInputLayout tilEntryNo;

  @NonNull
  public final MaterialTextView tvCCItemsLabel;

  /**
   * Protected so the concrete setter can write it; null until setVmGJ runs.
   */
  @Bindable
  protected AddGeneralJournalViewModel mVmGJ;

  /**
   * Views arrive in this fixed order and are stored once; the caller must keep the order because
   * several neighbouring parameters share a type, so a swap still compiles.
   */
  protected FragmentAddGjBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEntryNo, Guideline guideline33, MaterialButton lblAddItem, MaterialTextView lblTotal,
      RecyclerView rvCCEditItems, CoreSpinnerView svEntryType, CoreSpinnerDialogView svGJDate,
      MaterialTextView textViewTotalTimeExpense, TextInputLayout tilEntryNo,
      MaterialTextView tvCCItemsLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEntryNo = etEntryNo;
    this.guideline33 = guideline33;
    this.lblAddItem = lblAddItem;
    this.lblTotal = lblTotal;
    this.rvCCEditItems = rvCCEditItems;
    this.svEntryType = svEntryType;
    this.svGJDate = svGJDate;
    this.textViewTotalTimeExpense = textViewTotalTimeExpense;
    this.tilEntryNo = tilEntryNo;
    this.tvCCItemsLabel = tvCCItemsLabel;
  }

  /**
   * The concrete binding decides what assignment does; null is accepted.
   */
  public abstract void setVmGJ(@Nullable AddGeneralJournalViewModel vmGJ);

  @Nullable
  public AddGeneralJournalViewModel getVmGJ() {
    return mVmGJ;
  }

  @NonNull
  public static FragmentAddGjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddGjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddGjBinding>inflateInternal(inflater, R.layout.fragment_add_gj, null, false, component);
  }

  @NonNull
  public static FragmentAddGjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddGjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddGjBinding>inflateInternal(inflater, R.layout.fragment_add_gj, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddGjBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddGjBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from fragment_add_gj; the layout id tells the base class which
    // binding to build.
    return (FragmentAddGjBinding)bind(component, view, R.layout.fragment_add_gj);
  }
}
