/*
 * RxJava function that turns a Realm query result of Visit objects into a list of TimelineEvent.
 * Each event is built with the context and data manager from the shared VisitDependencies. The
 * type given at construction decides the order: 0 sorts the events by their natural order, and any
 * other value keeps the query's order.
 */
package app.visits;

import io.reactivex.functions.Function;
import io.realm.OrderedRealmCollectionImpl;
import io.realm.RealmResults;
import io.realm.internal.OsResults;
import timeline.TimelineEvent;

import java.util.ArrayList;
import java.util.Collections;

import se.dravavia.tesapp.data.models.Visit;

public final class VisitListMapper implements Function {
    public final int type;
    public final VisitDependencies dependencies;

    public VisitListMapper(VisitDependencies dependencies, int type) {
        this.type = type;
        this.dependencies = dependencies;
    }

    @Override
    public final Object apply(Object object) {
        int type = this.type;
        // The input must be a RealmResults, or the cast throws.
        OrderedRealmCollectionImpl results = (RealmResults) object;
        // Its fields are read during each apply, so changes made to the shared holder affect later
        // conversions.
        VisitDependencies dependencies2 = this.dependencies;
        switch (type) {
            case 0: {
                // Converted and sorted
                ArrayList list = new ArrayList<>(results.size());
                // Each element is cast to Visit, so the results must hold Visit objects.
                OsResults.Iterator iterator = results.new RealmCollectionIterator();
                while (iterator.hasNext()) {
                    Visit visit = (Visit) iterator.next();
                    list.add(new TimelineEvent(visit, dependencies2.context, dependencies2.dataManager));
                }
                // Uses TimelineEvent's own ordering. The sort is stable, so events that compare
                // equal keep the query order.
                Collections.sort(list);
                return list;
            }
            default: {
                // Converted in result order
                ArrayList list = new ArrayList<>(results.size());
                OsResults.Iterator iterator = results.new RealmCollectionIterator();
                while (iterator.hasNext()) {
                    Visit visit = (Visit) iterator.next();
                    list.add(new TimelineEvent(visit, dependencies2.context, dependencies2.dataManager));
                }
                return list;
            }
        }
    }
}
