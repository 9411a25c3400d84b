package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind, so every field is non-null once an instance exists.
 */
public final class TodoContentTodoDetailEditBinding implements ViewBinding {
  /**
   * The layout's root, cast from the view given to bind and returned by getRoot; a root of any
   * other type makes bind throw ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialTextView completedByToDo;

  @NonNull
  public final LinearLayout dashboardToDoElementsLayout;

  /**
   * The four date fields are typed CoreSpinnerDialogView, the same type as the selection views, so
   * a lookup by the wrong id still compiles and casts cleanly.
   */
  @NonNull
  public final CoreSpinnerDialogView datePickerToDoEditCompleted;

  @NonNull
  public final CoreSpinnerDialogView datePickerToDoEditEndDate;

  @NonNull
  public final CoreSpinnerDialogView datePickerToDoEditRemindOn;

  @NonNull
  public final CoreSpinnerDialogView datePickerToDoEditStartDate;

  /**
   * Both Guideline views are required by bind like any other view, so removing either id from the
   * layout makes binding fail.
   */
  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final Guideline guideline34;

  @NonNull
  public final MaterialTextView lastUpdatedByToDo;

  @NonNull
  public final MaterialTextView lastUpdatedToDo;

  @NonNull
  public final MaterialTextView lblLastUpdated;

  @NonNull
  public final MaterialTextView lblLastUpdatedBy;

  @NonNull
  public final MaterialTextView lblPercent;

  @NonNull
  public final MaterialTextView lblPriority;

  @NonNull
  public final MaterialTextView lblStatus;

  /**
   * Bound through an id from com.bqecore.R rather than this package's R, as are
   * selectionViewCRMType, selectionViewLeadsCompact and textToDoEditPercentComplete.
   */
  @NonNull
  public final AppCompatSeekBar seekBarToDoEditPercentComplete;

  @NonNull
  public final CoreSpinnerDialogView selectionViewCRMType;

  @NonNull
  public final CoreSpinnerDialogView selectionViewClientValue;

  @NonNull
  public final CoreSpinnerDialogView selectionViewEmployeeValue;

  @NonNull
  public final CoreSpinnerDialogView selectionViewInvoiceValue;

  @NonNull
  public final CoreSpinnerDialogView selectionViewLeadsCompact;

  @NonNull
  public final CoreSpinnerDialogView selectionViewProjectValue;

  @NonNull
  public final CoreSpinnerDialogView selectionViewToDoEditAssignedTo;

  @NonNull
  public final CoreSpinnerDialogView selectionViewVendorValue;

  /**
   * Both spinners are AppCompatSpinner, so a layout that declares a different widget class under
   * these ids fails the cast in bind.
   */
  @NonNull
  public final AppCompatSpinner spinnerToDoEditPriority;

  @NonNull
  public final AppCompatSpinner spinnerToDoEditStatus;

  /**
   * Required by bind like every other field even though nothing else in this class reads it.
   */
  @NonNull
  public final LinearLayout test;

  /**
   * The TextInputLayout fields are looked up by ids written with underscores, such as
   * text_input_layout_ClientPickerView, while the field names are camel case.
   */
  @NonNull
  public final TextInputLayout textInputLayoutClientPickerView;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeePickerView;

  @NonNull
  public final TextInputLayout textInputLayoutInvoicePickerView;

  @NonNull
  public final TextInputLayout textInputLayoutProjectPickerView;

  @NonNull
  public final TextInputLayout textInputLayoutToDoEditSubject;

  @NonNull
  public final TextInputLayout textInputLayoutVendorPickerView;

  @NonNull
  public final MaterialTextView textToDoEditPercentComplete;

  /**
   * The description and subject inputs are TextInputEditText views, and their TextInputLayout
   * wrappers are separate fields.
   */
  @NonNull
  public final TextInputEditText textViewToDoEditDescription;

  @NonNull
  public final TextInputEditText textViewToDoEditSubject;

  @NonNull
  public final MaterialTextView textViewType;

  @NonNull
  public final TextInputLayout tilAssignee;

  @NonNull
  public final TextInputLayout tilDesc;

  @NonNull
  public final LinearLayout vgCompletedBy;

