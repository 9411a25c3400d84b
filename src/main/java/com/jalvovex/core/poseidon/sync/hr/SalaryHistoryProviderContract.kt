/*
 * Holds the constants that address the salary history content provider: its authority, the URIs
 * for the table and the list, the MIME types, and the column names. Each URI is built by adding a
 * path segment to BASE_CONTENT_URI. makeURI adds one more segment, the row id, to reach a single
 * entry.
 */
package com.jalvovex.core.poseidon.sync.hr

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns
import com.jalvovex.core.poseidon.storage.BaseCoreColumns

/**
 * Defines constants for the Salary History Provider.
 */
object SalaryHistoryProviderContract {
    /**
     * The authority for the Salary History Provider.
     */
    val CONTENT_AUTHORITY = "com.jalvovex.core.provider.SalaryHistoryProvider"

    /**
     * The base content URI of the Salary History Provider.
     */

    val BASE_CONTENT_URI = Uri.parse("content://$CONTENT_AUTHORITY")


    /**
     * These segments stay private, so callers reach them only through CONTENT_URI,
     * CONTENT_URI_LIST or makeURI.
     */
    private val PATH_SALARY_HISTORY = "SalaryHistory"
    private val PATH_SALARY_HISTORY_LIST = "SalaryHistoryList"



    /**
     * Every constant sits in the companion object, so callers read them through the class name
     * without creating an instance.
     */
    abstract class SalaryHistoryProv : BaseColumns, BaseCoreColumns {
        companion object {

            // Table name
            const val TABLE_NAME = "SalaryHistory"


            /**
             * The content:// style URL for this table.
             */
            val CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_SALARY_HISTORY).build()
            /**
             * This is a sibling path of CONTENT_URI, not a child of it, so the two URIs cannot be
             * told apart by prefix.
             */
            val CONTENT_URI_LIST = BASE_CONTENT_URI.buildUpon().appendPath(PATH_SALARY_HISTORY_LIST).build()
            /**
             * The MIME type of [.CONTENT_URI] providing a directory of salary history entries.
             */
            val CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.salaryHistory's"

            /**
             * A Mime type representing a single salary history entry.
             */
            val CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.salaryHistory"

            @JvmStatic val _ID = "_ID"
            @JvmStatic val EMPLOYEESALARYHISTORY_ID = "EmployeeSalaryHistory_ID"
            @JvmStatic val EMPLOYEE_ID = "Employee_ID"
            @JvmStatic val EFFECTIVEDATE = "EffectiveDate"
            @JvmStatic val TITLE = "Title"
            @JvmStatic val DESCRIPTION = "Description"
            @JvmStatic val REASON = "Reason"
            @JvmStatic val PAYPERIOD = "PayPeriod"
            @JvmStatic val BASESALARY = "BaseSalary"
            @JvmStatic val COMMISSION = "Commission"
            @JvmStatic val BONUS = "Bonus"
            @JvmStatic val BENEFITCOST = "BenefitCost"
            @JvmStatic val MISCAMOUNT = "MiscAmount"
            @JvmStatic val GROSSSALARY = "GrossSalary"
            @JvmStatic val ATTACHMENTS = "Attachments"
            @JvmStatic val GROSSSALARYCHANGE = "GrossSalaryChange"
            @JvmStatic val BASESALARYCHANGE = "BaseSalaryChange"
            @JvmStatic val CREATEDON = "CreatedOn"
            @JvmStatic val CREATEDBY_ID = "CreatedBy_ID"
            @JvmStatic val LASTUPDATED = "LastUpdated"
            @JvmStatic val LASTUPDATEDBY_ID = "LastUpdatedBy_ID"
            @JvmStatic val RECORDTIMESTAMP = "RecordTimeStamp"
            @JvmStatic val MYSTATE = "MyState"
            @JvmStatic val RETRIEVALTIMESTAMP = "RetrievalTimeStamp"
            @JvmStatic val COLUMN_NAME_NULLABLE = "whyIsThisIsNull"


            /**
             * Build a [.CONTENT_URI] given its ID.
             */
            fun makeURI(id: Long?): Uri {
                return BASE_CONTENT_URI.buildUpon().appendPath(PATH_SALARY_HISTORY).appendPath(id.toString()).build()
            }
        }
    }
}
