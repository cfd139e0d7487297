/*
 * Groups per-MAC live streams with a URL, timeout, visit and event-group ids, status code and
 * message.
 */
package se.dravavia.tesapp.tesrest.model.actiondata.camera

data class StreamInfo(
        val liveStreams: List<LiveStreamInfo>,
        val url: String,
        val timeout: Int,
        val visitGuid: String,
        val eventGroupId: String,
        val statusCode: Int,
        val message: String
)
