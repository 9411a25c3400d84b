/*
 * Sends a batch of message GUIDs to the server in one background POST and reports nothing back to
 * the caller. markAsRead packs the GUIDs into an explicit intent, IntentService later hands that
 * intent to onHandleIntent on its worker thread, and markAsUnread turns the list into a JSON array
 * body and posts it to the URL from URLUtils.makeMarkUnreadUrl.
 */
package com.jalvovex.core.ui.detailedfetchservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

public class MarkMessageAsReadService extends IntentService {


    private static final String ACTION_FETCH = "com.jalvovex.core.ui.detailedfetchservice.action.ACTION_FETCH";

   public MarkMessageAsReadService() {
        super("MarkMessageAsReadService");
    }

    public static void markAsRead(Context context, List<String> tobemarkedAsReaddGuids){
        Intent intent = new Intent(context, MarkMessageAsReadService.class);
        intent.setAction(ACTION_FETCH);
        // The list must really be a java.util.ArrayList, because this cast throws
        // ClassCastException for other List types such as those from Arrays.asList or List.of.
        intent.putStringArrayListExtra("com.jalvovex.core.ui.KEY_TO_BE_MARKED_AS_READ_GUIDS", (ArrayList<String>) tobemarkedAsReaddGuids);
        context.startService(intent);
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_FETCH.equals(action)) {
                String messageGuid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");

                ArrayList<String> tobeMarkedAsReadGuids = intent.getStringArrayListExtra("com.jalvovex.core.ui.KEY_TO_BE_MARKED_AS_READ_GUIDS");

                // Any exception from the request, checked or unchecked, is printed and dropped
                // here, so a failed POST is neither retried nor reported.
                try {
                    markAsUnread(tobeMarkedAsReadGuids);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void markAsUnread(ArrayList<String> message_IDs) throws IOGeneralException, TimeoutException, ServerException, UnauthorizedException, NotFound404Exception, DeniedByServerException, ExpectationFailedException {


        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        List<String> ids_array = new ArrayList<>();
        ObjectMapper objectMapper = new ObjectMapper();
        String stringBody = "";
        try {
            // A list such as [a1, b2] becomes the body ["a1","b2"]; if serialization fails the
            // body stays the empty string and the POST is still sent.
            stringBody = objectMapper.writeValueAsString(message_IDs);
        } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
            e.printStackTrace();
        }
        coreNetworkUtils.post(URLUtils.makeMarkUnreadUrl(getApplicationContext()),getApplicationContext(), stringBody, Object.class,
                "POST", false, false,null);
    }
}
