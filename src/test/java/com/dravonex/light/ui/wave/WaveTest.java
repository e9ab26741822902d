/*
 * Drives the wave screens end to end under Robolectric. Each test gets a uid from signedIn() and
 * reaches a screen either through an ARouter path with extras or through clicks on an earlier
 * screen, then picks it up with openStarted. It acts on the views and checks the outcome on screen
 * and again through the ApiService that HttpClient holds. The helpers at the end make waves and
 * options with the same service calls that the create screens use, so a test can start from a wave
 * that already exists. Toasts are read right after a click when the check happens during the click
 * itself. Anything that lands later is waited for with waitFor, and settled results are waited for
 * on server.resultOf.
 */
package com.dravonex.light.ui.wave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravonex.light.AppFixture;
import com.dravonex.light.R;
import com.dravonex.light.bean.req.RequestAddOption;
import com.dravonex.light.bean.req.RequestCreateWave;
import com.dravonex.light.bean.resp.Wave;
import com.dravonex.light.bean.resp.WaveOptin;
import com.dravonex.light.network.HttpClient;
import com.dravonex.light.network.ApiService;
import com.dravonex.light.ui.MainActivity;
import com.dravonex.light.ui.TabIndexFragment;
import com.dravonex.light.ui.solution.CoinSolutionActivity;
import com.dravonex.light.ui.solution.WheelSolutionActivity;
import com.dravonex.light.widget.CommonTopBar;
import com.dravonex.light.widget.wheel2.WheelItemView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class WaveTest extends AppFixture {
    @Test
    public void createWaveWithAnEndTimeThenItsOptions() {
        // The uid kept here is the one the final getWaveByFinished read-back uses, so the wave
        // created on screen must belong to it.
        String uid = signedIn();
        ARouter.getInstance().build("/wave/create").withInt("intnet_wave_type", 4).navigation();
        CreateWaveActivity create = openStarted(CreateWaveActivity.class);
        assertEquals("创建日历", ((TextView) create.findViewById(R.id.tv_wave_title)).getText().toString());
        ViewGroup form = (ViewGroup) create.findViewById(R.id.tv_wave_name).getParent();
        // The name and content EditTexts are found by position, as the first and second siblings
        // after tv_wave_name in its parent. Any change to the form's child order breaks these
        // casts.
        int at = form.indexOfChild(create.findViewById(R.id.tv_wave_name));
        ((EditText) form.getChildAt(at + 1)).setText("晚饭吃什么");
        ((EditText) form.getChildAt(at + 2)).setText("有点饿了");
        // The first submit has no end time, so it must be refused with a toast. The toast is read
        // at once because it is raised during the click.
        rightOf(create.findViewById(R.id.commontopbar)).performClick();
        assertEquals("结束时间不能为空", ShadowToast.getTextOfLatestToast());

        create.findViewById(R.id.tv_end_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming the picker at its starting selection is refused and the dialog stays open, so
        // the same dialog object is reused for the second try.
        picker.findViewById(R.id.wheel_id_title_bar_ok).performClick();
        assertEquals("结束时间至少要一个小时", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        ((WheelItemView) picker.findViewById(R.id.wheel_item_1)).setSelectedIndex(2);
        // With index 2 selected on wheel_item_1, the end-time field is expected to read 2小时. It is
        // waited for rather than asserted directly.
        picker.findViewById(R.id.wheel_id_title_bar_ok).performClick();
        waitFor(() -> "2小时".contentEquals(((TextView) create.findViewById(R.id.tv_end_time)).getText()));
        rightOf(create.findViewById(R.id.commontopbar)).performClick();
        // Submitting must finish the create screen. The next line expects it to have started the
        // option screen.
        waitFor(create::isFinishing);

        CreateWaveOptionActivity options = openStarted(CreateWaveOptionActivity.class);
        RecyclerView rows = options.findViewById(R.id.recyerview);
        // The option screen opens with two blank rows.
        waitFor(() -> rows.getChildCount() == 2);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_option_name)).setText("出去吃");
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_option_name)).setText("在家做");
        ((ViewGroup) rows.getParent()).getChildAt(2).performClick();
        waitFor(() -> rows.getChildCount() == 3);
        rows.getChildAt(2).findViewById(R.id.ic_option).performClick();
        waitFor(() -> rows.getChildCount() == 2);
        rightOf(options.findViewById(R.id.commontopbar)).performClick();
        waitFor(options::isFinishing);

        // The wave is read back through the service rather than from the screens, so this checks
        // what was actually stored for the uid.
        Wave wave = service().getWaveByFinished(uid).blockingFirst().data;
        assertEquals("有点饿了", wave.getContent());
        // End minus start must be 2 × 3,600,000 = 7,200,000 ms, which is the two hours picked on
        // the wheel.
        assertEquals(2 * 3_600_000L, wave.getEndTime() - wave.getStartTime());
        // Only the two named options remain, in order, so the row that was added and then removed
        // was never sent.
        assertEquals(List.of("出去吃", "在家做"), optionNames(wave));
    }

    @Test
    public void optionsRefuseABlankNameAndAskBeforeFewerThanTwo() {
        String uid = signedIn();
        // newWave makes the wave with no options, so any option found later must have come from
        // this screen.
        String wid = newWave(uid, "周末去哪");
        ARouter.getInstance().build("/wave/option").withString("intent_wave_id", wid).navigation();
        CreateWaveOptionActivity options = openStarted(CreateWaveOptionActivity.class);
        RecyclerView rows = options.findViewById(R.id.recyerview);
        waitFor(() -> rows.getChildCount() == 2);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_option_name)).setText("爬山");
        EditText second = rows.getChildAt(1).findViewById(R.id.et_option_name);
        second.setText("看海");
        // Typing and then clearing the second name leaves it blank, so the next submit must be
        // refused with a toast and nothing sent.
        second.setText("");
        rightOf(options.findViewById(R.id.commontopbar)).performClick();
        assertEquals("请输入选项", ShadowToast.getTextOfLatestToast());
        // Removing the blank row leaves one option, so the submit now asks for confirmation
        // instead of sending.
        rows.getChildAt(1).findViewById(R.id.ic_option).performClick();
        rightOf(options.findViewById(R.id.commontopbar)).performClick();
        assertEquals("选项少于两个，仍要提交吗？", ((TextView) inDialog(options, R.id.title)).getText().toString());
        inDialog(options, R.id.negativeButton).performClick();
        // Declining the dialog sends nothing: the wave still has no options on the service.
        assertEquals(List.of(), optionNames(service().getWaveByFinished(uid).blockingFirst().data));
        waitFor(() -> rows.getChildCount() == 1);
        // Removing the last row as well means the confirmed submit below has no options at all. It
        // must be refused with a toast, and the screen must stay open.
        rows.getChildAt(0).findViewById(R.id.ic_option).performClick();
        rightOf(options.findViewById(R.id.commontopbar)).performClick();
        inDialog(options, R.id.positiveButton).performClick();
        waitFor(() -> "选项不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(options.isFinishing());
    }

    @Test
    public void listedWaveIsLitByAnotherUserInItsDetail() {
        // The wave is made under the first signedIn() uid, and the list is opened after a second
        // signedIn() call. waveList(3) matches the type 3 that newWave sets.
        wave(signedIn(), "周末去哪", "爬山", "看电影");
        signedIn();
        RecyclerView rows = waveList(3).requireView().findViewById(R.id.recyerview);
        waitFor(() -> rows.getChildCount() > 0);
        tapRow(rows, "周末去哪");
        DetailWaveActivity detail = openStarted(DetailWaveActivity.class);
        // newWave sends an end time of 3,600,000 ms, and the detail is expected to show 59分钟 for
        // it.
        assertEquals("59分钟", ((TextView) detail.findViewById(R.id.tv_detail_endtime)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_light_ok).getVisibility());
        detail.findViewById(R.id.btn_light_ok).performClick();
        // Lighting opens a dialog of the options. Picking 看电影, the second option, must raise the
        // light count in the second row of the detail's list to 1.
        tapRow((RecyclerView) inDialog(detail, R.id.recyclerView), "看电影");
        RecyclerView shown = detail.findViewById(R.id.recyerview);
        waitFor(() -> shown.getChildCount() == 2
                && "1".contentEquals(((TextView) shown.getChildAt(1).findViewById(R.id.tv_option_light)).getText()));
    }

    @Test
    public void waveListSearchesByNameAndReloadsOnTheBroadcast() {
        wave(signedIn(), "火锅还是烤肉", "火锅", "烤肉");
        TabIndexFragment list = waveList(3);
        RecyclerView rows = list.requireView().findViewById(R.id.recyerview);
        waitFor(() -> rows.getChildCount() > 0);
        // Search mode is switched on by calling toggleSearchStatus directly. The typed text is a
        // prefix of one wave's name, so exactly one row should remain.
        list.toggleSearchStatus(true);
        ((EditText) list.requireView().findViewById(R.id.etSearch)).setText("火锅还是");
        waitFor(() -> rows.getChildCount() == 1);
        // This second wave also matches the search text but is made through the service behind the
        // list's back. It should show only after the local intent_broad_cast below.
        wave(signedIn(), "火锅还是串串", "甲", "乙");
        LocalBroadcastManager.getInstance(list.requireContext()).sendBroadcast(new Intent("intent_broad_cast"));
        // After the reload the new wave is expected as the first row, with the earlier match after
        // it.
        waitFor(() -> rows.getChildCount() > 1
                && "火锅还是串串".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText()));
    }

    @Test
    public void ownerFinishesTheCurrentWaveFromTheHomeHeaderThenDeletesIt() {
        String uid = signedIn();
        Wave wave = wave(uid, "今晚看什么", "纪录片", "动画片");
        // home() returns only once the header shows this wave, so the avatar click below acts on
        // it.
        MainActivity main = home("今晚看什么");
        main.findViewById(R.id.iv_avater).performClick();
        inDialog(main, R.id.tv_solution_normal).performClick();
        DetailWaveActivity detail = openStarted(DetailWaveActivity.class);
        // The wave's maker is expected to see the delete button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_light_delete).getVisibility());
        detail.findViewById(R.id.btn_light_watch).performClick();
        // Picking 动画片 in the watch dialog settles the wave. resultOf must then equal the parsed
        // string id of the second option.
        tapRow((RecyclerView) inDialog(detail, R.id.item_recyclerView), "动画片");
        waitFor(() -> server.resultOf(wave.getId()) != 0);
        assertEquals(Integer.parseInt(options(wave).get(1).getId()), server.resultOf(wave.getId()));
        detail.findViewById(R.id.btn_light_delete).performClick();
        waitFor(detail::isFinishing);
        // Deleting finishes the detail, and the user's history must be empty afterwards.
        assertTrue(service().getWaveHistory(uid).blockingFirst().data.isEmpty());
    }

    @Test
    public void wheelFromTheHomeHeaderSettlesTheWave() {
        Wave wave = wave(signedIn(), "先做哪件事", "读书", "跑步", "写字");
        MainActivity main = home("先做哪件事");
        main.findViewById(R.id.iv_avater).performClick();
        inDialog(main, R.id.tv_wheel).performClick();
        WheelSolutionActivity wheel = openStarted(WheelSolutionActivity.class);
        // Start is pressed only once the view model's dates have loaded, so the wheel has options
        // to turn over.
        waitFor(() -> wheel.getViewModel().getDates().getValue() != null);
        ShadowChoreographer.setPaused(true); // frames only as the clock is moved: the wheel turns until stopped
        wheel.findViewById(R.id.btn_start).performClick();
        // 300 ms of main-looper time pass before stop. The stopping option is not fixed, so the
        // check is only that the result is one of the three option ids.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        wheel.findViewById(R.id.btn_stop).performClick();
        inDialog(wheel, R.id.positiveButton).performClick();
        waitFor(() -> server.resultOf(wave.getId()) != 0);
        assertTrue(options(wave).stream().anyMatch(o -> Integer.parseInt(o.getId()) == server.resultOf(wave.getId())));
    }

    @Test
    public void coinFromTheDetailSettlesTheWaveAndItsConfirmKeepsTheResult() {
        Wave wave = wave(signedIn(), "买哪件衣服", "红的", "蓝的");
        // The detail is opened straight from ARouter with intent_detail_type 1 and the wave as a
        // parcelable. This bypasses the list.
        ARouter.getInstance().build("/wave/detail").withInt("intent_detail_type", 1).withParcelable("intent_wave", wave).navigation();
        openStarted(DetailWaveActivity.class).findViewById(R.id.btn_light_coin).performClick();
        CoinSolutionActivity coin = openStarted(CoinSolutionActivity.class);
        RecyclerView faces = coin.findViewById(R.id.recyclerView);
        waitFor(() -> faces.getChildCount() == 2);
        assertEquals("正面", ((TextView) faces.getChildAt(0).findViewById(R.id.tv_option_light)).getText().toString());
        coin.findViewById(R.id.btn_start_coin).performClick();
        // Three seconds of main-looper time let the toss end and its confirm dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The dialog title is read before confirming and compared afterwards with the option the
        // server settled on. For example, if the server holds 蓝的's id, the title must be
        // 蓝的确认是这个结果吗？.
        String asked = ((TextView) inDialog(coin, R.id.title)).getText().toString();
        inDialog(coin, R.id.positiveButton).performClick();
        waitFor(() -> server.resultOf(wave.getId()) != 0);
        String chosen = options(wave).stream().filter(o -> Integer.parseInt(o.getId()) == server.resultOf(wave.getId()))
                .findFirst().get().getName();
        assertEquals(chosen + "确认是这个结果吗？", asked);
        int tossed = server.resultOf(wave.getId());
        // btn_sure_coin must close the screen without changing the result that was already sent.
        coin.findViewById(R.id.btn_sure_coin).performClick();
        waitFor(coin::isFinishing);
        assertEquals(tossed, server.resultOf(wave.getId()));
    }

    @Test
    public void coinChoiceConfirmedClosesTheScreen() {
        Wave wave = wave(signedIn(), "喝茶还是咖啡", "茶", "咖啡");
        ARouter.getInstance().build("/solution/coin").withParcelable("intent_wave", wave).navigation();
        CoinSolutionActivity coin = openStarted(CoinSolutionActivity.class);
        waitFor(() -> ((RecyclerView) coin.findViewById(R.id.recyclerView)).getChildCount() == 2);
        coin.findViewById(R.id.btn_start_coin).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Confirming right in the toss dialog is enough to close the screen, with 选择成功 as the last
        // toast.
        inDialog(coin, R.id.positiveButton).performClick();
        waitFor(coin::isFinishing);
        assertEquals("选择成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void coinNeedsTwoOptions() {
        // A wave with a single option: starting the toss must be refused with a toast, read
        // synchronously.
        Wave wave = wave(signedIn(), "要不要去", "去");
        ARouter.getInstance().build("/solution/coin").withParcelable("intent_wave", wave).navigation();
        CoinSolutionActivity coin = openStarted(CoinSolutionActivity.class);
        waitFor(() -> ((RecyclerView) coin.findViewById(R.id.recyclerView)).getChildCount() == 1);
        coin.findViewById(R.id.btn_start_coin).performClick();
        assertEquals("至少要有两个以上选项", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListsFinishedWavesAndOpensTheirDetail() {
        String uid = signedIn();
        // The first wave is marked finished with finishWaveStatus(…, 1) and the second is left
        // open, so the history must show exactly one row.
        service().finishWaveStatus(wave(uid, "周六早起吗", "早起", "睡懒觉").getId(), 1).blockingFirst();
        wave(uid, "还在想", "甲", "乙");
        openProfile().findViewById(R.id.iv_avater_worry).performClick();
        HistoryWaveActivity history = openStarted(HistoryWaveActivity.class);
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        // Besides the count, the wait requires the row to contain tv_record_name before tapRow
        // searches it by name.
        waitFor(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.tv_record_name) != null);
        tapRow(rows, "周六早起吗");
        DetailWaveActivity detail = openStarted(DetailWaveActivity.class);
        // A finished wave's detail shows 已经结束 where a running one shows the time.
        assertEquals("已经结束", ((TextView) detail.findViewById(R.id.tv_detail_endtime)).getText().toString());
    }

    /** The home page, once its header shows the current wave. */
    private static MainActivity home(String wave) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> wave.contentEquals(((TextView) main.findViewById(R.id.tv_worry_name)).getText()));
        // Clearing the recorded started activities drops whatever the home page started while
        // loading. Only starts from later clicks remain recorded.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** The wave list of one type, in an activity of its own (nothing in the app hosts it). */
    private static TabIndexFragment waveList(int type) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Companion.getInstance returns a plain Fragment, hence the cast.
        TabIndexFragment list = (TabIndexFragment) TabIndexFragment.Companion.getInstance(type);
        // commitNow attaches the fragment synchronously, so requireView works as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        return list;
    }

    private static ApiService service() {
        return HttpClient.INSTANCE.getService();
    }

    private static TextView rightOf(CommonTopBar bar) {
        // The top bar's right text is the submit control on every create screen in these tests.
        return bar.getmRightTv();
    }

    /** A wave of the user ending in an hour, as the create screen sends it; returns its id. */
    private static String newWave(String uid, String name) {
        RequestCreateWave request = new RequestCreateWave();
        request.setName(name);
        request.setContent("说明");
        // Type 3 is the one waveList(3) lists, so waves made here show up in that list.
        request.setType(3);
        request.setUid(uid);
        // 3,600,000 ms, which is one hour.
        request.setEndTime(3_600_000L);
        return service().createWave(request).blockingFirst().data;
    }

    /** A wave of the user with these options, as the create screens make it. */
    private static Wave wave(String uid, String name, String... names) {
        String wid = newWave(uid, name);
        RequestAddOption request = new RequestAddOption();
        request.setDates(new ArrayList<>());
        // All options go in one createOption request, one bean per name, each with the wave id.
        for (String option : names) request.getDates().add(new RequestAddOption.RquestAddOptionBean(option, wid));
        service().createOption(request).blockingFirst();
        // The returned Wave is read back from the service rather than built locally, so it carries
        // the stored id and times that later checks compare against.
        return service().getWaveByFinished(uid).blockingFirst().data;
    }

    private static List<String> optionNames(Wave wave) {
        return options(wave).stream().map(WaveOptin::getName).collect(Collectors.toList());
    }

    private static List<WaveOptin> options(Wave wave) {
        // Options are fetched fresh on every call, so each check sees the current stored state
        // rather than a cached list.
        return service().getWaveOptin(wave.getId()).blockingFirst().data;
    }
}
