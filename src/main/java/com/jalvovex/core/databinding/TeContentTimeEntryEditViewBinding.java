/*
 * Holds typed references to every view of the time entry edit layout, whose top view is a
 * CoordinatorLayout. Callers get an instance from inflate, which inflates
 * R.layout.te_content_time_entry_edit_view and can attach it to a parent, or from bind, which
 * takes a view tree that is already inflated. Both inflate overloads end in bind. bind looks up
 * each required view by ID in a fixed order and passes the results to the private constructor. If
 * any lookup returns null, bind throws a NullPointerException naming the first missing ID, so an
 * instance exists only when all 36 views were found.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * All fields are final and set once, so an instance reflects the views found at bind time. Views
 * that are later added to the tree, or that replace a bound view, are not picked up by an existing
 * instance.
 */
public final class TeContentTimeEntryEditViewBinding implements ViewBinding {
  /**
   * The top view of the bound tree, cast to CoordinatorLayout in bind and exposed only through
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field below is final and non-null in any constructed instance, because bind
   * creates the object only after every lookup has returned a view.
   */
  @NonNull
  public final MaterialButton btnSaveSubmit;

  @NonNull
  public final MaterialButton btnSaveTE;

  @NonNull
  public final MaterialCheckBox cbTEEPaid;

  @NonNull
  public final MaterialCheckBox checkBoxTimeEntryEditBillable;

  @NonNull
  public final MaterialCheckBox checkBoxTimeEntryEditExtra;

  @NonNull
  public final MaterialCheckBox checkBoxTimeEntryEditOvertime;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final CoreSpinnerDialogView coreSpinnerDialogProject;

  @NonNull
  public final CoreSpinnerDialogView coreSpinnerDialogTEEmployee;

  @NonNull
  public final AutoCompleteTextView editTextClassification;

  @NonNull
  public final TextInputEditText editTextTimeEntryEditClientHours;

  @NonNull
  public final TextInputEditText editTextTimeEntryEditDesc;

  @NonNull
  public final TextInputEditText editTextTimeEntryEditHours;

  @NonNull
  public final TextInputEditText editTextTimeEntryEditMemo;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final ImageView iVTimeEntryEditDocumentRemove;

  @NonNull
  public final MaterialTextView lblClient;

  @NonNull
  public final LinearLayout llClassification;

  @NonNull
  public final LinearLayout llTimeEntryEditDocument;

  @NonNull
  public final LinearLayout llTimeEntryEditStartStopTime;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CoreSpinnerDialogView selectionViewTimeEntryEditActivity;

  @NonNull
  public final CoreSpinnerDialogView selectionViewTimeEntryEditDate;

  @NonNull
  public final CoreSpinnerDialogView selectionViewTimeEntryEditStartTime;

  @NonNull
  public final CoreSpinnerDialogView selectionViewTimeEntryEditStopTime;

  @NonNull
  public final CoreSpinnerDialogView spinnerTEEClass;

  @NonNull
  public final CoreSpinnerDialogView svTEEPaidDate;

  @NonNull
  public final TextInputLayout tILTimeEntryEditClientHours;

  @NonNull
  public final TextInputLayout textInptLayoutClassification;

  @NonNull
  public final TextInputLayout textInputLayoutTimeEntryEditDesc;

  @NonNull
  public final TextInputLayout textInputLayoutTimeEntryEditHours;

  @NonNull
  public final TextInputLayout textInputLayoutTimeEntryEditMemo;

  @NonNull
  public final MaterialTextView tvClientTEE;

  @NonNull
  public final MaterialTextView tvTimeEntryEditDocumentName;

  @NonNull
  public final FlexboxLayout vgFlex;

  @NonNull
  public final LinearLayout vgTEEClient;

