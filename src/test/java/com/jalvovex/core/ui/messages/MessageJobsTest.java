/*
 * Drives the messages screens through Robolectric against the `server` fixture inherited from
 * SignedInTest. Each test seeds records with server.seed, signs in and opens the Message drawer
 * item. It then clicks rows, menu items or buttons and checks either the views that appear or the
 * records and requests the server holds afterwards. Asynchronous work is awaited with runUntil
 * conditions on the resumed activity, adapter counts or server records, not fixed delays. The
 * helpers seedInboxMessage, seedAttachment and openInboxMessage share the MESSAGE id, so the
 * attachment links to the message that gets opened; inbox, trash and attachments find list views
 * inside shown fragments and return null until those views exist.
 */
package com.jalvovex.core.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.emptinessfiller.SubscriptionNotActiveFragment;
import com.jalvovex.core.ui.messages.detail.MessagesDetailActivity;
import com.jalvovex.core.ui.messages.edit.MessageEditActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

/**
 * Messages from the drawer: a received message is listed, read, replied to (also to all and by quick reply), forwarded with its
 * attachment, its attachments listed, and deleted; a composed one is sent to a picked colleague; search narrows the
 * inbox; the trash page lists trashed messages.
 */
public class MessageJobsTest extends SignedInTest {
    /**
     * Fixed ids shared by seeds and assertions. MESSAGE is the seeded message's Message_ID and
     * also the attachment's LinkedRecord_ID. ANN is the sender's MessageFrom_ID and a linked user.
     * BOB is a further recipient or linked user. Sent recipients are checked by searching the
     * serialized MessageToList for these ids.
     */
    private static final String MESSAGE = "3a4b5c6d-cccc-4ddd-8eee-2f3a4b5c6d7e", ANN = "9e8d7c6b-dddd-4eee-8fff-3a4b5c6d7e8f",
            BOB = "7c6b5a4d-eeee-4fff-8aaa-4b5c6d7e8f9a";

