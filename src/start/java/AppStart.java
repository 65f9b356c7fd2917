// The start: launches the app's launcher activity under Robolectric (the app's host), with the
// stand-in server up and target/sdcard mounted as the SD card, prints the texts on the screen and
// saves a screenshot to target/start-screen.png. It asserts nothing; run it with
// mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The Robolectric runner provides the Android environment, and native graphics mode makes draw
 * produce real pixels for the screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Created before the activity launches so it exists for any requests made during startup;
        // stop() is called at the end.
        StubServer server = new StubServer();
        File sdcard = new File("target/sdcard").getAbsoluteFile();
        sdcard.mkdirs();
        // Shadowed external storage points at the absolute target/sdcard directory and reports it
        // as mounted, so code reading the SD card sees a real folder.
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher is found from the manifest's launch intent, so this follows whichever
        // activity the app declares.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View decor = activity.getWindow().getDecorView();
        // Measuring at exactly 480 by 800 and then laying out is needed before drawing, since the
        // decor view has no size of its own here.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        System.out.println("Screen of " + launcher.getName() + ":");
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
        server.stop();
    }

    /**
     * Prints non-empty TextView texts depth-first, skipping any view that is not VISIBLE together
     * with all of its children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
