/*
 * Holds typed references to the views of the activity_review_edit layout together with a bound
 * ReviewEditViewModel. The views are an app bar with toolbar, three guidelines, an info bar card
 * with label and description text views, and a RecyclerView for reviews. Static factories either
 * inflate that layout or bind an existing view. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the ones that take it, which hand the layout
 * id to ViewDataBinding. Because the class is abstract, setEditReviewModel and the binding logic
 * must come from a concrete subclass.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewEditViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ActivityReviewEditBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout2;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final MaterialCardView infoBarReview;

  @NonNull
  public final MaterialTextView infobarDescription1;

  @NonNull
  public final MaterialTextView infobarDescription2;

  @NonNull
  public final TextView infobarDescription3;

  @NonNull
  public final RecyclerView reviewsRecyclerView;

  @NonNull
  public final MaterialTextView textViewInfobar1;

  @NonNull
  public final MaterialTextView textViewInfobar2;

  @NonNull
  public final TextView textViewInfobar3;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The bound model stays null until setEditReviewModel is called, which is what
   * getEditReviewModel returns before then.
   */
  @Bindable
  protected ReviewEditViewModel mEditReviewModel;

  /**
   * Stores each view by parameter position, so a subclass must pass them in this order.
   * _localFieldCount sets how many observable fields ViewDataBinding tracks for this binding.
   */
  protected ActivityReviewEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout2, Guideline guideline10, Guideline guideline11, Guideline guideline9,
      MaterialCardView infoBarReview, MaterialTextView infobarDescription1,
      MaterialTextView infobarDescription2, TextView infobarDescription3,
      RecyclerView reviewsRecyclerView, MaterialTextView textViewInfobar1,
      MaterialTextView textViewInfobar2, TextView textViewInfobar3, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout2 = appBarLayout2;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline9 = guideline9;
    this.infoBarReview = infoBarReview;
    this.infobarDescription1 = infobarDescription1;
    this.infobarDescription2 = infobarDescription2;
    this.infobarDescription3 = infobarDescription3;
    this.reviewsRecyclerView = reviewsRecyclerView;
    this.textViewInfobar1 = textViewInfobar1;
    this.textViewInfobar2 = textViewInfobar2;
    this.textViewInfobar3 = textViewInfobar3;
    this.toolbar = toolbar;
  }

  public abstract void setEditReviewModel(@Nullable ReviewEditViewModel editReviewModel);

  @Nullable
  public ReviewEditViewModel getEditReviewModel() {
    return mEditReviewModel;
  }

  @NonNull
  public static ActivityReviewEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityReviewEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewEditBinding>inflateInternal(inflater, R.layout.activity_review_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityReviewEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewEditBinding>inflateInternal(inflater, R.layout.activity_review_edit, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_review_edit instead of inflating one. The result
   * is cast to this type, so a view from another layout is not a valid argument.
   */
  public static ActivityReviewEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReviewEditBinding)bind(component, view, R.layout.activity_review_edit);
  }
}
