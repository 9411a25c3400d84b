/*
 * Composes and sends a message, prefilling subject, body and recipients from a MessageModel passed
 * under the "subject" extra for a reply, reply-all, forward or plain reopen. The To field gets
 * employee suggestions from an in-memory cursor, and the action buttons open a separate screen to
 * attach documents. Saving validates the form, builds a MessageModel whose ID is the GUID made in
 * onCreate, shows a progress dialog and starts the upload service with this activity as its
 * listener. The service callbacks post to mHandler, which on success starts cloud uploads for
 * attached files, re-links the original message's files to the new GUID and closes the screen. A
 * local broadcast receiver, registered in onCreate and removed in onDestroy, refreshes the
 * employee list and the original message's linked files.
 */
package com.jalvovex.core.ui.messages.edit;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CloudConnectionPref;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.LocalAccountAccessor;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.LinkedFileModel;
import com.jalvovex.core.model.MessageModel;
import com.jalvovex.core.model.auxilary.MessageRecipientModel;
import com.jalvovex.core.model.cloudsync.CloudConnectionMetaData;
import com.jalvovex.core.model.compact.EmployeeCompactModel;
import com.jalvovex.core.poseidon.storage.crud.LinkedFileCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.LinkedFilesPageSyncIntentService;
import com.jalvovex.core.poseidon.sync.uploadsync.LinkedFilesSyncUploadIntentService;
import com.jalvovex.core.poseidon.sync.uploadsync.MessagesSyncUploadIntentService;
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity;
import com.jalvovex.core.ui.documents.aws.AWSCloudIntentService;
import com.jalvovex.core.ui.documents.box.BoxCloudIntentService;
import com.jalvovex.core.ui.documents.dropbox.DropBoxCloudCloudIntentService;
import com.jalvovex.core.ui.documents.googledrive.GoogleCloudCloudIntentService;
import com.jalvovex.core.ui.documents.onedrive.OneDriveCloudIntentService;
import com.jalvovex.core.ui.documents.util.Util;
import com.jalvovex.core.ui.messages.adapter.EmployeeAutoCompleteAdapter;
import com.jalvovex.core.ui.messages.adapter.MessageAttachmentListRecyclerViewAdapter;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

    /**
     * Serves as the click listener for the three floating buttons, as the item-click listener for
     * the To field and as the listener handed to the message upload service.
     */
    public class MessageEditActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, MessagesSyncUploadIntentService.OnUploadListener , View.OnClickListener , LoaderManager.LoaderCallbacks {
        /**
         * GUIDs of documents returned by the attach screen. onActivityResult adds to this list and
         * to filePath together. Because it is static, onCreate replaces it so a new compose screen
         * starts empty.
         */
        public static ArrayList<String> attachedDocGuidList;
        /**
         * Local paths of the attached documents, filled alongside attachedDocGuidList and shown in
         * the attachment list.
         */
        public static ArrayList<String> filePath;
        public static final String KEY_SUBJECT = "subject";
        /**
         * The reply, reply-all and forward keys are only tested with hasExtra, so the presence of
         * the extra chooses the mode and its value is ignored.
         */
        public static final String KEY_REPLY = "reply";
        public static final String REPLY_ALL = "reply_all";
        public static final String KEY_FORWARD = "forward";
        /**
         * Next key for valueBowl. It grows by one for each employee picked for the first time.
         */
        int count = 0;
        private TextView textViewMessageTo;
        /**
         * Maps the pick order to a one-entry map from the employee GUID to the employee's display
         * ID. collectAndValidateData turns each entry into a recipient. Hashtable iteration order
         * is not key order, so recipients need not come out in the order they were picked.
         */
        Hashtable<Integer, HashMap<String, String>> valueBowl = new Hashtable<>();
        /**
         * GUIDs already picked in the To field, checked so the same employee is not added to
         * valueBowl twice. Deleting a name from the text field does not remove it here.
         */
        ArrayList<String> employeeToGuidList = new ArrayList<String>();
        /**
         * Employees offered as suggestions. It is set from the intent in onCreate and replaced
         * when the employee download broadcast arrives.
         */
        ArrayList<EmployeeCompactModel> employeeCompactModels = new ArrayList<EmployeeCompactModel>();
        private static final int REQUEST_CODE_ADD_NEW_DOCUMENT = 1;
        /**
         * Columns of the suggestion cursor. Cursor adapters need the "_id" column, so every row
         * fills it, here with 0.
         */
        private static final String[] COL_LIST = {"_id", "Employee_ID", "EmployeeID", "FirstName", "LastName"};
        private static final int[] toViews = {R.id.textViewACEmployeeListItemFirstName};
        /**
         * Only the EmployeeID column is bound, into the first-name text view of each suggestion
         * row.
         */
        private static final String[] fromColumns = {"EmployeeID"};
        private LocalAccountAccessor accountAccessor;
        private EmployeeAutoCompleteAdapter simpleCursorAdapter;
        /**
         * Created with the activity, registered in onCreate and unregistered in onDestroy.
         */
        MessageListBroadcastReceiver messageListBroadcastReceiver = new MessageListBroadcastReceiver();
        /**
         * Built while the activity is being instantiated on the main thread, so handleMessage runs
         * there even when the upload service calls back from another thread. The success or error
         * text comes in the message's bundle.
         */
        Handler mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // The success work runs only while the progress dialog from showProgressDialog is
                // up, so it runs once, after a save has started.
                if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                    myLoadingDialog.dismiss();
                    // Only onUploadSuccessOccurred puts "msg". An error message has no "msg", so
                    // the attachment uploads and file re-linking below are skipped for it.
                    if (null != message.getData().getString("msg")){
                        // i is the position in filePath. It advances only for non-empty GUIDs, so
                        // it counts the paths taken so far.
                        int i = 0;
                        for (String guid : MessageEditActivity.attachedDocGuidList) {
                            if (guid!=null && !guid.equalsIgnoreCase("")) {
                                // The stored path becomes a file Uri and Util.getPath turns it
                                // back into a path for the upload services. A URISyntaxException
                                // from that step is caught below.
                                Uri uri = Uri.fromFile(new File(MessageEditActivity.filePath.get(i)));
                                i++;
                                try {
                                    // The target storage comes from the saved cloud connection
                                    // settings. Its type code is mapped to ThirdPartySettings, and
                                    // a null type falls to the else branch, which uses the AWS
                                    // service.
                                    CloudConnectionMetaData model = CloudConnectionPref.getCloudConnectionData(getApplicationContext());
                                    if (model.getDefaultStorage().getType()!=null ){
                                        Enums.ThirdPartySettings type = Enums.ThirdPartySettings.fromCode(model.getDefaultStorage().getType());
                                        // Each case passes the file path and the linked file ID,
                                        // looked up by GUID in local storage, to the matching
                                        // cloud service. The default case and the Box case also
                                        // start the AWS upload.
                                        switch (type){
                                            case AWSS3:
                                                AWSCloudIntentService.startUpload(getApplicationContext(), Util.getPath(uri,
                                                        getApplicationContext()), LinkedFileCRUD.get(getApplicationContext(), guid).getLinkedFile_ID(), null);
                                                break;
                                            case GoogleDrive:
                                                GoogleCloudCloudIntentService.startUpload(getApplicationContext(), Util.getPath(uri,
                                                        getApplicationContext()), LinkedFileCRUD.get(getApplicationContext(), guid).getLinkedFile_ID(), null);
                                                break;
                                            case Dropbox:
                                                DropBoxCloudCloudIntentService.startUpload(getApplicationContext(), Util.getPath(uri,
                                                        getApplicationContext()), LinkedFileCRUD.get(getApplicationContext(), guid).getLinkedFile_ID(), null);
                                                break;
                                            case OneDrive:
                                                OneDriveCloudIntentService.startUpload(getApplicationContext(), Util.getPath(uri,
                                                        getApplicationContext()), LinkedFileCRUD.get(getApplicationContext(), guid).getLinkedFile_ID());
                                                break;
                                            case Box:
                                                BoxCloudIntentService.Companion.startUpload(getApplicationContext(), Util.getPath(uri,
                                                        getApplicationContext()), LinkedFileCRUD.get(getApplicationContext(), guid).getLinkedFile_ID());
                                                AWSCloudIntentService.startUpload(getApplicationContext(), Util.getPath(uri,
                                                        getApplicationContext()), LinkedFileCRUD.get(getApplicationContext(), guid).getLinkedFile_ID(), null);
                                                break;
                                            default:
                                                AWSCloudIntentService.startUpload(getApplicationContext(), Util.getPath(uri,
                                                        getApplicationContext()), LinkedFileCRUD.get(getApplicationContext(), guid).getLinkedFile_ID(), null);
                                                break;

                                        }
                                    } else {
                                        AWSCloudIntentService.startUpload(getApplicationContext(), Util.getPath(uri,
                                                getApplicationContext()), LinkedFileCRUD.get(getApplicationContext(), guid).getLinkedFile_ID(), null);
                                    }
                                } catch (URISyntaxException e) {
                                    // A failed path conversion is only logged, and the loop goes
                                    // on.
                                    e.printStackTrace();
                                }
                            }
                            Toast.makeText(getApplicationContext(),
                                    message.getData().getString("msg"), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                        // linkedFilesByEntity holds the original message's files once the docs
                        // broadcast has arrived. It stays null when no message was passed in or
                        // the broadcast has not come yet, and then nothing is re-linked.
                        if (linkedFilesByEntity != null && linkedFilesByEntity.size() > 0) {
                            // Each file record is copied with LinkedRecord_ID set to
                            // newMessageGuid, so the sent message points at the same stored files.
                            // Fields not copied keep the values of a new LinkedFileModel.
                            ArrayList<LinkedFileModel> arrayList = new ArrayList<>();
                            for (LinkedFileModel file : linkedFilesByEntity) {
                                LinkedFileModel model = new LinkedFileModel();
                                model.setLinkedRecord_ID(newMessageGuid);
                                model.setFileName(file.getFileName());
                                model.setCloudStorage_ID(file.getCloudStorage_ID());
                                model.setStorageType(file.getStorageType());
                                model.setFileURL(file.getFileURL());
                                model.setLength(file.getLength());
                                model.setEntryType(file.getEntryType());
                                model.setAttachmentDate(file.getAttachmentDate());
                                arrayList.add(model);
                            }
                            // Every copy is sent to the linked-file upload service as a separate
                            // insert.
                            for (LinkedFileModel file : arrayList) {
                                LinkedFilesSyncUploadIntentService.Companion.startActionInsertMessage(getApplicationContext(), file);
                            }
                        }
                    }
                    // Runs whenever the dialog was showing, for errors as well as successes, and
                    // closes the screen.
                    Toast.makeText(getApplicationContext(),
                            message.getData().getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
                }
                // Runs whether or not the dialog was showing. The error dialog closes the screen
                // when it is dismissed.
                if (message.getData().getString("msg_err") != null) {
                    showSavedDialog(message.getData().getString("msg_err"));
                }

                // Returning true tells the Handler that the message was handled here.
                return true;
            }
        });
        /**
         * Built once in onCreate and reused for each attach. onClick overwrites its pre_open_mode
         * extra before every launch.
         */
        private Intent addDocumentIntent;
        private MaterialAlertDialogBuilder dialogBuilder;
        /**
         * Files of the original message, loaded by the receiver when the docs download broadcast
         * arrives.
         */
        private ArrayList<LinkedFileModel> linkedFilesByEntity;

        /**
         * Not cancelable, so the only way out is the Dismiss button, which finishes the activity.
         */
        private void showSavedDialog(String data) {
            dialogBuilder.setMessage(data).setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // if this button is clicked, close
                    finish();
                }
            }).setCancelable(false).show();
        }

        /**
         * Made once per activity instance. It is the parent GUID given to the attach screen and
         * the message ID set on save, so documents attached before saving belong to the message
         * being written.
         */
        private String newMessageGuid;
        private int index = 0;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.mesg_activity_message_edit);
            // Resets the shared static lists so attachments from an earlier compose screen do not
            // carry over.
            attachedDocGuidList = new ArrayList<>();
            filePath = new ArrayList<>();
            // With a source message, its ID becomes parentID and a page fetch asks for up to 25 of
            // its linked files from offset 0. Completion comes back as the docs download
            // broadcast.
            if (getIntent().hasExtra("subject")) {
                parentID = ((MessageModel) getIntent().getParcelableExtra("subject")).getMessage_ID();
                LinkedFilesPageSyncIntentService.startActionGetPage(getApplicationContext(), 25, 0, parentID, Enums.ModuleNames.Message.getCode(), null);
            }
            // May be null. createMatrixCursorForAutoCompelete then returns an empty cursor.
            employeeCompactModels = getIntent().getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS");
            addDocumentIntent = new Intent(this, LinkedFilesDetailEditActivity.class);
            newMessageGuid = UUID.randomUUID().toString();
            // Tells the attach screen to create a new document of the Message entry type, linked
            // to newMessageGuid.
            Bundle bundle = new Bundle();
            bundle.putSerializable("mode", LinkedFilesDetailEditActivity.Mode.New);
            bundle.putString("com.jalvovex.core.ui.key_parent_guid", newMessageGuid);
            bundle.putBoolean("com.jalvovex.core.ui.documents.key_from_new_teorel_", true);
            bundle.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Message.getCode());
            addDocumentIntent.putExtras(bundle);
            // The two actions that MessageListBroadcastReceiver handles.
            ArrayList<String> filters = new ArrayList<>();
            filters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AUTOCOMP_EMPLOYEE_DOWNLOADED");
            filters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCS_DOWNLOAD_SUCCESS_ACTION");
            IntentFilter filter = BroadcastUtils.buildIntentFilter(filters);
            LocalBroadcastManager.getInstance(this).registerReceiver(messageListBroadcastReceiver, filter);
            dialogBuilder = new MaterialAlertDialogBuilder(this);
            Toolbar toolbar = findViewById(com.bqecore.R.id.toolbar);
            accountAccessor = new LocalAccountAccessor(this);
            // initView fills the view fields, so it must run before the listeners and
            // bindModelToViews below use them.
            initView();
            // The animations are stored in static fields because the static animateFAB reads them.
            fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
            fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
            rotate_forward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_forward);
            rotate_backward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_backward);
            fabMenu.setOnClickListener(this);
            fab1.setOnClickListener(this);
            fab2.setOnClickListener(this);
            // The To label starts blue. The focus listeners below turn it grey when the subject or
            // body gets focus and blue again when the recipient field gets focus.
            textViewMessageTo.setTextColor(Color.parseColor("#2c99f0"));
            editTextMessagesSubject.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        textViewMessageTo.setTextColor(Color.parseColor("#FF707070"));
                    }
                }
            });
            editTextMessagesBody.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        textViewMessageTo.setTextColor(Color.parseColor("#FF707070"));
                    }
                }
            });
            mMultiAutoCompleteTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        textViewMessageTo.setTextColor(Color.parseColor("#2c99f0"));
                    }
                }
            });
            // Runs after initView because bindModelToViews writes into the subject, body and
            // recipient views. The reply flags are set only by which extras are present.
            if (getIntent().hasExtra("subject")) {
                bindModelToViews((MessageModel) getIntent().getParcelableExtra("subject"), getIntent().hasExtra(KEY_REPLY), getIntent().hasExtra(REPLY_ALL),
                        getIntent().hasExtra(KEY_FORWARD));
            }
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Compose");
            // Starts with the unfiltered cursor of all employees. Typed text is matched later
            // through the filter query provider.
            simpleCursorAdapter = new EmployeeAutoCompleteAdapter(this, R.layout.autocompelete_emploee_list_item, createMatrixCursorForAutoCompelete(employeeCompactModels, false, ""), fromColumns, toViews, 0, "Employee_ID");
            // Each picked suggestion is added as one comma-separated token in the field.
            mMultiAutoCompleteTextView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
            mMultiAutoCompleteTextView.setOnItemClickListener(this);
            // Suggestions appear only after two characters have been typed.
            mMultiAutoCompleteTextView.setThreshold(2);
            mMultiAutoCompleteTextView.setAdapter(simpleCursorAdapter);
            // Every change to the typed token rebuilds the cursor through a case-insensitive
            // substring search of the current employee list.
            simpleCursorAdapter.setFilterQueryProvider(new FilterQueryProvider() {
                @Override
                public Cursor runQuery(CharSequence constraint) {
                    return createMatrixCursorForAutoCompelete(employeeCompactModels, true, constraint.toString());
                }
            });


        }

        /**
         * With isSearching false, every employee becomes a row. With isSearching true, a row is
         * added only when EmployeeID, first name or last name contains value, ignoring case. For
         * example, value "an" keeps an employee whose first name is "Dana". A null or empty list
         * gives an empty cursor.
         */
        private Cursor createMatrixCursorForAutoCompelete(ArrayList<EmployeeCompactModel> employeeCompactModels, boolean isSearching, String value) {

            MatrixCursor cursor = new MatrixCursor(COL_LIST);
            if (employeeCompactModels != null && employeeCompactModels.size() > 0) {
                for (EmployeeCompactModel model : employeeCompactModels) {
                    if (isSearching && (model.getEmployeeID().toLowerCase().contains(value.toLowerCase()) || model.getFirstName().toLowerCase().contains(value.toLowerCase()) || model.getLastName().toLowerCase().contains(value.toLowerCase()))) {
                        cursor.newRow()
                                .add("_id", 0)
                                .add("Employee_ID", model.getEmployee_ID())
                                .add("EmployeeID", model.getEmployeeID())
                                .add("FirstName", model.getFirstName())
                                .add("FirstName", model.getFirstName())
                                .add("LastName", model.getLastName())
                        ;
                    } else if (!isSearching) {
                        cursor.newRow()
                                .add("_id", 0)
                                .add("Employee_ID", model.getEmployee_ID())
                                .add("EmployeeID", model.getEmployeeID())
                                .add("FirstName", model.getFirstName())
                                .add("LastName", model.getLastName())

                        ;
                    }
                }
            }
            return cursor;
        }

        /**
         * Base recipient list taken from the source message. It stays null when no message was
         * passed in or for a forward, and then collectAndValidateData needs at least one picked
         * employee.
         */
        private List<MessageRecipientModel> tolist;
        /**
         * ID of the source message, used to fetch and load its linked files.
         */
        private String parentID;

        /**
         * Prefills the form from the message the screen was opened with. For reply-all and a plain
         * prefill the original recipients, plus a recipient built from the original sender, end up
         * in tolist, which becomes the base recipient list on save. A reply keeps only the sender,
         * and a forward leaves tolist unset. For reply-all and a plain prefill tolist is the
         * model's own list object, so adding to it also changes the list held by clickedModel.
         */
        private void bindModelToViews(MessageModel clickedModel, boolean isReply, boolean isReplyAll, boolean isForward) {
            String value = null;
            if (isReplyAll) {
                // Recipient texts are joined with a comma after each one, and the last comma is
                // cut off below. For example, "Ann" and "Bob" give "Ann,Bob," and then "Ann,Bob".
                // A recipient with null text adds nothing.
                String recipientList = "";
                String getMessageTo = null;
                if (clickedModel.getMessageToList().size() > 0) {
                    for (MessageRecipientModel model : clickedModel.getMessageToList()) {

                        if (model.getText() != null) {
                            getMessageTo = model.getText();
                            getMessageTo = getMessageTo + ",";
                        } else {
                            getMessageTo = "";
                        }
                        recipientList = recipientList + getMessageTo;
                    }

                } else
                    recipientList = clickedModel.getMessageFromID();

                editTextMessagesSubject.setText(getAppropriateMessageTag(clickedModel, true, false));
                // Cuts at the last comma, which removes the trailing separator that the loop adds.
                if (recipientList.contains(",")) {
                    String finalArray = recipientList.substring(0, recipientList.lastIndexOf(","));
                    mMultiAutoCompleteTextView.setText(finalArray);
                } else {
                    mMultiAutoCompleteTextView.setText(recipientList);
                }

            } else if (isForward) {

                // A forward copies the body and a FW subject but fills no recipients.
                editTextMessagesSubject.setText(getAppropriateMessageTag(clickedModel, false, true));
                editTextMessagesBody.setText(clickedModel.getMessageBody());

            } else if (isReply) {
                // A reply addresses only the original sender, by the sender's display ID.
                value = clickedModel.getMessageFromID();
                editTextMessagesSubject.setText(getAppropriateMessageTag(clickedModel, true, false));
                mMultiAutoCompleteTextView.setText(value);

            } else {
                // The plain case copies subject and body unchanged and leaves the recipient field
                // empty.
                editTextMessagesSubject.setText(clickedModel.getSubject());
                editTextMessagesBody.setText(clickedModel.getMessageBody());
            }
            // A forward leaves tolist null, so the sender is not added as a recipient.
            if (isForward && !isReplyAll) {
                return;
            }
            // A reply starts from an empty list, so the sender added below is its only base
            // recipient.
            if (isReply && !isReplyAll) {
                tolist = new ArrayList<>();
            } else {
                tolist = clickedModel.getMessageToList();
            }
            // The sender becomes a recipient, with value from getMessageFrom_ID and text from
            // getMessageFromID.
            MessageRecipientModel recipientModel = new MessageRecipientModel();
            recipientModel.setMessage_id(clickedModel.getMessage_ID());
            recipientModel.setValue(clickedModel.getMessageFrom_ID());
            recipientModel.setText(clickedModel.getMessageFromID());
            tolist.add(recipientModel);
        }

        /**
         * Works out the subject for a reply or forward. An existing "RE:" or "FW:" prefix is kept
         * if it already matches or swapped if not. Otherwise the prefix is added, for example
         * "Budget" becomes "RE: Budget", and a null subject gives "RE:" alone. With both flags
         * false the result is "".
         */
        public String getAppropriateMessageTag(MessageModel clickedModel, boolean isReply, boolean isForward) {
            String myString = "";
            if (clickedModel.getSubject() != null && clickedModel.getSubject().length() >= 3 && (clickedModel.getSubject().startsWith("RE:") || clickedModel.getSubject().startsWith("FW:"))) {
                if (isReply) {
                    if (clickedModel.getSubject().startsWith("RE:")) {
                        return clickedModel.getSubject();
                    } else if (clickedModel.getSubject().startsWith("FW:")) {
                        // String.replace swaps every occurrence of the first three characters, not
                        // only the prefix. For example, "FW:Plan" becomes "RE: Plan".
                        return clickedModel.getSubject().replace(clickedModel.getSubject().substring(0, 3), "RE: ");
                    }
                } else if (isForward) {
                    if (clickedModel.getSubject().startsWith("FW:")) {
                        return clickedModel.getSubject();

                    } else if (clickedModel.getSubject().startsWith("RE:")) {
                        // Same swap in the other direction, for example "RE:Plan" becomes "FW:
                        // Plan".
                        return clickedModel.getSubject().replace(clickedModel.getSubject().substring(0, 3), "FW: ");

                    }
                }
            } else if (isReply) {
                return clickedModel.getSubject() != null ? "RE: " + clickedModel.getSubject() : "RE:";
            } else if (isForward) {
                return clickedModel.getSubject() != null ? "FW: " + clickedModel.getSubject() : "FW:";
            }
            return myString;
        }

        private MultiAutoCompleteTextView mMultiAutoCompleteTextView;
        private EditText editTextMessagesSubject;
        private EditText editTextMessagesBody;

        /**
         * Must run before any code that touches these fields. The FAB fields it sets are static,
         * so they hold the views of the latest instance.
         */
        private void initView() {
            mMultiAutoCompleteTextView = findViewById(R.id.multiAutoCompleteTextView1);
            editTextMessagesSubject = findViewById(R.id.editTextMessagesSubject);
            editTextMessagesBody = findViewById(R.id.editTextMessagesBody);
            textViewMessageTo = findViewById(R.id.textViewMessagesTo);
            tvMessageEditDocumentName = findViewById(R.id.tvMessageEditDocumentName);
            fabMenu = findViewById(R.id.fabMenuMessageEdit);
            fab1 = findViewById(R.id.fab1);
            fab2 = findViewById(R.id.fab2);
            attachmentRecyclerView = findViewById(R.id.message_attachment_recycler_view);
        }

        private LinearLayout llTimeEntryEditDocument;
        private TextView tvMessageEditDocumentName;
        private RecyclerView attachmentRecyclerView;
        /**
         * Static so the static animateFAB can reach them. They point at the views of the most
         * recently created instance.
         */
        private static FloatingActionButton fabMenu, fab1, fab2;
        private static Animation fab_open, fab_close, rotate_forward, rotate_backward;
        private ProgressDialog myLoadingDialog;
        /**
         * Because it is static, the open state keeps its value across instances of the activity.
         */
        public static Boolean isFabOpen = false;

        @Override
        protected void onDestroy() {
            // unregister boradcast Receivers
            LocalBroadcastManager.getInstance(this).unregisterReceiver(messageListBroadcastReceiver);
            super.onDestroy();
        }

        @Override
        protected void onResume() {
            super.onResume();
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            getMenuInflater().inflate(R.menu.mesg_message_save_menu, menu);
            return true;
        }

        /**
         * Disabling the item first blocks repeated taps while the tap is handled. The save path
         * enables it again at the end.
         */
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            item.setEnabled(false);
            if (item.getItemId() == android.R.id.home) {
                // Flag 1 is POP_BACK_STACK_INCLUSIVE, so entries up to and including the one with
                // ID 1 are popped before the screen closes.
                getSupportFragmentManager().popBackStack(1, 1);
                finish();
                return true;
            } else if (item.getItemId() == R.id.message_save_menu_item) {
                // Saving needs a network connection. Offline, a snackbar is shown and nothing is
                // sent.
                if(Utils.isInternetAvailablity(getApplicationContext())) {
                    // Only checks that the To text is not blank. The actual recipients come from
                    // valueBowl and tolist in collectAndValidateData.
                    if (!TextUtils.isEmpty(mMultiAutoCompleteTextView.getText().toString().trim())) {
                        saveNewEntryClicked();
                        item.setEnabled(true);
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.recipient_list_message, Toast.LENGTH_SHORT).show();
                    }
                }else {
                    UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.offline);
                }
                item.setEnabled(true);

            }

            // Every branch except home returns false.
            return false;
        }


        /**
         * The clicked suggestion view's tag holds the employee GUID, which is matched against
         * employeeCompactModels. If several match, the last one wins. For example, picking A and
         * then B gives valueBowl {0:{guidA:idA}, 1:{guidB:idB}} with count 2, and picking A again
         * changes nothing.
         */
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            HashMap<String, String> guids = new HashMap<>();
            String employeeID = (String) view.getTag();
            EmployeeCompactModel employeeCompactModel = new EmployeeCompactModel();
            for (EmployeeCompactModel model : employeeCompactModels) {
                if (model.getEmployee_ID().equalsIgnoreCase(employeeID)) {
                    employeeCompactModel = model;
                }
            }
            String employeeGUID = employeeCompactModel.getEmployee_ID();

            if (checkIfEmployeeAlreadySelected(employeeGUID)) {
                employeeToGuidList.add(employeeGUID);
                guids.put(employeeGUID, employeeCompactModel.getEmployeeID());
                valueBowl.put(count, guids);
                count++;
            }
        }

        /**
         * Returns true when the GUID is not yet in the list, meaning it may be added, and false
         * when it is already there.
         */
        private boolean checkIfEmployeeAlreadySelected(String guidToAdd) {
            if (!employeeToGuidList.isEmpty()) {
                if (employeeToGuidList.contains(guidToAdd)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * The message ID is set only after validation passes. The upload service reports back
         * through onUploadSuccessOccurred or onUploadErrorOccurred on this activity.
         */
        private synchronized void saveNewEntryClicked() {
            MessageModel newMessageItem = collectAndValidateData();
            if (newMessageItem != null) {
                showProgressDialog();
                newMessageItem.setMessage_ID(newMessageGuid);
                MessagesSyncUploadIntentService.startActionInsert(getApplicationContext(), newMessageItem, this, null);
            }
        }

        private void showProgressDialog() {
            // Not cancelable. Its showing state is what lets mHandler run the success work.
            myLoadingDialog = new ProgressDialog(this);
            myLoadingDialog.setIndeterminate(true);
            myLoadingDialog.setCancelable(false);
            myLoadingDialog.setMessage("Sending Message ");
            myLoadingDialog.show();
        }

        /**
         * Returns null after a toast when the body is empty or only whitespace, or when there are
         * no recipients at all. Otherwise it returns a message marked as sent.
         */
        private MessageModel collectAndValidateData() {
            MessageModel newMessageItem = new MessageModel();
            if (TextUtils.isEmpty(editTextMessagesSubject.getText())) {
                // An empty subject is stored as a single space rather than left empty.
                newMessageItem.setSubject(" ");
            } else {
                newMessageItem.setSubject(editTextMessagesSubject.getText().toString().trim());
            }
            if (TextUtils.isEmpty(editTextMessagesBody.getText())) {
                // The body field's hint text is reused as the toast message.
                UIutils.showToast(getApplicationContext(), editTextMessagesBody.getHint().toString());
                return null;
            } else if (editTextMessagesBody.getText().toString().trim().length() == 0) {
                UIutils.showToast(getApplicationContext(), editTextMessagesBody.getHint().toString());
                return null;
            } else {
                newMessageItem.setMessageBody(editTextMessagesBody.getText().toString().trim());
            }
            List<MessageRecipientModel> list = new ArrayList<>();
            for (Map.Entry<Integer, HashMap<String, String>> map : valueBowl.entrySet()) {
                MessageRecipientModel recipientModel = new MessageRecipientModel();
                HashMap<String, String> stringStringHashMap = map.getValue();
                // Each inner map has one entry, so the brackets of its key set and value list are
                // stripped to get the value and text. For example, {g1=E01} gives value "g1" and
                // text "E01".
                recipientModel.setValue(stringStringHashMap.keySet().toString().replace("[", "").replace("]", ""));
                recipientModel.setText(stringStringHashMap.values().toString().replace("[", "").replace("]", ""));
                list.add(recipientModel);
            }
            // Without a base list, the picks alone must hold at least one recipient.
            if (tolist == null) {
                tolist = new ArrayList<>();
                if (list.size() == 0) {
                    Toast.makeText(this, R.string.recipient_list_message, Toast.LENGTH_SHORT).show();
                    return null;
                } else {
                    newMessageItem.setMessageToList(list);
                }
            } else {
                newMessageItem.setMessageToList(tolist);
            }

            // Picked recipients are appended to tolist itself. For reply-all and plain reopen,
            // that list is the source message's own list.
            tolist.addAll(list);
            newMessageItem.setMessageToList(tolist);
/// removes duplicates
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Runs only on API 24 and up, where streams exist. Older devices send tolist with
                // any duplicates. distinct depends on MessageRecipientModel's equals.
                try {
                    newMessageItem.setMessageToList(tolist.stream().distinct().collect((Collectors.toList())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The sender is the signed-in local account's employee ID, and the date is now, in the
            // core date format.
            newMessageItem.setMessageFrom_ID(accountAccessor.getCurrentAccount().getEmpId());
            newMessageItem.setMessageDate(DateUtils.printAsCoreFormattedString(new DateTime()));
            newMessageItem.setNoOfAttachments(0);
            newMessageItem.setStatus(Enums.MessageListType.Sent.getCode());
            newMessageItem.setStoresent(true);
            return newMessageItem;
        }


        /**
         * Hands the error to mHandler so the dialog and UI work run on the main thread. The
         * handler reads the "msg_err" key, not what.
         */
        @Override
        public void onUploadErrorOccurred(String err) {
            Message msg = mHandler.obtainMessage();
            msg.what = -1;
            Bundle b = new Bundle();
            b.putString("msg_err", err);
            msg.setData(b);
            msg.sendToTarget();
        }

        @Override
        public void onUploadSuccessOccurred(String message) {
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            Bundle b = new Bundle();
            b.putString("msg", message);
            msg.setData(b);
            msg.sendToTarget();
        }

        @Override
        public void onClick(View view) {
            // The first two small buttons open the attach screen in camera or document mode and
            // then collapse the menu.
            switch (view.getId()) {
                case R.id.fabMenuMessageEdit:
                    animateFAB();
                    break;
                case R.id.fab1:
                    addDocumentIntent.putExtra("pre_open_mode", LinkedFilesDetailEditActivity.PreOpenMode.Camera);
                    addDocument();
                    animateFAB();
                    break;
                case R.id.fab2:
                    addDocumentIntent.putExtra("pre_open_mode", LinkedFilesDetailEditActivity.PreOpenMode.Documents);
                    addDocument();
                    animateFAB();
                    break;
            }
        }

        private void addDocument() {
            startActivityForResult(addDocumentIntent, REQUEST_CODE_ADD_NEW_DOCUMENT);
        }

        /**
         * Toggles the floating menu. The small buttons are made clickable only while shown, so
         * hidden buttons do not take taps.
         */
        public static void animateFAB() {
            if (isFabOpen) {
                fabMenu.startAnimation(rotate_backward);
                fab1.startAnimation(fab_close);
                fab2.startAnimation(fab_close);
                fab1.setClickable(false);
                fab2.setClickable(false);
                isFabOpen = false;
            } else {
                fabMenu.startAnimation(rotate_forward);
                fab1.startAnimation(fab_open);
                fab2.startAnimation(fab_open);
                fab1.setClickable(true);
                fab2.setClickable(true);
                isFabOpen = true;
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CODE_ADD_NEW_DOCUMENT) {
                // The GUID and path are added together so the two lists stay aligned by index.
                if (resultCode == RESULT_OK) {
                    if (data.getExtras().containsKey("com.jalvovex.core.ui.KEY_GUID")) {
                        attachedDocGuidList.add(data.getStringExtra("com.jalvovex.core.ui.KEY_GUID"));
                        filePath.add(data.getStringExtra("com.jalvovex.core.ui.KEY_PATH"));
                        index++;
                    }
                }
                // The attachment list is rebuilt from filePath after every result for this
                // request, including a cancel.
                attachmentRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                attachmentRecyclerView.setAdapter(new MessageAttachmentListRecyclerViewAdapter(getApplicationContext(), filePath));
            }
        }

        /**
         * No loader is started in this class, so these callbacks are never used here.
         */
        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            return null;
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {

        }

        @Override
        public void onLoaderReset(Loader loader) {

        }

        /**
         * An inner class so it can replace the activity's fields. LocalBroadcastManager delivers
         * on the main thread, so touching views here is allowed.
         */
        public class MessageListBroadcastReceiver extends BroadcastReceiver {


            @Override
            public void onReceive(Context context, final Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AUTOCOMP_EMPLOYEE_DOWNLOADED":
                        // Takes the downloaded employee list and attaches a new adapter built from
                        // the unfiltered list.
                        employeeCompactModels = intent.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS");
                        simpleCursorAdapter = new EmployeeAutoCompleteAdapter(MessageEditActivity.this, R.layout.autocompelete_emploee_list_item, createMatrixCursorForAutoCompelete(employeeCompactModels, false, ""), fromColumns, toViews, 0, "Employee_ID");
                        mMultiAutoCompleteTextView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
                        mMultiAutoCompleteTextView.setThreshold(2);
                        mMultiAutoCompleteTextView.setAdapter(simpleCursorAdapter);

                        break;
                    case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCS_DOWNLOAD_SUCCESS_ACTION":
                        // Loads the source message's files from local storage once their download
                        // finishes. mHandler copies them to the new message after a successful
                        // send.
                        linkedFilesByEntity = LinkedFileCRUD.getLinkedFilesByEntity(context, parentID);
                        break;
                    default:
                        break;
                }
            }
        }
    }
