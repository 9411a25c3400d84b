/*
 * Represents one line of a vendor bill as received through Jackson: ids for the bill, item,
 * project, accounts and class, text amounts and rates, and boxed numeric and Boolean fields. A
 * local _id kept out of JSON travels only through the Parcel. writeToParcel and the protected
 * Parcel constructor walk the same 26 values in the same order, choosing writeString, writeValue
 * or writeLong by field type. CREATOR connects that constructor to Android's Parcel machinery so
 * line items can be passed between components.
 */
package com.jalvovex.core.model.vendorbill;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Keys the server sends beyond the mapped properties are dropped during deserialization rather
 * than raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VendorBillLineItemModel implements Parcelable {

    // @formatter:off

    @JsonIgnore
    private long _id;
    /**
     * Identifiers are plain strings; none is parsed or validated in this class.
     */
    @JsonProperty("VendorBillDetail_ID")
    private String vendorBillDetail_ID;
    @JsonProperty("VendorBill_ID")
    private String vendorBill_ID;
    @JsonProperty("Item_ID")
    private String item_ID;
    @JsonProperty("ItemID")
    private String item;

    @JsonProperty("Project_ID")
    private String project_ID;
    @JsonProperty("DisplayProject")
    private String displayProject;
    @JsonProperty("Description")
    private String description;
    /**
     * Rate, bill rate, amount and units are held as strings, so any arithmetic on them needs
     * parsing first; tax rate and markup are the only Double fields.
     */
    @JsonProperty("Rate")
    private String rate;
    @JsonProperty("BillRate")
    private String billRate;
    @JsonProperty("PurchaseTaxRate")
    private Double purchaseTaxRate;
    @JsonProperty("Amount")
    private String amount;
    @JsonProperty("Units")
    private String units;
    @JsonProperty("Memo")
    private String memo;
    /**
     * entryType and myState are nullable Integers, so a missing key leaves them null rather than
     * zero.
     */
    @JsonProperty("EntryType")
    private Integer entryType;
    /**
     * Billable and Extra are nullable Booleans, so absent keys leave them null rather than false.
     */
    @JsonProperty("Billable")
    private Boolean billable;
    @JsonProperty("Extra")
    private Boolean extra;
    @JsonProperty("Markup")
    private Double markup;
    @JsonProperty("IncomeAccount_ID")
    private String incomeAccount_ID;
    @JsonProperty("ExpenseAccount_ID")
    private String expenseAccount_ID;
    @JsonProperty("DisplayIncomeAccount")
    private String displayIncomeAccount;
    @JsonProperty("DisplayExpenseAccount")
    private String displayExpenseAccount;
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("Class_ID")
    private String class_ID;
    @JsonProperty("ClassID")
    private String classID;
    @JsonProperty("PurchaseOrderReceived_ID")
    private String purchaseOrderReceived_ID;

    /**
     * The accessors for purchaseOrderReceived_ID, the display account names, classID and billRate
     * carry no annotation; Jackson ties each one to its annotated field by property name, so the
     * JSON key comes from the field.
     */
    public String getPurchaseOrderReceived_ID() {
        return purchaseOrderReceived_ID;
    }

    public void setPurchaseOrderReceived_ID(String purchaseOrderReceived_ID) {
        this.purchaseOrderReceived_ID = purchaseOrderReceived_ID;
    }

    /**
     * _id is marked JsonIgnore on the field and the accessors, so it never appears in JSON and
     * stays 0 on a freshly deserialized object until set; the getter boxes the primitive.
     */
    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    /**
     * The argument is unboxed into a primitive long, so passing null throws NullPointerException.
     */
    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    @JsonProperty("VendorBillDetail_ID")
    public String getVendorBillDetail_ID() {
        return vendorBillDetail_ID;
    }

    @JsonProperty("VendorBillDetail_ID")
    public void setVendorBillDetail_ID(String vendorBillDetail_ID) {
        this.vendorBillDetail_ID = vendorBillDetail_ID;
    }

    @JsonProperty("VendorBill_ID")
    public String getVendorBill_ID() {
        return vendorBill_ID;
    }

    @JsonProperty("VendorBill_ID")
    public void setVendorBill_ID(String vendorBill_ID) {
        this.vendorBill_ID = vendorBill_ID;
    }

    @JsonProperty("Item_ID")
    public String getItem_ID() {
        return item_ID;
    }

    @JsonProperty("Item_ID")
    public void setItem_ID(String item_ID) {
        this.item_ID = item_ID;
    }

    @JsonProperty("Item")
    public String getItem() {
        return item;
    }

    @JsonProperty("Item")
    public void setItem(String itemID) {
        item = itemID;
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

    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("Rate")
    public String getRate() {
        return rate;
    }

    @JsonProperty("Rate")
    public void setRate(String rate) {
        this.rate = rate;
    }

    @JsonProperty("PurchaseTaxRate")
    public Double getPurchaseTaxRate() {
        return purchaseTaxRate;
    }

    @JsonProperty("PurchaseTaxRate")
    public void setPurchaseTaxRate(Double purchaseTaxRate) {
        this.purchaseTaxRate = purchaseTaxRate;
    }

    @JsonProperty("Amount")
    public String getAmount() {
        return amount;
    }

    @JsonProperty("Amount")
    public void setAmount(String amount) {
        this.amount = amount;
    }

    @JsonProperty("Units")
    public String getUnits() {
        return units;
    }

    @JsonProperty("Units")
    public void setUnits(String units) {
        this.units = units;
    }

    @JsonProperty("Memo")
    public String getMemo() {
        return memo;
    }

    @JsonProperty("Memo")
    public void setMemo(String memo) {
        this.memo = memo;
    }

    @JsonProperty("EntryType")
    public Integer getEntryType() {
        return entryType;
    }

    @JsonProperty("EntryType")
    public void setEntryType(Integer entryType) {
        this.entryType = entryType;
    }

    @JsonProperty("Billable")
    public Boolean getBillable() {
        return billable;
    }

    @JsonProperty("Billable")
    public void setBillable(Boolean billable) {
        this.billable = billable;
    }

    @JsonProperty("Extra")
    public Boolean getExtra() {
        return extra;
    }

    @JsonProperty("Extra")
    public void setExtra(Boolean extra) {
        this.extra = extra;
    }

    @JsonProperty("Markup")
    public Double getMarkup() {
        return markup;
    }

    @JsonProperty("Markup")
    public void setMarkup(Double markup) {
        this.markup = markup;
    }

    @JsonProperty("IncomeAccount_ID")
    public String getIncomeAccount_ID() {
        return incomeAccount_ID;
    }

    @JsonProperty("IncomeAccount_ID")
    public void setIncomeAccount_ID(String incomeAccount_ID) {
        this.incomeAccount_ID = incomeAccount_ID;
    }

    @JsonProperty("ExpenseAccount_ID")
    public String getExpenseAccount_ID() {
        return expenseAccount_ID;
    }

    @JsonProperty("ExpenseAccount_ID")
    public void setExpenseAccount_ID(String expenseAccount_ID) {
        this.expenseAccount_ID = expenseAccount_ID;
    }

    @JsonProperty("MyState")
    public Integer getMyState() {
        return myState;
    }

    @JsonProperty("MyState")
    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    @JsonProperty("Class_ID")
    public String getClass_ID() {
        return class_ID;
    }

    @JsonProperty("Class_ID")
    public void setClass_ID(String class_ID) {
        this.class_ID = class_ID;
    }

    public String getDisplayIncomeAccount() {
        return displayIncomeAccount;
    }

    public void setDisplayIncomeAccount(String displayIncomeAccount) {
        this.displayIncomeAccount = displayIncomeAccount;
    }

    public String getDisplayExpenseAccount() {
        return displayExpenseAccount;
    }

    public void setDisplayExpenseAccount(String displayExpenseAccount) {
        this.displayExpenseAccount = displayExpenseAccount;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    /**
     * Jackson needs this no-argument constructor to create an instance before filling it through
     * setters or fields.
     */
    public VendorBillLineItemModel() {
    }

    public String getBillRate() {
        return billRate;
    }

    public void setBillRate(String billRate) {
        this.billRate = billRate;
    }

    // @formatter:off

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // _id is written first as a primitive long, which cannot be null; the constructor must
        // read it first with readLong.
        dest.writeLong(this._id);

        // Strings go through writeString, which also encodes null, so each id and text field may
        // be null here.
        dest.writeString(this.vendorBillDetail_ID);
        dest.writeString(this.vendorBill_ID);
        dest.writeString(this.item_ID);
        dest.writeString(this.item);
        dest.writeString(this.project_ID);
        dest.writeString(this.displayProject);
        dest.writeString(this.description);
        dest.writeString(this.rate);
        dest.writeString(this.billRate);
        // Boxed Double, Integer and Boolean fields use writeValue, which prefixes a type tag so
        // nulls round-trip; entryType, billable, extra, markup and myState follow the same
        // pattern.
        dest.writeValue(this.purchaseTaxRate);
        dest.writeString(this.amount);
        dest.writeString(this.units);
        dest.writeString(this.memo);
        dest.writeValue(this.entryType);
        dest.writeValue(this.billable);
        dest.writeValue(this.extra);
        dest.writeValue(this.markup);
        dest.writeString(this.incomeAccount_ID);
        dest.writeString(this.expenseAccount_ID);
        dest.writeString(this.displayIncomeAccount);
        dest.writeString(this.displayExpenseAccount);
        dest.writeValue(this.myState);
        dest.writeString(this.class_ID);
        dest.writeString(this.classID);
        // Adding a field means appending it here and reading it at the matching position in the
        // Parcel constructor, or every later value shifts.
        dest.writeString(this.purchaseOrderReceived_ID);


    }

    /**
     * Rebuilds a line item by reading the 26 values in exactly the order writeToParcel wrote them.
     */
    protected VendorBillLineItemModel(Parcel in) {

        this._id = in.readLong();
        this.vendorBillDetail_ID = in.readString();
        this.vendorBill_ID = in.readString();
        this.item_ID = in.readString();
        this.item = in.readString();
        this.project_ID = in.readString();
        this.displayProject = in.readString();
        this.description = in.readString();
        this.rate = in.readString();
        this.billRate = in.readString();
        // readValue returns Object, so the result is cast back; if reads drift out of step with
        // the writes, this cast can throw ClassCastException.
        this.purchaseTaxRate = (Double) in.readValue(Double.class.getClassLoader());
        this.amount = in.readString();
        this.units = in.readString();
        this.memo = in.readString();
        this.entryType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.billable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.extra = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.markup = (Double) in.readValue(Double.class.getClassLoader());
        this.incomeAccount_ID = in.readString();
        this.expenseAccount_ID = in.readString();
        this.displayIncomeAccount = in.readString();
        this.displayExpenseAccount = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.class_ID = in.readString();
        this.classID = in.readString();
        // The last value read must be purchaseOrderReceived_ID, matching the final writeString.
        this.purchaseOrderReceived_ID = in.readString();

    }

    /**
     * Android calls createFromParcel to rebuild a line item from a Parcel and newArray to allocate
     * a typed array of nulls of the requested size.
     */
    public static final Parcelable.Creator<VendorBillLineItemModel> CREATOR = new Parcelable.Creator<VendorBillLineItemModel>() {
        @Override
        public VendorBillLineItemModel createFromParcel(Parcel source) {
            return new VendorBillLineItemModel(source);
        }

        @Override
        public VendorBillLineItemModel[] newArray(int size) {
            return new VendorBillLineItemModel[size];
        }
    };

    // @formatter:on

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }



}
