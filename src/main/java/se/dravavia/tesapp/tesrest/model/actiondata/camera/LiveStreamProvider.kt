/*
 * Enumerates the three stream providers a LiveStreamInfo can name.
 */
package se.dravavia.tesapp.tesrest.model.actiondata.camera

enum class LiveStreamProvider {
    Acs,
    O3c,
    Oec
}