  /**
   * Takes the root plus forty views; bind passes them in this exact parameter order.
   */
  private TodoContentTodoDetailEditBinding(@NonNull ScrollView rootView,
      @NonNull MaterialTextView completedByToDo,
      @NonNull LinearLayout dashboardToDoElementsLayout,
      @NonNull CoreSpinnerDialogView datePickerToDoEditCompleted,
      @NonNull CoreSpinnerDialogView datePickerToDoEditEndDate,
      @NonNull CoreSpinnerDialogView datePickerToDoEditRemindOn,
      @NonNull CoreSpinnerDialogView datePickerToDoEditStartDate, @NonNull Guideline guideline33,
      @NonNull Guideline guideline34, @NonNull MaterialTextView lastUpdatedByToDo,
      @NonNull MaterialTextView lastUpdatedToDo, @NonNull MaterialTextView lblLastUpdated,
      @NonNull MaterialTextView lblLastUpdatedBy, @NonNull MaterialTextView lblPercent,
      @NonNull MaterialTextView lblPriority, @NonNull MaterialTextView lblStatus,
      @NonNull AppCompatSeekBar seekBarToDoEditPercentComplete,
      @NonNull CoreSpinnerDialogView selectionViewCRMType,
      @NonNull CoreSpinnerDialogView selectionViewClientValue,
      @NonNull CoreSpinnerDialogView selectionViewEmployeeValue,
      @NonNull CoreSpinnerDialogView selectionViewInvoiceValue,
      @NonNull CoreSpinnerDialogView selectionViewLeadsCompact,
      @NonNull CoreSpinnerDialogView selectionViewProjectValue,
      @NonNull CoreSpinnerDialogView selectionViewToDoEditAssignedTo,
      @NonNull CoreSpinnerDialogView selectionViewVendorValue,
      @NonNull AppCompatSpinner spinnerToDoEditPriority,
      @NonNull AppCompatSpinner spinnerToDoEditStatus, @NonNull LinearLayout test,
      @NonNull TextInputLayout textInputLayoutClientPickerView,
      @NonNull TextInputLayout textInputLayoutEmployeePickerView,
      @NonNull TextInputLayout textInputLayoutInvoicePickerView,
      @NonNull TextInputLayout textInputLayoutProjectPickerView,
      @NonNull TextInputLayout textInputLayoutToDoEditSubject,
      @NonNull TextInputLayout textInputLayoutVendorPickerView,
      @NonNull MaterialTextView textToDoEditPercentComplete,
      @NonNull TextInputEditText textViewToDoEditDescription,
      @NonNull TextInputEditText textViewToDoEditSubject, @NonNull MaterialTextView textViewType,
      @NonNull TextInputLayout tilAssignee, @NonNull TextInputLayout tilDesc,
      @NonNull LinearLayout vgCompletedBy) {
    // Many adjacent parameters share a type, so swapping two CoreSpinnerDialogView arguments in
    // bind would still compile but leave fields holding the wrong views.
    this.rootView = rootView;
    this.completedByToDo = completedByToDo;
    this.dashboardToDoElementsLayout = dashboardToDoElementsLayout;
    this.datePickerToDoEditCompleted = datePickerToDoEditCompleted;
    this.datePickerToDoEditEndDate = datePickerToDoEditEndDate;
    this.datePickerToDoEditRemindOn = datePickerToDoEditRemindOn;
    this.datePickerToDoEditStartDate = datePickerToDoEditStartDate;
    this.guideline33 = guideline33;
    this.guideline34 = guideline34;
    this.lastUpdatedByToDo = lastUpdatedByToDo;
    this.lastUpdatedToDo = lastUpdatedToDo;
    this.lblLastUpdated = lblLastUpdated;
    this.lblLastUpdatedBy = lblLastUpdatedBy;
    this.lblPercent = lblPercent;
    this.lblPriority = lblPriority;
    this.lblStatus = lblStatus;
    this.seekBarToDoEditPercentComplete = seekBarToDoEditPercentComplete;
    this.selectionViewCRMType = selectionViewCRMType;
    this.selectionViewClientValue = selectionViewClientValue;
    this.selectionViewEmployeeValue = selectionViewEmployeeValue;
    this.selectionViewInvoiceValue = selectionViewInvoiceValue;
    this.selectionViewLeadsCompact = selectionViewLeadsCompact;
    this.selectionViewProjectValue = selectionViewProjectValue;
    this.selectionViewToDoEditAssignedTo = selectionViewToDoEditAssignedTo;
    this.selectionViewVendorValue = selectionViewVendorValue;
    this.spinnerToDoEditPriority = spinnerToDoEditPriority;
    this.spinnerToDoEditStatus = spinnerToDoEditStatus;
    this.test = test;
    this.textInputLayoutClientPickerView = textInputLayoutClientPickerView;
    this.textInputLayoutEmployeePickerView = textInputLayoutEmployeePickerView;
    this.textInputLayoutInvoicePickerView = textInputLayoutInvoicePickerView;
    this.textInputLayoutProjectPickerView = textInputLayoutProjectPickerView;
    this.textInputLayoutToDoEditSubject = textInputLayoutToDoEditSubject;
    this.textInputLayoutVendorPickerView = textInputLayoutVendorPickerView;
    this.textToDoEditPercentComplete = textToDoEditPercentComplete;
    this.textViewToDoEditDescription = textViewToDoEditDescription;
    this.textViewToDoEditSubject = textViewToDoEditSubject;
    this.textViewType = textViewType;
    this.tilAssignee = tilAssignee;
    this.tilDesc = tilDesc;
    this.vgCompletedBy = vgCompletedBy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Gives the ScrollView type, not plain View, so callers can use scroll methods without a cast.
    return rootView;
  }

