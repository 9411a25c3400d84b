/*
 * Plain holder of three nullable Boolean flags with getters and setters; the fields are also
 * public, so callers can read or write them directly.
 */
package com.jalvovex.core.model.security.utilmodels;

/**
 * Allows identification of what tabs logged in user is allowed to access.
 *
 */
public class SecurityAllowTabModel {

    /**
     * A flag left unset stays null, and unboxing it into a boolean throws NullPointerException.
     */
    public Boolean   allowToDo;

    public Boolean   allowNotes;

    public Boolean   allowDocuments;

    public Boolean getAllowToDo() {
        return allowToDo;
    }

    public void setAllowToDo(Boolean allowToDo) {
        this.allowToDo = allowToDo;
    }

    public Boolean getAllowNotes() {
        return allowNotes;
    }

    public void setAllowNotes(Boolean allowNotes) {
        this.allowNotes = allowNotes;
    }

    public Boolean getAllowDocuments() {
        return allowDocuments;
    }

    public void setAllowDocuments(Boolean allowDocuments) {
        this.allowDocuments = allowDocuments;
    }
}
