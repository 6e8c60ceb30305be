/*
 * Static helpers that start other screens from a given activity: the mail composer, the market
 * page for this package, or any activity class by an explicit intent.
 */
package com.raltenia.yyfixedshots.Handle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.raltenia.yyfixedshots.R;

public class HandleFunction01 {

    /** The system mail composer, its subject naming the app. */
    public static void feedback(Activity activity) {
        // A bare mailto: leaves the recipient empty. startActivity throws
        // ActivityNotFoundException when no app handles the intent.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " 意见反馈");
        activity.startActivity(intent);
    }

    /** The app's page in the app market. */
    public static void go_new(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void Jump_Common(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
