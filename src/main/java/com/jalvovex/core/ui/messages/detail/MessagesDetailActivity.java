/*
 * Shows one locally stored message, picked by the GUID in the launching intent, and lets the user
 * reply, reply to all, forward, quick-reply, delete it or open its attachments. If the stored copy
 * has no body, a detail fetch is started and the views are filled when a download-success
 * broadcast arrives; a failure broadcast closes the screen. Every send or delete action is gated
 * on two conditions: the permission flags read from the dashboard's messages security module and
 * the inherited isOnline flag. Upload and delete results come back through the OnUploadListener
 * callbacks. They are passed to mHandler, which dismisses any progress dialog and closes the
 * activity. The employee list used for reply-all and forward arrives through a receiver registered
 * in onCreate. The download receiver is registered in onResume and removed in onPause.
 */
package com.jalvovex.core.ui.messages.detail;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.LocalAccountAccessor;
import com.jalvovex.core.model.EmployeeModel;
import com.jalvovex.core.model.MessageModel;
import com.jalvovex.core.model.auxilary.MessageRecipientModel;
import com.jalvovex.core.model.compact.EmployeeCompactModel;
import com.jalvovex.core.model.security.Module;
import com.jalvovex.core.poseidon.storage.crud.EmployeeCRUD;
import com.jalvovex.core.poseidon.storage.crud.MessagesCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch.EmployeeSearchSyncIntentService;
import com.jalvovex.core.poseidon.sync.uploadsync.MessagesSyncUploadIntentService;
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.detailedfetchservice.MarkMessageAsReadService;
import com.jalvovex.core.ui.detailedfetchservice.MessageDetailedModelFetchService;
import com.jalvovex.core.ui.messages.edit.MessageEditActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;

import org.joda.time.DateTime;

/**
 * Acts as the popup menu's click listener and as the upload service's listener, and overrides
 * update so connectivity changes set the inherited isOnline flag.
 */
public class MessagesDetailActivity extends InternetProximityAwareAppCompatActivity implements PopupMenu.OnMenuItemClickListener, MessagesSyncUploadIntentService.OnUploadListener {
    public static final String KEY_ID = "_id";
    /**
     * Extra key under which the caller passes a Mode value; onCreate reads it with
     * getSerializable.
     */
    public static final String KEY_MODE = "mode";
    /**
     * Registered in onResume and unregistered in onPause, so body downloads are only shown while
     * the screen is in the foreground.
     */
    DownloadMessageDetailListBroadcastReceiver downloadMessageListBroadcastReceiver = new DownloadMessageDetailListBroadcastReceiver();
    /**
     * Registered once in onCreate; it fills employeeCompactModels, which reply-all and forward
     * pass on.
     */
    MessageListBroadcastReceiver detailListBroadcastReceiver = new MessageListBroadcastReceiver();

    /**
     * Copy loaded from MessagesCRUD in onCreate; the menu handlers, quickReply and deleteMessage
     * all read it, and onOptionsItemSelected overwrites its Message_ID before deleting.
     */
    MessageModel model;
    private TextView tvSubject;
    private TextView tvFrom;
    private TextView tvTo;
    private TextView tvTime;
    private TextView tvDate;
    private TextView tvLabel;
    private ProgressDialog myLoadingDialog;
    private ImageButton mOverFlowImageView;
    private TextView mBodyTextView;
    private TextView mQuickReplyTextView;
    private LocalAccountAccessor accountAccessor;
    private Mode mode;
    private MaterialAlertDialogBuilder dialogBuilder;
    /**
     * Stays null until the employee broadcast arrives, and is passed on as it is at that moment.
     */
    private ArrayList<EmployeeCompactModel> employeeCompactModels;

    /**
     * Local GUID from the intent; it is used for lookup, mark-as-read and attachments.
     */
    private String messageId = "";
    /**
     * Stored Message_ID with the "TRASH_TYPE" plus trash-type text removed; it is used for the
     * detail fetch and for the server delete.
     */
    private String serverMessageId = "";
    /**
     * Raw stored Message_ID, kept so the trash-suffixed local row can also be removed on delete.
     */
    private String trashMesage_ID;
    private Enums.MessageListType messageListType;
    private Boolean allowSendMessage;
    private Boolean allowDeleteMessage;
    private MaterialAlertDialogBuilder confirmationDialogBuilder;
    private Intent messageAttachmentIntent;
    private TextView viewAttachments;

