/*
 * Holds one report parameter record that Jackson maps from JSON, and lets it pass between Android
 * components as a Parcelable. Jackson creates it with the no-argument constructor and fills the
 * fourteen fields through the annotated setters. writeToParcel and the Parcel constructor flatten
 * and rebuild the same fourteen fields in one fixed order, including the nested ParameterDetail
 * list. Nothing here checks values, so any field the JSON omits stays null.
 */
package com.jalvovex.core.model.reports.invoicereportcustomization;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.reports.customization.ParameterDetail;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * ignoreUnknown makes Jackson skip JSON keys that match no property instead of failing, so extra
 * keys in the payload do not stop parsing.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class Parameter implements Parcelable {

    /**
     * Each field, getter and setter carries the same JSON key string, so Jackson treats them as
     * one property; keep the three identical when renaming a key.
     */
    @JsonProperty("ReportParameterBank_ID")
    private String reportParameterBank_ID;
    @JsonProperty("ReportParameterBankDetail_ID")
    private String reportParameterBankDetail_ID;
    @JsonProperty("ReportParameterName")
    private String reportParameterName;
    @JsonProperty("Label")
    private String label;
    /**
     * Boxed Integer, so a missing Type stays null rather than turning into 0; the parcel code uses
     * writeValue and readValue to keep that null.
     */
    @JsonProperty("Type")
    private Integer type;
    @JsonProperty("TypeLimit")
    private String typeLimit;
    /**
     * Null until JSON or setParameterDetails supplies a list; the Parcel constructor always
     * replaces it with a list, so a parcelled copy never holds null here.
     */
    @JsonProperty("ParameterDetails")
    private List<ParameterDetail> parameterDetails = null;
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
     * Boxed like type, so a missing MyState stays null, and it is parcelled with writeValue for
     * the same reason.
     */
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

    @JsonProperty("ReportParameterName")
    public String getReportParameterName() {
        return reportParameterName;
    }

    @JsonProperty("ReportParameterName")
    public void setReportParameterName(String reportParameterName) {
        this.reportParameterName = reportParameterName;
    }

    @JsonProperty("Label")
    public String getLabel() {
        return label;
    }

    @JsonProperty("Label")
    public void setLabel(String label) {
        this.label = label;
    }

    @JsonProperty("Type")
    public Integer getType() {
        return type;
    }

    @JsonProperty("Type")
    public void setType(Integer type) {
        this.type = type;
    }

    @JsonProperty("TypeLimit")
    public String getTypeLimit() {
        return typeLimit;
    }

    @JsonProperty("TypeLimit")
    public void setTypeLimit(String typeLimit) {
        this.typeLimit = typeLimit;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this object.
     */
    @JsonProperty("ParameterDetails")
    public List<ParameterDetail> getParameterDetails() {
        return parameterDetails;
    }

    /**
     * Keeps the caller's list reference as given; a later change to that list also changes this
     * object.
     */
    @JsonProperty("ParameterDetails")
    public void setParameterDetails(List<ParameterDetail> parameterDetails) {
        this.parameterDetails = parameterDetails;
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

    /**
     * Reads fields in exactly the order writeToParcel writes them; reading one out of order would
     * shift every later field onto the wrong value or type.
     */
    protected Parameter(Parcel in) {
        this.reportParameterBank_ID = in.readString();
        this.reportParameterBankDetail_ID = in.readString();
        this.reportParameterName = in.readString();
        this.label = in.readString();
        // readValue returns Object, so the cast restores Integer; a null written by writeValue
        // comes back as null, and a written 3 comes back as 3.
        this.type = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.typeLimit = in.readString();
        // readList appends into an existing list, so the list must exist first; if the writer
        // passed a null list, nothing is appended and the field ends up as an empty list instead
        // of null.
        this.parameterDetails = new ArrayList<>();
        // The ParameterDetail class loader lets the parcel find the element class while rebuilding
        // each list entry.
        in.readList(this.parameterDetails, (ParameterDetail.class.getClassLoader()));
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        // Same boxed read as type, so a null MyState survives the round trip.
        this.myState = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.retrievalTimeStamp = in.readString();
    }

    /**
     * Jackson needs this no-argument constructor to create the object before it calls the setters.
     */
    public Parameter() {
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances; createFromParcel
     * hands the parcel to the protected constructor.
     */
    public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
        public Parameter createFromParcel(Parcel in) {
            return new Parameter(in);
        }

        public Parameter[] newArray(int size) {
            // Allocates an array of the requested size whose slots are all null.
            return new Parameter[size];
        }
    };

    /**
     * No field holds a file descriptor, so the contents need no special flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads; flags is not used, since every field is
     * written the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.reportParameterBank_ID);
        dest.writeString(this.reportParameterBankDetail_ID);
        dest.writeString(this.reportParameterName);
        dest.writeString(this.label);
        // writeValue writes a type tag before the value, so a null type survives; writeInt would
        // need unboxing and would throw on null.
        dest.writeValue(this.type);
        dest.writeString(this.typeLimit);
        // writeList writes the element count and then each element with its type, which readList
        // uses on the other side.
        dest.writeList(this.parameterDetails);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        // Boxed write like type, so a null MyState is kept.
        dest.writeValue(this.myState);
        dest.writeString(this.retrievalTimeStamp);
    }
}
