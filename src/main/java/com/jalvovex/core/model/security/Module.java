package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped rather than failing deserialization. The server can add permission
 * flags without breaking older app builds; those new flags just never reach this object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Module implements Parcelable {
    /**
     * Jackson matches JSON keys exactly as spelled here, case included. The key and the Java field
     * name often differ in case, so renaming a field is safe only if this annotation string stays
     * the same.
     */
    @JsonProperty("Allow_Vendor_Contact_New")
    private Allow_Vendor_Contact_New allow_vendor_contact_new;
    @JsonProperty("Allow_Access_To_Project_Notes")
    private Allow_Access_To_Project_Notes allow_Access_To_Project_Notes;
    @JsonProperty("Allow_Void_Payment")
    private Allow_Activity_Group_Read allow_Void_Payment;
    @JsonProperty("Allow_Activity_Group_Read")
    private Allow_Activity_Group_Read allow_Activity_Group_Read;
    @JsonProperty("Allow_Activity_Group_Update")
    private Allow_Activity_Group_Update allow_Activity_Group_Update;
    @JsonProperty("Allow_Activity_Group_Delete")
    private Allow_Activity_Group_Delete allow_Activity_Group_Delete;
    @JsonProperty("Allow_Activity_Group_Add_New")
    private Allow_Activity_Group_Add_New allow_Activity_Group_Add_New;
    @JsonProperty("Allow_Activity_Group_Print")
    private Allow_Activity_Group_Print allow_Activity_Group_Print;
    @JsonProperty("Allow_Access_To_BillRate_CostRate")
    private Allow_Access_To_BillRate_CostRate allow_Access_To_BillRate_CostRate;
    @JsonProperty("Allow_Access_To_Custom_Fields")
    private Allow_Access_To_Custom_Fields allow_Access_To_Custom_Fields;
    @JsonProperty("Disable_Employee_Control")
    private Disable_Employee_Control disable_Employee_Control;
    @JsonProperty("Module_Security")
    private Module_Security module_Security;
    @JsonProperty("Allow_Read")
    private Allow_Read allow_Read;
    @JsonProperty("Allow_Update")
    private Allow_Update allow_Update;
    @JsonProperty("Allow_Delete")
    private Allow_Delete allow_Delete;
    @JsonProperty("Allow_Add_New")
    private Allow_Add_New allow_Add_New;
    @JsonProperty("Allow_Print")
    private Allow_Print allow_Print;
    /**
     * A boxed Integer so that a payload without "ModuleID" leaves the field null instead of
     * defaulting to 0. The parcel code keeps that null distinct from a real zero.
     */
    @JsonProperty("ModuleID")
    private Integer moduleID;
    /**
     * May be null when the key is absent from the JSON. readString in the parcel constructor
     * carries that null through.
     */
    @JsonProperty("ModuleName")
    private String moduleName;
    @JsonProperty("DisplayAs")
    private String displayAs;
    @JsonProperty("Allow_View_All_Projects")
    private Allow_View_All_Projects allow_View_All_Projects;
    @JsonProperty("Allow_Update_Percent_Complete")
    private Allow_Update_Percent_Complete allow_Update_Percent_Complete;
    @JsonProperty("Allow_Update_Memo")
    private Allow_Update_Memo allow_Update_Memo;
    @JsonProperty("Allow_To_Delete_Invoices")
    private Allow_To_Delete_Invoices allow_to_delete_invoices;
    @JsonProperty("Allow_Access_To_Allocation_Of_All_Employees")
    private Allow_Access_To_Allocation_Of_All_Employees allow_Access_To_Allocation_Of_All_Employees;
    @JsonProperty("Allow_Access_To_Notifications")
    private Allow_Access_To_Notifications allow_Access_To_Notifications;
    @JsonProperty("Allow_Access_to_other_Employees_Files")
    private Allow_Access_to_other_Employees_Files allow_Access_to_other_Employees_Files;
    @JsonProperty("Allow_Update_Description")
    private Allow_Update_Description allow_Update_Description;
    @JsonProperty("Allow_Bill")
    private Allow_Bill allow_Bill;
    @JsonProperty("View_Time_Details")
    private View_Time_Details view_Time_Details;
    @JsonProperty("Allow_Billing_of_Other_Managers_Project")
    private Allow_Billing_of_Other_Managers_Project allow_Billing_of_Other_Managers_Project;
    @JsonProperty("View_Expense_Details")
    private View_Expense_Details view_Expense_Details;
    @JsonProperty("Update_Clear_Memo")
    private Update_Clear_Memo update_Clear_Memo;
    @JsonProperty("Allow_Print_Process")
    private Allow_Print_Process allow_Print_Process;
    @JsonProperty("Allow_Apply_Retainer")
    private Allow_Apply_Retainer allow_Apply_Retainer;
    @JsonProperty("Allow_Apply_Disc")
    private Allow_Apply_Disc allow_Apply_Disc;
    @JsonProperty("Allow_Create_Draft_Invoices")
    private Allow_Create_Draft_Invoices allow_Create_Draft_Invoices;
    @JsonProperty("Delete_Budget_Row")
    private Delete_Budget_Row delete_Budget_Row;
    @JsonProperty("Allow_Access_to_Employees_I_Manage")
    private Allow_Access_to_Employees_I_Manage allow_Access_to_Employees_I_Manage;
    @JsonProperty("Allow_Update_Approved_Budgets")
    private Allow_Update_Approved_Budgets allow_Update_Approved_Budgets;
    @JsonProperty("Allow_Submit")
    private Allow_Submit allow_Submit;
    @JsonProperty("Allow_Approve")
    private Allow_Approve allow_Approve;

    /**
     * Rebuilds the object from a Parcel by reading values strictly in sequence. A Parcel has no
     * field names, only a cursor. The reads here must follow exactly the order, types and null
     * markers used when the object was written. Inserting, removing or swapping a single line
     * shifts every later read. Later fields then get bytes meant for another field and may fail to
     * unparcel. Any change must be made at the same position on the writing side.
     */
    protected Module(Parcel in) {
        // Each nested permission object is read with its own class's loader, so the framework can
        // find and build that Parcelable type. If null was written in this slot, readParcelable
        // returns null and the field stays null, the same as when the key is missing from the
        // JSON.
        allow_vendor_contact_new = in.readParcelable(Allow_Vendor_Contact_New.class.getClassLoader());
        allow_Access_To_Project_Notes = in.readParcelable(Allow_Access_To_Project_Notes.class.getClassLoader());
        allow_Void_Payment = in.readParcelable(Allow_Activity_Group_Read.class.getClassLoader());
        allow_Activity_Group_Read = in.readParcelable(Allow_Activity_Group_Read.class.getClassLoader());
        allow_Activity_Group_Update = in.readParcelable(Allow_Activity_Group_Update.class.getClassLoader());
        allow_Activity_Group_Delete = in.readParcelable(Allow_Activity_Group_Delete.class.getClassLoader());
        allow_Activity_Group_Add_New = in.readParcelable(Allow_Activity_Group_Add_New.class.getClassLoader());
        allow_Activity_Group_Print = in.readParcelable(Allow_Activity_Group_Print.class.getClassLoader());
        allow_Access_To_BillRate_CostRate = in.readParcelable(Allow_Access_To_BillRate_CostRate.class.getClassLoader());
        allow_Access_To_Custom_Fields = in.readParcelable(Allow_Access_To_Custom_Fields.class.getClassLoader());
        disable_Employee_Control = in.readParcelable(Disable_Employee_Control.class.getClassLoader());
        // Same positional rule as the flags around it. This object is read between the
        // custom-field and employee-control flags and the basic read/update/delete/add/print
        // flags, and it must stay in that slot.
        module_Security = in.readParcelable(Module_Security.class.getClassLoader());
        allow_Read = in.readParcelable(Allow_Read.class.getClassLoader());
        allow_Update = in.readParcelable(Allow_Update.class.getClassLoader());
        allow_Delete = in.readParcelable(Allow_Delete.class.getClassLoader());
        allow_Add_New = in.readParcelable(Allow_Add_New.class.getClassLoader());
        allow_Print = in.readParcelable(Allow_Print.class.getClassLoader());
        // A Parcel cannot hold a null int, so a marker byte comes first. 0 means the Integer was
        // null and no int follows. Any other value means a 4-byte int comes next. For a null
        // moduleID only the byte is consumed; for 42 the byte is followed by 42. The writer must
        // always emit the byte before the optional int, or every later read is off by that int.
        if (in.readByte() == 0) {
            moduleID = null;
        } else {
            moduleID = in.readInt();
        }
        // Two strings come between the nullable ID and the next run of parcelables. readString
        // returns null if null was written, so neither string is assumed to be present.
        moduleName = in.readString();
        displayAs = in.readString();
        // The nested flag objects resume after the strings. From here on, the reads are positional
        // just like the first block. One misplaced read breaks everything below it.
        allow_View_All_Projects = in.readParcelable(Allow_View_All_Projects.class.getClassLoader());
        allow_Update_Percent_Complete = in.readParcelable(Allow_Update_Percent_Complete.class.getClassLoader());
        allow_Update_Memo = in.readParcelable(Allow_Update_Memo.class.getClassLoader());
        allow_to_delete_invoices = in.readParcelable(Allow_To_Delete_Invoices.class.getClassLoader());
        allow_Access_To_Allocation_Of_All_Employees = in.readParcelable(Allow_Access_To_Allocation_Of_All_Employees.class.getClassLoader());
        allow_Access_To_Notifications = in.readParcelable(Allow_Access_To_Notifications.class.getClassLoader());
        allow_Access_to_other_Employees_Files = in.readParcelable(Allow_Access_to_other_Employees_Files.class.getClassLoader());
        allow_Update_Description = in.readParcelable(Allow_Update_Description.class.getClassLoader());
        allow_Bill = in.readParcelable(Allow_Bill.class.getClassLoader());
        view_Time_Details = in.readParcelable(View_Time_Details.class.getClassLoader());
        allow_Billing_of_Other_Managers_Project = in.readParcelable(Allow_Billing_of_Other_Managers_Project.class.getClassLoader());
        view_Expense_Details = in.readParcelable(View_Expense_Details.class.getClassLoader());
        update_Clear_Memo = in.readParcelable(Update_Clear_Memo.class.getClassLoader());
        allow_Print_Process = in.readParcelable(Allow_Print_Process.class.getClassLoader());
        allow_Apply_Retainer = in.readParcelable(Allow_Apply_Retainer.class.getClassLoader());
        allow_Apply_Disc = in.readParcelable(Allow_Apply_Disc.class.getClassLoader());
        allow_Create_Draft_Invoices = in.readParcelable(Allow_Create_Draft_Invoices.class.getClassLoader());
        delete_Budget_Row = in.readParcelable(Delete_Budget_Row.class.getClassLoader());
        allow_Access_to_Employees_I_Manage = in.readParcelable(Allow_Access_to_Employees_I_Manage.class.getClassLoader());
        allow_Update_Approved_Budgets = in.readParcelable(Allow_Update_Approved_Budgets.class.getClassLoader());
        allow_Submit = in.readParcelable(Allow_Submit.class.getClassLoader());
        allow_Approve = in.readParcelable(Allow_Approve.class.getClassLoader());
        // The reads continue in one unbroken sequence through every permission group. The parcel
        // carries no group boundaries, so each field's position alone decides which bytes it
        // receives.
        allow_To_View_All_Terms = in.readParcelable(Allow_To_View_All_Terms.class.getClassLoader());
        allow_Client_Group_Read = in.readParcelable(Allow_Client_Group_Read.class.getClassLoader());
        allow_Client_Group_Update = in.readParcelable(Allow_Client_Group_Update.class.getClassLoader());
        allow_Client_Group_Delete = in.readParcelable(Allow_Client_Group_Delete.class.getClassLoader());
        allow_Client_Group_Add_New = in.readParcelable(Allow_Client_Group_Add_New.class.getClassLoader());
        allow_Client_Contact_Read = in.readParcelable(Allow_Client_Contact_Read.class.getClassLoader());
        allow_Client_Contact_Update = in.readParcelable(Allow_Client_Contact_Update.class.getClassLoader());
        allow_Client_Contact_Delete = in.readParcelable(Allow_Client_Contact_Delete.class.getClassLoader());
        allow_Client_Contact_New = in.readParcelable(Allow_Client_Contact_New.class.getClassLoader());
        allow_Access_to_Account_Tab = in.readParcelable(Allow_Access_to_Account_Tab.class.getClassLoader());
        allow_Auto_Add_Project = in.readParcelable(Allow_Auto_Add_Project.class.getClassLoader());
        allow_Access_to_Transaction_History = in.readParcelable(Allow_Access_to_Transaction_History.class.getClassLoader());
        show_cost_related_information_on_the_Account_tab = in.readParcelable(Show_cost_related_information_on_the_Account_tab.class.getClassLoader());
        allow_Access_To_Client_Notes = in.readParcelable(Allow_Access_To_Client_Notes.class.getClassLoader());
        allow_Access_to_data_of_all_Employees = in.readParcelable(Allow_Access_to_data_of_all_Employees.class.getClassLoader());
        allow_Employee_Group_Read = in.readParcelable(Allow_Employee_Group_Read.class.getClassLoader());
        allow_Employee_Group_Update = in.readParcelable(Allow_Employee_Group_Update.class.getClassLoader());
        allow_Employee_Group_Delete = in.readParcelable(Allow_Employee_Group_Delete.class.getClassLoader());
        allow_Employee_Group_Add_New = in.readParcelable(Allow_Employee_Group_Add_New.class.getClassLoader());
        allow_Employee_Group_Print = in.readParcelable(Allow_Employee_Group_Print.class.getClassLoader());
        show_Reminders = in.readParcelable(Show_Reminders.class.getClassLoader());
        allow_Read_Rate = in.readParcelable(Allow_Read_Rate.class.getClassLoader());
        allow_Access_To_Employee_Notes = in.readParcelable(Allow_Access_To_Employee_Notes.class.getClassLoader());
        allow_employee_contact_read = in.readParcelable(Allow_Employee_Contact_Read.class.getClassLoader());
        allow_employee_contact_delete = in.readParcelable(Allow_Employee_Contact_Delete.class.getClassLoader());
        allow_vendor_contact_read = in.readParcelable(Allow_Vendor_Contact_Read.class.getClassLoader());
        allow_employee_contact_update = in.readParcelable(Allow_Employee_Contact_Update.class.getClassLoader());
        allow_vendor_contact_update = in.readParcelable(Allow_Vendor_Contact_Update.class.getClassLoader());
        allow_employee_contact_new = in.readParcelable(Allow_Employee_Contact_New.class.getClassLoader());
        allow_vendor_contact_delete = in.readParcelable(Allow_Vendor_Contact_Delete.class.getClassLoader());
        delete_Estimate_Row = in.readParcelable(Delete_Estimate_Row.class.getClassLoader());
        allow_Update_Approved_Estimates = in.readParcelable(Allow_Update_Approved_Estimates.class.getClassLoader());
        allow_Expense_Group_Read = in.readParcelable(Allow_Expense_Group_Read.class.getClassLoader());
        allow_Expense_Group_Update = in.readParcelable(Allow_Expense_Group_Update.class.getClassLoader());
        allow_Expense_Group_Delete = in.readParcelable(Allow_Expense_Group_Delete.class.getClassLoader());
        allow_Expense_Group_Add_New = in.readParcelable(Allow_Expense_Group_Add_New.class.getClassLoader());
        allow_Expense_Group_Print = in.readParcelable(Allow_Expense_Group_Print.class.getClassLoader());
        access_to_Cost_Rate_and_Markup = in.readParcelable(Access_to_Cost_Rate_and_Markup.class.getClassLoader());
        allow_Reimburse = in.readParcelable(Allow_Reimburse.class.getClassLoader());
        show_Markup = in.readParcelable(Show_Markup.class.getClassLoader());
        allow_Mark_Paid = in.readParcelable(Allow_Mark_Paid.class.getClassLoader());
        show_Charge_Amount = in.readParcelable(Show_Charge_Amount.class.getClassLoader());
        show_Cost_Amount = in.readParcelable(Show_Cost_Amount.class.getClassLoader());
        show_Cost = in.readParcelable(Show_Cost.class.getClassLoader());
        allow_Access_Simple_Expense_Log = in.readParcelable(Allow_Access_Simple_Expense_Log.class.getClassLoader());
        allow_edit_currency_multiplier = in.readParcelable(Allow_edit_currency_multiplier.class.getClassLoader());
        allow_Access_Expense_Log = in.readParcelable(Allow_Access_Expense_Log.class.getClassLoader());
        allow_Edit_Expense_Description = in.readParcelable(Allow_Edit_Expense_Description.class.getClassLoader());
        allow_To_Approve_Entry = in.readParcelable(Allow_To_Approve_Entry.class.getClassLoader());
        allow_Change_Billable_Non_Billable = in.readParcelable(Allow_Change_Billable_Non_Billable.class.getClassLoader());
        // This read sits next to allow_Change_Billable_Non_Billable. The two fields have similar
        // names but different types, and each must stay at its own position and use its own class
        // loader. Swapping them hands each field the other's data.
        allow_to_change_billable_nonBillable = in.readParcelable(Allow_to_Change_Billable_NonBillable.class.getClassLoader());
        allow_Change = in.readParcelable(Allow_Change.class.getClassLoader());
        show_Amount_Spent_During_Entry = in.readParcelable(Show_Amount_Spent_During_Entry.class.getClassLoader());
        allow_Copy_And_Paste = in.readParcelable(Allow_Copy_And_Paste.class.getClassLoader());
        allow_Adjust_Date_Beyond_Global_Setting_Restriction = in.readParcelable(Allow_Adjust_Date_Beyond_Global_Setting_Restriction.class.getClassLoader());
        allow_Edit_Billed_Entry = in.readParcelable(Allow_Edit_Billed_Entry.class.getClassLoader());
        allow_Edit_Memo = in.readParcelable(Allow_Edit_Memo.class.getClassLoader());
        allow_Edit_Approved_Entry = in.readParcelable(Allow_Edit_Approved_Entry.class.getClassLoader());
        allow_Approve_My_Entries = in.readParcelable(Allow_Approve_My_Entries.class.getClassLoader());
        show_Submit_options_When_Submitting_Entry = in.readParcelable(Show_Submit_options_When_Submitting_Entry.class.getClassLoader());
        show_Classification = in.readParcelable(Show_Classification.class.getClassLoader());
        hide_Income_Account = in.readParcelable(Hide_Income_Account.class.getClassLoader());
        hide_Expense_Account = in.readParcelable(Hide_Expense_Account.class.getClassLoader());
        allow_Access_Only_To_Entries_Of_Projects_I_Manage = in.readParcelable(Allow_Access_Only_To_Entries_Of_Projects_I_Manage.class.getClassLoader());
        allow_Access_To_Entries_Of_All_Employees = in.readParcelable(Allow_Access_To_Entries_Of_All_Employees.class.getClassLoader());
        allow_To_Mark_Entry_As_Xtra = in.readParcelable(Allow_To_Mark_Entry_As_Xtra.class.getClassLoader());
        allow_Edit_Classification = in.readParcelable(Allow_Edit_Classification.class.getClassLoader());
        allow_Delete_SFS_Row = in.readParcelable(Allow_Delete_SFS_Row.class.getClassLoader());
        allow_To_Reverse_Invoices = in.readParcelable(Allow_To_Reverse_Invoices.class.getClassLoader());
        allow_Print_And_Preview_Invoices = in.readParcelable(Allow_Print_And_Preview_Invoices.class.getClassLoader());
        allow_Email_Invoices = in.readParcelable(Allow_Email_Invoices.class.getClassLoader());
        allow_Print_Statements = in.readParcelable(Allow_Print_Statements.class.getClassLoader());
        allow_Change_Invoice_Number = in.readParcelable(Allow_Change_Invoice_Number.class.getClassLoader());
        allow_Change_Invoice_Date = in.readParcelable(Allow_Change_Invoice_Date.class.getClassLoader());
        allow_Edit_Of_Posted_Invoice = in.readParcelable(Allow_Edit_Of_Posted_Invoice.class.getClassLoader());
        allow_To_Post_Invoice = in.readParcelable(Allow_To_Post_Invoice.class.getClassLoader());
        allow_Editing_Of_Approved_Invoices = in.readParcelable(Allow_Editing_Of_Approved_Invoices.class.getClassLoader());
        allow_To_Create_LateFee_Invoice = in.readParcelable(Allow_To_Create_LateFee_Invoice.class.getClassLoader());
        allow_To_Reverse_Draft_Invoices = in.readParcelable(Allow_To_Reverse_Draft_Invoices.class.getClassLoader());
        allow_To_Reverse_Posted_Invoices = in.readParcelable(Allow_To_Reverse_Posted_Invoices.class.getClassLoader());
        allow_Edit_Net_Bill_Amount_On_LateFee_Invoices = in.readParcelable(Allow_Edit_Net_Bill_Amount_On_LateFee_Invoices.class.getClassLoader());
        allow_To_View_All_LinkedFiles = in.readParcelable(Allow_To_View_All_LinkedFiles.class.getClassLoader());
        allow_Access_to_Previous_Payment = in.readParcelable(Allow_Access_to_Previous_Payment.class.getClassLoader());
        allow_Download_Credit_Card_Payments = in.readParcelable(Allow_Download_Credit_Card_Payments.class.getClassLoader());
        allow_Apply_Payments_via_Credit_Card = in.readParcelable(Allow_Apply_Payments_via_Credit_Card.class.getClassLoader());
        allow_Credit_Card_Processing = in.readParcelable(Allow_Credit_Card_Processing.class.getClassLoader());
        allow_Approve_Unapprove_Reject = in.readParcelable(Allow_Approve_Unapprove_Reject.class.getClassLoader());
        // The double underscore in this field and type name is distinct from
        // allow_Access_to_Employees_I_Manage, which is read earlier. They are separate slots in
        // the parcel and must not be merged into one read.
        allow_Access_To__Employees_I_Manage = in.readParcelable(Allow_Access_To__Employees_I_Manage.class.getClassLoader());
        allow_Access_to_other_Managers_data = in.readParcelable(Allow_Access_to_other_Managers_data.class.getClassLoader());
        allow_Project_Group_Read = in.readParcelable(Allow_Project_Group_Read.class.getClassLoader());
        allow_Project_Group_Update = in.readParcelable(Allow_Project_Group_Update.class.getClassLoader());
        allow_Project_Group_Delete = in.readParcelable(Allow_Project_Group_Delete.class.getClassLoader());
        allow_Project_Group_Add_New = in.readParcelable(Allow_Project_Group_Add_New.class.getClassLoader());
        allow_View_Accounts = in.readParcelable(Allow_View_Accounts.class.getClassLoader());
        allow_merge = in.readParcelable(Allow_merge.class.getClassLoader());
        show_Contract_Amount = in.readParcelable(Show_Contract_Amount.class.getClassLoader());
        allow_Edit_Project_Accounts = in.readParcelable(Allow_Edit_Project_Accounts.class.getClassLoader());
        allow_Edit_Project_Class = in.readParcelable(Allow_Edit_Project_Class.class.getClassLoader());
        restrict_Employee_and_Vendor_List_to_the_ones_I_manage = in.readParcelable(Restrict_Employee_and_Vendor_List_to_the_ones_I_manage.class.getClassLoader());
        allow_view_Time_and_Expense_only_for_the_Projects_I_manage = in.readParcelable(Allow_view_Time_and_Expense_only_for_the_Projects_I_manage.class.getClassLoader());
        allow_Update_Rates = in.readParcelable(Allow_Update_Rates.class.getClassLoader());
        disable_Sending_Time_Entries_To_Excel = in.readParcelable(Disable_Sending_Time_Entries_To_Excel.class.getClassLoader());
        show_Bill_Rate_and_Cost_Rates = in.readParcelable(Show_Bill_Rate_and_Cost_Rates.class.getClassLoader());
        allow_Mark_Time_Entry_As_Over_Time = in.readParcelable(Allow_Mark_Time_Entry_As_Over_Time.class.getClassLoader());
        show_WUD = in.readParcelable(Show_WUD.class.getClassLoader());
        show_Amount = in.readParcelable(Show_Amount.class.getClassLoader());
        allow_Edit_Amount = in.readParcelable(Allow_Edit_Amount.class.getClassLoader());
        allow_Access_To_Sheet_View = in.readParcelable(Allow_Access_To_Sheet_View.class.getClassLoader());
        allow_Access_To_Simple_Time_Card = in.readParcelable(Allow_Access_To_Simple_Time_Card.class.getClassLoader());
        allow_Access_To_Calendar_View = in.readParcelable(Allow_Access_To_Calendar_View.class.getClassLoader());
        hide_Cost_Rate = in.readParcelable(Hide_Cost_Rate.class.getClassLoader());
        allow_Edit_Submitted_Entry = in.readParcelable(Allow_Edit_Submitted_Entry.class.getClassLoader());
        allow_Edit_Activity_Description = in.readParcelable(Allow_Edit_Activity_Description.class.getClassLoader());
        allow_multiple_timers = in.readParcelable(Allow_multiple_timers.class.getClassLoader());
        allow_Run_Timer = in.readParcelable(Allow_Run_Timer.class.getClassLoader());
        allow_adjust_Time = in.readParcelable(Allow_adjust_Time.class.getClassLoader());
        allow_Log_Time = in.readParcelable(Allow_Log_Time.class.getClassLoader());
        limit_editing_to_Self_Only = in.readParcelable(Limit_editing_to_Self_Only.class.getClassLoader());
        hide_B_Hours = in.readParcelable(Hide_B_Hours.class.getClassLoader());
        apply_Project_Control_on_top_of_Employee_Control = in.readParcelable(Apply_Project_Control_on_top_of_Employee_Control.class.getClassLoader());
        allow_Vendor_Group_Read = in.readParcelable(Allow_Vendor_Group_Read.class.getClassLoader());
        allow_Vendor_Group_Update = in.readParcelable(Allow_Vendor_Group_Update.class.getClassLoader());
        allow_Vendor_Group_Delete = in.readParcelable(Allow_Vendor_Group_Delete.class.getClassLoader());
        allow_Vendor_Group_Add_New = in.readParcelable(Allow_Vendor_Group_Add_New.class.getClassLoader());
        allow_Vendor_Group_Print = in.readParcelable(Allow_Vendor_Group_Print.class.getClassLoader());
        allow_Read_History_tab = in.readParcelable(Allow_Read_History_tab.class.getClassLoader());
        allow_Read_Detail_tab = in.readParcelable(Allow_Read_Detail_tab.class.getClassLoader());
        allow_Access_To_Vendor_Notes = in.readParcelable(Allow_Access_To_Vendor_Notes.class.getClassLoader());
        allow_Import = in.readParcelable(Allow_Import.class.getClassLoader());
        allow_Edit_Approved = in.readParcelable(Allow_Edit_Approved.class.getClassLoader());
        allow_send_messages = in.readParcelable(Allow_Send_Messages.class.getClassLoader());
        // This is the last value read, so the parcel must end here. A field added to the class
        // must be appended after this line and written in the same final position. Adding it
        // anywhere else shifts the slots of every field after it.
        show_Performance_Widgets = in.readParcelable(Show_Performance_Widgets.class.getClassLoader());
    }

}
