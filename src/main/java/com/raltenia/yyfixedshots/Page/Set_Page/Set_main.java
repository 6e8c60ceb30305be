/*
 * Single-switch screen built in code that mirrors the isedit preference. It reads the preference
 * when created and writes it on each toggle.
 */
package com.raltenia.yyfixedshots.Page.Set_Page;

import android.os.Bundle;
import android.widget.Switch;

import com.raltenia.yyfixedshots.FixedShotsApplication;
import com.raltenia.yyfixedshots.Utils.BaseActivity;

/** The main settings: one switch, "isedit", which Edit reads when it opens a picture. */
public class Set_main extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Switch isedit = new Switch(this);
        isedit.setText("打开图片后立即编辑");
        isedit.setPadding(40, 40, 40, 40);
        isedit.setChecked(FixedShotsApplication.getInstance().getBooleanData("isedit"));
        // apply() writes to disk asynchronously, but the in-memory preferences change at once, so
        // a reopened screen already sees the new value.
        isedit.setOnCheckedChangeListener((v, checked) -> FixedShotsApplication.getInstance().setBooleanData("isedit", checked));
        setContentView(isedit);
    }
}
