/*
 * Wraps the filter_fragment_filter_single_booleanoption layout in an object exposing its image
 * view and switch as non-null fields. inflate creates the views from that layout and forwards the
 * root to bind. bind finds both children by id and either builds the binding or throws naming the
 * first one not found.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FilterFragmentFilterSingleBooleanoptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewFilterSingleEnumOption;

  @NonNull
  public final SwitchMaterial switchFilterTypeBooleanFragment;

  /**
   * Private so that instances come only from bind, which has already checked both views.
   */
  private FilterFragmentFilterSingleBooleanoptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewFilterSingleEnumOption,
      @NonNull SwitchMaterial switchFilterTypeBooleanFragment) {
    this.rootView = rootView;
    this.imageViewFilterSingleEnumOption = imageViewFilterSingleEnumOption;
    this.switchFilterTypeBooleanFragment = switchFilterTypeBooleanFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFragmentFilterSingleBooleanoptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentFilterSingleBooleanoptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; it is added to the parent afterwards,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_fragment_filter_single_booleanoption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentFilterSingleBooleanoptionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // findViewById searches rootView and its descendants only, so the
    // imageViewFilterSingleEnumOption id, also used by other bindings in this package, resolves to
    // the view inside this tree.
    missingId: {
      id = R.id.imageViewFilterSingleEnumOption;
      ImageView imageViewFilterSingleEnumOption = rootView.findViewById(id);
      if (imageViewFilterSingleEnumOption == null) {
        break missingId;
      }

      id = R.id.switchFilterTypeBooleanFragment;
      SwitchMaterial switchFilterTypeBooleanFragment = rootView.findViewById(id);
      if (switchFilterTypeBooleanFragment == null) {
        break missingId;
      }

      return new FilterFragmentFilterSingleBooleanoptionBinding((LinearLayout) rootView,
          imageViewFilterSingleEnumOption, switchFilterTypeBooleanFragment);
    }
    // If only the switch is missing, id is R.id.switchFilterTypeBooleanFragment at this point and
    // the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
