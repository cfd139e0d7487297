package listitem;

/**
 * One row of the alarm sound settings lists: its label, its icon, and whether the icon shows.
 */
public final class IconListItem {
    public boolean checked;
    public final int iconResId;
    public final int label;

    public IconListItem(boolean checked, int iconResId, int label) {
        this.checked = checked;
        this.iconResId = iconResId;
        this.label = label;
    }
}
