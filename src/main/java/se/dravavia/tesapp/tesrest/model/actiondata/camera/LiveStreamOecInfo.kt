/*
 * Holds the single URL carried for the Oec stream details.
 */
package se.dravavia.tesapp.tesrest.model.actiondata.camera

data class LiveStreamOecInfo(
        val url: String
)
