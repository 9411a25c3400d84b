/*
 * Holds one entry of a report parameter's value list, bound from JSON by Jackson and carried
 * between Android components in a Parcel. Each field is tagged with the PascalCase JSON key it
 * maps to, and each accessor pair repeats that same key. writeToParcel and the Parcel constructor
 * move the thirteen fields in one fixed order, and CREATOR is how the framework reaches that
 * constructor. If the two sequences fall out of step, every later field is read from the wrong
 * slot.
 */
package com.jalvovex.core.model.reports.customization;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON keys with no matching property are skipped instead of failing the whole read, so the
 * payload may carry more properties than these fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ParameterDetail implements Parcelable {

    @JsonProperty("ReportParameterBank_ID")
    private String reportParameterBank_ID;
    @JsonProperty("ReportParameterBankDetail_ID")
    private String reportParameterBankDetail_ID;
    @JsonProperty("StringValue")
    private String stringValue;
    @JsonProperty("SortOrder")
    private Integer sortOrder;
    @JsonProperty("IsSelected")
    private Boolean isSelected;
    @JsonProperty("IsDefault")
    private Boolean isDefault;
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
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;

    @JsonProperty("ReportParameterBank_ID")
    public String getReportParameterBank_ID() {
        return reportParameterBank_ID;
    }

    @JsonProperty("ReportParameterBank_ID")
    public void setReportParameterBank_ID(String reportParameterBank_ID) {
        this.reportParameterBank_ID = reportParameterBank_ID;
    }

    @JsonProperty("ReportParameterBankDetail_ID")
    public String getReportParameterBankDetail_ID() {
        return reportParameterBankDetail_ID;
    }

    @JsonProperty("ReportParameterBankDetail_ID")
    public void setReportParameterBankDetail_ID(String reportParameterBankDetail_ID) {
        this.reportParameterBankDetail_ID = reportParameterBankDetail_ID;
    }

    @JsonProperty("StringValue")
    public String getStringValue() {
        return stringValue;
    }

    @JsonProperty("StringValue")
    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    @JsonProperty("SortOrder")
    public Integer getSortOrder() {
        return sortOrder;
    }

    @JsonProperty("SortOrder")
    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    @JsonProperty("IsSelected")
    public Boolean getIsSelected() {
        return isSelected;
    }

    @JsonProperty("IsSelected")
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    @JsonProperty("IsDefault")
    public Boolean getIsDefault() {
        return isDefault;
    }

    @JsonProperty("IsDefault")
    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: the Parcel constructor reads the same thirteen values in
        // exactly this sequence.
        dest.writeString(this.reportParameterBank_ID);
        dest.writeString(this.reportParameterBankDetail_ID);
        dest.writeString(this.stringValue);
        // writeValue tags the value with its type and accepts null, so a null sortOrder comes back
        // as null. Passing a null Integer to writeInt would instead throw while unboxing.
        dest.writeValue(this.sortOrder);
        dest.writeValue(this.isSelected);
        dest.writeValue(this.isDefault);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        dest.writeValue(this.myState);
        dest.writeString(this.retrievalTimeStamp);
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes the implicit no-arg one,
     * which Jackson needs to create instances before filling their fields.
     */
    public ParameterDetail() {
    }

    /**
     * Rebuilds an instance by reading values back in the order writeToParcel wrote them. It is
     * protected, so subclasses can chain to it.
     */
    protected ParameterDetail(Parcel in) {
        this.reportParameterBank_ID = in.readString();
        this.reportParameterBankDetail_ID = in.readString();
        this.stringValue = in.readString();
        // readValue returns what writeValue stored, an Integer or null, so the cast holds. For
        // example, a sortOrder of 3 is written as an Integer tag plus 3 and read back as Integer
        // 3.
        this.sortOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isDefault = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.retrievalTimeStamp = in.readString();
    }

    /**
     * The framework finds this public static field by its name when unparcelling, so it must keep
     * the name CREATOR.
     */
    public static final Creator<ParameterDetail> CREATOR = new Creator<ParameterDetail>() {
        @Override
        public ParameterDetail createFromParcel(Parcel source) {
            return new ParameterDetail(source);
        }

        // Called when an array of these is unparcelled; it returns an array of nulls of the
        // requested size for the framework to fill.
        @Override
        public ParameterDetail[] newArray(int size) {
            return new ParameterDetail[size];
        }
    };
}
