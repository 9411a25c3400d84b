/*
 * Binds the two text views of the accounts_list_item_account layout to typed fields. inflate
 * creates the layout and forwards its root to bind, and bind can also be called on an existing
 * root. Each lookup must succeed or bind throws a NullPointerException naming the first missing
 * id, so a returned binding never holds null views.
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
import com.google.android.material.textview.MaterialTextView;

public final class AccountsListItemAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textViewAccountListItemName;

  @NonNull
  public final MaterialTextView textViewAccountListItemTypeName;

  private AccountsListItemAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textViewAccountListItemName,
      @NonNull MaterialTextView textViewAccountListItemTypeName) {
    this.rootView = rootView;
    this.textViewAccountListItemName = textViewAccountListItemName;
    this.textViewAccountListItemTypeName = textViewAccountListItemTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountsListItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountsListItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even when attachToParent is false. If attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.accounts_list_item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountsListItemAccountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // The name view is checked before the type name view, so when both are missing the error
      // reports the name view.
      id = R.id.textViewAccountListItemName;
      MaterialTextView textViewAccountListItemName = rootView.findViewById(id);
      if (textViewAccountListItemName == null) {
        break missingId;
      }

      id = R.id.textViewAccountListItemTypeName;
      MaterialTextView textViewAccountListItemTypeName = rootView.findViewById(id);
      if (textViewAccountListItemTypeName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass.
      return new AccountsListItemAccountBinding((ConstraintLayout) rootView,
          textViewAccountListItemName, textViewAccountListItemTypeName);
    }
    // Reached only when a lookup broke out, with id still holding the value of the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
