/*
 * Declares a public class with no fields, methods or constructors of its own.
 */
package com.jalvovex.core.crm.models;

public class Velocity {

}
