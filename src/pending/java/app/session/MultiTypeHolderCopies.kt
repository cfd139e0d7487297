package app.session

/*
 * Members of MultiTypeHolder that no app code creates or calls: its kinds are CameraX quirk lookups,
 * Media3's track name provider, Play services and Firebase sessions internals, DataTransport's
 * component builder, and an uncalled lock-screen callback (no LockScreen class exists). Its only
 * users are library copies (app/camera/ForwardingCameraInfo, media/decoder/SubtitleDecoderBase).
 * Kept aside here verbatim, not compiled.
 */
import C.V_2
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import app.model.KeyLockChain
import locks.LockScreen
import se.dravavia.tesapp.data.identifier.LockIdentifier

class MultiTypeHolder(val kind: Int) : E3.f_2, M1.d_2, X1.o_2, b5.g_2,
    a3.m_2, f1.d_2, F.c_2 {
    var payload: Any? = null

    companion object {
        @JvmStatic
        fun describeComponents(b: MultiTypeHolder): String {
            val components = mutableListOf<String>()
            (b.payload as ArrayList<V_2>).forEach {
                components.add(it.javaClass.simpleName)
            }
            return components.joinToString(" | ")
        }
    }

    constructor(const: f3.k_2, l: f3.a_2) : this(14) {
        this.payload = l
    }

    override fun a(p0: Long): Long {
        return 0
    }

    @Throws(RemoteException::class)
    override fun accept(client: Any?, holder: Any?) {
        val gmsClient = client as f3.l_2
        val taskSource = holder as E3.i_2
        val callback = f3.i_2(taskSource)
        val service = gmsClient.s() as f3.g_2
        val parcel = Parcel.obtain()
        // Write order matters: interface token, then callback, then payload; the receiving side
        // reads them in this order.
        parcel.writeInterfaceToken(service.c)
        n3.c_2.d(parcel, callback)
        // The payload cast allows null, so a null payload is passed on to n3.c_2.c as is.
        n3.c_2.c(parcel, payload as f3.a_2?)
        service.H(1, parcel)
    }

    override fun b(p0: Long, p1: Long): Long {
        return p1
    }

    override fun c(p0: Long): Int {
        return if(p0<0) 0 else -1
    }

    override fun d(p0: Long, p1: Long): Long {
        return 0
    }

    override fun e(p0: Int): Long {
        Y0.a_2.b(p0 == 0)
        return 0
    }

    override fun f(p0: Long, p1: Long): Long {
        return Long.MIN_VALUE+1
    }

    override fun g(timeUs: Long): g1.i_2? {
        return payload as g1.i_2?
    }
    override fun h(timeUs: Long): List<*>? {
        return if(timeUs >= 0) this.payload as List<*>? else listOf<Any>()
    }

    override fun i(): Int {
        return 1
    }

    override fun j(p0: Long, p1: Long): Long {
        return 0
    }

    override fun k(): Boolean {
        return true
    }

    override fun l(p0: Throwable) {
        z.N_2.c("ProcessingCaptureSession", "open session failed ", p0);
        val session = (payload as s.n0_2)
        // The session is closed before it is released.
        session.close()
        session.release()
    }

    override fun m(format: androidx.media3.common.i_2): String {
        val mimeTrackType = V0.j_2.g(format.v)
        val channelCount = format.I
        val height = format.B
        val width = format.A

        // Falls back to codec and dimension hints when the MIME type gives no track type.
        val trackType = when {
            mimeTrackType != -1 -> {
                mimeTrackType
            }
            V0.j_2.h(format.s) != null -> {
                2
            }
            V0.j_2.a(format.s) != null -> {
                1
            }
            // When the MIME type and codecs give no track type, dimensions imply type 2 and
            // channel or sample hints imply type 1.
            width!=-1 || height!=-1 -> {
                2
            }
            channelCount!=-1 || format.J!=-1 -> {
                1
            }
            else -> {
                -1
            }
        }

        val resources = payload as Resources

        val res = if(trackType == 2) {
            joinNonEmpty(
                getRoleFlagsLabel(format),
                if(width!=-1 && height!=-1) resources.getString(2131951930, width, height) else "",
                if(format.r!=-1) resources.getString(2131951928, format.r/1000000f) else ""
            )
        } else if(trackType==1) {
            joinNonEmpty(
                getDisplayLabel(format),
                when {
                    // Unknown or non-positive channel counts add no label; 6 and 7 channels share
                    // one label.
                    channelCount==-1 || channelCount<1 -> ""
                    channelCount==1 -> resources.getString(2131951929)
                    channelCount==2 -> resources.getString(2131951940)
                    channelCount==6 || channelCount==7 -> resources.getString(2131951942)
                    channelCount==8 -> resources.getString(2131951943)
                    else -> resources.getString(2131951941)
                },
                if(format.r!=-1) resources.getString(2131951928, format.r/1000000f) else ""
            )
        } else {
            getDisplayLabel(format)
        }

        // When every part is empty, a generic resource string is returned instead of "".
        return if(res.isEmpty()) {
            resources.getString(2131951944)
        } else {
            res
        }
    }

    override fun n(): Long {
        return 0
    }

    override fun o(a: Long): Long {
        return 1
    }

    override fun onSuccess(result: Any?) {
        // Only kind 2 reacts to success; every other kind ignores the result.
        if(kind == 2) {
            ((payload as E3.o_2).f as E3.i_2).a.t()
        }
    }

    override fun p(p0: Long, p1: Long): Long {
        return 1
    }

    fun createSessionBuilder(): I2.k_2 {
        val context = payload as Context?
        if (context == null) {
            throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        }
        val builder = I2.k_2()
        val promotedRegistry = K2.a_2.a(I2.n_2.a_2.a)
        builder.f = promotedRegistry;
        val contextProvider = J2.j_2(1, context)
        builder.l = contextProvider
        val applicationInfoProvider = J2.j_2(0, contextProvider)
        val backendRegistryProvider = K2.a_2.a(J2.l_2(contextProvider, applicationInfoProvider, 0))
        builder.m = backendRegistryProvider
        // builder.n must be set here because the scheduling configuration provider below reads it.
        builder.n = P2.f_2(contextProvider, 1)
        val config = K2.a_2.a(P2.f_2(contextProvider, 0))
        builder.o = config
        val schedulingConfigurationProvider = K2.a_2.a(
            J2.l_2(
                builder.n,
                config,
                1
            )
        )
        builder.p = schedulingConfigurationProvider
        val workInitializerProvider = N2.e_2()
        val schedulingProvider = N2.f_2(
           contextProvider,
            schedulingConfigurationProvider,
            workInitializerProvider
        )
        val workSchedulingProvider = N2.c_2(promotedRegistry, backendRegistryProvider, schedulingProvider, schedulingConfigurationProvider, schedulingConfigurationProvider);
        val workExecutionProvider = O2.j_2(
           contextProvider,
            backendRegistryProvider,
            schedulingConfigurationProvider,
            schedulingProvider,
            promotedRegistry,
            schedulingConfigurationProvider,
            schedulingConfigurationProvider
        )
        val workCommitterProvider = O2.l_2(
            promotedRegistry,
            schedulingConfigurationProvider,
            schedulingProvider,
            schedulingConfigurationProvider
        )
        builder.q = K2.a_2.a(
            I2.v_2(
                workSchedulingProvider,
                workExecutionProvider,
                workCommitterProvider
            )
        );
        return builder
    }

    fun getDisplayLabel(format: androidx.media3.common.i_2): String {
        val language = format.m
        // "und" is treated like a missing language and yields no label.
        val languageLabel = if(TextUtils.isEmpty(language) || "und" == language) "" else {
            val displayLocale = if(Y0.y_2.a >= 24) {
                Locale.getDefault(
                    Locale.Category.DISPLAY
                )
            } else {
                Locale.getDefault()
            }
            (if(Y0.y_2.a >= 21) Locale.forLanguageTag(language) else Locale(language)).getDisplayName(
                displayLocale
            ).takeIf {
                TextUtils.isEmpty(it).not()
            }?.run {
                // Capitalizes the first code point using the display locale.
                try {
                    // Offsets count code points, so a first character stored as a surrogate pair
                    // is uppercased whole; if no code point can be taken, the string is kept
                    // unchanged.
                    val offset = offsetByCodePoints(0, 1)
                    substring(0, offset).uppercase(displayLocale) + substring(offset)
                } catch (e: IndexOutOfBoundsException) {
                    this
                }
            }
            ?: ""
        }

        // When both language and role labels are empty, this falls back to format.l, or "" if that
        // is null.
        return joinNonEmpty(languageLabel, getRoleFlagsLabel(format)).ifEmpty {
            format.l?:""
        }
    }

    fun getRoleFlagsLabel(format: androidx.media3.common.i_2): String {
        var res = if((format.o and 2) != 0) (payload as Resources).getString(2131951931) else ""
        if((format.o and 4) != 0) {
            res = joinNonEmpty(res, (payload as Resources).getString(2131951934))
        }
        if((format.o and 8) != 0) {
            res = joinNonEmpty(res, (payload as Resources).getString(2131951933))
        }
        // 1088 is 1024 + 64, so either of the two bits adds the same label.
        if((format.o and 1088) != 0) {
            res = joinNonEmpty(res, (payload as Resources).getString(2131951932))
        }
        return res
    }

    override fun t(): Any {
        val constructor = (payload as Constructor<*>)
        return try {
            constructor.newInstance()
        } catch(e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch(e: InvocationTargetException) {
            // The exception thrown by the constructor itself is rethrown, not the reflection
            // wrapper.
            throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
        } catch(e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    fun hasInstanceOf(c: Class<*>): Boolean {
        (payload as ArrayList<V_2>).forEach {
            // isAssignableFrom also matches subclasses, while findInstance only matches the exact
            // class.
            if(c.isAssignableFrom(it.javaClass)) {
                return true
            }
        }
        return false
    }

    fun findInstance(c: Class<*>): V_2? {
        (payload as ArrayList<V_2>).forEach {
            if(it.javaClass==c) {
                return it
            }
        }
        return null
    }

    constructor(l: k3.b_2): this(0) {
        b3.o_2.i(l)
        this.payload = l
    }

    fun getSessionsEnabled(): Boolean? {
        val value = payload as Bundle
        // Returns null when the key is absent, so callers can tell an unset value from false.
        return if(value.containsKey("firebase_sessions_enabled")) value.getBoolean("firebase_sessions_enabled") else null
    }

    // Joins the non-empty items pairwise with the separator resource.
    fun joinNonEmpty(vararg items: String): String {
        // Items are folded left: ("a", "", "b", "c") gives sep(sep("a", "b"), "c"), and all-empty
        // input gives "".
        var joined = ""
        items.forEach {
            if(it.isNotEmpty()) {
                joined = if(TextUtils.isEmpty(joined)) {
                    it
                } else {
                    (payload as Resources).getString(2131951927, joined, it)
                }
            }
        }
        return joined
    }

    constructor(resources: Resources) : this(7) {
        this.payload = resources
    }

    constructor(context: Context) : this(8) {
        val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        // A missing metadata bundle becomes Bundle.EMPTY, so the Bundle cast in getSessionsEnabled
        // does not fail.
        this.payload = metaData ?: Bundle.EMPTY
    }
    constructor(list: List<*>): this(1) {
        // The list is copied into an ArrayList, which the ArrayList casts elsewhere require; later
        // changes to the caller's list are not seen.
        this.payload = ArrayList(list)
    }

    fun onLockRequested(keyLockChain: KeyLockChain) {
        val item = payload as LockScreen
        val lockListener = item.lockListener
        // With a listener present, the selection is reported and the lock state reset instead of
        // requesting a lock.
        if (lockListener != null) {
            val identifier: LockIdentifier = keyLockChain.lock.lockIdentifier()
            lockListener.listener.onLockSelected(identifier)
            item.setLockState(false, false)
        } else {
            item.lockController.requestLock(keyLockChain)
        }
    }

    constructor() : this(20) {
        // payload stays null when no such quirk is found.
        payload = v.a_2.a.findInstance(SmallDisplaySizeQuirk::class.java)
    }
}
