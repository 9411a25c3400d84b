/*
 * Exposes the single textViewFilterItem child of the horizontal_recycler_view_item layout, whose
 * root is a LinearLayout. inflate creates the view and delegates to bind, which finds that one
 * child by id or throws NullPointerException naming the id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class HorizontalRecyclerViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView textViewFilterItem;

  private HorizontalRecyclerViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView textViewFilterItem) {
    this.rootView = rootView;
    this.textViewFilterItem = textViewFilterItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is never asked to attach, so root is always the item view itself. Attaching goes
    // through addView, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.horizontal_recycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalRecyclerViewItemBinding bind(@NonNull View rootView) {
    // Because there is only one lookup, any break here means textViewFilterItem was not found, and
    // id still holds its value for the message below.
    int id;
    missingId: {
      id = R.id.textViewFilterItem;
      MaterialTextView textViewFilterItem = rootView.findViewById(id);
      if (textViewFilterItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is anything other than a
      // LinearLayout.
      return new HorizontalRecyclerViewItemBinding((LinearLayout) rootView, textViewFilterItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
