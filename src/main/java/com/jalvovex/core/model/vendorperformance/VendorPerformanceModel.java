/*
 * Aggregates a vendor's performance figures: six top-level Double metrics plus six nested summary
 * objects, each deserialized by Jackson under the key in its annotation. For passing between
 * Android components, the same layout is flattened into a Parcel. The Doubles go first through
 * writeValue, then each nested summary through writeParcelable, which delegates to that summary's
 * own writeToParcel. Rebuilding goes through CREATOR and the protected constructor, which must
 * read everything back in exactly the written order. Any nested summary may be null, both after
 * JSON parsing and after a Parcel round trip.
 */
package com.jalvovex.core.model.vendorperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * This class has no JsonIgnoreProperties, so under Jackson's default settings an unrecognised
 * top-level key makes deserialization fail. Unknown keys inside the nested summaries are still
 * ignored through their own annotations.
 */
public class VendorPerformanceModel implements Parcelable {

    /**
     * Boxed Double, so a missing key leaves null instead of 0.0.
     */
    @JsonProperty("UnBilledCosts")
    private Double unBilledCosts;

    @JsonProperty("UnBilledCosts")
    public Double getUnBilledCosts() {
        return unBilledCosts;
    }

    @JsonProperty("UnBilledCosts")
    public void setUnBilledCosts(Double unBilledCosts) {
        this.unBilledCosts = unBilledCosts;
    }

    /**
     * This is separate from the TotalBills inside VendorBillSummary; the two are mapped
     * independently, and nothing here keeps them equal.
     */
    @JsonProperty("TotalBills")
    private Double totalBills;

    @JsonProperty("TotalBills")
    public Double getTotalBills() {
        return totalBills;
    }

    @JsonProperty("TotalBills")
    public void setTotalBills(Double totalBills) {
        this.totalBills = totalBills;
    }

    @JsonProperty("AverageExpense")
    private Double averageExpense;

    @JsonProperty("AverageExpense")
    public Double getAverageExpense() {
        return averageExpense;
    }

    @JsonProperty("AverageExpense")
    public void setAverageExpense(Double averageExpense) {
        this.averageExpense = averageExpense;
    }

    @JsonProperty("AverageService")
    private Double averageService;

    @JsonProperty("AverageService")
    public Double getAverageService() {
        return averageService;
    }

    @JsonProperty("AverageService")
    public void setAverageService(Double averageService) {
        this.averageService = averageService;
    }

    @JsonProperty("UnApprovedBills")
    private Double unApprovedBills;

    @JsonProperty("UnApprovedBills")
    public Double getUnApprovedBills() {
        return unApprovedBills;
    }

    @JsonProperty("UnApprovedBills")
    public void setUnApprovedBills(Double unApprovedBills) {
        this.unApprovedBills = unApprovedBills;
    }

    @JsonProperty("OverdueBills")
    private Double overdueBills;

    @JsonProperty("OverdueBills")
    public Double getOverdueBills() {
        return overdueBills;
    }

    @JsonProperty("OverdueBills")
    public void setOverdueBills(Double overdueBills) {
        this.overdueBills = overdueBills;
    }

    /**
     * Jackson builds the nested object from the JSON object under this key, using that class's own
     * mappings; a JSON null or a missing key leaves the field null.
     */
    @JsonProperty("PurchaseOrderSummary")
    private PurchaseOrderSummary purchaseOrderSummary;

    @JsonProperty("PurchaseOrderSummary")
    public PurchaseOrderSummary getPurchaseOrderSummary() {
        return purchaseOrderSummary;
    }

    @JsonProperty("PurchaseOrderSummary")
    public void setPurchaseOrderSummary(PurchaseOrderSummary purchaseOrderSummary) {
        this.purchaseOrderSummary = purchaseOrderSummary;
    }

    @JsonProperty("VendorBillSummary")
    private VendorBillSummary vendorBillSummary;

    @JsonProperty("VendorBillSummary")
    public VendorBillSummary getVendorBillSummary() {
        return vendorBillSummary;
    }

    @JsonProperty("VendorBillSummary")
    public void setVendorBillSummary(VendorBillSummary vendorBillSummary) {
        this.vendorBillSummary = vendorBillSummary;
    }

    @JsonProperty("CostSummary")
    private CostSummary costSummary;

