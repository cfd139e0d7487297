package se.dravavia.tesapp.tesrest.model.actiondata.login;

import java.io.Serializable;
import java.util.List;

/**
 * A department the user may work in, with the user's roles and the department's modules there.
 */
public class DepartmentReceivedData implements Serializable {
    static final long serialVersionUID = 1L;

    public String guid;
    public String name;
    public List<RoleType> roles;
    public List<ModuleType> modules;
}
