/*
 * Holds the constants that EstimateProvider and its callers share: the provider authority, the
 * content URIs built from it, the MIME types and the column names of estimate cursors. COLS_LIST
 * fixes the column layout of the cursor EstimateProvider returns. The nested EstimateProv class
 * groups the names and builds single-estimate URIs. The outer class cannot be instantiated.
 */
package com.jalvovex.core.poseidon.sync.estimate;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

/**
 * <p>EstimateProviderContract Class for storing necessary Estimate related constants</p>
 */
public class EstimateProviderContract {

    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.EstimateProvider";

    private static final String PATH_ESTIMATES = "Estimates";

	/**
	 * This order is the column order of EstimateProvider's cursor, and readers indexing by
	 * position depend on it. A name added to a row but missing here is silently ignored by
	 * MatrixCursor's add-by-name, so FeeScheduleID, which is not listed, could not appear in the
	 * cursor.
	 */
	public static final String[] COLS_LIST = new String[]{
            BaseColumns._ID,
            EstimateProviderContract.EstimateProv.ESTIMATE_ID,
            EstimateProviderContract.EstimateProv.ESTIMATEID,
            EstimateProviderContract.EstimateProv.MISCELLANEOUSAMOUNT,
            EstimateProviderContract.EstimateProv.HASLINKEDFILES,
            EstimateProviderContract.EstimateProv.EMPLOYEE_ID,
            EstimateProviderContract.EstimateProv.STATUS,
            EstimateProviderContract.EstimateProv.FEESCHEDULE_ID,
            EstimateProviderContract.EstimateProv.EMPLOYEEID,
            EstimateProviderContract.EstimateProv.ASSIGNEDTOPROJECT,
            EstimateProviderContract.EstimateProv.ASSIGNEDTONUMBEROFPROJECTS,
            EstimateProviderContract.EstimateProv.GROUPDESCRIPTION,
            EstimateProviderContract.EstimateProv.ISESTIMATE,
    };

	/**
	 * Root URI for the authority; CONTENT_URI and makeURI both extend it with the Estimates
	 * segment.
	 */
	public static final Uri BASE_CONTENT_URI =
			Uri.parse("content://" + CONTENT_AUTHORITY);

	// Prevent instantiation
	private EstimateProviderContract() {
		// Do nothing
	}

    /**
     * Being abstract, it is never instantiated. It exposes _ID through BaseColumns alongside
     * whatever BaseCoreColumns declares.
     */
    public static abstract class EstimateProv implements BaseColumns, BaseCoreColumns {
        /**
         * The table name offered by this provider
         */
        public static final String TABLE_NAME = "Estimates";

        /**
         * MIME type for lists of estimates.
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.estimates";
        /**
         * MIME type for individual estimate.
         */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.estimate";
        /**
         * Fully qualified URI for "Estimates" resources.
         */
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_ESTIMATES).build();
        /**
         * Names such as Estimate_ID and EstimateID, or Employee_ID and EmployeeID, are distinct
         * strings and distinct cursor columns. EstimateProvider fills Estimate_ID from
         * getEstimate_ID and EstimateID from getEstimateID, so the exact spelling matters.
         */
        public static final String ESTIMATE_ID = "Estimate_ID";
        public static final String ESTIMATEID = "EstimateID";
        public static final String EMPLOYEE_ID = "Employee_ID";
        public static final String STATUS = "Status";
        public static final String ISESTIMATE = "IsEstimate";
        public static final String MISCELLANEOUSAMOUNT = "MiscellaneousAmount";
        public static final String HASLINKEDFILES = "HasLinkedFiles";
        public static final String FEESCHEDULE_ID = "FeeSchedule_ID";
        public static final String FEESCHEDULEID = "FeeScheduleID";
        public static final String EMPLOYEEID = "EmployeeID";
        public static final String ASSIGNEDTOPROJECT = "AssignedToProject";
        public static final String ASSIGNEDTONUMBEROFPROJECTS = "AssignedToNumberOfProjects";
        public static final String GROUPDESCRIPTION = "GroupDescription";

        /**
         * Builds the item URI; for id 42 the path is /Estimates/42. A null id becomes the segment
         * "null" through String.valueOf.
         */
        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_ESTIMATES).appendPath(String.valueOf(id)).build();
        }
    }
}
