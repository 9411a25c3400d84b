/*
 * Holds one project as read from JSON by Jackson and carried between Android components as a
 * Parcelable. Jackson fills the fields through the annotated keys, and Parcel copies hold the same
 * eleven values. writeToParcel and the Parcel constructor must stay in step: each value is written
 * and read back in one fixed order, and subclasses append their own values after these. Boxed
 * types let any value be null, both after a JSON read with the key absent and after a Parcel round
 * trip.
 */
package com.jalvovex.core.model.compact;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.BaseModel;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON keys with no matching property are skipped instead of failing the read, so a payload with
 * extra fields still maps onto this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProjectCompactModel extends BaseModel implements Parcelable {

    /**
     * The same key is put on the field and on its getter and setter so Jackson binds all three to
     * one JSON property.
     */
    @JsonProperty("DisplayProject")
    protected String displayProject;

    @JsonProperty("Project_ID")
    protected String project_ID;

    @JsonProperty("ProjectID")
    protected String projectID;

    @JsonProperty("Name")
    protected String name;

    /**
     * Boxed Boolean, so it stays null when the JSON has no such key; callers that unbox it must
     * check for null first.
     */
    @JsonProperty("IsParent")
    protected Boolean isParent;

    @JsonProperty("HasChild")
    protected Boolean hasChild;

    /**
     * These five fields are public and reachable directly as well as through their accessors; each
     * field's annotation alone names its JSON key.
     */
    @JsonProperty("ProjectType")
    public Integer projectType;

    @JsonProperty("RootProject_ID")
    public String rootProject_ID;

    @JsonProperty("DisplayRootProject")
    public String displayRootProject;

    @JsonProperty("ProjectLevel")
    public Integer projectLevel;

    @JsonProperty("UseForDisplay")
    public Boolean useForDisplay;

    public Integer getProjectType() {
        return projectType;
    }

    public void setProjectType(Integer projectType) {
        this.projectType = projectType;
    }

    public String getRootProject_ID() {
        return rootProject_ID;
    }

    public void setRootProject_ID(String rootProject_ID) {
        this.rootProject_ID = rootProject_ID;
    }

    public String getDisplayRootProject() {
        return displayRootProject;
    }

    public void setDisplayRootProject(String displayRootProject) {
        this.displayRootProject = displayRootProject;
    }

    public Integer getProjectLevel() {
        return projectLevel;
    }

    public void setProjectLevel(Integer projectLevel) {
        this.projectLevel = projectLevel;
    }

    /**
     * getParent/setParent and getIsParent/setIsParent read and write the same isParent field, so a
     * change through either pair shows through the other.
     */
    public Boolean getParent() {
        return isParent;
    }

    public void setParent(Boolean parent) {
        isParent = parent;
    }

    public Boolean getHasChild() {
        return hasChild;
    }

    public void setHasChild(Boolean hasChild) {
        this.hasChild = hasChild;
    }

    @JsonProperty("DisplayProject")
    public String getDisplayProject() {
        return displayProject;
    }

    @JsonProperty("DisplayProject")
    public void setDisplayProject(String displayProject) {
        this.displayProject = displayProject;
    }

    @JsonProperty("Project_ID")
    public String getProject_ID() {
        return project_ID;
    }

    @JsonProperty("Project_ID")
    public void setProject_ID(String project_ID) {
        this.project_ID = project_ID;
    }

    @JsonProperty("ProjectID")
    public String getProjectID() {
        return projectID;
    }

    @JsonProperty("ProjectID")
    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("IsParent")
    public Boolean getIsParent() {
        return isParent;
    }

    @JsonProperty("IsParent")
    public void setIsParent(Boolean isParent) {
        this.isParent = isParent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format: the Parcel constructor reads in exactly this order,
     * and a subclass writes its own values only after calling this method.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed Integer and Boolean fields because it records a type
        // tag, so a null comes back as null from readValue rather than as 0 or false.
        dest.writeValue(projectType);
        dest.writeString(rootProject_ID);
        dest.writeString(displayRootProject);
        dest.writeValue(projectLevel);
        dest.writeString(displayProject);
        dest.writeString(project_ID);
        dest.writeString(projectID);
        dest.writeString(name);
        dest.writeValue(isParent);
        dest.writeValue(hasChild);
        dest.writeValue(useForDisplay);
    }

    /**
     * A public no-argument constructor lets Jackson create the instance before filling its fields.
     */
    public ProjectCompactModel() {
    }

    /**
     * Reads the values back in the same order writeToParcel wrote them; moving or dropping one
     * line shifts every later value into the wrong field.
     */
    protected ProjectCompactModel(Parcel in) {
        projectType = (Integer) in.readValue(Integer.class.getClassLoader());
        rootProject_ID = in.readString();
        displayRootProject = in.readString();
        projectLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        displayProject = in.readString();
        project_ID = in.readString();
        projectID = in.readString();
        name = in.readString();
        isParent = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hasChild = (Boolean) in.readValue(Boolean.class.getClassLoader());
        useForDisplay = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel, and newArray to size
     * arrays of this type.
     */
    public static final Creator<ProjectCompactModel> CREATOR = new Creator<ProjectCompactModel>() {
        @Override
        public ProjectCompactModel createFromParcel(Parcel in) {
            return new ProjectCompactModel(in);
        }

        @Override
        public ProjectCompactModel[] newArray(int size) {
            return new ProjectCompactModel[size];
        }
    };

    public Boolean getUseForDisplay() {
        return useForDisplay;
    }

    public void setUseForDisplay(Boolean useForDisplay) {
        this.useForDisplay = useForDisplay;
    }

}
