/*
 * Gathers app-wide compile-time constants: pager tab positions, loader ids, intent and table keys,
 * broadcast action strings and a default page size. Each one is a const val, so its value is
 * copied into every class that reads it, and a changed value takes effect only in code rebuilt
 * after the change. A broadcast sent with one of these actions reaches only receivers registered
 * for exactly the same string.
 */
package com.jalvovex.core.global

object Constants {

    /**
     * The value ends in an underscore, so text joined after it stays apart from the name; for
     * example CORE_TIME_CARD_REMINDER + "42" gives "Core_TimeCard_Reminder_42".
     */
    const val CORE_TIME_CARD_REMINDER = "Core_TimeCard_Reminder_"

    /**
     * The value is PACKAGE_NAME followed directly by the constant's own name, with no dot between
     * them, and a receiver must match this exact string.
     */
    const val ONUPLOADERROROCCURRED = "com.jalvovex.coreONUPLOADERROROCCURRED"

    /**
     * This follows the same pattern as ONUPLOADERROROCCURRED but has its own suffix, so the two
     * actions differ and a receiver can tell success from error by the action alone.
     */
    const val ONUPLOADSUCCESSOCCURRED = "com.jalvovex.coreONUPLOADSUCCESSOCCURRED"

    /**
     * It holds the same text that starts the two upload action strings above, but those constants
     * do not refer to it, so changing it leaves them unchanged.
     */
    const val PACKAGE_NAME = "com.jalvovex.core"

    // NAVIGATION
    const val ALL_CRM_ACTIVITIES = 0
    /**
     * Tab positions count from 0. DETAIL_POSITION has the same value 0 as ALL_CRM_ACTIVITIES, so a
     * bare 0 cannot tell the two apart.
     */
    const val DETAIL_POSITION = 0
    const val FOLLOW_UP_POSITION = 1
    const val NOTES_POSITION = 2
    const val TO_DOs_POSITION = 3
    const val DOCUMENTS_POSITION = 4
    /**
     * Positions 0 to 5 have no gaps and cover six tabs, so a seventh tab would take 6.
     */
    const val OPPORTUNITIES_POSITION = 5

    // LOADERS
    const val LOADER_ID_ACTIVITY_CODE = 1
    /**
     * Loader ids must differ within one LoaderManager, because initLoader with an id already in
     * use reuses the existing loader. All values here are distinct, but they are not in numeric
     * order (77, 26, 20 and 28 come last) and some numbers such as 13 are not taken, so check
     * every entry before choosing a new id.
     */
    const val LOADER_ID_EXPENSE_CODE = 2
    const val LOADER_ID_PROJECT_CODE = 3
    const val LOADER_ID_TIME_ENTRY = 4
    const val LOADER_ID_EXPENSE_LOG = 5
    const val LOADER_ID_EMPLOYEE_ENTRY = 6
    const val LOADER_ID_CLIENT_ENTRY = 7
    const val LOADER_ID_VENDOR_ENTRY = 8
    const val LOADER_ID_DOCUMENT = 9
    const val LOADER_ID_TODO = 10
    const val LOADER_ID_MESSAGES = 11
    const val LOADER_ID_NOTES = 12
    const val LOADER_ID_CONTACTS = 14
    const val LOADER_ID_REVIEWER = 15
    const val LOADER_ID_VENDORBILL = 16
    const val LOADER_ID_NOTIFICATION_ENTRY = 77
    const val LOADER_ID_PTO = 26
    const val LOADER_ID_INVOICES = 20
    const val LOADER_ID_PAYMENTS = 28

    // KEYS
    const val KEY_VOID_INVOICE_TYPE = "table_extra_invoices_detail_void"
    /**
     * KEY_VOID_INVOICE_TYPE on the line above is this value with "_void" added, so changing only
     * this one breaks that match.
     */
    const val KEY_TABLE_NAME_ADDITIONAL = "table_extra_invoices_detail"


    ////broadcast
    /**
     * Broadcast that will be sent when password is invalid
     */
    const val BROADCAST_PASSWORD_INVALID_EXCEPTION = "com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION"

    /**
     * Broadcast that will be sent when unknow exception arise
     */
    const val BROADCAST_GENERAL_EXCEPTION = "com.jalvovex.core.ui.dashboard.BROADCAST_GENERAL_EXCEPTION"


    /**
     * Broadcast that will be sent when pemission declined by server

     */
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_CHECK = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_CHECK"
    /**
     * Each action in this block is "com.jalvovex.core.ui.dashboard." followed by the constant's
     * own name, which keeps every value distinct. A typo in a value is not caught by the compiler,
     * and receivers registered for the correct string would then miss the broadcast.
     */
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_BENEFITS = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_BENEFITS"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_CREDIT_CARD = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_CREDIT_CARD"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_EXPENSECODE = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_EXPENSECODE"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_TIME_CARD = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_TIME_CARD"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_PROJECT = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_PROJECT"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_ACTIVITY = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_ACTIVITY"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_PTO = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_PTO"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_CLIENT = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_CLIENT"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_VENDOR = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_VENDOR"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_EXPENSELOG = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_EXPENSELOG"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_VENDORBILL = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_VENDORBILL"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_EMPLOYEE = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_EMPLOYEE"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_PO = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_PO"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_GENERAL_JOURNAL= "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_GENERAL_JOURNAL"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_TIMEENTRY = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_TIMEENTRY"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_TIMER = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_TIMER"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_REVIEWER = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_REVIEWER"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_REVIEWS  = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_REVIEWS"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_PAYMENT = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_PAYMENT"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_INVOICES = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_INVOICES"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_JOURNALS = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_JOURNALS"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_REPORTS = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_REPORTS"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_INCIDENTS= "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_INCIDENTS"
    const val BROADCAST_DENIED_BY_SERVER_EXCEPTION_MESSAGE = "com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_MESSAGE"


    /**
     * Broadcast on dashboard for logout

     */
    const val BROADCAST_DASHBOARD_LOGOUT = "com.jalvovex.core.ui.dashboard.BROADCAST_DASHBOARD_LOGOUT"


    /**
     * Broadcast on dashboard for failed authentication

     */
    const val BROADCAST_AUTHENTICATION_FAILED = "com.jalvovex.core.ui.dashboard.BROADCAST_AUTHENTICATION_FAILED"

    // Page size of the paged list requests that take none from the caller.
    const val PAGESIZE = 25
}
