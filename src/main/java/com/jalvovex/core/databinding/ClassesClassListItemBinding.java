/*
 * Binds classes_class_list_item, whose FrameLayout root holds one TextView, textViewClassName.
 * inflate creates the layout and hands its root to bind, which returns a holder only when that
 * text view exists.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ClassesClassListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textViewClassName;

  private ClassesClassListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textViewClassName) {
    this.rootView = rootView;
    this.textViewClassName = textViewClassName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassesClassListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassesClassListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so attaching is decided by the flag below; a null parent with the flag set
    // throws at addView.
    View root = inflater.inflate(R.layout.classes_class_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassesClassListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Declared as TextView, so any TextView subclass under this ID is accepted.
      TextView textViewClassName = rootView.findViewById(R.id.textViewClassName);
      if (textViewClassName == null) {
        id = R.id.textViewClassName;
        break missingId;
      }
      // The FrameLayout cast fails with ClassCastException for any other root type.
      return new ClassesClassListItemBinding((FrameLayout) rootView, textViewClassName);
    }
    // id is always set here, because only the break above leads to this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
