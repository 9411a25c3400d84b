/*
 * Binds the time_card_cell layout: a ConstraintLayout root holding a ShapeableImageView, a
 * MaterialTextView and a plain View, each found by id. inflate creates the tree and passes it to
 * bind. bind checks the three children in a fixed order, then builds the immutable binding, or
 * throws naming the first id it could not find.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class TimeCardCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgViewWorkFlowStateTimeCard;

  /**
   * Refers to the root itself, as rootView does; bind does not look it up by id.
   */
  @NonNull
  public final ConstraintLayout tcCellContainer;

  @NonNull
  public final MaterialTextView tvCell;

  /**
   * Typed as plain View, so any widget class under this id is accepted without a cast.
   */
  @NonNull
  public final View viewBillableTimeCard;

  private TimeCardCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgViewWorkFlowStateTimeCard,
      @NonNull ConstraintLayout tcCellContainer, @NonNull MaterialTextView tvCell,
      @NonNull View viewBillableTimeCard) {
    this.rootView = rootView;
    this.imgViewWorkFlowStateTimeCard = imgViewWorkFlowStateTimeCard;
    this.tcCellContainer = tcCellContainer;
    this.tvCell = tvCell;
    this.viewBillableTimeCard = viewBillableTimeCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCardCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCardCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added to parent below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.time_card_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeCardCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order decides what the error reports. If both tvCell and viewBillableTimeCard are absent, id
    // still holds R.id.tvCell at the break, so only tvCell is named.
    missingId: {
      id = R.id.imgViewWorkFlowStateTimeCard;
      ShapeableImageView imgViewWorkFlowStateTimeCard = rootView.findViewById(id);
      if (imgViewWorkFlowStateTimeCard == null) {
        break missingId;
      }

      // This cast sits between two lookups, so a root that is not a ConstraintLayout passes the
      // image lookup and then fails here with ClassCastException.
      ConstraintLayout tcCellContainer = (ConstraintLayout) rootView;

      id = R.id.tvCell;
      MaterialTextView tvCell = rootView.findViewById(id);
      if (tvCell == null) {
        break missingId;
      }

      id = R.id.viewBillableTimeCard;
      View viewBillableTimeCard = rootView.findViewById(id);
      if (viewBillableTimeCard == null) {
        break missingId;
      }

      return new TimeCardCellBinding((ConstraintLayout) rootView, imgViewWorkFlowStateTimeCard,
          tcCellContainer, tvCell, viewBillableTimeCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
