/*
 * Robolectric tests that drive the Edit screen through intents and its views. They check what it
 * shows, what it stores through FixedShotsApplication, the copy it writes as 方便分享的.png in the
 * files directory, and what it shares. Images are built in the cache directory, and Edit is opened
 * either by a stored record id or by a file path. Tests wait on the main looper, or on finishing,
 * wherever Edit completes its work later. Native graphics mode makes PNG encoding and decoding
 * real, so a written bitmap decodes back to its true size.
 */
package com.raltenia.yyfixedshots;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltenia.yyfixedshots.Enity.Img;
import com.raltenia.yyfixedshots.Page.Imgs.Edit;
import com.raltenia.yyfixedshots.Tools.GlideCacheUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditTest {

    /**
     * Robolectric gives each test a new application and database, which is why tests can expect
     * the first inserted id to be 1.
     */
    private final FixedShotsApplication app = FixedShotsApplication.getInstance();
    /**
     * The file Edit is expected to write when it opens a decodable image, and to delete when the
     * user leaves without saving.
     */
    private final File copy = new File(app.getFilesDir(), "方便分享的.png");

    private String png() throws Exception {
        File file = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 6 bitmap, so a displayed image of width 8 proves it came from this file.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private String broken() throws Exception {
        File file = new File(app.getCacheDir(), "broken.png");
        // Zero-byte file: decoding fails, so the editor reports failure and no copy can be made
        // from it.
        new FileOutputStream(file).close();
        return file.getPath();
    }

    private Img record() throws Exception {
        Img img = new Img();
        img.setImgpath(png());
        // Fixed time, so the test can tell the stored value apart from the one Edit writes when
        // saving.
        img.setTime("2020-01-02 03:04:05");
        app.insertData(img);
        return img;
    }

    private Edit open(Object value) {
        // A Long goes in as the imgid extra and anything else as the imgpath string. setup() runs
        // create, start and resume before returning.
        Intent intent = value instanceof Long ? new Intent().putExtra("imgid", (Long) value) : new Intent().putExtra("imgpath", (String) value);
        return Robolectric.buildActivity(Edit.class, intent).setup().get();
    }

    private static String text(Edit edit, int id) {
        return ((TextView) edit.findViewById(id)).getText().toString();
    }

    private static TitleBarView bar(Edit edit) {
        return edit.findViewById(R.id.edit_titlebar);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitFinish(Edit edit) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper each round,
        // because the activity finishes only after the save completes.
        for (int i = 0; i < 500 && !edit.isFinishing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(edit.isFinishing());
    }

    private static Uri sharedUri() {
        // The share goes out as a chooser wrapping the ACTION_SEND intent. The chooser is taken
        // from the application's list of started activities.
        Intent chooser = shadowOf(FixedShotsApplication.getInstance()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void opensStoredRecordWithItsTimeAndImage() throws Exception {
        Edit edit = open(record().getId());
        assertEquals("日期：2020-01-02 03:04:05", text(edit, R.id.edit_time));
        assertEquals(8, ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.edit_look)).getDrawable()).getBitmap().getWidth());
        assertTrue(copy.exists());
    }

    @Test
    public void opensImageFileWithCurrentTime() throws Exception {
        Edit edit = open(png());
        // Only the date part is compared, so a change of second between opening and asserting does
        // not matter.
        assertTrue(text(edit, R.id.edit_time).startsWith("日期：" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        assertNotNull(((ImageView) edit.findViewById(R.id.edit_look)).getDrawable());
        assertTrue(copy.exists());
    }

    @Test
    public void iseditRunsTheEditorFirstAndToastsItsFailure() throws Exception {
        // With isedit on, the empty file fails in the editor. The title-bar action then only
        // toasts 出错了 and closes the loading dialog, and no copy exists. A decodable file under the
        // same setting still produces the copy.
        app.setBooleanData("isedit", true);
        bar(open(broken())).menu.performClick();
        // Fixed wait for the work started by the click before the main looper is drained.
        Thread.sleep(500);
        idle();
        assertEquals("出错了", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(copy.exists());
        open(png());
        assertTrue(copy.exists());
    }

    @Test
    public void detailShowsTheFileSize() throws Exception {
        File file = new File(png());
        Edit edit = open(file.getPath());
        edit.findViewById(R.id.edit_detail).performClick();
        // The expected text comes from the same formatter, so this checks the wiring from file
        // length to the first menu line. rules checks the formatting itself.
        assertEquals("大小：" + GlideCacheUtil.getInstance().getFormatSize(file.length()),
                ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0).getTitle().toString());
    }

    @Test
    public void reviewShowsTheEditorResultAndWritesTheCopy() throws Exception {
        Edit edit = open(png());
        ImageView look = edit.findViewById(R.id.edit_look);
        // Clearing the image and setting the copy's timestamp to 0 lets the click below prove two
        // things: that it redisplays the result and that it rewrites the copy.
        look.setImageDrawable(null);
        assertTrue(copy.setLastModified(0));
        edit.findViewById(R.id.edit_review).performClick();
        assertNotNull(look.getDrawable());
        assertNotEquals(0, copy.lastModified());
    }

    @Test
    public void shareSendsTheCopyElseTheOriginal() throws Exception {
        open(png()).findViewById(R.id.edit_share).performClick();
        // Without isedit the copy is shared. With isedit on and an undecodable file no copy
        // exists, so the original path is shared instead. endsWith allows for the prefix the
        // provider puts before the file path.
        assertTrue(sharedUri().getPath().endsWith(copy.getPath()));

        app.setBooleanData("isedit", true);
        open(broken()).findViewById(R.id.edit_share).performClick();
        assertTrue(sharedUri().getPath().endsWith(broken()));
    }

    @Test
    public void saveUpdatesARecordAndAddsAPathImage() throws Exception {
        Img img = record();
        Edit edit = open(img.getId());
        bar(edit).menu.performClick();
        // The loading dialog is the latest dialog right after the click, before saving finishes.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("正在保存...", ((TextView) ((ViewGroup) loading.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
        awaitFinish(edit);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
        Img saved = app.queryById(img.getId());
        assertEquals(img.getImgpath(), saved.getImgpath());
        // Saving an opened record keeps its row and image path but rewrites the time, and adds no
        // second row.
        assertNotEquals("2020-01-02 03:04:05", saved.getTime());
        assertNull(app.queryById(img.getId() + 1));

        // A path-only image becomes the next row, with title 截图 followed by its time, type 未分类,
        // and a path to a file that exists.
        edit = open(png());
        bar(edit).menu.performClick();
        awaitFinish(edit);
        Img added = app.queryById(img.getId() + 1);
        assertEquals("截图" + added.getTime(), added.getTitle());
        assertEquals("未分类", added.getType());
        assertTrue(new File(added.getImgpath()).exists());
    }

    @Test
    public void titleBackDeletesTheCopyWithoutSaving() throws Exception {
        Edit edit = open(png());
        // The title bar's back finishes at once, deletes the copy and inserts nothing, so id 1
        // stays free.
        bar(edit).back.performClick();
        assertTrue(edit.isFinishing());
        assertFalse(copy.exists());
        assertNull(app.queryById(1));
    }

    @Test
    public void backKeyAsksWhetherToSave() throws Exception {
        Edit edit = open(png());
        // The system back asks a question first. The negative button leaves like the title back,
        // and the positive one saves like the menu action.
        edit.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出保存？", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(edit.isFinishing());
        assertFalse(copy.exists());
        assertNull(app.queryById(1));

        edit = open(png());
        edit.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitFinish(edit);
        assertEquals("未分类", app.queryById(1).getType());
    }

    @Test
    public void rules() {
        GlideCacheUtil util = GlideCacheUtil.getInstance();
        // Worked values: 500 stays under 1024 and keeps B. 1536 / 1024 = 1.5 gives 1.50KB. 2048 ×
        // 1024 × 1024 is divided three times to give 2.00GB.
        assertEquals("500.00B", util.getFormatSize(500));
        assertEquals("1.50KB", util.getFormatSize(1536));
        assertEquals("3.00MB", util.getFormatSize(3 * 1024 * 1024));
        assertEquals("2.00GB", util.getFormatSize(2048.0 * 1024 * 1024));

        // An unknown id gives null, and an insert without an id gets a fresh id. Inserting again
        // with that id replaces the row instead of adding one.
        assertNull(app.queryById(42));
        Img img = new Img();
        img.setTitle("a");
        app.insertData(img);
        Img other = new Img();
        app.insertData(other);
        assertNotEquals(img.getId(), other.getId());
        img.setTitle("b");
        app.insertData(img);
        assertEquals("b", app.queryById(img.getId()).getTitle());
    }
}
