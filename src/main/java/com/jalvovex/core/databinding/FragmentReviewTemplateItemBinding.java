/*
 * Binds the fragment_review_template_item layout: a ConstraintLayout root with five
 * MaterialTextViews. inflate creates the view tree and passes its root to bind. bind fetches the
 * five text views by id in a fixed order and stops at the first one missing, reporting it by
 * resource name. A binding exists only when all five were found, so callers can set text on any
 * field without null checks.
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

public final class FragmentReviewTemplateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView rtStatus;

  @NonNull
  public final MaterialTextView textViewReviewTemplateDate;

  @NonNull
  public final MaterialTextView textViewReviewTemplateDesc;

  @NonNull
  public final MaterialTextView textViewReviewTemplateName;

  @NonNull
  public final MaterialTextView textViewReviewTemplateStatus;

  /**
   * Private and reached only from bind, which guarantees every argument is non-null before calling
   * it.
   */
  private FragmentReviewTemplateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView rtStatus, @NonNull MaterialTextView textViewReviewTemplateDate,
      @NonNull MaterialTextView textViewReviewTemplateDesc,
      @NonNull MaterialTextView textViewReviewTemplateName,
      @NonNull MaterialTextView textViewReviewTemplateStatus) {
    this.rootView = rootView;
    this.rtStatus = rtStatus;
    this.textViewReviewTemplateDate = textViewReviewTemplateDate;
    this.textViewReviewTemplateDesc = textViewReviewTemplateDesc;
    this.textViewReviewTemplateName = textViewReviewTemplateName;
    this.textViewReviewTemplateStatus = textViewReviewTemplateStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container. Use the three-argument
    // overload when the view will be placed in a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the inflater returns the layout's own root rather than the parent.
    // bind below can then cast it.
    View root = inflater.inflate(R.layout.fragment_review_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewTemplateItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Five lookups run in this order. Example: if only textViewReviewTemplateName is missing,
      // the first three succeed, id is set to its entry before the break, and the exception names
      // that entry.
      id = R.id.rtStatus;
      MaterialTextView rtStatus = rootView.findViewById(R.id.rtStatus);
      if (rtStatus == null) {
        break missingId;
      }

      id = R.id.textViewReviewTemplateDate;
      MaterialTextView textViewReviewTemplateDate = rootView.findViewById(R.id.textViewReviewTemplateDate);
      if (textViewReviewTemplateDate == null) {
        break missingId;
      }

      id = R.id.textViewReviewTemplateDesc;
      MaterialTextView textViewReviewTemplateDesc = rootView.findViewById(R.id.textViewReviewTemplateDesc);
      if (textViewReviewTemplateDesc == null) {
        break missingId;
      }

      id = R.id.textViewReviewTemplateName;
      MaterialTextView textViewReviewTemplateName = rootView.findViewById(R.id.textViewReviewTemplateName);
      if (textViewReviewTemplateName == null) {
        break missingId;
      }

      id = R.id.textViewReviewTemplateStatus;
      MaterialTextView textViewReviewTemplateStatus = rootView.findViewById(R.id.textViewReviewTemplateStatus);
      if (textViewReviewTemplateStatus == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last check. A different root type throws
      // ClassCastException, not the missing-view error.
      return new FragmentReviewTemplateItemBinding((ConstraintLayout) rootView, rtStatus,
          textViewReviewTemplateDate, textViewReviewTemplateDesc, textViewReviewTemplateName,
          textViewReviewTemplateStatus);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource, so the
    // message can only name ids that exist in the loaded resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
