/*
 * Binds the nested JSON object under MessageHandler's InnerHandler key into fifteen fields through
 * Jackson. Every field is a reference type (Boolean, Integer, String or the nested CookieContainer
 * class), so a key missing from the JSON leaves null. Callers must check before unboxing:
 * assigning getUseProxy() to a boolean throws NullPointerException when the key was absent. Each
 * accessor carries the same key as its field, so Jackson treats the field, getter and setter as
 * one property, and none of them validates anything.
 */
package com.jalvovex.core.model.cloudsync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys are ignored, so keys added to the JSON later do not break binding of this object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)

public class InnerHandler {

    @JsonProperty("SupportsAutomaticDecompression")
    private Boolean supportsAutomaticDecompression;
    @JsonProperty("SupportsProxy")
    private Boolean supportsProxy;
    @JsonProperty("SupportsRedirectConfiguration")
    private Boolean supportsRedirectConfiguration;
    @JsonProperty("UseCookies")
    private Boolean useCookies;
    @JsonProperty("CookieContainer")
    private CookieContainer cookieContainer;
    @JsonProperty("ClientCertificateOptions")
    private Integer clientCertificateOptions;
    @JsonProperty("AutomaticDecompression")
    private Integer automaticDecompression;
    @JsonProperty("UseProxy")
    private Boolean useProxy;
    @JsonProperty("Proxy")
    private String proxy;
    @JsonProperty("PreAuthenticate")
    private Boolean preAuthenticate;
    @JsonProperty("UseDefaultCredentials")
    private Boolean useDefaultCredentials;
    @JsonProperty("Credentials")
    private String credentials;
    @JsonProperty("AllowAutoRedirect")
    private Boolean allowAutoRedirect;
    @JsonProperty("MaxAutomaticRedirections")
    private Integer maxAutomaticRedirections;
    @JsonProperty("MaxRequestContentBufferSize")
    private Integer maxRequestContentBufferSize;

    @JsonProperty("SupportsAutomaticDecompression")
    public Boolean getSupportsAutomaticDecompression() {
        return supportsAutomaticDecompression;
    }

    @JsonProperty("SupportsAutomaticDecompression")
    public void setSupportsAutomaticDecompression(Boolean supportsAutomaticDecompression) {
        this.supportsAutomaticDecompression = supportsAutomaticDecompression;
    }

    @JsonProperty("SupportsProxy")
    public Boolean getSupportsProxy() {
        return supportsProxy;
    }

    @JsonProperty("SupportsProxy")
    public void setSupportsProxy(Boolean supportsProxy) {
        this.supportsProxy = supportsProxy;
    }

    @JsonProperty("SupportsRedirectConfiguration")
    public Boolean getSupportsRedirectConfiguration() {
        return supportsRedirectConfiguration;
    }

    @JsonProperty("SupportsRedirectConfiguration")
    public void setSupportsRedirectConfiguration(Boolean supportsRedirectConfiguration) {
        this.supportsRedirectConfiguration = supportsRedirectConfiguration;
    }

    @JsonProperty("UseCookies")
    public Boolean getUseCookies() {
        return useCookies;
    }

    @JsonProperty("UseCookies")
    public void setUseCookies(Boolean useCookies) {
        this.useCookies = useCookies;
    }

    @JsonProperty("CookieContainer")
    public CookieContainer getCookieContainer() {
        return cookieContainer;
    }

    @JsonProperty("CookieContainer")
    public void setCookieContainer(CookieContainer cookieContainer) {
        this.cookieContainer = cookieContainer;
    }

    @JsonProperty("ClientCertificateOptions")
    public Integer getClientCertificateOptions() {
        return clientCertificateOptions;
    }

    @JsonProperty("ClientCertificateOptions")
    public void setClientCertificateOptions(Integer clientCertificateOptions) {
        this.clientCertificateOptions = clientCertificateOptions;
    }

    @JsonProperty("AutomaticDecompression")
    public Integer getAutomaticDecompression() {
        return automaticDecompression;
    }

    @JsonProperty("AutomaticDecompression")
    public void setAutomaticDecompression(Integer automaticDecompression) {
        this.automaticDecompression = automaticDecompression;
    }

    @JsonProperty("UseProxy")
    public Boolean getUseProxy() {
        return useProxy;
    }

    @JsonProperty("UseProxy")
    public void setUseProxy(Boolean useProxy) {
        this.useProxy = useProxy;
    }

    @JsonProperty("Proxy")
    public String getProxy() {
        return proxy;
    }

    @JsonProperty("Proxy")
    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    @JsonProperty("PreAuthenticate")
    public Boolean getPreAuthenticate() {
        return preAuthenticate;
    }

    @JsonProperty("PreAuthenticate")
    public void setPreAuthenticate(Boolean preAuthenticate) {
        this.preAuthenticate = preAuthenticate;
    }

    @JsonProperty("UseDefaultCredentials")
    public Boolean getUseDefaultCredentials() {
        return useDefaultCredentials;
    }

    @JsonProperty("UseDefaultCredentials")
    public void setUseDefaultCredentials(Boolean useDefaultCredentials) {
        this.useDefaultCredentials = useDefaultCredentials;
    }

    @JsonProperty("Credentials")
    public String getCredentials() {
        return credentials;
    }

    @JsonProperty("Credentials")
    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    @JsonProperty("AllowAutoRedirect")
    public Boolean getAllowAutoRedirect() {
        return allowAutoRedirect;
    }

    @JsonProperty("AllowAutoRedirect")
    public void setAllowAutoRedirect(Boolean allowAutoRedirect) {
        this.allowAutoRedirect = allowAutoRedirect;
    }

    @JsonProperty("MaxAutomaticRedirections")
    public Integer getMaxAutomaticRedirections() {
        return maxAutomaticRedirections;
    }

    @JsonProperty("MaxAutomaticRedirections")
    public void setMaxAutomaticRedirections(Integer maxAutomaticRedirections) {
        this.maxAutomaticRedirections = maxAutomaticRedirections;
    }

    @JsonProperty("MaxRequestContentBufferSize")
    public Integer getMaxRequestContentBufferSize() {
        return maxRequestContentBufferSize;
    }

    @JsonProperty("MaxRequestContentBufferSize")
    public void setMaxRequestContentBufferSize(Integer maxRequestContentBufferSize) {
        this.maxRequestContentBufferSize = maxRequestContentBufferSize;
    }

}
