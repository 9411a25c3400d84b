/*
 * Keeps app-wide settings and cached server data in one private Android SharedPreferences file,
 * and reads and writes each value through a static getter and setter keyed by a string constant.
 * Flags, numbers and texts are stored as primitives. Enum settings are written as their getCode()
 * integer and rebuilt with fromCode. Lists and models, such as subscriptions, security, core
 * version, countries, industries, transitions and the sign-in response, are kept as JSON text
 * through Jackson and parsed on every read. No state lives in the class itself, since each call
 * reopens the file through the Context it is given. Typed getters fall back to a default for a
 * missing key, while the JSON getters return null or an empty list when nothing usable is stored.
 */
package com.jalvovex.core.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvovex.core.model.CoreVersionDetailModel;
import com.jalvovex.core.model.SubscriptionModel;
import com.jalvovex.core.model.auxilary.IndustryTypeModel;
import com.jalvovex.core.model.auxilary.auth.CountryInfoModel;
import com.jalvovex.core.model.auxilary.auth.SignInResponseModel;
import com.jalvovex.core.model.security.SecurityModel;
import com.jalvovex.core.ui.dashboard.dashboardworkflow.DashBoardWorkFlowFragment;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Every member is static, so there is no instance to create or share; any Context of the app
 * reaches the same named preference file, so the Context passed in only supplies access to that
 * storage.
 */
public class SharedPrefs {

    /**
     * Name of the single preference file behind every key below; changing it would leave all
     * previously saved values unreachable, and every getter would fall back to its default or
     * null.
     */
    private static final String PREFS_NAME = "com.jalvovex.core.global.app_settings";

    // Keys
    private static final String KEY_SUBSCRIPTION = "com.jalvovex.core.global.KEY_SUBSCRIPTION";
    /**
     * Each key literal is the name under which its value sits on disk, so the string itself, not
     * the constant's name, must stay the same for stored settings to be found again.
     */
    private static final String STAY_ON_TIME_ENTRY_AFTER_SAVE = "com.jalvovex.core.global.STAY_ON_TIME_ENTRY_AFTER_SAVE";
    private static final String STAY_ON_EXPENSE_ENTRY_AFTER_SAVE = "com.jalvovex.core.global.STAY_ON_EXPENSE_ENTRY_AFTER_SAVE";
    private static final String KEY_MILEAGE_TRACKING = "com.jalvovex.core.global.KEY_MILEAGE_TRACKING";
    private static final String KEY_VISIT_TRACKING = "com.jalvovex.core.global.KEY_VISIT_TRACKING";
    private static final String KEY_KALMAN_FILTER = "com.jalvovex.core.global.KEY_KALMAN_FILTER";
    private static final String KEY_ACT_TRANSITIONS_LIST = "com.jalvovex.core.global.KEY_ACT_TRANSITIONS_LIST";
    private static final String KEY_EVENTS_SELECTED_PERIOD = "com.jalvovex.core.global.KEY_EVENTS_SELECTED_PERIOD";

    /**
     * Two independently stored host addresses; their getters return null, not an empty string,
     * until a matching setter has written something.
     */
    private static final String KEY_HOST_URL1 = "com.jalvovex.core.global.KEY_HOST_URL1";
    private static final String KEY_HOST_URL2 = "com.jalvovex.core.global.KEY_HOST_URL2";

    /**
     * The money-bar figures under these keys are saved as text, not numbers, and read back with
     * the text 0.0 as the default.
     */
    private static final String KEY_BILLABLE_HOURS = "com.jalvovex.core.global.KEY_BILLABLE_HOURS";
    private static final String KEY_NON_BILLABLE_HOURS = "com.jalvovex.core.global.KEY_NON_BILLABLE_HOURS";
    private static final String KEY_OVERTIME_HOURS = "com.jalvovex.core.global.KEY_OVERTIME_HOURS";
    /**
     * This literal has no KEY_ part, unlike the constant's name and most neighbours; it must stay
     * exactly as written to reach values already saved under it.
     */
    private static final String KEY_TIMEENTRY_SELECTED_PERIOD = "com.jalvovex.core.global.TIMEENTRY_SELECTED_PERIOD";
    private static final String KEY_TIMEENTRY_INFOBAR = "com.jalvovex.core.global.KEY_TIMEENTRY_INFOBAR";
    private static final String KEY_TIMEENTRY_AUTO_FILL = "com.jalvovex.core.global.KEY_TIMEENTRY_AUTO_FILL";
    private static final String KEY_EXPENSEENTRY_AUTO_FILL = "com.jalvovex.core.global.KEY_EXPENSEENTRY_AUTO_FILL";
    private static final String KEY_EXPENSEENTRY_INFOBAR = "com.jalvovex.core.global.KEY_EXPENSEENTRY_INFOBAR";
    private static final String KEY_SHOW_CLIENT_HRS = "com.jalvovex.core.global.KEY_SHOW_CLIENT_HRS";
    private static final String KEY_SHOW_TIME_ENTRY_EXTRA = "com.jalvovex.core.global.KEY_SHOW_TIME_ENTRY_EXTRA";
    private static final String KEY_SHOW_EXPENSE_ENTRY_EXTRA = "com.jalvovex.core.global.KEY_SHOW_EXPENSE_ENTRY_EXTRA";
    private static final String KEY_SHOW_EXPENSE_ENTRY_CREDIT_CARD = "com.jalvovex.core.global.KEY_SHOW_EXPENSE_ENTRY_CREDIT_CARD";
    private static final String KEY_SHOW_EXPENSE_ENTRY_CURRENCY = "com.jalvovex.core.global.KEY_SHOW_EXPENSE_ENTRY_CURRENCY";
    private static final String KEY_SHOW_EXPENSE_ENTRY_CLASSIFICATION = "com.jalvovex.core.global.KEY_SHOW_EXPENSE_ENTRY_CLASSIFICATION";
    private static final String KEY_TIMER_LAST_UPDATED = "com.jalvovex.core.global.KEY_TIMER_LAST_UPDATED";
    private static final String KEY_SHOW_EXPENSE_COST_RATE = "com.jalvovex.core.global.key_show_expense_cost_rate";
    private static final String KEY_SYNC_CAL = "com.jalvovex.core.global.KEY_SYNC_CAL";
    private static final String KEY_SHOW_START_STOP_TIME = "com.jalvovex.core.global.key_show_start_stop_time";
    private static final String KEY_SAVE_ATTACHMENT_AS_PDF = "com.jalvovex.core.global.key_save_attachment_as_pdf";
    /**
     * Holds the security model as JSON text, written by setSecurity and parsed back into a
     * SecurityModel by getSecurity.
     */
    private static final String KEY_SECURITY = "com.jalvovex.core.global.KEY_SECURITY";
    /**
     * The four widget keys hold raw int codes; the dashboard and transaction keys default to the
     * te_widget code, the client and to-do filter keys to 0.
     */
    private static final String KEY_DASHBOARD_WIDGET = "com.jalvovex.core.global.KEY_DASHBOARD_WIDGET";
    private static final String KEY_TRANSACTION_WIDGET = "com.jalvovex.core.global.KEY_TRANSACTION_WIDGET";
    private static final String KEY_DASHBOARD_TODO_FILTER_WIDGET = "com.jalvovex.core.global.KEY_DASHBOARD_TODO_FILTER_WIDGET";
    private static final String KEY_TRANSACTION_CLIENT_WIDGET = "com.jalvovex.core.global.KEY_TRANSACTION_CLIENT_WIDGET";

