/*
 * Collects app settings, server configuration, network and device state, plus an optional event
 * and alarm list, into an XML registration message that is sent as a Post. Every value is read
 * once in the constructor from TESApp's app component, NetworkHelper and Android system services,
 * so the message shows the state at the time the object was built. buildXml only adds a fresh
 * message ID and timestamp. encodeMessage calls buildXml, XORs each byte with a key stream grown
 * from a random seed, puts the seed in front, Base64-encodes the result and frames it with control
 * characters. maxRetry, getTimeout and toString override Post behaviour.
 */
package app.mmp

import android.util.Base64
import timber.log.Timber
import app.mmp.MmpEvent
import app.ui2.NetworkHelper
import se.dravavia.android.network.outgoing.payload.Post
import se.dravavia.tesapp.TESApp
import se.dravavia.tesapp.data.record.AlarmRecord
import se.dravavia.tesapp.tesrest.tes.UrlUtil
import se.dravavia.tesapp.tesrest.tes.connection.Connection
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.LoggedIn
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.notransport.LoggedOutConnectionState
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import kotlin.experimental.and
import kotlin.experimental.xor
import org.simpleframework.xml.Default
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Default
@Root(name = "MmpRegToken")
class MmpRegistrationPost(context: Context,
                          event: MmpEvent?,
                          alarms: List<AlarmRecord>?,
                          connectionStates: List<ConnectionState>) : Post() {

    /**
     * Null when no push token is stored; required = false lets Simple XML accept the element being
     * absent, while buildXml writes a null token as the text "null".
     */
    @Element(required = false)
    private val token: String?

    private val appType = "ANDROID-TESApp"
    /**
     * Free memory reported by ActivityManager, converted in init from bytes to whole megabytes.
     */
    private val availableMemoryMb: Long
    private val appVersion: String
    private val primaryAddress: String
    private val primaryPort: Int
    private val primaryTransport: String
    private val secondaryAddress: String
    private val secondaryPort: Int
    private val secondaryTransport: String
    private val phoneNumber: String
    private val userName: String
    private val loggedIn: Boolean
    private val operatorName: String
    private val manufacturer: String
    private val phoneModel: String
    private val sdkVersion: Int
    private val osVersion: String
    private val deviceId: String
    private val signalStrength: Int
    private val wifiSignalStrength: Int
    /**
     * When null, the Features element is left out entirely; an empty list still produces an empty
     * Features element.
     */
    private val features: ArrayList<String>?
    private val connectionType: String
    /**
     * When null, no Alarms element is written; an empty list produces an empty Alarms element.
     */
    private val alarms: List<AlarmRecord>?
    private val event: MmpEvent?
    private val connectionStates: List<ConnectionState>

    /**
     * Formats every timestamp in the message as 14 digits, from the year down to the second.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)

    /**
     * Captures all values once, so a post built now and sent later carries the state from
     * construction time; the TESApp app component must already be set up before this runs.
     */
    init {
        val appSettings = TESApp.appComponent.settings
        val appPrefs = TESApp.appComponent.connectivity
        val featureSettings = TESApp.appComponent.errorReporterProvider.get()
        val networkHelper = NetworkHelper.getInstance(context)

        // Set before any formatting, so DateTime and the alarm times are written in GMT whatever
        // the device zone is.
        dateFormat.timeZone = TimeZone.getTimeZone("Etc/GMT")

        token = appPrefs.fcmToken
        appVersion = "5.12.0"
        primaryAddress = appSettings.primaryAddress
        primaryPort = appSettings.primaryPort
        primaryTransport = appSettings.primaryTransport.name
        secondaryAddress = appSettings.secondaryAddress
        secondaryPort = appSettings.secondaryPort
        secondaryTransport = appSettings.secondaryTransport.name
        val activeNetwork = networkHelper.connectivityManager.activeNetworkInfo
        // With no active or connecting network, ConnectionType is written as an empty element.
        connectionType = if (activeNetwork != null && activeNetwork.isConnectedOrConnecting) {
            activeNetwork.typeName
        } else {
            ""
        }
        phoneNumber = appSettings.phoneNumber
        userName = appPrefs.getStringOrEmpty("USERNAME")
        loggedIn = appPrefs.hasSession()
        manufacturer = Build.MANUFACTURER
        phoneModel = Build.MODEL
        sdkVersion = Build.VERSION.SDK_INT
        osVersion = Build.VERSION.RELEASE
        deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        features = featureSettings.featureNames
        this.alarms = alarms
        this.event = event

        val memInfo = ActivityManager.MemoryInfo()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memInfo)
        // 1048576 is 1024 × 1024, and integer division rounds down: 1,610,612,736 bytes of free
        // memory becomes 1536.
        availableMemoryMb = memInfo.availMem / 1048576L
        this.connectionStates = connectionStates
        operatorName = networkHelper.telephonyManager.networkOperatorName
        signalStrength = networkHelper.getSignalStrength(context)
        wifiSignalStrength = networkHelper.wifiManager.connectionInfo.rssi


    }

    /**
     * Takes the first connection state whose configured URL has this host name and renders it as
     * XML. LoggedIn gives State, GUID and IsConnected, and LoggedOutConnectionState gives State
     * only. Any other state, or no match, gives an empty string, so the Server element gets no
     * state details.
     */
    private fun buildStateXml(address: String): String {
        val sb = StringBuilder()
        val currentState = connectionStates.find {
            address == UrlUtil.getHostName(it.configuration.url)
        }

        currentState?.let {
            when (it) {
                is LoggedIn -> {
                    val uuid = it.dM80Uuid
                    // IsConnected is true only for the CONNECTED remote state; every other remote
                    // state is written as false.
                    val connected = it.connectionToRemoteState == Connection.ConnectionToRemoteState.CONNECTED
                    sb.append("<State>LoggedIn</State><GUID>").append(uuid).append("</GUID><IsConnected>").append(connected).append("</IsConnected>")
                }
                is LoggedOutConnectionState -> {
                    sb.append("<State>LoggedOut</State>")
                }
            }
        }
        return sb.toString()
    }

    /**
     * Returns null if building the bytes throws UnsupportedEncodingException, which is logged.
     */
    fun encodeMessage(): String? {
        try {
            // buildXml runs on every call, so each encoding carries a new message ID and
            // timestamp.
            val rawXml = buildXml().toByteArray()

            // Two extra leading bytes hold the starting key state.
            val rawData = ByteArray(rawXml.size + 2)

            // The seed falls in 0 to 254 because nextInt's bound is exclusive; the same variable
            // then serves as the running key state.
            var xor = Random(System.currentTimeMillis()).nextInt(0xff)
            var offset = 2

            // The seed is split into its high and low nibble, e.g. 0xA7 is stored as 0x0A and
            // 0x07, which is all that is needed to regenerate the same key sequence.
            rawData[offset - 2] = (xor shr 4).toByte()
            rawData[offset - 1] = (xor and 0xf).toByte()
            for (i in rawXml.indices) {
                // Advances the 8-bit key state eight times per data byte. Each step shifts the
                // state left and feeds in, as the new lowest bit, the parity of the state bits
                // selected by 0x8e.
                for (k in 0..7) {

                    val calc = xor and 0x8e
                    xor = xor shl 1


                    var mask = 0x80

                    // The mask runs from 0x80 down to 0x02, testing bits 7 to 1, and each set bit
                    // toggles the low bit, which yields their parity. From 0xA7, calc is 0x86 with
                    // three bits set, so the shifted 0x14E becomes 0x14F and is then cut to 0x4F.
                    for (m in 1..7) {
                        if (calc and mask != 0) {
                            xor = xor xor 1
                        }
                        mask = mask shr 1
                    }

                    // Drops the bit shifted past bit 7, so the state stays within one byte.
                    xor = xor and 0xff
                }

                // Each XML byte is XORed with the key state reached after its eight steps.
                rawData[offset++] = ((rawXml[i] xor xor.toByte()) and 0xff.toByte())
            }

            var encoded: String? = null
            try {
                encoded = Base64.encodeToString(rawData, Base64.NO_WRAP)
            } catch (e: IOException) {
                // A failed encoding leaves the payload as "null".
            }
            // 0x02 and 0x03 are the ASCII start-of-text and end-of-text characters that mark the
            // payload's bounds.
            return 0x2.toChar().toString() + encoded + 0x3.toChar()
        } catch (e: UnsupportedEncodingException) {
            Timber.e(e, "Error encoding the message")
            return null
        }
    }

    /**
     * Builds the XML text from a random message ID of 1 to 1000, the current GMT time, the event,
     * the registration block, one Server block per configured address, device details and, when
     * they are not null, features and alarms. Values are appended through their string forms, so a
     * null event or token appears as the text "null".
     */
    fun buildXml(): String {
        val rand = Random()
        val xml = StringBuilder("<?xml version=\"1.0\"?><Post><MessageID>")
                .append(rand.nextInt(1000) + 1).append("</MessageID><DateTime>")
                .append(dateFormat.format(Date()))
                .append("</DateTime><MmpEvent>").append(event).append("</MmpEvent><Data>")
                .append("<MmpRegToken>")
                .append("<AppType>").append(appType).append("</AppType>")
                .append("<AppVersion>").append(appVersion).append("</AppVersion>")
                .append("<ConnectionType>").append(connectionType).append("</ConnectionType>")
                .append("<LoggedIn>").append(loggedIn).append("</LoggedIn>")
                .append("<UserName>").append(userName).append("</UserName>")
                .append("<Token>").append(token).append("</Token>")
                .append("</MmpRegToken>")
                .append("<ServerInfo>")

        // A server block is written only for a non-empty address; if both addresses are empty,
        // ServerInfo stays empty.
        if (primaryAddress.isNotEmpty()) {
            xml.append("<Server>")
                    .append("<Type>Primary</Type>")
                    .append("<Address>").append(primaryAddress).append("</Address>")
                    .append("<Port>").append(primaryPort).append("</Port>")
                    .append("<Transport>").append(primaryTransport).append("</Transport>")
                    .append(buildStateXml(primaryAddress))
                    .append("</Server>")
        }

        if (secondaryAddress.isNotEmpty()) {
            xml.append("<Server>")
                    .append("<Type>Secondary</Type>")
                    .append("<Address>").append(secondaryAddress).append("</Address>")
                    .append("<Port>").append(secondaryPort).append("</Port>")
                    .append("<Transport>").append(secondaryTransport).append("</Transport>")
                    .append(buildStateXml(secondaryAddress))
                    .append("</Server>")
        }

        xml.append("</ServerInfo>")
                .append("<DeviceInfo>")
                .append("<Manufacturer>").append(manufacturer).append("</Manufacturer>")
                .append("<PhoneModel>").append(phoneModel).append("</PhoneModel>")
                .append("<PhoneNumber>").append(phoneNumber).append("</PhoneNumber>")
                .append("<OsVersion>").append(osVersion).append("</OsVersion>")
                .append("<AvailableMemory>").append(availableMemoryMb).append("MB</AvailableMemory>")
                .append("<Sdk>").append(sdkVersion).append("</Sdk>")
                .append("<DeviceId>").append(deviceId).append("</DeviceId>")
                .append("<Operator>").append(operatorName).append("</Operator>")
                .append("<SignalStrength>").append(signalStrength).append("</SignalStrength>")
                .append("<WifiSignalStrength>").append(wifiSignalStrength).append("</WifiSignalStrength>")
                .append("</DeviceInfo>")

        if (features != null) {
            xml.append("<Features>")
            if (features.isNotEmpty()) {
                for (feature in features) {
                    xml.append("<Feature>").append(feature).append("</Feature>")
                }
            }
            xml.append("</Features>")

        }

        if (alarms != null) {
            xml.append("<Alarms>")
            if (alarms.isNotEmpty()) {
                for (alarm in alarms) {
                    // TimeReceivedInApp is always formatted; the other three times become empty
                    // elements when they are null.
                    xml.append("<Alarm>")
                            .append("<TimeReceived>").append(if (alarm.timeReceived() != null) dateFormat.format(alarm.timeReceived()) else "").append("</TimeReceived>")
                            .append("<TimeReceivedInApp>").append(dateFormat.format(alarm.timeReceivedInApp())).append("</TimeReceivedInApp>")
                            .append("<TimeAcknowledged>").append(if (alarm.timeAcknowledged() != null) dateFormat.format(alarm.timeAcknowledged()) else "").append("</TimeAcknowledged>")
                            .append("<TimePresence>").append(if (alarm.timePresence() != null) dateFormat.format(alarm.timePresence()) else "").append("</TimePresence>")
                            .append("<Code>").append(alarm.code()).append("</Code>")
                            .append("<TypeDescription>").append(alarm.description()).append("</TypeDescription>")
                            .append("<Status>").append(alarm.status()).append("</Status>")
                            .append("<Dm80Uuid>").append(alarm.dm80Uuid()).append("</Dm80Uuid>")
                            .append("</Alarm>")
                }
            }
            xml.append("</Alarms>")

        }
        xml.append("</Data></Post>")

        return xml.toString()
    }

    /**
     * Gives the Post base class a retry limit of zero.
     */
    override fun maxRetry(): Int {
        return 0
    }

    override fun getTimeout(): Int {
        return 20000
    }

    /**
     * Lists only the token, primary address, phone number, user name, login state and app version,
     * and leaves out device, server and alarm details.
     */
    override fun toString(): String {
        return "MmpRegistrationPost{" +
                "Token='" + token + '\''.toString() + ", " +
                "PrimaryAddress='" + primaryAddress + '\''.toString() + ", " +
                "PhoneNumber='" + phoneNumber + '\''.toString() + ", " +
                "UserName='" + userName + '\''.toString() + ", " +
                "LoggedIn=" + loggedIn + ", " +
                "AppNameAndVersion='" + appVersion + '\''.toString() + '}'.toString()
    }
}
