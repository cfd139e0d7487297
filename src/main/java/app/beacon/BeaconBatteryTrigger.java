package app.beacon;

import app.workflow.FeatureSettings;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;


import se.dravavia.tesapp.background.services.BeaconService;
import se.dravavia.tesapp.domain.Dm80Feature;
import timber.log.Timber;

public final class BeaconBatteryTrigger 
{
	public static PendingIntent pendingIntent;
	public final Context context;
	public final FeatureSettings features;

	public BeaconBatteryTrigger(Context context, FeatureSettings features) 
	{
		this.context = context;
		this.features = features;
    }

	/**
	 * True when either the StaffSecurity or the Assistance feature is enabled.
	 */
	public final boolean hasBeaconFeature() 
	{
		Dm80Feature feature = Dm80Feature.StaffSecurity;
		FeatureSettings settings = this.features;
		
		if (settings.dm80Features.contains(feature) || settings.dm80Features.contains(Dm80Feature.Assistance)) 
		{	
			return true;
		}
		
		return false;
	}

	/**
	 * Asks BeaconService for a battery scan through the BATTERY action. Without either feature it
	 * only logs and starts nothing.
	 */
	public final void requestBatteryStatus() 
	{
		if (!this.hasBeaconFeature()) 
		{
			Timber.d("Feature Staff Security is not activated. (trigger)");
		}
		else 
		{
			Timber.d("Trigger MiniBeacon_ battery status scan.");
			Intent intent = new Intent(this.context, BeaconService.class);
			intent.setAction("tesapp.beacon.intent.action.BATTERY");
			this.context.startService(intent);
		}
	}
	
}
