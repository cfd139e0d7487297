package app.background;

import app.bundle.TaskDispatcher;

import app.tasks.CallbackAdapter;


import android.os.AsyncTask;
import android.os.Handler;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import timber.log.Timber;

/**
 * Writes sendData[0] to the push host once, runs the optional callback, keeps the socket open for
 * five seconds, then closes it.
 */
public final class MmpConnectTask extends AsyncTask<String, Void, Void> 
{
    
	public CallbackAdapter callback = null;

	@Override
	public final Void doInBackground(String[] sendData) 
	{
		Socket skt = null;
		DataOutputStream dataOutputStream = null;
		
        try
        {
	        Timber.i("Try to connect to MMP");
	        skt = new Socket("push.service.example", 5228);
	        Timber.i("Connected to MMP");
	        
	        dataOutputStream = new DataOutputStream(skt.getOutputStream());
	        // writeUTF sends a two-byte length and then modified UTF-8. Strings over 65535 encoded
	        // bytes throw, and so does an empty sendData.
	        dataOutputStream.writeUTF(sendData[0]);
	        dataOutputStream.flush();
	        
	        if (callback != null)
	        	((Handler) callback.target).post((TaskDispatcher) callback.argument);
	        Thread.sleep(5*1000);

        } 
        catch (Exception e)
        {
	        Timber.w(e, "Exception when connecting to MMP");
        } 
        finally 
        {
	        // The finally block runs on both paths, and each close is null-checked because the
	        // failure may come before the socket or stream exists.
	        if (skt != null) 
	        {
	            try 
	            {
	            	Timber.i("Close Socket");
	                skt.close();
	            } 
	            catch (IOException e) 
	            {
	            	Timber.w("Close socket failed");
	            }
	        }
	        if (dataOutputStream != null) 
	        {
	        	 try 
		         {
	                 dataOutputStream.close();
	             } 
	             catch (IOException e) 
	             {
	            	 Timber.w("Close dataOutputStream");
	             }
	        }
	        
        }
         
         return null;
     }

}
