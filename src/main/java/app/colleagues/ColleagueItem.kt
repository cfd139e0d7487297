/*
 * Pairs one colleague with a flag saying whether its list row is selected.
 */
package app.colleagues

import se.dravavia.tesapp.data.models.ColleagueInfo

class ColleagueItem(@JvmField val selected: Boolean, @JvmField val colleague: ColleagueInfo)
