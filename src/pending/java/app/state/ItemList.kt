/*
 * Holds a mutable ArrayList of ListEntry items, which starts out empty.
 */
package app.state

class ItemList {
    @JvmField
    val items: ArrayList<ListEntry> = ArrayList()
}
