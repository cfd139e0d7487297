/*
 * Predicate with two modes chosen by kind. Kind 0 tests list entries as KindValuePair objects and
 * matches the one holding the stored Action. Any other kind tests Person items against the stored
 * PersonIdentifier through DataManager.isSamePerson.
 */
package visit;

import java.util.function.Predicate;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.Person;

public final class ActionPersonFilter implements Predicate {
    public final int kind;
    public final Object value;

    public ActionPersonFilter(int kind, Object value) {
        this.kind = kind;
        this.value = value;

    }

    @Override
    public final boolean test(Object item) {
        switch (this.kind) {
            case 0:
                KindValuePair pair = (KindValuePair) item;
                // Only pairs tagged 1 hold an Action, which is how ValueConsumer adds them. Pairs
                // with any other tag never match.
                if (pair.kind == 1) {
                    Action action = (Action) pair.value;

                    if (action.equals((Action) this.value)) {

                            return true;
                        }
                    }

                return false;
            default:
                boolean matches = DataManager.isSamePerson((PersonIdentifier)this.value, (Person)item);

                return matches;
        }
    }
}
