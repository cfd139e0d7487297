package mappers;

import java.util.function.Function;

import se.dravavia.tesapp.data.identifier.ScheduleVisitIdentifier;
import se.dravavia.tesapp.data.models.ScheduleVisit;

/**
 * Maps a stored model to its identifier. Kind 3: a scheduled visit to its ScheduleVisitIdentifier.
 */
public final class IdentifierMapper implements Function<Object, Object> {
    public final int kind;

    public IdentifierMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return new ScheduleVisitIdentifier((ScheduleVisit) value);
    }
}
