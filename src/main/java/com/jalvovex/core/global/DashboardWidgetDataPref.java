/*
 * Caches dashboard data in one private SharedPreferences file so the dashboard can show earlier
 * values. The widget list is turned into bytes with Java serialization, then Base64 text, and
 * stored under one key. Some totals are plain strings that default to "0.0", while the others are
 * model objects or Doubles converted to JSON with Jackson. The static CLEAR_ALL flag, set by
 * clearAll, makes readWidgets return an empty list and saveWidgets do nothing, and nothing in this
 * class sets it back to false. Failures are printed and swallowed, so callers see a default, null
 * or an unchanged value instead of an exception.
 */
package com.jalvovex.core.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import com.jalvovex.core.model.dashboard.DashboardStaffWorkloadModel;
import com.jalvovex.core.model.dashboard.GrossMarginModel;
import com.jalvovex.core.ui.dashboard.dashboardProjectStatus.ProjectStatusModel;
import com.jalvovex.core.ui.dashboard.employeeallocationwidget.EmployeeAllocation;
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager;
import com.jalvovex.core.ui.dashboard.persistence.DashboardPersistedDataModel;
import com.jalvovex.core.ui.dashboard.reimbursableslistwidget.ReimbursableWidgetTotal;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so every caller shares the same file and the same CLEAR_ALL flag.
 */
public class DashboardWidgetDataPref {
    /**
     * Name of the one preferences file used by every method here, so clearAll wipes the widget
     * list and all the totals together.
     */
    private static final String DASHBOARD_WIDGETDATA_PREFS_NAME = "com.jalvovex.core.global.filters.DASHBOARD_WIDGETDATA_PREFS";

    /**
     * These four keys hold raw strings, stored exactly as passed in and read back with "0.0" when
     * absent.
     */
    private static final String KEY_EMPLOYEE_PERFORMANCE_WIDGET_TOTAL = "com.jalvovex.core.global.filters.KEY_EMPLOYEE_PERFORMANCE_WIDGET_TOTAL";
    private static final String KEY_PROJECT_PERFORMANCE_WIDGET_TOTAL = "com.jalvovex.core.global.filters.KEY_PROJECT_PERFORMANCE_WIDGET_TOTAL";
    private static final String KEY_RETAINER_BALANCES_WIDGET_TOTAL = "com.jalvovex.core.global.filters.KEY_RETAINER_BALANCES_WIDGET_TOTAL";
    private static final String KEY_MONEYOWEDWIDGET_WIDGET_TOTAL = "com.jalvovex.core.global.filters.KEY_MONEYOWEDWIDGET_WIDGET_TOTAL";

    /**
     * Raw-string keys like the ones above, except STAFFWORKLOAD_WIDGET_TOTAL, which holds the JSON
     * form of a DashboardStaffWorkloadModel.
     */
    private static final String ACTIVITYPERFORMANCE_WIDGET_TOTAL = "com.jalvovex.core.global.filters.ACTIVITYPERFORMANCE_WIDGET_TOTAL";
    private static final String CLIENTPERFORMANCE_WIDGET_TOTAL = "com.jalvovex.core.global.filters.CLIENTPERFORMANCE_WIDGET_TOTAL";
    private static final String EXPENSEPERFORMANCE_WIDGET_TOTAL = "com.jalvovex.core.global.filters.EXPENSEPERFORMANCE_WIDGET_TOTAL";
    private static final String STAFFWORKLOAD_WIDGET_TOTAL = "com.jalvovex.core.global.filters.STAFFWORKLOAD_WIDGET_TOTAL";


    /**
     * Both keys hold Jackson JSON text, for an EmployeeAllocation and a ReimbursableWidgetTotal
     * respectively.
     */
    private static final String EMPLOYEEALLOCATION_WIDGET_TOTAL = "com.jalvovex.core.global.filters.EMPLOYEEALLOCATION_WIDGET_TOTAL";
    private static final String REIM_WIDGET_TOTAL = "com.jalvovex.core.global.filters.REIM_WIDGET_TOTAL";

