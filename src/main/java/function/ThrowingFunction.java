package function;

/**
 * This function is used for function which can throw a exception
 *
 * @param <T> the typeParameter of the provided instance
 * @param <R> the return type
 */
public interface ThrowingFunction<T, R> {
    /**
     * Function which can throw a exception.
     *
     * @param t instance of the typeParameter provided
     * @return instance of typeParameter for return
     * @throws Exception class
     */
    R apply(T t) throws Exception;
}
