/*
 * Holds one account identifier read from JSON and skips any other keys; the field is public, so it
 * can also be set without the setter.
 */
package com.jalvovex.core.model.auxilary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SignUpModel {
    public String Account_ID;

    public String getAccount_ID() {
        return Account_ID;
    }

    public void setAccount_ID(String account_ID) {
        Account_ID = account_ID;
    }
}
