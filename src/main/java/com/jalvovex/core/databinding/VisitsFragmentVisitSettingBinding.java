/*
 * Gives typed access to the visit setting screen: a label, a switch, a LinearLayout and two
 * CustomTimePickerView instances under a FrameLayout root. inflate inflates the layout, using the
 * parent only for layout params, and attaches the root with addView when asked. It then calls
 * bind, which looks up each view in field order. bind returns a binding only when all views are
 * found; otherwise it throws NullPointerException with the resource name of the first missing id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.CustomTimePickerView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds R.layout.visits_fragment_visit_setting with a FrameLayout root. Two of its ids are read
 * from com.bqecore.R rather than com.jalvovex.core.R.
 */
public final class VisitsFragmentVisitSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView lblVisits;

  /**
   * This field is typed as LinearLayout, so the view under this id must be a LinearLayout or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llSettingVisitsShowStartStopTime;

  @NonNull
  public final SwitchMaterial switchVisitsTrackOnOff;

  @NonNull
  public final CustomTimePickerView timePickerSettingEndDate;

  @NonNull
  public final CustomTimePickerView timePickerSettingStartDate;

  private VisitsFragmentVisitSettingBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView lblVisits, @NonNull LinearLayout llSettingVisitsShowStartStopTime,
      @NonNull SwitchMaterial switchVisitsTrackOnOff,
      @NonNull CustomTimePickerView timePickerSettingEndDate,
      @NonNull CustomTimePickerView timePickerSettingStartDate) {
    this.rootView = rootView;
    this.lblVisits = lblVisits;
    this.llSettingVisitsShowStartStopTime = llSettingVisitsShowStartStopTime;
    this.switchVisitsTrackOnOff = switchVisitsTrackOnOff;
    this.timePickerSettingEndDate = timePickerSettingEndDate;
    this.timePickerSettingStartDate = timePickerSettingStartDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitsFragmentVisitSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitsFragmentVisitSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent must be non-null when attachToParent is true, because addView below is called on
    // it directly.
    View root = inflater.inflate(R.layout.visits_fragment_visit_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitsFragmentVisitSettingBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lblVisits;
      MaterialTextView lblVisits = rootView.findViewById(id);
      if (lblVisits == null) {
        break missingId;
      }

      id = R.id.llSettingVisitsShowStartStopTime;
      LinearLayout llSettingVisitsShowStartStopTime = rootView.findViewById(id);
      if (llSettingVisitsShowStartStopTime == null) {
        break missingId;
      }

      id = R.id.switchVisitsTrackOnOff;
      SwitchMaterial switchVisitsTrackOnOff = rootView.findViewById(id);
      if (switchVisitsTrackOnOff == null) {
        break missingId;
      }

      // If the id taken from com.bqecore does not match the id the picker carries in the inflated
      // layout, findViewById returns null here. bind then throws even though the picker exists in
      // the tree.
      id = com.bqecore.R.id.timePickerSettingEndDate;
      CustomTimePickerView timePickerSettingEndDate = rootView.findViewById(id);
      if (timePickerSettingEndDate == null) {
        break missingId;
      }

      id = com.bqecore.R.id.timePickerSettingStartDate;
      CustomTimePickerView timePickerSettingStartDate = rootView.findViewById(id);
      if (timePickerSettingStartDate == null) {
        break missingId;
      }

      // The cast to FrameLayout comes after the lookups, so any other root type throws
      // ClassCastException rather than the missing-view message.
      return new VisitsFragmentVisitSettingBinding((FrameLayout) rootView, lblVisits,
          llSettingVisitsShowStartStopTime, switchVisitsTrackOnOff, timePickerSettingEndDate,
          timePickerSettingStartDate);
    }
    // getResourceName resolves the id through rootView's resources. This includes the two ids
    // taken from com.bqecore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
