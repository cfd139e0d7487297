package se.dravavia.tesapp.tesrest.model.actiondata.login;

import java.io.Serializable;

/**
 * Body of the login call: the user's credentials, an optional second factor and what the server
 * records about the phone.
 */
public class LoginSentData implements Serializable {
    static final long serialVersionUID = 1L;

    public String username;
    public String password;
    public String twoFactor;
    public String twoFactorType;
    public String phoneModel;
    public String phoneNumber;
    public String phoneName;
    public String deviceId;
    public String simCardOperator;
    public String osVersion;
    public String manufacturer;
    public String appType;
}
