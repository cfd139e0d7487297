package app.view;

import alarms.LockRecordView;
import app.lockcontrol.ConfigResponse;

/**
 * View interface for person profile.
 */
public interface ProfileView extends BaseView<LockRecordView> {

    /**
     * Display the profile with the provided details.
     * @param name (String) name to show
     */
    void showProfile(String name, String age, String imageUri);

    void showProfileImage(ConfigResponse config);

    void setProfileName(String name);

    /**
     * Age is an int here but a String in showProfile.
     */
    void setProfileAge(int age);

    void hideProfile();

    void showProfileEdit();

    void saveProfile();

    void setProfileRole(String role);

    /**
     * Display a message in the UI that no profile is available.
     */
    void showProfileEmpty();

    void hideProfileEdit();

    /**
     * Set the profile image from the provided config response.
     */
    void setProfileImage(ConfigResponse config);
}
