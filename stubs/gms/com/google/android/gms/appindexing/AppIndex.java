// Plain stand-in for the Play services class AppIndex: app indexing that does nothing.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public class AppIndex {

    public static final Api API = new Api();

    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {
    }
}
