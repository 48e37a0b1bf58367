/*
 * Resolves the launcher activity from the package manager instead of naming a class, so the test
 * follows whatever the manifest declares. The activity is run through Robolectric's full setup and
 * its posted work is drained. Its decor view is then laid out at a fixed 1080 by 1920, so the
 * picture does not depend on the emulated display. Native graphics mode is what makes the Canvas
 * put real pixels into the bitmap.
 */
package raldezo.anime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as the launcher does, inside Robolectric: draws its screen to the file named by
 * -Dscreen (target/screen.png by default) and prints the texts on it. Run by the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent carries the activity only as a class name. A package without a
        // launcher entry gives a null intent and fails here. asSubclass throws ClassCastException
        // if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // Runs the tasks the activity posted while starting, so their effects are on screen before
        // it is measured and drawn.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // Both measure with EXACTLY specs and layout are needed, because draw uses the bounds set
        // by layout. Without them the decor view could keep a zero size and draw nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = System.getProperty("screen", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file + "; texts on it:");
        printTexts(root);
    }

    /**
     * Depth-first walk in child order. It prints the title of each Toolbar that has one and the
     * text of each TextView that is not empty. A view that is not VISIBLE is skipped together with
     * its whole subtree. A Toolbar's children are not visited, so a title the Toolbar shows
     * through its own child view is printed once, not twice.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Toolbar && ((Toolbar) view).getTitle() != null) {
            System.out.println("  " + ((Toolbar) view).getTitle());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup && !(view instanceof Toolbar)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
