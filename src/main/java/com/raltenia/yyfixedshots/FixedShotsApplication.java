/*
 * Process-wide singleton that owns one writable SQLite database with the img table, a private
 * preference file named data for boolean settings, PNG files in the files directory, and the list
 * of live activities. onCreate must run before any other member, because it sets the static
 * instance and opens the database. Other code reaches it through getInstance. Records round-trip
 * through Img: insertData writes a record and back-fills its id, and queryById reads one back.
 */
package com.raltenia.yyfixedshots;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import androidx.core.content.FileProvider;

import com.raltenia.yyfixedshots.Enity.Img;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The Img table, the settings, the app's image files, sharing, and the open activities that exit() finishes. */
public class FixedShotsApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before the framework creates the application.
     */
    private static FixedShotsApplication instance;
    /**
     * BaseActivity adds each activity in onCreate and removes it in onDestroy. exit() loops over a
     * copy so that removals from onDestroy cannot disturb the loop.
     */
    public final List<Activity> activities = new ArrayList<>();
    private SQLiteDatabase db;

    public static FixedShotsApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtil.init(this);
        // Opened once and kept for the whole process. The table is created only when imgs.db does
        // not exist yet.
        db = new SQLiteOpenHelper(this, "imgs.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE img (id INTEGER PRIMARY KEY AUTOINCREMENT, imgpath TEXT, time TEXT, title TEXT, type TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public Img queryById(long id) {
        // The id is bound as a string argument, and try-with-resources closes the cursor on every
        // path. When no row matches, the method returns null.
        try (Cursor c = db.rawQuery("SELECT id, imgpath, time, title, type FROM img WHERE id = ?", new String[]{String.valueOf(id)})) {
            if (!c.moveToFirst()) return null;
            Img img = new Img();
            img.setId(c.getLong(0));
            img.setImgpath(c.getString(1));
            img.setTime(c.getString(2));
            img.setTitle(c.getString(3));
            img.setType(c.getString(4));
            return img;
        }
    }

    /** Inserts a new record, or replaces the one with its id. */
    public void insertData(Img img) {
        ContentValues v = new ContentValues();
        // Without an id, AUTOINCREMENT picks the next one. With an id, CONFLICT_REPLACE deletes
        // the old row and inserts this one, so every column is rewritten, including nulls. The
        // returned row id, or -1 if the insert fails, is stored back into img.
        if (img.getId() != null) v.put("id", img.getId());
        v.put("imgpath", img.getImgpath());
        v.put("time", img.getTime());
        v.put("title", img.getTitle());
        v.put("type", img.getType());
        img.setId(db.insertWithOnConflict("img", null, v, SQLiteDatabase.CONFLICT_REPLACE));
    }

    public boolean getBooleanData(String key) {
        // A key that was never written reads as false, which is the starting state of isedit.
        return getSharedPreferences("data", MODE_PRIVATE).getBoolean(key, false);
    }

    public void setBooleanData(String key, boolean value) {
        getSharedPreferences("data", MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public String saveBitmpToAPPFile(Bitmap bitmap, String name) {
        // An existing file with the same name is overwritten. An IOException is rethrown
        // unchecked, and on success the absolute file path is returned.
        File file = new File(getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file.getPath();
    }

    public void Share_img(Context context, String path) {
        // The file is exposed through FileProvider under the authority made of the package name
        // plus .fileprovider. This must match the provider the app declares. Read permission goes
        // to whichever app the user picks in the chooser titled 分享.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", new File(path)))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
