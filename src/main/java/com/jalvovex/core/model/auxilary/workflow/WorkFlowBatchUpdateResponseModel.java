package com.jalvovex.core.model.auxilary.workflow;

import com.jalvovex.core.model.auxilary.Entity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Model used to represent the response of Workflow Action
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkFlowBatchUpdateResponseModel {

    @JsonProperty("Entity")
    private Entity entity;
    /**
     * Fully qualified because the simple name Error would resolve to java.lang.Error, which is
     * imported implicitly. Either field is null when its key is absent.
     */
    @JsonProperty("Error")
    private com.jalvovex.core.model.auxilary.Error error;

    /**
     * @return The entity
     */
    @JsonProperty("Entity")
    public Entity getEntity() {
        return entity;
    }

    /**
     * @param entity The Entity
     */
    @JsonProperty("Entity")
    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    /**
     * @return The error
     */
    @JsonProperty("Error")
    public com.jalvovex.core.model.auxilary.Error getError() {
        return error;
    }

    /**
     * @param error The Error
     */
    @JsonProperty("Error")
    public void setError(com.jalvovex.core.model.auxilary.Error error) {
        this.error = error;
    }

}
