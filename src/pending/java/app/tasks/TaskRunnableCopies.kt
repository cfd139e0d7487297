package app.tasks

import android.content.Context
import android.os.Trace
import androidx.appcompat.widget.Toolbar
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.emoji2.text.MetadataRepo
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.drm.DefaultDrmSession
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import app.emojidata.MetadataReader
import app.firmware.FirmwareUpdateTask
import app.pipeline.Pipeline
import app.profile.ProfileRunnable
import app.resources.ManagedResource
import app.startup.StartupTask
import app.typeface.FontFileMapper
import app.typeface.TypefaceBuilder
import app.ui.StateView
import app.hosts.CallbackHost
import app.events.CallbackEvent
import android.app.AlertDialog
import java.util.concurrent.ScheduledFuture
import app.login.LoginPresenterImpl
import app.alarm3.MapPresenter
import app.permission.LockController
import app.records.RecordsPresenter

/*
 * Branches of TaskRunnable.run() that are copies of library code (emoji2 font loading, media3,
 * Material, AppCompat Toolbar, Firebase Crashlytics, startup and pipeline helpers) or that nothing
 * creates and whose target types exist nowhere in the program (TransactionHandler,
 * FirmwareUpdateTask, StateView, ProfileRunnable). Only the repo's copies of those libraries create
 * them, and those copies are not built, so these lines are kept aside here and not compiled.
 */
            0 -> {
                (target as TransactionHandler).also {
                    it.realScope = null
                    it.close()
                }
            }
            // This branch always throws NullPointerException after the cast, so the constructor
            // above builds a runnable that fails when run.
            2 -> {
                target as CallbackHost
                throw NullPointerException()
            }
            4 -> {
                (target as ManagedResource).close()
            }
            5 -> {
                // The listener is notified before the result is checked, so it hears of the cancel
                // even when a result already exists.
                val stage = target as Pipeline.Stage
                stage.listener?.onCancelled()
                if (stage.result == null) {
                    val completer = stage.completer
                    completer.attemptedSetting = true
                    val future = completer.future
                    // The completer fields are cleared only when the delegate actually cancels; a
                    // failed cancel leaves them for the normal completion path.
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
            }
            6 -> {
                val loadHandle = target as FontRequestEmojiCompatConfig.FontRequestMetadataLoader
                // The callback is checked under the lock, but the font is fetched outside it, so
                // callers waiting on the lock are not blocked during retrieval.
                synchronized(loadHandle.mLock) {
                    if (loadHandle.mCallback == null) {
                        // No callback. Nothing to do.
                        return
                    }
                }
                try {
                    val result = loadHandle.retrieveFontInfo()
                    val resultCode = result.resultCode
                    if (resultCode == 2) {
                        synchronized(loadHandle.mLock) {}
                    }
                    // A non-zero result code becomes an exception, which the catch below passes to
                    // onFailed.
                    if (resultCode != 0) {
                        throw java.lang.RuntimeException(
                                "fetchFonts result is not OK. (" + resultCode + ")")
                    }
                    val metadataRepo = try {
                        // Each beginSection is closed by its own finally, inner before outer, so
                        // the trace sections nest correctly even when building the repo throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceBuilder.fromFonts(loadHandle.mContext, arrayOf(result), 0)
                        val buffer =
                                FontFileMapper.map(
                                        loadHandle.mContext,
                                        result.uri
                                )
                        if (buffer == null || typeface == null) {
                            throw java.lang.RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            MetadataRepo(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock and may have been cleared
                    // meanwhile, hence the safe call.
                    synchronized(loadHandle.mLock) {
                        loadHandle.mCallback?.onLoaded(metadataRepo)
                    }
                    // cleanUp runs on both the success and failure paths.
                    loadHandle.cleanUp()
                } catch (t: Throwable) {
                    synchronized(loadHandle.mLock) {
                        loadHandle.mCallback?.onFailed(t)
                    }
                    loadHandle.cleanUp()
                }
            }
            9 -> {
                (target as FirmwareUpdateTask).apply {
                    firmwareDao.setInstalledFirmwareVersion(lockId, firmware)
                }
            }
            10 -> {
                (target as StateView).setState(2)
            }
            11 -> {
                // A new executor is made on each run. With zero core threads and zero keep-alive,
                // its single worker thread ends once the queue is empty.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>()).execute(
                        ProfileRunnable(target as Context, 0))
            }
            14 -> {
                StartupTask.runTask(target as StartupTask)
            }
            15 -> {
                UserMetadata.a(target as UserMetadata)
            }
            18 -> {
                (target as DashMediaSource).w(false)
            }
            19 -> {
                (target as DefaultDrmSession).d(null)
            }
            21 -> {
                (target as TextInputLayout).d.requestLayout()
            }
            22 -> {
                (target as androidx.media3.exoplayer.source.k_2).y()
            }
            23 -> {
                val presenter = (target as Toolbar).mExpandedMenuPresenter
                val item = presenter?.mCurrentExpandedItem
                // Nothing is collapsed unless both the presenter and an expanded item exist.
                item?.collapseActionView()
            }

    constructor(host: CallbackHost, event: CallbackEvent) : this(2, host)
            // Branches of the built class that no call site in the program creates.
            1 -> {
                (target as ScheduledFuture<*>).cancel(true)
            }
            7 -> {
                (target as LockController.LockTaskBase).apply {
                    // Shows the negative button and the finished message; CallbackRunnable kind 14
                    // hides the button.
                    val progressDialog = dialogHolder.progressDialog
                    if (progressDialog != null) {
                        progressDialog.getButton(AlertDialog.BUTTON_NEGATIVE).visibility = View.VISIBLE
                    }
                    val message = activity.getString(R.string.text_lock_finished)
                    dialogHolder.progressDialog?.setMessage(message)
                }
            }
            13 -> {
                (target as MapPresenter).drawRoutes()
            }
            else -> {
                (target as LoginPresenterImpl.LoginCallback).also {
                    Timber.i("Cannot login user without departments")
                    val presenter = it.presenter
                    presenter.view.hideLoading()
                    presenter.view.showNoDepartments()
                    // The user is marked logged out only after the no-departments message is
                    // shown.
                    presenter.preferences.edit("HAS_SESSION", false)
                }
            }
            // Kind 27 is created only with lock upgrade callbacks, never with a RefreshCallback.
            27 -> {
                val callback = target as RecordsPresenter.RefreshCallback
                callback.outer.view?.refreshRecords()
            }
