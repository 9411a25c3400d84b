package com.jalvovex.core.model.auxilary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of a batch post; callers only check that one came back.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BatchResponseModel {

}
