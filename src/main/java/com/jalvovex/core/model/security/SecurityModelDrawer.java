/*
 * Holds one module entry (an accessible flag, a numeric ID, a name and a display label) that
 * Jackson reads from JSON and that Android passes between components as a Parcelable. Jackson uses
 * the no-argument constructor and the annotated setters. Parcelling runs through writeToParcel and
 * back through CREATOR into the Parcel constructor, which reads the four fields in the same order.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SecurityModelDrawer implements Parcelable {

    /**
     * Android finds this field by name to rebuild instances, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<SecurityModelDrawer> CREATOR = new Creator<SecurityModelDrawer>() {
        @Override
        public SecurityModelDrawer createFromParcel(Parcel source) {
            return new SecurityModelDrawer(source);
        }

        @Override
        public SecurityModelDrawer[] newArray(int size) {
            return new SecurityModelDrawer[size];
        }
    };
    /**
     * Boxed Boolean, so a missing IsAccessible key leaves null rather than false, and callers must
     * handle null before unboxing.
     */
    @JsonProperty("IsAccessible")
    private Boolean isAccessible;
    @JsonProperty("ModuleID")
    private Integer moduleID;
    @JsonProperty("ModuleName")
    private String moduleName;
    @JsonProperty("DisplayAs")
    private String displayAs;

    @JsonProperty("IsAccessible")
    public Boolean getIsAccessible() {
        return isAccessible;
    }

    @JsonProperty("IsAccessible")
    public void setIsAccessible(Boolean isAccessible) {
        this.isAccessible = isAccessible;
    }

    @JsonProperty("ModuleID")
    public Integer getModuleID() {
        return moduleID;
    }

    @JsonProperty("ModuleID")
    public void setModuleID(Integer moduleID) {
        this.moduleID = moduleID;
    }

    @JsonProperty("ModuleName")
    public String getModuleName() {
        return moduleName;
    }

    @JsonProperty("ModuleName")
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @JsonProperty("DisplayAs")
    public String getDisplayAs() {
        return displayAs;
    }

    @JsonProperty("DisplayAs")
    public void setDisplayAs(String displayAs) {
        this.displayAs = displayAs;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.isAccessible);
        dest.writeValue(this.moduleID);
        dest.writeString(this.moduleName);
        dest.writeString(this.displayAs);
    }

    public SecurityModelDrawer() {
    }

    /**
     * Must read isAccessible, moduleID, moduleName and displayAs in that order to match
     * writeToParcel.
     */
    protected SecurityModelDrawer(Parcel in) {
        this.isAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.moduleID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.moduleName = in.readString();
        this.displayAs = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