    /**
     * Both permissions default to true, so when the dashboard supplies no messages module every
     * action stays allowed.
     */
    public MessagesDetailActivity() {
        allowDeleteMessage = allowSendMessage = true;
    }

    /**
     * Uses the shared dialogBuilder, so it needs onCreate to have run first; the dialog cannot be
     * cancelled and its only button closes the activity.
     */
    private void showSavedDialog(String message) {
        dialogBuilder.setMessage(message)
                .setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * onCreate only handles Edit; with New, model is still looked up but no view binding or null
     * check is done in the switch.
     */
    public enum Mode {Edit, New}

    /**
     * The STARTED action is registered but has no case in the receiver, so it has no effect.
     */
    @Override
    public void onResume() {
        super.onResume();
        //Broadcast Receivers Registration
        ArrayList<String> actions = new ArrayList<>();
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_DOWNLOAD_STARTED_ACTION");
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_DOWNLOAD_FAILURE_ACTION");
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_DOWNLOAD_SUCCESS_ACTION");
        IntentFilter filter = BroadcastUtils.buildIntentFilter(actions);
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadMessageListBroadcastReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadMessageListBroadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(detailListBroadcastReceiver);
    }

    /**
     * Builds a new dialog on every call and replaces the field. Because it cannot be cancelled,
     * only mHandler's dismiss closes it.
     */
    private void showProgressDialog(String loadingDialogMessage) {
        myLoadingDialog = new ProgressDialog(this);
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);
        myLoadingDialog.setMessage(loadingDialogMessage);
        if (!myLoadingDialog.isShowing())
            myLoadingDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        confirmationDialogBuilder = new MaterialAlertDialogBuilder(this);
        // Must run before any menu or quick-reply handler reads the permission flags.
        setSecurity();
        messageAttachmentIntent = new Intent(this, MessageAttachmentActivity.class);
        //Broadcast Receivers Registration
        ArrayList<String> actions = new ArrayList<>();
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AUTOCOMP_EMPLOYEE_DOWNLOADED");
        IntentFilter filter = BroadcastUtils.buildIntentFilter(actions);
        // The receiver is registered before the download below is started, so its result broadcast
        // has a listener.
        LocalBroadcastManager.getInstance(this).registerReceiver(detailListBroadcastReceiver, filter);

        EmployeeSearchSyncIntentService.startActionDownloadMessagesAutoCompleteEmployeeSet(this, 1000, 0);

        accountAccessor = new LocalAccountAccessor(this);
        // The layout must be set before initViews and the toolbar lookup, or findViewById returns
        // null.
        setContentView(R.layout.mesg_activity_detail_messages);
        Toolbar toolbar = (Toolbar) findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);
        // Clears the toolbar title; the subject is shown in its own view instead.
        getSupportActionBar().setTitle("");


        dialogBuilder = new MaterialAlertDialogBuilder(this);

        initViews();
        // Assumes the intent carries extras; getExtras() returning null would throw here.
        mode = (Mode) this.getIntent().getExtras().getSerializable(KEY_MODE);
        messageId = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");

        // Returns null when no row matches the GUID, which the Edit branch handles by closing the
        // screen.
        model = MessagesCRUD.get(getApplicationContext(), messageId);
        switch (mode) {
            case Edit:
                if (model != null) {
                    trashMesage_ID = model.getMessage_ID();
                    // For example, a stored ID "42TRASH_TYPE1" with trash type 1 gives "42";
                    // replace removes every occurrence of that text, not only a trailing one.
                    serverMessageId = model.getMessage_ID().replace("TRASH_TYPE" + model.getTrashType(), "");
                    // Views are bound now only when the body is stored; otherwise they wait for
                    // the fetch started below.
                    if (model.getMessageBody() != null)
                        bindValueToView(model);
                } else {
                    Toast.makeText(this, "Couldn't find details!! :(", Toast.LENGTH_SHORT).show();
                    finish();
                    // The return keeps the rest of onCreate from dereferencing the null model.
                    return;
                }
                break;
        }

