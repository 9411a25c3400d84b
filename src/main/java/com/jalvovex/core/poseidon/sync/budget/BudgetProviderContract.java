/*
 * Names the budget provider's authority, its Budgets collection URI, its MIME types, an item URI
 * builder, its column names and the COLS_LIST projection. BudgetProvider builds its in-memory
 * cursor from COLS_LIST and returns BASE_CONTENT_URI and TABLE_NAME to its base class.
 */
package com.jalvovex.core.poseidon.sync.budget;

import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

/**
 * Data contract for {@link BudgetProvider}
 * Table -
 * {@link BudgetProv}  - For employee budgets only.
 */
public class BudgetProviderContract {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private BudgetProviderContract() {
    }

    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.BudgetProvider";

    private static final String PATH_BUDGETS = "Budgets";

    /**
     * Thirteen columns in a fixed order, which becomes the column order of BudgetProvider's
     * MatrixCursor. FEESCHEDULEID is the one BudgetProv column that is not included.
     */
    public static final String[] COLS_LIST = new String[]{
            BudgetProv._ID,
            BudgetProv.BUDGET_ID,
            BudgetProv.BUDGETID,
            BudgetProv.MISCELLANEOUSAMOUNT,
            BudgetProv.HASLINKEDFILES,
            BudgetProv.EMPLOYEE_ID,
            BudgetProv.STATUS,
            BudgetProv.FEESCHEDULE_ID,
            BudgetProv.EMPLOYEEID,
            BudgetProv.ASSIGNEDTOPROJECT,
            BudgetProv.ASSIGNEDTONUMBEROFPROJECTS,
            BudgetProv.GROUPDESCRIPTION,
            BudgetProv.ISESTIMATE
    };


    // base content URI for databases
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static abstract class BudgetProv implements BaseColumns, BaseCoreColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_BUDGETS).build();

        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.basicsyncadapter.budgets";
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.basicsyncadapter.budget";

        /**
         * @param id the id of the item to which URI needs to be built.
         * @return The newly built URI.
         */
        public static Uri makeURI(Long id) {
            // Builds item URIs such as .../Budgets/5. Their path differs from CONTENT_URI's, so
            // BudgetProvider answers them from the database rather than the server.
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_BUDGETS).appendPath(String.valueOf(id)).build();
        }

        public static final String TABLE_NAME = "Budgets";

        /**
         * Budget_ID and BudgetID are separate columns. BudgetProvider fills them from getBudget_ID
         * and getBudgetID respectively.
         */
        public static final String BUDGET_ID = "Budget_ID";
        public static final String BUDGETID = "BudgetID";
        public static final String MISCELLANEOUSAMOUNT = "MiscellaneousAmount";
        public static final String HASLINKEDFILES = "HasLinkedFiles";
        /**
         * Employee_ID and EmployeeID are likewise distinct. Only EmployeeID is set in the
         * server-backed cursor rows.
         */
        public static final String EMPLOYEE_ID = "Employee_ID";
        public static final String STATUS = "Status";
        public static final String FEESCHEDULE_ID = "FeeSchedule_ID";
        public static final String EMPLOYEEID = "EmployeeID";
        public static final String FEESCHEDULEID = "FeeScheduleID";
        public static final String ASSIGNEDTOPROJECT = "AssignedToProject";
        public static final String ASSIGNEDTONUMBEROFPROJECTS = "AssignedToNumberOfProjects";
        public static final String GROUPDESCRIPTION = "GroupDescription";
        public static final String ISESTIMATE = "IsEstimate";

    }


}
