/*
 * Extends the personal beacon alarm with an alarm code and an assistance type. It is built either
 * from those two values or by copying an existing base object.
 */
package se.dravavia.tesapp.tesrest.model.generaldata;

import se.dravavia.tesapp.tesrest.model.generaldata.beacon.PersonalAlarmWithBeaconDto;

public class AssistanceAlarmWithBeaconDto extends PersonalAlarmWithBeaconDto {
    public String alarmCode;
    public int assistanceType;

    /**
     * All inherited fields keep their defaults here.
     */
    public AssistanceAlarmWithBeaconDto(String alarmCode, int assistanceType) {
        this.alarmCode = alarmCode;
        this.assistanceType = assistanceType;
    }

    /**
     * beacons is left out of this text.
     */
    @Override
    public String toString() {
        return "AssistanceAlarmWithBeaconDto{" +
                "username='" + username + '\'' +
                ", name='" + name + '\'' +
                ", personnelId='" + personnelId + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", alarmCode=" + alarmCode +
                ", assistanceType=" + assistanceType +
                '}';
    }

    /**
     * Copies five inherited fields and shares the beacons reference; alarmCode stays null,
     * assistanceType stays 0, and a null argument throws.
     */
    public AssistanceAlarmWithBeaconDto(PersonalAlarmWithBeaconDto personalAlarmWithBeaconDto) {
        this.username = personalAlarmWithBeaconDto.username;
        this.name = personalAlarmWithBeaconDto.name;
        this.personnelId = personalAlarmWithBeaconDto.personnelId;
        this.phoneNumber = personalAlarmWithBeaconDto.phoneNumber;
        this.beacons = personalAlarmWithBeaconDto.beacons;
    }
}
