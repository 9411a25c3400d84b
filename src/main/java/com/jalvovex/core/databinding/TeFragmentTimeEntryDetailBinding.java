/*
 * Binds the views of the te_fragment_time_entry_detail layout to typed fields, so callers can
 * reach them without their own lookups. Either inflate overload inflates that layout and hands the
 * new root to bind. bind can also be called directly on a view that already holds this layout.
 * bind looks up every required id under the root, stops at the first one that is missing and
 * throws with that id's resource name; otherwise it passes all found views to the private
 * constructor, which only stores them. Nothing is looked up again after construction: getRoot and
 * each field return the stored references.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind, because the constructor is private, so every field of an existing
 * instance refers to a view that was present when bind ran.
 */
public final class TeFragmentTimeEntryDetailBinding implements ViewBinding {
  /**
   * The view handed to bind, held as a LinearLayout because bind casts it to that type; a root of
   * any other type makes that cast throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once, holding whatever view findViewById returned for the
   * id of the same name; the binding does not check that view's visibility and does not refresh
   * the reference if the layout changes later.
   */
  @NonNull
  public final FrameLayout flClientHours;

  @NonNull
  public final FrameLayout flExtra;

  @NonNull
  public final ImageView imageViewBillableTE;

  @NonNull
  public final ImageView imageViewOverTimeTE;

  @NonNull
  public final ImageView imageViewTEDetailExtra;

  @NonNull
  public final ImageView ivTEDPaid;

  @NonNull
  public final MaterialTextView labelClientHrs;

  @NonNull
  public final MaterialTextView lblActivity;

  @NonNull
  public final MaterialTextView lblDate;

  @NonNull
  public final MaterialTextView lblDesc;

  @NonNull
  public final MaterialTextView lblTEDClient;

  /**
   * Unlike most fields, this view is found by an id taken from another package's resources, so the
   * layout must use exactly that id or bind throws.
   */
  @NonNull
  public final MaterialTextView lblWorkflowStatus;

  @NonNull
  public final MaterialTextView lblWud;

  @NonNull
  public final LinearLayout llClassification;

  @NonNull
  public final LinearLayout llInvoiceNumber;

  @NonNull
  public final LinearLayout llVbNumber;

