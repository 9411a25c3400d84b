package com.jalvovex.core.model;

import android.net.Uri;

/**
 * A contact read from the device's address book.
 */
public class ContactsModel {

    private final String lastName;
    private final String firstName;
    private final String displayName;
    private final String title;
    private final String jobTitle;
    private final String department;
    private final String company;
    private final String birthday;
    private final AddressModel addressModel;
    private final Uri photoURI;

    public ContactsModel(String lastName, String firstName, String displayName, String title, String jobTitle,
                         String department, String company, String birthday, AddressModel addressModel, Uri photoURI) {
        this.lastName = lastName;
        this.firstName = firstName;
        this.displayName = displayName;
        this.title = title;
        this.jobTitle = jobTitle;
        this.department = department;
        this.company = company;
        this.birthday = birthday;
        this.addressModel = addressModel;
        this.photoURI = photoURI;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getTitle() {
        return title;
    }

    public String getDepartment() {
        return department;
    }

    public String getBirthday() {
        return birthday;
    }

    public AddressModel getAddressModel() {
        return addressModel;
    }

    public Uri getPhotoURI() {
        return photoURI;
    }
}
