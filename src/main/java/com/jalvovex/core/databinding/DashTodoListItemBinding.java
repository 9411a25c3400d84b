/*
 * Gives typed, non-null references to the ten children of the dash_todo_list_item layout under its
 * FrameLayout root. The inflate overloads inflate the layout and hand the result to bind, which
 * can also be called on a root inflated elsewhere. bind looks up each child in a fixed order and
 * either returns an instance holding all of them or throws naming the first one it could not find,
 * so no instance with a missing view can exist.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class DashTodoListItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; all public fields were found under it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iVDashboardTodoMoreOptions;

  @NonNull
  public final ShapeableImageView imageViewDashboardTodoList;

  @NonNull
  public final MaterialTextView textViewDashBoardToDoAssignedByToDate;

  @NonNull
  public final MaterialTextView textViewDashBoardToDoDueDate;

  @NonNull
  public final MaterialTextView textViewDashBoardToDoMemo;

  @NonNull
  public final MaterialTextView textViewDashBoardToDoPercentComplete;

  @NonNull
  public final MaterialTextView textViewDashBoardToDoPriority;

  @NonNull
  public final MaterialTextView textViewDashBoardToDoStatus;

  @NonNull
  public final MaterialTextView textViewDashBoardToDoSubject;

  @NonNull
  public final MaterialTextView textViewDashBoardToDoTypeValue;

  /**
   * Private, so bind is the only way to build an instance and its null checks always run first.
   */
  private DashTodoListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iVDashboardTodoMoreOptions,
      @NonNull ShapeableImageView imageViewDashboardTodoList,
      @NonNull MaterialTextView textViewDashBoardToDoAssignedByToDate,
      @NonNull MaterialTextView textViewDashBoardToDoDueDate,
      @NonNull MaterialTextView textViewDashBoardToDoMemo,
      @NonNull MaterialTextView textViewDashBoardToDoPercentComplete,
      @NonNull MaterialTextView textViewDashBoardToDoPriority,
      @NonNull MaterialTextView textViewDashBoardToDoStatus,
      @NonNull MaterialTextView textViewDashBoardToDoSubject,
      @NonNull MaterialTextView textViewDashBoardToDoTypeValue) {
    this.rootView = rootView;
    this.iVDashboardTodoMoreOptions = iVDashboardTodoMoreOptions;
    this.imageViewDashboardTodoList = imageViewDashboardTodoList;
    this.textViewDashBoardToDoAssignedByToDate = textViewDashBoardToDoAssignedByToDate;
    this.textViewDashBoardToDoDueDate = textViewDashBoardToDoDueDate;
    this.textViewDashBoardToDoMemo = textViewDashBoardToDoMemo;
    this.textViewDashBoardToDoPercentComplete = textViewDashBoardToDoPercentComplete;
    this.textViewDashBoardToDoPriority = textViewDashBoardToDoPriority;
    this.textViewDashBoardToDoStatus = textViewDashBoardToDoStatus;
    this.textViewDashBoardToDoSubject = textViewDashBoardToDoSubject;
    this.textViewDashBoardToDoTypeValue = textViewDashBoardToDoTypeValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashTodoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashTodoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument keeps inflate returning the inflated root instead of parent;
    // parent, when given, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.dash_todo_list_item, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true, a null parent fails at
    // this call with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashTodoListItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into id before searching, so leaving the block by break keeps the
    // id of the first missing view for the message below.
    missingId: {
      id = R.id.iVDashboardTodoMoreOptions;
      // findViewById searches rootView and its descendants, and its generic result is cast to the
      // declared type on assignment, so a view with this id but another class throws
      // ClassCastException here rather than being skipped.
      ImageView iVDashboardTodoMoreOptions = rootView.findViewById(id);
      if (iVDashboardTodoMoreOptions == null) {
        break missingId;
      }

      id = R.id.imageViewDashboardTodoList;
      // Needs a ShapeableImageView under this id; a plain ImageView would fail the assignment
      // cast.
      ShapeableImageView imageViewDashboardTodoList = rootView.findViewById(id);
      if (imageViewDashboardTodoList == null) {
        break missingId;
      }

      id = R.id.textViewDashBoardToDoAssignedByToDate;
      MaterialTextView textViewDashBoardToDoAssignedByToDate = rootView.findViewById(id);
      if (textViewDashBoardToDoAssignedByToDate == null) {
        break missingId;
      }

      id = R.id.textViewDashBoardToDoDueDate;
      MaterialTextView textViewDashBoardToDoDueDate = rootView.findViewById(id);
      if (textViewDashBoardToDoDueDate == null) {
        break missingId;
      }

      id = R.id.textViewDashBoardToDoMemo;
      MaterialTextView textViewDashBoardToDoMemo = rootView.findViewById(id);
      if (textViewDashBoardToDoMemo == null) {
        break missingId;
      }

      id = R.id.textViewDashBoardToDoPercentComplete;
      MaterialTextView textViewDashBoardToDoPercentComplete = rootView.findViewById(id);
      if (textViewDashBoardToDoPercentComplete == null) {
        break missingId;
      }

      id = R.id.textViewDashBoardToDoPriority;
      MaterialTextView textViewDashBoardToDoPriority = rootView.findViewById(id);
      if (textViewDashBoardToDoPriority == null) {
        break missingId;
      }

      id = R.id.textViewDashBoardToDoStatus;
      MaterialTextView textViewDashBoardToDoStatus = rootView.findViewById(id);
      if (textViewDashBoardToDoStatus == null) {
        break missingId;
      }

      id = R.id.textViewDashBoardToDoSubject;
      MaterialTextView textViewDashBoardToDoSubject = rootView.findViewById(id);
      if (textViewDashBoardToDoSubject == null) {
        break missingId;
      }

      id = R.id.textViewDashBoardToDoTypeValue;
      MaterialTextView textViewDashBoardToDoTypeValue = rootView.findViewById(id);
      if (textViewDashBoardToDoTypeValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new DashTodoListItemBinding((FrameLayout) rootView, iVDashboardTodoMoreOptions,
          imageViewDashboardTodoList, textViewDashBoardToDoAssignedByToDate,
          textViewDashBoardToDoDueDate, textViewDashBoardToDoMemo,
          textViewDashBoardToDoPercentComplete, textViewDashBoardToDoPriority,
          textViewDashBoardToDoStatus, textViewDashBoardToDoSubject, textViewDashBoardToDoTypeValue);
    }
    // Only reached after a break: if the first six views are found and
    // textViewDashBoardToDoPriority is not, id equals R.id.textViewDashBoardToDoPriority and the
    // thrown message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
