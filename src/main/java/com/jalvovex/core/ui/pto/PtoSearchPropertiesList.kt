/*
 * A mutable list of search property names that starts with "RequestMemo" and then "TotalHours".
 * Every override only forwards to ArrayList, so it behaves like a plain list.
 */
package com.jalvovex.core.ui.pto

class PtoSearchPropertiesList: ArrayList<String>(){
    /**
     * The two names are added when the list is built, so a new instance has size two until a
     * caller changes it.
     */
    init {
        add("RequestMemo")
        add("TotalHours")
    }

    override fun contains(element: String): Boolean {
        return super.contains(element)
    }

    override fun remove(element: String): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): String {
        return super.removeAt(index)
    }

    override fun indexOf(element: String): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: String): Int {
        return super.lastIndexOf(element)
    }

    override val size: Int
        get() = super.size
}
