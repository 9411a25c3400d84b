/*
 * Acts as the base fragment for detail screens, tracking network connectivity while the fragment
 * is resumed and sharing a namespaced set of key strings for bundles, intents and broadcasts.
 * onResume registers a new NetworkChangeReceiver for connectivity broadcasts and adds this
 * fragment to the receiver's static observable. onPause undoes both steps, so notifications arrive
 * only between those two callbacks. Subclasses supply Observer.update to react to changes, and
 * call initCommonViews after inflating their layout to bind the swipe-refresh view. The entity id
 * fields and isOnline are left for subclasses to fill.
 */
package com.jalvovex.core.ui;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.observers.NetworkChangeReceiver;

import java.util.Observer;

/**
 * Abstract, and it does not implement Observer.update, so each concrete subclass must provide it
 * to receive connectivity notifications.
 */
public abstract class BaseDetailViewFragment extends Fragment implements Observer {

    /**
     * Each key value is prefixed with "com.jalvovex.core.ui." so it stays distinct from other
     * extras. Use the constants, not retyped literals, because some values differ from the
     * constant names in spelling or case.
     */
    public static final String KEY_REULT_DATA = "com.jalvovex.core.ui.KEY_REULT_DATA";
    public static final String KEY_REULT_MESSAGE = "com.jalvovex.core.ui.KEY_REULT_MESSAGE";
    public static final String KEY_TOKEN = "com.jalvovex.core.ui.KEY_TOKEN";
    public static final String KEY_URI = "com.jalvovex.core.ui.KEY_URI";
    public static final String KEY_TITLE = "com.jalvovex.core.ui.KEY_TITLE";
    public static final String KEY_WIDGET = "com.jalvovex.core.ui.KEY_WIDGET";
    public static final String KEY_WIDGET_NAME = "com.jalvovex.core.ui.KEY_WIDGET_NAME";
    public static final String KEY_PARAM = "com.jalvovex.core.ui.KEY_PARAM";
    public static final String KEY_VALUE = "com.jalvovex.core.ui.KEY_VALUE";
    public static final String KEY_HTTP_METHOD = "com.jalvovex.core.ui.KEY_HTTP_METHOD";
    public static final String KEY_AUTOLOGIN = "com.jalvovex.core.ui.KEY_AUTOLOGIN";
    public static final String KEY_PATH = "com.jalvovex.core.ui.KEY_PATH";
    public static final String KEY_STATE = "com.jalvovex.core.ui.KEY_STATE";
    public static final String KEY_PROGRESS = "com.jalvovex.core.ui.KEY_PROGRESS";
    public static final String KEY_MESSAGE = "com.jalvovex.core.ui.KEY_MESSAGE";
    public static final String KEY_USERNAME = "com.jalvovex.core.ui.KEY_USERNAME";
    public static final String KEY_PASSWORD = "com.jalvovex.core.ui.KEY_PASSWORD";
    public static final String KEY_MODE = "com.jalvovex.core.ui.KEY_MODE";
    public static final String KEY_CONVERT_TO_PROJECT = "com.jalvovex.core.ui.KEY_CONVERT_TO_PROJECT";
    public static final String KEY_ERROR_MODEL = "com.jalvovex.core.ui.KEY_ERROR_MODEL";
    /**
     * The stored value is "com.jalvovex.core.ui.LOCAL_CORE_ACCOUNT_MODEL", without the KEY_ part
     * that the constant name has.
     */
    public static final String KEY_LOCAL_CORE_ACCOUNT_MODEL = "com.jalvovex.core.ui.LOCAL_CORE_ACCOUNT_MODEL";
    public static final String KEY_API = "com.jalvovex.core.ui.KEY_API";
    public static final String KEY_SELECTED_MODEL = "com.jalvovex.core.ui.KEY_SELECTED_MODEL";
    public static final String KEY_MODELS = "com.jalvovex.core.ui.KEY_MODELS";
    public static final String KEY_SELECTED_MODELS = "com.jalvovex.core.ui.KEY_SELECTED_MODELS";
    public static final String KEY_SAVED_FILTER_MODEL = "com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL";
    public static final String KEY_SAVED_FILTER_MODELS = "com.jalvovex.core.ui.KEY_SAVED_FILTER_MODELS";
    public static final String KEY_SECURITY_MODULE_MODELS = "com.jalvovex.core.ui.KEY_SECURITY_MODULE_MODELS";
    public static final String KEY_REPORT_FILTER_MODELS = "com.jalvovex.core.ui.KEY_REPORT_FILTER_MODELS";
    public static final String KEY_REPORT_OPTIONS_MODELS = "com.jalvovex.core.ui.KEY_REPORT_OPTIONS_MODELS";
    public static final String KEY_REPORT_PARAMS = "com.jalvovex.core.ui.KEY_REPORT_PARAMS";
    public static final String KEY_FILTER_OPTION_MODEL = "com.jalvovex.core.ui.KEY_FILTER_OPTION_MODEL";
    public static final String KEY_FILTER_TYPE_OPTION = "com.jalvovex.core.ui.KEY_FILTER_TYPE_OPTION";
    public static final String KEY_SORT_ORDER = "com.jalvovex.core.ui.KEY_SORT_ORDER";
    public static final String KEY_SORT_PROPERTY = "com.jalvovex.core.ui.KEY_SORT_PROPERTY";
    /**
     * The value is lowercase ("key_entrytype"), unlike most keys here; lookups match
     * case-sensitively, so the constant must be used.
     */
    public static final String KEY_ENTRYTYPE = "com.jalvovex.core.ui.key_entrytype";
    public static final String KEY_SELECTEDIDS = "com.jalvovex.core.ui.KEY_SELECTEDIDS";
    public static final String KEY_GUIDS_TE = "com.jalvovex.core.ui.KEY_GUIDS_TE";
    public static final String KEY_GUIDS_PO = "com.jalvovex.core.ui.KEY_GUIDS_PO";
    public static final String KEY_GUIDS = "com.jalvovex.core.ui.KEY_GUIDS";
    public static final String KEY_GUID = "com.jalvovex.core.ui.KEY_GUID";
    public static final String KEY_MODEL_LINE_ITEMS = "com.jalvovex.core.ui.KEY_MODEL_LINE_ITEMS";
    public static final String KEY_GUIDS_EL = "com.jalvovex.core.ui.KEY_GUIDS_EL";
    public static final String KEY_PARENT_GUID = "com.jalvovex.core.ui.key_parent_guid";
    public static final String KEY_IS_DRAFT_INVOICE = "com.jalvovex.core.ui.KEY_IS_DRAFT_INVOICE";
    public static final String KEY_IS_VOID_PAYMENT = "com.jalvovex.core.ui.KEY_IS_VOID_PAYMENT";
    public static final String KEY_IS_VOID_INVOICE = "com.jalvovex.core.ui.KEY_IS_VOID_INVOICE";
    public static final String KEY_FILE_PATH = "com.jalvovex.core.ui.KEY_FILE_PATH";
    public static final String KEY_FILE_DOWNLOAD_URL = "com.jalvovex.core.ui.KEY_FILE_DOWNLOAD_URL";
    public static final String KEY_SHAREABLE_IMAGE_URL = "com.jalvovex.core.ui.KEY_SHAREABLE_IMAGE_URL";
    public static final String KEY_ISAPPROVED = "com.jalvovex.core.ui.key_isapproved";
    public static final String KEY_SHOW_SUBMIT_OPTIONS = "com.jalvovex.core.ui.key_show_submit_options";
    public static final String KEY_PROJECTCONTROL_ID = "com.jalvovex.core.ui.key_projectcontrol_id";
    /**
     * Declared "final static" rather than "static final"; the modifier order has no effect, and it
     * behaves like the other keys.
     */
    public final static String KEY_PROSPECT_ID = "com.jalvovex.core.ui.KEY_PROSPECT_ID";
    public static final String KEY_MODEL = "com.jalvovex.core.ui.key_model";
    public static final String KEY_PAYMENT_MODEL = "com.jalvovex.core.ui.key_payment_model";
    public static final String KEY_ACCOUNT_RECEIVABLE = "com.jalvovex.core.ui.KEY_ACCOUNT_RECEIVABLE";
    public static final String KEY_PAYMENT_SERVICE_AVAILABLE = "com.jalvovex.core.ui.KEY_PAYMENT_SERVICE_AVAILABLE";
    public static final String KEY_PAYMENT_SERVICE_NAME = "com.jalvovex.core.ui.KEY_PAYMENT_SERVICE_NAME";
    public static final String KEY_RECEIPT_GUID = "com.jalvovex.core.ui.KEY_RECEIPT_GUID";
    public static final String KEY_AMOUNT_APPLIED = "com.jalvovex.core.ui.KEY_AMOUNT_APPLIED";
    public static final String KEY_REMAINING_BALANCE = "com.jalvovex.core.ui.KEY_REMAINING_BALANCE";
    public static final String KEY_RECEIVED_MODELS = "com.jalvovex.core.ui.KEY_RECEIVED_MODELS";
    /**
     * Uses the same namespace but no KEY_ prefix in its name; it is another string key, not a view
     * id.
     */
    public static final String FRAGMENT_CONTAINER_ID = "com.jalvovex.core.ui.FRAGMENT_CONTAINER_ID";
    public static final String KEY_DISCLAIMER = "com.jalvovex.core.ui.KEY_DISCLAIMER";
    public static final String KEY_TAG = "com.jalvovex.core.ui.KEY_TAG";
    public static final String KEY_TRANSACTION_HISTORY_TYPE = "com.jalvovex.core.ui.KEY_TRANSACTION_HISTORY_TYPE";
    public static final String KEY_AUTO_DISMISS = "com.jalvovex.core.ui.KEY_AUTO_DISMISS";
    public static final String KEY_UI_TYPE = "com.jalvovex.core.ui.KEY_UI_TYPE";
    public static final String KEY_IM_PHASE = "com.jalvovex.core.ui.KEY_IM_PHASE";
    public static final String KEY_INVOICE_ID = "com.jalvovex.core.ui.KEY_INVOICE_ID";
    public static final String KEY_CUSTOM_FIELD_ARRAY = "com.jalvovex.core.ui.KEY_CUSTOM_FIELD_ARRAY";
    public static final String KEY_E_PAYMENT_SERVICES = "com.jalvovex.core.ui.KEY_E_PAYMENT_SERVICES";
    public static final String KEY_PERIOD = "com.jalvovex.core.ui.KEY_PERIOD";
    public static final String KEY_PERIOD_MODEL = "com.jalvovex.core.ui.KEY_PERIOD_MODEL";
    public static final String KEY_PAGE_SIZE = "com.jalvovex.core.ui.KEY_PAGE_SIZE";
    public static final String KEY_PROJECT_ID = "com.jalvovex.core.ui.KEY_PROJECT_ID";
    public static final String KEY_PAGE_NUMBER = "com.jalvovex.core.ui.KEY_PAGE_NUMBER";
    public static final String KEY_FILTER = "com.jalvovex.core.ui.KEY_FILTER";
    public static final String KEY_STARTDATE = "com.jalvovex.core.ui.KEY_STARTDATE";
    public static final String KEY_ENDDATE = "com.jalvovex.core.ui.KEY_ENDDATE";
    public static final String SPECIFIC_MODEL = "com.jalvovex.core.ui.SPECIFIC_MODEL";
    public static final String KEY_DELETE = "com.jalvovex.core.ui.KEY_DELETE";
    public static final String KEY_REMOVE = "com.jalvovex.core.ui.KEY_REMOVE";
    public static final String KEY_ADD = "com.jalvovex.core.ui.KEY_ADD";
    public static final String KEY_BATCH_DELETE_MODEL = "com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL";
    public static final String KEY_BATCH_VOID_MODEL = "com.jalvovex.core.ui.KEY_BATCH_VOID_MODEL";
    public static final String KEY_BATCH_RESET_TIMER_MODEL = "com.jalvovex.core.ui.KEY_BATCH_RESET_TIMER_MODEL";
    public static final String KEY_OCR_MODE = "com.jalvovex.core.ui.KEY_OCR_MODE";
    public static final String KEY_ACTION = "com.jalvovex.core.ui.KEY_ACTION";
    public static final String KEY_READ_MODE = "com.jalvovex.core.ui.KEY_READ_MODE";
    public static final String KEY_DATE = "com.jalvovex.core.ui.KEY_DATE";
    public static final String KEY_SEARCH_PROPERTY_VALUE = "com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE";
    public static final String KEY_SEARCH_PROPERTY = "com.jalvovex.core.ui.KEY_SEARCH_PROPERTY";
    public static final String KEY_SHOW_WEEKENDS = "com.jalvovex.core.ui.KEY_SHOW_WEEKENDS";
    public static final String KEY_SHOW_WORKFLOW_STATUS = "com.jalvovex.core.ui.KEY_SHOW_WORKFLOW_STATUS";
    public static final String KEY_MARK_FAV = "com.jalvovex.core.ui.KEY_MARK_FAV";
    public static final String KEY_EDIT = "com.jalvovex.core.ui.KEY_EDIT";
    public static final String KEY_FAILURE = "com.jalvovex.core.ui.KEY_FAILURE";
    public static final String KEY_BOOLEAN = "com.jalvovex.core.ui.KEY_BOOLEAN";
    public static final String KEY_CLOUDID = "com.jalvovex.core.ui.KEY_CLOUDID";
    public static final String KEY_PROFILE_PIC_ID = "com.jalvovex.core.ui.KEY_PROFILE_PIC_ID";
    public static final String KEY_FILTER_MODE = "com.jalvovex.core.ui.KEY_FILTER_MODE";
    public static final String KEY_FILTER_FROM = "com.jalvovex.core.ui.KEY_FILTER_FROM";
    public static final String KEY_FILTER_TO = "com.jalvovex.core.ui.KEY_FILTER_TO";
    public static final String KEY_MODULE = "com.jalvovex.core.ui.KEY_MODULE";
    public static final String KEY_PAYMENT_SERVICE_ID = "com.jalvovex.core.ui.KEY_PAYMENT_SERVICE_ID";
    public static final String KEY_TO_BE_MARKED_AS_READ_GUIDS = "com.jalvovex.core.ui.KEY_TO_BE_MARKED_AS_READ_GUIDS";
    public static final String KEY_SUBTEXT = "com.jalvovex.core.ui.KEY_SUBTEXT";

