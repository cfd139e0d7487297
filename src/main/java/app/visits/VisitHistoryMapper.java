package app.visits;

import java.util.ArrayList;
import java.util.List;

import app.sync.DtoMapper;
import io.reactivex.functions.Function;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitReceivedData;
import timeline.TimelineEvent;

/**
 * Turns a colleague's visit history into timeline rows, in the order the server sent them. The
 * visits are not stored: each one is filled the way a stored history visit is, then shown.
 */
public final class VisitHistoryMapper implements Function {
    public final ColleaguePresenter presenter;

    public VisitHistoryMapper(ColleaguePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object object) throws Exception {
        List<VisitReceivedData> history = (List<VisitReceivedData>) object;
        VisitDependencies dependencies = presenter.router;
        ArrayList<TimelineEvent> events = new ArrayList<>(history.size());
        for (VisitReceivedData received : history) {
            Visit visit = new Visit(received.id);
            DtoMapper.fillVisit(received, visit, DtoMapper.toActions(received.actions));
            events.add(new TimelineEvent(visit, dependencies.context, dependencies.dataManager));
        }
        return events;
    }
}
