/*
 * Declares the eleven views of the time card edit sheet as public final fields and gives static
 * ways to inflate the layout or attach to a view that is already inflated. Each inflate overload
 * ends in inflateInternal with R.layout.time_card_edit_sheet_dialog. Where the caller leaves them
 * out, it fills in the default DataBindingComponent, or a null parent that is not attached. The
 * bind overloads go through ViewDataBinding.bind with the same layout id. The protected
 * constructor sets the fields once, called by a subclass with views it looked up in the inflated
 * hierarchy.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Typed view holder for R.layout.time_card_edit_sheet_dialog, the sheet that edits one cell of the
 * time card.
 */
public abstract class TimeCardEditSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnMore;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText editTextTimeCardEditMemo;

  @NonNull
  public final TextInputEditText etHrs;

  @NonNull
  public final ImageView imageViewNextTimeCardEdit;

  @NonNull
  public final LinearLayout savePanelTimeCardEdit;

  @NonNull
  public final CardView timeCardSheet;

  @NonNull
  public final MaterialTextView tvActivityTimeCardEditSheet;

  @NonNull
  public final MaterialTextView tvDateTimeCardEditSheet;

  @NonNull
  public final MaterialTextView tvProjectTimeCardEditSheet;

  @NonNull
  public final MaterialTextView tvUploadStatusTimeCardEditSheet;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the view arguments go into the fields of
   * the same name, so a subclass must cast each of its slots to the parameter it fills.
   */
  protected TimeCardEditSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnMore, MaterialButton btnSave,
      TextInputEditText editTextTimeCardEditMemo, TextInputEditText etHrs,
      ImageView imageViewNextTimeCardEdit, LinearLayout savePanelTimeCardEdit,
      CardView timeCardSheet, MaterialTextView tvActivityTimeCardEditSheet,
      MaterialTextView tvDateTimeCardEditSheet, MaterialTextView tvProjectTimeCardEditSheet,
      MaterialTextView tvUploadStatusTimeCardEditSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
    this.btnSave = btnSave;
    this.editTextTimeCardEditMemo = editTextTimeCardEditMemo;
    this.etHrs = etHrs;
    this.imageViewNextTimeCardEdit = imageViewNextTimeCardEdit;
    this.savePanelTimeCardEdit = savePanelTimeCardEdit;
    this.timeCardSheet = timeCardSheet;
    this.tvActivityTimeCardEditSheet = tvActivityTimeCardEditSheet;
    this.tvDateTimeCardEditSheet = tvDateTimeCardEditSheet;
    this.tvProjectTimeCardEditSheet = tvProjectTimeCardEditSheet;
    this.tvUploadStatusTimeCardEditSheet = tvUploadStatusTimeCardEditSheet;
  }

  @NonNull
  public static TimeCardEditSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TimeCardEditSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TimeCardEditSheetDialogBinding>inflateInternal(inflater, R.layout.time_card_edit_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TimeCardEditSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TimeCardEditSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TimeCardEditSheetDialogBinding>inflateInternal(inflater, R.layout.time_card_edit_sheet_dialog, null, false, component);
  }

  /**
   * The view must be the root of an inflated time_card_edit_sheet_dialog, because the result is
   * cast to this type.
   */
  public static TimeCardEditSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static TimeCardEditSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which layout to expect for this view, and the result
    // is cast to this binding type.
    return (TimeCardEditSheetDialogBinding)bind(component, view, R.layout.time_card_edit_sheet_dialog);
  }
}