    // Action of the success broadcast
    public static final String BROADCAST_SUCCESS = "com.jalvovex.core.ui.BROADCAST_SUCcESS";

    /**
     * Not assigned in this class; subclasses set it to identify the entity the detail screen
     * shows.
     */
    protected String entity_id;
    /**
     * Replaced with a new instance on every onResume, and onPause unregisters that same instance.
     * It is null until the first onResume.
     */
    NetworkChangeReceiver networkReceiver;
    /**
     * Like entity_id, left for subclasses to fill, here with the owning parent's id.
     */
    protected String parent_entity_id;
    /**
     * Starts false and is never written in this class, so it reflects connectivity only if a
     * subclass updates it, for example in update.
     */
    public boolean isOnline = false;
    /**
     * Null until initCommonViews runs, so subclasses must call that before using this field.
     */
    protected SwipeRefreshLayout swipeListView;
    public static final String OPEN_LIST_FROM_NOTIFICATION = "com.jalvovex.core.ui.OPEN_LIST_FROM_NOTIFICATION";

    /**
     * A fixed list of four GUID-form identifiers, shared by every instance because it is static.
     */
    public static final String [] AGING_REPORT_IDS = {
            "92587ce8-2c95-4949-a72e-f2222e1d9179",
            "0625b4bf-ead1-45c9-a7af-d2bb0165c2b3",
            "79e4f557-46e9-49f6-98d7-6711ab86631c",
            "f7b4ad26-ca10-4f0f-819b-5c56b596e106"};

    /**
     * super.onResume runs first. A fresh receiver is then created so that onPause can unregister
     * the exact instance registered here. getActivity() is non-null at this point because a
     * resumed fragment is attached.
     */
    @Override
    public void onResume() {
        super.onResume();
        networkReceiver = new NetworkChangeReceiver();
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // getObservable is called statically, so every fragment registers with the same shared
        // observable; java.util.Observable ignores an observer that is already added.
        NetworkChangeReceiver.getObservable().addObserver(this);
    }

    /**
     * Mirrors onResume. unregisterReceiver throws IllegalArgumentException for a receiver that is
     * not registered, so this relies on the lifecycle always pairing onPause with a preceding
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(networkReceiver);
        // Removing the observer stops update calls to a paused fragment, and keeps the static
        // observable from holding it after the fragment goes away.
        NetworkChangeReceiver.getObservable().deleteObserver(this);
    }

    /**
     * Expects the inflated root to contain swipeRefreshLayoutDetail. If the view is absent,
     * findViewById returns null and the field stays null. If a view of another type has that id,
     * the cast throws ClassCastException.
     */
    protected void initCommonViews(View rootView) {
        swipeListView = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayoutDetail);
    };
}
