package se.dravavia.tesapp.tesrest.model.actiondata.presence;

import java.util.Date;

/**
 * The user registered presence at an alarm.
 */
public class StartPresenceSentData {
    public String type;
    public String personnelId;
    public Date time;
    public String serialNumber;
    public String personId;
    public String price;
    public String name;
    public String phoneNumber;
    public String discount;

    public StartPresenceSentData(String type, String personnelId, Date time, String serialNumber, String personId, String price, String name, String phoneNumber, String discount) {
        this.type = type;
        this.personnelId = personnelId;
        this.time = time;
        this.serialNumber = serialNumber;
        this.personId = personId;
        this.price = price;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.discount = discount;
    }
}
