package com.chu.mylibrary.ToolsView;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** Replacement for the outside library's loading dialog: one dialog per activity showing the text set. */
public class Chu_Loading extends Dialog {

    private static Chu_Loading instance;
    private static int textColor;
    private static String text;
    private static boolean dim;
    private final TextView message;

    private Chu_Loading(Context context) {
        super(context);
        message = new TextView(context);
        message.setPadding(60, 60, 60, 60);
        setContentView(message);
        setCancelable(false);
    }

    public static void set(int color, int textSize, String msg) {
        textColor = color;
        text = msg;
    }

    public static void setBaccolor(boolean dimBehind, int color) {
        dim = dimBehind;
    }

    public static Chu_Loading getInstance(Context context) {
        if (instance == null || instance.getOwnerActivity() != context) {
            instance = new Chu_Loading(context);
            instance.setOwnerActivity((android.app.Activity) context);
        }
        return instance;
    }

    @Override
    public void show() {
        message.setTextColor(textColor);
        message.setText(text);
        if (!dim) getWindow().setDimAmount(0);
        super.show();
    }
}
