/*
 * Wraps one inflated event_list layout whose root is a MaterialCardView holding a
 * MaterialTextView. The inflate overloads inflate the layout detached, optionally add it to the
 * parent, and then call bind. bind reuses the root as the container field and looks up only the
 * text view by ID.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class EventListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView tcCellContainer;

  @NonNull
  public final MaterialTextView tvCell;

  private EventListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView tcCellContainer, @NonNull MaterialTextView tvCell) {
    this.rootView = rootView;
    this.tcCellContainer = tcCellContainer;
    this.tvCell = tvCell;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching in the explicit addView step, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventListBinding bind(@NonNull View rootView) {
    // The root card doubles as the cell container.
    MaterialCardView tcCellContainer = (MaterialCardView) rootView;

    // Only tvCell needs a lookup. The cast above already throws ClassCastException for a root that
    // is not a card, before any ID is checked.
    int id;
    missingId: {
      id = R.id.tvCell;
      MaterialTextView tvCell = rootView.findViewById(id);
      if (tvCell == null) {
        break missingId;
      }

      // rootView and tcCellContainer refer to the same card object, so changes made through either
      // field affect the same view.
      return new EventListBinding((MaterialCardView) rootView, tcCellContainer, tvCell);
    }
    // This line is reached only when tvCell was not found, so id always holds tvCell's ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
