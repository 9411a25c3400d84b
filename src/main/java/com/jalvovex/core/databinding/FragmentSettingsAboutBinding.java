/*
 * Both inflate overloads read the fragment_settings_about layout and pass its root to bind. bind
 * looks up two buttons, a checkbox, a LinearLayout and three text views by id, in field order. The
 * content field is not looked up: it is the root itself, cast to ScrollView, so content and
 * getRoot() refer to one object. The constructor runs only after all seven lookups return non-null
 * views.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class for the layout file {@code fragment_settings_about.xml}.
 * This class includes a reference to an associated layout resource and provides easy access to:
 * 1- All views from the layout file
 * 2- The layout file itself through the {@link #getRoot()} method
 */
public final class FragmentSettingsAboutBinding implements ViewBinding {
  /**
   * Same object as content; bind casts the given root to ScrollView twice, once for each field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonInAppCall;

  @NonNull
  public final MaterialButton buttonVersionDetail;

  @NonNull
  public final MaterialCheckBox checkBoxAttachDatabase;

  /**
   * Not a separate child: bind assigns the root view here, so changes made through content affect
   * the same view getRoot returns.
   */
  @NonNull
  public final ScrollView content;

  @NonNull
  public final LinearLayout coreDetailversion;

  @NonNull
  public final MaterialTextView textViewSettingAppVersion;

  @NonNull
  public final MaterialTextView textViewSettingCoreVersion;

  @NonNull
  public final MaterialTextView textViewSettingCoreVersionDetail;

  private FragmentSettingsAboutBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton buttonInAppCall, @NonNull MaterialButton buttonVersionDetail,
      @NonNull MaterialCheckBox checkBoxAttachDatabase, @NonNull ScrollView content,
      @NonNull LinearLayout coreDetailversion, @NonNull MaterialTextView textViewSettingAppVersion,
      @NonNull MaterialTextView textViewSettingCoreVersion,
      @NonNull MaterialTextView textViewSettingCoreVersionDetail) {
    this.rootView = rootView;
    this.buttonInAppCall = buttonInAppCall;
    this.buttonVersionDetail = buttonVersionDetail;
    this.checkBoxAttachDatabase = checkBoxAttachDatabase;
    this.content = content;
    this.coreDetailversion = coreDetailversion;
    this.textViewSettingAppVersion = textViewSettingAppVersion;
    this.textViewSettingCoreVersion = textViewSettingCoreVersion;
    this.textViewSettingCoreVersionDetail = textViewSettingCoreVersionDetail;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the optional addView below does that, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAboutBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so a break reports the first absent view. If coreDetailversion
    // is missing, the three lookups before it succeed and content is assigned. The message then
    // names coreDetailversion, and the text views are never checked.
    int id;
    missingId: {
      // This id comes from com.bqecore.R, while the other ids come from com.jalvovex.core.R. The layout
      // must carry ids from both tables.
      id = com.bqecore.R.id.buttonInAppCall;
      MaterialButton buttonInAppCall = (MaterialButton) rootView.findViewById(id);
      if (buttonInAppCall == null) {
        break missingId;
      }

      id = R.id.buttonVersionDetail;
      MaterialButton buttonVersionDetail = (MaterialButton) rootView.findViewById(id);
      if (buttonVersionDetail == null) {
        break missingId;
      }

      id = R.id.checkBoxAttachDatabase;
      MaterialCheckBox checkBoxAttachDatabase = (MaterialCheckBox) rootView.findViewById(id);
      if (checkBoxAttachDatabase == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id still holds the checkBoxAttachDatabase value
      // here; a root that is not a ScrollView throws ClassCastException at this line, before the
      // remaining lookups.
      ScrollView content = (ScrollView) rootView;

      id = R.id.coreDetailversion;
      LinearLayout coreDetailversion = (LinearLayout) rootView.findViewById(id);
      if (coreDetailversion == null) {
        break missingId;
      }

      id = R.id.textViewSettingAppVersion;
      MaterialTextView textViewSettingAppVersion = (MaterialTextView) rootView.findViewById(id);
      if (textViewSettingAppVersion == null) {
        break missingId;
      }

      id = R.id.textViewSettingCoreVersion;
      MaterialTextView textViewSettingCoreVersion = (MaterialTextView) rootView.findViewById(id);
      if (textViewSettingCoreVersion == null) {
        break missingId;
      }

      id = R.id.textViewSettingCoreVersionDetail;
      MaterialTextView textViewSettingCoreVersionDetail = (MaterialTextView) rootView.findViewById(id);
      if (textViewSettingCoreVersionDetail == null) {
        break missingId;
      }

      // All seven looked-up views are non-null at this point, matching the NonNull fields; the
      // root is passed once as rootView and a second time through content.
      return new FragmentSettingsAboutBinding((ScrollView) rootView, buttonInAppCall,
          buttonVersionDetail, checkBoxAttachDatabase, content, coreDetailversion,
          textViewSettingAppVersion, textViewSettingCoreVersion, textViewSettingCoreVersionDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
