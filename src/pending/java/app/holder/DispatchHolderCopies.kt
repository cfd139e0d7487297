package app.holder

/*
 * Members of DispatchHolder that no app code creates or calls (nothing outside this class names
 * it): Play services client calls and task latches, CameraX quirks and JPEG sizing, Media3
 * composite loaders and Dolby Vision codecs, ML Kit barcodes, Guava/Gson/slf4j/HiveMQ and
 * coroutine-flow internals. Kept aside here verbatim, not compiled.
 */
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import androidx.media3.exoplayer.source.SequenceableLoader
import arch.SyncFunction
import barcode.BarcodeRecord
import binder.BinderProxy
import binder.ParcelWriter
import calls.ClientCall
import camera2quirks.Camera2QuirkRegistry
import client.BaseClient
import client.ParcelData
import com.google.gson.JsonIOException
import concurrent.ListenableResult
import corequirks.CoreQuirkRegistry
import flow.StreamCollector
import flow.ValueStream
import flowimpl.CheckedCollector
import futures.AsyncTransform
import futures.FutureUtils
import json.InstanceFactory
import log.MessageLogger
import media.ParsableData
import mqtt.PublishPacket
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import remote.RemoteClient
import remote.RemoteService
import remote.ResultCallback
import request.RequestData
import scan.CodeSource
import service.ServiceClient
import service.ServiceProxy
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.EnumSet
import java.util.HashSet
import java.util.Locale
import java.util.TreeSet
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.coroutineContext

