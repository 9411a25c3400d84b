/*
 * Top-level Jackson binding that gathers per-provider connection settings, each under its own
 * PascalCase key, plus a DefaultStorage object. A provider whose key is absent stays null.
 * NON_NULL inclusion then drops that provider when the object is written back out, so a round trip
 * emits only the providers that were set. Unknown keys are skipped on read.
 */
package com.jalvovex.core.model.cloudsync;

import com.jalvovex.core.model.DefaultStorage;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CloudConnectionMetaData {

    @JsonProperty("BoxData")
    private OneDriveData boxData;

    @JsonProperty("OneDriveData")
    private OneDriveData oneDriveData;

    /**
     * DefaultStorage comes from the parent model package through the import, not from this
     * package.
     */
    @JsonProperty("DefaultStorage")
    private DefaultStorage defaultStorage;
    /**
     * Typed as com.jalvovex.core.model.AmazonData, not the AmazonData class in this package. Changing
     * the import would change which shape is read.
     */
    @JsonProperty("AmazonData")
    private com.jalvovex.core.model.AmazonData amazonData;
    /**
     * GoogleData and DropBoxData have no import, so Java resolves them to the classes in this
     * package.
     */
    @JsonProperty("GoogleData")
    private GoogleData googleData;
    @JsonProperty("DropBoxData")
    private DropBoxData dropBoxData;

    /**
     * These two accessor pairs carry no JsonProperty of their own. Jackson links them to the
     * annotated fields through the shared property name, so they still use BoxData and
     * OneDriveData as keys.
     */
    public OneDriveData getBoxData() {
        return boxData;
    }

    public void setBoxData(OneDriveData boxData) {
        this.boxData = boxData;
    }

    public OneDriveData getOneDriveData() {
        return oneDriveData;
    }

    public void setOneDriveData(OneDriveData oneDriveData) {
        this.oneDriveData = oneDriveData;
    }

    @JsonProperty("DefaultStorage")
    public DefaultStorage getDefaultStorage() {
        return defaultStorage;
    }

    @JsonProperty("DefaultStorage")
    public void setDefaultStorage(DefaultStorage defaultStorage) {
        this.defaultStorage = defaultStorage;
    }

    @JsonProperty("AmazonData")
    public com.jalvovex.core.model.AmazonData getAmazonData() {
        return amazonData;
    }

    @JsonProperty("AmazonData")
    public void setAmazonData(com.jalvovex.core.model.AmazonData amazonData) {
        this.amazonData = amazonData;
    }

    @JsonProperty("GoogleData")
    public GoogleData getGoogleData() {
        return googleData;
    }

    @JsonProperty("GoogleData")
    public void setGoogleData(GoogleData googleData) {
        this.googleData = googleData;
    }

    @JsonProperty("DropBoxData")
    public DropBoxData getDropBoxData() {
        return dropBoxData;
    }

    @JsonProperty("DropBoxData")
    public void setDropBoxData(DropBoxData dropBoxData) {
        this.dropBoxData = dropBoxData;
    }
}
