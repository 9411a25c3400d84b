/*
 * Broadcasts exceptions tied to particular HTTP outcomes to every registered observer of one
 * shared Observable.
 */
package com.jalvovex.core.ui.observers;

import java.util.Observable;

/**
 * Singleton that notifies registered observers about core HTTP exceptions.
 */
public class CoreExceptionObserver extends Observable {
    private static CoreExceptionObserver instance = new CoreExceptionObserver();

    private CoreExceptionObserver() {
    }

    public static CoreExceptionObserver getInstance() {
        if (instance == null) {
            instance = new CoreExceptionObserver();
        }
        return instance;
    }

    /**
     * Sends the exception itself as the argument to update.
     */
    public void _Http_426_DatabaseUpgrade(Exception message) {
        synchronized (this) {
            setChanged();
            notifyObservers(message);
        }
    }

    /**
     * This method and the one above notify the same observers in the same way, so an observer can
     * tell the two cases apart only from the exception it receives.
     */
    public void _Http_306_Unused(Exception message) {
        synchronized (this) {
            setChanged();
            notifyObservers(message);
        }
    }
}
