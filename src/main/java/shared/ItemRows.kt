package shared

import app.colleagues.ColleagueItem
import se.dravavia.tesapp.data.models.ColleagueInfo

/**
 * The rows of one department group in the colleague list: a header row (selected) that names the
 * group's department, then one row for each colleague of the group.
 */
object ItemRows {

    @JvmStatic
    fun fromColleagues(colleagues: List<ColleagueInfo>?): List<ColleagueItem> {
        // The user's own department may have no group; it then adds no rows at all.
        if (colleagues.isNullOrEmpty()) {
            return emptyList()
        }
        return listOf(ColleagueItem(selected = true, colleague = colleagues[0])) +
                colleagues.map { ColleagueItem(selected = false, colleague = it) }
    }
}
