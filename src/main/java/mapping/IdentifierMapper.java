package mapping;

import java.util.function.Function;

import se.dravavia.tesapp.data.identifier.LockIdentifier;

/**
 * Maps an identifier to the string that queries match on. Kind 1: a lock's device address.
 */
public final class IdentifierMapper implements Function<Object, String> {
    public final int kind;

    public IdentifierMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public String apply(Object value) {
        return ((LockIdentifier) value).getDeviceAddress();
    }
}
