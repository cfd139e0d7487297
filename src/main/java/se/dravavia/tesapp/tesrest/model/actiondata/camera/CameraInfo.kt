/*
 * Serializable camera record whose toString yields only the name, so any string conversion of it
 * drops the other fields.
 */
package se.dravavia.tesapp.tesrest.model.actiondata.camera

import java.io.Serializable
import java.util.Date

data class CameraInfo(
        val name: String,
        val mac: String,
        val connected: Boolean,
        val isContinuous: Boolean,
        val active: Boolean,
        val nextFrom: Date,
        val nextTo: Date
    )
    : Serializable {
    override fun toString(): String {
        return name
    }
}
