/*
 * Gives typed access to the four child views of the phone number row layout. inflate builds the
 * layout and passes its root to bind; bind can also be called on a view already inflated from that
 * layout. bind looks each child up by id in a fixed order and returns a binding only when all four
 * are found, so every public field is non-null.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class RowItemPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewPhoneNumberListItemCallIcon;

  @NonNull
  public final ImageView imageViewPhoneNumberListItemSendMessage;

  @NonNull
  public final TextView textViewPhoneNumberListItemPhoneNumber;

  @NonNull
  public final TextView textViewPhoneNumberListItemPhoneType;

  private RowItemPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewPhoneNumberListItemCallIcon,
      @NonNull ImageView imageViewPhoneNumberListItemSendMessage,
      @NonNull TextView textViewPhoneNumberListItemPhoneNumber,
      @NonNull TextView textViewPhoneNumberListItemPhoneType) {
    this.rootView = rootView;
    this.imageViewPhoneNumberListItemCallIcon = imageViewPhoneNumberListItemCallIcon;
    this.imageViewPhoneNumberListItemSendMessage = imageViewPhoneNumberListItemSendMessage;
    this.textViewPhoneNumberListItemPhoneNumber = textViewPhoneNumberListItemPhoneNumber;
    this.textViewPhoneNumberListItemPhoneType = textViewPhoneNumberListItemPhoneType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false and adds the view by hand below, so the parent only
    // supplies layout params. With attachToParent true, a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.row_item_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemPhoneNumberBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, so the first
    // missing view of the four ends the method with the exception below.
    missingId: {
      id = R.id.imageViewPhoneNumberListItemCallIcon;
      ImageView imageViewPhoneNumberListItemCallIcon = rootView.findViewById(id);
      if (imageViewPhoneNumberListItemCallIcon == null) {
        break missingId;
      }

      id = R.id.imageViewPhoneNumberListItemSendMessage;
      ImageView imageViewPhoneNumberListItemSendMessage = rootView.findViewById(id);
      if (imageViewPhoneNumberListItemSendMessage == null) {
        break missingId;
      }

      id = R.id.textViewPhoneNumberListItemPhoneNumber;
      TextView textViewPhoneNumberListItemPhoneNumber = rootView.findViewById(id);
      if (textViewPhoneNumberListItemPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textViewPhoneNumberListItemPhoneType;
      TextView textViewPhoneNumberListItemPhoneType = rootView.findViewById(id);
      if (textViewPhoneNumberListItemPhoneType == null) {
        break missingId;
      }

      return new RowItemPhoneNumberBinding((ConstraintLayout) rootView,
          imageViewPhoneNumberListItemCallIcon, imageViewPhoneNumberListItemSendMessage,
          textViewPhoneNumberListItemPhoneNumber, textViewPhoneNumberListItemPhoneType);
    }
    // getResourceName turns the id into its full resource name, so the message names the missing
    // view. The String may share the label's name because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
