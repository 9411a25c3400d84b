/*
 * Carries an invoice ID, type, date, amount and memo as strings, plus a list of ServerException
 * prompts, filled by Jackson from JSON and passed between components as a Parcel. writeToParcel
 * writes the prompt list first and then the five strings. The protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.jalvovex.core.model.auxilary;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.exceptions.ServerException;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InvoicePaymentModel implements Parcelable {

    /**
     * Starts as an empty list, so an object made by the constructor or parsed without a
     * UserPrompts key returns an empty list, not null. setUserPrompts or a JSON null can still
     * make it null.
     */
    @JsonProperty("UserPrompts")
    public List<ServerException> userPrompts = new ArrayList<>();
    @JsonProperty("Invoice_ID")
    private String   invoice_ID;
    @JsonProperty("Type")
    private String type;
    @JsonProperty("Date")
    private String date;
    /**
     * Amount is a String and is never parsed or validated as a number here.
     */
    @JsonProperty("Amount")
    private String amount;
    @JsonProperty("Memo")
    private String memo;

    public List<ServerException> getUserPrompts() {
        return userPrompts;
    }

    public void setUserPrompts(List<ServerException> userPrompts) {
        this.userPrompts = userPrompts;
    }

    public String getInvoice_ID() {
        return invoice_ID;
    }

    public void setInvoice_ID(String invoice_ID) {
        this.invoice_ID = invoice_ID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count, then each prompt through its own writeToParcel. A null
        // list is written as a count of -1.
        dest.writeTypedList(this.userPrompts);
        dest.writeString(this.invoice_ID);
        dest.writeString(this.type);
        dest.writeString(this.date);
        dest.writeString(this.amount);
        dest.writeString(this.memo);
    }

    public InvoicePaymentModel() {
    }

    protected InvoicePaymentModel(Parcel in) {
        // createTypedArrayList rebuilds each prompt through ServerException.CREATOR, and returns
        // null when the written count was -1.
        this.userPrompts = in.createTypedArrayList(ServerException.CREATOR);
        this.invoice_ID = in.readString();
        this.type = in.readString();
        this.date = in.readString();
        this.amount = in.readString();
        this.memo = in.readString();
    }

    public static final Parcelable.Creator<InvoicePaymentModel> CREATOR = new Parcelable.Creator<InvoicePaymentModel>() {
        @Override
        public InvoicePaymentModel createFromParcel(Parcel source) {
            return new InvoicePaymentModel(source);
        }

        @Override
        public InvoicePaymentModel[] newArray(int size) {
            return new InvoicePaymentModel[size];
        }
    };
}
