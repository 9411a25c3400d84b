/*
 * Has no properties, so binding a JSON object keeps nothing from it.
 */
package com.jalvovex.core.model.cloudsync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)

public class M_domainTable {

}
