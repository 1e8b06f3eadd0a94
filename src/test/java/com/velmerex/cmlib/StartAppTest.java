/*
 * Reuses HomeScreenTest's start, drink and waitFor helpers, so the screenshots show the same flow
 * those tests check. The screen is fixed at 360 by 640 dp at xhdpi, which is 720 by 1280 pixels.
 */
package com.velmerex.cmlib;

import static com.velmerex.cmlib.main.home.HomeScreenTest.drink;
import static com.velmerex.cmlib.main.home.HomeScreenTest.start;
import static com.velmerex.cmlib.main.home.HomeScreenTest.waitFor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velmerex.cmlib.main.MainActivity;
import com.velmerex.cmlib.main.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command: runs the app from SplashActivity to the home screen and saves it as
 * target/screens/home.png, then taps the drink button and saves home-after-drink.png, then opens the
 * settings and saves settings.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {
    /**
     * Draws the decor view into an ARGB bitmap of its laid-out size and writes it as a PNG under
     * target/screens, making the folder if it is absent; PNG is lossless, so the quality of 100
     * has no effect.
     */
    static void save(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void homeScreens() throws Exception {
        MainActivity main = start(null).get();
        HomeFragment home = (HomeFragment) main.shownFragment;
        // Glide loads the art off the main thread
        waitFor(() -> home.vCup.bottleBitmap != null && home.vCup.waterBitmap != null
                && home.vCup.plusBitmap != null && home.waterDropletsView.bitmap != null
                && home.ivSwitchCup.getDrawable() != null && home.ivWaterMascot.getDrawable() != null);
        save(main, "home.png");
        // drink waits for the new row and the re-enabled button, then runs a further second of
        // looper time, so the saved screen shows the settled result.
        drink(home, 1);
        save(main, "home-after-drink.png");
        main.showSettings();
        // Idling runs what showSettings posted, so the settings page is on screen before it is
        // drawn.
        shadowOf(getMainLooper()).idle();
        save(main, "settings.png");
    }
}
