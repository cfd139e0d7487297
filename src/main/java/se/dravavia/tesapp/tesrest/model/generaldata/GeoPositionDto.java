package se.dravavia.tesapp.tesrest.model.generaldata;

/**
 * Where the phone was when a staff alarm was raised.
 */
public class GeoPositionDto {
    public String latitude;
    public String longitude;
}
