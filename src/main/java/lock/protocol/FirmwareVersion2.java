/*
 * Holds firmware version fields and renders them two ways: toVersionString builds a fixed-pattern
 * tag from the program and BC4 numbers, and toString lists every field as a name-value line ending
 * in CRLF.
 */
package lock.protocol;

public final class FirmwareVersion2 {
    public int programVersion;
    public int programSubversion;
    public int programBuild;
    public int bc4Major;
    public int bc4Minor;
    public int programTypeCodeHigh;
    public int programTypeCodeLow;
    public int hardwareTypeHigh;
    public int hardwareTypeLow;

    /**
     * Program version 2.5.7 and BC4 1.3 give "H1793_S1793_NEC2.5.7_BC1.3.0"; the type-code and
     * hardware fields do not appear, and the BC part always ends in ".0".
     */
    public String toVersionString() {
        String STACK_FW = "NEC";
        String ET_MDL_V = "H";
        String ET_HW_V = "S";

        StringBuffer versionFw = new StringBuffer();
        try {
            versionFw.append(ET_MDL_V);
            versionFw.append("1793_");

            versionFw.append(ET_HW_V);
            versionFw.append("1793_");
            versionFw.append(STACK_FW);

            versionFw.append(String.valueOf(programVersion));
            versionFw.append(".");
            versionFw.append(String.valueOf(programSubversion));
            versionFw.append(".");
            versionFw.append(String.valueOf(programBuild));

            versionFw.append("_BC");
            versionFw.append(String.valueOf(bc4Major));
            versionFw.append(".");
            versionFw.append(String.valueOf(bc4Minor));
            versionFw.append(".");
            versionFw.append("0");
        } catch (Exception ignored) {
        }

        return versionFw.toString();
    }

    /**
     * Every field, including type codes and hardware type, gets its own CRLF-terminated line, so
     * the result always ends with CRLF.
     */
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("programversion: ").append(programVersion);
        result.append("\r\nprogramsubversion: ").append(programSubversion);
        result.append("\r\nprogrambuild: ").append(programBuild);
        result.append("\r\nbc4major: ").append(bc4Major);
        result.append("\r\nbc4minor: ").append(bc4Minor);
        result.append("\r\nprogramtypecode_h: ").append(programTypeCodeHigh);
        result.append("\r\nprogramtypecode_l: ").append(programTypeCodeLow);
        result.append("\r\nhardware_type_h: ").append(hardwareTypeHigh);
        result.append("\r\nhardware_type_l: ").append(String.valueOf(hardwareTypeLow));
        result.append("\r\n");
        return result.toString();
    }
}
