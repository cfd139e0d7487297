package mappers;

import java.util.function.Function;

import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.record.LockRecord;

/**
 * Maps a stored model to its record. Kind 8: a lock to its LockRecord.
 */
public final class ModelMapper implements Function<Object, Object> {
    public final int kind;

    public ModelMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return LockRecord.from((LockInfo) value);
    }
}
