package se.dravavia.tesapp.tesrest.actionhandler;

/**
 * A stored PersistableAction: its class name, its request as JSON and the department it was sent
 * to. The data layer keeps these so actions survive a restart.
 */
public interface ActionData {
    void setDepartmentGuid(String departmentGuid);

    void setTimeStamp(long timeStamp);

    void setData(String data);

    void setClassName(String className);

    String getDepartmentGuid();

    String getClassName();

    String getData();
}
