package app.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import se.dravavia.tesapp.R;

/**
 * Short messages at the bottom of the screen: a toast with a coloured banner, an icon and a text.
 * The app component builds one on the bluetooth_toast layout.
 */
public final class BluetoothSettings {
    public Context context;
    public View view;
    public TextView messageText;
    public ImageView iconView;
    public Toast toast;

    public void show(int icon, int color, String text) {
        iconView.setImageResource(icon);
        view.setBackgroundColor(context.getColor(color));
        messageText.setText(text);
        toast.show();
    }

    public void showMessage(int message) {
        show(R.drawable.ic_banner_info, R.color.banner_default, context.getString(message));
    }

    public void showError(int message) {
        show(R.drawable.ic_banner_warning, R.color.banner_default, context.getString(message));
    }

    /** After the screen change that usually comes with it, so the message is not lost in it. */
    public void showMessageDelayed(int message) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> showMessage(message), 500);
    }

    public void showStatus(int icon, int color, String text) {
        show(icon, color, text);
    }

    public void showNotice(int icon, int color, String text) {
        show(icon, color, text);
    }

    public void showNotification(int icon, int color, String text) {
        show(icon, color, text);
    }

    public void showMessageId(int message) {
        showMessage(message);
    }

    public void navigateTo(int message) {
        showMessage(message);
    }
}
