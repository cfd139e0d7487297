package app.background;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import app.messaging.MessagingClient;
import app.tasks.DateUtil;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

import se.dravavia.tesapp.data.ApplicationSettings;
import timber.log.Timber;

/**
 * Renames the local log file and uploads it over FTP using the host, credentials and folder given
 * as JSON under the "log" key in params.
 */
public final class FtpLogUploadTask extends AsyncTask<Void, Void, String> 
{
	public final MessagingClient logHolder;
	public final Map<String, String> params;
	public final ApplicationSettings settings;

	public FtpLogUploadTask(MessagingClient logHolder, Map<String, String> params, ApplicationSettings settings) 
	{
		this.logHolder = logHolder;
		this.params = params;
		this.settings = settings;
	}

	@Override
	public final String doInBackground(Void... params) 
	{
		Map<String, String> data = this.params;
		ApplicationSettings s = this.settings;
		MessagingClient gcmClient = this.logHolder;
		
		File logDirectory = (File) gcmClient.logDirectory;
		
		try 
		{
			// A missing or malformed "log" entry, or any absent required key, throws here. The
			// outer catch then only logs it, and no upload takes place.
			String log = (String) data.getOrDefault("log", null);
			JSONObject logInfo = new JSONObject(log);
			
			String ipAddress = logInfo.getString("host");
			String userName = logInfo.getString("username");
			String password = logInfo.getString("password");
			String folder = logInfo.getString("folder");
			// The default of 21 is kept when "port" is missing or not numeric.
			Integer port = 21;
			
			try 
			{
				port = Integer.parseInt(logInfo.getString("port"));
			} 
			catch (Exception e) 
			{
				Timber.i("Parse port failed");
			}
			
			File fromLogFile = new File(logDirectory, "LogFile.txt");
			String phoneId = s.getPhoneNumber();
			
			Date date = DateUtil.now();
			// The name has the form LogFile_<phone>_<timestamp>.txt, so each upload gets its own
			// file on the server.
			String fileName = "LogFile_" + phoneId + "_" + DateUtil.timestampFormat("yyyMMdd_HH_mm_ss").format(date)
					+ ".txt";
			File toLogFile = new File(logDirectory, fileName);
			fromLogFile.renameTo(toLogFile);

			BufferedInputStream buffIn = null;

			FTPClient uploadTask = new FTPClient();
			try 
			{
				uploadTask.connect(ipAddress, port);
				uploadTask.sendCommand("USER", userName);
				
				if (!FTPReply.isPositiveCompletion(uploadTask.getReplyCode()))
				{
					// PASS is sent only for a 3xx reply that isPositive does not accept. Otherwise
					// login goes on without a password.
					if (uploadTask.getReplyCode() >= 300 && uploadTask.getReplyCode() < 400)
					{
						uploadTask.sendCommand("PASS", password);
					}
				}

				// The TYPE argument is the single character at index 2 of this string.
				String type = "AEILNTCFRPSBC".substring(2, 3);
				uploadTask.sendCommand("TYPE", type);

				uploadTask.sendCommand("CWD", folder);
				buffIn = new BufferedInputStream(new FileInputStream(toLogFile));

				// These transfer fields are set right before storeFile, and the restart marker and
				// offset are cleared.
				uploadTask.setFileType(2);
				uploadTask.setRestartOffset(0);
				uploadTask.storeFile(toLogFile.getName(), buffIn);
			} 
			catch (Exception e) 
			{
				Timber.e(e, "Exception");
			} 
			finally 
			{
				if (buffIn != null) 
				{
					try 
					{
						buffIn.close();
					} 
					catch (IOException e) 
					{
						Timber.e(e, "Failed closing buffIn");
					}
				}
				// QUIT and disconnect are tried even after a failed login or transfer. Their
				// errors are logged, not thrown.
				try 
				{
					uploadTask.sendCommand("QUIT", null);
					uploadTask.disconnect();
				} 
				catch (Exception e)
				{
					Timber.e(e, "Failed disconnecting from ftp");
				}
			}

			try 
			{
				// Runs whether or not the upload succeeded.
				toLogFile.delete();
			} 
			catch (Exception e) 
			{
				Timber.e(e, "Failed deleting toLogFile");
			}
		} 
		catch (Exception e) 
		{
			Timber.e(e, "exception");
		}

		// Always returns "Sent", whatever happened above.
		return "Sent";
	}

	@Override
	public final void onPostExecute(String result) 
	{
	}
	
}
