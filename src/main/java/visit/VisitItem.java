/*
 * Holds one adapter row's view type; VisitInfoAdapter uses 0, 1 and 2.
 */
package visit;

public final class VisitItem {
    public final int viewType;

    public VisitItem(int viewType) {
        this.viewType = viewType;
    }
}
