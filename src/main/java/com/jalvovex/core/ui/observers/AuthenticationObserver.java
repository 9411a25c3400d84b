/*
 * Gives the app one shared Observable that passes an authentication message string to every
 * registered observer.
 */
package com.jalvovex.core.ui.observers;

import java.util.Observable;

/**
 * Singleton that notifies registered observers with an authentication code.
 */
public class AuthenticationObserver extends Observable {
    /**
     * Created eagerly when the class loads, so getInstance returns this one object.
     */
    private static AuthenticationObserver instance = new AuthenticationObserver();

    private AuthenticationObserver() {
    }

    public static AuthenticationObserver getInstance() {
        if (instance == null) {
            instance = new AuthenticationObserver();
        }
        return instance;
    }

    public void updateAuth(String message) {
        // Observable only notifies after setChanged; doing both under one lock keeps a concurrent
        // call from clearing the flag in between.
        synchronized (this) {
            setChanged();
            notifyObservers(message);
        }
    }
}
