/*
 * Binds three text views from the act_activities_compact_list_item layout to public final fields.
 * Both inflate overloads build the view tree from that layout and pass its root to bind, while
 * bind alone can wrap a root built elsewhere. Lookups run in the declared order and stop at the
 * first absent view, whose resource name goes into a NullPointerException. A successful bind
 * returns a binding whose fields and ConstraintLayout root are all non-null.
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

public final class ActActivitiesCompactListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textActivityCompactListitemActId;

  @NonNull
  public final MaterialTextView textActivityCompactListitemBiilable;

  @NonNull
  public final MaterialTextView textActivityCompactListitemDesc;

  private ActActivitiesCompactListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textActivityCompactListitemActId,
      @NonNull MaterialTextView textActivityCompactListitemBiilable,
      @NonNull MaterialTextView textActivityCompactListitemDesc) {
    this.rootView = rootView;
    this.textActivityCompactListitemActId = textActivityCompactListitemActId;
    this.textActivityCompactListitemBiilable = textActivityCompactListitemBiilable;
    this.textActivityCompactListitemDesc = textActivityCompactListitemDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActActivitiesCompactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActActivitiesCompactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_activities_compact_list_item, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call fails, so a parent must be passed
      // whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActActivitiesCompactListItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so these ids may sit at any depth
      // in the layout.
      id = R.id.text_activity_compact_listitem_act_id;
      MaterialTextView textActivityCompactListitemActId = rootView.findViewById(id);
      if (textActivityCompactListitemActId == null) {
        break missingId;
      }

      id = R.id.text_activity_compact_listitem_biilable;
      MaterialTextView textActivityCompactListitemBiilable = rootView.findViewById(id);
      if (textActivityCompactListitemBiilable == null) {
        break missingId;
      }

      id = R.id.text_activity_compact_listitem_desc;
      MaterialTextView textActivityCompactListitemDesc = rootView.findViewById(id);
      if (textActivityCompactListitemDesc == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException rather than
      // the missing-view error.
      return new ActActivitiesCompactListItemBinding((ConstraintLayout) rootView,
          textActivityCompactListitemActId, textActivityCompactListitemBiilable,
          textActivityCompactListitemDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
