/*
 * Jackson holder for a storage account's settings: bucket name, company folder, usage figures, a
 * key pair and an expiry, each read from an exact PascalCase key. Nothing here validates or
 * converts values, so the getters return what was read and absent keys leave fields null. Unknown
 * keys are ignored.
 */
package com.jalvovex.core.model.cloudsync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AmazonData {

    /**
     * The JsonProperty on the field, getter and setter pins the key to AWSBucketName. Without
     * them, Jackson would derive a different lower-case name from getAWSBucketName and the field
     * would not pair with the JSON.
     */
    @JsonProperty("AWSBucketName")
    private String aWSBucketName;
    @JsonProperty("CompanyFolder")
    private String companyFolder;
    /**
     * StorageUsed is a Double and StorageContract an Integer. Both are boxed, so a missing or null
     * value stays null, and unboxing it into a primitive throws NullPointerException.
     */
    @JsonProperty("StorageUsed")
    private Double storageUsed;
    @JsonProperty("StorageContract")
    private Integer storageContract;
    @JsonProperty("AccessKeyId")
    private String accessKeyId;
    @JsonProperty("SecretAccessKey")
    private String secretAccessKey;
    /**
     * Expiry is kept as raw text with no date parsing, so its format is whatever the source sent.
     */
    @JsonProperty("Expiry")
    private String expiry;

    @JsonProperty("AWSBucketName")
    public String getAWSBucketName() {
        return aWSBucketName;
    }

    @JsonProperty("AWSBucketName")
    public void setAWSBucketName(String aWSBucketName) {
        this.aWSBucketName = aWSBucketName;
    }

    @JsonProperty("CompanyFolder")
    public String getCompanyFolder() {
        return companyFolder;
    }

    @JsonProperty("CompanyFolder")
    public void setCompanyFolder(String companyFolder) {
        this.companyFolder = companyFolder;
    }

    @JsonProperty("StorageUsed")
    public Double getStorageUsed() {
        return storageUsed;
    }

    @JsonProperty("StorageUsed")
    public void setStorageUsed(Double storageUsed) {
        this.storageUsed = storageUsed;
    }

    @JsonProperty("StorageContract")
    public Integer getStorageContract() {
        return storageContract;
    }

    @JsonProperty("StorageContract")
    public void setStorageContract(Integer storageContract) {
        this.storageContract = storageContract;
    }

    @JsonProperty("AccessKeyId")
    public String getAccessKeyId() {
        return accessKeyId;
    }

    @JsonProperty("AccessKeyId")
    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    @JsonProperty("SecretAccessKey")
    public String getSecretAccessKey() {
        return secretAccessKey;
    }

    @JsonProperty("SecretAccessKey")
    public void setSecretAccessKey(String secretAccessKey) {
        this.secretAccessKey = secretAccessKey;
    }

    @JsonProperty("Expiry")
    public String getExpiry() {
        return expiry;
    }

    @JsonProperty("Expiry")
    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

}
