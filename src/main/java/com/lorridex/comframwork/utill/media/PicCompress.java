/*
 * Prepares an image file's bytes for upload: it reads the image's bounds, decodes it downsampled
 * by a power of two and re-encodes it as JPEG, falling back to the file's raw bytes when decoding
 * fails.
 */
package com.lorridex.comframwork.utill.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 上传前压缩图片：长边不超过 MAX_SIDE，JPEG 质量 80；不能解码的文件原样上传。
 */
public class PicCompress {
    public static final int MAX_SIDE = 1280;

    public static byte[] compressImageFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Halving stops once the longer side fits; for 4000 px the steps give 2000 at 2 and 1000
        // at 4, so inSampleSize is 4 and the decoded side is about 1000.
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // A side that is not positive means the bounds pass could not read the file, so the full
        // decode is skipped.
        Bitmap bitmap = side > 0 ? BitmapFactory.decodeFile(path, options) : null;
        if (bitmap == null) {
            return readFile(path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    private static byte[] readFile(String path) {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            // read can return fewer bytes than requested, so the loop repeats until the array is
            // full or the stream ends.
            for (int n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; ) {
                off += n;
            }
        } catch (IOException e) {
            // A read failure yields an empty array rather than an exception, so callers see zero
            // bytes.
            return new byte[0];
        }
        return data;
    }
}
