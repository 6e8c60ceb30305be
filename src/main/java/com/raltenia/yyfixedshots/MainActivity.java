/*
 * Launcher that places the Set fragment over the whole content area. After recreation the fragment
 * manager restores that fragment itself, so the null check stops a second copy from being stacked.
 */
package com.raltenia.yyfixedshots;

import android.os.Bundle;

import com.raltenia.yyfixedshots.Page.Set;
import com.raltenia.yyfixedshots.Utils.BaseActivity;

/** The launcher: hosts the settings fragment. */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Set()).commit();
        }
    }
}
