package com.jalvovex.core.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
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

/** Messages from the drawer: a received message is listed and read, and a composed one is sent to a picked colleague. */
public class MessageJobsTest extends SignedInTest {
    private static final String MESSAGE = "3a4b5c6d-cccc-4ddd-8eee-2f3a4b5c6d7e", ANN = "9e8d7c6b-dddd-4eee-8fff-3a4b5c6d7e8f";

    @Test
    public void inboxMessageIsListedAndOpened() {
        server.seed("Inbox", "Message_ID", "{\"Message_ID\":\"" + MESSAGE + "\",\"Subject\":\"Timesheets due\",\"MessageBody\":\"Please submit by Friday.\","
                + "\"MessageFromID\":\"Ann Lee\",\"MessageFrom_ID\":\"" + ANN + "\",\"MessageDate\":\"2026-12-01T09:00:00\",\"Status\":0,\"MyState\":0,\"NoOfAttachments\":0,\"TrashType\":0}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Message);
        runUntil(() -> inbox() != null && inbox().getAdapter().getCount() > 1);
        ListView inbox = inbox();
        assertEquals(2, inbox.getAdapter().getCount()); // the message and the loading footer

        View row = inbox.getAdapter().getView(0, null, inbox);
        inbox.performItemClick(row, 0, inbox.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof MessagesDetailActivity);

        Activity detail = loop.getResumedActivity();
        assertTrue(String.valueOf(detail), detail instanceof MessagesDetailActivity);
        assertEquals("Timesheets due", ((TextView) detail.findViewById(R.id.textViewMessagesDetailSubject)).getText().toString());
        assertEquals("Please submit by Friday.", ((TextView) detail.findViewById(R.id.textViewMessagesDetailBody)).getText().toString().trim());
    }

    @Test
    public void composedMessageIsSentToPickedColleague() {
        server.seed("HostLinkedUser", "ID", "{\"ID\":\"" + ANN + "\",\"DisplayAs\":\"ALee\",\"FirstName\":\"Ann\",\"LastName\":\"Lee\",\"IsSub\":false}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Message);
        runUntil(() -> !server.requests("GeneralApi", "HostLinkedUsers").isEmpty());
        // the device's part: it announces the connected network to the receiver the screen registered (the FAB waits for it)
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, cm.getActiveNetworkInfo()));
        runUntil(() -> shownFragment(MessagesFragment.class).isOnline);
        shownFragment(MessagesFragment.class).requireView().findViewById(com.bqecore.R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof MessageEditActivity);
        MessageEditActivity edit = (MessageEditActivity) loop.getResumedActivity();

        MultiAutoCompleteTextView to = edit.findViewById(R.id.multiAutoCompleteTextView1);
        ListAdapter people = to.getAdapter();
        assertEquals(1, people.getCount());
        to.setText("Ann Lee, ");
        to.getOnItemClickListener().onItemClick(null, people.getView(0, null, new android.widget.FrameLayout(edit)), 0, 0);
        ((EditText) edit.findViewById(R.id.editTextMessagesSubject)).setText("Lunch");
        ((EditText) edit.findViewById(R.id.editTextMessagesBody)).setText("Noon at the usual place?");
        shadowOf(edit).clickMenuItem(R.id.message_save_menu_item);
        runUntil(() -> !server.records("Message").isEmpty());

        assertEquals(1, server.records("Message").size());
        ObjectNode sent = server.records("Message").get(0);
        assertEquals("Lunch", sent.path("Subject").asText());
        assertEquals(EMPLOYEE, sent.path("MessageFrom_ID").asText());
        assertTrue(sent.toString(), sent.path("MessageToList").toString().contains(ANN));
    }

    /** L7: messages the subscription does not cover (the server answers 403) show the subscription notice instead of the list. */
    @Test
    public void messagesDeniedByServerShowSubscriptionNotice() {
        server.deny("Message");
        signIn();
        openDrawerItem(Enums.ModuleNames.Message);
        runUntil(() -> shownFragment(SubscriptionNotActiveFragment.class) != null);

        assertNotNull(shownFragment(SubscriptionNotActiveFragment.class));
        assertNull(shownFragment(MessagesFragment.class));
    }

    /** The inbox page's list (the messages pager shows inbox, sent and trash). */
    private ListView inbox() {
        MessageListFragment page = shownFragment(MessageListFragment.class);
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.messages_list);
    }
}
