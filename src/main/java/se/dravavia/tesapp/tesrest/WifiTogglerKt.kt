/*
 * Holds the action name that WifiToggler puts on its local wifi broadcasts.
 */
@file:JvmName("WifiTogglerKt")

package se.dravavia.tesapp.tesrest

const val TOGGLE_WIFI_ACTION = "toggle-wifi-action"
