/*
 * Holds one project record with many billing, invoice, account and audit fields, on top of
 * whatever ProjectListItemModel already carries. Every field is public and nullable, and Jackson
 * fills it from the JSON key named in its @JsonProperty annotation. Each getter and setter is a
 * plain read or assignment with no checks or conversion. The same state crosses Android component
 * boundaries through Parcel: writeToParcel lets the superclass write first and then appends every
 * field declared here in a fixed order, and the protected Parcel constructor calls super(in) and
 * reads the fields back in exactly that order.
 */
package com.jalvovex.core.model.compact;

import android.os.Parcel;

import com.jalvovex.core.model.AddressModel;
import com.jalvovex.core.model.ContactModel;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.model.auxilary.RuleModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON keys that match no property here or in the superclass are skipped instead of making
 * deserialization throw. A payload that gains new keys still parses, and its extra data is
 * dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProjectPartialModel extends ProjectListItemModel {

    /**
     * Each public field carries the JSON key it binds to. The key string is matched exactly, so
     * renaming the Java field alone does not change the mapping, but editing the key string
     * changes which input value the field receives.
     */
    @JsonProperty("Code")
    public String code;
    @JsonProperty("Phase")
    public String phase;
    @JsonProperty("InvoiceTemplate_ID")
    public String invoiceTemplate_ID;
    @JsonProperty("PrincipalID")
    public String principalID;
    @JsonProperty("OriginatorID")
    public String originatorID;
    /**
     * Numbers and flags use boxed types throughout. A key absent from the JSON leaves null rather
     * than 0 or false, and writeValue/readValue carry that null through a Parcel as well.
     */
    @JsonProperty("ProjectInvoiceType")
    public Integer projectInvoiceType;
    @JsonProperty("InvoiceFileName")
    public String invoiceFileName;
    @JsonProperty("StatementFileName")
    public String statementFileName;
    @JsonProperty("ManualInvoiceFileName")
    public String manualInvoiceFileName;
    /**
     * Amount and percentage fields are plain Double values taken as sent. No rounding, scaling or
     * range check happens in this class.
     */
    @JsonProperty("Cost")
    public Double cost;
    @JsonProperty("Memo")
    public String memo;
    /**
     * Budget_ID and BudgetID further down are two distinct keys kept in two separate fields.
     * Nothing here copies one into the other, so code reading a budget reference has to pick the
     * field the payload actually fills.
     */
    @JsonProperty("Budget_ID")
    public String budget_ID;
    @JsonProperty("InterestRate")
    public Double interestRate;
    @JsonProperty("GraceDays")
    public Integer graceDays;
    @JsonProperty("BillingScheduleDetail_ID")
    public String billingScheduleDetail_ID;
    /**
     * Dates and timestamps such as this one stay as the raw JSON strings. This class never parses
     * or validates them, so any format handling belongs to the code that reads them.
     */
    @JsonProperty("StartDate")
    public String startDate;
    @JsonProperty("FeeSchedule_ID")
    public String feeSchedule_ID;
    /**
     * recurringFrequency is an Integer code whose meaning this class does not define. It is stored
     * and parcelled unchanged.
     */
    @JsonProperty("RecurringFrequency")
    public Integer recurringFrequency;
    @JsonProperty("RecurringBillAmount")
    public Double recurringBillAmount;
    @JsonProperty("MainServiceTax")
    public Double mainServiceTax;
    @JsonProperty("MainExpenseTax")
    public Double mainExpenseTax;
    /**
     * Boolean flags like this one have three states: true, false, or null when the key was absent.
     */
    @JsonProperty("IsJointInvoice")
    public Boolean isJointInvoice;
    @JsonProperty("SendInvoiceAsAttachment")
    public Boolean sendInvoiceAsAttachment;
    /**
     * BillingContact_ID and BillingContactID are separate keys with separate fields. Setting one
     * leaves the other untouched.
     */
    @JsonProperty("BillingContact_ID")
    public String billingContact_ID;
    @JsonProperty("BillingContactID")
    public String billingContactID;
    @JsonProperty("ProfileCode")
    public String profileCode;
    @JsonProperty("JointInvoiceName")
    public String jointInvoiceName;
    @JsonProperty("PercentComplete")
    public Double percentComplete;
    @JsonProperty("PhasePercent")
    public Double phasePercent;
    @JsonProperty("IsPhase")
    public Boolean isPhase;
    @JsonProperty("Description")
    public String description;
    /**
     * This list starts as an empty ArrayList, so a payload without an "Address" key leaves an
     * empty list rather than null. An explicit JSON null still reaches the setter and replaces it
     * with null.
     */
    @JsonProperty("Address")
    public List<AddressModel> address = new ArrayList<AddressModel>();
    /**
     * Unlike address, contacts has no initializer and stays null until the JSON or a Parcel
     * supplies a list. Callers must check for null before iterating.
     */
    @JsonProperty("Contacts")
    public List<ContactModel> contacts;
    /**
     * rules is also null by default. When parcelled, a null list and an empty list are kept apart,
     * because writeTypedList records -1 for null and 0 for empty.
     */
    @JsonProperty("Rules")
    public List<RuleModel> rules;
    @JsonProperty("PurchaseOrderNumber")
    public String purchaseOrderNumber;
    @JsonProperty("ServiceAmount")
    public Double serviceAmount;
    @JsonProperty("ExpenseAmount")
    public Double expenseAmount;
    @JsonProperty("Parent_ID")
    public String parent_ID;
    @JsonProperty("DueDate")
    public String dueDate;
    @JsonProperty("SendInvoiceToContact")
    public Boolean sendInvoiceToContact;
    @JsonProperty("ProjectConSettlementPercent")
    public Double projectConSettlementPercent;
    @JsonProperty("ContractExpAmount")
    public Double contractExpAmount;
    @JsonProperty("ContractLaborAmount")
    public Double contractLaborAmount;
    @JsonProperty("PaymentTerm_ID")
    public String paymentTerm_ID;
    @JsonProperty("CurrencyMultiplier_ID")
    public String currencyMultiplier_ID;
    @JsonProperty("Estimate_ID")
    public String estimate_ID;
    @JsonProperty("MessageOnInvoice")
    public String messageOnInvoice;
    @JsonProperty("UseCustomInvoiceNumber")
    public Boolean useCustomInvoiceNumber;
    @JsonProperty("InvoicePrefix")
    public String invoicePrefix;
    /**
     * Prefix, number and suffix are three independent strings. This class never joins them into
     * one invoice number.
     */
    @JsonProperty("InvoiceNumber")
    public String invoiceNumber;
    @JsonProperty("InvoiceSuffix")
    public String invoiceSuffix;
    @JsonProperty("RetainagePercent")
    public Double retainagePercent;
    /**
     * The key "MaxRetainageAmtount" is matched letter for letter against the payload, so the
     * field, accessors and key keep this exact spelling.
     */
    @JsonProperty("MaxRetainageAmtount")
    public Double maxRetainageAmtount;
    @JsonProperty("FixedFee")
    public Double fixedFee;
    @JsonProperty("FixedFeePercentage")
    public Double fixedFeePercentage;
    @JsonProperty("DefaultGroup_ID")
    public String defaultGroup_ID;
    @JsonProperty("MinimumRetainer")
    public Double minimumRetainer;
    @JsonProperty("UseBudgetComparison")
    public Boolean useBudgetComparison;
    @JsonProperty("CreatedOn")
    public String createdOn;
    @JsonProperty("CreatedBy_ID")
    public String createdBy_ID;
    @JsonProperty("LastUpdatedBy_ID")
    public String lastUpdatedBy_ID;
    @JsonProperty("RecordTimeStamp")
    public String recordTimeStamp;
    @JsonProperty("LastUpdated")
    public String lastUpdated;
    @JsonProperty("RetrievalTimeStamp")
    public String retrievalTimeStamp;
    @JsonProperty("UseClientAddress")
    public Boolean useClientAddress;
    /**
     * Unlike most lists here, this one is typed as ServerException objects and starts as an empty
     * ArrayList rather than null. It is also the one list written to the Parcel last, not in
     * declaration order.
     */
    @JsonProperty("UserPrompts")
    public List<ServerException> userPrompts = new ArrayList<ServerException>();
    /**
     * assignedGroups has no initializer and is null until the JSON or a Parcel fills it.
     */
    @JsonProperty("AssignedGroups")
    public List<AssignedGroupModel> assignedGroups;
    @JsonProperty("IncomeAccount_ID")
    public String incomeAccount_ID;
    @JsonProperty("DisplayIncomeAccount")
    public String displayIncomeAccount;
    @JsonProperty("TrustAccount_ID")
    public String trustAccount_ID;
    @JsonProperty("DisplayTrustAccount")
    public String displayTrustAccount;
    @JsonProperty("ExpenseAccount_ID")
    public String expenseAccount_ID;
    @JsonProperty("DisplayExpenseAccount")
    public String displayExpenseAccount;
    @JsonProperty("ARAccount_ID")
    public String aRAccount_ID;
    @JsonProperty("DisplayARAccount")
    public String displayARAccount;
    @JsonProperty("LiabilityAccount_ID")
    public String liabilityAccount_ID;
    @JsonProperty("DisplayLiabilityAccount")
    public String displayLiabilityAccount;
    @JsonProperty("Class_ID")
    public String class_ID;
    @JsonProperty("ClassName")
    public String className;
    @JsonProperty("PhaseOrder")
    public Integer phaseOrder;
    /**
     * This block repeats earlier references under keys without an underscore: BudgetID beside
     * Budget_ID, Principal_ID beside PrincipalID, and so on. Each key has its own field, and none
     * is derived from its counterpart.
     */
    @JsonProperty("BudgetID")
    public String budgetID;
    @JsonProperty("FeeScheduleID")
    public String feeScheduleID;
    @JsonProperty("Principal_ID")
    public String principal_ID;
    @JsonProperty("Originator_ID")
    public String originator_ID;
    @JsonProperty("EstimateID")
    public String estimateID;
    @JsonProperty("CurrencyMultiplierID")
    public String currencyMultiplierID;
    @JsonProperty("PaymentTermID")
    public String paymentTermID;
    @JsonProperty("DefaultGroupID")
    public String defaultGroupID;
    /**
     * myState is an Integer whose values this class does not interpret. It is only stored, exposed
     * and parcelled.
     */
    @JsonProperty("MyState")
    public Integer myState;

    /**
     * No args constructor for use in serialization
     *
     */
    public ProjectPartialModel() {
    }

    /**
     * Each accessor pair repeats its field's key and only reads or assigns the field. Code may use
     * the public field or the accessor interchangeably, and Jackson treats field and accessors
     * with the same explicit key as one property.
     */
    @JsonProperty("Code")
    public String getCode() {
        return code;
    }

    @JsonProperty("Code")
    public void setCode(String code) {
        this.code = code;
    }

    @JsonProperty("Phase")
    public String getPhase() {
        return phase;
    }

    @JsonProperty("Phase")
    public void setPhase(String phase) {
        this.phase = phase;
    }

    @JsonProperty("InvoiceTemplate_ID")
    public String getInvoiceTemplate_ID() {
        return invoiceTemplate_ID;
    }

    @JsonProperty("InvoiceTemplate_ID")
    public void setInvoiceTemplate_ID(String invoiceTemplate_ID) {
        this.invoiceTemplate_ID = invoiceTemplate_ID;
    }

    @JsonProperty("PrincipalID")
    public String getPrincipalID() {
        return principalID;
    }

    @JsonProperty("PrincipalID")
    public void setPrincipalID(String principalID) {
        this.principalID = principalID;
    }

    @JsonProperty("OriginatorID")
    public String getOriginatorID() {
        return originatorID;
    }

    @JsonProperty("OriginatorID")
    public void setOriginatorID(String originatorID) {
        this.originatorID = originatorID;
    }

    /**
     * The getter returns a boxed Integer that is null when the key was absent. Assigning it
     * straight to an int unboxes it and throws NullPointerException in that case.
     */
    @JsonProperty("ProjectInvoiceType")
    public Integer getProjectInvoiceType() {
        return projectInvoiceType;
    }

    @JsonProperty("ProjectInvoiceType")
    public void setProjectInvoiceType(Integer projectInvoiceType) {
        this.projectInvoiceType = projectInvoiceType;
    }

    @JsonProperty("InvoiceFileName")
    public String getInvoiceFileName() {
        return invoiceFileName;
    }

    @JsonProperty("InvoiceFileName")
    public void setInvoiceFileName(String invoiceFileName) {
        this.invoiceFileName = invoiceFileName;
    }

    @JsonProperty("StatementFileName")
    public String getStatementFileName() {
        return statementFileName;
    }

    @JsonProperty("StatementFileName")
    public void setStatementFileName(String statementFileName) {
        this.statementFileName = statementFileName;
    }

    @JsonProperty("ManualInvoiceFileName")
    public String getManualInvoiceFileName() {
        return manualInvoiceFileName;
    }

    @JsonProperty("ManualInvoiceFileName")
    public void setManualInvoiceFileName(String manualInvoiceFileName) {
        this.manualInvoiceFileName = manualInvoiceFileName;
    }

    /**
     * cost comes back exactly as stored, possibly null. No default value is substituted.
     */
    @JsonProperty("Cost")
    public Double getCost() {
        return cost;
    }

    @JsonProperty("Cost")
    public void setCost(Double cost) {
        this.cost = cost;
    }

    @JsonProperty("Memo")
    public String getMemo() {
        return memo;
    }

    @JsonProperty("Memo")
    public void setMemo(String memo) {
        this.memo = memo;
    }

    @JsonProperty("Budget_ID")
    public String getBudget_ID() {
        return budget_ID;
    }

    @JsonProperty("Budget_ID")
    public void setBudget_ID(String budget_ID) {
        this.budget_ID = budget_ID;
    }

    @JsonProperty("InterestRate")
    public Double getInterestRate() {
        return interestRate;
    }

    @JsonProperty("InterestRate")
    public void setInterestRate(Double interestRate) {
        this.interestRate = interestRate;
    }

    /**
     * graceDays is returned as stored. Null, zero and negative values all pass through unchanged.
     */
    @JsonProperty("GraceDays")
    public Integer getGraceDays() {
        return graceDays;
    }

    @JsonProperty("GraceDays")
    public void setGraceDays(Integer graceDays) {
        this.graceDays = graceDays;
    }

    @JsonProperty("BillingScheduleDetail_ID")
    public String getBillingScheduleDetail_ID() {
        return billingScheduleDetail_ID;
    }

    @JsonProperty("BillingScheduleDetail_ID")
    public void setBillingScheduleDetail_ID(String billingScheduleDetail_ID) {
        this.billingScheduleDetail_ID = billingScheduleDetail_ID;
    }

    @JsonProperty("StartDate")
    public String getStartDate() {
        return startDate;
    }

    @JsonProperty("StartDate")
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @JsonProperty("FeeSchedule_ID")
    public String getFeeSchedule_ID() {
        return feeSchedule_ID;
    }

    @JsonProperty("FeeSchedule_ID")
    public void setFeeSchedule_ID(String feeSchedule_ID) {
        this.feeSchedule_ID = feeSchedule_ID;
    }

    @JsonProperty("RecurringFrequency")
    public Integer getRecurringFrequency() {
        return recurringFrequency;
    }

    @JsonProperty("RecurringFrequency")
    public void setRecurringFrequency(Integer recurringFrequency) {
        this.recurringFrequency = recurringFrequency;
    }

    @JsonProperty("RecurringBillAmount")
    public Double getRecurringBillAmount() {
        return recurringBillAmount;
    }

    @JsonProperty("RecurringBillAmount")
    public void setRecurringBillAmount(Double recurringBillAmount) {
        this.recurringBillAmount = recurringBillAmount;
    }

    @JsonProperty("MainServiceTax")
    public Double getMainServiceTax() {
        return mainServiceTax;
    }

    @JsonProperty("MainServiceTax")
    public void setMainServiceTax(Double mainServiceTax) {
        this.mainServiceTax = mainServiceTax;
    }

    @JsonProperty("MainExpenseTax")
    public Double getMainExpenseTax() {
        return mainExpenseTax;
    }

    @JsonProperty("MainExpenseTax")
    public void setMainExpenseTax(Double mainExpenseTax) {
        this.mainExpenseTax = mainExpenseTax;
    }

    /**
     * This returns a Boolean that may be null. Writing if (getIsJointInvoice()) unboxes it and
     * throws NullPointerException when the key was missing, whereas Boolean.TRUE.equals(...)
     * treats null as false.
     */
    @JsonProperty("IsJointInvoice")
    public Boolean getIsJointInvoice() {
        return isJointInvoice;
    }

    @JsonProperty("IsJointInvoice")
    public void setIsJointInvoice(Boolean isJointInvoice) {
        this.isJointInvoice = isJointInvoice;
    }

    @JsonProperty("SendInvoiceAsAttachment")
    public Boolean getSendInvoiceAsAttachment() {
        return sendInvoiceAsAttachment;
    }

    @JsonProperty("SendInvoiceAsAttachment")
    public void setSendInvoiceAsAttachment(Boolean sendInvoiceAsAttachment) {
        this.sendInvoiceAsAttachment = sendInvoiceAsAttachment;
    }

    @JsonProperty("BillingContact_ID")
    public String getBillingContact_ID() {
        return billingContact_ID;
    }

    @JsonProperty("BillingContact_ID")
    public void setBillingContact_ID(String billingContact_ID) {
        this.billingContact_ID = billingContact_ID;
    }

    /**
     * This getter reads BillingContactID only. A value that arrived under BillingContact_ID is
     * returned by getBillingContact_ID instead.
     */
    @JsonProperty("BillingContactID")
    public String getBillingContactID() {
        return billingContactID;
    }

    @JsonProperty("BillingContactID")
    public void setBillingContactID(String billingContactID) {
        this.billingContactID = billingContactID;
    }

    @JsonProperty("ProfileCode")
    public String getProfileCode() {
        return profileCode;
    }

    @JsonProperty("ProfileCode")
    public void setProfileCode(String profileCode) {
        this.profileCode = profileCode;
    }

    @JsonProperty("JointInvoiceName")
    public String getJointInvoiceName() {
        return jointInvoiceName;
    }

    @JsonProperty("JointInvoiceName")
    public void setJointInvoiceName(String jointInvoiceName) {
        this.jointInvoiceName = jointInvoiceName;
    }

    /**
     * percentComplete is returned without any range check or conversion. Whatever scale the
     * payload used is kept.
     */
    @JsonProperty("PercentComplete")
    public Double getPercentComplete() {
        return percentComplete;
    }

    @JsonProperty("PercentComplete")
    public void setPercentComplete(Double percentComplete) {
        this.percentComplete = percentComplete;
    }

    @JsonProperty("PhasePercent")
    public Double getPhasePercent() {
        return phasePercent;
    }

    @JsonProperty("PhasePercent")
    public void setPhasePercent(Double phasePercent) {
        this.phasePercent = phasePercent;
    }

    @JsonProperty("IsPhase")
    public Boolean getIsPhase() {
        return isPhase;
    }

    @JsonProperty("IsPhase")
    public void setIsPhase(Boolean isPhase) {
        this.isPhase = isPhase;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The getter hands out the live list, not a copy. Adding to or removing from it changes this
     * model directly, and the change shows up on the next writeToParcel.
     */
    @JsonProperty("Address")
    public List<AddressModel> getAddress() {
        return address;
    }

    /**
     * The setter stores the caller's list reference as is, possibly null. Later changes made
     * through that reference are visible here.
     */
    @JsonProperty("Address")
    public void setAddress(List<AddressModel> address) {
        this.address = address;
    }

    @JsonProperty("Contacts")
    public List<ContactModel> getContacts() {
        return contacts;
    }

    /**
     * Passing null leaves contacts null. writeToParcel then records it as a null list rather than
     * an empty one.
     */
    @JsonProperty("Contacts")
    public void setContacts(List<ContactModel> contacts) {
        this.contacts = contacts;
    }

    @JsonProperty("Rules")
    public List<RuleModel> getRules() {
        return rules;
    }

    @JsonProperty("Rules")
    public void setRules(List<RuleModel> rules) {
        this.rules = rules;
    }

    @JsonProperty("PurchaseOrderNumber")
    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    @JsonProperty("PurchaseOrderNumber")
    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    @JsonProperty("ServiceAmount")
    public Double getServiceAmount() {
        return serviceAmount;
    }

    @JsonProperty("ServiceAmount")
    public void setServiceAmount(Double serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    @JsonProperty("ExpenseAmount")
    public Double getExpenseAmount() {
        return expenseAmount;
    }

    @JsonProperty("ExpenseAmount")
    public void setExpenseAmount(Double expenseAmount) {
        this.expenseAmount = expenseAmount;
    }

    @JsonProperty("Parent_ID")
    public String getParent_ID() {
        return parent_ID;
    }

    @JsonProperty("Parent_ID")
    public void setParent_ID(String parent_ID) {
        this.parent_ID = parent_ID;
    }

    @JsonProperty("DueDate")
    public String getDueDate() {
        return dueDate;
    }

    @JsonProperty("DueDate")
    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    @JsonProperty("SendInvoiceToContact")
    public Boolean getSendInvoiceToContact() {
        return sendInvoiceToContact;
    }

    @JsonProperty("SendInvoiceToContact")
    public void setSendInvoiceToContact(Boolean sendInvoiceToContact) {
        this.sendInvoiceToContact = sendInvoiceToContact;
    }

    @JsonProperty("ProjectConSettlementPercent")
    public Double getProjectConSettlementPercent() {
        return projectConSettlementPercent;
    }

    @JsonProperty("ProjectConSettlementPercent")
    public void setProjectConSettlementPercent(Double projectConSettlementPercent) {
        this.projectConSettlementPercent = projectConSettlementPercent;
    }

    @JsonProperty("ContractExpAmount")
    public Double getContractExpAmount() {
        return contractExpAmount;
    }

    @JsonProperty("ContractExpAmount")
    public void setContractExpAmount(Double contractExpAmount) {
        this.contractExpAmount = contractExpAmount;
    }

    @JsonProperty("ContractLaborAmount")
    public Double getContractLaborAmount() {
        return contractLaborAmount;
    }

    @JsonProperty("ContractLaborAmount")
    public void setContractLaborAmount(Double contractLaborAmount) {
        this.contractLaborAmount = contractLaborAmount;
    }

    @JsonProperty("PaymentTerm_ID")
    public String getPaymentTerm_ID() {
        return paymentTerm_ID;
    }

    @JsonProperty("PaymentTerm_ID")
    public void setPaymentTerm_ID(String paymentTerm_ID) {
        this.paymentTerm_ID = paymentTerm_ID;
    }

    @JsonProperty("CurrencyMultiplier_ID")
    public String getCurrencyMultiplier_ID() {
        return currencyMultiplier_ID;
    }

    @JsonProperty("CurrencyMultiplier_ID")
    public void setCurrencyMultiplier_ID(String currencyMultiplier_ID) {
        this.currencyMultiplier_ID = currencyMultiplier_ID;
    }

    @JsonProperty("Estimate_ID")
    public String getEstimate_ID() {
        return estimate_ID;
    }

    @JsonProperty("Estimate_ID")
    public void setEstimate_ID(String estimate_ID) {
        this.estimate_ID = estimate_ID;
    }

    @JsonProperty("MessageOnInvoice")
    public String getMessageOnInvoice() {
        return messageOnInvoice;
    }

    @JsonProperty("MessageOnInvoice")
    public void setMessageOnInvoice(String messageOnInvoice) {
        this.messageOnInvoice = messageOnInvoice;
    }

    @JsonProperty("UseCustomInvoiceNumber")
    public Boolean getUseCustomInvoiceNumber() {
        return useCustomInvoiceNumber;
    }

    @JsonProperty("UseCustomInvoiceNumber")
    public void setUseCustomInvoiceNumber(Boolean useCustomInvoiceNumber) {
        this.useCustomInvoiceNumber = useCustomInvoiceNumber;
    }

    /**
     * The prefix is returned alone. Nothing here combines it with getInvoiceNumber or
     * getInvoiceSuffix.
     */
    @JsonProperty("InvoicePrefix")
    public String getInvoicePrefix() {
        return invoicePrefix;
    }

    @JsonProperty("InvoicePrefix")
    public void setInvoicePrefix(String invoicePrefix) {
        this.invoicePrefix = invoicePrefix;
    }

    @JsonProperty("InvoiceNumber")
    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    @JsonProperty("InvoiceNumber")
    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    @JsonProperty("InvoiceSuffix")
    public String getInvoiceSuffix() {
        return invoiceSuffix;
    }

    @JsonProperty("InvoiceSuffix")
    public void setInvoiceSuffix(String invoiceSuffix) {
        this.invoiceSuffix = invoiceSuffix;
    }

    @JsonProperty("RetainagePercent")
    public Double getRetainagePercent() {
        return retainagePercent;
    }

    @JsonProperty("RetainagePercent")
    public void setRetainagePercent(Double retainagePercent) {
        this.retainagePercent = retainagePercent;
    }

    /**
     * These accessors keep the key's exact spelling so that Jackson binds them to the same
     * property as the field.
     */
    @JsonProperty("MaxRetainageAmtount")
    public Double getMaxRetainageAmtount() {
        return maxRetainageAmtount;
    }

    @JsonProperty("MaxRetainageAmtount")
    public void setMaxRetainageAmtount(Double maxRetainageAmtount) {
        this.maxRetainageAmtount = maxRetainageAmtount;
    }

    @JsonProperty("FixedFee")
    public Double getFixedFee() {
        return fixedFee;
    }

    @JsonProperty("FixedFee")
    public void setFixedFee(Double fixedFee) {
        this.fixedFee = fixedFee;
    }

    @JsonProperty("FixedFeePercentage")
    public Double getFixedFeePercentage() {
        return fixedFeePercentage;
    }

    @JsonProperty("FixedFeePercentage")
    public void setFixedFeePercentage(Double fixedFeePercentage) {
        this.fixedFeePercentage = fixedFeePercentage;
    }

    @JsonProperty("DefaultGroup_ID")
    public String getDefaultGroup_ID() {
        return defaultGroup_ID;
    }

    @JsonProperty("DefaultGroup_ID")
    public void setDefaultGroup_ID(String defaultGroup_ID) {
        this.defaultGroup_ID = defaultGroup_ID;
    }

    @JsonProperty("MinimumRetainer")
    public Double getMinimumRetainer() {
        return minimumRetainer;
    }

    @JsonProperty("MinimumRetainer")
    public void setMinimumRetainer(Double minimumRetainer) {
        this.minimumRetainer = minimumRetainer;
    }

    @JsonProperty("UseBudgetComparison")
    public Boolean getUseBudgetComparison() {
        return useBudgetComparison;
    }

    @JsonProperty("UseBudgetComparison")
    public void setUseBudgetComparison(Boolean useBudgetComparison) {
        this.useBudgetComparison = useBudgetComparison;
    }

    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return createdOn;
    }

    @JsonProperty("CreatedOn")
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return createdBy_ID;
    }

    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String createdBy_ID) {
        this.createdBy_ID = createdBy_ID;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return lastUpdatedBy_ID;
    }

    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
        this.lastUpdatedBy_ID = lastUpdatedBy_ID;
    }

    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return lastUpdated;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

    @JsonProperty("UseClientAddress")
    public Boolean getUseClientAddress() {
        return useClientAddress;
    }

    @JsonProperty("UseClientAddress")
    public void setUseClientAddress(Boolean useClientAddress) {
        this.useClientAddress = useClientAddress;
    }

    /**
     * Like getAddress, this returns the live list that is written last by writeToParcel, so
     * changes made through it are parcelled too.
     */
    @JsonProperty("UserPrompts")
    public List<ServerException> getUserPrompts() {
        return userPrompts;
    }

    /**
     * Replacing userPrompts with null is allowed. The Parcel round trip then yields null, because
     * createTypedArrayList returns null for a list recorded as null.
     */
    @JsonProperty("UserPrompts")
    public void setUserPrompts(List<ServerException> userPrompts) {
        this.userPrompts = userPrompts;
    }

    @JsonProperty("AssignedGroups")
    public List<AssignedGroupModel> getAssignedGroups() {
        return assignedGroups;
    }

    @JsonProperty("AssignedGroups")
    public void setAssignedGroups(List<AssignedGroupModel> assignedGroups) {
        this.assignedGroups = assignedGroups;
    }

    @JsonProperty("IncomeAccount_ID")
    public String getIncomeAccount_ID() {
        return incomeAccount_ID;
    }

    @JsonProperty("IncomeAccount_ID")
    public void setIncomeAccount_ID(String incomeAccount_ID) {
        this.incomeAccount_ID = incomeAccount_ID;
    }

    @JsonProperty("DisplayIncomeAccount")
    public String getDisplayIncomeAccount() {
        return displayIncomeAccount;
    }

    @JsonProperty("DisplayIncomeAccount")
    public void setDisplayIncomeAccount(String displayIncomeAccount) {
        this.displayIncomeAccount = displayIncomeAccount;
    }

    @JsonProperty("ExpenseAccount_ID")
    public String getExpenseAccount_ID() {
        return expenseAccount_ID;
    }

    @JsonProperty("ExpenseAccount_ID")
    public void setExpenseAccount_ID(String expenseAccount_ID) {
        this.expenseAccount_ID = expenseAccount_ID;
    }

    public String getTrustAccount_ID() {
        return trustAccount_ID;
    }

    public void setTrustAccount_ID(String trustAccount_ID) {
        this.trustAccount_ID = trustAccount_ID;
    }

    public String getDisplayTrustAccount() {
        return displayTrustAccount;
    }

    public void setDisplayTrustAccount(String displayTrustAccount) {
        this.displayTrustAccount = displayTrustAccount;
    }

    @JsonProperty("DisplayExpenseAccount")
    public String getDisplayExpenseAccount() {
        return displayExpenseAccount;
    }

    @JsonProperty("DisplayExpenseAccount")
    public void setDisplayExpenseAccount(String displayExpenseAccount) {
        this.displayExpenseAccount = displayExpenseAccount;
    }

    @JsonProperty("ARAccount_ID")
    public String getARAccount_ID() {
        return aRAccount_ID;
    }

    @JsonProperty("ARAccount_ID")
    public void setARAccount_ID(String aRAccount_ID) {
        this.aRAccount_ID = aRAccount_ID;
    }

    @JsonProperty("DisplayARAccount")
    public String getDisplayARAccount() {
        return displayARAccount;
    }

    @JsonProperty("DisplayARAccount")
    public void setDisplayARAccount(String displayARAccount) {
        this.displayARAccount = displayARAccount;
    }

    @JsonProperty("LiabilityAccount_ID")
    public String getLiabilityAccount_ID() {
        return liabilityAccount_ID;
    }

    @JsonProperty("LiabilityAccount_ID")
    public void setLiabilityAccount_ID(String liabilityAccount_ID) {
        this.liabilityAccount_ID = liabilityAccount_ID;
    }

    @JsonProperty("DisplayLiabilityAccount")
    public String getDisplayLiabilityAccount() {
        return displayLiabilityAccount;
    }

    @JsonProperty("DisplayLiabilityAccount")
    public void setDisplayLiabilityAccount(String displayLiabilityAccount) {
        this.displayLiabilityAccount = displayLiabilityAccount;
    }

    @JsonProperty("Class_ID")
    public String getClass_ID() {
        return class_ID;
    }

    @JsonProperty("Class_ID")
    public void setClass_ID(String class_ID) {
        this.class_ID = class_ID;
    }

    @JsonProperty("ClassName")
    public String getClassName() {
        return className;
    }

    @JsonProperty("ClassName")
    public void setClassName(String className) {
        this.className = className;
    }

    @JsonProperty("PhaseOrder")
    public Integer getPhaseOrder() {
        return phaseOrder;
    }

    @JsonProperty("PhaseOrder")
    public void setPhaseOrder(Integer phaseOrder) {
        this.phaseOrder = phaseOrder;
    }

    /**
     * getBudgetID and getBudget_ID return two different fields. Using the wrong one yields null
     * even when the payload did carry a budget reference under the other key.
     */
    @JsonProperty("BudgetID")
    public String getBudgetID() {
        return budgetID;
    }

    @JsonProperty("BudgetID")
    public void setBudgetID(String budgetID) {
        this.budgetID = budgetID;
    }

    @JsonProperty("FeeScheduleID")
    public String getFeeScheduleID() {
        return feeScheduleID;
    }

    @JsonProperty("FeeScheduleID")
    public void setFeeScheduleID(String feeScheduleID) {
        this.feeScheduleID = feeScheduleID;
    }

    @JsonProperty("Principal_ID")
    public String getPrincipal_ID() {
        return principal_ID;
    }

    @JsonProperty("Principal_ID")
    public void setPrincipal_ID(String principal_ID) {
        this.principal_ID = principal_ID;
    }

    @JsonProperty("Originator_ID")
    public String getOriginator_ID() {
        return originator_ID;
    }

    @JsonProperty("Originator_ID")
    public void setOriginator_ID(String originator_ID) {
        this.originator_ID = originator_ID;
    }

    @JsonProperty("EstimateID")
    public String getEstimateID() {
        return estimateID;
    }

    @JsonProperty("EstimateID")
    public void setEstimateID(String estimateID) {
        this.estimateID = estimateID;
    }

    @JsonProperty("CurrencyMultiplierID")
    public String getCurrencyMultiplierID() {
        return currencyMultiplierID;
    }

    @JsonProperty("CurrencyMultiplierID")
    public void setCurrencyMultiplierID(String currencyMultiplierID) {
        this.currencyMultiplierID = currencyMultiplierID;
    }

    @JsonProperty("PaymentTermID")
    public String getPaymentTermID() {
        return paymentTermID;
    }

    @JsonProperty("PaymentTermID")
    public void setPaymentTermID(String paymentTermID) {
        this.paymentTermID = paymentTermID;
    }

    @JsonProperty("DefaultGroupID")
    public String getDefaultGroupID() {
        return defaultGroupID;
    }

    @JsonProperty("DefaultGroupID")
    public void setDefaultGroupID(String defaultGroupID) {
        this.defaultGroupID = defaultGroupID;
    }

    /**
     * myState is returned as stored, possibly null. Callers that unbox it to int must check for
     * null first.
     */
    @JsonProperty("MyState")
    public Integer getMyState() {
        return myState;
    }

    @JsonProperty("MyState")
    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    /**
     * Returns 0, flagging no special objects such as file descriptors among the parcelled
     * contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is a contract with the Parcel constructor below. Both must list the
     * same fields in the same order with matching write/read calls, because a Parcel stores values
     * by position, not by name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its own fields first. The constructor calls super(in) first, so
        // both sides agree where this class's data starts in the stream.
        super.writeToParcel(dest, flags);
        // writeString accepts null and readString returns null for it. A project with code "P-7"
        // and no phase is written as "P-7" then null, and read back as exactly that.
        dest.writeString(this.code);
        dest.writeString(this.phase);
        dest.writeString(this.invoiceTemplate_ID);
        dest.writeString(this.principalID);
        dest.writeString(this.originatorID);
        // writeValue stores a type tag followed by the value, or a null tag. Boxed Integer, Double
        // and Boolean fields therefore keep null distinct from 0 or false, which a plain writeInt
        // could not.
        dest.writeValue(this.projectInvoiceType);
        dest.writeString(this.invoiceFileName);
        dest.writeString(this.statementFileName);
        dest.writeString(this.manualInvoiceFileName);
        dest.writeValue(this.cost);
        dest.writeString(this.memo);
        dest.writeString(this.budget_ID);
        dest.writeValue(this.interestRate);
        dest.writeValue(this.graceDays);
        dest.writeString(this.billingScheduleDetail_ID);
        dest.writeString(this.startDate);
        dest.writeString(this.feeSchedule_ID);
        dest.writeValue(this.recurringFrequency);
        dest.writeValue(this.recurringBillAmount);
        dest.writeValue(this.mainServiceTax);
        dest.writeValue(this.mainExpenseTax);
        // Boolean flags also go through writeValue, so all three states (true, false and null)
        // survive the round trip.
        dest.writeValue(this.isJointInvoice);
        dest.writeValue(this.sendInvoiceAsAttachment);
        dest.writeString(this.billingContact_ID);
        dest.writeString(this.billingContactID);
        dest.writeString(this.profileCode);
        dest.writeString(this.jointInvoiceName);
        dest.writeValue(this.percentComplete);
        dest.writeValue(this.phasePercent);
        dest.writeValue(this.isPhase);
        dest.writeString(this.description);
        // writeTypedList writes the list length and then each element through that element's own
        // writeToParcel. A null list is written as length -1, and the reader turns that back into
        // null.
        dest.writeTypedList(this.address);
        dest.writeTypedList(this.contacts);
        dest.writeTypedList(this.rules);
        // Scalars resume after the three typed lists. Any list added or removed here shifts every
        // value after it, so the constructor must change in the same place.
        dest.writeString(this.purchaseOrderNumber);
        dest.writeValue(this.serviceAmount);
        dest.writeValue(this.expenseAmount);
        dest.writeString(this.parent_ID);
        dest.writeString(this.dueDate);
        dest.writeValue(this.sendInvoiceToContact);
        dest.writeValue(this.projectConSettlementPercent);
        dest.writeValue(this.contractExpAmount);
        dest.writeValue(this.contractLaborAmount);
        dest.writeString(this.paymentTerm_ID);
        dest.writeString(this.currencyMultiplier_ID);
        dest.writeString(this.estimate_ID);
        dest.writeString(this.messageOnInvoice);
        dest.writeValue(this.useCustomInvoiceNumber);
        dest.writeString(this.invoicePrefix);
        dest.writeString(this.invoiceNumber);
        dest.writeString(this.invoiceSuffix);
        dest.writeValue(this.retainagePercent);
        dest.writeValue(this.maxRetainageAmtount);
        dest.writeValue(this.fixedFee);
        dest.writeValue(this.fixedFeePercentage);
        dest.writeString(this.defaultGroup_ID);
        dest.writeValue(this.minimumRetainer);
        dest.writeValue(this.useBudgetComparison);
        // The audit strings follow in the same sequence the constructor reads them: creation,
        // last-updated-by, record time stamp, last update, retrieval time stamp.
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.retrievalTimeStamp);
        dest.writeValue(this.useClientAddress);
        // userPrompts is declared before assignedGroups but is not written here. It is written
        // last instead, and only the write/read order matters, not the order of declaration.
        dest.writeTypedList(this.assignedGroups);
        dest.writeString(this.incomeAccount_ID);
        dest.writeString(this.displayIncomeAccount);
        // The trust-account values are parcelled like every other field, even though their
        // accessors carry no JSON annotation.
        dest.writeString(this.trustAccount_ID);
        dest.writeString(this.displayTrustAccount);
        dest.writeString(this.expenseAccount_ID);
        dest.writeString(this.displayExpenseAccount);
        dest.writeString(this.aRAccount_ID);
        dest.writeString(this.displayARAccount);
        dest.writeString(this.liabilityAccount_ID);
        dest.writeString(this.displayLiabilityAccount);
        dest.writeString(this.class_ID);
        dest.writeString(this.className);
        dest.writeValue(this.phaseOrder);
        // The underscore-free duplicates are written after phaseOrder as their own values. Each
        // must be read back into its own field.
        dest.writeString(this.budgetID);
        dest.writeString(this.feeScheduleID);
        dest.writeString(this.principal_ID);
        dest.writeString(this.originator_ID);
        dest.writeString(this.estimateID);
        dest.writeString(this.currencyMultiplierID);
        dest.writeString(this.paymentTermID);
        dest.writeString(this.defaultGroupID);
        // myState goes through writeValue so that a null state stays null after the round trip.
        dest.writeValue(this.myState);
        // userPrompts is the final item in the stream. The constructor's last read takes it, so
        // anything appended here must be appended after that read too.
        dest.writeTypedList(this.userPrompts);
    }

    /**
     * Rebuilds a model from a Parcel positioned at the start of data produced by writeToParcel for
     * this type. Reading a Parcel written by any other type, or in another order, misassigns
     * fields or fails on a cast.
     */
    protected ProjectPartialModel(Parcel in) {
        // super(in) consumes the superclass portion first. By the time field initializers and the
        // lines below run, the stream points at this class's first value, code.
        super(in);
        // Each readString takes the next string in write order. Tracing "P-7" then null, code
        // becomes "P-7" and phase becomes null.
        this.code = in.readString();
        this.phase = in.readString();
        this.invoiceTemplate_ID = in.readString();
        this.principalID = in.readString();
        this.originatorID = in.readString();
        // readValue rebuilds the boxed value from its type tag, or returns null for a null tag. If
        // the read order ever drifts from the write order, this cast throws ClassCastException, or
        // a neighbouring value lands in the wrong field.
        this.projectInvoiceType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.invoiceFileName = in.readString();
        this.statementFileName = in.readString();
        this.manualInvoiceFileName = in.readString();
        // Doubles come back through the same tagged path, so a cost that was null before
        // parcelling is null again here.
        this.cost = (Double) in.readValue(Double.class.getClassLoader());
        this.memo = in.readString();
        this.budget_ID = in.readString();
        this.interestRate = (Double) in.readValue(Double.class.getClassLoader());
        this.graceDays = (Integer) in.readValue(Integer.class.getClassLoader());
        this.billingScheduleDetail_ID = in.readString();
        this.startDate = in.readString();
        this.feeSchedule_ID = in.readString();
        this.recurringFrequency = (Integer) in.readValue(Integer.class.getClassLoader());
        this.recurringBillAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.mainServiceTax = (Double) in.readValue(Double.class.getClassLoader());
        this.mainExpenseTax = (Double) in.readValue(Double.class.getClassLoader());
        // Booleans are restored with their null state, matching the writeValue calls in
        // writeToParcel.
        this.isJointInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.sendInvoiceAsAttachment = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.billingContact_ID = in.readString();
        this.billingContactID = in.readString();
        this.profileCode = in.readString();
        this.jointInvoiceName = in.readString();
        this.percentComplete = (Double) in.readValue(Double.class.getClassLoader());
        this.phasePercent = (Double) in.readValue(Double.class.getClassLoader());
        this.isPhase = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.description = in.readString();
        // The field initializer's empty list has already run by this point and is overwritten
        // here. If address was null when written, it becomes null now rather than empty. Otherwise
        // a new ArrayList is filled element by element through AddressModel.CREATOR.
        this.address = in.createTypedArrayList(AddressModel.CREATOR);
        // contacts and rules are rebuilt the same way through their element types' CREATOR
        // objects. A -1 length gives null, and 0 gives an empty list.
        this.contacts = in.createTypedArrayList(ContactModel.CREATOR);
        this.rules = in.createTypedArrayList(RuleModel.CREATOR);
        this.purchaseOrderNumber = in.readString();
        // Scalar reads resume in the same order as the writes after the typed lists.
        this.serviceAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.expenseAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.parent_ID = in.readString();
        this.dueDate = in.readString();
        this.sendInvoiceToContact = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.projectConSettlementPercent = (Double) in.readValue(Double.class.getClassLoader());
        this.contractExpAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.contractLaborAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.paymentTerm_ID = in.readString();
        this.currencyMultiplier_ID = in.readString();
        this.estimate_ID = in.readString();
        this.messageOnInvoice = in.readString();
        this.useCustomInvoiceNumber = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.invoicePrefix = in.readString();
        this.invoiceNumber = in.readString();
        this.invoiceSuffix = in.readString();
        this.retainagePercent = (Double) in.readValue(Double.class.getClassLoader());
        this.maxRetainageAmtount = (Double) in.readValue(Double.class.getClassLoader());
        this.fixedFee = (Double) in.readValue(Double.class.getClassLoader());
        this.fixedFeePercentage = (Double) in.readValue(Double.class.getClassLoader());
        this.defaultGroup_ID = in.readString();
        this.minimumRetainer = (Double) in.readValue(Double.class.getClassLoader());
        this.useBudgetComparison = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Audit strings are read in their written sequence. Swapping two of these lines compiles
        // fine but silently exchanges the values.
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        this.lastUpdated = in.readString();
        this.retrievalTimeStamp = in.readString();
        this.useClientAddress = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // assignedGroups is read at the same position it was written: after useClientAddress and
        // before the account strings.
        this.assignedGroups = in.createTypedArrayList(AssignedGroupModel.CREATOR);
        this.incomeAccount_ID = in.readString();
        this.displayIncomeAccount = in.readString();
        // The trust-account strings are read in the same slot where writeToParcel put them,
        // between the income and expense account values.
        this.trustAccount_ID = in.readString();
        this.displayTrustAccount = in.readString();
        this.expenseAccount_ID = in.readString();
        this.displayExpenseAccount = in.readString();
        this.aRAccount_ID = in.readString();
        this.displayARAccount = in.readString();
        this.liabilityAccount_ID = in.readString();
        this.displayLiabilityAccount = in.readString();
        this.class_ID = in.readString();
        this.className = in.readString();
        // phaseOrder uses readValue with an Integer cast, matching its writeValue call, so a
        // missing order stays null.
        this.phaseOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        // The underscore-free duplicate references are read one after another into their own
        // fields, mirroring the writes.
        this.budgetID = in.readString();
        this.feeScheduleID = in.readString();
        this.principal_ID = in.readString();
        this.originator_ID = in.readString();
        this.estimateID = in.readString();
        this.currencyMultiplierID = in.readString();
        this.paymentTermID = in.readString();
        this.defaultGroupID = in.readString();
        // myState is restored as a boxed Integer and may be null.
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        // userPrompts is read last, replacing the initializer's empty list, and becomes null if
        // null was written. This read must remain the final step to stay aligned with
        // writeToParcel.
        this.userPrompts = in.createTypedArrayList(ServerException.CREATOR);
    }
}
