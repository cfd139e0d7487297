package visit

/*
 * Mode 1 of ActionRunnable.run() (the missed-visit reminder of a VisitWorker), which no call site
 * creates; kept aside here and not compiled.
 */

import alerts.AlertSound
import android.content.Intent
import reflection.ClassMapping
import se.dravavia.tesapp.data.identifier.ScheduleVisitIdentifier
import se.dravavia.tesapp.managers.reminder.VisitReminder

            1 -> {
                val worker = payload as VisitReminder.VisitWorker
                val dataManager = worker.dataManager
                val allVisits: List<ScheduleVisitIdentifier> =
                    dataManager.getScheduledVisitsFilterStartedAndOverdue(code)
                // Nothing is shown when the data manager is not usable or no visit is started or
                // overdue.
                if (dataManager.isUsable() && !allVisits.isEmpty()) {
                    val notifier = worker.notifier
                    val context = notifier.context
                    // The plural form is chosen by the visit count, so one visit and several
                    // visits get different wording.
                    val quantityString = context.getResources()
                        .getQuantityString(2131820549, allVisits.size)
                    // Any positive active count counts as foreground.
                    if (notifier.foregroundTracker.activeCount.get() > 0) {
                        // App is in the foreground: show a banner and play a sound instead of a notification
                        notifier.banner.show(2131231264, 2131100543, quantityString)
                        AlertSound.play(context, AlertSound.ALERT)
                    } else {
                        val helper = notifier.notificationHelper
                        val activityClass = ClassMapping.javaClassOf(helper.launchActivityClass)
                        val helperContext = helper.context
                        val intent = Intent(helperContext, activityClass)
                        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                        intent.setFlags(603979776)
                        intent.putExtra("NOTIFICATION_MISSED_VISIT", true)
                        if (!allVisits.isEmpty()) {
                            intent.putExtra(
                                "visit_id",
                                if (allVisits.size == 1) allVisits.get(0).getIdentifier() else null
                            )
                        }
                        val notification = helper.createBuilder(intent, quantityString, false, false)
                            .setAutoCancel(true)
                            .setPriority(1)
                            .build()
                        // Id 93 is fixed, so each new notification replaces the previous one
                        // instead of stacking.
                        helper.notificationManager.notify(93, notification)
                        notifier.onNotificationShown()
                    }
                }
            }