class DispatchHolder : SuccessCallback, FailureCallback, CancelCallback, AsyncTransform, CodeSource, ClientCall,
    SequenceableLoader, ValueStream, MessageLogger, InstanceFactory {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    constructor(preconditionType: Int, condition: Any?) {
        kind = preconditionType
        value = condition
    }

    /**
     * Keeps a set of package-name prefixes in which no entry starts with another kept entry. A
     * null context contributes only packagesToIgnore.
     */
    constructor(context: Context?, packagesToIgnore: ArrayList<*>) {
        kind = 3
        val filteredPackages = TreeSet<String>()
        value = filteredPackages
        filteredPackages.clear()

        // The HashSet drops duplicate names before filtering. Any element that is not a String
        // fails the cast below.
        val packagesToCheck = HashSet<Any?>()
        packagesToCheck.addAll(packagesToIgnore)
        if (context != null) {
            packagesToCheck.add(context.applicationContext.packageName)
        }

        for (candidate in packagesToCheck) {
            val packageToCheck = candidate as String
            var isNewPackage = true
            for (existing in filteredPackages) {
                // A name that starts with an already kept entry is covered by that entry and is
                // not added.
                if (packageToCheck.startsWith(existing)) {
                    isNewPackage = false
                    continue
                }
                if (existing.startsWith(packageToCheck)) {
                    // A kept entry that starts with the new name is replaced by the shorter name.
                    // The break runs right after the removal, so the iterator is never advanced
                    // once the set has changed.
                    filteredPackages.remove(existing)
                    break
                }
            }
            if (isNewPackage) {
                filteredPackages.add(packageToCheck)
            }
        }
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 9 and 13 store no latch. Every kind not listed here stores a one-shot latch that
        // onSuccess, onFailure or onCanceled releases.
        when (kind) {
            2 -> value = CoreQuirkRegistry.quirks.get(LargeJpegImageQuirk::class.java)
            // An async handler's messages are not held back by synchronous barriers on the main
            // looper.
            9 -> value = Handler.createAsync(Looper.getMainLooper())
            13 -> {
                // holds no value
            }
            14 -> value = Camera2QuirkRegistry.quirks.get(ExtraSupportedSurfaceCombinationsQuirk::class.java)
            else -> value = CountDownLatch(1)
        }
    }

    constructor(type: Class<*>) {
        kind = 15
        value = LoggerFactory.getLogger(type)
    }

    override fun getBoundingBox(): Rect? {
        val record = value as BarcodeRecord
        // Returns null when the record has no corner points. For example, (10,20) and (30,5) give
        // Rect(10, 5, 30, 20).
        val points = record.cornerPoints ?: return null
        var maxX = Int.MIN_VALUE
        var minX = Int.MAX_VALUE
        var minY = Int.MAX_VALUE
        var maxY = Int.MIN_VALUE
        for (point in points) {
            minX = Math.min(minX, point.x)
            maxX = Math.max(maxX, point.x)
            minY = Math.min(minY, point.y)
            maxY = Math.max(maxY, point.y)
        }
        return Rect(minX, minY, maxX, maxY)
    }

    @Throws(RemoteException::class)
    override fun accept(client: Any?, completion: Any?) {
        when (kind) {
            6 -> {
                val baseClient: BaseClient = client as ServiceClient
                val source = completion as CompletionSource
                val proxy: BinderProxy = baseClient.getService() as ServiceProxy
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(proxy.descriptor)
                ParcelWriter.writeParcelable(parcel, value as ParcelData)
                try {
                    // Flag 1 is FLAG_ONEWAY, so no reply parcel is passed and the call does not
                    // wait for the remote side. The finally block recycles the parcel even if
                    // transact throws.
                    proxy.remote.transact(1, parcel, null, 1)
                } finally {
                    parcel.recycle()
                }
                // The result is set once the call has been sent, not when the remote finishes. It
                // is never set if transact throws.
                source.setResult(null)
            }
            else -> {
                val source = completion as CompletionSource
                val baseClient: BaseClient = client as RemoteClient
                val request = value as RequestData
                (baseClient.getService() as RemoteService).submit(request, ResultCallback(source))
            }
        }
    }

    override fun apply(input: Any?): ListenableResult {
        // The function runs synchronously here. An exception it throws leaves this method directly
        // and never reaches the returned future.
        return FutureUtils.immediateFuture((value as SyncFunction).apply(input))
    }

    override suspend fun collect(collector: StreamCollector) {
        val checkedCollector = CheckedCollector(collector, coroutineContext)
        try {
            (value as suspend (StreamCollector) -> Unit).invoke(checkedCollector)
        } finally {
            // Runs on normal completion, exception and cancellation alike.
            checkedCollector.releaseIntercepted()
        }
    }

    override fun getValueType(): Int {
        return (value as BarcodeRecord).valueType
    }

    override fun logWarn(message: String, argument: Any?, reason: Comparable<*>?) {
        (value as Logger).warn(message, argument, reason)
    }

    override fun error(message: String) {
        (value as Logger).error(message)
    }

    override fun getNextLoadPositionUs(): Long {
        val loaders = value as Array<SequenceableLoader>
        var nextLoadPositionUs = Long.MAX_VALUE
        for (loader in loaders) {
            val loaderNextLoadPositionUs = loader.getNextLoadPositionUs()
            // Long.MIN_VALUE marks a loader with nothing left to load and is left out of the
            // minimum. For example, 5000, MIN_VALUE and 3000 give 3000. If every loader returns
            // MIN_VALUE, or the array is empty, the result is MIN_VALUE.
            if (loaderNextLoadPositionUs != Long.MIN_VALUE) {
                nextLoadPositionUs = Math.min(nextLoadPositionUs, loaderNextLoadPositionUs)
            }
        }
        return if (nextLoadPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else nextLoadPositionUs
    }

    override fun getFormat(): Int {
        return (value as BarcodeRecord).format
    }

    override fun logDupFlagError(publish: PublishPacket) {
        (value as Logger).error("DUP flag must be set for a resent PUBLISH ({})", publish)
    }

    override fun continueLoading(positionUs: Long): Boolean {
        var madeProgress = false
        var madeProgressThisIteration: Boolean
        // Repeats until a whole pass makes no progress. Each pass advances the loaders at the
        // earliest next position, so no loader runs far ahead of the others.
        do {
            val nextLoadPositionUs = getNextLoadPositionUs()
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return madeProgress
            }
            val loaders = value as Array<SequenceableLoader>
            madeProgressThisIteration = false
            for (loader in loaders) {
                val loaderNextLoadPositionUs = loader.getNextLoadPositionUs()
                // also load from loaders that are behind the requested position
                if (loaderNextLoadPositionUs == nextLoadPositionUs ||
                    (loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs)
                ) {
                    madeProgressThisIteration = madeProgressThisIteration or loader.continueLoading(positionUs)
                }
            }
            // Returns true if any pass advanced any loader.
            madeProgress = madeProgress or madeProgressThisIteration
        } while (madeProgressThisIteration)
        return madeProgress
    }

    override fun isLoading(): Boolean {
        val loaders = value as Array<SequenceableLoader>
        for (loader in loaders) {
            if (loader.isLoading()) {
                return true
            }
        }
        return false
    }

    override fun getRawValue(): String? {
        return (value as BarcodeRecord).rawValue
    }

    override fun onCanceled() {
        (value as CountDownLatch).countDown()
    }

    override fun onFailure(exception: Exception) {
        (value as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (value as CountDownLatch).countDown()
    }

    override fun getCornerPoints(): Array<Point>? {
        return (value as BarcodeRecord).cornerPoints
    }

    override fun getBufferedPositionUs(): Long {
        val loaders = value as Array<SequenceableLoader>
        var bufferedPositionUs = Long.MAX_VALUE
        for (loader in loaders) {
            val loaderBufferedPositionUs = loader.getBufferedPositionUs()
            // Same rule as getNextLoadPositionUs: loaders that report MIN_VALUE are ignored, and
            // MIN_VALUE is returned when none report a position.
            if (loaderBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = Math.min(bufferedPositionUs, loaderBufferedPositionUs)
            }
        }
        return if (bufferedPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else bufferedPositionUs
    }

    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any {
        val type = value as Type
        // Only a parameterized type whose argument is a concrete class, such as EnumSet<Color>, is
        // accepted. Raw types, wildcards and type variables throw.
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        // the enum class is only known at runtime
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    override fun reevaluateBuffer(positionUs: Long) {
        val loaders = value as Array<SequenceableLoader>
        for (loader in loaders) {
            loader.reevaluateBuffer(positionUs)
        }
    }

    /**
     * Returns the length of the JPEG data up to and including the end-of-image marker
     * found after the start-of-scan segment, or the whole length if none is found.
     */
    fun getJpegImageSize(bytes: ByteArray): Int {
        // The scan runs only when the quirk is present and the device is listed, b() holds or the
        // data exceeds 10,000,000 bytes. In every other case the full length is returned.
        if ((value as LargeJpegImageQuirk?) != null && (("Samsung".equals(Build.BRAND, ignoreCase = true) &&
                LargeJpegImageQuirk.a.contains(Build.MODEL.uppercase(Locale.US))) || LargeJpegImageQuirk.b() ||
                bytes.size > 10000000)
        ) {
            // Starts at 2 to skip the start-of-image marker.
            var markerOffset = 2
            // Four bytes are needed to read a marker and its two-byte length.
            while (markerOffset + 4 <= bytes.size) {
                // A byte that is not 0xFF means no marker can be read here, so the whole length is
                // returned.
                if (bytes[markerOffset] != (-1).toByte()) {
                    break
                }
                var scanOffset = markerOffset + 2
                // The length is big-endian. It counts its own two bytes but not the two marker
                // bytes, so the offset below advances by length + 2.
                val segmentLength =
                    (bytes[scanOffset].toInt() and 0xff) shl 8 or (bytes[markerOffset + 3].toInt() and 0xff)
                // 0xFF 0xDA starts the scan; search from there for 0xFF 0xD9
                if (bytes[markerOffset + 1] == (-38).toByte()) {
                    while (true) {
                        val end = scanOffset + 2
                        // Without an end marker the data is kept whole.
                        if (end > bytes.size) {
                            return bytes.size
                        }
                        if (bytes[scanOffset] == (-1).toByte() && bytes[scanOffset + 1] == (-39).toByte()) {
                            return end
                        }
                        scanOffset++
                    }
                }
                markerOffset += segmentLength + 2
            }
            return bytes.size
        }
        return bytes.size
    }

    override fun warn(message: String) {
        (value as Logger).warn(message)
    }

    override fun error(message: String, throwable: Throwable) {
        (value as Logger).error(message, throwable)
    }

    override fun warn(message: String, argument: Any?) {
        (value as Logger).warn(message, argument)
    }

    override fun error(message: String, first: Any?, second: Any?) {
        (value as Logger).error(message, first, second)
    }

    companion object {
        /**
         * Reads a Dolby Vision configuration and builds its codecs string,
         * or returns null for an unsupported profile.
         */
        @JvmStatic
        fun fromDolbyVisionConfig(data: ParsableData): DispatchHolder? {
            // The first two bytes are not used.
            data.skipBytes(2)
            val firstByte = data.readUnsignedByte()
            // The profile is the top seven bits of the first byte. The level takes bit 5 from the
            // first byte's low bit and bits 0-4 from the top five bits of the next byte.
            val profile = firstByte shr 1
            val level = (data.readUnsignedByte() shr 3 and 0x1f) or ((firstByte and 1) shl 5)
            val codecsPrefix: String
            if (profile == 4 || profile == 5 || profile == 7) {
                codecsPrefix = "dvhe"
            } else if (profile == 8) {
                codecsPrefix = "hev1"
            } else if (profile == 9) {
                codecsPrefix = "avc3"
            } else {
                return null
            }
            // For example, bytes 0x10 and 0x38 give profile 8 and level 7, which produces
            // "hev1.08.07". Levels from 10 upward are written without the leading zero.
            val codecs = codecsPrefix + ".0" + profile + (if (level >= 10) "." else ".0") + level
            return DispatchHolder(12, codecs)
        }
    }
}
