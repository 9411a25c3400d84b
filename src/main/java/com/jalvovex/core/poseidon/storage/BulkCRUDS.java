/*
 * Routes storage work by table name to the per-table CRUD classes. bulkInsert casts an untyped
 * array to the model array type that belongs to the name and passes it to that table's insertBulk.
 * remove deletes one row by GUID, and getLocalGUIDSet returns the locally stored GUIDs for a few
 * tables. The methods are static, share no state and need no call order. Each table name picks its
 * CRUD class through a case-sensitive string switch, and a name with no case does nothing, or
 * yields null from getLocalGUIDSet.
 */
package com.jalvovex.core.poseidon.storage;

import android.content.Context;

import com.jalvovex.core.model.ActivityModel;
import com.jalvovex.core.model.BudgetModel;
import com.jalvovex.core.model.ClientModel;
import com.jalvovex.core.model.CommunicationTypeModel;
import com.jalvovex.core.model.ContactModel;
import com.jalvovex.core.model.EmployeeModel;
import com.jalvovex.core.model.EstimateModel;
import com.jalvovex.core.model.ExpenseLogModel;
import com.jalvovex.core.model.ExpenseModel;
import com.jalvovex.core.model.LinkedFileModel;
import com.jalvovex.core.model.MessageModel;
import com.jalvovex.core.model.NotificationModel;
import com.jalvovex.core.model.PTORequestModel;
import com.jalvovex.core.model.ProjectModel;
import com.jalvovex.core.model.ReviewerModel;
import com.jalvovex.core.model.TimeEntryModel;
import com.jalvovex.core.model.TimerModel;
import com.jalvovex.core.model.ToDoModel;
import com.jalvovex.core.model.VendorModel;
import com.jalvovex.core.model.auxilary.AccountModel;
import com.jalvovex.core.model.auxilary.ClassModel;
import com.jalvovex.core.model.auxilary.CurrencyMultiplierModel;
import com.jalvovex.core.model.auxilary.FeeScheduleModel;
import com.jalvovex.core.model.auxilary.GroupModel;
import com.jalvovex.core.model.auxilary.NoteCategoryModel;
import com.jalvovex.core.model.auxilary.NoteModel;
import com.jalvovex.core.model.auxilary.PaymentTermModel;
import com.jalvovex.core.model.auxilary.RolesModel;
import com.jalvovex.core.model.auxilary.SecurityProfileModel;
import com.jalvovex.core.model.auxilary.SingleValueModel;
import com.jalvovex.core.model.invoice.BaseInvoiceModel;
import com.jalvovex.core.model.payment.PaymentModel;
import com.jalvovex.core.model.vendorbill.VendorBillModel;
import com.jalvovex.core.poseidon.storage.crud.AccountCRUD;
import com.jalvovex.core.poseidon.storage.crud.ActivityCRUD;
import com.jalvovex.core.poseidon.storage.crud.BudgetCRUD;
import com.jalvovex.core.poseidon.storage.crud.ClassesCRUD;
import com.jalvovex.core.poseidon.storage.crud.ClientCRUD;
import com.jalvovex.core.poseidon.storage.crud.CommunicationTypeCRUD;
import com.jalvovex.core.poseidon.storage.crud.ContactsCRUD;
import com.jalvovex.core.poseidon.storage.crud.CurrencyMultiplierCRUD;
import com.jalvovex.core.poseidon.storage.crud.DashboardToDoCRUD;
import com.jalvovex.core.poseidon.storage.crud.DepartmentCRUD;
import com.jalvovex.core.poseidon.storage.crud.EmployeeCRUD;
import com.jalvovex.core.poseidon.storage.crud.EstimateCRUD;
import com.jalvovex.core.poseidon.storage.crud.ExpenseCRUD;
import com.jalvovex.core.poseidon.storage.crud.ExpenseLogCRUD;
import com.jalvovex.core.poseidon.storage.crud.FeeScheduleCRUD;
import com.jalvovex.core.poseidon.storage.crud.GroupCRUD;
import com.jalvovex.core.poseidon.storage.crud.InvoiceCRUD;
import com.jalvovex.core.poseidon.storage.crud.LinkedFileCRUD;
import com.jalvovex.core.poseidon.storage.crud.MessagesCRUD;
import com.jalvovex.core.poseidon.storage.crud.NoteCRUD;
import com.jalvovex.core.poseidon.storage.crud.NoteCategoryCRUD;
import com.jalvovex.core.poseidon.storage.crud.NotificationsCRUD;
import com.jalvovex.core.poseidon.storage.crud.PTORequestCRUD;
import com.jalvovex.core.poseidon.storage.crud.PaymentCRUD;
import com.jalvovex.core.poseidon.storage.crud.PaymentTermCRUD;
import com.jalvovex.core.poseidon.storage.crud.ProjectCRUD;
import com.jalvovex.core.poseidon.storage.crud.ReviewerCRUD;
import com.jalvovex.core.poseidon.storage.crud.RolesCRUD;
import com.jalvovex.core.poseidon.storage.crud.SecurityProfileCRUD;
import com.jalvovex.core.poseidon.storage.crud.TimeEntryCRUD;
import com.jalvovex.core.poseidon.storage.crud.TimerCRUD;
import com.jalvovex.core.poseidon.storage.crud.TitleCRUD;
import com.jalvovex.core.poseidon.storage.crud.ToDoCRUD;
import com.jalvovex.core.poseidon.storage.crud.VendorBillCRUD;
import com.jalvovex.core.poseidon.storage.crud.VendorCRUD;

