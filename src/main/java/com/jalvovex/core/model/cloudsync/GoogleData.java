/*
 * Jackson holder for a token info object, consumer info, an authResult object and a root folder
 * id. The keys mix casing: TokenInfo and ConsumerInfo are PascalCase, while authResult and
 * rootFolderId are lower camel.
 */
package com.jalvovex.core.model.cloudsync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoogleData {

    /**
     * The key here is TokenInfo, not AccessTokenInfo as in AccessToken, though both map to the
     * AccessTokenInfo type. The unannotated accessors below inherit this key from the field.
     */
    @JsonProperty("TokenInfo")
    private AccessTokenInfo accessTokenInfo;


    @JsonProperty("ConsumerInfo")
    private ConsumerInfo consumerInfo;

    @JsonProperty("authResult")
    private AuthResult authResult;

    @JsonProperty("rootFolderId")
    private String rootFolderId;

    public AccessTokenInfo getAccessTokenInfo() {
        return accessTokenInfo;
    }

    public void setAccessTokenInfo(AccessTokenInfo accessTokenInfo) {
        this.accessTokenInfo = accessTokenInfo;
    }

    public ConsumerInfo getConsumerInfo() {
        return consumerInfo;
    }

    public void setConsumerInfo(ConsumerInfo consumerInfo) {
        this.consumerInfo = consumerInfo;
    }

    @JsonProperty("authResult")
    public AuthResult getAuthResult() {
        return authResult;
    }

    @JsonProperty("authResult")
    public void setAuthResult(AuthResult authResult) {
        this.authResult = authResult;
    }

    @JsonProperty("rootFolderId")
    public String getRootFolderId() {
        return rootFolderId;
    }

    @JsonProperty("rootFolderId")
    public void setRootFolderId(String rootFolderId) {
        this.rootFolderId = rootFolderId;
    }

}
