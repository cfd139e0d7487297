package app.tasks

import android.app.job.JobParameters
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioTrack
import android.os.Environment
import android.provider.MediaStore
import android.view.Surface
import android.webkit.MimeTypeMap
import androidx.camera.core.CameraControl.OperationCanceledException
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.audio.DefaultAudioSink
import c1.O_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.hivemq.client.internal.util.AsyncRuntimeException
import com.hivemq.client.mqtt.exceptions.MqttSessionExpiredException
import events.UpgradeEvent
import helpers.RingtoneInstaller
import java.io.IOException
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import listeners.SingleDispatchEvent
import resolvers.SingleDispatchResolver
import s.k0_2
import se.dravavia.android.network.dtos.AlarmStatus
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.identifier.AlarmIdentifier
import se.dravavia.tesapp.data.models.AlarmTakenBy
import upgrade.LockUpgrader

/*
 * Branches of DispatchRunnable.run() that are copies of library code (CameraX, concurrent-futures,
 * HiveMQ, media3, DataTransport and other minified library internals) or that nothing creates and
 * whose target types exist nowhere in the program (RingtoneInstaller,
 * LockUpgrader). Only the repo's copies of those libraries create them, and those copies are not
 * built, so these lines are kept aside here and not compiled.
 */
            0 -> {
            val callback = (target as B.E_2).f
            D.m_2.a()
            if (!callback.g) {
                val imageCapture = callback.a
                imageCapture.a().execute(
                    B.n_2(
                        imageCapture,
                        payload as Bitmap
                    )
                )

            }
        }
            1 -> {
            val owner = target as B.K_2
            owner.d()
            Objects.requireNonNull<Any?>(null)
            val images = payload as androidx.camera.core.d_2
            Objects.requireNonNull(images)
        }
            2 -> {
            val completer = target as X.b_2.a_2<Any?>
            completer.a(null)
            val future = payload as X.b_2.d_2
            // The completer is resolved with null before the future is cancelled, and true allows
            // an interrupt of a running task.
            future.cancel(true)
        }
            5 -> {
            val client = target as H5.f_2
            if (client.e != null) {
                // The field is cleared before the exception is delivered, so a second run finds
                // null and delivers nothing.
                client.e = null
                val expiryIntervalEndedException = MqttSessionExpiredException(
                        "Session expired after expiry interval",
                        payload as AsyncRuntimeException
                )
                client.a(expiryIntervalEndedException)
            }
        }
            6 -> {
            target as I5.r_2
            val cause = (payload as K5.b_2).a
            throw NullPointerException()
        }
            7 -> {
            val installer = target as RingtoneInstaller
            val context = installer.context
            val contentResolver = context.contentResolver
            val contentValues = ContentValues()
            val item = payload as RingtoneInstaller.Ringtone
            val guessType =
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(item.extension)
            contentValues.put("mime_type", guessType)
            val title = item.title
            contentValues.put("title", title)
            val resources = context.resources
            val descriptor = resources.openRawResourceFd(item.resourceId)
            // The size is taken from the raw resource descriptor, so it is known before the copy.
            contentValues.put("_size", descriptor.length)
            descriptor.close()
            contentValues.put("is_ringtone", true)
            contentValues.put("_display_name", title)
            contentValues.put("is_pending", 1)
            contentValues.put("relative_path", Environment.DIRECTORY_RINGTONES)
            // If the provider refuses the insert and returns null, the !! throws before any stream
            // is opened.
            val inputUri = contentResolver.insert(
                    MediaStore.Audio.Media.getContentUri("external"),
                    contentValues
            )!!
            val sourceStream = context.resources.openRawResource(item.resourceId)
            try {
                contentResolver.openOutputStream(inputUri, "w")!!.use { output ->
                    val byteArray = ByteArray(sourceStream.available())
                    sourceStream.read(byteArray)
                    output.write(byteArray)
                    sourceStream.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                contentResolver.delete(inputUri, null, null)
                return
            } finally {
                sourceStream.close()
            }
            // Clearing first means the update sends only the pending flag and _data, not the
            // insert values again.
            contentValues.clear()
            contentValues.put("is_pending", 0)
            contentValues.put("_data", inputUri.toString())
            contentResolver.update(inputUri, contentValues, null, null)
        }
            8 -> {
            val owner = target as K.o_2
            val consumer = ((payload as AtomicReference<*>).get() as s0.a_2)
            consumer.accept(z.h_2(owner))
        }
            9 -> {
            val jobInfoSchedulerService = target as JobInfoSchedulerService
            val jobParameters = payload as JobParameters
            // Passing false tells JobScheduler not to reschedule this job.
            jobInfoSchedulerService.jobFinished(jobParameters, false)
        }
            12 -> {
            val task = target as LockUpgrader.UpgradeTask
            val upgrader = task.`this$0`
            val state = upgrader.connection.state
            // Only connection states 5 and 9 lead anywhere; in any other state nothing is posted
            // and the upgrade is not rescheduled.
            if ((state == 5) || (state == 9)) {
                val lockIdentifier = upgrader.lockIdentifier
                val address = upgrader.dataSource.upgradeLockAddress(lockIdentifier)
                val handler = upgrader.handler
                // With no upgrade address left, the timeout, running flag and progress are all
                // stopped before the event is handed on.
                if (address == null) {
                    upgrader.timeoutHandler.removeCallbacksAndMessages(null)
                    upgrader.running = false
                    upgrader.progress.stop()
                    val event = (payload as UpgradeEvent)
                    handler.post(PairDispatchRunnable(5, task, event))
                } else {
                    // Otherwise the check runs again in 1000 ms through kind 16.
                    handler.postDelayed(SingleDispatchRunnable(16, task), 1000L)
                }
            }
        }
            14 -> {
            val value = (target as Y0.p_2).c()
            val receiver = payload as p1.d_2
            receiver.a(value)
        }
            15 -> {
            val message = (payload as O_2)
            target as c1.C_2
            try {
                synchronized(message) {}
                try {
                    message.a.q(message.d, message.e)
                } finally {
                    message.b(true)
                }
            } catch (e: ExoPlaybackException) {
                Y0.l_2.e(
                    "ExoPlayerImplInternal",
                    "Unexpected error delivering message on external thread.",
                    e
                )
                // The error is logged first and then rethrown unchecked, because run() cannot
                // throw checked exceptions.
                throw RuntimeException(e)
            }
        }
            16 -> {
            val audioTrack = target as AudioTrack
            val condition = payload as Y0.f_2
            try {
                audioTrack.flush()
                audioTrack.release()
            } finally {
                condition.b()
                val lock = DefaultAudioSink.g0
                // The lock keeps concurrent releases from racing on the counter; only the call
                // that brings it to 0 shuts h0 down and drops it.
                synchronized(lock) {
                    val decrementedValue = --DefaultAudioSink.i0
                    if (decrementedValue == 0) {
                        DefaultAudioSink.h0.shutdown()
                        DefaultAudioSink.h0 = null
                    }
                }
            }
        }
            17 -> {
            val request = target as androidx.media3.exoplayer.drm.a_2.a_3
            val index = request.a
            val session = (payload as androidx.media3.exoplayer.drm.a_2)
            session.p(index, request.b)
        }
            18 -> {
            val callback = target as j0.f_2.e_2
            callback.c(payload as Typeface)
        }
            20 -> {
            val listener = target as r1.l_2
            val player = listener.b.`this$0`
            val videoSize = payload as androidx.media3.common.y_2
            player.e0 = videoSize
            val message = SingleDispatchEvent(18, videoSize)
            player.l.e(25, message)
        }
            21 -> {
            val listener = target as r1.l_2
            val th = payload as Exception
            listener.b.`this$0`.r.S(th)
        }
            22 -> {
            val listener = target as r1.l_2
            listener.b.`this$0`.r.e((payload as String))
            // The surface is released before the texture it was built on.
        }
            23 -> {
            (target as Surface).release()
            (payload as SurfaceTexture).release()
        }
            24 -> {
            val list = payload as ArrayList<*>
            val camera = target as s.t_2
            val lock = camera.r
            try {
                camera.I(list)
            } finally {
                lock.k()
            }
        }
            25 -> {
            val config = payload as androidx.camera.core.impl.w_2
            (target as androidx.camera.core.impl.w_2.d_2).a(config)
        }
            26 -> {
            val k0 = target as k0_2
            k0.c(payload as X.b_2.a_2<Void>)
        }
            27 -> {
            val processor = target as s1.j_2
            val surfaceTexture = processor.g
            val surface = processor.h
            val latestSurfaceTexture = ((payload as SurfaceTexture))
            // Listeners get the new surface before the old texture and surface are released. Both
            // old values are null on the first call.
            val latestSurface = Surface(latestSurfaceTexture)
            processor.g = (latestSurfaceTexture)
            processor.h = (latestSurface)
            for (listener in processor.a) {
                listener.b(latestSurface)
            }
            surfaceTexture?.release()
            surface?.release()
        }
            28 -> {
            val completer = payload as X.b_2.a_2<Void>
            val control = target as y.b_2
            control.b = true
            val canceledException = OperationCanceledException(
                    "Camera2CameraControl was updated with new options."
            )
            // A completer that is still waiting fails with a cancellation before being replaced,
            // so each one completes once.
            val previous = control.g
            if (previous != null) {
                previous.b(canceledException)
                control.g = null
            }
            control.g = completer
            if (control.a) {
                val cameraControl = control.c
                F.h_2.d(X.b_2.a(
                    SingleDispatchResolver(15, cameraControl))
                ).e(y.a_2(0, control), control.d)
                // The flag goes back to false only when the update was actually sent. If a is
                // false, it stays true.
                control.b = false
            }
        }
            else -> {
            val provider = target as z4.n_2
            val value = payload as L4.b_2
            // This is an identity check against the sentinel d. Any earlier provide() has replaced
            // it, so a second call throws.
            if (provider.b !== z4.n_2.d) {
                throw IllegalStateException("provide() can be called only once.")
            }
            // The handler is swapped out under the lock and called outside it, so e never runs
            // while provider is locked.
            val handler = synchronized(provider) {
                val current = provider.a
                provider.a = null
                provider.b = value
                current
            }
            handler.e(value)
        }
