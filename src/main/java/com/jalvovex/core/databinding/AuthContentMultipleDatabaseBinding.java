/*
 * Holds typed references to the four views of the multiple-database content layout: two buttons, a
 * text view and a list for choosing a company. Inflate creates the tree from
 * R.layout.auth_content_multiple_database and calls bind. Bind resolves each id and either returns
 * an instance with every field set or throws naming the first absent view. The root must be a
 * ConstraintLayout.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;

public final class AuthContentMultipleDatabaseBinding implements ViewBinding {
  /**
   * getRoot returns this same view, the one bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonGetText;

  @NonNull
  public final TextView first;

  /**
   * Bound to R.id.listView_choose_company; the field name drops the underscores, so searching the
   * layout for the field name will not find it.
   */
  @NonNull
  public final ListView listViewChooseCompany;

  @NonNull
  public final MaterialButton materialButton;

  /**
   * Only bind reaches this, after null-checking all four views.
   */
  private AuthContentMultipleDatabaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonGetText, @NonNull TextView first,
      @NonNull ListView listViewChooseCompany, @NonNull MaterialButton materialButton) {
    this.rootView = rootView;
    this.buttonGetText = buttonGetText;
    this.first = first;
    this.listViewChooseCompany = listViewChooseCompany;
    this.materialButton = materialButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthContentMultipleDatabaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only when attachToParent is true, and then parent must not be
   * null. A parent with false still lets the inflater build layout parameters for the root.
   */
  @NonNull
  public static AuthContentMultipleDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_content_multiple_database, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the four ids in order. The first findViewById that returns null breaks out with that id
   * kept, so later views are never looked up.
   */
  @NonNull
  public static AuthContentMultipleDatabaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonGetText;
      MaterialButton buttonGetText = rootView.findViewById(id);
      if (buttonGetText == null) {
        break missingId;
      }

      id = R.id.first;
      TextView first = rootView.findViewById(id);
      if (first == null) {
        break missingId;
      }

      id = R.id.listView_choose_company;
      ListView listViewChooseCompany = rootView.findViewById(id);
      if (listViewChooseCompany == null) {
        break missingId;
      }

      id = R.id.materialButton;
      MaterialButton materialButton = rootView.findViewById(id);
      if (materialButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new AuthContentMultipleDatabaseBinding((ConstraintLayout) rootView, buttonGetText,
          first, listViewChooseCompany, materialButton);
    }
    // If, say, only listView_choose_company is absent, id holds R.id.listView_choose_company and
    // the message ends with that resource name, underscores included.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
