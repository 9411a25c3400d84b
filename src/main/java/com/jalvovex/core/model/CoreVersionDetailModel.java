/*
 * Groups version details into one JSON object: a nested CoreApi object, a plain "CoreMaster"
 * string and a nested "HostApi" object, each mapped by Jackson through the annotated accessors.
 */
package com.jalvovex.core.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * A null member is omitted on output, so a missing nested object produces no key rather than a
 * JSON null; the keys that remain follow the listed order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "CoreApi",
    "CoreMaster",
    "HostApi"
})
public class CoreVersionDetailModel {

    @JsonProperty("CoreApi")
    private CoreApi coreApi;
    @JsonProperty("CoreMaster")
    private String coreMaster;
    @JsonProperty("HostApi")
    private HostApi hostApi;

    @JsonProperty("CoreApi")
    public CoreApi getCoreApi() {
        return coreApi;
    }

    @JsonProperty("CoreApi")
    public void setCoreApi(CoreApi coreApi) {
        this.coreApi = coreApi;
    }

    @JsonProperty("CoreMaster")
    public String getCoreMaster() {
        return coreMaster;
    }

    @JsonProperty("CoreMaster")
    public void setCoreMaster(String coreMaster) {
        this.coreMaster = coreMaster;
    }

    @JsonProperty("HostApi")
    public HostApi getHostApi() {
        return hostApi;
    }

    @JsonProperty("HostApi")
    public void setHostApi(HostApi hostApi) {
        this.hostApi = hostApi;
    }

}
