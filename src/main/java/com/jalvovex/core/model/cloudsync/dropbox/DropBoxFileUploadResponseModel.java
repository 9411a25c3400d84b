package com.jalvovex.core.model.cloudsync.dropbox;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DropBoxFileUploadResponseModel {

    @JsonProperty("id")
    private String id;
    @JsonProperty("path_lower")
    private String path_lower;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("path_lower")
    public String getPath_lower() {
        return path_lower;
    }

    @JsonProperty("path_lower")
    public void setPath_lower(String path_lower) {
        this.path_lower = path_lower;
    }
}
