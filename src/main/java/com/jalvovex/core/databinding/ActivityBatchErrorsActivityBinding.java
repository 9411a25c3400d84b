/*
 * Binds the activity_batch_errors_activity layout, whose root is a MaterialCardView, to an object
 * exposing its ImageView and its RecyclerView. The inflate methods create the tree and call bind.
 * bind looks up the two children in order and builds the binding only if both exist; otherwise it
 * throws with the resource name of the first missing id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityBatchErrorsActivityBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView dashToolBarIcon;

  @NonNull
  public final RecyclerView recyclerViewBatchErrors;

  private ActivityBatchErrorsActivityBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView dashToolBarIcon, @NonNull RecyclerView recyclerViewBatchErrors) {
    this.rootView = rootView;
    this.dashToolBarIcon = dashToolBarIcon;
    this.recyclerViewBatchErrors = recyclerViewBatchErrors;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchErrorsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchErrorsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_batch_errors_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchErrorsActivityBinding bind(@NonNull View rootView) {
    int id;
    // If dashToolBarIcon is missing, id stays at R.id.dashToolBarIcon and the RecyclerView is
    // never looked up. So when both views are absent, a single call reports only the first one.
    missingId: {
      id = R.id.dashToolBarIcon;
      ImageView dashToolBarIcon = rootView.findViewById(id);
      if (dashToolBarIcon == null) {
        break missingId;
      }

      id = R.id.recyclerViewBatchErrors;
      RecyclerView recyclerViewBatchErrors = rootView.findViewById(id);
      if (recyclerViewBatchErrors == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView; any other root type throws
      // ClassCastException.
      return new ActivityBatchErrorsActivityBinding((MaterialCardView) rootView, dashToolBarIcon,
          recyclerViewBatchErrors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
