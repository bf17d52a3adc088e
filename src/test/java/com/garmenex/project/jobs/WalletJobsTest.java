/*
 * Tests the wallet screens for the seed account: meLoggedIn opens MyAccountActivity from the me
 * tab, and filled, borrowed from CouponJobsTest, waits for a RecyclerView to have its rows. The
 * recharge test picks a listed amount and a typed one, goes through the pay-way dialog with pay(),
 * and checks through the server that the balance did not change. The second test first creates,
 * pays and cancels orders through the server's URLs, then reads the consumption list back on
 * screen and opens the two rules pages.
 */
package com.garmenex.project.jobs;

import static com.garmenex.project.ScreenTestSupport.click;
import static com.garmenex.project.ScreenTestSupport.get;
import static com.garmenex.project.ScreenTestSupport.idleUntil;
import static com.garmenex.project.ScreenTestSupport.meLoggedIn;
import static com.garmenex.project.ScreenTestSupport.post;
import static com.garmenex.project.ScreenTestSupport.startedAfterOthers;
import static com.garmenex.project.ScreenTestSupport.text;
import static com.garmenex.project.jobs.CouponJobsTest.filled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garmenex.project.R;
import com.garmenex.project.activity.BuyGoldRuleActivity;
import com.garmenex.project.activity.ConsumptionDecActivity;
import com.garmenex.project.activity.MyAccountActivity;
import com.garmenex.project.activity.WalletRechargeRuleActivity;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet: balance, recharge through the WeChat pay and Alipay stand-ins (which leave it unpaid), the
 * consumption list and the rules pages.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Seed account whose wallet is read straight from the server by balance().
     */
    private static final String DEMO = "13800000000";

    /**
     * Reads walletMoney from the server's user info, independent of anything shown on screen.
     */
    private static String balance() throws Exception {
        return get(Urlconfig.getUserInfoUrl(DEMO)).getJSONObject("data").getString("walletMoney");
    }

    /** Pays in the pay-way dialog after choosing the row (-1: keep the one selected); checks the row shown selected. */
    private static void pay(String amount, int row, int selectedRow) throws Exception {
        // The latest dialog is the pay-way dialog that the last click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog prefixes the amount with "¥", whereas the balance line on the account screen
        // uses the full-width "￥".
        assertEquals("¥" + amount, ((TextView) dialog.findViewById(R.id.tv_order_pay_money_num)).getText().toString());
        RecyclerView ways = filled(dialog.getWindow().getDecorView(), R.id.rv_show_pay_type);
        assertEquals("微信支付", text(ways.getChildAt(0), R.id.tv_pay_type));
        assertEquals("支付宝支付", text(ways.getChildAt(1), R.id.tv_pay_type));
        // row -1 keeps the preselected way; otherwise that row is clicked and the list is read
        // again, since clicking may rebind its children.
        if (row >= 0) {
            click(ways.getChildAt(row));
            ways = filled(dialog.getWindow().getDecorView(), R.id.rv_show_pay_type);
        }
        // Exactly one of the two rows, selectedRow, must be marked selected.
        for (int i = 0; i < 2; i++) {
            assertEquals(i == selectedRow, ways.getChildAt(i).findViewById(R.id.iv_select_pay_type).isSelected());
        }
        click(dialog.findViewById(R.id.tv_pay));
    }

    @Test
    public void rechargeOfAListedOrOwnAmountGoesToThePayStandInsAndLeavesTheBalance() throws Exception {
        // The balance before the test, compared again at the end to show that nothing was charged.
        String before = balance();
        meLoggedIn(R.id.ll_look_money, DEMO, "123456");
        MyAccountActivity account = startedAfterOthers(MyAccountActivity.class).get();
        TextView shown = account.findViewById(R.id.tv_now_money);
        assertTrue("balance", idleUntil(() -> shown.getText().toString().equals("￥" + before)));

        RecyclerView amounts = filled(account.getWindow().getDecorView(), R.id.rv_select_money);
        // Four listed amounts plus a last "other" row that opens the typed-amount field.
        assertEquals(5, amounts.getAdapter().getItemCount());
        assertEquals("100元", text(amounts.getChildAt(0), R.id.tv_top));
        // 100 carries no bonus, so its bottom line is hidden; the next row, 300, shows a bonus.
        assertEquals(View.GONE, amounts.getChildAt(0).findViewById(R.id.tv_bottom).getVisibility());
        assertEquals("送15购买金", text(amounts.getChildAt(1), R.id.tv_bottom));
        assertEquals("其他", text(amounts.getChildAt(4), R.id.tv_top));

        // 300: Alipay is chosen and shown chosen; its stand-in answers that the payment was left
        click(amounts.getChildAt(1));
        // -1 keeps the preselected way, and row 1, Alipay, must be the one shown selected.
        pay("300", -1, 1);
        assertTrue("alipay left", idleUntil(() -> "已取消".equals(ShadowToast.getTextOfLatestToast())));

        // an amount of one's own, through WeChat pay, whose app is not there
        click(amounts.getChildAt(4));
        // "Other" reveals the typed-amount field, and the recharge button stays disabled while the
        // field is empty.
        assertEquals(View.VISIBLE, account.findViewById(R.id.rl_other_money).getVisibility());
        assertFalse("nothing typed yet", account.findViewById(R.id.iv_now_echarge).isEnabled());
        // typed: the keyboard edits the field's text in place
        Editable own = ((EditText) account.findViewById(R.id.et_money_num)).getText();
        // The bonus line depends on the typed amount: 299.5 shows none, 500 shows a coupon bonus.
        own.append("299.5");
        assertEquals("", text(account.getWindow().getDecorView(), R.id.tv_echarge_yhq));
        // Replaces the whole text, as retyping the field would.
        own.replace(0, own.length(), "500");
        assertEquals("送25张20元券", text(account.getWindow().getDecorView(), R.id.tv_echarge_yhq));
        click(account.findViewById(R.id.iv_now_echarge));
        // Row 0, WeChat pay, is clicked and must then be the one shown selected.
        pay("500", 0, 0);
        assertTrue("wechat", idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("您还没有安装微信客户端")));
        // The static WeChat-pay flag reads 2 after this attempt.
        assertEquals(2, Constant.NOW_WX_PAY_USED);
        assertEquals(before, balance());
    }

    @Test
    public void consumptionListShowsWalletPaymentsWithTheirSignsAndRulesPagesOpen() throws Exception {
        // two orders of one bag of apples paid from the wallet, the second one cancelled and paid back
        String apples = "[{\"id\":\"101\",\"stock\":1,\"specId\":\"1011\",\"nowPrice\":\"9.90\"}]";
        // Two orders of one bag of apples, each paid from the wallet with pay password 123456;
        // only the second is cancelled, which refunds it.
        for (int i = 0; i < 2; i++) {
            // Freight 5.00 plus goods 9.90 gives the 14.90 total that the consumption rows show.
            JSONObject order = get(Urlconfig.generateOrder(DEMO, "0", "0", apples, "1", "EXPRESS", "5.00", "9.90", "14.90", "0"))
                    .getJSONObject("data");
            String id = order.getString("orderId");
            assertEquals("0000", post(Urlconfig.walletPay(), "actualPay", order.getString("actualPay"), "account", DEMO, "payPsd", "123456", "orderId", id).getString("code"));
            if (i == 1) {
                assertEquals("0000", get(Urlconfig.cancleOrder(id)).getString("code"));
            }
        }
        meLoggedIn(R.id.ll_look_money, DEMO, "123456");
        MyAccountActivity account = startedAfterOthers(MyAccountActivity.class).get();
        click(account.findViewById(R.id.tv_money_dec));
        RecyclerView list = filled(startedAfterOthers(ConsumptionDecActivity.class).get().getWindow().getDecorView(), R.id.rv_list);
        // Scrolling to the end and laying the list out at width 1080 makes it bind the last rows,
        // since findViewByPosition only returns views that are laid out.
        int n = list.getAdapter().getItemCount();
        list.scrollToPosition(n - 1);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View last = list.getLayoutManager().findViewByPosition(n - 1);
        // The refund is the last row, shown with a plus sign and no divider below it.
        assertEquals("订单退款", text(last, R.id.tv_name));
        assertEquals("+￥14.90", text(last, R.id.tv_money));
        assertEquals(View.GONE, last.findViewById(R.id.view_divider).getVisibility());
        // The row before it is the payment for the apples, with quantity 1 and a minus sign.
        View paid = list.getLayoutManager().findViewByPosition(n - 2);
        assertEquals("红富士苹果", text(paid, R.id.tv_name));
        assertEquals("数量：1", text(paid, R.id.tv_num));
        assertEquals("-￥14.90", text(paid, R.id.tv_money));

        // The rules icons on the account screen each open their rules page.
        click(account.findViewById(R.id.iv_echarge_rule));
        startedAfterOthers(WalletRechargeRuleActivity.class);
        click(account.findViewById(R.id.iv_buy_gold));
        startedAfterOthers(BuyGoldRuleActivity.class);
    }
}
