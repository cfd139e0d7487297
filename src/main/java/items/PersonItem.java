package items;

/**
 * One row of a PersonRowAdapter list: a name, an icon (-1 for none) and a count (-1 for none).
 */
public class PersonItem {
    public final String name;
    public final int iconRes;
    public final long count;

    public PersonItem(String name, int iconRes, long count) {
        this.name = name;
        this.iconRes = iconRes;
        this.count = count;
    }
}
