package se.dravavia.tesapp.tesrest.model.actiondata.services;

/**
 * A service that can be performed in a visit.
 */
public class ServiceDto {
    public String id;
    public String type;
    public String subType;
    public String name;
    public boolean autoJournal;
    public boolean fixedTime;
    public Integer itemCount;
    public String defaultTime;
}
