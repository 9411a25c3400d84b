/*
 * A list of nullable strings that starts with one default entry, "QuickSearch"; every overridden
 * member only forwards to ArrayList, so lookups and removals behave exactly as in a plain
 * ArrayList.
 */
package com.jalvovex.core.ui.project

class SearchPropertiesList : ArrayList<String?>() {

    init {
        // Default search property
        add("QuickSearch")
    }

    override fun contains(element: String?): Boolean = super.contains(element)

    override fun indexOf(element: String?): Int = super.indexOf(element)

    override val size: Int
        get() = super.size

    override fun lastIndexOf(element: String?): Int = super.lastIndexOf(element)

    override fun remove(element: String?): Boolean = super.remove(element)

    override fun removeAt(index: Int): String? = super.removeAt(index)
}
