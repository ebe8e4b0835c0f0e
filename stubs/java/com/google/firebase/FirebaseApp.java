// Stand-in for Firebase's FirebaseApp: the options bound to the application context; talks to no
// server.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private final Context applicationContext;
    private final FirebaseOptions options;

    private FirebaseApp(Context applicationContext, FirebaseOptions options) {
        this.applicationContext = applicationContext;
        this.options = options;
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        return new FirebaseApp(context.getApplicationContext(), options);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
