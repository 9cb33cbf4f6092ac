// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessaging (firebase-inappmessaging,
// not served by Maven Central). There is no Firebase project to fetch campaigns from here, so no
// message is ever shown, suppressed or not. Only the members the app
// calls are here.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {
    private static FirebaseInAppMessaging instance;

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) instance = new FirebaseInAppMessaging();
        return instance;
    }

    public void setMessagesSuppressed(Boolean suppressed) {
    }
}
