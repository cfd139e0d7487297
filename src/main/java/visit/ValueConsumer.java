/*
 * For kind 0, appends each received Action to the target ActionListAdapter's items, wrapped as a
 * KindValuePair tagged 1, and then passes it to recordFirstNames. Any other kind ignores the
 * value.
 */
package visit;

import java.util.function.Consumer;

import se.dravavia.tesapp.data.models.Action;

public final class ValueConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public ValueConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                Action action = (Action) value;
                ActionListAdapter listAdapter = (ActionListAdapter) this.target;

                // Tag 1 is the one ActionPersonFilter's kind 0 looks for when matching an Action.
                KindValuePair kindValuePair = new KindValuePair(1, action);
                listAdapter.items.add(kindValuePair);

                ((ActionListAdapter) this.target).recordFirstNames(action);
                return;
        }
    }
}
