/*
 * Inflates filter_content_filter_add and binds its views. The root is cast to LinearLayout and
 * exposed both through getRoot and as linearLayoutFilterMainContainer. Three children are found by
 * id: a ConstraintLayout, an ImageView and a MaterialTextView. If any is absent, bind throws a
 * NullPointerException carrying that id's resource name, so a binding exists only when all four
 * references are set.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class FilterContentFilterAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout chooseFilterBy;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final LinearLayout linearLayoutFilterMainContainer;

  @NonNull
  public final MaterialTextView textViewFilterChooseFilter;

  private FilterContentFilterAddBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout chooseFilterBy, @NonNull ImageView imageView19,
      @NonNull LinearLayout linearLayoutFilterMainContainer,
      @NonNull MaterialTextView textViewFilterChooseFilter) {
    this.rootView = rootView;
    this.chooseFilterBy = chooseFilterBy;
    this.imageView19 = imageView19;
    this.linearLayoutFilterMainContainer = linearLayoutFilterMainContainer;
    this.textViewFilterChooseFilter = textViewFilterChooseFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterContentFilterAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterContentFilterAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params from it, while attach stays false.
    // The explicit addView below does the attaching, which means attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.filter_content_filter_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterContentFilterAddBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The resource id is choose_filter_by, while the field is chooseFilterBy. Searching the XML
      // for the field name will not find it.
      id = R.id.choose_filter_by;
      ConstraintLayout chooseFilterBy = rootView.findViewById(id);
      if (chooseFilterBy == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = rootView.findViewById(id);
      if (imageView19 == null) {
        break missingId;
      }

      // The cast comes between lookups. If choose_filter_by or imageView19 is missing, the block
      // exits before reaching it, and a wrong root type only shows up as a ClassCastException once
      // both are found.
      LinearLayout linearLayoutFilterMainContainer = (LinearLayout) rootView;

      id = R.id.textViewFilterChooseFilter;
      MaterialTextView textViewFilterChooseFilter = rootView.findViewById(id);
      if (textViewFilterChooseFilter == null) {
        break missingId;
      }

      return new FilterContentFilterAddBinding((LinearLayout) rootView, chooseFilterBy, imageView19,
              linearLayoutFilterMainContainer, textViewFilterChooseFilter);
    }
    // Reached only through a break. Since id is set before each lookup, the message names exactly
    // the view that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
