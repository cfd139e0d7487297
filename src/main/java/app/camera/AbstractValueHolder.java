/*
 * Abstract base whose subclasses each supply one untyped value through getValue.
 */
package app.camera;

public abstract class AbstractValueHolder {

    public abstract Object getValue();
}
