/*
 * Tests the membership purchase flow from the profile's VIP entry: the three plans and their
 * prices, Alipay and WeChat orders that end unpaid, the WeChat result callbacks, and a paid order
 * that records membership and shows its expiry on the profile. Each unpaid case checks three
 * things: the pay screen stays open, the user is not marked paid, and checkUserPass answers 0 for
 * the id returned by signedIn().
 */
package com.dravonex.light.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dravonex.light.AppFixture;
import com.dravonex.light.R;
import com.dravonex.light.bean.req.RequestPay;
import com.dravonex.light.data.LoginModel;
import com.dravonex.light.network.HttpClient;
import com.dravonex.light.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.ZonedDateTime;
import java.util.Map;

public class PayTest extends AppFixture {
    @Test
    public void plansShowTheirPricesAndAlipayEndsUnpaid() {
        String id = signedIn();
        MyPayV2Activity pay = openPlans();
        RecyclerView plans = pay.findViewById(R.id.recyclerView2);
        String[] shown = {"月度会员 ¥40", "季度会员 ¥80", "年度会员 ¥98"};
        for (int i = 0; i < 3; i++) {
            assertEquals(shown[i], text(plans, i, R.id.tv_pay_option_name) + " " + text(plans, i, R.id.tv_pay_option_price));
        }
        chooseYearAndPay(pay, R.id.tv_alipay);
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertUnpaid(id, pay);
    }

    @Test
    public void wechatPayEndsUnpaidAndAFailedOrderShowsTheError() {
        String id = signedIn();
        MyPayV2Activity pay = openPlans();
        chooseYearAndPay(pay, R.id.tv_weixinpay);
        waitFor(() -> server.wxOrders().size() == 1);
        Map<String, String> order = server.wxOrders().get(0);
        // The order for the ¥98 plan holds 9800, the price in fen.
        assertEquals("9800", order.get("total_fee"));
        assertEquals("NOTPAY", order.get("trade_state"));
        assertUnpaid(id, pay);

        // Points the WeChat order request at a local port where it fails, so the second attempt
        // shows the error toast instead of placing an order.
        System.setProperty("light.wxpay.url", "http://127.0.0.1:1/");
        chooseYearAndPay(pay, R.id.tv_weixinpay);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A cancelled WeChat answer shows no toast. Only ERR_OK reaches the pay screen, which asks the
     * server and reports the order as not yet paid.
     */
    @Test
    public void onlyWechatsPaidAnswerReachesThePayScreenWhoseServerFindsNothingPaid() {
        String id = signedIn();
        MyPayV2Activity pay = openPlans();
        ((RecyclerView) pay.findViewById(R.id.recyclerView2)).getChildAt(2).performClick();
        WXPayEntryActivity entry = Robolectric.setupActivity(WXPayEntryActivity.class);
        entry.onResp(answer(BaseResp.ErrCode.ERR_USER_CANCEL));
        waitFor(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
        entry.onResp(answer(BaseResp.ErrCode.ERR_OK));
        waitFor(() -> "订单还没有支付".equals(ShadowToast.getTextOfLatestToast()));
        assertUnpaid(id, pay);
    }

    /**
     * Creates a ¥98 order through the same service the app uses, marks it paid on the test server
     * and for PayTask, then runs realPay. The screen finishes and the user is marked paid. The
     * profile then shows an expiry 12 months from today as yyyy-MM-dd, and no menu row shows 会员 in
     * its tv_item_other text.
     */
    @Test
    public void aPaidAnswerRecordsTheMembershipShownOnTheProfile() {
        String id = signedIn();
        MyPayV2Activity pay = openPlans();
        ((RecyclerView) pay.findViewById(R.id.recyclerView2)).getChildAt(2).performClick();
        String order = HttpClient.INSTANCE.getService().pay(new RequestPay("98", id)).blockingFirst().data.getOrderInfo();
        server.markPaid(order);
        PayTask.answerPaid(order);
        pay.realPay(id, order);
        waitFor(pay::isFinishing);
        assertTrue(LoginModel.Companion.get().isPay());

        MainActivity main = openProfile();
        String expiry = "会员到期时间：" + new SimpleDateFormat("yyyy-MM-dd").format(
                ZonedDateTime.now().plusMonths(12).toInstant().toEpochMilli());
        waitFor(() -> expiry.contentEquals(((TextView) main.findViewById(R.id.tv_coin)).getText()));
        RecyclerView menu = main.findViewById(R.id.listMenu);
        for (int i = 0; i < menu.getChildCount(); i++) assertFalse("会员".equals(text(menu, i, R.id.tv_item_other)));
    }

    /** The pay screen as a user reaches it: the VIP entry of the profile page. */
    private static MyPayV2Activity openPlans() {
        MainActivity main = openProfile();
        tapRow(main.findViewById(R.id.listMenu), "会员");
        MyPayV2Activity pay = openStarted(MyPayV2Activity.class);
        // Waits for all three plan rows before the caller reads or taps them by index.
        waitFor(() -> ((RecyclerView) pay.findViewById(R.id.recyclerView2)).getChildCount() == 3);
        return pay;
    }

    private static void chooseYearAndPay(MyPayV2Activity pay, int way) {
        ((RecyclerView) pay.findViewById(R.id.recyclerView2)).getChildAt(2).performClick();
        pay.findViewById(R.id.btnOK).performClick();
        inDialog(pay, way).performClick();
    }

    private static void assertUnpaid(String id, MyPayV2Activity pay) {
        assertFalse(pay.isFinishing());
        assertFalse(Boolean.TRUE.equals(LoginModel.Companion.get().isPay()));
        // The server must still answer 0 for this user.
        assertEquals(0L, (long) HttpClient.INSTANCE.getService().checkUserPass(id).blockingFirst().data);
    }

    private static PayResp answer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
