/*
 * Row entry for PersonListAdapter: a view type, plus the person shown by type 1 rows.
 */
package visit;

import se.dravavia.tesapp.data.identifier.PersonIdentifier;

public final class ListItem {

    public int viewType;

    public PersonIdentifier person;

    public ListItem(int viewType) {

        this.viewType = viewType;

        this.person = null;

    }

    public ListItem() {

    }

}
