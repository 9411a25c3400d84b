/*
 * Holds budget figures: a flag for whether a budget is assigned, plus service and expense budgets
 * with their used and remaining amounts. Jackson reads them from JSON, and they travel between
 * Android components as a Parcelable. Every field is a wrapper with no default, so a missing key
 * gives null, and the flag has three states: true, false or null. The remaining amounts come from
 * the JSON as they are; nothing here subtracts used from budget. writeToParcel and the Parcel
 * constructor must agree on the seven-field order.
 */
package com.jalvovex.core.model.projectperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Lets Jackson skip keys it has no mapping for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BudgetAnalysisWidget implements Parcelable {

    /**
     * A null here means the JSON did not carry the key, which differs from false;
     * Boolean.TRUE.equals tests it without an unboxing exception.
     */
    @JsonProperty("IsBudgetAssigned")
    private Boolean isBudgetAssigned;
    @JsonProperty("ServiceBudget")
    private Double serviceBudget;
    @JsonProperty("ExpenseBudget")
    private Double expenseBudget;
    @JsonProperty("ServicesUsed")
    private Double servicesUsed;

    /**
     * 
     * @return
     * The isBudgetAssigned
     */
    @JsonProperty("IsBudgetAssigned")
    public Boolean getIsBudgetAssigned() {
        // The annotation pins the key to IsBudgetAssigned, whatever name Jackson would otherwise
        // derive from a getter named getIsBudgetAssigned.
        return isBudgetAssigned;
    }

    /**
     * 
     * @param isBudgetAssigned
     *     The IsBudgetAssigned
     */
    @JsonProperty("IsBudgetAssigned")
    public void setIsBudgetAssigned(Boolean isBudgetAssigned) {
        this.isBudgetAssigned = isBudgetAssigned;
    }

    /**
     * 
     * @return
     * The serviceBudget
     */
    @JsonProperty("ServiceBudget")
    public Double getServiceBudget() {
        return serviceBudget;
    }

    /**
     * 
     * @param serviceBudget
     *     The ServiceBudget
     */
    @JsonProperty("ServiceBudget")
    public void setServiceBudget(Double serviceBudget) {
        this.serviceBudget = serviceBudget;
    }

    /**
     * 
     * @return
     * The expenseBudget
     */
    @JsonProperty("ExpenseBudget")
    public Double getExpenseBudget() {
        return expenseBudget;
    }

    /**
     * 
     * @param expenseBudget
     *     The ExpenseBudget
     */
    @JsonProperty("ExpenseBudget")
    public void setExpenseBudget(Double expenseBudget) {
        this.expenseBudget = expenseBudget;
    }

    /**
     * 
     * @return
     * The servicesUsed
     */
    @JsonProperty("ServicesUsed")
    public Double getServicesUsed() {
        return servicesUsed;
    }

    /**
     * 
     * @param servicesUsed
     *     The ServicesUsed
     */
    @JsonProperty("ServicesUsed")
    public void setServicesUsed(Double servicesUsed) {
        this.servicesUsed = servicesUsed;
    }

    /**
     * 
     * @return
     * The expensesUsed
     */
    @JsonProperty("ExpensesUsed")
    public Double getExpensesUsed() {
        return expensesUsed;
    }

    /**
     * 
     * @param expensesUsed
     *     The ExpensesUsed
     */
    @JsonProperty("ExpensesUsed")
    public void setExpensesUsed(Double expensesUsed) {
        this.expensesUsed = expensesUsed;
    }

    /**
     * 
     * @return
     * The servicesRemaining
     */
    @JsonProperty("ServicesRemaining")
    public Double getServicesRemaining() {
        return servicesRemaining;
    }

    /**
     * 
     * @param servicesRemaining
     *     The ServicesRemaining
     */
    @JsonProperty("ServicesRemaining")
    public void setServicesRemaining(Double servicesRemaining) {
        this.servicesRemaining = servicesRemaining;
    }

    /**
     * 
     * @return
     * The expenseRemaining
     */
    @JsonProperty("ExpenseRemaining")
    public Double getExpenseRemaining() {
        return expenseRemaining;
    }

    /**
     * 
     * @param expenseRemaining
     *     The ExpenseRemaining
     */
    @JsonProperty("ExpenseRemaining")
    public void setExpenseRemaining(Double expenseRemaining) {
        this.expenseRemaining = expenseRemaining;
    }

    /**
     * These three fields sit after the accessors but keep their place in the parcel layout, after
     * ServicesUsed, in the order written here.
     */
    @JsonProperty("ExpensesUsed")
    private Double expensesUsed;
    @JsonProperty("ServicesRemaining")
    private Double servicesRemaining;
    @JsonProperty("ExpenseRemaining")
    private Double expenseRemaining;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue marks each entry's type, so the Boolean and the six Doubles come back exactly,
     * null or not. The order is: flag, service budget, expense budget, services used, expenses
     * used, services remaining, expense remaining.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.isBudgetAssigned);
        dest.writeValue(this.serviceBudget);
        dest.writeValue(this.expenseBudget);
        dest.writeValue(this.servicesUsed);
        dest.writeValue(this.expensesUsed);
        dest.writeValue(this.servicesRemaining);
        dest.writeValue(this.expenseRemaining);
    }

    public BudgetAnalysisWidget() {
    }

    /**
     * The flag is read first with the Boolean class loader, then the six Doubles in written order.
     * Moving the flag would make a cast fail at runtime, while swapping two Doubles would misplace
     * values silently.
     */
    protected BudgetAnalysisWidget(Parcel in) {
        this.isBudgetAssigned = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.serviceBudget = (Double) in.readValue(Double.class.getClassLoader());
        this.expenseBudget = (Double) in.readValue(Double.class.getClassLoader());
        this.servicesUsed = (Double) in.readValue(Double.class.getClassLoader());
        this.expensesUsed = (Double) in.readValue(Double.class.getClassLoader());
        this.servicesRemaining = (Double) in.readValue(Double.class.getClassLoader());
        this.expenseRemaining = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android fetches this CREATOR by name; createFromParcel calls the protected constructor and
     * newArray allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<BudgetAnalysisWidget> CREATOR = new Parcelable.Creator<BudgetAnalysisWidget>() {
        @Override
        public BudgetAnalysisWidget createFromParcel(Parcel source) {
            return new BudgetAnalysisWidget(source);
        }

        @Override
        public BudgetAnalysisWidget[] newArray(int size) {
            return new BudgetAnalysisWidget[size];
        }
    };
}
