/*
 * Per-MAC stream entry: a provider plus non-null O3c and Oec URL holders.
 */
package se.dravavia.tesapp.tesrest.model.actiondata.camera

data class LiveStreamInfo(
        val macAddress: String,
        val streamProvider: LiveStreamProvider,
        val liveStreamInfoO3cDto: LiveStreamO3cInfo,
        val liveStreamInfoOecDto: LiveStreamOecInfo
)
