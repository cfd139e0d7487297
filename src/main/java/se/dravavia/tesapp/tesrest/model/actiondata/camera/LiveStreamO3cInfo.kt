/*
 * Holds the single URL carried for the O3c stream details.
 */
package se.dravavia.tesapp.tesrest.model.actiondata.camera

data class LiveStreamO3cInfo(
        val url: String
)
