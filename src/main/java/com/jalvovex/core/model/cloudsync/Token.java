package com.jalvovex.core.model.cloudsync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Has no properties, so every key in the matching JSON is discarded.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Token {

}
