package mappers;

import java.util.function.Function;

import se.dravavia.tesapp.data.identifier.PersonIdentifier;

/**
 * Maps an identifier to the id string that queries match on. Kind 1: a person's id.
 */
public final class IdMapper implements Function<Object, String> {
    public final int kind;

    public IdMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public String apply(Object value) {
        return ((PersonIdentifier) value).getIdentifier();
    }
}
