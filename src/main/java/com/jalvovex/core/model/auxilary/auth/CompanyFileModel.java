/*
 * Holds one company entry read from JSON by Jackson and carries it between Android components as a
 * Parcelable. Jackson fills the annotated fields from capitalised keys and skips keys it does not
 * know, so extra fields in the JSON do not stop deserialization. writeToParcel and the Parcel
 * constructor move the same fourteen values in the same order, with fileIdentifier first. CREATOR
 * calls that constructor when a Parcel is unpacked. fileIdentifier has no JSON key annotation, so
 * code sets it through setFileIdentifier, and it stays 0 on a freshly deserialized instance unless
 * the JSON has a property that matches it.
 */
package com.jalvovex.core.model.auxilary.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyFileModel implements Parcelable{

    /**
     * iD is public, unlike the other JSON fields, so callers can read or write it directly as well
     * as through getiD and setiD.
     */
    @JsonProperty("ID")
    public String iD;
    @JsonProperty("Name")
    private String name;
    /**
     * The status, flag, role and mode fields are boxed Integer or Boolean, so a key missing from
     * the JSON leaves them null rather than 0 or false. Callers that unbox them must check for
     * null first.
     */
    @JsonProperty("CompanyStatus")
    private Integer companyStatus;
    @JsonProperty("UserStatus")
    private Integer userStatus;
    @JsonProperty("HasArchive")
    private Boolean hasArchive;
    /**
     * createdOn and subscriptionEndOn keep the raw JSON strings; this class does no date parsing.
     */
    @JsonProperty("CreatedOn")
    private String createdOn;
    @JsonProperty("Role")
    private Integer role;
    @JsonProperty("SubscriptionEndOn")
    private String subscriptionEndOn;
    @JsonProperty("IsDefault")
    private Boolean isDefault;
    @JsonProperty("CultureCode")
    private String cultureCode;
    @JsonProperty("Mode")
    private Integer mode;
    @JsonProperty("CoreDeliveredVersion")
    private String coreDeliveredVersion;
    @JsonProperty("CoreDBVersion")
    private String coreDBVersion;

    int fileIdentifier;

    public int getFileIdentifier() {
        return fileIdentifier;
    }

    public void setFileIdentifier(int fileIdentifier) {
        this.fileIdentifier = fileIdentifier;
    }

    public String getiD() {
        return iD;
    }

    public void setiD(String iD) {
        this.iD = iD;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCompanyStatus() {
        return companyStatus;
    }

    public void setCompanyStatus(Integer companyStatus) {
        this.companyStatus = companyStatus;
    }

    public Integer getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(Integer userStatus) {
        this.userStatus = userStatus;
    }

    public Boolean getHasArchive() {
        return hasArchive;
    }

    public void setHasArchive(Boolean hasArchive) {
        this.hasArchive = hasArchive;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public String getSubscriptionEndOn() {
        return subscriptionEndOn;
    }

    public void setSubscriptionEndOn(String subscriptionEndOn) {
        this.subscriptionEndOn = subscriptionEndOn;
    }

    public Boolean getDefault() {
        return isDefault;
    }

    public void setDefault(Boolean aDefault) {
        isDefault = aDefault;
    }

    public String getCultureCode() {
        return cultureCode;
    }

    public void setCultureCode(String cultureCode) {
        this.cultureCode = cultureCode;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public String getCoreDeliveredVersion() {
        return coreDeliveredVersion;
    }

    public void setCoreDeliveredVersion(String coreDeliveredVersion) {
        this.coreDeliveredVersion = coreDeliveredVersion;
    }

    public String getCoreDBVersion() {
        return coreDBVersion;
    }

    public void setCoreDBVersion(String coreDBVersion) {
        this.coreDBVersion = coreDBVersion;
    }

    /**
     * Jackson uses this no-argument constructor to create the instance before it sets the
     * annotated fields.
     */
    public CompanyFileModel() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is a contract with the Parcel constructor below. Adding, removing or
        // reordering a line here without the same change there shifts every later value into the
        // wrong field. The boxed fields use writeValue because it records a type tag and so keeps
        // null, which writeInt could not do.
        dest.writeInt(this.fileIdentifier);
        dest.writeString(this.iD);
        dest.writeString(this.name);
        dest.writeValue(this.companyStatus);
        dest.writeValue(this.userStatus);
        dest.writeValue(this.hasArchive);
        dest.writeString(this.createdOn);
        dest.writeValue(this.role);
        dest.writeString(this.subscriptionEndOn);
        dest.writeValue(this.isDefault);
        dest.writeString(this.cultureCode);
        dest.writeValue(this.mode);
        dest.writeString(this.coreDeliveredVersion);
        dest.writeString(this.coreDBVersion);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. readValue returns Object, so each
     * result is cast back, and a null written by writeValue comes back as null. Outside this
     * package and its subclasses, this constructor is reached only through CREATOR.
     */
    protected CompanyFileModel(Parcel in) {
        this.fileIdentifier = in.readInt();
        this.iD = in.readString();
        this.name = in.readString();
        this.companyStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hasArchive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.createdOn = in.readString();
        this.role = (Integer) in.readValue(Integer.class.getClassLoader());
        this.subscriptionEndOn = in.readString();
        this.isDefault = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.cultureCode = in.readString();
        this.mode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.coreDeliveredVersion = in.readString();
        this.coreDBVersion = in.readString();
    }

    /**
     * Android looks up CREATOR by name to rebuild instances. newArray only allocates an array of
     * the given size, so newArray(3) gives three null slots.
     */
    public static final Parcelable.Creator<CompanyFileModel> CREATOR = new Parcelable.Creator<CompanyFileModel>() {
        @Override
        public CompanyFileModel createFromParcel(Parcel source) {
            return new CompanyFileModel(source);
        }

        @Override
        public CompanyFileModel[] newArray(int size) {
            return new CompanyFileModel[size];
        }
    };
}
