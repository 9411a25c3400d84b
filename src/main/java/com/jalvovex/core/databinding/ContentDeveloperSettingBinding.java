/*
 * Wraps the developer-setting layout, whose root is a ConstraintLayout, and keeps direct
 * references to seven LinearLayout children and one TextInputEditText. Both inflate overloads
 * build the view tree from the layout resource and pass it to bind. If a tree already exists, the
 * caller can pass it to bind directly. bind looks up each child by id once and hands all of them
 * to the private constructor. Every field is final, so a binding stays tied to the tree it was
 * built from.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ContentDeveloperSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout developerServer;

  @NonNull
  public final TextInputEditText editTextCustomUrl;

  @NonNull
  public final LinearLayout hotfixServer;

  @NonNull
  public final LinearLayout mdcServer;

  @NonNull
  public final LinearLayout productionServer;

  @NonNull
  public final LinearLayout sandBoxServer;

  @NonNull
  public final LinearLayout sandboxFeature;

  @NonNull
  public final LinearLayout sxrServer;

  /**
   * Private, so instances come only from bind, which has already null-checked every view.
   */
  private ContentDeveloperSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout developerServer, @NonNull TextInputEditText editTextCustomUrl,
      @NonNull LinearLayout hotfixServer, @NonNull LinearLayout mdcServer,
      @NonNull LinearLayout productionServer, @NonNull LinearLayout sandBoxServer,
      @NonNull LinearLayout sandboxFeature, @NonNull LinearLayout sxrServer) {
    this.rootView = rootView;
    this.developerServer = developerServer;
    this.editTextCustomUrl = editTextCustomUrl;
    this.hotfixServer = hotfixServer;
    this.mdcServer = mdcServer;
    this.productionServer = productionServer;
    this.sandBoxServer = sandBoxServer;
    this.sandboxFeature = sandboxFeature;
    this.sxrServer = sxrServer;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDeveloperSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDeveloperSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate would otherwise return the parent instead
    // of the layout's root. The parent, if given, only supplies layout params, and attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.content_developer_setting, parent, false);
    // Precondition: passing true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDeveloperSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in this fixed order, and the first null leaves the labelled block. For example,
    // if hotfixServer is absent, the first two views are found, id stays at R.id.hotfixServer, and
    // the remaining ids are never searched.
    missingId: {
      id = R.id.developerServer;
      LinearLayout developerServer = rootView.findViewById(id);
      if (developerServer == null) {
        break missingId;
      }

      id = R.id.editTextCustomUrl;
      TextInputEditText editTextCustomUrl = rootView.findViewById(id);
      if (editTextCustomUrl == null) {
        break missingId;
      }

      id = R.id.hotfixServer;
      LinearLayout hotfixServer = rootView.findViewById(id);
      if (hotfixServer == null) {
        break missingId;
      }

      id = R.id.mdcServer;
      LinearLayout mdcServer = rootView.findViewById(id);
      if (mdcServer == null) {
        break missingId;
      }

      id = R.id.productionServer;
      LinearLayout productionServer = rootView.findViewById(id);
      if (productionServer == null) {
        break missingId;
      }

      id = R.id.sandBoxServer;
      LinearLayout sandBoxServer = rootView.findViewById(id);
      if (sandBoxServer == null) {
        break missingId;
      }

      id = R.id.sandboxFeature;
      LinearLayout sandboxFeature = rootView.findViewById(id);
      if (sandboxFeature == null) {
        break missingId;
      }

      id = R.id.sxrServer;
      LinearLayout sxrServer = rootView.findViewById(id);
      if (sxrServer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ContentDeveloperSettingBinding((ConstraintLayout) rootView, developerServer,
          editTextCustomUrl, hotfixServer, mdcServer, productionServer, sandBoxServer,
          sandboxFeature, sxrServer);
    }
    // Reached only through break. The numeric id is turned into its resource name so the exception
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
