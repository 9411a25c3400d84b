/*
 * Binds the time_card_grid_item layout, whose LinearLayout root holds a nested LinearLayout, a
 * MaterialRadioButton, a RecyclerView and two TextViews. inflate builds the tree and hands it to
 * bind. bind resolves the five ids in order and builds the binding only when all are found;
 * otherwise it throws with the name of the first one absent.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class TimeCardGridItemBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout. bind casts to it only after all five lookups succeed, so a
   * wrong root type shows up as ClassCastException at construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout27;

  @NonNull
  public final MaterialRadioButton radioSelectionTimeCard;

  /**
   * This binding only exposes the nested list; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvCellItems;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvProject;

  private TimeCardGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout27, @NonNull MaterialRadioButton radioSelectionTimeCard,
      @NonNull RecyclerView rvCellItems, @NonNull TextView tvActivity, @NonNull TextView tvProject) {
    this.rootView = rootView;
    this.linearLayout27 = linearLayout27;
    this.radioSelectionTimeCard = radioSelectionTimeCard;
    this.rvCellItems = rvCellItems;
    this.tvActivity = tvActivity;
    this.tvProject = tvProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCardGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCardGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root parent-derived layout
    // params; adding it to parent is left to the check below.
    View root = inflater.inflate(R.layout.time_card_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeCardGridItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With five checks in sequence, a layout lacking tvActivity and tvProject breaks right after
    // rvCellItems succeeds. That leaves id as R.id.tvActivity, and tvProject is never searched.
    missingId: {
      id = R.id.linearLayout27;
      LinearLayout linearLayout27 = rootView.findViewById(id);
      if (linearLayout27 == null) {
        break missingId;
      }

      id = R.id.radioSelectionTimeCard;
      MaterialRadioButton radioSelectionTimeCard = rootView.findViewById(id);
      if (radioSelectionTimeCard == null) {
        break missingId;
      }

      id = R.id.rvCellItems;
      RecyclerView rvCellItems = rootView.findViewById(id);
      if (rvCellItems == null) {
        break missingId;
      }

      id = R.id.tvActivity;
      TextView tvActivity = rootView.findViewById(id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tvProject;
      TextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      return new TimeCardGridItemBinding((LinearLayout) rootView, linearLayout27,
          radioSelectionTimeCard, rvCellItems, tvActivity, tvProject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
