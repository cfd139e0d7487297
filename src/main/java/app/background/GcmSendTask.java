package app.background;

import app.messaging.MessagingClient;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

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
		
		ArrayMap<String, String> dataMap = new ArrayMap<String, String>();
		
		if (TextUtils.isEmpty("YOUR_SENDER_ID@gcm.googleapis.com")) 
		{
			throw new IllegalArgumentException(
					"Invalid to: ".concat("YOUR_SENDER_ID@gcm.googleapis.com"));
		}
		
		// Only String values survive the copy; Bundle.getString yields null for other value types.
		for (String key : this.data.keySet()) 
		{
			dataMap.put(key, this.data.getString(key));
		}

		// The "google.to" and "google.message_id" entries overwrite data entries with the same
		// names. FirebaseMessaging sends the message as an ordered broadcast to the Google Play
		// services package.
		FirebaseMessaging.getInstance().send(new RemoteMessage.Builder("YOUR_SENDER_ID@gcm.googleapis.com")
				.setData(dataMap).setMessageId((String) messageId).build());
		
		Timber.i("After gcm.send successful, data is %s", this.data);
		
		return "Sent message ID: " + messageId;
	}

	@Override
	public final void onPostExecute(String result) 
	{
		Timber.i("onPostExecute: result: %s", result);
	}

}
