package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The type Amazon data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AmazonData implements Parcelable {

    /**
     * Parcelable requires this field, and the framework looks it up by this exact name. Unknown
     * JSON keys are ignored because of the class annotation.
     */
    public static final Creator<AmazonData> CREATOR = new Creator<AmazonData>() {
        @Override
        public AmazonData createFromParcel(Parcel source) {
            return new AmazonData(source);
        }

        @Override
        public AmazonData[] newArray(int size) {
            return new AmazonData[size];
        }
    };

    /**
     * JSON names come only from these field annotations, because the getters and setters carry
     * none. A field rename must keep the annotation value, or the key will no longer bind.
     */
    @JsonProperty("AWSBucketName")
    public String aWSBucketName;
    @JsonProperty("CompanyFolder")
    public String companyFolder;
    /**
     * These are wrappers, so a missing value stays null rather than 0.0. Unbox them only after a
     * null check.
     */
    @JsonProperty("StorageUsed")
    public Double storageUsed;
    @JsonProperty("StorageContract")
    public Double storageContract;
    @JsonProperty("AccessKeyId")
    public String accessKeyId;
    @JsonProperty("SecretAccessKey")
    public String secretAccessKey;
    @JsonProperty("Expiry")
    public String expiry;

    /**
     * No args constructor for use in serialization
     */
    public AmazonData() {
    }

    /**
     * To construct model from parcel object.
     *
     * @param in the in
     */
    protected AmazonData(Parcel in) {
        // The read order must match writeToParcel exactly. The storage values use readValue so
        // that null survives the round trip.
        aWSBucketName = in.readString();
        companyFolder = in.readString();
        storageUsed = (Double) in.readValue(Double.class.getClassLoader());
        storageContract = (Double) in.readValue(Double.class.getClassLoader());
        accessKeyId = in.readString();
        secretAccessKey = in.readString();
        expiry = in.readString();
    }

    /**
     * Gets a ws bucket name.
     *
     * @return the a ws bucket name
     */
    public String getaWSBucketName() {
        return aWSBucketName;
    }

    /**
     * Sets a ws bucket name.
     *
     * @param aWSBucketName the a ws bucket name
     */
    public void setaWSBucketName(String aWSBucketName) {
        this.aWSBucketName = aWSBucketName;
    }

    /**
     * Gets company folder.
     *
     * @return the company folder
     */
    public String getCompanyFolder() {
        return companyFolder;
    }

    /**
     * Sets company folder.
     *
     * @param companyFolder the company folder
     */
    public void setCompanyFolder(String companyFolder) {
        this.companyFolder = companyFolder;
    }

    /**
     * Gets storage used.
     *
     * @return the storage used
     */
    public Double getStorageUsed() {
        return storageUsed;
    }

    /**
     * Sets storage used.
     *
     * @param storageUsed the storage used
     */
    public void setStorageUsed(Double storageUsed) {
        this.storageUsed = storageUsed;
    }

    /**
     * Gets storage contract.
     *
     * @return the storage contract
     */
    public Double getStorageContract() {
        return storageContract;
    }

    /**
     * Sets storage contract.
     *
     * @param storageContract the storage contract
     */
    public void setStorageContract(Double storageContract) {
        this.storageContract = storageContract;
    }

    /**
     * Gets access key id.
     *
     * @return the access key id
     */
    public String getAccessKeyId() {
        return accessKeyId;
    }

    /**
     * Sets access key id.
     *
     * @param accessKeyId the access key id
     */
    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    /**
     * Gets secret access key.
     *
     * @return the secret access key
     */
    public String getSecretAccessKey() {
        return secretAccessKey;
    }

    /**
     * Sets secret access key.
     *
     * @param secretAccessKey the secret access key
     */
    public void setSecretAccessKey(String secretAccessKey) {
        this.secretAccessKey = secretAccessKey;
    }

    /**
     * Gets expiry.
     *
     * @return the expiry
     */
    public String getExpiry() {
        return expiry;
    }

    /**
     * Sets expiry.
     *
     * @param expiry the expiry
     */
    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    @Override
    public int describeContents() {
        // The value is 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order is the same as in the Parcel constructor. Changing one side without the
        // other misassigns every later field.
        dest.writeString(aWSBucketName);
        dest.writeString(companyFolder);
        dest.writeValue(storageUsed);
        dest.writeValue(storageContract);
        dest.writeString(accessKeyId);
        dest.writeString(secretAccessKey);
        dest.writeString(expiry);
    }
}
