/*
 * Binds each dashboard to-do row from a cursor into a list item and wires its more-options icon to
 * a dialog for changing status or deleting. The row's id, subject, percent complete and status are
 * stored as view tags during binding and read back when the icon is clicked. Marking complete or
 * incomplete loads the to-do from the dashboard store, sets the new status, queues an upload
 * update and then removes the row from the dashboard store. Deleting queues a batch delete holding
 * just that one id; only to-dos whose entry type maps to Client check for connectivity first.
 */
package com.jalvovex.core.ui.dashboard.dashboardtodo.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.ToDoModel;
import com.jalvovex.core.poseidon.storage.crud.DashboardToDoCRUD;
import com.jalvovex.core.poseidon.storage.crud.ToDoCRUD;
import com.jalvovex.core.poseidon.sync.uploadsync.ToDoSyncUploadIntentService;
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryActivity;
import com.jalvovex.core.ui.timeexpense.timeentry.edit.TimeEntryEditActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * DashboardTodoListAdapter is used to show the dashboard to-do items one by one in the list view.
 */
public class DashboardTodoListAdapter extends SimpleCursorAdapter {

    /**
     * Instantiates a new DashboardTodoListAdapter.
     *
     * @param context     - context
     * @param layout      - Layout in which listview will shown
     * @param c           - Cursor contains the data which retrieved from database
     * @param from        - Columns from which the data will be taken
     * @param to          - TextView Ids to which the data will assigned
     * @param flags       - Flags
     */
    public DashboardTodoListAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        // The column-to-view mapping in from and to is handled entirely by SimpleCursorAdapter.
        super(context, layout, c, from, to, flags);
    }


    @Override
    public void bindView(final View view, final Context context, Cursor cursor) {

        // With a null or empty cursor no tags or click listener are set, but the base binding
        // below still runs.
        if (cursor != null && cursor.getCount() != 0) {
            //Assign id to listview items
            view.setTag(R.id.key_guid, cursor.getString(cursor.getColumnIndex("ToDoTask_ID")));
            // Values are kept on the view because the cursor moves on to other rows; the click
            // handler reads the tags set by the most recent bind of this recycled view.
            view.setTag(R.id.key_value, cursor.getString(cursor.getColumnIndex("Subject")));
            view.setTag(R.id.key_percent, cursor.getString(cursor.getColumnIndex("PercentComplete")));
            view.setTag(R.id.key_status, cursor.getString(cursor.getColumnIndex("Status")));

            ImageView iVDashboardTodoMoreOptionss = view.findViewById(R.id.iVDashboardTodoMoreOptions);
            iVDashboardTodoMoreOptionss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String entity_ID = String.valueOf(view.getTag(R.id.key_guid));
                    final String subject_value = String.valueOf(view.getTag(R.id.key_value));
                    final String percentComplete = String.valueOf(view.getTag(R.id.key_percent));
                    final String status = String.valueOf(view.getTag(R.id.key_status));

                    // The full model is needed here only for its entry type, which chooses between
                    // the two dialog variants below.
                    ToDoModel toDoModel = DashboardToDoCRUD.get(context, entity_ID);

                    // Escaping the subject makes characters such as < or & in it show as text
                    // instead of being read as markup by fromHtml.
                    Spanned msg = Html.fromHtml("<html>Please select your option for <b>" + TextUtils.htmlEncode(subject_value) + "</b> To-Do.</html>");
                    // Only Client to-dos check for network before deleting; the other branch
                    // builds the same dialog without that check.
                    if (Enums.ModuleNames.fromCode(toDoModel.getEntryType()) == Enums.ModuleNames.Client) {
                        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context);
                        // The button label comes from a case-insensitive match of the tagged
                        // status against the complete code, so a completed to-do offers MARK
                        // INCOMPLETE and any other status offers MARK COMPLETE.
                        alertDialogBuilder.setTitle("")
                                .setMessage(msg)
                                .setPositiveButton(status.equalsIgnoreCase(Enums.ToDoStatus.complete.getCode().toString()) ? "MARK INCOMPLETE" : "MARK COMPLETE", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Repeats the label test on the same captured status, so
                                        // the action taken always agrees with the label shown.
                                        if (!status.equalsIgnoreCase(Enums.ToDoStatus.complete.getCode().toString())) {
                                            markAsComplete(entity_ID,context);
                                        } else {
                                            markAsInComplete(entity_ID,context);
                                        }
                                    }
                                })
                                .setNegativeButton("DELETE", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // When offline, a snackbar is shown on the row view and no
                                        // delete is queued.
                                        if (Utils.isInternetAvailablity(context)) {
                                            deleteCheckedToDos(entity_ID,context);
                                            dialog.dismiss();
                                        } else {
                                            UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline);
                                        }
                                    }
                                }).show();

                    } else {
                        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context);
                        alertDialogBuilder.setTitle("")
                                .setMessage(msg)
                                .setPositiveButton(status.equalsIgnoreCase(Enums.ToDoStatus.complete.getCode().toString()) ? "MARK INCOMPLETE" : "MARK COMPLETE", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (!status.equalsIgnoreCase(Enums.ToDoStatus.complete.getCode().toString())) {
                                            markAsComplete(entity_ID,context);
                                        } else {
                                            markAsInComplete(entity_ID,context);
                                        }
                                    }
                                })
                                .setNegativeButton("DELETE", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // No connectivity check in this branch; the delete request
                                        // is queued straight away.
                                        deleteCheckedToDos(entity_ID,context);
                                        dialog.dismiss();
                                    }
                                }).show();
                    }

                }
            });
        }
        // Fills the mapped text views from the cursor after the tags and listener are set.
        super.bindView(view, context, cursor);
    }

    private void makeTimeEntry(String entity_id, Context context) {
        List<String> entity_id_list = new ArrayList<>();

        ToDoModel toDoModel = ToDoCRUD.get(context, entity_id);

        Intent newEntry = new Intent(context, TimeEntryEditActivity.class);
        newEntry.putExtra("mode", TimeEntryActivity.Mode.New);
        newEntry.putExtra("DESCRIPTION_TODO", toDoModel.getNotes());
        context.startActivity(newEntry);

    }

    /**
     * The upload service takes a batch model, so the single id is put in a one-element list.
     */
    private void deleteCheckedToDos(String entity_id, Context cxt) {
        List<String> todoIDList = new ArrayList<>();
        DeleteBatchEntityListModel deleteBatchEntityListModel = new DeleteBatchEntityListModel();
        todoIDList.add(entity_id);
        deleteBatchEntityListModel.setEntityList(todoIDList);
        ToDoSyncUploadIntentService.startActionBatchDelete(cxt, deleteBatchEntityListModel);

    }
    /**
     * The model must be read from the dashboard store before the row is removed, since removal
     * happens last and the update is built from that copy.
     */
    private void markAsComplete(String entity_id, Context cxt) {
        ToDoModel toDoModel = DashboardToDoCRUD.get(cxt, entity_id);
        toDoModel.setStatus(Enums.ToDoStatus.complete.getCode());
        // Hands the changed model to the upload service, which does the sync outside this adapter.
        ToDoSyncUploadIntentService.startActionUpdate(cxt, toDoModel);
        // Removing the row takes the to-do off the dashboard store once its new status has been
        // queued.
        DashboardToDoCRUD.remove(cxt, entity_id);
    }
    /**
     * Same sequence as markAsComplete, but it sets the incomplete status code; the row is still
     * removed from the dashboard store afterwards.
     */
    private void markAsInComplete(String entity_id, Context cxt) {
        ToDoModel toDoModel = DashboardToDoCRUD.get(cxt, entity_id);
        toDoModel.setStatus(Enums.ToDoStatus.incomplete.getCode());
        ToDoSyncUploadIntentService.startActionUpdate(cxt, toDoModel);
        DashboardToDoCRUD.remove(cxt, entity_id);
    }

}