    /**
     * Seeds one inbox message, taps the first inbox row and checks that the detail screen shows
     * the seeded subject and body.
     */
    @Test
    public void inboxMessageIsListedAndOpened() {
        server.seed("Inbox", "Message_ID", "{\"Message_ID\":\"" + MESSAGE + "\",\"Subject\":\"Timesheets due\",\"MessageBody\":\"Please submit by Friday.\","
                + "\"MessageFromID\":\"Ann Lee\",\"MessageFrom_ID\":\"" + ANN + "\",\"MessageDate\":\"2026-12-01T09:00:00\",\"Status\":0,\"MyState\":0,\"NoOfAttachments\":0,\"TrashType\":0}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Message);
        // inbox() is checked for null first because the list fragment and its view appear only
        // after the drawer item is handled; a count above 1 means a message row exists besides the
        // loading footer.
        runUntil(() -> inbox() != null && inbox().getAdapter().getCount() > 1);
        ListView inbox = inbox();
        assertEquals(2, inbox.getAdapter().getCount()); // the message and the loading footer

        // getView builds the row for position 0, and performItemClick hands it, with its item id,
        // to the list's item-click listener, which is expected to start the detail activity.
        View row = inbox.getAdapter().getView(0, null, inbox);
        inbox.performItemClick(row, 0, inbox.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof MessagesDetailActivity);

        Activity detail = loop.getResumedActivity();
        // String.valueOf(detail) is the failure message, so a failing check names the activity
        // that was actually resumed.
        assertTrue(String.valueOf(detail), detail instanceof MessagesDetailActivity);
        assertEquals("Timesheets due", ((TextView) detail.findViewById(R.id.textViewMessagesDetailSubject)).getText().toString());
        // The body text is trimmed before comparing, so surrounding whitespace in the view does
        // not fail the check.
        assertEquals("Please submit by Friday.", ((TextView) detail.findViewById(R.id.textViewMessagesDetailBody)).getText().toString().trim());
    }

    /**
     * Composes a message from the fab, picks the recipient from the autocomplete and checks the
     * Message record the server stores.
     */
    @Test
    public void composedMessageIsSentToPickedColleague() {
        // The only linked user seeded, so the recipient adapter checked below should hold exactly
        // one entry.
        server.seed("HostLinkedUser", "ID", "{\"ID\":\"" + ANN + "\",\"DisplayAs\":\"ALee\",\"FirstName\":\"Ann\",\"LastName\":\"Lee\",\"IsSub\":false}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Message);
        // Waits first for the HostLinkedUsers request to reach the server, so the recipient list
        // has been asked for, then for the fragment's isOnline flag before the fab is tapped.
        runUntil(() -> !server.requests("GeneralApi", "HostLinkedUsers").isEmpty());
        runUntil(() -> shownFragment(MessagesFragment.class).isOnline);
        shownFragment(MessagesFragment.class).requireView().findViewById(com.bqecore.R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof MessageEditActivity);
        MessageEditActivity edit = (MessageEditActivity) loop.getResumedActivity();

        MultiAutoCompleteTextView to = edit.findViewById(R.id.multiAutoCompleteTextView1);
        ListAdapter people = to.getAdapter();
        assertEquals(1, people.getCount());
        to.setText("Ann Lee, ");
        // The item-click listener is called directly with the first adapter row, as if that
        // suggestion had been picked. The AdapterView argument is null, and the FrameLayout only
        // serves as the parent the row view is built against.
        to.getOnItemClickListener().onItemClick(null, people.getView(0, null, new android.widget.FrameLayout(edit)), 0, 0);
        ((EditText) edit.findViewById(R.id.editTextMessagesSubject)).setText("Lunch");
        ((EditText) edit.findViewById(R.id.editTextMessagesBody)).setText("Noon at the usual place?");
        // The save menu item is clicked through the activity's shadow; the send is then awaited as
        // a Message record appearing on the server.
        shadowOf(edit).clickMenuItem(R.id.message_save_menu_item);
        runUntil(() -> !server.records("Message").isEmpty());

        assertEquals(1, server.records("Message").size());
        ObjectNode sent = server.records("Message").get(0);
        assertEquals("Lunch", sent.path("Subject").asText());
        // EMPLOYEE comes from SignedInTest, so the stored sender id must be the signed-in user's
        // even though nothing on screen sets it.
        assertEquals(EMPLOYEE, sent.path("MessageFrom_ID").asText());
        assertTrue(sent.toString(), sent.path("MessageToList").toString().contains(ANN));
    }

    /**
     * Reply from the detail menu must prefill the subject with the "RE: " prefix and the recipient
     * field with the sender's name, and the sent record must address ANN.
     */
    @Test
    public void replyGoesToTheSenderWithReSubject() {
        seedInboxMessage();
        MessagesDetailActivity detail = openInboxMessage();

        // onMenuItemClick is called directly with a RoboMenuItem carrying only the id, so the
        // detail activity's own menu handler runs without a toolbar tap.
        detail.onMenuItemClick(new RoboMenuItem(R.id.menu_reply));
        runUntil(() -> loop.getResumedActivity() instanceof MessageEditActivity);
        MessageEditActivity edit = (MessageEditActivity) loop.getResumedActivity();
        assertEquals("RE: Timesheets due", ((EditText) edit.findViewById(R.id.editTextMessagesSubject)).getText().toString());
        // The field shows the sender's display name taken from MessageFromID, while the stored
        // MessageToList must carry the id ANN, checked after sending.
        assertEquals("Ann Lee", ((TextView) edit.findViewById(R.id.multiAutoCompleteTextView1)).getText().toString());
        ((EditText) edit.findViewById(R.id.editTextMessagesBody)).setText("Sent mine this morning.");
        shadowOf(edit).clickMenuItem(R.id.message_save_menu_item);
        runUntil(() -> !server.records("Message").isEmpty());

        ObjectNode sent = server.records("Message").get(0);
        assertEquals("RE: Timesheets due", sent.path("Subject").asText());
        assertEquals("Sent mine this morning.", sent.path("MessageBody").asText());
        assertTrue(sent.toString(), sent.path("MessageToList").toString().contains(ANN));
    }

    /** A plain reply to a message that was also sent to others goes to the sender only. */
    @Test
    public void replyToMessageWithOtherRecipientsGoesToTheSenderOnly() {
        // Seeded inline instead of through seedInboxMessage, because this copy adds BOB to
        // MessageToList; openInboxMessage below does the sign-in and opening.
        server.seed("Inbox", "Message_ID", "{\"Message_ID\":\"" + MESSAGE + "\",\"Subject\":\"Timesheets due\",\"MessageBody\":\"Please submit by Friday.\","
                + "\"MessageFromID\":\"Ann Lee\",\"MessageFrom_ID\":\"" + ANN + "\",\"MessageDate\":\"2026-12-01T09:00:00\",\"Status\":0,\"MyState\":0,"
                + "\"NoOfAttachments\":0,\"TrashType\":0,\"MessageToList\":[{\"Value\":\"" + BOB + "\",\"Text\":\"Bob Kim\"}]}");
        MessagesDetailActivity detail = openInboxMessage();

        detail.onMenuItemClick(new RoboMenuItem(R.id.menu_reply));
        runUntil(() -> loop.getResumedActivity() instanceof MessageEditActivity);
        MessageEditActivity edit = (MessageEditActivity) loop.getResumedActivity();
        ((EditText) edit.findViewById(R.id.editTextMessagesBody)).setText("Sent mine this morning.");
        shadowOf(edit).clickMenuItem(R.id.message_save_menu_item);
        runUntil(() -> !server.records("Message").isEmpty());

        // MessageToList is compared as serialized JSON text: ANN must appear and BOB must not.
        String to = server.records("Message").get(0).path("MessageToList").toString();
        assertTrue(to, to.contains(ANN));
        assertFalse(to, to.contains(BOB));
    }

    @Test
    public void replyAllGoesToTheSenderAndEveryRecipient() {
        // Same seed as the previous test, with BOB as a further recipient, so reply all has
        // someone besides the sender to include.
        server.seed("Inbox", "Message_ID", "{\"Message_ID\":\"" + MESSAGE + "\",\"Subject\":\"Timesheets due\",\"MessageBody\":\"Please submit by Friday.\","
                + "\"MessageFromID\":\"Ann Lee\",\"MessageFrom_ID\":\"" + ANN + "\",\"MessageDate\":\"2026-12-01T09:00:00\",\"Status\":0,\"MyState\":0,"
                + "\"NoOfAttachments\":0,\"TrashType\":0,\"MessageToList\":[{\"Value\":\"" + BOB + "\",\"Text\":\"Bob Kim\"}]}");
        MessagesDetailActivity detail = openInboxMessage();

        detail.onMenuItemClick(new RoboMenuItem(R.id.menu_reply_all));
        runUntil(() -> loop.getResumedActivity() instanceof MessageEditActivity);
        MessageEditActivity edit = (MessageEditActivity) loop.getResumedActivity();
        assertEquals("RE: Timesheets due", ((EditText) edit.findViewById(R.id.editTextMessagesSubject)).getText().toString());
        // Only the other recipient appears in the field, yet the sent list must contain both ANN
        // and BOB, so the sender is added to the recipients without being shown there.
        assertEquals("Bob Kim", ((TextView) edit.findViewById(R.id.multiAutoCompleteTextView1)).getText().toString());
        ((EditText) edit.findViewById(R.id.editTextMessagesBody)).setText("Both of mine are in.");
        shadowOf(edit).clickMenuItem(R.id.message_save_menu_item);
        runUntil(() -> !server.records("Message").isEmpty());

        ObjectNode sent = server.records("Message").get(0);
        assertEquals("RE: Timesheets due", sent.path("Subject").asText());
        assertTrue(sent.toString(), sent.path("MessageToList").toString().contains(ANN) && sent.path("MessageToList").toString().contains(BOB));
    }

    /** Two inbox messages sent to the same colleague: each, opened from the inbox, still names him (his recipient row is kept per message). */
    @Test
    public void recipientOfTwoMessagesIsShownOnBoth() {
        // Id of the second seeded message; both messages list BOB as recipient.
        String second = "4b5c6d7e-ffff-4aaa-8bbb-5c6d7e8f9a0b";
        server.seed("Inbox", "Message_ID", "{\"Message_ID\":\"" + MESSAGE + "\",\"Subject\":\"Timesheets due\",\"MessageBody\":\"Please submit by Friday.\","
                + "\"MessageFromID\":\"Ann Lee\",\"MessageFrom_ID\":\"" + ANN + "\",\"MessageDate\":\"2026-12-01T09:00:00\",\"Status\":0,\"MyState\":0,"
                + "\"NoOfAttachments\":0,\"TrashType\":0,\"MessageToList\":[{\"Value\":\"" + BOB + "\",\"Text\":\"Bob Kim\"}]}");
        server.seed("Inbox", "Message_ID", "{\"Message_ID\":\"" + second + "\",\"Subject\":\"Expenses due\",\"MessageBody\":\"Receipts by Monday.\","
                + "\"MessageFromID\":\"Ann Lee\",\"MessageFrom_ID\":\"" + ANN + "\",\"MessageDate\":\"2026-12-02T09:00:00\",\"Status\":0,\"MyState\":0,"
                + "\"NoOfAttachments\":0,\"TrashType\":0,\"MessageToList\":[{\"Value\":\"" + BOB + "\",\"Text\":\"Bob Kim\"}]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Message);
        // Three items mean both messages plus the loading footer.
        runUntil(() -> inbox() != null && inbox().getAdapter().getCount() == 3);

        // Opens row 0 and then row 1, checking each detail screen in turn.
        for (int i = 0; i < 2; i++) {
            ListView inbox = inbox();
            inbox.performItemClick(inbox.getAdapter().getView(i, null, inbox), i, inbox.getAdapter().getItemId(i));
            runUntil(() -> loop.getResumedActivity() instanceof MessagesDetailActivity);
            MessagesDetailActivity detail = (MessagesDetailActivity) loop.getResumedActivity();
            String subject = ((TextView) detail.findViewById(R.id.textViewMessagesDetailSubject)).getText().toString();
            // The subject read just above is the failure message, so a failing check says which of
            // the two messages lost its recipient; the To view lists each name followed by a
            // comma.
            assertEquals(subject, "Bob Kim,", ((TextView) detail.findViewById(R.id.textViewMessagesDetailTo)).getText().toString());
            detail.finish();
            // Before the next pass, waits for the detail screen to go and the inbox to show all
            // three items again, so row i is taken from a rebuilt list.
            runUntil(() -> !(loop.getResumedActivity() instanceof MessagesDetailActivity) && inbox() != null && inbox().getAdapter().getCount() == 3);
        }
    }

    /**
     * Quick reply from the detail screen must send a RE: message to the sender from the signed-in
     * user and then close the detail screen.
     */
    @Test
    public void quickReplyGoesToTheSenderAndClosesTheMessage() {
        seedInboxMessage();
        MessagesDetailActivity detail = openInboxMessage();

        ((EditText) detail.findViewById(R.id.textViewMessagesDetailQuickReply)).setText("Done, thanks.");
        detail.findViewById(R.id.imageButtonMessagesDetailQuickReply).performClick();
        // Waits for both the Message record and the detail activity's destruction, since the test
        // asserts both.
        runUntil(() -> !server.records("Message").isEmpty() && detail.isDestroyed());

        ObjectNode sent = server.records("Message").get(0);
        assertEquals("RE: Timesheets due", sent.path("Subject").asText());
        assertEquals("Done, thanks.", sent.path("MessageBody").asText());
        assertEquals(EMPLOYEE, sent.path("MessageFrom_ID").asText());
        assertTrue(sent.toString(), sent.path("MessageToList").toString().contains(ANN));
        assertTrue(detail.isDestroyed());
    }

    /**
     * Forward must prefill subject and body, let a linked user be picked and copy the seeded
     * attachment onto the new message.
     */
    @Test
    public void forwardCarriesBodyAndAttachmentToPickedColleague() {
        seedInboxMessage();
        // BOB is the only linked user seeded here, so position 0 of the recipient adapter is his
        // entry.
        server.seed("HostLinkedUser", "ID", "{\"ID\":\"" + BOB + "\",\"DisplayAs\":\"BKim\",\"FirstName\":\"Bob\",\"LastName\":\"Kim\",\"IsSub\":false}");
        seedAttachment();
        MessagesDetailActivity detail = openInboxMessage();

        detail.onMenuItemClick(new RoboMenuItem(R.id.menu_forward));
        // Also waits for the LinkedFiles request, so the original's attachments have been fetched
        // before the forward is saved.
        runUntil(() -> loop.getResumedActivity() instanceof MessageEditActivity && !server.requests("LinkedFiles", "LinkedFiles").isEmpty());
        MessageEditActivity edit = (MessageEditActivity) loop.getResumedActivity();
        assertEquals("FW: Timesheets due", ((EditText) edit.findViewById(R.id.editTextMessagesSubject)).getText().toString());
        assertEquals("Please submit by Friday.", ((EditText) edit.findViewById(R.id.editTextMessagesBody)).getText().toString());
        MultiAutoCompleteTextView to = edit.findViewById(R.id.multiAutoCompleteTextView1);
        to.setText("Bob Kim, ");
        to.getOnItemClickListener().onItemClick(null, to.getAdapter().getView(0, null, new android.widget.FrameLayout(edit)), 0, 0);
        shadowOf(edit).clickMenuItem(R.id.message_save_menu_item);
        // Two LinkedFile records are expected: the seeded original at index 0 and the copy made
        // for the forwarded message at index 1.
        runUntil(() -> !server.records("Message").isEmpty() && server.records("LinkedFile").size() == 2);

        ObjectNode sent = server.records("Message").get(0);
        assertEquals("FW: Timesheets due", sent.path("Subject").asText());
        assertTrue(sent.toString(), sent.path("MessageToList").toString().contains(BOB));
        ObjectNode copy = server.records("LinkedFile").get(1);
        assertEquals("schedule.pdf", copy.path("FileName").asText());
        // The copy must point at the new message: its LinkedRecord_ID equals the sent record's
        // Message_ID, not MESSAGE.
        assertEquals(sent.path("Message_ID").asText(), copy.path("LinkedRecord_ID").asText());
    }

    /**
     * Tapping the attachments area of a read message must open the attachment screen listing the
     * seeded file.
     */
    @Test
    public void attachmentsOfReadMessageAreListed() {
        seedInboxMessage();
        seedAttachment();
        MessagesDetailActivity detail = openInboxMessage();

        detail.findViewById(R.id.fragmentLinkedFiles).performClick();
        // Footer views are subtracted from the count, so the condition holds only once exactly one
        // file row is listed.
        runUntil(() -> loop.getResumedActivity() instanceof com.jalvovex.core.ui.messages.detail.MessageAttachmentActivity
                && attachments() != null && attachments().getCount() - attachments().getFooterViewsCount() == 1);

        ListView files = attachments();
        assertEquals(1, files.getCount() - files.getFooterViewsCount());
        // The row is built with getView and its name view is read, checking the seeded FileName.
        assertEquals("schedule.pdf", ((TextView) files.getAdapter().getView(0, null, files).findViewById(R.id.textViewDocumentListItemName)).getText().toString());
    }

    /**
     * Delete from the detail menu, confirmed in the dialog, must close the screen and send a
     * BatchDelete for the message.
     */
    @Test
    public void deletedMessageLeavesTheInbox() {
        seedInboxMessage();
        MessagesDetailActivity detail = openInboxMessage();

        shadowOf(detail).clickMenuItem(R.id.menu_item_delete);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> detail.isDestroyed() && !server.requests("Message", "BatchDelete").isEmpty());

        assertTrue(detail.isDestroyed());
        String sent = server.requests("Message", "BatchDelete").get(0).body;
        assertTrue(sent, sent.contains(MESSAGE) && sent.contains("\"MessageType\":0"));
        // After the BatchDelete, the server's Inbox table must hold no records.
        assertTrue(server.records("Inbox").isEmpty());
    }

    /**
     * Searching from the toolbar must leave only the matching message in the inbox and send the
     * query text to the server.
     */
    @Test
    public void searchNarrowsInboxToMatchingMessages() {
        seedInboxMessage();
        // The second message is seeded without a Message_ID and exists only to be filtered out by
        // the search.
        server.seed("Inbox", "Message_ID", "{\"Subject\":\"Lunch plans\",\"MessageBody\":\"Noon?\",\"MessageFromID\":\"Ann Lee\",\"MessageFrom_ID\":\"" + ANN
                + "\",\"MessageDate\":\"2026-12-02T09:00:00\",\"Status\":0,\"MyState\":0,\"NoOfAttachments\":0,\"TrashType\":0}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Message);
        // Three items mean both messages plus the loading footer, so the unfiltered inbox is
        // loaded before searching.
        runUntil(() -> inbox() != null && inbox().getAdapter().getCount() == 3);

        androidx.appcompat.widget.Toolbar toolbar = loop.getResumedActivity().findViewById(R.id.toolbar);
        // The SearchView is the action view of the messages_search item in the resumed activity's
        // toolbar menu.
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView) toolbar.getMenu().findItem(R.id.messages_search).getActionView();
        runUntil(() -> {  // the list shows the whole inbox again when it is resumed or refreshed: search again until it is narrowed
            // Passing true submits the query, which should trigger a GetInboxList request carrying
            // the text; that request is checked at the end.
            if (inbox().getAdapter().getCount() != 2) search.setQuery("Timesheets", true);
            return inbox().getAdapter().getCount() == 2;
        });

        ListView inbox = inbox();
        assertEquals(2, inbox.getAdapter().getCount()); // the match and the loading footer
        assertEquals("Timesheets due", ((TextView) inbox.getAdapter().getView(0, null, inbox).findViewById(R.id.textViewMessagesListItemSubject)).getText().toString());
        // Only the last GetInboxList request is inspected, because earlier unfiltered loads are
        // recorded as well.
        List<com.jalvovex.stubs.server.StandInServer.Request> lists = server.requests("Message", "GetInboxList");
        assertTrue(lists.get(lists.size() - 1).body, lists.get(lists.size() - 1).body.contains("Timesheets"));
    }

    /**
     * The trash page must list a message seeded into the Trashed table.
     */
    @Test
    public void trashPageListsTrashedMessage() {
        server.seed("Trashed", "Message_ID", "{\"Message_ID\":\"" + MESSAGE + "\",\"Subject\":\"Old memo\",\"MessageBody\":\"Outdated.\","
                + "\"MessageFromID\":\"Ann Lee\",\"MessageFrom_ID\":\"" + ANN + "\",\"MessageDate\":\"2026-11-01T09:00:00\",\"Status\":1,\"MyState\":0,\"NoOfAttachments\":0,\"TrashType\":0}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Message);
        ((androidx.viewpager.widget.ViewPager) shownFragment(MessagesFragment.class).requireView().findViewById(R.id.container)).setCurrentItem(2);
        // The adapter is checked for null as well, since the page's list view can exist before its
        // adapter is set.
        runUntil(() -> trash() != null && trash().getAdapter() != null && trash().getAdapter().getCount() > 1);

        ListView trash = trash();
        assertEquals(2, trash.getAdapter().getCount()); // the message and the loading footer
        View row = trash.getAdapter().getView(0, null, trash);
        assertEquals("Old memo", ((TextView) row.findViewById(R.id.textViewMessagesListItemSubject)).getText().toString());
    }

    /**
     * Seeds the message that openInboxMessage opens: sender ANN, no attachments counted, id
     * MESSAGE.
     */
    private void seedInboxMessage() {
        server.seed("Inbox", "Message_ID", "{\"Message_ID\":\"" + MESSAGE + "\",\"Subject\":\"Timesheets due\",\"MessageBody\":\"Please submit by Friday.\","
                + "\"MessageFromID\":\"Ann Lee\",\"MessageFrom_ID\":\"" + ANN + "\",\"MessageDate\":\"2026-12-01T09:00:00\",\"Status\":0,\"MyState\":0,\"NoOfAttachments\":0,\"TrashType\":0}");
    }

    /**
     * Links one file to MESSAGE through LinkedRecord_ID, with EntryType set to the Message
     * module's code, so it belongs to the seeded message.
     */
    private void seedAttachment() {
        server.seed("LinkedFile", "LinkedFile_ID", "{\"FileName\":\"schedule.pdf\",\"StorageType\":3,\"EntryType\":"
                + Enums.ModuleNames.Message.getCode() + ",\"LinkedRecord_ID\":\"" + MESSAGE + "\",\"Length\":1024}");
    }

    /** The attachment screen's list of linked files. */
    private ListView attachments() {
        com.jalvovex.core.ui.documents.LinkedFilesListViewFragment list = shownFragment(com.jalvovex.core.ui.documents.LinkedFilesListViewFragment.class);
        // Returns null while the fragment or its view is missing, so runUntil conditions can poll
        // it without failing.
        return list == null || list.getView() == null ? null : list.getView().findViewById(R.id.listViewDocumentsList);
    }

    /** Signs in, opens Messages from the drawer and taps the inbox's first row. */
    private MessagesDetailActivity openInboxMessage() {
        signIn();
        openDrawerItem(Enums.ModuleNames.Message);
        // Waits for at least one message row besides the loading footer before tapping row 0.
        runUntil(() -> inbox() != null && inbox().getAdapter().getCount() > 1);
        ListView inbox = inbox();
        inbox.performItemClick(inbox.getAdapter().getView(0, null, inbox), 0, inbox.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof MessagesDetailActivity);
        return (MessagesDetailActivity) loop.getResumedActivity();
    }

    /** The trash page's list. */
    private ListView trash() {
        // Scans the messages pager's child fragments for the MessageListFragment whose
        // "message_type" argument is the Trash constant; == works because enum constants are
        // single instances.
        for (androidx.fragment.app.Fragment f : shownFragment(MessagesFragment.class).getChildFragmentManager().getFragments()) {
            if (f instanceof MessageListFragment && f.getView() != null
                    && f.requireArguments().getSerializable("message_type") == Enums.MessageListType.Trash) return f.getView().findViewById(R.id.messages_list);
        }
        // Null until the trash page has been created and has a view.
        return null;
    }

    /** Messages the subscription does not cover (the server answers 403) show the subscription notice instead of the list. */
    @Test
    public void messagesDeniedByServerShowSubscriptionNotice() {
        server.deny("Message");
        signIn();
        openDrawerItem(Enums.ModuleNames.Message);
        // Waits for the subscription notice fragment; the MessagesFragment must then be absent.
        runUntil(() -> shownFragment(SubscriptionNotActiveFragment.class) != null);

        assertNotNull(shownFragment(SubscriptionNotActiveFragment.class));
        assertNull(shownFragment(MessagesFragment.class));
    }

    /** The inbox page's list (the messages pager shows inbox, sent and trash). */
    private ListView inbox() {
        MessageListFragment page = shownFragment(MessageListFragment.class);
        // Returns null while no list page or view is shown yet, so callers can poll it in runUntil
        // conditions.
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.messages_list);
    }
}
