/*
 * Holds typed references to the views of the timer_fragment_timers_list layout, so callers can
 * reach them as fields instead of repeating lookups. Both inflate methods inflate that layout and
 * end in bind, and a caller that already has an inflated root calls bind directly. bind looks up
 * eight required child views by ID in a fixed order and throws a NullPointerException naming the
 * first ID it cannot find, so a returned binding never holds a null field. The root itself must be
 * a ConstraintLayout, because bind casts it.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The constructor is private, so bind is the only way to get an instance, and every reference is
 * final and set once.
 */
public final class TimerFragmentTimersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonTimerAddCreateTimeEntry;

  @NonNull
  public final MaterialButton buttonTimerCreateTimeEntryDelete;

  @NonNull
  public final MaterialButton buttonTimerCreateTimeEntryReset;

  @NonNull
  public final ConstraintLayout clTimerMainList;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final MaterialCardView materialCardViewTimerListBatchAction;

  @NonNull
  public final RecyclerView rvRimersList;

  @NonNull
  public final SwipeRefreshLayout timersSwipeToRefreshList;

  private TimerFragmentTimersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonTimerAddCreateTimeEntry,
      @NonNull MaterialButton buttonTimerCreateTimeEntryDelete,
      @NonNull MaterialButton buttonTimerCreateTimeEntryReset,
      @NonNull ConstraintLayout clTimerMainList, @NonNull FloatingActionButton fab,
      @NonNull MaterialCardView materialCardViewTimerListBatchAction,
      @NonNull RecyclerView rvRimersList,
      @NonNull SwipeRefreshLayout timersSwipeToRefreshList) {
    this.rootView = rootView;
    this.buttonTimerAddCreateTimeEntry = buttonTimerAddCreateTimeEntry;
    this.buttonTimerCreateTimeEntryDelete = buttonTimerCreateTimeEntryDelete;
    this.buttonTimerCreateTimeEntryReset = buttonTimerCreateTimeEntryReset;
    this.clTimerMainList = clTimerMainList;
    this.fab = fab;
    this.materialCardViewTimerListBatchAction = materialCardViewTimerListBatchAction;
    this.rvRimersList = rvRimersList;
    this.timersSwipeToRefreshList = timersSwipeToRefreshList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerFragmentTimersListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and stays
    // detached; whoever adds getRoot() to a view group supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerFragmentTimersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent's type without adding the root to it. The root is added by hand below only when
    // asked, and then parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.timer_fragment_timers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerFragmentTimersListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of the labeled block it still names the
    // view that was not found; the label and the String of the same name below live in separate
    // namespaces.
    int id;
    missingId: {
      id = R.id.buttonTimerAddCreateTimeEntry;
      // Lookups run in field order, so when several views are absent only the first one in this
      // sequence is reported.
      MaterialButton buttonTimerAddCreateTimeEntry = rootView.findViewById(id);
      if (buttonTimerAddCreateTimeEntry == null) {
        break missingId;
      }

      id = R.id.buttonTimerCreateTimeEntryDelete;
      MaterialButton buttonTimerCreateTimeEntryDelete = rootView.findViewById(id);
      if (buttonTimerCreateTimeEntryDelete == null) {
        break missingId;
      }

      id = R.id.buttonTimerCreateTimeEntryReset;
      MaterialButton buttonTimerCreateTimeEntryReset = rootView.findViewById(id);
      if (buttonTimerCreateTimeEntryReset == null) {
        break missingId;
      }

      id = R.id.clTimerMainList;
      ConstraintLayout clTimerMainList = rootView.findViewById(id);
      if (clTimerMainList == null) {
        break missingId;
      }

      // This ID is read from com.bqecore.R, while every other ID here comes from the imported
      // com.jalvovex.core.R.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.materialCardViewTimerListBatchAction;
      MaterialCardView materialCardViewTimerListBatchAction = rootView.findViewById(id);
      if (materialCardViewTimerListBatchAction == null) {
        break missingId;
      }

      id = R.id.rvRimers_list;
      RecyclerView rvRimersList = rootView.findViewById(id);
      if (rvRimersList == null) {
        break missingId;
      }

      id = R.id.timers_swipe_to_refresh_list;
      SwipeRefreshLayout timersSwipeToRefreshList = rootView.findViewById(id);
      if (timersSwipeToRefreshList == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root cast sits outside the ID checks, so
      // a root of another type fails with a ClassCastException instead of the missing-view
      // message.
      return new TimerFragmentTimersListBinding((ConstraintLayout) rootView,
          buttonTimerAddCreateTimeEntry, buttonTimerCreateTimeEntryDelete,
          buttonTimerCreateTimeEntryReset, clTimerMainList, fab, materialCardViewTimerListBatchAction,
          rvRimersList, timersSwipeToRefreshList);
    }
    // For example, if only the clTimerMainList view is absent, the first three lookups pass, id is
    // left at R.id.clTimerMainList, and the message ends with id/clTimerMainList as resolved
    // through rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
