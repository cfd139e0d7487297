package records;

/**
 * Base of the data layer's value records. Like java.lang.Record, which a class cannot extend in
 * source, it makes each record define equals, hashCode and toString over its fields.
 */
public abstract class RecordBase {
    @Override
    public abstract boolean equals(Object o);

    @Override
    public abstract int hashCode();

    @Override
    public abstract String toString();
}
