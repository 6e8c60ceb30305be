package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Replacement for the outside SDK's title bar: back, the title (android:text) and a save menu control. */
public class TitleBarView extends LinearLayout {

    public interface onItemClickListener {
        void onBackClick(android.view.View v);
        void onTitleClick(android.view.View v);
        void onMenuClick(android.view.View v);
    }

    public final Button back, menu;
    public final TextView title;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(200, 132, 95));
        back = new Button(context);
        back.setText("返回");
        title = new TextView(context);
        title.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        menu = new Button(context);
        menu.setText("保存");
        addView(back);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(menu);
    }

    public void setOnItemClickListener(onItemClickListener l) {
        back.setOnClickListener(l::onBackClick);
        title.setOnClickListener(l::onTitleClick);
        menu.setOnClickListener(l::onMenuClick);
    }
}
