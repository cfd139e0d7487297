/*
 * Holds an immutable identifier, name and phone for one colleague, built from a ColleagueInfo
 * model; the whole model object is passed to ColleagueInfoIdentifier. There is no fieldValues
 * method here. Instead, equals, hashCode and toString each build their own three-element array in
 * the order identifier, name, phone, so a new field must be added in all three places.
 */
package se.dravavia.tesapp.data.record;


import java.util.Arrays;

import se.dravavia.tesapp.data.identifier.ColleagueInfoIdentifier;
import se.dravavia.tesapp.data.models.ColleagueInfo;

public final class ColleagueInfoRecord {

    private final ColleagueInfoIdentifier colleagueInfoIdentifier;
    private final String name;
    private final String phone;

    public ColleagueInfoRecord(ColleagueInfoIdentifier colleagueInfoIdentifier,
                               String name,
                               String phone) {
        this.colleagueInfoIdentifier = colleagueInfoIdentifier;
        this.name = name;
        this.phone = phone;
    }

    public static ColleagueInfoRecord from(ColleagueInfo colleagueInfo) {
        return new ColleagueInfoRecord(
                new ColleagueInfoIdentifier(colleagueInfo),
                colleagueInfo.getName(),
                colleagueInfo.getPhone()
        );
    }

    public ColleagueInfoIdentifier colleagueInfoIdentifier() {
        return colleagueInfoIdentifier;
    }

    public String name() {
        return name;
    }

    public String phone() {
        return phone;
    }

    /**
     * Delegates to the identifier, so the personnel code is whatever ColleagueInfoIdentifier took
     * from the model, not a field of this record.
     */
    public String getPersonnelCode() {
        return colleagueInfoIdentifier.getPersonnelCode();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Compares the three fields pairwise with equals, null-safe, so two records are equal only
        // when identifier, name and phone all match.
        return Arrays.equals(new Object[]{colleagueInfoIdentifier, name, phone},
                new Object[]{
                        ((ColleagueInfoRecord) o).colleagueInfoIdentifier,
                        ((ColleagueInfoRecord) o).name,
                        ((ColleagueInfoRecord) o).phone
                });
    }

    @Override
    public final int hashCode() {
        return 31 * Arrays.hashCode(new Object[]{colleagueInfoIdentifier, name, phone})
                + getClass().hashCode();
    }

    @Override
    public final String toString() {
        Object[] values = {colleagueInfoIdentifier, name, phone};
        String[] names = "colleagueInfoIdentifier;name;phone".split(";");
        StringBuilder builder = new StringBuilder("ColleagueInfoRecord[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            // Produces, for example, ColleagueInfoRecord[colleagueInfoIdentifier=..., name=X,
            // phone=null] with no trailing separator.
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
