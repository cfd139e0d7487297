/*
 * Pairs a given auth method with the fixed CONTINUE_AUTHENTICATION reason code and the constant
 * h_2.c as its properties.
 */
package mqtt.auth;

import F5.h_2;
import F5.j_2;

public final class MqttAuthContinuation {
    public final h_2 properties;

    public final J6.b_2 reasonCode;

    public final j_2 method;

    public MqttAuthContinuation(j_2 method) {
        this.properties = h_2.c;
        this.reasonCode = J6.b_2.CONTINUE_AUTHENTICATION;
        this.method = method;
    }
}
