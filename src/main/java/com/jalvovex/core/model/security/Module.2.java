package com.jalvovex.core.model.security;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Module implements Parcelable {

    /**
     * Jackson links this field and its getter and setter into one property because the names
     * match: getAllow_Access_To_Assigned_Reviews gives the implicit name
     * "allow_Access_To_Assigned_Reviews", which is the field name. The annotation then renames
     * that property to the exact, case-sensitive key. If a field is renamed without renaming its
     * accessors, Jackson sees two properties. It would then write the value under both the
     * annotated key and the accessor-derived key. The same rule holds for every annotated field
     * below.
     */
    @JsonProperty("Allow_Access_To_Assigned_Reviews")
    private Allow_Access_To_Assigned_Reviews allow_Access_To_Assigned_Reviews;

    public Allow_Access_To_Assigned_Reviews getAllow_Access_To_Assigned_Reviews() {
        return allow_Access_To_Assigned_Reviews;
    }

    /**
     * On deserialization Jackson calls this setter rather than writing the field directly. Any
     * check or conversion added to a setter here will therefore also run on every parse of the
     * server response.
     */
    public void setAllow_Access_To_Assigned_Reviews(Allow_Access_To_Assigned_Reviews
            allow_Access_To_Assigned_Reviews) {
        this.allow_Access_To_Assigned_Reviews = allow_Access_To_Assigned_Reviews;
    }

    @JsonProperty("Allow_Access_To_Project_Notes")
    private Allow_Access_To_Project_Notes allow_Access_To_Project_Notes;

    public Allow_Access_To_Project_Notes getAllow_Access_To_Project_Notes() {
        return allow_Access_To_Project_Notes;
    }

    public void setAllow_Access_To_Project_Notes(Allow_Access_To_Project_Notes
            allow_Access_To_Project_Notes) {
        this.allow_Access_To_Project_Notes = allow_Access_To_Project_Notes;
    }

    /**
     * The wire key is matched character for character, including the lowercase "of". Changing the
     * case of any word makes the key unknown, and ignoreUnknown then discards it without error.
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
     * Each permission has its own type, so the JSON value under this key is bound into
     * Allow_Add_Update_Delete_Bank_Accounts. It is not a plain boolean or string, and its shape is
     * whatever that class maps.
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
     * The server key mixes cases ("Lead_group_delete"), unlike the title-case keys around it. Keep
     * the annotation string exactly as sent rather than making it consistent with the others.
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

    @JsonProperty("Allow_Set_Billing_Information")
    private Allow_Set_Billing_Information allow_Set_Billing_Information;

    public Allow_Set_Billing_Information getAllow_Set_Billing_Information() {
        return allow_Set_Billing_Information;
    }

    public void setAllow_Set_Billing_Information(Allow_Set_Billing_Information
            allow_Set_Billing_Information) {
        this.allow_Set_Billing_Information = allow_Set_Billing_Information;
    }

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

    @JsonProperty("Allow_To_View_All_Project_Notes")
    private Allow_To_View_All_Project_Notes allow_To_View_All_Project_Notes;

    public Allow_To_View_All_Project_Notes getAllow_To_View_All_Project_Notes() {
        return allow_To_View_All_Project_Notes;
    }

    public void setAllow_To_View_All_Project_Notes(Allow_To_View_All_Project_Notes
            allow_To_View_All_Project_Notes) {
        this.allow_To_View_All_Project_Notes = allow_To_View_All_Project_Notes;
    }

    @JsonProperty("Allow_To_Void_Invoices")
    private Allow_To_Void_Invoices allow_To_Void_Invoices;

    public Allow_To_Void_Invoices getAllow_To_Void_Invoices() {
        return allow_To_Void_Invoices;
    }

    public void setAllow_To_Void_Invoices(Allow_To_Void_Invoices allow_To_Void_Invoices) {
        this.allow_To_Void_Invoices = allow_To_Void_Invoices;
    }

    /**
     * The key is "Allow_update_closed_amount" with a lowercase "update". Matching is
     * case-sensitive, so "Allow_Update_Closed_Amount" would not bind.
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

    public Allow_update_closed_date getAllow_update_closed_date() {
        return allow_update_closed_date;
    }

    public void setAllow_update_closed_date(Allow_update_closed_date allow_update_closed_date) {
        this.allow_update_closed_date = allow_update_closed_date;
    }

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
     * The key keeps "update" and "other" in lowercase but "Employees_Time_Entries" in title case.
     * It must stay as written to match the server.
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

    /**
     * This key starts with Enable_ rather than Allow_. The field still binds only through the
     * exact annotation string, so the prefix has no special handling.
     */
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
     * Show_ keys are bound the same way as the Allow_ keys. They are nested typed objects, null
     * when the key is absent.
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
     * Only a setter is exposed for this property. The annotation still makes the private field
     * visible to Jackson, so the value is both read from and written back to JSON. Other app code
     * can set it but has no accessor to read it.
     */
    @JsonProperty("Show_Expense_Account")
    private Show_Expense_Account show_Expense_Account;

    public void setShow_Expense_Account(Show_Expense_Account show_Expense_Account) {
        this.show_Expense_Account = show_Expense_Account;
    }

    /**
     * Bound from the exact key "Show_SSN", with all-caps "SSN". A getter named getShow_SSN derives
     * the implicit name "show_SSN", which matches the field, so the two merge into one property.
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
     * Like the unannotated accessors above, this property's JSON name depends on the field
     * declaration rather than on anything in this method.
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
     * Getter only for this property. Whether Jackson can populate it on parse depends on the field
     * declaration.
     */
    public Allow_Add_New_Custom_List getAllow_Add_New_Custom_List() {
        return allow_Add_New_Custom_List;
    }
}
