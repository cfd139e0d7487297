/*
 * Groups a user's identity and contact fields with a list of beacon readings and a geographic
 * position.
 */
package se.dravavia.tesapp.tesrest.model.generaldata.beacon;

import java.util.ArrayList;
import java.util.List;

import se.dravavia.tesapp.tesrest.model.generaldata.GeoPositionDto;

public class PersonalAlarmWithBeaconDto {
    public String username;
    public String name;
    public String personnelId;
    public String phoneNumber;
    /**
     * Starts as an empty list, so readings can be added without a null check.
     */
    public List<Beacon> beacons = new ArrayList<>();
    public GeoPositionDto geoPosition;

    /**
     * One beacon reading: an identifier and a distance.
     */
    public static class Beacon {
        public String id;
        public double distance;

        public Beacon(String id, double distance) {
            this.id = id;
            this.distance = distance;
        }

        @Override
        public String toString() {
            return "Beacon{" +
                    "id='" + id + '\'' +
                    ", distance=" + distance +
                    '}';
        }
    }

    @Override
    public String toString() {
        // The output omits geoPosition, labels phoneNumber as toPersonPhoneNumber, and prints
        // beacons through each Beacon's toString.
        return "PersonalAlarmWithBeaconDto{" +
                "username='" + username + '\'' +
                ", name='" + name + '\'' +
                ", personnelId='" + personnelId + '\'' +
                ", toPersonPhoneNumber='" + phoneNumber + '\'' +
                ", beacons=" + beacons +
                '}';
    }
}
