/*
 * Installs multidex support before the inherited application startup runs, so classes stored in
 * secondary dex files can be loaded.
 */
package org.obrobex.tooltrim;

import app.core.main.MainApplication;

public class AndroidApplication extends MainApplication {
    @Override
    public void onCreate() {
        androidx.multidex.MultiDex.install(getApplicationContext());
        super.onCreate();

    }
}
