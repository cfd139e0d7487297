/*
 * Person record with contact, access and alarm data, locks, schedule and relatives. Its nested
 * AlarmInfoDto holds one alarm device and, through isNavigilDevice, reports whether its deviceType
 * matches one of three strings.
 */
package se.dravavia.tesapp.tesrest.model.generaldata;

import java.util.List;

public class PersonDto {

    public static final int SHOW_ALL_SERVICES_GRANTED = 0;
    public static final int SHOW_ALL_SERVICES_ALL = 1;

    public String id;
    public String lastName;
    public String firstName;
    public String address;
    public String zipCode;
    public String city;
    public String phoneNo;
    public String mobilePhone;
    public String healthInformation;
    public String ssn;
    public String callbackNumber;
    public List<String> alarmCodes;
    public List<AlarmInfoDto> alarmInfos;
    public String rfid;
    public String rfid2;
    public String doorCode;
    public String keyInfo;
    public boolean hasRelay;
    public boolean hasCamera;
    public boolean hasNotes;
    public boolean showAllServices;
    public String routeDescription;
    public boolean isInactive;
    public List<String> grantedServices;

    public List<LockDto> locks;
    public List<ShiftTypeDto> lssSchedule;
    public List<RelativeDto> relatives;

    public static class AlarmInfoDto {

        public static final String DEVICE_TYPE_NAVIGIL_580 = "navigil580";
        public static final String DEVICE_TYPE_NAVIGIL_WATCH = "navigilwatch";
        public static final String DEVICE_TYPE_NAVGIL_WATCH = "navgilwatch";

        /**
         * These fields are package-private with no setters, so only code in this package can
         * assign them.
         */
        String alarmCode;
        String callbackNumber;
        String deviceType;

        public String getCallbackNumber() {
            return this.callbackNumber;
        }

        /**
         * Returns alarmCode; there is no separate serial number field.
         */
        public String getSerialNumber() {
            return this.alarmCode;
        }

        /**
         * Exact, case-sensitive match against three strings: two spellings of the watch type and
         * one 580 type. A null deviceType returns false because equals is called on the constant.
         */
        public boolean isNavigilDevice() {
            return DEVICE_TYPE_NAVIGIL_WATCH.equals(deviceType) || DEVICE_TYPE_NAVGIL_WATCH.equals(deviceType) || DEVICE_TYPE_NAVIGIL_580.equals(deviceType);
        }
    }
}
