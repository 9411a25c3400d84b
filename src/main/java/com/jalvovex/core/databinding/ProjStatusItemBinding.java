/*
 * Binds the proj_status_item layout to typed fields: a ConstraintLayout root, two LinearLayouts,
 * two MaterialTextViews and four plain TextViews. Either inflate overload inflates the layout and
 * hands the root to bind, which can also take a view inflated by other code. bind checks all eight
 * children in a fixed order and throws at the first one it can't find, so a binding it returns has
 * every view present.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class ProjStatusItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout16;

  @NonNull
  public final LinearLayout linearLayout17;

  @NonNull
  public final MaterialTextView textViewAmount;

  @NonNull
  public final TextView textViewBilled;

  @NonNull
  public final MaterialTextView textViewProjectId;

  @NonNull
  public final TextView textViewSpent;

  @NonNull
  public final TextView textViewWip;

  @NonNull
  public final TextView textViewopenar;

  /**
   * Private so that only bind can build an instance, once all eight lookups have succeeded.
   */
  private ProjStatusItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout16, @NonNull LinearLayout linearLayout17,
      @NonNull MaterialTextView textViewAmount, @NonNull TextView textViewBilled,
      @NonNull MaterialTextView textViewProjectId, @NonNull TextView textViewSpent,
      @NonNull TextView textViewWip, @NonNull TextView textViewopenar) {
    this.rootView = rootView;
    this.linearLayout16 = linearLayout16;
    this.linearLayout17 = linearLayout17;
    this.textViewAmount = textViewAmount;
    this.textViewBilled = textViewBilled;
    this.textViewProjectId = textViewProjectId;
    this.textViewSpent = textViewSpent;
    this.textViewWip = textViewWip;
    this.textViewopenar = textViewopenar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only supplies layout params, and the inflated root itself is returned
    // for bind; asking the inflater to attach would return the parent instead.
    View root = inflater.inflate(R.layout.proj_status_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjStatusItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run top to bottom, and the first null one breaks out of this block before the
    // constructor runs. For example, if the first six views are found and textViewWip is missing,
    // id holds R.id.textViewWip at the break, textViewopenar is never looked up, and the exception
    // names textViewWip.
    missingId: {
      id = R.id.linearLayout16;
      LinearLayout linearLayout16 = rootView.findViewById(id);
      if (linearLayout16 == null) {
        break missingId;
      }

      id = R.id.linearLayout17;
      LinearLayout linearLayout17 = rootView.findViewById(id);
      if (linearLayout17 == null) {
        break missingId;
      }

      id = R.id.textViewAmount;
      MaterialTextView textViewAmount = rootView.findViewById(id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewBilled;
      TextView textViewBilled = rootView.findViewById(id);
      if (textViewBilled == null) {
        break missingId;
      }

      id = R.id.textViewProjectId;
      MaterialTextView textViewProjectId = rootView.findViewById(id);
      if (textViewProjectId == null) {
        break missingId;
      }

      id = R.id.textViewSpent;
      TextView textViewSpent = rootView.findViewById(id);
      if (textViewSpent == null) {
        break missingId;
      }

      id = R.id.textViewWip;
      TextView textViewWip = rootView.findViewById(id);
      if (textViewWip == null) {
        break missingId;
      }

      id = R.id.textViewopenar;
      TextView textViewopenar = rootView.findViewById(id);
      if (textViewopenar == null) {
        break missingId;
      }

      // The top-level view of the layout must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ProjStatusItemBinding((ConstraintLayout) rootView, linearLayout16, linearLayout17,
          textViewAmount, textViewBilled, textViewProjectId, textViewSpent, textViewWip,
          textViewopenar);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view, for example ending in id/textViewWip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
