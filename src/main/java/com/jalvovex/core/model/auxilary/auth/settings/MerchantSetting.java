/*
 * Holds merchant and online-payment options as Jackson-bound fields. There is one group of
 * invoice-link flag, web link, account email and currency, a second parallel group whose keys
 * share a common prefix, plus an account ID, a password and two further flags. Each setter stores
 * its value as given and each getter returns it, with no field depending on another. Keys not
 * declared here are skipped when reading, and keys absent from the input leave their boxed fields
 * null.
 */
package com.jalvovex.core.model.auxilary.auth.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * This class holds the data needed for the merchant settings
 * 
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantSetting {

	/**
	 * The link flag and the web link are separate fields: a true flag with a null link, or the
	 * reverse, is stored without complaint.
	 */
	@JsonProperty("InnovativeMerchantLinkOnInvoice")
	private Boolean innovativeMerchantLinkOnInvoice;
	@JsonProperty("InnovativeWebLink")
	private String innovativeWebLink;
	@JsonProperty("AccountEmail")
	private String accountEmail;
	/**
	 * Jackson matches this key case-sensitively against the exact string AccoutnID, so input
	 * spelled any other way, for example AccountID, leaves the field null. Keep the field, getter
	 * and setter annotations identical if the key changes.
	 */
	@JsonProperty("AccoutnID")
	private String accoutnID;
	@JsonProperty("Password")
	private String password;
	/**
	 * Currency and PayPalCurrency are free text that this class does not validate as currency
	 * codes, and they are never reconciled with each other.
	 */
	@JsonProperty("Currency")
	private String currency;
	@JsonProperty("PayPalLinkOnInvoice")
	private Boolean payPalLinkOnInvoice;
	@JsonProperty("PayPalWebLink")
	private String payPalWebLink;
	@JsonProperty("PayPalAccountEmail")
	private String payPalAccountEmail;
	@JsonProperty("PayPalCurrency")
	private String payPalCurrency;
	/**
	 * Both remaining flags are boxed Booleans, so an absent key yields null rather than false;
	 * unboxing such a value throws NullPointerException.
	 */
	@JsonProperty("ServerRequiredAuthentication")
	private Boolean serverRequiredAuthentication;
	@JsonProperty("AddCreditCardProcessing")
	private Boolean addCreditCardProcessing;
	
	@JsonProperty("InnovativeMerchantLinkOnInvoice")
	public Boolean getInnovativeMerchantLinkOnInvoice() {
	return innovativeMerchantLinkOnInvoice;
	}

	@JsonProperty("InnovativeMerchantLinkOnInvoice")
	public void setInnovativeMerchantLinkOnInvoice(Boolean innovativeMerchantLinkOnInvoice) {
	this.innovativeMerchantLinkOnInvoice = innovativeMerchantLinkOnInvoice;
	}

	@JsonProperty("InnovativeWebLink")
	public String getInnovativeWebLink() {
	return innovativeWebLink;
	}

	@JsonProperty("InnovativeWebLink")
	public void setInnovativeWebLink(String innovativeWebLink) {
	this.innovativeWebLink = innovativeWebLink;
	}

	@JsonProperty("AccountEmail")
	public String getAccountEmail() {
	return accountEmail;
	}

	@JsonProperty("AccountEmail")
	public void setAccountEmail(String accountEmail) {
	this.accountEmail = accountEmail;
	}

	@JsonProperty("AccoutnID")
	public String getAccoutnID() {
	return accoutnID;
	}

	@JsonProperty("AccoutnID")
	public void setAccoutnID(String accoutnID) {
	this.accoutnID = accoutnID;
	}

	@JsonProperty("Password")
	public String getPassword() {
	return password;
	}

	@JsonProperty("Password")
	public void setPassword(String password) {
	this.password = password;
	}

	@JsonProperty("Currency")
	public String getCurrency() {
	return currency;
	}

	@JsonProperty("Currency")
	public void setCurrency(String currency) {
	this.currency = currency;
	}

	@JsonProperty("PayPalLinkOnInvoice")
	public Boolean getPayPalLinkOnInvoice() {
	return payPalLinkOnInvoice;
	}

	@JsonProperty("PayPalLinkOnInvoice")
	public void setPayPalLinkOnInvoice(Boolean payPalLinkOnInvoice) {
	this.payPalLinkOnInvoice = payPalLinkOnInvoice;
	}

	@JsonProperty("PayPalWebLink")
	public String getPayPalWebLink() {
	return payPalWebLink;
	}

	@JsonProperty("PayPalWebLink")
	public void setPayPalWebLink(String payPalWebLink) {
	this.payPalWebLink = payPalWebLink;
	}

	@JsonProperty("PayPalAccountEmail")
	public String getPayPalAccountEmail() {
	return payPalAccountEmail;
	}

	@JsonProperty("PayPalAccountEmail")
	public void setPayPalAccountEmail(String payPalAccountEmail) {
	this.payPalAccountEmail = payPalAccountEmail;
	}

	@JsonProperty("PayPalCurrency")
	public String getPayPalCurrency() {
	return payPalCurrency;
	}

	@JsonProperty("PayPalCurrency")
	public void setPayPalCurrency(String payPalCurrency) {
	this.payPalCurrency = payPalCurrency;
	}

	@JsonProperty("ServerRequiredAuthentication")
	public Boolean getServerRequiredAuthentication() {
	return serverRequiredAuthentication;
	}

	@JsonProperty("ServerRequiredAuthentication")
	public void setServerRequiredAuthentication(Boolean serverRequiredAuthentication) {
	this.serverRequiredAuthentication = serverRequiredAuthentication;
	}

	@JsonProperty("AddCreditCardProcessing")
	public Boolean getAddCreditCardProcessing() {
	return addCreditCardProcessing;
	}

	/**
	 * Setting this flag has no effect on any other field here; turning processing on does not
	 * populate the link, account or currency values.
	 */
	@JsonProperty("AddCreditCardProcessing")
	public void setAddCreditCardProcessing(Boolean addCreditCardProcessing) {
	this.addCreditCardProcessing = addCreditCardProcessing;
	}

	
	
	
}
