package com.dravonex.light;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravonex.light.progressview.PomodoroActivity;
import com.dravonex.light.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The start command (README), not a test: the stub server, then the manifest's launcher activity
 * under Robolectric, walked from the splash through the consent to the timer and back to the main
 * screen. At each step it prints the texts on screen and writes target/start-N-step.png. Robolectric
 * draws real pixels only with its native graphics, which Linux on Arm lacks, so the picture is drawn
 * here from the laid-out views: their colours, images and texts.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppFixture {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View splashScreen = splash.getWindow().getDecorView();
        show("1-splash", splashScreen, null);
        Dialog consent = ShadowDialog.getLatestDialog();
        show("2-consent", splashScreen, consent.getWindow().getDecorView());
        consent.findViewById(R.id.positiveButton).performClick();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next()).setup();
        Intent timerIntent = next();
        main.pause();
        ActivityController<PomodoroActivity> timer = Robolectric.buildActivity(PomodoroActivity.class, timerIntent).setup();
        main.stop();
        show("3-timer", timer.get().getWindow().getDecorView(), null);
        timer.get().getOnBackPressedDispatcher().onBackPressed();
        timer.pause().stop().destroy();
        main.restart().resume();
        waitFor(() -> main.get().findViewById(R.id.tv_header_name) != null);
        show("4-main", main.get().getWindow().getDecorView(), null);
    }

    private static Intent next() {
        waitFor(() -> true);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Prints the texts of the screen (and of a dialog over it) and writes its picture. */
    private static void show(String step, View screen, View dialog) throws IOException {
        waitFor(() -> true);
        System.out.println("==== " + step + " ====");
        printTexts(screen);
        BufferedImage image = new BufferedImage(screen.getWidth(), screen.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        draw(g, screen, 0, 0);
        if (dialog != null) {
            System.out.println("---- dialog ----");
            printTexts(dialog);
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
            g.setColor(Color.BLACK);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.setComposite(AlphaComposite.SrcOver);
            draw(g, dialog, (image.getWidth() - dialog.getWidth()) / 2, (image.getHeight() - dialog.getHeight()) / 2);
        }
        File file = new File("target", "start-" + step + ".png");
        ImageIO.write(image, "png", file);
        System.out.println("picture: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void draw(Graphics2D g, View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) return;
        fill(g, view.getBackground(), x, y, view.getWidth(), view.getHeight());
        if (view instanceof ImageView) fill(g, ((ImageView) view).getDrawable(), x, y, view.getWidth(), view.getHeight());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            g.setColor(new Color(text.getCurrentTextColor(), true));
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.round(text.getTextSize())));
            int room = Math.max(text.getWidth(), ((View) text.getParent()).getWidth());
            List<String> lines = wrap(g.getFontMetrics(), text.getText().toString(),
                    room - text.getPaddingLeft() - text.getPaddingRight());
            int lineHeight = g.getFontMetrics().getHeight();
            int top = y + (text.getHeight() - lines.size() * lineHeight) / 2 + g.getFontMetrics().getAscent();
            for (String line : lines) {
                int width = g.getFontMetrics().stringWidth(line);
                int left = (text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL
                        || text.getWidth() < width ? x + (text.getWidth() - width) / 2 : x + text.getPaddingLeft();
                g.drawString(line, left, top);
                top += lineHeight;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                draw(g, child, x + child.getLeft() - group.getScrollX(), y + child.getTop() - group.getScrollY());
            }
        }
    }

    /** The text's lines, broken where they would pass the width (Robolectric's own text widths are rough). */
    private static List<String> wrap(FontMetrics metrics, String text, int width) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n")) {
            StringBuilder line = new StringBuilder();
            for (char c : paragraph.toCharArray()) {
                if (line.length() > 0 && metrics.stringWidth(line.toString() + c) > width) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                line.append(c);
            }
            lines.add(line.toString());
        }
        return lines;
    }

    /** A colour, a shape's colour or the middle pixel of an image (the art is plain placeholders). */
    private static void fill(Graphics2D g, Drawable drawable, int x, int y, int width, int height) {
        int color = 0;
        if (drawable instanceof ColorDrawable) color = ((ColorDrawable) drawable).getColor();
        if (drawable instanceof GradientDrawable && ((GradientDrawable) drawable).getColor() != null) {
            color = ((GradientDrawable) drawable).getColor().getDefaultColor();
        }
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            color = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }
        if (color == 0) return;
        g.setColor(new Color(color, true));
        g.fillRect(x, y, width, height);
    }
}
