package visit;

/**
 * Handed with the visit's first person to the relay recording screen (kind 3), which keeps it in
 * VoiceRecordFragment.actionProxy.
 */
public final class ActionProxy {
    public final VisitPresenter presenter;
    public final int kind;

    public ActionProxy(VisitPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }
}