import java.util.ArrayList;
import java.util.Arrays;

public class BulkCRUDS {

    /**
     * Casts object to the model array type for tableName and passes the rows to that table's
     * insertBulk, then returns tableName unchanged. The caller must pass an array of exactly that
     * type, for example an AccountModel[] for "Accounts"; any other type throws ClassCastException
     * at the cast, and a null tableName throws NullPointerException at the switch.
     */
    public static String bulkInsert(Context mContext, String tableName, Object object) {
        // Matching uses String.equals, so case must be exact: "accounts" matches no case and no
        // rows are written.
        switch (tableName) {
            case "Accounts":
                // Arrays.asList gives a fixed-size list view over the same array, so each CRUD
                // receives the caller's rows in their original order.
                AccountCRUD.insertBulk(mContext, Arrays.asList((AccountModel[])object));
                break;

            case "Notes":
                NoteCRUD.insertBulk(mContext, Arrays.asList((NoteModel[])object));
                break;

            case "Client":
                ClientCRUD.insertBulk(mContext, Arrays.asList((ClientModel[])object));
                break;

            case "Project":
                ProjectCRUD.insertBulk(mContext, Arrays.asList((ProjectModel[])object));
                break;
            case "Expense":
                ExpenseCRUD.insertBulk(mContext, Arrays.asList((ExpenseModel[])object));
                break;

            case "Groups":
                GroupCRUD.insertBulk(mContext, Arrays.asList((GroupModel[])object));
                break;

            case "Invoices":
                InvoiceCRUD.insertBulk(mContext, Arrays.asList((BaseInvoiceModel[])object));
                break;

            case "Activities":
                ActivityCRUD.insertBulk(mContext, Arrays.asList((ActivityModel[])object));
                break;

            case "Estimates":
                EstimateCRUD.insertBulk(mContext, Arrays.asList((EstimateModel[])object));
                break;

            case "Payments":
                PaymentCRUD.insertBulk(mContext, Arrays.asList((PaymentModel[])object));
                break;

            case "TimeEntry":
                TimeEntryCRUD.insertBulk(mContext, Arrays.asList((TimeEntryModel[])object));
                break;

            case "Roles":
                // Roles, Departments, Titles, SecurityProfiles, FeeSchedules and
                // CommunicationTypes receive the raw array instead of a list, so their insertBulk
                // methods take arrays.
                RolesCRUD.insertBulk(mContext, (RolesModel[])object);
                break;

            case "ExpenseLog":
                ExpenseLogCRUD.insertBulk(mContext, Arrays.asList((ExpenseLogModel[])object));
                break;

            case "Employee":
                EmployeeCRUD.insertBulk(mContext, Arrays.asList((EmployeeModel[])object));
                break;

            case "Vendor":
                VendorCRUD.insertBulk(mContext, Arrays.asList((VendorModel[])object));
                break;

            case "Contacts":
                ContactsCRUD.insertBulk(mContext, Arrays.asList((ContactModel[])object));
                break;

            case "VendorBills":
                VendorBillCRUD.insertBulk(mContext, Arrays.asList((VendorBillModel[])object));
                break;

            case "PTORequest":
                PTORequestCRUD.insertBulk(mContext, Arrays.asList((PTORequestModel[])object));
                break;

            case "Reviewer":
                ReviewerCRUD.insertBulk(mContext, Arrays.asList((ReviewerModel[])object));
                break;

            case "DashboardToDoTasks":
                DashboardToDoCRUD.insertBulk(mContext, Arrays.asList((ToDoModel[])object));
                break;

            case "ToDoTasks":
                ToDoCRUD.insertBulk(mContext, Arrays.asList((ToDoModel[])object));
                break;

            case "LinkedFiles":
                LinkedFileCRUD.insertBulk(mContext, Arrays.asList((LinkedFileModel[])object));
                break;

            case "Budgets":
                BudgetCRUD.insertBulk(mContext, Arrays.asList((BudgetModel[])object));
                break;
            case "Classes":
                ClassesCRUD.insertBulk(mContext, Arrays.asList((ClassModel[])object));
                break;
            case "PaymentTerm":
                PaymentTermCRUD.insertBulk(mContext, Arrays.asList((PaymentTermModel[])object));
                break;
           case "Notification":
                // Notifications are written through the INSTANCE member of NotificationsCRUD
                // rather than through a static method as in the other cases.
                NotificationsCRUD.INSTANCE.insertBulk(mContext, Arrays.asList((NotificationModel[])object));
                break;

            case "NoteCategory":
                NoteCategoryCRUD.insertBulk(mContext, Arrays.asList((NoteCategoryModel[]) object));
                break;
            case "Timer":
                TimerCRUD.insertBulk(mContext, Arrays.asList((TimerModel[])object));
                break;
            case "Departments":
                // Departments and Titles share SingleValueModel[]; the case alone decides whether
                // DepartmentCRUD or TitleCRUD receives the rows.
                DepartmentCRUD.insertBulk(mContext, (SingleValueModel[])object);
                break;
            case "Titles":
                TitleCRUD.insertBulk(mContext, (SingleValueModel[])object);
                break;
            case "SecurityProfiles":
                SecurityProfileCRUD.insertBulk(mContext, (SecurityProfileModel[])object);
                break;
            case "CurrencyMultiplier":
                CurrencyMultiplierCRUD.insertBulk(mContext, Arrays.asList((CurrencyMultiplierModel[])object));
                break;
            case "FeeSchedules":
                FeeScheduleCRUD.insertBulk(mContext, (FeeScheduleModel[])object);
                break;
            case "CommunicationTypes":
                CommunicationTypeCRUD.insertBulk(mContext, (CommunicationTypeModel[])object);
                break;
            case "Messages":
                // messages are upserted one by one instead of bulk inserted
                for (MessageModel messageModel : (MessageModel[]) object) {
                    // Each message is looked up by getMessage_ID: a null result means it is not
                    // stored yet and it is inserted, otherwise the stored row is updated. Sending
                    // the same message twice therefore updates it instead of adding a second row.
                    // As the last case it needs no break.
                    if (MessagesCRUD.get(mContext, messageModel.getMessage_ID()) == null) {
                        MessagesCRUD.insert(mContext, messageModel);
                    } else {
                        MessagesCRUD.update(mContext, messageModel);
                    }
                }
        }
        // The name comes back whether or not a case matched, so the return value does not confirm
        // that anything was written.
        return tableName;
    }

