/*
 * Describes one report parameter: a name, a label, an integer type, an optional TypeLimit and a
 * list of ParameterDetail entries. Jackson fills the annotated fields directly and pairs the
 * unannotated accessors with those fields by name, so JSON keys come from the field annotations.
 * Parcelling nests the children: writeToParcel hands the TypeLimit and each ParameterDetail to
 * their own writeToParcel. The Parcel constructor rebuilds them through their CREATORs in the same
 * order.
 */
package com.jalvovex.core.model.reports.customization;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportParameterModel implements Parcelable {

    @JsonProperty("ReportParameterBank_ID")
    private String reportParameterBank_ID;
    @JsonProperty("ReportParameterName")
    private String reportParameterName;
    @JsonProperty("Label")
    private String label;
    @JsonProperty("Type")
    private Integer type;
    /**
     * This is a nested object. When its JSON key is absent the field stays null, and both parcel
     * paths accept that null.
     */
    @JsonProperty("TypeLimit")
    private TypeLimit typeLimit;
    /**
     * Starts as null rather than empty, so callers must handle a missing list. The getter returns
     * this same list object, so changes made through it alter the model.
     */
    @JsonProperty("ParameterDetails")
    private ArrayList<ParameterDetail> parameterDetails = null;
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

    public TypeLimit getTypeLimit() {
        return typeLimit;
    }

    public void setTypeLimit(TypeLimit typeLimit) {
        this.typeLimit = typeLimit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Thirteen values are written in a fixed order, and the Parcel constructor must read them
        // in the same sequence.
        dest.writeString(this.reportParameterBank_ID);
        dest.writeString(this.reportParameterName);
        dest.writeString(this.label);
        dest.writeValue(this.type);
        // Writes the TypeLimit's class name before its contents so readParcelable can find its
        // CREATOR. A null typeLimit is written as a null marker and read back as null.
        dest.writeParcelable(this.typeLimit, flags);
        // Writes the element count, or -1 for a null list, then each element through its own
        // writeToParcel. No class names are written, so the reader must supply
        // ParameterDetail.CREATOR.
        dest.writeTypedList(this.parameterDetails);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        dest.writeValue(this.myState);
        dest.writeString(this.retrievalTimeStamp);
    }

    /**
     * Jackson needs this no-arg constructor, and it is kept explicitly because the Parcel
     * constructor removes the implicit one.
     */
    public ReportParameterModel() {
    }

    protected ReportParameterModel(Parcel in) {
        this.reportParameterBank_ID = in.readString();
        this.reportParameterName = in.readString();
        this.label = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        // The class loader resolves the class name written above, so it must be one that can load
        // TypeLimit.
        this.typeLimit = in.readParcelable(TypeLimit.class.getClassLoader());
        // Yields null when -1 was written, so a null list survives the round trip. For example, a
        // two-entry list is written as count 2 plus two ParameterDetail bodies and read back as a
        // new ArrayList of two.
        this.parameterDetails = in.createTypedArrayList(ParameterDetail.CREATOR);
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.retrievalTimeStamp = in.readString();
    }

    public String getReportParameterBank_ID() {
        return reportParameterBank_ID;
    }

    public void setReportParameterBank_ID(String reportParameterBank_ID) {
        this.reportParameterBank_ID = reportParameterBank_ID;
    }

    public String getReportParameterName() {
        return reportParameterName;
    }

    public void setReportParameterName(String reportParameterName) {
        this.reportParameterName = reportParameterName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public ArrayList<ParameterDetail> getParameterDetails() {
        return parameterDetails;
    }

    public void setParameterDetails(ArrayList<ParameterDetail> parameterDetails) {
        this.parameterDetails = parameterDetails;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCreatedBy_ID() {
        return createdBy_ID;
    }

    public void setCreatedBy_ID(String createdBy_ID) {
        this.createdBy_ID = createdBy_ID;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getLastUpdatedBy_ID() {
        return lastUpdatedBy_ID;
    }

    public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
        this.lastUpdatedBy_ID = lastUpdatedBy_ID;
    }

    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    public Integer getMyState() {
        return myState;
    }

    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }


    /**
     * The framework looks up this field by name when a ReportParameterModel is read from a Parcel
     * or Bundle.
     */
    public static final Creator<ReportParameterModel> CREATOR = new Creator<ReportParameterModel>() {
        @Override
        public ReportParameterModel createFromParcel(Parcel source) {
            return new ReportParameterModel(source);
        }

        @Override
        public ReportParameterModel[] newArray(int size) {
            return new ReportParameterModel[size];
        }
    };
}
