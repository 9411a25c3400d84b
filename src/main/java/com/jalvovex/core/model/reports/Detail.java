/*
 * Holds one flat record of string, Boolean and Integer fields that Jackson reads from and writes
 * to JSON, and that Android passes between components as a Parcelable. Jackson matches each field
 * to its JSON key through the annotations and skips keys the class does not declare. writeToParcel
 * and the Parcel constructor flatten and rebuild all fifteen fields in one fixed order, and
 * CREATOR links that constructor to the platform.
 */
package com.jalvovex.core.model.reports;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reports Detail
 *
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class Detail  implements Parcelable {

    /**
     * The field, its getter and its setter all carry the same key, so a Java member can be renamed
     * without changing the JSON name as long as all three annotations stay in step.
     */
    @JsonProperty("ReportParameterBank_ID")
    private String reportParameterBank_ID;
    @JsonProperty("MemorizedParameterBankDetail_ID")
    private String memorizedParameterBankDetail_ID;
    /**
     * A boxed Boolean, so a record whose JSON lacks IsActive keeps null here rather than false,
     * and the parcel code keeps that null.
     */
    @JsonProperty("IsActive")
    private Boolean isActive;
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
     * myState, valueType and sortOrder are boxed Integers for the same reason: an absent key stays
     * null instead of becoming 0.
     */
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;
    @JsonProperty("ValueType")
    private Integer valueType;
    @JsonProperty("Value")
    private String value;
    @JsonProperty("MemorizedReport_ID")
    private String memorizedReport_ID;
    @JsonProperty("MemorizedReportDetail_ID")
    private String memorizedReportDetail_ID;
    @JsonProperty("SortOrder")
    private Integer sortOrder;


    @JsonProperty("ReportParameterBank_ID")
    public String getReportParameterBank_ID() {
        return reportParameterBank_ID;
    }

    @JsonProperty("ReportParameterBank_ID")
    public void setReportParameterBank_ID(String reportParameterBank_ID) {
        this.reportParameterBank_ID = reportParameterBank_ID;
    }

    @JsonProperty("MemorizedParameterBankDetail_ID")
    public String getMemorizedParameterBankDetail_ID() {
        return memorizedParameterBankDetail_ID;
    }

    @JsonProperty("MemorizedParameterBankDetail_ID")
    public void setMemorizedParameterBankDetail_ID(String memorizedParameterBankDetail_ID) {
        this.memorizedParameterBankDetail_ID = memorizedParameterBankDetail_ID;
    }

    @JsonProperty("IsActive")
    public Boolean getIsActive() {
        return isActive;
    }

    @JsonProperty("IsActive")
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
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

    @JsonProperty("ValueType")
    public Integer getValueType() {
        return valueType;
    }

    @JsonProperty("ValueType")
    public void setValueType(Integer valueType) {
        this.valueType = valueType;
    }

    @JsonProperty("Value")
    public String getValue() {
        return value;
    }

    @JsonProperty("Value")
    public void setValue(String value) {
        this.value = value;
    }

    @JsonProperty("MemorizedReport_ID")
    public String getMemorizedReport_ID() {
        return memorizedReport_ID;
    }

    @JsonProperty("MemorizedReport_ID")
    public void setMemorizedReport_ID(String memorizedReport_ID) {
        this.memorizedReport_ID = memorizedReport_ID;
    }

    @JsonProperty("MemorizedReportDetail_ID")
    public String getMemorizedReportDetail_ID() {
        return memorizedReportDetail_ID;
    }

    @JsonProperty("MemorizedReportDetail_ID")
    public void setMemorizedReportDetail_ID(String memorizedReportDetail_ID) {
        this.memorizedReportDetail_ID = memorizedReportDetail_ID;
    }

    @JsonProperty("SortOrder")
    public Integer getSortOrder() {
        return sortOrder;
    }

    @JsonProperty("SortOrder")
    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }


    /**
     * Returns 0 because none of the written fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract with the Parcel constructor below, which reads the same
     * fields in the same sequence; adding, removing or reordering a line on one side alone shifts
     * every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.reportParameterBank_ID);
        dest.writeString(this.memorizedParameterBankDetail_ID);
        // writeValue writes a type tag before the value, so a null Boolean or Integer is kept as
        // null. For example, isActive = null is read back as null, not false.
        dest.writeValue(this.isActive);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        dest.writeValue(this.myState);
        dest.writeString(this.retrievalTimeStamp);
        dest.writeValue(this.valueType);
        dest.writeString(this.value);
        dest.writeString(this.memorizedReport_ID);
        dest.writeString(this.memorizedReportDetail_ID);
        dest.writeValue(this.sortOrder);
    }

    /**
     * Jackson needs this no-argument constructor to create the object before it calls the
     * annotated setters.
     */
    public Detail() {
    }

    /**
     * Reads back the values in the order writeToParcel wrote them, so each field gets back what
     * was written.
     */
    protected Detail(Parcel in) {
        this.reportParameterBank_ID = in.readString();
        this.memorizedParameterBankDetail_ID = in.readString();
        // readValue returns an Object built from the tag that writeValue stored, so it is cast
        // back to the boxed type; a null that was written comes back as null.
        this.isActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.retrievalTimeStamp = in.readString();
        this.valueType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.value = in.readString();
        this.memorizedReport_ID = in.readString();
        this.memorizedReportDetail_ID = in.readString();
        this.sortOrder = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks for a public static field named CREATOR to rebuild instances.
     * ReportGroupDetailModel also passes it to createTypedArrayList to rebuild its details list.
     */
    public static final Parcelable.Creator<Detail> CREATOR = new Parcelable.Creator<Detail>() {
        @Override
        public Detail createFromParcel(Parcel source) {
            return new Detail(source);
        }

        @Override
        public Detail[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the platform to
            // fill.
            return new Detail[size];
        }
    };
}
