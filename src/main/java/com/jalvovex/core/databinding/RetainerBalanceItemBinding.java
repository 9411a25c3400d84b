/*
 * Binds the retainer_balance_item layout, a LinearLayout root with eight text views: an id, a
 * name, and label and value pairs named received, remaining and used. bind looks up all eight by
 * id in field order and throws NullPointerException naming the first missing one. On success every
 * field is non-null. inflate inflates detached, optionally attaches the view to the parent, and
 * delegates to bind.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

/**
 * Each view is held in a public final field for the life of the binding, so callers set its text
 * directly; nothing in the class changes the views.
 */
public final class RetainerBalanceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewId;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewReceivedLabel;

  @NonNull
  public final TextView textViewReceivedValue;

  @NonNull
  public final TextView textViewRemainingLabel;

  @NonNull
  public final TextView textViewRemainingValue;

  @NonNull
  public final TextView textViewUsedLabel;

  @NonNull
  public final TextView textViewUsedValue;

  private RetainerBalanceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewId, @NonNull TextView textViewName,
      @NonNull TextView textViewReceivedLabel, @NonNull TextView textViewReceivedValue,
      @NonNull TextView textViewRemainingLabel, @NonNull TextView textViewRemainingValue,
      @NonNull TextView textViewUsedLabel, @NonNull TextView textViewUsedValue) {
    this.rootView = rootView;
    this.textViewId = textViewId;
    this.textViewName = textViewName;
    this.textViewReceivedLabel = textViewReceivedLabel;
    this.textViewReceivedValue = textViewReceivedValue;
    this.textViewRemainingLabel = textViewRemainingLabel;
    this.textViewRemainingValue = textViewRemainingValue;
    this.textViewUsedLabel = textViewUsedLabel;
    this.textViewUsedValue = textViewUsedValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetainerBalanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetainerBalanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned root as this layout's LinearLayout. attachToParent
    // true then adds it explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.retainer_balance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetainerBalanceItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so when any break exits the block, id is the resource whose
    // view was null.
    missingId: {
      id = R.id.textViewId;
      TextView textViewId = (TextView) rootView.findViewById(id);
      if (textViewId == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = (TextView) rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      // Each label view is looked up just before its value view, so in a layout missing both, the
      // label is the one reported.
      id = R.id.textViewReceivedLabel;
      TextView textViewReceivedLabel = (TextView) rootView.findViewById(id);
      if (textViewReceivedLabel == null) {
        break missingId;
      }

      id = R.id.textViewReceivedValue;
      TextView textViewReceivedValue = (TextView) rootView.findViewById(id);
      if (textViewReceivedValue == null) {
        break missingId;
      }

      id = R.id.textViewRemainingLabel;
      TextView textViewRemainingLabel = (TextView) rootView.findViewById(id);
      if (textViewRemainingLabel == null) {
        break missingId;
      }

      id = R.id.textViewRemainingValue;
      TextView textViewRemainingValue = (TextView) rootView.findViewById(id);
      if (textViewRemainingValue == null) {
        break missingId;
      }

      id = R.id.textViewUsedLabel;
      TextView textViewUsedLabel = (TextView) rootView.findViewById(id);
      if (textViewUsedLabel == null) {
        break missingId;
      }

      id = R.id.textViewUsedValue;
      TextView textViewUsedValue = (TextView) rootView.findViewById(id);
      if (textViewUsedValue == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. All eight children are
      // TextViews, so swapping two would still compile and bind the wrong views to the fields.
      return new RetainerBalanceItemBinding((LinearLayout) rootView, textViewId, textViewName,
          textViewReceivedLabel, textViewReceivedValue, textViewRemainingLabel,
          textViewRemainingValue, textViewUsedLabel, textViewUsedValue);
    }
    // Reached only when a lookup returned null. The resource name of that id is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
