/*
 * Binds a list of workflow submissions into dashboard rows, each showing the creation date, a
 * reference and an HTML sentence built from the entity's module and its last workflow action. Each
 * row carries an action spinner, and a popup builder offers the same three choices; before acting,
 * both recompute the shared allowApprove and showDisclaimer flags from the row's module and the
 * global security model held by DashBoard. createPartialWorkFlowModel then wraps the row's
 * identity and timestamps in a one-element PartialEntityModel list and routes it to SubmitActivity
 * or ReviewsConfirmActivity, started through the owning fragment only while that fragment is
 * added. Tapping a row instead asks FetchModelDetailWFSyncIntentService to fetch the entity's
 * details.
 */
package com.jalvovex.core.ui.dashboard.dashboardworkflowwidget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.SubmissionDetail;
import com.jalvovex.core.model.auxilary.PartialEntityModel;
import com.jalvovex.core.poseidon.sync.pagedsync.FetchModelDetailWFSyncIntentService;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewsConfirmActivity;
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * {@link RecyclerView.Adapter} that can display a {@link SubmissionDetail}.
 */
public class DashBoardWfWidgetSubmissionListRecyclerViewAdapter extends RecyclerView.Adapter<DashBoardWfWidgetSubmissionListRecyclerViewAdapter.ViewHolder> {

    /**
     * Submissions to show, stored as the same list passed in; the row count, each bind and
     * createPartialWorkFlowModel all read from it by position.
     */
    private final List<SubmissionDetail> mValues;
    /**
     * Fragment used to start the workflow activities; each start is skipped when the fragment is
     * not added, so an action chosen after it detaches opens nothing.
     */
    DashBoardWidgetWorkFlowFragment downloadDashBoardWorkFlowWidget;

    /**
     * Shared by every row. The spinner and popup handlers reset and set these for the row acted
     * on.
     */
    private Boolean allowApprove = true;
    /**
     * Set true only for TimeEntry and ExpenseLog and passed to SubmitActivity as the disclaimer
     * extra; the reviewer intent does not carry it.
     */
    private boolean showDisclaimer = false;

    /**
     * Used for labels, currency and date formatting, toasts, intents and the popup inflater.
     */
    Context mContext;

