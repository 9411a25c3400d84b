/*
 * Holds one vendor record that moves between JSON and Android parcels without changing its values.
 * Jackson maps each JSON key to the field or accessor pair annotated with that exact key and skips
 * keys it does not know. The parcel path is a fixed sequence: the Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them. Nullable numbers carry a presence byte
 * before the value. Nullable Booleans are packed into one three-state byte. The four lists travel
 * as typed lists rebuilt through each element type's CREATOR, so the two methods must always be
 * changed together.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Class-level setting that makes JSON keys with no matching property be skipped instead of failing
 * deserialization, so extra server fields are dropped silently. Java field names do not need to
 * match the JSON keys, because each mapped member carries its key explicitly.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VendorModel implements Parcelable {
    /**
     * Local identifier kept out of JSON in both directions by JsonIgnore, so it is only set
     * through set_id or the Parcel constructor. It is still parcelled, as the very first entry,
     * behind a presence byte.
     */
    @JsonIgnore
    private Long _id;
    /**
     * Vendor_ID and VendorID are two distinct JSON keys backed by independent fields. Nothing in
     * this class copies one into the other, so a payload may fill either, both or neither, and
     * each round-trips on its own.
     */
    @JsonProperty("Vendor_ID")
    private String Vendor_ID;
    @JsonProperty("VendorID")
    private String VendorID;
    @JsonProperty("VendorType")
    private Integer VendorType;
    /**
     * Same split as the vendor identifiers: PaymentTerm_ID and PaymentTermID are separate keys and
     * separate fields with no link between them in this class.
     */
    @JsonProperty("PaymentTerm_ID")
    private String PaymentTerm_ID;
    @JsonProperty("PaymentTermID")
    private String PaymentTermID;
    @JsonProperty("SSN")
    private String SSN;
    /**
     * Date and time values such as this one are held as plain strings. No parsing or format check
     * happens here, so whatever text the JSON holds is kept and passed through the parcel
     * unchanged.
     */
    @JsonProperty("DateHired")
    private String DateHired;
    /**
     * Numeric fields are boxed Double or Integer so that a key absent from the JSON stays null
     * rather than becoming 0. The parcel format keeps that distinction through a presence byte, so
     * null and 0.0 stay different after a round trip.
     */
    @JsonProperty("BillRate")
    private Double BillRate;
    @JsonProperty("CostRate")
    private Double CostRate;
    @JsonProperty("Memo")
    private String Memo;
    @JsonProperty("OvertimeCostRate")
    private Double OvertimeCostRate;
    @JsonProperty("OvertimeBillRate")
    private Double OvertimeBillRate;
    @JsonProperty("Department")
    private String Department;
    @JsonProperty("DateReleased")
    private String DateReleased;
    @JsonProperty("NextImpDate")
    private String NextImpDate;
    @JsonProperty("Salary")
    private Double Salary;
    @JsonProperty("SalaryPayPeriod")
    private String SalaryPayPeriod;
    @JsonProperty("LocalW2ID")
    private String LocalW2ID;
    @JsonProperty("DateLastRaise")
    private String DateLastRaise;
    @JsonProperty("OtherHours1")
    private Double OtherHours1;
    @JsonProperty("OtherHours2")
    private Double OtherHours2;
    @JsonProperty("BankRouting")
    private String BankRouting;
    @JsonProperty("BankAccount")
    private String BankAccount;
    /**
     * Boolean fields here are three-state: null, true or false. The parcel stores them as one byte
     * each, 0x00 for null, 0x01 for true and 0x02 for false.
     */
    @JsonProperty("AutoDeposit")
    private Boolean AutoDeposit;
    @JsonProperty("Salutation")
    private String Salutation;
    @JsonProperty("CafeteriaAmount")
    private Double CafeteriaAmount;
    @JsonProperty("CafeteriaPercentage")
    private Double CafeteriaPercentage;
    @JsonProperty("OtherDeduct1Amount")
    private Double OtherDeduct1Amount;
    @JsonProperty("OtherDeduct1Percentage")
    private Double OtherDeduct1Percentage;
    @JsonProperty("OtherDeduct2Amount")
    private Double OtherDeduct2Amount;
    @JsonProperty("OtherDeduct2Percentage")
    private Double OtherDeduct2Percentage;
    @JsonProperty("DeferAmount")
    private Double DeferAmount;
    @JsonProperty("DeferPercentage")
    private Double DeferPercentage;
    /**
     * Integer codes such as this one are stored as raw numbers. No mapping to names or range check
     * exists in this class, so any int the JSON supplies is accepted and kept.
     */
    @JsonProperty("JobStatus")
    private Integer JobStatus;
    @JsonProperty("CompTimeAvailable")
    private Double CompTimeAvailable;
    @JsonProperty("Status")
    private Integer Status;
    @JsonProperty("WeeklyStandardHours")
    private Double WeeklyStandardHours;
    @JsonProperty("Company")
    private String Company;
    @JsonProperty("SecurityProfile_ID")
    private String SecurityProfile_ID;
    @JsonProperty("DailyStandardHours")
    private Double DailyStandardHours;
    @JsonProperty("Role")
    private Integer Role;
    @JsonProperty("CompTimeHours")
    private Double CompTimeHours;
    @JsonProperty("CompTimeFrequency")
    private Integer CompTimeFrequency;
    @JsonProperty("OverheadFactor")
    private Double OverheadFactor;
    @JsonProperty("SubmitTo")
    private Integer SubmitTo;
    @JsonProperty("HasLinkedFiles")
    private Integer HasLinkedFiles;
    /**
     * DefaultGroup_ID here and DefaultGroupID further down are separate keys and fields. The same
     * holds for the CurrencyMultiplier pair that follows, and nothing here keeps either pair in
     * step.
     */
    @JsonProperty("DefaultGroup_ID")
    private String DefaultGroup_ID;
    @JsonProperty("CurrencyMultiplier_ID")
    private String CurrencyMultiplier_ID;
    @JsonProperty("CurrencyMultiplierID")
    private String CurrencyMultiplierID;
    /**
     * The field name is lower-case, but the JSON key is "CurrencyName". Its accessors near the end
     * of the class carry no annotation, so the key is declared only on this field.
     */
    @JsonProperty("CurrencyName")
    private String currencyName;
    @JsonProperty("CreatedOn")
    private String CreatedOn;
    @JsonProperty("CreatedBy_ID")
    private String CreatedBy_ID;
    /**
     * LastUpdatedBy_ID and the later LastUpdatedByID are independent fields under distinct keys,
     * like the other underscore and non-underscore pairs.
     */
    @JsonProperty("LastUpdatedBy_ID")
    private String LastUpdatedBy_ID;
    @JsonProperty("RecordTimeStamp")
    private String RecordTimeStamp;
    @JsonProperty("LastUpdated")
    private String LastUpdated;
    @JsonProperty("DefaultGroupID")
    private String DefaultGroupID;
    @JsonProperty("LoadReminder")
    private Boolean LoadReminder;
    @JsonProperty("AutoOverTime")
    private Boolean AutoOverTime;
    @JsonProperty("AutoApproveTimeEntry")
    private Boolean AutoApproveTimeEntry;
    @JsonProperty("AutoApproveExpenseEntry")
    private Boolean AutoApproveExpenseEntry;
    @JsonProperty("Gender")
    private Integer Gender;
    @JsonProperty("BirthDate")
    private String BirthDate;
    @JsonProperty("Age")
    private Integer Age;
    @JsonProperty("Review1Frequency")
    private Integer Review1Frequency;
    @JsonProperty("Review2Frequency")
    private Integer Review2Frequency;
    @JsonProperty("RetrievalTimeStamp")
    private String RetrievalTimeStamp;
    @JsonProperty("MyState")
    private Integer MyState;
    /**
     * APAccount_ID and APAccountID follow the same pattern as the other ID pairs: two keys, two
     * fields, no synchronisation.
     */
    @JsonProperty("APAccount_ID")
    private String APAccount_ID;
    @JsonProperty("LastUpdatedByID")
    private String LastUpdatedByID;
    @JsonProperty("APAccountID")
    private String APAccountID;
    @JsonProperty("AccountName")
    private String AccountName;
    @JsonProperty("SecurityProfile")
    private String SecurityProfile;
    @JsonProperty("Manager_ID")
    private String Manager_ID;
    @JsonProperty("ManagerFullName")
    private String ManagerFullName;
    @JsonProperty("Title")
    private String Title;
    @JsonProperty("IsSub")
    private Boolean IsSub;
    @JsonProperty("FirstName")
    private String FirstName;
    @JsonProperty("LastName")
    private String LastName;
    @JsonProperty("MiddleInitials")
    private String MiddleInitials;

    /**
     * The lower-case fields from here on get their JSON keys from field annotations. Some of their
     * accessors repeat the key, while the ApClass, ExpenseAccount, CurrencyName and
     * Is1099Applicable accessors do not.
     */
    @JsonProperty("DisplayAPAccount")
    private String displayAPAccount;
    @JsonProperty("ManagerID")
    private String managerID;
    @JsonProperty("APClass_ID")
    private String apClass_ID;
    @JsonProperty("APClassName")
    private String apClassName;
    @JsonProperty("ExpenseAccount_ID")
    private String expenseAccount_ID;
    @JsonProperty("ExpenseAccountID")
    private String expenseAccountID;

    /**
     * Returns the stored list object itself, so edits made through it change what this model later
     * writes to JSON or a parcel. The accessor sits above its field's declaration, which Java
     * allows.
     */
    public List<ServerException> getUserPrompts() {
        return userPrompts;
    }

    /**
     * Replaces the list reference as given. Passing null makes later reads return null and makes
     * writeToParcel emit a null list.
     */
    public void setUserPrompts(List<ServerException> userPrompts) {
        this.userPrompts = userPrompts;
    }

    /**
     * Optional count-like value parcelled as the very last entry, behind its own presence byte.
     */
    @JsonProperty("Attachments")
    private Integer attachments;

    /**
     * These ApClass accessors have no JsonProperty of their own; the "APClass_ID" and
     * "APClassName" keys come from the field annotations.
     */
    public String getApClass_ID() {
        return apClass_ID;
    }

    public void setApClass_ID(String apClass_ID) {
        this.apClass_ID = apClass_ID;
    }

    public String getApClassName() {
        return apClassName;
    }

    public void setApClassName(String apClassName) {
        this.apClassName = apClassName;
    }

    public Integer getAttachments() {
        return attachments;
    }

    public void setAttachments(Integer attachments) {
        this.attachments = attachments;
    }

    /**
     * Starts as an empty list so that a new model, or JSON without this key, yields an empty list
     * instead of null. An explicit JSON null or setAddresses(null) can still make it null, and the
     * parcel carries that null through unchanged.
     */
    @JsonProperty("Addresses")
    private List<AddressModel> Addresses = new ArrayList<>();

    /**
     * Same empty-list default as Addresses. The elements are parcelled with
     * CustomFieldModel.CREATOR, so that type must stay Parcelable.
     */
    @JsonProperty("CustomFields")
    private List<CustomFieldModel> CustomFields = new ArrayList<>();


    /**
     * Empty by default like the other lists. Its elements round-trip through
     * AssignedGroupModel.CREATOR.
     */
    @JsonProperty("AssignedGroups")
    private List<AssignedGroupModel> AssignedGroups = new ArrayList<>();

    /**
     * Defaults to false, unlike the other Boolean fields, which start as null. A JSON null, a
     * setter call with null, or a 0x00 byte in a parcel can still leave it null.
     */
    @JsonProperty("Is1099Applicable")
    private Boolean is1099Applicable=false;

    /**
     * Public and mutable, so callers can reach it without the accessors. Its elements are
     * ServerException objects parcelled through ServerException.CREATOR, so that class must stay
     * Parcelable.
     */
    @JsonProperty("UserPrompts")
    public List<ServerException> userPrompts = new ArrayList<>();


    /**
     * The no-argument constructor lets Jackson create an empty instance before filling it. The
     * field initialisers run here, so the lists start empty and is1099Applicable starts false.
     */
    public VendorModel() {
    }
    /**
     * Both _id accessors are JsonIgnore so that Jackson treats them as hidden too, keeping the
     * local identifier out of JSON even though the methods are public.
     */
    @JsonIgnore
    public Long get_id() {
        return _id;
    }
    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }
    /**
     * Each annotated getter and setter repeats the key of its field, so Jackson joins field,
     * getter and setter into one property. If the key is changed, it must be changed in all three
     * places, or the property may split into two keys.
     */
    @JsonProperty("Vendor_ID")
    public String getVendor_ID() {
        return Vendor_ID;
    }
    @JsonProperty("Vendor_ID")
    public void setVendor_ID(String Vendor_ID) {
        this.Vendor_ID = Vendor_ID;
    }
    @JsonProperty("VendorID")
    public String getVendorID() {
        return VendorID;
    }
    @JsonProperty("VendorID")
    public void setVendorID(String VendorID) {
        this.VendorID = VendorID;
    }
    @JsonProperty("VendorType")
    public Integer getVendorType() {
        return VendorType;
    }
    @JsonProperty("VendorType")
    public void setVendorType(Integer VendorType) {
        this.VendorType = VendorType;
    }
    @JsonProperty("PaymentTerm_ID")
    public String getPaymentTerm_ID() {
        return PaymentTerm_ID;
    }
    @JsonProperty("PaymentTerm_ID")
    public void setPaymentTerm_ID(String PaymentTerm_ID) {
        this.PaymentTerm_ID = PaymentTerm_ID;
    }
    @JsonProperty("PaymentTermID")
    public String getPaymentTermID() {
        return PaymentTermID;
    }
    @JsonProperty("PaymentTermID")
    public void setPaymentTermID(String PaymentTermID) {
        this.PaymentTermID = PaymentTermID;
    }
    @JsonProperty("SSN")
    public String getSSN() {
        return SSN;
    }
    @JsonProperty("SSN")
    public void setSSN(String SSN) {
        this.SSN = SSN;
    }
    /**
     * Returns the live list, not a copy. Adding or removing addresses through it changes this
     * model directly.
     */
    @JsonProperty("Addresses")
    public List<AddressModel> getAddresses() {
        return Addresses;
    }
    /**
     * Stores the caller's list reference. Later changes the caller makes to that list show up in
     * this model.
     */
    @JsonProperty("Addresses")
    public void setAddresses(List<AddressModel> Addresses) {
        this.Addresses = Addresses;
    }
    @JsonProperty("DateHired")
    public String getDateHired() {
        return DateHired;
    }
    @JsonProperty("DateHired")
    public void setDateHired(String DateHired) {
        this.DateHired = DateHired;
    }
    @JsonProperty("BillRate")
    public Double getBillRate() {
        return BillRate;
    }
    @JsonProperty("BillRate")
    public void setBillRate(Double BillRate) {
        this.BillRate = BillRate;
    }
    @JsonProperty("CostRate")
    public Double getCostRate() {
        return CostRate;
    }
    @JsonProperty("CostRate")
    public void setCostRate(Double CostRate) {
        this.CostRate = CostRate;
    }
    @JsonProperty("Memo")
    public String getMemo() {
        return Memo;
    }
    @JsonProperty("Memo")
    public void setMemo(String Memo) {
        this.Memo = Memo;
    }
    @JsonProperty("OvertimeCostRate")
    public Double getOvertimeCostRate() {
        return OvertimeCostRate;
    }
    @JsonProperty("OvertimeCostRate")
    public void setOvertimeCostRate(Double OvertimeCostRate) {
        this.OvertimeCostRate = OvertimeCostRate;
    }
    @JsonProperty("OvertimeBillRate")
    public Double getOvertimeBillRate() {
        return OvertimeBillRate;
    }
    @JsonProperty("OvertimeBillRate")
    public void setOvertimeBillRate(Double OvertimeBillRate) {
        this.OvertimeBillRate = OvertimeBillRate;
    }
    @JsonProperty("Department")
    public String getDepartment() {
        return Department;
    }
    @JsonProperty("Department")
    public void setDepartment(String Department) {
        this.Department = Department;
    }
    @JsonProperty("DateReleased")
    public String getDateReleased() {
        return DateReleased;
    }
    @JsonProperty("DateReleased")
    public void setDateReleased(String DateReleased) {
        this.DateReleased = DateReleased;
    }
    @JsonProperty("NextImpDate")
    public String getNextImpDate() {
        return NextImpDate;
    }
    @JsonProperty("NextImpDate")
    public void setNextImpDate(String NextImpDate) {
        this.NextImpDate = NextImpDate;
    }
    @JsonProperty("Salary")
    public Double getSalary() {
        return Salary;
    }
    @JsonProperty("Salary")
    public void setSalary(Double Salary) {
        this.Salary = Salary;
    }
    @JsonProperty("SalaryPayPeriod")
    public String getSalaryPayPeriod() {
        return SalaryPayPeriod;
    }
    @JsonProperty("SalaryPayPeriod")
    public void setSalaryPayPeriod(String SalaryPayPeriod) {
        this.SalaryPayPeriod = SalaryPayPeriod;
    }
    @JsonProperty("LocalW2ID")
    public String getLocalW2ID() {
        return LocalW2ID;
    }
    @JsonProperty("LocalW2ID")
    public void setLocalW2ID(String LocalW2ID) {
        this.LocalW2ID = LocalW2ID;
    }
    @JsonProperty("DateLastRaise")
    public String getDateLastRaise() {
        return DateLastRaise;
    }
    @JsonProperty("DateLastRaise")
    public void setDateLastRaise(String DateLastRaise) {
        this.DateLastRaise = DateLastRaise;
    }
    @JsonProperty("OtherHours1")
    public Double getOtherHours1() {
        return OtherHours1;
    }
    @JsonProperty("OtherHours1")
    public void setOtherHours1(Double OtherHours1) {
        this.OtherHours1 = OtherHours1;
    }
    @JsonProperty("OtherHours2")
    public Double getOtherHours2() {
        return OtherHours2;
    }
    @JsonProperty("OtherHours2")
    public void setOtherHours2(Double OtherHours2) {
        this.OtherHours2 = OtherHours2;
    }
    @JsonProperty("BankRouting")
    public String getBankRouting() {
        return BankRouting;
    }
    @JsonProperty("BankRouting")
    public void setBankRouting(String BankRouting) {
        this.BankRouting = BankRouting;
    }
    @JsonProperty("BankAccount")
    public String getBankAccount() {
        return BankAccount;
    }
    @JsonProperty("BankAccount")
    public void setBankAccount(String BankAccount) {
        this.BankAccount = BankAccount;
    }
    @JsonProperty("AutoDeposit")
    public Boolean getAutoDeposit() {
        return AutoDeposit;
    }
    @JsonProperty("AutoDeposit")
    public void setAutoDeposit(Boolean AutoDeposit) {
        this.AutoDeposit = AutoDeposit;
    }
    @JsonProperty("Salutation")
    public String getSalutation() {
        return Salutation;
    }
    @JsonProperty("Salutation")
    public void setSalutation(String Salutation) {
        this.Salutation = Salutation;
    }
    @JsonProperty("CafeteriaAmount")
    public Double getCafeteriaAmount() {
        return CafeteriaAmount;
    }
    @JsonProperty("CafeteriaAmount")
    public void setCafeteriaAmount(Double CafeteriaAmount) {
        this.CafeteriaAmount = CafeteriaAmount;
    }
    @JsonProperty("CafeteriaPercentage")
    public Double getCafeteriaPercentage() {
        return CafeteriaPercentage;
    }
    @JsonProperty("CafeteriaPercentage")
    public void setCafeteriaPercentage(Double CafeteriaPercentage) {
        this.CafeteriaPercentage = CafeteriaPercentage;
    }
    @JsonProperty("OtherDeduct1Amount")
    public Double getOtherDeduct1Amount() {
        return OtherDeduct1Amount;
    }
    @JsonProperty("OtherDeduct1Amount")
    public void setOtherDeduct1Amount(Double OtherDeduct1Amount) {
        this.OtherDeduct1Amount = OtherDeduct1Amount;
    }
    @JsonProperty("OtherDeduct1Percentage")
    public Double getOtherDeduct1Percentage() {
        return OtherDeduct1Percentage;
    }
    @JsonProperty("OtherDeduct1Percentage")
    public void setOtherDeduct1Percentage(Double OtherDeduct1Percentage) {
        this.OtherDeduct1Percentage = OtherDeduct1Percentage;
    }
    @JsonProperty("OtherDeduct2Amount")
    public Double getOtherDeduct2Amount() {
        return OtherDeduct2Amount;
    }
    @JsonProperty("OtherDeduct2Amount")
    public void setOtherDeduct2Amount(Double OtherDeduct2Amount) {
        this.OtherDeduct2Amount = OtherDeduct2Amount;
    }
    @JsonProperty("OtherDeduct2Percentage")
    public Double getOtherDeduct2Percentage() {
        return OtherDeduct2Percentage;
    }
    @JsonProperty("OtherDeduct2Percentage")
    public void setOtherDeduct2Percentage(Double OtherDeduct2Percentage) {
        this.OtherDeduct2Percentage = OtherDeduct2Percentage;
    }
    @JsonProperty("DeferAmount")
    public Double getDeferAmount() {
        return DeferAmount;
    }
    @JsonProperty("DeferAmount")
    public void setDeferAmount(Double DeferAmount) {
        this.DeferAmount = DeferAmount;
    }
    @JsonProperty("DeferPercentage")
    public Double getDeferPercentage() {
        return DeferPercentage;
    }
    @JsonProperty("DeferPercentage")
    public void setDeferPercentage(Double DeferPercentage) {
        this.DeferPercentage = DeferPercentage;
    }
    /**
     * Returns the live custom-field list, with the same sharing as getAddresses.
     */
    @JsonProperty("CustomFields")
    public List<CustomFieldModel> getCustomFields() {
        return CustomFields;
    }
    @JsonProperty("CustomFields")
    public void setCustomFields(List<CustomFieldModel> CustomFields) {
        this.CustomFields = CustomFields;
    }
    @JsonProperty("JobStatus")
    public Integer getJobStatus() {
        return JobStatus;
    }
    @JsonProperty("JobStatus")
    public void setJobStatus(Integer JobStatus) {
        this.JobStatus = JobStatus;
    }
    @JsonProperty("CompTimeAvailable")
    public Double getCompTimeAvailable() {
        return CompTimeAvailable;
    }
    @JsonProperty("CompTimeAvailable")
    public void setCompTimeAvailable(Double CompTimeAvailable) {
        this.CompTimeAvailable = CompTimeAvailable;
    }
    @JsonProperty("Status")
    public Integer getStatus() {
        return Status;
    }
    @JsonProperty("Status")
    public void setStatus(Integer Status) {
        this.Status = Status;
    }
    @JsonProperty("WeeklyStandardHours")
    public Double getWeeklyStandardHours() {
        return WeeklyStandardHours;
    }
    @JsonProperty("WeeklyStandardHours")
    public void setWeeklyStandardHours(Double WeeklyStandardHours) {
        this.WeeklyStandardHours = WeeklyStandardHours;
    }
    @JsonProperty("Company")
    public String getCompany() {
        return Company;
    }
    @JsonProperty("Company")
    public void setCompany(String Company) {
        this.Company = Company;
    }
    @JsonProperty("SecurityProfile_ID")
    public String getSecurityProfile_ID() {
        return SecurityProfile_ID;
    }
    @JsonProperty("SecurityProfile_ID")
    public void setSecurityProfile_ID(String SecurityProfile_ID) {
        this.SecurityProfile_ID = SecurityProfile_ID;
    }
    @JsonProperty("DailyStandardHours")
    public Double getDailyStandardHours() {
        return DailyStandardHours;
    }
    @JsonProperty("DailyStandardHours")
    public void setDailyStandardHours(Double DailyStandardHours) {
        this.DailyStandardHours = DailyStandardHours;
    }
    @JsonProperty("Role")
    public Integer getRole() {
        return Role;
    }
    @JsonProperty("Role")
    public void setRole(Integer Role) {
        this.Role = Role;
    }
    @JsonProperty("CompTimeHours")
    public Double getCompTimeHours() {
        return CompTimeHours;
    }
    @JsonProperty("CompTimeHours")
    public void setCompTimeHours(Double CompTimeHours) {
        this.CompTimeHours = CompTimeHours;
    }
    @JsonProperty("CompTimeFrequency")
    public Integer getCompTimeFrequency() {
        return CompTimeFrequency;
    }
    @JsonProperty("CompTimeFrequency")
    public void setCompTimeFrequency(Integer CompTimeFrequency) {
        this.CompTimeFrequency = CompTimeFrequency;
    }
    @JsonProperty("OverheadFactor")
    public Double getOverheadFactor() {
        return OverheadFactor;
    }
    @JsonProperty("OverheadFactor")
    public void setOverheadFactor(Double OverheadFactor) {
        this.OverheadFactor = OverheadFactor;
    }
    @JsonProperty("SubmitTo")
    public Integer getSubmitTo() {
        return SubmitTo;
    }
    @JsonProperty("SubmitTo")
    public void setSubmitTo(Integer SubmitTo) {
        this.SubmitTo = SubmitTo;
    }
    @JsonProperty("HasLinkedFiles")
    public Integer getHasLinkedFiles() {
        return HasLinkedFiles;
    }
    @JsonProperty("HasLinkedFiles")
    public void setHasLinkedFiles(Integer HasLinkedFiles) {
        this.HasLinkedFiles = HasLinkedFiles;
    }
    @JsonProperty("DefaultGroup_ID")
    public String getDefaultGroup_ID() {
        return DefaultGroup_ID;
    }
    @JsonProperty("DefaultGroup_ID")
    public void setDefaultGroup_ID(String DefaultGroup_ID) {
        this.DefaultGroup_ID = DefaultGroup_ID;
    }
    @JsonProperty("CurrencyMultiplier_ID")
    public String getCurrencyMultiplier_ID() {
        return CurrencyMultiplier_ID;
    }
    @JsonProperty("CurrencyMultiplier_ID")
    public void setCurrencyMultiplier_ID(String CurrencyMultiplier_ID) {
        this.CurrencyMultiplier_ID = CurrencyMultiplier_ID;
    }
    @JsonProperty("CurrencyMultiplierID")
    public String getCurrencyMultiplierID() {
        return CurrencyMultiplierID;
    }
    @JsonProperty("CurrencyMultiplierID")
    public void setCurrencyMultiplierID(String CurrencyMultiplierID) {
        this.CurrencyMultiplierID = CurrencyMultiplierID;
    }
    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return CreatedOn;
    }
    @JsonProperty("CreatedOn")
    public void setCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
    }
    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return CreatedBy_ID;
    }
    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String CreatedBy_ID) {
        this.CreatedBy_ID = CreatedBy_ID;
    }
    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return LastUpdatedBy_ID;
    }
    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String LastUpdatedBy_ID) {
        this.LastUpdatedBy_ID = LastUpdatedBy_ID;
    }
    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return RecordTimeStamp;
    }
    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String RecordTimeStamp) {
        this.RecordTimeStamp = RecordTimeStamp;
    }
    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return LastUpdated;
    }
    @JsonProperty("LastUpdated")
    public void setLastUpdated(String LastUpdated) {
        this.LastUpdated = LastUpdated;
    }
    @JsonProperty("DefaultGroupID")
    public String getDefaultGroupID() {
        return DefaultGroupID;
    }
    @JsonProperty("DefaultGroupID")
    public void setDefaultGroupID(String DefaultGroupID) {
        this.DefaultGroupID = DefaultGroupID;
    }
    @JsonProperty("LoadReminder")
    public Boolean getLoadReminder() {
        return LoadReminder;
    }
    @JsonProperty("LoadReminder")
    public void setLoadReminder(Boolean LoadReminder) {
        this.LoadReminder = LoadReminder;
    }
    @JsonProperty("AutoOverTime")
    public Boolean getAutoOverTime() {
        return AutoOverTime;
    }
    @JsonProperty("AutoOverTime")
    public void setAutoOverTime(Boolean AutoOverTime) {
        this.AutoOverTime = AutoOverTime;
    }
    @JsonProperty("AutoApproveTimeEntry")
    public Boolean getAutoApproveTimeEntry() {
        return AutoApproveTimeEntry;
    }
    @JsonProperty("AutoApproveTimeEntry")
    public void setAutoApproveTimeEntry(Boolean AutoApproveTimeEntry) {
        this.AutoApproveTimeEntry = AutoApproveTimeEntry;
    }
    @JsonProperty("AutoApproveExpenseEntry")
    public Boolean getAutoApproveExpenseEntry() {
        return AutoApproveExpenseEntry;
    }
    @JsonProperty("AutoApproveExpenseEntry")
    public void setAutoApproveExpenseEntry(Boolean AutoApproveExpenseEntry) {
        this.AutoApproveExpenseEntry = AutoApproveExpenseEntry;
    }
    @JsonProperty("Gender")
    public Integer getGender() {
        return Gender;
    }
    @JsonProperty("Gender")
    public void setGender(Integer Gender) {
        this.Gender = Gender;
    }
    @JsonProperty("BirthDate")
    public String getBirthDate() {
        return BirthDate;
    }
    @JsonProperty("BirthDate")
    public void setBirthDate(String BirthDate) {
        this.BirthDate = BirthDate;
    }
    @JsonProperty("Age")
    public Integer getAge() {
        return Age;
    }
    @JsonProperty("Age")
    public void setAge(Integer Age) {
        this.Age = Age;
    }
    @JsonProperty("Review1Frequency")
    public Integer getReview1Frequency() {
        return Review1Frequency;
    }
    @JsonProperty("Review1Frequency")
    public void setReview1Frequency(Integer Review1Frequency) {
        this.Review1Frequency = Review1Frequency;
    }
    @JsonProperty("Review2Frequency")
    public Integer getReview2Frequency() {
        return Review2Frequency;
    }
    @JsonProperty("Review2Frequency")
    public void setReview2Frequency(Integer Review2Frequency) {
        this.Review2Frequency = Review2Frequency;
    }
    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return RetrievalTimeStamp;
    }
    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String RetrievalTimeStamp) {
        this.RetrievalTimeStamp = RetrievalTimeStamp;
    }
    @JsonProperty("MyState")
    public Integer getMyState() {
        return MyState;
    }
    @JsonProperty("MyState")
    public void setMyState(Integer MyState) {
        this.MyState = MyState;
    }
    @JsonProperty("APAccount_ID")
    public String getAPAccount_ID() {
        return APAccount_ID;
    }
    @JsonProperty("APAccount_ID")
    public void setAPAccount_ID(String APAccount_ID) {
        this.APAccount_ID = APAccount_ID;
    }
    @JsonProperty("LastUpdatedByID")
    public String getLastUpdatedByID() {
        return LastUpdatedByID;
    }
    @JsonProperty("LastUpdatedByID")
    public void setLastUpdatedByID(String LastUpdatedByID) {
        this.LastUpdatedByID = LastUpdatedByID;
    }
    @JsonProperty("APAccountID")
    public String getAPAccountID() {
        return APAccountID;
    }
    @JsonProperty("APAccountID")
    public void setAPAccountID(String APAccountID) {
        this.APAccountID = APAccountID;
    }
    @JsonProperty("AccountName")
    public String getAccountName() {
        return AccountName;
    }
    @JsonProperty("AccountName")
    public void setAccountName(String AccountName) {
        this.AccountName = AccountName;
    }
    @JsonProperty("SecurityProfile")
    public String getSecurityProfile() {
        return SecurityProfile;
    }
    @JsonProperty("SecurityProfile")
    public void setSecurityProfile(String SecurityProfile) {
        this.SecurityProfile = SecurityProfile;
    }
    @JsonProperty("Manager_ID")
    public String getManager_ID() {
        return Manager_ID;
    }
    @JsonProperty("Manager_ID")
    public void setManager_ID(String Manager_ID) {
        this.Manager_ID = Manager_ID;
    }
    @JsonProperty("ManagerFullName")
    public String getManagerFullName() {
        return ManagerFullName;
    }
    @JsonProperty("ManagerFullName")
    public void setManagerFullName(String ManagerFullName) {
        this.ManagerFullName = ManagerFullName;
    }
    @JsonProperty("Title")
    public String getTitle() {
        return Title;
    }
    @JsonProperty("Title")
    public void setTitle(String Title) {
        this.Title = Title;
    }
    @JsonProperty("IsSub")
    public Boolean getIsSub() {
        return IsSub;
    }
    @JsonProperty("IsSub")
    public void setIsSub(Boolean IsSub) {
        this.IsSub = IsSub;
    }
    @JsonProperty("FirstName")
    public String getFirstName() {
        return FirstName;
    }
    @JsonProperty("FirstName")
    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }
    @JsonProperty("LastName")
    public String getLastName() {
        return LastName;
    }
    @JsonProperty("LastName")
    public void setLastName(String LastName) {
        this.LastName = LastName;
    }
    @JsonProperty("MiddleInitials")
    public String getMiddleInitials() {
        return MiddleInitials;
    }
    @JsonProperty("MiddleInitials")
    public void setMiddleInitials(String MiddleInitials) {
        this.MiddleInitials = MiddleInitials;
    }

    /**
     * Returns the live group list. Callers that change it alter what gets serialised and
     * parcelled.
     */
    @JsonProperty("AssignedGroups")
    public List<AssignedGroupModel> getAssignedGroups() {
        return AssignedGroups;
    }

    /**
     * The parameter name differs from the field only in case, so the assignment needs no "this". A
     * null argument leaves the field null.
     */
    @JsonProperty("AssignedGroups")
    public void setAssignedGroups(List<AssignedGroupModel> assignedGroups) {
        AssignedGroups = assignedGroups;
    }

    @JsonProperty("DisplayAPAccount")
    public String getDisplayAPAccount() {
        return displayAPAccount;
    }
    @JsonProperty("DisplayAPAccount")
    public void setDisplayAPAccount(String displayAPAccount) {
        this.displayAPAccount = displayAPAccount;
    }
    @JsonProperty("ManagerID")
    public String getManagerID() {
        return managerID;
    }
    @JsonProperty("ManagerID")
    public void setManagerID(String managerID) {
        this.managerID = managerID;
    }


    /**
     * Unannotated accessors for currencyName; Jackson's key for this property comes from the field
     * declaration.
     */
    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    /**
     * The two expense-account accessor pairs are also unannotated. They back the separate
     * "ExpenseAccount_ID" and "ExpenseAccountID" keys through their fields.
     */
    public String getExpenseAccount_ID() {
        return expenseAccount_ID;
    }

    public void setExpenseAccount_ID(String expenseAccount_ID) {
        this.expenseAccount_ID = expenseAccount_ID;
    }

    public String getExpenseAccountID() {
        return expenseAccountID;
    }

    public void setExpenseAccountID(String expenseAccountID) {
        this.expenseAccountID = expenseAccountID;
    }

    /**
     * Can return null despite the false default, for example after a parcel round trip of a null
     * value or a JSON null.
     */
    public Boolean getIs1099Applicable() {
        return is1099Applicable;
    }

    public void setIs1099Applicable(Boolean is1099Applicable) {
        this.is1099Applicable = is1099Applicable;
    }

    /**
     * Rebuilds a model from a parcel by reading every entry in exactly the order writeToParcel
     * wrote it. Each read consumes bytes, so one read added, dropped or moved here without the
     * same change there shifts every later field onto the wrong data. The constructor is protected
     * and is reached through CREATOR.
     */
    protected VendorModel(Parcel in) {
        // Presence-byte pattern used for every boxed number. A 0 byte means null and nothing
        // follows; any other byte means the value comes next. For example, the bytes 0x01 and then
        // the long 42 produce _id = 42, while a lone 0x00 produces null.
        if (in.readByte() == 0) {
            _id = null;
        } else {
            _id = in.readLong();
        }
        // Strings need no presence byte, because readString returns null when writeString was
        // given null.
        Vendor_ID = in.readString();
        VendorID = in.readString();
        if (in.readByte() == 0) {
            VendorType = null;
        } else {
            VendorType = in.readInt();
        }
        PaymentTerm_ID = in.readString();
        PaymentTermID = in.readString();
        SSN = in.readString();
        // Rebuilds the list with AddressModel.CREATOR. Its position after SSN and before DateHired
        // matches the write order exactly.
        Addresses = in.createTypedArrayList(AddressModel.CREATOR);
        DateHired = in.readString();
        if (in.readByte() == 0) {
            BillRate = null;
        } else {
            BillRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            CostRate = null;
        } else {
            CostRate = in.readDouble();
        }
        Memo = in.readString();
        if (in.readByte() == 0) {
            OvertimeCostRate = null;
        } else {
            OvertimeCostRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            OvertimeBillRate = null;
        } else {
            OvertimeBillRate = in.readDouble();
        }
        Department = in.readString();
        DateReleased = in.readString();
        NextImpDate = in.readString();
        if (in.readByte() == 0) {
            Salary = null;
        } else {
            Salary = in.readDouble();
        }
        SalaryPayPeriod = in.readString();
        LocalW2ID = in.readString();
        DateLastRaise = in.readString();
        if (in.readByte() == 0) {
            OtherHours1 = null;
        } else {
            OtherHours1 = in.readDouble();
        }
        if (in.readByte() == 0) {
            OtherHours2 = null;
        } else {
            OtherHours2 = in.readDouble();
        }
        BankRouting = in.readString();
        BankAccount = in.readString();
        // Three-state decode: 0x00 gives null, 0x01 gives true, and any other byte gives false.
        // The writer emits 0x02 for false, so false round-trips as false.
        byte autoDepositVal = in.readByte();
        AutoDeposit = autoDepositVal == 0x00 ? null : autoDepositVal == 0x01;
        Salutation = in.readString();
        if (in.readByte() == 0) {
            CafeteriaAmount = null;
        } else {
            CafeteriaAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            CafeteriaPercentage = null;
        } else {
            CafeteriaPercentage = in.readDouble();
        }
        if (in.readByte() == 0) {
            OtherDeduct1Amount = null;
        } else {
            OtherDeduct1Amount = in.readDouble();
        }
        if (in.readByte() == 0) {
            OtherDeduct1Percentage = null;
        } else {
            OtherDeduct1Percentage = in.readDouble();
        }
        if (in.readByte() == 0) {
            OtherDeduct2Amount = null;
        } else {
            OtherDeduct2Amount = in.readDouble();
        }
        if (in.readByte() == 0) {
            OtherDeduct2Percentage = null;
        } else {
            OtherDeduct2Percentage = in.readDouble();
        }
        if (in.readByte() == 0) {
            DeferAmount = null;
        } else {
            DeferAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            DeferPercentage = null;
        } else {
            DeferPercentage = in.readDouble();
        }
        // CustomFields sits between DeferPercentage and JobStatus in both methods. Moving it in
        // one method only breaks every field read after it.
        CustomFields = in.createTypedArrayList(CustomFieldModel.CREATOR);
        if (in.readByte() == 0) {
            JobStatus = null;
        } else {
            JobStatus = in.readInt();
        }
        if (in.readByte() == 0) {
            CompTimeAvailable = null;
        } else {
            CompTimeAvailable = in.readDouble();
        }
        if (in.readByte() == 0) {
            Status = null;
        } else {
            Status = in.readInt();
        }
        if (in.readByte() == 0) {
            WeeklyStandardHours = null;
        } else {
            WeeklyStandardHours = in.readDouble();
        }
        Company = in.readString();
        SecurityProfile_ID = in.readString();
        if (in.readByte() == 0) {
            DailyStandardHours = null;
        } else {
            DailyStandardHours = in.readDouble();
        }
        if (in.readByte() == 0) {
            Role = null;
        } else {
            Role = in.readInt();
        }
        if (in.readByte() == 0) {
            CompTimeHours = null;
        } else {
            CompTimeHours = in.readDouble();
        }
        if (in.readByte() == 0) {
            CompTimeFrequency = null;
        } else {
            CompTimeFrequency = in.readInt();
        }
        if (in.readByte() == 0) {
            OverheadFactor = null;
        } else {
            OverheadFactor = in.readDouble();
        }
        if (in.readByte() == 0) {
            SubmitTo = null;
        } else {
            SubmitTo = in.readInt();
        }
        if (in.readByte() == 0) {
            HasLinkedFiles = null;
        } else {
            HasLinkedFiles = in.readInt();
        }
        // A run of ten consecutive strings, from DefaultGroup_ID to DefaultGroupID, read in the
        // same order writeToParcel writes them.
        DefaultGroup_ID = in.readString();
        CurrencyMultiplier_ID = in.readString();
        CurrencyMultiplierID = in.readString();
        currencyName = in.readString();
        CreatedOn = in.readString();
        CreatedBy_ID = in.readString();
        LastUpdatedBy_ID = in.readString();
        RecordTimeStamp = in.readString();
        LastUpdated = in.readString();
        DefaultGroupID = in.readString();
        // The four flags come back to back with the same three-state decode. Their order
        // (LoadReminder, AutoOverTime, AutoApproveTimeEntry, AutoApproveExpenseEntry) must match
        // the four writeByte calls in writeToParcel.
        byte LoadReminderVal = in.readByte();
        LoadReminder = LoadReminderVal == 0x00 ? null : LoadReminderVal == 0x01;
        byte AutoOverTimeVal = in.readByte();
        AutoOverTime = AutoOverTimeVal == 0x00 ? null : AutoOverTimeVal == 0x01;
        byte AutoApproveTimeEntryVal = in.readByte();
        AutoApproveTimeEntry = AutoApproveTimeEntryVal == 0x00 ? null : AutoApproveTimeEntryVal == 0x01;
        byte AutoApproveExpenseEntryVal = in.readByte();
        AutoApproveExpenseEntry = AutoApproveExpenseEntryVal == 0x00 ? null : AutoApproveExpenseEntryVal == 0x01;
        if (in.readByte() == 0) {
            Gender = null;
        } else {
            Gender = in.readInt();
        }
        BirthDate = in.readString();
        if (in.readByte() == 0) {
            Age = null;
        } else {
            Age = in.readInt();
        }
        if (in.readByte() == 0) {
            Review1Frequency = null;
        } else {
            Review1Frequency = in.readInt();
        }
        if (in.readByte() == 0) {
            Review2Frequency = null;
        } else {
            Review2Frequency = in.readInt();
        }
        RetrievalTimeStamp = in.readString();
        if (in.readByte() == 0) {
            MyState = null;
        } else {
            MyState = in.readInt();
        }
        APAccount_ID = in.readString();
        LastUpdatedByID = in.readString();
        APAccountID = in.readString();
        AccountName = in.readString();
        SecurityProfile = in.readString();
        Manager_ID = in.readString();
        ManagerFullName = in.readString();
        Title = in.readString();
        // IsSub is the only three-state flag between the Title and FirstName strings.
        byte IsSubVal = in.readByte();
        IsSub = IsSubVal == 0x00 ? null : IsSubVal == 0x01;
        FirstName = in.readString();
        LastName = in.readString();
        MiddleInitials = in.readString();
        // Group list rebuilt with AssignedGroupModel.CREATOR, after the name strings and before
        // the six lower-case ID strings.
        AssignedGroups = in.createTypedArrayList(AssignedGroupModel.CREATOR);
        displayAPAccount = in.readString();
        managerID = in.readString();
        apClass_ID = in.readString();
        apClassName = in.readString();
        expenseAccount_ID = in.readString();
        expenseAccountID = in.readString();
        // A 0x00 byte here overrides the false default from the field initialiser and leaves the
        // field null.
        byte is1099ApplicableVal = in.readByte();
        is1099Applicable = is1099ApplicableVal == 0x00 ? null : is1099ApplicableVal == 0x01;
        // The prompts list is the second-to-last entry. It must be read before attachments, which
        // closes the sequence.
        userPrompts = in.createTypedArrayList(ServerException.CREATOR);
        // Final entry. Anything appended to the parcel format goes after this read, and after the
        // matching write in writeToParcel.
        if (in.readByte() == 0) {
            attachments = null;
        } else {
            attachments = in.readInt();
        }
    }

    /**
     * Writes every field, including the JSON-ignored _id, in the fixed order the Parcel
     * constructor expects. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The null check comes before writing the value, so a null box is never unboxed into
        // writeLong. For _id = 42 the output is 0x01 followed by the long 42; for null it is one
        // 0x00 byte and nothing else.
        if (_id == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(_id);
        }
        // Strings go straight to writeString, which accepts null; readString returns it as null.
        dest.writeString(Vendor_ID);
        dest.writeString(VendorID);
        if (VendorType == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(VendorType);
        }
        dest.writeString(PaymentTerm_ID);
        dest.writeString(PaymentTermID);
        dest.writeString(SSN);
        // writeTypedList writes the size, then each element through the element's own
        // writeToParcel. A null list is written as a null marker, and createTypedArrayList turns
        // it back into null rather than an empty list.
        dest.writeTypedList(Addresses);
        dest.writeString(DateHired);
        if (BillRate == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(BillRate);
        }
        if (CostRate == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(CostRate);
        }
        dest.writeString(Memo);
        if (OvertimeCostRate == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(OvertimeCostRate);
        }
        if (OvertimeBillRate == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(OvertimeBillRate);
        }
        dest.writeString(Department);
        dest.writeString(DateReleased);
        dest.writeString(NextImpDate);
        if (Salary == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(Salary);
        }
        dest.writeString(SalaryPayPeriod);
        dest.writeString(LocalW2ID);
        dest.writeString(DateLastRaise);
        if (OtherHours1 == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(OtherHours1);
        }
        if (OtherHours2 == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(OtherHours2);
        }
        dest.writeString(BankRouting);
        dest.writeString(BankAccount);
        // Packs the Boolean into one byte: null gives 0x00, true gives 0x01, false gives 0x02. The
        // nested conditional tests null first, so a null box is never unboxed.
        dest.writeByte((byte) (AutoDeposit == null ? 0x00 : AutoDeposit ? 0x01 : 0x02));
        dest.writeString(Salutation);
        if (CafeteriaAmount == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(CafeteriaAmount);
        }
        if (CafeteriaPercentage == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(CafeteriaPercentage);
        }
        if (OtherDeduct1Amount == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(OtherDeduct1Amount);
        }
        if (OtherDeduct1Percentage == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(OtherDeduct1Percentage);
        }
        if (OtherDeduct2Amount == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(OtherDeduct2Amount);
        }
        if (OtherDeduct2Percentage == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(OtherDeduct2Percentage);
        }
        if (DeferAmount == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(DeferAmount);
        }
        if (DeferPercentage == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(DeferPercentage);
        }
        // Placed after DeferPercentage to mirror the read in the constructor.
        dest.writeTypedList(CustomFields);
        if (JobStatus == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(JobStatus);
        }
        if (CompTimeAvailable == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(CompTimeAvailable);
        }
        if (Status == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(Status);
        }
        if (WeeklyStandardHours == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(WeeklyStandardHours);
        }
        dest.writeString(Company);
        dest.writeString(SecurityProfile_ID);
        if (DailyStandardHours == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(DailyStandardHours);
        }
        if (Role == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(Role);
        }
        if (CompTimeHours == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(CompTimeHours);
        }
        if (CompTimeFrequency == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(CompTimeFrequency);
        }
        if (OverheadFactor == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(OverheadFactor);
        }
        if (SubmitTo == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(SubmitTo);
        }
        if (HasLinkedFiles == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(HasLinkedFiles);
        }
        // The same ten-string run as in the constructor. Keep the order of this block identical on
        // both sides.
        dest.writeString(DefaultGroup_ID);
        dest.writeString(CurrencyMultiplier_ID);
        dest.writeString(CurrencyMultiplierID);
        dest.writeString(currencyName);
        dest.writeString(CreatedOn);
        dest.writeString(CreatedBy_ID);
        dest.writeString(LastUpdatedBy_ID);
        dest.writeString(RecordTimeStamp);
        dest.writeString(LastUpdated);
        dest.writeString(DefaultGroupID);
        // The four flags are written in the order the constructor reads them. Swapping two of them
        // would silently exchange their values after a round trip.
        dest.writeByte((byte) (LoadReminder == null ? 0x00 : LoadReminder ? 0x01 : 0x02));
        dest.writeByte((byte) (AutoOverTime == null ? 0x00 : AutoOverTime ? 0x01 : 0x02));
        dest.writeByte((byte) (AutoApproveTimeEntry == null ? 0x00 : AutoApproveTimeEntry ? 0x01 : 0x02));
        dest.writeByte((byte) (AutoApproveExpenseEntry == null ? 0x00 : AutoApproveExpenseEntry ? 0x01 : 0x02));
        if (Gender == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(Gender);
        }
        dest.writeString(BirthDate);
        if (Age == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(Age);
        }
        if (Review1Frequency == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(Review1Frequency);
        }
        if (Review2Frequency == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(Review2Frequency);
        }
        dest.writeString(RetrievalTimeStamp);
        if (MyState == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(MyState);
        }
        dest.writeString(APAccount_ID);
        dest.writeString(LastUpdatedByID);
        dest.writeString(APAccountID);
        dest.writeString(AccountName);
        dest.writeString(SecurityProfile);
        dest.writeString(Manager_ID);
        dest.writeString(ManagerFullName);
        dest.writeString(Title);
        // IsSub uses the same three-state byte, between Title and FirstName.
        dest.writeByte((byte) (IsSub == null ? 0x00 : IsSub ? 0x01 : 0x02));
        dest.writeString(FirstName);
        dest.writeString(LastName);
        dest.writeString(MiddleInitials);
        // The group list is written through each AssignedGroupModel's own writeToParcel.
        dest.writeTypedList(AssignedGroups);
        dest.writeString(displayAPAccount);
        dest.writeString(managerID);
        dest.writeString(apClass_ID);
        dest.writeString(apClassName);
        dest.writeString(expenseAccount_ID);
        dest.writeString(expenseAccountID);
        // A null is1099Applicable is written as 0x00 and comes back as null, not as the false
        // default.
        dest.writeByte((byte) (is1099Applicable == null ? 0x00 : is1099Applicable ? 0x01 : 0x02));
        // Each ServerException writes itself. Its layout must match what ServerException.CREATOR
        // reads, or attachments, which follows, is misread.
        dest.writeTypedList(userPrompts);
        // Last entry written. The constructor reads it last, so the two methods end in step.
        if (attachments == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(attachments);
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static final field by the name CREATOR when it rebuilds a
     * VendorModel from a parcel, including inside typed lists of other models.
     */
    public static final Creator<VendorModel> CREATOR = new Creator<VendorModel>() {
        @Override
        public VendorModel createFromParcel(Parcel in) {
            return new VendorModel(in);
        }

        @Override
        public VendorModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null. The framework fills it
            // when unparcelling arrays.
            return new VendorModel[size];
        }
    };
}
