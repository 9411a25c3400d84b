package com.jalvovex.core.ui.todo.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.text.Html;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.ToDoModel;
import com.jalvovex.core.poseidon.storage.crud.ToDoCRUD;
import com.jalvovex.core.poseidon.sync.uploadsync.ToDoSyncUploadIntentService;
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryActivity;
import com.jalvovex.core.ui.timeexpense.timeentry.edit.TimeEntryEditActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class TodoListAdapter extends SimpleCursorAdapter {
    /**
     * Intent-extra key under which makeTimeEntry passes the to-do's notes to the time-entry
     * screen.
     */
    public static final String DESCRIPTION_TODO = "DESCRIPTION_TODO";

    public TodoListAdapter(Context context, int layout,
                           Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        // The id tag is written only when the cursor exists and has rows, while the tags below are
        // set unconditionally from the current row.
        if (cursor != null && cursor.getCount() != 0) {
            String guid = cursor.getString(
                    cursor.getColumnIndex("ToDoTask_ID"));

            view.setTag(R.id.key_guid, guid);
        }
        view.setTag(R.id.key_value, cursor.getString(
                cursor.getColumnIndex("Subject")));

        view.setTag(R.id.key_percent, cursor.getString(
                cursor.getColumnIndex("PercentComplete")));

        view.setTag(R.id.key_status, cursor.getString(
                cursor.getColumnIndex("Status")));

        view.setTag(R.id.entity_type, cursor.getString(
                cursor.getColumnIndex("EntryType")));

        view.setTag(R.id.linked_record_id, cursor.getString(
                cursor.getColumnIndex("LinkedRecord_ID")));


        ImageView iVDashboardTodoMoreOptions = view.findViewById(R.id.iVDashboardTodoMoreOptions);
        // Returning true consumes every touch event on the icon, and the dialog is built only on
        // ACTION_DOWN, so one press opens one dialog whatever MOVE or UP events follow.
        iVDashboardTodoMoreOptions.setOnTouchListener((touchedView, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                String entity_ID = String.valueOf(view.getTag(R.id.key_guid));
                String subject = String.valueOf(view.getTag(R.id.key_value));
                String percent_complete = String.valueOf(view.getTag(R.id.key_percent));
                String status = String.valueOf(view.getTag(R.id.key_status));
                // The subject is bolded inside HTML, so its angle brackets are escaped first: a
                // subject of a<b becomes a&lt;b and still displays as a<b instead of being read as
                // a tag.
                Spanned dialogMessage = Html.fromHtml(
                        "<html>Please select your option for <b>" + subject.replace("<", "&lt;").replace(">", "&gt;") + "</b> To-Do.</html>");

                // Read the entry type of this row from its tag; the shared cursor may point at another row by now
                Enums.ModuleNames entryModuleName = Enums.ModuleNames.fromCode(Integer.valueOf(String.valueOf(view.getTag(R.id.entity_type))));

                // Client rows put DELETE on the negative button and all other entry types put it
                // on the neutral button; the positive button and both click handlers are otherwise
                // the same.
                if (entryModuleName == Enums.ModuleNames.Client) {

                    builder.setTitle("")
                            .setMessage(dialogMessage)
                            .setPositiveButton(!status.equalsIgnoreCase(Enums.ToDoStatus.complete.getCode().toString()) ? "MARK COMPLETE" : "MARK INCOMPLETE", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Status is compared case-insensitively with the string form
                                    // of the complete code. If it matches, the button reads MARK
                                    // INCOMPLETE and resets the to-do; any other status, including
                                    // "null" from a missing tag, marks it complete.
                                    if (!status.equalsIgnoreCase(Enums.ToDoStatus.complete.getCode().toString())) {
                                        markAsComplete(entity_ID, context);
                                    } else {
                                        markAsInComplete(entity_ID, context);
                                    }
                                }
                            })
                            .setNegativeButton("DELETE", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The delete is queued only with a connection. Offline,
                                    // nothing is sent and the offline snackbar is shown anchored
                                    // to this row's view.
                                    if (Utils.isInternetAvailablity(context)) {
                                        deleteCheckedToDos(entity_ID, context);
                                        dialog.dismiss();
                                    } else {
                                        UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline);
                                    }
                                }
                            })

                            .show();
                } else {

                    builder.setTitle("")
                            .setMessage(dialogMessage)
                            .setPositiveButton(!status.equalsIgnoreCase(Enums.ToDoStatus.complete.getCode().toString()) ? "MARK COMPLETE" : "MARK INCOMPLETE", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!status.equalsIgnoreCase(Enums.ToDoStatus.complete.getCode().toString())) {
                                        markAsComplete(entity_ID, context);
                                    } else {
                                        markAsInComplete(entity_ID, context);
                                    }
                                }
                            })
                            .setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Utils.isInternetAvailablity(context)) {
                                        deleteCheckedToDos(entity_ID, context);
                                        dialog.dismiss();
                                    } else {
                                        UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline);
                                    }
                                }
                            })
                            .show();
                }

            }
            return true;
        });
        // Runs after the tags are set, so the from/to column mapping fills the row's views for
        // this cursor position.
        super.bindView(view, context, cursor);
    }

    /**
     * Loads the stored to-do by id and opens TimeEntryEditActivity in New mode, with the to-do's
     * notes passed under DESCRIPTION_TODO.
     */
    private void makeTimeEntry(String entity_ID, Context context) {
        ToDoModel todomodel = ToDoCRUD.get(context,entity_ID);
        Intent intent = new Intent(context, TimeEntryEditActivity.class);
        intent.putExtra("mode", TimeEntryActivity.Mode.New);
        intent.putExtra(DESCRIPTION_TODO,todomodel.getNotes());
        context.startActivity(intent);
    }

    /**
     * Wraps the single id in a one-element DeleteBatchEntityListModel, so even one delete goes
     * through the service's batch-delete action.
     */
    final void deleteCheckedToDos(String entity_id, Context cxt) {
        List<String> list = new ArrayList<>();
        DeleteBatchEntityListModel del = new DeleteBatchEntityListModel();
        list.add(entity_id);
        del.setEntityList(list);

        ToDoSyncUploadIntentService.startActionBatchDelete(cxt, del);
    }

    /**
     * Works on the stored copy fetched by id, not on the row's tags, so every other field is sent
     * as storage holds it. Percent is set to 100 and status to the complete code before the whole
     * model is sent for update.
     */
    private void markAsComplete(String entity_ID, Context context) {
        ToDoModel toDoModel = ToDoCRUD.get(context, entity_ID);
        toDoModel.setPercentComplete(100.00);
        toDoModel.setStatus(Enums.ToDoStatus.complete.getCode());
        ToDoSyncUploadIntentService.startActionUpdate(context, toDoModel);
    }

    /**
     * This reverses markAsComplete: status becomes incomplete and percent is reset to 0. A to-do
     * that was 40 percent done before it was completed therefore comes back at 0, not 40.
     */
    private void markAsInComplete(String entity_ID, Context context) {
        ToDoModel toDoModel = ToDoCRUD.get(context, entity_ID);
        toDoModel.setStatus(Enums.ToDoStatus.incomplete.getCode());
        toDoModel.setPercentComplete(0.00);
        ToDoSyncUploadIntentService.startActionUpdate(context, toDoModel);
    }

}
