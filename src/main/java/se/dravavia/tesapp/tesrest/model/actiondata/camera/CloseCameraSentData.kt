/*
 * Person id and camera mac are required; visit, alarm and event-group ids may be null.
 */
package se.dravavia.tesapp.tesrest.model.actiondata.camera

class CloseCameraSentData (
    val personId : String,
    val visitId : String?,
    val alarmId : String?,
    val eventGroupId : String?,
    val mac : String
)
