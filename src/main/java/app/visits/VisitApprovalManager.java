/*
 * Runs a visit-approval state machine, keeps the set of selected visit ids, and sends approvals to
 * the server. The state starts at APPROVE_POSSIBLE when the VisitApproval feature is on and visits
 * await approval, and at NO_APPROVE otherwise. beginSigning moves APPROVE_POSSIBLE to
 * APPROVAL_ONGOING, and with a non-empty selection moves on to SIGNING_ONGOING. toggleVisit edits
 * the selection only during APPROVAL_ONGOING, and submitApproval sends it once the password
 * matches.
 */
package app.visits;

import app.tasks.ApprovalTask;

import app.wiring.AppPreferences;

import app.workflow.FeatureSettings;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import io.reactivex.Maybe;

import timber.log.Timber;

import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.domain.TesFeature;
import se.dravavia.tesapp.tesrest.MultiFunction;
import se.dravavia.tesapp.tesrest.ServerCallbacks;
import se.dravavia.tesapp.tesrest.ServerFunctionAdapter;
import se.dravavia.tesapp.tesrest.actionhandler.actions.ApproveVisitsAction;
import se.dravavia.tesapp.tesrest.model.actiondata.approve.ApproveVisitSentData;

/**
 * Keeps track of the approval state and of which visits are selected for approval
 */
public final class VisitApprovalManager implements VisitApprover
{

	public final AppPreferences sessionStore;

	public final DataManager dataManager;

	public final FeatureSettings featureSettings;

	public final ApplicationSettings applicationSettings;

	public VisitApprover.State state = VisitApprover.State.NO_APPROVE;

	/**
	 * Holds the selected visit ids. Because it is a set, toggling an id twice removes it again and
	 * duplicates cannot build up. cancel does not clear it.
	 */
	public final HashSet<String> approvingVisitList = new HashSet<>();

	public VisitApprovalManager(AppPreferences sessionStore,
	                            DataManager dataManager,
	                            FeatureSettings featureSettings,
	                            ApplicationSettings applicationSettings)
	{
		this.sessionStore = sessionStore;
		this.dataManager = dataManager;
		this.featureSettings = featureSettings;
		this.applicationSettings = applicationSettings;

		if (isApprovalPossible())
		{
			state = VisitApprover.State.APPROVE_POSSIBLE;
		}
	}

	@Override
	public final boolean isAvailable()
	{
		// True only with a stored session and a usable data manager; the approval state is not
		// checked.
		return sessionStore.hasSession() && dataManager.isUsable();
	}

	@Override
	public final void startApproval()
	{
		state = VisitApprover.State.APPROVAL_ONGOING;
	}

	@Override
	public final boolean submitApproval(String password)
	{
		// A wrong password returns false before anything is sent, and the selection and state stay
		// unchanged.
		boolean success = sessionStore
				.matchesCredentials(password, applicationSettings.isFederatedAuth());
		if (!success)
		{
			return false;
		}

		// The selection is copied for sending and cleared only once the server has answered, so a
		// failed send keeps it.
		final List<String> visitList = new ArrayList<>(approvingVisitList);

		// Send approval
		ApproveVisitsAction approveAction = new ApproveVisitsAction();

		ApproveVisitSentData approveVisitData =
				new ApproveVisitSentData(sessionStore.getStringOrEmpty("PERSONNEL_ID"),
				                         new Date(),
				                         visitList);
		approveAction.setApproveVisitSentData(approveVisitData);

		try
		{
			// blockingGet holds the calling thread until the server answers. If the reply is
			// empty, toSingle fails, and the catch below turns that into false.
			Maybe mappedResponse =
					TESApp.restComponent.getServerHandler()
					                    .addAction(approveAction,
					                               sessionStore.getStringOrEmpty(
							                               "DEPARTMENT_GUID"))
					                    .flatMap(new ServerCallbacks(5), false)
					                    .reduce(new ServerFunctionAdapter(10));
			List<String> doneStops = (List<String>) mappedResponse.map(new MultiFunction(9))
					.toSingle()
					.blockingGet();
			// The ids the server returns go to an ApprovalTask on the data manager's thread.
			// Clearing the selection and updating the state then happen on the calling thread.
			dataManager.runOnDataManagerThread(new ApprovalTask(21, this, doneStops));
			approvingVisitList.clear();

			// The state is recomputed rather than reset, so it falls back to NO_APPROVE when no
			// visits remain to approve.
			if (isApprovalPossible())
			{
				state = VisitApprover.State.APPROVE_POSSIBLE;
			}
			else
			{
				state = VisitApprover.State.NO_APPROVE;
			}
		} catch (Exception e)
		{
			// A failed send keeps the selection and the state and returns false, as a wrong
			// password does.
			Timber.d(e, "Error when executing " + approveAction.toString());
			return false;
		}
		return true;
	}

	@Override
	public final void cancel()
	{
		// Any other state is left as it is.
		if (state == VisitApprover.State.APPROVAL_ONGOING || state == VisitApprover.State.SIGNING_ONGOING)
		{
			state = VisitApprover.State.APPROVE_POSSIBLE;
		}
	}

	/**
	 * @return if Visit Approval is possible given the features that are activated
	 * and whether there are visits to approve
	 */
	public final boolean isApprovalPossible()
	{
		return featureSettings.tesFeatures.contains(TesFeature.VisitApproval) &&
		       dataManager.hasVisitsToApprove();
	}

	@Override
	public final boolean isVisitSelected(String visitId)
	{
		return approvingVisitList.contains(visitId);
	}

	@Override
	public final State refreshState()
	{
		// Only moves between NO_APPROVE and the other states. For example, SIGNING_ONGOING becomes
		// NO_APPROVE when the feature is turned off, while NO_APPROVE can become APPROVE_POSSIBLE
		// but never an ongoing state.
		switch (state)
		{
			case NO_APPROVE:
				if (isApprovalPossible())
				{
					state = VisitApprover.State.APPROVE_POSSIBLE;
				}
				break;
			case APPROVE_POSSIBLE:
			case APPROVAL_ONGOING:
			case SIGNING_ONGOING:
				if (!isApprovalPossible())
				{
					state = VisitApprover.State.NO_APPROVE;
				}
				break;
			default:
				break;
		}

		return state;
	}

	@Override
	public final boolean toggleVisit(String visitId)
	{
		if (state == VisitApprover.State.APPROVAL_ONGOING)
		{
			// remove returns false when the id was absent, and the id is then added instead. The
			// method returns true whenever the toggle applied and false outside APPROVAL_ONGOING.
			if (!approvingVisitList.remove(visitId))
			{
				approvingVisitList.add(visitId);
			}

			return true;
		}

		return false;
	}

	@Override
	public final void beginSigning()
	{
		if (state == VisitApprover.State.APPROVAL_ONGOING)
		{
			// Only begin signing if there are some visits to approve
			if (approvingVisitList.size() > 0)
			{
				state = VisitApprover.State.SIGNING_ONGOING;
			}
		}
		else if (state == VisitApprover.State.APPROVE_POSSIBLE)
		{
			// A first call from APPROVE_POSSIBLE only opens the selection; a second call, with at
			// least one visit selected, is needed to reach signing.
			state = VisitApprover.State.APPROVAL_ONGOING;
		}
	}

}
