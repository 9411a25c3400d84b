/*
 * Binds seven views of the act_activities_list_item layout to typed fields: one image view, a
 * LinearLayout and five text views. Callers use inflate to create and bind the layout in one step,
 * or bind to wrap a root they inflated themselves. bind fetches the views by id one after another
 * and, at the first null result, throws a NullPointerException carrying that id's resource name.
 * Once constructed, the binding only exposes the views; it holds no other state and never looks
 * them up again.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ActActivitiesListItemBinding implements ViewBinding {
  /**
   * This is the root passed to bind, held privately and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView dotSeperator;

  @NonNull
  public final ShapeableImageView imageViewActList;

  /**
   * Typed as LinearLayout, so the view with this id must be a LinearLayout or the assignment from
   * findViewById fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialTextView textActivityListitemBillrate;

  @NonNull
  public final MaterialTextView textActivityListitemCode;

  @NonNull
  public final MaterialTextView textActivityListitemDesc;

  @NonNull
  public final MaterialTextView textActivityListitemExpenseSubCode;

  private ActActivitiesListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView dotSeperator, @NonNull ShapeableImageView imageViewActList,
      @NonNull LinearLayout linearLayout, @NonNull MaterialTextView textActivityListitemBillrate,
      @NonNull MaterialTextView textActivityListitemCode,
      @NonNull MaterialTextView textActivityListitemDesc,
      @NonNull MaterialTextView textActivityListitemExpenseSubCode) {
    this.rootView = rootView;
    this.dotSeperator = dotSeperator;
    this.imageViewActList = imageViewActList;
    this.linearLayout = linearLayout;
    this.textActivityListitemBillrate = textActivityListitemBillrate;
    this.textActivityListitemCode = textActivityListitemCode;
    this.textActivityListitemDesc = textActivityListitemDesc;
    this.textActivityListitemExpenseSubCode = textActivityListitemExpenseSubCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActActivitiesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActActivitiesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attachment happens only through the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_activities_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActActivitiesListItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // For example, if dot_seperator and linearLayout are both absent, the first check breaks and
      // the message names dot_seperator.
      id = R.id.dot_seperator;
      MaterialTextView dotSeperator = rootView.findViewById(id);
      if (dotSeperator == null) {
        break missingId;
      }

      id = R.id.imageViewActList;
      ShapeableImageView imageViewActList = rootView.findViewById(id);
      if (imageViewActList == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.text_activity_listitem_billrate;
      MaterialTextView textActivityListitemBillrate = rootView.findViewById(id);
      if (textActivityListitemBillrate == null) {
        break missingId;
      }

      id = R.id.text_activity_listitem_code;
      MaterialTextView textActivityListitemCode = rootView.findViewById(id);
      if (textActivityListitemCode == null) {
        break missingId;
      }

      id = R.id.text_activity_listitem_desc;
      MaterialTextView textActivityListitemDesc = rootView.findViewById(id);
      if (textActivityListitemDesc == null) {
        break missingId;
      }

      id = R.id.text_activity_listitem_expense_sub_code;
      MaterialTextView textActivityListitemExpenseSubCode = rootView.findViewById(id);
      if (textActivityListitemExpenseSubCode == null) {
        break missingId;
      }

      // Arguments follow the field order, and the cast requires a ConstraintLayout root.
      return new ActActivitiesListItemBinding((ConstraintLayout) rootView, dotSeperator,
          imageViewActList, linearLayout, textActivityListitemBillrate, textActivityListitemCode,
          textActivityListitemDesc, textActivityListitemExpenseSubCode);
    }
    // id is never unassigned here, because every break comes right after an assignment to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