    /**
     * JSON keys for a ProjectStatusModel and a GrossMarginModel.
     */
    private static final String PROJECT_STATUS_WIDGET_TOTAL = "com.jalvovex.core.global.filters.PROJECT_STATUS_WIDGET_TOTAL";
    private static final String GROSSMARGIN_WIDGET_TOTAL = "com.jalvovex.core.global.filters.GROSSMARGIN_WIDGET_TOTAL";

    /**
     * Both hold a Double written as JSON, so 1234.5 is stored as the text "1234.5" and a null
     * Double as "null".
     */
    private static final String TRUST_FUND_WIDGET_TOTAL = "com.jalvovex.core.global.filters.TRUST_FUND_WIDGET_TOTAL";
    private static final String STAFF_UTILIZATION_WIDGET_TOTAL = "com.jalvovex.core.global.filters.STAFF_UTILIZATION_WIDGET_TOTAL";

    /**
     * Also holds a GrossMarginModel, but under its own key, so it and GROSSMARGIN_WIDGET_TOTAL
     * never overwrite each other.
     */
    private static final String GROSSMARGIN_PROJECT_WIDGET_TOTAL = "com.jalvovex.core.global.filters.GROSSMARGIN_PROJECT_WIDGET_TOTAL";


    /**
     * Holds the Base64 text of the serialized widget list written by saveWidgets.
     */
    private static final String KEY_WIDGETS = "com.jalvovex.core.global.filters.KEY_WIDGETS";

    /**
     * Public and mutable, so any code can flip it. Only readWidgets and saveWidgets check it, and
     * the totals getters and setters keep working while it is true.
     */
    public static Boolean CLEAR_ALL = false;

    /**
     * Sets the flag before wiping, so a readWidgets call after this returns an empty list rather
     * than decoding stale text. commit writes synchronously and blocks until the file is saved.
     */
    public static void clearAll(Context mContext) {
        CLEAR_ALL = true;
        SharedPreferences preferences = mContext.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME,Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
    }

