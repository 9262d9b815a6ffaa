package org.obrobex.tooltrim;

import app.core.main.MainApplication;

public class AndroidApplication extends MainApplication {
    @Override
    public void onCreate() {
        // Runs before super.onCreate(), so it happens ahead of the base application's own startup.
        d.p.a.l(getApplicationContext());
        super.onCreate();

    }
}
