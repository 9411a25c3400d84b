/*
 * Binds the fragment_review_template_sections_item layout: a MaterialCardView root holding a
 * ConstraintLayout header, two ImageViews, a RecyclerView, a MaterialTextView and a plain View.
 * The inflate overloads create the tree and delegate to bind. bind resolves all six children by id
 * in a fixed order, failing on the first missing one. The constructor is reached only after every
 * lookup succeeds, so every public field of a returned binding holds a view.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentReviewTemplateSectionsItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout cLReveiwTemplateSectionHeader;

  @NonNull
  public final ImageView imageDragItem;

  @NonNull
  public final ImageView imageViewNavigate;

  @NonNull
  public final RecyclerView rvReviewQuestions;

  @NonNull
  public final MaterialTextView textViewHeadingReviewDetailItem;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View view1;

  /**
   * Only bind invokes this, with the six views it has already null-checked.
   */
  private FragmentReviewTemplateSectionsItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout cLReveiwTemplateSectionHeader, @NonNull ImageView imageDragItem,
      @NonNull ImageView imageViewNavigate, @NonNull RecyclerView rvReviewQuestions,
      @NonNull MaterialTextView textViewHeadingReviewDetailItem, @NonNull View view1) {
    this.rootView = rootView;
    this.cLReveiwTemplateSectionHeader = cLReveiwTemplateSectionHeader;
    this.imageDragItem = imageDragItem;
    this.imageViewNavigate = imageViewNavigate;
    this.rvReviewQuestions = rvReviewQuestions;
    this.textViewHeadingReviewDetailItem = textViewHeadingReviewDetailItem;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewTemplateSectionsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the view is built free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewTemplateSectionsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the card itself. When attachToParent is true,
    // addView attaches it to a parent that must not be null.
    View root = inflater.inflate(R.layout.fragment_review_template_sections_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewTemplateSectionsItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    // findViewById searches the whole subtree under rootView, so children nested inside the header
    // ConstraintLayout are found as well as direct children.
    missingId: {
      id = R.id.cLReveiwTemplateSectionHeader;
      // The assignment casts to the declared type, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      ConstraintLayout cLReveiwTemplateSectionHeader = rootView.findViewById(R.id.cLReveiwTemplateSectionHeader);
      if (cLReveiwTemplateSectionHeader == null) {
        break missingId;
      }

      id = R.id.imageDragItem;
      ImageView imageDragItem = rootView.findViewById(R.id.imageDragItem);
      if (imageDragItem == null) {
        break missingId;
      }

      id = R.id.imageViewNavigate;
      ImageView imageViewNavigate = rootView.findViewById(R.id.imageViewNavigate);
      if (imageViewNavigate == null) {
        break missingId;
      }

      id = R.id.rvReviewQuestions;
      RecyclerView rvReviewQuestions = rootView.findViewById(R.id.rvReviewQuestions);
      if (rvReviewQuestions == null) {
        break missingId;
      }

      id = R.id.textViewHeadingReviewDetailItem;
      MaterialTextView textViewHeadingReviewDetailItem = rootView.findViewById(R.id.textViewHeadingReviewDetailItem);
      if (textViewHeadingReviewDetailItem == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      // Runs only after all six lookups pass. The cast requires a MaterialCardView root.
      return new FragmentReviewTemplateSectionsItemBinding((MaterialCardView) rootView,
          cLReveiwTemplateSectionHeader, imageDragItem, imageViewNavigate, rvReviewQuestions,
          textViewHeadingReviewDetailItem, view1);
    }
    // Resolves the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
