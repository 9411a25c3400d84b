package com.jalvovex.core.ui.documents.onedrive.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The drive item OneDrive answers once an upload session's last range is written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OneDriveFileUploadedResponseModel {

    @JsonProperty("id")
    private String id;
    @JsonProperty("webUrl")
    private String webUrl;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("webUrl")
    public String getWebUrl() {
        return webUrl;
    }

    @JsonProperty("webUrl")
    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
