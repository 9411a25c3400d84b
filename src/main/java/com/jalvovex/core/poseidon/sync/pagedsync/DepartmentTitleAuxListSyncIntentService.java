/*
 * Downloads three reference lists (departments, titles and classifications) on the background
 * worker of an IntentService and caches each one as a JSON string in NonPersistantPrefs. Callers
 * use the static start methods, which queue an intent carrying one of three action strings;
 * onHandleIntent matches that action and calls the matching private fetch method. Each fetch
 * method posts to its own server path through CoreNetworkUtils and turns the returned ArrayNode
 * into JSON text. On success a local broadcast is sent; any declared exception instead sends one
 * shared download-failure broadcast carrying the exception's localized message.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.NonPersistantPrefs;
import com.jalvovex.core.model.TitleDepartmentModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.fasterxml.jackson.databind.node.ArrayNode;

/**
 * As an IntentService, queued intents are handled one at a time on a single worker thread, so the
 * three downloads never run at the same time within this service.
 */
public class DepartmentTitleAuxListSyncIntentService extends IntentService {
	/**
	 * The action strings are compared case-insensitively in onHandleIntent; an intent whose action
	 * matches none of the three does no work and sends no broadcast.
	 */
	private static final String ACTION_GET_DEPARTMENT_LIST = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_DEPARTMENT_LIST";
	private static final String ACTION_GET_TITLE_LIST = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_TITLE_LIST";
	/**
	 * Unlike the department and title actions, this action string is public, so other classes can
	 * refer to it directly.
	 */
	public static final String ACTION_GET_CLASSIFICATION_LIST = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_CLASSIFICATION_LIST";

	public DepartmentTitleAuxListSyncIntentService() {
		// The name passed to the IntentService constructor is used to name its worker thread.
		super("DepartmentTitleAuxListSyncIntentService");
	}

	/**
	 * Starts this service to download the department list. If the service is
	 * already performing a task this action will be queued.
	 *
	 * @see IntentService
	 */
	public static void startActionGetDepartmentList(Context context) {
		// The explicit component plus the action string is all the request carries; no extras are
		// attached, so every request for the same list is handled identically.
		Intent intent = new Intent(context, DepartmentTitleAuxListSyncIntentService.class);
		intent.setAction(ACTION_GET_DEPARTMENT_LIST);
		context.startService(intent);
	}

	/**
	 * Queues a title-list download in the same way as the department request; it is processed
	 * after any work already waiting in the queue.
	 */
	public static void startActionGetTitleList(Context context) {
		Intent intent = new Intent(context, DepartmentTitleAuxListSyncIntentService.class);
		intent.setAction(ACTION_GET_TITLE_LIST);
		context.startService(intent);
	}

	/**
	 * Queues a classification-list download; its success is reported with the title broadcast
	 * action, not a broadcast of its own.
	 */
	public static void startActionGetClassificationList(Context context) {
		Intent intent = new Intent(context, DepartmentTitleAuxListSyncIntentService.class);
		intent.setAction(ACTION_GET_CLASSIFICATION_LIST);
		context.startService(intent);
	}

	/**
	 * Sent through LocalBroadcastManager, so only receivers registered in this app process get it.
	 */
	public static final String BROADCAST_DEPARTMENT_TITLE_AUXLIST_DEPARTMENT_DOWNLOAD_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DEPARTMENT_TITLE_AUXLIST_DEPARTMENT_DOWNLOAD_ACTION";
	/**
	 * Sent after a title download and also after a classification download, so a receiver of this
	 * action cannot tell which of the two lists finished.
	 */
	public static final String BROADCAST_DEPARTMENT_TITLE_AUXLIST_TITLE_DOWNLOAD_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DEPARTMENT_TITLE_AUXLIST_TITLE_DOWNLOAD_ACTION";

