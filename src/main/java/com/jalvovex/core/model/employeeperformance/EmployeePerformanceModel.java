/*
 * Root of an employee performance record. Jackson fills nine top-level Double figures, six nested
 * objects (Utilization, Margin, Billing, Hours, PermissibleHours, GrossMargin) and a list of
 * ActivityPerformance entries from one JSON object, skipping unknown keys. The whole tree travels
 * as one Parcelable: writeToParcel writes the Doubles with writeValue, passes each nested object
 * to its own writeToParcel via writeParcelable and writes the list with writeList. The Parcel
 * constructor reads everything back in that same order. Any nested object can be null after
 * parsing, so callers must check before reading through it.
 */
package com.jalvovex.core.model.employeeperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Employee Performance Details will available here
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EmployeePerformanceModel implements Parcelable {

    /**
     * The nine Double fields here are boxed, so a key missing from the JSON leaves null instead of
     * 0. Unboxing one without a check throws NullPointerException.
     */
    @JsonProperty("BilledCost")
    private Double billedCost;
    @JsonProperty("TotalActualHoursBilled")
    private Double totalActualHoursBilled;
    /**
     * Maps only the top-level BilledAmount key. Billing and Margin have their own BilledAmount
     * fields, filled from their nested objects, and nothing here keeps the three in step.
     */
    @JsonProperty("BilledAmount")
    private Double billedAmount;
    @JsonProperty("EffectiveBillRate")
    private Double effectiveBillRate;
    @JsonProperty("EffectiveCostRate")
    private Double effectiveCostRate;
    @JsonProperty("IdealBillRate")
    private Double idealBillRate;
    @JsonProperty("IdealPayRate")
    private Double idealPayRate;
    @JsonProperty("ScheduledWork")
    private Double scheduledWork;
    @JsonProperty("ReturnOnInvestment")
    private Double returnOnInvestment;
    /**
     * Nested objects are built by Jackson from the matching JSON object. A missing key or a JSON
     * null leaves the field null, and writeParcelable and readParcelable carry that null through.
     */
    @JsonProperty("Utilization")
    private Utilization utilization;
    @JsonProperty("Margin")
    private Margin margin;
    @JsonProperty("Billing")
    private Billing billing;
    /**
     * The Hours key here is an object holding regular, overtime and total hours, not the plain
     * number that ActivityPerformance keeps under the same key name.
     */
    @JsonProperty("Hours")
    private Hours hours;
    @JsonProperty("PermissibleHours")
    private PermissibleHours permissibleHours;
    @JsonProperty("GrossMargin")
    private GrossMargin grossMargin;
    /**
     * Starts null and stays null unless the JSON has an ActivityPerformance array. A JSON [] gives
     * an empty list, so null and empty differ after parsing but not after a parcel round trip.
     */
    @JsonProperty("ActivityPerformance")
    private List<ActivityPerformance> activityPerformance = null;

    /**
     * 
     * @return
     *     The billedCost
     */
    @JsonProperty("BilledCost")
    public Double getBilledCost() {
        return billedCost;
    }

    /**
     * 
     * @param billedCost
     *     The BilledCost
     */
    @JsonProperty("BilledCost")
    public void setBilledCost(Double billedCost) {
        this.billedCost = billedCost;
    }

    /**
     * 
     * @return
     *     The totalActualHoursBilled
     */
    @JsonProperty("TotalActualHoursBilled")
    public Double getTotalActualHoursBilled() {
        return totalActualHoursBilled;
    }

    /**
     * 
     * @param totalActualHoursBilled
     *     The TotalActualHoursBilled
     */
    @JsonProperty("TotalActualHoursBilled")
    public void setTotalActualHoursBilled(Double totalActualHoursBilled) {
        this.totalActualHoursBilled = totalActualHoursBilled;
    }

    /**
     * 
     * @return
     *     The billedAmount
     */
    @JsonProperty("BilledAmount")
    public Double getBilledAmount() {
        return billedAmount;
    }

    /**
     * 
     * @param billedAmount
     *     The BilledAmount
     */
    @JsonProperty("BilledAmount")
    public void setBilledAmount(Double billedAmount) {
        this.billedAmount = billedAmount;
    }

    /**
     * 
     * @return
     *     The effectiveBillRate
     */
    @JsonProperty("EffectiveBillRate")
    public Double getEffectiveBillRate() {
        return effectiveBillRate;
    }

    /**
     * 
     * @param effectiveBillRate
     *     The EffectiveBillRate
     */
    @JsonProperty("EffectiveBillRate")
    public void setEffectiveBillRate(Double effectiveBillRate) {
        this.effectiveBillRate = effectiveBillRate;
    }

    /**
     * 
     * @return
     *     The effectiveCostRate
     */
    @JsonProperty("EffectiveCostRate")
    public Double getEffectiveCostRate() {
        return effectiveCostRate;
    }

    /**
     * 
     * @param effectiveCostRate
     *     The EffectiveCostRate
     */
    @JsonProperty("EffectiveCostRate")
    public void setEffectiveCostRate(Double effectiveCostRate) {
        this.effectiveCostRate = effectiveCostRate;
    }

    /**
     * 
     * @return
     *     The idealBillRate
     */
    @JsonProperty("IdealBillRate")
    public Double getIdealBillRate() {
        return idealBillRate;
    }

    /**
     * 
     * @param idealBillRate
     *     The IdealBillRate
     */
    @JsonProperty("IdealBillRate")
    public void setIdealBillRate(Double idealBillRate) {
        this.idealBillRate = idealBillRate;
    }

    /**
     * 
     * @return
     *     The idealPayRate
     */
    @JsonProperty("IdealPayRate")
    public Double getIdealPayRate() {
        return idealPayRate;
    }

    /**
     * 
     * @param idealPayRate
     *     The IdealPayRate
     */
    @JsonProperty("IdealPayRate")
    public void setIdealPayRate(Double idealPayRate) {
        this.idealPayRate = idealPayRate;
    }

    /**
     * 
     * @return
     *     The scheduledWork
     */
    @JsonProperty("ScheduledWork")
    public Double getScheduledWork() {
        return scheduledWork;
    }

    /**
     * 
     * @param scheduledWork
     *     The ScheduledWork
     */
    @JsonProperty("ScheduledWork")
    public void setScheduledWork(Double scheduledWork) {
        this.scheduledWork = scheduledWork;
    }

    /**
     * 
     * @return
     *     The returnOnInvestment
     */
    @JsonProperty("ReturnOnInvestment")
    public Double getReturnOnInvestment() {
        return returnOnInvestment;
    }

    /**
     * 
     * @param returnOnInvestment
     *     The ReturnOnInvestment
     */
    @JsonProperty("ReturnOnInvestment")
    public void setReturnOnInvestment(Double returnOnInvestment) {
        this.returnOnInvestment = returnOnInvestment;
    }

    /**
     * 
     * @return
     *     The utilization
     */
    @JsonProperty("Utilization")
    public Utilization getUtilization() {
        return utilization;
    }

    /**
     * 
     * @param utilization
     *     The Utilization
     */
    @JsonProperty("Utilization")
    public void setUtilization(Utilization utilization) {
        this.utilization = utilization;
    }

    /**
     * 
     * @return
     *     The margin
     */
    @JsonProperty("Margin")
    public Margin getMargin() {
        return margin;
    }

    /**
     * 
     * @param margin
     *     The Margin
     */
    @JsonProperty("Margin")
    public void setMargin(Margin margin) {
        this.margin = margin;
    }

    /**
     * 
     * @return
     *     The billing
     */
    @JsonProperty("Billing")
    public Billing getBilling() {
        return billing;
    }

    /**
     * 
     * @param billing
     *     The Billing
     */
    @JsonProperty("Billing")
    public void setBilling(Billing billing) {
        this.billing = billing;
    }

    /**
     * 
     * @return
     *     The hours
     */
    @JsonProperty("Hours")
    public Hours getHours() {
        return hours;
    }

    /**
     * 
     * @param hours
     *     The Hours
     */
    @JsonProperty("Hours")
    public void setHours(Hours hours) {
        this.hours = hours;
    }

    /**
     * 
     * @return
     *     The permissibleHours
     */
    @JsonProperty("PermissibleHours")
    public PermissibleHours getPermissibleHours() {
        return permissibleHours;
    }

    /**
     * 
     * @param permissibleHours
     *     The PermissibleHours
     */
    @JsonProperty("PermissibleHours")
    public void setPermissibleHours(PermissibleHours permissibleHours) {
        this.permissibleHours = permissibleHours;
    }

    /**
     * 
     * @return
     *     The grossMargin
     */
    @JsonProperty("GrossMargin")
    public GrossMargin getGrossMargin() {
        return grossMargin;
    }

    /**
     * 
     * @param grossMargin
     *     The GrossMargin
     */
    @JsonProperty("GrossMargin")
    public void setGrossMargin(GrossMargin grossMargin) {
        this.grossMargin = grossMargin;
    }

    /**
     * 
     * @return
     *     The activityPerformance
     */
    @JsonProperty("ActivityPerformance")
    public List<ActivityPerformance> getActivityPerformance() {
        // Returns the stored list itself, so changes the caller makes to it alter this model.
        return activityPerformance;
    }

    /**
     * 
     * @param activityPerformance
     *     The ActivityPerformance
     */
    @JsonProperty("ActivityPerformance")
    public void setActivityPerformance(List<ActivityPerformance> activityPerformance) {
        // Keeps the reference it is given, so later changes to that list show through this model.
        this.activityPerformance = activityPerformance;
    }


    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with the Parcel constructor: nine Doubles, then six
        // nested objects, then the list. Inserting a field in one method but not the other
        // misaligns every later read.
        dest.writeValue(this.billedCost);
        dest.writeValue(this.totalActualHoursBilled);
        dest.writeValue(this.billedAmount);
        dest.writeValue(this.effectiveBillRate);
        dest.writeValue(this.effectiveCostRate);
        dest.writeValue(this.idealBillRate);
        dest.writeValue(this.idealPayRate);
        dest.writeValue(this.scheduledWork);
        dest.writeValue(this.returnOnInvestment);
        // writeParcelable records the class name before the object's own fields. A null nested
        // object is written as a null marker, and readParcelable returns null for it.
        dest.writeParcelable(this.utilization, flags);
        dest.writeParcelable(this.margin, flags);
        dest.writeParcelable(this.billing, flags);
        dest.writeParcelable(this.hours, flags);
        dest.writeParcelable(this.permissibleHours, flags);
        dest.writeParcelable(this.grossMargin, flags);
        // writeList writes each ActivityPerformance with writeValue, which for a Parcelable also
        // stores its class name. A null list is written as a length of -1.
        dest.writeList(this.activityPerformance);
    }

    /**
     * Jackson needs this no-argument constructor to create the model before calling setters. The
     * Parcel constructor means Java supplies no implicit default.
     */
    public EmployeePerformanceModel() {
    }

    protected EmployeePerformanceModel(Parcel in) {
        // Each cast expects a Double at this position. If a field were reordered in only one of
        // the two methods, the reads would misalign and either fail or return wrong values.
        this.billedCost = (Double) in.readValue(Double.class.getClassLoader());
        this.totalActualHoursBilled = (Double) in.readValue(Double.class.getClassLoader());
        this.billedAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.effectiveBillRate = (Double) in.readValue(Double.class.getClassLoader());
        this.effectiveCostRate = (Double) in.readValue(Double.class.getClassLoader());
        this.idealBillRate = (Double) in.readValue(Double.class.getClassLoader());
        this.idealPayRate = (Double) in.readValue(Double.class.getClassLoader());
        this.scheduledWork = (Double) in.readValue(Double.class.getClassLoader());
        this.returnOnInvestment = (Double) in.readValue(Double.class.getClassLoader());
        // The class loader passed here is used to find each nested type's CREATOR. readParcelable
        // returns null wherever writeToParcel wrote a null object.
        this.utilization = in.readParcelable(Utilization.class.getClassLoader());
        this.margin = in.readParcelable(Margin.class.getClassLoader());
        this.billing = in.readParcelable(Billing.class.getClassLoader());
        this.hours = in.readParcelable(Hours.class.getClassLoader());
        this.permissibleHours = in.readParcelable(PermissibleHours.class.getClassLoader());
        this.grossMargin = in.readParcelable(GrossMargin.class.getClassLoader());
        // readList adds into an existing list instead of creating one, so the field is set to a
        // fresh ArrayList first. As a result it is never null after unparceling, even when a null
        // list was written.
        this.activityPerformance = new ArrayList<ActivityPerformance>();
        in.readList(this.activityPerformance, ActivityPerformance.class.getClassLoader());
    }

    /**
     * Android finds this public static CREATOR by name to rebuild the model. newArray returns an
     * array of nulls for the caller to fill.
     */
    public static final Parcelable.Creator<EmployeePerformanceModel> CREATOR = new Parcelable.Creator<EmployeePerformanceModel>() {
        @Override
        public EmployeePerformanceModel createFromParcel(Parcel source) {
            return new EmployeePerformanceModel(source);
        }

        @Override
        public EmployeePerformanceModel[] newArray(int size) {
            return new EmployeePerformanceModel[size];
        }
    };
}
