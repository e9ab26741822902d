package com.dravonex.light.ui.wave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import com.dravonex.light.widget.CommonTopBar;
import com.dravonex.light.widget.wheel2.WheelItemView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class WaveTest extends AppFixture {
    @Test
    public void createWaveWithAnEndTimeThenItsOptions() {
        String uid = signedIn();
        ARouter.getInstance().build("/wave/create").withInt("intnet_wave_type", 4).navigation();
        CreateWaveActivity create = openStarted(CreateWaveActivity.class);
        assertEquals("创建日历", ((TextView) create.findViewById(R.id.tv_wave_title)).getText().toString());
        ViewGroup form = (ViewGroup) create.findViewById(R.id.tv_wave_name).getParent();
        int at = form.indexOfChild(create.findViewById(R.id.tv_wave_name));
        ((EditText) form.getChildAt(at + 1)).setText("晚饭吃什么");
        ((EditText) form.getChildAt(at + 2)).setText("有点饿了");
        rightOf(create.findViewById(R.id.commontopbar)).performClick();
        assertEquals("结束时间不能为空", ShadowToast.getTextOfLatestToast());

        create.findViewById(R.id.tv_end_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.wheel_id_title_bar_ok).performClick();
        assertEquals("结束时间至少要一个小时", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        ((WheelItemView) picker.findViewById(R.id.wheel_item_1)).setSelectedIndex(2);
        picker.findViewById(R.id.wheel_id_title_bar_ok).performClick();
        waitFor(() -> "2小时".contentEquals(((TextView) create.findViewById(R.id.tv_end_time)).getText()));
        rightOf(create.findViewById(R.id.commontopbar)).performClick();
        waitFor(create::isFinishing);

        CreateWaveOptionActivity options = openStarted(CreateWaveOptionActivity.class);
        RecyclerView rows = options.findViewById(R.id.recyerview);
        waitFor(() -> rows.getChildCount() == 2);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_option_name)).setText("出去吃");
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_option_name)).setText("在家做");
        ((ViewGroup) rows.getParent()).getChildAt(2).performClick();
        waitFor(() -> rows.getChildCount() == 3);
        rows.getChildAt(2).findViewById(R.id.ic_option).performClick();
        waitFor(() -> rows.getChildCount() == 2);
        rightOf(options.findViewById(R.id.commontopbar)).performClick();
        waitFor(options::isFinishing);

        Wave wave = service().getWaveByFinished(uid).blockingFirst().data;
        assertEquals("有点饿了", wave.getContent());
        assertEquals(2 * 3_600_000L, wave.getEndTime() - wave.getStartTime());
        assertEquals(List.of("出去吃", "在家做"), optionNames(wave));
    }

    @Test
    public void optionsRefuseABlankNameAndAskBeforeFewerThanTwo() {
        String uid = signedIn();
        String wid = newWave(uid, "周末去哪");
        ARouter.getInstance().build("/wave/option").withString("intent_wave_id", wid).navigation();
        CreateWaveOptionActivity options = openStarted(CreateWaveOptionActivity.class);
        RecyclerView rows = options.findViewById(R.id.recyerview);
        waitFor(() -> rows.getChildCount() == 2);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_option_name)).setText("爬山");
        rightOf(options.findViewById(R.id.commontopbar)).performClick();
        assertEquals("请输入选项", ShadowToast.getTextOfLatestToast());
        rows.getChildAt(1).findViewById(R.id.ic_option).performClick();
        rightOf(options.findViewById(R.id.commontopbar)).performClick();
        assertEquals("选项少于两个，仍要提交吗？", ((TextView) inDialog(options, R.id.title)).getText().toString());
        inDialog(options, R.id.negativeButton).performClick();
        assertEquals(List.of(), optionNames(service().getWaveByFinished(uid).blockingFirst().data));
    }

    private static ApiService service() {
        return HttpClient.INSTANCE.getService();
    }

    private static TextView rightOf(CommonTopBar bar) {
        return bar.getmRightTv();
    }

    /** A wave of the user ending in an hour, as the create screen sends it; returns its id. */
    private static String newWave(String uid, String name) {
        RequestCreateWave request = new RequestCreateWave();
        request.setName(name);
        request.setContent("说明");
        request.setType(3);
        request.setUid(uid);
        request.setEndTime(3_600_000L);
        return service().createWave(request).blockingFirst().data;
    }

    /** A wave of the user with these options, as the create screens make it. */
    private static Wave wave(String uid, String name, String... names) {
        String wid = newWave(uid, name);
        RequestAddOption request = new RequestAddOption();
        request.setDates(new ArrayList<>());
        for (String option : names) request.getDates().add(new RequestAddOption.RquestAddOptionBean(option, wid));
        service().createOption(request).blockingFirst();
        return service().getWaveByFinished(uid).blockingFirst().data;
    }

    private static List<String> optionNames(Wave wave) {
        return options(wave).stream().map(WaveOptin::getName).collect(Collectors.toList());
    }

    private static List<WaveOptin> options(Wave wave) {
        return service().getWaveOptin(wave.getId()).blockingFirst().data;
    }
}
