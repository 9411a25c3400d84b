/*
 * Names an ArrayList of SalesVelocityModelItem as its own type. Every override here only forwards
 * to ArrayList, so it behaves like a plain list; contains, indexOf and remove compare items with
 * the data class's generated equals.
 */
package com.jalvovex.core.crm.models

import java.util.ArrayList

class SalesVelocityModel : ArrayList<SalesVelocityModelItem>(){
    override fun contains(element: SalesVelocityModelItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: SalesVelocityModelItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: SalesVelocityModelItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: SalesVelocityModelItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): SalesVelocityModelItem {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
