/*
 * Finds the two host API base URIs the app talks to, stores them through SharedPrefs, and then
 * sends a local broadcast to say they are ready. A static starter sets the shared static appMode
 * and queues an intent. onHandleIntent then runs on the IntentService worker thread and reads
 * appMode to pick the production or sandbox locator file, trying a second locator host if the
 * first attempt throws. The local action skips the network and writes one fixed development URI
 * into both slots. appMode is read when the intent is handled, not when it is queued, so a later
 * starter call changes the mode used by any intent still waiting.
 */
package com.jalvovex.core.ui.authentication;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.NonPersistantPrefs;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class HostUriFetchIntentService extends IntentService {
    /**
     * Private, so ACTION_FETCH intents come from startActionFetch; the local action string is
     * public.
     */
    private static final String ACTION_FETCH = "com.jalvovex.core.ui.authentication.action.ACTION_FETCH";
    public static final String ACTION_FETCH_LOCAL = "com.jalvovex.core.ui.authentication.action.ACTION_FETCH_LOCAL";

    /**
     * Both broadcasts carry no extras: the production one follows a successful production or
     * sandbox fetch, and the local one follows the fixed local write.
     */
    public static final String BROADCAST_PROD_URL_ACTION = "com.jalvovex.core.ui.authentication.action.BROADCAST_PROD_URL_ACTION";
    public static final String BROADCAST_LOCAL_URL_ACTION = "com.jalvovex.core.ui.authentication.action.BROADCAST_LOCAL_URL_ACTION";

    public enum Mode {
        Production,
        Sandbox,
        Local
    }

    /**
     * Stays null until a starter runs. onHandleIntent only compares it with Production, so any
     * other value, including Local, selects the sandbox locator files.
     */
    static Mode appMode;

    public HostUriFetchIntentService() {
        super("HostUriFetchIntentService");
    }

    /**
     * Starts this service to fetch the host URIs for production or sandbox. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionFetch(Context context) {

        // The sandbox flag from NonPersistantPrefs decides the mode, which onHandleIntent later
        // reads on the worker thread.
        if (NonPersistantPrefs.getIsSandboxed(context)) {
            appMode = Mode.Sandbox;
        } else {
            appMode = Mode.Production;
        }
        Intent intent = new Intent(context, HostUriFetchIntentService.class);
        intent.setAction(ACTION_FETCH);
        context.startService(intent);
    }

    public static void startActionFetchUrl(Context context) {

        // Sets Local or Production, but the ACTION_FETCH_LOCAL branch of onHandleIntent does not
        // read appMode.
        if (NonPersistantPrefs.getIsLocal(context)) {
            appMode = Mode.Local;
        } else {
            appMode = Mode.Production;
        }
        Intent intent = new Intent(context, HostUriFetchIntentService.class);
        intent.setAction(ACTION_FETCH_LOCAL);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_FETCH.equals(action)) {
                List<String> hostUri = null;
                try {
                    // Any exception here, including one thrown for a non-200 status, falls through
                    // to the same file on the second locator host.
                    hostUri = handleActionFetch(new URL(appMode == Mode.Production ? "https://locator-one.example/BCHostAPILocatorServiceURL.txt" : "https://locator-one.example/BCHostAPILocatorServiceSandboxURL.txt"));
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        hostUri = handleActionFetch(new URL(appMode == Mode.Production ? "https://locator-two.example/BCHostAPILocatorServiceURL.txt" : "https://locator-two.example/BCHostAPILocatorServiceSandboxURL.txt"));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                // If both attempts threw, hostUri is still null, so nothing is stored and no
                // broadcast is sent; listeners get no signal on failure.
                if (hostUri != null && hostUri.size() > 0) {
                    // The first line of the downloaded file becomes host 1.
                    SharedPrefs.setHostUri1(hostUri.get(0), getApplicationContext());
                    // A single-line response serves as both hosts
                    SharedPrefs.setHostUri2(hostUri.size() > 1 ? hostUri.get(1) : hostUri.get(0), getApplicationContext());
                    // Receivers are expected to read the new values from SharedPrefs, since the
                    // intent carries nothing.
                    Intent localIntent = new Intent(BROADCAST_PROD_URL_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                }
            } else if (ACTION_FETCH_LOCAL.equals(action)) {
                // No download happens: both slots get the same fixed development URI.
                SharedPrefs.setHostUri1("https://dev-hostapi.example/hostapi", getApplicationContext());
                SharedPrefs.setHostUri2("https://dev-hostapi.example/hostapi", getApplicationContext());
                Intent localIntent = new Intent(BROADCAST_LOCAL_URL_ACTION);
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
            }
        }
    }

    /**
     * Downloads the given file and returns its lines.
     */
    private List<String> handleActionFetch(URL plsFileDownloadUrl) throws Exception {
        String inputLine;
        StringBuilder serverResponse = new StringBuilder();

        // This static setter applies to every HttpURLConnection in the process, not only this one.
        HttpURLConnection.setFollowRedirects(true);
        // Wraps the connection so Firebase Performance Monitoring records the request; the cast
        // relies on the URL being HTTP or HTTPS.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) FirebasePerfUrlConnection.instrument(plsFileDownloadUrl.openConnection());
        // Each of the connect and read phases may take up to 15 seconds before a
        // SocketTimeoutException.
        connection.setReadTimeout(15000);
        connection.setConnectTimeout(15000);
        BufferedReader in =
                new BufferedReader(
                        new InputStreamReader(connection.getInputStream()));

        int responseCodeFor;

        try {
            // Socket timeouts are mapped to TimeoutException and other I/O errors to
            // IOGeneralException, using toString() when the message is null.
            responseCodeFor = connection.getResponseCode();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            throw new TimeoutException(e.getMessage() == null ? e.toString() : e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            throw new IOGeneralException(e.getMessage() == null ? e.toString() : e.getMessage());
        }

        // Only 200 returns data; every other code disconnects and throws, which onHandleIntent
        // treats as a failed attempt.
        switch (responseCodeFor) {
            case 200:
                // readLine strips "\n" or "\r\n", so each line is rejoined with "\n" to get one
                // uniform separator.
                while ((inputLine = in.readLine()) != null) {
                    serverResponse.append(inputLine + "\n");
                }

                return Arrays.asList(serverResponse.toString().split("\n"));

            case 204:
                connection.disconnect();
                throw new Exception("No content was returned");

            case 401:
                connection.disconnect();
                throw new UnauthorizedException("Unauthorized!");

            case 404:
                connection.disconnect();
                throw new NotFound404Exception("404 - URL not found");

            case 500:
                connection.disconnect();
                throw new IOGeneralException("Server Internal Error");

            default:
                connection.disconnect();
                throw new IOGeneralException("HTTP response code: " + responseCodeFor);
        }
    }
}
