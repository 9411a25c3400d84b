/*
 * Holds a report's descriptive fields, its FilterItem list, its Detail rows, a Route, two loosely
 * typed maps and several Boolean flags, mapped to JSON keys by Jackson field annotations and
 * passed between Android components as a Parcelable. Unknown JSON keys are skipped, and fields
 * absent from the JSON keep the defaults set here, such as MyState 1 and IsPrivate true.
 * writeToParcel and the Parcel constructor walk the fields in one shared order: nullable Booleans
 * travel as a single byte, myState as a presence byte followed by an int, and the lists and the
 * Route are rebuilt through their own CREATORs. The ownerShip and param maps are not written to
 * the parcel, so a copy read from one has both set to null.
 */
package com.jalvovex.core.model.reports;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.auxilary.auth.Route;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.List;

/**
 * Reports GroupDetail
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportGroupDetailModel implements Parcelable {

    /**
     * Written with writeTypedList and rebuilt with FilterItem.CREATOR, so every element must be a
     * Parcelable FilterItem.
     */
    @JsonProperty("Filters")
    private List<FilterItem> filters;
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
     * The default 1 only applies when the no-arg constructor is used and the JSON has no MyState
     * key. The Parcel constructor overwrites it with whatever was written, which may be null.
     */
    @JsonProperty("MyState")
    private Integer myState = 1;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;
    @JsonProperty("Token")
    private String token;
    @JsonProperty("Route")
    private Route route;
    @JsonProperty("ReportName")
    private String reportName;
    /**
     * A primitive int, so a missing ReportFormat key leaves 0 and the value can never be null. It
     * is the last value written to and read from the parcel.
     */
    @JsonProperty("ReportFormat")
    private int reportFormat;
    @JsonProperty("ScheduleDataSetQuery")
    private String scheduleDataSetQuery;
    @JsonProperty("DisplayReportName")
    private String displayReportName;
    /**
     * user_ID, employee_ID and employeeID are three separate fields under the keys User_ID,
     * Employee_ID and EmployeeID. Each is parcelled on its own, so setting one does not fill the
     * others.
     */
    @JsonProperty("User_ID")
    private String user_ID;
    @JsonProperty("Employee_ID")
    private String employee_ID;
    @JsonProperty("ReportGroup")
    private String reportGroup;
    @JsonProperty("Description")
    private String description;
    @JsonProperty("Industry")
    private String industry;
    @JsonProperty("TemplateType")
    private String templateType;
    @JsonProperty("FileName")
    private String fileName;
    @JsonProperty("Name")
    private String name;

    /**
     * Defaults to false. Its accessors are getInvoice and setInvoice rather than names built from
     * the field.
     */
    @JsonProperty("IsInvoice")
    private Boolean IsInvoice = false;
    /**
     * Keys and values are untyped Objects, filled as Jackson sees fit. Neither this map nor param
     * goes into the parcel.
     */
    @JsonProperty("OwnerShip")
    private HashMap<Object, Object> ownerShip;
    /**
     * Held in a field named param although its JSON key is Parameters; getParam and setParam work
     * on it.
     */
    @JsonProperty("Parameters")
    private HashMap<Object, Object> param;

    /**
     * Each Detail is parcelled through Detail.CREATOR, so the list keeps its order and its null
     * fields across a parcel.
     */
    @JsonProperty("Details")
    private List<Detail> details;

    @JsonProperty("MemorizedReport_ID")
    private String memorizedReport_ID;


    @JsonProperty("EmployeeID")
    private String employeeID;
    /**
     * With no-arg construction the defaults are IsPrivate true, IsSchedule false, IsSystem true,
     * IsCustom false and IsSystemReport true.
     */
    @JsonProperty("IsPrivate")
    private Boolean IsPrivate = true;
    @JsonProperty("MemorizedReportName")
    private String memorizedReportName;
    @JsonProperty("MemorizedGroup")
    private String memorizedGroup;

    @JsonProperty("Report_ID")
    private String report_ID;
    @JsonProperty("ReportFileName")
    private String reportFileName;

    @JsonProperty("IsSchedule")
    private Boolean isSchedule  = false;

    /**
     * Kept as a String whose default is the text "false", not a Boolean. It is parcelled with
     * writeString and read back unchanged.
     */
    @JsonProperty("IsFavourite")
    private String isFavourite = "false";

    @JsonProperty("IsSystem")
    private Boolean IsSystem = true;

    @JsonProperty("IsCustom")
    private Boolean IsCustom = false;

    @JsonProperty("IsSystemReport")
    private Boolean isSystemReport = true;
    @JsonProperty("HostConnectionToken")
    private String hostConnectionToken ;

    /**
     * Used by Jackson, and by callers building a model by hand; it keeps every field default
     * declared above.
     */
    public ReportGroupDetailModel() {
    }

    public Boolean getIsCustom() {
        return IsCustom;
    }

    public void setIsCustom(Boolean isCustom) {
        IsCustom = isCustom;
    }

    public List<Detail> getDetails() {
        return details;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    public String getScheduleDataSetQuery() {
        return scheduleDataSetQuery;
    }

    public void setScheduleDataSetQuery(String scheduleDataSetQuery) {
        this.scheduleDataSetQuery = scheduleDataSetQuery;
    }

    /**
     * setIsFavourite below does not assign the field, so calls to it never change what this
     * returns.
     */
    public String getIsFavourite() {
        return isFavourite;
    }

    // The given value is ignored; isFavourite is left unchanged.
    public void setIsFavourite(String isFavourite) {
    }

    public String getMemorizedReport_ID() {
        return memorizedReport_ID;
    }

    public void setMemorizedReport_ID(String memorizedReport_ID) {
        this.memorizedReport_ID = memorizedReport_ID;
    }

    public String getDisplayReportName() {
        return displayReportName;
    }

    public void setDisplayReportName(String displayReportName) {
        this.displayReportName = displayReportName;
    }

    public String getEmployee_ID() {
        return employee_ID;
    }

    public void setEmployee_ID(String employee_ID) {
        this.employee_ID = employee_ID;
    }

    public String getEmployeeID() {
        return employeeID;
    }

    public void setEmployeeID(String employeeID) {
        this.employeeID = employeeID;
    }

    public Boolean getIsPrivate() {
        return IsPrivate;
    }

    /**
     * Stores the argument in IsPrivate, which is written to the parcel as a null/true/false byte.
     */
    public void setIsPrivate(Boolean aPrivate) {
        IsPrivate = aPrivate;
    }

    public String getMemorizedReportName() {
        return memorizedReportName;
    }

    public void setMemorizedReportName(String memorizedReportName) {
        this.memorizedReportName = memorizedReportName;
    }

    public String getMemorizedGroup() {
        return memorizedGroup;
    }

    public void setMemorizedGroup(String memorizedGroup) {
        this.memorizedGroup = memorizedGroup;
    }

    public Boolean getIsSchedule() {
        return isSchedule;
    }

    public void setIsSchedule(Boolean isSchedule) {
        this.isSchedule = isSchedule;
    }

    public String getReportFileName() {
        return reportFileName;
    }

    public void setReportFileName(String reportFileName) {
        this.reportFileName = reportFileName;
    }

    public String getReport_ID() {
        return report_ID;
    }

    public void setReport_ID(String report_ID) {
        this.report_ID = report_ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public Boolean getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(Boolean isSystem) {
        IsSystem = isSystem;
    }

    public Boolean getIsSystemReport() {
        return isSystemReport;
    }

    public void setIsSystemReport(Boolean systemReport) {
        isSystemReport = systemReport;
    }

    public Boolean getInvoice() {
        return IsInvoice;
    }

    public void setInvoice(Boolean invoice) {
        IsInvoice = invoice;
    }

    public String getReportGroup() {
        return reportGroup;
    }

    public void setReportGroup(String reportGroup) {
        this.reportGroup = reportGroup;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<FilterItem> getFilters() {
        return filters;
    }

    public void setFilters(List<FilterItem> filters) {
        this.filters = filters;
    }

    /**
     * Returns the stored map itself, so changes the caller makes to it show up in this object.
     */
    public HashMap<Object, Object> getParam() {
        return param;
    }

    public void setParam(HashMap<Object, Object> param) {
        this.param = param;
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public int getReportFormat() {
        return reportFormat;
    }

    public void setReportFormat(int reportFormat) {
        this.reportFormat = reportFormat;
    }

    public String getUser_ID() {
        return user_ID;
    }

    public void setUser_ID(String user_ID) {
        this.user_ID = user_ID;
    }

    public HashMap<Object, Object> getOwnerShip() {
        return ownerShip;
    }

    public void setOwnerShip(HashMap<Object, Object> ownerShip) {
        this.ownerShip = ownerShip;
    }

    public String getHostConnectionToken() {
        return hostConnectionToken;
    }

    public void setHostConnectionToken(String hostConnectionToken) {
        this.hostConnectionToken = hostConnectionToken;
    }

    /**
     * Returns 0 because no written field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in an order unlike their declaration order. The Parcel constructor must
     * keep exactly this sequence, or every later read picks up the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.reportName);
        dest.writeString(this.fileName);
        dest.writeString(this.memorizedReport_ID);
        dest.writeString(this.displayReportName);
        dest.writeString(this.employee_ID);
        dest.writeString(this.employeeID);
        // Each nullable Boolean uses one byte: 0 for null, 1 for true, 2 for false. For example,
        // IsPrivate = false writes 2, and the reader gets false because 2 is neither 0 nor 1.
        dest.writeByte(this.IsPrivate == null ? (byte) 0 : this.IsPrivate ? (byte) 1 : (byte) 2);
        dest.writeString(this.memorizedReportName);
        dest.writeString(this.memorizedGroup);
        dest.writeString(this.reportFileName);
        dest.writeString(this.report_ID);
        dest.writeString(this.scheduleDataSetQuery);
        dest.writeString(this.isFavourite);
        dest.writeString(this.templateType);
        dest.writeByte(this.IsSystem == null ? (byte) 0 : this.IsSystem ? (byte) 1 : (byte) 2);
        dest.writeByte(this.IsCustom == null ? (byte) 0 : this.IsCustom ? (byte) 1 : (byte) 2);
        dest.writeByte(this.isSchedule == null ? (byte) 0 : this.isSchedule ? (byte) 1 : (byte) 2);
        dest.writeByte(this.isSystemReport == null ? (byte) 0 : this.isSystemReport ? (byte) 1 : (byte) 2);
        dest.writeByte(this.IsInvoice == null ? (byte) 0 : this.IsInvoice ? (byte) 1 : (byte) 2);
        dest.writeString(this.reportGroup);
        dest.writeString(this.industry);
        // writeTypedList writes a count before the elements, or -1 when the list is null, and
        // createTypedArrayList then returns null. So a null filters or details list comes back as
        // null, not empty.
        dest.writeTypedList(this.filters);
        dest.writeString(this.createdOn);
        dest.writeString(this.createdBy_ID);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.lastUpdatedBy_ID);
        dest.writeString(this.recordTimeStamp);
        // Written as a presence byte followed by the int only when myState is not null. For
        // myState = 5 the bytes are 1 then 5; for null only 0 is written, and the reader skips the
        // int.
        if (this.myState == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(myState);
        }
        dest.writeString(this.retrievalTimeStamp);
        dest.writeString(this.token);
        // writeParcelable stores the Route's class name with its data, so the reader needs Route's
        // class loader; flags are passed on unchanged.
        dest.writeParcelable(this.route, flags);
        dest.writeTypedList(this.details);
        dest.writeString(this.user_ID);
        dest.writeString(this.hostConnectionToken);
        dest.writeInt(this.reportFormat);
    }

    /**
     * The field initializers run before this body, so the defaults above are replaced by the
     * parcel's values. ownerShip and param are never read here and stay null.
     */
    protected ReportGroupDetailModel(Parcel in) {
        this.name = in.readString();
        this.description = in.readString();
        this.reportName = in.readString();
        this.fileName = in.readString();
        this.memorizedReport_ID = in.readString();
        this.displayReportName = in.readString();
        this.employee_ID = in.readString();
        this.employeeID = in.readString();
        byte tmpIsPrivate = in.readByte();
        // A byte of 0 gives null; any other byte gives true only when it is 1, so 2 gives false.
        this.IsPrivate = tmpIsPrivate == 0 ? null : tmpIsPrivate == 1;
        this.memorizedReportName = in.readString();
        this.memorizedGroup = in.readString();
        this.reportFileName = in.readString();
        this.report_ID = in.readString();
        this.scheduleDataSetQuery = in.readString();
        this.isFavourite = in.readString();
        this.templateType = in.readString();
        byte tmpIsSystem = in.readByte();
        this.IsSystem = tmpIsSystem == 0 ? null : tmpIsSystem == 1;
        byte tmpIsCustom = in.readByte();
        this.IsCustom = tmpIsCustom == 0 ? null : tmpIsCustom == 1;
        byte tmpIsSchedule = in.readByte();
        this.isSchedule = tmpIsSchedule == 0 ? null : tmpIsSchedule == 1;
        byte tmpIsSystemReport = in.readByte();
        this.isSystemReport = tmpIsSystemReport == 0 ? null : tmpIsSystemReport == 1;
        byte tmpIsInvoice = in.readByte();
        this.IsInvoice = tmpIsInvoice == 0 ? null : tmpIsInvoice == 1;
        this.reportGroup = in.readString();
        this.industry = in.readString();
        // FilterItem.CREATOR builds each element, matching the writeTypedList call in
        // writeToParcel.
        this.filters = in.createTypedArrayList(FilterItem.CREATOR);
        this.createdOn = in.readString();
        this.createdBy_ID = in.readString();
        this.lastUpdated = in.readString();
        this.lastUpdatedBy_ID = in.readString();
        this.recordTimeStamp = in.readString();
        // Reads the presence byte and reads an int only when it is not 0, so the stream stays
        // aligned for retrievalTimeStamp.
        if (in.readByte() == 0) {
            this.myState = null;
        } else {
            this.myState = in.readInt();
        }
        this.retrievalTimeStamp = in.readString();
        this.token = in.readString();
        this.route = in.readParcelable(Route.class.getClassLoader());
        // Rebuilds the Detail rows through Detail.CREATOR in the order they were written.
        this.details = in.createTypedArrayList(Detail.CREATOR);
        this.user_ID = in.readString();
        this.hostConnectionToken = in.readString();
        this.reportFormat = in.readInt();
    }

    /**
     * The public static CREATOR field Android needs to turn a parcel back into a
     * ReportGroupDetailModel.
     */
    public static final Parcelable.Creator<ReportGroupDetailModel> CREATOR = new Parcelable.Creator<ReportGroupDetailModel>() {
        @Override
        public ReportGroupDetailModel createFromParcel(Parcel source) {
            return new ReportGroupDetailModel(source);
        }

        @Override
        public ReportGroupDetailModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the platform to
            // fill.
            return new ReportGroupDetailModel[size];
        }
    };
}
