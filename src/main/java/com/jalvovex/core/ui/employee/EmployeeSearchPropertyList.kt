/*
 * Holds a mutable list of strings that starts with five property names in a fixed order. Its
 * overridden members only pass through to ArrayList, so it behaves like a plain ArrayList.
 */
package com.jalvovex.core.ui.employee

class EmployeeSearchPropertyList : ArrayList<String>() {

    init {
        add("Title")
        add("EmployeeID")
        add("Department")
        add("FirstName")
        add("LastName")

    }

    /**
     * Passes straight to ArrayList, as each override below does.
     */
    override val size: Int
        get() = super.size

    override fun contains(element: String): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: String): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: String): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: String): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): String {
        return super.removeAt(index)
    }
}
