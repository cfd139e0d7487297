package se.dravavia.tesapp.tesrest.model.actiondata.login;

import java.io.Serializable;

/**
 * A named setting the server hands the app at login.
 */
public class AppParameters implements Serializable {
    static final long serialVersionUID = 1L;

    public String name;
    public String value;

    public AppParameters(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
