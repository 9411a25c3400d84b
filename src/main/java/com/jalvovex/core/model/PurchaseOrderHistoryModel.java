/*
 * Represents one purchase-order history entry: identifiers, vendor references, a date, status,
 * money figures, item, an active flag and text notes. It is bound from JSON by Jackson and
 * flattened to a Parcel to pass between Android components. Jackson uses the key shared by each
 * field and its accessors. On the Parcel side, writeToParcel writes every field in a fixed order
 * and the Parcel constructor reads them back in that same order, so the two must change together.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unmapped keys are skipped rather than failing the parse, and they are not kept for parceling.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PurchaseOrderHistoryModel implements Parcelable {
    @JsonProperty("PurchaseOrder_ID")
    private String purchaseOrder_ID;

    @JsonProperty("PONumber")
    private String pONumber;

    /**
     * Vendor_ID and VendorID are distinct JSON keys held in separate fields. Neither is derived
     * from the other, and both are parceled.
     */
    @JsonProperty("Vendor_ID")
    private String vendor_ID;

    @JsonProperty("VendorID")
    private String vendorID;

    /**
     * Kept as the raw string from JSON. No date parsing or formatting happens in this class.
     */
    @JsonProperty("PurchaseOrderDate")
    private String purchaseOrderDate;

    @JsonProperty("Status")
    private String status;

    /**
     * Amount, Rate and Units are stored independently. Nothing here checks that Amount equals Rate
     * times Units (4.0 units at 12.5 would give 50.0), so a caller relying on that must compute
     * it.
     */
    @JsonProperty("Amount")
    private Double amount;

    @JsonProperty("Rate")
    private Double rate;

    @JsonProperty("Units")
    private Double units;

    @JsonProperty("ItemID")
    private String itemID;

    /**
     * Boxed, so an absent IsActive stays null rather than false, and writeValue keeps that null in
     * the parcel.
     */
    @JsonProperty("IsActive")
    private Boolean isActive;

    @JsonProperty("PoReceiveRef")
    private String poReceiveRef;

    @JsonProperty("Memo")
    private String memo;

    @JsonProperty("Project")
    private String project;

    @JsonProperty("PurchaseOrder_ID")
    public String getPurchaseOrder_ID() {
        return purchaseOrder_ID;
    }

    @JsonProperty("PurchaseOrder_ID")
    public void setPurchaseOrder_ID(String purchaseOrder_ID) {
        this.purchaseOrder_ID = purchaseOrder_ID;
    }

    @JsonProperty("PONumber")
    public String getPONumber() {
        return pONumber;
    }

    @JsonProperty("PONumber")
    public void setPONumber(String pONumber) {
        this.pONumber = pONumber;
    }

    @JsonProperty("Vendor_ID")
    public String getVendor_ID() {
        return vendor_ID;
    }

    @JsonProperty("Vendor_ID")
    public void setVendor_ID(String vendor_ID) {
        this.vendor_ID = vendor_ID;
    }

    @JsonProperty("VendorID")
    public String getVendorID() {
        return vendorID;
    }

    @JsonProperty("VendorID")
    public void setVendorID(String vendorID) {
        this.vendorID = vendorID;
    }

    @JsonProperty("PurchaseOrderDate")
    public String getPurchaseOrderDate() {
        return purchaseOrderDate;
    }

    @JsonProperty("PurchaseOrderDate")
    public void setPurchaseOrderDate(String purchaseOrderDate) {
        this.purchaseOrderDate = purchaseOrderDate;
    }

    @JsonProperty("Status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("Status")
    public void setStatus(String status) {
        this.status = status;
    }

    @JsonProperty("Amount")
    public Double getAmount() {
        return amount;
    }

    @JsonProperty("Amount")
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @JsonProperty("Rate")
    public Double getRate() {
        return rate;
    }

    @JsonProperty("Rate")
    public void setRate(Double rate) {
        this.rate = rate;
    }

    @JsonProperty("Units")
    public Double getUnits() {
        return units;
    }

    @JsonProperty("Units")
    public void setUnits(Double units) {
        this.units = units;
    }

    @JsonProperty("ItemID")
    public String getItemID() {
        return itemID;
    }

    @JsonProperty("ItemID")
    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    @JsonProperty("IsActive")
    public Boolean getIsActive() {
        return isActive;
    }

    @JsonProperty("IsActive")
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * Declared to return Object while the field is a String, so a caller gets the String only
     * after a cast.
     */
    @JsonProperty("PoReceiveRef")
    public Object getPoReceiveRef() {
        return poReceiveRef;
    }

    @JsonProperty("PoReceiveRef")
    public void setPoReceiveRef(String poReceiveRef) {
        this.poReceiveRef = poReceiveRef;
    }

    @JsonProperty("Memo")
    public String getMemo() {
        return memo;
    }

    @JsonProperty("Memo")
    public void setMemo(String memo) {
        this.memo = memo;
    }

    @JsonProperty("Project")
    public String getProject() {
        return project;
    }

    @JsonProperty("Project")
    public void setProject(String project) {
        this.project = project;
    }

    /**
     * Strings go through writeString, while the Double and Boolean values go through writeValue,
     * which records a type tag so nulls survive. A null amount is written as a null marker and
     * read back as null. The fourteen writes must stay in the order the constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.purchaseOrder_ID);
        dest.writeString(this.pONumber);
        dest.writeString(this.vendor_ID);
        dest.writeString(this.vendorID);
        dest.writeString(this.purchaseOrderDate);
        dest.writeString(this.status);
        dest.writeValue(this.amount);
        dest.writeValue(this.rate);
        dest.writeValue(this.units);
        dest.writeString(this.itemID);
        dest.writeValue(this.isActive);
        dest.writeString(this.poReceiveRef);
        dest.writeString(this.memo);
        dest.writeString(this.project);
    }

    /**
     * No-argument constructor that Jackson uses to create an instance before setting its
     * properties.
     */
    public PurchaseOrderHistoryModel() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them. If two reads are swapped, for example
     * rate before amount, each value silently lands in the other's field, because both are tagged
     * Doubles and no error is raised.
     */
    protected PurchaseOrderHistoryModel(Parcel in) {
        this.purchaseOrder_ID = in.readString();
        this.pONumber = in.readString();
        this.vendor_ID = in.readString();
        this.vendorID = in.readString();
        this.purchaseOrderDate = in.readString();
        this.status = in.readString();
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.rate = (Double) in.readValue(Double.class.getClassLoader());
        this.units = (Double) in.readValue(Double.class.getClassLoader());
        this.itemID = in.readString();
        this.isActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.poReceiveRef = in.readString();
        this.memo = in.readString();
        this.project = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Platform hook that rebuilds instances through the Parcel constructor and allocates arrays of
     * this type.
     */
    public static final Parcelable.Creator<PurchaseOrderHistoryModel> CREATOR = new Parcelable.Creator<PurchaseOrderHistoryModel>() {
        @Override
        public PurchaseOrderHistoryModel createFromParcel(Parcel source) {
            return new PurchaseOrderHistoryModel(source);
        }

        @Override
        public PurchaseOrderHistoryModel[] newArray(int size) {
            return new PurchaseOrderHistoryModel[size];
        }
    };
}
