package function;

/**
 * This interface is used for consumers which can throw a exception
 * @param <T> the typeParameter of the consumer
 */
public interface ThrowingConsumer<T> {
    /**
     * Function which can throw a exception.
     * @param t instance of the typeParameter
     * @throws Exception class
     */
    void accept(T t) throws Exception;
}
