/*
 * Each screen after the splash is built from the intent the one before started, read through
 * next(), and lifecycles are driven by hand: main is paused before the timer is created, stopped
 * after, and restarted and resumed once the timer is destroyed. show() idles the looper first,
 * then draws the decor view into a bitmap, laying any dialog over it on a dimmed backdrop.
 */
package com.dravonex.light;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravonex.light.progressview.PomodoroActivity;
import com.dravonex.light.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README), not a test: the stub server, then the manifest's launcher activity
 * under Robolectric, walked from the splash through the consent to the timer and back to the main
 * screen. At each step it prints the texts on screen and writes target/start-N-step.png, drawn by
 * Robolectric's native graphics.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppFixture {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is loaded by the name in the launch intent, so the walk starts
        // wherever the manifest points.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View splashScreen = splash.getWindow().getDecorView();
        show("1-splash", splashScreen, null);
        // The consent is a Dialog over the splash, not one of its views, so it is fetched from
        // ShadowDialog and drawn over the splash screen.
        Dialog consent = ShadowDialog.getLatestDialog();
        show("2-consent", splashScreen, consent.getWindow().getDecorView());
        consent.findViewById(R.id.positiveButton).performClick();

        // After the positive button, the next started intent is the one MainActivity is built
        // from.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next()).setup();
        // The intent started while MainActivity was set up is taken before main is paused, and the
        // timer is built from it.
        Intent timerIntent = next();
        main.pause();
        ActivityController<PomodoroActivity> timer = Robolectric.buildActivity(PomodoroActivity.class, timerIntent).setup();
        main.stop();
        show("3-timer", timer.get().getWindow().getDecorView(), null);
        // Back goes through the dispatcher as a key press would; the timer is then taken to
        // destroyed by hand and main brought back to the front.
        timer.get().getOnBackPressedDispatcher().onBackPressed();
        timer.pause().stop().destroy();
        main.restart().resume();
        // Waits, for up to waitFor's 30 s, until the header name view exists before the last
        // picture.
        waitFor(() -> main.get().findViewById(R.id.tv_header_name) != null);
        show("4-main", main.get().getWindow().getDecorView(), null);
    }

    private static Intent next() {
        // waitFor with a condition already true just idles the main looper once, so any start
        // posted to it has happened before the intent is read.
        waitFor(() -> true);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Prints the texts of the screen (and of a dialog over it) and writes its picture. */
    private static void show(String step, View screen, View dialog) throws IOException {
        waitFor(() -> true);
        System.out.println("==== " + step + " ====");
        printTexts(screen);
        // The bitmap takes the screen's own size, set by the qualifiers in @Config: 360x640 dp at
        // xhdpi is 720x1280 px.
        Bitmap image = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        screen.draw(canvas);
        if (dialog != null) {
            System.out.println("---- dialog ----");
            printTexts(dialog);
            // 0x80000000 is black at half alpha, dimming the screen under the dialog; the canvas
            // is then moved so the dialog is drawn centred.
            canvas.drawColor(0x80000000);
            canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        // The target directory must already exist; FileOutputStream does not create it.
        File file = new File("target", "start-" + step + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Views that are not visible are skipped along with all their children; empty TextViews
        // print nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
