/*
 * Empty Jackson target: any JSON object read into it keeps none of its content.
 */
package com.jalvovex.core.model.cloudsync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessMethod {
}
