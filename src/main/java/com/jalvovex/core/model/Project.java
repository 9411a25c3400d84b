/*
 * Holds a project's id, display text and confidence level for JSON binding and Android parceling.
 * Because of the NON_NULL inclusion rule, Jackson leaves null fields out when it writes this
 * object, and the property order annotation puts the keys in the listed order. Parceling writes
 * and reads the three fields in the same order.
 */
package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * This entity is used to store the details of the Project.
 *  
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "Project_ID",
    "DisplayProject",
    "ConfidenceLevel"
})
public class Project implements Parcelable
{

	@JsonProperty("Project_ID")
    private String project_ID;
    
	@JsonProperty("DisplayProject")
    private String displayProject;
    
	// Boxed, so a missing value stays null; a null value is then left out of the serialized JSON,
	// and writeValue keeps it null in a Parcel.
	@JsonProperty("ConfidenceLevel")
    private Integer confidenceLevel;

    /**
     * 
     * @return
     *     The project_ID
     */
	@JsonProperty("Project_ID")
    public String getProject_ID() {
        return project_ID;
    }

    /**
     * 
     * @param project_ID
     *     The Project_ID
     */
	@JsonProperty("Project_ID")
    public void setProject_ID(String project_ID) {
        this.project_ID = project_ID;
    }

    /**
     * 
     * @return
     *     The displayProject
     */
	@JsonProperty("DisplayProject")
    public String getDisplayProject() {
        return displayProject;
    }

    /**
     * 
     * @param displayProject
     *     The DisplayProject
     */
	@JsonProperty("DisplayProject")
    public void setDisplayProject(String displayProject) {
        this.displayProject = displayProject;
    }

    /**
     * 
     * @return
     *     The confidenceLevel
     */
	@JsonProperty("ConfidenceLevel")
    public Integer getConfidenceLevel() {
        return confidenceLevel;
    }

    /**
     * 
     * @param confidenceLevel
     *     The ConfidenceLevel
     */
	@JsonProperty("ConfidenceLevel")
    public void setConfidenceLevel(Integer confidenceLevel) {
        this.confidenceLevel = confidenceLevel;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel constructor reads these three values back in this order, so reordering them
		// here alone would swap the strings or fail the Integer cast.
		dest.writeString(this.project_ID);
		dest.writeString(this.displayProject);
		dest.writeValue(this.confidenceLevel);
	}

	// Android finds this field by its name CREATOR to rebuild a Project or an array of them from a
	// Parcel.
	public static final Parcelable.Creator<Project> CREATOR = new Parcelable.Creator<Project>() {
		public Project createFromParcel(Parcel source) {
			return new Project(source);
		}

		public Project[] newArray(int size) {
			return new Project[size];
		}
	};

	// Needed for Jackson and plain construction, since the Parcel constructor stops Java from
	// generating a default one.
	public Project () {

	}

	protected Project(Parcel in) {
		this.project_ID = in.readString();
		this.displayProject = in.readString();
		// readValue returns null when a null was written, so the cast to Integer works for an
		// absent confidence level.
		this.confidenceLevel = (Integer) in.readValue(Integer.class.getClassLoader());
	}
	
}