  /**
   * This SwipeRefreshLayout is a descendant of the root, not the root itself, because the root
   * must be a LinearLayout for the cast in bind to succeed.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDetail;

  @NonNull
  public final MaterialTextView tVTEDetailClientHours;

  @NonNull
  public final MaterialTextView teHrsLbl;

  @NonNull
  public final MaterialTextView textViewTEBillable;

  @NonNull
  public final MaterialTextView textViewTEDetailActivityValue;

  @NonNull
  public final MaterialTextView textViewTEDetailClassification;

  @NonNull
  public final MaterialTextView textViewTEDetailDate;

  @NonNull
  public final MaterialTextView textViewTEDetailDescription;

  @NonNull
  public final MaterialTextView textViewTEDetailEmployee;

  @NonNull
  public final MaterialTextView textViewTEDetailExtra;

  @NonNull
  public final MaterialTextView textViewTEDetailHours;

  @NonNull
  public final MaterialTextView textViewTEDetailInvoiceNumber;

  @NonNull
  public final MaterialTextView textViewTEDetailMemo;

  @NonNull
  public final MaterialTextView textViewTEDetailProject;

  @NonNull
  public final MaterialTextView textViewTEDetailVbNumber;

  @NonNull
  public final MaterialTextView textViewTEDetailVbNumberLabel;

  @NonNull
  public final MaterialTextView textViewTEDetailWud;

  @NonNull
  public final MaterialTextView textViewTEOverTime;

  @NonNull
  public final MaterialTextView timeentryClassificationLabelHint;

  @NonNull
  public final MaterialTextView timeentryEmployeeLabelHint;

  @NonNull
  public final MaterialTextView timeentryProjectLabelHint;

  @NonNull
  public final MaterialTextView tvInvoiceNumLabel;

  @NonNull
  public final MaterialTextView tvTEDClass;

  @NonNull
  public final MaterialTextView tvTEDClient;

  @NonNull
  public final MaterialTextView tvTEDPaid;

  /**
   * The vg-prefixed fields mix FrameLayout and LinearLayout types; each declared type must match
   * the class the layout uses under that id, or bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout vgTEDClass;

  @NonNull
  public final LinearLayout vgTEDClient;

  @NonNull
  public final FrameLayout vgTEDPaid;

  @NonNull
  public final FrameLayout vgTEDetailBillable;

  @NonNull
  public final LinearLayout vgTEDetailMemo;

  @NonNull
  public final FrameLayout vgTEDetailOvertime;

  /**
   * Stores each argument in the field of the same name without checks; the non-null guarantee
   * comes entirely from bind, which calls this only after every lookup has succeeded.
   */
  private TeFragmentTimeEntryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flClientHours, @NonNull FrameLayout flExtra,
      @NonNull ImageView imageViewBillableTE, @NonNull ImageView imageViewOverTimeTE,
      @NonNull ImageView imageViewTEDetailExtra, @NonNull ImageView ivTEDPaid,
      @NonNull MaterialTextView labelClientHrs, @NonNull MaterialTextView lblActivity,
      @NonNull MaterialTextView lblDate, @NonNull MaterialTextView lblDesc,
      @NonNull MaterialTextView lblTEDClient, @NonNull MaterialTextView lblWorkflowStatus,
      @NonNull MaterialTextView lblWud, @NonNull LinearLayout llClassification,
      @NonNull LinearLayout llInvoiceNumber, @NonNull LinearLayout llVbNumber,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutDetail,
      @NonNull MaterialTextView tVTEDetailClientHours, @NonNull MaterialTextView teHrsLbl,
      @NonNull MaterialTextView textViewTEBillable,
      @NonNull MaterialTextView textViewTEDetailActivityValue,
      @NonNull MaterialTextView textViewTEDetailClassification,
      @NonNull MaterialTextView textViewTEDetailDate,
      @NonNull MaterialTextView textViewTEDetailDescription,
      @NonNull MaterialTextView textViewTEDetailEmployee,
      @NonNull MaterialTextView textViewTEDetailExtra,
      @NonNull MaterialTextView textViewTEDetailHours,
      @NonNull MaterialTextView textViewTEDetailInvoiceNumber,
      @NonNull MaterialTextView textViewTEDetailMemo,
      @NonNull MaterialTextView textViewTEDetailProject,
      @NonNull MaterialTextView textViewTEDetailVbNumber,
      @NonNull MaterialTextView textViewTEDetailVbNumberLabel,
      @NonNull MaterialTextView textViewTEDetailWud, @NonNull MaterialTextView textViewTEOverTime,
      @NonNull MaterialTextView timeentryClassificationLabelHint,
      @NonNull MaterialTextView timeentryEmployeeLabelHint,
      @NonNull MaterialTextView timeentryProjectLabelHint,
      @NonNull MaterialTextView tvInvoiceNumLabel, @NonNull MaterialTextView tvTEDClass,
      @NonNull MaterialTextView tvTEDClient, @NonNull MaterialTextView tvTEDPaid,
      @NonNull FrameLayout vgTEDClass, @NonNull LinearLayout vgTEDClient,
      @NonNull FrameLayout vgTEDPaid, @NonNull FrameLayout vgTEDetailBillable,
      @NonNull LinearLayout vgTEDetailMemo, @NonNull FrameLayout vgTEDetailOvertime) {
    // These are plain assignments in parameter order, and none depends on another, so their
    // sequence carries no meaning.
    this.rootView = rootView;
    this.flClientHours = flClientHours;
    this.flExtra = flExtra;
    this.imageViewBillableTE = imageViewBillableTE;
    this.imageViewOverTimeTE = imageViewOverTimeTE;
    this.imageViewTEDetailExtra = imageViewTEDetailExtra;
    this.ivTEDPaid = ivTEDPaid;
    this.labelClientHrs = labelClientHrs;
    this.lblActivity = lblActivity;
    this.lblDate = lblDate;
    this.lblDesc = lblDesc;
    this.lblTEDClient = lblTEDClient;
    this.lblWorkflowStatus = lblWorkflowStatus;
    this.lblWud = lblWud;
    this.llClassification = llClassification;
    this.llInvoiceNumber = llInvoiceNumber;
    this.llVbNumber = llVbNumber;
    this.swipeRefreshLayoutDetail = swipeRefreshLayoutDetail;
    this.tVTEDetailClientHours = tVTEDetailClientHours;
    this.teHrsLbl = teHrsLbl;
    this.textViewTEBillable = textViewTEBillable;
    this.textViewTEDetailActivityValue = textViewTEDetailActivityValue;
    this.textViewTEDetailClassification = textViewTEDetailClassification;
    this.textViewTEDetailDate = textViewTEDetailDate;
    this.textViewTEDetailDescription = textViewTEDetailDescription;
    this.textViewTEDetailEmployee = textViewTEDetailEmployee;
    this.textViewTEDetailExtra = textViewTEDetailExtra;
    this.textViewTEDetailHours = textViewTEDetailHours;
    this.textViewTEDetailInvoiceNumber = textViewTEDetailInvoiceNumber;
    this.textViewTEDetailMemo = textViewTEDetailMemo;
    this.textViewTEDetailProject = textViewTEDetailProject;
    this.textViewTEDetailVbNumber = textViewTEDetailVbNumber;
    this.textViewTEDetailVbNumberLabel = textViewTEDetailVbNumberLabel;
    this.textViewTEDetailWud = textViewTEDetailWud;
    this.textViewTEOverTime = textViewTEOverTime;
    this.timeentryClassificationLabelHint = timeentryClassificationLabelHint;
    this.timeentryEmployeeLabelHint = timeentryEmployeeLabelHint;
    this.timeentryProjectLabelHint = timeentryProjectLabelHint;
    this.tvInvoiceNumLabel = tvInvoiceNumLabel;
    this.tvTEDClass = tvTEDClass;
    this.tvTEDClient = tvTEDClient;
    this.tvTEDPaid = tvTEDPaid;
    this.vgTEDClass = vgTEDClass;
    this.vgTEDClient = vgTEDClient;
    this.vgTEDPaid = vgTEDPaid;
    this.vgTEDetailBillable = vgTEDetailBillable;
    this.vgTEDetailMemo = vgTEDetailMemo;
    this.vgTEDetailOvertime = vgTEDetailOvertime;
  }

  /**
   * Returns the stored root without a lookup, so it is the same object bind received, whether or
   * not it has since been attached to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and is left
   * unattached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static TeFragmentTimeEntryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the three-argument overload does all the
    // inflation.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; when attachToParent is true, parent must be non-null,
   * because it is dereferenced to add the root.
   */
  @NonNull
  public static TeFragmentTimeEntryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, even when attachToParent is true, because
    // attaching there would make inflate return parent instead of the new root, and bind would
    // then receive the wrong view. The parent is passed only so the root receives layout
    // parameters generated from it.
    View root = inflater.inflate(R.layout.te_fragment_time_entry_detail, parent, false);
    if (attachToParent) {
      // addView appends the root as the last child of parent, keeping the layout parameters set
      // during inflation.
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing, bind throws while the root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Finds every required view under rootView, or throws NullPointerException naming the first id
   * that findViewById cannot find; when several ids are missing, only the first in lookup order is
   * reported.
   */
  @NonNull
  public static TeFragmentTimeEntryDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the return at its end and
    // falls through to the throw below with id still set to the failing resource id.
    missingId: {
      // Lookups run in field order, starting here; findViewById searches rootView and its
      // descendants, and if an id appears more than once, the first match it finds is the one
      // bound.
      id = R.id.flClientHours;
      FrameLayout flClientHours = rootView.findViewById(id);
      if (flClientHours == null) {
        break missingId;
      }

      id = R.id.flExtra;
      FrameLayout flExtra = rootView.findViewById(id);
      if (flExtra == null) {
        break missingId;
      }

      id = R.id.imageViewBillableTE;
      // findViewById's result is cast to the declared type, so a view found under this id but of
      // another class throws ClassCastException instead of reaching the missing-id message.
      ImageView imageViewBillableTE = rootView.findViewById(id);
      if (imageViewBillableTE == null) {
        break missingId;
      }

      id = R.id.imageViewOverTimeTE;
      ImageView imageViewOverTimeTE = rootView.findViewById(id);
      if (imageViewOverTimeTE == null) {
        break missingId;
      }

      id = R.id.imageViewTEDetailExtra;
      ImageView imageViewTEDetailExtra = rootView.findViewById(id);
      if (imageViewTEDetailExtra == null) {
        break missingId;
      }

      id = R.id.ivTEDPaid;
      ImageView ivTEDPaid = rootView.findViewById(id);
      if (ivTEDPaid == null) {
        break missingId;
      }

      id = R.id.labelClientHrs;
      MaterialTextView labelClientHrs = rootView.findViewById(id);
      if (labelClientHrs == null) {
        break missingId;
      }

      id = R.id.lblActivity;
      MaterialTextView lblActivity = rootView.findViewById(id);
      if (lblActivity == null) {
        break missingId;
      }

      id = R.id.lblDate;
      MaterialTextView lblDate = rootView.findViewById(id);
      if (lblDate == null) {
        break missingId;
      }

      id = R.id.lblDesc;
      MaterialTextView lblDesc = rootView.findViewById(id);
      if (lblDesc == null) {
        break missingId;
      }

      id = R.id.lblTEDClient;
      MaterialTextView lblTEDClient = rootView.findViewById(id);
      if (lblTEDClient == null) {
        break missingId;
      }

      // This id also comes from another package's resources, unlike its neighbours; the lookup and
      // the failure handling are otherwise the same.
      id = com.bqecore.R.id.lblWorkflowStatus;
      MaterialTextView lblWorkflowStatus = rootView.findViewById(id);
      if (lblWorkflowStatus == null) {
        break missingId;
      }

      id = R.id.lblWud;
      MaterialTextView lblWud = rootView.findViewById(id);
      if (lblWud == null) {
        break missingId;
      }

      id = R.id.llClassification;
      LinearLayout llClassification = rootView.findViewById(id);
      if (llClassification == null) {
        break missingId;
      }

      id = R.id.llInvoiceNumber;
      LinearLayout llInvoiceNumber = rootView.findViewById(id);
      if (llInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.llVbNumber;
      LinearLayout llVbNumber = rootView.findViewById(id);
      if (llVbNumber == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutDetail;
      SwipeRefreshLayout swipeRefreshLayoutDetail = rootView.findViewById(id);
      if (swipeRefreshLayoutDetail == null) {
        break missingId;
      }

      id = R.id.tVTEDetailClientHours;
      MaterialTextView tVTEDetailClientHours = rootView.findViewById(id);
      if (tVTEDetailClientHours == null) {
        break missingId;
      }

      id = R.id.teHrsLbl;
      MaterialTextView teHrsLbl = rootView.findViewById(id);
      if (teHrsLbl == null) {
        break missingId;
      }

      id = R.id.textViewTEBillable;
      MaterialTextView textViewTEBillable = rootView.findViewById(id);
      if (textViewTEBillable == null) {
        break missingId;
      }

      id = R.id.textViewTEDetailActivityValue;
      MaterialTextView textViewTEDetailActivityValue = rootView.findViewById(id);
      if (textViewTEDetailActivityValue == null) {
        break missingId;
      }

      id = R.id.textViewTEDetailClassification;
      MaterialTextView textViewTEDetailClassification = rootView.findViewById(id);
      if (textViewTEDetailClassification == null) {
        break missingId;
      }

      id = R.id.textViewTEDetailDate;
      MaterialTextView textViewTEDetailDate = rootView.findViewById(id);
      if (textViewTEDetailDate == null) {
        break missingId;
      }

      id = R.id.textViewTEDetailDescription;
      MaterialTextView textViewTEDetailDescription = rootView.findViewById(id);
      if (textViewTEDetailDescription == null) {
        break missingId;
      }

      id = R.id.textViewTEDetailEmployee;
      MaterialTextView textViewTEDetailEmployee = rootView.findViewById(id);
      if (textViewTEDetailEmployee == null) {
        break missingId;
      }

      id = R.id.textViewTEDetailExtra;
      MaterialTextView textViewTEDetailExtra = rootView.findViewById(id);
      if (textViewTEDetailExtra == null) {
        break missingId;
      }

      id = R.id.textViewTEDetailHours;
      MaterialTextView textViewTEDetailHours = rootView.findViewById(id);
      if (textViewTEDetailHours == null) {
        break missingId;
      }

      id = R.id.textViewTEDetailInvoiceNumber;
      MaterialTextView textViewTEDetailInvoiceNumber = rootView.findViewById(id);
      if (textViewTEDetailInvoiceNumber == null) {
        break missingId;
      }

      // Example: if the layout lacked textViewTEDetailMemo, every lookup before this one would
      // succeed, id would hold R.id.textViewTEDetailMemo when this check breaks out, and the
      // message would end with that id's full resource name.
      id = R.id.textViewTEDetailMemo;
      MaterialTextView textViewTEDetailMemo = rootView.findViewById(id);
      if (textViewTEDetailMemo == null) {
        break missingId;
      }

      id = R.id.textViewTEDetailProject;
      MaterialTextView textViewTEDetailProject = rootView.findViewById(id);
      if (textViewTEDetailProject == null) {
        break missingId;
      }

      id = R.id.textViewTEDetailVbNumber;
      MaterialTextView textViewTEDetailVbNumber = rootView.findViewById(id);
      if (textViewTEDetailVbNumber == null) {
        break missingId;
      }

      id = R.id.textViewTEDetailVbNumberLabel;
      MaterialTextView textViewTEDetailVbNumberLabel = rootView.findViewById(id);
      if (textViewTEDetailVbNumberLabel == null) {
        break missingId;
      }

      id = R.id.textViewTEDetailWud;
      MaterialTextView textViewTEDetailWud = rootView.findViewById(id);
      if (textViewTEDetailWud == null) {
        break missingId;
      }

      id = R.id.textViewTEOverTime;
      MaterialTextView textViewTEOverTime = rootView.findViewById(id);
      if (textViewTEOverTime == null) {
        break missingId;
      }

      id = R.id.timeentryClassificationLabelHint;
      MaterialTextView timeentryClassificationLabelHint = rootView.findViewById(id);
      if (timeentryClassificationLabelHint == null) {
        break missingId;
      }

      id = R.id.timeentryEmployeeLabelHint;
      MaterialTextView timeentryEmployeeLabelHint = rootView.findViewById(id);
      if (timeentryEmployeeLabelHint == null) {
        break missingId;
      }

      id = R.id.timeentryProjectLabelHint;
      MaterialTextView timeentryProjectLabelHint = rootView.findViewById(id);
      if (timeentryProjectLabelHint == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNumLabel;
      MaterialTextView tvInvoiceNumLabel = rootView.findViewById(id);
      if (tvInvoiceNumLabel == null) {
        break missingId;
      }

      id = R.id.tvTEDClass;
      MaterialTextView tvTEDClass = rootView.findViewById(id);
      if (tvTEDClass == null) {
        break missingId;
      }

      id = R.id.tvTEDClient;
      MaterialTextView tvTEDClient = rootView.findViewById(id);
      if (tvTEDClient == null) {
        break missingId;
      }

      id = R.id.tvTEDPaid;
      MaterialTextView tvTEDPaid = rootView.findViewById(id);
      if (tvTEDPaid == null) {
        break missingId;
      }

      id = R.id.vgTEDClass;
      FrameLayout vgTEDClass = rootView.findViewById(id);
      if (vgTEDClass == null) {
        break missingId;
      }

      id = R.id.vgTEDClient;
      LinearLayout vgTEDClient = rootView.findViewById(id);
      // vgTEDClient is looked up as a LinearLayout while most other vg ids are FrameLayouts, so
      // changing either element's class in the layout means changing the type here, in the field
      // and in the constructor.
      if (vgTEDClient == null) {
        break missingId;
      }

      id = R.id.vgTEDPaid;
      FrameLayout vgTEDPaid = rootView.findViewById(id);
      if (vgTEDPaid == null) {
        break missingId;
      }

      id = R.id.vgTEDetailBillable;
      FrameLayout vgTEDetailBillable = rootView.findViewById(id);
      if (vgTEDetailBillable == null) {
        break missingId;
      }

      id = R.id.vgTEDetailMemo;
      LinearLayout vgTEDetailMemo = rootView.findViewById(id);
      if (vgTEDetailMemo == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 47 view ids were found.
      id = R.id.vgTEDetailOvertime;
      FrameLayout vgTEDetailOvertime = rootView.findViewById(id);
      if (vgTEDetailOvertime == null) {
        break missingId;
      }

      // Arguments are positional and many share the type MaterialTextView, so two swapped
      // arguments would still compile while binding the wrong views; the order must match the
      // constructor's parameter list. rootView itself is cast rather than looked up, so the
      // layout's root must be a LinearLayout.
      return new TeFragmentTimeEntryDetailBinding((LinearLayout) rootView, flClientHours, flExtra,
          imageViewBillableTE, imageViewOverTimeTE, imageViewTEDetailExtra, ivTEDPaid,
          labelClientHrs, lblActivity, lblDate, lblDesc, lblTEDClient, lblWorkflowStatus, lblWud,
          llClassification, llInvoiceNumber, llVbNumber, swipeRefreshLayoutDetail,
          tVTEDetailClientHours, teHrsLbl, textViewTEBillable, textViewTEDetailActivityValue,
          textViewTEDetailClassification, textViewTEDetailDate, textViewTEDetailDescription,
          textViewTEDetailEmployee, textViewTEDetailExtra, textViewTEDetailHours,
          textViewTEDetailInvoiceNumber, textViewTEDetailMemo, textViewTEDetailProject,
          textViewTEDetailVbNumber, textViewTEDetailVbNumberLabel, textViewTEDetailWud,
          textViewTEOverTime, timeentryClassificationLabelHint, timeentryEmployeeLabelHint,
          timeentryProjectLabelHint, tvInvoiceNumLabel, tvTEDClass, tvTEDClient, tvTEDPaid,
          vgTEDClass, vgTEDClient, vgTEDPaid, vgTEDetailBillable, vgTEDetailMemo, vgTEDetailOvertime);
    }
    // This is reached only after a break: getResourceName turns the numeric id into its full
    // resource name, so the message names the missing view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carries the failure, so callers of bind and of both inflate overloads
    // get it as an unchecked exception with no declared throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
