/*
 * Binds the dash_fragment_workflow_widget layout, a FrameLayout root with a RecyclerView and a
 * name TextView. inflate creates the views and passes the root to bind, which checks the list
 * first and the text view second. bind builds the holder only when both exist; otherwise it throws
 * with the missing id's name.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class DashFragmentWorkflowWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as RecyclerView, so the view at that id must be a RecyclerView or a subclass of it.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView textViewDashBoardWfWidgetName;

  private DashFragmentWorkflowWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView list, @NonNull TextView textViewDashBoardWfWidgetName) {
    this.rootView = rootView;
    this.list = list;
    this.textViewDashBoardWfWidgetName = textViewDashBoardWfWidgetName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashFragmentWorkflowWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashFragmentWorkflowWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attachment is a separate step below.
    View root = inflater.inflate(R.layout.dash_fragment_workflow_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashFragmentWorkflowWidgetBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view for the error message.
    int id;
    missingId: {
      // The list id comes from com.bqecore.R, not com.jalvovex.core.R, so the layout must use that id.
      // It is also the id reported if the list is absent.
      RecyclerView list = rootView.findViewById(com.bqecore.R.id.list);
      if (list == null) {
        id = com.bqecore.R.id.list;
        break missingId;
      }
      // Checked only after the list is found, so when both are absent the error names the list.
      TextView textViewDashBoardWfWidgetName = rootView.findViewById(R.id.textViewDashBoardWfWidgetName);
      if (textViewDashBoardWfWidgetName == null) {
        id = R.id.textViewDashBoardWfWidgetName;
        break missingId;
      }
      // The FrameLayout cast requires the layout root to be that type.
      return new DashFragmentWorkflowWidgetBinding((FrameLayout) rootView, list,
          textViewDashBoardWfWidgetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
