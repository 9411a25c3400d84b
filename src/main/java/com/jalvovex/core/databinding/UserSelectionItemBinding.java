package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * A view binding class that provides direct access to the user_selection_item layout and its views.
 */
public final class UserSelectionItemBinding implements ViewBinding {
  /**
   * The root view of the user_selection_item layout.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * The {@code cbUser} view.
   */
  @NonNull
  public final MaterialCheckBox cbUser;

  /**
   * The {@code rootView} view, which is the layout's root itself.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The {@code tvID} view.
   */
  @NonNull
  public final TextView tvID;

  /**
   * The {@code tvIsGroup} view.
   */
  @NonNull
  public final TextView tvIsGroup;

  /**
   * The {@code tvIsVendor} view.
   */
  @NonNull
  public final TextView tvIsVendor;

  /**
   * bind passes the same ConstraintLayout as rootView_ and rootView. getRoot and the public
   * rootView field therefore always return the same object.
   */
  private UserSelectionItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull MaterialCheckBox cbUser, @NonNull ConstraintLayout rootView, @NonNull TextView tvID,
      @NonNull TextView tvIsGroup, @NonNull TextView tvIsVendor) {
    this.rootView_ = rootView_;
    this.cbUser = cbUser;
    this.rootView = rootView;
    this.tvID = tvID;
    this.tvIsGroup = tvIsGroup;
    this.tvIsVendor = tvIsVendor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates a new view hierarchy from the specified layout resource.
   */
  @NonNull
  public static UserSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified layout resource.
   */
  @NonNull
  public static UserSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind receives the item root and not the parent. Layout
    // params still come from the parent when one is given.
    View root = inflater.inflate(R.layout.user_selection_item, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of the given root {@link View}.
   */
  @NonNull
  public static UserSelectionItemBinding bind(@NonNull View rootView) {
    // The exception names the first missing id in this order: cbUser, tvID, tvIsGroup, then
    // tvIsVendor.
    int id;
    missingId: {
      id = R.id.cbUser;
      MaterialCheckBox cbUser = rootView.findViewById(id);
      if (cbUser == null) {
        break missingId;
      }

      // The layout root itself has the id rootView, so it is cast instead of looked up. The cast
      // runs before the tvID lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when later views are missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvID;
      TextView tvID = rootView.findViewById(id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvIsGroup;
      TextView tvIsGroup = rootView.findViewById(id);
      if (tvIsGroup == null) {
        break missingId;
      }

      id = R.id.tvIsVendor;
      TextView tvIsVendor = rootView.findViewById(id);
      if (tvIsVendor == null) {
        break missingId;
      }

      // The first and third arguments are the same root view, cast twice.
      return new UserSelectionItemBinding((ConstraintLayout) rootView, cbUser, rootView_, tvID,
          tvIsGroup, tvIsVendor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
