/*
 * Carries one employee's row for a dashboard workflow widget: two ID fields, the name and a nested
 * list of SubmissionDetail entries. Jackson fills it from JSON, and it can cross component
 * boundaries as a Parcelable, which also flattens each list element through its own CREATOR. It is
 * also declared Serializable.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DashBoardWorkFlowWidgetModel implements Parcelable, Serializable {
    /**
     * "Employee_ID" and "EmployeeID" are separate JSON keys kept in separate fields; neither is
     * derived from the other.
     */
    @JsonProperty("Employee_ID")
    private String employee_ID;
    @JsonProperty("EmployeeID")
    private String employeeID;
    @JsonProperty("FirstName")
    private String firstName;
    @JsonProperty("Lastname")
    private String lastname;
    /**
     * Stays null when the JSON has no "SubmissionDetails". writeTypedList writes a -1 length for a
     * null list and createTypedArrayList returns null for it, so null survives a Parcel round trip
     * and an empty list stays empty.
     */
    @JsonProperty("SubmissionDetails")
    private List<SubmissionDetail> submissionDetails = null;

    public DashBoardWorkFlowWidgetModel() {
    }

    /**
     * Reads the four strings in the order writeToParcel wrote them, then rebuilds the list element
     * by element through SubmissionDetail.CREATOR.
     */
    protected DashBoardWorkFlowWidgetModel(Parcel in) {
        employee_ID = in.readString();
        employeeID = in.readString();
        firstName = in.readString();
        lastname = in.readString();
        submissionDetails = in.createTypedArrayList(SubmissionDetail.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(employee_ID);
        dest.writeString(employeeID);
        dest.writeString(firstName);
        dest.writeString(lastname);
        // Each element is flattened without a class name, which is why the reader must be given
        // SubmissionDetail.CREATOR to rebuild it.
        dest.writeTypedList(submissionDetails);
    }

    public static final Creator<DashBoardWorkFlowWidgetModel> CREATOR = new Creator<DashBoardWorkFlowWidgetModel>() {
        @Override
        public DashBoardWorkFlowWidgetModel createFromParcel(Parcel in) {
            return new DashBoardWorkFlowWidgetModel(in);
        }

        @Override
        public DashBoardWorkFlowWidgetModel[] newArray(int size) {
            return new DashBoardWorkFlowWidgetModel[size];
        }
    };

    @JsonProperty("Employee_ID")
    public String getEmployee_ID() {
        return employee_ID;
    }

    @JsonProperty("Employee_ID")
    public void setEmployee_ID(String employee_ID) {
        this.employee_ID = employee_ID;
    }

    @JsonProperty("EmployeeID")
    public String getEmployeeID() {
        return employeeID;
    }

    @JsonProperty("EmployeeID")
    public void setEmployeeID(String employeeID) {
        this.employeeID = employeeID;
    }

    @JsonProperty("FirstName")
    public String getFirstName() {
        return firstName;
    }

    @JsonProperty("FirstName")
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @JsonProperty("Lastname")
    public String getLastname() {
        return lastname;
    }

    @JsonProperty("Lastname")
    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    @JsonProperty("SubmissionDetails")
    public List<SubmissionDetail> getSubmissionDetails() {
        return submissionDetails;
    }

    @JsonProperty("SubmissionDetails")
    public void setSubmissionDetails(List<SubmissionDetail> submissionDetails) {
        this.submissionDetails = submissionDetails;
    }

    public int describeContents() {
        return 0;
    }

}
