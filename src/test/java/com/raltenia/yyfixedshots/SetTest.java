/*
 * Robolectric tests of the settings list that MainActivity shows. They cover one row per
 * Set_Enity, what a click on each row or its leading image starts, that a long press changes
 * nothing, that set_b1 finishes every open activity, and that Set_main keeps isedit. Started
 * activities are read back one at a time from the application's shadow. Each click is therefore
 * paired with one next(), and a trailing null proves nothing extra was started.
 */
package com.raltenia.yyfixedshots;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltenia.yyfixedshots.AD.ADSDK;
import com.raltenia.yyfixedshots.Enity.Custom_Enums;
import com.raltenia.yyfixedshots.Page.Set_Page.Set_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetTest {

    /**
     * JUnit creates a new instance for each test method, so every test starts from a freshly
     * created MainActivity.
     */
    private final MainActivity main = Robolectric.setupActivity(MainActivity.class);
    private final RecyclerView items = main.findViewById(R.id.set_items);

    private ViewGroup row(int position) {
        // Idles the main looper so the RecyclerView has laid out its rows before one is fetched.
        // The index counts laid-out children, which listsOneRowPerSetting expects to be all seven.
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewGroup) items.getChildAt(position);
    }

    /**
     * image 0 clicks the whole row. Any other value clicks its first child, the leading image,
     * which has its own listener.
     */
    private void click(int position, int image) {
        (image == 0 ? row(position) : row(position).getChildAt(0)).performClick();
    }

    private Intent next() {
        return shadowOf(main.getApplication()).getNextStartedActivity();
    }

    private void assertWeb(String title, String page) {
        Intent intent = next();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(title, web.getTitle().toString());
        assertEquals(ADSDK.HOST + "/" + ADSDK.appFlag + page, shadowOf((WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void listsOneRowPerSetting() {
        Custom_Enums.Set_Enity[] values = Custom_Enums.Set_Enity.values();
        // Seven matches the enum's constant count. In each row, child 0 is the leading image,
        // child 1 the title and child 3 the trailing image.
        assertEquals(7, items.getAdapter().getItemCount());
        for (int i = 0; i < values.length; i++) {
            ViewGroup row = row(i);
            assertEquals(values[i].getT1(), ((TextView) row.getChildAt(1)).getText().toString());
            assertNotNull(((ImageView) row.getChildAt(0)).getDrawable());
            assertNotNull(((ImageView) row.getChildAt(3)).getDrawable());
        }
    }

    @Test
    public void rowAndItsImageRunTheRowsAction() {
        // The same sequence runs twice, first clicking rows and then their images, so both
        // listeners must map positions to the same actions. Rows 4 and 5 must only show dialogs,
        // otherwise next() for row 6 would return their intents.
        for (int image = 0; image < 2; image++) {
            click(0, image);
            Intent mail = next();
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto:", mail.getDataString());
            assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(main.getString(R.string.app_name)));
            click(1, image);
            assertEquals("market://details?id=com.raltenia.yyfixedshots", next().getDataString());
            click(2, image);
            assertWeb("《隐私政策》", "/private.html");
            click(3, image);
            assertWeb("《服务协议》", "/server.html");
            click(4, image);
            assertEquals("分享列表", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            click(5, image);
            assertEquals("第三方SDK列表", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            click(6, image);
            assertEquals(Set_main.class.getName(), next().getComponent().getClassName());
            assertNull(next());
        }
    }

    @Test
    public void longPressKeepsTheRows() {
        // A long press must not change the row's text, drop any rows, or start anything.
        row(2).performLongClick();
        assertEquals("隐私政策", ((TextView) row(2).getChildAt(1)).getText().toString());
        assertEquals(7, items.getChildCount());
        assertNull(next());
    }

    @Test
    public void exitFinishesEveryOpenActivity() {
        Activity above = Robolectric.setupActivity(Set_main.class);
        // set_b1 must finish every activity registered through BaseActivity, including the
        // separately started Set_main, not only its own.
        main.findViewById(R.id.set_b1).performClick();
        assertTrue(main.isFinishing());
        assertTrue(above.isFinishing());
    }

    @Test
    public void setMainStoresIseditForEdit() {
        Switch isedit = (Switch) ((ViewGroup) Robolectric.setupActivity(Set_main.class).findViewById(android.R.id.content)).getChildAt(0);
        // Unchecked at first because an unset preference reads false. After one click, a newly
        // created Set_main reads it back as checked.
        assertFalse(isedit.isChecked());
        isedit.performClick();
        Switch reopened = (Switch) ((ViewGroup) Robolectric.setupActivity(Set_main.class).findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(reopened.isChecked());
        assertTrue(FixedShotsApplication.getInstance().getBooleanData("isedit"));
    }
}
