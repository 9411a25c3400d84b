/*
 * Binds the reviewer_fragment_reviewer_list_page layout, rooted at a LinearLayout, and exposes
 * thirteen required children: a totals card, a floating action button, three guidelines, a list
 * view, a swipe-refresh container and six infobar text views. The inflate methods build the tree
 * without letting the inflater attach it and pass the root to bind. bind resolves every child in a
 * fixed order, throws on the first absent one, and otherwise builds the binding through the
 * private constructor. IDs come from two R classes, so the layout must carry IDs from both.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Only bind can construct it, so each public field is non-null in any instance that exists.
 */
public final class ReviewerFragmentReviewerListPageBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; it holds the very view bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardViewReviewerTotals;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final TextView infobarDescription1;

  @NonNull
  public final TextView infobarDescription2;

  @NonNull
  public final TextView infobarDescription3;

  @NonNull
  public final ListView listViewReviewerListPage;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutReviewerListPage;

  @NonNull
  public final TextView textViewInfobar1;

  @NonNull
  public final TextView textViewInfobar2;

  @NonNull
  public final TextView textViewInfobar3;

  /**
   * Stores the thirteen views and the root unchanged and relies on bind for the null checks.
   */
  private ReviewerFragmentReviewerListPageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardViewReviewerTotals, @NonNull FloatingActionButton fab,
      @NonNull Guideline guideline10, @NonNull Guideline guideline11, @NonNull Guideline guideline9,
      @NonNull TextView infobarDescription1, @NonNull TextView infobarDescription2,
      @NonNull TextView infobarDescription3, @NonNull ListView listViewReviewerListPage,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutReviewerListPage,
      @NonNull TextView textViewInfobar1, @NonNull TextView textViewInfobar2,
      @NonNull TextView textViewInfobar3) {
    this.rootView = rootView;
    this.cardViewReviewerTotals = cardViewReviewerTotals;
    this.fab = fab;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline9 = guideline9;
    this.infobarDescription1 = infobarDescription1;
    this.infobarDescription2 = infobarDescription2;
    this.infobarDescription3 = infobarDescription3;
    this.listViewReviewerListPage = listViewReviewerListPage;
    this.swipeRefreshLayoutReviewerListPage = swipeRefreshLayoutReviewerListPage;
    this.textViewInfobar1 = textViewInfobar1;
    this.textViewInfobar2 = textViewInfobar2;
    this.textViewInfobar3 = textViewInfobar3;
  }

  /**
   * Narrows the return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment; the caller places getRoot() itself.
   */
  @NonNull
  public static ReviewerFragmentReviewerListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewerFragmentReviewerListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself, which is
    // what bind casts.
    View root = inflater.inflate(R.layout.reviewer_fragment_reviewer_list_page, parent, false);
    // attachToParent true needs a non-null parent, or this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * One call reports at most one missing view: the first null lookup breaks out of the labeled
   * block to the error path, with id still set to that lookup's ID.
   */
  @NonNull
  public static ReviewerFragmentReviewerListPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardViewReviewerTotals;
      // The generic findViewById casts on assignment, so a view of another class under this ID
      // throws ClassCastException, not the missing-view error.
      MaterialCardView cardViewReviewerTotals = rootView.findViewById(id);
      if (cardViewReviewerTotals == null) {
        break missingId;
      }

      // This ID and the infobar IDs below come from com.bqecore.R, not com.jalvovex.core.R. The layout
      // must use those resources' IDs for these views, or the lookup returns null and bind throws.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      // Lookups return to this module's R class here. guideline9 is checked after guideline10 and
      // guideline11, following the constructor's parameter order, so when several views are absent
      // the first in this sequence is named.
      id = R.id.guideline10;
      Guideline guideline10 = rootView.findViewById(id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = rootView.findViewById(id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = rootView.findViewById(id);
      if (guideline9 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.infobarDescription1;
      TextView infobarDescription1 = rootView.findViewById(id);
      if (infobarDescription1 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.infobarDescription2;
      TextView infobarDescription2 = rootView.findViewById(id);
      if (infobarDescription2 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.infobarDescription3;
      TextView infobarDescription3 = rootView.findViewById(id);
      if (infobarDescription3 == null) {
        break missingId;
      }

      // The list view and the swipe-refresh container are each looked up by ID on their own; bind
      // does not check how they are nested.
      id = R.id.listViewReviewerListPage;
      ListView listViewReviewerListPage = rootView.findViewById(id);
      if (listViewReviewerListPage == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutReviewerListPage;
      SwipeRefreshLayout swipeRefreshLayoutReviewerListPage = rootView.findViewById(id);
      if (swipeRefreshLayoutReviewerListPage == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewInfobar1;
      TextView textViewInfobar1 = rootView.findViewById(id);
      if (textViewInfobar1 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewInfobar2;
      TextView textViewInfobar2 = rootView.findViewById(id);
      if (textViewInfobar2 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewInfobar3;
      TextView textViewInfobar3 = rootView.findViewById(id);
      if (textViewInfobar3 == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a root that is not a
      // LinearLayout surfaces here as a ClassCastException.
      return new ReviewerFragmentReviewerListPageBinding((LinearLayout) rootView,
          cardViewReviewerTotals, fab, guideline10, guideline11, guideline9, infobarDescription1,
          infobarDescription2, infobarDescription3, listViewReviewerListPage,
          swipeRefreshLayoutReviewerListPage, textViewInfobar1, textViewInfobar2, textViewInfobar3);
    }
    // getResourceName turns the numeric ID, from whichever R class set it, into a readable name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
