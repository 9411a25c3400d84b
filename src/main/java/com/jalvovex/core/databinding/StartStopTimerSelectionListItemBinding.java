/*
 * Wraps one entry of the start/stop timer selection list, a ConstraintLayout with a name text and
 * a value text. Inflating builds the row and bind resolves both texts by id, returning a binding
 * only when both exist and otherwise throwing a NullPointerException that names the first missing
 * id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * This class contains a group of ids that you can access instead of
 * searching for them manually.
 */
public final class StartStopTimerSelectionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout ids are textViewStart_stop_timeListitemName and
   * textViewStart_stop_timeListitemValue; the fields carry them in camel case.
   */
  @NonNull
  public final MaterialTextView textViewStartStopTimeListitemName;

  @NonNull
  public final MaterialTextView textViewStartStopTimeListitemValue;

  private StartStopTimerSelectionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textViewStartStopTimeListitemName,
      @NonNull MaterialTextView textViewStartStopTimeListitemValue) {
    this.rootView = rootView;
    this.textViewStartStopTimeListitemName = textViewStartStopTimeListitemName;
    this.textViewStartStopTimeListitemValue = textViewStartStopTimeListitemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartStopTimerSelectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartStopTimerSelectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the row itself; it is added to parent
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.start_stop_timer_selection_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartStopTimerSelectionListItemBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, break skips the return with id still set to the failed lookup: a row
    // lacking only the value text reports textViewStart_stop_timeListitemValue.
    missingId: {
      id = R.id.textViewStart_stop_timeListitemName;
      MaterialTextView textViewStartStopTimeListitemName = rootView.findViewById(id);
      if (textViewStartStopTimeListitemName == null) {
        break missingId;
      }

      id = R.id.textViewStart_stop_timeListitemValue;
      MaterialTextView textViewStartStopTimeListitemValue = rootView.findViewById(id);
      if (textViewStartStopTimeListitemValue == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new StartStopTimerSelectionListItemBinding((ConstraintLayout) rootView,
          textViewStartStopTimeListitemName, textViewStartStopTimeListitemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
