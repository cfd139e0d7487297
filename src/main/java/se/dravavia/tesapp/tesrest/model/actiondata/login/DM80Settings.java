package se.dravavia.tesapp.tesrest.model.actiondata.login;

import java.io.Serializable;
import java.util.List;

/**
 * The alarm server's version and the features it has switched on.
 */
public class DM80Settings implements Serializable {
    static final long serialVersionUID = 1L;

    public String version;
    public List<String> features;
}
