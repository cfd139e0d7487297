package se.dravavia.tesapp.tesrest.model.actiondata.phone;

/**
 * Registers the phone with the server by its certificate.
 */
public class RegisterPhoneSentData {
    public String certificate;

    public RegisterPhoneSentData(String certificate) {
        this.certificate = certificate;
    }
}
