/*
 * Holds direct references to the trip options layout's views so callers can use them as fields
 * instead of looking each one up. Both inflate overloads create the layout and pass its root to
 * bind. bind looks up each view by ID in a fixed order and stops at the first one that is absent,
 * reporting its resource name in a NullPointerException. Only a complete set of views reaches the
 * private constructor, which is why every field can be marked non-null. The root must be a
 * NestedScrollView, because bind casts it to that type.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances cannot change: every field is final and set once in the constructor, so a binding
 * stays tied to the view tree it was built from. Inflating or binding again always produces a new
 * instance rather than updating this one.
 */
public final class FragmentTripOptionsBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns the same NestedScrollView the
   * constructor received.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonFixDeviceBatteryOptimization;

  /**
   * The two location buttons declared here are looked up in bind with IDs from a second R class,
   * not from this package's R, so the layout must carry views with those IDs.
   */
  @NonNull
  public final MaterialButton buttonLocationGrantPermission;

  @NonNull
  public final MaterialButton buttonLocationTurnOn;

  @NonNull
  public final CardView cardViewBatteryOptimization;

  @NonNull
  public final TextInputEditText editTextRatePerMile;

  /**
   * Both cards are typed as CardView. findViewById returns whatever type the assignment asks for,
   * so a layout element of an unrelated class would make bind fail with a ClassCastException
   * rather than return null.
   */
  @NonNull
  public final CardView llLocationRatioanle;

  @NonNull
  public final CardView llLocationSettingRatioanle;

  /**
   * The five CoreSpinnerDialogView fields are plain references. Nothing in this class sets a value
   * or listener on them, so any selection handling belongs to the code holding the binding.
   */
  @NonNull
  public final CoreSpinnerDialogView selectionViewExpenseLogEditExpenseType;

  @NonNull
  public final CoreSpinnerDialogView selectionViewTimeEntryActivity;

  @NonNull
  public final CoreSpinnerDialogView selectionViewTripProjectType;

  @NonNull
  public final CoreSpinnerDialogView selectionViewTripStartTime;

  @NonNull
  public final CoreSpinnerDialogView selectionViewTripStopTime;

  /**
   * The switches, including unitSystem further down, are captured in whatever state the layout
   * gives them. bind reads none of their values.
   */
  @NonNull
  public final SwitchCompat settingExpenseEntryKalmanFilterOnOff;

  @NonNull
  public final SwitchCompat settingExpenseEntryMileageTracking;

  @NonNull
  public final SwitchCompat switchMileageTrackingOptionTripType;

  @NonNull
  public final TextInputLayout textInputLayoutRate;

  @NonNull
  public final MaterialTextView textView21;

  @NonNull
  public final MaterialTextView textView27;

  @NonNull
  public final MaterialTextView textViewOtherOptions;

  @NonNull
  public final MaterialTextView textViewRateLabel;

  @NonNull
  public final MaterialTextView textViewWorkHoursLabel;

  @NonNull
  public final SwitchCompat unitSystem;

  /**
   * view13 is typed only as View, so any view class in the layout with that ID satisfies the
   * lookup in bind.
   */
  @NonNull
  public final View view13;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null. The parameter order must match the argument order in bind's single constructor call,
   * because several parameters share a type and a swap would still compile.
   */
  private FragmentTripOptionsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonFixDeviceBatteryOptimization,
      @NonNull MaterialButton buttonLocationGrantPermission,
      @NonNull MaterialButton buttonLocationTurnOn,
      @NonNull CardView cardViewBatteryOptimization, @NonNull TextInputEditText editTextRatePerMile,
      @NonNull CardView llLocationRatioanle, @NonNull CardView llLocationSettingRatioanle,
      @NonNull CoreSpinnerDialogView selectionViewExpenseLogEditExpenseType,
      @NonNull CoreSpinnerDialogView selectionViewTimeEntryActivity,
      @NonNull CoreSpinnerDialogView selectionViewTripProjectType,
      @NonNull CoreSpinnerDialogView selectionViewTripStartTime,
      @NonNull CoreSpinnerDialogView selectionViewTripStopTime,
      @NonNull SwitchCompat settingExpenseEntryKalmanFilterOnOff,
      @NonNull SwitchCompat settingExpenseEntryMileageTracking,
      @NonNull SwitchCompat switchMileageTrackingOptionTripType,
      @NonNull TextInputLayout textInputLayoutRate, @NonNull MaterialTextView textView21,
      @NonNull MaterialTextView textView27, @NonNull MaterialTextView textViewOtherOptions,
      @NonNull MaterialTextView textViewRateLabel, @NonNull MaterialTextView textViewWorkHoursLabel,
      @NonNull SwitchCompat unitSystem, @NonNull View view13) {
    this.rootView = rootView;
    this.buttonFixDeviceBatteryOptimization = buttonFixDeviceBatteryOptimization;
    this.buttonLocationGrantPermission = buttonLocationGrantPermission;
    this.buttonLocationTurnOn = buttonLocationTurnOn;
    this.cardViewBatteryOptimization = cardViewBatteryOptimization;
    this.editTextRatePerMile = editTextRatePerMile;
    this.llLocationRatioanle = llLocationRatioanle;
    this.llLocationSettingRatioanle = llLocationSettingRatioanle;
    this.selectionViewExpenseLogEditExpenseType = selectionViewExpenseLogEditExpenseType;
    this.selectionViewTimeEntryActivity = selectionViewTimeEntryActivity;
    this.selectionViewTripProjectType = selectionViewTripProjectType;
    this.selectionViewTripStartTime = selectionViewTripStartTime;
    this.selectionViewTripStopTime = selectionViewTripStopTime;
    this.settingExpenseEntryKalmanFilterOnOff = settingExpenseEntryKalmanFilterOnOff;
    this.settingExpenseEntryMileageTracking = settingExpenseEntryMileageTracking;
    this.switchMileageTrackingOptionTripType = switchMileageTrackingOptionTripType;
    this.textInputLayoutRate = textInputLayoutRate;
    this.textView21 = textView21;
    this.textView27 = textView27;
    this.textViewOtherOptions = textViewOtherOptions;
    this.textViewRateLabel = textViewRateLabel;
    this.textViewWorkHoursLabel = textViewWorkHoursLabel;
    this.unitSystem = unitSystem;
    this.view13 = view13;
  }

  /**
   * Returns the root given to the constructor, narrowed from View to NestedScrollView through a
   * covariant return type that the ViewBinding interface allows.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached
    // anywhere. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root rather than the
    // parent; that root is the view bind expects. A non-null parent only supplies layout params at
    // this step.
    View root = inflater.inflate(R.layout.fragment_trip_options, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent, the addView call
    // below throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripOptionsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup returns null, the break leaves id
    // pointing at that view, and the code after the block uses it for the error message.
    int id;
    // A labeled block used as a forward jump: each null check breaks out and skips the constructor
    // call, so reaching the return means every lookup succeeded.
    missingId: {
      // Lookups run in field order, and the first absent view decides the error. For example, if
      // editTextRatePerMile is missing, id stays R.id.editTextRatePerMile, no later lookup runs,
      // and only that ID is reported even if other views are also absent.
      id = R.id.buttonFixDeviceBatteryOptimization;
      MaterialButton buttonFixDeviceBatteryOptimization = rootView.findViewById(id);
      if (buttonFixDeviceBatteryOptimization == null) {
        break missingId;
      }

      id = com.bqecore.R.id.buttonLocationGrantPermission;
      MaterialButton buttonLocationGrantPermission = rootView.findViewById(id);
      if (buttonLocationGrantPermission == null) {
        break missingId;
      }

      id = com.bqecore.R.id.buttonLocationTurnOn;
      MaterialButton buttonLocationTurnOn = rootView.findViewById(id);
      if (buttonLocationTurnOn == null) {
        break missingId;
      }

      id = R.id.cardViewBatteryOptimization;
      CardView cardViewBatteryOptimization = rootView.findViewById(id);
      if (cardViewBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.editTextRatePerMile;
      TextInputEditText editTextRatePerMile = rootView.findViewById(id);
      if (editTextRatePerMile == null) {
        break missingId;
      }

      id = R.id.llLocationRatioanle;
      CardView llLocationRatioanle = rootView.findViewById(id);
      if (llLocationRatioanle == null) {
        break missingId;
      }

      id = R.id.llLocationSettingRatioanle;
      CardView llLocationSettingRatioanle = rootView.findViewById(id);
      if (llLocationSettingRatioanle == null) {
        break missingId;
      }

      id = R.id.selectionViewExpenseLogEditExpenseType;
      CoreSpinnerDialogView selectionViewExpenseLogEditExpenseType = rootView.findViewById(id);
      if (selectionViewExpenseLogEditExpenseType == null) {
        break missingId;
      }

      id = R.id.selectionViewTimeEntryActivity;
      CoreSpinnerDialogView selectionViewTimeEntryActivity = rootView.findViewById(id);
      if (selectionViewTimeEntryActivity == null) {
        break missingId;
      }

      id = R.id.selectionViewTripProjectType;
      CoreSpinnerDialogView selectionViewTripProjectType = rootView.findViewById(id);
      if (selectionViewTripProjectType == null) {
        break missingId;
      }

      id = R.id.selectionViewTripStartTime;
      CoreSpinnerDialogView selectionViewTripStartTime = rootView.findViewById(id);
      if (selectionViewTripStartTime == null) {
        break missingId;
      }

      id = R.id.selectionViewTripStopTime;
      CoreSpinnerDialogView selectionViewTripStopTime = rootView.findViewById(id);
      if (selectionViewTripStopTime == null) {
        break missingId;
      }

      // A view with this ID must be a SwitchCompat or a subclass of it; any other class fails the
      // assignment with a ClassCastException instead of reaching the null check.
      id = R.id.settingExpenseEntryKalmanFilterOnOff;
      SwitchCompat settingExpenseEntryKalmanFilterOnOff = rootView.findViewById(id);
      if (settingExpenseEntryKalmanFilterOnOff == null) {
        break missingId;
      }

      id = R.id.settingExpenseEntryMileageTracking;
      SwitchCompat settingExpenseEntryMileageTracking = rootView.findViewById(id);
      if (settingExpenseEntryMileageTracking == null) {
        break missingId;
      }

      id = R.id.switchMileageTrackingOptionTripType;
      SwitchCompat switchMileageTrackingOptionTripType = rootView.findViewById(id);
      if (switchMileageTrackingOptionTripType == null) {
        break missingId;
      }

      id = R.id.textInputLayoutRate;
      TextInputLayout textInputLayoutRate = rootView.findViewById(id);
      if (textInputLayoutRate == null) {
        break missingId;
      }

      id = R.id.textView21;
      MaterialTextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView27;
      MaterialTextView textView27 = rootView.findViewById(id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textViewOtherOptions;
      MaterialTextView textViewOtherOptions = rootView.findViewById(id);
      if (textViewOtherOptions == null) {
        break missingId;
      }

      id = R.id.textViewRateLabel;
      MaterialTextView textViewRateLabel = rootView.findViewById(id);
      if (textViewRateLabel == null) {
        break missingId;
      }

      id = R.id.textViewWorkHoursLabel;
      MaterialTextView textViewWorkHoursLabel = rootView.findViewById(id);
      if (textViewWorkHoursLabel == null) {
        break missingId;
      }

      id = R.id.unitSystem;
      SwitchCompat unitSystem = rootView.findViewById(id);
      if (unitSystem == null) {
        break missingId;
      }

      id = R.id.view13;
      View view13 = rootView.findViewById(id);
      if (view13 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView. A root of another type fails here
      // with a ClassCastException, and only after all twenty-three lookups have passed.
      return new FragmentTripOptionsBinding((NestedScrollView) rootView,
          buttonFixDeviceBatteryOptimization, buttonLocationGrantPermission, buttonLocationTurnOn,
          cardViewBatteryOptimization, editTextRatePerMile, llLocationRatioanle, llLocationSettingRatioanle,
          selectionViewExpenseLogEditExpenseType, selectionViewTimeEntryActivity, selectionViewTripProjectType,
          selectionViewTripStartTime, selectionViewTripStopTime, settingExpenseEntryKalmanFilterOnOff,
          settingExpenseEntryMileageTracking, switchMileageTrackingOptionTripType, textInputLayoutRate,
          textView21, textView27, textViewOtherOptions, textViewRateLabel, textViewWorkHoursLabel,
          unitSystem, view13);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form. For
    // example, if view13 is the absent view, the name ends in id/view13.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate overloads never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
