/*
 * Carries a security profile between Java and JSON through Jackson: the keys Name, Profile_ID and
 * IsSystemDefine map to fields, unknown keys are skipped, and a Long _id lives only on the Java
 * side.
 */
package com.jalvovex.core.model.auxilary;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SecurityProfileModel {

    @JsonProperty("Name")
    private String Name;

    @JsonProperty("Profile_ID")
    private String Profile_ID;

    @JsonProperty("IsSystemDefine")
    private boolean IsSystemDefine;

    /**
     * Excluded from JSON both ways, so it is never read from input nor written to output.
     */
    @JsonIgnore
    private Long _id;

    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    @JsonProperty("Name")
    public String getName() {
        return Name;
    }

    @JsonProperty("Name")
    public void setName(String Name) {
        this.Name = Name;
    }

    @JsonProperty("Profile_ID")
    public String getProfile_ID() {
        return Profile_ID;
    }

    @JsonProperty("Profile_ID")
    public void setProfile_ID(String Profile_ID) {
        this.Profile_ID = Profile_ID;
    }

    /**
     * The explicit key matters here: Jackson would otherwise derive isSystemDefine from this
     * getter's name.
     */
    @JsonProperty("IsSystemDefine")
    public boolean getIsSystemDefine() {
        return IsSystemDefine;
    }

    @JsonProperty("IsSystemDefine")
    public void setIsSystemDefine(boolean IsSystemDefine) {
        this.IsSystemDefine = IsSystemDefine;
    }
}
