/*
 * Keeps peripherals whose personId equals the given person's ID. Because the Predicate is raw,
 * test casts, so a non-PeripheralDto argument throws ClassCastException and a null personId throws
 * NullPointerException.
 */
package app.sync;

import java.util.function.Predicate;

import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.tesrest.model.generaldata.PeripheralDto;

public final class PersonPeripheralFilter implements Predicate {
    public final Person person;

    public PersonPeripheralFilter(Person person) {
        this.person=person;
    }

    @Override
    public final boolean test(Object peripheralDto) {
        return ((PeripheralDto) peripheralDto).personId.equals(person.getID());
    }
}
