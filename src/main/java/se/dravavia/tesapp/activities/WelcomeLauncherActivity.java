/*
 * Splash screen that leads to LoginActivity. On the application's first run it starts a remote
 * config fetch and plays the logo animation, with a CancelClickListener as its listener. Later
 * runs hand off after 250 ms. The hand-off loads an optional properties file from external storage
 * into the pre-configuration settings, only while settings are not yet initialized. It then starts
 * the login screen with a fade-out and finishes itself.
 */
package se.dravavia.tesapp.activities;

import listeners.CancelClickListener;

import app.di.AppComponent;

import timber.log.Timber;

import compat.AppBar;
import compat.BaseCompatActivity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;

public class WelcomeLauncherActivity extends BaseCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public ApplicationSettings settings;
    /**
     * The application-wide component, set in onCreate together with settings before any hand-off
     * can run.
     */
    public AppComponent settingsProvider;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TESApp application = (TESApp) getApplication();
        settings = (settingsProvider = TESApp.appComponent).getSettings();

        setContentView(R.layout.activity_welcome_launcher);

        AppBar ab = getAppBar();
        if(ab!=null){
            ab.hide();
        }

        if (application.firstRun) {
            settingsProvider.remoteConfigProvider.get().startupFetch();
            ImageView logo = findViewById(R.id.logoImage);
            // The flag lives on the application object, so later creations of this activity skip
            // the animation and take the delayed path.
            application.firstRun = false;

            Animation animation = AnimationUtils.loadAnimation(WelcomeLauncherActivity.this, R.anim.logo_animation);
            animation.setAnimationListener(new CancelClickListener(WelcomeLauncherActivity.this));
            logo.startAnimation(animation);
        } else {
            //Not the first run, go to login after a short delay
            new Handler().postDelayed(() -> loadConfigAndLaunchLogin(), 250);
        }

    }

    public final void loadConfigAndLaunchLogin() {
        // Settings are marked initialized before the file is read, so a missing or unreadable file
        // is not tried again on later launches.
        if (!settings.isInitialized()) {
            //Config not loaded, lets do that
            settings.setInitialized();


            File root = Environment.getExternalStorageDirectory();
            File file = new File(root, "tes_app_config.properties");
            if (file.exists())  {
                Properties props = new Properties();
                try (InputStream configFileStream = new FileInputStream(file)) {
                    props.load(configFileStream);
                    String primaryAddress = props.getProperty("address");
                    // Both ports default to 10000 when absent. A present but non-numeric value,
                    // e.g. port=abc, throws NumberFormatException, which skips setPreConfig
                    // entirely and leaves the settings unchanged.
                    String primaryPortString = props.getProperty("port", "10000");
                    String phoneNbr = props.getProperty("phoneNbr");
                    String phoneName = props.getProperty("phoneName");
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    // An explicit phoneName wins. Otherwise the Bluetooth adapter name is used,
                    // and on devices without Bluetooth the name stays null.
                    if (phoneName == null && adapter != null) {
                        phoneName = adapter.getName();
                    }
                    String secondaryAddress = props.getProperty("secondaryAddress");
                    String secondaryPortString = props.getProperty("secondaryPort", "10000");

                    // address and secondaryAddress are null when their keys are missing and are
                    // passed on as they are.
                    settingsProvider.getSettings().setPreConfig(phoneName, phoneNbr, primaryAddress, Integer.parseInt(primaryPortString),
                            Connection.Transport.DEFAULT, secondaryAddress, Integer.parseInt(secondaryPortString), Connection.Transport.DEFAULT);

                } catch (NumberFormatException e) {
                    Timber.e("Failed parsing port number! Lets proceed as usual");
                } catch (FileNotFoundException e) {
                    // Can still happen if the file disappears between the exists() check and
                    // opening it.
                    Timber.e("No config file found! Lets proceed as usual");
                } catch (IOException e) {
                    Timber.e("Failed reading config file! Lets proceed as usual");
                }
            }

        }
        // Runs whether or not the config was loaded or parsed; finish() keeps the splash screen
        // off the back stack.
        startActivity(new Intent(WelcomeLauncherActivity.this, LoginActivity.class));
        overridePendingTransition(0, R.anim.fade_out);
        finish();
    }
}
