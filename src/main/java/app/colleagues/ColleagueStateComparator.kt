/*
 * Orders colleagues by a fixed rank taken from their integer state value.
 */
package app.colleagues

import se.dravavia.tesapp.data.models.ColleagueInfo

class ColleagueStateComparator : Comparator<ColleagueInfo> {

    // Colleagues in state 3 come first, then state 0, then all others.
    override fun compare(o1: ColleagueInfo, o2: ColleagueInfo): Int {
        // States other than 3 and 0 share rank 2, so states 5 and 7 compare equal and a stable
        // sort keeps their previous order.
        return compareValues(
                when (o1.state) {
                    3 -> 0
                    0 -> 1
                    else -> 2
                },
                when (o2.state) {
                    3 -> 0
                    0 -> 1
                    else -> 2
                }
        )
    }
}
