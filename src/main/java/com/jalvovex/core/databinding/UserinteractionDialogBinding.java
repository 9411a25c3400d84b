/*
 * Holds typed references to the four buttons, the flexbox container, two text views and a plain
 * view of a dialog layout whose root is a ConstraintLayout. Either inflate overload inflates the
 * layout and passes the root to bind, and bind can also be used on a root inflated elsewhere. bind
 * resolves the eight children in a fixed order. It either returns a binding with every field set
 * or throws a NullPointerException naming the first id it could not find.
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
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class that provides direct access to the userinteraction_dialog layout and its views.
 */
public final class UserinteractionDialogBinding implements ViewBinding {
  /**
   * The root view of the userinteraction_dialog layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@code button} view.
   */
  @NonNull
  public final MaterialButton button;

  /**
   * The {@code button2} view.
   */
  @NonNull
  public final MaterialButton button2;

  /**
   * The {@code button3} view.
   */
  @NonNull
  public final MaterialButton button3;

  /**
   * The {@code button4} view.
   */
  @NonNull
  public final MaterialButton button4;

  /**
   * The {@code flexboxLayout} view.
   */
  @NonNull
  public final FlexboxLayout flexboxLayout;

  /**
   * The {@code textView7} view.
   */
  @NonNull
  public final MaterialTextView textView7;

  /**
   * The {@code textView9} view.
   */
  @NonNull
  public final MaterialTextView textView9;

  /**
   * The {@code view} view.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this, after all eight lookups returned non-null. The fields are final, so the
   * references stay fixed for the life of the binding.
   */
  private UserinteractionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull MaterialButton button2,
      @NonNull MaterialButton button3, @NonNull MaterialButton button4,
      @NonNull FlexboxLayout flexboxLayout, @NonNull MaterialTextView textView7,
      @NonNull MaterialTextView textView9, @NonNull View view) {
    this.rootView = rootView;
    this.button = button;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.flexboxLayout = flexboxLayout;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified layout resource.
   */
  @NonNull
  public static UserinteractionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the layout resource are not applied and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified layout resource.
   */
  @NonNull
  public static UserinteractionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is left to the next step so that
    // the returned view is the dialog root, not the parent.
    View root = inflater.inflate(R.layout.userinteraction_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of the given root {@link View}.
   */
  @NonNull
  public static UserinteractionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out of this block with id still naming that view,
    // which skips the remaining lookups. With button3 and textView9 both absent, the error names
    // button3.
    missingId: {
      id = R.id.button;
      MaterialButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      MaterialButton button3 = rootView.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      MaterialButton button4 = rootView.findViewById(id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = rootView.findViewById(id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.textView7;
      MaterialTextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView9;
      MaterialTextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any type with this id is accepted and only its absence
      // fails the binding.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new UserinteractionDialogBinding((ConstraintLayout) rootView, button, button2, button3,
          button4, flexboxLayout, textView7, textView9, view);
    }
    // getResourceName turns the failed id into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
