/*
 * Jackson holder for one FolderPath string, kept as given with no path normalization. A missing
 * key leaves it null, and unknown keys are skipped.
 */
package com.jalvovex.core.model.cloudsync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DataStore {
    @JsonProperty("FolderPath")
    private String folderPath;

    @JsonProperty("FolderPath")
    public String getFolderPath() {
        return folderPath;
    }

    @JsonProperty("FolderPath")
    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }
}