    /**
     * This function removes a object from the respective database
     * @param mContext
     * @param tableName
     * @param guid
     */
    public static void remove(Context mContext, String tableName, String guid) {
        // The switch below would throw NullPointerException on a null name; with this check a null
        // tableName just removes nothing.
        if (tableName == null) {
            return;
        }
        // Both invoice detail names, compared ignoring case, are folded into "Invoices", so
        // "invoicestable_extra_invoices_detail_void" still removes through InvoiceCRUD.remove,
        // while the switch itself stays case-sensitive.
        if (tableName.equalsIgnoreCase("Invoicestable_extra_invoices_detail") ||
                tableName.equalsIgnoreCase("Invoicestable_extra_invoices_detail_void")) {
            tableName = "Invoices";
        }
        // Only some of the names bulkInsert accepts have a case here; Estimates, Payments, Roles,
        // Budgets, Timer and the other names without a case fall through and remove nothing.
        switch (tableName) {
            case "Accounts":
                AccountCRUD.remove(mContext, guid);
                break;

            case "Notes":
                NoteCRUD.remove(mContext, guid);
                break;

            case "Client":
                ClientCRUD.remove(mContext, guid);
                break;

            case "Project":
                ProjectCRUD.remove(mContext, guid);
                break;
            case "Expense":
                ExpenseCRUD.remove(mContext, guid);
                break;

            case "Groups":
                GroupCRUD.remove(mContext, guid);
                break;

            case "Invoices":
                InvoiceCRUD.remove(mContext, guid);
                break;

            case "Activities":
                ActivityCRUD.remove(mContext, guid);
                break;
            case "Employee":
                EmployeeCRUD.remove(mContext, guid);
                break;

            case "Vendor":
                VendorCRUD.remove(mContext, guid);
                break;

            case "Contacts":
                ContactsCRUD.remove(mContext, guid);
                break;

            case "VendorBills":
                VendorBillCRUD.remove(mContext, guid);
                break;

            case "PTORequest":
                PTORequestCRUD.remove(mContext, guid);
                break;

            case "LinkedFiles":
                LinkedFileCRUD.remove(mContext, guid);
                break;

            case "ExpenseLog":
                ExpenseLogCRUD.remove(mContext, guid);
                break;

            case "ToDoTasks":
                ToDoCRUD.remove(mContext, guid);
                break;


            case "Classes":
                ClassesCRUD.remove(mContext, guid);
                break;

            case "NoteCategory":
                NoteCategoryCRUD.remove(mContext, guid);
                break;

            case "TimeEntry":
                TimeEntryCRUD.remove(mContext, guid);
                break;

            case "SecurityProfiles":
                SecurityProfileCRUD.remove(mContext, guid);
                break;

            case "FeeSchedules":
                FeeScheduleCRUD.remove(mContext, guid);
                break;

            case "Messages":
                // This is the last case, so control leaves the switch without a break.
                MessagesCRUD.remove(mContext, guid);
        }
    }

    /**
     * Returns the GUIDs stored locally for Vendor, Messages, Client, Employee or Project, passing
     * null for both extra arguments of each getLocalGUIDSet. Any other name returns null, so
     * callers must check for null before iterating. A null tableName throws NullPointerException
     * at the switch. The table name comes first here and the context second, the reverse of the
     * other two methods.
     */
    public static ArrayList<String> getLocalGUIDSet(String tableName, Context application) {
        switch (tableName) {
            case "Vendor":
                return VendorCRUD.getLocalGUIDSet(application, null, null);
            case "Messages":
                return MessagesCRUD.getLocalGUIDSet(application, null, null);
            case "Client":
                return ClientCRUD.getLocalGUIDSet(application, null, null);
            case "Employee":
                return EmployeeCRUD.getLocalGUIDSet(application, null, null);
            case "Project":
                return ProjectCRUD.getLocalGUIDSet(application, null, null);
        }
        return null;
    }
}
