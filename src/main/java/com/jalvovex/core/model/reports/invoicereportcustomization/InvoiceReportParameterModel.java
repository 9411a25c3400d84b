/*
 * Describes one report definition as exchanged with a server in JSON and passed between Android
 * components in a Parcel. It covers identity and naming, system and invoice flags, grouping,
 * filter options, parameters and audit fields. Jackson maps each field through the key on both the
 * field and its accessors. writeToParcel and the Parcel constructor move all seventeen fields in
 * one shared order, writing nested lists as typed lists whose element classes supply their own
 * CREATOR. Timestamps and IDs stay raw strings; nothing here parses or checks them.
 */
package com.jalvovex.core.model.reports.invoicereportcustomization;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.filter.FilterOptionsModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Ignoring unknown keys lets the server add fields to a report definition without breaking parsing
 * here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InvoiceReportParameterModel implements Parcelable {

    @JsonProperty("Report_ID")
    private String report_ID;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("FileName")
    private String fileName;
    /**
     * The JSON key is lowercase isSystem, unlike the capitalised keys around it. Jackson matches
     * keys case-sensitively by default, so an IsSystem key would be dropped as unknown.
     */
    @JsonProperty("isSystem")
    private Boolean isSystem;
    /**
     * Boolean wrappers keep a third state: a key absent from JSON leaves null, which writeValue
     * and readValue preserve across a Parcel.
     */
    @JsonProperty("IsInvoice")
    private Boolean isInvoice;
    @JsonProperty("ReportGroup")
    private String reportGroup;
    @JsonProperty("Industry")
    private String industry;
    @JsonProperty("Description")
    private String description;
    /**
     * Both lists start null and an absent key keeps them null. A Parcel round trip returns null
     * for null and an ArrayList otherwise.
     */
    @JsonProperty("Filters")
    private List<FilterOptionsModel> filters = null;
    @JsonProperty("Parameters")
    private List<Parameter> parameters = null;
    @JsonProperty("CreatedOn")
    private String createdOn;
    @JsonProperty("CreatedBy_ID")
    private String createdBy_ID;
    @JsonProperty("LastUpdated")
    private String lastUpdated;
    @JsonProperty("LastUpdatedBy_ID")
    private String lastUpdatedBy_ID;
    /**
     * All timestamps are kept as the strings the server sent; no format is enforced or converted.
     */
    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp;
    /**
     * Integer, not int, so a missing MyState stays null rather than becoming 0.
     */
    @JsonProperty("MyState")
    private Integer myState;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;

    public InvoiceReportParameterModel() {
    }

    /**
     * Reads all seventeen fields in writeToParcel's order. Parcel data has no names, so an extra,
     * dropped or reordered read misassigns every field after it, often without an exception when
     * two strings trade places.
     */
    protected InvoiceReportParameterModel(Parcel in) {
        this.report_ID = in.readString();
        this.name = in.readString();
        this.fileName = in.readString();
        this.isSystem = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isInvoice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.reportGroup = in.readString();
        this.industry = in.readString();
        this.description = in.readString();
        // createTypedArrayList builds each element through FilterOptionsModel.CREATOR, so that
        // class must also write and read its own fields symmetrically. The result is an ArrayList
        // held as a List.
        this.filters = in.createTypedArrayList(FilterOptionsModel.CREATOR);
        this.parameters = in.createTypedArrayList(Parameter.CREATOR);
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        this.myState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.retrievalTimeStamp = in.readString();
    }

    /**
     * Public static factory that Android resolves by name to rebuild instances and arrays of this
     * type from a Parcel.
     */
    public static final Creator<InvoiceReportParameterModel> CREATOR = new Creator<InvoiceReportParameterModel>() {
        @Override
        public InvoiceReportParameterModel createFromParcel(Parcel source) {
            return new InvoiceReportParameterModel(source);
        }

        @Override
        public InvoiceReportParameterModel[] newArray(int size) {
            return new InvoiceReportParameterModel[size];
        }
    };

    /**
     * The accessor repeats the field's key, so Jackson joins the field and its methods into one
     * Report_ID property for both reading and writing.
     */
    @JsonProperty("Report_ID")
    public String getReport_ID() {
        return report_ID;
    }

    @JsonProperty("Report_ID")
    public void setReport_ID(String report_ID) {
        this.report_ID = report_ID;
    }

    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("FileName")
    public String getFileName() {
        return fileName;
    }

    @JsonProperty("FileName")
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Repeats the lowercase isSystem key of the field, so both map to the same JSON property.
     */
    @JsonProperty("isSystem")
    public Boolean getIsSystem() {
        return isSystem;
    }

    @JsonProperty("isSystem")
    public void setIsSystem(Boolean isSystem) {
        this.isSystem = isSystem;
    }

    @JsonProperty("IsInvoice")
    public Boolean getIsInvoice() {
        return isInvoice;
    }

    @JsonProperty("IsInvoice")
    public void setIsInvoice(Boolean isInvoice) {
        this.isInvoice = isInvoice;
    }

    @JsonProperty("ReportGroup")
    public String getReportGroup() {
        return reportGroup;
    }

    @JsonProperty("ReportGroup")
    public void setReportGroup(String reportGroup) {
        this.reportGroup = reportGroup;
    }

    @JsonProperty("Industry")
    public String getIndustry() {
        return industry;
    }

    @JsonProperty("Industry")
    public void setIndustry(String industry) {
        this.industry = industry;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("Filters")
    public List<FilterOptionsModel> getFilters() {
        return filters;
    }

    @JsonProperty("Filters")
    public void setFilters(List<FilterOptionsModel> filters) {
        this.filters = filters;
    }

    @JsonProperty("Parameters")
    public List<Parameter> getParameters() {
        return parameters;
    }

    @JsonProperty("Parameters")
    public void setParameters(List<Parameter> parameters) {
        this.parameters = parameters;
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
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the contract the Parcel constructor relies on; a new field must be added
     * at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.report_ID);
        dest.writeString(this.name);
        dest.writeString(this.fileName);
        dest.writeValue(this.isSystem);
        dest.writeValue(this.isInvoice);
        dest.writeString(this.reportGroup);
        dest.writeString(this.industry);
        dest.writeString(this.description);
        // writeTypedList writes a count, then each element through its own writeToParcel. A null
        // list is marked so that the reader returns null.
        dest.writeTypedList(this.filters);
        dest.writeTypedList(this.parameters);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        // writeValue tags the Integer, so a null state comes back null.
        dest.writeValue(this.myState);
        dest.writeString(this.retrievalTimeStamp);
    }
}
