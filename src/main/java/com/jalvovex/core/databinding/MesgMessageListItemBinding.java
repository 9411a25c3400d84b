/*
 * Binds one mesg_message_list_item row, a FrameLayout root with three MaterialTextView fields.
 * inflate builds the row from the layout and always passes its root to bind. bind also accepts a
 * row view that was inflated earlier. It finds each text view by id in field order, and either
 * returns a new holder or throws naming the first missing id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class MesgMessageListItemBinding implements ViewBinding {
  /**
   * getRoot() returns this FrameLayout, the row itself, which a list container displays.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView textViewMessagesFrom;

  @NonNull
  public final MaterialTextView textViewMessagesListItemChar;

  @NonNull
  public final MaterialTextView textViewMessagesListItemSubject;

  /**
   * Private, so instances come only from bind after all three views were found.
   */
  private MesgMessageListItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView textViewMessagesFrom,
      @NonNull MaterialTextView textViewMessagesListItemChar,
      @NonNull MaterialTextView textViewMessagesListItemSubject) {
    this.rootView = rootView;
    this.textViewMessagesFrom = textViewMessagesFrom;
    this.textViewMessagesListItemChar = textViewMessagesListItemChar;
    this.textViewMessagesListItemSubject = textViewMessagesListItemSubject;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MesgMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row's root has no container to derive layout parameters from; callers
    // with a list parent can use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MesgMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is never attached by the inflater; passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.mesg_message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MesgMessageListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // All three ids must resolve to MaterialTextView instances; a view of another type under one
    // of these ids throws ClassCastException at its assignment.
    missingId: {
      id = R.id.textViewMessagesFrom;
      MaterialTextView textViewMessagesFrom = rootView.findViewById(id);
      if (textViewMessagesFrom == null) {
        break missingId;
      }

      id = R.id.textViewMessagesListItemChar;
      MaterialTextView textViewMessagesListItemChar = rootView.findViewById(id);
      if (textViewMessagesListItemChar == null) {
        break missingId;
      }

      id = R.id.textViewMessagesListItemSubject;
      MaterialTextView textViewMessagesListItemSubject = rootView.findViewById(id);
      if (textViewMessagesListItemSubject == null) {
        break missingId;
      }

      return new MesgMessageListItemBinding((FrameLayout) rootView, textViewMessagesFrom,
          textViewMessagesListItemChar, textViewMessagesListItemSubject);
    }
    // For example, if textViewMessagesFrom is found but textViewMessagesListItemChar is not, the
    // subject lookup is skipped and the message names textViewMessagesListItemChar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
