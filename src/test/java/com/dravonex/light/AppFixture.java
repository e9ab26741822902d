package com.dravonex.light;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dravonex.light.data.LoginModel;
import com.dravonex.light.network.HttpClient;
import com.dravonex.light.ui.MainActivity;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** Shared setup: the stub server on a free port, every base URL pointed at it, and a few drivers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFixture {
    /**
     * Static: started by the first test and reused while the class stays loaded.
     */
    protected static StubServer server;

    @Before
    public void pointAtStubServer() {
        // Port 0 lets the system pick a free port; server.url() carries the chosen one.
        if (server == null) server = StubServer.start(0);
        // Set before every test so each starts with all four URLs at this server.
        for (String key : new String[] {"light.server.url", "light.ai.url", "light.rule.url", "light.wxpay.url"}) {
            System.setProperty(key, server.url());
        }
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 30 s. Each round idles the main looper so posted callbacks run, then
        // sleeps 20 ms for other threads.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked after idling, so waitFor(() -> true) still runs pending main-thread work
            // once.
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of looping on.
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in 30 s");
    }

    /** Creates and shows the activity that the app started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openStarted(Class<T> expected) {
        // Idle first so a start posted to the main looper has been recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent, so each start can be opened only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        // Compares class names; an intent without a component throws here.
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        // Android hands the new activity its own copy of the Intent, unmarshalled from a Parcel
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Extras that can't be written to a Parcel fail here, as they would on a device.
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Parcelable extras of app classes need the app's class loader to unmarshal.
        copy.setExtrasClassLoader(expected.getClassLoader());
        return Robolectric.buildActivity(expected, copy).setup().get();
    }

    /** A new user registered on the stub server (as the register screen does); returns its name. */
    public static String newUser(String password) {
        // nanoTime modulo 10^9 keeps at most nine digits: 1234567890123 gives user567890123. It's
        // not guaranteed unique across runs.
        String name = "user" + System.nanoTime() % 1_000_000_000L;
        // blockingFirst waits for the answer, so the user exists on return; a failed call throws.
        HttpClient.INSTANCE.getService().register(name, password).blockingFirst();
        return name;
    }

    /** The server's id of a registered user. */
    public static String idOf(String name, String password) {
        return HttpClient.INSTANCE.getService().loginNew(name, password).blockingFirst().data.getId();
    }

    /** A new user stored as logged in, as the login screen stores it; returns its id. */
    public static String signedIn() {
        String name = newUser("secret123");
        String id = idOf(name, "secret123");
        LoginModel.Companion.get().setUsername(name);
        LoginModel.Companion.get().setId(id);
        LoginModel.Companion.get().loadHabbitGsonLocal();
        return id;
    }

    /** A view in the LDialog the activity shows. */
    public static View inDialog(FragmentActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("top.limuyang2.ldialog.LDialog");
        // With no dialog under that tag, dialog is null and this throws.
        return dialog.requireView().findViewById(id);
    }

    /** The main screen on its profile tab (OtherFragment), as a user reaches it. */
    public static MainActivity openProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops starts made during setup, so a later openStarted sees only what a tap started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.main_setting);
        // The profile list fills later; wait until it has rows before tapping one.
        waitFor(() -> main.findViewById(R.id.listMenu) != null
                && ((RecyclerView) main.findViewById(R.id.listMenu)).getChildCount() > 0);
        return main;
    }

    /** Taps the row of the list that shows the text. */
    public static void tapRow(RecyclerView list, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        // Only rows currently laid out are searched, so the text must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // Matches any descendant whose text contains the string, ignoring case. The first
            // matching row is clicked.
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        fail("no row shows " + text);
    }
}
