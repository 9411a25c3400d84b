/*
 * Holds contract figures: a flag for whether a contract is assigned, plus service and expense
 * contract amounts with their used and remaining values. Jackson fills them from JSON, and Android
 * components exchange them through a Parcel. Each field is a wrapper with no initial value, so an
 * absent key stays null and the flag can be true, false or null. Remaining values are stored as
 * received; nothing here computes them from contract and used amounts. The parcel writer and the
 * Parcel constructor depend on one shared seven-field order.
 */
package com.jalvovex.core.model.projectperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Extra keys in the payload are ignored rather than raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContractAnalysisWidget implements Parcelable {

    /**
     * null means the key was absent or null in the JSON, which is not the same as false; compare
     * with Boolean.TRUE.equals instead of unboxing.
     */
    @JsonProperty("IsContractAssigned")
    private Boolean isContractAssigned;
    @JsonProperty("ServiceContract")
    private Double serviceContract;
    @JsonProperty("ExpenseContract")
    private Double expenseContract;
    /**
     * The used and remaining keys have the same names as in the budget model, but this class maps
     * them on its own and shares no code with it.
     */
    @JsonProperty("ServicesUsed")
    private Double servicesUsed;
    @JsonProperty("ExpensesUsed")
    private Double expensesUsed;
    @JsonProperty("ServicesRemaining")
    private Double servicesRemaining;
    @JsonProperty("ExpenseRemaining")
    private Double expenseRemaining;


    /**
     * 
     * @return
     * The isContractAssigned
     */
    @JsonProperty("IsContractAssigned")
    public Boolean getIsContractAssigned() {
        // The annotation fixes the key as IsContractAssigned regardless of the getter's name.
        return isContractAssigned;
    }

    /**
     * 
     * @param isContractAssigned
     *     The IsContractAssigned
     */
    @JsonProperty("IsContractAssigned")
    public void setIsContractAssigned(Boolean isContractAssigned) {
        this.isContractAssigned = isContractAssigned;
    }

    /**
     * 
     * @return
     * The serviceContract
     */
    @JsonProperty("ServiceContract")
    public Double getServiceContract() {
        return serviceContract;
    }

    /**
     *
     * @param serviceContract
     *     The ServiceContract
     */
    @JsonProperty("ServiceContract")
    public void setServiceContract(Double serviceContract) {
        this.serviceContract = serviceContract;
    }

    /**
     * 
     * @return
     * The expenseContract
     */
    @JsonProperty("ExpenseContract")
    public Double getExpenseContract() {
        return expenseContract;
    }

    /**
     * 
     * @param expenseContract
     *     The ExpenseContract
     */
    @JsonProperty("ExpenseContract")
    public void setExpenseContract(Double expenseContract) {
        this.expenseContract = expenseContract;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue records a type marker with each value, so nulls and the Boolean flag round-trip
     * intact. This order (flag, service contract, expense contract, services used, expenses used,
     * services remaining, expense remaining) is what the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.isContractAssigned);
        dest.writeValue(this.serviceContract);
        dest.writeValue(this.expenseContract);
        dest.writeValue(this.servicesUsed);
        dest.writeValue(this.expensesUsed);
        dest.writeValue(this.servicesRemaining);
        dest.writeValue(this.expenseRemaining);
    }

    public ContractAnalysisWidget() {
    }

    /**
     * Reads in the same order as writeToParcel, starting with the Boolean. A mismatch involving
     * the flag fails the cast, but one between two Doubles would only mix up the amounts.
     */
    protected ContractAnalysisWidget(Parcel in) {
        this.isContractAssigned = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.serviceContract = (Double) in.readValue(Double.class.getClassLoader());
        this.expenseContract = (Double) in.readValue(Double.class.getClassLoader());
        this.servicesUsed = (Double) in.readValue(Double.class.getClassLoader());
        this.expensesUsed = (Double) in.readValue(Double.class.getClassLoader());
        this.servicesRemaining = (Double) in.readValue(Double.class.getClassLoader());
        this.expenseRemaining = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android uses this CREATOR, found by its name, to rebuild instances; newArray only allocates
     * an array of nulls.
     */
    public static final Parcelable.Creator<ContractAnalysisWidget> CREATOR = new Parcelable.Creator<ContractAnalysisWidget>() {
        @Override
        public ContractAnalysisWidget createFromParcel(Parcel source) {
            return new ContractAnalysisWidget(source);
        }

        @Override
        public ContractAnalysisWidget[] newArray(int size) {
            return new ContractAnalysisWidget[size];
        }
    };
}
