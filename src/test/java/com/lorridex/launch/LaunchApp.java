/*
 * Starts the app's first screen under Robolectric and follows each activity that screen starts,
 * and each one after it, until one starts nothing. It then prints the visible texts of that last
 * screen and saves it as a PNG. The system property app.activity picks the first activity; when it
 * is empty, the manifest's launcher intent is used. The main looper is idled for five seconds so
 * delayed starts, such as a timed splash, get to run. print walks the view tree depth first, so
 * the texts come out in tree order.
 */
package com.lorridex.launch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorridex.test.AppTestRunner;
import com.lorridex.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric: the launcher activity of the manifest (or -Dapp.activity), against the
 * replacement server; prints the texts on the screen and writes a screenshot (-Dapp.screenshot).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        String name = System.getProperty("app.activity", "");
        // An empty property falls back to the package manager's launch intent; otherwise an
        // explicit intent is built for the named class in the app's own package.
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        // The class is loaded by the intent's component name; asSubclass throws ClassCastException
        // if the name is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Moves the paused main-looper clock forward five seconds so tasks posted with a delay run
        // before the chain of started activities is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        Wait.settle();
        Intent next;
        // Each started activity is built and set up in turn, then asked for its own next start;
        // the loop ends at the first activity that starts none.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            Wait.settle();
        }
        System.out.println("screen: " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        print(decor);
        // The bitmap takes the decor view's laid-out size; the class qualifiers give 360 by 640 dp
        // at xhdpi, two pixels per dp.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String shot = System.getProperty("app.screenshot", "app-screen.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + shot);
    }

    /**
     * A TextView is printed only when it is shown, has part of itself on screen and has non-empty
     * text; a hidden ancestor makes isShown false for everything below it.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
