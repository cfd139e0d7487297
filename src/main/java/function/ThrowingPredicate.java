package function;

/**
 * This interface is used for predicates which can throw a exception
 * @param <T> the typeParameter of the provided instance
 */
public interface ThrowingPredicate<T> {
    /**
     * Function which can throw a exception.
     * @param t instance of the typeParameter provided
     * @throws Exception class
     */
    boolean test(T t) throws Exception;
}
