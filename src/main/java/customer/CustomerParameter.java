package customer;

/**
 * One entry of the "customer_specific" remote-config list. No parameter is applied yet, so the
 * entry carries no field that the app reads.
 */
public final class CustomerParameter {
}
