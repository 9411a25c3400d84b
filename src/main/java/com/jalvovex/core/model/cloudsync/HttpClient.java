/*
 * Holds one JSON object as plain data for Jackson binding. Each field is tied to a PascalCase key
 * by the same @JsonProperty name on the field, its getter and its setter. The nested
 * MessageHandler object is bound into its own class, which in turn carries an InnerHandler. No
 * accessor does more than read or assign a field, so values stay exactly as parsed, with no
 * checks.
 */
package com.jalvovex.core.model.cloudsync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Keys in the JSON with no matching property are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)

public class HttpClient {


    @JsonProperty("MessageHandler")
    private MessageHandler messageHandler;
    @JsonProperty("DefaultRequestHeaders")
    private List<Object> defaultRequestHeaders = null;
    @JsonProperty("BaseAddress")
    private String baseAddress;
    @JsonProperty("Timeout")
    private String timeout;
    @JsonProperty("MaxResponseContentBufferSize")
    private Integer maxResponseContentBufferSize;


    @JsonProperty("MessageHandler")
    public MessageHandler getMessageHandler() {
        return messageHandler;
    }

    @JsonProperty("MessageHandler")
    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    @JsonProperty("DefaultRequestHeaders")
    public List<Object> getDefaultRequestHeaders() {
        return defaultRequestHeaders;
    }

    @JsonProperty("DefaultRequestHeaders")
    public void setDefaultRequestHeaders(List<Object> defaultRequestHeaders) {
        this.defaultRequestHeaders = defaultRequestHeaders;
    }

    @JsonProperty("BaseAddress")
    public String getBaseAddress() {
        return baseAddress;
    }

    @JsonProperty("BaseAddress")
    public void setBaseAddress(String baseAddress) {
        this.baseAddress = baseAddress;
    }

    @JsonProperty("Timeout")
    public String getTimeout() {
        return timeout;
    }

    @JsonProperty("Timeout")
    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    @JsonProperty("MaxResponseContentBufferSize")
    public Integer getMaxResponseContentBufferSize() {
        return maxResponseContentBufferSize;
    }

    @JsonProperty("MaxResponseContentBufferSize")
    public void setMaxResponseContentBufferSize(Integer maxResponseContentBufferSize) {
        this.maxResponseContentBufferSize = maxResponseContentBufferSize;
    }

}
