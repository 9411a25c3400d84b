/*
 * Keeps app-wide scratch values in one private SharedPreferences file, PREFS_NAME, through static
 * getter and setter pairs, so clearAll can wipe all of them in a single call. Flags, filter codes
 * and counter texts are stored as primitives or plain strings. Model lists and settings objects
 * are stored as Jackson JSON, and the landing-module map as Base64 text of a Java-serialized
 * LinkedHashMap. For an absent key or unreadable stored text, most getters return a default, an
 * empty list, a fresh model or null instead of throwing. Setters that return boolean use commit
 * and report the write result; most void setters use apply and return before the disk write.
 */
package com.jalvovex.core.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import com.jalvovex.core.model.CityStateModel;
import com.jalvovex.core.model.EntityDetailModel;
import com.jalvovex.core.model.SelectedEntityModel;
import com.jalvovex.core.model.TitleDepartmentModel;
import com.jalvovex.core.model.auxilary.AccountModel;
import com.jalvovex.core.model.auxilary.auth.CountryInfoModel;
import com.jalvovex.core.ui.movement.TripSettingModel;
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardSortModel;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.joda.time.DateTime;

import static android.content.Context.MODE_PRIVATE;

/*
    This preferences will not be used for persistant preferences, but only utility fields that can be cleared if need be
 */
public class NonPersistantPrefs {

        /**
         * Public, unlike the other keys, so code outside this class can name it; inside this class
         * it backs getIsLocal and setLocal.
         */
        public static final String KEY_BOOLEAN_IS_PRODUCTION = "com.jalvovex.core.global.KEY_BOOLEAN_IS_PRODUCTION";
    /**
     * Name of the one private preferences file behind every key in this class. clearAll empties
     * this file, so a value belongs here only if the app can afford to lose it.
     */
    private static final String PREFS_NAME = "com.jalvovex.core.global.non_persistant_app_settings";
    //For calendar settings relevant
    private static final String KET_SHOULD_USE_OUTLOOK_FILTER = "com.jalvovex.core.global.nonpersistantprefs.KET_SHOULD_USE_OUTLOOK_FILTER";
    private static final String KEY_SHOULD_USE_GOOGLE_FILTER = "com.jalvovex.core.global.nonpersistantprefs.KEY_SHOULD_USE_GOOGLE_FILTER";
    /**
     * Holds a JSON array of strings, each joining an app event id and a calendar event id with a
     * pipe, as built by setCalendarEventMapper.
     */
    private static final String KEY_CALENDAR_EVENT = "com.jalvovex.core.global.nonpersistantprefs.KEY_CALENDAR_EVENT";
    /**
     * Holds one growing string; setWorkerLogs appends to it on each call and nothing in this class
     * trims it.
     */
    private static final String KEY_WORKER_LOG = "com.jalvovex.core.global.nonpersistantprefs.KEY_WORKER_LOG";
    //For Time card Settings
    private static final String KEY_SHOW_WEEKEND_IN_TIME_CARD = "com.jalvovex.core.global.nonpersistantprefs.KEY_SHOW_WEEKEND_IN_TIME_CARD";
    private static final String KEY_HIDE_EMPTY_ROWS_IN_TIME_CARD = "com.jalvovex.core.global.nonpersistantprefs.KEY_HIDE_EMPTY_ROWS_IN_TIME_CARD";
    private static final String KEY_SHOW_EMPTY_PERIODS_WEEK_LIST = "com.jalvovex.core.global.nonpersistantprefs.KEY_SHOW_EMPTY_PERIODS_WEEK_LIST";
    private static final String KEY_LASTLOGIN_TIMESTAMP = "com.jalvovex.core.global.nonpersistantprefs.KEY_LASTLOGIN_TIMESTAMP";
    private static final String KEY_DELETEHISTORY_TIMESTAMP = "com.jalvovex.core.global.nonpersistantprefs.KEY_DELETEHISTORY_TIMESTAMP";
    private static final String KEY_SHOW_COL_TOTALS = "com.jalvovex.core.global.nonpersistantprefs.KEY_SHOW_COL_TOTALS";

    private static final String KEY_SHOW_SUBMIT_STATUS_IN_TIME_CARD = "com.jalvovex.core.global.nonpersistantprefs.KEY_SHOW_SUBMIT_STATUS_IN_TIME_CARD";

    private static final String KEY_SHOW_REVIEWER_INFO = "com.jalvovex.core.global.nonpersistantprefs.KEY_SHOW_REVIEWER_INFO";

    //For quick filters
    private static final String KEY_PTO_QF = "com.jalvovex.core.global.nonpersistantprefs.KEY_PTO_QF";
    /**
     * This key and the other quick-filter keys hold int codes, the same numbers the matching Enums
     * getCode methods return, so a stored value keeps its meaning only while those codes stay the
     * same.
     */
    private static final String KEY_REVIEWER_QF = "com.jalvovex.core.global.nonpersistantprefs.KEY_REVIEWER_QF";
    private static final String KEY_PAYMENT_QF = "com.jalvovex.core.global.nonpersistantprefs.KEY_PAYMENT_QF";
    private static final String KEY_TIME_EXPENSE_REVIEW_AND_APPROVAL_QF = "com.jalvovex.core.global.nonpersistantprefs.KEY_TIME_EXPENSE_REVIEW_AND_APPROVAL_QF";

    //For time off
    private static final String KEY_VAC_TIME_USED = "com.jalvovex.core.global.nonpersistantprefs.KEY_VAC_TIME_USED";
    /**
     * Time-off values are kept as text, not numbers, and their getters default to the text 0.0.
     */
    private static final String KEY_SICK_TIME_USED = "com.jalvovex.core.global.nonpersistantprefs.KEY_SICK_TIME_USED";
    private static final String KEY_COMP_TIME_AVAILABLE = "com.jalvovex.core.global.nonpersistantprefs.KEY_COMP_TIME_AVAILABLE";

    //For client
    private static final String KEY_CLIENT_WORK_IN_PROGRESS_NO = "com.jalvovex.core.global.nonpersistantprefs.KEY_CLIENT_WORK_IN_PROGRESS_NO";
    private static final String KEY_CLIENT_OPEN_INVOICES_NO = "com.jalvovex.core.global.nonpersistantprefs.KEY_CLIENT_OPEN_INVOICES_NO";
    /**
     * Client, vendor and project amounts are kept as text and their getters default to the text 0,
     * not 0.0.
     */
    private static final String KEY_CLIENT_OVERDUE_INVOICES_NO = "com.jalvovex.core.global.nonpersistantprefs.KEY_CLIENT_OVERDUE_INVOICES_NO";

    //For employee
    private static final String KEY_EMPLOYEE_READYTOBILL = "com.jalvovex.core.global.nonpersistantprefs.KEY_EMPLOYEE_READYTOBILL";
    private static final String KEY_EMPLOYEE_AWAITAPPROVAL = "com.jalvovex.core.global.nonpersistantprefs.KEY_EMPLOYEE_AWAITAPPROVAL";
    private static final String KEY_EMPLOYEE_UNPAIDREIMBURSABLES = "com.jalvovex.core.global.nonpersistantprefs.KEY_EMPLOYEE_UNPAIDREIMBURSABLES";

