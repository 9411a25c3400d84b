/*
 * Jackson binding for the settings of an authorization flow: endpoint URLs, client secrets, a data
 * store, scopes, an HTTP client description, an access method and a clock, each under an exact
 * PascalCase key. Nested objects are deserialized by their own types, so one read fills the whole
 * tree. Nothing is validated, and any absent key leaves its field null.
 */
package com.jalvovex.core.model.cloudsync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Flow {

    /**
     * The three URL fields are plain strings with no URL parsing on read. A malformed value is
     * only noticed by whatever later uses it.
     */
    @JsonProperty("RevokeTokenUrl")
    private String revokeTokenUrl;
    /**
     * Held as a String, not a boolean, so the text is kept as it arrived.
     */
    @JsonProperty("IncludeGrantedScopes")
    private String includeGrantedScopes;
    @JsonProperty("UserDefinedQueryParams")
    private String userDefinedQueryParams;
    @JsonProperty("TokenServerUrl")
    private String tokenServerUrl;
    @JsonProperty("AuthorizationServerUrl")
    private String authorizationServerUrl;
    @JsonProperty("ClientSecrets")
    private ClientSecrets clientSecrets;
    @JsonProperty("DataStore")
    private DataStore dataStore;
    /**
     * The explicit null matches the default. When Scopes is missing, getScopes returns null rather
     * than an empty list, so callers must check before iterating. The setter stores the caller's
     * list reference as given.
     */
    @JsonProperty("Scopes")
    private List<String> scopes = null;
    @JsonProperty("HttpClient")
    private HttpClient httpClient;
    /**
     * AccessMethod declares no properties and ignores unknown ones. Whatever object sits under
     * this key is consumed and its contents dropped; only its presence survives, as a non-null
     * instance.
     */
    @JsonProperty("AccessMethod")
    private AccessMethod accessMethod;
    /**
     * Clock here is the cloudsync model class holding the Now and UtcNow strings, not a java.time
     * type.
     */
    @JsonProperty("Clock")
    private Clock clock;

    @JsonProperty("RevokeTokenUrl")
    public String getRevokeTokenUrl() {
        return revokeTokenUrl;
    }

    @JsonProperty("RevokeTokenUrl")
    public void setRevokeTokenUrl(String revokeTokenUrl) {
        this.revokeTokenUrl = revokeTokenUrl;
    }

    @JsonProperty("IncludeGrantedScopes")
    public String getIncludeGrantedScopes() {
        return includeGrantedScopes;
    }

    @JsonProperty("IncludeGrantedScopes")
    public void setIncludeGrantedScopes(String includeGrantedScopes) {
        this.includeGrantedScopes = includeGrantedScopes;
    }

    @JsonProperty("UserDefinedQueryParams")
    public String getUserDefinedQueryParams() {
        return userDefinedQueryParams;
    }

    @JsonProperty("UserDefinedQueryParams")
    public void setUserDefinedQueryParams(String userDefinedQueryParams) {
        this.userDefinedQueryParams = userDefinedQueryParams;
    }

    @JsonProperty("TokenServerUrl")
    public String getTokenServerUrl() {
        return tokenServerUrl;
    }

    @JsonProperty("TokenServerUrl")
    public void setTokenServerUrl(String tokenServerUrl) {
        this.tokenServerUrl = tokenServerUrl;
    }

    @JsonProperty("AuthorizationServerUrl")
    public String getAuthorizationServerUrl() {
        return authorizationServerUrl;
    }

    @JsonProperty("AuthorizationServerUrl")
    public void setAuthorizationServerUrl(String authorizationServerUrl) {
        this.authorizationServerUrl = authorizationServerUrl;
    }

    @JsonProperty("ClientSecrets")
    public ClientSecrets getClientSecrets() {
        return clientSecrets;
    }

    @JsonProperty("ClientSecrets")
    public void setClientSecrets(ClientSecrets clientSecrets) {
        this.clientSecrets = clientSecrets;
    }

    @JsonProperty("DataStore")
    public DataStore getDataStore() {
        return dataStore;
    }

    @JsonProperty("DataStore")
    public void setDataStore(DataStore dataStore) {
        this.dataStore = dataStore;
    }

    @JsonProperty("Scopes")
    public List<String> getScopes() {
        return scopes;
    }

    @JsonProperty("Scopes")
    public void setScopes(List<String> scopes) {
        this.scopes = scopes;
    }

    @JsonProperty("HttpClient")
    public HttpClient getHttpClient() {
        return httpClient;
    }

    @JsonProperty("HttpClient")
    public void setHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @JsonProperty("AccessMethod")
    public AccessMethod getAccessMethod() {
        return accessMethod;
    }

    @JsonProperty("AccessMethod")
    public void setAccessMethod(AccessMethod accessMethod) {
        this.accessMethod = accessMethod;
    }

    @JsonProperty("Clock")
    public Clock getClock() {
        return clock;
    }

    @JsonProperty("Clock")
    public void setClock(Clock clock) {
        this.clock = clock;
    }

}
