/*
 * Realm-persisted record that pairs a device address and a firmware version string with a
 * signature string, each stored as plain text through a simple getter and setter.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

/**
 * Has no key or validation, so any combination of values, including nulls, can be stored.
 */
public class FirmwareSignature extends RealmObject
{

    public FirmwareSignature()
    {
    }

    private String DeviceAddress;

    private String FirmwareVersion;

    private String Signature;

    public String getDeviceAddress()
    {
        return DeviceAddress;
    }

    public void setDeviceAddress( String deviceAddress )
    {
        DeviceAddress = deviceAddress;
    }

    public String getFirmwareVersion()
    {
        return FirmwareVersion;
    }

    public void setFirmwareVersion( String firmwareVersion )
    {
        FirmwareVersion = firmwareVersion;
    }

    public String getSignature()
    {
        return Signature;
    }

    public void setSignature( String signature )
    {
        Signature = signature;
    }
}
