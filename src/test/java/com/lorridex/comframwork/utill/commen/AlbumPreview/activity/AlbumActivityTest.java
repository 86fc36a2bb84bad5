package com.lorridex.comframwork.utill.commen.AlbumPreview.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;

import com.lorridex.comframwork.R;
import com.lorridex.comframwork.utill.commen.AlbumPreview.util.BitmapHandle;
import com.lorridex.comframwork.utill.commen.AlbumPreview.util.ImageItem;
import com.lorridex.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AlbumActivityTest {

    /** The device's media store: three pictures in two folders. */
    public static class Media extends ContentProvider {
        static final MatrixCursor rows() {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "_data", "bucket_display_name"});
            c.addRow(new Object[]{1, picture("a.png"), "Camera"});
            c.addRow(new Object[]{2, picture("b.png"), "Camera"});
            c.addRow(new Object[]{3, picture("c.png"), "Screenshots"});
            return c;
        }

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return rows();
        }

        public String getType(Uri uri) {
            return "image/png";
        }

        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    static String picture(String name) {
        try {
            File f = new File(System.getProperty("java.io.tmpdir"), "album-test-" + name);
            Files.write(f.toPath(), java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
            return f.getPath();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void check(GridView grid, int position) {
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.album_check).performClick();
    }

    @Test
    public void listsByFolderPreviewsAndKeepsAtMostNine() {
        Robolectric.setupContentProvider(Media.class, "media");
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        GridView grid = album.findViewById(R.id.album_gridview);
        assertEquals(3, grid.getAdapter().getCount());
        check(grid, 0);
        check(grid, 2);
        assertEquals("预览(2/9)", ((Button) album.findViewById(R.id.preview_btn)).getText().toString());

        album.findViewById(R.id.all_photo_btn).performClick();
        Intent folders = shadowOf(album).getNextStartedActivity();
        AllAlbumActivity all = Robolectric.buildActivity(AllAlbumActivity.class, folders).setup().get();
        GridView folderGrid = all.findViewById(R.id.fileGridView);
        assertEquals(2, folderGrid.getAdapter().getCount());
        assertTrue(com.lorridex.test.Wait.shown(folderGrid));
        folderGrid.performItemClick(null, 1, 1);
        shadowOf(album).receiveResult(folders, Activity.RESULT_OK, shadowOf(all).getResultIntent());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Screenshots", ((Button) album.findViewById(R.id.all_photo_btn)).getText().toString());

        album.findViewById(R.id.preview_btn).performClick();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
        assertEquals(2, ((ViewPager) preview.findViewById(R.id.hacky_viewpager)).getAdapter().getCount());
        assertEquals(View.GONE, preview.findViewById(R.id.bottom_layout).getVisibility());

        for (int i = 0; i < 7; i++) {
            ImageItem other = new ImageItem();
            other.imagePath = "/sdcard/other" + i + ".png";
            BitmapHandle.tempSelectBitmap.add(other);
        }
        Intent browse = new Intent(album, PreviewActivity.class).putExtra("position", 1);
        PreviewActivity pager = Robolectric.buildActivity(PreviewActivity.class, browse).setup().get();
        CheckBox chosen = pager.findViewById(R.id.choosedbt);
        assertFalse(chosen.isChecked());
        chosen.performClick();
        assertEquals("您最多只能选择9张照片", ShadowToast.getTextOfLatestToast());
        assertFalse(chosen.isChecked());
        assertEquals(9, BitmapHandle.tempSelectBitmap.size());
        ((ViewPager) pager.findViewById(R.id.hacky_viewpager)).setCurrentItem(0);
        assertTrue(chosen.isChecked());
        assertEquals(9, BitmapHandle.tempSelectBitmap.size());
        album.finish();
        Robolectric.buildActivity(AlbumActivity.class).setup().destroy();
        assertEquals(0, BitmapHandle.tempSelectBitmap.size());
    }
}
