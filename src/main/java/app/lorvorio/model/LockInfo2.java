package app.lorvorio.model;

/**
 * What an ACE lock tells about itself: filled answer by answer after requestInfo.
 */
public final class LockInfo2 {
    public String serialNumber;
    public String version;
    /** Build of the firmware, not among the answers the lock gives. */
    public String commit;
    public String model;
    public ProductId productId;

    /**
     * Product of the lock. The communicator maps these by ordinal to device types, so the order
     * is fixed.
     */
    public enum ProductId {
        INVALID,
        UNKNOWN,
        ACE,
        ACE_S,
        ACE_GATE,
        ACE_MED,
        ACE_GATE_S,
        ACE_SPLIT,
        GATE_MINI,
        KEYSAFE,
        MED_2,
        UZ
    }
}
