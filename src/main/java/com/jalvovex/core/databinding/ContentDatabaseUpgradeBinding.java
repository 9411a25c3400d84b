/*
 * Binds the database-upgrade card in content_database_upgrade. inflate builds the MaterialCardView
 * tree, and bind resolves its five children by ID. The result holds the card plus an icon, a
 * progress bar, two MaterialTextViews and a plain View. Otherwise bind throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ContentDatabaseUpgradeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView dashToolBarIcon;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final MaterialTextView textView2;

  @NonNull
  public final MaterialTextView tvDatabaseUpgradeMsg;

  /**
   * Typed as plain View, so any view class that carries this ID satisfies the lookup.
   */
  @NonNull
  public final View view4;

  private ContentDatabaseUpgradeBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView dashToolBarIcon, @NonNull ProgressBar progressBar2,
      @NonNull MaterialTextView textView2, @NonNull MaterialTextView tvDatabaseUpgradeMsg,
      @NonNull View view4) {
    this.rootView = rootView;
    this.dashToolBarIcon = dashToolBarIcon;
    this.progressBar2 = progressBar2;
    this.textView2 = textView2;
    this.tvDatabaseUpgradeMsg = tvDatabaseUpgradeMsg;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDatabaseUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDatabaseUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. addView below does the attaching and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.content_database_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws with the card already inside parent.
    return bind(root);
  }

  @NonNull
  public static ContentDatabaseUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: icon, progress bar, textView2, tvDatabaseUpgradeMsg, view4. id is
    // set before each one, so with the first two present and textView2 absent, the thrown message
    // names com.bqecore.R.id.textView2 and the last two lookups never run.
    missingId: {
      id = R.id.dashToolBarIcon;
      ImageView dashToolBarIcon = rootView.findViewById(id);
      if (dashToolBarIcon == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      // textView2 and tvDatabaseUpgradeMsg take their IDs from com.bqecore.R, while the other
      // three use com.jalvovex.core.R. Each lookup matches only the int value it is given.
      id = com.bqecore.R.id.textView2;
      MaterialTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.tvDatabaseUpgradeMsg;
      MaterialTextView tvDatabaseUpgradeMsg = rootView.findViewById(id);
      if (tvDatabaseUpgradeMsg == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView, even after all
      // five lookups succeed.
      return new ContentDatabaseUpgradeBinding((MaterialCardView) rootView, dashToolBarIcon,
          progressBar2, textView2, tvDatabaseUpgradeMsg, view4);
    }
    // getResourceName resolves the failed int through rootView's resources, whichever R class
    // supplied it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
