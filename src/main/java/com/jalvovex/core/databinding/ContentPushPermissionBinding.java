/*
 * Binds the content_push_permission layout, rooted at a CardView, to its two buttons, an icon and
 * two text views. bind looks up the five children in declaration order and constructs the binding
 * only when every one is present; otherwise it throws with the name of the first missing ID.
 * inflate builds the tree and optionally attaches it before delegating to bind.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;

public final class ContentPushPermissionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final ImageView dashToolBarIcon;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvDatabaseUpgradeMsg;

  private ContentPushPermissionBinding(@NonNull CardView rootView,
      @NonNull MaterialButton buttonCancel, @NonNull Button buttonOk,
      @NonNull ImageView dashToolBarIcon, @NonNull TextView textView2,
      @NonNull TextView tvDatabaseUpgradeMsg) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.dashToolBarIcon = dashToolBarIcon;
    this.textView2 = textView2;
    this.tvDatabaseUpgradeMsg = tvDatabaseUpgradeMsg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPushPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPushPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_push_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPushPermissionBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress so the error path can name it.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several views are missing. buttonCancel
      // is checked first, so if both it and buttonOk are absent, only buttonCancel is named.
      id = R.id.buttonCancel;
      MaterialButton buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      // findViewById searches the whole subtree, so these views may sit at any depth below the
      // CardView.
      Button buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.dashToolBarIcon;
      ImageView dashToolBarIcon = rootView.findViewById(id);
      if (dashToolBarIcon == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.tvDatabaseUpgradeMsg;
      TextView tvDatabaseUpgradeMsg = rootView.findViewById(id);
      if (tvDatabaseUpgradeMsg == null) {
        break missingId;
      }

      // The root is cast to CardView here; a layout with a different root type throws
      // ClassCastException.
      return new ContentPushPermissionBinding((CardView) rootView, buttonCancel, buttonOk,
          dashToolBarIcon, textView2, tvDatabaseUpgradeMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
