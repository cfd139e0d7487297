/*
 * Background work that, each time WorkManager runs it, broadcasts an explicit intent to
 * ServerConnectionReceiver and reports success at once, without waiting for the receiver.
 */
package se.dravavia.tesapp.network

import android.content.Context
import android.content.Intent

import androidx.work.Worker
import androidx.work.WorkerParameters

import se.dravavia.tesapp.background.receivers.ServerConnectionReceiver

class ConnectionWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        applicationContext.sendBroadcast(Intent(applicationContext, ServerConnectionReceiver::class.java))
        return Result.success()
    }
}
