/*
 * Exercises search from the home tab: hot words and history on the search page, and the goods list
 * a word opens. The search page is kept alive by its controller, and after each search the test
 * pauses and resumes it so the page refreshes its history. Each results screen is built separately
 * from the intent the search queued, through results, which waits for the list before counting
 * rows. labels and label read and click the word chips inside a layout.
 */
package com.garmenex.project.jobs;

import static com.garmenex.project.ScreenTestSupport.click;
import static com.garmenex.project.ScreenTestSupport.count;
import static com.garmenex.project.ScreenTestSupport.idleUntil;
import static com.garmenex.project.ScreenTestSupport.launchMain;
import static com.garmenex.project.ScreenTestSupport.nextScreen;
import static com.garmenex.project.ScreenTestSupport.text;
import static com.garmenex.project.jobs.HomeJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.garmenex.project.R;
import com.garmenex.project.activity.GoodsDecActivity;
import com.garmenex.project.activity.MainActivity;
import com.garmenex.project.activity.SearchActivity;
import com.garmenex.project.activity.SearchGoodsActivity;
import com.garmenex.project.config.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Search from the home tab: the stand-in's hot words, the kept history, and the goods a word finds.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * Joins the children's texts with commas in child order, and an empty layout gives an empty
     * string; every child must be a TextView, or the cast throws.
     */
    private static String labels(View root, int layoutId) {
        ViewGroup layout = root.findViewById(layoutId);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) {
            out.append(i == 0 ? "" : ",").append(((TextView) layout.getChildAt(i)).getText());
        }
        return out.toString();
    }

    /**
     * Returns the first child whose text equals the given one; no match fails the test.
     */
    private static View label(View root, int layoutId, String text) {
        ViewGroup layout = root.findViewById(layoutId);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (((TextView) layout.getChildAt(i)).getText().toString().equals(text)) {
                return layout.getChildAt(i);
            }
        }
        throw new AssertionError("no label " + text);
    }

    /**
     * Builds and sets up a results screen from the intent, waits until its list has an adapter,
     * then checks the number of rows.
     */
    private static SearchGoodsActivity results(Intent intent, int goods) throws Exception {
        SearchGoodsActivity found = Robolectric.buildActivity(SearchGoodsActivity.class, intent).setup().get();
        View root = found.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.rv_search_goods_list);
        assertTrue("results", idleUntil(() -> list.getAdapter() != null));
        assertEquals(goods, count(root, R.id.rv_search_goods_list));
        return found;
    }

    @Test
    public void searchesByTypedOrChosenWordAndKeepsTheHistory() throws Exception {
        MainActivity main = launchMain();
        click(main.findViewById(R.id.iv_search));
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                nextScreen()).setup();
        SearchActivity search = controller.get();
        View root = search.getWindow().getDecorView();
        assertTrue("hot words", idleUntil(() -> ((ViewGroup) root.findViewById(R.id.link_break_layout_hot)).getChildCount() > 0));
        assertEquals("苹果,香蕉,葡萄,西红柿,虾", labels(root, R.id.link_break_layout_hot));
        // The history block stays hidden while no word has been searched.
        assertEquals(View.GONE, root.findViewById(R.id.rl_history).getVisibility());

        // an empty search is refused
        EditText input = root.findViewById(R.id.et_goods_name);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty field starts nothing, so no next screen is queued.
        assertNull(nextScreen());

        input.getText().append("红");
        // Typing mirrors the word into a clickable search line.
        assertEquals("红", text(root, R.id.tv_search_content));
        click(root.findViewById(R.id.tv_search_content));
        Intent typed = nextScreen();
        assertEquals("红", typed.getStringExtra(Constant.GOODS_NAME));
        SearchGoodsActivity found = results(typed, 3);
        View list = found.getWindow().getDecorView();
        assertEquals("西红柿", text(row(list, R.id.rv_search_goods_list, 1), R.id.tv_good_name));
        // Clicking row 2 opens the goods detail, with the goods id passed as an extra.
        click(row(list, R.id.rv_search_goods_list, 2));
        Intent goods = nextScreen();
        assertEquals(GoodsDecActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("301", goods.getStringExtra("oepn_goods_dec_id"));

        // back on the search page the word is in the history; a hot word searches too and joins it
        controller.pause().resume();
        assertEquals("红", labels(root, R.id.link_break_layout_history));
        click(label(root, R.id.link_break_layout_hot, "虾"));
        Intent chosen = nextScreen();
        assertEquals("虾", chosen.getStringExtra(Constant.GOODS_NAME));
        assertEquals("基围虾", text(row(results(chosen, 1).getWindow().getDecorView(), R.id.rv_search_goods_list, 0), R.id.tv_good_name));
        controller.pause().resume();
        // A new word goes after the older ones.
        assertEquals("红,虾", labels(root, R.id.link_break_layout_history));
        click(label(root, R.id.link_break_layout_history, "红"));
        assertEquals("红", nextScreen().getStringExtra(Constant.GOODS_NAME));
        controller.pause().resume();
        // Searching a word already kept leaves the history as it was, with no duplicate and no
        // reordering.
        assertEquals("红,虾", labels(root, R.id.link_break_layout_history));

        // A results screen opened directly with a word that finds nothing shows zero rows and a
        // toast.
        results(new Intent(search, SearchGoodsActivity.class).putExtra(Constant.GOODS_NAME, "榴莲"), 0);
        assertEquals("暂无商品，建议您换个关键词试试", ShadowToast.getTextOfLatestToast());
    }
}
