/*
 * Drives the provider list screen under Robolectric and reads its providers field and static
 * handler directly. With a type_id extra the screen loads providers asynchronously, and a row
 * click starts the provider home page carrying the chosen YProvider. Without the extra it shows a
 * toast and loads nothing. The third test posts messages straight to the static handler, so it
 * depends on the handler and the static activityRef outliving the screen.
 */
package com.lx.xingcheng.activity.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.entity.YProvider;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The providers of a category (another version nothing opens), from its intent. */
@RunWith(RobolectricTestRunner.class)
public class ProviderListActivityTest {

    @Test
    public void listsTheProvidersOfTheCategoryAndOpensTheirPages() {
        // Registers and signs in a provider so there is a known id to look for in the loaded list.
        JSONObject provider = ProviderTestData.signedInProvider("13916000071", "吴敏");
        ProviderListActivity list = Robolectric.buildActivity(ProviderListActivity.class,
                new Intent(TestSupport.app(), ProviderListActivity.class).putExtra("type_id", 1)).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.providerListView);
        // The list fills from a background reply, so the count check must wait until providers is
        // non-empty.
        TestSupport.waitUntil("providers", () -> list.providers.size() > 0);
        // The adapter count includes header and footer views, so subtracting both leaves exactly
        // one row per loaded provider.
        assertEquals(list.providers.size(), rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        int position = 0;
        // A linear search by id; if the signed-in provider is not in the list, get() runs past the
        // end and throws, which fails the test.
        while (list.providers.get(position).getId() != provider.getIntValue("id")) {
            position++;
        }
        // The click position is the provider index plus one, which matches one row placed ahead of
        // the providers; index 2, for example, is clicked at position 3.
        rows.performItemClick(null, position + 1, 0);
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(ProviderHomePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("吴敏", ((YProvider) page.getSerializableExtra("provider")).getRealname());
    }

    @Test
    public void noCategoryLoadsNothing() {
        ProviderListActivity list = Robolectric.buildActivity(ProviderListActivity.class).setup().get();
        // With no type_id the screen toasts "no provider of this type" and sends no request.
        assertEquals("没有该类型服务者", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.providers.size());
    }

    @Test
    public void aReplyAfterTheScreenIsGoneChangesNothing() {
        ProviderListActivity list = Robolectric.buildActivity(ProviderListActivity.class).setup().get();
        // Message 2 is handled while activityRef still points at the screen; idling the main
        // looper delivers it.
        ProviderListActivity.handler.sendEmptyMessage(2); // a reply while the screen is there
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the reference makes the screen look gone. The list sent next with message 1
        // must then be dropped, so providers stays empty.
        ProviderListActivity.activityRef.clear();
        ProviderListActivity.handler.obtainMessage(1, Collections.singletonList(new YProvider())).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.providers.size());
    }
}