  /**
   * Private, so bind is the only way to build an instance. It receives views that were already
   * checked for null.
   */
  private TeContentTimeEntryEditViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnSaveSubmit, @NonNull MaterialButton btnSaveTE,
      @NonNull MaterialCheckBox cbTEEPaid, @NonNull MaterialCheckBox checkBoxTimeEntryEditBillable,
      @NonNull MaterialCheckBox checkBoxTimeEntryEditExtra,
      @NonNull MaterialCheckBox checkBoxTimeEntryEditOvertime,
      @NonNull ConstraintLayout constraintLayout4,
      @NonNull CoreSpinnerDialogView coreSpinnerDialogProject,
      @NonNull CoreSpinnerDialogView coreSpinnerDialogTEEmployee,
      @NonNull AutoCompleteTextView editTextClassification,
      @NonNull TextInputEditText editTextTimeEntryEditClientHours,
      @NonNull TextInputEditText editTextTimeEntryEditDesc,
      @NonNull TextInputEditText editTextTimeEntryEditHours,
      @NonNull TextInputEditText editTextTimeEntryEditMemo, @NonNull Guideline guideline33,
      @NonNull ImageView iVTimeEntryEditDocumentRemove, @NonNull MaterialTextView lblClient,
      @NonNull LinearLayout llClassification, @NonNull LinearLayout llTimeEntryEditDocument,
      @NonNull LinearLayout llTimeEntryEditStartStopTime, @NonNull ScrollView scrollView,
      @NonNull CoreSpinnerDialogView selectionViewTimeEntryEditActivity,
      @NonNull CoreSpinnerDialogView selectionViewTimeEntryEditDate,
      @NonNull CoreSpinnerDialogView selectionViewTimeEntryEditStartTime,
      @NonNull CoreSpinnerDialogView selectionViewTimeEntryEditStopTime,
      @NonNull CoreSpinnerDialogView spinnerTEEClass,
      @NonNull CoreSpinnerDialogView svTEEPaidDate,
      @NonNull TextInputLayout tILTimeEntryEditClientHours,
      @NonNull TextInputLayout textInptLayoutClassification,
      @NonNull TextInputLayout textInputLayoutTimeEntryEditDesc,
      @NonNull TextInputLayout textInputLayoutTimeEntryEditHours,
      @NonNull TextInputLayout textInputLayoutTimeEntryEditMemo,
      @NonNull MaterialTextView tvClientTEE,
      @NonNull MaterialTextView tvTimeEntryEditDocumentName, @NonNull FlexboxLayout vgFlex,
      @NonNull LinearLayout vgTEEClient) {
    // Plain assignments with no checks or copying. Non-null values are guaranteed by bind and are
    // not verified again here.
    this.rootView = rootView;
    this.btnSaveSubmit = btnSaveSubmit;
    this.btnSaveTE = btnSaveTE;
    this.cbTEEPaid = cbTEEPaid;
    this.checkBoxTimeEntryEditBillable = checkBoxTimeEntryEditBillable;
    this.checkBoxTimeEntryEditExtra = checkBoxTimeEntryEditExtra;
    this.checkBoxTimeEntryEditOvertime = checkBoxTimeEntryEditOvertime;
    this.constraintLayout4 = constraintLayout4;
    this.coreSpinnerDialogProject = coreSpinnerDialogProject;
    this.coreSpinnerDialogTEEmployee = coreSpinnerDialogTEEmployee;
    this.editTextClassification = editTextClassification;
    this.editTextTimeEntryEditClientHours = editTextTimeEntryEditClientHours;
    this.editTextTimeEntryEditDesc = editTextTimeEntryEditDesc;
    this.editTextTimeEntryEditHours = editTextTimeEntryEditHours;
    this.editTextTimeEntryEditMemo = editTextTimeEntryEditMemo;
    this.guideline33 = guideline33;
    this.iVTimeEntryEditDocumentRemove = iVTimeEntryEditDocumentRemove;
    this.lblClient = lblClient;
    this.llClassification = llClassification;
    this.llTimeEntryEditDocument = llTimeEntryEditDocument;
    this.llTimeEntryEditStartStopTime = llTimeEntryEditStartStopTime;
    this.scrollView = scrollView;
    this.selectionViewTimeEntryEditActivity = selectionViewTimeEntryEditActivity;
    this.selectionViewTimeEntryEditDate = selectionViewTimeEntryEditDate;
    this.selectionViewTimeEntryEditStartTime = selectionViewTimeEntryEditStartTime;
    this.selectionViewTimeEntryEditStopTime = selectionViewTimeEntryEditStopTime;
    this.spinnerTEEClass = spinnerTEEClass;
    this.svTEEPaidDate = svTEEPaidDate;
    this.tILTimeEntryEditClientHours = tILTimeEntryEditClientHours;
    this.textInptLayoutClassification = textInptLayoutClassification;
    this.textInputLayoutTimeEntryEditDesc = textInputLayoutTimeEntryEditDesc;
    this.textInputLayoutTimeEntryEditHours = textInputLayoutTimeEntryEditHours;
    this.textInputLayoutTimeEntryEditMemo = textInputLayoutTimeEntryEditMemo;
    this.tvClientTEE = tvClientTEE;
    this.tvTimeEntryEditDocumentName = tvTimeEntryEditDocumentName;
    this.vgFlex = vgFlex;
    this.vgTEEClient = vgTEEClient;
  }

  /**
   * Returns the exact view given to bind, or the one created by inflate. When inflate ran with
   * attachToParent false, this view has no parent yet and the caller must add it to one.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent. The inflater gets a null root, so layout_ attributes on the layout's root
   * element are not turned into LayoutParams, and the returned root is detached.
   */
  @NonNull
  public static TeContentTimeEntryEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When it is true, parent.addView is
   * called on it.
   */
  @NonNull
  public static TeContentTimeEntryEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from the parent's type without adding the root yet, so the later addView keeps those params.
    // With false, the returned View is the layout's own root rather than the parent, which is what
    // bind expects to receive.
    View root = inflater.inflate(R.layout.te_content_time_entry_edit_view, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child. This happens before bind, so if bind then
      // throws, the inflated view stays attached to the parent.
      parent.addView(root);
    }
    // Both branches bind the same root, so a layout missing a view fails here in the same way as a
    // direct bind call.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one from inflate, as long as its root is a CoordinatorLayout
   * and every ID below resolves to a view of the declared type somewhere in the tree.
   */
  @NonNull
  public static TeContentTimeEntryEditViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the error.
    int id;
    // Labeled block. Each failed lookup breaks out past the return with id still set to the ID
    // that failed, so the code after the block reports exactly that view. Lookups run in field
    // order and stop at the first miss: if btnSaveTE and vgFlex were both absent, only btnSaveTE
    // would be named.
    missingId: {
      // The IDs come from two R classes, com.bqecore.R and this module's com.jalvovex.core.R. Each one
      // must match the ID the layout declares; otherwise findViewById returns null and bind fails
      // for that view.
      id = com.bqecore.R.id.btnSaveSubmit;
      // findViewById checks rootView itself, then its descendants, and returns the first match, so
      // with duplicate IDs in the tree the first one found is bound. The result is cast to the
      // declared type on assignment. A view of another class under this ID therefore throws
      // ClassCastException instead of reaching the null check.
      MaterialButton btnSaveSubmit = rootView.findViewById(id);
      // Null means no view in the tree carries this ID. Presence is the only check; visibility and
      // position are not examined.
      if (btnSaveSubmit == null) {
        break missingId;
      }

      // Same pattern as above: set id, look up, break on null. Every later step repeats it, so a
      // new view must follow the same three steps to be reported correctly.
      id = com.bqecore.R.id.btnSaveTE;
      MaterialButton btnSaveTE = rootView.findViewById(id);
      if (btnSaveTE == null) {
        break missingId;
      }

      id = com.bqecore.R.id.cbTEEPaid;
      MaterialCheckBox cbTEEPaid = rootView.findViewById(id);
      if (cbTEEPaid == null) {
        break missingId;
      }

      id = R.id.checkBoxTimeEntryEditBillable;
      MaterialCheckBox checkBoxTimeEntryEditBillable = rootView.findViewById(id);
      if (checkBoxTimeEntryEditBillable == null) {
        break missingId;
      }

      id = R.id.checkBoxTimeEntryEditExtra;
      MaterialCheckBox checkBoxTimeEntryEditExtra = rootView.findViewById(id);
      if (checkBoxTimeEntryEditExtra == null) {
        break missingId;
      }

      id = R.id.checkBoxTimeEntryEditOvertime;
      MaterialCheckBox checkBoxTimeEntryEditOvertime = rootView.findViewById(id);
      if (checkBoxTimeEntryEditOvertime == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = rootView.findViewById(id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.coreSpinnerDialogProject;
      CoreSpinnerDialogView coreSpinnerDialogProject = rootView.findViewById(id);
      if (coreSpinnerDialogProject == null) {
        break missingId;
      }

      id = R.id.coreSpinnerDialogTEEmployee;
      CoreSpinnerDialogView coreSpinnerDialogTEEmployee = rootView.findViewById(id);
      if (coreSpinnerDialogTEEmployee == null) {
        break missingId;
      }

      id = com.bqecore.R.id.editTextClassification;
      AutoCompleteTextView editTextClassification = rootView.findViewById(id);
      if (editTextClassification == null) {
        break missingId;
      }

      id = R.id.editTextTimeEntryEditClientHours;
      TextInputEditText editTextTimeEntryEditClientHours = rootView.findViewById(id);
      if (editTextTimeEntryEditClientHours == null) {
        break missingId;
      }

      id = R.id.editTextTimeEntryEditDesc;
      TextInputEditText editTextTimeEntryEditDesc = rootView.findViewById(id);
      if (editTextTimeEntryEditDesc == null) {
        break missingId;
      }

      id = R.id.editTextTimeEntryEditHours;
      TextInputEditText editTextTimeEntryEditHours = rootView.findViewById(id);
      if (editTextTimeEntryEditHours == null) {
        break missingId;
      }

      id = R.id.editTextTimeEntryEditMemo;
      TextInputEditText editTextTimeEntryEditMemo = rootView.findViewById(id);
      if (editTextTimeEntryEditMemo == null) {
        break missingId;
      }

      // A Guideline is a ConstraintLayout helper view, yet it is still required here, so removing
      // it from the layout makes bind throw.
      id = R.id.guideline33;
      Guideline guideline33 = rootView.findViewById(id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.iVTimeEntryEditDocumentRemove;
      ImageView iVTimeEntryEditDocumentRemove = rootView.findViewById(id);
      if (iVTimeEntryEditDocumentRemove == null) {
        break missingId;
      }

      id = com.bqecore.R.id.lblClient;
      MaterialTextView lblClient = rootView.findViewById(id);
      if (lblClient == null) {
        break missingId;
      }

      id = R.id.llClassification;
      LinearLayout llClassification = rootView.findViewById(id);
      if (llClassification == null) {
        break missingId;
      }

      id = R.id.llTimeEntryEditDocument;
      LinearLayout llTimeEntryEditDocument = rootView.findViewById(id);
      if (llTimeEntryEditDocument == null) {
        break missingId;
      }

      id = com.bqecore.R.id.llTimeEntryEditStartStopTime;
      LinearLayout llTimeEntryEditStartStopTime = rootView.findViewById(id);
      if (llTimeEntryEditStartStopTime == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectionViewTimeEntryEditActivity;
      CoreSpinnerDialogView selectionViewTimeEntryEditActivity = rootView.findViewById(id);
      if (selectionViewTimeEntryEditActivity == null) {
        break missingId;
      }

      id = R.id.selectionViewTimeEntryEditDate;
      CoreSpinnerDialogView selectionViewTimeEntryEditDate = rootView.findViewById(id);
      if (selectionViewTimeEntryEditDate == null) {
        break missingId;
      }

      id = R.id.selectionViewTimeEntryEditStartTime;
      CoreSpinnerDialogView selectionViewTimeEntryEditStartTime = rootView.findViewById(id);
      if (selectionViewTimeEntryEditStartTime == null) {
        break missingId;
      }

      id = R.id.selectionViewTimeEntryEditStopTime;
      CoreSpinnerDialogView selectionViewTimeEntryEditStopTime = rootView.findViewById(id);
      if (selectionViewTimeEntryEditStopTime == null) {
        break missingId;
      }

      id = com.bqecore.R.id.spinnerTEEClass;
      CoreSpinnerDialogView spinnerTEEClass = rootView.findViewById(id);
      if (spinnerTEEClass == null) {
        break missingId;
      }

      id = com.bqecore.R.id.svTEEPaidDate;
      CoreSpinnerDialogView svTEEPaidDate = rootView.findViewById(id);
      if (svTEEPaidDate == null) {
        break missingId;
      }

      id = R.id.tILTimeEntryEditClientHours;
      TextInputLayout tILTimeEntryEditClientHours = rootView.findViewById(id);
      if (tILTimeEntryEditClientHours == null) {
        break missingId;
      }

      id = R.id.textInptLayoutClassification;
      TextInputLayout textInptLayoutClassification = rootView.findViewById(id);
      if (textInptLayoutClassification == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTimeEntryEditDesc;
      TextInputLayout textInputLayoutTimeEntryEditDesc = rootView.findViewById(id);
      if (textInputLayoutTimeEntryEditDesc == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTimeEntryEditHours;
      TextInputLayout textInputLayoutTimeEntryEditHours = rootView.findViewById(id);
      if (textInputLayoutTimeEntryEditHours == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTimeEntryEditMemo;
      TextInputLayout textInputLayoutTimeEntryEditMemo = rootView.findViewById(id);
      if (textInputLayoutTimeEntryEditMemo == null) {
        break missingId;
      }

      id = com.bqecore.R.id.tvClientTEE;
      MaterialTextView tvClientTEE = rootView.findViewById(id);
      if (tvClientTEE == null) {
        break missingId;
      }

      id = R.id.tvTimeEntryEditDocumentName;
      MaterialTextView tvTimeEntryEditDocumentName = rootView.findViewById(id);
      if (tvTimeEntryEditDocumentName == null) {
        break missingId;
      }

      id = R.id.vgFlex;
      FlexboxLayout vgFlex = rootView.findViewById(id);
      if (vgFlex == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 36 lookups succeeded.
      id = com.bqecore.R.id.vgTEEClient;
      LinearLayout vgTEEClient = rootView.findViewById(id);
      if (vgTEEClient == null) {
        break missingId;
      }

      // The root's type is first checked here: a rootView of another class passes every lookup and
      // then throws ClassCastException. The arguments follow the constructor's parameter order.
      // Swapping two arguments of the same type, such as two CoreSpinnerDialogViews, would still
      // compile but store each view in the wrong field.
      return new TeContentTimeEntryEditViewBinding((CoordinatorLayout) rootView, btnSaveSubmit,
          btnSaveTE, cbTEEPaid, checkBoxTimeEntryEditBillable, checkBoxTimeEntryEditExtra,
          checkBoxTimeEntryEditOvertime, constraintLayout4, coreSpinnerDialogProject,
          coreSpinnerDialogTEEmployee, editTextClassification, editTextTimeEntryEditClientHours,
          editTextTimeEntryEditDesc, editTextTimeEntryEditHours, editTextTimeEntryEditMemo,
          guideline33, iVTimeEntryEditDocumentRemove, lblClient, llClassification,
          llTimeEntryEditDocument, llTimeEntryEditStartStopTime, scrollView,
          selectionViewTimeEntryEditActivity, selectionViewTimeEntryEditDate,
          selectionViewTimeEntryEditStartTime, selectionViewTimeEntryEditStopTime,
          spinnerTEEClass, svTEEPaidDate, tILTimeEntryEditClientHours,
          textInptLayoutClassification, textInputLayoutTimeEntryEditDesc,
          textInputLayoutTimeEntryEditHours, textInputLayoutTimeEntryEditMemo, tvClientTEE,
          tvTimeEntryEditDocumentName, vgFlex, vgTEEClient);
    }
    // Reached only through a break, so id holds the ID of the failed lookup. getResourceName
    // returns the full package:type/entry form, so a missing btnSaveTE yields a message ending in
    // :id/btnSaveTE. If the ID is not found in rootView's resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate and bind need no throws clause. concat never receives
    // null here, because getResourceName either returns a name or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
