package mapping;

import io.reactivex.functions.Function;

import kotlin.Unit;

import okhttp3.ResponseBody;

/**
 * Maps a server response whose body carries nothing the app reads. Kind 9: a forward report's
 * body is closed and the caller only learns that it was accepted.
 */
public final class ResponseMapper implements Function<Object, Object> {
    public final int kind;

    public ResponseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        ((ResponseBody) value).close();
        return Unit.INSTANCE;
    }
}
