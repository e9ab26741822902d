/*
 * Exercises the AI screens against the fake server, whose replies echo the request, so each answer
 * is known in advance. The tests cover the AIFragment buttons, persona choice, chat answers and
 * copying, renewal of a moderation token older than fifteen days, flagged and blank questions,
 * running out of points, and the rewrite and continue modes. chat() and rewrite() build each
 * screen with its intent extras, and send() types a question and presses send.
 */
package com.dravonex.light.ui.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravonex.light.AppFixture;
import com.dravonex.light.R;
import com.dravonex.light.data.LoginModel;
import com.dravonex.light.ui.AIFragment;
import com.dravonex.light.ui.AIRuleListActivity;
import com.dravonex.light.ui.MyPayV2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AITest extends AppFixture {
    @Test
    public void aiPageButtonsOpenPersonasRewriteAndContinue() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its buttons can be found right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AIFragment()).commitNow();
        host.findViewById(R.id.hb_ai_chat).performClick();
        openStarted(AIRuleListActivity.class);
        host.findViewById(R.id.hb_ai_rewrite).performClick();
        // An intent_type of 0 means rewrite and 1 means continue; -1 would show a missing extra.
        assertEquals(0, openStarted(RewriteActivity.class).getIntent().getIntExtra("intent_type", -1));
        host.findViewById(R.id.hb_ai_xuxie).performClick();
        assertEquals(1, openStarted(RewriteActivity.class).getIntent().getIntExtra("intent_type", -1));
    }

    @Test
    public void personaOpensChatWithItsPrompt() {
        AIRuleListActivity rules = Robolectric.buildActivity(AIRuleListActivity.class).setup().get();
        tapRow(rules.findViewById(R.id.listview), "医生");
        // The persona row passes its prompt to the chat screen, which getSelect exposes.
        assertEquals("you are doctor", openStarted(AIChatActivity.class).getSelect());
    }

    @Test
    public void chatAnswersTheLatestQuestionAndCopiesOnLongPress() {
        // Two points are added before the five questions are asked.
        server.addPoints(signedIn(), 2);
        AIChatActivity chat = chat();
        for (int i = 1; i <= 5; i++) {
            String answer = "（you are doctor）你问的是：问题" + i;
            send(chat, "问题" + i);
            // Each loop waits until the last message is this question's answer before sending the
            // next one.
            waitFor(() -> chat.getDates().size() > 0 && answer.equals(chat.getDates().get(chat.getDates().size() - 1).getText()));
        }
        RecyclerView list = chat.findViewById(R.id.listview);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(1).performLongClick();
        // The copied text shows that child 1 holds the answer to the first question.
        assertEquals("（you are doctor）你问的是：问题1", clipboard());
    }

    @Test
    public void aModerationTokenOlderThanFifteenDaysIsRenewedBeforeTheCheck() {
        signedIn();
        LoginModel.Companion.get().setBaiduToken("refused");
        // Sixteen days back: 16 × 24 × 3,600,000 = 1,382,400,000 ms, one day past the fifteen-day
        // limit.
        LoginModel.Companion.get().setBaiduTokenTime(System.currentTimeMillis() - 16L * 24 * 3_600_000);
        AIChatActivity chat = chat();
        send(chat, "你好");
        waitFor(() -> chat.getDates().size() > 0
                && "（you are doctor）你问的是：你好".equals(chat.getDates().get(chat.getDates().size() - 1).getText()));
        // A changed token proves it was renewed before the check, which "refused" alone would
        // fail.
        assertNotEquals("refused", LoginModel.Companion.get().getBaiduToken());
    }

    @Test
    public void flaggedAndBlankQuestionsGetNoAnswer() {
        signedIn();
        AIChatActivity chat = chat();
        // Send starts disabled while the input is empty.
        assertFalse(chat.findViewById(R.id.btnOK).isEnabled());
        send(chat, "哪里有赌博");
        waitFor(() -> "发送失败,存在敏感不合规词汇".equals(ShadowToast.getTextOfLatestToast()));
        // A flagged question adds nothing to the list.
        assertEquals(0, chat.getDates().size());
        int toasts = ShadowToast.shownToastCount();
        send(chat, "   ");
        waitFor(() -> "问题不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // The blank question raises exactly one more toast, and the list count goes from 0 to 1,
        // as pinned below.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(1, chat.getDates().size());
    }

    @Test
    public void noPointsLeftOpensThePayScreen() {
        // Three points are taken away so the user has none left before asking.
        server.addPoints(signedIn(), -3);
        AIChatActivity chat = chat();
        send(chat, "你好");
        // The pay prompt is a dialog fragment tagged with LDialog's class name.
        waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag("top.limuyang2.ldialog.LDialog") != null);
        inDialog(chat, R.id.btn_Jump).performClick();
        openStarted(MyPayV2Activity.class);
        // No message is added when the user has no points.
        assertEquals(0, chat.getDates().size());
    }

    @Test
    public void rewriteAndContinueShowTheResult() {
        signedIn();
        RewriteActivity rewrite = rewrite(0);
        ((EditText) rewrite.findViewById(R.id.et_input)).setText("");
        rewrite.findViewById(R.id.btn_async).performClick();
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) rewrite.findViewById(R.id.et_input)).setText("今天 天气很好");
        rewrite.findViewById(R.id.btn_async).performClick();
        // The expected result has the space removed after the rewrite prefix.
        waitFor(() -> "改写：今天天气很好".contentEquals(((TextView) rewrite.findViewById(R.id.tv_result)).getText()));
        rewrite.findViewById(R.id.tv_one_copy).performClick();
        assertEquals("改写：今天天气很好", clipboard());

        RewriteActivity more = rewrite(1);
        EditText target = more.findViewById(R.id.et_target_number);
        target.setText("601");
        // The value 601 is rejected and the field is cleared, while 300 is accepted.
        assertEquals("", target.getText().toString());
        target.setText("300");
        ((EditText) more.findViewById(R.id.et_input)).setText("从前有座山，山里有座庙");
        more.findViewById(R.id.btn_async).performClick();
        // The chosen word count, 300, appears in the echoed continue request.
        waitFor(() -> "Continue writing a 300-word article：从前有座山，山里有座庙"
                .contentEquals(((TextView) more.findViewById(R.id.tv_result)).getText()));
    }

    private static AIChatActivity chat() {
        // The persona prompt and avatar travel as extras, and setup() drives the activity through
        // to resumed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIChatActivity.class)
                .putExtra(AIChatActivity.INTENT_SELECT_AI, "you are doctor")
                .putExtra(AIChatActivity.INTENT_SELECT_AVATAR, "default13");
        return Robolectric.buildActivity(AIChatActivity.class, intent).setup().get();
    }

    private static RewriteActivity rewrite(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewriteActivity.class)
                .putExtra(RewriteActivity.INTENT_TYPE, type);
        return Robolectric.buildActivity(RewriteActivity.class, intent).setup().get();
    }

    /**
     * The text is set before the click, since send is disabled while the field is empty.
     */
    private static void send(AIChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.etInput)).setText(text);
        chat.findViewById(R.id.btnOK).performClick();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, so something must have been copied first.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
