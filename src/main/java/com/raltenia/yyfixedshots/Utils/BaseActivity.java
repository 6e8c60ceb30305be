package com.raltenia.yyfixedshots.Utils;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.raltenia.yyfixedshots.FixedShotsApplication;

/** The app's activities, kept in the application's list while they live so that exit() can finish them. */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FixedShotsApplication.getInstance().activities.add(this);
    }

    @Override
    protected void onDestroy() {
        FixedShotsApplication.getInstance().activities.remove(this);
        super.onDestroy();
    }
}
