/*
 * Holds the eight MaterialTextView children of one gross_margins_list_item row, whose root is a
 * ConstraintLayout. inflate creates the row and passes its root to bind. bind resolves each child
 * by id in a fixed order and builds the instance only when all eight are present; otherwise it
 * throws a NullPointerException that names the first missing id. The private constructor stores
 * the references once, so a binding always refers to the views under the single root it was built
 * from.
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

public final class GrossMarginsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textView15;

  @NonNull
  public final MaterialTextView textView16;

  @NonNull
  public final MaterialTextView textViewClientID;

  @NonNull
  public final MaterialTextView textViewClientName;

  @NonNull
  public final MaterialTextView textViewCost;

  @NonNull
  public final MaterialTextView textViewMargin;

  @NonNull
  public final MaterialTextView textViewMarginPercent;

  @NonNull
  public final MaterialTextView textViewRevenue;

  private GrossMarginsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textView15, @NonNull MaterialTextView textView16,
      @NonNull MaterialTextView textViewClientID, @NonNull MaterialTextView textViewClientName,
      @NonNull MaterialTextView textViewCost, @NonNull MaterialTextView textViewMargin,
      @NonNull MaterialTextView textViewMarginPercent, @NonNull MaterialTextView textViewRevenue) {
    this.rootView = rootView;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textViewClientID = textViewClientID;
    this.textViewClientName = textViewClientName;
    this.textViewCost = textViewCost;
    this.textViewMargin = textViewMargin;
    this.textViewMarginPercent = textViewMarginPercent;
    this.textViewRevenue = textViewRevenue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrossMarginsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params derived from a container, unlike the
    // three-argument form called with a real parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrossMarginsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row root itself, which bind needs, and
    // not the parent. When attachToParent is true, addView attaches the row afterwards, and a null
    // parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.gross_margins_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrossMarginsListItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, if textViewCost is absent, the four lookups
    // before it succeed and id still holds R.id.textViewCost when the block is left.
    int id;
    missingId: {
      id = R.id.textView15;
      MaterialTextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      MaterialTextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textViewClientID;
      MaterialTextView textViewClientID = rootView.findViewById(id);
      if (textViewClientID == null) {
        break missingId;
      }

      id = R.id.textViewClientName;
      MaterialTextView textViewClientName = rootView.findViewById(id);
      if (textViewClientName == null) {
        break missingId;
      }

      id = R.id.textViewCost;
      MaterialTextView textViewCost = rootView.findViewById(id);
      if (textViewCost == null) {
        break missingId;
      }

      id = R.id.textViewMargin;
      MaterialTextView textViewMargin = rootView.findViewById(id);
      if (textViewMargin == null) {
        break missingId;
      }

      id = R.id.textViewMarginPercent;
      MaterialTextView textViewMarginPercent = rootView.findViewById(id);
      if (textViewMarginPercent == null) {
        break missingId;
      }

      id = R.id.textViewRevenue;
      MaterialTextView textViewRevenue = rootView.findViewById(id);
      if (textViewRevenue == null) {
        break missingId;
      }

      // Only reached after all eight lookups returned non-null; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new GrossMarginsListItemBinding((ConstraintLayout) rootView, textView15, textView16,
          textViewClientID, textViewClientName, textViewCost, textViewMargin, textViewMarginPercent,
          textViewRevenue);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable; the failure surfaces as NullPointerException, not as an inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
