/*
 * Covers app start. It checks the consent dialog shown by SplashActivity and the route to
 * MainActivity and then PomodoroActivity after agreeing. It also checks the main screen's bottom
 * navigation and its tab pages, and the links from the consent text and SettingActivity to the
 * policy and agreement screens. Consent given once must hold for a later splash launch within the
 * same test.
 */
package com.dravonex.light.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.dravonex.light.AppFixture;
import com.dravonex.light.R;
import com.dravonex.light.progressview.PomodoroActivity;
import com.dravonex.light.widget.PrivacyDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppFixture {
    @Test
    public void firstLaunchAsksConsentThenTheTimerOpensOnTheMainScreen() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The splash shows the consent as the latest dialog during setup.
        PrivacyDialog consent = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.positiveButton).performClick();
        // Agreeing finishes the splash and launches the main screen and then the timer, in the
        // order of the two openStarted calls.
        assertTrue(splash.isFinishing());
        openStarted(MainActivity.class);
        openStarted(PomodoroActivity.class);

        SplashActivity again = Robolectric.setupActivity(SplashActivity.class);
        // The latest dialog is still the first one, so the second launch showed none and went
        // straight to MainActivity.
        assertSame(consent, ShadowDialog.getLatestDialog());
        assertTrue(again.isFinishing());
        openStarted(MainActivity.class);
    }

    @Test
    public void disagreeClosesTheSplash() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertTrue(splash.isFinishing());
        // After disagreeing nothing is remembered, so a new launch shows the dialog again.
        Robolectric.setupActivity(SplashActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backFromTheTimerShowsTheMainScreenWhosePagesAndTabsOpen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        PomodoroActivity timer = openStarted(PomodoroActivity.class);
        timer.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(timer.isFinishing());
        // The header view exists only once the main screen's first page has its views.
        waitFor(() -> main.findViewById(R.id.tv_header_name) != null);

        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        ViewPager2 pages = main.findViewById(R.id.viewpager);
        // The light item maps to page 1, settings to page 2 and mine to page 0.
        navigation.setSelectedItemId(R.id.main_light);
        waitFor(() -> main.findViewById(R.id.tabLayout_light) != null);
        assertEquals(1, pages.getCurrentItem());
        LightFragment light = (LightFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof LightFragment).findFirst().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout_light);
        // Each of the three tabs is selected in turn, and its fragment must reach resumed before
        // the next one.
        for (int i = 0; i < 3; i++) {
            tabs.getTabAt(i).select();
            Fragment tab = light.getTabFragmentList().get(i);
            waitFor(tab::isResumed);
        }
        navigation.setSelectedItemId(R.id.main_setting);
        waitFor(() -> main.findViewById(R.id.listMenu) != null);
        assertEquals(2, pages.getCurrentItem());
        navigation.setSelectedItemId(R.id.main_mine);
        waitFor(() -> pages.getCurrentItem() == 0);
    }

    @Test
    public void consentAndSettingLinksOpenThePolicyAndTheAgreement() {
        Robolectric.setupActivity(SplashActivity.class);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        // The spans come back in text order: index 0 opens the privacy policy and index 1 opens
        // the user agreement.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        links[0].onClick(message);
        assertShows(PrivacyPolicyActivity.class, R.string.self_privacy);
        links[1].onClick(message);
        assertShows(PrivacyActivity.class, R.string.user_xieyi);

        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.findViewById(R.id.tv_about_privacy).performClick();
        assertShows(PrivacyPolicyActivity.class, R.string.self_privacy);
        setting.findViewById(R.id.tv_about_agreement).performClick();
        assertShows(PrivacyActivity.class, R.string.user_xieyi);
    }

    /**
     * Takes the screen just started as a PrivacyActivity subtype and compares its textContent with
     * the given string resource.
     */
    private static void assertShows(Class<? extends PrivacyActivity> screen, int text) {
        PrivacyActivity shown = openStarted(screen);
        assertEquals(shown.getString(text), ((TextView) shown.findViewById(R.id.textContent)).getText().toString());
    }
}
