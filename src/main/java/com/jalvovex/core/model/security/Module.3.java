package com.jalvovex.core.model.security;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Keys in the JSON with no matching property are skipped instead of failing the whole parse. The
 * server can add module keys this class does not declare, and the object still deserializes. Keys
 * that are declared but absent leave their fields null, so any getter here may return null.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class Module implements Parcelable {

    @JsonProperty("Aging")
    private Aging aging;
    @JsonProperty("Activity_Performance")
    private Activity_Performance activity_Performance;
    /**
     * Each annotation string is compared exactly and case-sensitively with the JSON key, so it
     * must be kept character for character as written here. Renaming the Java field leaves the key
     * unchanged. Editing the string stops the value from binding, and because unknown keys are
     * ignored, this fails silently with a null field rather than an error.
     */
    @JsonProperty("Aged_Recievables")
    private Aged_Recievables aged_Recievables;

    @JsonProperty("Billing")
    private Billing billing;

    @JsonProperty("Cash_Flow")
    private Cash_Flow cash_Flow;

    @JsonProperty("Client_Performance")
    private Client_Performance client_Performance;

    @JsonProperty("Documents")
    private Documents documents;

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

    @JsonProperty("Expenses")
    private Expenses expenses;

    @JsonProperty("Gross_Margin")
    private Gross_Margin gross_Margin;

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
     * Jackson derives a property name from an accessor by lowercasing its leading capitals up to
     * the first non-capital. The name "gettO_Dos" yields "tO_Dos", which equals this field's name,
     * so the getter and setter merge with the annotated field under the key "TO_Dos". A
     * conventional "getTO_Dos" would yield "to_Dos" instead. That would not match the field, so
     * Jackson would treat it as a separate property and write it as an extra key.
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
     * This field follows the same rule as tO_Dos. "gethR_Reviews" derives "hR_Reviews", which
     * matches the field, so the accessors and the "HR_Reviews" annotation act as one property.
     * Renaming the accessors to a conventional capitalised form would split them off.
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
     * This field follows the same rule as tO_Dos. "getrFI" derives "rFI", which matches the field,
     * so the accessors share the "RFI" key with the field rather than forming a second property.
     */
    @JsonProperty("RFI")
    private RFI rFI;

    /**
     * The "Allow_Void_Payment" key is bound to the same Java type as "Allow_Activity_Group_Read",
     * so both JSON values are read with that one shape. Changing this field's type changes which
     * JSON structure the key accepts.
     */
    @JsonProperty("Allow_Void_Payment")
    private Allow_Activity_Group_Read allow_Void_Payment;

    @JsonProperty("Allow_Activity_Group_Read")
    private Allow_Activity_Group_Read allow_Activity_Group_Read;

    @JsonProperty("Allow_Activity_Group_Update")
    private Allow_Activity_Group_Update allow_Activity_Group_Update;

    @JsonProperty("Allow_Add_New_Custom_List")
    private Allow_Add_New_Custom_List allow_Add_New_Custom_List;

    @JsonProperty("Module_Security")
    private Module_Security module_Security;

    /**
     * The accessors below are plain field reads and writes. Because each setter's derived name
     * matches its annotated field, Jackson calls the setter during deserialization rather than
     * writing the field directly. Any logic added to a setter therefore also runs while a response
     * is parsed.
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

    public void setAllow_Add_New_Custom_List(Allow_Add_New_Custom_List allow_Add_New_Custom_List) {
        this.allow_Add_New_Custom_List = allow_Add_New_Custom_List;
    }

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

    public RFI getrFI() {
        return rFI;
    }

    public void setrFI(RFI rFI) {
        this.rFI = rFI;
    }

    /**
     * This getter returns the Allow_Activity_Group_Read type, matching the field's declared type.
     * Callers receive the same type as from getAllow_Activity_Group_Read, not a dedicated
     * void-payment type.
     */
    public Allow_Activity_Group_Read getAllow_Void_Payment() {
        return allow_Void_Payment;
    }

    public void setAllow_Void_Payment(Allow_Activity_Group_Read allow_Void_Payment) {
        this.allow_Void_Payment = allow_Void_Payment;
    }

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
     * The ID is an Integer rather than an int, so a missing value can come back as null. Callers
     * that unbox the result without a null check throw a NullPointerException.
     */
    public Integer getModuleID() {
        return moduleID;
    }

    public void setModuleID(Integer moduleID) {
        this.moduleID = moduleID;
    }

    /**
     * This getter may return null, for example when the key was absent from the JSON. Check it
     * before calling any String methods on it.
     */
    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * This value may also be null. Code that shows it in the UI should fall back to something else
     * rather than dereference it directly.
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
     * The derived property name is "allow_to_delete_invoices", which matches the field's name.
     * This keeps the getter and setter tied to that field even though their casing differs from
     * the class name Allow_To_Delete_Invoices.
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
     * This accessor only reads the field. It has no setter here, so on deserialization Jackson can
     * fill it only through its field.
     */
    public View_Time_Details getView_Time_Details() {
        return view_Time_Details;
    }

}