	@Override
	protected void onHandleIntent(Intent intent) {
		// A null intent is skipped, with no download and no broadcast.
		if (intent != null) {
			final String action = intent.getAction();
			if (action.equalsIgnoreCase(ACTION_GET_DEPARTMENT_LIST)) {
				try {
					String response = handleActionGetDepartmentList();
					// Only a non-null, non-empty response replaces the cached list; a null result
					// leaves the previously cached value in place.
					if (response != null && !response.equalsIgnoreCase("")) {
						NonPersistantPrefs.setDepartmentList(response, getApplicationContext());
					}
					// The success broadcast goes out even when nothing was stored, so receivers
					// should read the cached list rather than assume it changed.
					Intent success_intent = new Intent(BROADCAST_DEPARTMENT_TITLE_AUXLIST_DEPARTMENT_DOWNLOAD_ACTION);
					LocalBroadcastManager.getInstance(this).sendBroadcast(success_intent);
				} catch (IOGeneralException e) {
					// Every failure, for all three lists and every exception type, uses this
					// single action, so the message extra is the only detail a receiver gets about
					// what went wrong.
					Intent helpDataIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
					// getLocalizedMessage may be null if the exception was built without a
					// message, in which case the extra holds null.
					helpDataIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
					LocalBroadcastManager.getInstance(this).sendBroadcast(helpDataIntent);
					// The stack trace is printed after the broadcast here; some later handlers
					// print it first, which does not change what receivers get.
					e.printStackTrace();
				} catch (UnauthorizedException e) {
					Intent helpDataIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
					helpDataIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
					LocalBroadcastManager.getInstance(this).sendBroadcast(helpDataIntent);
					e.printStackTrace();
				} catch (NotFound404Exception e) {
					Intent helpDataIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
					helpDataIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
					LocalBroadcastManager.getInstance(this).sendBroadcast(helpDataIntent);
					e.printStackTrace();
				} catch (TimeoutException e) {
					Intent helpDataIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
					helpDataIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
					LocalBroadcastManager.getInstance(this).sendBroadcast(helpDataIntent);
					e.printStackTrace();
				} catch (ServerException e) {
					Intent helpDataIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
					helpDataIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
					LocalBroadcastManager.getInstance(this).sendBroadcast(helpDataIntent);
					e.printStackTrace();
				} catch (DeniedByServerException e) {
					Intent helpDataIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
					helpDataIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
					LocalBroadcastManager.getInstance(this).sendBroadcast(helpDataIntent);
					e.printStackTrace();
				}
				catch (ExpectationFailedException e) {
					Intent helpDataIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
					helpDataIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
					LocalBroadcastManager.getInstance(this).sendBroadcast(helpDataIntent);
					e.printStackTrace();
				}
			} else if (action.equalsIgnoreCase(ACTION_GET_TITLE_LIST)) {
				try {
					// Same flow as the department branch: fetch, store only a non-empty result,
					// then broadcast.
					String response = handleActionGetTitleList();
					if (response != null && !response.equalsIgnoreCase("")) {
						// Stored under the title slot of NonPersistantPrefs, separate from the
						// department and classification slots.
						NonPersistantPrefs.setTitleList(response, getApplicationContext());
					}
					Intent success_intent = new Intent(BROADCAST_DEPARTMENT_TITLE_AUXLIST_TITLE_DOWNLOAD_ACTION);
					LocalBroadcastManager.getInstance(this).sendBroadcast(success_intent);
				} catch (IOGeneralException e) {
					Intent helpDataIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
					helpDataIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
					LocalBroadcastManager.getInstance(this).sendBroadcast(helpDataIntent);
					e.printStackTrace();
				} catch (UnauthorizedException e) {
					Intent helpDataIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
					helpDataIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
					LocalBroadcastManager.getInstance(this).sendBroadcast(helpDataIntent);
					e.printStackTrace();
				} catch (NotFound404Exception e) {
					Intent helpDataIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
					helpDataIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
					LocalBroadcastManager.getInstance(this).sendBroadcast(helpDataIntent);
					e.printStackTrace();
				} catch (TimeoutException e) {
					Intent helpDataIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
					helpDataIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
					LocalBroadcastManager.getInstance(this).sendBroadcast(helpDataIntent);
					e.printStackTrace();
				} catch (ServerException e) {
					Intent helpDataIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
					helpDataIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
					LocalBroadcastManager.getInstance(this).sendBroadcast(helpDataIntent);
					e.printStackTrace();
				}
				catch (DeniedByServerException e) {
					// Here the trace is printed before the broadcast, the reverse of the earlier
					// handlers.
					e.printStackTrace();
					Intent helpDataIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
					helpDataIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
					LocalBroadcastManager.getInstance(this).sendBroadcast(helpDataIntent);
				}
				catch (ExpectationFailedException e) {
					e.printStackTrace();
					Intent helpDataIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
					helpDataIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
					LocalBroadcastManager.getInstance(this).sendBroadcast(helpDataIntent);
				}
			} else if (action.equalsIgnoreCase(ACTION_GET_CLASSIFICATION_LIST)) {
				try {
					// Classification follows the same fetch, store and broadcast steps as the
					// other two lists.
					String response = handleActionGetClassificationList();
					if (response != null && !response.equalsIgnoreCase("")) {
						// The cached classification JSON is written only when the response holds
						// text.
						NonPersistantPrefs.setClassificationList(response, getApplicationContext());
					}
					// Reuses the title broadcast action, so title listeners also run after a
					// classification download.
					Intent success_intent = new Intent(BROADCAST_DEPARTMENT_TITLE_AUXLIST_TITLE_DOWNLOAD_ACTION);
					LocalBroadcastManager.getInstance(this).sendBroadcast(success_intent);
				} catch (IOGeneralException e) {
					Intent helpDataIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
					helpDataIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
					LocalBroadcastManager.getInstance(this).sendBroadcast(helpDataIntent);
					e.printStackTrace();
				} catch (UnauthorizedException e) {
					Intent helpDataIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
					helpDataIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
					LocalBroadcastManager.getInstance(this).sendBroadcast(helpDataIntent);
					e.printStackTrace();
				} catch (NotFound404Exception e) {
					Intent helpDataIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
					helpDataIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
					LocalBroadcastManager.getInstance(this).sendBroadcast(helpDataIntent);
					e.printStackTrace();
				} catch (TimeoutException e) {
					Intent helpDataIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
					helpDataIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
					LocalBroadcastManager.getInstance(this).sendBroadcast(helpDataIntent);
					e.printStackTrace();
				} catch (ServerException e) {
					Intent helpDataIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
					helpDataIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
					LocalBroadcastManager.getInstance(this).sendBroadcast(helpDataIntent);
					e.printStackTrace();
				}
				catch (DeniedByServerException e) {
					e.printStackTrace();
					Intent helpDataIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
					helpDataIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
					LocalBroadcastManager.getInstance(this).sendBroadcast(helpDataIntent);
				}
				catch (ExpectationFailedException e) {
					e.printStackTrace();
					Intent helpDataIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
					helpDataIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
					LocalBroadcastManager.getInstance(this).sendBroadcast(helpDataIntent);
				}
			}
		}
	}