        // Trash type 0 maps to list type code 0, and any other trash type maps to code 1; when the
        // trash flag is null the list type is left unset.
        if (model.getStoretrash() != null) {
            if (model.getTrashType() == 0) {
                messageListType = Enums.MessageListType.fromCode(0);
            } else {
                messageListType = Enums.MessageListType.fromCode(1);
            }

        }
        // The fetched result is delivered as a DOWNLOAD_SUCCESS broadcast, which the download
        // receiver binds to the views.
        if (model.getMessageBody() == null) {
            MessageDetailedModelFetchService.startActionFetch(this, serverMessageId);
        }
        if (model != null) {
            if (model.getStoretrash() != null) {
                if (model.getTrashType() == 0) {
                    messageListType = Enums.MessageListType.fromCode(0);
                } else {
                    messageListType = Enums.MessageListType.fromCode(1);
                }

            }

            // Status 0 triggers mark-as-read using the local GUID, not the server ID.
            if (model != null && model.getStatus() != null && model.getStatus() == 0) {
                ArrayList<String> selectedGuids = new ArrayList<>();
                selectedGuids.add(messageId);
                MarkMessageAsReadService.markAsRead(this, selectedGuids);
            }
        }
        mOverFlowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(mOverFlowImageView);
            }
        });

        // The attachment screen gets the local GUID and the Message module name; the same intent
        // object is reused on every tap.
        viewAttachments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageAttachmentIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", messageId);
                messageAttachmentIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Message);
                startActivity(messageAttachmentIntent);
            }
        });
    }

    /**
     * Reads the static securityModuleModel on DashBoard, so that model must already be set when
     * this screen opens.
     */
    private void setSecurity() {
        Module messagesSecurityModule = DashBoard.securityModuleModel.getMessagesSecurityModule();
        if (messagesSecurityModule != null) {
            allowSendMessage = messagesSecurityModule.getAllow_send_messages().getIsAccessible();
            allowDeleteMessage = messagesSecurityModule.getAllow_Delete().getIsAccessible();
        }
    }

    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_messages_detail, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }


    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.menu_reply:
                if (allowSendMessage && isOnline) {


                    Intent compose_message_intent = new Intent(this, MessageEditActivity.class);
                    // A plain reply passes the sender ID string under the KEY_MODELS extra and the
                    // whole message under "subject"; the "reply" extra tells the editor which
                    // action was chosen.
                    compose_message_intent.putExtra("com.jalvovex.core.ui.KEY_MODELS", model.getMessageFromID());
                    compose_message_intent.putExtra("subject", model);
                    compose_message_intent.putExtra("reply", "reply");
                    startActivity(compose_message_intent);
                    return true;
                } else {
                    if (!allowSendMessage) {
                        UIutils.snackBarOfflineMessage(getApplicationContext(),
                                findViewById(android.R.id.content),
                                Enums.SnackBarMessage.security);
                        return true;
                    } else if (!isOnline) {
                        UIutils.snackBarOfflineMessage(getApplicationContext(),
                                findViewById(android.R.id.content),
                                Enums.SnackBarMessage.offline);
                        return true;
                    }
                }

            case R.id.menu_reply_all:
                if (allowSendMessage && isOnline) {


                    Intent compose_message_intent = new Intent(this, MessageEditActivity.class);
                    // Reply-all and forward pass the downloaded employee list, which may still be
                    // null if the broadcast has not arrived.
                    compose_message_intent.putExtra("com.jalvovex.core.ui.KEY_MODELS", employeeCompactModels);
                    compose_message_intent.putExtra("subject", model);
                    compose_message_intent.putExtra("reply_all", "reply_all");
                    startActivity(compose_message_intent);
                    return true;
                } else {
                    if (!allowSendMessage) {
                        UIutils.snackBarOfflineMessage(getApplicationContext(),
                                findViewById(android.R.id.content),
                                Enums.SnackBarMessage.security);
                        return true;
                    } else if (!isOnline) {
                        UIutils.snackBarOfflineMessage(getApplicationContext(),
                                findViewById(android.R.id.content),
                                Enums.SnackBarMessage.offline);
                        return true;
                    }
                }
            case R.id.menu_forward:
                if (allowSendMessage && isOnline) {
                    Intent compose_message_intent = new Intent(this, MessageEditActivity.class);
                    compose_message_intent.putExtra("com.jalvovex.core.ui.KEY_MODELS", employeeCompactModels);
                    compose_message_intent.putExtra("subject", model);
                    compose_message_intent.putExtra("forward", "forward");
                    startActivity(compose_message_intent);
                    return true;
                } else {
                        if (!allowSendMessage){
                            UIutils.snackBarOfflineMessage(getApplicationContext(),
                                    findViewById(android.R.id.content),
                                    Enums.SnackBarMessage.security);
                            return true;
                        }else if (!isOnline){
                            UIutils.snackBarOfflineMessage(getApplicationContext(),
                                    findViewById(android.R.id.content),
                                    Enums.SnackBarMessage.offline);
                            return true;
                        }
                }

        }

        return false;
    }


    /**
     * Needs setContentView to have run; every later view access relies on these fields.
     */
    private void initViews() {
        tvSubject = (TextView) findViewById(R.id.textViewMessagesDetailSubject);
        tvFrom = (TextView) findViewById(R.id.textViewMessagesDetailFrom);
        tvTo = (TextView) findViewById(R.id.textViewMessagesDetailTo);
        tvTime = (TextView) findViewById(R.id.textViewMessagesDetailTime);
        tvDate = (TextView) findViewById(R.id.textViewMessagesDetailDate);
        tvLabel = (TextView) findViewById(R.id.textViewMessagesSingleCharacterLabel);
        mOverFlowImageView = findViewById(R.id.textViewMessagesSmallOverFlow);
        mBodyTextView = (TextView) findViewById(R.id.textViewMessagesDetailBody);
        mQuickReplyTextView = findViewById(R.id.textViewMessagesDetailQuickReply);
        viewAttachments = findViewById(R.id.fragmentLinkedFiles);
    }

    /**
     * Called from onCreate with the stored model and from the download receiver with the fetched
     * one; in both cases the body must be non-null.
     */
    private void bindValueToView(MessageModel model) {


        tvSubject.setText(model.getSubject());
        tvFrom.setText(model.getMessageFromID());
        // Newlines are replaced with the escaped break markup before the text goes through
        // UIutils.convertHtmlToText.
        String temp_message = model.getMessageBody().toString().replace("\n", "&lt;br&gt;");
        mBodyTextView.setText(UIutils.convertHtmlToText(temp_message));
        // When an employee record with a first name exists for the sender, the full name replaces
        // the raw sender ID already shown.
        EmployeeModel employeeModel = EmployeeCRUD.get(getApplicationContext(), model.getMessageFrom_ID());
        if (employeeModel != null && employeeModel.getFirstName() != null)
            tvFrom.setText(employeeModel.getFirstName() + " " + employeeModel.getLastName());
        // Recipient texts are joined with a trailing comma each, so recipients Ann and Bob show as
        // "Ann,Bob,".
        String to_String = "";
        if (model != null && model.getMessageToList() != null && model.getMessageToList().size() > 0) {
            for (MessageRecipientModel to_value :
                    model.getMessageToList()) {
                String value = to_value.getText();
                if (value != null) {
                    value += ",";
                }
                to_String += value;
            }
        }
        tvTo.setText(to_String);

        // Local time is rendered via Joda as "HH:mm:ss.SSS", parsed back leniently with
        // "HH:mm:ss", then reformatted. For example 14:05:30.000 becomes "02:05 PM". On a parse
        // failure the time view is left blank.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("hh:mm a");
        SimpleDateFormat simpleDateFormat_24=new SimpleDateFormat("HH:mm:ss");
        String time = "";
        try {
            // Only ParseException is caught; the time view then gets the empty string.
            Date date_=simpleDateFormat_24.parse(new DateTime(DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(model.getMessageDate())).toLocalTime().toString());
            time=simpleDateFormat.format(date_);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvTime.setText(time);

        // The date view uses the app's long date format from the same stored UTC date.
        tvDate.setText(DateUtils.parseAndFormatAsLongDate(model.getMessageDate(), getApplicationContext()));
        // The first character of the sender ID serves as the single-letter label.
        tvLabel.setText(model.getMessageFromID().substring(0, 1));

    }

    /**
     * Sends only when online, the reply box is non-empty and sending is allowed. Otherwise the
     * first failing check, in the order offline, empty, permission, decides which message is
     * shown.
     */
    public void quickReply(View view) {
        if (isOnline && !TextUtils.isEmpty(mQuickReplyTextView.getText().toString()) &&
                allowSendMessage) {
            MessageModel model1 = new MessageModel();
            model1.setMessageBody(mQuickReplyTextView.getText().toString());

            List<MessageRecipientModel> to = new ArrayList<>();
            MessageRecipientModel messageRecipientModel = new MessageRecipientModel();
            // The single recipient is the original sender: text is the sender ID, value is the
            // sender's _ID, and message_id links to the original message.
            messageRecipientModel.setText(model.getMessageFromID());
            messageRecipientModel.setValue(model.getMessageFrom_ID());
            messageRecipientModel.setMessage_id(model.getMessage_ID());
            to.add(messageRecipientModel);
            model1.setMessageToList(to);
            String subject = "";
            // Subjects starting with "RE:" are kept. Subjects starting with "FW:" have that text
            // replaced by "RE: ", so "FW: Budget" becomes "RE:  Budget". Anything else, including
            // subjects shorter than three characters, gets "RE: " prepended, so "Hi" becomes "RE:
            // Hi".
            if (model.getSubject() != null && model.getSubject().length() >= 3) {
                if (model.getSubject().startsWith("RE:")) {
                    subject = model.getSubject();

                } else if (model.getSubject().startsWith("FW:")) {
                    String prefix = model.getSubject().substring(0, 3);
                    subject = model.getSubject().replace(prefix, "RE: ");
                } else subject = "RE: " + model.getSubject();
            } else subject = "RE: " + model.getSubject();
            model1.setSubject(subject);
            // Joda's LocalDate string gives today's date in ISO year-month-day form, with no time
            // part.
            model1.setMessageDate(new DateTime().toLocalDate().toString());
            // The sender is the signed-in account's employee ID.
            model1.setMessageFrom_ID(accountAccessor.getCurrentAccount().getEmpId());
            model1.setStatus(Enums.MessageStatus.SentBox.getCode());
            // Passing this as listener routes the result to onUploadErrorOccurred or
            // onUploadSuccessOccurred, which close the dialog shown next.
            MessagesSyncUploadIntentService.startActionInsert(getApplicationContext(), model1, null, this);

            showProgressDialog("Sending reply...");
        } else {
            if (!isOnline) {
                UIutils.snackBarOfflineMessage(getApplicationContext(),
                        findViewById(android.R.id.content),
                        Enums.SnackBarMessage.offline);
            } else if (TextUtils.isEmpty(mQuickReplyTextView.getText().toString())) {
                Toast.makeText(this, "Please type the message first", Toast.LENGTH_SHORT).show();
            } else if (!allowSendMessage) {
                UIutils.snackBarOfflineMessage(getApplicationContext(),
                        findViewById(android.R.id.content),
                        Enums.SnackBarMessage.security);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.messages_detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                // The model is given the suffix-free server ID before it is handed to the delete
                // service.
                model.setMessage_ID(serverMessageId);
                if (model.getStatus() != null && (model.getStatus() == 0 || model.getStatus() == 1)) {
                    deleteMessage(model, serverMessageId, Enums.MessageListType.fromCode(0));
                } else if (model.getStatus() != null && model.getStatus() == 4 && model.getStoresent()) {
                    deleteMessage(model, serverMessageId, Enums.MessageListType.fromCode(1));
                } else if (Boolean.TRUE.equals(model.getStoretrash())) {
                    if (model.getTrashType() == 0) {
                        messageListType = Enums.MessageListType.fromCode(0);
                        deleteMessage(model, serverMessageId, Enums.MessageListType.fromCode(0));
                    } else {
                        messageListType = Enums.MessageListType.fromCode(1);
                        deleteMessage(model, serverMessageId, Enums.MessageListType.fromCode(1));
                    }
                }

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The offline check comes before the permission check here, so an offline user sees the
     * offline message. On confirmation both local rows, the suffix-free one and the raw
     * trash-suffixed one, are removed. The server delete is then started with this activity as
     * listener, and the handler closes the screen when it reports back.
     */
    public void deleteMessage(final MessageModel messageModel, final String message_id, final Enums.MessageListType messageListType) {
        if (allowDeleteMessage && isOnline) {
            confirmationDialogBuilder
                    .setTitle(R.string.delete_confirmation)
                    .setMessage("Are you sure to delete?")
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            MessagesCRUD.remove(MessagesDetailActivity.this, serverMessageId);
                            MessagesCRUD.remove(MessagesDetailActivity.this, trashMesage_ID);
                            MessagesSyncUploadIntentService.startActionDelete(MessagesDetailActivity.this, messageModel, message_id, null, MessagesDetailActivity.this, messageListType);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            if (!isOnline){
                Snackbar.make(findViewById(android.R.id.content),
                        "You cannot delete in offline mode.", Snackbar.LENGTH_SHORT).show();

            }else {
                UIutils.snackBarOfflineMessage(getApplicationContext(),
                        findViewById(android.R.id.content),
                        Enums.SnackBarMessage.security);
            }

        }

    }

    @Override
    public void onUploadErrorOccurred(String err) {
        // Errors are posted as what -1 with the text under "msg"; the handler ignores what and
        // only checks that text.
        Message completeMessage = mHandler.obtainMessage();
        completeMessage.what = -1;
        Bundle completeBundle = new Bundle();
        completeBundle.putString("msg", err);
        completeMessage.setData(completeBundle);
        completeMessage.sendToTarget();
    }

    @Override
    public void onUploadSuccessOccurred(String success) {
        // Success is posted as what 1 through the same path as errors.
        Message completeMessage = mHandler.obtainMessage();
        completeMessage.what = 1;
        Bundle completeBundle = new Bundle();
        completeBundle.putString("msg", success);
        completeMessage.setData(completeBundle);
        completeMessage.sendToTarget();
    }

    /**
     * Built in a field initializer, so it is bound to the thread that creates the activity. The
     * dialog is dismissed on any result, but the screen closes only when the "msg" string is
     * non-null, whether the result was a success or an error.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (myLoadingDialog != null && myLoadingDialog.isShowing())
                myLoadingDialog.dismiss();
            if (!isFinishing() && message.getData().getString("msg") != null) {
                finish();
            }
            return true;
        }
    });

    @Override
    public void update(Observable observable, Object data) {
        isOnline = (Boolean) data;
    }

    /**
     * Stores the downloaded employee list for later reply-all and forward intents; it ignores
     * every other action.
     */
    public class MessageListBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();

            switch (action) {
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AUTOCOMP_EMPLOYEE_DOWNLOADED":
                    employeeCompactModels = intent.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS");
                    break;

            }

        }
    }

    /**
     * A success rebinds only the views from the downloaded model; the model field keeps the copy
     * loaded from storage, so menu actions still use that copy.
     */
    public class DownloadMessageDetailListBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {

            String action = intent.getAction();
            switch (action) {
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_DOWNLOAD_SUCCESS_ACTION":
                    MessageModel resultDataDetailModel = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_REULT_DATA");
                    bindValueToView(resultDataDetailModel);

                    break;
                // A failed download shows the service's message and closes the screen, since there
                // is no body to display.
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_DOWNLOAD_FAILURE_ACTION":
                    String result_message = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    Toast.makeText(context, result_message, Toast.LENGTH_SHORT).show();
                    finish();
                    break;

            }
        }
    }
}
