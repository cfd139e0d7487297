package se.dravavia.tesapp

import android.app.Application
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import app.di.AppComponent
import app.di.AppModule
import app.diagnostics.RestartingExceptionHandler
import com.google.firebase.FirebaseApp
import io.realm.Realm
import se.dravavia.tesapp.background.services.TESAppService
import se.dravavia.tesapp.data.ApplicationSettings
import se.dravavia.tesapp.tesrest.DaggerRestComponent
import se.dravavia.tesapp.tesrest.RestComponent
import se.dravavia.tesapp.tesrest.RestModule
import se.dravavia.tesapp.tesrest.tes.connection.Dm80UuidPersister
import timber.log.Timber

/**
 * The application: builds the REST and app object graphs once per process and keeps them where
 * activities, services, receivers and workers look them up.
 */
class TESApp : Application() {

    /** True until WelcomeLauncherActivity has done its once-per-process start (fetch, logo). */
    @JvmField
    var firstRun = true

    override fun onCreate() {
        super.onCreate()
        // A crash restarts the app at the login screen.
        Thread.setDefaultUncaughtExceptionHandler(
            RestartingExceptionHandler(Thread.getDefaultUncaughtExceptionHandler(), this))

        // Connection reads the persister in a field initialiser, so it must exist before the
        // ServerHandler builds any connection.
        Dm80UuidPersister.init(filesDir.path)
        Realm.init(this)

        // Remote Config, Crashlytics and Messaging all need the default Firebase app.
        FirebaseApp.initializeApp(this)
        Timber.plant(CrashReporting.CrashlyticsTree())

        restComponent = DaggerRestComponent.builder()
            .restModule(RestModule(this, "TESApp/5.12.0 (Android " + Build.VERSION.RELEASE + ")"))
            .build()
        appComponent = AppComponent(AppModule(this), restComponent)

        // The foreground service keeps the process and its network callback alive.
        ContextCompat.startForegroundService(this, Intent(this, TESAppService::class.java))
    }

    companion object {
        lateinit var appComponent: AppComponent
        lateinit var restComponent: RestComponent

        fun applicationSettings(): ApplicationSettings = appComponent.settings
    }
}
