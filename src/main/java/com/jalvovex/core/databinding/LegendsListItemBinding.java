/*
 * Binds a row whose root is a LinearLayout holding a color view and a name label. inflate builds
 * the tree and passes it to bind, which looks up both children by IDs from a different R class
 * than the layout's own. It throws naming the first child it cannot find.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class LegendsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View ivLegendColor;

  @NonNull
  public final MaterialTextView tvLegendName;

  private LegendsListItemBinding(@NonNull LinearLayout rootView, @NonNull View ivLegendColor,
      @NonNull MaterialTextView tvLegendName) {
    this.rootView = rootView;
    this.ivLegendColor = ivLegendColor;
    this.tvLegendName = tvLegendName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegendsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegendsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.legends_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegendsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bqecore.R.id.ivLegendColor;
      // No cast here, so this child may be any View subclass; only its presence is checked.
      View ivLegendColor = rootView.findViewById(id);
      if (ivLegendColor == null) {
        break missingId;
      }

      id = com.bqecore.R.id.tvLegendName;
      MaterialTextView tvLegendName = (MaterialTextView) rootView.findViewById(id);
      if (tvLegendName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after both children
      // were already found.
      return new LegendsListItemBinding((LinearLayout) rootView, ivLegendColor, tvLegendName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
