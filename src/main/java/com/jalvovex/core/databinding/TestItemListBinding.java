/*
 * Binds the test_item_list layout by inflating it, or by taking an existing view tree, then
 * finding three MaterialButtons and a RecyclerView by id and keeping them with the
 * ConstraintLayout root in final fields. Both inflate overloads end in bind, so every instance has
 * passed the same lookups. bind throws rather than return a partial binding.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;

public final class TestItemListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonClearDrive;

  @NonNull
  public final MaterialButton buttonStartDrive;

  @NonNull
  public final MaterialButton buttonStopDrive;

  @NonNull
  public final RecyclerView list;

  private TestItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonClearDrive, @NonNull MaterialButton buttonStartDrive,
      @NonNull MaterialButton buttonStopDrive, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.buttonClearDrive = buttonClearDrive;
    this.buttonStartDrive = buttonStartDrive;
    this.buttonStopDrive = buttonStopDrive;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build the root's layout
    // params from parent without adding the root to it; attaching happens separately below.
    View root = inflater.inflate(R.layout.test_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestItemListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first view not
    // found. For example, if buttonClearDrive is found but buttonStartDrive is not, id is
    // R.id.buttonStartDrive and the stop button and list are never searched.
    missingId: {
      id = R.id.buttonClearDrive;
      MaterialButton buttonClearDrive = rootView.findViewById(id);
      if (buttonClearDrive == null) {
        break missingId;
      }

      id = R.id.buttonStartDrive;
      MaterialButton buttonStartDrive = rootView.findViewById(id);
      if (buttonStartDrive == null) {
        break missingId;
      }

      id = R.id.buttonStopDrive;
      MaterialButton buttonStopDrive = rootView.findViewById(id);
      if (buttonStopDrive == null) {
        break missingId;
      }

      // This id comes from com.bqecore.R, not the imported com.jalvovex.core.R.
      id = com.bqecore.R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      return new TestItemListBinding((ConstraintLayout) rootView, buttonClearDrive,
          buttonStartDrive, buttonStopDrive, list);
    }
    // Reached only through a break. The message appends the resource name of the stored id, which
    // Resources formats as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
