/*
 * Binds the payment list layout, rooted at a FrameLayout, to five required child views. inflate
 * inflates R.layout.payment_fragment_payment_list without attaching it, adds it to the parent when
 * asked, and passes the root to bind. bind looks up each view by ID, mixing IDs from two R
 * classes, and throws a NullPointerException naming the first missing one. Otherwise it casts the
 * root and builds the binding.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class PaymentFragmentPaymentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cvTotalPayments;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Typed as a plain ListView, so any ListView subclass carrying this ID passes the lookup.
   */
  @NonNull
  public final ListView paymentList;

  @NonNull
  public final SwipeRefreshLayout paymentSwipeToRefreshList;

  @NonNull
  public final MaterialTextView tvPaymentTotal;

  /**
   * Only bind calls this, after it has checked all five lookups for null.
   */
  private PaymentFragmentPaymentListBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cvTotalPayments, @NonNull FloatingActionButton fab,
      @NonNull ListView paymentList, @NonNull SwipeRefreshLayout paymentSwipeToRefreshList,
      @NonNull MaterialTextView tvPaymentTotal) {
    this.rootView = rootView;
    this.cvTotalPayments = cvTotalPayments;
    this.fab = fab;
    this.paymentList = paymentList;
    this.paymentSwipeToRefreshList = paymentSwipeToRefreshList;
    this.tvPaymentTotal = tvPaymentTotal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFragmentPaymentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFragmentPaymentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view and makes it return the layout root, which
    // bind then searches.
    View root = inflater.inflate(R.layout.payment_fragment_payment_list, parent, false);
    // A true attachToParent together with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout. The cast happens only after all five lookups, so missing views
   * are reported before a wrong root type.
   */
  @NonNull
  public static PaymentFragmentPaymentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // cvTotalPayments, fab and tvPaymentTotal use IDs from com.bqecore.R. payment_list and
      // payment_swipe_to_refresh_list come from com.jalvovex.core.R.
      id = com.bqecore.R.id.cvTotalPayments;
      MaterialCardView cvTotalPayments = rootView.findViewById(id);
      if (cvTotalPayments == null) {
        break missingId;
      }

      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.payment_list;
      ListView paymentList = rootView.findViewById(id);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.payment_swipe_to_refresh_list;
      SwipeRefreshLayout paymentSwipeToRefreshList = rootView.findViewById(id);
      if (paymentSwipeToRefreshList == null) {
        break missingId;
      }

      id = com.bqecore.R.id.tvPaymentTotal;
      MaterialTextView tvPaymentTotal = rootView.findViewById(id);
      if (tvPaymentTotal == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException, and only after every lookup has
      // succeeded.
      return new PaymentFragmentPaymentListBinding((FrameLayout) rootView, cvTotalPayments, fab,
          paymentList, paymentSwipeToRefreshList, tvPaymentTotal);
    }
    // id holds the first ID that was not found. For example, if the layout lacked payment_list,
    // the message would end with that ID's resource name, because cvTotalPayments and fab were
    // checked first and passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
