/*
 * Groups a user's preference sections, each read from and written to a capitalized JSON key. Only
 * GeneralPreferences has a declared type. The other four sections are typed Object, so Jackson
 * fills them with the generic structure the JSON holds: a LinkedHashMap for an object, an
 * ArrayList for an array, or a plain String, Number or Boolean. The getters and setters only store
 * and return these references.
 */
package com.jalvovex.core.model.auxilary.auth.settings;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserPreferenceSettingsModel {

    /**
     * The runtime type depends on what the server sent, so callers must inspect or cast it before
     * use.
     */
    @JsonProperty("EmailSettings")
    private Object emailSettings;
    @JsonProperty("GeneralPreferences")
    private GeneralPreferences generalPreferences;
    @JsonProperty("NotificationPreferences")
    private Object notificationPreferences;
    @JsonProperty("ReminderPreferences")
    private Object reminderPreferences;
    @JsonProperty("TimeExpensePreferences")
    private Object timeExpensePreferences;

    /**
     * @return The generalPreferences
     */
    @JsonProperty("GeneralPreferences")
    public GeneralPreferences getGeneralPreferences() {
        return generalPreferences;
    }

    /**
     * @param generalPreferences The GeneralPreferences
     */
    @JsonProperty("GeneralPreferences")
    public void setGeneralPreferences(GeneralPreferences generalPreferences) {
        this.generalPreferences = generalPreferences;
    }

    /**
     * @return The emailSettings
     */
    @JsonProperty("EmailSettings")
    public Object getEmailSettings() {
        // Returns the untyped value as Jackson built it, or null if the key was absent.
        return emailSettings;
    }

    /**
     * @param emailSettings The EmailSettings
     */
    @JsonProperty("EmailSettings")
    public void setEmailSettings(Object emailSettings) {
        this.emailSettings = emailSettings;
    }

    /**
     * @return The notificationPreferences
     */
    @JsonProperty("NotificationPreferences")
    public Object getNotificationPreferences() {
        return notificationPreferences;
    }

    /**
     * @param notificationPreferences The NotificationPreferences
     */
    @JsonProperty("NotificationPreferences")
    public void setNotificationPreferences(Object notificationPreferences) {
        this.notificationPreferences = notificationPreferences;
    }

    /**
     * @return The reminderPreferences
     */
    @JsonProperty("ReminderPreferences")
    public Object getReminderPreferences() {
        return reminderPreferences;
    }

    /**
     * @param reminderPreferences The ReminderPreferences
     */
    @JsonProperty("ReminderPreferences")
    public void setReminderPreferences(Object reminderPreferences) {
        this.reminderPreferences = reminderPreferences;
    }

    /**
     * @return The timeExpensePreferences
     */
    @JsonProperty("TimeExpensePreferences")
    public Object getTimeExpensePreferences() {
        return timeExpensePreferences;
    }

    /**
     * @param timeExpensePreferences The TimeExpensePreferences
     */
    @JsonProperty("TimeExpensePreferences")
    public void setTimeExpensePreferences(Object timeExpensePreferences) {
        // Any object can be set here. On serialization Jackson writes it according to its runtime
        // type, and omits it if it is null.
        this.timeExpensePreferences = timeExpensePreferences;
    }
}
