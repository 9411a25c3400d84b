/*
 * Holds one reimbursable expense row that Jackson fills from JSON. Each field is bound to a
 * capitalised key, and keys with no matching property are skipped. The class is also Parcelable,
 * so rows can travel inside Intents and Bundles. writeToParcel and the Parcel constructor read and
 * write the fields by position, so the two must list them in the same order. The amounts and the
 * paid flag are boxed types, so a null survives both the JSON and the Parcel round trip.
 */
package com.jalvovex.core.ui.dashboard.reimbursableslistwidget;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * With ignoreUnknown, extra keys in the server payload are dropped instead of failing the whole
 * deserialisation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReimbursablesWidgetModel implements Parcelable{

    /**
     * Each key must match the JSON exactly, including case and underscores. "Expense_ID" and
     * "ExpenseID" are separate keys stored in separate fields.
     */
    @JsonProperty("ExpenseLog_ID")
    private String expenseLog_ID;
    @JsonProperty("Project_ID")
    private String project_ID;
    @JsonProperty("Employee_ID")
    private String employee_ID;
    @JsonProperty("Expense_ID")
    private String expense_ID;
    @JsonProperty("DisplayProject")
    private String displayProject;
    @JsonProperty("ExpenseID")
    private String expenseID;
    @JsonProperty("Description")
    private String description;
    /**
     * These are boxed Double and Boolean, so a missing or null JSON value stays null rather than
     * becoming 0 or false.
     */
    @JsonProperty("AmountPaid")
    private Double amountPaid;
    @JsonProperty("ChargeAmount")
    private Double chargeAmount;
    @JsonProperty("CostAmount")
    private Double costAmount;
    @JsonProperty("Paid")
    private Boolean paid;

    @JsonProperty("ExpenseLog_ID")
    public String getExpenseLog_ID() {
        return expenseLog_ID;
    }

    @JsonProperty("ExpenseLog_ID")
    public void setExpenseLog_ID(String expenseLog_ID) {
        this.expenseLog_ID = expenseLog_ID;
    }

    @JsonProperty("Project_ID")
    public String getProject_ID() {
        return project_ID;
    }

    @JsonProperty("Project_ID")
    public void setProject_ID(String project_ID) {
        this.project_ID = project_ID;
    }

    @JsonProperty("Employee_ID")
    public String getEmployee_ID() {
        return employee_ID;
    }

    @JsonProperty("Employee_ID")
    public void setEmployee_ID(String employee_ID) {
        this.employee_ID = employee_ID;
    }

    @JsonProperty("Expense_ID")
    public String getExpense_ID() {
        return expense_ID;
    }

    @JsonProperty("Expense_ID")
    public void setExpense_ID(String expense_ID) {
        this.expense_ID = expense_ID;
    }

    @JsonProperty("DisplayProject")
    public String getDisplayProject() {
        return displayProject;
    }

    @JsonProperty("DisplayProject")
    public void setDisplayProject(String displayProject) {
        this.displayProject = displayProject;
    }

    @JsonProperty("ExpenseID")
    public String getExpenseID() {
        return expenseID;
    }

    @JsonProperty("ExpenseID")
    public void setExpenseID(String expenseID) {
        this.expenseID = expenseID;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("AmountPaid")
    public Double getAmountPaid() {
        return amountPaid;
    }

    @JsonProperty("AmountPaid")
    public void setAmountPaid(Double amountPaid) {
        this.amountPaid = amountPaid;
    }

    @JsonProperty("ChargeAmount")
    public Double getChargeAmount() {
        return chargeAmount;
    }

    @JsonProperty("ChargeAmount")
    public void setChargeAmount(Double chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    @JsonProperty("CostAmount")
    public Double getCostAmount() {
        return costAmount;
    }

    @JsonProperty("CostAmount")
    public void setCostAmount(Double costAmount) {
        this.costAmount = costAmount;
    }

    @JsonProperty("Paid")
    public Boolean getPaid() {
        return paid;
    }

    @JsonProperty("Paid")
    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor. A new field
        // has to go in the same position in both, or every later value shifts.
        dest.writeString(this.expenseLog_ID);
        dest.writeString(this.project_ID);
        dest.writeString(this.employee_ID);
        dest.writeString(this.expense_ID);
        dest.writeString(this.displayProject);
        dest.writeString(this.expenseID);
        dest.writeString(this.description);
        // writeValue records a type tag before the value, so a null Double or Boolean is written
        // as null and read back as null.
        dest.writeValue(this.amountPaid);
        dest.writeValue(this.chargeAmount);
        dest.writeValue(this.costAmount);
        dest.writeValue(this.paid);
    }

    /**
     * Jackson uses this no-argument constructor to create the object before calling the annotated
     * setters.
     */
    public ReimbursablesWidgetModel() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    protected ReimbursablesWidgetModel(Parcel in) {
        this.expenseLog_ID = in.readString();
        this.project_ID = in.readString();
        this.employee_ID = in.readString();
        this.expense_ID = in.readString();
        this.displayProject = in.readString();
        this.expenseID = in.readString();
        this.description = in.readString();
        // The casts succeed because writeValue stored either a Double (or Boolean) or null at this
        // position.
        this.amountPaid = (Double) in.readValue(Double.class.getClassLoader());
        this.chargeAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.costAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.paid = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel and to
     * allocate typed arrays.
     */
    public static final Creator<ReimbursablesWidgetModel> CREATOR = new Creator<ReimbursablesWidgetModel>() {
        @Override
        public ReimbursablesWidgetModel createFromParcel(Parcel source) {
            return new ReimbursablesWidgetModel(source);
        }

        @Override
        public ReimbursablesWidgetModel[] newArray(int size) {
            return new ReimbursablesWidgetModel[size];
        }
    };
}
