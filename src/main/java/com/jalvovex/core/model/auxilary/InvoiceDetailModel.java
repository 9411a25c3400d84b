/*
 * Holds one invoice detail record as it arrives in JSON: monetary amounts, references to projects,
 * clients, terms, classes and accounts, two memo lines and audit strings. Jackson fills it through
 * annotated fields and accessors, each pinned to an exact JSON key, and drops any key not listed.
 * Android passes the same record between components through Parcelable: writeToParcel flattens
 * every declared field plus the inherited _id in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. No method here computes or checks a
 * value; each accessor only reads or assigns its own field.
 */
package com.jalvovex.core.model.auxilary;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.BaseModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped instead of failing the whole parse, so a payload with extra keys
 * still binds. For example, {"Amount": 12.5, "Foo": 1} yields amount 12.5, ignores Foo, and leaves
 * every other field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InvoiceDetailModel extends BaseModel implements Parcelable {

    /**
     * Numeric fields use boxed Double rather than double so a key that is absent or JSON null
     * stays null. A primitive would default to 0.0, and callers could not tell a missing amount
     * from a real zero.
     */
    @JsonProperty("Amount")
    private Double amount;
    @JsonProperty("InvoiceDetail_ID")
    private String invoiceDetail_ID;
    @JsonProperty("Invoice_ID")
    private String invoice_ID;
    @JsonProperty("Project_ID")
    private String project_ID;
    @JsonProperty("DisplayProject")
    private String displayProject;
    @JsonProperty("Client_ID")
    private String client_ID;
    /**
     * Client_ID and ClientID bind to two separate JSON keys and two independent fields; nothing
     * here copies one into the other, so a payload may fill either, both or neither.
     */
    @JsonProperty("ClientID")
    private String clientID;
    @JsonProperty("TermsTable_ID")
    private String termsTable_ID;
    /**
     * TermsTableID is, like ClientID above, kept apart from its underscored twin; reading one
     * never falls back to the other.
     */
    @JsonProperty("TermsTableID")
    private String termsTableID;
    @JsonProperty("Discount")
    private Double discount;
    @JsonProperty("InvoiceMemo1")
    private String invoiceMemo1;
    @JsonProperty("InvoiceMemo2")
    private String invoiceMemo2;
    @JsonProperty("ServiceAmt")
    private Double serviceAmt;
    @JsonProperty("ExpTaxAmt")
    private Double expTaxAmt;
    @JsonProperty("ExtraAmount")
    private Double extraAmount;
    @JsonProperty("ServiceTaxAmt")
    private Double serviceTaxAmt;
    @JsonProperty("ExpAmt")
    private Double expAmt;
    /**
     * The key is given explicitly because Jackson's default naming would not produce "MSTAmount"
     * from this field or its accessors. Without the annotation, the field and the getter could
     * bind as two different properties.
     */
    @JsonProperty("MSTAmount")
    private Double mSTAmount;
    @JsonProperty("METAmount")
    private Double mETAmount;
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
    @JsonProperty("RootProject_ID")
    private String rootProject_ID;
    @JsonProperty("FixedFee")
    private Double fixedFee;
    @JsonProperty("RetainageAmount")
    private Double retainageAmount;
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
     * The leading lowercase letter in the field name comes from mirroring the key; only the
     * annotation decides which JSON key fills it.
     */
    @JsonProperty("ARAccount_ID")
    private String aRAccount_ID;
    @JsonProperty("DisplayARAccount")
    private String displayARAccount;
    @JsonProperty("ProjectConAmt")
    private Double projectConAmt;
    @JsonProperty("LiabilityAccount_ID")
    private String liabilityAccount_ID;
    @JsonProperty("DisplayLiabilityAccount")
    private String displayLiabilityAccount;
    @JsonProperty("Class_ID")
    private String class_ID;
    @JsonProperty("ClassID")
    private String classID;
    @JsonProperty("IncomeAccount_ID")
    private String incomeAccount_ID;
    @JsonProperty("DisplayIncomeAccount")
    private String displayIncomeAccount;
    @JsonProperty("APPID")
    private String aPPID;
    /**
     * Audit values stay as raw strings; no date parsing happens here, so any format the source
     * sends is kept unchanged and compared, if at all, as text.
     */
    @JsonProperty("CreatedOn")
    private String createdOn;
    @JsonProperty("CreatedBy_ID")
    private String createdBy_ID;
    @JsonProperty("LastUpdated")
    private String lastUpdated;
    @JsonProperty("LastUpdatedBy_ID")
    private String lastUpdatedBy_ID;
    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp;
    /**
     * MyState is a boxed Integer, so an absent key reads back as null rather than 0; callers that
     * unbox it must handle null.
     */
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;

    /**
     * Annotating the accessor with the same key as the field lets Jackson merge both into one
     * property. Removing either annotation could split them and change which member the parser
     * uses.
     */
    @JsonProperty("Amount")
    public Double getAmount() {
        return amount;
    }

    /**
     * The setter assigns the value as given with no rounding or range check, so negative amounts,
     * NaN or null pass through unchanged.
     */
    @JsonProperty("Amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @JsonProperty("InvoiceDetail_ID")
    public String getInvoiceDetail_ID() {
        return invoiceDetail_ID;
    }

    @JsonProperty("InvoiceDetail_ID")
    public void setInvoiceDetail_ID(String invoiceDetail_ID) {
        this.invoiceDetail_ID = invoiceDetail_ID;
    }

    @JsonProperty("Invoice_ID")
    public String getInvoice_ID() {
        return invoice_ID;
    }

    @JsonProperty("Invoice_ID")
    public void setInvoice_ID(String invoice_ID) {
        this.invoice_ID = invoice_ID;
    }

    @JsonProperty("Project_ID")
    public String getProject_ID() {
        return project_ID;
    }

    @JsonProperty("Project_ID")
    public void setProject_ID(String project_ID) {
        this.project_ID = project_ID;
    }

    @JsonProperty("DisplayProject")
    public String getDisplayProject() {
        return displayProject;
    }

    @JsonProperty("DisplayProject")
    public void setDisplayProject(String displayProject) {
        this.displayProject = displayProject;
    }

    @JsonProperty("Client_ID")
    public String getClient_ID() {
        return client_ID;
    }

    @JsonProperty("Client_ID")
    public void setClient_ID(String client_ID) {
        this.client_ID = client_ID;
    }

    /**
     * Returns only the ClientID value; a record that carries only Client_ID returns null here.
     */
    @JsonProperty("ClientID")
    public String getClientID() {
        return clientID;
    }

    @JsonProperty("ClientID")
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    @JsonProperty("TermsTable_ID")
    public String getTermsTable_ID() {
        return termsTable_ID;
    }

    @JsonProperty("TermsTable_ID")
    public void setTermsTable_ID(String termsTable_ID) {
        this.termsTable_ID = termsTable_ID;
    }

    @JsonProperty("TermsTableID")
    public String getTermsTableID() {
        return termsTableID;
    }

    @JsonProperty("TermsTableID")
    public void setTermsTableID(String termsTableID) {
        this.termsTableID = termsTableID;
    }

    /**
     * The discount is kept as the JSON gave it; this class never applies it to Amount or any other
     * total.
     */
    @JsonProperty("Discount")
    public Double getDiscount() {
        return discount;
    }

    @JsonProperty("Discount")
    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    @JsonProperty("InvoiceMemo1")
    public String getInvoiceMemo1() {
        return invoiceMemo1;
    }

    @JsonProperty("InvoiceMemo1")
    public void setInvoiceMemo1(String invoiceMemo1) {
        this.invoiceMemo1 = invoiceMemo1;
    }

    @JsonProperty("InvoiceMemo2")
    public String getInvoiceMemo2() {
        return invoiceMemo2;
    }

    @JsonProperty("InvoiceMemo2")
    public void setInvoiceMemo2(String invoiceMemo2) {
        this.invoiceMemo2 = invoiceMemo2;
    }

    @JsonProperty("ServiceAmt")
    public Double getServiceAmt() {
        return serviceAmt;
    }

    @JsonProperty("ServiceAmt")
    public void setServiceAmt(Double serviceAmt) {
        this.serviceAmt = serviceAmt;
    }

    @JsonProperty("ExpTaxAmt")
    public Double getExpTaxAmt() {
        return expTaxAmt;
    }

    @JsonProperty("ExpTaxAmt")
    public void setExpTaxAmt(Double expTaxAmt) {
        this.expTaxAmt = expTaxAmt;
    }

    @JsonProperty("ExtraAmount")
    public Double getExtraAmount() {
        return extraAmount;
    }

    @JsonProperty("ExtraAmount")
    public void setExtraAmount(Double extraAmount) {
        this.extraAmount = extraAmount;
    }

    @JsonProperty("ServiceTaxAmt")
    public Double getServiceTaxAmt() {
        return serviceTaxAmt;
    }

    @JsonProperty("ServiceTaxAmt")
    public void setServiceTaxAmt(Double serviceTaxAmt) {
        this.serviceTaxAmt = serviceTaxAmt;
    }

    @JsonProperty("ExpAmt")
    public Double getExpAmt() {
        return expAmt;
    }

    @JsonProperty("ExpAmt")
    public void setExpAmt(Double expAmt) {
        this.expAmt = expAmt;
    }

    /**
     * The explicit key matters because Jackson's default would lowercase the leading capitals of
     * getMSTAmount into a different property name.
     */
    @JsonProperty("MSTAmount")
    public Double getMSTAmount() {
        return mSTAmount;
    }

    @JsonProperty("MSTAmount")
    public void setMSTAmount(Double mSTAmount) {
        this.mSTAmount = mSTAmount;
    }

    @JsonProperty("METAmount")
    public Double getMETAmount() {
        return mETAmount;
    }

    @JsonProperty("METAmount")
    public void setMETAmount(Double mETAmount) {
        this.mETAmount = mETAmount;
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

    @JsonProperty("RootProject_ID")
    public String getRootProject_ID() {
        return rootProject_ID;
    }

    @JsonProperty("RootProject_ID")
    public void setRootProject_ID(String rootProject_ID) {
        this.rootProject_ID = rootProject_ID;
    }

    @JsonProperty("FixedFee")
    public Double getFixedFee() {
        return fixedFee;
    }

    @JsonProperty("FixedFee")
    public void setFixedFee(Double fixedFee) {
        this.fixedFee = fixedFee;
    }

    @JsonProperty("RetainageAmount")
    public Double getRetainageAmount() {
        return retainageAmount;
    }

    @JsonProperty("RetainageAmount")
    public void setRetainageAmount(Double retainageAmount) {
        this.retainageAmount = retainageAmount;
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

    /**
     * Returns the amount as stored, or null when the key was absent.
     */
    @JsonProperty("TaxableServiceAmount")
    public Double getTaxableServiceAmount() {
        return taxableServiceAmount;
    }

    /**
     * The setter, like the others, allows null, and a null written here comes back as null after a
     * Parcel round trip.
     */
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

    /**
     * The annotation keeps the key "ARAccount_ID"; default bean naming would lowercase the leading
     * capitals and miss the payload key.
     */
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

    @JsonProperty("ProjectConAmt")
    public Double getProjectConAmt() {
        return projectConAmt;
    }

    @JsonProperty("ProjectConAmt")
    public void setProjectConAmt(Double projectConAmt) {
        this.projectConAmt = projectConAmt;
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

    @JsonProperty("ClassID")
    public String getClassID() {
        return classID;
    }

    @JsonProperty("ClassID")
    public void setClassID(String classID) {
        this.classID = classID;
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

    /**
     * All capitals in getAPPID would be lowercased by default bean naming, so the key is pinned
     * here to match the payload.
     */
    @JsonProperty("APPID")
    public String getAPPID() {
        return aPPID;
    }

    @JsonProperty("APPID")
    public void setAPPID(String aPPID) {
        this.aPPID = aPPID;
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

    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return lastUpdated;
    }

    @JsonProperty("LastUpdated")
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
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

    /**
     * May return null when MyState was absent or never set, so unboxing it directly to int can
     * throw.
     */
    @JsonProperty("MyState")
    public Integer getMyState() {
        return myState;
    }

    @JsonProperty("MyState")
    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

    /**
     * Returns 0 because no field holds a file descriptor; every value is a string, a boxed number
     * or a long.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is a strict contract with the Parcel constructor, which reads positionally with no
     * keys. If one value is added or moved here but not there, every later read shifts; for
     * example, a new string written right after amount would land in invoiceDetail_ID, and _id
     * would be read from bytes that belong to something else. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for boxed numbers because it writes a type tag and allows null; a
        // null amount is written as a null marker and read back as null rather than 0.0.
        dest.writeValue(this.amount);
        // writeString accepts null and marks it, so null identifiers survive the round trip
        // without a separate flag.
        dest.writeString(this.invoiceDetail_ID);
        dest.writeString(this.invoice_ID);
        dest.writeString(this.project_ID);
        dest.writeString(this.displayProject);
        dest.writeString(this.client_ID);
        dest.writeString(this.clientID);
        dest.writeString(this.termsTable_ID);
        dest.writeString(this.termsTableID);
        dest.writeValue(this.discount);
        dest.writeString(this.invoiceMemo1);
        dest.writeString(this.invoiceMemo2);
        dest.writeValue(this.serviceAmt);
        dest.writeValue(this.expTaxAmt);
        dest.writeValue(this.extraAmount);
        dest.writeValue(this.serviceTaxAmt);
        dest.writeValue(this.expAmt);
        dest.writeValue(this.mSTAmount);
        dest.writeValue(this.mETAmount);
        dest.writeValue(this.productAmt);
        dest.writeValue(this.productTaxAmt);
        dest.writeValue(this.subConsultantAmt);
        dest.writeValue(this.subConsultantTaxAmt);
        dest.writeValue(this.vendorServiceAmt);
        dest.writeValue(this.vendorServiceTaxAmt);
        dest.writeValue(this.vendorExpenseTaxAmt);
        dest.writeString(this.rootProject_ID);
        dest.writeValue(this.fixedFee);
        dest.writeValue(this.retainageAmount);
        dest.writeValue(this.extraTaxAmount);
        dest.writeValue(this.extraExpAmount);
        dest.writeValue(this.extraExpTaxAmount);
        dest.writeValue(this.taxableServiceAmount);
        dest.writeValue(this.taxableExpenseAmount);
        dest.writeString(this.aRAccount_ID);
        dest.writeString(this.displayARAccount);
        dest.writeValue(this.projectConAmt);
        dest.writeString(this.liabilityAccount_ID);
        dest.writeString(this.displayLiabilityAccount);
        dest.writeString(this.class_ID);
        dest.writeString(this.classID);
        dest.writeString(this.incomeAccount_ID);
        dest.writeString(this.displayIncomeAccount);
        dest.writeString(this.aPPID);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        // MyState goes through writeValue for the same null-preserving reason as the Double
        // fields.
        dest.writeValue(this.myState);
        dest.writeString(this.retrievalTimeStamp);
        // The inherited _id is written last as a primitive long, so the constructor must read it
        // last; it is never null, unlike the boxed fields above.
        dest.writeLong(this._id);
    }

    /**
     * The no-argument constructor leaves every field null and _id at whatever BaseModel sets,
     * which is the form Jackson needs to create an instance before calling setters.
     */
    public InvoiceDetailModel() {
    }

    /**
     * Rebuilds the record by reading values in exactly the order writeToParcel wrote them. Each
     * readValue result is cast, so a mismatch in order would surface as a ClassCastException or as
     * values in the wrong fields.
     */
    protected InvoiceDetailModel(Parcel in) {
        // The class loader passed to readValue is used to resolve the tagged type; for Double the
        // tag alone identifies the value, and a null marker yields null.
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.invoiceDetail_ID = in.readString();
        this.invoice_ID = in.readString();
        this.project_ID = in.readString();
        this.displayProject = in.readString();
        this.client_ID = in.readString();
        this.clientID = in.readString();
        this.termsTable_ID = in.readString();
        this.termsTableID = in.readString();
        this.discount = (Double) in.readValue(Double.class.getClassLoader());
        this.invoiceMemo1 = in.readString();
        this.invoiceMemo2 = in.readString();
        this.serviceAmt = (Double) in.readValue(Double.class.getClassLoader());
        this.expTaxAmt = (Double) in.readValue(Double.class.getClassLoader());
        this.extraAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.serviceTaxAmt = (Double) in.readValue(Double.class.getClassLoader());
        this.expAmt = (Double) in.readValue(Double.class.getClassLoader());
        this.mSTAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.mETAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.productAmt = (Double) in.readValue(Double.class.getClassLoader());
        this.productTaxAmt = (Double) in.readValue(Double.class.getClassLoader());
        this.subConsultantAmt = (Double) in.readValue(Double.class.getClassLoader());
        this.subConsultantTaxAmt = (Double) in.readValue(Double.class.getClassLoader());
        this.vendorServiceAmt = (Double) in.readValue(Double.class.getClassLoader());
        this.vendorServiceTaxAmt = (Double) in.readValue(Double.class.getClassLoader());
        this.vendorExpenseTaxAmt = (Double) in.readValue(Double.class.getClassLoader());
        this.rootProject_ID = in.readString();
        this.fixedFee = (Double) in.readValue(Double.class.getClassLoader());
        this.retainageAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.extraTaxAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.extraExpAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.extraExpTaxAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.taxableServiceAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.taxableExpenseAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.aRAccount_ID = in.readString();
        this.displayARAccount = in.readString();
        this.projectConAmt = (Double) in.readValue(Double.class.getClassLoader());
        this.liabilityAccount_ID = in.readString();
        this.displayLiabilityAccount = in.readString();
        this.class_ID = in.readString();
        this.classID = in.readString();
        this.incomeAccount_ID = in.readString();
        this.displayIncomeAccount = in.readString();
        this.aPPID = in.readString();
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        // MyState is read back as Integer through the same tagged form, so null stays null.
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.retrievalTimeStamp = in.readString();
        // Reads the trailing long that writeToParcel wrote from _id, restoring the inherited
        // identifier last.
        this._id = in.readLong();
    }

    /**
     * Android finds this public static field by name to recreate instances from a Parcel, so it
     * must keep both its name and its modifiers.
     */
    public static final Parcelable.Creator<InvoiceDetailModel> CREATOR = new Parcelable.Creator<InvoiceDetailModel>() {
        @Override
        public InvoiceDetailModel createFromParcel(Parcel source) {
            return new InvoiceDetailModel(source);
        }

        @Override
        public InvoiceDetailModel[] newArray(int size) {
            return new InvoiceDetailModel[size];
        }
    };
}
