/*
 * Jackson holder for a cookie store's serialized state: a domain table, size and count limits, a
 * current count and a domain string. The JSON keys are the m_-prefixed field names themselves.
 * Each accessor repeats the key so the getM_ and setM_ method names cannot shift the mapping.
 * Unknown keys are skipped.
 */
package com.jalvovex.core.model.cloudsync;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CookieContainer {

    /**
     * The nested object is read into M_domainTable with whatever shape that type declares.
     */
    @JsonProperty("m_domainTable")
    private M_domainTable m_domainTable;
    /**
     * All four counters are boxed Integer, so a missing key reads as null, not zero. The values
     * are stored as given, with no check of one against another.
     */
    @JsonProperty("m_maxCookieSize")
    private Integer m_maxCookieSize;
    @JsonProperty("m_maxCookies")
    private Integer m_maxCookies;
    @JsonProperty("m_maxCookiesPerDomain")
    private Integer m_maxCookiesPerDomain;
    @JsonProperty("m_count")
    private Integer m_count;
    /**
     * Stored as plain text, with no host-name parsing or lower-casing applied.
     */
    @JsonProperty("m_fqdnMyDomain")
    private String m_fqdnMyDomain;

    @JsonProperty("m_domainTable")
    public M_domainTable getM_domainTable() {
        return m_domainTable;
    }

    @JsonProperty("m_domainTable")
    public void setM_domainTable(M_domainTable m_domainTable) {
        this.m_domainTable = m_domainTable;
    }

    @JsonProperty("m_maxCookieSize")
    public Integer getM_maxCookieSize() {
        return m_maxCookieSize;
    }

    @JsonProperty("m_maxCookieSize")
    public void setM_maxCookieSize(Integer m_maxCookieSize) {
        this.m_maxCookieSize = m_maxCookieSize;
    }

    @JsonProperty("m_maxCookies")
    public Integer getM_maxCookies() {
        return m_maxCookies;
    }

    @JsonProperty("m_maxCookies")
    public void setM_maxCookies(Integer m_maxCookies) {
        this.m_maxCookies = m_maxCookies;
    }

    @JsonProperty("m_maxCookiesPerDomain")
    public Integer getM_maxCookiesPerDomain() {
        return m_maxCookiesPerDomain;
    }

    @JsonProperty("m_maxCookiesPerDomain")
    public void setM_maxCookiesPerDomain(Integer m_maxCookiesPerDomain) {
        this.m_maxCookiesPerDomain = m_maxCookiesPerDomain;
    }

    @JsonProperty("m_count")
    public Integer getM_count() {
        return m_count;
    }

    @JsonProperty("m_count")
    public void setM_count(Integer m_count) {
        this.m_count = m_count;
    }

    @JsonProperty("m_fqdnMyDomain")
    public String getM_fqdnMyDomain() {
        return m_fqdnMyDomain;
    }

    @JsonProperty("m_fqdnMyDomain")
    public void setM_fqdnMyDomain(String m_fqdnMyDomain) {
        this.m_fqdnMyDomain = m_fqdnMyDomain;
    }

}
