/*
 * Turns a string table key, such as "Contacts" or an authority name, into what a network call for
 * that table needs: the endpoint URL for a bulk list, one record, a delete or a batch delete, the
 * model class a reply is deserialized into, and the HTTP verb. The lookups are keyed by the same
 * strings, so adding a table means adding a case to every lookup that should know it; a missing
 * case yields null, POST or a fallback rather than an error. Full URLs are
 * AuthenticationUtils.getCoreBaseUrl(mContext, false) plus a fixed path, while the global-setting
 * helpers return bare paths. The object keeps no state of its own.
 */
package com.jalvovex.core.global

import android.content.Context
import android.widget.Toast

import com.jalvovex.core.model.ActivityModel
import com.jalvovex.core.model.BudgetModel
import com.jalvovex.core.model.ClientModel
import com.jalvovex.core.model.CommunicationTypeModel
import com.jalvovex.core.model.ContactModel
import com.jalvovex.core.model.DashBoardWorkFlowWidgetModel
import com.jalvovex.core.model.EmployeeModel
import com.jalvovex.core.model.EstimateModel
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.model.ExpenseModel
import com.jalvovex.core.model.LinkedFileModel
import com.jalvovex.core.model.MessageModel
import com.jalvovex.core.model.NotificationModel
import com.jalvovex.core.model.PTORequestModel
import com.jalvovex.core.model.ProjectModel
import com.jalvovex.core.model.ReviewerModel
import com.jalvovex.core.model.TimeEntryModel
import com.jalvovex.core.model.TimerModel
import com.jalvovex.core.model.ToDoModel
import com.jalvovex.core.model.VendorModel
import com.jalvovex.core.model.auxilary.AccountModel
import com.jalvovex.core.model.auxilary.ClassModel
import com.jalvovex.core.model.auxilary.CurrencyMultiplierModel
import com.jalvovex.core.model.auxilary.CustomLabelModel
import com.jalvovex.core.model.auxilary.FeeScheduleModel
import com.jalvovex.core.model.auxilary.GroupModel
import com.jalvovex.core.model.auxilary.NoteCategoryModel
import com.jalvovex.core.model.auxilary.NoteModel
import com.jalvovex.core.model.auxilary.PaymentTermModel
import com.jalvovex.core.model.auxilary.RolesModel
import com.jalvovex.core.model.auxilary.SecurityProfileModel
import com.jalvovex.core.model.auxilary.SingleValueModel
import com.jalvovex.core.model.auxilary.auth.settings.AccountingSetting
import com.jalvovex.core.model.auxilary.auth.settings.GlobalSettingsModel
import com.jalvovex.core.model.auxilary.auth.settings.TimeExpenseSetting
import com.jalvovex.core.model.auxilary.auth.settings.UserInterfaceSetting
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateHistoryModel
import com.jalvovex.core.model.invoice.BaseInvoiceModel
import com.jalvovex.core.model.invoice.InvoiceModel
import com.jalvovex.core.model.invoice.ManualInvoiceModel
import com.jalvovex.core.model.payment.PaymentModel
import com.jalvovex.core.model.security.SecurityModel
import com.jalvovex.core.model.vendorbill.VendorBillModel
import com.jalvovex.core.ui.authentication.HostUriFetchIntentService
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils

object URLUtils {