    //For vendor
    private static final String KEY_VENDOR_WORKINPROGRESS = "com.jalvovex.core.global.nonpersistantprefs.KEY_VENDOR_WORKINPROGRESS";
    private static final String KEY_VENDOR_UNAPPROVEDRECORDS = "com.jalvovex.core.global.nonpersistantprefs.KEY_VENDOR_UNAPPROVEDRECORDS";
    private static final String KEY_VENDOR_UNPAIDBILLS = "com.jalvovex.core.global.nonpersistantprefs.KEY_VENDOR_UNPAIDBILLS";

    //For project
    private static final String KEY_PROJECT_READYTOBILL = "com.jalvovex.core.global.nonpersistantprefs.KEY_PROJECT_READYTOBILL";
    private static final String KEY_PROJECT_WORKINPROGRESS = "com.jalvovex.core.global.nonpersistantprefs.KEY_PROJECT_WORKINPROGRESS";
    private static final String KEY_PROJECT_OVERDUEINVOICES = "com.jalvovex.core.global.nonpersistantprefs.KEY_PROJECT_OVERDUEINVOICES";

    //For lists
    private static final String KEY_DEPARTMENT_LIST = "com.jalvovex.core.global.KEY_DEPARTMENT_LIST";
    /**
     * This key and the other list keys hold the raw JSON text given to their setters; it is only
     * parsed on read, into TitleDepartmentModel, CountryInfoModel or CityStateModel lists.
     */
    private static final String KEY_TITLE_LIST = "com.jalvovex.core.global.KEY_TITLE_LIST";
    private static final String KEY_TITLE_SALARY_HISTORY_LIST = "com.jalvovex.core.global.KEY_TITLE_SALARY_HISTORY_LIST";
    private static final String KEY_LOCATIONS_LIST = "com.jalvovex.core.global.KEY_LOCATIONS_LIST";
    private static final String KEY_CLASSIFICATION_LIST = "com.jalvovex.core.global.KEY_CLASSIFICATION_LIST";
    private static final String KEY_COUNTRY_LIST = "com.jalvovex.core.global.KEY_COUNTRY_LIST";

    /**
     * Empties the whole file, so every flag, filter code, cached list, token, selected entity and
     * the landing map goes back to its getter default. commit runs the write on the calling
     * thread; its success result is dropped here.
     */
    public static void clearAll(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        prefs.edit().clear().commit();
    }

    /**
     * getBoolean returns a primitive that is boxed into the result, so this never returns null; it
     * is false until a value is stored.
     */
    public static Boolean getShouldUseOutlookFilter(Context context){
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        Boolean data=prefs.getBoolean(KET_SHOULD_USE_OUTLOOK_FILTER, false);
        return data;
    }
    /**
     * shouldUse must not be null, because putBoolean takes a primitive and unboxing null throws.
     * commit writes synchronously and returns whether the change reached storage.
     */
    public static boolean setShouldUseOutlookFilter(Boolean shouldUse, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(KET_SHOULD_USE_OUTLOOK_FILTER, shouldUse);
        return edit.commit();
    }
    /**
     * Same pattern as the Outlook flag, on its own key, so the two filters are set independently;
     * false when never stored.
     */
    public static Boolean getShouldUseGoogleFilter(Context context){
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        Boolean data=prefs.getBoolean(KEY_SHOULD_USE_GOOGLE_FILTER, false);
        return data;
    }
    /**
     * commit result is returned so a caller can tell whether the flag was saved.
     */
    public static boolean setShouldUseGoogleFilter(Boolean shouldUse, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(KEY_SHOULD_USE_GOOGLE_FILTER, shouldUse);
        return edit.commit();
    }

