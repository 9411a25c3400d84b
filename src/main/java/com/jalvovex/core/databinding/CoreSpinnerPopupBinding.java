/*
 * Binds the core_spinner_popup layout, a CardView root that holds a RecyclerView. inflate creates
 * the tree detached and passes it to bind. bind finds the RecyclerView by id and throws with that
 * id's name if it is absent; otherwise it wraps both views.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class CoreSpinnerPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView recyclerViewCoreSpinner;

  private CoreSpinnerPopupBinding(@NonNull CardView rootView,
      @NonNull RecyclerView recyclerViewCoreSpinner) {
    this.rootView = rootView;
    this.recyclerViewCoreSpinner = recyclerViewCoreSpinner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreSpinnerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching so the inflater returns it; addView attaches it
   * afterwards when requested, and a null parent then throws.
   */
  @NonNull
  public static CoreSpinnerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_spinner_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreSpinnerPopupBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view so it can be reported.
    int id;
    missingId: {
      id = R.id.recyclerViewCoreSpinner;
      RecyclerView recyclerViewCoreSpinner = rootView.findViewById(id);
      if (recyclerViewCoreSpinner == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView, so any other view type throws
      // ClassCastException after the child has been found.
      return new CoreSpinnerPopupBinding((CardView) rootView, recyclerViewCoreSpinner);
    }
    // bind does only one lookup, so whenever this point is reached id is
    // R.id.recyclerViewCoreSpinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
