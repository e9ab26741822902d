/*
 * Walks a cloud backup round trip through the UI. A stored habit is uploaded from the backup
 * screen, which is reached through the profile menu. The local list is then emptied, and a
 * confirmed sync brings the habit back. The final check-in and reload show that the restored habit
 * is stored again, not only shown, because checking it in raises its count to 1.
 */
package com.dravonex.light.ui;

import static org.junit.Assert.assertEquals;

import com.dravonex.light.AppFixture;
import com.dravonex.light.R;
import com.dravonex.light.bean.Habit;
import com.dravonex.light.data.LoginModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CloudBakTest extends AppFixture {
    @Test
    public void restoredHabitsSurviveTheNextCheckIn() {
        signedIn();
        LoginModel model = LoginModel.Companion.get();
        model.saveHabit("", new Habit("早起", 0, 0, false, "#FF9800", "7", 0, "", "", 1000L, 0));
        model.saveHabbitGsonLocal();
        tapRow(openProfile().findViewById(R.id.listMenu), "数据备份");
        CloudBakActivity bak = openStarted(CloudBakActivity.class);
        bak.findViewById(R.id.btn_upload).performClick();
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // Emptying the stored list first means the habit can only come back through the sync.
        model.saveHabbitGson("[]");
        model.loadHabbitGsonLocal();
        bak.findViewById(R.id.btn_async).performClick();
        inDialog(bak, R.id.positiveButton).performClick();
        waitFor(() -> "同步成功".equals(ShadowToast.getTextOfLatestToast()));
        model.makeHabbit("早起", 1000L);

        model.loadHabbitGsonLocal();
        assertEquals("早起", model.getHabits().get(0).getName());
        assertEquals(1, model.getHabits().get(0).getAllday());
    }
}