  @NonNull
  public static TodoContentTodoDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoContentTodoDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the false flag keeps the root detached, and
    // attaching is done by the check below.
    View root = inflater.inflate(R.layout.todo_content_todo_detail_edit, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static TodoContentTodoDetailEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block, skipping construction and reaching the
    // exception with id still set to the lookup that failed.
    missingId: {
      // Lookups run in the same order as the constructor parameters, so the first missing view in
      // that order is the one reported.
      id = R.id.completedByToDo;
      MaterialTextView completedByToDo = rootView.findViewById(id);
      if (completedByToDo == null) {
        break missingId;
      }

      // The id is dashboardToDo_elements_layout, with underscores, while the field is
      // dashboardToDoElementsLayout.
      id = R.id.dashboardToDo_elements_layout;
      LinearLayout dashboardToDoElementsLayout = rootView.findViewById(id);
      if (dashboardToDoElementsLayout == null) {
        break missingId;
      }

      // The four date views are fetched in a row; any one missing stops binding before the later
      // lookups run.
      id = R.id.datePickerToDoEditCompleted;
      CoreSpinnerDialogView datePickerToDoEditCompleted = rootView.findViewById(id);
      if (datePickerToDoEditCompleted == null) {
        break missingId;
      }

      id = R.id.datePickerToDoEditEndDate;
      CoreSpinnerDialogView datePickerToDoEditEndDate = rootView.findViewById(id);
      if (datePickerToDoEditEndDate == null) {
        break missingId;
      }

      id = R.id.datePickerToDoEditRemindOn;
      CoreSpinnerDialogView datePickerToDoEditRemindOn = rootView.findViewById(id);
      if (datePickerToDoEditRemindOn == null) {
        break missingId;
      }

      id = R.id.datePickerToDoEditStartDate;
      CoreSpinnerDialogView datePickerToDoEditStartDate = rootView.findViewById(id);
      if (datePickerToDoEditStartDate == null) {
        break missingId;
      }

      // The two Guideline lookups use ids that differ only by number, so a rename in the layout
      // must change the matching line here.
      id = R.id.guideline33;
      Guideline guideline33 = rootView.findViewById(id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.guideline34;
      Guideline guideline34 = rootView.findViewById(id);
      if (guideline34 == null) {
        break missingId;
      }

      id = R.id.lastUpdatedByToDo;
      MaterialTextView lastUpdatedByToDo = rootView.findViewById(id);
      if (lastUpdatedByToDo == null) {
        break missingId;
      }

      id = R.id.lastUpdatedToDo;
      MaterialTextView lastUpdatedToDo = rootView.findViewById(id);
      if (lastUpdatedToDo == null) {
        break missingId;
      }

      id = R.id.lblLastUpdated;
      MaterialTextView lblLastUpdated = rootView.findViewById(id);
      if (lblLastUpdated == null) {
        break missingId;
      }

      id = R.id.lblLastUpdatedBy;
      MaterialTextView lblLastUpdatedBy = rootView.findViewById(id);
      if (lblLastUpdatedBy == null) {
        break missingId;
      }

      id = R.id.lblPercent;
      MaterialTextView lblPercent = rootView.findViewById(id);
      if (lblPercent == null) {
        break missingId;
      }

      id = R.id.lblPriority;
      MaterialTextView lblPriority = rootView.findViewById(id);
      if (lblPriority == null) {
        break missingId;
      }

      id = R.id.lblStatus;
      MaterialTextView lblStatus = rootView.findViewById(id);
      if (lblStatus == null) {
        break missingId;
      }

      // This id comes from com.bqecore.R; the error message still names it, because
      // getResourceName resolves it through the root's resources.
      id = com.bqecore.R.id.seekBarToDoEditPercentComplete;
      AppCompatSeekBar seekBarToDoEditPercentComplete = rootView.findViewById(id);
      if (seekBarToDoEditPercentComplete == null) {
        break missingId;
      }

      // Also from com.bqecore.R; selectionViewClientValue and later selection views switch back to
      // this package's R.
      id = com.bqecore.R.id.selectionViewCRMType;
      CoreSpinnerDialogView selectionViewCRMType = rootView.findViewById(id);
      if (selectionViewCRMType == null) {
        break missingId;
      }

      id = R.id.selectionViewClientValue;
      CoreSpinnerDialogView selectionViewClientValue = rootView.findViewById(id);
      if (selectionViewClientValue == null) {
        break missingId;
      }

      id = R.id.selectionViewEmployeeValue;
      CoreSpinnerDialogView selectionViewEmployeeValue = rootView.findViewById(id);
      if (selectionViewEmployeeValue == null) {
        break missingId;
      }

      id = R.id.selectionViewInvoiceValue;
      CoreSpinnerDialogView selectionViewInvoiceValue = rootView.findViewById(id);
      if (selectionViewInvoiceValue == null) {
        break missingId;
      }

      // The third lookup here from com.bqecore.R, between selection views that use this package's
      // R.
      id = com.bqecore.R.id.selectionViewLeadsCompact;
      CoreSpinnerDialogView selectionViewLeadsCompact = rootView.findViewById(id);
      if (selectionViewLeadsCompact == null) {
        break missingId;
      }

      id = R.id.selectionViewProjectValue;
      CoreSpinnerDialogView selectionViewProjectValue = rootView.findViewById(id);
      if (selectionViewProjectValue == null) {
        break missingId;
      }

      id = R.id.selectionViewToDoEditAssignedTo;
      CoreSpinnerDialogView selectionViewToDoEditAssignedTo = rootView.findViewById(id);
      if (selectionViewToDoEditAssignedTo == null) {
        break missingId;
      }

      id = R.id.selectionViewVendorValue;
      CoreSpinnerDialogView selectionViewVendorValue = rootView.findViewById(id);
      if (selectionViewVendorValue == null) {
        break missingId;
      }

      // Priority and status spinners are looked up in turn, so if both are missing only the
      // priority id is reported.
      id = R.id.spinnerToDoEditPriority;
      AppCompatSpinner spinnerToDoEditPriority = rootView.findViewById(id);
      if (spinnerToDoEditPriority == null) {
        break missingId;
      }

      id = R.id.spinnerToDoEditStatus;
      AppCompatSpinner spinnerToDoEditStatus = rootView.findViewById(id);
      if (spinnerToDoEditStatus == null) {
        break missingId;
      }

      // The id test is required here, so binding fails if it is removed from the layout.
      id = R.id.test;
      LinearLayout test = rootView.findViewById(id);
      if (test == null) {
        break missingId;
      }

      // These five picker layouts use underscore ids, while the subject layout at
      // textInputLayoutToDoEditSubject uses camel case.
      id = R.id.text_input_layout_ClientPickerView;
      TextInputLayout textInputLayoutClientPickerView = rootView.findViewById(id);
      if (textInputLayoutClientPickerView == null) {
        break missingId;
      }

      id = R.id.text_input_layout_EmployeePickerView;
      TextInputLayout textInputLayoutEmployeePickerView = rootView.findViewById(id);
      if (textInputLayoutEmployeePickerView == null) {
        break missingId;
      }

      id = R.id.text_input_layout_InvoicePickerView;
      TextInputLayout textInputLayoutInvoicePickerView = rootView.findViewById(id);
      if (textInputLayoutInvoicePickerView == null) {
        break missingId;
      }

      id = R.id.text_input_layout_ProjectPickerView;
      TextInputLayout textInputLayoutProjectPickerView = rootView.findViewById(id);
      if (textInputLayoutProjectPickerView == null) {
        break missingId;
      }

      id = R.id.textInputLayoutToDoEditSubject;
      TextInputLayout textInputLayoutToDoEditSubject = rootView.findViewById(id);
      if (textInputLayoutToDoEditSubject == null) {
        break missingId;
      }

      id = R.id.text_input_layout_VendorPickerView;
      TextInputLayout textInputLayoutVendorPickerView = rootView.findViewById(id);
      if (textInputLayoutVendorPickerView == null) {
        break missingId;
      }

      // The fourth and last lookup in this method that uses com.bqecore.R.
      id = com.bqecore.R.id.textToDoEditPercentComplete;
      MaterialTextView textToDoEditPercentComplete = rootView.findViewById(id);
      if (textToDoEditPercentComplete == null) {
        break missingId;
      }

      id = R.id.textViewToDoEditDescription;
      TextInputEditText textViewToDoEditDescription = rootView.findViewById(id);
      if (textViewToDoEditDescription == null) {
        break missingId;
      }

      id = R.id.textViewToDoEditSubject;
      TextInputEditText textViewToDoEditSubject = rootView.findViewById(id);
      if (textViewToDoEditSubject == null) {
        break missingId;
      }

      // The id is text_view_type, which maps to the camelCase field textViewType.
      id = R.id.text_view_type;
      MaterialTextView textViewType = rootView.findViewById(id);
      if (textViewType == null) {
        break missingId;
      }

      id = R.id.tilAssignee;
      TextInputLayout tilAssignee = rootView.findViewById(id);
      if (tilAssignee == null) {
        break missingId;
      }

      id = R.id.tilDesc;
      TextInputLayout tilDesc = rootView.findViewById(id);
      if (tilDesc == null) {
        break missingId;
      }

      // The last of the forty lookups; only when it succeeds does control reach the constructor
      // call.
      id = R.id.vgCompletedBy;
      LinearLayout vgCompletedBy = rootView.findViewById(id);
      if (vgCompletedBy == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after every lookup succeeds, so a wrong root type with
      // missing views reports the missing view first.
      return new TodoContentTodoDetailEditBinding((ScrollView) rootView, completedByToDo,
          dashboardToDoElementsLayout, datePickerToDoEditCompleted, datePickerToDoEditEndDate,
          datePickerToDoEditRemindOn, datePickerToDoEditStartDate, guideline33, guideline34,
          lastUpdatedByToDo, lastUpdatedToDo, lblLastUpdated, lblLastUpdatedBy, lblPercent,
          lblPriority, lblStatus, seekBarToDoEditPercentComplete, selectionViewCRMType,
          selectionViewClientValue, selectionViewEmployeeValue, selectionViewInvoiceValue,
          selectionViewLeadsCompact, selectionViewProjectValue, selectionViewToDoEditAssignedTo,
          selectionViewVendorValue, spinnerToDoEditPriority, spinnerToDoEditStatus, test,
          textInputLayoutClientPickerView, textInputLayoutEmployeePickerView,
          textInputLayoutInvoicePickerView, textInputLayoutProjectPickerView,
          textInputLayoutToDoEditSubject, textInputLayoutVendorPickerView,
          textToDoEditPercentComplete, textViewToDoEditDescription, textViewToDoEditSubject,
          textViewType, tilAssignee, tilDesc, vgCompletedBy);
    }
    // Example: if lblPriority is missing, the first fourteen lookups succeed, id holds
    // R.id.lblPriority, and its full resource name is read here.
    String missingId = rootView.getResources().getResourceName(id);
    // Always a NullPointerException, so callers that catch it cannot tell this file's views apart
    // from views in the enclosing layout's bind except by the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
