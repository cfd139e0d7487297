/*
 * Orders colleagues by name in natural string order, and compareValues puts null names first.
 */
package app.colleagues

import se.dravavia.tesapp.data.models.ColleagueInfo

class ColleagueNameComparatorAlt : Comparator<ColleagueInfo> {

    override fun compare(o1: ColleagueInfo, o2: ColleagueInfo): Int {
        return compareValues(o1.name, o2.name)
    }
}
