package se.dravavia.tesapp.tesrest.model.actiondata.login;

import java.io.Serializable;

/**
 * An outside app the user can start from an alarm, a presence or a colleague.
 */
public class ExternalAppConfiguration implements Serializable {
    static final long serialVersionUID = 1L;

    public String name;
}
