/*
 * Declares paired accessors, realmGet$ and realmSet$ followed by a field name, for each field of
 * one stored model. The fields are text values, whole numbers, a flag, single links to Department
 * and TBDN objects, and a RealmList of Person. Code holding an object of this type reads and
 * writes those fields only through these pairs.
 */
package io.realm;

import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.TBDN;

public interface z0_2 {
    public String realmGet$DeviceName();
    public void realmSet$DeviceName(String value);
    public String realmGet$BattStatus();
    public void realmSet$BattStatus(String value);
    public String realmGet$Location();
    public void realmSet$Location(String value);
    public String realmGet$DeviceAddress();
    public void realmSet$DeviceAddress(String value);
    public String realmGet$SerialNumber();
    public void realmSet$SerialNumber(String value);
    public String realmGet$RecommendedFirmwareVersion();
    public void realmSet$RecommendedFirmwareVersion(String value);
    public String realmGet$InstalledFirmwareVersion();
    public void realmSet$InstalledFirmwareVersion(String value);
    /**
     * Battery values are plain ints, and this interface enforces no range on them.
     */
    public int realmGet$BattLevel();
    public void realmSet$BattLevel(int value);
    public String realmGet$Description();
    public void realmSet$Description(String value);
    public int realmGet$BattLowLevel();
    public void realmSet$BattLowLevel(int value);
    public int realmGet$HoldTime();
    public void realmSet$HoldTime(int value);
    /**
     * Links one Department object, and the setter replaces that link.
     */
    public Department realmGet$department();
    public void realmSet$department(Department value);
    public boolean realmGet$onGoingInstallation();
    public void realmSet$onGoingInstallation(boolean value);
    public int realmGet$productId();
    public void realmSet$productId(int value);
    public int realmGet$DeviceType();
    public void realmSet$DeviceType(int value);
    public int realmGet$InstallationType();
    public void realmSet$InstallationType(int value);
    /**
     * A RealmList of Person lets one object refer to many persons, and the setter replaces the
     * whole list.
     */
    public RealmList<Person> realmGet$persons();
    public void realmSet$persons(RealmList<Person> value);
    public TBDN realmGet$TBDN();
    public void realmSet$TBDN(TBDN value);
}