    /**
     * Returns an empty list when the cache has been cleared. Otherwise it decodes the stored
     * Base64 text and deserializes it back into the list, and returns null if an IOException or
     * ClassNotFoundException stops it.
     */
    public static List<DashboardPersistedDataModel> readWidgets(Context context) {

        if(CLEAR_ALL) {
            return new ArrayList<DashboardPersistedDataModel>();
        }
        SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
        // When the key is absent the default "{}" is not empty, so it passes the length check
        // below and goes to decoding. Only a stored empty string takes the early null return.
        String previouslyEncodedXML = prefs.getString(KEY_WIDGETS, "{}");

        // getBytes uses the platform charset, but Base64 text is ASCII, so the byte length matches
        // the character count.
        if (previouslyEncodedXML.getBytes().length == 0) {
            return null;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(previouslyEncodedXML.getBytes());
        List<DashboardPersistedDataModel> dataList = null;
        // Decoding happens lazily as ObjectInputStream pulls bytes. Its constructor reads the
        // stream header at once, so text that is not a serialized stream fails in the try block.
        Base64InputStream base64InputStream = new Base64InputStream(bais, Base64.DEFAULT);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(base64InputStream);
            // The cast is unchecked: only the object read is cast, so elements of another type
            // surface later, where callers use them. Either caught exception leaves dataList null,
            // so a failed read returns null while a cleared cache returns an empty list.
            dataList = (List<DashboardPersistedDataModel>) ois.readObject();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * Converts the list to Java-serialized bytes, Base64-encodes them and commits the text under
     * KEY_WIDGETS, then points DashBoardPersistenceManager.dataHolder at the same list. While
     * CLEAR_ALL is true it returns first, so neither storage nor dataHolder changes.
     */
    public static void saveWidgets(Context mContext, List<DashboardPersistedDataModel> data) {
        if(CLEAR_ALL) {
            return;
        }
        SharedPreferences prefs = mContext.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String encodedBase64Obj = "";//Initialize it as blank.

        //Create a object output stream to serialize the object.
        ObjectOutputStream oos = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Every element must be Serializable. Otherwise writeObject throws
        // NotSerializableException, an IOException, the catch below runs and nothing is stored. A
        // null list is written as a null reference, which readWidgets then returns as null.
        try {
            oos = new ObjectOutputStream(baos);
            //Serialize the widget list.
            oos.writeObject(data);
            byte[] buf = baos.toByteArray();
            oos.close();
            baos.close();

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Uses the same Base64.DEFAULT flag as readWidgets, so line breaks and padding match
            // on decode.
            Base64OutputStream b64os = new Base64OutputStream(output, Base64.DEFAULT);
            b64os.write(buf);
            // Closing the Base64 stream writes out the last partial group and its padding. It has
            // to happen before output.toByteArray, or the stored text would be cut short.
            b64os.close();
            output.close();

            encodedBase64Obj = new String(output.toByteArray()); //This is the object we will save.

            editor.putString(KEY_WIDGETS, encodedBase64Obj);
            // Synchronous commit, unlike the apply calls in the JSON setters, so the list is on
            // disk when this returns.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs even when the catch block above ran, so dataHolder can hold a list that was never
        // stored.
        DashBoardPersistenceManager.dataHolder = data;
    }


    /**
     * String totals are returned as stored, without parsing, and are "0.0" when never set or after
     * clearAll.
     */
    public static String getEmployeePerformanceWidgetTotal(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_EMPLOYEE_PERFORMANCE_WIDGET_TOTAL,"0.0");
    }

    /**
     * Returns commit's result, true once the value is written to storage. A null totalAmount acts
     * like remove under the Android SharedPreferences editor contract, so the getter then returns
     * "0.0".
     */
    public static boolean setEmployeePerformanceWidgetTotal(String totalAmount,Context context) {
        SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_EMPLOYEE_PERFORMANCE_WIDGET_TOTAL, totalAmount);
        return editor.commit();

    }

    /**
     * Same raw-string pattern as the employee total, under the project performance key.
     */
    public static String getProjectPerformanceWidgetTotal(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_PROJECT_PERFORMANCE_WIDGET_TOTAL, "0.0");
    }

