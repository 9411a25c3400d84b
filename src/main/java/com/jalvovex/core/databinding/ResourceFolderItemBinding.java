/*
 * Binds the resource_folder_item layout, a ConstraintLayout root holding a folder image and a name
 * text, to typed fields. inflate builds the view detached, optionally adds it to the parent, and
 * passes it to bind. bind resolves each child by id and throws NullPointerException naming the
 * first missing one. The root is held twice, as rootView for getRoot and as the public
 * cLLeadsRoot.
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

public final class ResourceFolderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cLLeadsRoot;

  @NonNull
  public final ImageView imgResourceLibFolder;

  @NonNull
  public final TextView tvResourceLibName;

  private ResourceFolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cLLeadsRoot, @NonNull ImageView imgResourceLibFolder,
      @NonNull TextView tvResourceLibName) {
    this.rootView = rootView;
    this.cLLeadsRoot = cLLeadsRoot;
    this.imgResourceLibFolder = imgResourceLibFolder;
    this.tvResourceLibName = tvResourceLibName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResourceFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResourceFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only after inflation with attachToRoot false, so bind still
    // receives this layout's root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.resource_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResourceFolderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cLLeadsRoot is the root itself cast to ConstraintLayout, not a looked-up child, so it can
      // never take the missing-id path. A root of another type throws ClassCastException instead.
      ConstraintLayout cLLeadsRoot = (ConstraintLayout) rootView;

      id = R.id.imgResourceLibFolder;
      ImageView imgResourceLibFolder = (ImageView) rootView.findViewById(id);
      if (imgResourceLibFolder == null) {
        break missingId;
      }

      id = R.id.tvResourceLibName;
      TextView tvResourceLibName = (TextView) rootView.findViewById(id);
      if (tvResourceLibName == null) {
        break missingId;
      }

      return new ResourceFolderItemBinding((ConstraintLayout) rootView, cLLeadsRoot,
          imgResourceLibFolder, tvResourceLibName);
    }
    // id holds whichever lookup failed, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
