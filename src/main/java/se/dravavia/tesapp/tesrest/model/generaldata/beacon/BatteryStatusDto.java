/*
 * Carries a battery level reported for one identified item, with a readable toString.
 */
package se.dravavia.tesapp.tesrest.model.generaldata.beacon;

public class BatteryStatusDto {
    public String id;
    public int level;

    @Override
    public String toString() {
        return "BatteryStatusDto{" +
                "id='" + id + '\'' +
                ", level=" + level +
                '}';
    }
}
