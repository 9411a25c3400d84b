/*
 * Carries a compact vendor record between JSON and Java through Jackson. Each key is pinned by the
 * same name on the field and on its accessors, so the Java member names do not shape the wire
 * format.
 */
package com.jalvovex.core.model.compact;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unrecognized keys in the payload are dropped, so the model parses responses that carry more
 * fields than it declares.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VendorCompactModel {

    /**
     * Vendor_ID and VendorID are read and written independently; nothing here copies one into the
     * other.
     */
    @JsonProperty("Vendor_ID")
    private String vendor_ID;
    @JsonProperty("VendorID")
    private String vendorID;
    @JsonProperty("FirstName")
    private String firstName;
    @JsonProperty("LastName")
    private String lastName;
    @JsonProperty("Title")
    private String title;
    @JsonProperty("Department")
    private String department;
    /**
     * IsSub is a boxed Boolean, so a missing or null IsSub stays null rather than becoming false.
     * Callers unboxing it must check for null first.
     */
    @JsonProperty("IsSub")
    private Boolean isSub;

    @JsonProperty("Vendor_ID")
    public String getVendor_ID() {
        return vendor_ID;
    }

    @JsonProperty("Vendor_ID")
    public void setVendor_ID(String vendor_ID) {
        this.vendor_ID = vendor_ID;
    }

    @JsonProperty("VendorID")
    public String getVendorID() {
        return vendorID;
    }

    @JsonProperty("VendorID")
    public void setVendorID(String vendorID) {
        this.vendorID = vendorID;
    }

    @JsonProperty("FirstName")
    public String getFirstName() {
        return firstName;
    }

    @JsonProperty("FirstName")
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @JsonProperty("LastName")
    public String getLastName() {
        return lastName;
    }

    @JsonProperty("LastName")
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @JsonProperty("Title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("Title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("Department")
    public String getDepartment() {
        return department;
    }

    @JsonProperty("Department")
    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * The annotation fixes the key as IsSub; without it Jackson would derive the property name
     * from the getIsSub accessor instead.
     */
    @JsonProperty("IsSub")
    public Boolean getIsSub() {
        return isSub;
    }

    @JsonProperty("IsSub")
    public void setIsSub(Boolean isSub) {
        this.isSub = isSub;
    }
}
