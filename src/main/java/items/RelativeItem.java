package items;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.model.OverviewItem;
import se.dravavia.tesapp.data.models.Relative;

/**
 * One relative of a person as a row of the person screen; its contact offers the relative's
 * phone and mobile numbers to the call dialog.
 */
public final class RelativeItem {
    public final String name;
    public final String description;
    public final OverviewItem contact;

    public RelativeItem(Relative relative) {
        name = relative.getName();
        description = relative.getDesc();
        final List<String> numbers = new ArrayList<>();
        if (!TextUtils.isEmpty(relative.getPhone())) {
            numbers.add(relative.getPhone());
        }
        if (!TextUtils.isEmpty(relative.getMobile())) {
            numbers.add(relative.getMobile());
        }
        contact = new OverviewItem(name, numbers);
    }

    @Override
    public String toString() {
        return TextUtils.isEmpty(description) ? name : name + " (" + description + ")";
    }
}
