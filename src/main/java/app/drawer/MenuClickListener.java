/*
 * Routes clicks by the mode fixed at construction: mode 0 delegates to the host's handleClick.
 * Every other mode starts an ACTION_VIEW intent for the privacy-policy page.
 */
package app.drawer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class MenuClickListener implements View.OnClickListener {

    public final DrawerHost host;
    public final int mode;

    public MenuClickListener(DrawerHost host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                host.handleClick();
                return;
            }

            default: {
                // Opens the privacy policy in a browser
                Context context = host.context;
                // If no installed app can handle the intent, startActivity throws
                // ActivityNotFoundException, and nothing here catches it.
                context.startActivity(
                        new Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://www.vendor.example/privacy-policy")));
                return;
            }
        }
    }
}
