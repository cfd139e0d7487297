package app.toggle

/**
 * One switchable row of the alarm sound settings: its state, its icon and which setting it is.
 */
class ToggleItem(var checked: Boolean, val icon: Int, val itemId: Int)
