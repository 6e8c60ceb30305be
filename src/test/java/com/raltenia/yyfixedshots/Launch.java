/*
 * Not a check but a runner: under Robolectric it starts MainActivity, and also Edit when the
 * imgpath system property is set. It saves each drawn window as a PNG under target. The run passes
 * unless startup, drawing or writing throws.
 */
package com.raltenia.yyfixedshots;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.raltenia.yyfixedshots.Page.Imgs.Edit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would: the launcher activity, and Edit on -Dimgpath=FILE when given.
 * Writes target/set.png and target/edit.png. Run with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        snap(Robolectric.setupActivity(MainActivity.class), "target/set.png");
        String imgpath = System.getProperty("imgpath");
        if (imgpath != null) {
            // The property value is a path on the host machine, passed as the same imgpath extra
            // that EditTest uses.
            Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("imgpath", imgpath);
            snap(Robolectric.buildActivity(Edit.class, intent).setup().get(), "target/edit.png");
        }
    }

    private static void snap(Activity activity, String file) throws Exception {
        // Draining the main looper first lets posted layout and fragment work finish so the decor
        // view has its size. createBitmap throws on a zero width or height.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