    /**
     * Reviewer and expense entry periods are stored as Enums.TimePeriod codes, like the time entry
     * period.
     */
    private static final String KEY_REVIEWER_SELECTED_PERIOD = "com.jalvovex.core.global.KEY_REVIEWER_SELECTED_PERIOD";
    private static final String KEY_EXPENSEENTRY_SELECTED_PERIOD = "com.jalvovex.core.global.KEY_EXPENSEENTRY_SELECTED_PERIOD";
    /**
     * Holds an Enums.SampleFiles code, and the core version key holds JSON text parsed into a
     * CoreVersionDetailModel.
     */
    private static final String KEY_SAMPLE_FILE = "com.jalvovex.core.global.KEY_SAMPLE_FILE";
    private static final String KEY_CORE_VERSION = "com.jalvovex.core.global.KEY_CORE_VERSION";
    private static final String KEY_PTO_INFOBAR = "com.jalvovex.core.global.KEY_PTO_INFOBAR";

    /**
     * Client, employee, vendor and project info-bar flags all default to true in their getters.
     */
    private static final String KEY_CLIENT_INFOBAR = "com.jalvovex.core.global.KEY_CLIENT_INFOBAR";
    private static final String KEY_EMPLOYEE_INFOBAR = "com.jalvovex.core.global.KEY_EMPLOYEE_INFOBAR";
    private static final String KEY_VENDOR_INFOBAR = "com.jalvovex.core.global.KEY_VENDOR_INFOBAR";

    private static final String KEY_PROJECT_INFOBAR = "com.jalvovex.core.global.KEY_PROJECT_INFOBAR";

    /**
     * The classification and class keys for time and expense entries are separate entries; setting
     * one never changes the other.
     */
    private static final String KEY_SHOW_TIME_ENTRY_CLASSIFICATION = "com.jalvovex.core.global.KEY_SHOW_TIME_ENTRY_CLASSIFICATION";
    private static final String KEY_SHOW_EXPENSE_ENTRY_CLASS = "com.jalvovex.core.global.KEY_SHOW_EXPENSE_ENTRY_CLASS";
    private static final String KEY_SHOW_TIME_ENTRY_CLASS = "com.jalvovex.core.global.KEY_SHOW_TIME_ENTRY_CLASS";
    private static final String KEY_SHOW_EXPENSE_ENTRY_CLIENT = "com.jalvovex.core.global.KEY_SHOW_EXPENSE_ENTRY_CLIENT";
    private static final String KEY_SHOW_TIME_ENTRY_CLIENT = "com.jalvovex.core.global.KEY_SHOW_TIME_ENTRY_CLIENT";
    private static final String KEY_SHOW_EXPENSE_ENTRY_INVOICE_NUMBER = "com.jalvovex.core.global.KEY_SHOW_EXPENSE_ENTRY_INVOICE_NUMBER";
    private static final String KEY_SHOW_TIME_ENTRY_INVOICE_NUMBER = "com.jalvovex.core.global.KEY_SHOW_TIME_ENTRY_INVOICE_NUMBER";
    private static final String KEY_SHOW_EXPENSE_ENTRY_VB_NUMBER = "com.jalvovex.core.global.KEY_SHOW_EXPENSE_ENTRY_VB_NUMBER";
    private static final String KEY_SHOW_TIME_ENTRY_VB_NUMBER = "com.jalvovex.core.global.KEY_SHOW_TIME_ENTRY_VB_NUMBER";
    private static final String KEY_SHOW_EXPENSE_ENTRY_PURCHASE_TAX = "com.jalvovex.core.global.KEY_SHOW_EXPENSE_ENTRY_PURCHASE_TAX";
    private static final String KEY_SHOW_EXPENSE_ENTRY_PURCHASE_TAX_AMT = "com.jalvovex.core.global.KEY_SHOW_EXPENSE_ENTRY_PURCHASE_TAX_AMT";

    /**
     * These three keys hold Jackson JSON text rather than primitive values.
     */
    private static final String KEY_INDUSTRIES_LIST = "com.jalvovex.core.global.KEY_INDUSTRIES_LIST";
    private static final String KEY_COUNTRIES_LIST = "com.jalvovex.core.global.KEY_COUNTRIES_LIST";
    private static final String KEY_SIGNIN_MODEL = "com.jalvovex.core.global.KEY_SIGNIN_MODEL";

    /**
     * These literals are short names without the package prefix; they share the same file as every
     * other key, so no other key string may reuse them.
     */
    private static final String KEY_GLOBAL_SETTINGS_TIMESTAMP = "global_settings_timestamp";
    private static final String KEY_CUSTOM_LABELS_TIMESTAMP = "custom_labels_timestamp";
    private static final String KEY_DELETEHISTORY_TIMESTAMP = "delete_history_timestamp";

    private static final String KEY_BOOLEAN_IS_SANDBOXED = "com.jalvovex.core.global.KEY_BOOLEAN_IS_SANDBOXED";
    /**
     * Also a short literal name; it backs isSyncDone and setIsSyncDone.
     */
    private static final String KEY_BOOLEAN_SYNC_DONE = "is_sync_done";

    /**
     * Push and drive notification flags default differently: push to false, drive to true.
     */
    private static final String KEY_RECEIVE_PUSH_NOTIF = "com.jalvovex.core.global.KEY_RECEIVE_PUSH_NOTIF";
    private static final String KEY_RECEIVE_DRIVE_NOTIF = "com.jalvovex.core.global.KEY_RECEIVE_DRIVE_NOTIF";
    /**
     * Holds epoch milliseconds written by setPushDialogShownDate; 0, the read default, is treated
     * as never written.
     */
    private static final String KEY_PUSH_NOTIF_DIALOG_DATETIME_SHOWN = "com.jalvovex.core.global.KEY_PUSH_NOTIF_DIALOG_DATETIME_SHOWN";
    /**
     * A plain flag kept apart from the timestamp above; neither is derived from the other.
     */
    private static final String KEY_IS_PUSH_DIALOG_SHOWN = "com.jalvovex.core.global.KEY_IS_PUSH_DIALOG_SHOWN";

    private static final String KEY_IN_APP_UPDATE_NOTIF_DIALOG_DATETIME_SHOWN = "com.jalvovex.core.global.KEY_IN_APP_UPDATE_NOTIF_DIALOG_DATETIME_SHOWN";

    private static final String KEY_EVALUATE_PURCHASE_TAX = "com.jalvovex.core.global.KEY_EVALUATE_PURCHASE_TAX";

    /**
     * Trip and visit date selections hold Enums.TripDates codes and default to ThisMonth; the two
     * type keys below hold Enums.TripTypes codes and default to _all.
     */
    private static final String KEY_TRIP_DATE_SELECTED_PERIOD = "com.jalvovex.core.global.KEY_TRIP_DATE_SELECTED_PERIOD";
    private static final String KEY_VISIT_DATE_SELECTED_PERIOD = "com.jalvovex.core.global.KEY_VISIT_DATE_SELECTED_PERIOD";
    private static final String KEY_EVENTS_LAST_FETCHED = "com.jalvovex.core.global.KEY_EVENTS_LAST_FETCHED";
    private static final String KEY_TRIP_TYPE_SELECTED = "com.jalvovex.core.global.KEY_TRIP_TYPE_SELECTED";
    private static final String KEY_VISIT_TYPE_SELECTED = "com.jalvovex.core.global.KEY_VISIT_TYPE_SELECTED";

    /**
     * Invoice money-bar values, stored as text with the same 0.0 read default as the hour totals.
     */
    private static final String NET_BILLED_AMOUNT = "com.jalvovex.core.global.NET_BILLED_AMOUNT";
    private static final String PAID_AMOUNT = "com.jalvovex.core.global.PAID_AMOUNT";
    private static final String BALANCE = "com.jalvovex.core.global.BALANCE";

    private static final String KEY_BOOLEAN_IS_TRACKING = "_is_tracking";
    private static final String KEY_VISITS_START_TIMESTAMP = "_visits_start_timestamp";
    private static final String KEY_VISITS_END_TIMESTAMP = "_visits_end_timestamp";

