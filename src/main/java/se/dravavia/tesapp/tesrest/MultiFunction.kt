/*
 * Bundles adapter callbacks for RxJava, Firebase and Android arch APIs in one class. The
 * constructor integer picks the branch in the one-argument apply, test and the two-argument apply,
 * while accept, extract and create ignore it. The one-argument apply either turns Realm query
 * results of shifts or activities into timeline events or filters approval replies down to visit
 * ids through test. Kind 9's filter therefore depends on the non-zero branch of test. Companion
 * helpers build Firebase protobuf field descriptors, strings and single-entry maps for callers.
 */
package se.dravavia.tesapp.tesrest

import android.content.Context
import android.util.Pair

import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.firebase.encoders.proto.Protobuf
import com.google.firebase.platforminfo.LibraryVersionComponent

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import io.realm.RealmResults

import java.util.Collections

import se.dravavia.tesapp.data.models.Activity
import se.dravavia.tesapp.data.models.WorkShift
import se.dravavia.tesapp.tesrest.actionhandler.ActionExecutor
import se.dravavia.tesapp.tesrest.model.actiondata.approve.ApproveVisitVisitsReceivedData
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionConfiguration

import timeline.TimelineEvent

import se.dravavia.tesapp.tesrest.tes.connection.Connection

/**
 * Several small callbacks combined in one class; [kind] selects which
 * behaviour the shared interface methods run.
 */
class MultiFunction(val kind: Int) : Function<Any, Any?>, Consumer<Any>, LibraryVersionComponent.VersionExtractor<Context>, BiFunction<Any, Any, Any>,
    androidx.arch.core.util.Function<Any, Any?>, ComponentFactory<Any>, Predicate<Any> {

    companion object {
        @JvmStatic
        fun buildWithProperty(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
            // Attaches a protobuf tag annotation to the field descriptor before building it.
            builder.withProperty(AtProtobuf.builder().tag(tag).build())
            return builder.build()
        }

        @JvmStatic
        fun appendNumberAndText(builder: StringBuilder, number: Int, text: String): String {
            // Appends to the caller's builder and returns its whole content, so a builder holding
            // "x" given 5 and "y" returns "x5y".
            builder.append(number)
            builder.append(text)
            return builder.toString()
        }

        @JvmStatic
        fun appendTwoTexts(builder: StringBuilder, first: String, second: String): String {
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }

        @JvmStatic
        fun singleEntryMap(key: Class<*>, value: Protobuf): HashMap<Any?, Any?> {
            val map = HashMap<Any?, Any?>()
            map[key] = value
            return map
        }

        @JvmStatic
        fun singleEntryMapOf(key: Class<*>, value: Protobuf): HashMap<Any?, Any?> {
            val map = HashMap<Any?, Any?>()
            map[key] = value
            return map
        }

        @JvmStatic
        fun createFromMap(map: HashMap<*, *>, tag: Int): Protobuf {
            Collections.unmodifiableMap(HashMap(map))
            return AtProtobuf.builder().tag(tag).build()
        }
    }

    override fun accept(t: Any) {
        // Every kind treats the consumed value as a Throwable; anything else fails the cast with
        // ClassCastException.
        ActionExecutor.handleUncaughtError(t as Throwable)
    }

    override fun apply(t: Any): Any? {
        when (kind) {
            8 -> {
                t as List<*>
                return null
            }
            // The visits the server approved, by id: a single answer is not gathered into a list
            9 -> return (if (t is List<*>) t else listOf(t)).filter { test(it!!) }
                .map { (it as ApproveVisitVisitsReceivedData).visitGuid }
            // Each WorkShift yields a start event, plus a stop event only when stopDate is set:
            // three shifts with one still open give five events, in query order. The list capacity
            // assumes two events per shift.
            13 -> {
                val results = t as RealmResults<*>
                val list = ArrayList<Any>(results.size * 2)
                for (item in results) {
                    val shift = item as WorkShift
                    list.add(TimelineEvent(TimelineEvent.TimelineEventType.WorkShiftStart, shift.startDate))
                    if (shift.stopDate != null) {
                        list.add(TimelineEvent(TimelineEvent.TimelineEventType.WorkShiftStop, shift.stopDate))
                    }
                }
                return list
            }
            else -> {
                // Any other kind maps each Activity in the Realm results to one TimelineEvent,
                // keeping the order of the results.
                val results = t as RealmResults<*>
                val list = ArrayList<Any>(results.size)
                for (item in results) {
                    val activity = item as Activity
                    list.add(TimelineEvent(activity))
                }
                return list
            }
        }
    }

    override fun extract(context: Context): String {
        return when {
            // Checks run in this order and the first feature present wins; a device with none of
            // them gets an empty string.
            context.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
            context.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
            context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
            context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
            else -> ""
        }
    }

    override fun create(container: ComponentContainer): Any {
        // The A/B-testing registrar's own factory builds the component.
        return AbtRegistrar().components[0].factory.create(container)
    }

    override fun test(t: Any): Boolean {
        return when (kind) {
            // Kind 0 keeps only WIFI configurations; every other kind, including the filter in
            // kind 9, reads the approved flag of a visit reply.
            0 -> (t as ConnectionConfiguration).transport == Connection.Transport.WIFI
            else -> (t as ApproveVisitVisitsReceivedData).approved
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any): Any {
        when (kind) {
            // Kind 7 pairs two Realm result sets unchanged into an android.util.Pair.
            7 -> return Pair(t1 as RealmResults<*>, t2 as RealmResults<*>)
            11 -> {
                val c1 = t1 as List<Comparable<Any>>
                val c2 = t2 as List<Comparable<Any>>
                val merged = ArrayList<Comparable<Any>>()
                merged.addAll(c1)
                merged.addAll(c2)
                // Both lists are always concatenated, but sorting by natural order is skipped for
                // zero or one element, so [3, 1] and [2] give [1, 2, 3].
                if (merged.size > 1) {
                    Collections.sort(merged)
                }
                return merged
            }
            else -> {
                val first = t1 as List<Comparable<Any>>
                val second = t2 as List<Comparable<Any>>
                val merged = ArrayList<Comparable<Any>>()
                merged.addAll(first)
                merged.addAll(second)
                // Other kinds always sort the concatenation; the elements must be mutually
                // comparable, or the sort throws ClassCastException.
                Collections.sort(merged)
                return merged
            }
        }
    }
}
