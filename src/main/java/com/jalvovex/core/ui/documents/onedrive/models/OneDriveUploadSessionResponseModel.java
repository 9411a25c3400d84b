package com.jalvovex.core.ui.documents.onedrive.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * OneDrive's answer to createUploadSession: the URL the file's bytes are PUT to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OneDriveUploadSessionResponseModel {

    @JsonProperty("uploadUrl")
    private String uploadUrl;

    @JsonProperty("uploadUrl")
    public String getUploadUrl() {
        return uploadUrl;
    }

    @JsonProperty("uploadUrl")
    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
