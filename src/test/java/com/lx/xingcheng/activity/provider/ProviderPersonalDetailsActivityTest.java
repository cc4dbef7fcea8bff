package com.lx.xingcheng.activity.provider;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The résumé's other version (nothing opens it): the structured résumé loaded through /provider/setprovider. */
@RunWith(RobolectricTestRunner.class)
public class ProviderPersonalDetailsActivityTest {

    @Test
    public void loadsTheSavedRecords() {
        JSONObject provider = ProviderTestData.signedInProvider("13916000081", "郑洁");
        String proid = provider.getString("id");
        // saved as the screen's save rows send them: a new record has id 0 under the empty name
        JSONObject saved = TestSupport.post("/provider/setprovider", "", "0", "proid", proid, "type", "0",
                "workDomain", "美妆", "masterLevel", "精通", "time", "5年");
        TestSupport.post("/provider/setprovider", "", "0", "proid", proid, "type", "3",
                "PrizeAcquireTime", "2018", "prizeAcquireName", "优秀代购", "organization", "商会");
        String work = TestSupport.post("/provider/setprovider", "", "0", "proid", proid, "type", "2",
                "workTimeStart", "2010", "workTimeEnd", "2015", "company", "贸易公司", "profession", "采购")
                .getString("message");
        // and deleted as its delete rows send it: the record id only
        TestSupport.post("/provider/setprovider", "", work, "type", "6");

        ProviderPersonalDetailsActivity details = Robolectric.buildActivity(ProviderPersonalDetailsActivity.class)
                .setup().get();
        TestSupport.waitUntil("loaded", () -> details.goodAtList.size() == 1);
        assertEquals(Integer.parseInt(saved.getString("message")), details.goodAtList.get(0).getId());
        assertEquals("美妆", details.goodAtList.get(0).getWorkDomain());
        assertEquals("优秀代购", details.awardList.get(0).getContent());
        assertEquals(0, details.workExperienceList.size());
    }
}
