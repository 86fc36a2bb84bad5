/*
 * Writes a Bitmap as a PNG file under a fixed directory on external storage, creating the
 * directory first when it does not exist.
 */
package com.lorridex.comframwork.utill.file;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存到 SDPATH 目录
 */
public class FileUtil {
    /**
     * Public and not final, so other code can change the target directory; the default is computed
     * once, when the class loads.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/meifa/";

    /** 保存为 SDPATH + name + ".png" */
    public static void saveBitmap(Bitmap bm, String name) {
        File dir = new File(SDPATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A file with the same name is overwritten, and write failures are only logged, so the
        // method returns normally either way.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
        } catch (IOException e) {
            Log.e("FileUtil", "saveBitmap", e);
        }
    }
}
