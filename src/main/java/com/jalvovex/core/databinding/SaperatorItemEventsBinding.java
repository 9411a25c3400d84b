/*
 * Gives typed access to the date text view of the events separator layout. It has the same shape
 * as the plain separator binding but inflates its own layout resource. bind needs only that one id
 * and casts the root to LinearLayout.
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

public final class SaperatorItemEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvDate;

  private SaperatorItemEventsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaperatorItemEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaperatorItemEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses this class's own layout resource. Binding a view from another layout that has the
    // tvDate id also succeeds, since bind checks only that id and the root type.
    View root = inflater.inflate(R.layout.saperator_item_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaperatorItemEventsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvDate;
      MaterialTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // A root other than LinearLayout fails this cast even after the lookup succeeded.
      return new SaperatorItemEventsBinding((LinearLayout) rootView, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
