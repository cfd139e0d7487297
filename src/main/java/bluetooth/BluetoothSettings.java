package bluetooth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import se.dravavia.tesapp.R;

/**
 * The app's banner toast: an icon and a message on a coloured bar at the bottom of the screen.
 * The provider fills in the view and toast; every show runs on the main thread, so services and
 * workers may call it too.
 */
public final class BluetoothSettings {
    public Context context;
    public View view;
    public TextView messageText;
    public View iconView;
    public Toast toast;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void show(final int icon, final int color, final String message) {
        mainHandler.post(() -> {
            if (iconView instanceof ImageView) {
                ((ImageView) iconView).setImageResource(icon);
            }
            view.setBackgroundColor(ContextCompat.getColor(context, color));
            messageText.setText(message);
            toast.show();
        });
    }

    /** A plain information message. */
    public void show(int message) {
        show(R.drawable.ic_banner_info, R.color.banner_default, context.getString(message));
    }

    public void showMessage(int message) {
        show(message);
    }

    public void showMessageId(int message) {
        show(message);
    }

    public void showToast(int message) {
        show(message);
    }

    /** Screens pass a string id here to tell the user something. */
    public void navigateTo(int message) {
        show(message);
    }

    /** Shown after the screen has finished its current work, e.g. closing a dialog. */
    public void showMessageDelayed(final int message) {
        mainHandler.postDelayed(() -> show(message), 500);
    }

    public void showError(int message) {
        show(R.drawable.ic_banner_warning, R.color.banner_alarm, context.getString(message));
    }

    public void showMessage(int icon, int color, String message) {
        show(icon, color, message);
    }

    public void showStatus(int icon, int color, String message) {
        show(icon, color, message);
    }

    public void showNotice(int icon, int color, String message) {
        show(icon, color, message);
    }

    public void showNotification(int icon, int color, String message) {
        show(icon, color, message);
    }
}