    /**
     * The LabelStore is built here from the same context, before any row is bound, because
     * onBindViewHolder needs it for module labels.
     */
    public DashBoardWfWidgetSubmissionListRecyclerViewAdapter(Context context, List<SubmissionDetail> items, DashBoardWidgetWorkFlowFragment downloadDashBoardWorkFlowWidget) {

        labelStore = new LabelStore(context);
        this.downloadDashBoardWorkFlowWidget = downloadDashBoardWorkFlowWidget;
        mValues = items;

        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dash_fragment_submission_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The item is kept on the holder so the click and spinner handlers read whatever item this
        // recycled view holds when tapped.
        holder.mItem = mValues.get(position);


        String entityType = "";
        String entityHours = "";

        // Reviewer, Dashboard, Vendor and ExpenseLog set nothing here, so both strings stay empty
        // and the sentence carries only the action words.
        Enums.ModuleNames currentModule = Enums.ModuleNames.fromCode(mValues.get(position).getEntityType());
        switch (currentModule) {
            case TimeEntry:
                entityType = labelStore.getMainLabelFor(Enums.ModuleNames.TimeEntry);
                // Units are printed with toString and a fixed " hour", so a units value that
                // prints as 7.5 shows "7.5 hour".
                entityHours = mValues.get(position).getUnits().toString() + " hour";
                break;
            case ExpenseCode:
                entityType =  labelStore.getMainLabelFor(Enums.ModuleNames.ExpenseCode);
                // The amount is formatted for the device locale; only this ExpenseCode case adds a
                // trailing space after it.
                entityHours = CurrencyUtils.formatCurrencyBasedOnLocale( mValues.get(position).getAmount().toString(),  mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None,true) + " ";
                break;
            case Budget:
                entityType =  labelStore.getMainLabelFor(Enums.ModuleNames.Budget);
                entityHours = CurrencyUtils.formatCurrencyBasedOnLocale( mValues.get(position).getAmount().toString(),  mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None,true);
                break;
            case Reviewer:
                break;
            case PurchaseOrder:
                entityType =  labelStore.getMainLabelFor(Enums.ModuleNames.PurchaseOrder);
                entityHours = CurrencyUtils.formatCurrencyBasedOnLocale( mValues.get(position).getAmount().toString(),  mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None,true);
                break;
            case Estimate:
                entityType =  labelStore.getMainLabelFor(Enums.ModuleNames.Estimate);
                entityHours = CurrencyUtils.formatCurrencyBasedOnLocale( mValues.get(position).getAmount().toString(),  mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None,true);
                break;
            case Dashboard:
                break;
            case Vendor:
                break;
            case VendorBill:
                // The label joins the Vendor module's main label with a localized bill suffix.
                entityType =  labelStore.getMainLabelFor(Enums.ModuleNames.Vendor) + " " + mContext.getString(R.string.vendor_bill_bill_part);
                entityHours = CurrencyUtils.formatCurrencyBasedOnLocale( mValues.get(position).getAmount().toString(),  mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None,true);
                break;
            case ExpenseLog:

                break;
            case PersonalTimeOff:
                // The PTO and Invoice labels are literal text rather than values from the label
                // store.
                entityType ="PTO Request";
                entityHours = mValues.get(position).getUnits().toString() + " hour";
                break;
            case Invoice:
                entityType ="Invoice";
                entityHours = CurrencyUtils.formatCurrencyBasedOnLocale( mValues.get(position).getAmount().toString(),  mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None,true);
                break;
        }

        //NON Localize Strings

        String ba = "";

        // The workflow action becomes an English past-tense verb; any action without a case here
        // leaves ba empty.
        Enums.WorkflowAction action = Enums.WorkflowAction.fromCode(mValues.get(position).getWorkflowAction());

        switch(action) {
            case Submit:
                ba = "submitted";
                break;
            case Approve:
                ba = "approved";
                break;
            case Reject:
                ba = "rejected";
                break;
            case Forward:
                ba = "forwarded";
                break;
            case UnSubmit:
                ba = "un-submitted.";
                break;
            case UnApprove:
                ba = "un-approved.";
                break;
        }

        // The top line shows the submission's creation date in short form.
        holder.tvSubmissionListWorkFlowType.setText(DateUtils.parseAndFormatAsShortDate(holder.mItem.getCreatedOn(), mContext));

        // Example: a TimeEntry with units printing as 8, a label of Time and action Approve gives
        // "8 hour Time approved for approval.", with Time drawn in the blue font colour.
        String html = "<html>" + entityHours + " <font color=" + "\'#3399ff\'" + ">" + entityType+ "</font> "+ ba + " for approval.<html>";

        // For Estimate, Budget and Invoice the ternary gives the reference number followed by a
        // period when it is non-null, otherwise the parent ID as text; with a null reference and
        // parent ID 42 the line shows "42".
        if (currentModule == Enums.ModuleNames.Estimate || currentModule == Enums.ModuleNames.Budget || currentModule == Enums.ModuleNames.Invoice) {
            holder.tvSubmissionListWorkFlowProject.setSelected(true);
            holder.tvSubmissionListWorkFlowProject.setText(mValues.get(position).getReferenceNumber() != null ? mValues.get(position).getReferenceNumber() + "." : "" + mValues.get(position).getParentID()  );
        }else {
            holder.tvSubmissionListWorkFlowProject.setSelected(true);
            holder.tvSubmissionListWorkFlowProject.setText(mValues.get(position).getReferenceNumber());
        }

        holder.tvSubmissionListWorkFlow.setAllCaps(false);
        // Html.fromHtml parses the font tag so only the module label is coloured.
        holder.tvSubmissionListWorkFlow.setText(Html.fromHtml(html));


        holder.iVDashboardWfMoreOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Views are recycled, so the spinner is put back on its first entry at each bind instead
        // of keeping a previous row's choice.
        holder.spinnerWFActions.setSelection(0, false);

        // A new listener replaces the old one at each bind; position1 is the chosen index, where 0
        // means Submit, 1 Approve (gated by allowApprove) and 2 Reject, and any other index does
        // nothing.
        holder.spinnerWFActions.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {

                // Both shared flags are reset and then set from the holder's current item before
                // acting, so values left by another row's action do not carry over.
                Enums.ModuleNames selectedModule = Enums.ModuleNames.fromCode(holder.mItem.getEntityType());
                allowApprove = true;
                showDisclaimer = false;
                switch (selectedModule) {
                    case TimeEntry:
                        showDisclaimer = true;

                        break;
                    case ExpenseCode:

                        break;
                    case Budget:

                        break;
                    case Reviewer:
                        break;
                    case PurchaseOrder:

                        break;
                    case Estimate:

                        break;
                    case Dashboard:
                        break;
                    case Vendor:
                        break;
                    case VendorBill:
                        // allowApprove changes only for VendorBill and Invoice, and only when
                        // their security module is present. Every other module keeps the value
                        // true that is set at the start of each action.
                        if(DashBoard.securityModuleModel.getVendorBillSecurityModule() != null) {
                            allowApprove = DashBoard.securityModuleModel.getVendorBillSecurityModule().getAllow_Approve().getIsAccessible();
                        }
                        break;
                    case ExpenseLog:
                        showDisclaimer = true;

                        break;
                    case PersonalTimeOff:

                        break;
                    case Invoice:
                        if(DashBoard.securityModuleModel.getInvoiceSecurityModule() != null) {

                            allowApprove = DashBoard.securityModuleModel.getInvoiceSecurityModule().getAllow_Approve().getIsAccessible();
                        }
                        break;
                }

                // The intent is built from the position captured when this row was bound, read
                // again from mValues inside createPartialWorkFlowModel.
                if(position1 == 0) {
                    Intent intent = createPartialWorkFlowModel(position, Enums.WorkflowAction.Submit);
                    if (downloadDashBoardWorkFlowWidget.isAdded()) {
                        downloadDashBoardWorkFlowWidget.startActivity(intent);
                    }
                } else if(position1==1) {
                    if (allowApprove) {
                        Intent intent = createPartialWorkFlowModel(position, Enums.WorkflowAction.Approve);
                        if (downloadDashBoardWorkFlowWidget.isAdded()) {
                            downloadDashBoardWorkFlowWidget.startActivity(intent);
                        }
                    } else {
                        // When approval is not allowed, a short toast is shown and no activity
                        // starts.
                        Toast.makeText(mContext, R.string.permision_denied_action_mesage, Toast.LENGTH_SHORT).show();
                    }
                } else if(position1 == 2) {
                    Intent intent = createPartialWorkFlowModel(position, Enums.WorkflowAction.Reject);
                    if (downloadDashBoardWorkFlowWidget.isAdded()) {
                        downloadDashBoardWorkFlowWidget.startActivity(intent);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Tapping the row requests the entity's details by module and entity ID; with no bound
        // item a toast is shown instead.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SubmissionDetail submissionDetail = holder.mItem;
                if (submissionDetail != null) {
                    Enums.ModuleNames moduleName = Enums.ModuleNames.fromCode(submissionDetail.getEntityType());
                    FetchModelDetailWFSyncIntentService.startActionGet(mContext, moduleName, submissionDetail.getEntity_ID());
                } else {
                    Toast.makeText(mContext, "Details couldn't be fetched", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Computes the same flags as the spinner handler, then shows a popup with Submit, Approve and
     * Reject entries. The Approve entry reads allowApprove when clicked, not when the popup opens,
     * so another row's action in between changes the result.
     */
    private void showWorkFlowPopUp(final ViewHolder holder, final int position) {

        Enums.ModuleNames currentModule = Enums.ModuleNames.fromCode(holder.mItem.getEntityType());
        allowApprove = true;
        showDisclaimer = false;
        switch (currentModule) {
            case TimeEntry:
                showDisclaimer = true;

                break;
            case ExpenseCode:

                break;
            case Budget:

                break;
            case Reviewer:
                break;
            case PurchaseOrder:

                break;
            case Estimate:

                break;
            case Dashboard:
                break;
            case Vendor:
                break;
            case VendorBill:
                if(DashBoard.securityModuleModel.getVendorBillSecurityModule() != null) {
                    allowApprove = DashBoard.securityModuleModel.getVendorBillSecurityModule().getAllow_Approve().getIsAccessible();
                }
                break;
            case ExpenseLog:
                showDisclaimer = true;

                break;
            case PersonalTimeOff:

                break;
            case Invoice:
                if(DashBoard.securityModuleModel.getInvoiceSecurityModule() != null) {

                    allowApprove = DashBoard.securityModuleModel.getInvoiceSecurityModule().getAllow_Approve().getIsAccessible();
                }
                break;
        }

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate the custom popup layout
        View inflatedView = inflater.inflate(R.layout.popup_window, null, false);

        // create the popup window
        final PopupWindow mPopupWindow = new PopupWindow(inflatedView, 350, WindowManager.LayoutParams.WRAP_CONTENT);


        mPopupWindow.isOutsideTouchable();
        mPopupWindow.setElevation(12);
        mPopupWindow.setOutsideTouchable(true);

        // setOverlapAnchor exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mPopupWindow.setOverlapAnchor(true);
        }
        // Drops down from the more-options icon, shifted 180 pixels to the left.
        mPopupWindow.showAsDropDown(holder.iVDashboardWfMoreOptions, -180, 0);

        TextView popupSubmitText = mPopupWindow.getContentView().findViewById(R.id.popupSubmit);
        TextView popupApproveText = mPopupWindow.getContentView().findViewById(R.id.popupApprove);
        TextView popupRejectText = mPopupWindow.getContentView().findViewById(R.id.popupReject);

        popupSubmitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each entry dismisses the popup before building its intent, so the popup closes
                // even when the fragment is no longer added.
                mPopupWindow.dismiss();
                Intent intent = createPartialWorkFlowModel(position, Enums.WorkflowAction.Submit);
                if(downloadDashBoardWorkFlowWidget.isAdded()) {
                    downloadDashBoardWorkFlowWidget.startActivity(intent);
                }
            }
        });
        popupApproveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();

                if(allowApprove) {
                    Intent intent = createPartialWorkFlowModel(position, Enums.WorkflowAction.Approve);
                    if(downloadDashBoardWorkFlowWidget.isAdded()) {
                        downloadDashBoardWorkFlowWidget.startActivity(intent);
                    }
                }else{
                    Toast.makeText(mContext, R.string.permision_denied_action_mesage, Toast.LENGTH_SHORT).show();

                }
            }
        });
        popupRejectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();