    @JsonProperty("CostSummary")
    public CostSummary getCostSummary() {
        return costSummary;
    }

    @JsonProperty("CostSummary")
    public void setCostSummary(CostSummary costSummary) {
        this.costSummary = costSummary;
    }

    @JsonProperty("CreditSummary")
    private CreditSummary creditSummary;

    @JsonProperty("CreditSummary")
    public CreditSummary getCreditSummary() {
        return creditSummary;
    }

    @JsonProperty("CreditSummary")
    public void setCreditSummary(CreditSummary creditSummary) {
        this.creditSummary = creditSummary;
    }

    @JsonProperty("RevenueSummary")
    private RevenueSummary revenueSummary;

    @JsonProperty("RevenueSummary")
    public RevenueSummary getRevenueSummary() {
        return revenueSummary;
    }

    @JsonProperty("RevenueSummary")
    public void setRevenueSummary(RevenueSummary revenueSummary) {
        this.revenueSummary = revenueSummary;
    }

    @JsonProperty("ProfitSummary")
    private ProfitSummary profitSummary;

    @JsonProperty("ProfitSummary")
    public ProfitSummary getProfitSummary() {
        return profitSummary;
    }

    @JsonProperty("ProfitSummary")
    public void setProfitSummary(ProfitSummary profitSummary) {
        this.profitSummary = profitSummary;
    }

    /**
     * Zero, because neither the Doubles nor the nested summaries write file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six Double metrics go first, in this order, and the constructor reads them in the
        // same sequence.
        dest.writeValue(this.unBilledCosts);
        dest.writeValue(this.totalBills);
        dest.writeValue(this.averageExpense);
        dest.writeValue(this.averageService);
        dest.writeValue(this.unApprovedBills);
        dest.writeValue(this.overdueBills);
        // writeParcelable records the class name before the object's contents, or a null marker
        // when the field is null, so a missing summary survives the round trip as null.
        dest.writeParcelable(this.purchaseOrderSummary, flags);
        dest.writeParcelable(this.vendorBillSummary, flags);
        dest.writeParcelable(this.costSummary, flags);
        dest.writeParcelable(this.creditSummary, flags);
        dest.writeParcelable(this.revenueSummary, flags);
        dest.writeParcelable(this.profitSummary, flags);
    }

    public VendorPerformanceModel() {
    }

    /**
     * Mirrors writeToParcel: six readValue calls, then six readParcelable calls in the same order.
     * Reading out of order would assign values to the wrong fields or try to unparcel a Double
     * entry as a summary object.
     */
    protected VendorPerformanceModel(Parcel in) {
        this.unBilledCosts = (Double) in.readValue(Double.class.getClassLoader());
        this.totalBills = (Double) in.readValue(Double.class.getClassLoader());
        this.averageExpense = (Double) in.readValue(Double.class.getClassLoader());
        this.averageService = (Double) in.readValue(Double.class.getClassLoader());
        this.unApprovedBills = (Double) in.readValue(Double.class.getClassLoader());
        this.overdueBills = (Double) in.readValue(Double.class.getClassLoader());
        // The class loader passed in is used to find the class named in the Parcel and its
        // CREATOR; a null entry comes back as null.
        this.purchaseOrderSummary = in.readParcelable(PurchaseOrderSummary.class.getClassLoader());
        this.vendorBillSummary = in.readParcelable(VendorBillSummary.class.getClassLoader());
        this.costSummary = in.readParcelable(CostSummary.class.getClassLoader());
        this.creditSummary = in.readParcelable(CreditSummary.class.getClassLoader());
        this.revenueSummary = in.readParcelable(RevenueSummary.class.getClassLoader());
        this.profitSummary = in.readParcelable(ProfitSummary.class.getClassLoader());
    }

    /**
     * Public static field the platform looks up by name; it routes to the protected constructor
     * above.
     */
    public static final Parcelable.Creator<VendorPerformanceModel> CREATOR = new Parcelable.Creator<VendorPerformanceModel>() {
        @Override
        public VendorPerformanceModel createFromParcel(Parcel source) {
            return new VendorPerformanceModel(source);
        }

        @Override
        public VendorPerformanceModel[] newArray(int size) {
            // Allocates an empty typed array for the platform when it unparcels several models at
            // once.
            return new VendorPerformanceModel[size];
        }
    };
}
