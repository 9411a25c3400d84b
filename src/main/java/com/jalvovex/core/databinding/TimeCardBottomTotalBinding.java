/*
 * Binds the time_card_bottom_total layout, whose ConstraintLayout root holds a single
 * MaterialTextView found by id. The inflate overloads build a view tree and hand it to bind, which
 * returns a complete binding or throws.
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

public final class TimeCardBottomTotalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns both from the one root view. It is the root
   * under a second name, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout tcCellContainer;

  @NonNull
  public final MaterialTextView tvCellBottomTotalSingleCell;

  private TimeCardBottomTotalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout tcCellContainer,
      @NonNull MaterialTextView tvCellBottomTotalSingleCell) {
    this.rootView = rootView;
    this.tcCellContainer = tcCellContainer;
    this.tvCellBottomTotalSingleCell = tvCellBottomTotalSingleCell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCardBottomTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCardBottomTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_card_bottom_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeCardBottomTotalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails here
      // with ClassCastException instead of reaching the NullPointerException below.
      ConstraintLayout tcCellContainer = (ConstraintLayout) rootView;

      id = R.id.tvCellBottomTotalSingleCell;
      MaterialTextView tvCellBottomTotalSingleCell = rootView.findViewById(id);
      if (tvCellBottomTotalSingleCell == null) {
        break missingId;
      }

      return new TimeCardBottomTotalBinding((ConstraintLayout) rootView, tcCellContainer,
          tvCellBottomTotalSingleCell);
    }
    // With only one lookup in the block, id can only be R.id.tvCellBottomTotalSingleCell when this
    // message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
