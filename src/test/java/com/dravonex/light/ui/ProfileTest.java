/*
 * Drives MainActivity's profile menu and the screens it opens through real taps, against the
 * fixture's fake server. The tests cover the membership expiry line, nickname editing, logout and
 * login again, the reached-habit list, feedback sending, and a fragment destroyed before its reply
 * comes. Replies arrive off the main thread, so each test polls with waitFor before it asserts,
 * and openStarted is given the screen a tap is expected to launch.
 */
package com.dravonex.light.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravonex.light.AppFixture;
import com.dravonex.light.R;
import com.dravonex.light.bean.Habit;
import com.dravonex.light.data.LoginModel;
import com.dravonex.light.network.HttpClient;
import com.dravonex.light.ui.login.LoginActivity;
import com.dravonex.light.ui.login.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

public class ProfileTest extends AppFixture {
    @Test
    public void memberSeesExpiryAndNoVipEntry() {
        // Thirty days ahead: 30 × 86,400,000 = 2,592,000,000 ms added to now.
        long expiry = System.currentTimeMillis() + 30 * 86_400_000L;
        server.grantMembership(signedIn(), expiry);
        MainActivity main = openProfile();
        // The expected text is built from the same expiry value with the yyyy-MM-dd pattern, so
        // the date is tied to what was granted.
        String shown = "会员到期时间：" + new SimpleDateFormat("yyyy-MM-dd").format(expiry);
        waitFor(() -> shown.contentEquals(((TextView) main.findViewById(R.id.tv_coin)).getText()));
        // menuShows only sees rows laid out as RecyclerView children, so this checks the visible
        // menu for a member.
        assertFalse(menuShows(main, "会员"));
    }

    @Test
    public void nicknameIsRefusedEmptyThenSavedAndGreeted() {
        signedIn();
        MainActivity main = openProfile();
        // Waiting for this row ensures the menu adapter is filled before tapRow looks for a row.
        waitFor(() -> menuShows(main, "会员"));
        tapRow(main.findViewById(R.id.listMenu), "设置昵称");
        // Confirming with an empty name must only raise a toast and leave the dialog open for the
        // second try.
        inDialog(main, R.id.tv_queding).performClick();
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) inDialog(main, R.id.et_enter_name)).setText("小明");
        inDialog(main, R.id.tv_queding).performClick();
        // The greeting updates asynchronously; the LoginModel check after it shows the name was
        // stored as well as displayed.
        waitFor(() -> "你好，小明".contentEquals(((TextView) main.findViewById(R.id.tv_hi)).getText()));
        assertEquals("小明", LoginModel.Companion.get().getNickname());
    }

    @Test
    public void logoutThenLoginLeavesTheMainScreen() {
        String name = newUser("secret123");
        MainActivity main = openProfile();
        tapRow(main.findViewById(R.id.listMenu), "退出登录");
        // Confirming logout is expected to finish MainActivity at once, without waiting.
        inDialog(main, R.id.positiveButton).performClick();
        assertTrue(main.isFinishing());
        LoginActivity login = openStarted(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_username)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret123");
        // The checkbox is clicked before the login button, the same order fillLogin in LoginTest
        // uses.
        login.findViewById(R.id.checkbox).performClick();
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        // A successful login must start MainActivity again, which openStarted checks.
        openStarted(MainActivity.class);
    }

    @Test
    public void userInfoListsReachedHabits() {
        signedIn();
        Habit habit = new Habit("早起", 0, 0, true, "#FF9800", "7", 21, "", "", 1000L, 3);
        // Setting temp to 21 and reach to true marks the habit as reached, the case the test name
        // expects the list to show.
        habit.setTemp(21);
        habit.setReach(true);
        LoginModel.Companion.get().saveHabit("", habit);
        // The habit is saved locally before the profile opens, so UserInfoActivity can read it on
        // start.
        LoginModel.Companion.get().saveHabbitGsonLocal();
        MainActivity main = openProfile();
        tapRow(main.findViewById(R.id.listMenu), "登录成功");
        UserInfoActivity info = openStarted(UserInfoActivity.class);
        RecyclerView list = info.findViewById(R.id.listreward);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("早起", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item)).getText().toString());
        // The target of 21 and the trailing 3 passed to the Habit constructor show up here as
        // target days and rest days.
        assertEquals("目标21天，可休息3天", ((TextView) list.getChildAt(0).findViewById(R.id.tv_introduce)).getText().toString());
    }

    @Test
    public void feedbackRefusesEmptyTextThenSends() {
        // No sign-in is done first, so feedback must work for a visitor.
        MainActivity main = openProfile();
        tapRow(main.findViewById(R.id.listMenu), "意见反馈");
        FadeBackActivity feedback = openStarted(FadeBackActivity.class);
        feedback.findViewById(R.id.btn_fade_back).performClick();
        assertEquals("请填写留言内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_fade_content)).setText("很好用");
        feedback.findViewById(R.id.btn_fade_back).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("反馈已提交，谢谢", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingBeforeTheMembershipAnswerCrashesNothing() throws InterruptedException {
        String id = signedIn();
        Throwable[] crash = new Throwable[1];
        // Uncaught exceptions on the test thread are stored in crash[0] instead of ending the
        // thread; the handler is cleared again before the assert.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        synchronized (server) { // the server answers once the screen is gone
            // The fragment's membership request is made while the server's monitor is held, and
            // its host is destroyed before the lock is released.
            host.get().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, OtherFragment.Companion.getInstance()).commitNow();
            host.pause().stop().destroy();
        }
        // Blocking on a user-info call of its own keeps the test waiting until the server is
        // answering again.
        HttpClient.INSTANCE.getService().getUserInfo(id).blockingFirst();
        // The pause lets background delivery finish; idling the main looper then runs any
        // callbacks posted to the destroyed fragment.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertNull(crash[0]);
    }

    /**
     * Compares each laid-out row's tv_item_other text; it returns false for an empty list or a
     * label scrolled off-screen.
     */
    private static boolean menuShows(MainActivity main, String text) {
        RecyclerView list = main.findViewById(R.id.listMenu);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_item_other)).getText())) return true;
        }
        return false;
    }
}
