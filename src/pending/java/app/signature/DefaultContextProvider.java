/*
 * Stateless AppContextProvider exposed as one shared INSTANCE.
 */
package app.signature;

public final class DefaultContextProvider implements AppContextProvider {

    public static final DefaultContextProvider INSTANCE = new DefaultContextProvider();
}
