/*
 * Declares typed view references for the time card sheet dialog layout, along with static entry
 * points that inflate that layout or bind an existing view to it. Each reference is final and is
 * set once by the protected constructor. A concrete subclass calls that constructor with views
 * taken from its mapped slot array. The non-deprecated inflate and bind methods only add
 * DataBindingUtil's default component and then forward to the deprecated overloads, which pass the
 * layout id on to ViewDataBinding.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class TimeCardSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnMore;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText editTextTimeCardEditMemo;

  @NonNull
  public final TextInputEditText etHrs;

  @NonNull
  public final ShapeableImageView imgTimeCardClose;

  @NonNull
  public final Space space;

  /**
   * Three fields share the CoreSpinnerDialogView type, so the parameter order of the constructor,
   * not the type, decides which view ends up in svActivity, svDate and svProject.
   */
  @NonNull
  public final CoreSpinnerDialogView svActivity;

  @NonNull
  public final CoreSpinnerDialogView svDate;

  @NonNull
  public final CoreSpinnerDialogView svProject;

  @NonNull
  public final TextInputLayout textInputLayoutTimeCardEditMemo;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final TextInputLayout tilHrs;

  @NonNull
  public final CardView timeCardSheet;

  @NonNull
  public final View viewTC;

  /**
   * Parameters follow the field order, and _localFieldCount goes straight to ViewDataBinding. The
   * subclass shown passes 0, because it observes no fields.
   */
  protected TimeCardSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnMore, MaterialButton btnSave, TextInputEditText editTextTimeCardEditMemo,
      TextInputEditText etHrs, ShapeableImageView imgTimeCardClose, Space space,
      CoreSpinnerDialogView svActivity, CoreSpinnerDialogView svDate,
      CoreSpinnerDialogView svProject, TextInputLayout textInputLayoutTimeCardEditMemo,
      MaterialTextView textView, TextInputLayout tilHrs, CardView timeCardSheet, View viewTC) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
    this.btnSave = btnSave;
    this.editTextTimeCardEditMemo = editTextTimeCardEditMemo;
    this.etHrs = etHrs;
    this.imgTimeCardClose = imgTimeCardClose;
    this.space = space;
    this.svActivity = svActivity;
    this.svDate = svDate;
    this.svProject = svProject;
    this.textInputLayoutTimeCardEditMemo = textInputLayoutTimeCardEditMemo;
    this.textView = textView;
    this.tilHrs = tilHrs;
    this.timeCardSheet = timeCardSheet;
    this.viewTC = viewTC;
  }

  @NonNull
  public static TimeCardSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root at once. With false, root only
    // supplies layout parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TimeCardSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overload takes the component as Object and hands it, together with the
    // time_card_sheet_dialog layout id, to inflateInternal.
    return ViewDataBinding.<TimeCardSheetDialogBinding>inflateInternal(inflater, R.layout.time_card_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TimeCardSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form also goes through the default component and then the deprecated overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TimeCardSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false are passed, so the returned root is detached and gets no layout
    // parameters from a container.
    return ViewDataBinding.<TimeCardSheetDialogBinding>inflateInternal(inflater, R.layout.time_card_sheet_dialog, null, false, component);
  }

  public static TimeCardSheetDialogBinding bind(@NonNull View view) {
    // The result has no @NonNull annotation, unlike the inflate methods, so callers should allow
    // for a null binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static TimeCardSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The library result is cast to this class, so view must be the root of the
    // time_card_sheet_dialog layout.
    return (TimeCardSheetDialogBinding)bind(component, view, R.layout.time_card_sheet_dialog);
  }
}