    /**
     * Synchronous commit, returning whether the write reached storage.
     */
    public static boolean setProjectPerformanceWidgetTotal(String totalAmount,Context context) {
        SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_PROJECT_PERFORMANCE_WIDGET_TOTAL, totalAmount);
        return editor.commit();
    }

    /**
     * Returns the stored retainer-balance string, or "0.0" when absent.
     */
    public static String getRetainerBalancesWidgetTotal(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_RETAINER_BALANCES_WIDGET_TOTAL,"0.0");
    }

    /**
     * Stores the string unchanged. Null removes the key, so the getter falls back to "0.0".
     */
    public static boolean setRetainerBalancesWidgetTotal(String totalAmount,Context context) {
        SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_RETAINER_BALANCES_WIDGET_TOTAL, totalAmount);
        return editor.commit();

    }

    /**
     * Returns the stored money-owed string, or "0.0" when absent.
     */
    public static String getMoneyOwedWidgetTotal(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_MONEYOWEDWIDGET_WIDGET_TOTAL,"0.0");
    }

    /**
     * Committed synchronously. The result tells the caller whether the write succeeded.
     */
    public static boolean setMoneyOwedWidgetTotal(String totalAmount,Context context) {
        SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_MONEYOWEDWIDGET_WIDGET_TOTAL, totalAmount);
        return editor.commit();
    }

    /**
     * Reads the client performance string, default "0.0".
     */
    public static String getClientPerformanceWidgetTotal(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(CLIENTPERFORMANCE_WIDGET_TOTAL, "0.0");
    }

    /**
     * Stores the client performance string and returns the commit result.
     */
    public static boolean setClientPerformanceWidgetTotal(String totalAmount,Context context) {
        SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(CLIENTPERFORMANCE_WIDGET_TOTAL, totalAmount);
        return editor.commit();
    }

    /**
     * Reads the activity performance string, default "0.0".
     */
    public static String getActivityPerformanceWidgetTotal(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(ACTIVITYPERFORMANCE_WIDGET_TOTAL, "0.0");
    }

    /**
     * Stores the activity performance string and returns the commit result.
     */
    public static boolean setActivityPerformanceWidgetTotal(String totalAmount,Context context) {
        SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(ACTIVITYPERFORMANCE_WIDGET_TOTAL, totalAmount);
        return editor.commit();
    }

    /**
     * Reads the expense performance string, default "0.0".
     */
    public static String getExpensePerformanceWidgetTotal(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(EXPENSEPERFORMANCE_WIDGET_TOTAL, "0.0");
    }

    /**
     * Stores the expense performance string and returns the commit result.
     */
    public static boolean setExpensePerformanceWidgetTotal(String totalAmount,Context context) {
        SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(EXPENSEPERFORMANCE_WIDGET_TOTAL, totalAmount);
        return editor.commit();
    }

    /**
     * Returns null in three cases. A null context skips the read, a missing key leaves "", and the
     * JSON can fail to parse. Jackson's default also rejects properties the model lacks, with an
     * IOException subtype, so text stored for an older model shape yields null.
     */
    public static DashboardStaffWorkloadModel getStaffWorkloadWidgetTotal(Context context) {

        ObjectMapper objectMapper = new ObjectMapper();
        String  employeeAllocationString="";
        if(context != null) {
            SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
            employeeAllocationString = prefs.getString(STAFFWORKLOAD_WIDGET_TOTAL,"");
        }

        // Guards against the empty default, which Jackson would reject. A stored "null" passes
        // this check, and readValue turns it into a null model.
        if(employeeAllocationString != null && !employeeAllocationString.isEmpty()){
            try {
                DashboardStaffWorkloadModel staffWorloadModel = objectMapper.readValue(employeeAllocationString, DashboardStaffWorkloadModel.class);
                return staffWorloadModel;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * Converts the model to JSON and stores it with apply, which returns at once and writes in the
     * background. If conversion fails, the empty string is still stored and the getter later
     * returns null. A null model is stored as "null", which also reads back as null. A null
     * context throws inside the try block and is caught, so nothing is stored.
     */
    public static void setStaffWorkloadWidgetTotal(DashboardStaffWorkloadModel dashboardStaffWorkloadModel,Context context) {

        ObjectMapper objectMapper = new ObjectMapper();
        String  employeeAllocationString="";
        try {
            employeeAllocationString = objectMapper.writeValueAsString(dashboardStaffWorkloadModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences  prefs = context.getSharedPreferences(
                    DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(STAFFWORKLOAD_WIDGET_TOTAL, employeeAllocationString);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Mirrors getStaffWorkloadWidgetTotal for EmployeeAllocation, returning null for a null
     * context, missing text or JSON that will not parse.
     */
    public static EmployeeAllocation getEmpAllocationWidgetTotal(Context context) {

        ObjectMapper objectMapper = new ObjectMapper();
        String  employeeAllocationString="";
        if(context != null) {
            SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
            employeeAllocationString = prefs.getString(EMPLOYEEALLOCATION_WIDGET_TOTAL,"");
        }

        if(employeeAllocationString != null && !employeeAllocationString.isEmpty()){
            try {
                EmployeeAllocation empAllocationModel = objectMapper.readValue(employeeAllocationString, EmployeeAllocation.class);
                return empAllocationModel;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * Stores EmployeeAllocation as JSON via apply. A failed conversion stores "", which reads back
     * as null.
     */
    public static void setEmpAllocationWidgetTotal(EmployeeAllocation employeeAllocationTotal,Context context) {

        ObjectMapper objectMapper = new ObjectMapper();
        String  employeeAllocationString="";
        try {
            employeeAllocationString = objectMapper.writeValueAsString(employeeAllocationTotal);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences  prefs = context.getSharedPreferences(
                    DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(EMPLOYEEALLOCATION_WIDGET_TOTAL, employeeAllocationString);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the reimbursable total as JSON. Null comes back when the context is null, the key is
     * missing or parsing fails.
     */
    public static ReimbursableWidgetTotal getReimbursableWidgetTotal(Context context) {

        ObjectMapper objectMapper = new ObjectMapper();
        String  reimbursableWidgetString="";
        if(context != null) {
            SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
            reimbursableWidgetString = prefs.getString(REIM_WIDGET_TOTAL,"");
        }

        if(reimbursableWidgetString != null && !reimbursableWidgetString.isEmpty()){
            try {
                ReimbursableWidgetTotal reimbursableWidgetTotal = objectMapper.readValue(reimbursableWidgetString, ReimbursableWidgetTotal.class);
                return reimbursableWidgetTotal;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * Converts the reimbursable total to JSON and applies it asynchronously. Errors are printed,
     * not thrown.
     */
    public static void setReimbursableWidgetTotal(ReimbursableWidgetTotal reimbursableWidgetTotal,Context context) {

        ObjectMapper objectMapper = new ObjectMapper();
        String  reimbursableWidgetString="";
        try {
            reimbursableWidgetString = objectMapper.writeValueAsString(reimbursableWidgetTotal);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences  prefs = context.getSharedPreferences(
                    DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(REIM_WIDGET_TOTAL, reimbursableWidgetString);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Same JSON read as the other model getters, for ProjectStatusModel under its own key.
     */
    public static ProjectStatusModel getProjectStatusWidgetTotal(Context context) {

        ObjectMapper objectMapper = new ObjectMapper();
        String  projectStatusString="";
        if(context != null) {
            SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
            projectStatusString = prefs.getString(PROJECT_STATUS_WIDGET_TOTAL,"");
        }

        if(projectStatusString != null && !projectStatusString.isEmpty()){
            try {
                ProjectStatusModel projectStatusModel = objectMapper.readValue(projectStatusString, ProjectStatusModel.class);
                return projectStatusModel;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * Stores ProjectStatusModel as JSON. A null model becomes "null" and reads back as null.
     */
    public static void setProjectStatusWidgetTotal(ProjectStatusModel projectStatusModel,Context context) {

        ObjectMapper objectMapper = new ObjectMapper();
        String  projectStatusString="";
        try {
            projectStatusString = objectMapper.writeValueAsString(projectStatusModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences  prefs = context.getSharedPreferences(
                    DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PROJECT_STATUS_WIDGET_TOTAL, projectStatusString);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Reads the dashboard-level gross margin, kept apart from the project gross margin key.
     */
    public static GrossMarginModel getGrossMarginWidgetTotal(Context context) {

        ObjectMapper objectMapper = new ObjectMapper();
        String  grossMarginString="";
        if(context != null) {
            SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
            grossMarginString = prefs.getString(GROSSMARGIN_WIDGET_TOTAL,"");
        }

        if(grossMarginString != null && !grossMarginString.isEmpty()){
            try {
                GrossMarginModel grossMarginModel = objectMapper.readValue(grossMarginString, GrossMarginModel.class);
                return grossMarginModel;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * Writes the dashboard-level gross margin JSON with apply. A failed conversion leaves ""
     * stored, which the getter reads as null.
     */
    public static void setGrossMarginWidgetTotal(GrossMarginModel grossMarginModel,Context context) {

        ObjectMapper objectMapper = new ObjectMapper();
        String  grossMarginString="";
        try {
            grossMarginString = objectMapper.writeValueAsString(grossMarginModel);
        } catch (IOException e) {
            e.printStackTrace();
        }


        try {
            SharedPreferences  prefs = context.getSharedPreferences(
                    DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(GROSSMARGIN_WIDGET_TOTAL, grossMarginString);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses the stored JSON number into a Double. For example, "1234.5" gives 1234.5 and "null"
     * gives null, while a missing key or a null context also gives null.
     */
    public static Double getTrustFundWidgetTotal(Context context) {

        ObjectMapper objectMapper = new ObjectMapper();
        String  trustFundString="";
        if(context != null) {
            SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
            trustFundString = prefs.getString(TRUST_FUND_WIDGET_TOTAL,"");
        }

        if(trustFundString != null && !trustFundString.isEmpty()){
            try {
                Double trustFundDouble = objectMapper.readValue(trustFundString, Double.class);
                return trustFundDouble;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * Same as getTrustFundWidgetTotal, but for the staff utilization key.
     */
    public static Double getStaffUtilizationWidgetTotal(Context context) {

        ObjectMapper objectMapper = new ObjectMapper();
        String  staffUtilizationString="";
        if(context != null) {
            SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
            staffUtilizationString = prefs.getString(STAFF_UTILIZATION_WIDGET_TOTAL,"");
        }

        if(staffUtilizationString != null && !staffUtilizationString.isEmpty()){
            try {
                Double staffUtilizationDouble = objectMapper.readValue(staffUtilizationString, Double.class);
                return staffUtilizationDouble;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * Stores the Double as JSON text, so 0.75 becomes "0.75". The write is asynchronous, and a
     * null context is caught without storing.
     */
    public static void setTrustFundWidgetTotal(Double trustFund,Context context) {

        ObjectMapper objectMapper = new ObjectMapper();
        String  trustFundString="";
        try {
            trustFundString = objectMapper.writeValueAsString(trustFund);
        } catch (IOException e) {
            e.printStackTrace();
        }


        try {
            SharedPreferences  prefs = context.getSharedPreferences(
                    DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(TRUST_FUND_WIDGET_TOTAL, trustFundString);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as setTrustFundWidgetTotal, writing to the staff utilization key.
     */
    public static void setStaffUtilizationWidgetTotal(Double staffUtilization,Context context) {

        ObjectMapper objectMapper = new ObjectMapper();
        String  parentString="";
        try {
            parentString = objectMapper.writeValueAsString(staffUtilization);
        } catch (IOException e) {
            e.printStackTrace();
        }


        try {
            SharedPreferences  prefs = context.getSharedPreferences(
                    DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(STAFF_UTILIZATION_WIDGET_TOTAL, parentString);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Reads a GrossMarginModel from the project-specific key, with the same null results as
     * getGrossMarginWidgetTotal.
     */
    public static GrossMarginModel getGrossMarginProjectWidgetTotal(Context context) {

        ObjectMapper objectMapper = new ObjectMapper();
        String  grossMarginString="";
        if(context != null) {
            SharedPreferences prefs = context.getSharedPreferences(DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);
            grossMarginString = prefs.getString(GROSSMARGIN_PROJECT_WIDGET_TOTAL,"");
        }

        if(grossMarginString != null && !grossMarginString.isEmpty()){
            try {
                GrossMarginModel grossMarginModel = objectMapper.readValue(grossMarginString, GrossMarginModel.class);
                return grossMarginModel;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * Writes the project-level gross margin JSON, leaving the dashboard-level value untouched.
     */
    public static void setGrossMarginProjectWidgetTotal(GrossMarginModel grossMarginModel,Context context) {

        ObjectMapper objectMapper = new ObjectMapper();
        String  grossMarginString="";
        try {
            grossMarginString = objectMapper.writeValueAsString(grossMarginModel);
        } catch (IOException e) {
            e.printStackTrace();
        }


        try {
            SharedPreferences  prefs = context.getSharedPreferences(
                    DASHBOARD_WIDGETDATA_PREFS_NAME, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(GROSSMARGIN_PROJECT_WIDGET_TOTAL, grossMarginString);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
