/*
 * Covers registering and logging in through the UI against the fake server. It checks the stored
 * LoginModel state after success, a wrong password, a member account and a WeChat login with
 * WeChat missing. fillLogin types the credentials, ticks the checkbox and presses login, in that
 * order.
 */
package com.dravonex.light.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dravonex.light.AppFixture;
import com.dravonex.light.R;
import com.dravonex.light.data.LoginModel;
import com.dravonex.light.ui.register.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppFixture {
    @Test
    public void registerThenLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_reigster).performClick();
        RegisterActivity register = openStarted(RegisterActivity.class);
        // The suffix is nanoTime mod 100000, 0 to 99999 (for example walker4821), which keeps the
        // names varied across runs.
        String name = "walker" + System.nanoTime() % 100000;
        ((EditText) register.findViewById(R.id.et_username)).setText(name);
        ((EditText) register.findViewById(R.id.et_password)).setText("secret123");
        register.findViewById(R.id.checkbox).performClick();
        register.findViewById(R.id.btn_register).performClick();
        waitFor(() -> "注册成功，请登录".equals(ShadowToast.getTextOfLatestToast()));
        login = openStarted(LoginActivity.class);
        fillLogin(login, name, "secret123");
        waitFor(login::isFinishing);
        assertEquals(name, LoginModel.Companion.get().getUsername());
        assertFalse(LoginModel.Companion.get().getId().isEmpty());
        // None of the request URIs the server recorded may contain the password, so it is never
        // sent in a URL.
        assertTrue(server.uris().stream().noneMatch(uri -> uri.contains("secret123")));
    }

    @Test
    public void wrongPasswordIsShownAndNothingStored() {
        String name = newUser("secret123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fillLogin(login, name, "wrong1234");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login leaves the stored id as an empty string.
        assertEquals("", LoginModel.Companion.get().getId());
        assertFalse(login.isFinishing());
    }

    @Test
    public void memberLoginStoresPayFlag() {
        String name = newUser("secret123");
        // idOf supplies the account's id, and the membership runs one day (86,400,000 ms) ahead.
        server.grantMembership(idOf(name, "secret123"), System.currentTimeMillis() + 86_400_000L);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fillLogin(login, name, "secret123");
        waitFor(login::isFinishing);
        assertTrue(LoginModel.Companion.get().isPay());
    }

    @Test
    public void wechatLoginWithoutWechatLeavesTheScreenUsable() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.checkbox).performClick();
        login.findViewById(R.id.tv_wx_login).performClick();
        waitFor(() -> "没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog must be hidden again once the WeChat check fails.
        assertFalse(login.getLoadingDialog().isShowing());
        assertFalse(login.isFinishing());
    }

    private static void fillLogin(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // The checkbox is ticked before pressing login, matching the register flow.
        login.findViewById(R.id.checkbox).performClick();
        login.findViewById(R.id.btn_login).performClick();
    }
}
