/*
 * Holds typed references to one company row: a ShapeableImageView and three MaterialTextViews for
 * the name, role and subscription texts. Inflate builds the row from
 * R.layout.auth_row_item_company and passes its root to bind. Bind resolves all four ids from the
 * imported R class. It either returns an instance with no null field or throws naming the first
 * view it could not find. The root must be a ConstraintLayout.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class AuthRowItemCompanyBinding implements ViewBinding {
  /**
   * The row's root, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  /**
   * Bound to R.id.textView_row_item_company_choose_name; this field and the next two use camel
   * case while their ids keep underscores, so search for the id form in the layout.
   */
  @NonNull
  public final MaterialTextView textViewRowItemCompanyChooseName;

  @NonNull
  public final MaterialTextView textViewRowItemCompanyChooseRole;

  @NonNull
  public final MaterialTextView textViewRowItemCompanyChooseSubscription;

  /**
   * Private, so a row binding exists only via bind, which has already checked every view for null.
   */
  private AuthRowItemCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView shapeableImageView,
      @NonNull MaterialTextView textViewRowItemCompanyChooseName,
      @NonNull MaterialTextView textViewRowItemCompanyChooseRole,
      @NonNull MaterialTextView textViewRowItemCompanyChooseSubscription) {
    this.rootView = rootView;
    this.shapeableImageView = shapeableImageView;
    this.textViewRowItemCompanyChooseName = textViewRowItemCompanyChooseName;
    this.textViewRowItemCompanyChooseRole = textViewRowItemCompanyChooseRole;
    this.textViewRowItemCompanyChooseSubscription = textViewRowItemCompanyChooseSubscription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the row root gets no layout parameters from any container.
   */
  @NonNull
  public static AuthRowItemCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach false. The root is added to parent afterwards only
   * when attachToParent is true, so parent may be null only when that flag is false. Passing a
   * parent with false gives the row layout parameters from that parent without adding it.
   */
  @NonNull
  public static AuthRowItemCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_row_item_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the image first and then the three texts, breaking out at the first null so that id
   * names the failing view.
   */
  @NonNull
  public static AuthRowItemCompanyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.shapeableImageView;
      ShapeableImageView shapeableImageView = rootView.findViewById(id);
      if (shapeableImageView == null) {
        break missingId;
      }

      id = R.id.textView_row_item_company_choose_name;
      MaterialTextView textViewRowItemCompanyChooseName = rootView.findViewById(id);
      if (textViewRowItemCompanyChooseName == null) {
        break missingId;
      }

      id = R.id.textView_row_item_company_choose_role;
      MaterialTextView textViewRowItemCompanyChooseRole = rootView.findViewById(id);
      if (textViewRowItemCompanyChooseRole == null) {
        break missingId;
      }

      id = R.id.textView_row_item_company_choose_subscription;
      MaterialTextView textViewRowItemCompanyChooseSubscription = rootView.findViewById(id);
      if (textViewRowItemCompanyChooseSubscription == null) {
        break missingId;
      }

      // The cast requires the row layout's root to be a ConstraintLayout.
      return new AuthRowItemCompanyBinding((ConstraintLayout) rootView, shapeableImageView,
          textViewRowItemCompanyChooseName, textViewRowItemCompanyChooseRole,
          textViewRowItemCompanyChooseSubscription);
    }
    // For example, if the image and name are found but the role text is not, id holds
    // R.id.textView_row_item_company_choose_role. The subscription lookup is skipped, and the
    // message ends with the role view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