    /**
     * Time entry display flags, each false until set.
     */
    private static final String KEY_SHOW_TIME_ENTRY_BILLABLE = "com.jalvovex.core.global.KEY_SHOW_TIME_ENTRY_BILLABLE";
    private static final String KEY_SHOW_TIME_ENTRY_OVERTIME = "com.jalvovex.core.global.KEY_SHOW_TIME_ENTRY_OVERTIME";
    private static final String KEY_SHOW_TIME_ENTRY_MEMO = "com.jalvovex.core.global.KEY_SHOW_TIME_ENTRY_MEMO";
    private static final String KEY_SHOW_TIME_ENTRY_CUSTOM_FIELDS = "com.jalvovex.core.global.KEY_SHOW_TIME_ENTRY_CUSTOM_FIELDS";

    /**
     * EL display flags, each false until set and each under its own key.
     */
    private static final String KEY_SHOW_EL_MARK_UP = "com.jalvovex.core.global.KEY_SHOW_EL_MARK_UP";
    private static final String KEY_SHOW_EL_MARK_UP_DOLLAR = "com.jalvovex.core.global.KEY_SHOW_EL_MARK_UP_DOLLAR";
    private static final String KEY_SHOW_EL_CHARGE_AMOUNT = "com.jalvovex.core.global.KEY_SHOW_EL_CHARGE_AMOUNT";
    private static final String KEY_SHOW_EL_TOTAL_COST = "com.jalvovex.core.global.KEY_SHOW_EL_TOTAL_COST";
    private static final String KEY_SHOW_EL_BILLABLE = "com.jalvovex.core.global.KEY_SHOW_EL_BILLABLE";
    private static final String KEY_SHOW_EL_REIMBURSABLE = "com.jalvovex.core.global.KEY_SHOW_EL_REIMBURSABLE";
    private static final String KEY_SHOW_EL_MEMO = "com.jalvovex.core.global.KEY_SHOW_EL_MEMO";
    private static final String KEY_SHOW_EL_CUSTOM_FIELDS = "com.jalvovex.core.global.KEY_SHOW_EL_CUSTOM_FIELDS";

    /**
     * Holds an int unit, 0 when unset; the two widget keys after it hold booleans.
     */
    private static final String KEY_HR_INFO_BAR_UNIT = "com.jalvovex.core.global.KEY_HR_INFO_BAR_UNIT";
    private static final String KEY_SHOW_TODO_WIDGET_WEEK_DAY = "com.jalvovex.core.global.KEY_SHOW_TODO_WIDGET_WEEK_DAY";
    private static final String KEY_SHOW_TIME_CARD_WIDGET_WEEK = "com.jalvovex.core.global.KEY_SHOW_TIME_CARD_WIDGET_WEEK";

    /**
     * Stores the subscription text verbatim with no parsing, so malformed JSON is accepted here
     * and only shows up later as an empty list from getSubscription. apply writes in the
     * background and returns nothing, and any exception, such as one from a null context, is
     * printed and swallowed.
     */
    public static void setSubscription(String subscription, Context mContext) {
        try {
            // A null argument leaves the file untouched, so it cannot be used to erase an earlier
            // subscription; the previous value stays readable.
            if (subscription == null) {
                return;
            }

            SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_SUBSCRIPTION, subscription);
            editor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parses the stored text as a JSON array of SubscriptionModel. A null context, a missing key
     * or a parse failure all yield the empty ArrayList built at the start, never null, so callers
     * can iterate without a null check.
     */
    public static List<SubscriptionModel> getSubscription(Context contexts) {
        String subscriptions = "";
        List<SubscriptionModel> subscriptionModels = new ArrayList<>();
        if (contexts != null) {
            SharedPreferences settings = contexts.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            subscriptions = settings.getString(KEY_SUBSCRIPTION, "");
        }

        // Skips parsing for an empty string and for the one literal shown; equalsIgnoreCase
        // compares the whole text, so anything else, including that literal with other whitespace,
        // goes to Jackson.
        if (!subscriptions.equalsIgnoreCase("") && !subscriptions.equalsIgnoreCase("null\n")) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                SubscriptionModel[] values = mapper.readValue(subscriptions, SubscriptionModel[].class);
                // Arrays.asList wraps the parsed array in a fixed-size list, so set works but add
                // or remove throw UnsupportedOperationException, unlike the ArrayList returned
                // when nothing was parsed.
                subscriptionModels = Arrays.asList(values);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return subscriptionModels;
    }

    /**
     * commit writes before returning and reports true only when the value reached storage; the
     * boolean-returning setters below follow this same pattern.
     */
    public static boolean setStayTimeEntryInNewModeAfterSave(boolean isTENewMode, Context mContext) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(STAY_ON_TIME_ENTRY_AFTER_SAVE, isTENewMode);
        return editor.commit();
    }

    /**
     * Reads false when the key has never been written or after clearAll.
     */
    public static boolean getStayTimeEntryInNewModeAfterSave(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(STAY_ON_TIME_ENTRY_AFTER_SAVE, false);
    }

