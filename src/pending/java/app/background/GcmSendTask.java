package app.background;

import app.collections.StringMap;
import app.firebase.FirebaseApp;
import app.gcm.GcmMessage;
import app.gcm.InstanceIdSingleton;
import app.messaging.MessagingClient;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Map.Entry;
import java.util.concurrent.atomic.AtomicInteger;
import timber.log.Timber;

/**
 * Sends the given Bundle as an upstream message through a broadcast to the Google Play services
 * package. Runs off the main thread and returns a status string to onPostExecute.
 */
public final class GcmSendTask extends AsyncTask<Void, Void, String> 
{
	public final MessagingClient sender;
	public final Bundle data;

	public GcmSendTask(MessagingClient client, Bundle data) 
	{
		super();
		this.sender = client;
		this.data = data;
	}

	@Override
	public final String doInBackground(Void[] params)
	{
		// Ids come from the client's shared counter, so each send gets a new, increasing id.
		Object messageId = Integer.toString(((AtomicInteger) sender.messageCounter).incrementAndGet());
		Timber.i("messageid: %s", messageId);
		
		// lazily create the shared instance
		synchronized (InstanceIdSingleton.class) 
		{
			// Checked under the class lock so only one InstanceIdSingleton is ever created, even
			// with concurrent sends.
			if (InstanceIdSingleton.instance == null) 
			{
				FirebaseInstanceId.getInstance();
				InstanceIdSingleton.instance = new InstanceIdSingleton();
			}
		}
		
		Bundle bundle = new Bundle();
		StringMap<String> dataMap = new StringMap<String>();
		
		if (TextUtils.isEmpty("YOUR_SENDER_ID@gcm.googleapis.com")) 
		{
			throw new IllegalArgumentException(
					"Invalid to: ".concat("YOUR_SENDER_ID@gcm.googleapis.com"));
		}
		
		bundle.putString("google.to", "YOUR_SENDER_ID@gcm.googleapis.com");
		bundle.putString("google.message_id", ((String) messageId));
		
		// Only String values survive the copy; Bundle.getString yields null for other value types.
		for (String key : this.data.keySet()) 
		{
			dataMap.put(key, this.data.getString(key));
		}

		Bundle rawSendBundle = new Bundle();
		
		for (Entry<String, String> entry : dataMap.entrySet()) 
		{
			rawSendBundle.putString(entry.getKey(), entry.getValue());
		}
		// Added after the data keys, so "google.to" and "google.message_id" overwrite any data
		// entries with the same names.
		rawSendBundle.putAll(bundle);
		
		bundle.remove("from");
		
		GcmMessage sendBundle = new GcmMessage(rawSendBundle);
		
		if (TextUtils.isEmpty(sendBundle.bundle.getString("google.to"))) 
		{
			throw new IllegalArgumentException("Missing 'to'");
		}
		
		FirebaseApp firebaseApp = FirebaseApp.getInstance();
		// Checked before the app's context is used to build and send the broadcast.
		firebaseApp.checkNotDeleted();
		Intent intent = new Intent("com.google.android.gcm.intent.SEND");
		Intent appIntent = new Intent();
		appIntent.setPackage("com.google.example.invalidpackage");
		Context context = firebaseApp.applicationContext;
		// The PendingIntent goes along as the "app" extra so the receiving service can tell which
		// app sent the request.
		intent.putExtra("app", PendingIntent.getBroadcast(context, 0, appIntent, 0));
		intent.setPackage("com.google.android.gms");
		intent.putExtras(sendBundle.bundle);
		// Ordered broadcast, delivered only to the Google Play services package and only to
		// receivers that hold the GTALK_SERVICE permission.
		context.sendOrderedBroadcast(intent, "com.google.android.gtalkservice.permission.GTALK_SERVICE");
		
		Timber.i("After gcm.send successful, data is %s", this.data);
		
		return "Sent message ID: " + messageId;
	}

	@Override
	public final void onPostExecute(String result) 
	{
		Timber.i("onPostExecute: result: %s", result);
	}

}
