package app.lorvorio.model;

/**
 * Why a firmware upgrade failed, as the lock's bootloader reports it.
 */
public enum UpgradeError {
    INVALID_COMMAND,
    INVALID_FW_SIZE,
    FW_WRITE_OVERFLOW,
    BAD_TRANSFER_CRC,
    BAD_FLASH_CRC,
    NO_VALID_FW,
    INVALID_RESPONSE
}
