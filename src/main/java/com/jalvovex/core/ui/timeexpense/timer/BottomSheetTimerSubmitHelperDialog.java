/*
 * Shows a bottom sheet summarising one time entry (project, activity, description, actual hours
 * and a billable label) and asks whether to submit it. The entry travels from newInstance through
 * the fragment arguments into onCreateView, which fills the views and wires both buttons.
 * Confirming wraps the entry in a PartialEntityModel and starts SubmitActivity with the Submit
 * workflow action. Both buttons dismiss the sheet afterwards.
 */
package com.jalvovex.core.ui.timeexpense.timer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.jalvovex.core.R;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.TimeEntryModel;
import com.jalvovex.core.model.auxilary.PartialEntityModel;
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class BottomSheetTimerSubmitHelperDialog extends BottomSheetDialogFragment {
    TimerSubmitDialogInteractionListener listener;
    BottomSheetBehavior sheetBehavior;
    private CardView bottomSheetPoChoiceDialog;
    private Button buttonYes;
    private Button buttonNo;
    private TextView projectName;
    private TextView activityName;
    private TextView description;
    private TextView actualHours;
    private TextView billable;
    private TimeEntryModel model;
    Activity act;

    /**
     * The entry is stored as a Parcelable argument under "com.jalvovex.core.ui.key_model", so it is
     * restored if the system recreates the fragment.
     */
    public static BottomSheetTimerSubmitHelperDialog newInstance(TimeEntryModel model, final FragmentActivity act) {
        final BottomSheetTimerSubmitHelperDialog f = new BottomSheetTimerSubmitHelperDialog();
        final Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.key_model",model);
        f.setArguments(args);
        return f;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; all
     * state comes from the arguments set in newInstance.
     */
    public BottomSheetTimerSubmitHelperDialog() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate because the style must be set before the dialog is created in
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.timer_submit_bottom_sheet_dialog, container, false);
        bottomSheetPoChoiceDialog = view.findViewById(R.id.bottomSheetPoChoiceDialog);
        // BottomSheetBehavior.from throws IllegalArgumentException unless the card view's layout
        // params carry a BottomSheetBehavior, so the layout must give the card that behavior.
        sheetBehavior = BottomSheetBehavior.from(bottomSheetPoChoiceDialog);
        buttonNo = (Button) view.findViewById(R.id.buttonNo);
        buttonYes = (Button) view.findViewById(R.id.buttonYes);
        projectName = view.findViewById(R.id.time_entry_list_item_project_name_id);
        activityName = view.findViewById(R.id.time_entry_list_item_activity_id);
        description = view.findViewById(R.id.time_entry_list_item_description);
        actualHours = view.findViewById(R.id.time_entry_list_item_actual_hours);
        billable = view.findViewById(R.id.time_entry_list_item_is_billable);

        // getArguments is null unless the fragment was built through newInstance, so creating it
        // any other way makes this line throw.
        model = getArguments().getParcelable("com.jalvovex.core.ui.key_model");
        // With no entry, the text views keep whatever the layout sets.
        if (model != null) {
            projectName.setText(model.getDisplayProject());
            activityName.setText(model.getActivityID());
            description.setText(model.getDescription());
            actualHours.setText(model.getActualHours());
            if (model.getBillable())
                billable.setText("Billable");
            else
                billable.setText("Non-Billable");
        }

        // Opens fully expanded so the whole summary and both buttons are visible without dragging.
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most one partial model is added, and the list goes into the intent as a
                // Serializable extra.
                final ArrayList models = new ArrayList();
                if (model != null) {
                    PartialEntityModel partialEntityModel = new PartialEntityModel();
                    partialEntityModel.setEntity_ID(model.getTimeEntry_ID());
                    // The partial model takes the entry's id and timestamps, a state of 1, and a
                    // creation time of now formatted by DateUtils.
                    partialEntityModel.setMyState(1);
                    partialEntityModel.setRecordTimeStamp(model.getRecordTimeStamp());
                    partialEntityModel.setCreatedOn(DateUtils.printAsCoreFormattedString(new DateTime()));
                    partialEntityModel.setEntryType(Enums.ModuleNames.TimeEntry.getCode());
                    partialEntityModel.setRetrievalTimeStamp(model.getRetrievalTimeStamp());
                    partialEntityModel.setLastUpdated(model.getLastUpdated());
                    models.add(partialEntityModel);

                }
                // Without an entry nothing is launched and the sheet simply closes.
                if (models.size() > 0) {
                    final Intent intent = new Intent(getContext(), SubmitActivity.class);
                    intent.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.TimeEntry);
                    intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.TimeEntry);
                    intent.putExtra("com.jalvovex.core.ui.KEY_MODELS", models);
                    intent.putExtra(SubmitActivity.Companion.getKEY_WORKFLOW_ACTION(), Enums.WorkflowAction.Submit);
                    // Puts KEY_MODULE again with the same value; a later put on the same key
                    // replaces the earlier one.
                    intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.TimeEntry);
                    startActivity(intent);
                }
                // Runs after startActivity, so the sheet closes whether or not a submission was
                // launched.
                dismiss();
            }
        });

        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener on detach keeps the sheet from holding a reference to its former
        // host.
        listener = null;
    }

    /**
     * Callback for a host that handles the submission of a time entry itself.
     */
    public interface TimerSubmitDialogInteractionListener {
        void submitTimeEntry(TimeEntryModel timeEntryModel);
    }
}