    /**
     * Get Bulk URL
     *
     * @param tableName table name
     * @param messageListType message List Type
     * @param mContext context
     * @param entity_ID entity id
     * @param entryType entry type
     * @return String bulk url
     */
    @JvmStatic
    @JvmOverloads
    fun getBulkGetterURLFor( tableName: String?, messageListType: Enums.MessageListType?, mContext: Context?, entity_ID:String?, entryType :Int?=null): String? {

        // A null or unknown tableName matches no branch and reaches the final return null.
        // getCoreBaseUrl is called on every request rather than cached here, so each URL uses
        // whatever base it reports at that moment. Example: "Vendor" gives the core base URL
        // followed by "/api//Vendor/Vendors/".
        when (tableName) {
            "ToDoTasks" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//ToDoTask/ToDoTasks/"
            }
            "Departments" -> {
                // Departments and Titles both come from Employee list endpoints, and
                // getArrayClassFor decodes both into SingleValueModel arrays.
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Employee/GetEmployeeDepartmentList/"
            }
            "Accounts" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Account/Accounts/"
            }
            "com.jalvovex.core.authority.globalsettings" -> {
                // An authority-style key rather than a table name; getArrayClassFor reads its
                // reply as one GlobalSettingsModel object, not an array.
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//GlobalSettings/GetDetailedGlobalSettings/"
            }
            "com.jalvovex.core.authority.security" -> {
                // Reads the signed-in account so its employee id can end the path; e.g. an empId
                // of 42 gives ".../api//Security/GetUserProfile//42".
                val localCoreAccount = LocalAccountAccessor(mContext).currentAccount
                // With no current account or no empId this branch returns nothing, so control
                // leaves the when and the function returns null.
                if (localCoreAccount?.empId != null) {
                    return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Security/GetUserProfile//" + localCoreAccount.empId
                }
            }
            "Titles" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Employee/GetEmployeeTitleList/"
            }
            "Classes" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Class/ClassList/"
            }
            "Vendor" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Vendor/Vendors/"
            }
            "DashboardToDoTasks" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Dashboard/Todos/"
            }
            "FeeSchedules" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//FeeSchedule/FeeSchedules/"
            }
            "PTORequest" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//PTO/PTORequests/"
            }
            "com.jalvovex.core.authority.CONTENT_AUTHORITY_DRAWER_SECURITY" -> {
                // Another authority key; getArrayClassFor has no case for it and returns null, so
                // its reply type is not chosen by this object.
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Security/GetModuleSecurity/"
            }
            "Countries" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Country/CountryCompact/"
            }

            "DashboardWorkflow" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Dashboard/WorkflowWidget/"
            }
            "Contacts" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Contact/Contacts/"
            }
            "Messages" -> {
                // Only Inbox, Sent and Trash have paths; a null or any other MessageListType hits
                // the empty else, falls out of both whens and ends at return null.
                when (messageListType) {
                    Enums.MessageListType.Inbox -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Message/GetInboxList/"
                    Enums.MessageListType.Sent -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Message/GetSentList/"
                    Enums.MessageListType.Trash -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Message/GetTrashedList/"
                    else -> {}
                }
            }
            "Activities" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Activity/Activities/"
            }
            "Reviewer" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Reviewer/Reviewers/"
            }
            "SecurityProfiles" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Security/ProfileList/"
            }
            "Notes" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Note/Notes/"
            }
            "Roles" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Employee/GetEmployeeRole/"
            }
            "Timer" -> {
                // Unlike the security case this uses !!, so a missing current account throws
                // NullPointerException instead of giving null; an empId that is null is not
                // checked and would be appended as the text "null".
                val currentAccount = LocalAccountAccessor(mContext).currentAccount
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Timer/GetUserTimers/" + currentAccount!!.empId
            }
            "PaymentTerm" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Term/Terms/"
            }
            "LinkedFiles" ->
            {
                //handling to make api go to respective module
                return if ((entryType == null) || entryType != Enums.ModuleNames.ResourceLibrary.code) {
                    // Any entryType other than the ResourceLibrary module code, including null
                    // from the Java overload, takes the shared path; e.g. entryType null gives
                    // ".../api//LinkedFiles/LinkedFiles/".
                    AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//LinkedFiles/LinkedFiles/"
                } else
                {
                    // Reached only when entryType equals Enums.ModuleNames.ResourceLibrary.code;
                    // getArrayClassFor uses LinkedFileModel for both paths.
                    AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api/ResourceLibrary/LinkedFiles/"
                }
            }

            "Expense" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Expense/Expenses/"
            }
            "NoteCategory" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//NoteCategory/NoteCategories/"
            }
            "Invoices" -> {
                // Bulk invoices are decoded as BaseInvoiceModel arrays, while a single "Invoices"
                // record uses InvoiceModel in getClassFor.
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//InvoiceReview/Invoices/"
            }
            "Notification" -> {
                // Ends without a trailing slash, unlike most bulk paths here; its batch delete and
                // mark-as-read paths in getBatchDeleteUrl are built the same way.
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api/Notification/GetNotificationList"
            }
            "CommunicationTypes" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//CommunicationType/CommunicationTypes/"
            }
            "com.jalvovex.core.authority.customlabels" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//ReadOnlySettings/CustomLabels"
            }
            "Employee" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Employee/Employees/"
            }
            "Project" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Project/Projects/"
            }
            "Estimates" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Estimate/Estimates/"
            }
            "Payments" -> {
                // The "Payments" key fetches PreviousPayments and has a batch delete path, but
                // getDeleteUrl has no single-delete case for it.
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Payment/PreviousPayments/"
            }
            "VendorBills" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//VendorBill/VendorBills/"
            }
            "ExpenseLog" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//ExpenseLog/ExpenseLogs/"
            }
            "Budgets" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Budget/Budgets/"
            }
            "TimeEntry" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false)+"/api//TimeEntry/TimeEntries/"
            }
            "Client" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false)+"/api//Client/Clients/"
            }
            "CurrencyMultiplier" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false)+"/api//CurrencyMultiplier/CurrencyMultipliers/"
            }
            "Groups" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false)+"/api//Group/Groups/"
            }
        }


        // Reached by unknown or null keys and by the security and Messages branches when they did
        // not return.
        return null
    }

    /**
     * Get the class to deserialize a bulk response into
     *
     * @param tableName table name
     * @return Class
     */
    @JvmStatic
    fun getArrayClassFor(tableName: String?): Class<*>? {

        // Array<X>::class.java is the JVM array class X[], so a JSON array reply maps straight
        // onto it; unknown or null keys return null.
        when (tableName) {
            "ToDoTasks" -> {
                return Array<ToDoModel>::class.java
            }
            "Departments" -> {
                // Departments and Titles share SingleValueModel, so both replies have the same
                // shape.
                return Array<SingleValueModel>::class.java
            }
            "Accounts" -> {
                return Array<AccountModel>::class.java
            }
            "com.jalvovex.core.authority.globalsettings" -> {
                // Not an array: the globalsettings reply is read as one object.
                return GlobalSettingsModel::class.java
            }
            "com.jalvovex.core.authority.security" -> {
                // Also a single object, matching the one profile the security URL asks for by
                // employee id.
                return SecurityModel::class.java
            }
            "Titles" -> {
                return Array<SingleValueModel>::class.java
            }
            "Classes" -> {
                return Array<ClassModel>::class.java
            }
            "Vendor" -> {
                return Array<VendorModel>::class.java
            }
            "DashboardToDoTasks" -> {
                return Array<ToDoModel>::class.java
            }
            "FeeSchedules" -> {
                return Array<FeeScheduleModel>::class.java
            }
            "PTORequest" -> {
                return Array<PTORequestModel>::class.java
            }
            "DashboardWorkflow" -> {
                return Array<DashBoardWorkFlowWidgetModel>::class.java
            }
            "Contacts" -> {
                return Array<ContactModel>::class.java
            }
            "Messages" -> {
                return Array<MessageModel>::class.java
            }
            "Activities" -> {
                return Array<ActivityModel>::class.java
            }
            "Reviewer" -> {
                return Array<ReviewerModel>::class.java
            }
            "SecurityProfiles" -> {
                return Array<SecurityProfileModel>::class.java
            }
            "Notes" -> {
                return Array<NoteModel>::class.java
            }
            "Roles" -> {
                return Array<RolesModel>::class.java
            }
            "Timer" -> {
                return Array<TimerModel>::class.java
            }
            "PaymentTerm" -> {
                return Array<PaymentTermModel>::class.java
            }
            "LinkedFiles" -> {
                // One class serves both LinkedFiles paths that entryType selects in
                // getBulkGetterURLFor.
                return Array<LinkedFileModel>::class.java
            }
            "Expense" -> {
                return Array<ExpenseModel>::class.java
            }
            "NoteCategory" -> {
                return Array<NoteCategoryModel>::class.java
            }
            "Invoices" -> {
                // BaseInvoiceModel here versus InvoiceModel in getClassFor, so list and detail
                // invoices decode into different types.
                return Array<BaseInvoiceModel>::class.java
            }
            "Notification" -> {
                return Array<NotificationModel>::class.java
            }
            "CommunicationTypes" -> {
                return Array<CommunicationTypeModel>::class.java
            }
            "com.jalvovex.core.authority.customlabels" -> {
                return Array<CustomLabelModel>::class.java
            }
            "Employee" -> {
                return Array<EmployeeModel>::class.java
            }
            "Project" -> {
                return Array<ProjectModel>::class.java
            }
            "Estimates" -> {
                return Array<EstimateModel>::class.java
            }
            "Payments" -> {
                return Array<PaymentModel>::class.java
            }
            "VendorBills" -> {
                return Array<VendorBillModel>::class.java
            }
            "ExpenseLog" -> {
                return Array<ExpenseLogModel>::class.java
            }
            "Budgets" -> {
                return Array<BudgetModel>::class.java
            }
            "WorkflowState" -> {
                // WorkflowState has an array class here and is GET in getHTTPMethod, but
                // getBulkGetterURLFor has no case for it and returns null.
                return Array<WorkflowStateHistoryModel>::class.java
            }
            "TimeEntry" -> {
                return Array<TimeEntryModel>::class.java
            }
            "Client" -> {
                return Array<ClientModel>::class.java
            }
            "CurrencyMultiplier" -> {
                return Array<CurrencyMultiplierModel>::class.java
            }
            "Groups" -> {
                return Array<GroupModel>::class.java
            }
        }
        // Unknown or null keys, including keys with a bulk URL but no case here such as the
        // drawer-security authority.
        return null
    }

    //java class
    @JvmStatic
    fun getClassFor(tableName: String?): Class<*>? {

        // Class for one record rather than an array; several keys here, including the two
        // invoice-detail keys, also have a single-record URL in getSimpleGetURLFor. Unknown or
        // null keys return null.
        when (tableName) {
            "ToDoTasks" -> {
                return ToDoModel::class.java
            }
            "Accounts" -> {
                return AccountModel::class.java
            }
            "Classes" -> {
                return ClassModel::class.java
            }
            "Vendor" -> {
                return VendorModel ::class.java
            }
            "FeeSchedules" -> {
                return FeeScheduleModel::class.java
            }
            "PTORequest" -> {
                return PTORequestModel::class.java
            }
            "Invoicestable_extra_invoices_detail_void" -> {
                // The "_void" detail key maps to InvoiceModel, while the plain detail key further
                // down maps to ManualInvoiceModel, matching the two different detail endpoints in
                // getSimpleGetURLFor.
                return InvoiceModel::class.java
            }
            "Contacts" -> {
                return ContactModel::class.java
            }
            "Message_detail" -> {
                // "Message_detail" and "Messages" both decode to MessageModel; only "Messages" has
                // URLs in this object.
                return MessageModel::class.java
            }
            "Messages" -> {
                return MessageModel::class.java
            }
            "Activities" -> {
                return ActivityModel::class.java
            }
            "SecurityProfiles" -> {
                return SecurityProfileModel::class.java
            }
            "Notes" -> {
                return NoteModel::class.java
            }
            "Roles" -> {
                return RolesModel::class.java
            }
            "Timer" -> {
                return TimerModel::class.java
            }
            "PaymentTerm" -> {
                return PaymentTermModel::class.java
            }
            "LinkedFiles" -> {
                return LinkedFileModel::class.java
            }
            "Expense" -> {
                return ExpenseModel::class.java
            }
            "NoteCategory" -> {
                return NoteCategoryModel::class.java
            }
            "Invoices" -> {
                return InvoiceModel::class.java
            }
            "Employee" -> {
                return EmployeeModel::class.java
            }
            "Project" -> {
                return ProjectModel::class.java
            }
            "Estimates" -> {
                return EstimateModel::class.java
            }
            "VendorBills" -> {
                return VendorBillModel::class.java
            }
            "ExpenseLog" -> {
                return ExpenseLogModel::class.java
            }
            "Budgets" -> {
                return BudgetModel::class.java
            }
            "TimeEntry" -> {
                return TimeEntryModel::class.java
            }
            "Client" -> {
                return ClientModel::class.java
            }
            "CurrencyMultiplier" -> {
                return CurrencyMultiplierModel::class.java
            }
            "Invoicestable_extra_invoices_detail" -> {
                // Pairs with the ManualInvoice/GetInvoiceByID path for the same key in
                // getSimpleGetURLFor.
                return ManualInvoiceModel::class.java
            }
            "Groups" -> {
                return GroupModel::class.java
            }
        }
        // Unknown or null keys fall through to here.
        return null
    }


    /**
     * Get Simple GET URL
     *
     * @param tableName table name
     * @param mContext Context
     * @return String
     */
    @JvmStatic
    fun getSimpleGetURLFor( tableName: String?, mContext: Context?): String? {

        // Each returned path is a prefix for one record; most end in "/" for the id as a path
        // segment, while the void-invoice key ends in "?InvoiceArchive_ID=", so its id goes in as
        // a query value.
        when (tableName) {
            "ToDoTasks" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//ToDoTask/GetToDoTask/"
            "Vendor" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Vendor/GetVendor/"
            "PTORequest" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//PTO/GetItem/"
            "Invoicestable_extra_invoices_detail_void" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//InvoiceReview/GetVoidInvoiceDetailSummary?InvoiceArchive_ID="
            "Contacts" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Contact/GetContact/"
            "Messages" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Message/GetMessage/"
            "Activities" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Activity/GetActivity/"
            "Notes" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Note/GetNote/"
            "Timer" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Timer/GetTimer/"
            "PaymentTerm" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Term/GetTerm/"
            "LinkedFiles" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//LinkedFiles/GetLinkedFile/"
            "Expense" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Expense/GetExpense/"
            "Invoices" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//InvoiceReview/GetInvoiceDetailSummary/"
            "Employee" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Employee/GetEmployee/"
            "Project" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Project/GetProject/"
            "Estimates" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Estimate/GetEstimate/"
            "VendorBills" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api/VendorBill/GetVendorBill/"
            "ExpenseLog" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//ExpenseLog/GetExpenseLog/"
            "Budgets" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Budget/GetBudget/"
            "TimeEntry" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//TimeEntry/GetTimeEntry/"
            "Client" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Client/GetClient/"
            "CurrencyMultiplier" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//CurrencyMultiplier/CurrencyMultiplier/"
            "Invoicestable_extra_invoices_detail" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//ManualInvoice/GetInvoiceByID/"
        }

        // No GET URL for this table: log a stack trace and return null
        try {
            // Throwing and catching on the spot puts the current call stack in the log, showing
            // which caller asked for an unmapped table; nothing propagates out of the function.
            throw Exception()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Get Delete URL
     *
     * @param tableName table name
     * @return String
     */
    fun getDeleteUrl( tableName: String?, mContext: Context?): String? {

        // Single-record delete prefixes used by makeDeleteUrl and makeDeleteUrlForMessages;
        // "Messages" already maps to the batch endpoint. Unknown or null keys return null.
        when (tableName) {
            "ToDoTasks" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//ToDoTask/DeleteToDoTask/"
            }
            "Vendor" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Vendor/DeleteVendor/"
            }
            "PTORequest" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//PTO/DeletePTORequest/"
            }
            "Contacts" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Contact/DeleteContact/"
            }
            "Messages" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Message/BatchDelete/"
            }
            "Activities" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Activity/DeleteActivity/"
            }
            "Notes" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Note/DeleteNote/"
            }
            "Timer" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Timer/DeleteTimer/"
            }
            "LinkedFiles" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//LinkedFiles/DeleteLinkedFile/"
            }
            "Expense" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Expense/DeleteExpense/"
            }
            "Invoices" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Invoice/DeleteInvoice/"
            }
            "Employee" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Employee/DeleteEmployee/"
            }
            "Project" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Project/DeleteProject/"
            }
           "VendorBills" -> {
                // The only delete prefix without a trailing slash; makeDeleteUrl adds the id for
                // this table as a query string, not a path segment.
                return  AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//VendorBill/Delete"
            }
            "ExpenseLog" -> {
               return AuthenticationUtils.getCoreBaseUrl(mContext, false)+"/api//ExpenseLog/DeleteExpenseLog/"
            }
            "TimeEntry" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false)+"/api//TimeEntry/DeleteTimeEntry/"
            }
            "Client" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false)+"/api//Client/DeleteClient/"
            }

        }
        return null
    }

    /**
     * Both branches join the prefix and the guid as text, with no URL encoding of the guid.
     */
    @JvmStatic
    fun makeDeleteUrl( tableName: String, guid: String, mContext: Context?): String? {
        // VendorBills takes the id as a query parameter with an empty model value; e.g. guid abc
        // gives ".../api//VendorBill/Delete?id=abc&model=".
        if (tableName == "VendorBills"){
            return getDeleteUrl(tableName,mContext) + "?id=$guid&model="
        } else{
            // Every other table appends "/" and the guid, so a prefix ending in a slash gives e.g.
            // ".../api//Note/DeleteNote//abc". If getDeleteUrl returns null, Kotlin's nullable
            // string plus turns it into the text "null", so the result starts with "null/".
            return getDeleteUrl(tableName,mContext) + "/$guid"
        }
    }

    @JvmStatic
    fun makeMarkUnreadUrl(mContext: Context?): String {
        // Builds the Message/MarkMessageAsRead endpoint from the core base URL; no message id goes
        // into the URL.
        return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Message/MarkMessageAsRead/"
    }


    /**
     * Make Delete URL for a batch of Messages
     *
     * @param tableName table name
     * @param guid id strings
     * @return String
     */
    @JvmStatic
    fun makeDeleteUrlForMessages( tableName: String?, guid: Array<String>?, mContext: Context?): String? {

        // Returns exactly the getDeleteUrl value for the table; for "Messages" that is the
        // Message/BatchDelete endpoint, and an unmapped table gives null.
        val base = getDeleteUrl(tableName,mContext)
        val url = base

        return url
    }

    /**
     * Get the Batch Delete URL for a particular table
     *
     * @param tableName Table Name
     * @return String the URL
     */
    @JvmStatic
    fun getBatchDeleteUrl(tableName: String?, mContext: Context?): String? {
        // Batch endpoints keyed like getDeleteUrl; for Notes, Timer and LinkedFiles the path
        // equals the single-delete path, and Messages uses BatchDelete in both. Unknown or null
        // keys return null.
        when (tableName) {
            "ToDoTasks" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//ToDoTask/BatchDeleteToDoTasks/"
            "Vendor" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Vendor/BatchDeleteVendors/"
            }
            "PTORequest" -> return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//PTO/BatchDeletePTORequests/"
            "Contacts" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api/Contact/BatchDeleteContact/"
            }
            "Messages" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Message/BatchDelete/"
            }
            "Activities" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Activity/BatchDeleteActivities/"
            }
            "Notes" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Note/DeleteNote/"
            }
            "Timer" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Timer/DeleteTimer/"
            }
            "LinkedFiles" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//LinkedFiles/DeleteLinkedFile/"
            }
            "Expense" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Expense/BatchDeleteExpense/"
            }
            "Invoices" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//InvoiceReview/BatchDeleteInvoice/"
            }
            "Notification" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api/Notification/BatchDeleteNotification"
            }
            "NotificationRead" -> {
                // "NotificationRead" appears only in this lookup; it selects the batch
                // mark-as-read endpoint through the same function as the deletes.
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api/Notification/BatchMarkAsRead"
            }
            "Employee" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Employee/BatchDeleteEmployee/"
            }
            "Project" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Project/BatchDeleteProjects/"
            }
            "Payments" ->
            {
                // Payments has a batch path here although getDeleteUrl has no case for it, so
                // makeDeleteUrl cannot build a single delete for payments.
                return AuthenticationUtils.getCoreBaseUrl(mContext, false) + "/api//Payment/BatchDeletePayment/"
            }
            "VendorBills" -> {
                return  AuthenticationUtils.getCoreBaseUrl(mContext, false)+"/api//VendorBill/BatchDeleteVendorBills/"
            }
            "ExpenseLog" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false)+"/api//ExpenseLog/BatchDeleteExpenseLog/"
            }
            "TimeEntry" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false)+"/api//TimeEntry/BatchDeleteTimeEntries/"
            }
            "Client" -> {
                return AuthenticationUtils.getCoreBaseUrl(mContext, false)+"/api//Client/BatchDeleteClients/"
            }
        }

        return null
    }

    /**
     * Convert the server table alias to application table name
     *
     * @param serverTableAlias server table alias
     * @return String
     */
    fun getLocalTableNameForServerAlias(serverTableAlias: String?): String? {

        // Maps the alias a server uses to the local key the other lookups take, e.g. "Contact" to
        // "Contacts" and "PTORequests" to "PTORequest"; several aliases map to themselves. Unknown
        // or null aliases return null.
        when (serverTableAlias) {
            "ToDoTable" -> {
                return "ToDoTasks"
            }
            "Vendor" -> {
                return  "Vendor"
            }
            "Contact" -> {
                return  "Contacts"
            }
            "Message" ->
            {
                return "Messages"
            }
            "VendorBill" ->
            {
                return "VendorBills"
            }
            "Activity" -> {
                return "Activities"
            }
            "LinkedFile" -> {
                return "LinkedFiles"
            }
            "Invoice" -> {
                return "Invoices"
            }
            "Communication" -> {
                // The result "Communications" has no case in the URL or class lookups of this
                // object, so passing it on yields null from them.
                return "Communications"
            }
            "Note" -> {
                return "Notes"
            }
            "Timer" -> {
                return "Timer"
            }
            "Expense"->{
                return "Expense"
            }
            "Employee" ->
            {
                return "Employee"
            }
            "Project" ->
            {
                return "Project"
            }
            "PTORequests" ->
            {
                return "PTORequest"
            }
            "ExpenseLog" ->
            {
                return "ExpenseLog"
            }
            "TimeEntry" -> {
                return "TimeEntry"
            }
            "Client" -> {
                return "Client"
            }
        }

        return null
    }

    /**
     * Get the HTTP Method to use given a table name
     *
     * @param tableName table name
     * @return String
     */
    @JvmStatic
    fun getHTTPMethod(tableName: String): String {

        // Only these seven keys use GET; any other key, known or not, gets POST, so bulk calls for
        // tables such as "Contacts" go out as POST.
        when (tableName) {
            "Departments" -> {
                return "GET"
            }
            "com.jalvovex.core.authority.globalsettings" -> {
                return "GET"
            }
            "com.jalvovex.core.authority.security" -> {
                return "GET"
            }
            "Titles" -> {
                return "GET"
            }
            "Roles" -> {
                return "GET"
            }

            "Timer" -> {
                // The Timer bulk URL carries the employee id in its path and is fetched with GET.
                return "GET"
            }
            "WorkflowState" -> {
                return "GET"
            }
        }
        return "POST"
    }

    /**
     * Checks if Host url has been fetched or not and display message if not
     *
     * @param mContext context
     * @return true:Host url present; false:Host url fetching is in progress
     */
    fun checkIfHostUrlPresent(mContext: Context?): Boolean {
        // mContext!! throws NullPointerException for a null context before anything else. A null
        // result from getHostBaseUrlPresentOrNot counts as no host URL, and the false return tells
        // the caller not to go on.
        if (AuthenticationUtils.getHostBaseUrlPresentOrNot(mContext!!) == null) {
            // Starts the host fetch again so a later call can find the URL; this call still
            // returns false.
            HostUriFetchIntentService.startActionFetch(mContext)
            // Toast needs a thread with a Looper, normally the main thread, so this check belongs
            // in UI code.
            Toast.makeText(mContext,"Host locator service seems to be down. Please try again later." , Toast.LENGTH_SHORT).show()
            return false
        } else {
            return true
        }
    }

    /**
     * Get Global Setting URL
     *
     * @param prefName global setting name
     * @return String url
     */
    fun getGlobalSettingPutUrl(prefName: String?): String {
        // Unlike the URL getters above, no base URL is added here. An unknown or null name gives
        // an empty string, not null, e.g. "TimeExpenseSetting" gives
        // "/api//GlobalSettings/PutTimeExpenseSetting/" and "Other" gives "".
        return when (prefName) {
            "AccountingSetting" -> "/api//GlobalSettings/PutAccountingSetting/"
            "UserInterfaceSetting" -> "/api//GlobalSettings/PutUserInterfaceSetting/"
            "TimeExpenseSetting" -> "/api//GlobalSettings/PutTimeExpenseSetting/"
            else -> ""
        }
    }

    /**
     * Keyed by the same three names as the PUT lookup; any other name, including null, gives the
     * whole GlobalSettingsModel, whereas the PUT lookup gives an empty path for it.
     */
    fun getGlobalSettingModelTobeUpdated(prefName: String?): Class<*> {
        return when (prefName) {
            "AccountingSetting" -> AccountingSetting::class.java
            "UserInterfaceSetting" -> UserInterfaceSetting::class.java
            "TimeExpenseSetting" -> TimeExpenseSetting::class.java
            else -> GlobalSettingsModel::class.java
        }
    }

    /**
     * Same three names again; the fallback is the detailed global-settings path that the
     * globalsettings authority uses in getBulkGetterURLFor, here returned without the base URL.
     */
    fun getGlobalSettingComponentGetUrl(prefName: String?): String {
        return when (prefName) {
            "AccountingSetting" -> "/api//GlobalSettings/GetAccountingSetting/"
            "UserInterfaceSetting" -> "/api//GlobalSettings/GetUserInterfaceSetting/"
            "TimeExpenseSetting" -> "/api//GlobalSettings/GetTimeExpenseSetting/"
            else -> "/api//GlobalSettings/GetDetailedGlobalSettings/"
        }
    }
}
