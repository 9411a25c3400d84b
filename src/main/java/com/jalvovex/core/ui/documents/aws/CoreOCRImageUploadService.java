/*
 * Sends an image to the server's OcrEntity endpoints on a background thread and broadcasts the
 * ExpenseLogModel the server replies with. The image is either a local file uploaded directly or
 * an image already reachable at a shareable URL. The two static starters queue intents with
 * different actions, and onHandleIntent, run one intent at a time on the IntentService worker
 * thread, picks handleUploadLocalServer or handleUploadOCR by that action. The local file is not
 * carried in the intent but kept in the static photo field, so the starter and the handler share
 * state across threads. Each caught exception type becomes a BROADCAST_OCR_SERVER_EXCEPTION
 * carrying the exception's message.
 */
package com.jalvovex.core.ui.documents.aws;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.model.ExpenseLogModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkFileUploadUtils;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class CoreOCRImageUploadService extends IntentService {

    /**
     * Sent only when a handler returns a non-null model, which is attached as a Serializable under
     * the key_model extra.
     */
    public static final String BROADCAST_SCAN_SUCCESS = "com.jalvovex.core.ui.documents.aws.action.BROADCAST_SCAN_SUCCESS";

    /**
     * Shared by both actions and by every caught exception type, so a receiver can tell which path
     * or error kind failed only from the text under KEY_REULT_MESSAGE.
     */
    public static final String BROADCAST_OCR_SERVER_EXCEPTION = "com.jalvovex.core.ui.documents.aws.action.BROADCAST_OCR_SERVER_EXCEPTION";

    private static final String ACTION_UPLOAD = "com.jalvovex.core.ui.documents.aws.action.ACTION_UPLOAD";
    private static final String ACTION_UPLOAD_OCR = "com.jalvovex.core.ui.documents.aws.action.ACTION_UPLOAD_OCR";

    /**
     * Holds the file between startUploadLocalServer and the worker thread. It is read when the
     * intent is handled, not when it is queued, so if a second call comes before the first is
     * handled, both queued uploads send the later file.
     */
    private static File photo;

    public CoreOCRImageUploadService() {
        super("CoreOCRImageUploadService");
    }

    /**
     * Starts this service to perform action Upload with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     */
    public static void startUploadLocalServer(Context context,File file) {

        // Must be assigned before startService so that the handler finds the file; the intent
        // itself carries no file reference.
        photo = file;

        Intent intent = new Intent(context, CoreOCRImageUploadService.class);
        intent.setAction(ACTION_UPLOAD);
        context.startService(intent);
    }

    /**
     * Starts this service to perform action Upload with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     */
    public static void startUploadOCRProcess(Context context,String remoteShareableUrl) {

        Intent intent = new Intent(context, CoreOCRImageUploadService.class);
        intent.setAction(ACTION_UPLOAD_OCR);
        // The URL travels inside the intent, so each queued OCR request keeps its own URL, unlike
        // the local-file path.
        intent.putExtra("com.jalvovex.core.ui.KEY_SHAREABLE_IMAGE_URL", remoteShareableUrl);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {

            final String action = intent.getAction();
            // Read for both actions; for ACTION_UPLOAD the extra is absent, so the value is null
            // and goes unused.
            String remoteImageUrl = intent.getStringExtra("com.jalvovex.core.ui.KEY_SHAREABLE_IMAGE_URL");
            if (ACTION_UPLOAD_OCR.equals(action) || ACTION_UPLOAD.equals(action)) {
                try {
                    // An intent from startUploadOCRProcess takes the right branch and posts its
                    // URL. An intent from startUploadLocalServer ignores remoteImageUrl and
                    // uploads photo with a null options string.
                    ExpenseLogModel OCRResults = ACTION_UPLOAD.equals(action) ? handleUploadLocalServer(null, photo) : handleUploadOCR(remoteImageUrl);
                    // A null model ends handling with no success or error broadcast, so a listener
                    // waiting for either receives nothing.
                    if (OCRResults == null) {
                        return;
                    }
                    Intent scanSuccessIntent = new Intent(BROADCAST_SCAN_SUCCESS);
                    scanSuccessIntent.putExtra("com.jalvovex.core.ui.key_model", (Serializable) OCRResults);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(scanSuccessIntent);

                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_OCR_SERVER_EXCEPTION);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                } catch (ExpectationFailedException e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_OCR_SERVER_EXCEPTION);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                } catch (DeniedByServerException e) {
                    e.printStackTrace();

                    Intent errorIntent = new Intent(BROADCAST_OCR_SERVER_EXCEPTION);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                } catch (ServerException e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_OCR_SERVER_EXCEPTION);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_OCR_SERVER_EXCEPTION);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);

                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_OCR_SERVER_EXCEPTION);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                }
                catch (UnauthorizedException e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_OCR_SERVER_EXCEPTION);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                }
                catch (IOException e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_OCR_SERVER_EXCEPTION);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                }
            }
        }
    }

    /**
     * Handle action Upload in the provided background thread with the provided
     * parameters.
     */
    private ExpenseLogModel handleUploadOCR(String ocrRemoteImagePath) throws TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOException, IOGeneralException, NotFound404Exception, UnauthorizedException {

        CoreNetworkUtils coreNetworkFileUploadUtils = new CoreNetworkUtils();

        // The shareable URL string itself is passed as the request body, and the reply is mapped
        // to ExpenseLogModel.
        Object response = coreNetworkFileUploadUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(),false)+ "/api//OcrEntity/GetExpenseLogFromUri/", getApplicationContext(), ocrRemoteImagePath,
                ExpenseLogModel.class, "POST", false, false,null);

        // A null response maps to a null model, which onHandleIntent treats as nothing to
        // broadcast.
        if(response!=null){

            return ((ExpenseLogModel)response);
        }

        return null;
    }


    /**
     * Sends the file itself through CoreNetworkFileUploadUtils to the GetExpenseLog endpoint,
     * together with an options string that its only caller passes as null. Although deprecated, it
     * still handles every ACTION_UPLOAD intent.
     */
    @Deprecated
    private ExpenseLogModel handleUploadLocalServer(String oCROptionsJSON,File photo) throws TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, IOException {

        CoreNetworkFileUploadUtils coreNetworkFileUploadUtils = new CoreNetworkFileUploadUtils();

        Object response = coreNetworkFileUploadUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(),false)+ "/api//OcrEntity/GetExpenseLog/", getApplicationContext(), oCROptionsJSON, photo,
                ExpenseLogModel.class, "POST", false, false,null);

        if(response!=null){

            return ((ExpenseLogModel)response);
        }

        return null;
    }
}
