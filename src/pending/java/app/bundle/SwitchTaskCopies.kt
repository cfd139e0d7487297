package app.bundle

import android.util.Log
import android.util.Pair
import androidx.emoji2.text.EmojiCompatInitializer
import common.RunCondition
import java.util.concurrent.ThreadPoolExecutor
import monitor.RequestMonitor
import pending.PendingResult
import playback.DecoderEvaluation
import playback.PlayerImpl
import playback.SourceList
import videoevents.VideoEventDispatcher
import androidx.media3.common.Format
import androidx.media3.exoplayer.source.MediaSource

/*
 * Branches of SwitchTask.run() that are copies of library code (EmojiCompat, Media3 and other
 * minified library internals) or that nothing in the program creates. Only the repo's copies of
 * those libraries create them, and those copies are not built, so these lines are kept aside here
 * and not compiled.
 */
        // Any unlisted value, including a negative one, falls through to the RequestMonitor
        // branch.
            0 -> {
                val queue = input as TaskQueue
                val payload: Any? = extra as TaskSource.Payload?
                val task = argument as Runnable?
                val queuedTask = QueuedTask(task, payload, 1)
                queue.executor.execute(queuedTask)
            }
            // The condition is read when this task runs, not when it was built. Exactly one of the
            // two runnables runs.
            1 -> if ((input as RunCondition).satisfied) {
                (argument as Runnable).run()
            } else {
                (extra as Runnable).run()
            }
            2 -> {
                val loader = input as EmojiCompatInitializer.b_2
                val callback = argument as androidx.emoji2.text.c_2.g_2
                val executor = extra as ThreadPoolExecutor
                try {
                    val config: androidx.emoji2.text.c_2.c_3? = androidx.emoji2.text.a_2.a(loader.a)
                    // Throwing here sends the missing-config case into the catch below, so the
                    // callback still receives a failure.
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val metadataLoader = config.a as androidx.emoji2.text.f_2.b_2
                    // The executor is assigned while holding metadataLoader.d, before the load
                    // below starts using it.
                    synchronized(metadataLoader.d) {
                        metadataLoader.f = executor
                    }
                    config.a.a(androidx.emoji2.text.d_2(callback, executor))
                } catch (throwable: Throwable) {
                    callback.a(throwable)
                    executor.shutdown()
                }
            }
            3 -> {
                val drmDispatcher: androidx.media3.exoplayer.drm.a_2 =
                    (input as SourceList.ForwardingListener).`this$0`.drmDispatcher
                val pair = argument as Pair<*, *>
                drmDispatcher.f0(
                    pair.first as Int?,
                    pair.second as MediaSource.MediaPeriodId?,
                    extra as Exception?
                )
            }
            4 -> {
                val dispatcher = input as VideoEventDispatcher
                val player: PlayerImpl = dispatcher.listener.`this$0`
                player.analytics.onInputFormatChanged(
                    argument as Format?,
                    extra as DecoderEvaluation?
                )
            }
            else -> {
                val monitor = input as RequestMonitor
                Log.d(
                    "RequestMonitor",
                    "RequestListener " + (argument as RequestMonitor.RequestListener?) + " done " + monitor
                )
                // The listener and monitor are logged before the result leaves the pending
                // collection.
                monitor.pending.remove(extra as PendingResult?)
            }
