/*
 * Groups the fixed strings that name analytics events and describe actions, nested by area so
 * callers write paths such as Analytics.Action.Record.createUpdateInvoice. Changing any value
 * changes the exact text wherever that constant is used.
 */
package com.jalvovex.core.global.analytics

object Analytics {
    /**
     * Each name contains only lowercase letters and underscores, which fits Firebase's rule that
     * event names use letters, digits and underscores and start with a letter.
     */
    object Event {
        const val ui = "user_interface"
        const val record = "core_record"
        const val notification = "notification"
        const val tracking = "tracking"
    }

    object Action {
        /**
         * These are plain val properties rather than const, so they are read at run time and
         * cannot appear in annotations or other constant expressions. Their formats differ, mixing
         * camelCase words with spaced phrases, and each is used exactly as written.
         */
        object Authentication {
            val signUp = "Sign up"
            val signIn = "Sign in"
            val forgetPassword = "forgetPassword"
            val securityQuestionsAuthentication = "security Questions Authentication"
            val twoFaLogin = "2 fa login"
            val multipleCompanies = "multipleCompanies"
        }

        /**
         * All values here are const, so every use is inlined at compile time. Code in another
         * module sees a changed value only after it is rebuilt.
         */
        object UI {
            const val viewScreen = "view screen"
            const val filter = "filter"
            const val search = "search"
            const val syncCal = "sync native calendar"
            const val selectAll = "select all"
            const val storeAsPdf = "store as pdf"
            const val viewCoreReports = "view core reports"
        }

        /**
         * Labels for record actions. Sources such as receipts, mileage, visits, timers and phone
         * contacts are named in the label text itself.
         */
        object Record {
            const val createEntryFromReceipt = "create entry from receipt"
            const val createEntryFromMileage = "create entry from mileage"
            const val convertVisitToTimeEntry = "convert visit to time entry"
            const val createUpdateTimeCardEntry = "create update time card entry"
            const val createUpdateExpenseEntry = "create update expense entry"
            const val createUpdateTimeEntry = "create update time entry"
            const val createUpdateTimeEntryFromTimer = "create update time entry from timer"
            const val createUpdateVendorBill = "create update vendor bill"
            const val createUpdateExpense = "create update expense"
            const val createUpdateMessage = "create update message"
            const val createUpdateTimer = "create update timer"
            const val createUpdateInvoice = "create update invoice"
            const val createUpdatePayment = "create update payment"
            const val createUpdatePTO = "create update PTO"
            const val createUpdateClient = "create update client"
            const val createUpdateProject = "create update project"
            const val createUpdateEmployee = "create update employee"
            const val createUpdateVendor = "create update vendor"
            const val createUpdateContact = "create update contact"
            const val createUpdateCalendarEvent = "create update calendar event"
            const val createUpdateActivity = "create update activity"
            const val createClientFromPhoneContact = "create client from phone contact"
            const val createVendorFromPhoneContact = "create vendor from phone contact"
            const val createEmployeeFromPhoneContact = "create employee from phone contact"
            const val createContactFromPhoneContact = "create contact from phone contact"
            const val createVendorFromEmployee = "create vendor from employee"
            const val createEmployeeFromVendor = "create employee from vendor"

        }

        /**
         * The text of userReceivedPushNotification leaves out the word push, so a search by text
         * must use "user received notifications".
         */
        object Notification {
            const val userAllowedPushNotification = "user allowed push notifications"
            const val userDeniedPushNotification = "user denied push notifications"
            const val userReceivedPushNotification = "user received notifications"
        }

        /**
         * Two labels, one for logging mileage and one for logging a visit.
         */
        object Tracking{
            const val logMileage = "log mileage"
            const val logVisit = "log visit"
        }
    }
}
