package com.jalvovex.core.model.cloudsync.google;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoogleFileUploadResponseModel {

    @JsonProperty("id")
    private String id;
    @JsonProperty("embedLink")
    private String embedLink;
    @JsonProperty("shared")
    private Boolean shared;
    @JsonProperty("webContentLink")
    private String webContentLink;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("embedLink")
    public String getEmbedLink() {
        return embedLink;
    }

    @JsonProperty("embedLink")
    public void setEmbedLink(String embedLink) {
        this.embedLink = embedLink;
    }

    @JsonProperty("shared")
    public Boolean getShared() {
        return shared;
    }

    @JsonProperty("shared")
    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    @JsonProperty("webContentLink")
    public String getWebContentLink() {
        return webContentLink;
    }

    @JsonProperty("webContentLink")
    public void setWebContentLink(String webContentLink) {
        this.webContentLink = webContentLink;
    }
}
