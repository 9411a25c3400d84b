/*
 * Holds one invoice for two transports: Jackson JSON binding and Android Parcel passing between
 * components. Jackson builds it with the no-args constructor and fills it through the annotated
 * setters. For parceling, writeToParcel flattens this class's own fields first, then the fields
 * inherited from BaseInvoiceModel and its superclasses. The protected Parcel constructor, reached
 * through CREATOR, reads them back in exactly that order. A field added to either class must be
 * written and read at the same position in both methods, or every field after it is decoded from
 * the wrong bytes.
 */
package com.jalvovex.core.model.invoice;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.auxilary.InvoiceDetailModel;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Unknown JSON keys are skipped instead of making deserialization fail, so a payload with extra
 * keys still binds the keys this class declares.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InvoiceModel extends BaseInvoiceModel implements Parcelable {

    //region Parcel Implementation

    public static final Creator<InvoiceModel> CREATOR = new Creator<InvoiceModel>() {
        // Android finds this factory through the static field that must be named CREATOR when it
        // unparcels this type, for example out of an Intent or Bundle.
        @Override
        public InvoiceModel createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which expects the parcel to be positioned at
            // the start of the data writeToParcel produced.
            return new InvoiceModel(in);
        }

        @Override
        public InvoiceModel[] newArray(int size) {
            // Returns an array of nulls of the given size, which the framework uses when it reads
            // a typed array of these models.
            return new InvoiceModel[size];
        }
    };

    //endregion

    //region Properties

    @JsonProperty("FromDate")
    private String fromDate;
    /**
     * Dates here and in the other string date fields are kept as the raw JSON text; no parsing or
     * format check happens in this class.
     */
    @JsonProperty("ToDate")
    private String toDate;
    /**
     * Numeric and flag fields are boxed, so a key that is absent from the JSON leaves null rather
     * than 0 or false. They are all parceled with writeValue, which keeps that null.
     */
    @JsonProperty("InvoiceType")
    private Integer invoiceType;
    @JsonProperty("MiscAmount")
    private Double miscAmount;
    @JsonProperty("PaidToday")
    private Double paidToday;
    @JsonProperty("IsLateFeeInv")
    private Boolean isLateFeeInv;
    @JsonProperty("CurrentMultiplier")
    private Integer currentMultiplier;
    @JsonProperty("CurrencyDataFormat")
    private String currencyDataFormat;
    @JsonProperty("MessageOnInvoice")
    private String messageOnInvoice;
    @JsonProperty("ReferenceNum")
    private String referenceNum;
    /**
     * The explicit key on the field and on both accessors ties all three to "RFNumber", whatever
     * name Jackson would otherwise derive from rFNumber or getRFNumber.
     */
    @JsonProperty("RFNumber")
    private String rFNumber;
    @JsonProperty("IsBBF")
    private Boolean isBBF;
    @JsonProperty("CustomInvoiceNumber")
    private String customInvoiceNumber;
    @JsonProperty("WUDApplied")
    private Boolean wUDApplied;
    @JsonProperty("InvoiceStatus")
    private Integer invoiceStatus;
    @JsonProperty("LinkedTransaction_ID")
    private String linkedTransaction_ID;
    @JsonProperty("BillingContact_ID")
    private String billingContact_ID;
    @JsonProperty("LastPrintedOn")
    private String lastPrintedOn;
    @JsonProperty("LastEmailedOn")
    private String lastEmailedOn;
    @JsonProperty("APPID")
    private Integer aPPID;
    @JsonProperty("ServiceTaxAmt")
    private Double serviceTaxAmt;
    @JsonProperty("ExpTaxAmt")
    private Double expTaxAmt;
    @JsonProperty("ProductAmt")
    private Double productAmt;
    @JsonProperty("ProductTaxAmt")
    private Double productTaxAmt;
    @JsonProperty("SubConsultantAmt")
    private Double subConsultantAmt;
    @JsonProperty("SubConsultantTaxAmt")
    private Double subConsultantTaxAmt;
    @JsonProperty("VendorServiceAmt")
    private Double vendorServiceAmt;
    @JsonProperty("VendorServiceTaxAmt")
    private Double vendorServiceTaxAmt;
    @JsonProperty("VendorExpenseTaxAmt")
    private Double vendorExpenseTaxAmt;
    @JsonProperty("ExtraTaxAmount")
    private Double extraTaxAmount;
    @JsonProperty("ExtraExpAmount")
    private Double extraExpAmount;
    @JsonProperty("ExtraExpTaxAmount")
    private Double extraExpTaxAmount;
    @JsonProperty("TaxableServiceAmount")
    private Double taxableServiceAmount;
    @JsonProperty("TaxableExpenseAmount")
    private Double taxableExpenseAmount;

    /**
     * Lists start empty, so an instance built without this key can be iterated without a null
     * check. A setter call with null, or a parcel that carried a null list, can still leave it
     * null.
     */
    @JsonProperty("InvoiceDetails")
    private List<InvoiceDetailModel> invoiceDetails = new ArrayList<>();
    @JsonProperty("AR_Accounts")
    private List<String> aR_Accounts = new ArrayList<>();
    @JsonProperty("ARAccountIDs")
    private List<String> aRAccountIDs = new ArrayList<>();
    /**
     * This class keeps its own workflow list. The accessors further down override the base
     * class's, so base-class code that calls getWorkflowState() or setWorkflowState() works on
     * this field.
     */
    @JsonProperty("WorkflowState")
    private List<WorkflowStateModel> workflowState = new ArrayList<>();

    //endregion

    //region Constructors

    /**
     * No args constructor for use in serialization
     *
     */
    public InvoiceModel() {
    }

    //endregion

    //region Getters, Setters

    @JsonProperty("FromDate")
    public String getFromDate() {
        // Getters in this section return the stored value unchanged. Jackson also uses them, under
        // the same keys, when it writes this model back to JSON.
        return fromDate;
    }

    @JsonProperty("FromDate")
    public void setFromDate(String fromDate) {
        // Setters store the argument as given, with no validation or conversion. Jackson calls
        // them while deserializing the key named in the annotation.
        this.fromDate = fromDate;
    }

    @JsonProperty("ToDate")
    public String getToDate() {
        return toDate;
    }

    @JsonProperty("ToDate")
    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    @JsonProperty("InvoiceType")
    public Integer getInvoiceType() {
        // Null when the JSON lacked the key or held null, so comparing this to an int literal
        // unboxes it and throws NullPointerException unless it is checked first.
        return invoiceType;
    }

    @JsonProperty("InvoiceType")
    public void setInvoiceType(Integer invoiceType) {
        this.invoiceType = invoiceType;
    }

    @JsonProperty("MiscAmount")
    public Double getMiscAmount() {
        return miscAmount;
    }

    @JsonProperty("MiscAmount")
    public void setMiscAmount(Double miscAmount) {
        this.miscAmount = miscAmount;
    }

    @JsonProperty("PaidToday")
    public Double getPaidToday() {
        // Null when unset; arithmetic on it unboxes, so a null here throws NullPointerException
        // instead of acting as 0.0.
        return paidToday;
    }

    @JsonProperty("PaidToday")
    public void setPaidToday(Double paidToday) {
        this.paidToday = paidToday;
    }

    @JsonProperty("IsLateFeeInv")
    public Boolean getIsLateFeeInv() {
        // Null when unset; using it directly in an if condition unboxes it and throws
        // NullPointerException, so Boolean.TRUE.equals(...) handles the null case.
        return isLateFeeInv;
    }

    @JsonProperty("IsLateFeeInv")
    public void setIsLateFeeInv(Boolean isLateFeeInv) {
        this.isLateFeeInv = isLateFeeInv;
    }

    @JsonProperty("CurrentMultiplier")
    public Integer getCurrentMultiplier() {
        return currentMultiplier;
    }

    @JsonProperty("CurrentMultiplier")
    public void setCurrentMultiplier(Integer currentMultiplier) {
        this.currentMultiplier = currentMultiplier;
    }

    @JsonProperty("CurrencyDataFormat")
    public String getCurrencyDataFormat() {
        return currencyDataFormat;
    }

    @JsonProperty("CurrencyDataFormat")
    public void setCurrencyDataFormat(String currencyDataFormat) {
        this.currencyDataFormat = currencyDataFormat;
    }

    @JsonProperty("MessageOnInvoice")
    public String getMessageOnInvoice() {
        return messageOnInvoice;
    }

    @JsonProperty("MessageOnInvoice")
    public void setMessageOnInvoice(String messageOnInvoice) {
        this.messageOnInvoice = messageOnInvoice;
    }

    @JsonProperty("ReferenceNum")
    public String getReferenceNum() {
        return referenceNum;
    }

    @JsonProperty("ReferenceNum")
    public void setReferenceNum(String referenceNum) {
        this.referenceNum = referenceNum;
    }

    @JsonProperty("RFNumber")
    public String getRFNumber() {
        return rFNumber;
    }

    @JsonProperty("RFNumber")
    public void setRFNumber(String rFNumber) {
        this.rFNumber = rFNumber;
    }

    @JsonProperty("IsBBF")
    public Boolean getIsBBF() {
        // Same null rule as the other Boolean flags: an absent key leaves null, not false.
        return isBBF;
    }

    @JsonProperty("IsBBF")
    public void setIsBBF(Boolean isBBF) {
        this.isBBF = isBBF;
    }

    @JsonProperty("CustomInvoiceNumber")
    public String getCustomInvoiceNumber() {
        return customInvoiceNumber;
    }

    @JsonProperty("CustomInvoiceNumber")
    public void setCustomInvoiceNumber(String customInvoiceNumber) {
        this.customInvoiceNumber = customInvoiceNumber;
    }

    @JsonProperty("WUDApplied")
    public Boolean getWUDApplied() {
        return wUDApplied;
    }

    @JsonProperty("WUDApplied")
    public void setWUDApplied(Boolean wUDApplied) {
        this.wUDApplied = wUDApplied;
    }

    @JsonProperty("InvoiceStatus")
    public Integer getInvoiceStatus() {
        return invoiceStatus;
    }

    @JsonProperty("InvoiceStatus")
    public void setInvoiceStatus(Integer invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    @JsonProperty("LinkedTransaction_ID")
    public String getLinkedTransaction_ID() {
        return linkedTransaction_ID;
    }

    @JsonProperty("LinkedTransaction_ID")
    public void setLinkedTransaction_ID(String linkedTransaction_ID) {
        this.linkedTransaction_ID = linkedTransaction_ID;
    }

    @JsonProperty("BillingContact_ID")
    public String getBillingContact_ID() {
        return billingContact_ID;
    }

    @JsonProperty("BillingContact_ID")
    public void setBillingContact_ID(String billingContact_ID) {
        this.billingContact_ID = billingContact_ID;
    }

    @JsonProperty("LastPrintedOn")
    public String getLastPrintedOn() {
        return lastPrintedOn;
    }

    @JsonProperty("LastPrintedOn")
    public void setLastPrintedOn(String lastPrintedOn) {
        this.lastPrintedOn = lastPrintedOn;
    }

    @JsonProperty("LastEmailedOn")
    public String getLastEmailedOn() {
        return lastEmailedOn;
    }

    @JsonProperty("LastEmailedOn")
    public void setLastEmailedOn(String lastEmailedOn) {
        this.lastEmailedOn = lastEmailedOn;
    }

    @JsonProperty("InvoiceDetails")
    public List<InvoiceDetailModel> getInvoiceDetails() {
        // Returns the live list, not a copy, so callers that add or remove entries change this
        // invoice's details directly.
        return invoiceDetails;
    }

    @JsonProperty("InvoiceDetails")
    public void setInvoiceDetails(List<InvoiceDetailModel> invoiceDetails) {
        // Keeps the caller's list reference, so later changes to that list show through here.
        // Passing null replaces the empty default with null.
        this.invoiceDetails = invoiceDetails;
    }

    @JsonProperty("APPID")
    public Integer getAPPID() {
        return aPPID;
    }

    @JsonProperty("APPID")
    public void setAPPID(Integer aPPID) {
        this.aPPID = aPPID;
    }

    @JsonProperty("ServiceTaxAmt")
    public Double getServiceTaxAmt() {
        return serviceTaxAmt;
    }

    @JsonProperty("ServiceTaxAmt")
    public void setServiceTaxAmt(Double serviceTaxAmt) {
        this.serviceTaxAmt = serviceTaxAmt;
    }

    @JsonProperty("ExpTaxAmt")
    public Double getExpTaxAmt() {
        return expTaxAmt;
    }

    @JsonProperty("ExpTaxAmt")
    public void setExpTaxAmt(Double expTaxAmt) {
        this.expTaxAmt = expTaxAmt;
    }

    @JsonProperty("ProductAmt")
    public Double getProductAmt() {
        return productAmt;
    }

    @JsonProperty("ProductAmt")
    public void setProductAmt(Double productAmt) {
        this.productAmt = productAmt;
    }

    @JsonProperty("ProductTaxAmt")
    public Double getProductTaxAmt() {
        return productTaxAmt;
    }

    @JsonProperty("ProductTaxAmt")
    public void setProductTaxAmt(Double productTaxAmt) {
        this.productTaxAmt = productTaxAmt;
    }

    @JsonProperty("SubConsultantAmt")
    public Double getSubConsultantAmt() {
        return subConsultantAmt;
    }

    @JsonProperty("SubConsultantAmt")
    public void setSubConsultantAmt(Double subConsultantAmt) {
        this.subConsultantAmt = subConsultantAmt;
    }

    @JsonProperty("SubConsultantTaxAmt")
    public Double getSubConsultantTaxAmt() {
        return subConsultantTaxAmt;
    }

    @JsonProperty("SubConsultantTaxAmt")
    public void setSubConsultantTaxAmt(Double subConsultantTaxAmt) {
        this.subConsultantTaxAmt = subConsultantTaxAmt;
    }

    @JsonProperty("VendorServiceAmt")
    public Double getVendorServiceAmt() {
        return vendorServiceAmt;
    }

    @JsonProperty("VendorServiceAmt")
    public void setVendorServiceAmt(Double vendorServiceAmt) {
        this.vendorServiceAmt = vendorServiceAmt;
    }

    @JsonProperty("VendorServiceTaxAmt")
    public Double getVendorServiceTaxAmt() {
        return vendorServiceTaxAmt;
    }

    @JsonProperty("VendorServiceTaxAmt")
    public void setVendorServiceTaxAmt(Double vendorServiceTaxAmt) {
        this.vendorServiceTaxAmt = vendorServiceTaxAmt;
    }

    @JsonProperty("VendorExpenseTaxAmt")
    public Double getVendorExpenseTaxAmt() {
        return vendorExpenseTaxAmt;
    }

    @JsonProperty("VendorExpenseTaxAmt")
    public void setVendorExpenseTaxAmt(Double vendorExpenseTaxAmt) {
        this.vendorExpenseTaxAmt = vendorExpenseTaxAmt;
    }

    @JsonProperty("ExtraTaxAmount")
    public Double getExtraTaxAmount() {
        return extraTaxAmount;
    }

    @JsonProperty("ExtraTaxAmount")
    public void setExtraTaxAmount(Double extraTaxAmount) {
        this.extraTaxAmount = extraTaxAmount;
    }

    @JsonProperty("ExtraExpAmount")
    public Double getExtraExpAmount() {
        return extraExpAmount;
    }

    @JsonProperty("ExtraExpAmount")
    public void setExtraExpAmount(Double extraExpAmount) {
        this.extraExpAmount = extraExpAmount;
    }

    @JsonProperty("ExtraExpTaxAmount")
    public Double getExtraExpTaxAmount() {
        return extraExpTaxAmount;
    }

    @JsonProperty("ExtraExpTaxAmount")
    public void setExtraExpTaxAmount(Double extraExpTaxAmount) {
        this.extraExpTaxAmount = extraExpTaxAmount;
    }

    @JsonProperty("TaxableServiceAmount")
    public Double getTaxableServiceAmount() {
        return taxableServiceAmount;
    }

    @JsonProperty("TaxableServiceAmount")
    public void setTaxableServiceAmount(Double taxableServiceAmount) {
        this.taxableServiceAmount = taxableServiceAmount;
    }

    @JsonProperty("TaxableExpenseAmount")
    public Double getTaxableExpenseAmount() {
        return taxableExpenseAmount;
    }

    @JsonProperty("TaxableExpenseAmount")
    public void setTaxableExpenseAmount(Double taxableExpenseAmount) {
        this.taxableExpenseAmount = taxableExpenseAmount;
    }

    @JsonProperty("AR_Accounts")
    public List<String> getAR_Accounts() {
        // Returns the live list; after unparcelling it is a new ArrayList built by
        // createStringArrayList, or null if null was written.
        return aR_Accounts;
    }

    @JsonProperty("AR_Accounts")
    public void setAR_Accounts(List<String> aR_Accounts) {
        // Stores the reference as given; null is accepted and is later parceled as a null list.
        this.aR_Accounts = aR_Accounts;
    }

    @JsonProperty("ARAccountIDs")
    public List<String> getARAccountIDs() {
        // Same sharing rule as getAR_Accounts: callers receive the stored list itself.
        return aRAccountIDs;
    }

    @JsonProperty("ARAccountIDs")
    public void setARAccountIDs(List<String> aRAccountIDs) {
        this.aRAccountIDs = aRAccountIDs;
    }

    @Override
    @JsonProperty("WorkflowState")
    public List<WorkflowStateModel> getWorkflowState() {
        // Because this overrides the base accessor, callers typed as BaseInvoiceModel receive this
        // class's list too.
        return workflowState;
    }

    @Override
    @JsonProperty("WorkflowState")
    public void setWorkflowState(List<WorkflowStateModel> workflowState) {
        // Replaces this class's list; whatever list the base class may hold is not touched by this
        // setter.
        this.workflowState = workflowState;
    }

    //endregion

    //region Parcel Implementation

    protected InvoiceModel(Parcel in) {
        // Reads fields in the exact order writeToParcel writes them. readString yields null
        // wherever a null string was written.
        fromDate = in.readString();
        toDate = in.readString();
        // readValue reads the type tag that writeValue wrote and returns the boxed value, or null
        // if null was written. If the read and write positions drift apart, the cast here can fail
        // with ClassCastException or pick up a neighbour's value.
        invoiceType = (Integer) in.readValue(Integer.class.getClassLoader());
        miscAmount = (Double) in.readValue(Double.class.getClassLoader());
        paidToday = (Double) in.readValue(Double.class.getClassLoader());
        isLateFeeInv = (Boolean) in.readValue(Boolean.class.getClassLoader());
        currentMultiplier = (Integer) in.readValue(Integer.class.getClassLoader());
        currencyDataFormat = in.readString();
        messageOnInvoice = in.readString();
        referenceNum = in.readString();
        rFNumber = in.readString();
        isBBF = (Boolean) in.readValue(Boolean.class.getClassLoader());
        customInvoiceNumber = in.readString();
        wUDApplied = (Boolean) in.readValue(Boolean.class.getClassLoader());
        invoiceStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        linkedTransaction_ID = in.readString();
        billingContact_ID = in.readString();
        lastPrintedOn = in.readString();
        lastEmailedOn = in.readString();
        // createTypedArrayList reads a count and rebuilds each element through
        // InvoiceDetailModel.CREATOR. It returns null when the count is -1, which is what
        // writeTypedList writes for a null list.
        invoiceDetails = in.createTypedArrayList(InvoiceDetailModel.CREATOR);
        aPPID = (Integer) in.readValue(Integer.class.getClassLoader());
        serviceTaxAmt = (Double) in.readValue(Double.class.getClassLoader());
        expTaxAmt = (Double) in.readValue(Double.class.getClassLoader());
        productAmt = (Double) in.readValue(Double.class.getClassLoader());
        productTaxAmt = (Double) in.readValue(Double.class.getClassLoader());
        subConsultantAmt = (Double) in.readValue(Double.class.getClassLoader());
        subConsultantTaxAmt = (Double) in.readValue(Double.class.getClassLoader());
        vendorServiceAmt = (Double) in.readValue(Double.class.getClassLoader());
        vendorServiceTaxAmt = (Double) in.readValue(Double.class.getClassLoader());
        vendorExpenseTaxAmt = (Double) in.readValue(Double.class.getClassLoader());
        extraTaxAmount = (Double) in.readValue(Double.class.getClassLoader());
        extraExpAmount = (Double) in.readValue(Double.class.getClassLoader());
        extraExpTaxAmount = (Double) in.readValue(Double.class.getClassLoader());
        taxableServiceAmount = (Double) in.readValue(Double.class.getClassLoader());
        taxableExpenseAmount = (Double) in.readValue(Double.class.getClassLoader());
        // Rebuilds each string list as a new ArrayList, or returns null when -1 was written for a
        // null list.
        aR_Accounts = in.createStringArrayList();
        aRAccountIDs = in.createStringArrayList();
        workflowState = in.createTypedArrayList(WorkflowStateModel.CREATOR);
        // From here on the fields are inherited rather than declared in this class. They are
        // assigned directly, so the superclass must keep them visible to this subclass for this to
        // compile.
        amountPaid = (Double) in.readValue(Double.class.getClassLoader());
        balance = (Double) in.readValue(Double.class.getClassLoader());
        workflowState = in.createTypedArrayList(WorkflowStateModel.CREATOR);
        // Ids and display strings are read with readString, matching writeString on the write
        // side, so null survives here as well.
        invoice_ID = in.readString();
        invoiceAmount = (Double) in.readValue(Double.class.getClassLoader());
        invoiceNumber = in.readString();
        isJointInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isManualInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        invoiceDate = in.readString();
        isDraft = (Boolean) in.readValue(Boolean.class.getClassLoader());
        createdOn = in.readString();
        recordTimeStamp = in.readString();
        lastUpdated = in.readString();
        fixedFee = (Double) in.readValue(Double.class.getClassLoader());
        serviceAmt = (Double) in.readValue(Double.class.getClassLoader());
        mETAmount = (Double) in.readValue(Double.class.getClassLoader());
        mSTAmount = (Double) in.readValue(Double.class.getClassLoader());
        discount = (Double) in.readValue(Double.class.getClassLoader());
        expAmt = (Double) in.readValue(Double.class.getClassLoader());
        retrievalTimeStamp = in.readString();
        // Integer state codes use the same tagged readValue path as the amounts above, so a null
        // code stays null.
        myState = (Integer) in.readValue(Integer.class.getClassLoader());
        ePaymentStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        dueDate = in.readString();
        project_ID = in.readString();
        displayProject = in.readString();
        isVoidInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isSplitInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        contractType = (Integer) in.readValue(Integer.class.getClassLoader());
        pastDueDays = (Integer) in.readValue(Integer.class.getClassLoader());
        attachments = (Integer) in.readValue(Integer.class.getClassLoader());
        displayAccount = in.readString();
        invoiceCount = (Integer) in.readValue(Integer.class.getClassLoader());
        createdBy_ID = in.readString();
        lastUpdatedBy_ID = in.readString();
        retainageAmount = (Double) in.readValue(Double.class.getClassLoader());
        retainerUsedOnInvoice = (Double) in.readValue(Double.class.getClassLoader());
        memo = in.readString();
        memo2 = in.readString();
        // Read with readLong, which has no type tag or null marker, so this position must line up
        // with writeLong at the end of writeToParcel.
        _id = in.readLong();
    }

    @Override
    public int describeContents() {
        // Zero tells the framework that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes this class's fields first, in the order the Parcel constructor reads them; the
        // flags argument is not consulted.
        dest.writeString(fromDate);
        dest.writeString(toDate);
        // writeValue writes a type tag before the value, so a null Integer, Double or Boolean
        // comes back as null instead of 0 or false.
        dest.writeValue(invoiceType);
        dest.writeValue(miscAmount);
        dest.writeValue(paidToday);
        dest.writeValue(isLateFeeInv);
        dest.writeValue(currentMultiplier);
        dest.writeString(currencyDataFormat);
        dest.writeString(messageOnInvoice);
        dest.writeString(referenceNum);
        dest.writeString(rFNumber);
        dest.writeValue(isBBF);
        dest.writeString(customInvoiceNumber);
        dest.writeValue(wUDApplied);
        dest.writeValue(invoiceStatus);
        // writeString accepts null and marks it so that readString returns null on the other side.
        dest.writeString(linkedTransaction_ID);
        dest.writeString(billingContact_ID);
        dest.writeString(lastPrintedOn);
        dest.writeString(lastEmailedOn);
        // writeTypedList writes the size (-1 for a null list) and then each element through that
        // element's own writeToParcel, with no class names. The reader therefore has to supply
        // InvoiceDetailModel.CREATOR.
        dest.writeTypedList(invoiceDetails);
        dest.writeValue(aPPID);
        dest.writeValue(serviceTaxAmt);
        dest.writeValue(expTaxAmt);
        dest.writeValue(productAmt);
        dest.writeValue(productTaxAmt);
        dest.writeValue(subConsultantAmt);
        dest.writeValue(subConsultantTaxAmt);
        dest.writeValue(vendorServiceAmt);
        dest.writeValue(vendorServiceTaxAmt);
        dest.writeValue(vendorExpenseTaxAmt);
        dest.writeValue(extraTaxAmount);
        dest.writeValue(extraExpAmount);
        dest.writeValue(extraExpTaxAmount);
        dest.writeValue(taxableServiceAmount);
        dest.writeValue(taxableExpenseAmount);
        // writeStringList likewise writes the count (-1 for null) followed by each string.
        dest.writeStringList(aR_Accounts);
        dest.writeStringList(aRAccountIDs);
        dest.writeTypedList(workflowState);
        // Inherited fields follow, in the same sequence the Parcel constructor reads them;
        // reordering one side alone corrupts every read after it.
        dest.writeValue(amountPaid);
        dest.writeValue(balance);
        dest.writeTypedList(workflowState);
        dest.writeString(invoice_ID);
        dest.writeValue(invoiceAmount);
        dest.writeString(invoiceNumber);
        dest.writeValue(isJointInvoice);
        dest.writeValue(isManualInvoice);
        dest.writeString(invoiceDate);
        dest.writeValue(isDraft);
        dest.writeString(createdOn);
        dest.writeString(recordTimeStamp);
        dest.writeString(lastUpdated);
        dest.writeValue(fixedFee);
        dest.writeValue(serviceAmt);
        dest.writeValue(mETAmount);
        dest.writeValue(mSTAmount);
        dest.writeValue(discount);
        dest.writeValue(expAmt);
        dest.writeString(retrievalTimeStamp);
        // Integer codes are written tagged, like the amounts, so their null state is kept.
        dest.writeValue(myState);
        dest.writeValue(ePaymentStatus);
        dest.writeString(dueDate);
        dest.writeString(project_ID);
        dest.writeString(displayProject);
        dest.writeValue(isVoidInvoice);
        dest.writeValue(isSplitInvoice);
        dest.writeValue(contractType);
        dest.writeValue(pastDueDays);
        dest.writeValue(attachments);
        dest.writeString(displayAccount);
        dest.writeValue(invoiceCount);
        dest.writeString(createdBy_ID);
        dest.writeString(lastUpdatedBy_ID);
        dest.writeValue(retainageAmount);
        dest.writeValue(retainerUsedOnInvoice);
        // Both memo strings are written as plain strings; the reader expects memo and then memo2
        // at these two positions.
        dest.writeString(memo);
        dest.writeString(memo2);
        // Written as a raw long with no tag; the constructor pairs it with readLong as its final
        // read.
        dest.writeLong(_id);
    }

    //endregion

}