	/**
	 * Downloads the department list and returns it as a JSON string, or null
	 * if nothing was returned.
	 */
	private String handleActionGetDepartmentList() throws IOGeneralException,
			UnauthorizedException,
			NotFound404Exception,
			TimeoutException,
			ServerException,
			DeniedByServerException, ExpectationFailedException {
		// A new CoreNetworkUtils is created for each download; no instance is shared between
		// calls.
		CoreNetworkUtils networkUtil = new CoreNetworkUtils();
		// The URL is the base URL from AuthenticationUtils followed by the path as written,
		// including its double slash; the request body is the literal text {} and the response is
		// mapped with TitleDepartmentModel[]. The double cast through Object lets the generic
		// result of post be assigned to ArrayNode.
		ArrayNode ListenerObject = (ArrayNode) (Object) networkUtil.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//Employee/EmployeeDepartmentList/",
				getApplicationContext(), "{}", TitleDepartmentModel[].class, "POST", true, false, null);
		// A null result from post is passed on as null, which makes onHandleIntent skip the store
		// but still send the success broadcast.
		if (ListenerObject == null) {
			return null;
		} else {
			// String.valueOf calls the node's toString, which for a Jackson node gives compact
			// JSON text; for example, an array of two objects becomes "[{...},{...}]" and is
			// stored exactly as that string.
			return String.valueOf(ListenerObject);
		}
	}

	/**
	 * Downloads the title list and returns it as a JSON string, or null if nothing was returned;
	 * it throws the same exception types as the department fetch.
	 */
	private String handleActionGetTitleList() throws IOGeneralException,
			UnauthorizedException,
			NotFound404Exception,
			TimeoutException,
			ServerException,
			DeniedByServerException, ExpectationFailedException {
		CoreNetworkUtils networkUtil = new CoreNetworkUtils();
		// Unlike the department request, this one passes null as the body instead of {}; the
		// remaining arguments are the same.
		ArrayNode ListenerObject = (ArrayNode) (Object) networkUtil.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//Employee/EmployeeTitleList/",
				getApplicationContext(), null, TitleDepartmentModel[].class, "POST", true, false, null);
		if (ListenerObject == null) {
			return null;
		} else {
			return String.valueOf(ListenerObject);
		}
	}

	/**
	 * Downloads the classification list and returns it as a JSON string, or null if nothing was
	 * returned.
	 */
	private String handleActionGetClassificationList() throws IOGeneralException,
			UnauthorizedException,
			NotFound404Exception,
			TimeoutException,
			ServerException,
			DeniedByServerException, ExpectationFailedException {
		CoreNetworkUtils networkUtil = new CoreNetworkUtils();
		// Uses a path under GeneralApi instead of Employee but the same TitleDepartmentModel[]
		// mapping and null body as the title request.
		ArrayNode ListenerObject = (ArrayNode) (Object) networkUtil.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//GeneralApi/Classification/",
				getApplicationContext(), null, TitleDepartmentModel[].class, "POST", true, false, null);
		if (ListenerObject == null) {
			return null;
		} else {
			// The JSON text returned here is what onHandleIntent stores as the cached
			// classification list.
			return String.valueOf(ListenerObject);
		}
	}
}