                Intent intent = createPartialWorkFlowModel(position, Enums.WorkflowAction.Reject);
                if(downloadDashBoardWorkFlowWidget.isAdded()) {
                    downloadDashBoardWorkFlowWidget.startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds a one-element list holding a PartialEntityModel copied from the item at position:
     * entity ID, type and timestamps, with CreatedOn set to the current time and MyState fixed at
     * 1. Submit goes to SubmitActivity with the Dashboard module, the item's entry type, the
     * disclaimer flag and the action under the companion key; every other action goes to
     * ReviewsConfirmActivity with entry type Reviewer and the action under "action". It reads
     * showDisclaimer at call time, so callers set the flags first.
     */
    private Intent createPartialWorkFlowModel(int position, Enums.WorkflowAction action) {

        Intent intent;
        SubmissionDetail submissionDetail = mValues.get(position);

        ArrayList<PartialEntityModel> partialModels = new ArrayList<>();
        PartialEntityModel partialEntityModel = new PartialEntityModel();
        partialEntityModel.setEntity_ID(submissionDetail.getEntity_ID());
        partialEntityModel.setMyState(1);
        partialEntityModel.setRecordTimeStamp(submissionDetail.getRecordTimeStamp());
        // CreatedOn is the moment the action is taken, in the core date format, not the
        // submission's own creation date.
        partialEntityModel.setCreatedOn(DateUtils.printAsCoreFormattedString(new DateTime()));
        partialEntityModel.setEntryType(submissionDetail.getEntityType());
        partialEntityModel.setRetrievalTimeStamp(submissionDetail.getRetrievalTimeStamp());
        partialEntityModel.setLastUpdated(submissionDetail.getLastUpdated());


        partialModels.add(partialEntityModel);


        // Only Submit opens SubmitActivity; Approve, Reject and any other action share the
        // reviewer path.
        if(Enums.WorkflowAction.Submit == action) {

            intent =  new Intent(mContext, SubmitActivity.class);
            intent.putExtra("com.jalvovex.core.ui.KEY_MODELS", partialModels);
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard);
            intent.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.fromCode(submissionDetail.getEntityType()));
            intent.putExtra("com.jalvovex.core.ui.KEY_DISCLAIMER", showDisclaimer);
            intent.putExtra(SubmitActivity.Companion.getKEY_WORKFLOW_ACTION(), action);
        }else{

            intent =  new Intent(mContext, ReviewsConfirmActivity.class);
            intent.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Reviewer);
            intent.putExtra("com.jalvovex.core.ui.KEY_MODELS", partialModels);
            intent.putExtra("action", action);

        }
        return intent;
    }

    /**
     * The count follows the list size, so changes to the list show only after the adapter is
     * notified.
     */
    @Override
    public int getItemCount() {
        return mValues.size();
    }


    /**
     * Assigned in the constructor and read on every bind for module labels.
     */
    LabelStore labelStore;

    /**
     * Looks up the row's views once per inflated layout; mItem is reassigned on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tvSubmissionListWorkFlow;
        public final TextView tvSubmissionListWorkFlowProject;
        public final TextView tvSubmissionListWorkFlowType;
        public final ImageView iVDashboardWfMoreOptions;
        public final CustomSpinner spinnerWFActions;


        /**
         * Null until the first bind; the row-tap handler checks for null before fetching.
         */
        public SubmissionDetail mItem;


        public ViewHolder(View view) {
            super(view);
            mView = view;

            tvSubmissionListWorkFlow= view.findViewById(R.id.tvSubmissionListWorkFlow);
            tvSubmissionListWorkFlowProject= view.findViewById(R.id.tvSubmissionListWorkFlowProject);
            tvSubmissionListWorkFlowType=view.findViewById(R.id.tvSubmissionListWorkFlowType);
            iVDashboardWfMoreOptions = view.findViewById(R.id.iVDashboardWfMoreOptions);
            spinnerWFActions = view.findViewById(R.id.spinnerWFActions);
        }

    }
}
