/*
 * Wraps the ScrollView from content_time_entry_setting_fields and holds direct references to its
 * twelve SwitchMaterial toggles, so callers read and set them without repeated lookups. Both
 * inflate overloads pass the fresh root to bind. bind looks up every switch by id, stops at the
 * first one absent, and only builds the instance through the private constructor once all twelve
 * are found. The root is held twice: once as the private rootView returned by getRoot and once as
 * the public content field. All fields are final, so a binding never changes after construction.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ContentTimeEntrySettingFieldsBinding implements ViewBinding {
  /**
   * Same object as content, because bind passes its one root view, cast to ScrollView, for both
   * constructor arguments.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final SwitchMaterial settingTEShowClientHrs;

  @NonNull
  public final SwitchMaterial settingTimeEntryShowExtra;

  @NonNull
  public final SwitchMaterial switchSettingShowClassification;

  @NonNull
  public final SwitchMaterial switchSettingShowInvoiceNumber;

  @NonNull
  public final SwitchMaterial switchSettingShowStartStopTime;

  @NonNull
  public final SwitchMaterial switchSettingShowVendorBillNumber;

  /**
   * First of six switches whose ids bind resolves from com.bqecore.R rather than from this
   * module's R.
   */
  @NonNull
  public final SwitchMaterial switchTEBillableSetting;

  @NonNull
  public final SwitchMaterial switchTECFSetting;

  @NonNull
  public final SwitchMaterial switchTEClassSetting;

  @NonNull
  public final SwitchMaterial switchTEClientSetting;

  @NonNull
  public final SwitchMaterial switchTEMemoSetting;

  @NonNull
  public final SwitchMaterial switchTEOvertimeSetting;

  private ContentTimeEntrySettingFieldsBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView content, @NonNull SwitchMaterial settingTEShowClientHrs,
      @NonNull SwitchMaterial settingTimeEntryShowExtra,
      @NonNull SwitchMaterial switchSettingShowClassification,
      @NonNull SwitchMaterial switchSettingShowInvoiceNumber,
      @NonNull SwitchMaterial switchSettingShowStartStopTime,
      @NonNull SwitchMaterial switchSettingShowVendorBillNumber,
      @NonNull SwitchMaterial switchTEBillableSetting, @NonNull SwitchMaterial switchTECFSetting,
      @NonNull SwitchMaterial switchTEClassSetting, @NonNull SwitchMaterial switchTEClientSetting,
      @NonNull SwitchMaterial switchTEMemoSetting,
      @NonNull SwitchMaterial switchTEOvertimeSetting) {
    this.rootView = rootView;
    this.content = content;
    this.settingTEShowClientHrs = settingTEShowClientHrs;
    this.settingTimeEntryShowExtra = settingTimeEntryShowExtra;
    this.switchSettingShowClassification = switchSettingShowClassification;
    this.switchSettingShowInvoiceNumber = switchSettingShowInvoiceNumber;
    this.switchSettingShowStartStopTime = switchSettingShowStartStopTime;
    this.switchSettingShowVendorBillNumber = switchSettingShowVendorBillNumber;
    this.switchTEBillableSetting = switchTEBillableSetting;
    this.switchTECFSetting = switchTECFSetting;
    this.switchTEClassSetting = switchTEClassSetting;
    this.switchTEClientSetting = switchTEClientSetting;
    this.switchTEMemoSetting = switchTEMemoSetting;
    this.switchTEOvertimeSetting = switchTEOvertimeSetting;
  }

  /**
   * Returns the exact view passed to bind, the same object held in content.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTimeEntrySettingFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout root's layout_* attributes get no LayoutParams and the view
    // is left detached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTimeEntrySettingFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root rather than parent,
    // which is what bind needs. parent, when given, is still used to build LayoutParams, and
    // addView then attaches the root with them.
    View root = inflater.inflate(R.layout.content_time_entry_setting_fields, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTimeEntrySettingFieldsBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ScrollView throws
    // ClassCastException before any id is checked.
    ScrollView content = (ScrollView) rootView;

    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.settingTEShowClientHrs;
      // findViewById checks rootView itself and then its descendants. The result is cast to
      // SwitchMaterial on assignment, so a view of another class under this id throws
      // ClassCastException rather than reaching the null check.
      SwitchMaterial settingTEShowClientHrs = rootView.findViewById(id);
      if (settingTEShowClientHrs == null) {
        break missingId;
      }

      id = R.id.settingTimeEntryShowExtra;
      SwitchMaterial settingTimeEntryShowExtra = rootView.findViewById(id);
      if (settingTimeEntryShowExtra == null) {
        break missingId;
      }

      id = R.id.switchSettingShowClassification;
      SwitchMaterial switchSettingShowClassification = rootView.findViewById(id);
      if (switchSettingShowClassification == null) {
        break missingId;
      }

      id = R.id.switchSettingShowInvoiceNumber;
      SwitchMaterial switchSettingShowInvoiceNumber = rootView.findViewById(id);
      if (switchSettingShowInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.switchSettingShowStartStopTime;
      SwitchMaterial switchSettingShowStartStopTime = rootView.findViewById(id);
      if (switchSettingShowStartStopTime == null) {
        break missingId;
      }

      id = R.id.switchSettingShowVendorBillNumber;
      SwitchMaterial switchSettingShowVendorBillNumber = rootView.findViewById(id);
      if (switchSettingShowVendorBillNumber == null) {
        break missingId;
      }

      // From here the ids come from com.bqecore.R, not com.jalvovex.core.R. These views must still
      // exist somewhere under rootView or bind fails.
      id = com.bqecore.R.id.switchTEBillableSetting;
      SwitchMaterial switchTEBillableSetting = rootView.findViewById(id);
      if (switchTEBillableSetting == null) {
        break missingId;
      }

      id = com.bqecore.R.id.switchTECFSetting;
      SwitchMaterial switchTECFSetting = rootView.findViewById(id);
      if (switchTECFSetting == null) {
        break missingId;
      }

      id = com.bqecore.R.id.switchTEClassSetting;
      SwitchMaterial switchTEClassSetting = rootView.findViewById(id);
      if (switchTEClassSetting == null) {
        break missingId;
      }

      id = com.bqecore.R.id.switchTEClientSetting;
      SwitchMaterial switchTEClientSetting = rootView.findViewById(id);
      if (switchTEClientSetting == null) {
        break missingId;
      }

      id = com.bqecore.R.id.switchTEMemoSetting;
      SwitchMaterial switchTEMemoSetting = rootView.findViewById(id);
      if (switchTEMemoSetting == null) {
        break missingId;
      }

      id = com.bqecore.R.id.switchTEOvertimeSetting;
      SwitchMaterial switchTEOvertimeSetting = rootView.findViewById(id);
      if (switchTEOvertimeSetting == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. This cast repeats the one made for
      // content, so both fields hold one object.
      return new ContentTimeEntrySettingFieldsBinding((ScrollView) rootView, content,
          settingTEShowClientHrs, settingTimeEntryShowExtra, switchSettingShowClassification,
          switchSettingShowInvoiceNumber, switchSettingShowStartStopTime,
          switchSettingShowVendorBillNumber, switchTEBillableSetting, switchTECFSetting,
          switchTEClassSetting, switchTEClientSetting, switchTEMemoSetting, switchTEOvertimeSetting);
    }
    // id still holds the identifier of the failed lookup. For example, if only switchTECFSetting
    // is absent, getResourceName yields that id's name in package:type/entry form, and the ids
    // after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding with a null field is ever returned; a missing view shows up at
    // bind time, not at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
