/*
 * Holds one module's record in two forms: Jackson decodes it from JSON, and Android carries it
 * between components as a Parcelable. It has an integer id, two strings and well over two hundred
 * nested objects, each bound by its annotation to one exact JSON key. Jackson builds an instance
 * with the public no-argument constructor and fills fields by key, skipping keys it does not
 * recognise. The platform rebuilds an instance through CREATOR, which calls the Parcel
 * constructor. That constructor and writeToParcel share one positional format, and every getter
 * and setter only returns or stores a reference.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.jalvovex.core.model.employeeperformance.Billing;
import com.jalvovex.core.model.employeeperformance.Hours;

/**
 * Jackson skips any JSON key that no annotation below declares, instead of failing the whole read,
 * so a payload with extra keys still yields a Module. Under Jackson's default case-sensitive
 * matching, a key spelled even slightly differently from an annotation, such as "allow_read"
 * against "Allow_Read", is one of those skipped keys. The field it was meant for then keeps its
 * null default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Module implements Parcelable {
    /**
     * Jackson matches the key in the annotation, not the Java name, so key
     * "Allow_Vendor_Contact_New" fills a field whose Java name is all lower case. No field is
     * given a starting value anywhere in the class. A key absent from the JSON therefore leaves
     * its field null, and code calling the getters has to handle null. This field is also the
     * first value the Parcel constructor reads.
     */
    @JsonProperty("Allow_Vendor_Contact_New")
    private Allow_Vendor_Contact_New allow_vendor_contact_new;
    /**
     * Second value in the parcel layout, read straight after allow_vendor_contact_new. The order
     * in which fields are declared has no bearing on that layout. Only the order of reads in the
     * Parcel constructor and of writes in writeToParcel counts, and those two sequences must stay
     * identical.
     */
    @JsonProperty("Allow_Access_To_Project_Notes")
    private Allow_Access_To_Project_Notes allow_Access_To_Project_Notes;
    @JsonProperty("Allow_Void_Payment")
    private Allow_Activity_Group_Read allow_Void_Payment;
    /**
     * This field and the Allow_Activity_Group_Update, Delete, Add_New and Print fields after it
     * form a run of five keys. Each has its own type and its own parcel slot, 4 to 8. Removing any
     * one of them from the reader or the writer shifts every later slot by one.
     */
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
    /**
     * Jackson decodes the value under this key as an Allow_Access_To_BillRate_CostRate object. If
     * the value cannot be mapped onto that type, the whole Module read raises an error, because
     * ignoreUnknown covers unknown keys only, not values of the wrong shape. This field is the
     * ninth parcel value.
     */
    @JsonProperty("Allow_Access_To_BillRate_CostRate")
    private Allow_Access_To_BillRate_CostRate allow_Access_To_BillRate_CostRate;
    @JsonProperty("Allow_Access_To_Custom_Fields")
    private Allow_Access_To_Custom_Fields allow_Access_To_Custom_Fields;
    /**
     * This key begins with Disable_ rather than Allow_, but the class stores it exactly like the
     * others and gives the prefix no special handling. Its parcel value is the eleventh, just
     * before module_Security.
     */
    @JsonProperty("Disable_Employee_Control")
    private Disable_Employee_Control disable_Employee_Control;
    /**
     * Twelfth value in the parcel layout. It is parcelled like every other nested object:
     * writeParcelable stores its class name and its own data, and readParcelable loads it back
     * with that class's loader.
     */
    @JsonProperty("Module_Security")
    private Module_Security module_Security;
    /**
     * Start of five plain keys: Allow_Read, Allow_Update, Allow_Delete, Allow_Add_New and
     * Allow_Print. In the parcel they take slots 13 to 17, the last nested values written before
     * the id's presence byte.
     */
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
     * The id is a boxed Integer so that an absent or JSON-null "ModuleID" stays null instead of
     * turning into 0. The parcel code keeps that difference with a presence byte. A JSON number
     * outside int range makes Jackson fail the read rather than wrap the value.
     */
    @JsonProperty("ModuleID")
    private Integer moduleID;
    /**
     * Plain String taken from "ModuleName", the 19th parcel value. Parcel's writeString and
     * readString carry null through, so a missing name survives a parcel round trip as null rather
     * than as an empty string.
     */
    @JsonProperty("ModuleName")
    private String moduleName;
    /**
     * Filled from "DisplayAs" and handled the same way as moduleName. It is the 20th parcel value,
     * written with writeString straight after the name and before the first nested object in the
     * second run.
     */
    @JsonProperty("DisplayAs")
    private String displayAs;
    /**
     * From here through Allow_Approve, fields are declared in the same order as their reads in the
     * Parcel constructor, slots 21 to 42. That lets a reader find a slot by counting declarations.
     * Only the order inside the two parcel methods is binding, though.
     */
    @JsonProperty("Allow_View_All_Projects")
    private Allow_View_All_Projects allow_View_All_Projects;
    @JsonProperty("Allow_Update_Percent_Complete")
    private Allow_Update_Percent_Complete allow_Update_Percent_Complete;
    /**
     * Allow_Update_Memo (slot 23), Update_Clear_Memo (slot 33) and Allow_Edit_Memo (slot 99) are
     * three separate keys with three separate types. Nothing in the class copies or derives one
     * from another.
     */
    @JsonProperty("Allow_Update_Memo")
    private Allow_Update_Memo allow_Update_Memo;
    /**
     * The Java name allow_to_delete_invoices is lower case while the key and type are capitalised.
     * The accessors follow the Java name, getAllow_to_delete_invoices and
     * setAllow_to_delete_invoices, so search by that spelling when tracing uses. This is slot 24.
     */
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
    /**
     * Slot 29 in the parcel layout. Like every nested field, its parcel data comes from its own
     * type's writeToParcel. A change to that type's format therefore changes the layout of this
     * record's parcel as well.
     */
    @JsonProperty("Allow_Bill")
    private Allow_Bill allow_Bill;
    @JsonProperty("View_Time_Details")
    private View_Time_Details view_Time_Details;
    /**
     * Slot 31, between view_Time_Details and view_Expense_Details. The key mixes a capitalised Of
     * with lower-case of, and Jackson needs the payload to match that spelling exactly.
     */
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
    /**
     * Key "Allow_Access_to_Employees_I_Manage" differs from the later
     * "Allow_Access_To__Employees_I_Manage" only in the case of "to" and a doubled underscore.
     * Jackson treats them as two unrelated keys, so each fills only its own field, slot 39 here
     * and slot 130 there.
     */
    @JsonProperty("Allow_Access_to_Employees_I_Manage")
    private Allow_Access_to_Employees_I_Manage allow_Access_to_Employees_I_Manage;
    @JsonProperty("Allow_Update_Approved_Budgets")
    private Allow_Update_Approved_Budgets allow_Update_Approved_Budgets;
    @JsonProperty("Allow_Submit")
    private Allow_Submit allow_Submit;
    /**
     * Allow_Submit and Allow_Approve are adjacent parcel slots 41 and 42. Their getters,
     * getAllow_Submit and getAllow_Approve, are in the getter-only block at the end of the class.
     * Allow_Approve_Unapprove_Reject is a third, separate key at slot 129.
     */
    @JsonProperty("Allow_Approve")
    private Allow_Approve allow_Approve;

    /**
     * Slot 43. The read and write order continues past the blank line above without a break, so
     * the gap in the declarations has no meaning for either format.
     */
    @JsonProperty("Allow_To_View_All_Terms")
    private Allow_To_View_All_Terms allow_To_View_All_Terms;
    /**
     * The client group keys come as read, update, delete and add new, in slots 44 to 47. The
     * client contact keys after them come as read, update, delete and new, in slots 48 to 51. The
     * contact run ends in New where the group run ends in Add_New, and each spelling must match
     * the payload exactly.
     */
    @JsonProperty("Allow_Client_Group_Read")
    private Allow_Client_Group_Read allow_Client_Group_Read;
    @JsonProperty("Allow_Client_Group_Update")
    private Allow_Client_Group_Update allow_Client_Group_Update;
    @JsonProperty("Allow_Client_Group_Delete")
    private Allow_Client_Group_Delete allow_Client_Group_Delete;
    @JsonProperty("Allow_Client_Group_Add_New")
    private Allow_Client_Group_Add_New allow_Client_Group_Add_New;
    @JsonProperty("Allow_Client_Contact_Read")
    private Allow_Client_Contact_Read allow_Client_Contact_Read;
    @JsonProperty("Allow_Client_Contact_Update")
    private Allow_Client_Contact_Update allow_Client_Contact_Update;
    @JsonProperty("Allow_Client_Contact_Delete")
    private Allow_Client_Contact_Delete allow_Client_Contact_Delete;
    @JsonProperty("Allow_Client_Contact_New")
    private Allow_Client_Contact_New allow_Client_Contact_New;
    /**
     * This key spells "to" in lower case, as several keys below do. Jackson compares exactly, so a
     * payload sending "Allow_Access_To_Account_Tab" would leave this field null. Slot 52.
     */
    @JsonProperty("Allow_Access_to_Account_Tab")
    private Allow_Access_to_Account_Tab allow_Access_to_Account_Tab;
    @JsonProperty("Allow_Auto_Add_Project")
    private Allow_Auto_Add_Project allow_Auto_Add_Project;
    @JsonProperty("Allow_Access_to_Transaction_History")
    private Allow_Access_to_Transaction_History allow_Access_to_Transaction_History;
    /**
     * Slot 55 of the parcel, between the transaction-history slot 54 and the client-notes slot 56.
     * The Java name copies the key word for word apart from its first letter.
     */
    @JsonProperty("Show_cost_related_information_on_the_Account_tab")
    private Show_cost_related_information_on_the_Account_tab show_cost_related_information_on_the_Account_tab;
    @JsonProperty("Allow_Access_To_Client_Notes")
    private Allow_Access_To_Client_Notes allow_Access_To_Client_Notes;
    /**
     * Slot 57. The key uses lower-case "to", "data", "of" and "all", and each must match the
     * payload exactly.
     */
    @JsonProperty("Allow_Access_to_data_of_all_Employees")
    private Allow_Access_to_data_of_all_Employees allow_Access_to_data_of_all_Employees;
    /**
     * Employee group read, update, delete, add new and print take slots 58 to 62, in the same
     * shape as the activity, expense and vendor group runs. Each key maps to its own type.
     */
    @JsonProperty("Allow_Employee_Group_Read")
    private Allow_Employee_Group_Read allow_Employee_Group_Read;
    @JsonProperty("Allow_Employee_Group_Update")
    private Allow_Employee_Group_Update allow_Employee_Group_Update;
    @JsonProperty("Allow_Employee_Group_Delete")
    private Allow_Employee_Group_Delete allow_Employee_Group_Delete;
    @JsonProperty("Allow_Employee_Group_Add_New")
    private Allow_Employee_Group_Add_New allow_Employee_Group_Add_New;
    @JsonProperty("Allow_Employee_Group_Print")
    private Allow_Employee_Group_Print allow_Employee_Group_Print;
    /**
     * Show_Reminders is slot 63 and Allow_Read_Rate slot 64. Both keys are independent of the
     * Read_Rate-like keys elsewhere, such as Show_Bill_Rate at slot 176.
     */
    @JsonProperty("Show_Reminders")
    private Show_Reminders show_Reminders;
    @JsonProperty("Allow_Read_Rate")
    private Allow_Read_Rate allow_Read_Rate;
    @JsonProperty("Allow_Access_To_Employee_Notes")
    private Allow_Access_To_Employee_Notes allow_Access_To_Employee_Notes;
    /**
     * The employee and vendor contact keys are interleaved, not grouped: employee read, employee
     * delete, vendor read, employee update, vendor update, employee new, vendor delete. Reads and
     * writes follow this interleaving in slots 66 to 72, while Allow_Vendor_Contact_New sits apart
     * as slot 1.
     */
    @JsonProperty("Allow_Employee_Contact_Read")
    private Allow_Employee_Contact_Read allow_employee_contact_read;
    @JsonProperty("Allow_Employee_Contact_Delete")
    private Allow_Employee_Contact_Delete allow_employee_contact_delete;
    @JsonProperty("Allow_Vendor_Contact_Read")
    private Allow_Vendor_Contact_Read allow_vendor_contact_read;
    @JsonProperty("Allow_Employee_Contact_Update")
    private Allow_Employee_Contact_Update allow_employee_contact_update;
    @JsonProperty("Allow_Vendor_Contact_Update")
    private Allow_Vendor_Contact_Update allow_vendor_contact_update;
    @JsonProperty("Allow_Employee_Contact_New")
    private Allow_Employee_Contact_New allow_employee_contact_new;
    @JsonProperty("Allow_Vendor_Contact_Delete")
    private Allow_Vendor_Contact_Delete allow_vendor_contact_delete;
    /**
     * Delete_Estimate_Row and Allow_Update_Approved_Estimates, slots 73 and 74, resemble
     * Delete_Budget_Row and Allow_Update_Approved_Budgets, slots 38 and 40, only in naming. The
     * class links none of them.
     */
    @JsonProperty("Delete_Estimate_Row")
    private Delete_Estimate_Row delete_Estimate_Row;
    @JsonProperty("Allow_Update_Approved_Estimates")
    private Allow_Update_Approved_Estimates allow_Update_Approved_Estimates;
    /**
     * Expense group read, update, delete, add new and print fill slots 75 to 79. They share a
     * naming pattern with the other group runs but nothing else in code.
     */
    @JsonProperty("Allow_Expense_Group_Read")
    private Allow_Expense_Group_Read allow_Expense_Group_Read;
    @JsonProperty("Allow_Expense_Group_Update")
    private Allow_Expense_Group_Update allow_Expense_Group_Update;
    @JsonProperty("Allow_Expense_Group_Delete")
    private Allow_Expense_Group_Delete allow_Expense_Group_Delete;
    @JsonProperty("Allow_Expense_Group_Add_New")
    private Allow_Expense_Group_Add_New allow_Expense_Group_Add_New;
    @JsonProperty("Allow_Expense_Group_Print")
    private Allow_Expense_Group_Print allow_Expense_Group_Print;
    /**
     * This key begins with Access_ rather than Allow_, and its getter is
     * getAccess_to_Cost_Rate_and_Markup. It is the 80th parcel value.
     */
    @JsonProperty("Access_to_Cost_Rate_and_Markup")
    private Access_to_Cost_Rate_and_Markup access_to_Cost_Rate_and_Markup;
    @JsonProperty("Allow_Reimburse")
    private Allow_Reimburse allow_Reimburse;
    @JsonProperty("Show_Markup")
    private Show_Markup show_Markup;
    @JsonProperty("Allow_Mark_Paid")
    private Allow_Mark_Paid allow_Mark_Paid;
    /**
     * Show_Charge_Amount, Show_Cost_Amount and Show_Cost are three separate keys and types, in
     * slots 84 to 86. A payload that sets one leaves the other two untouched and possibly null.
     */
    @JsonProperty("Show_Charge_Amount")
    private Show_Charge_Amount show_Charge_Amount;
    @JsonProperty("Show_Cost_Amount")
    private Show_Cost_Amount show_Cost_Amount;
    @JsonProperty("Show_Cost")
    private Show_Cost show_Cost;
    @JsonProperty("Allow_Access_Simple_Expense_Log")
    private Allow_Access_Simple_Expense_Log allow_Access_Simple_Expense_Log;
    /**
     * The lower-case "edit", "currency" and "multiplier" are part of the key, so a capitalised
     * spelling in the payload would not bind. Slot 88.
     */
    @JsonProperty("Allow_edit_currency_multiplier")
    private Allow_edit_currency_multiplier allow_edit_currency_multiplier;
    @JsonProperty("Allow_Access_Expense_Log")
    private Allow_Access_Expense_Log allow_Access_Expense_Log;
    @JsonProperty("Allow_Edit_Expense_Description")
    private Allow_Edit_Expense_Description allow_Edit_Expense_Description;
    @JsonProperty("Allow_To_Approve_Entry")
    private Allow_To_Approve_Entry allow_To_Approve_Entry;
    /**
     * This key and the next, "Allow_to_Change_Billable_NonBillable", differ in casing, an extra
     * "to" and an underscore. Jackson fills two distinct fields, slots 92 and 93, each with its
     * own type and getter. The class never copies one into the other.
     */
    @JsonProperty("Allow_Change_Billable_Non_Billable")
    private Allow_Change_Billable_Non_Billable allow_Change_Billable_Non_Billable;
    @JsonProperty("Allow_to_Change_Billable_NonBillable")
    private Allow_to_Change_Billable_NonBillable allow_to_change_billable_nonBillable;
    /**
     * Allow_Change is a separate key from both billable keys just above, and it is slot 94.
     */
    @JsonProperty("Allow_Change")
    private Allow_Change allow_Change;
    @JsonProperty("Show_Amount_Spent_During_Entry")
    private Show_Amount_Spent_During_Entry show_Amount_Spent_During_Entry;
    @JsonProperty("Allow_Copy_And_Paste")
    private Allow_Copy_And_Paste allow_Copy_And_Paste;
    /**
     * Slot 97. The class stores this object without looking inside it, whatever the key's name
     * suggests about date limits.
     */
    @JsonProperty("Allow_Adjust_Date_Beyond_Global_Setting_Restriction")
    private Allow_Adjust_Date_Beyond_Global_Setting_Restriction allow_Adjust_Date_Beyond_Global_Setting_Restriction;
    @JsonProperty("Allow_Edit_Billed_Entry")
    private Allow_Edit_Billed_Entry allow_Edit_Billed_Entry;
    @JsonProperty("Allow_Edit_Memo")
    private Allow_Edit_Memo allow_Edit_Memo;
    @JsonProperty("Allow_Edit_Approved_Entry")
    private Allow_Edit_Approved_Entry allow_Edit_Approved_Entry;
    @JsonProperty("Allow_Approve_My_Entries")
    private Allow_Approve_My_Entries allow_Approve_My_Entries;
    @JsonProperty("Show_Submit_options_When_Submitting_Entry")
    private Show_Submit_options_When_Submitting_Entry show_Submit_options_When_Submitting_Entry;
    @JsonProperty("Show_Classification")
    private Show_Classification show_Classification;
    @JsonProperty("Hide_Income_Account")
    private Hide_Income_Account hide_Income_Account;
    @JsonProperty("Hide_Expense_Account")
    private Hide_Expense_Account hide_Expense_Account;
    /**
     * Allow_Access_Only_To_Entries_Of_Projects_I_Manage and
     * Allow_Access_To_Entries_Of_All_Employees are independent fields in slots 106 and 107. The
     * class has no logic combining them, so any precedence between them is decided by the code
     * that reads them.
     */
    @JsonProperty("Allow_Access_Only_To_Entries_Of_Projects_I_Manage")
    private Allow_Access_Only_To_Entries_Of_Projects_I_Manage allow_Access_Only_To_Entries_Of_Projects_I_Manage;
    @JsonProperty("Allow_Access_To_Entries_Of_All_Employees")
    private Allow_Access_To_Entries_Of_All_Employees allow_Access_To_Entries_Of_All_Employees;
    @JsonProperty("Allow_To_Mark_Entry_As_Xtra")
    private Allow_To_Mark_Entry_As_Xtra allow_To_Mark_Entry_As_Xtra;
    @JsonProperty("Allow_Edit_Classification")
    private Allow_Edit_Classification allow_Edit_Classification;
    /**
     * Allow_Delete_SFS_Row (slot 110) and Allow_Delete_EFS_Row (slot 209) are separate keys, and
     * Jackson matches their letter parts exactly.
     */
    @JsonProperty("Allow_Delete_SFS_Row")
    private Allow_Delete_SFS_Row allow_Delete_SFS_Row;
    /**
     * The thirteen keys from here through Allow_Edit_Net_Bill_Amount_On_LateFee_Invoices occupy
     * slots 111 to 123 in the same order. Allow_To_Reverse_Invoices,
     * Allow_To_Reverse_Draft_Invoices and Allow_To_Reverse_Posted_Invoices are three independent
     * fields, and the class derives none from another.
     */
    @JsonProperty("Allow_To_Reverse_Invoices")
    private Allow_To_Reverse_Invoices allow_To_Reverse_Invoices;
    @JsonProperty("Allow_Print_And_Preview_Invoices")
    private Allow_Print_And_Preview_Invoices allow_Print_And_Preview_Invoices;
    @JsonProperty("Allow_Email_Invoices")
    private Allow_Email_Invoices allow_Email_Invoices;
    @JsonProperty("Allow_Print_Statements")
    private Allow_Print_Statements allow_Print_Statements;
    @JsonProperty("Allow_Change_Invoice_Number")
    private Allow_Change_Invoice_Number allow_Change_Invoice_Number;
    @JsonProperty("Allow_Change_Invoice_Date")
    private Allow_Change_Invoice_Date allow_Change_Invoice_Date;
    @JsonProperty("Allow_Edit_Of_Posted_Invoice")
    private Allow_Edit_Of_Posted_Invoice allow_Edit_Of_Posted_Invoice;
    @JsonProperty("Allow_To_Post_Invoice")
    private Allow_To_Post_Invoice allow_To_Post_Invoice;
    @JsonProperty("Allow_Editing_Of_Approved_Invoices")
    private Allow_Editing_Of_Approved_Invoices allow_Editing_Of_Approved_Invoices;
    @JsonProperty("Allow_To_Create_LateFee_Invoice")
    private Allow_To_Create_LateFee_Invoice allow_To_Create_LateFee_Invoice;
    @JsonProperty("Allow_To_Reverse_Draft_Invoices")
    private Allow_To_Reverse_Draft_Invoices allow_To_Reverse_Draft_Invoices;
    @JsonProperty("Allow_To_Reverse_Posted_Invoices")
    private Allow_To_Reverse_Posted_Invoices allow_To_Reverse_Posted_Invoices;
    @JsonProperty("Allow_Edit_Net_Bill_Amount_On_LateFee_Invoices")
    private Allow_Edit_Net_Bill_Amount_On_LateFee_Invoices allow_Edit_Net_Bill_Amount_On_LateFee_Invoices;
    /**
     * Slot 124. The camel-cased LinkedFiles inside the key must match exactly.
     * Allow_To_View_All_Terms (slot 43) and Allow_To_View_All_Project_Notes (slot 225) are
     * unrelated fields.
     */
    @JsonProperty("Allow_To_View_All_LinkedFiles")
    private Allow_To_View_All_LinkedFiles allow_To_View_All_LinkedFiles;
    /**
     * The four keys from here through Allow_Credit_Card_Processing take slots 125 to 128. Each is
     * stored as its own object, so a payload may set any combination of them.
     */
    @JsonProperty("Allow_Access_to_Previous_Payment")
    private Allow_Access_to_Previous_Payment allow_Access_to_Previous_Payment;
    @JsonProperty("Allow_Download_Credit_Card_Payments")
    private Allow_Download_Credit_Card_Payments allow_Download_Credit_Card_Payments;
    @JsonProperty("Allow_Apply_Payments_via_Credit_Card")
    private Allow_Apply_Payments_via_Credit_Card allow_Apply_Payments_via_Credit_Card;
    @JsonProperty("Allow_Credit_Card_Processing")
    private Allow_Credit_Card_Processing allow_Credit_Card_Processing;
    /**
     * Slot 129, a separate key from Allow_Approve at slot 42 and Allow_To_Approve_Entry at slot
     * 91. The class never consults one when another is absent.
     */
    @JsonProperty("Allow_Approve_Unapprove_Reject")
    private Allow_Approve_Unapprove_Reject allow_Approve_Unapprove_Reject;
    /**
     * The doubled underscore is part of both the key and the Java field name. This is the 130th
     * parcel value, and the single-underscore lookalike is slot 39.
     */
    @JsonProperty("Allow_Access_To__Employees_I_Manage")
    private Allow_Access_To__Employees_I_Manage allow_Access_To__Employees_I_Manage;
    @JsonProperty("Allow_Access_to_other_Managers_data")
    private Allow_Access_to_other_Managers_data allow_Access_to_other_Managers_data;
    /**
     * Project group read, update, delete and add new fill slots 132 to 135. Their getters for read
     * and update are in the getter-only block at the end.
     */
    @JsonProperty("Allow_Project_Group_Read")
    private Allow_Project_Group_Read allow_Project_Group_Read;
    @JsonProperty("Allow_Project_Group_Update")
    private Allow_Project_Group_Update allow_Project_Group_Update;
    @JsonProperty("Allow_Project_Group_Delete")
    private Allow_Project_Group_Delete allow_Project_Group_Delete;
    @JsonProperty("Allow_Project_Group_Add_New")
    private Allow_Project_Group_Add_New allow_Project_Group_Add_New;
    @JsonProperty("Allow_View_Accounts")
    private Allow_View_Accounts allow_View_Accounts;
    /**
     * The lower-case "merge" is part of the key. Slot 137.
     */
    @JsonProperty("Allow_merge")
    private Allow_merge allow_merge;
    @JsonProperty("Show_Contract_Amount")
    private Show_Contract_Amount show_Contract_Amount;
    @JsonProperty("Allow_Edit_Project_Accounts")
    private Allow_Edit_Project_Accounts allow_Edit_Project_Accounts;
    @JsonProperty("Allow_Edit_Project_Class")
    private Allow_Edit_Project_Class allow_Edit_Project_Class;
    /**
     * Slot 141. The key begins with Restrict_, unlike the Allow_ keys around it, but the class
     * handles it the same way.
     */
    @JsonProperty("Restrict_Employee_and_Vendor_List_to_the_ones_I_manage")
    private Restrict_Employee_and_Vendor_List_to_the_ones_I_manage restrict_Employee_and_Vendor_List_to_the_ones_I_manage;
    @JsonProperty("Allow_view_Time_and_Expense_only_for_the_Projects_I_manage")
    private Allow_view_Time_and_Expense_only_for_the_Projects_I_manage allow_view_Time_and_Expense_only_for_the_Projects_I_manage;
    @JsonProperty("Allow_Update_Rates")
    private Allow_Update_Rates allow_Update_Rates;
    /**
     * Disable_Sending_Time_Entries_To_Excel (slot 144) and Enable_Sending_Entries_To_Excel (slot
     * 229) are separate keys with separate types. The class does not reconcile them, so a payload
     * may carry both.
     */
    @JsonProperty("Disable_Sending_Time_Entries_To_Excel")
    private Disable_Sending_Time_Entries_To_Excel disable_Sending_Time_Entries_To_Excel;
    @JsonProperty("Show_Bill_Rate_and_Cost_Rates")
    private Show_Bill_Rate_and_Cost_Rates show_Bill_Rate_and_Cost_Rates;
    @JsonProperty("Allow_Mark_Time_Entry_As_Over_Time")
    private Allow_Mark_Time_Entry_As_Over_Time allow_Mark_Time_Entry_As_Over_Time;
    /**
     * Slot 147. The key Show_WUD is bound as spelled, and the class attaches no logic to it.
     */
    @JsonProperty("Show_WUD")
    private Show_WUD show_WUD;
    @JsonProperty("Show_Amount")
    private Show_Amount show_Amount;
    @JsonProperty("Allow_Edit_Amount")
    private Allow_Edit_Amount allow_Edit_Amount;
    /**
     * The sheet view, simple time card and calendar view keys are adjacent slots 150 to 152. Each
     * is a separate object, and none of them defaults from another.
     */
    @JsonProperty("Allow_Access_To_Sheet_View")
    private Allow_Access_To_Sheet_View allow_Access_To_Sheet_View;
    @JsonProperty("Allow_Access_To_Simple_Time_Card")
    private Allow_Access_To_Simple_Time_Card allow_Access_To_Simple_Time_Card;
    @JsonProperty("Allow_Access_To_Calendar_View")
    private Allow_Access_To_Calendar_View allow_Access_To_Calendar_View;
    /**
     * Hide_Cost_Rate (slot 153) sits beside Show_Bill_Rate_and_Cost_Rates (slot 145) and
     * Show_Bill_Rate (slot 176), but all three are separate keys that the class never
     * cross-checks.
     */
    @JsonProperty("Hide_Cost_Rate")
    private Hide_Cost_Rate hide_Cost_Rate;
    @JsonProperty("Allow_Edit_Submitted_Entry")
    private Allow_Edit_Submitted_Entry allow_Edit_Submitted_Entry;
    @JsonProperty("Allow_Edit_Activity_Description")
    private Allow_Edit_Activity_Description allow_Edit_Activity_Description;
    /**
     * Allow_multiple_timers, Allow_Run_Timer, Allow_adjust_Time and Allow_Log_Time take slots 156
     * to 159. Their mixed-case keys must match exactly.
     */
    @JsonProperty("Allow_multiple_timers")
    private Allow_multiple_timers allow_multiple_timers;
    @JsonProperty("Allow_Run_Timer")
    private Allow_Run_Timer allow_Run_Timer;
    @JsonProperty("Allow_adjust_Time")
    private Allow_adjust_Time allow_adjust_Time;
    @JsonProperty("Allow_Log_Time")
    private Allow_Log_Time allow_Log_Time;
    /**
     * Limit_editing_to_Self_Only and Hide_B_Hours are slots 160 and 161, both kept as opaque
     * nested objects.
     */
    @JsonProperty("Limit_editing_to_Self_Only")
    private Limit_editing_to_Self_Only limit_editing_to_Self_Only;
    @JsonProperty("Hide_B_Hours")
    private Hide_B_Hours hide_B_Hours;
    /**
     * Slot 162. Disable_Employee_Control is slot 11, and no code in this class combines the two.
     */
    @JsonProperty("Apply_Project_Control_on_top_of_Employee_Control")
    private Apply_Project_Control_on_top_of_Employee_Control apply_Project_Control_on_top_of_Employee_Control;
    /**
     * Vendor group read, update, delete, add new and print fill slots 163 to 167. They are
     * parcelled in the same order as they are declared here.
     */
    @JsonProperty("Allow_Vendor_Group_Read")
    private Allow_Vendor_Group_Read allow_Vendor_Group_Read;
    @JsonProperty("Allow_Vendor_Group_Update")
    private Allow_Vendor_Group_Update allow_Vendor_Group_Update;
    @JsonProperty("Allow_Vendor_Group_Delete")
    private Allow_Vendor_Group_Delete allow_Vendor_Group_Delete;
    @JsonProperty("Allow_Vendor_Group_Add_New")
    private Allow_Vendor_Group_Add_New allow_Vendor_Group_Add_New;
    @JsonProperty("Allow_Vendor_Group_Print")
    private Allow_Vendor_Group_Print allow_Vendor_Group_Print;
    /**
     * The lower-case "tab" ends both Allow_Read_History_tab and Allow_Read_Detail_tab, slots 168
     * and 169.
     */
    @JsonProperty("Allow_Read_History_tab")
    private Allow_Read_History_tab allow_Read_History_tab;
    @JsonProperty("Allow_Read_Detail_tab")
    private Allow_Read_Detail_tab allow_Read_Detail_tab;
    @JsonProperty("Allow_Access_To_Vendor_Notes")
    private Allow_Access_To_Vendor_Notes allow_Access_To_Vendor_Notes;
    @JsonProperty("Allow_Import")
    private Allow_Import allow_Import;
    @JsonProperty("Allow_Edit_Approved")
    private Allow_Edit_Approved allow_Edit_Approved;
    /**
     * The Java name allow_send_messages is lower case, and the getter is getAllow_send_messages.
     * Slot 173 is this value, a separate key from Allow_Send at slot 219.
     */
    @JsonProperty("Allow_Send_Messages")
    private Allow_Send_Messages allow_send_messages;
    /**
     * Slot 174, the first value read after the note in the Parcel constructor. Its getter is near
     * the end of the class.
     */
    @JsonProperty("Show_Performance_Widgets")
    private Show_Performance_Widgets show_Performance_Widgets;
    @JsonProperty("Allow_Apply_Filters")
    private Allow_Apply_Filters allow_Apply_Filters;
    /**
     * Slot 176. It is independent of Show_Bill_Rate_and_Cost_Rates at slot 145.
     */
    @JsonProperty("Show_Bill_Rate")
    private Show_Bill_Rate show_Bill_Rate;
    /**
     * Allow_update_closed_date (slot 177) pairs by name with Allow_update_closed_amount (slot
     * 227), which is declared in the later group. Each field is parcelled at its own position.
     */
    @JsonProperty("Allow_update_closed_date")
    private Allow_update_closed_date allow_update_closed_date;
    /**
     * Opportunity group keys use New, not Add_New, in the order read, new, update, delete, filling
     * slots 178 to 181.
     */
    @JsonProperty("Allow_Opportunity_Group_Read")
    private Allow_Opportunity_Group_Read allow_Opportunity_Group_Read;
    @JsonProperty("Allow_Opportunity_Group_New")
    private Allow_Opportunity_Group_New allow_Opportunity_Group_New;
    @JsonProperty("Allow_Opportunity_Group_Update")
    private Allow_Opportunity_Group_Update allow_Opportunity_Group_Update;
    @JsonProperty("Allow_Opportunity_Group_Delete")
    private Allow_Opportunity_Group_Delete allow_Opportunity_Group_Delete;
    /**
     * The prospect contact keys are all lower case after Allow_, in the order read, new, update,
     * delete, filling slots 182 to 185. The accessors keep that spelling, for example
     * getAllow_prospect_contact_read.
     */
    @JsonProperty("Allow_prospect_contact_read")
    private Allow_prospect_contact_read allow_prospect_contact_read;
    @JsonProperty("Allow_prospect_contact_new")
    private Allow_prospect_contact_new allow_prospect_contact_new;
    @JsonProperty("Allow_prospect_contact_update")
    private Allow_prospect_contact_update allow_prospect_contact_update;
    @JsonProperty("Allow_prospect_contact_delete")
    private Allow_prospect_contact_delete allow_prospect_contact_delete;
    /**
     * The prospect group keys follow the same read, new, update, delete order in slots 186 to 189.
     */
    @JsonProperty("Allow_prospect_group_read")
    private Allow_prospect_group_read allow_prospect_group_read;
    @JsonProperty("Allow_prospect_group_new")
    private Allow_prospect_group_new allow_prospect_group_new;
    @JsonProperty("Allow_prospect_group_update")
    private Allow_prospect_group_update allow_prospect_group_update;
    @JsonProperty("Allow_prospect_group_delete")
    private Allow_prospect_group_delete allow_prospect_group_delete;
    /**
     * Resource add new, delete and update fill slots 190 to 192. Their accessors are among the
     * later accessor groups, after setShow_Salary_Amount.
     */
    @JsonProperty("Allow_Add_New_Resource")
    private Allow_Add_New_Resource allow_Add_New_Resource;
    @JsonProperty("Allow_Delete_Resource")
    private Allow_Delete_Resource allow_Delete_Resource;
    @JsonProperty("Allow_Update_Resource")
    private Allow_Update_Resource allow_Update_Resource;
    /**
     * Custom list read, update and delete are slots 193 to 195. Allow_Add_New_Custom_List belongs
     * with them by name but is declared at the end of the class and parcelled last, as slot 285.
     */
    @JsonProperty("Allow_Read_Custom_List")
    private Allow_Read_Custom_List allow_Read_Custom_List;
    @JsonProperty("Allow_Update_Custom_List")
    private Allow_Update_Custom_List allow_Update_Custom_List;
    @JsonProperty("Allow_Delete_Custom_List")
    private Allow_Delete_Custom_List allow_Delete_Custom_List;

    /**
     * Allow_Access_to_Notes (slot 196) is unrelated to the Notes object under key "Notes" (slot
     * 242). The two keys fill separate fields.
     */
    @JsonProperty("Allow_Access_to_Notes")
    private Allow_Access_to_Notes allow_Access_to_Notes;
    @JsonProperty("Allow_Receive_Items")
    private Allow_Receive_Items allow_Receive_Items;
    /**
     * Slot 198, the last of the 198 fields declared before the Parcel constructor.
     * Allow_Access_to_Transaction_History is a separate key at slot 54.
     */
    @JsonProperty("Allow_View_Transaction_History")
    private Allow_View_Transaction_History allow_View_Transaction_History;

    /**
     * Rebuilds a Module by reading the values of a parcel produced by writeToParcel in the order
     * they were written. The parcel holds no field names, only values and, for each nested object,
     * its class name. Each read therefore takes whatever comes next. Being protected, the
     * constructor is reached from other packages only through CREATOR or a subclass.
     */
    protected Module(Parcel in) {
        // readParcelable reads the class name that writeParcelable stored, loads that class
        // through the given loader and builds the value with the class's CREATOR. A null written
        // on the other side comes back as null, so any nested field may be null after unparceling.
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
        module_Security = in.readParcelable(Module_Security.class.getClassLoader());
        allow_Read = in.readParcelable(Allow_Read.class.getClassLoader());
        allow_Update = in.readParcelable(Allow_Update.class.getClassLoader());
        allow_Delete = in.readParcelable(Allow_Delete.class.getClassLoader());
        allow_Add_New = in.readParcelable(Allow_Add_New.class.getClassLoader());
        allow_Print = in.readParcelable(Allow_Print.class.getClassLoader());
        // The id uses a presence byte. A 0 means null and nothing else was written. Any other
        // value means an int follows. For example, id 7 is stored as 1 then 7 and read back here
        // as 7, while a null id is just the flag 0.
        if (in.readByte() == 0) {
            moduleID = null;
        } else {
            // Read only when the flag is non-zero. Reading an int unconditionally would take the
            // start of moduleName's data as the id and shift every later slot.
            moduleID = in.readInt();
        }
        // readString returns null when null was written, so both strings keep null across a round
        // trip without needing their own presence flag.
        moduleName = in.readString();
        displayAs = in.readString();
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
        // A field added to the class must be appended after the last read below and written in
        // the same final position. Adding it anywhere else shifts the slots of every field after it.
        show_Performance_Widgets = in.readParcelable(Show_Performance_Widgets.class.getClassLoader());
        allow_Apply_Filters = in.readParcelable(Allow_Apply_Filters.class.getClassLoader());
        show_Bill_Rate = in.readParcelable(Show_Bill_Rate.class.getClassLoader());
        allow_update_closed_date = in.readParcelable(Allow_update_closed_date.class.getClassLoader());
        allow_Opportunity_Group_Read = in.readParcelable(Allow_Opportunity_Group_Read.class.getClassLoader());
        allow_Opportunity_Group_New = in.readParcelable(Allow_Opportunity_Group_New.class.getClassLoader());
        allow_Opportunity_Group_Update = in.readParcelable(Allow_Opportunity_Group_Update.class.getClassLoader());
        allow_Opportunity_Group_Delete = in.readParcelable(Allow_Opportunity_Group_Delete.class.getClassLoader());
        allow_prospect_contact_read = in.readParcelable(Allow_prospect_contact_read.class.getClassLoader());
        allow_prospect_contact_new = in.readParcelable(Allow_prospect_contact_new.class.getClassLoader());
        allow_prospect_contact_update = in.readParcelable(Allow_prospect_contact_update.class.getClassLoader());
        allow_prospect_contact_delete = in.readParcelable(Allow_prospect_contact_delete.class.getClassLoader());
        allow_prospect_group_read = in.readParcelable(Allow_prospect_group_read.class.getClassLoader());
        allow_prospect_group_new = in.readParcelable(Allow_prospect_group_new.class.getClassLoader());
        allow_prospect_group_update = in.readParcelable(Allow_prospect_group_update.class.getClassLoader());
        allow_prospect_group_delete = in.readParcelable(Allow_prospect_group_delete.class.getClassLoader());
        allow_Add_New_Resource = in.readParcelable(Allow_Add_New_Resource.class.getClassLoader());
        allow_Delete_Resource = in.readParcelable(Allow_Delete_Resource.class.getClassLoader());
        allow_Update_Resource = in.readParcelable(Allow_Update_Resource.class.getClassLoader());
        allow_Read_Custom_List = in.readParcelable(Allow_Read_Custom_List.class.getClassLoader());
        allow_Update_Custom_List = in.readParcelable(Allow_Update_Custom_List.class.getClassLoader());
        allow_Delete_Custom_List = in.readParcelable(Allow_Delete_Custom_List.class.getClassLoader());
        allow_Access_to_Notes = in.readParcelable(Allow_Access_to_Notes.class.getClassLoader());
        allow_Receive_Items = in.readParcelable(Allow_Receive_Items.class.getClassLoader());
        // This read ends slots 1 to 198, which map one to one onto the fields declared before this
        // constructor. The next read starts slot 199, the first field declared after CREATOR.
        allow_View_Transaction_History = in.readParcelable(Allow_View_Transaction_History.class.getClassLoader());
        // From here to show_Salary_Amount, slots 199 to 234 follow the order in which these fields
        // are declared after CREATOR. writeToParcel must keep the same order.
        allow_Access_To_Assigned_Reviews = in.readParcelable(Allow_Access_To_Assigned_Reviews.class.getClassLoader());
        allow_Access_To_Salary_History_of_Employees_I_Manage = in.readParcelable(Allow_Access_To_Salary_History_of_Employees_I_Manage.class.getClassLoader());
        allow_Access_To_Self_Record = in.readParcelable(Allow_Access_To_Self_Record.class.getClassLoader());
        allow_Add_Update_Delete_Bank_Accounts = in.readParcelable(Allow_Add_Update_Delete_Bank_Accounts.class.getClassLoader());
        allow_Add_Update_Delete_Dependents = in.readParcelable(Allow_Add_Update_Delete_Dependents.class.getClassLoader());
        allow_Add_Update_Delete_Details = in.readParcelable(Allow_Add_Update_Delete_Details.class.getClassLoader());
        allow_Add_Update_Delete_Recurring_Payments = in.readParcelable(Allow_Add_Update_Delete_Recurring_Payments.class.getClassLoader());
        allow_Add_Update_Delete_Taxes = in.readParcelable(Allow_Add_Update_Delete_Taxes.class.getClassLoader());
        allow_Add_Update_Delete_Withholdings = in.readParcelable(Allow_Add_Update_Delete_Withholdings.class.getClassLoader());
        allow_Clone = in.readParcelable(Allow_Clone.class.getClassLoader());
        allow_Delete_EFS_Row = in.readParcelable(Allow_Delete_EFS_Row.class.getClassLoader());
        allow_Get = in.readParcelable(Allow_Get.class.getClassLoader());
        allow_Lead_group_delete = in.readParcelable(Allow_Lead_group_delete.class.getClassLoader());
        allow_Lead_group_new = in.readParcelable(Allow_Lead_group_new.class.getClassLoader());
        allow_Lead_group_read = in.readParcelable(Allow_Lead_group_read.class.getClassLoader());
        allow_Lead_group_update = in.readParcelable(Allow_Lead_group_update.class.getClassLoader());
        allow_Print_Payroll = in.readParcelable(Allow_Print_Payroll.class.getClassLoader());
        allow_Read_Payroll = in.readParcelable(Allow_Read_Payroll.class.getClassLoader());
        allow_Restore = in.readParcelable(Allow_Restore.class.getClassLoader());
        allow_Reverse = in.readParcelable(Allow_Reverse.class.getClassLoader());
        allow_Send = in.readParcelable(Allow_Send.class.getClassLoader());
        allow_Set_Billing_Information = in.readParcelable(Allow_Set_Billing_Information.class.getClassLoader());
        allow_Sync = in.readParcelable(Allow_Sync.class.getClassLoader());
        allow_Sync_Settings = in.readParcelable(Allow_Sync_Settings.class.getClassLoader());
        allow_To_Delete_Draft_Invoices = in.readParcelable(Allow_To_Delete_Draft_Invoices.class.getClassLoader());
        allow_To_Delete_Posted_Invoices = in.readParcelable(Allow_To_Delete_Posted_Invoices.class.getClassLoader());
        allow_To_View_All_Project_Notes = in.readParcelable(Allow_To_View_All_Project_Notes.class.getClassLoader());
        allow_To_Void_Invoices = in.readParcelable(Allow_To_Void_Invoices.class.getClassLoader());
        allow_update_closed_amount = in.readParcelable(Allow_update_closed_amount.class.getClassLoader());
        allow_update_other_Employees_Time_Entries = in.readParcelable(Allow_update_other_Employees_Time_Entries.class.getClassLoader());
        enable_Sending_Entries_To_Excel = in.readParcelable(Enable_Sending_Entries_To_Excel.class.getClassLoader());
        show_Billing_Options = in.readParcelable(Show_Billing_Options.class.getClassLoader());
        show_Birth_Date = in.readParcelable(Show_Birth_Date.class.getClassLoader());
        show_Expense_Account = in.readParcelable(Show_Expense_Account.class.getClassLoader());
        show_SSN = in.readParcelable(Show_SSN.class.getClassLoader());
        show_Salary_Amount = in.readParcelable(Show_Salary_Amount.class.getClassLoader());
        // Slots 235 to 285 cover the last declared group, from aging to allow_Add_New_Custom_List,
        // in declaration order.
        aging = in.readParcelable(Aging.class.getClassLoader());
        activity_Performance = in.readParcelable(Activity_Performance.class.getClassLoader());
        aged_Recievables = in.readParcelable(Aged_Recievables.class.getClassLoader());
        billing = in.readParcelable(Billing.class.getClassLoader());
        cash_Flow = in.readParcelable(Cash_Flow.class.getClassLoader());
        client_Performance = in.readParcelable(Client_Performance.class.getClassLoader());
        documents = in.readParcelable(Documents.class.getClassLoader());
        notes = in.readParcelable(Notes.class.getClassLoader());
        earned_Value = in.readParcelable(Earned_Value.class.getClassLoader());
        employee_Allocation = in.readParcelable(Employee_Allocation.class.getClassLoader());
        employee_Performance = in.readParcelable(Employee_Performance.class.getClassLoader());
        expense_Performance = in.readParcelable(Expense_Performance.class.getClassLoader());
        expenses = in.readParcelable(Expenses.class.getClassLoader());
        gross_Margin = in.readParcelable(Gross_Margin.class.getClassLoader());
        hours = in.readParcelable(Hours.class.getClassLoader());
        income = in.readParcelable(Income.class.getClassLoader());
        income_Vs_Expenses = in.readParcelable(Income_Vs_Expenses.class.getClassLoader());
        money_Owed = in.readParcelable(Money_Owed.class.getClassLoader());
        project_Performance = in.readParcelable(Project_Performance.class.getClassLoader());
        reimbursables = in.readParcelable(Reimbursables.class.getClassLoader());
        retainer_Balances = in.readParcelable(Retainer_Balances.class.getClassLoader());
        paid_TimeOff_And_Comp_Hours = in.readParcelable(Paid_TimeOff_And_Comp_Hours.class.getClassLoader());
        staff_Effective_Rates = in.readParcelable(Staff_Effective_Rates.class.getClassLoader());
        staff_Utilization = in.readParcelable(Staff_Utilization.class.getClassLoader());
        staff_Workload = in.readParcelable(Staff_Workload.class.getClassLoader());
        tO_Dos = in.readParcelable(TO_Dos.class.getClassLoader());
        unBilled_Time = in.readParcelable(UnBilled_Time.class.getClassLoader());
        time_Performance = in.readParcelable(Time_Performance.class.getClassLoader());
        workflows = in.readParcelable(Workflows.class.getClassLoader());
        due_Projects = in.readParcelable(Due_Projects.class.getClassLoader());
        project_Status = in.readParcelable(Project_Status.class.getClassLoader());
        profit_Loss = in.readParcelable(Profit_Loss.class.getClassLoader());
        balance_Sheet = in.readParcelable(Balance_Sheet.class.getClassLoader());
        active_Accounts = in.readParcelable(Active_Accounts.class.getClassLoader());
        account_Balance = in.readParcelable(Account_Balance.class.getClassLoader());
        hR_Reviews = in.readParcelable(HR_Reviews.class.getClassLoader());
        project_Allocation = in.readParcelable(Project_Allocation.class.getClassLoader());
        project_Gross_Margin = in.readParcelable(Project_Gross_Margin.class.getClassLoader());
        project_Allocation_By_Activity = in.readParcelable(Project_Allocation_By_Activity.class.getClassLoader());
        task_Allocation = in.readParcelable(Task_Allocation.class.getClassLoader());
        trust_Fund_Balances = in.readParcelable(Trust_Fund_Balances.class.getClassLoader());
        top_Opportunities = in.readParcelable(Top_Opportunities.class.getClassLoader());
        top_Prospects = in.readParcelable(Top_Prospects.class.getClassLoader());
        sales_Funnel = in.readParcelable(Sales_Funnel.class.getClassLoader());
        current_Opportunities = in.readParcelable(Current_Opportunities.class.getClassLoader());
        campaign_ROI = in.readParcelable(Campaign_ROI.class.getClassLoader());
        sales_Velocity = in.readParcelable(Sales_Velocity.class.getClassLoader());
        sales_Goal_Performance = in.readParcelable(Sales_Goal_Performance.class.getClassLoader());
        submittals = in.readParcelable(Submittals.class.getClassLoader());
        rFI = in.readParcelable(RFI.class.getClassLoader());
        // Slot 285 and the final read. When this constructor returns, a parcel that carries more
        // data after the Module is positioned just past this value, so the enclosing reader
        // continues from there.
        allow_Add_New_Custom_List = in.readParcelable(Allow_Add_New_Custom_List.class.getClassLoader());
    }

    /**
     * Jackson needs this no-argument constructor because the Parcel constructor is not a JSON
     * creator. An instance built here and never filled has every field null. writeToParcel still
     * handles that state, writing null markers and the 0 id flag.
     */
    public Module() {
    }

    /**
     * Returns 0 to report that the parcel holds no file descriptors. The method does not consult
     * the nested objects, so it reports 0 whatever they contain.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // Writes in the same order as Module(Parcel) reads.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the concrete class name and then the object's own data, or a null
        // marker when the field is null. The caller's flags are passed unchanged to every nested
        // write.
        dest.writeParcelable(allow_vendor_contact_new, flags);
        dest.writeParcelable(allow_Access_To_Project_Notes, flags);
        dest.writeParcelable(allow_Void_Payment, flags);
        dest.writeParcelable(allow_Activity_Group_Read, flags);
        dest.writeParcelable(allow_Activity_Group_Update, flags);
        dest.writeParcelable(allow_Activity_Group_Delete, flags);
        dest.writeParcelable(allow_Activity_Group_Add_New, flags);
        dest.writeParcelable(allow_Activity_Group_Print, flags);
        dest.writeParcelable(allow_Access_To_BillRate_CostRate, flags);
        dest.writeParcelable(allow_Access_To_Custom_Fields, flags);
        dest.writeParcelable(disable_Employee_Control, flags);
        dest.writeParcelable(module_Security, flags);
        dest.writeParcelable(allow_Read, flags);
        dest.writeParcelable(allow_Update, flags);
        dest.writeParcelable(allow_Delete, flags);
        dest.writeParcelable(allow_Add_New, flags);
        dest.writeParcelable(allow_Print, flags);
        // A null id writes the flag 0 alone, and any other id writes 1 followed by the int.
        // Unboxing into writeInt happens only in the else branch, so a null id never reaches it.
        if (moduleID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(moduleID);
        }
        // writeString accepts null directly, which is why the two strings, unlike the Integer id,
        // need no presence flag.
        dest.writeString(moduleName);
        dest.writeString(displayAs);
        dest.writeParcelable(allow_View_All_Projects, flags);
        dest.writeParcelable(allow_Update_Percent_Complete, flags);
        dest.writeParcelable(allow_Update_Memo, flags);
        dest.writeParcelable(allow_to_delete_invoices, flags);
        dest.writeParcelable(allow_Access_To_Allocation_Of_All_Employees, flags);
        dest.writeParcelable(allow_Access_To_Notifications, flags);
        dest.writeParcelable(allow_Access_to_other_Employees_Files, flags);
        dest.writeParcelable(allow_Update_Description, flags);
        dest.writeParcelable(allow_Bill, flags);
        dest.writeParcelable(view_Time_Details, flags);
        dest.writeParcelable(allow_Billing_of_Other_Managers_Project, flags);
        dest.writeParcelable(view_Expense_Details, flags);
        dest.writeParcelable(update_Clear_Memo, flags);
        dest.writeParcelable(allow_Print_Process, flags);
        dest.writeParcelable(allow_Apply_Retainer, flags);
        dest.writeParcelable(allow_Apply_Disc, flags);
        dest.writeParcelable(allow_Create_Draft_Invoices, flags);
        dest.writeParcelable(delete_Budget_Row, flags);
        dest.writeParcelable(allow_Access_to_Employees_I_Manage, flags);
        dest.writeParcelable(allow_Update_Approved_Budgets, flags);
        dest.writeParcelable(allow_Submit, flags);
        dest.writeParcelable(allow_Approve, flags);
        dest.writeParcelable(allow_To_View_All_Terms, flags);
        dest.writeParcelable(allow_Client_Group_Read, flags);
        dest.writeParcelable(allow_Client_Group_Update, flags);
        dest.writeParcelable(allow_Client_Group_Delete, flags);
        dest.writeParcelable(allow_Client_Group_Add_New, flags);
        dest.writeParcelable(allow_Client_Contact_Read, flags);
        dest.writeParcelable(allow_Client_Contact_Update, flags);
        dest.writeParcelable(allow_Client_Contact_Delete, flags);
        dest.writeParcelable(allow_Client_Contact_New, flags);
        dest.writeParcelable(allow_Access_to_Account_Tab, flags);
        dest.writeParcelable(allow_Auto_Add_Project, flags);
        dest.writeParcelable(allow_Access_to_Transaction_History, flags);
        dest.writeParcelable(show_cost_related_information_on_the_Account_tab, flags);
        dest.writeParcelable(allow_Access_To_Client_Notes, flags);
        dest.writeParcelable(allow_Access_to_data_of_all_Employees, flags);
        dest.writeParcelable(allow_Employee_Group_Read, flags);
        dest.writeParcelable(allow_Employee_Group_Update, flags);
        dest.writeParcelable(allow_Employee_Group_Delete, flags);
        dest.writeParcelable(allow_Employee_Group_Add_New, flags);
        dest.writeParcelable(allow_Employee_Group_Print, flags);
        dest.writeParcelable(show_Reminders, flags);
        dest.writeParcelable(allow_Read_Rate, flags);
        dest.writeParcelable(allow_Access_To_Employee_Notes, flags);
        dest.writeParcelable(allow_employee_contact_read, flags);
        dest.writeParcelable(allow_employee_contact_delete, flags);
        dest.writeParcelable(allow_vendor_contact_read, flags);
        dest.writeParcelable(allow_employee_contact_update, flags);
        dest.writeParcelable(allow_vendor_contact_update, flags);
        dest.writeParcelable(allow_employee_contact_new, flags);
        dest.writeParcelable(allow_vendor_contact_delete, flags);
        dest.writeParcelable(delete_Estimate_Row, flags);
        dest.writeParcelable(allow_Update_Approved_Estimates, flags);
        dest.writeParcelable(allow_Expense_Group_Read, flags);
        dest.writeParcelable(allow_Expense_Group_Update, flags);
        dest.writeParcelable(allow_Expense_Group_Delete, flags);
        dest.writeParcelable(allow_Expense_Group_Add_New, flags);
        dest.writeParcelable(allow_Expense_Group_Print, flags);
        dest.writeParcelable(access_to_Cost_Rate_and_Markup, flags);
        dest.writeParcelable(allow_Reimburse, flags);
        dest.writeParcelable(show_Markup, flags);
        dest.writeParcelable(allow_Mark_Paid, flags);
        dest.writeParcelable(show_Charge_Amount, flags);
        dest.writeParcelable(show_Cost_Amount, flags);
        dest.writeParcelable(show_Cost, flags);
        dest.writeParcelable(allow_Access_Simple_Expense_Log, flags);
        dest.writeParcelable(allow_edit_currency_multiplier, flags);
        dest.writeParcelable(allow_Access_Expense_Log, flags);
        dest.writeParcelable(allow_Edit_Expense_Description, flags);
        dest.writeParcelable(allow_To_Approve_Entry, flags);
        dest.writeParcelable(allow_Change_Billable_Non_Billable, flags);
        dest.writeParcelable(allow_to_change_billable_nonBillable, flags);
        dest.writeParcelable(allow_Change, flags);
        dest.writeParcelable(show_Amount_Spent_During_Entry, flags);
        dest.writeParcelable(allow_Copy_And_Paste, flags);
        dest.writeParcelable(allow_Adjust_Date_Beyond_Global_Setting_Restriction, flags);
        dest.writeParcelable(allow_Edit_Billed_Entry, flags);
        dest.writeParcelable(allow_Edit_Memo, flags);
        dest.writeParcelable(allow_Edit_Approved_Entry, flags);
        dest.writeParcelable(allow_Approve_My_Entries, flags);
        dest.writeParcelable(show_Submit_options_When_Submitting_Entry, flags);
        dest.writeParcelable(show_Classification, flags);
        dest.writeParcelable(hide_Income_Account, flags);
        dest.writeParcelable(hide_Expense_Account, flags);
        dest.writeParcelable(allow_Access_Only_To_Entries_Of_Projects_I_Manage, flags);
        dest.writeParcelable(allow_Access_To_Entries_Of_All_Employees, flags);
        dest.writeParcelable(allow_To_Mark_Entry_As_Xtra, flags);
        dest.writeParcelable(allow_Edit_Classification, flags);
        dest.writeParcelable(allow_Delete_SFS_Row, flags);
        dest.writeParcelable(allow_To_Reverse_Invoices, flags);
        dest.writeParcelable(allow_Print_And_Preview_Invoices, flags);
        dest.writeParcelable(allow_Email_Invoices, flags);
        dest.writeParcelable(allow_Print_Statements, flags);
        dest.writeParcelable(allow_Change_Invoice_Number, flags);
        dest.writeParcelable(allow_Change_Invoice_Date, flags);
        dest.writeParcelable(allow_Edit_Of_Posted_Invoice, flags);
        dest.writeParcelable(allow_To_Post_Invoice, flags);
        dest.writeParcelable(allow_Editing_Of_Approved_Invoices, flags);
        dest.writeParcelable(allow_To_Create_LateFee_Invoice, flags);
        dest.writeParcelable(allow_To_Reverse_Draft_Invoices, flags);
        dest.writeParcelable(allow_To_Reverse_Posted_Invoices, flags);
        dest.writeParcelable(allow_Edit_Net_Bill_Amount_On_LateFee_Invoices, flags);
        dest.writeParcelable(allow_To_View_All_LinkedFiles, flags);
        dest.writeParcelable(allow_Access_to_Previous_Payment, flags);
        dest.writeParcelable(allow_Download_Credit_Card_Payments, flags);
        dest.writeParcelable(allow_Apply_Payments_via_Credit_Card, flags);
        dest.writeParcelable(allow_Credit_Card_Processing, flags);
        dest.writeParcelable(allow_Approve_Unapprove_Reject, flags);
        dest.writeParcelable(allow_Access_To__Employees_I_Manage, flags);
        dest.writeParcelable(allow_Access_to_other_Managers_data, flags);
        dest.writeParcelable(allow_Project_Group_Read, flags);
        dest.writeParcelable(allow_Project_Group_Update, flags);
        dest.writeParcelable(allow_Project_Group_Delete, flags);
        dest.writeParcelable(allow_Project_Group_Add_New, flags);
        dest.writeParcelable(allow_View_Accounts, flags);
        dest.writeParcelable(allow_merge, flags);
        dest.writeParcelable(show_Contract_Amount, flags);
        dest.writeParcelable(allow_Edit_Project_Accounts, flags);
        dest.writeParcelable(allow_Edit_Project_Class, flags);
        dest.writeParcelable(restrict_Employee_and_Vendor_List_to_the_ones_I_manage, flags);
        dest.writeParcelable(allow_view_Time_and_Expense_only_for_the_Projects_I_manage, flags);
        dest.writeParcelable(allow_Update_Rates, flags);
        dest.writeParcelable(disable_Sending_Time_Entries_To_Excel, flags);
        dest.writeParcelable(show_Bill_Rate_and_Cost_Rates, flags);
        dest.writeParcelable(allow_Mark_Time_Entry_As_Over_Time, flags);
        dest.writeParcelable(show_WUD, flags);
        dest.writeParcelable(show_Amount, flags);
        dest.writeParcelable(allow_Edit_Amount, flags);
        dest.writeParcelable(allow_Access_To_Sheet_View, flags);
        dest.writeParcelable(allow_Access_To_Simple_Time_Card, flags);
        dest.writeParcelable(allow_Access_To_Calendar_View, flags);
        dest.writeParcelable(hide_Cost_Rate, flags);
        dest.writeParcelable(allow_Edit_Submitted_Entry, flags);
        dest.writeParcelable(allow_Edit_Activity_Description, flags);
        dest.writeParcelable(allow_multiple_timers, flags);
        dest.writeParcelable(allow_Run_Timer, flags);
        dest.writeParcelable(allow_adjust_Time, flags);
        dest.writeParcelable(allow_Log_Time, flags);
        dest.writeParcelable(limit_editing_to_Self_Only, flags);
        dest.writeParcelable(hide_B_Hours, flags);
        dest.writeParcelable(apply_Project_Control_on_top_of_Employee_Control, flags);
        dest.writeParcelable(allow_Vendor_Group_Read, flags);
        dest.writeParcelable(allow_Vendor_Group_Update, flags);
        dest.writeParcelable(allow_Vendor_Group_Delete, flags);
        dest.writeParcelable(allow_Vendor_Group_Add_New, flags);
        dest.writeParcelable(allow_Vendor_Group_Print, flags);
        dest.writeParcelable(allow_Read_History_tab, flags);
        dest.writeParcelable(allow_Read_Detail_tab, flags);
        dest.writeParcelable(allow_Access_To_Vendor_Notes, flags);
        dest.writeParcelable(allow_Import, flags);
        dest.writeParcelable(allow_Edit_Approved, flags);
        // Slot 173. The next write, show_Performance_Widgets, is slot 174, the position where the
        // reader's note about adding fields appears.
        dest.writeParcelable(allow_send_messages, flags);
        dest.writeParcelable(show_Performance_Widgets, flags);
        dest.writeParcelable(allow_Apply_Filters, flags);
        dest.writeParcelable(show_Bill_Rate, flags);
        dest.writeParcelable(allow_update_closed_date, flags);
        dest.writeParcelable(allow_Opportunity_Group_Read, flags);
        dest.writeParcelable(allow_Opportunity_Group_New, flags);
        dest.writeParcelable(allow_Opportunity_Group_Update, flags);
        dest.writeParcelable(allow_Opportunity_Group_Delete, flags);
        dest.writeParcelable(allow_prospect_contact_read, flags);
        dest.writeParcelable(allow_prospect_contact_new, flags);
        dest.writeParcelable(allow_prospect_contact_update, flags);
        dest.writeParcelable(allow_prospect_contact_delete, flags);
        dest.writeParcelable(allow_prospect_group_read, flags);
        dest.writeParcelable(allow_prospect_group_new, flags);
        dest.writeParcelable(allow_prospect_group_update, flags);
        dest.writeParcelable(allow_prospect_group_delete, flags);
        dest.writeParcelable(allow_Add_New_Resource, flags);
        dest.writeParcelable(allow_Delete_Resource, flags);
        dest.writeParcelable(allow_Update_Resource, flags);
        dest.writeParcelable(allow_Read_Custom_List, flags);
        dest.writeParcelable(allow_Update_Custom_List, flags);
        dest.writeParcelable(allow_Delete_Custom_List, flags);
        dest.writeParcelable(allow_Access_to_Notes, flags);
        dest.writeParcelable(allow_Receive_Items, flags);
        dest.writeParcelable(allow_View_Transaction_History, flags);
        // Slot 199. The writes for fields declared after CREATOR start here and keep the reader's
        // order. That order is set by those declarations, not by the order of the accessors.
        dest.writeParcelable(allow_Access_To_Assigned_Reviews, flags);
        dest.writeParcelable(allow_Access_To_Salary_History_of_Employees_I_Manage, flags);
        dest.writeParcelable(allow_Access_To_Self_Record, flags);
        dest.writeParcelable(allow_Add_Update_Delete_Bank_Accounts, flags);
        dest.writeParcelable(allow_Add_Update_Delete_Dependents, flags);
        dest.writeParcelable(allow_Add_Update_Delete_Details, flags);
        dest.writeParcelable(allow_Add_Update_Delete_Recurring_Payments, flags);
        dest.writeParcelable(allow_Add_Update_Delete_Taxes, flags);
        dest.writeParcelable(allow_Add_Update_Delete_Withholdings, flags);
        dest.writeParcelable(allow_Clone, flags);
        dest.writeParcelable(allow_Delete_EFS_Row, flags);
        dest.writeParcelable(allow_Get, flags);
        dest.writeParcelable(allow_Lead_group_delete, flags);
        dest.writeParcelable(allow_Lead_group_new, flags);
        dest.writeParcelable(allow_Lead_group_read, flags);
        dest.writeParcelable(allow_Lead_group_update, flags);
        dest.writeParcelable(allow_Print_Payroll, flags);
        dest.writeParcelable(allow_Read_Payroll, flags);
        dest.writeParcelable(allow_Restore, flags);
        dest.writeParcelable(allow_Reverse, flags);
        dest.writeParcelable(allow_Send, flags);
        dest.writeParcelable(allow_Set_Billing_Information, flags);
        dest.writeParcelable(allow_Sync, flags);
        dest.writeParcelable(allow_Sync_Settings, flags);
        dest.writeParcelable(allow_To_Delete_Draft_Invoices, flags);
        dest.writeParcelable(allow_To_Delete_Posted_Invoices, flags);
        dest.writeParcelable(allow_To_View_All_Project_Notes, flags);
        dest.writeParcelable(allow_To_Void_Invoices, flags);
        dest.writeParcelable(allow_update_closed_amount, flags);
        dest.writeParcelable(allow_update_other_Employees_Time_Entries, flags);
        dest.writeParcelable(enable_Sending_Entries_To_Excel, flags);
        dest.writeParcelable(show_Billing_Options, flags);
        dest.writeParcelable(show_Birth_Date, flags);
        dest.writeParcelable(show_Expense_Account, flags);
        dest.writeParcelable(show_SSN, flags);
        dest.writeParcelable(show_Salary_Amount, flags);
        // Slot 235 begins the last group of writes. It runs through rFI at slot 284 and
        // allow_Add_New_Custom_List at slot 285.
        dest.writeParcelable(aging, flags);
        dest.writeParcelable(activity_Performance, flags);
        dest.writeParcelable(aged_Recievables, flags);
        dest.writeParcelable(billing, flags);
        dest.writeParcelable(cash_Flow, flags);
        dest.writeParcelable(client_Performance, flags);
        dest.writeParcelable(documents, flags);
        dest.writeParcelable(notes, flags);
        dest.writeParcelable(earned_Value, flags);
        dest.writeParcelable(employee_Allocation, flags);
        dest.writeParcelable(employee_Performance, flags);
        dest.writeParcelable(expense_Performance, flags);
        dest.writeParcelable(expenses, flags);
        dest.writeParcelable(gross_Margin, flags);
        dest.writeParcelable(hours, flags);
        dest.writeParcelable(income, flags);
        dest.writeParcelable(income_Vs_Expenses, flags);
        dest.writeParcelable(money_Owed, flags);
        dest.writeParcelable(project_Performance, flags);
        dest.writeParcelable(reimbursables, flags);
        dest.writeParcelable(retainer_Balances, flags);
        dest.writeParcelable(paid_TimeOff_And_Comp_Hours, flags);
        dest.writeParcelable(staff_Effective_Rates, flags);
        dest.writeParcelable(staff_Utilization, flags);
        dest.writeParcelable(staff_Workload, flags);
        dest.writeParcelable(tO_Dos, flags);
        dest.writeParcelable(unBilled_Time, flags);
        dest.writeParcelable(time_Performance, flags);
        dest.writeParcelable(workflows, flags);
        dest.writeParcelable(due_Projects, flags);
        dest.writeParcelable(project_Status, flags);
        dest.writeParcelable(profit_Loss, flags);
        dest.writeParcelable(balance_Sheet, flags);
        dest.writeParcelable(active_Accounts, flags);
        dest.writeParcelable(account_Balance, flags);
        dest.writeParcelable(hR_Reviews, flags);
        dest.writeParcelable(project_Allocation, flags);
        dest.writeParcelable(project_Gross_Margin, flags);
        dest.writeParcelable(project_Allocation_By_Activity, flags);
        dest.writeParcelable(task_Allocation, flags);
        dest.writeParcelable(trust_Fund_Balances, flags);
        dest.writeParcelable(top_Opportunities, flags);
        dest.writeParcelable(top_Prospects, flags);
        dest.writeParcelable(sales_Funnel, flags);
        dest.writeParcelable(current_Opportunities, flags);
        dest.writeParcelable(campaign_ROI, flags);
        dest.writeParcelable(sales_Velocity, flags);
        dest.writeParcelable(sales_Goal_Performance, flags);
        dest.writeParcelable(submittals, flags);
        dest.writeParcelable(rFI, flags);
        // The 285th and last write, paired with the final read. A reader expecting more or fewer
        // values than were written would misplace every value from the first difference onward.
        dest.writeParcelable(allow_Add_New_Custom_List, flags);
    }

    /**
     * The platform looks up this field by the name CREATOR when it reads a Module back from a
     * parcel, so it must stay public, static and named exactly so.
     */
    public static final Creator<Module> CREATOR = new Creator<Module>() {
        @Override
        public Module createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, so the read order is defined in one
            // place.
            return new Module(in);
        }

        @Override
        public Module[] newArray(int size) {
            // Returns an array of the requested length with every element null. The platform uses
            // it when a parcel carries an array of Modules.
            return new Module[size];
        }
    };

    // ---- members formerly in Module.2.java ----

    @JsonProperty("Allow_Access_To_Assigned_Reviews")
    private Allow_Access_To_Assigned_Reviews allow_Access_To_Assigned_Reviews;

    /**
     * Returns the stored reference, not a copy. Null means the key
     * "Allow_Access_To_Assigned_Reviews" was absent or null in the JSON, or that a null travelled
     * in slot 199 of a parcel.
     */
    public Allow_Access_To_Assigned_Reviews getAllow_Access_To_Assigned_Reviews() {
        return allow_Access_To_Assigned_Reviews;
    }

    /**
     * Stores the given object itself, so later changes made through that reference are seen by
     * this Module and by anything that parcels or serialises it. Null is accepted and is written
     * to the parcel as a null marker.
     */
    public void setAllow_Access_To_Assigned_Reviews(Allow_Access_To_Assigned_Reviews
            allow_Access_To_Assigned_Reviews) {
        this.allow_Access_To_Assigned_Reviews = allow_Access_To_Assigned_Reviews;
    }


    /**
     * Accessors for slot 2 appear here, far from their field near the top. Where an accessor is
     * placed affects neither the JSON mapping nor the parcel order.
     */
    public Allow_Access_To_Project_Notes getAllow_Access_To_Project_Notes() {
        return allow_Access_To_Project_Notes;
    }

    public void setAllow_Access_To_Project_Notes(Allow_Access_To_Project_Notes
            allow_Access_To_Project_Notes) {
        this.allow_Access_To_Project_Notes = allow_Access_To_Project_Notes;
    }

    /**
     * Key "Allow_Access_To_Salary_History_of_Employees_I_Manage" fills slot 200. The declaration
     * is split over two lines but is one field.
     */
    @JsonProperty("Allow_Access_To_Salary_History_of_Employees_I_Manage")
    private Allow_Access_To_Salary_History_of_Employees_I_Manage
            allow_Access_To_Salary_History_of_Employees_I_Manage;

    public Allow_Access_To_Salary_History_of_Employees_I_Manage
    getAllow_Access_To_Salary_History_of_Employees_I_Manage() {
        return allow_Access_To_Salary_History_of_Employees_I_Manage;
    }

    public void setAllow_Access_To_Salary_History_of_Employees_I_Manage
            (Allow_Access_To_Salary_History_of_Employees_I_Manage
                     allow_Access_To_Salary_History_of_Employees_I_Manage) {
        this.allow_Access_To_Salary_History_of_Employees_I_Manage =
                allow_Access_To_Salary_History_of_Employees_I_Manage;
    }

    /**
     * Slot 201. Like the other fields in this block, it is declared next to its getter and setter
     * rather than with the fields at the top.
     */
    @JsonProperty("Allow_Access_To_Self_Record")
    private Allow_Access_To_Self_Record allow_Access_To_Self_Record;

    public Allow_Access_To_Self_Record getAllow_Access_To_Self_Record() {
        return allow_Access_To_Self_Record;
    }

    public void setAllow_Access_To_Self_Record(Allow_Access_To_Self_Record
            allow_Access_To_Self_Record) {
        this.allow_Access_To_Self_Record = allow_Access_To_Self_Record;
    }

    /**
     * The six Allow_Add_Update_Delete_ keys from here to Withholdings fill slots 202 to 207. Each
     * arrives in the JSON as a single combined key, not as three separate add, update and delete
     * keys.
     */
    @JsonProperty("Allow_Add_Update_Delete_Bank_Accounts")
    private Allow_Add_Update_Delete_Bank_Accounts allow_Add_Update_Delete_Bank_Accounts;

    public Allow_Add_Update_Delete_Bank_Accounts getAllow_Add_Update_Delete_Bank_Accounts() {
        return allow_Add_Update_Delete_Bank_Accounts;
    }

    public void setAllow_Add_Update_Delete_Bank_Accounts(Allow_Add_Update_Delete_Bank_Accounts
                                                                 allow_Add_Update_Delete_Bank_Accounts) {
        this.allow_Add_Update_Delete_Bank_Accounts = allow_Add_Update_Delete_Bank_Accounts;
    }

    @JsonProperty("Allow_Add_Update_Delete_Dependents")
    private Allow_Add_Update_Delete_Dependents allow_Add_Update_Delete_Dependents;

    public Allow_Add_Update_Delete_Dependents getAllow_Add_Update_Delete_Dependents() {
        return allow_Add_Update_Delete_Dependents;
    }

    public void setAllow_Add_Update_Delete_Dependents(Allow_Add_Update_Delete_Dependents
                                                              allow_Add_Update_Delete_Dependents) {
        this.allow_Add_Update_Delete_Dependents = allow_Add_Update_Delete_Dependents;
    }

    @JsonProperty("Allow_Add_Update_Delete_Details")
    private Allow_Add_Update_Delete_Details allow_Add_Update_Delete_Details;

    public Allow_Add_Update_Delete_Details getAllow_Add_Update_Delete_Details() {
        return allow_Add_Update_Delete_Details;
    }

    public void setAllow_Add_Update_Delete_Details(Allow_Add_Update_Delete_Details
                                                           allow_Add_Update_Delete_Details) {
        this.allow_Add_Update_Delete_Details = allow_Add_Update_Delete_Details;
    }

    @JsonProperty("Allow_Add_Update_Delete_Recurring_Payments")
    private Allow_Add_Update_Delete_Recurring_Payments
            allow_Add_Update_Delete_Recurring_Payments;

    public Allow_Add_Update_Delete_Recurring_Payments
    getAllow_Add_Update_Delete_Recurring_Payments() {
        return allow_Add_Update_Delete_Recurring_Payments;
    }

    public void setAllow_Add_Update_Delete_Recurring_Payments
            (Allow_Add_Update_Delete_Recurring_Payments
                     allow_Add_Update_Delete_Recurring_Payments) {
        this.allow_Add_Update_Delete_Recurring_Payments =
                allow_Add_Update_Delete_Recurring_Payments;
    }

    @JsonProperty("Allow_Add_Update_Delete_Taxes")
    private Allow_Add_Update_Delete_Taxes allow_Add_Update_Delete_Taxes;

    public Allow_Add_Update_Delete_Taxes getAllow_Add_Update_Delete_Taxes() {
        return allow_Add_Update_Delete_Taxes;
    }

    public void setAllow_Add_Update_Delete_Taxes(Allow_Add_Update_Delete_Taxes
                                                         allow_Add_Update_Delete_Taxes) {
        this.allow_Add_Update_Delete_Taxes = allow_Add_Update_Delete_Taxes;
    }

    @JsonProperty("Allow_Add_Update_Delete_Withholdings")
    private Allow_Add_Update_Delete_Withholdings allow_Add_Update_Delete_Withholdings;

    public Allow_Add_Update_Delete_Withholdings getAllow_Add_Update_Delete_Withholdings() {
        return allow_Add_Update_Delete_Withholdings;
    }

    public void setAllow_Add_Update_Delete_Withholdings(Allow_Add_Update_Delete_Withholdings
                                                                allow_Add_Update_Delete_Withholdings) {
        this.allow_Add_Update_Delete_Withholdings = allow_Add_Update_Delete_Withholdings;
    }

    /**
     * Allow_Clone is slot 208, and Allow_Delete_EFS_Row and Allow_Get follow as slots 209 and 210.
     */
    @JsonProperty("Allow_Clone")
    private Allow_Clone allow_Clone;

    public Allow_Clone getAllow_Clone() {
        return allow_Clone;
    }

    public void setAllow_Clone(Allow_Clone allow_Clone) {
        this.allow_Clone = allow_Clone;
    }

    @JsonProperty("Allow_Delete_EFS_Row")
    private Allow_Delete_EFS_Row allow_Delete_EFS_Row;

    public Allow_Delete_EFS_Row getAllow_Delete_EFS_Row() {
        return allow_Delete_EFS_Row;
    }

    public void setAllow_Delete_EFS_Row(Allow_Delete_EFS_Row allow_Delete_EFS_Row) {
        this.allow_Delete_EFS_Row = allow_Delete_EFS_Row;
    }

    @JsonProperty("Allow_Get")
    private Allow_Get allow_Get;

    public Allow_Get getAllow_Get() {
        return allow_Get;
    }

    public void setAllow_Get(Allow_Get allow_Get) {
        this.allow_Get = allow_Get;
    }

    /**
     * The Lead group keys go delete, new, read, update, in slots 211 to 214, while the prospect
     * group goes read, new, update, delete. Reader and writer agree on both orders, which is all
     * the format requires.
     */
    @JsonProperty("Allow_Lead_group_delete")
    private Allow_Lead_group_delete allow_Lead_group_delete;

    public Allow_Lead_group_delete getAllow_Lead_group_delete() {
        return allow_Lead_group_delete;
    }

    public void setAllow_Lead_group_delete(Allow_Lead_group_delete allow_Lead_group_delete) {
        this.allow_Lead_group_delete = allow_Lead_group_delete;
    }

    @JsonProperty("Allow_Lead_group_new")
    private Allow_Lead_group_new allow_Lead_group_new;

    public Allow_Lead_group_new getAllow_Lead_group_new() {
        return allow_Lead_group_new;
    }

    public void setAllow_Lead_group_new(Allow_Lead_group_new allow_Lead_group_new) {
        this.allow_Lead_group_new = allow_Lead_group_new;
    }

    @JsonProperty("Allow_Lead_group_read")
    private Allow_Lead_group_read allow_Lead_group_read;

    public Allow_Lead_group_read getAllow_Lead_group_read() {
        return allow_Lead_group_read;
    }

    public void setAllow_Lead_group_read(Allow_Lead_group_read allow_Lead_group_read) {
        this.allow_Lead_group_read = allow_Lead_group_read;
    }

    @JsonProperty("Allow_Lead_group_update")
    private Allow_Lead_group_update allow_Lead_group_update;

    public Allow_Lead_group_update getAllow_Lead_group_update() {
        return allow_Lead_group_update;
    }

    public void setAllow_Lead_group_update(Allow_Lead_group_update allow_Lead_group_update) {
        this.allow_Lead_group_update = allow_Lead_group_update;
    }

    /**
     * Allow_Print_Payroll and Allow_Read_Payroll are slots 215 and 216.
     */
    @JsonProperty("Allow_Print_Payroll")
    private Allow_Print_Payroll allow_Print_Payroll;

    public Allow_Print_Payroll getAllow_Print_Payroll() {
        return allow_Print_Payroll;
    }

    public void setAllow_Print_Payroll(Allow_Print_Payroll allow_Print_Payroll) {
        this.allow_Print_Payroll = allow_Print_Payroll;
    }

    @JsonProperty("Allow_Read_Payroll")
    private Allow_Read_Payroll allow_Read_Payroll;

    public Allow_Read_Payroll getAllow_Read_Payroll() {
        return allow_Read_Payroll;
    }

    public void setAllow_Read_Payroll(Allow_Read_Payroll allow_Read_Payroll) {
        this.allow_Read_Payroll = allow_Read_Payroll;
    }

    /**
     * Allow_Restore, Allow_Reverse and Allow_Send are slots 217 to 219. Allow_Reverse is
     * independent of the three Allow_To_Reverse invoice keys.
     */
    @JsonProperty("Allow_Restore")
    private Allow_Restore allow_Restore;

    public Allow_Restore getAllow_Restore() {
        return allow_Restore;
    }

    public void setAllow_Restore(Allow_Restore allow_Restore) {
        this.allow_Restore = allow_Restore;
    }

    @JsonProperty("Allow_Reverse")
    private Allow_Reverse allow_Reverse;

    public Allow_Reverse getAllow_Reverse() {
        return allow_Reverse;
    }

    public void setAllow_Reverse(Allow_Reverse allow_Reverse) {
        this.allow_Reverse = allow_Reverse;
    }

    @JsonProperty("Allow_Send")
    private Allow_Send allow_Send;

    public Allow_Send getAllow_Send() {
        return allow_Send;
    }

    public void setAllow_Send(Allow_Send allow_Send) {
        this.allow_Send = allow_Send;
    }

    /**
     * Slot 220. It is unrelated in code to the Billing object under key "Billing" at slot 238.
     */
    @JsonProperty("Allow_Set_Billing_Information")
    private Allow_Set_Billing_Information allow_Set_Billing_Information;

    public Allow_Set_Billing_Information getAllow_Set_Billing_Information() {
        return allow_Set_Billing_Information;
    }

    public void setAllow_Set_Billing_Information(Allow_Set_Billing_Information
            allow_Set_Billing_Information) {
        this.allow_Set_Billing_Information = allow_Set_Billing_Information;
    }

    /**
     * Allow_Sync and Allow_Sync_Settings are separate keys, slots 221 and 222.
     */
    @JsonProperty("Allow_Sync")
    private Allow_Sync allow_Sync;

    public Allow_Sync getAllow_Sync() {
        return allow_Sync;
    }

    public void setAllow_Sync(Allow_Sync allow_Sync) {
        this.allow_Sync = allow_Sync;
    }

    @JsonProperty("Allow_Sync_Settings")
    private Allow_Sync_Settings allow_Sync_Settings;

    public Allow_Sync_Settings getAllow_Sync_Settings() {
        return allow_Sync_Settings;
    }

    public void setAllow_Sync_Settings(Allow_Sync_Settings allow_Sync_Settings) {
        this.allow_Sync_Settings = allow_Sync_Settings;
    }

    /**
     * Allow_To_Delete_Draft_Invoices and Allow_To_Delete_Posted_Invoices, slots 223 and 224, are
     * separate from Allow_To_Delete_Invoices at slot 24. The class never derives one from the
     * others.
     */
    @JsonProperty("Allow_To_Delete_Draft_Invoices")
    private Allow_To_Delete_Draft_Invoices allow_To_Delete_Draft_Invoices;

    public Allow_To_Delete_Draft_Invoices getAllow_To_Delete_Draft_Invoices() {
        return allow_To_Delete_Draft_Invoices;
    }

    public void setAllow_To_Delete_Draft_Invoices(Allow_To_Delete_Draft_Invoices
            allow_To_Delete_Draft_Invoices) {
        this.allow_To_Delete_Draft_Invoices = allow_To_Delete_Draft_Invoices;
    }

    @JsonProperty("Allow_To_Delete_Posted_Invoices")
    private Allow_To_Delete_Posted_Invoices allow_To_Delete_Posted_Invoices;

    public Allow_To_Delete_Posted_Invoices getAllow_To_Delete_Posted_Invoices() {
        return allow_To_Delete_Posted_Invoices;
    }

    public void setAllow_To_Delete_Posted_Invoices(Allow_To_Delete_Posted_Invoices
            allow_To_Delete_Posted_Invoices) {
        this.allow_To_Delete_Posted_Invoices = allow_To_Delete_Posted_Invoices;
    }

    /**
     * Slot 225. It is independent of Allow_Access_To_Project_Notes at slot 2.
     */
    @JsonProperty("Allow_To_View_All_Project_Notes")
    private Allow_To_View_All_Project_Notes allow_To_View_All_Project_Notes;

    public Allow_To_View_All_Project_Notes getAllow_To_View_All_Project_Notes() {
        return allow_To_View_All_Project_Notes;
    }

    public void setAllow_To_View_All_Project_Notes(Allow_To_View_All_Project_Notes
            allow_To_View_All_Project_Notes) {
        this.allow_To_View_All_Project_Notes = allow_To_View_All_Project_Notes;
    }

    /**
     * Slot 226, a separate key from Allow_Void_Payment at slot 3.
     */
    @JsonProperty("Allow_To_Void_Invoices")
    private Allow_To_Void_Invoices allow_To_Void_Invoices;

    public Allow_To_Void_Invoices getAllow_To_Void_Invoices() {
        return allow_To_Void_Invoices;
    }

    public void setAllow_To_Void_Invoices(Allow_To_Void_Invoices allow_To_Void_Invoices) {
        this.allow_To_Void_Invoices = allow_To_Void_Invoices;
    }

    /**
     * Slot 227. It pairs by name with Allow_update_closed_date, whose field is declared at the top
     * as slot 177.
     */
    @JsonProperty("Allow_update_closed_amount")
    private Allow_update_closed_amount allow_update_closed_amount;

    public Allow_update_closed_amount getAllow_update_closed_amount() {
        return allow_update_closed_amount;
    }

    public void setAllow_update_closed_amount(Allow_update_closed_amount
            allow_update_closed_amount) {
        this.allow_update_closed_amount = allow_update_closed_amount;
    }

    /**
     * The field behind these accessors is declared in the first block. Accessors and their fields
     * need not sit together for Jackson or the parcel code.
     */
    public Allow_update_closed_date getAllow_update_closed_date() {
        return allow_update_closed_date;
    }

    public void setAllow_update_closed_date(Allow_update_closed_date allow_update_closed_date) {
        this.allow_update_closed_date = allow_update_closed_date;
    }

    /**
     * The Opportunity accessors use New for creation, matching the key
     * "Allow_Opportunity_Group_New". The next three pairs cover update and delete.
     */
    public Allow_Opportunity_Group_Read getAllow_Opportunity_Group_Read() {
        return allow_Opportunity_Group_Read;
    }

    public void setAllow_Opportunity_Group_Read(Allow_Opportunity_Group_Read
            allow_Opportunity_Group_Read) {
        this.allow_Opportunity_Group_Read = allow_Opportunity_Group_Read;
    }

    public Allow_Opportunity_Group_New getAllow_Opportunity_Group_New() {
        return allow_Opportunity_Group_New;
    }

    public void setAllow_Opportunity_Group_New(Allow_Opportunity_Group_New
            allow_Opportunity_Group_New) {
        this.allow_Opportunity_Group_New = allow_Opportunity_Group_New;
    }

    public Allow_Opportunity_Group_Update getAllow_Opportunity_Group_Update() {
        return allow_Opportunity_Group_Update;
    }

    public void setAllow_Opportunity_Group_Update(Allow_Opportunity_Group_Update
            allow_Opportunity_Group_Update) {
        this.allow_Opportunity_Group_Update = allow_Opportunity_Group_Update;
    }

    public Allow_Opportunity_Group_Delete getAllow_Opportunity_Group_Delete() {
        return allow_Opportunity_Group_Delete;
    }

    public void setAllow_Opportunity_Group_Delete(Allow_Opportunity_Group_Delete
            allow_Opportunity_Group_Delete) {
        this.allow_Opportunity_Group_Delete = allow_Opportunity_Group_Delete;
    }

    /**
     * The prospect accessors keep the lower-case spelling of their keys, so a search for a
     * capitalised Prospect will not find them.
     */
    public Allow_prospect_contact_read getAllow_prospect_contact_read() {
        return allow_prospect_contact_read;
    }

    public void setAllow_prospect_contact_read(Allow_prospect_contact_read
            allow_prospect_contact_read) {
        this.allow_prospect_contact_read = allow_prospect_contact_read;
    }

    public Allow_prospect_contact_new getAllow_prospect_contact_new() {
        return allow_prospect_contact_new;
    }

    public void setAllow_prospect_contact_new(Allow_prospect_contact_new
            allow_prospect_contact_new) {
        this.allow_prospect_contact_new = allow_prospect_contact_new;
    }

    public Allow_prospect_contact_update getAllow_prospect_contact_update() {
        return allow_prospect_contact_update;
    }

    public void setAllow_prospect_contact_update(Allow_prospect_contact_update
            allow_prospect_contact_update) {
        this.allow_prospect_contact_update = allow_prospect_contact_update;
    }

    public Allow_prospect_contact_delete getAllow_prospect_contact_delete() {
        return allow_prospect_contact_delete;
    }

    public void setAllow_prospect_contact_delete(Allow_prospect_contact_delete
            allow_prospect_contact_delete) {
        this.allow_prospect_contact_delete = allow_prospect_contact_delete;
    }

    public Allow_prospect_group_read getAllow_prospect_group_read() {
        return allow_prospect_group_read;
    }

    public void setAllow_prospect_group_read(Allow_prospect_group_read
            allow_prospect_group_read) {
        this.allow_prospect_group_read = allow_prospect_group_read;
    }

    public Allow_prospect_group_new getAllow_prospect_group_new() {
        return allow_prospect_group_new;
    }

    public void setAllow_prospect_group_new(Allow_prospect_group_new
            allow_prospect_group_new) {
        this.allow_prospect_group_new = allow_prospect_group_new;
    }

    public Allow_prospect_group_update getAllow_prospect_group_update() {
        return allow_prospect_group_update;
    }

    public void setAllow_prospect_group_update(Allow_prospect_group_update
            allow_prospect_group_update) {
        this.allow_prospect_group_update = allow_prospect_group_update;
    }

    public Allow_prospect_group_delete getAllow_prospect_group_delete() {
        return allow_prospect_group_delete;
    }

    public void setAllow_prospect_group_delete(Allow_prospect_group_delete
            allow_prospect_group_delete) {
        this.allow_prospect_group_delete = allow_prospect_group_delete;
    }

    /**
     * Slot 228. The key's lower-case "update" and "other" must match the payload exactly.
     */
    @JsonProperty("Allow_update_other_Employees_Time_Entries")
    private Allow_update_other_Employees_Time_Entries allow_update_other_Employees_Time_Entries;

    public Allow_update_other_Employees_Time_Entries
    getAllow_update_other_Employees_Time_Entries() {
        return allow_update_other_Employees_Time_Entries;
    }

    public void setAllow_update_other_Employees_Time_Entries(
            Allow_update_other_Employees_Time_Entries
                    allow_update_other_Employees_Time_Entries) {
        this.allow_update_other_Employees_Time_Entries =
                allow_update_other_Employees_Time_Entries;
    }

    @JsonProperty("Enable_Sending_Entries_To_Excel")
    private Enable_Sending_Entries_To_Excel enable_Sending_Entries_To_Excel;

    public Enable_Sending_Entries_To_Excel getEnable_Sending_Entries_To_Excel() {
        return enable_Sending_Entries_To_Excel;
    }

    public void setEnable_Sending_Entries_To_Excel(Enable_Sending_Entries_To_Excel
            enable_Sending_Entries_To_Excel) {
        this.enable_Sending_Entries_To_Excel = enable_Sending_Entries_To_Excel;
    }

    /**
     * Show_Billing_Options and Show_Birth_Date are slots 230 and 231.
     */
    @JsonProperty("Show_Billing_Options")
    private Show_Billing_Options show_Billing_Options;

    public Show_Billing_Options getShow_Billing_Options() {
        return show_Billing_Options;
    }

    public void setShow_Billing_Options(Show_Billing_Options show_Billing_Options) {
        this.show_Billing_Options = show_Billing_Options;
    }

    @JsonProperty("Show_Birth_Date")
    private Show_Birth_Date show_Birth_Date;

    public Show_Birth_Date getShow_Birth_Date() {
        return show_Birth_Date;
    }

    public void setShow_Birth_Date(Show_Birth_Date show_Birth_Date) {
        this.show_Birth_Date = show_Birth_Date;
    }

    /**
     * Show_Expense_Account (slot 232) and Hide_Expense_Account (slot 105) are independent keys.
     * The class holds both and never derives one from the other.
     */
    @JsonProperty("Show_Expense_Account")
    private Show_Expense_Account show_Expense_Account;

    public void setShow_Expense_Account(Show_Expense_Account show_Expense_Account) {
        this.show_Expense_Account = show_Expense_Account;
    }

    /**
     * Show_SSN and Show_Salary_Amount, slots 233 and 234, close the group of fields declared after
     * CREATOR.
     */
    @JsonProperty("Show_SSN")
    private Show_SSN show_SSN;

    public Show_SSN getShow_SSN() {
        return show_SSN;
    }

    public void setShow_SSN(Show_SSN show_SSN) {
        this.show_SSN = show_SSN;
    }

    @JsonProperty("Show_Salary_Amount")
    private Show_Salary_Amount show_Salary_Amount;

    public Show_Salary_Amount getShow_Salary_Amount() {
        return show_Salary_Amount;
    }

    public void setShow_Salary_Amount(Show_Salary_Amount show_Salary_Amount) {
        this.show_Salary_Amount = show_Salary_Amount;
    }

    /**
     * These accessors serve the resource fields declared at the top, slots 190 to 192.
     */
    public Allow_Add_New_Resource getAllow_Add_New_Resource() {
        return allow_Add_New_Resource;
    }

    public void setAllow_Add_New_Resource(Allow_Add_New_Resource allow_Add_New_Resource) {
        this.allow_Add_New_Resource = allow_Add_New_Resource;
    }

    public Allow_Delete_Resource getAllow_Delete_Resource() {
        return allow_Delete_Resource;
    }

    public void setAllow_Delete_Resource(Allow_Delete_Resource allow_Delete_Resource) {
        this.allow_Delete_Resource = allow_Delete_Resource;
    }

    public Allow_Update_Resource getAllow_Update_Resource() {
        return allow_Update_Resource;
    }

    public void setAllow_Update_Resource(Allow_Update_Resource allow_Update_Resource) {
        this.allow_Update_Resource = allow_Update_Resource;
    }

    /**
     * These accessors serve custom list slots 193 to 195. The add-new entry has its own field
     * further down.
     */
    public Allow_Read_Custom_List getAllow_Read_Custom_List() {
        return allow_Read_Custom_List;
    }

    public void setAllow_Read_Custom_List(Allow_Read_Custom_List allow_Read_Custom_List) {
        this.allow_Read_Custom_List = allow_Read_Custom_List;
    }

    public Allow_Update_Custom_List getAllow_Update_Custom_List() {
        return allow_Update_Custom_List;
    }

    public void setAllow_Update_Custom_List(Allow_Update_Custom_List allow_Update_Custom_List) {
        this.allow_Update_Custom_List = allow_Update_Custom_List;
    }

    public Allow_Delete_Custom_List getAllow_Delete_Custom_List() {
        return allow_Delete_Custom_List;
    }

    public void setAllow_Delete_Custom_List(Allow_Delete_Custom_List allow_Delete_Custom_List) {
        this.allow_Delete_Custom_List = allow_Delete_Custom_List;
    }

    /**
     * Returns the field declared at the end of the class, slot 285. Its setter follows
     * setStaff_Workload.
     */
    public Allow_Add_New_Custom_List getAllow_Add_New_Custom_List() {
        return allow_Add_New_Custom_List;
    }

    // ---- members formerly in Module.3.java ----


    @JsonProperty("Aging")
    private Aging aging;
    /**
     * Slot 236, straight after aging. Jackson reads this group from the same flat JSON object as
     * all the other keys.
     */
    @JsonProperty("Activity_Performance")
    private Activity_Performance activity_Performance;
    /**
     * The key and type spell Aged_Recievables as shown, and Jackson needs the payload to use that
     * exact spelling. Slot 237.
     */
    @JsonProperty("Aged_Recievables")
    private Aged_Recievables aged_Recievables;

    /**
     * Billing and Hours are imported from com.jalvovex.core.model.employeeperformance. Every other
     * nested type here is named without an import, so Java resolves it in this class's own
     * package. Slot 238.
     */
    @JsonProperty("Billing")
    private Billing billing;

    @JsonProperty("Cash_Flow")
    private Cash_Flow cash_Flow;

    @JsonProperty("Client_Performance")
    private Client_Performance client_Performance;

    @JsonProperty("Documents")
    private Documents documents;

    /**
     * Slot 242. Key "Notes" is unrelated to "Allow_Access_to_Notes" and the other notes keys.
     */
    @JsonProperty("Notes")
    private Notes notes;

    @JsonProperty("Earned_Value")
    private Earned_Value earned_Value;

    @JsonProperty("Employee_Allocation")
    private Employee_Allocation employee_Allocation;

    @JsonProperty("Employee_Performance")
    private Employee_Performance employee_Performance;

    @JsonProperty("Expense_Performance")
    private Expense_Performance expense_Performance;

    /**
     * Expenses (slot 247) and Expense_Performance (slot 246) are separate keys and types.
     */
    @JsonProperty("Expenses")
    private Expenses expenses;

    @JsonProperty("Gross_Margin")
    private Gross_Margin gross_Margin;

    /**
     * The other type imported from the employeeperformance package. Slot 249.
     */
    @JsonProperty("Hours")
    private Hours hours;

    @JsonProperty("Income")
    private Income income;

    @JsonProperty("Income_Vs_Expenses")
    private Income_Vs_Expenses income_Vs_Expenses;

    @JsonProperty("Money_Owed")
    private Money_Owed money_Owed;

    @JsonProperty("Project_Performance")
    private Project_Performance project_Performance;

    @JsonProperty("Reimbursables")
    private Reimbursables reimbursables;

    @JsonProperty("Retainer_Balances")
    private Retainer_Balances retainer_Balances;

    @JsonProperty("Paid_TimeOff_And_Comp_Hours")
    private Paid_TimeOff_And_Comp_Hours paid_TimeOff_And_Comp_Hours;

    @JsonProperty("Staff_Effective_Rates")
    private Staff_Effective_Rates staff_Effective_Rates;

    @JsonProperty("Staff_Utilization")
    private Staff_Utilization staff_Utilization;

    @JsonProperty("Staff_Workload")
    private Staff_Workload staff_Workload;

    /**
     * Slot 260. The accessors built from the Java name tO_Dos are gettO_Dos and settO_Dos.
     */
    @JsonProperty("TO_Dos")
    private TO_Dos tO_Dos;

    @JsonProperty("UnBilled_Time")
    private UnBilled_Time unBilled_Time;

    @JsonProperty("Time_Performance")
    private Time_Performance time_Performance;

    @JsonProperty("Workflows")
    private Workflows workflows;

    @JsonProperty("Due_Projects")
    private Due_Projects due_Projects;

    @JsonProperty("Project_Status")
    private Project_Status project_Status;

    @JsonProperty("Profit_Loss")
    private Profit_Loss profit_Loss;

    @JsonProperty("Balance_Sheet")
    private Balance_Sheet balance_Sheet;

    @JsonProperty("Active_Accounts")
    private Active_Accounts active_Accounts;

    @JsonProperty("Account_Balance")
    private Account_Balance account_Balance;

    /**
     * Slot 270. The accessors built from hR_Reviews are gethR_Reviews and sethR_Reviews.
     */
    @JsonProperty("HR_Reviews")
    private HR_Reviews hR_Reviews;

    @JsonProperty("Project_Allocation")
    private Project_Allocation project_Allocation;

    @JsonProperty("Project_Gross_Margin")
    private Project_Gross_Margin project_Gross_Margin;

    @JsonProperty("Project_Allocation_By_Activity")
    private Project_Allocation_By_Activity project_Allocation_By_Activity;

    @JsonProperty("Task_Allocation")
    private Task_Allocation task_Allocation;

    @JsonProperty("Trust_Fund_Balances")
    private Trust_Fund_Balances trust_Fund_Balances;

    @JsonProperty("Top_Opportunities")
    private Top_Opportunities top_Opportunities;

    @JsonProperty("Top_Prospects")
    private Top_Prospects top_Prospects;

    @JsonProperty("Sales_Funnel")
    private Sales_Funnel sales_Funnel;

    @JsonProperty("Current_Opportunities")
    private Current_Opportunities current_Opportunities;

    @JsonProperty("Campaign_ROI")
    private Campaign_ROI campaign_ROI;

    @JsonProperty("Sales_Velocity")
    private Sales_Velocity sales_Velocity;

    @JsonProperty("Sales_Goal_Performance")
    private Sales_Goal_Performance sales_Goal_Performance;

    @JsonProperty("Submittals")
    private Submittals submittals;

    /**
     * Slot 284. The accessors are getrFI and setrFI.
     */
    @JsonProperty("RFI")
    private RFI rFI;




    /**
     * Slot 285, declared after the dashboard-style group even though its read, update and delete
     * companions are slots 193 to 195.
     */
    @JsonProperty("Allow_Add_New_Custom_List")
    private Allow_Add_New_Custom_List allow_Add_New_Custom_List;


    /**
     * The accessors for the last group start here. Each getter returns the stored reference, which
     * is null when its key was absent.
     */
    public Activity_Performance getActivity_Performance() {
        return activity_Performance;
    }

    public void setActivity_Performance(Activity_Performance activity_Performance) {
        this.activity_Performance = activity_Performance;
    }

    public Aged_Recievables getAged_Recievables() {
        return aged_Recievables;
    }

    public void setAged_Recievables(Aged_Recievables aged_Recievables) {
        this.aged_Recievables = aged_Recievables;
    }

    public Aging getAging() {
        return aging;
    }

    public void setAging(Aging aging) {
        this.aging = aging;
    }

    /**
     * Returns the Billing type from the employeeperformance package, not a type from this package.
     */
    public Billing getBilling() {
        return billing;
    }

    public void setBilling(Billing billing) {
        this.billing = billing;
    }

    public Cash_Flow getCash_Flow() {
        return cash_Flow;
    }

    public void setCash_Flow(Cash_Flow cash_Flow) {
        this.cash_Flow = cash_Flow;
    }

    public Client_Performance getClient_Performance() {
        return client_Performance;
    }

    public void setClient_Performance(Client_Performance client_Performance) {
        this.client_Performance = client_Performance;
    }

    public Documents getDocuments() {
        return documents;
    }

    public void setDocuments(Documents documents) {
        this.documents = documents;
    }

    public Earned_Value getEarned_Value() {
        return earned_Value;
    }

    public void setEarned_Value(Earned_Value earned_Value) {
        this.earned_Value = earned_Value;
    }

    public Employee_Allocation getEmployee_Allocation() {
        return employee_Allocation;
    }

    public void setEmployee_Allocation(Employee_Allocation employee_Allocation) {
        this.employee_Allocation = employee_Allocation;
    }

    public Employee_Performance getEmployee_Performance() {
        return employee_Performance;
    }

    public void setEmployee_Performance(Employee_Performance employee_Performance) {
        this.employee_Performance = employee_Performance;
    }

    public Expense_Performance getExpense_Performance() {
        return expense_Performance;
    }

    public void setExpense_Performance(Expense_Performance expense_Performance) {
        this.expense_Performance = expense_Performance;
    }

    public Expenses getExpenses() {
        return expenses;
    }

    public void setExpenses(Expenses expenses) {
        this.expenses = expenses;
    }

    public Gross_Margin getGross_Margin() {
        return gross_Margin;
    }

    public void setGross_Margin(Gross_Margin gross_Margin) {
        this.gross_Margin = gross_Margin;
    }

    /**
     * Returns the imported employeeperformance Hours type.
     */
    public Hours getHours() {
        return hours;
    }

    public void setHours(Hours hours) {
        this.hours = hours;
    }

    public Income getIncome() {
        return income;
    }

    public void setIncome(Income income) {
        this.income = income;
    }

    public Income_Vs_Expenses getIncome_Vs_Expenses() {
        return income_Vs_Expenses;
    }

    public void setIncome_Vs_Expenses(Income_Vs_Expenses income_Vs_Expenses) {
        this.income_Vs_Expenses = income_Vs_Expenses;
    }

    public Money_Owed getMoney_Owed() {
        return money_Owed;
    }

    public void setMoney_Owed(Money_Owed money_Owed) {
        this.money_Owed = money_Owed;
    }

    public Notes getNotes() {
        return notes;
    }

    public void setNotes(Notes notes) {
        this.notes = notes;
    }

    public Project_Performance getProject_Performance() {
        return project_Performance;
    }

    public void setProject_Performance(Project_Performance project_Performance) {
        this.project_Performance = project_Performance;
    }

    public Reimbursables getReimbursables() {
        return reimbursables;
    }

    public void setReimbursables(Reimbursables reimbursables) {
        this.reimbursables = reimbursables;
    }

    public Retainer_Balances getRetainer_Balances() {
        return retainer_Balances;
    }

    public void setRetainer_Balances(Retainer_Balances retainer_Balances) {
        this.retainer_Balances = retainer_Balances;
    }

    public Paid_TimeOff_And_Comp_Hours getPaid_TimeOff_And_Comp_Hours() {
        return paid_TimeOff_And_Comp_Hours;
    }

    public void setPaid_TimeOff_And_Comp_Hours(Paid_TimeOff_And_Comp_Hours paid_TimeOff_And_Comp_Hours) {
        this.paid_TimeOff_And_Comp_Hours = paid_TimeOff_And_Comp_Hours;
    }

    public Staff_Effective_Rates getStaff_Effective_Rates() {
        return staff_Effective_Rates;
    }

    public void setStaff_Effective_Rates(Staff_Effective_Rates staff_Effective_Rates) {
        this.staff_Effective_Rates = staff_Effective_Rates;
    }

    public Staff_Utilization getStaff_Utilization() {
        return staff_Utilization;
    }

    public void setStaff_Utilization(Staff_Utilization staff_Utilization) {
        this.staff_Utilization = staff_Utilization;
    }

    public Staff_Workload getStaff_Workload() {
        return staff_Workload;
    }

    public void setStaff_Workload(Staff_Workload staff_Workload) {
        this.staff_Workload = staff_Workload;
    }

    /**
     * Setter for slot 285, whose getter sits above this group of fields. It stores the reference
     * as given, null included.
     */
    public void setAllow_Add_New_Custom_List(Allow_Add_New_Custom_List allow_Add_New_Custom_List) {
        this.allow_Add_New_Custom_List = allow_Add_New_Custom_List;
    }

    /**
     * Callers must use the spelling gettO_Dos and settO_Dos, which comes from the Java field name.
     */
    public TO_Dos gettO_Dos() {
        return tO_Dos;
    }

    public void settO_Dos(TO_Dos tO_Dos) {
        this.tO_Dos = tO_Dos;
    }

    public UnBilled_Time getUnBilled_Time() {
        return unBilled_Time;
    }

    public void setUnBilled_Time(UnBilled_Time unBilled_Time) {
        this.unBilled_Time = unBilled_Time;
    }

    public Time_Performance getTime_Performance() {
        return time_Performance;
    }

    public void setTime_Performance(Time_Performance time_Performance) {
        this.time_Performance = time_Performance;
    }

    public Workflows getWorkflows() {
        return workflows;
    }

    public void setWorkflows(Workflows workflows) {
        this.workflows = workflows;
    }

    public Due_Projects getDue_Projects() {
        return due_Projects;
    }

    public void setDue_Projects(Due_Projects due_Projects) {
        this.due_Projects = due_Projects;
    }

    public Project_Status getProject_Status() {
        return project_Status;
    }

    public void setProject_Status(Project_Status project_Status) {
        this.project_Status = project_Status;
    }

    public Profit_Loss getProfit_Loss() {
        return profit_Loss;
    }

    public void setProfit_Loss(Profit_Loss profit_Loss) {
        this.profit_Loss = profit_Loss;
    }

    public Balance_Sheet getBalance_Sheet() {
        return balance_Sheet;
    }

    public void setBalance_Sheet(Balance_Sheet balance_Sheet) {
        this.balance_Sheet = balance_Sheet;
    }

    public Active_Accounts getActive_Accounts() {
        return active_Accounts;
    }

    public void setActive_Accounts(Active_Accounts active_Accounts) {
        this.active_Accounts = active_Accounts;
    }

    public Account_Balance getAccount_Balance() {
        return account_Balance;
    }

    public void setAccount_Balance(Account_Balance account_Balance) {
        this.account_Balance = account_Balance;
    }

    /**
     * Accessor spelling follows the field hR_Reviews.
     */
    public HR_Reviews gethR_Reviews() {
        return hR_Reviews;
    }

    public void sethR_Reviews(HR_Reviews hR_Reviews) {
        this.hR_Reviews = hR_Reviews;
    }

    public Project_Allocation getProject_Allocation() {
        return project_Allocation;
    }

    public void setProject_Allocation(Project_Allocation project_Allocation) {
        this.project_Allocation = project_Allocation;
    }

    public Project_Gross_Margin getProject_Gross_Margin() {
        return project_Gross_Margin;
    }

    public void setProject_Gross_Margin(Project_Gross_Margin project_Gross_Margin) {
        this.project_Gross_Margin = project_Gross_Margin;
    }

    public Project_Allocation_By_Activity getProject_Allocation_By_Activity() {
        return project_Allocation_By_Activity;
    }

    public void setProject_Allocation_By_Activity(Project_Allocation_By_Activity project_Allocation_By_Activity) {
        this.project_Allocation_By_Activity = project_Allocation_By_Activity;
    }

    public Task_Allocation getTask_Allocation() {
        return task_Allocation;
    }

    public void setTask_Allocation(Task_Allocation task_Allocation) {
        this.task_Allocation = task_Allocation;
    }

    public Trust_Fund_Balances getTrust_Fund_Balances() {
        return trust_Fund_Balances;
    }

    public void setTrust_Fund_Balances(Trust_Fund_Balances trust_Fund_Balances) {
        this.trust_Fund_Balances = trust_Fund_Balances;
    }

    public Top_Opportunities getTop_Opportunities() {
        return top_Opportunities;
    }

    public void setTop_Opportunities(Top_Opportunities top_Opportunities) {
        this.top_Opportunities = top_Opportunities;
    }

    public Top_Prospects getTop_Prospects() {
        return top_Prospects;
    }

    public void setTop_Prospects(Top_Prospects top_Prospects) {
        this.top_Prospects = top_Prospects;
    }

    public Sales_Funnel getSales_Funnel() {
        return sales_Funnel;
    }

    public void setSales_Funnel(Sales_Funnel sales_Funnel) {
        this.sales_Funnel = sales_Funnel;
    }

    public Current_Opportunities getCurrent_Opportunities() {
        return current_Opportunities;
    }

    public void setCurrent_Opportunities(Current_Opportunities current_Opportunities) {
        this.current_Opportunities = current_Opportunities;
    }

    public Campaign_ROI getCampaign_ROI() {
        return campaign_ROI;
    }

    public void setCampaign_ROI(Campaign_ROI campaign_ROI) {
        this.campaign_ROI = campaign_ROI;
    }

    public Sales_Velocity getSales_Velocity() {
        return sales_Velocity;
    }

    public void setSales_Velocity(Sales_Velocity sales_Velocity) {
        this.sales_Velocity = sales_Velocity;
    }

    public Sales_Goal_Performance getSales_Goal_Performance() {
        return sales_Goal_Performance;
    }

    public void setSales_Goal_Performance(Sales_Goal_Performance sales_Goal_Performance) {
        this.sales_Goal_Performance = sales_Goal_Performance;
    }

    public Submittals getSubmittals() {
        return submittals;
    }

    public void setSubmittals(Submittals submittals) {
        this.submittals = submittals;
    }

    /**
     * Accessor spelling follows the field rFI.
     */
    public RFI getrFI() {
        return rFI;
    }

    public void setrFI(RFI rFI) {
        this.rFI = rFI;
    }

    public Allow_Activity_Group_Read getAllow_Void_Payment() {
        return allow_Void_Payment;
    }

    public void setAllow_Void_Payment(Allow_Activity_Group_Read allow_Void_Payment) {
        this.allow_Void_Payment = allow_Void_Payment;
    }

    /**
     * Returns slot 5, the first of the five activity group entries.
     */
    public Allow_Activity_Group_Read getAllow_Activity_Group_Read() {
        return allow_Activity_Group_Read;
    }

    public void setAllow_Activity_Group_Read(Allow_Activity_Group_Read allow_Activity_Group_Read) {
        this.allow_Activity_Group_Read = allow_Activity_Group_Read;
    }

    public Allow_Activity_Group_Update getAllow_Activity_Group_Update() {
        return allow_Activity_Group_Update;
    }

    public void setAllow_Activity_Group_Update(Allow_Activity_Group_Update allow_Activity_Group_Update) {
        this.allow_Activity_Group_Update = allow_Activity_Group_Update;
    }

    public Allow_Activity_Group_Delete getAllow_Activity_Group_Delete() {
        return allow_Activity_Group_Delete;
    }

    public void setAllow_Activity_Group_Delete(Allow_Activity_Group_Delete allow_Activity_Group_Delete) {
        this.allow_Activity_Group_Delete = allow_Activity_Group_Delete;
    }

    public Allow_Activity_Group_Add_New getAllow_Activity_Group_Add_New() {
        return allow_Activity_Group_Add_New;
    }

    public void setAllow_Activity_Group_Add_New(Allow_Activity_Group_Add_New allow_Activity_Group_Add_New) {
        this.allow_Activity_Group_Add_New = allow_Activity_Group_Add_New;
    }

    public Allow_Activity_Group_Print getAllow_Activity_Group_Print() {
        return allow_Activity_Group_Print;
    }

    public void setAllow_Activity_Group_Print(Allow_Activity_Group_Print allow_Activity_Group_Print) {
        this.allow_Activity_Group_Print = allow_Activity_Group_Print;
    }

    public Allow_Access_To_BillRate_CostRate getAllow_Access_To_BillRate_CostRate() {
        return allow_Access_To_BillRate_CostRate;
    }

    public void setAllow_Access_To_BillRate_CostRate(Allow_Access_To_BillRate_CostRate allow_Access_To_BillRate_CostRate) {
        this.allow_Access_To_BillRate_CostRate = allow_Access_To_BillRate_CostRate;
    }

    public Allow_Access_To_Custom_Fields getAllow_Access_To_Custom_Fields() {
        return allow_Access_To_Custom_Fields;
    }

    public void setAllow_Access_To_Custom_Fields(Allow_Access_To_Custom_Fields allow_Access_To_Custom_Fields) {
        this.allow_Access_To_Custom_Fields = allow_Access_To_Custom_Fields;
    }

    public Disable_Employee_Control getDisable_Employee_Control() {
        return disable_Employee_Control;
    }

    public void setDisable_Employee_Control(Disable_Employee_Control disable_Employee_Control) {
        this.disable_Employee_Control = disable_Employee_Control;
    }

    /**
     * Returns slot 12. Null if "Module_Security" was absent.
     */
    public Module_Security getModule_Security() {
        return module_Security;
    }

    public void setModule_Security(Module_Security module_Security) {
        this.module_Security = module_Security;
    }

    public Allow_Read getAllow_Read() {
        return allow_Read;
    }

    public void setAllow_Read(Allow_Read allow_Read) {
        this.allow_Read = allow_Read;
    }

    public Allow_Update getAllow_Update() {
        return allow_Update;
    }

    public void setAllow_Update(Allow_Update allow_Update) {
        this.allow_Update = allow_Update;
    }

    public Allow_Delete getAllow_Delete() {
        return allow_Delete;
    }

    public void setAllow_Delete(Allow_Delete allow_Delete) {
        this.allow_Delete = allow_Delete;
    }

    public Allow_Add_New getAllow_Add_New() {
        return allow_Add_New;
    }

    public void setAllow_Add_New(Allow_Add_New allow_Add_New) {
        this.allow_Add_New = allow_Add_New;
    }

    public Allow_Print getAllow_Print() {
        return allow_Print;
    }

    public void setAllow_Print(Allow_Print allow_Print) {
        this.allow_Print = allow_Print;
    }

    /**
     * Returns the boxed id. Code that unboxes it into an int throws NullPointerException when the
     * JSON lacked ModuleID or the parcel flag was 0.
     */
    public Integer getModuleID() {
        return moduleID;
    }

    /**
     * Accepts null, which writeToParcel then records as the flag 0 alone.
     */
    public void setModuleID(Integer moduleID) {
        this.moduleID = moduleID;
    }

    /**
     * May return null, from JSON or from a parcel that carried null.
     */
    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * May return null in the same cases as getModuleName.
     */
    public String getDisplayAs() {
        return displayAs;
    }

    public void setDisplayAs(String displayAs) {
        this.displayAs = displayAs;
    }

    public Allow_View_All_Projects getAllow_View_All_Projects() {
        return allow_View_All_Projects;
    }

    public void setAllow_View_All_Projects(Allow_View_All_Projects allow_View_All_Projects) {
        this.allow_View_All_Projects = allow_View_All_Projects;
    }

    public Allow_Update_Percent_Complete getAllow_Update_Percent_Complete() {
        return allow_Update_Percent_Complete;
    }

    public void setAllow_Update_Percent_Complete(Allow_Update_Percent_Complete allow_Update_Percent_Complete) {
        this.allow_Update_Percent_Complete = allow_Update_Percent_Complete;
    }

    public Allow_Update_Memo getAllow_Update_Memo() {
        return allow_Update_Memo;
    }

    public void setAllow_Update_Memo(Allow_Update_Memo allow_Update_Memo) {
        this.allow_Update_Memo = allow_Update_Memo;
    }

    /**
     * Returns slot 24, named after the lower-case Java field.
     */
    public Allow_To_Delete_Invoices getAllow_to_delete_invoices() {
        return allow_to_delete_invoices;
    }

    public void setAllow_to_delete_invoices(Allow_To_Delete_Invoices allow_to_delete_invoices) {
        this.allow_to_delete_invoices = allow_to_delete_invoices;
    }

    public Allow_Access_To_Allocation_Of_All_Employees getAllow_Access_To_Allocation_Of_All_Employees() {
        return allow_Access_To_Allocation_Of_All_Employees;
    }

    public void setAllow_Access_To_Allocation_Of_All_Employees(Allow_Access_To_Allocation_Of_All_Employees allow_Access_To_Allocation_Of_All_Employees) {
        this.allow_Access_To_Allocation_Of_All_Employees = allow_Access_To_Allocation_Of_All_Employees;
    }

    public Allow_Access_To_Notifications getAllow_Access_To_Notifications() {
        return allow_Access_To_Notifications;
    }

    public void setAllow_Access_To_Notifications(Allow_Access_To_Notifications allow_Access_To_Notifications) {
        this.allow_Access_To_Notifications = allow_Access_To_Notifications;
    }

    public Allow_Access_to_other_Employees_Files getAllow_Access_to_other_Employees_Files() {
        return allow_Access_to_other_Employees_Files;
    }

    public void setAllow_Access_to_other_Employees_Files(Allow_Access_to_other_Employees_Files allow_Access_to_other_Employees_Files) {
        this.allow_Access_to_other_Employees_Files = allow_Access_to_other_Employees_Files;
    }

    public Allow_Update_Description getAllow_Update_Description() {
        return allow_Update_Description;
    }

    public void setAllow_Update_Description(Allow_Update_Description allow_Update_Description) {
        this.allow_Update_Description = allow_Update_Description;
    }

    public Allow_Bill getAllow_Bill() {
        return allow_Bill;
    }

    public void setAllow_Bill(Allow_Bill allow_Bill) {
        this.allow_Bill = allow_Bill;
    }

    /**
     * From here to the end of the class, every method is a getter that returns its field as
     * stored.
     */
    public View_Time_Details getView_Time_Details() {
        return view_Time_Details;
    }

    public Access_to_Cost_Rate_and_Markup getAccess_to_Cost_Rate_and_Markup() {
        return access_to_Cost_Rate_and_Markup;
    }

    public Allow_Access_To_Client_Notes getAllow_Access_To_Client_Notes() {
        return allow_Access_To_Client_Notes;
    }

    public Allow_Access_To_Employee_Notes getAllow_Access_To_Employee_Notes() {
        return allow_Access_To_Employee_Notes;
    }

    public Allow_Access_To_Sheet_View getAllow_Access_To_Sheet_View() {
        return allow_Access_To_Sheet_View;
    }

    public Allow_Access_To_Simple_Time_Card getAllow_Access_To_Simple_Time_Card() {
        return allow_Access_To_Simple_Time_Card;
    }

    public Allow_Access_To_Vendor_Notes getAllow_Access_To_Vendor_Notes() {
        return allow_Access_To_Vendor_Notes;
    }

    public Allow_Access_to_Transaction_History getAllow_Access_to_Transaction_History() {
        return allow_Access_to_Transaction_History;
    }

    public Allow_Access_to_data_of_all_Employees getAllow_Access_to_data_of_all_Employees() {
        return allow_Access_to_data_of_all_Employees;
    }

    public Allow_Adjust_Date_Beyond_Global_Setting_Restriction getAllow_Adjust_Date_Beyond_Global_Setting_Restriction() {
        return allow_Adjust_Date_Beyond_Global_Setting_Restriction;
    }

    public Allow_Apply_Payments_via_Credit_Card getAllow_Apply_Payments_via_Credit_Card() {
        return allow_Apply_Payments_via_Credit_Card;
    }

    public Allow_Approve getAllow_Approve() {
        return allow_Approve;
    }

    /**
     * Reads slot 92. getAllow_to_change_billable_nonBillable below reads the separate slot 93.
     */
    public Allow_Change_Billable_Non_Billable getAllow_Change_Billable_Non_Billable() {
        return allow_Change_Billable_Non_Billable;
    }

    public Allow_Change_Invoice_Date getAllow_Change_Invoice_Date() {
        return allow_Change_Invoice_Date;
    }

    public Allow_Change_Invoice_Number getAllow_Change_Invoice_Number() {
        return allow_Change_Invoice_Number;
    }

    public Allow_Client_Contact_Delete getAllow_Client_Contact_Delete() {
        return allow_Client_Contact_Delete;
    }

    public Allow_Client_Contact_New getAllow_Client_Contact_New() {
        return allow_Client_Contact_New;
    }

    public Allow_Client_Contact_Read getAllow_Client_Contact_Read() {
        return allow_Client_Contact_Read;
    }

    public Allow_Client_Contact_Update getAllow_Client_Contact_Update() {
        return allow_Client_Contact_Update;
    }

    public Allow_Client_Group_Read getAllow_Client_Group_Read() {
        return allow_Client_Group_Read;
    }

    public Allow_Client_Group_Update getAllow_Client_Group_Update() {
        return allow_Client_Group_Update;
    }

    /**
     * Slot 172. It is separate from Allow_Edit_Approved_Entry at slot 100, returned by the next
     * getter.
     */
    public Allow_Edit_Approved getAllow_Edit_Approved() {
        return allow_Edit_Approved;
    }

    public Allow_Edit_Approved_Entry getAllow_Edit_Approved_Entry() {
        return allow_Edit_Approved_Entry;
    }

    public Allow_Edit_Billed_Entry getAllow_Edit_Billed_Entry() {
        return allow_Edit_Billed_Entry;
    }

    public Allow_Edit_Classification getAllow_Edit_Classification() {
        return allow_Edit_Classification;
    }

    public Allow_Edit_Expense_Description getAllow_Edit_Expense_Description() {
        return allow_Edit_Expense_Description;
    }

    public Allow_Edit_Memo getAllow_Edit_Memo() {
        return allow_Edit_Memo;
    }

    public Allow_Edit_Project_Accounts getAllow_Edit_Project_Accounts() {
        return allow_Edit_Project_Accounts;
    }

    public Allow_Edit_Project_Class getAllow_Edit_Project_Class() {
        return allow_Edit_Project_Class;
    }

    public Allow_Edit_Submitted_Entry getAllow_Edit_Submitted_Entry() {
        return allow_Edit_Submitted_Entry;
    }

    public Allow_Editing_Of_Approved_Invoices getAllow_Editing_Of_Approved_Invoices() {
        return allow_Editing_Of_Approved_Invoices;
    }

    public Allow_Employee_Group_Read getAllow_Employee_Group_Read() {
        return allow_Employee_Group_Read;
    }

    public Allow_Employee_Group_Update getAllow_Employee_Group_Update() {
        return allow_Employee_Group_Update;
    }

    public Allow_Expense_Group_Read getAllow_Expense_Group_Read() {
        return allow_Expense_Group_Read;
    }

    public Allow_Expense_Group_Update getAllow_Expense_Group_Update() {
        return allow_Expense_Group_Update;
    }

    /**
     * Returns slot 159. The timer-related getters nearby read slots 156 and 157.
     */
    public Allow_Log_Time getAllow_Log_Time() {
        return allow_Log_Time;
    }

    public Allow_Mark_Paid getAllow_Mark_Paid() {
        return allow_Mark_Paid;
    }

    public Allow_Project_Group_Read getAllow_Project_Group_Read() {
        return allow_Project_Group_Read;
    }

    public Allow_Project_Group_Update getAllow_Project_Group_Update() {
        return allow_Project_Group_Update;
    }

    public Allow_Read_Rate getAllow_Read_Rate() {
        return allow_Read_Rate;
    }

    public Allow_Reimburse getAllow_Reimburse() {
        return allow_Reimburse;
    }

    public Allow_Run_Timer getAllow_Run_Timer() {
        return allow_Run_Timer;
    }

    public Allow_Submit getAllow_Submit() {
        return allow_Submit;
    }

    public Allow_To_Mark_Entry_As_Xtra getAllow_To_Mark_Entry_As_Xtra() {
        return allow_To_Mark_Entry_As_Xtra;
    }

    public Allow_Vendor_Group_Read getAllow_Vendor_Group_Read() {
        return allow_Vendor_Group_Read;
    }

    public Allow_Vendor_Group_Update getAllow_Vendor_Group_Update() {
        return allow_Vendor_Group_Update;
    }

    public Allow_View_Accounts getAllow_View_Accounts() {
        return allow_View_Accounts;
    }

    public Allow_adjust_Time getAllow_adjust_Time() {
        return allow_adjust_Time;
    }

    public Allow_Employee_Contact_Delete getAllow_employee_contact_delete() {
        return allow_employee_contact_delete;
    }

    public Allow_Employee_Contact_Read getAllow_employee_contact_read() {
        return allow_employee_contact_read;
    }

    public Allow_multiple_timers getAllow_multiple_timers() {
        return allow_multiple_timers;
    }

    /**
     * Returns slot 173, named after the lower-case Java field.
     */
    public Allow_Send_Messages getAllow_send_messages() {
        return allow_send_messages;
    }

    public Allow_to_Change_Billable_NonBillable getAllow_to_change_billable_nonBillable() {
        return allow_to_change_billable_nonBillable;
    }

    public Allow_Vendor_Contact_Delete getAllow_vendor_contact_delete() {
        return allow_vendor_contact_delete;
    }

    public Allow_Vendor_Contact_Read getAllow_vendor_contact_read() {
        return allow_vendor_contact_read;
    }

    public Show_Amount getShow_Amount() {
        return show_Amount;
    }

    public Show_Charge_Amount getShow_Charge_Amount() {
        return show_Charge_Amount;
    }

    public Show_Contract_Amount getShow_Contract_Amount() {
        return show_Contract_Amount;
    }

    public Show_Cost getShow_Cost() {
        return show_Cost;
    }

    public Show_Cost_Amount getShow_Cost_Amount() {
        return show_Cost_Amount;
    }

    public Show_Markup getShow_Markup() {
        return show_Markup;
    }

    /**
     * Returns slot 174, the first slot read after the reader's note.
     */
    public Show_Performance_Widgets getShow_Performance_Widgets() {
        return show_Performance_Widgets;
    }

    public Show_Submit_options_When_Submitting_Entry getShow_Submit_options_When_Submitting_Entry() {
        return show_Submit_options_When_Submitting_Entry;
    }

    public Show_WUD getShow_WUD() {
        return show_WUD;
    }

    /**
     * Returns slot 196, not the Notes object at slot 242.
     */
    public Allow_Access_to_Notes getAllow_Access_to_Notes() {
        return allow_Access_to_Notes;
    }

    public Allow_Receive_Items getAllow_Receive_Items() {
        return allow_Receive_Items;
    }

    public Allow_View_Transaction_History getAllow_View_Transaction_History() {
        return allow_View_Transaction_History;
    }

    public Allow_Apply_Filters getAllow_Apply_Filters() {
        return allow_Apply_Filters;
    }

    /**
     * Returns slot 176, independent of Show_Bill_Rate_and_Cost_Rates.
     */
    public Show_Bill_Rate getShow_Bill_Rate() {
        return show_Bill_Rate;
    }
}
