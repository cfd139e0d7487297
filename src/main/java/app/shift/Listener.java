package app.shift;

/**
 * The shift editor's way back to the work shift screen: the screen and whether the edited shift
 * is a new one (openShift's callHandler), read when the editor saves.
 */
public final class Listener implements WorkShiftFragment.Listener {
    public final WorkShiftFragment outer;
    public final boolean captured;

    public Listener(WorkShiftFragment outer, boolean captured) {
        this.outer = outer;
        this.captured = captured;
    }
}
