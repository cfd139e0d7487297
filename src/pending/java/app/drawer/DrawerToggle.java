package app.drawer;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import h.c_2;

import alerts.ui.MainActivity2;

public final class DrawerToggle extends c_2 {
    public final DrawerHost host;

    public DrawerToggle(DrawerHost host, MainActivity2 activity, DrawerLayout layout, Toolbar toolbar) {
        super(activity, layout, toolbar);
        this.host = host;
    }

    @Override
    public final void a() {
        // Shows loading on the host activity before the inherited steps. The last step runs only
        // when e is set.
        host.activity.showLoading();
        f(1.0F);
        if (e) {
            a.e(0);
        }
    }
}
