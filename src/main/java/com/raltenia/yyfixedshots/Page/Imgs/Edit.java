/*
 * Shows one image, either a stored record looked up by the "imgid" extra or a file given by the
 * "imgpath" extra, and when the "isedit" flag is set it sends the image through ImgEditSDK first.
 * The bitmap on screen is kept in bitmap1, and a copy is written under the name "方便分享的". Its path,
 * savedPath, is what sharing and re-editing prefer. details holds the size line shown in the popup
 * from edit_detail. Saving, from the title bar menu or from the back-press dialog, runs save_op on
 * a background thread and then finishes on the UI thread.
 */
package com.raltenia.yyfixedshots.Page.Imgs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chu.edit.chu.ImgEditSDK;
import com.chu.mylibrary.ToolsView.Chu_Loading;
import com.chu.mylibrary.Utils01.TimeUtils;
import com.chu.mylibrary.tools.FileUtils;
import com.raltenia.yyfixedshots.Enity.Img;
import com.raltenia.yyfixedshots.FixedShotsApplication;
import com.raltenia.yyfixedshots.R;
import com.raltenia.yyfixedshots.Tools.GlideCacheUtil;
import com.raltenia.yyfixedshots.Tools.Pop_tools;
import com.raltenia.yyfixedshots.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Edit extends BaseActivity implements TitleBarView.onItemClickListener, View.OnClickListener {


    private TitleBarView mEditTitlebar;
    private ImageView mEditLook;
    private TextView mEditTime;
    /**
     * Record opened by id; stays null for a path-opened image until save_op creates and inserts a
     * new one.
     */
    private Img img;
    /**
     * For a record, name is its file name minus the last four characters; for a path-opened image
     * it is the whole path. savedPath stays null until a share copy is written.
     */
    private String name,savedPath = null;
    private ImageView mEditDetail;
    /**
     * Entries for the popup from edit_detail; after setup it normally holds one "大小：" line or none
     * if reading the size failed.
     */
    private List<String> details = new ArrayList<>();
    /**
     * Bitmap written by save_op; null until a file is decoded or an editor result succeeds, and
     * save_op returns false while it is null.
     */
    private Bitmap bitmap1;
    private Button mEditShare, mEditReview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imgs_edit);
        init();
    }

    public void init() {
        mEditTitlebar = findViewById(R.id.edit_titlebar);
        mEditLook = findViewById(R.id.edit_look);
        mEditTime = findViewById(R.id.edit_time);
        mEditDetail = findViewById(R.id.edit_detail);

        mEditTitlebar.setOnItemClickListener(this);
        mEditLook.setAdjustViewBounds(true);

        try {
            // 0 is the default when no "imgid" extra is given, which selects the path branch
            // below.
            long id = getIntent().getLongExtra("imgid",0);
            if (id!=0){
               img = FixedShotsApplication.getInstance().queryById(id);
               if (img!=null){
                   String temp = img.getImgpath().substring(img.getImgpath().lastIndexOf("/")+1);
                   // Assumes a four-character extension such as ".png"; a file name shorter than
                   // four characters throws here and the outer catch ends setup early.
                   name = temp.substring(0,temp.length()-4);
                   mEditTime.setText("日期："+img.getTime());
                   mEditLook.setImageBitmap(BitmapFactory.decodeFile(img.getImgpath()));
                   // With "isedit" false the file is shown and copied at once; otherwise the
                   // editor is opened and bitmap1 stays null until its callback succeeds.
                   if (!FixedShotsApplication.getInstance().getBooleanData("isedit")){
                       bitmap1 = BitmapFactory.decodeFile(img.getImgpath());
                       mEditLook.setImageBitmap(bitmap1);
                       // The path returned by saveBitmpToAPPFile becomes savedPath, which
                       // back-exit deletes and share and review use.
                       savedPath = FixedShotsApplication.getInstance().saveBitmpToAPPFile(bitmap1,"方便分享的");
                       details.clear();
                       try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(new File(savedPath)))) {
                           // The stream's available() count is formatted as the size; an empty
                           // catch leaves details without a size entry.
                           details.add("大小："+GlideCacheUtil.getInstance().getFormatSize(in.available()));
                       } catch (Exception e) {
                       }

                   }else{
                       // The callback fills bitmap1, the view, the copy and details only on
                       // success; on failure only a warning toast appears, so a later save does
                       // nothing.
                       ImgEditSDK.Edit(Edit.this, img.getImgpath(), new ImgEditSDK.OnEditCallback() {
                           @Override
                           public void result(boolean success, Bitmap bitmap) {
                               if (success){
                                   bitmap1 = bitmap;
                                   mEditLook.setImageBitmap(bitmap);
                                   savedPath = FixedShotsApplication.getInstance().saveBitmpToAPPFile(bitmap1,"方便分享的");
                                   details.clear();
                                   try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(new File(savedPath)))) {
                                       details.add("大小："+GlideCacheUtil.getInstance().getFormatSize(in.available()));
                                   } catch (Exception e) {
                                   }

                               }else{
                                   ToastUtil.warning("出错了");
                               }
                           }
                       });
                   }
                    // Replaces details with a fresh list holding the original file's size, so
                    // right after setup the popup shows the source size. An editor callback that
                    // arrives later clears and refills this new list with the copy's size.
                    details = new ArrayList<>();
                   try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(new File(img.getImgpath())))) {
                       details.add("大小："+GlideCacheUtil.getInstance().getFormatSize(in.available()));
                   } catch (Exception e) {
                   }

               }
            }else{
                String filepath = getIntent().getStringExtra("imgpath");
                // A path-opened image shows the current time as its date, not a time read from the
                // file.
                mEditTime.setText("日期："+ TimeUtils.getCurrentTimeByDate(new Date()));
                // The full path is kept in name so share and review can use it while img is null.
                name = filepath;
                Glide.with(Edit.this).load(name).into(mEditLook);
                if (!FixedShotsApplication.getInstance().getBooleanData("isedit")){
                    bitmap1 = BitmapFactory.decodeFile(filepath);
                    mEditLook.setImageBitmap(bitmap1);
                    savedPath = FixedShotsApplication.getInstance().saveBitmpToAPPFile(bitmap1,"方便分享的");
                    details.clear();
                    try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(new File(savedPath)))) {
                        details.add("大小："+GlideCacheUtil.getInstance().getFormatSize(in.available()));
                    } catch (Exception e) {
                    }

                }else{
                    ImgEditSDK.Edit(Edit.this, filepath, new ImgEditSDK.OnEditCallback() {
                        @Override
                        public void result(boolean success, Bitmap bitmap) {
                            if (success){
                                bitmap1 = bitmap;
                                mEditLook.setImageBitmap(bitmap);
                                savedPath = FixedShotsApplication.getInstance().saveBitmpToAPPFile(bitmap1,"方便分享的");
                                details.clear();
                                try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(new File(savedPath)))) {
                                    details.add("大小："+GlideCacheUtil.getInstance().getFormatSize(in.available()));
                                } catch (Exception e) {
                                }
                            }else{
                                ToastUtil.warning("出错了");
                            }
                        }
                    });
                }
                details = new ArrayList<>();
                try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(new File(filepath)))) {
                    details.add("大小："+GlideCacheUtil.getInstance().getFormatSize(in.available()));
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            // Any failure in setup is only printed; the share, review and detail listeners below
            // are still attached.
            e.printStackTrace();
        }

        mEditDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup only displays details; the selection callback does nothing.
                Pop_tools.showPopupMenu(Edit.this, mEditDetail, details, new Pop_tools.OnPopListener() {
                    @Override
                    public void result(boolean success, MenuItem menuItem) {

                    }
                });
            }
        });

        mEditShare = findViewById(R.id.edit_share);
        mEditReview = findViewById(R.id.edit_review);

        mEditShare.setOnClickListener(this);
        mEditReview.setOnClickListener(this);

    }

    @Override
    public void onBackClick(View v) {
        // Only the share copy is deleted; the record's own file is left in place.
        if(savedPath!=null){
            FileUtils.delete_File(savedPath);
        }
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onMenuClick(View v) {
        // The loading dialog is shown before the background save and dismissed on both outcomes.
        Chu_Loading.set(Color.BLACK,0,"正在保存...");
        Chu_Loading.setBaccolor(true,0);
        Chu_Loading.getInstance(Edit.this).show();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (save_op()){
                    ToastUtil.success("保存成功");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Finishing happens on the UI thread only after save_op returned true.
                            finish();
                            Chu_Loading.getInstance(Edit.this).dismiss();
                        }
                    });
                }else{
                    Chu_Loading.getInstance(Edit.this).dismiss();
                }
            }
        });

    }

    /**
     * Writes bitmap1, which is set only by decoding a file or by a successful editor result. An
     * existing record keeps its file name and gets a new time. A new record is named by the
     * current time, titled "截图" plus that time, and typed "未分类". Without bitmap1 it saves nothing.
     */
    private boolean save_op(){
        if (bitmap1 == null) return false;
        if (img!=null){
            // Writes under the record's stored name; the returned path is ignored, so the record
            // keeps its existing imgpath.
            FixedShotsApplication.getInstance().saveBitmpToAPPFile(bitmap1,name);
            img.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
            FixedShotsApplication.getInstance().insertData(img);
        }else{
            img = new Img();
            // Each of the three TimeUtils calls reads the clock separately for the file name, time
            // and title.
            String imgpath = FixedShotsApplication.getInstance().saveBitmpToAPPFile(bitmap1,TimeUtils.getCurrentTimeByDate(new Date()));
            img.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
            img.setTitle("截图" + TimeUtils.getCurrentTimeByDate(new Date()));
            img.setType("未分类");
            img.setImgpath(imgpath);
            FixedShotsApplication.getInstance().insertData(img);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.edit_review:
                // Without a copy the editor opens the source (record path or name); with one it
                // opens the copy, so repeated edits build on the last result.
                if (savedPath == null) {
                    ImgEditSDK.Edit(Edit.this, img != null ? img.getImgpath() : name, new ImgEditSDK.OnEditCallback() {
                        @Override
                        public void result(boolean success, Bitmap bitmap) {
                            if (success) {
                                bitmap1 = bitmap;
                                mEditLook.setImageBitmap(bitmap);
                                savedPath = FixedShotsApplication.getInstance().saveBitmpToAPPFile(bitmap1, "方便分享的");
                                details.clear();
                                try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(new File(savedPath)))) {
                                    details.add("大小：" + GlideCacheUtil.getInstance().getFormatSize(in.available()));
                                } catch (Exception e) {
                                }
                            } else {
                                ToastUtil.warning("出错了");
                            }
                        }
                    });
                } else {
                    ImgEditSDK.Edit(Edit.this, savedPath, new ImgEditSDK.OnEditCallback() {
                        @Override
                        public void result(boolean success, Bitmap bitmap) {
                            if (success) {
                                bitmap1 = bitmap;
                                mEditLook.setImageBitmap(bitmap);
                                // The new result is saved again under "方便分享的" and savedPath takes
                                // the returned path.
                                savedPath = FixedShotsApplication.getInstance().saveBitmpToAPPFile(bitmap1, "方便分享的");
                                details.clear();
                                try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(new File(savedPath)))) {
                                    details.add("大小：" + GlideCacheUtil.getInstance().getFormatSize(in.available()));
                                } catch (Exception e) {
                                }
                            } else {
                                ToastUtil.warning("出错了");
                            }
                        }
                    });
                }
                break;
            case R.id.edit_share:
                // Sharing prefers the edited or copied file; only without a copy does it share the
                // source path.
                if (savedPath==null){
                    if (img!=null){
                        FixedShotsApplication.getInstance().Share_img(Edit.this,img.getImgpath());
                    }else{
                        FixedShotsApplication.getInstance().Share_img(Edit.this,name);
                    }
                }else{
                    FixedShotsApplication.getInstance().Share_img(Edit.this,savedPath);
                }
                break;
        }
    }

    /**
     * Window in milliseconds: a second back press within it closes the screen without the dialog.
     */
    private static final int EXIT_TIMEOUT = 2000;
    private long backPressedTime;

    @Override
    public void onBackPressed(){
        // Example: backPressedTime 0, press at 10000 ms gives 10000 > 2000, so the dialog shows
        // and 10000 is stored; a press at 11500 ms gives 1500, so super closes the screen without
        // saving or deleting the copy.
        if ((System.currentTimeMillis() - backPressedTime) > EXIT_TIMEOUT){
            backPressedTime = System.currentTimeMillis();
            tips_op();

        }else{
            super.onBackPressed();
        }
    }

    private void tips_op(){
        // Confirming saves as the title bar menu does; cancelling deletes the share copy and
        // finishes without saving.
        YYSDK.getInstance().showSure(Edit.this, "提示", "是否退出保存？", "取消", "确定", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                Chu_Loading.set(Color.BLACK,0,"正在保存...");
                Chu_Loading.setBaccolor(true,0);
                Chu_Loading.getInstance(Edit.this).show();
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (save_op()){
                            ToastUtil.success("保存成功");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                    Chu_Loading.getInstance(Edit.this).dismiss();
                                }
                            });
                        }else{
                            Chu_Loading.getInstance(Edit.this).dismiss();
                        }
                    }
                });
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                if (savedPath != null) {
                    FileUtils.delete_File(savedPath);
                }
                finish();
            }
        });
    }
}
