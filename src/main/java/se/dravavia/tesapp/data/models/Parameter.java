package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

import lombok.Getter;
import lombok.Setter;

/**
 * A parameter with id, type, value and text.
 */

@Getter
@Setter
@SuppressWarnings("WeakerAccess")
public class Parameter extends RealmObject {
    // The identification of the Parameter
    private String id;
    // Parameter Type to identify the Parameter
    private String type;
    // Value of the parameter
    private String value;
    // Descriptive text
    private String text;

}