    /**
     * Turns the stored JSON array back into a list of strings. An absent key or empty text gives a
     * new empty ArrayList, and text that fails to parse is printed and also leaves the empty list.
     * Jackson builds an ArrayList for a List target, so setCalendarEventMapper can append to the
     * result.
     */
    public static List<String> getCalendarEventMapper(Context context){
        List<String> calendarEventList=new ArrayList<String>();
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String jsonCal= prefs.getString(KEY_CALENDAR_EVENT, "");
        ObjectMapper objectMapper = new ObjectMapper();
        // The empty default is never handed to Jackson, which rejects input with no content.
        if (!jsonCal.equalsIgnoreCase("")) {
            try {
                TypeFactory typeFactory = TypeFactory.defaultInstance();
                // The collection type tells Jackson the element type, which a plain List.class
                // cannot carry at run time.
                calendarEventList=objectMapper.readValue(jsonCal,typeFactory.constructCollectionType(List.class, String.class ));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return calendarEventList;
    }
    /**
     * Read-modify-write: loads the current list, appends one entry and writes the whole list back.
     * No duplicate check is made, so the same pair added twice is stored twice. A failure to
     * serialize the list escapes as JsonProcessingException before anything is written.
     */
    public static boolean setCalendarEventMapper(String calEventId,String coreEventId , Context context) throws JsonProcessingException {
        List<String> calendarEventList=NonPersistantPrefs.getCalendarEventMapper(context);
        // Core id comes first: core id 42 and calendar id abc give the entry 42|abc.
        calendarEventList.add(coreEventId+"|"+calEventId);
        String calEvent = new ObjectMapper().writeValueAsString(calendarEventList);
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(KEY_CALENDAR_EVENT, calEvent);
        return edit.commit();
    }
    /**
     * Writes an empty JSON array, [], instead of removing the key; getCalendarEventMapper parses
     * that to an empty list just as it treats an absent key.
     */
    public static boolean setClearEventMapper( Context context) throws JsonProcessingException {
        List<String> calendarEventList=new ArrayList<>();
        String calEvent = new ObjectMapper().writeValueAsString(calendarEventList);
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(KEY_CALENDAR_EVENT, calEvent);
        return edit.commit();
    }
    /**
     * Returns the whole accumulated log text, or an empty string before the first setWorkerLogs
     * call or after clearAll.
     */
    public static String getWorkerLogs(Context context){
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String data=prefs.getString(KEY_WORKER_LOG, "");
        return data;
    }
    /**
     * Appends rather than replaces: reads the current text, then adds a newline, the value, and a
     * backslash followed by a comma. Starting empty, logging A and then B stores a newline, A,
     * backslash, comma, newline, B, backslash, comma. The result of commit tells whether the
     * longer string was saved.
     */
    public static boolean setWorkerLogs(String value, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(KEY_WORKER_LOG, NonPersistantPrefs.getWorkerLogs(context)+"\n"+value+"\\,");
        return edit.commit();
    }

    /**
     * Defaults to false when nothing is stored, including right after clearAll.
     */
    public static Boolean getShowColTotals(Context context){
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        Boolean data=prefs.getBoolean(KEY_SHOW_COL_TOTALS, false);
        return data;
    }
    /**
     * The boolean is written under the column-totals key regardless of the parameter's name;
     * commit reports success.
     */
    public static boolean setShowColTotals(Boolean showWeekEnd, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(KEY_SHOW_COL_TOTALS, showWeekEnd);
        return edit.commit();
    }


    /**
     * False when never stored; boxing the primitive means the result is never null.
     */
    public static Boolean getShowWeekEndsTimeCard(Context context){
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        Boolean data=prefs.getBoolean(KEY_SHOW_WEEKEND_IN_TIME_CARD, false);
        return data;
    }
    /**
     * Synchronous commit, so the new value is on disk when this returns true.
     */
    public static boolean setShowWeekEndsTimeCard(Boolean showWeekEnd, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(KEY_SHOW_WEEKEND_IN_TIME_CARD, showWeekEnd);
        return edit.commit();
    }
    /**
     * False until setShowSubmitStatusInTimeCard stores true.
     */
    public static Boolean getShowSubmitStatusInTimeCard(Context context){
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        Boolean data=prefs.getBoolean(KEY_SHOW_SUBMIT_STATUS_IN_TIME_CARD, false);
        return data;
    }
    /**
     * showSubmitStatus must be non-null because it is unboxed for putBoolean.
     */
    public static boolean setShowSubmitStatusInTimeCard(Boolean showSubmitStatus, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(KEY_SHOW_SUBMIT_STATUS_IN_TIME_CARD, showSubmitStatus);
        return edit.commit();
    }

    /**
     * Defaults to false when the key is absent.
     */
    public static Boolean getShowEmptyPeriodsWeekList(Context context){
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        Boolean data=prefs.getBoolean(KEY_SHOW_EMPTY_PERIODS_WEEK_LIST, false);
        return data;
    }
    /**
     * commit returns false if the write to storage failed, leaving the in-memory value set.
     */
    public static boolean setShowEmptyPeriodsWeekList(Boolean showWeekEnd, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(KEY_SHOW_EMPTY_PERIODS_WEEK_LIST, showWeekEnd);
        return edit.commit();
    }



    /**
     * False when never stored.
     */
    public static Boolean getHideEmptyRowsInTimeCard(Context context){
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        Boolean data=prefs.getBoolean(KEY_HIDE_EMPTY_ROWS_IN_TIME_CARD, false);
        return data;
    }
    /**
     * hideEmptyRows must be non-null; commit reports whether the write succeeded.
     */
    public static boolean setHideEmptyRowsInTimeCard(Boolean hideEmptyRows, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(KEY_HIDE_EMPTY_ROWS_IN_TIME_CARD, hideEmptyRows);
        return edit.commit();
    }

    public static String getDeleteHistoryTimeStamp(Context context){
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // When nothing is stored, returns the epoch instant as Joda's ISO text in the device's
        // default time zone, so callers get a parseable 1970 date rather than null; in UTC that
        // text is 1970-01-01T00:00:00.000Z.
        String data=prefs.getString(KEY_DEVICE_ID, new DateTime(0).toString());
        return data;
    }
    /**
     * Stores the text as given, with no format check; the getter hands it back unchanged.
     */
    public static boolean setDeleteHistoryTimeStamp(String device_id, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(KEY_DEVICE_ID, device_id);
        return edit.commit();
    }
    /**
     * showReviewer is unboxed for putBoolean, so it must not be null.
     */
    public static boolean setShowReviewerInfoBar(Boolean showReviewer, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(KEY_SHOW_REVIEWER_INFO, showReviewer);
        return edit.commit();
    }
    public static Boolean getShowReviewerInfoBar(Context context){
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Unlike the other flags here this one defaults to true, so it reads true until set false,
        // including after clearAll.
        Boolean data=prefs.getBoolean(KEY_SHOW_REVIEWER_INFO, true);
        return data;
    }
    @Deprecated
    public static String getLastLoginTimeStamp(Context context){
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Same epoch fallback as the delete-history getter, formatted in the default time zone
        // each time it is read.
        String data=prefs.getString(KEY_LASTLOGIN_TIMESTAMP, new DateTime(0).toString());
        return data;
    }
    /**
     * Stores the given text unchanged and commits it synchronously.
     */
    public static boolean setLastLoginTimeStamp(String lastLoginTimeStamp, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(KEY_LASTLOGIN_TIMESTAMP, lastLoginTimeStamp);
        return edit.commit();
    }

    public static int getSelectedPtoQuickFilter(Context context){
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // The default code is looked up on each read rather than stored, so after clearAll the
        // filter reads as the allrequest code.
        int data=prefs.getInt(KEY_PTO_QF, Enums.PtoQuickFilter.getCode(Enums.PtoQuickFilter.allrequest));
        return data;
    }
    /**
     * Stores any int passed; nothing checks that it is a valid PtoQuickFilter code.
     */
    public static boolean setSelectedPtoQuickFilter(int module, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(KEY_PTO_QF, module);
        return edit.commit();
    }
    public static int getSelectedReviewerQuickFilter(Context context){
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Falls back to the ReviewerQuickFilter.all code when the key is absent.
        int data=prefs.getInt(KEY_REVIEWER_QF, Enums.ReviewerQuickFilter.getCode(Enums.ReviewerQuickFilter.all));
        return data;
    }
    public static boolean setSelectedReviewerQuickFilter(int module, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(KEY_REVIEWER_QF, module);
        return edit.commit();
    }
    /**
     * Whatever int is passed is stored; nothing checks it against the PaymentsQuickFilter codes.
     */
    public static boolean setSelectedPaymentQuickFilter(int module, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(KEY_PAYMENT_QF, module);
        return edit.commit();
    }

    public static int getSelectedPaymentQuickFilter(Context context){
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Falls back to the thisYear code when nothing is stored.
        int data=prefs.getInt(KEY_PAYMENT_QF, Enums.PaymentsQuickFilter.getCode(Enums.PaymentsQuickFilter.thisYear));
        return data;
    }
    public static boolean setSelectedTimeExpenseReviewAndApprovalQuickFilter(Enums.WorkflowType workflowType, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // Stores the enum's code, not the enum, so the getter returns a plain int; a null
        // workflowType throws on getCode before anything is written.
        edit.putInt(KEY_TIME_EXPENSE_REVIEW_AND_APPROVAL_QF, workflowType.getCode());
        return edit.commit();
    }
    public static int getSelectedTimeExpenseReviewAndApprovalQuickFilter(Context Context){
        SharedPreferences prefs = Context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Falls back to the BillingAndPayroll code when nothing is stored.
        int data=prefs.getInt(KEY_TIME_EXPENSE_REVIEW_AND_APPROVAL_QF, Enums.WorkflowType.BillingAndPayroll.getCode());
        return data;
    }
    /**
     * Stores the text unparsed, so the getter returns exactly what was passed, for example 12.5.
     * apply updates memory at once and queues the disk write, so the catch only sees failures
     * thrown on this thread, such as a null context.
     */
    public static void setVacTimeUsed(String value,Context mContext){
        try {
            SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_VAC_TIME_USED, value);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static String getVacTimeUsed(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Returns the text 0.0 until a value is stored.
        return prefs.getString(KEY_VAC_TIME_USED, "0.0");
    }
    /**
     * Same unparsed-text storage as vacation time, on its own key.
     */
    public static void setSickTimeUsed(String value,Context mContext){
        try {
            SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_SICK_TIME_USED, value);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Defaults to the text 0.0.
     */
    public static String getSickTimeUsed(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return prefs.getString(KEY_SICK_TIME_USED, "0.0");
    }
    /**
     * apply returns before the write reaches disk; the value is visible to getCompTimeAvailable
     * immediately.
     */
    public static void setCompTimeAvailable(String value,Context mContext){
        try {
            SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_COMP_TIME_AVAILABLE, value);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Defaults to the text 0.0 when absent.
     */
    public static String getCompTimeAvailable(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return prefs.getString(KEY_COMP_TIME_AVAILABLE, "0.0");
    }

    //CLIENT
    public static void setWorkInProgressAmount(String amount,Context mContext){
        try {
            SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_CLIENT_WORK_IN_PROGRESS_NO, amount);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Defaults to the text 0, while employee and time-off values default to 0.0, so a caller
     * formatting these sees both shapes.
     */
    public static String getWorkInProgressAmount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String CURRENCY = prefs.getString(KEY_CLIENT_WORK_IN_PROGRESS_NO, "0");
        return CURRENCY;
    }
    /**
     * Stores the amount text as given, without parsing.
     */
    public static void setOpenInvoicesAmount(String amount,Context mContext){
        try {
            SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_CLIENT_OPEN_INVOICES_NO, amount);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the text 0 when absent.
     */
    public static String getOpenInvoicesAmount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String CURRENCY = prefs.getString(KEY_CLIENT_OPEN_INVOICES_NO, "0");
        return CURRENCY;
    }
    /**
     * apply-based, so no success result is available to the caller.
     */
    public static void setOverDueInvoicesAmount(String amount,Context mContext){
        try {
            SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_CLIENT_OVERDUE_INVOICES_NO, amount);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the text 0 when absent.
     */
    public static String getOverDueInvoicesAmount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String CURRENCY = prefs.getString(KEY_CLIENT_OVERDUE_INVOICES_NO, "0");
        return CURRENCY;
    }

    //Employee
    public static void setReadyToBill(String workingtimeofEmployee,  Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_EMPLOYEE_READYTOBILL, workingtimeofEmployee);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Employee values default to the text 0.0, unlike the client and vendor values.
     */
    public static String getReadyToBill(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return prefs.getString(KEY_EMPLOYEE_READYTOBILL, "0.0");
    }

    /**
     * Stores the parameter text under the employee awaiting-approval key, regardless of the
     * parameter's name.
     */
    public static void setAwaitingApproval(String remainingableleaveofEmployee,  Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_EMPLOYEE_AWAITAPPROVAL, remainingableleaveofEmployee);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the text 0.0 when absent.
     */
    public static String getAwaitingApproval(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String currency = prefs.getString(KEY_EMPLOYEE_AWAITAPPROVAL, "0.0");
        return currency;
    }
    /**
     * Stores the parameter text under the employee unpaid-reimbursables key.
     */
    public static void setUnpaidReimbulsable(String remainingableleaveofEmployee,  Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_EMPLOYEE_UNPAIDREIMBURSABLES, remainingableleaveofEmployee);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the text 0.0 when absent.
     */
    public static String getUnpaidReimbulsable(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String currency = prefs.getString(KEY_EMPLOYEE_UNPAIDREIMBURSABLES, "0.0");
        return currency;
    }
    //Vendor
    public static void setVendorWorkInProgress(String workinprogress,  Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_VENDOR_WORKINPROGRESS, workinprogress);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Vendor values default to the text 0.
     */
    public static String getVendorWorkInProgress(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String currency = prefs.getString(KEY_VENDOR_WORKINPROGRESS, "0");
        return currency;
    }

    /**
     * Stores the text as given; apply gives no result.
     */
    public static void setVendorUnApprovedRecords(String unapprovedrecords,  Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_VENDOR_UNAPPROVEDRECORDS, unapprovedrecords);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the text 0 when absent.
     */
    public static String getVendorUnApprovedRecords(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String currency = prefs.getString(KEY_VENDOR_UNAPPROVEDRECORDS, "0");
        return currency;
    }

    /**
     * Stores the text as given under the vendor unpaid-bills key.
     */
    public static void setVendorUnpaidBills(String unpaidbills,  Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_VENDOR_UNPAIDBILLS, unpaidbills);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the text 0 when absent.
     */
    public static String getVendorUnpaidBills(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String currency = prefs.getString(KEY_VENDOR_UNPAIDBILLS, "0");
        return currency;
    }

    //Project
    public static void setProjectReadyToBill(String readytobill,  Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_PROJECT_READYTOBILL, readytobill);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Project values default to the text 0.
     */
    public static String getProjectReadyToBill(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String currency = prefs.getString(KEY_PROJECT_READYTOBILL, "0");
        return currency;
    }

    /**
     * Stores the text as given under the project work-in-progress key.
     */
    public static void setProjectWorkInProgress(String workinprograss,  Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_PROJECT_WORKINPROGRESS, workinprograss);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the text 0 when absent.
     */
    public static String getProjectWorkInProgress(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String CURRENCY = prefs.getString(KEY_PROJECT_WORKINPROGRESS, "0");
        return CURRENCY;
    }
    /**
     * Stores the text as given under the project overdue-invoices key.
     */
    public static void setProjectOverDueInvoices(String overdureinvoices,  Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_PROJECT_OVERDUEINVOICES, overdureinvoices);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the text 0 when absent.
     */
    public static String getProjectOverDueInvoices(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String CURRENCY = prefs.getString(KEY_PROJECT_OVERDUEINVOICES, "0");
        return CURRENCY;
    }
    /**
     * Takes JSON text, not models, and stores it unchecked; a malformed string only shows up when
     * getDepartmentList fails to parse it and returns null.
     */
    public static void setDepartmentList(String departmentList, Context context){
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_DEPARTMENT_LIST, departmentList);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns null, not an empty list, in three cases: a null context, no stored text, or text
     * Jackson cannot read into TitleDepartmentModel objects. Callers must null-check before
     * iterating.
     */
    public static List<TitleDepartmentModel> getDepartmentList(Context context){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonStr="";
        SharedPreferences prefs=null;
        List<TitleDepartmentModel> departmentList = null;
        // A null context leaves jsonStr empty, so the method returns null instead of throwing.
        if (context != null) {
            prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            jsonStr = prefs.getString(KEY_DEPARTMENT_LIST, "");
        }
        // The empty string is the absent marker and is never parsed.
        if (!jsonStr.equalsIgnoreCase("")) {
            try {
                departmentList = objectMapper.readValue(jsonStr, TypeFactory.defaultInstance().constructCollectionType(List.class, TitleDepartmentModel.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Parse errors were printed above and leave this null.
        return departmentList;
    }
    /**
     * Stores title JSON as given; getTitleList parses it with the same model type as departments.
     */
    public static void setTitleList(String titleList, Context context){
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_TITLE_LIST, titleList);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Null for a null context, no stored text or unreadable text, like getDepartmentList.
     */
    public static List<TitleDepartmentModel> getTitleList(Context context){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonStr="";
        SharedPreferences prefs=null;
        List<TitleDepartmentModel> titleList = null;
        if (context != null) {
            prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            jsonStr = prefs.getString(KEY_TITLE_LIST, "");
        }
        if (!jsonStr.equalsIgnoreCase("")) {
            try {
                titleList = objectMapper.readValue(jsonStr, TypeFactory.defaultInstance().constructCollectionType(List.class, TitleDepartmentModel.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return titleList;
    }
    /**
     * Paired with getSalaryHistoryTitleList further down; both use their own key, separate from
     * the plain title list.
     */
    public static void setSalaryHistoryTitleList(String titleList, Context context){
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_TITLE_SALARY_HISTORY_LIST, titleList);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Locations are parsed into TitleDepartmentModel, the same type as titles and departments;
     * null for a null context, no stored text or unreadable text.
     */
    public static List<TitleDepartmentModel> getLocationList(Context context){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonStr="";
        SharedPreferences prefs=null;
        List<TitleDepartmentModel> locationList = null;
        if (context != null) {
            prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            jsonStr = prefs.getString(KEY_LOCATIONS_LIST, "");
        }
        if (!jsonStr.equalsIgnoreCase("")) {
            try {
                locationList = objectMapper.readValue(jsonStr, TypeFactory.defaultInstance().constructCollectionType(List.class, TitleDepartmentModel.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return locationList;
    }
    /**
     * Stores the location JSON as given under the locations key.
     */
    public static void setLocationList(String titleList, Context context){
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_LOCATIONS_LIST, titleList);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the salary-history title list written by setSalaryHistoryTitleList; null when absent
     * or unreadable.
     */
    public static List<TitleDepartmentModel> getSalaryHistoryTitleList(Context context){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonStr="";
        SharedPreferences prefs=null;
        List<TitleDepartmentModel> titleList = null;
        if (context != null) {
            prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            jsonStr = prefs.getString(KEY_TITLE_SALARY_HISTORY_LIST, "");
        }
        if (!jsonStr.equalsIgnoreCase("")) {
            try {
                titleList = objectMapper.readValue(jsonStr, TypeFactory.defaultInstance().constructCollectionType(List.class, TitleDepartmentModel.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return titleList;
    }
    /**
     * Stores classification JSON as given; it is parsed only on read.
     */
    public static void setClassificationList(String titleList, Context context){
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_CLASSIFICATION_LIST, titleList);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Parses classifications into TitleDepartmentModel; null for a null context, no stored text or
     * unreadable text.
     */
    public static List<TitleDepartmentModel> getClassificationList(Context context){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonStr="";
        SharedPreferences prefs=null;
        List<TitleDepartmentModel> titleList = null;
        if (context != null) {
            prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            jsonStr = prefs.getString(KEY_CLASSIFICATION_LIST, "");
        }
        if (!jsonStr.equalsIgnoreCase("")) {
            try {
                titleList = objectMapper.readValue(jsonStr, TypeFactory.defaultInstance().constructCollectionType(List.class, TitleDepartmentModel.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return titleList;
    }
    /**
     * Reads the public production key and returns false when it was never set.
     */
    public static Boolean getIsLocal(Context context){
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        Boolean data=prefs.getBoolean(KEY_BOOLEAN_IS_PRODUCTION, false);
        return data;
    }
    /**
     * Writes the public production key; commit reports success, and a null argument throws when
     * unboxed.
     */
    public static boolean setLocal(Boolean shouldSandbox, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(KEY_BOOLEAN_IS_PRODUCTION, shouldSandbox);
        return edit.commit();
    }

    /**
     * Kept apart from the production key, so the sandbox and local flags are stored independently
     * and can both be true; nothing here keeps them consistent.
     */
    private static final String KEY_BOOLEAN_IS_SANDBOXED = "com.jalvovex.core.global.KEY_BOOLEAN_IS_SANDBOXED";
    /**
     * False when never stored or after clearAll.
     */
    public static Boolean getIsSandboxed(Context context){
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        Boolean data=prefs.getBoolean(KEY_BOOLEAN_IS_SANDBOXED, false);
        return data;
    }
    /**
     * shouldSandbox must be non-null; the result is commit's success flag.
     */
    public static boolean setSandboxed(Boolean shouldSandbox, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(KEY_BOOLEAN_IS_SANDBOXED, shouldSandbox);
        return edit.commit();
    }
    // Landing Page
    private static final String KEY_PREF_LANDING_MOD = "com.jalvovex.core.global.PREF_LANDING_MOD";
    // The map is stored as a Base64 encoded Java-serialized object
    @SuppressWarnings("unchecked")
    public static LinkedHashMap<Enums.ModuleNames, Boolean> readLandingListWithSecurity( Context context) {
        // Reverses saveLandingListWithSecurity: Base64-decodes the stored text, then deserializes
        // it with ObjectInputStream. The cast only checks that the object is a LinkedHashMap; its
        // key and value types are not checked until entries are read. Decode, stream and
        // class-lookup errors are printed and give null.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String dataModels = prefs.getString(KEY_PREF_LANDING_MOD, "{}");
        // A stored empty string returns null before any decoding.
        if (dataModels.getBytes().length == 0) {
            return null;
        }
        LinkedHashMap<Enums.ModuleNames, Boolean> object = null;
        // getBytes uses the platform charset; Base64 text is plain ASCII, so bytes and characters
        // match.
        ByteArrayInputStream bis = new ByteArrayInputStream(dataModels.getBytes());
        // Decoding with DEFAULT accepts the line breaks that the DEFAULT encoder in
        // saveLandingListWithSecurity inserts.
        Base64InputStream base64InputStream = new Base64InputStream(bis, Base64.DEFAULT);
        ObjectInput ois;
        try {
            ois = new ObjectInputStream(base64InputStream);
            // Serialization keeps a LinkedHashMap's entry order, so the map comes back in the
            // order it was saved.
            object = (LinkedHashMap<Enums.ModuleNames, Boolean>) ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return object;
    }
    /**
     * Serializes the map with Java serialization, Base64-encodes the bytes and commits the text.
     * Unlike most void setters here it uses commit, so the write finishes before returning, though
     * its result is ignored. An IOException at any step skips the put, leaving the previous value
     * stored.
     */
    public static void saveLandingListWithSecurity( Context mContext, LinkedHashMap<Enums.ModuleNames, Boolean> dataModels) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            ObjectOutput out = null;
            out = new ObjectOutputStream(bos);
            // Enum keys are written by constant name, so renaming a ModuleNames constant makes
            // earlier saved maps fail to deserialize, which the reader turns into null.
            out.writeObject(dataModels);
            byte[] data = bos.toByteArray();
            out.close();
            bos.close();
            ByteArrayOutputStream bis = new ByteArrayOutputStream();
            Base64OutputStream base64OutputStream = new Base64OutputStream(bis, Base64.DEFAULT);
            base64OutputStream.write(data);
            // Closing the Base64 stream flushes the last partial group and its padding; reading
            // bis before this would cut the text short.
            base64OutputStream.close();
            bis.close();
            // new String uses the platform charset, which is enough since the Base64 output is
            // ASCII.
            edit.putString(KEY_PREF_LANDING_MOD, new String(bis.toByteArray()));
            edit.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //Country
    public static void setCountryList(String countryList, Context context){
        // Stores country JSON as given; getCountryList parses it into CountryInfoModel.
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_COUNTRY_LIST, countryList);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Null for a null context, no stored text or text that cannot be read as CountryInfoModel
     * objects.
     */
    public static List<CountryInfoModel> getCountryList(Context context){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonStr="";
        SharedPreferences prefs=null;
        List<CountryInfoModel> countryList = null;
        if (context != null) {
            prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            jsonStr = prefs.getString(KEY_COUNTRY_LIST, "");
        }
        if (!jsonStr.equalsIgnoreCase("")) {
            try {
                countryList = objectMapper.readValue(jsonStr, TypeFactory.defaultInstance().constructCollectionType(List.class, CountryInfoModel.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return countryList;
    }
    //City List

    private static final String KEY_CITY_LIST = "com.jalvovex.core.global.KEY_CITY_LIST";
    /**
     * Stores city JSON as given under its own key.
     */
    public static void setCityList(String cityList, Context context){
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_CITY_LIST, cityList);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Parsed into CityStateModel, the same type as the state list; null when the context is null
     * or the text is absent or unreadable.
     */
    public static List<CityStateModel> getCityList(Context context){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonStr="";
        SharedPreferences prefs=null;
        List<CityStateModel> countryList = null;
        if (context != null) {
            prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            jsonStr = prefs.getString(KEY_CITY_LIST, "");
        }
        if (!jsonStr.equalsIgnoreCase("")) {
            try {
                countryList = objectMapper.readValue(jsonStr, TypeFactory.defaultInstance().constructCollectionType(List.class, CityStateModel.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return countryList;
    }
    //State List

    private static final String KEY_STATE_LIST = "com.jalvovex.core.global.KEY_STATE_LIST";
    /**
     * Stores state JSON as given, separate from the city list.
     */
    public static void setStateList(String stateList, Context context){
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_STATE_LIST, stateList);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Parsed into CityStateModel; null for a null context, no stored text or unreadable text.
     */
    public static List<CityStateModel> getStateList(Context context){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonStr="";
        SharedPreferences prefs=null;
        List<CityStateModel> countryList = null;
        if (context != null) {
            prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            jsonStr = prefs.getString(KEY_STATE_LIST, "");
        }
        if (!jsonStr.equalsIgnoreCase("")) {
            try {
                countryList = objectMapper.readValue(jsonStr, TypeFactory.defaultInstance().constructCollectionType(List.class, CityStateModel.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return countryList;
    }

    //For time entry related
    private static final String KEY_TIMEENTRY_ACTUALHOURS = "com.jalvovex.core.global.nonpersistantprefs.KEY_TIMEENTRY_ACTUALHOURS";
    private static final String KEY_TIMEENTRY_CLIENTHOURS = "com.jalvovex.core.global.nonpersistantprefs.KEY_TIMEENTRY_CLIENTHOURS";
    private static final String KEY_TIMEENTRY_CHARGEAMOUNT = "com.jalvovex.core.global.nonpersistantprefs.KEY_TIMEENTRY_CHARGEAMOUNT";
    /**
     * Stores the hours as text without parsing; apply gives no result.
     */
    public static void setTimeEntryActualHours(String actualHours,Context context){
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_TIMEENTRY_ACTUALHOURS, actualHours);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the text 0 when absent.
     */
    public static String getTimeEntryActualHours(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String actualhours = prefs.getString(KEY_TIMEENTRY_ACTUALHOURS, "0");
        return actualhours;
    }

    /**
     * Stores the client hours text as given.
     */
    public static void setTimeEntryClientHours(String clientHours,Context context){
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_TIMEENTRY_CLIENTHOURS, clientHours);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the text 0 when absent.
     */
    public static String getTimeEntryClientHours(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String clientHours = prefs.getString(KEY_TIMEENTRY_CLIENTHOURS, "0");
        return clientHours;
    }
    /**
     * Stores the charge amount text as given.
     */
    public static void setTimeEntryChargeAmount(String timeentrychargeamount,Context context){
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_TIMEENTRY_CHARGEAMOUNT, timeentrychargeamount);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the text 0 when absent.
     */
    public static String getTimeEntryChargeAmount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String timeentrychargeamount = prefs.getString(KEY_TIMEENTRY_CHARGEAMOUNT, "0");
        return timeentrychargeamount;
    }

    //For Expense entry related
    private static final String KEY_EXPENSEENTRY_UNITS = "com.jalvovex.core.global.nonpersistantprefs.KEY_EXPENSEENTRY_UNITS";
    private static final String KEY_EXPENSEENTRY_CHARGEAMOUNT = "com.jalvovex.core.global.nonpersistantprefs.KEY_EXPENSEENTRY_CHARGEAMOUNT";
    private static final String KEY_EXPENSEENTRY_CLIENTHOURS = "com.jalvovex.core.global.nonpersistantprefs.KEY_EXPENSEENTRY_CLIENTHOURS";
    private static final String KEY_EXPENSEENTRY_FOREIGNCOST_AMOUNT = "com.jalvovex.core.global.nonpersistantprefs.KEY_EXPENSEENTRY_FOREIGNCOST_AMOUNT";

    //For FCM
    private static final String KEY_FCM_TOKEN = "com.jalvovex.core.global.KEY_FCM_TOKEN";

    private static final String KEY_DEVICE_ID = "com.jalvovex.core.global.KEY_DEVICE_ID";

    /**
     * Expense entry values are stored as text, like the time entry values, and default to 0.
     */
    public static void setExpenseEntryUnits(String units,Context context){
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_EXPENSEENTRY_UNITS, units);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the text 0 when absent.
     */
    public static String getExpenseEntryUnits(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String units = prefs.getString(KEY_EXPENSEENTRY_UNITS, "0");
        return units;
    }

    /**
     * Stores the charge amount text unparsed.
     */
    public static void setExpenseEntryChargeAmount(String expenseentrychargeamount,Context context){
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_EXPENSEENTRY_CHARGEAMOUNT, expenseentrychargeamount);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the text 0 when absent.
     */
    public static String getExpenseEntryChargeAmount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String expenseentrychargeamount = prefs.getString(KEY_EXPENSEENTRY_CHARGEAMOUNT, "0");
        return expenseentrychargeamount;
    }

    public static void setExpenseEntryCostAmount(String expenseentryamount,Context context){
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_EXPENSEENTRY_CLIENTHOURS, expenseentryamount);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static String getExpenseEntryCostAmount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String expenseentryamount = prefs.getString(KEY_EXPENSEENTRY_CLIENTHOURS, "0");
        return expenseentryamount;
    }

    /**
     * Stores the foreign cost text unparsed under its own key.
     */
    public static void setExpenseEntryForeignCostAmount(String foreigncostamount,Context context){
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_EXPENSEENTRY_FOREIGNCOST_AMOUNT, foreigncostamount);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the text 0 when absent.
     */
    public static String getExpenseEntryForeignCostAmount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String foreigncostamount = prefs.getString(KEY_EXPENSEENTRY_FOREIGNCOST_AMOUNT, "0");
        return foreigncostamount;
    }
    //For FCM
    public static void setFirebaseToken(String token ,Context mContext){
        // apply makes the token visible to getFirebaseToken at once in this process, before the
        // disk write finishes.
        try {
            SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_FCM_TOKEN, token);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Empty string until a token is stored, and again after clearAll.
     */
    public static String getFirebaseToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return prefs.getString(KEY_FCM_TOKEN, "");
    }

    //Device Info
    public static void setDeviceInfoId(String deviceid ,Context mContext){
        try {
            SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_FCM_TOKEN, deviceid);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static String getDeviceInfoId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return prefs.getString(KEY_FCM_TOKEN, "");
    }



    //KEY_TRIP_SETTINGS
    //Trip Related
    private static final String KEY_TRIP_SETTINGS = "com.jalvovex.core.global.KEY_TRIP_SETTINGS";
    /**
     * Serializes the model to JSON, then stores it. The two try blocks are separate, so a
     * serialization failure still reaches the write, which then stores the empty string;
     * getTripSettings treats that as absent and answers with a new TripSettingModel.
     */
    public static void setTripSettings(TripSettingModel tripSettingModel, Context context) {
        String tripSettingJson = "";
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            tripSettingJson = objectMapper.writeValueAsString(tripSettingModel);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_TRIP_SETTINGS, tripSettingJson);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Never returns null: a null context, no stored text, unreadable JSON or a parse that yields
     * null all end in a freshly built TripSettingModel. That default is not saved, so changes to
     * it are lost unless passed to setTripSettings.
     */
    public static TripSettingModel getTripSettings(Context context){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonStr="";
        SharedPreferences prefs=null;
        TripSettingModel tripSettingModel=null;
        if (context != null) {
            prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            jsonStr = prefs.getString(KEY_TRIP_SETTINGS, "");
        }
        if (!jsonStr.equalsIgnoreCase("")) {
            try {
                TypeFactory typeFactory = TypeFactory.defaultInstance();
                tripSettingModel = objectMapper.readValue(jsonStr, TripSettingModel.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This fallback covers every failure path above, not only the absent key.
        if (tripSettingModel == null) {
            tripSettingModel = new TripSettingModel();
        }
            return tripSettingModel;
    }

    //KEY_VISIT_SETTINGS
    //Visit Related
    private static final String KEY_VISIT_SETTINGS = "com.jalvovex.core.global.KEY_VISIT_SETTINGS";
    /**
     * Same model type as trip settings but a separate key, so trip and visit settings are
     * independent copies.
     */
    public static void setVisitSettings(TripSettingModel visitSettingModel, Context context) {
        String tripSettingJson = "";
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            tripSettingJson = objectMapper.writeValueAsString(visitSettingModel);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_VISIT_SETTINGS, tripSettingJson);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Like getTripSettings, falls back to a new unsaved TripSettingModel rather than returning
     * null.
     */
    public static TripSettingModel getVisitSettings(Context context){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonStr="";
        SharedPreferences prefs=null;
        TripSettingModel tripSettingModel=null;
        if (context != null) {
            prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            jsonStr = prefs.getString(KEY_VISIT_SETTINGS, "");
        }
        if (!jsonStr.equalsIgnoreCase("")) {
            try {
                TypeFactory typeFactory = TypeFactory.defaultInstance();
                tripSettingModel = objectMapper.readValue(jsonStr, TripSettingModel.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (tripSettingModel == null) {
            tripSettingModel = new TripSettingModel();
        }
        return tripSettingModel;
    }

    //For selected entity
    private static final String KEY_SELECTED_ENTITY = "com.jalvovex.core.global.KEY_SELECTED_ENTITY";
    /**
     * A null model is written as the JSON text null, which getSelectedEntity parses back to null.
     */
    public static void setSelectedEntity(SelectedEntityModel selectedEntityModel, Context context) {
        String selectedResourceJson = "";
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            selectedResourceJson = objectMapper.writeValueAsString(selectedEntityModel);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_SELECTED_ENTITY, selectedResourceJson);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns null when nothing usable is stored; unlike getTimeCardSelectedResource it has no
     * fallback.
     */
    public static SelectedEntityModel getSelectedEntity(Context context){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonStr="";
        SharedPreferences prefs=null;
        SelectedEntityModel selectedEntityModel=null;
        if (context != null) {
            prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            jsonStr = prefs.getString(KEY_SELECTED_ENTITY, "");
        }
        if (jsonStr!=null && !jsonStr.equalsIgnoreCase("")) {
            try {
                TypeFactory typeFactory = TypeFactory.defaultInstance();
                selectedEntityModel = objectMapper.readValue(jsonStr, SelectedEntityModel.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return selectedEntityModel;
    }
    //For selectedresource

    private static final String KEY_TIME_CARD_SELECTED_RESOURCE = "com.jalvovex.core.global.KEY_TIME_CARD_SELECTED_RESOURCE";
    /**
     * Stores under a key separate from the general selected entity, so the two selections do not
     * overwrite each other.
     */
    public static void setTimeCardSelectedResource(SelectedEntityModel selectedEntityModel, Context context) {
        String selectedResourceJson = "";
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            selectedResourceJson = objectMapper.writeValueAsString(selectedEntityModel);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_TIME_CARD_SELECTED_RESOURCE, selectedResourceJson);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the stored SelectedEntityModel; when none can be read it builds one whose time card
     * resource is the current account's employee.
     */
    public static SelectedEntityModel getTimeCardSelectedResource(Context context){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonStr="";
        SharedPreferences prefs=null;
        SelectedEntityModel selectedEntityModel=null;
        if (context != null) {
            prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            jsonStr = prefs.getString(KEY_TIME_CARD_SELECTED_RESOURCE, "");
        }
        if (jsonStr!=null && !jsonStr.equalsIgnoreCase("")) {
            try {
                TypeFactory typeFactory = TypeFactory.defaultInstance();
                selectedEntityModel = objectMapper.readValue(jsonStr, SelectedEntityModel.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Fall back to the current account's employee as the time card resource
        if (selectedEntityModel == null) {
            // The fallback is rebuilt on each call and never written back, so only
            // setTimeCardSelectedResource persists a choice.
            selectedEntityModel = new SelectedEntityModel();
            EntityDetailModel timeCardResource=new EntityDetailModel();
            LocalAccountAccessor accountAccessor=new LocalAccountAccessor(context);
            timeCardResource.setId(accountAccessor.getCurrentAccount().getEmpId());
            timeCardResource.setName(accountAccessor.getCurrentAccount().getUserFullName());
            // Tags the resource with the Employee module code alongside the employee id and full
            // name taken from the current account.
            timeCardResource.setModule(Enums.ModuleNames.Employee.getCode());
            selectedEntityModel.setTimeCardResource(timeCardResource);

        }
        return selectedEntityModel;
    }
    //Check account
    private static final String KEY_CHECK_SELECTED_ACCOUNT = "com.jalvovex.core.global.KEY_CHECK_SELECTED_ACCOUNT";
    /**
     * Serialized to JSON under the check-account key; a serialization failure stores the empty
     * string, which the getter reads as absent.
     */
    public static void setCheckSelectedAccount(AccountModel accountModel, Context context) {
        String checkSelectedAccountJson = "";
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            checkSelectedAccountJson = objectMapper.writeValueAsString(accountModel);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_CHECK_SELECTED_ACCOUNT, checkSelectedAccountJson);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns null when nothing is stored or the text cannot be read as an AccountModel.
     */
    public static AccountModel getCheckSelectedAccount(Context context){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonStr="";
        SharedPreferences prefs=null;
        AccountModel accountModel=null;
        if (context != null) {
            prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            jsonStr = prefs.getString(KEY_CHECK_SELECTED_ACCOUNT, "");
        }
        if (jsonStr!=null && !jsonStr.equalsIgnoreCase("")) {
            try {
                TypeFactory typeFactory = TypeFactory.defaultInstance();
                accountModel = objectMapper.readValue(jsonStr, AccountModel.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return accountModel;
    }
    //Credit card account
    private static final String KEY_CREDIT_CARD_SELECTED_ACCOUNT = "com.jalvovex.core.global.KEY_CREDIT_CARD_SELECTED_ACCOUNT";
    /**
     * Same storage as the check account but under its own key, so the two selected accounts are
     * independent.
     */
    public static void setCreditCardSelectedAccount(AccountModel accountModel, Context context) {
        String checkSelectedAccountJson = "";
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            checkSelectedAccountJson = objectMapper.writeValueAsString(accountModel);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_CREDIT_CARD_SELECTED_ACCOUNT, checkSelectedAccountJson);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns null when nothing is stored or the text is unreadable.
     */
    public static AccountModel getCreditCardSelectedAccount(Context context){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonStr="";
        SharedPreferences prefs=null;
        AccountModel accountModel=null;
        if (context != null) {
            prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            jsonStr = prefs.getString(KEY_CREDIT_CARD_SELECTED_ACCOUNT, "");
        }
        if (jsonStr!=null && !jsonStr.equalsIgnoreCase("")) {
            try {
                TypeFactory typeFactory = TypeFactory.defaultInstance();
                accountModel = objectMapper.readValue(jsonStr, AccountModel.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return accountModel;
    }

    /**
     * KEY_SUBMIT_DIALOG is declared below these methods; static final string constants are
     * compile-time constants, so the order makes no difference.
     */
    public static void setShowSubmitDialog(boolean value,Context mContext){
        try {
            SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(KEY_SUBMIT_DIALOG, value);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * False when never stored.
     */
    public static boolean getShowSubmitDialog(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return prefs.getBoolean(KEY_SUBMIT_DIALOG, false);
    }
    private static final String KEY_SUBMIT_DIALOG = "com.jalvovex.core.global.nonpersistantprefs.KEY_SUBMIT_DIALOG";
    private static final String KEY_SUBMIT_TO_ID = "com.jalvovex.core.global.nonpersistantprefs.KEY_SUBMIT_TO_ID";

    /**
     * Writes the list as a JSON array; a null list is written as the text null, which
     * getSubmittedEntity checks for.
     */
    public static void setSubmittedEntity(ArrayList<EntityDetailModel> selectedEntityModel, Context context) {
        String selectedResourceJson = "";
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            selectedResourceJson = objectMapper.writeValueAsString(selectedEntityModel);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_SUBMIT_TO_ID, selectedResourceJson);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns an empty ArrayList when there is no context, no stored text, the text null, or text
     * that fails to parse. On success it wraps the parsed array with Arrays.asList, a fixed-size
     * list: set works but add and remove throw UnsupportedOperationException.
     */
    public static List<EntityDetailModel> getSubmittedEntity(Context context){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonStr= null;
        SharedPreferences prefs=null;
        List<EntityDetailModel> selectedEntityModel=new ArrayList();
        if (context != null) {
            prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            jsonStr = prefs.getString(KEY_SUBMIT_TO_ID, null);
        }
        // The null test covers the absent key, since this getter's default is null; the literal
        // null test covers what Jackson writes for a null list.
        if (jsonStr!=null && !jsonStr.equalsIgnoreCase("") && !jsonStr.equalsIgnoreCase("null")) {
            try {
                TypeFactory typeFactory = TypeFactory.defaultInstance();
                // Parsing into an array takes the element type from EntityDetailModel[].class
                // instead of a collection type.
                selectedEntityModel = Arrays.asList(objectMapper.readValue(jsonStr, EntityDetailModel[].class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return selectedEntityModel;
    }
    //KEY_TIME_CARD_SORT
    private static final String KEY_TIME_CARD_SORT = "com.jalvovex.core.global.nonpersistantprefs.KEY_TIME_CARD_SORT";
    /**
     * Stores the sort model as JSON; a serialization failure stores the empty string, which the
     * getter reads as absent.
     */
    public static void setTimeCardSort(TimeCardSortModel tcSortModel, Context context) {
        String tripSettingJson = "";
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            tripSettingJson = objectMapper.writeValueAsString(tcSortModel);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_TIME_CARD_SORT, tripSettingJson);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns null when nothing usable is stored; there is no default sort model here, unlike the
     * trip and visit settings.
     */
    public static TimeCardSortModel getTimeCardSort(Context context){
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonStr="";
        SharedPreferences prefs=null;
        TimeCardSortModel tcSortModel=null;
        if (context != null) {
            prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            jsonStr = prefs.getString(KEY_TIME_CARD_SORT, "");
        }
        if (jsonStr!=null && !jsonStr.equalsIgnoreCase("")) {
            try {
                TypeFactory typeFactory = TypeFactory.defaultInstance();
                tcSortModel = objectMapper.readValue(jsonStr, TimeCardSortModel.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tcSortModel;
    }
}
