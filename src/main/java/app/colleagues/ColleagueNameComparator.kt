/*
 * Orders colleagues alphabetically by name, and compareValues ranks a null name before any
 * non-null one.
 */
package app.colleagues

import se.dravavia.tesapp.data.models.ColleagueInfo

class ColleagueNameComparator : Comparator<ColleagueInfo> {

    override fun compare(o1: ColleagueInfo, o2: ColleagueInfo): Int {
        return compareValues(o1.name, o2.name)
    }
}
