package com.lx.xingcheng.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.provider.ProviderHomePageActivity;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.view.pullListView.PullListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A home cell's provider list (category and city, paging, area, filter panel, sort, a row). */
@RunWith(RobolectricTestRunner.class)
public class HomePageProviderListActivityTest {

    static final YCity SHENZHEN = new YCity(7, 144, 2, "深圳市");
    /** Places of the city database: two districts of Shenzhen, another city. */
    static final int NANSHAN = 3, FUTIAN = 1, GUANGZHOU = 8;

    @Test
    public void theDriverCellListsTheCitysDriversPageByPageWithAreaFilterAndSort() {
        List<String> nanshanDrivers = new ArrayList<String>();
        List<String> futianDrivers = new ArrayList<String>();
        for (int i = 0; i < 12; i++) {
            JSONObject p = TestSupport.insertProvider("a15-nanshan-driver-" + i, 3, NANSHAN, 22.53, 113.93 + i * 0.01);
            p.put("isidcard", i % 2);
            nanshanDrivers.add(p.getString("realname"));
        }
        for (int i = 0; i < 10; i++) {
            futianDrivers.add(TestSupport.insertProvider("a15-futian-driver-" + i, 3, FUTIAN, 22.54, 114.05)
                    .getString("realname"));
        }
        TestSupport.insertProvider("a15-guangzhou-driver", 3, GUANGZHOU, 23.13, 113.26);
        TestSupport.insertProvider("a15-nanshan-wechat-seller", 1, NANSHAN, 22.53, 113.93).put("isidcard", 1);
        TestSupport.app().setCity(SHENZHEN);
        TestSupport.app().setCityReady(true);

        final MainActivity main = TestSupport.beforeReply(() -> Robolectric.buildActivity(MainActivity.class).setup().get());
        main.findViewById(R.id.relativelayout_home_page_siji).performClick();
        final HomePageProviderListActivity list = TestSupport.follow(main, HomePageProviderListActivity.class);
        assertEquals("司机", text(list, R.id.homepage_providerlist_title));
        assertEquals("司机", text(list, R.id.fragment_provider_classify_textview));

        // First page: 20 of the city's drivers (districts and sub-professions included), no other
        // city or category.
        TestSupport.waitUntil("first page", () -> list.providers.size() == 20);
        loadAll(list.listView);
        List<String> shown = names(list.providers);
        assertTrue(shown.containsAll(nanshanDrivers) && shown.containsAll(futianDrivers));
        for (YProvider p : list.providers) {
            int profession = p.getYProfessional().getId();
            assertTrue(profession == 3 || TestSupport.server().store.find("professional", "id", profession).getIntValue("parentid") == 3);
            assertTrue(p.getYUser().getYCityByHome().getId() == 7 || p.getYUser().getYCityByHome().getParentId() == 7);
        }
        TextView firstRow = (TextView) list.adapter.getView(0, null, list.listView).findViewById(R.id.title);
        assertEquals(list.providers.get(0).getRealname(), firstRow.getText().toString());

        // Pull to refresh: the first page again.
        TestSupport.pullDown(list.listView);
        TestSupport.waitUntil("refreshed", () -> list.pageNumber == 2 && list.listView.getCount() == 20 + 2);

        // Area popup: the city's districts; 南山区 lists its drivers only.
        list.findViewById(R.id.fragment_provider_area_layout).performClick();
        final ListView areas = (ListView) popup().getContentView().findViewById(R.id.p_address);
        final int nanshanRow = rowOf(areas, "南山区");
        areas.performItemClick(areas.getChildAt(nanshanRow), nanshanRow, nanshanRow);
        assertEquals("南山区", text(list, R.id.fragment_provider_area_textview));
        TestSupport.waitUntil("Nanshan drivers", () -> list.providers.size() >= 12);
        assertTrue(names(list.providers).containsAll(nanshanDrivers));
        assertTrue(names(list.providers).stream().noneMatch(futianDrivers::contains));

        // Filter panel: identity checked, then OK: only identified providers.
        list.findViewById(R.id.fragment_provider_shaixuan_layout).performClick();
        final PopupWindow filter = list.filterPopup;
        assertTrue(filter.isShowing());
        ((ToggleButton) filter.getContentView().findViewById(R.id.dialog_fragment_provider_toggle_shenfenrenzheng)).setChecked(true);
        filter.getContentView().findViewById(R.id.dialog_fragment_provider_shaixuan_ok).performClick();
        TestSupport.waitUntil("identified drivers", () -> list.providers.size() >= 6);
        for (YProvider p : list.providers) {
            assertEquals(1, p.getIsidcard().intValue());
        }

        // Sort popup: the label follows the choice; the names it compares with are emptied in the
        // code, so no branch matches and the same list comes back in the same order.
        List<String> before = names(list.providers);
        list.findViewById(R.id.fragment_provider_sort_layout).performClick();
        final ListView sorts = (ListView) popup().getContentView().findViewById(R.id.popupitemlist);
        sorts.performItemClick(sorts.getChildAt(1), 1, 1);
        assertEquals("离我最近", text(list, R.id.fragment_provider_sort_textview));
        TestSupport.waitUntil("sorted list", () -> list.providers.size() == before.size());
        assertEquals(before, names(list.providers));

        // A row opens that provider's page (the list's header row comes first).
        list.listView.performItemClick(null, 1, 1);
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(ProviderHomePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(list.providers.get(0).getId(), ((YProvider) page.getSerializableExtra("provider")).getId());

        // Category popup, its "all" entry: the callback reads the id under an emptied key, so
        // professionalid goes out as 0 whatever the choice, the root of the categories: every
        // category's providers under the other filters.
        list.findViewById(R.id.fragment_provider_classify_layout).performClick();
        final ListView classes = (ListView) popup().getContentView().findViewById(R.id.p_class);
        final int allRow = rowOf(classes, "全部分类");
        classes.performItemClick(classes.getChildAt(allRow), allRow, allRow);
        assertEquals("全部分类", text(list, R.id.fragment_provider_classify_textview));
        TestSupport.waitUntil("all categories", () -> names(list.providers).contains("a15-nanshan-wechat-seller"));
        assertTrue(names(list.providers).contains("a15-nanshan-wechat-seller"));
        assertTrue(names(list.providers).containsAll(before));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Pulls up until a page brings nothing new (the footer leaves its loading state on each reply). */
    static void loadAll(final PullListView list) {
        final TextView hint = (TextView) list.getFooter().findViewById(R.id.pull_footer_hint);
        final String loading = list.getContext().getString(R.string.pull_footer_hint_loading);
        for (int count = -1; count != list.getCount(); ) {
            count = list.getCount();
            TestSupport.pullUp(list);
            TestSupport.waitUntil("a page", () -> !hint.getText().toString().equals(loading));
        }
    }

    static PopupWindow popup() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static int rowOf(ListView list, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = (TextView) list.getChildAt(i).findViewById(R.id.tv_2);
            if (label != null && label.getText().toString().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not in the popup");
    }

    static List<String> names(List<YProvider> providers) {
        List<String> names = new ArrayList<String>();
        for (YProvider p : providers) {
            names.add(p.getRealname());
        }
        return names;
    }
}
