/*
 * Shows each SubmissionDetail as a row with a colored sentence made from the entity's quantity,
 * its module label and the workflow action, plus the workflow type and the reference number.
 * Tapping a row starts a background detail fetch for that entity through
 * FetchModelDetailWFSyncIntentService. The more-options icon opens a popup whose Submit, Approve
 * and Reject buttons each build a one-item PartialEntityModel list for the row. The list goes to
 * SubmitActivity for Submit, and to ReviewsConfirmActivity otherwise. Activities are launched
 * through the DashBoardWorkFlowFragment passed in, so the fragment must stay attached while the
 * list is shown.
 */
package com.jalvovex.core.ui.dashboard.dashboardworkflow;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewsConfirmActivity;
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DashBoardWfSubmissionListRecyclerViewAdapter extends RecyclerView.Adapter<DashBoardWfSubmissionListRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's list is stored by reference, so the row count and every lookup by position read
     * whatever the list holds at that moment.
     */
    private final List<SubmissionDetail> mValues;
    android.content.Context mContext;
    /**
     * Built once per adapter from the context and used for module headings that come from the
     * label store instead of fixed text.
     */
    LabelStore labelStore;
    /**
     * Used only to call startActivity for the popup actions.
     */
    DashBoardWorkFlowFragment downloadDashBoardWorkFlowWidget;

    public DashBoardWfSubmissionListRecyclerViewAdapter(Context context, List<SubmissionDetail> items, DashBoardWorkFlowFragment downloadDashBoardWorkFlowWidget) {
        labelStore = new LabelStore(context);
        this.downloadDashBoardWorkFlowWidget = downloadDashBoardWorkFlowWidget;
        mValues = items;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dash_fragment_submission_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Stored on the holder so the row click listener reads the item bound here instead of
        // looking it up by position later.
        holder.mItem = mValues.get(position);
        // The three parts start empty, so a module or action that no switch case matches leaves
        // that part blank in the sentence.
        String workFlowHeading = "";
        String workFlowQty = "";
        String workFlowStage = "";


        // Only five modules are handled; for any other module the heading and quantity stay empty.
        Enums.ModuleNames moduleNames = Enums.ModuleNames.fromCode(mValues.get(position).getEntityType());



        switch (moduleNames) {
            case Invoice:
                workFlowHeading = "Invoice";
                // Money-based modules (Invoice, ExpenseLog, VendorBill) format the amount for the
                // locale with the None decimal-places setting.
                workFlowQty = CurrencyUtils.formatCurrencyBasedOnLocale(mValues.get(position).getAmount().toString(),mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true);
                break;
            case ExpenseLog:
                workFlowHeading = labelStore.getMainLabelFor(Enums.ModuleNames.ExpenseCode);
                workFlowQty = CurrencyUtils.formatCurrencyBasedOnLocale(mValues.get(position).getAmount().toString(),mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true) + " ";
                break;
            case PersonalTimeOff:
                workFlowHeading = "PTO Request";
                // Time-based modules show the units value's text followed by " hour", so units of
                // 8 read "8 hour".
                workFlowQty = mValues.get(position).getUnits().toString() + " hour";
                break;
            case VendorBill:
                // The vendor heading joins the label store's Vendor label with a string resource,
                // separated by a space.
                workFlowHeading = labelStore.getMainLabelFor(Enums.ModuleNames.Vendor) + " " + mContext.getString(R.string.vendor_bill_bill_part);
                workFlowQty = CurrencyUtils.formatCurrencyBasedOnLocale(mValues.get(position).getAmount().toString(),mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true);
                break;
            case TimeEntry:
                workFlowHeading = labelStore.getMainLabelFor(Enums.ModuleNames.TimeEntry);
                workFlowQty = mValues.get(position).getUnits().toString() + " hour";
                break;
        }


        // Maps the action code to the past-tense word in the middle of the sentence.
        Enums.WorkflowAction workFlowStatus = Enums.WorkflowAction.fromCode(mValues.get(position).getWorkflowAction());

        switch (workFlowStatus) {
            case Submit:
                workFlowStage = "submitted";

                break;
            case Approve:
                workFlowStage = "approved";
                break;
            case Reject:
                workFlowStage = "rejected";

                break;
            case UnSubmit:
                workFlowStage = "un-submitted.";
                break;
            case UnApprove:
                workFlowStage = "un-approved.";
                break;
            case Forward:
                workFlowStage = "forwarded";
                break;
        }
        // The workflow type is written straight into its own TextView instead of into the
        // sentence.
        Enums.WorkflowType workFlowType = Enums.WorkflowType.fromCode(mValues.get(position).getWorkflowType());

        switch (workFlowType) {

            case Billing:
                holder.tvSubmissionListWorkFlowType.setText("Billing");

                break;
            case BillingAndPayroll:
                holder.tvSubmissionListWorkFlowType.setText("Billing And Payroll");
                break;
            case Payment:
                holder.tvSubmissionListWorkFlowType.setText("Payment");
                break;
            case Payroll:
                holder.tvSubmissionListWorkFlowType.setText("Payroll");
                break;
        }


        // Worked example: PTO with 8 units and action Approve gives "8 hour PTO Request approved
        // for approval.", with "PTO Request" in blue.
        String htmlText = "<html>" + workFlowQty + " <font color='#3399ff'>" + workFlowHeading + "</font> " + workFlowStage + " for approval.<html>";

        holder.tvSubmissionListWorkFlowProject.setText(mValues.get(position).getReferenceNumber());
        // All-caps is turned off so the mixed-case sentence shows as built.
        holder.tvSubmissionListWorkFlow.setAllCaps(false);
        // Html.fromHtml turns the font tag into a colored span, so only the module heading is
        // shown in color.
        holder.tvSubmissionListWorkFlow.setText(Html.fromHtml(htmlText));


        holder.iVDashboardWfMoreOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is what the popup actions use to read the
                // item from mValues.
                showWorkFlowPopUp(holder, position);
            }
        });


        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mItem is null here only if the list held a null entry at this position.
                if (holder.mItem != null) {
                    SubmissionDetail item = holder.mItem;


                    Enums.ModuleNames moduleNames = Enums.ModuleNames.fromCode(item.getEntityType());

                    // Starts the background fetch of the entity's details by module and entity ID;
                    // this listener does not open any screen itself.
                    FetchModelDetailWFSyncIntentService.startActionGet(mContext, moduleNames, item.getEntity_ID());


                } else {
                    Toast.makeText(mContext, "Details couldn't be fetched", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /*
    Popup menu with the Submit, Approve and Reject options for a submission.
     */
    private void showWorkFlowPopUp(final ViewHolder holder, int position) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The width is a fixed 350 pixels, and the height wraps the popup's content.
        int popupWidth = 350;
        View popupView = inflater.inflate(R.layout.popup_window, null);
        final PopupWindow mPopupWindow = new PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.isOutsideTouchable();
        mPopupWindow.setElevation(12);
        // Touches outside the popup can dismiss it.
        mPopupWindow.setOutsideTouchable(true);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Overlapping the anchor is only available from API 23, so older devices show the
            // popup below the icon.
            mPopupWindow.setOverlapAnchor(true);
        }
        // Shifted 180 pixels left from the icon's left edge so the 350-pixel popup stays within
        // the row.
        mPopupWindow.showAsDropDown(holder.iVDashboardWfMoreOptions, -180, 0);
        // The buttons are looked up in the popup's own content view, not in the row.
        TextView buttonSubmit = ((TextView) mPopupWindow.getContentView().findViewById(R.id.popupSubmit));
        TextView buttonApprove = ((TextView) mPopupWindow.getContentView().findViewById(R.id.popupApprove));
        TextView buttonReject = ((TextView) mPopupWindow.getContentView().findViewById(R.id.popupReject));


        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before launching so the popup is not left over the list when the user
                // returns.
                mPopupWindow.dismiss();
                // The three button handlers differ only in the action they pass.
                Intent intent = createPartialWorkFlowModel(position,Enums.WorkflowAction.Submit);
                downloadDashBoardWorkFlowWidget.startActivity(intent);

            }
        });


        buttonApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                Intent intent = createPartialWorkFlowModel(position,Enums.WorkflowAction.Approve);
                downloadDashBoardWorkFlowWidget.startActivity(intent);

            }
        });


        buttonReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                Intent intent = createPartialWorkFlowModel(position,Enums.WorkflowAction.Reject);
                downloadDashBoardWorkFlowWidget.startActivity(intent);
            }
        });

    }



    /**
     * Builds the launch intent for one row. The list always holds exactly one PartialEntityModel,
     * with state 1 and createdOn set to the current time. The entity ID, entry type and the
     * record, retrieval and last-updated timestamps are copied from the submission.
     */
    private Intent createPartialWorkFlowModel(int position, Enums.WorkflowAction workflowAction){

        SubmissionDetail    item = mValues.get(position);
        ArrayList<PartialEntityModel> models = new ArrayList<>();
        PartialEntityModel model = new PartialEntityModel();
        model.setEntity_ID(item.getEntity_ID());
        model.setMyState(1);
        model.setRecordTimeStamp(item.getRecordTimeStamp());
        model.setCreatedOn(DateUtils.printAsCoreFormattedString(new DateTime()));
        model.setEntryType(item.getEntityType());
        model.setRetrievalTimeStamp(item.getRetrievalTimeStamp());
        model.setLastUpdated( item.getLastUpdated());
        models.add(model);

        Intent intent = null;
        // Only Submit opens SubmitActivity; Approve, Reject and any other action open
        // ReviewsConfirmActivity.
        if (Enums.WorkflowAction.Submit == workflowAction){

            intent = new Intent(mContext, SubmitActivity.class);
            // An ArrayList goes through the Serializable putExtra overload, so PartialEntityModel
            // must be serializable for the launch to succeed.
            intent.putExtra("com.jalvovex.core.ui.KEY_MODELS", models);
            // Dashboard is passed as both the module and the entry type.
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard);
            intent.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Dashboard);
            intent.putExtra(SubmitActivity.Companion.getKEY_WORKFLOW_ACTION(), workflowAction);
        }
        else{
            intent =  new Intent(mContext, ReviewsConfirmActivity.class);
            // The review screen gets Reviewer as its entry type and takes the action under the
            // plain "action" key instead of the SubmitActivity key.
            intent.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Reviewer);
            intent.putExtra("com.jalvovex.core.ui.KEY_MODELS", models);
            intent.putExtra("action",workflowAction);
        }
        return intent;

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return mValues.size();
    }

    /**
     * Holds the row's views, looked up once when the holder is created, along with the item it was
     * last bound to.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvSubmissionListWorkFlow;
        public final TextView tvSubmissionListWorkFlowProject;
        public final TextView tvSubmissionListWorkFlowType;
        public final ImageView iVDashboardWfMoreOptions;

        public final View mView;
        public SubmissionDetail mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvSubmissionListWorkFlow = (TextView) view.findViewById(R.id.tvSubmissionListWorkFlow);
            tvSubmissionListWorkFlowProject = (TextView) view.findViewById(R.id.tvSubmissionListWorkFlowProject);
            tvSubmissionListWorkFlowType = (TextView) view.findViewById(R.id.tvSubmissionListWorkFlowType);
            iVDashboardWfMoreOptions = (ImageView) view.findViewById(R.id.iVDashboardWfMoreOptions);
        }
    }
}
