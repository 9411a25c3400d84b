/*
 * Holds direct references to the views of the settings screen layout, so callers read fields
 * instead of repeating id lookups. An instance comes either from inflate, which inflates the
 * layout, optionally adds it to a parent and then hands the root to bind, or from bind called on a
 * view that is already inflated. bind looks up each view by id in a fixed order and builds the
 * object only when every lookup succeeds; otherwise it throws with the resource name of the first
 * absent id. The root must be a ScrollView, and the content field points at that same root object.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Every public field is final and set once by the private constructor, so an instance cannot exist
 * with some views absent; callers obtain one only through bind or inflate.
 */
public final class SettingsFragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ScrollView rather than
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This button and buttonLocationTurnOn are looked up with ids from a different R class than most
   * other fields, so a clash or mismatch in that other resource set shows up here.
   */
  @NonNull
  public final MaterialButton buttonLocationGrantPermission;

  @NonNull
  public final MaterialButton buttonLocationTurnOn;

  @NonNull
  public final MaterialButton buttonSettingTrackingMilesOption;

  @NonNull
  public final MaterialButton buttonSettingTrackingVisitOption;

  @NonNull
  public final TextView calSyncSettingTextView;

  @NonNull
  public final TextView clientSettingTextView;

  /**
   * Refers to the same object as rootView: bind fills it by casting the root, not by an id lookup,
   * so it can never trigger the missing-view exception.
   */
  @NonNull
  public final ScrollView content;

  @NonNull
  public final TextView employeeSettingTextView;

  @NonNull
  public final TextView filterSettingTextView;

  @NonNull
  public final LinearLayout llLocationRatioanle;

  @NonNull
  public final LinearLayout llLocationSettingRatioanle;

  @NonNull
  public final TextView notifSettingTextView;

  @NonNull
  public final TextView projectSettingTextView;

  /**
   * An AppCompatButton rather than a MaterialButton, and like the two location buttons its id
   * comes from the other R class.
   */
  @NonNull
  public final AppCompatButton resetFilterSetting;

  @NonNull
  public final SwitchMaterial settingExpenseEntryAutoFill;

  @NonNull
  public final SwitchMaterial settingExpenseEntryInfobar;

  @NonNull
  public final TextView settingExpenseEntryMileageTracking;

  @NonNull
  public final TextView settingTEVisitTracking;

  @NonNull
  public final SwitchMaterial settingTimeEntryAutoFill;

  @NonNull
  public final SwitchMaterial settingTimeEntryInfobar;

  @NonNull
  public final SwitchMaterial switchSettingCalSync;

  @NonNull
  public final SwitchMaterial switchSettingDriveCaptureNotifications;

  @NonNull
  public final SwitchMaterial switchSettingEvaluatePurchaseTax;

  @NonNull
  public final SwitchMaterial switchSettingPushNotifications;

  @NonNull
  public final SwitchMaterial switchSettingSaveAttachmentAsPdf;

  @NonNull
  public final SwitchMaterial switchSettingShowClientInfoBarOnList;

  @NonNull
  public final SwitchMaterial switchSettingShowEmployeeInfoBarOnList;

  @NonNull
  public final SwitchMaterial switchSettingShowInfoBarOnList;

  @NonNull
  public final SwitchMaterial switchSettingShowProjectInfoBarOnList;

  @NonNull
  public final SwitchMaterial switchSettingShowSaveSubmitOption;

  @NonNull
  public final SwitchMaterial switchSettingShowVendorInfoBarOnList;

  @NonNull
  public final SwitchMaterial switchSettingStayOnELAfterSave;

  @NonNull
  public final SwitchMaterial switchSettingStayOnTEAfterSave;

  @NonNull
  public final TextView vendorSettingTextView;

  /**
   * Private, so the only way in is bind; it stores each argument unchanged, and the parameter
   * order must match the argument order in bind's single call.
   */
  private SettingsFragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton buttonLocationGrantPermission,
      @NonNull MaterialButton buttonLocationTurnOn,
      @NonNull MaterialButton buttonSettingTrackingMilesOption,
      @NonNull MaterialButton buttonSettingTrackingVisitOption,
      @NonNull TextView calSyncSettingTextView, @NonNull TextView clientSettingTextView,
      @NonNull ScrollView content, @NonNull TextView employeeSettingTextView,
      @NonNull TextView filterSettingTextView, @NonNull LinearLayout llLocationRatioanle,
      @NonNull LinearLayout llLocationSettingRatioanle, @NonNull TextView notifSettingTextView,
      @NonNull TextView projectSettingTextView, @NonNull AppCompatButton resetFilterSetting,
      @NonNull SwitchMaterial settingExpenseEntryAutoFill,
      @NonNull SwitchMaterial settingExpenseEntryInfobar,
      @NonNull TextView settingExpenseEntryMileageTracking,
      @NonNull TextView settingTEVisitTracking, @NonNull SwitchMaterial settingTimeEntryAutoFill,
      @NonNull SwitchMaterial settingTimeEntryInfobar,
      @NonNull SwitchMaterial switchSettingCalSync,
      @NonNull SwitchMaterial switchSettingDriveCaptureNotifications,
      @NonNull SwitchMaterial switchSettingEvaluatePurchaseTax,
      @NonNull SwitchMaterial switchSettingPushNotifications,
      @NonNull SwitchMaterial switchSettingSaveAttachmentAsPdf,
      @NonNull SwitchMaterial switchSettingShowClientInfoBarOnList,
      @NonNull SwitchMaterial switchSettingShowEmployeeInfoBarOnList,
      @NonNull SwitchMaterial switchSettingShowInfoBarOnList,
      @NonNull SwitchMaterial switchSettingShowProjectInfoBarOnList,
      @NonNull SwitchMaterial switchSettingShowSaveSubmitOption,
      @NonNull SwitchMaterial switchSettingShowVendorInfoBarOnList,
      @NonNull SwitchMaterial switchSettingStayOnELAfterSave,
      @NonNull SwitchMaterial switchSettingStayOnTEAfterSave,
      @NonNull TextView vendorSettingTextView) {
    this.rootView = rootView;
    this.buttonLocationGrantPermission = buttonLocationGrantPermission;
    this.buttonLocationTurnOn = buttonLocationTurnOn;
    this.buttonSettingTrackingMilesOption = buttonSettingTrackingMilesOption;
    this.buttonSettingTrackingVisitOption = buttonSettingTrackingVisitOption;
    this.calSyncSettingTextView = calSyncSettingTextView;
    this.clientSettingTextView = clientSettingTextView;
    this.content = content;
    this.employeeSettingTextView = employeeSettingTextView;
    this.filterSettingTextView = filterSettingTextView;
    this.llLocationRatioanle = llLocationRatioanle;
    this.llLocationSettingRatioanle = llLocationSettingRatioanle;
    this.notifSettingTextView = notifSettingTextView;
    this.projectSettingTextView = projectSettingTextView;
    this.resetFilterSetting = resetFilterSetting;
    this.settingExpenseEntryAutoFill = settingExpenseEntryAutoFill;
    this.settingExpenseEntryInfobar = settingExpenseEntryInfobar;
    this.settingExpenseEntryMileageTracking = settingExpenseEntryMileageTracking;
    this.settingTEVisitTracking = settingTEVisitTracking;
    this.settingTimeEntryAutoFill = settingTimeEntryAutoFill;
    this.settingTimeEntryInfobar = settingTimeEntryInfobar;
    this.switchSettingCalSync = switchSettingCalSync;
    this.switchSettingDriveCaptureNotifications = switchSettingDriveCaptureNotifications;
    this.switchSettingEvaluatePurchaseTax = switchSettingEvaluatePurchaseTax;
    this.switchSettingPushNotifications = switchSettingPushNotifications;
    this.switchSettingSaveAttachmentAsPdf = switchSettingSaveAttachmentAsPdf;
    this.switchSettingShowClientInfoBarOnList = switchSettingShowClientInfoBarOnList;
    this.switchSettingShowEmployeeInfoBarOnList = switchSettingShowEmployeeInfoBarOnList;
    this.switchSettingShowInfoBarOnList = switchSettingShowInfoBarOnList;
    this.switchSettingShowProjectInfoBarOnList = switchSettingShowProjectInfoBarOnList;
    this.switchSettingShowSaveSubmitOption = switchSettingShowSaveSubmitOption;
    this.switchSettingShowVendorInfoBarOnList = switchSettingShowVendorInfoBarOnList;
    this.switchSettingStayOnELAfterSave = switchSettingStayOnELAfterSave;
    this.switchSettingStayOnTEAfterSave = switchSettingStayOnTEAfterSave;
    this.vendorSettingTextView = vendorSettingTextView;
  }

  /**
   * The covariant ScrollView return type lets callers use scrolling methods on the root without
   * casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has nothing to build layout params from for the root's
   * layout attributes; a caller that adds the view later must supply its own.
   */
  @NonNull
  public static SettingsFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it directly
   * and a null parent throws a NullPointerException.
   */
  @NonNull
  public static SettingsFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from that parent while still returning the layout's own root, which bind needs for its
    // lookups and its cast.
    View root = inflater.inflate(R.layout.settings_fragment_settings, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, and the order does not affect the result, since bind
      // searches downward from the root and never through the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException, not a null return, when any required view is absent, so callers
   * never hold a partial binding.
   */
  @NonNull
  public static SettingsFragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The only way out of this block without a break is the return at its end; each failed lookup
    // breaks out with id still holding that lookup's id. For example, if calSyncSettingTextView is
    // absent, the first four lookups succeed, the fifth breaks, and the message names
    // calSyncSettingTextView.
    missingId: {
      // findViewById checks the root itself and then its whole subtree, so a matching id anywhere
      // inside the layout satisfies the lookup.
      id = com.bqecore.R.id.buttonLocationGrantPermission;
      MaterialButton buttonLocationGrantPermission = rootView.findViewById(id);
      if (buttonLocationGrantPermission == null) {
        break missingId;
      }

      id = com.bqecore.R.id.buttonLocationTurnOn;
      MaterialButton buttonLocationTurnOn = rootView.findViewById(id);
      if (buttonLocationTurnOn == null) {
        break missingId;
      }

      id = R.id.buttonSettingTrackingMilesOption;
      MaterialButton buttonSettingTrackingMilesOption = rootView.findViewById(id);
      if (buttonSettingTrackingMilesOption == null) {
        break missingId;
      }

      id = R.id.buttonSettingTrackingVisitOption;
      MaterialButton buttonSettingTrackingVisitOption = rootView.findViewById(id);
      if (buttonSettingTrackingVisitOption == null) {
        break missingId;
      }

      id = R.id.calSyncSettingTextView;
      TextView calSyncSettingTextView = rootView.findViewById(id);
      if (calSyncSettingTextView == null) {
        break missingId;
      }

      id = R.id.clientSettingTextView;
      TextView clientSettingTextView = rootView.findViewById(id);
      if (clientSettingTextView == null) {
        break missingId;
      }

      // The cast runs between lookups: if the root is not a ScrollView, a ClassCastException is
      // thrown here, before the remaining lookups and ahead of any missing-view exception they
      // would have produced.
      ScrollView content = (ScrollView) rootView;

      id = R.id.employeeSettingTextView;
      TextView employeeSettingTextView = rootView.findViewById(id);
      if (employeeSettingTextView == null) {
        break missingId;
      }

      id = R.id.filterSettingTextView;
      TextView filterSettingTextView = rootView.findViewById(id);
      if (filterSettingTextView == null) {
        break missingId;
      }

      id = R.id.llLocationRatioanle;
      LinearLayout llLocationRatioanle = rootView.findViewById(id);
      if (llLocationRatioanle == null) {
        break missingId;
      }

      id = R.id.llLocationSettingRatioanle;
      LinearLayout llLocationSettingRatioanle = rootView.findViewById(id);
      if (llLocationSettingRatioanle == null) {
        break missingId;
      }

      id = R.id.notifSettingTextView;
      TextView notifSettingTextView = rootView.findViewById(id);
      if (notifSettingTextView == null) {
        break missingId;
      }

      id = R.id.projectSettingTextView;
      TextView projectSettingTextView = rootView.findViewById(id);
      if (projectSettingTextView == null) {
        break missingId;
      }

      // findViewById's generic return is cast to the declared type on assignment, so a view of
      // another class under this id throws a ClassCastException instead of the missing-view
      // exception.
      id = com.bqecore.R.id.resetFilterSetting;
      AppCompatButton resetFilterSetting = rootView.findViewById(id);
      if (resetFilterSetting == null) {
        break missingId;
      }

      id = R.id.settingExpenseEntryAutoFill;
      SwitchMaterial settingExpenseEntryAutoFill = rootView.findViewById(id);
      if (settingExpenseEntryAutoFill == null) {
        break missingId;
      }

      id = R.id.settingExpenseEntryInfobar;
      SwitchMaterial settingExpenseEntryInfobar = rootView.findViewById(id);
      if (settingExpenseEntryInfobar == null) {
        break missingId;
      }

      id = R.id.settingExpenseEntryMileageTracking;
      TextView settingExpenseEntryMileageTracking = rootView.findViewById(id);
      if (settingExpenseEntryMileageTracking == null) {
        break missingId;
      }

      id = R.id.settingTEVisitTracking;
      TextView settingTEVisitTracking = rootView.findViewById(id);
      if (settingTEVisitTracking == null) {
        break missingId;
      }

      id = R.id.settingTimeEntryAutoFill;
      SwitchMaterial settingTimeEntryAutoFill = rootView.findViewById(id);
      if (settingTimeEntryAutoFill == null) {
        break missingId;
      }

      id = R.id.settingTimeEntryInfobar;
      SwitchMaterial settingTimeEntryInfobar = rootView.findViewById(id);
      if (settingTimeEntryInfobar == null) {
        break missingId;
      }

      // The switch lookups that follow run in declaration order too, so when several are absent
      // only the first one found missing is reported.
      id = R.id.switchSettingCalSync;
      SwitchMaterial switchSettingCalSync = rootView.findViewById(id);
      if (switchSettingCalSync == null) {
        break missingId;
      }

      id = R.id.switchSettingDriveCaptureNotifications;
      SwitchMaterial switchSettingDriveCaptureNotifications = rootView.findViewById(id);
      if (switchSettingDriveCaptureNotifications == null) {
        break missingId;
      }

      id = R.id.switchSettingEvaluatePurchaseTax;
      SwitchMaterial switchSettingEvaluatePurchaseTax = rootView.findViewById(id);
      if (switchSettingEvaluatePurchaseTax == null) {
        break missingId;
      }

      id = R.id.switchSettingPushNotifications;
      SwitchMaterial switchSettingPushNotifications = rootView.findViewById(id);
      if (switchSettingPushNotifications == null) {
        break missingId;
      }

      id = R.id.switchSettingSaveAttachmentAsPdf;
      SwitchMaterial switchSettingSaveAttachmentAsPdf = rootView.findViewById(id);
      if (switchSettingSaveAttachmentAsPdf == null) {
        break missingId;
      }

      id = R.id.switchSettingShowClientInfoBarOnList;
      SwitchMaterial switchSettingShowClientInfoBarOnList = rootView.findViewById(id);
      if (switchSettingShowClientInfoBarOnList == null) {
        break missingId;
      }

      id = R.id.switchSettingShowEmployeeInfoBarOnList;
      SwitchMaterial switchSettingShowEmployeeInfoBarOnList = rootView.findViewById(id);
      if (switchSettingShowEmployeeInfoBarOnList == null) {
        break missingId;
      }

      id = R.id.switchSettingShowInfoBarOnList;
      SwitchMaterial switchSettingShowInfoBarOnList = rootView.findViewById(id);
      if (switchSettingShowInfoBarOnList == null) {
        break missingId;
      }

      id = R.id.switchSettingShowProjectInfoBarOnList;
      SwitchMaterial switchSettingShowProjectInfoBarOnList = rootView.findViewById(id);
      if (switchSettingShowProjectInfoBarOnList == null) {
        break missingId;
      }

      id = R.id.switchSettingShowSaveSubmitOption;
      SwitchMaterial switchSettingShowSaveSubmitOption = rootView.findViewById(id);
      if (switchSettingShowSaveSubmitOption == null) {
        break missingId;
      }

      id = R.id.switchSettingShowVendorInfoBarOnList;
      SwitchMaterial switchSettingShowVendorInfoBarOnList = rootView.findViewById(id);
      if (switchSettingShowVendorInfoBarOnList == null) {
        break missingId;
      }

      id = R.id.switchSettingStayOnELAfterSave;
      SwitchMaterial switchSettingStayOnELAfterSave = rootView.findViewById(id);
      if (switchSettingStayOnELAfterSave == null) {
        break missingId;
      }

      id = R.id.switchSettingStayOnTEAfterSave;
      SwitchMaterial switchSettingStayOnTEAfterSave = rootView.findViewById(id);
      if (switchSettingStayOnTEAfterSave == null) {
        break missingId;
      }

      // The last of 33 id lookups; getting past it means every required view was found.
      id = R.id.vendorSettingTextView;
      TextView vendorSettingTextView = rootView.findViewById(id);
      if (vendorSettingTextView == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, and content is the same object, so the
      // two fields are always equal.
      return new SettingsFragmentSettingsBinding((ScrollView) rootView, buttonLocationGrantPermission,
          buttonLocationTurnOn, buttonSettingTrackingMilesOption, buttonSettingTrackingVisitOption,
          calSyncSettingTextView, clientSettingTextView, content, employeeSettingTextView,
          filterSettingTextView, llLocationRatioanle, llLocationSettingRatioanle,
          notifSettingTextView, projectSettingTextView, resetFilterSetting,
          settingExpenseEntryAutoFill, settingExpenseEntryInfobar,
          settingExpenseEntryMileageTracking, settingTEVisitTracking, settingTimeEntryAutoFill,
          settingTimeEntryInfobar, switchSettingCalSync, switchSettingDriveCaptureNotifications,
          switchSettingEvaluatePurchaseTax, switchSettingPushNotifications,
          switchSettingSaveAttachmentAsPdf, switchSettingShowClientInfoBarOnList,
          switchSettingShowEmployeeInfoBarOnList, switchSettingShowInfoBarOnList,
          switchSettingShowProjectInfoBarOnList, switchSettingShowSaveSubmitOption,
          switchSettingShowVendorInfoBarOnList, switchSettingStayOnELAfterSave,
          switchSettingStayOnTEAfterSave, vendorSettingTextView);
    }
    // getResourceName returns the full package:type/entry name of the id; it throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