    /**
     * Same commit pattern as the time entry flag, but under the expense key; the parameter name
     * aside, nothing here concerns time entries.
     */
    public static boolean setStayExpenseEntryInNewModeAfterSave(boolean isTENewMode, Context mContext) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(STAY_ON_EXPENSE_ENTRY_AFTER_SAVE, isTENewMode);
        return editor.commit();
    }

    /**
     * False by default, independent of the time entry flag.
     */
    public static boolean getStayExpenseEntryInNewModeAfterSave(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(STAY_ON_EXPENSE_ENTRY_AFTER_SAVE, false);
    }

    /**
     * Stores the period as its integer code; a missing key falls back to the Week code, which
     * fromCode turns back into the enum.
     */
    public static Enums.TimePeriod getTimeEntrySelectedPeriod(Context context) {
        int selectedPeriod = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_TIMEENTRY_SELECTED_PERIOD, Enums.TimePeriod.Week.getCode());
        return Enums.TimePeriod.fromCode(selectedPeriod);
    }

    /**
     * The argument must be non-null, since getCode is called on it before anything is written.
     */
    public static boolean setTimeEntrySelectedPeriod(Enums.TimePeriod timeEntrySelectedPeriod, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_TIMEENTRY_SELECTED_PERIOD, timeEntrySelectedPeriod.getCode());
        return editor.commit();
    }

    /**
     * Same code round trip as the time entry period, under the expense entry key.
     */
    public static boolean setExpenseEntrySelectedPeriod(Enums.TimePeriod timeEntrySelectedPeriod, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_EXPENSEENTRY_SELECTED_PERIOD, timeEntrySelectedPeriod.getCode());
        return editor.commit();
    }

    /**
     * Defaults to Week, like the time entry and reviewer periods.
     */
    public static Enums.TimePeriod getExpenseEntrySelectedPeriod(Context context) {
        int selectedPeriod = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_EXPENSEENTRY_SELECTED_PERIOD, Enums.TimePeriod.Week.getCode());
        return Enums.TimePeriod.fromCode(selectedPeriod);
    }

    /**
     * Reviewer period defaults to the Week code when unset.
     */
    public static Enums.TimePeriod getReviewerSelectedPeriod(Context context) {
        int selectedPeriod = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_REVIEWER_SELECTED_PERIOD, Enums.TimePeriod.Week.getCode());
        return Enums.TimePeriod.fromCode(selectedPeriod);
    }

    /**
     * Writes only the reviewer key, so the time and expense entry periods are unaffected.
     */
    public static boolean setReviewerSelectedPeriod(Enums.TimePeriod timeEntrySelectedPeriod, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_REVIEWER_SELECTED_PERIOD, timeEntrySelectedPeriod.getCode());
        return editor.commit();
    }

    /**
     * Unlike the other period getters, this one defaults to the Month code.
     */
    public static Enums.TimePeriod getEventsSelectedPeriod(Context context) {
        int selectedPeriod = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_EVENTS_SELECTED_PERIOD, Enums.TimePeriod.Month.getCode());
        return Enums.TimePeriod.fromCode(selectedPeriod);
    }

    /**
     * Stores the events period as its code; it is read back with a Month default.
     */
    public static boolean setEventsSelectedPeriod(Enums.TimePeriod timeEntrySelectedPeriod, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_EVENTS_SELECTED_PERIOD, timeEntrySelectedPeriod.getCode());
        return editor.commit();
    }

    /**
     * Returns the stored text unchanged, or an empty string before anything is recorded; no date
     * parsing happens here.
     */
    public static String getEventsLastFetched(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_EVENTS_LAST_FETCHED, "");
    }

    /**
     * The format of lastFetched is up to the caller, since getEventsLastFetched hands the same
     * text back.
     */
    public static boolean setEventsLastFetched(String lastFetched, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_EVENTS_LAST_FETCHED, lastFetched);
        return editor.commit();
    }

    /**
     * Defaults to false, so a fresh install or a file wiped by clearAll reports no completed sync.
     */
    public static boolean isSyncDone(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_BOOLEAN_SYNC_DONE, false);
    }

    /**
     * commit returns true only when the flag reached storage.
     */
    public static boolean setIsSyncDone(boolean isSyncDone, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_BOOLEAN_SYNC_DONE, isSyncDone);
        return editor.commit();
    }

    // Global settings timestamp
    public static String getGlobalSettingsTimeStamp(Context context) {
        // Returns null rather than an empty string when no timestamp has been saved, so callers
        // must null-check before comparing or sending it.
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(KEY_GLOBAL_SETTINGS_TIMESTAMP, null);
    }

    // Custom label timestamp
    public static String getCustomLabelsTimeStamp(Context context) {
        // Null when the key is absent, like the global settings timestamp.
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(KEY_CUSTOM_LABELS_TIMESTAMP, null);
    }

    /**
     * Writes the value getGlobalSettingsTimeStamp reads; putString with null removes the key, so
     * the getter then returns null again.
     */
    public static boolean setGlobalSettingsTimeStamp(String timeStamp, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_GLOBAL_SETTINGS_TIMESTAMP, timeStamp);
        return editor.commit();
    }

    /**
     * Null until setHostUri1 stores a value; the two host entries are independent and neither
     * falls back to the other.
     */
    public static String getHostUri1(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_HOST_URL1, null);
    }

    public static boolean setHostUri1(String uri, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_HOST_URL1, uri);
        return editor.commit();
    }

    /**
     * Second host entry, also null when unset.
     */
    public static String getHostUri2(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_HOST_URL2, null);
    }

    /**
     * Overwrites only the second host entry.
     */
    public static boolean setHostUri2(String uri, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_HOST_URL2, uri);
        return editor.commit();
    }

    /**
     * Uses apply inside try/catch, so nothing is returned and a failure, such as from a null
     * context, is only printed; the stored text is whatever the caller formatted.
     */
    public static void setBillableHoursTimeEntryMoneyBar(String hours, Context context) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_BILLABLE_HOURS, hours);
            editor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A null context returns the same 0.0 text as a missing key, so callers cannot tell the two
     * cases apart.
     */
    public static String getBillableHoursTimeEntryMoneyBar(Context context) {
        if(context != null)
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_BILLABLE_HOURS, "0.0");

        return "0.0";
    }

    /**
     * Same apply-and-swallow pattern as the billable hours setter, under the non-billable key.
     */
    public static void setNonBillableHoursTimeEntryMoneyBar(String hours, Context context) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_NON_BILLABLE_HOURS, hours);
            editor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Also answers 0.0 for a null context or a missing key.
     */
    public static String getNonBillableHoursTimeEntryMoneyBar(Context context) {
        if(context != null)
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_NON_BILLABLE_HOURS, "0.0");

        return "0.0";
    }

    /**
     * Writes the overtime hour text with apply; exceptions are printed, not thrown.
     */
    public static void setOvertimeTimeEntryMoneyBar(String hours, Context context) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_OVERTIME_HOURS, hours);
            editor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns 0.0 text when the context is null or the value was never saved.
     */
    public static String getOvertimeTimeEntryMoneyBar(Context context) {
        if(context != null)
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_OVERTIME_HOURS, "0.0");

        return "0.0";
    }

    /**
     * Stores the net billed amount text with apply, swallowing any exception.
     */
    public static void setNetBilledAmountInvoiceMoneyBar(String amount, Context context) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(NET_BILLED_AMOUNT, amount);
            editor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Null-context and missing-key cases both return 0.0.
     */
    public static String getNetBilledAmountInvoiceMoneyBar(Context context) {
        if(context != null)
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(NET_BILLED_AMOUNT, "0.0");

        return "0.0";
    }

    /**
     * Paid amount text, stored the same way as the other money-bar values.
     */
    public static void setPaidAmountInvoiceMoneyBar(String amount, Context context) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(PAID_AMOUNT, amount);
            editor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike the hour and net billed getters, there is no null-context branch here, so context
     * must be non-null.
     */
    public static String getPaidAmountInvoiceMoneyBar(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PAID_AMOUNT, "0.0");
    }

    /**
     * Balance text, written with apply inside a try/catch.
     */
    public static void setBalanceInvoiceMoneyBar(String amount, Context context) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(BALANCE, amount);
            editor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Also reads without a null-context branch; a missing key gives 0.0.
     */
    public static String getBalanceInvoiceMoneyBar(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(BALANCE, "0.0");
    }

    /**
     * Boolean-returning setter using commit, as the display flags below do.
     */
    public static boolean setShowStartStopTime(boolean showStartStopTime, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_START_STOP_TIME, showStartStopTime);
        return editor.commit();
    }

    /**
     * The boxed Boolean comes from a primitive read with a false default, so it is never null and
     * can be unboxed without a check.
     */
    public static Boolean getShowStartStopTime(Context contexts) {
        return contexts.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_START_STOP_TIME, false);
    }

    /**
     * Stores the calendar sync flag synchronously and reports success.
     */
    public static boolean setShouldSyncCal(boolean shouldSync, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SYNC_CAL, shouldSync);
        return editor.commit();
    }

    /**
     * False until enabled, and never null despite the boxed return type.
     */
    public static Boolean getShouldSyncCal(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SYNC_CAL, false);
    }

    /**
     * Saves the PDF attachment flag with commit.
     */
    public static boolean setSaveAttachmentAsPdf(boolean shouldSaveAsPdf, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SAVE_ATTACHMENT_AS_PDF, shouldSaveAsPdf);
        return editor.commit();
    }

    /**
     * False by default; boxed from a primitive, so never null.
     */
    public static Boolean getSaveAttachmentAsPdf(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SAVE_ATTACHMENT_AS_PDF, false);
    }

    /**
     * Removes every key in the file, including host addresses, security, sign-in data, cached
     * lists and display flags, and commits synchronously; afterwards every getter returns its
     * default or null. The commit result is discarded, so callers get no success signal.
     */
    public static void clearAll(Context mContext) {
        mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Stores the security JSON text verbatim; parsing happens only in getSecurity, so bad text is
     * accepted here and later reads back as null.
     */
    public static void setSecurity(String security, Context mContext) {

        try {
            // A null argument returns before editing, so it cannot erase a stored security model.
            if (security == null) {
                return;
            }

            SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_SECURITY, security);
            editor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Returns null when the context is null, nothing is stored, or the text fails to parse as a
     * SecurityModel; failures are only printed, so callers must null-check.
     */
    public static SecurityModel getSecurity(Context contexts) {
        String security = "";

        if (contexts != null) {
            SharedPreferences settings = contexts.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            security = settings.getString(KEY_SECURITY, "");
        }

        // Skips Jackson for the empty default, which would fail to parse anyway.
        if (!security.equalsIgnoreCase("")) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                SecurityModel securityModel = mapper.readValue(security, SecurityModel.class);
                return securityModel;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Default is the int code of te_widget, taken from the fragment's static getCode helper;
     * stored values are returned as plain ints without any check.
     */
    public static int getSelectedWorkFlowWidget(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_DASHBOARD_WIDGET, DashBoardWorkFlowFragment.WorkFlowWidgetType.getCode(DashBoardWorkFlowFragment.WorkFlowWidgetType.te_widget));
    }

    /**
     * Stores selType unchecked; the getter returns it verbatim, so any int written here is exactly
     * what callers later receive.
     */
    public static boolean setSelectedWorkFlowWidget(int selType, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_DASHBOARD_WIDGET, selType);
        return editor.commit();
    }

    /**
     * Shares the te_widget default with the workflow widget but lives under its own key, so the
     * two selections change independently.
     */
    public static int getSelectedTransactionWidget(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_TRANSACTION_WIDGET, DashBoardWorkFlowFragment
                        .WorkFlowWidgetType.getCode(DashBoardWorkFlowFragment.WorkFlowWidgetType.te_widget));
    }

    /**
     * Writes only the transaction widget key.
     */
    public static boolean setSelectedTransactionWidget(int selType, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_TRANSACTION_WIDGET, selType);
        return editor.commit();
    }

    /**
     * Defaults to 0 when nothing has been chosen.
     */
    public static int getSelectedTransactionClientWidget(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_TRANSACTION_CLIENT_WIDGET, 0);
    }

    /**
     * Stores the client widget selection as a raw int.
     */
    public static boolean setSelectedTransactionClientWidget(int selType, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_TRANSACTION_CLIENT_WIDGET, selType);
        return editor.commit();
    }

    /**
     * Stores the to-do filter selection as a raw int, read back with a 0 default.
     */
    public static boolean setSelectedToDoFilterWidget(int selType, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_DASHBOARD_TODO_FILTER_WIDGET, selType);
        return editor.commit();
    }

    /**
     * 0 when unset, the same default as the client widget.
     */
    public static int getSelectedToDoFilterWidget(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_DASHBOARD_TODO_FILTER_WIDGET, 0);
    }

    /**
     * Reads the int code and converts it with Enums.SampleFiles.fromCode, using the None code when
     * nothing is stored.
     */
    public static Enums.SampleFiles getUseSample(Context context) {
        return Enums.SampleFiles.fromCode(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_SAMPLE_FILE, Enums.SampleFiles.None.getCode()));
    }

    /**
     * Takes a raw int rather than the enum, so the caller must pass a value from Enums.SampleFiles
     * getCode for the getter's conversion to round-trip.
     */
    public static boolean setUseSample(int useSample, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_SAMPLE_FILE, useSample);
        return editor.commit();
    }

    /**
     * Parses the stored JSON into a CoreVersionDetailModel. A missing key gives the empty string,
     * which Jackson cannot map, so the caught exception leaves the result null; the context is
     * used without a null check.
     */
    public static CoreVersionDetailModel getCoreVersion(Context context) {
        List<CoreVersionDetailModel> coreVersionDetailModels = new ArrayList<>();
        String coreVersionString = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_CORE_VERSION, "");
        ObjectMapper mapper = new ObjectMapper();
        CoreVersionDetailModel coreVersionDetailModel = null;

        try {
            mapper.readTree(coreVersionString);

        } catch (IOException e) {
            e.printStackTrace();
        }

        if (coreVersionString != null) {
            try {
                coreVersionDetailModel = mapper.readValue(coreVersionString, CoreVersionDetailModel.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return coreVersionDetailModel;
    }

    /**
     * Stores the text verbatim; a malformed string is accepted here and only surfaces as null from
     * getCoreVersion.
     */
    public static boolean setCoreVersion(String coreVersion, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_CORE_VERSION, coreVersion);
        return editor.commit();
    }

    /**
     * PTO, client, employee, vendor and project info bars read true when unset, whereas the time
     * and expense entry info bars below read false.
     */
    public static boolean getPtoInfoBarOnOFF(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_PTO_INFOBAR, true);
    }

    /**
     * Writes the PTO info-bar flag with commit.
     */
    public static boolean setPtoInfoBarOnOFF(boolean isOn, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_PTO_INFOBAR, isOn);
        return editor.commit();
    }

    /**
     * True by default, like the PTO info bar.
     */
    public static boolean getClientInfoBarOnOFF(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_CLIENT_INFOBAR, true);
    }

    public static boolean setClientInfoBarOnOFF(boolean isOn, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_CLIENT_INFOBAR, isOn);
        return editor.commit();
    }

    /**
     * Employee info bar, also shown by default.
     */
    public static boolean getEmployeeInfoBarOnOFF(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_EMPLOYEE_INFOBAR, true);
    }

    public static boolean setEmployeeInfoBarOnOFF(boolean isOn, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_EMPLOYEE_INFOBAR, isOn);
        return editor.commit();
    }

    /**
     * Vendor info bar, true when unset.
     */
    public static boolean getVendorInfoBarOnOFF(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_VENDOR_INFOBAR, true);
    }

    public static boolean setVendorInfoBarOnOFF(boolean isOn, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_VENDOR_INFOBAR, isOn);
        return editor.commit();
    }

    /**
     * Project info bar, true when unset.
     */
    public static boolean getProjectInfoBarOnOFF(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_PROJECT_INFOBAR, true);
    }

    public static boolean setProjectInfoBarOnOFF(boolean isOn, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_PROJECT_INFOBAR, isOn);
        return editor.commit();
    }

    /**
     * Defaults to false, unlike the info bars for entities above.
     */
    public static boolean getTimeEntryInfoBarOnOFF(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_TIMEENTRY_INFOBAR, false);
    }

    /**
     * Writes the time entry info-bar flag and reports whether commit succeeded.
     */
    public static boolean setTimeEntryInfoBarOnOFF(boolean isOn, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_TIMEENTRY_INFOBAR, isOn);
        return editor.commit();
    }

    /**
     * Auto-fill for time entries is off until set.
     */
    public static boolean getTimeEntryAutoFill(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_TIMEENTRY_AUTO_FILL, false);
    }

    public static boolean setTimeEntryAutoFill(boolean isOn, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_TIMEENTRY_AUTO_FILL, isOn);
        return editor.commit();
    }

    /**
     * Expense auto-fill is kept apart from the time entry one and is also off by default.
     */
    public static boolean getExpenseEntryAutoFill(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_EXPENSEENTRY_AUTO_FILL, false);
    }

    public static boolean setExpenseEntryAutoFill(boolean isOn, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_EXPENSEENTRY_AUTO_FILL, isOn);
        return editor.commit();
    }

    /**
     * Expense entry info bar, hidden by default like the time entry one.
     */
    public static boolean getExpenseEntryInfoBarOnOFF(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_EXPENSEENTRY_INFOBAR, false);
    }

    public static boolean setExpenseEntryInfoBarOnOFF(boolean isOn, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_EXPENSEENTRY_INFOBAR, isOn);
        return editor.commit();
    }

    /**
     * False until enabled.
     */
    public static boolean getShowClientHrs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_CLIENT_HRS, false);
    }

    public static boolean setShowClientHrs(boolean isOn, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_CLIENT_HRS, isOn);
        return editor.commit();
    }

    /**
     * The show-field flags from here on share one shape: false when unset, commit on write, one
     * key per flag.
     */
    public static boolean getShowTimeEntryExtra(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_TIME_ENTRY_EXTRA, false);
    }

    public static boolean setShowTimeEntryExtra(boolean isOn, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_TIME_ENTRY_EXTRA, isOn);
        return editor.commit();
    }

    /**
     * Expense extra fields flag, separate from the time entry one.
     */
    public static boolean getShowExpenseEntryExtra(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_EXPENSE_ENTRY_EXTRA, false);
    }

    public static boolean setShowExpenseEntryExtra(boolean isOn, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_EXPENSE_ENTRY_EXTRA, isOn);
        return editor.commit();
    }

    /**
     * Credit card display flag for expense entries.
     */
    public static boolean getShowExpenseEntryCreditCard(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_EXPENSE_ENTRY_CREDIT_CARD, false);
    }

    public static boolean setShowExpenseEntryCreditCard(boolean isOn, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_EXPENSE_ENTRY_CREDIT_CARD, isOn);
        return editor.commit();
    }

    /**
     * Currency display flag for expense entries.
     */
    public static boolean getShowExpenseEntryCurrency(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_EXPENSE_ENTRY_CURRENCY, false);
    }

    public static boolean setShowExpenseEntryCurrency(boolean isOn, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_EXPENSE_ENTRY_CURRENCY, isOn);
        return editor.commit();
    }

    /**
     * Reads the classification key; the class key below is a different value.
     */
    public static boolean getShowTimeEntryClassification(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_TIME_ENTRY_CLASSIFICATION, false);
    }

    public static boolean setShowTimeEntryClassification(boolean showClassification, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_TIME_ENTRY_CLASSIFICATION, showClassification);
        return editor.commit();
    }

    public static boolean getShowTimeEntryClass(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_TIME_ENTRY_CLASS, false);
    }

    /**
     * Despite the parameter's name, this writes the class key, not the classification key.
     */
    public static boolean setShowTimeEntryClass(boolean showClassification, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_TIME_ENTRY_CLASS, showClassification);
        return editor.commit();
    }

    /**
     * Expense class flag, independent of the expense classification flag.
     */
    public static boolean getShowExpenseEntryClass(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_EXPENSE_ENTRY_CLASS, false);
    }

    /**
     * Writes only the expense class key, whatever the parameter is called.
     */
    public static boolean setShowExpenseEntryClass(boolean showClassification, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_EXPENSE_ENTRY_CLASS, showClassification);
        return editor.commit();
    }

    /**
     * Client display flag for time entries.
     */
    public static boolean getShowTimeEntryClient(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_TIME_ENTRY_CLIENT, false);
    }

    /**
     * The parameter name aside, this stores the time entry client flag.
     */
    public static boolean setShowTimeEntryClient(boolean showClassification, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_TIME_ENTRY_CLIENT, showClassification);
        return editor.commit();
    }

    public static boolean getShowExpenseEntryClient(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_EXPENSE_ENTRY_CLIENT, false);
    }

    /**
     * Stores the expense client flag; the parameter name does not select the key.
     */
    public static boolean setShowExpenseEntryClient(boolean showClassification, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_EXPENSE_ENTRY_CLIENT, showClassification);
        return editor.commit();
    }

    /**
     * Invoice number display flag for time entries.
     */
    public static boolean getShowTimeEntryInvoiceNumber(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_TIME_ENTRY_INVOICE_NUMBER, false);
    }

    public static boolean setShowTimeEntryInvoiceNumber(boolean showInvoiceNumber, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_TIME_ENTRY_INVOICE_NUMBER, showInvoiceNumber);
        return editor.commit();
    }

    /**
     * Invoice number display flag for expense entries, kept apart from the time entry one.
     */
    public static boolean getShowExpenseEntryInvoiceNumber(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_EXPENSE_ENTRY_INVOICE_NUMBER, false);
    }

    public static boolean setShowExpenseEntryInvoiceNumber(boolean showInvoiceNumber, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_EXPENSE_ENTRY_INVOICE_NUMBER, showInvoiceNumber);
        return editor.commit();
    }

    /**
     * Time entry VB number flag, false when unset.
     */
    public static boolean getShowTimeEntryVbNumber(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_TIME_ENTRY_VB_NUMBER, false);
    }

    public static boolean setShowTimeEntryVbNumber(boolean vbNumber, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_TIME_ENTRY_VB_NUMBER, vbNumber);
        return editor.commit();
    }

    /**
     * Expense VB number flag, separate from the time entry flag.
     */
    public static boolean getShowExpenseEntryVbNumber(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_EXPENSE_ENTRY_VB_NUMBER, false);
    }

    public static boolean setShowExpenseEntryVbNumber(boolean vbNumber, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_EXPENSE_ENTRY_VB_NUMBER, vbNumber);
        return editor.commit();
    }

    /**
     * Expense classification display flag, separate from the expense class flag.
     */
    public static boolean getShowExpenseEntryClassification(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_EXPENSE_ENTRY_CLASSIFICATION, false);
    }

    public static boolean setShowExpenseEntryClassification(boolean showClassification, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_EXPENSE_ENTRY_CLASSIFICATION, showClassification);
        return editor.commit();
    }

    public static boolean getShowExpenseEntryPurchaseTax(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_EXPENSE_ENTRY_PURCHASE_TAX, false);
    }

    /**
     * Writes the purchase tax display flag despite the parameter's name.
     */
    public static boolean setShowExpenseEntryPurchaseTax(boolean showClassification, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_EXPENSE_ENTRY_PURCHASE_TAX, showClassification);
        return editor.commit();
    }

    /**
     * Purchase tax amount flag, separate from the purchase tax flag.
     */
    public static boolean getShowExpenseEntryPurchaseTaxAmt(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_EXPENSE_ENTRY_PURCHASE_TAX_AMT, false);
    }

    /**
     * Stores the purchase tax amount flag, whatever the parameter is called.
     */
    public static boolean setShowExpenseEntryPurchaseTaxAmt(boolean showClassification, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_EXPENSE_ENTRY_PURCHASE_TAX_AMT, showClassification);
        return editor.commit();
    }

    /**
     * Serializes the list with Jackson and stores the JSON text with apply. If serialization
     * fails, the empty string is stored, which getCountries treats as absent and answers with
     * null; a null list is written as the JSON text null, which also reads back as null.
     */
    public static void setCountries(ArrayList<CountryInfoModel> countriesString, Context context) {
        try {
            ObjectMapper mapper = new ObjectMapper();

            String countriesData = "";
            try {
                countriesData = mapper.writeValueAsString(countriesString);
            } catch (IOException e) {
                e.printStackTrace();
            }

            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_COUNTRIES_LIST, countriesData);
            editor.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, not an empty list, when the context is null, nothing is stored, or parsing
     * fails; the ArrayList created first is never returned as is.
     */
    public static ArrayList<CountryInfoModel> getCountries(Context contexts) {
        ArrayList<CountryInfoModel> countryInfoModels = new ArrayList<>();
        String countriesString = "";

        if (contexts != null) {
            SharedPreferences settings = contexts.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            countriesString = settings.getString(KEY_COUNTRIES_LIST, "");
        }

        if (!countriesString.equalsIgnoreCase("")) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                // The collection type tells Jackson that each element is a CountryInfoModel; for
                // the abstract List type Jackson builds an ArrayList, which lets the result be
                // held in an ArrayList variable.
                countryInfoModels = mapper.readValue(countriesString, TypeFactory.defaultInstance().constructCollectionType(List.class, CountryInfoModel.class));
                return countryInfoModels;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Same JSON round trip as setCountries, under the industries key; the local named
     * countriesData holds the serialized industry list.
     */
    public static void setIndustries(ArrayList<IndustryTypeModel> industryTypeModels, Context context) {
        try {
            ObjectMapper mapper = new ObjectMapper();

            String countriesData = "";
            try {
                countriesData = mapper.writeValueAsString(industryTypeModels);
            } catch (IOException e) {
                e.printStackTrace();
            }

            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_INDUSTRIES_LIST, countriesData);
            editor.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same null-on-absence contract as getCountries, so callers must null-check before iterating.
     */
    public static ArrayList<IndustryTypeModel> getIndustries(Context contexts) {

        ArrayList<IndustryTypeModel> industryTypeModels = new ArrayList<>();
        String countriesString = "";

        if (contexts != null) {
            SharedPreferences settings = contexts.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            countriesString = settings.getString(KEY_INDUSTRIES_LIST, "");
        }

        if (!countriesString.equalsIgnoreCase("")) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                // Each element is read as an IndustryTypeModel inside a Jackson-built ArrayList.
                industryTypeModels = mapper.readValue(countriesString, TypeFactory.defaultInstance()
                        .constructCollectionType(List.class, IndustryTypeModel.class));
                return industryTypeModels;
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * Serializes the whole sign-in response to JSON; a null model is written as the text null,
     * which getSigninModel parses back to null, and a serialization failure stores the empty
     * string.
     */
    public static void setSigninModel(SignInResponseModel signinModel, Context context) {
        try {
            ObjectMapper mapper = new ObjectMapper();

            String signinModelString = "";
            try {
                signinModelString = mapper.writeValueAsString(signinModel);
            } catch (IOException e) {
                e.printStackTrace();
            }

            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_SIGNIN_MODEL, signinModelString);
            editor.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null context, a missing key or a parse error, and also when the stored
     * text is the JSON null.
     */
    public static SignInResponseModel getSigninModel(Context contexts) {
        SignInResponseModel signinModel;
        String signinString = "";

        if (contexts != null) {
            SharedPreferences settings = contexts.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            signinString = settings.getString(KEY_SIGNIN_MODEL, "");
        }

        if (!signinString.equalsIgnoreCase("")) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                // constructType builds a plain, non-generic type for the model class; it gives the
                // same result as passing the class itself.
                signinModel = mapper.readValue(signinString, TypeFactory.defaultInstance().constructType(SignInResponseModel.class));
                return signinModel;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Push delivery is off until explicitly enabled.
     */
    public static boolean shouldReceivePush(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_RECEIVE_PUSH_NOTIF, false);
    }

    /**
     * Writes the push flag and reports whether commit succeeded.
     */
    public static boolean setShouldReceivePush(boolean shouldReceivePush, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_RECEIVE_PUSH_NOTIF, shouldReceivePush);
        return editor.commit();
    }

    /**
     * Defaults to true, unlike the push flag, so these notifications stay on until turned off.
     */
    public static boolean getDriveCaptureNotifs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_RECEIVE_DRIVE_NOTIF, true);
    }

    /**
     * Stores the drive notification flag with commit.
     */
    public static boolean setDriveCaptureNotifs(boolean driveCaptureNotifs, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_RECEIVE_DRIVE_NOTIF, driveCaptureNotifs);
        return editor.commit();
    }

    /**
     * False until enabled.
     */
    public static boolean getEvaluatePurchaseTax(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_EVALUATE_PURCHASE_TAX, false);
    }

    /**
     * Saves the purchase tax evaluation flag synchronously.
     */
    public static boolean setEvaluatePurchaseTax(boolean evaluatePurchaseTax, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_EVALUATE_PURCHASE_TAX, evaluatePurchaseTax);
        return editor.commit();
    }

    /**
     * Compares the current time with the milliseconds stored by setPushDialogShownDate, and
     * answers true when nothing was stored or at least seven whole days have passed. Example:
     * stored 10 days ago gives 864,000,000 / 86,400,000 = 10, above 6, so true; 6 days 23 hours
     * gives 601,200,000 / 86,400,000 = 6 after truncation, so false.
     */
    public static boolean shouldShowPushDialogAfterElapsedTime(Context context) {
        // Joda's new DateTime().getMillis() is epoch time in milliseconds, the same clock
        // setPushDialogShownDate stores.
        Long currentDateTime = new DateTime().getMillis();
        Long lastShownDateTime = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(KEY_PUSH_NOTIF_DIALOG_DATETIME_SHOWN, 0);

        // 0 is getLong's default, so it stands for a key that was never written; any other stored
        // value is taken as a real show time.
        if ( lastShownDateTime == 0 )
        {
            //Not yet set even once
            return  true;
        }

        // The divisor is 86,400,000 milliseconds per day, which fits in an int; the division
        // truncates toward zero, so partial days are dropped, and a stored time later than now
        // gives 0 or a negative count and therefore false.
        int elapsedDays = (int)((currentDateTime - lastShownDateTime) / (1000 * 60 * 60 * 24));

        boolean isDueForDisplay = false;
        if ( elapsedDays > 6 )
        {
            //More than 6 days have been elapsed since the dialog was shown
            isDueForDisplay = true;
        }

        return isDueForDisplay;
    }

    /**
     * Records the current epoch milliseconds, which the elapsed-time check measures from; commit
     * returns whether it was saved.
     */
    public static boolean setPushDialogShownDate(Context context) {
        Long currentDateTime = new DateTime().getMillis();
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(KEY_PUSH_NOTIF_DIALOG_DATETIME_SHOWN, currentDateTime);
        return editor.commit();
    }

    /**
     * A separate flag from the timestamp; setting it has no effect on
     * shouldShowPushDialogAfterElapsedTime, which reads only the stored time. Uses apply, and
     * exceptions are printed, not thrown.
     */
    public static void setIsPushDialogShown(boolean isShown, Context context) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putBoolean(KEY_IS_PUSH_DIALOG_SHOWN, isShown);
            editor.apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Boxed from a primitive read with a false default, so it is never null.
     */
    public static Boolean isPushDialogShown(Context contexts) {
        return contexts.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_IS_PUSH_DIALOG_SHOWN, false);
    }

    /**
     * Stores the mileage tracking flag with commit.
     */
    public static boolean setMileageTrackingOn(boolean isMileageTrackingOn, Context mContext) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_MILEAGE_TRACKING, isMileageTrackingOn);
        return editor.commit();
    }

    /**
     * False by default; never null despite the boxed type.
     */
    public static Boolean isMileageTrackingOn(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_MILEAGE_TRACKING, false);
    }

    /**
     * The parameter name aside, this writes only the visit tracking key.
     */
    public static boolean setVisitTrackingOn(boolean isMileageTrackingOn, Context mContext) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_VISIT_TRACKING, isMileageTrackingOn);
        return editor.commit();
    }

    /**
     * Visit tracking is off until set.
     */
    public static Boolean isVisitTrackingOn(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_VISIT_TRACKING, false);
    }

    /**
     * Writes only the Kalman filter key, whatever the parameter is called.
     */
    public static boolean setKalmanFilter(boolean isMileageTrackingOn, Context mContext) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_KALMAN_FILTER, isMileageTrackingOn);
        return editor.commit();
    }

    /**
     * Defaults to true, unlike the mileage and visit tracking flags.
     */
    public static Boolean isKalmanFilter(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_KALMAN_FILTER, true);
    }

    /**
     * Appends activity to the stored JSON list and writes the whole list back. With isStop true
     * the list is never serialized, so the empty string is stored and the history is wiped.
     * Example: stored [A], a call with B and false stores [A,B]; a later call with C and true
     * stores empty text, and getTransitionActivities then returns an empty list.
     */
    public static void setTransitionActivity(String activity, Context context, boolean isStop) {

        // Reading through the getter means a null context gives an empty list here; the edit call
        // below then throws, the exception is caught, and nothing is written.
        ArrayList<String> transitions = getTransitionActivities(context);
        transitions.add(activity);
        ObjectMapper mapper = new ObjectMapper();
        String transitionData = "";
        // A serialization failure also leaves the empty string, which clears the stored history
        // just as a stop does.
        if (!isStop) {
            try {
                transitionData = mapper.writeValueAsString(transitions);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(KEY_ACT_TRANSITIONS_LIST, transitionData);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null: a null context, a missing key or a parse failure leave the initial empty
     * list, and a stored JSON null is replaced on return. The result is a mutable ArrayList that
     * callers may extend, as setTransitionActivity does.
     */
    public static ArrayList<String> getTransitionActivities(Context contexts) {

        ArrayList<String> transitions = new ArrayList<>();
        String activitiesString = "";

        if (contexts != null) {
            SharedPreferences settings = contexts.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            activitiesString = settings.getString(KEY_ACT_TRANSITIONS_LIST, "");
        }

        if (!activitiesString.equalsIgnoreCase("")) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                transitions = mapper.readValue(activitiesString, TypeFactory.defaultInstance()
                        .constructCollectionType(List.class, String.class));
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return transitions == null ? new ArrayList<>() : transitions;
    }

    /**
     * Defaults to the ThisMonth code; trip and visit date periods use the same Enums.TripDates
     * codes under separate keys.
     */
    public static Enums.TripDates getTripDateSelectedPeriod(Context context) {
        int selectedPeriod = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_TRIP_DATE_SELECTED_PERIOD, Enums.TripDates.ThisMonth.getCode());
        return Enums.TripDates.fromCode(selectedPeriod);
    }

    /**
     * The argument must be non-null, since getCode is called before writing.
     */
    public static boolean setTripDateSelectedPeriod(Enums.TripDates tripDates, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_TRIP_DATE_SELECTED_PERIOD, tripDates.getCode());
        return editor.commit();
    }

    /**
     * Visit date period, also ThisMonth by default and independent of the trip period.
     */
    public static Enums.TripDates getVisitDateSelectedPeriod(Context context) {
        int selectedPeriod = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_VISIT_DATE_SELECTED_PERIOD, Enums.TripDates.ThisMonth.getCode());
        return Enums.TripDates.fromCode(selectedPeriod);
    }

    /**
     * Writes only the visit date key, using the Enums.TripDates code.
     */
    public static boolean setVisitDateSelectedPeriod(Enums.TripDates tripDates, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_VISIT_DATE_SELECTED_PERIOD, tripDates.getCode());
        return editor.commit();
    }

    /**
     * Defaults to the _all code; the visit type reuses Enums.TripTypes under its own key.
     */
    public static Enums.TripTypes getTripType(Context context) {
        return Enums.TripTypes.fromCode(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_TRIP_TYPE_SELECTED, Enums.TripTypes._all.getCode()));
    }

    /**
     * Stores the trip type code; the parameter's name does not change which key is written.
     */
    public static boolean setTripType(Enums.TripTypes tripDates, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_TRIP_TYPE_SELECTED, tripDates.getCode());
        return editor.commit();
    }

    /**
     * Visit type, _all by default and independent of the trip type.
     */
    public static Enums.TripTypes getVisitType(Context context) {
        return Enums.TripTypes.fromCode(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_VISIT_TYPE_SELECTED, Enums.TripTypes._all.getCode()));
    }

    /**
     * Writes the visit type code with commit.
     */
    public static boolean setVisitType(Enums.TripTypes tripType, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_VISIT_TYPE_SELECTED, tripType.getCode());
        return editor.commit();
    }

    /**
     * Billable display flag for time entries, false until set.
     */
    public static boolean getShowTimeEntryBillable(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_TIME_ENTRY_BILLABLE, false);
    }

    public static boolean setShowTimeEntryBillable(boolean billable, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_TIME_ENTRY_BILLABLE, billable);
        return editor.commit();
    }

    /**
     * Overtime display flag, false until set.
     */
    public static boolean getShowTimeEntryOvertime(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_TIME_ENTRY_OVERTIME, false);
    }

    public static boolean setShowTimeEntryOvertime(boolean overtime, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_TIME_ENTRY_OVERTIME, overtime);
        return editor.commit();
    }

    /**
     * Memo display flag for time entries.
     */
    public static boolean getShowTimeEntryMemo(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_TIME_ENTRY_MEMO, false);
    }

    public static boolean setShowTimeEntryMemo(boolean memo, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_TIME_ENTRY_MEMO, memo);
        return editor.commit();
    }

    /**
     * Custom fields display flag for time entries, false by default.
     */
    public static boolean getShowTimeEntryCustomFields(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_TIME_ENTRY_CUSTOM_FIELDS, false);
    }

    public static boolean setShowTimeEntryCustomFields(boolean customFields, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_TIME_ENTRY_CUSTOM_FIELDS, customFields);
        return editor.commit();
    }

    /**
     * EL mark-up flag, separate from the mark-up dollar flag below.
     */
    public static boolean getShowExpenseLogMarkUp(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_EL_MARK_UP, false);
    }

    public static boolean setShowExpenseLogMarkUp(boolean showMarkUp, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_EL_MARK_UP, showMarkUp);
        return editor.commit();
    }

    /**
     * EL mark-up dollar flag, independent of the plain mark-up flag.
     */
    public static boolean getShowExpenseLogMarkUpDollar(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_EL_MARK_UP_DOLLAR, false);
    }

    public static boolean setShowExpenseLogMarkUpDollar(boolean showMarkUpDollar, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_EL_MARK_UP_DOLLAR, showMarkUpDollar);
        return editor.commit();
    }

    /**
     * EL charge amount flag, false when unset.
     */
    public static boolean getShowExpenseLogChargeAmt(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_EL_CHARGE_AMOUNT, false);
    }

    public static boolean setShowExpenseLogChargeAmt(boolean showAmt, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_EL_CHARGE_AMOUNT, showAmt);
        return editor.commit();
    }

    /**
     * EL total cost flag, false when unset.
     */
    public static boolean getShowExpenseLogTotalCost(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_EL_TOTAL_COST, false);
    }

    public static boolean setShowExpenseLogTotalCost(boolean showCost, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_EL_TOTAL_COST, showCost);
        return editor.commit();
    }

    /**
     * EL billable flag, kept apart from the time entry billable flag.
     */
    public static boolean getShowExpenseLogBillable(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_EL_BILLABLE, false);
    }

    public static boolean setShowExpenseLogBillable(boolean showBillable, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_EL_BILLABLE, showBillable);
        return editor.commit();
    }

    /**
     * EL reimbursable flag, false by default.
     */
    public static boolean getShowExpenseLogReimbursable(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_EL_REIMBURSABLE, false);
    }

    public static boolean setShowExpenseLogReimbursable(boolean showReimbursable, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_EL_REIMBURSABLE, showReimbursable);
        return editor.commit();
    }

    /**
     * EL memo flag, separate from the time entry memo flag.
     */
    public static boolean getShowExpenseLogMemo(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_EL_MEMO, false);
    }

    public static boolean setShowExpenseLogMemo(boolean showMemo, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_EL_MEMO, showMemo);
        return editor.commit();
    }

    /**
     * EL custom fields flag, separate from the time entry custom fields flag.
     */
    public static boolean getShowExpenseLogCustomFields(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_EL_CUSTOM_FIELDS, false);
    }

    public static boolean setShowExpenseLogCustomFields(boolean showCustomFields, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_EL_CUSTOM_FIELDS, showCustomFields);
        return editor.commit();
    }

    /**
     * Returns the stored int, 0 when unset; this class gives the number no meaning of its own.
     */
    public static int getHRInfoBarUnit(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_HR_INFO_BAR_UNIT, 0);
    }

    /**
     * Stores the unit unchecked, so any int written is returned unchanged.
     */
    public static boolean setHRInfoBarUnit(int unit, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_HR_INFO_BAR_UNIT, unit);
        return editor.commit();
    }

    /**
     * A single boolean, false when unset; which of the two views true selects is left to the
     * caller.
     */
    public static boolean getShowToDoWidgetWeeksOrDays(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_TODO_WIDGET_WEEK_DAY, false);
    }

    public static boolean setShowToDoWidgetWeeksOrDays(boolean visible, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_TODO_WIDGET_WEEK_DAY, visible);
        return editor.commit();
    }

    /**
     * Also a single boolean defaulting to false; the caller decides which of the two spans true
     * stands for.
     */
    public static boolean getShowTimeCardWidgetHrsWeekOrMonth(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_TIME_CARD_WIDGET_WEEK, false);
    }

    /**
     * Writes the time card widget flag with commit and reports success.
     */
    public static boolean setShowTimeCardWidgetHrsWeekOrMonth(boolean visible, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHOW_TIME_CARD_WIDGET_WEEK, visible);
        return editor.commit();
    }
}
