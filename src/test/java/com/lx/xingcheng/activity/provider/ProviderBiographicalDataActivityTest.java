/*
 * Walks from the provider centre to the résumé screen and edits two of its rows through the shared
 * edit screen. The skills row is opened first to check it is prefilled from the application and
 * that a blank text is refused without closing. The work-experience row is then saved, and the
 * server's provider row and the app's held provider must both carry the new text while skills stay
 * unchanged.
 */
package com.lx.xingcheng.activity.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The provider centre's résumé rows -> edit one text -> /provider/modifyWorkExp. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProviderBiographicalDataActivityTest {

    @Test
    public void editsTheWorkExperienceAndRefusesAnEmptyText() {
        // The returned object is the server's provider row, so what the save writes is read from
        // it directly.
        JSONObject provider = ProviderTestData.signedInProvider("13916000021", "刘洋");
        ProviderCenterActivity centre = ProviderTestData.openProviderCenter();
        centre.findViewById(R.id.relativelayout_beservicer_lvli).performClick();
        ProviderBiographicalDataActivity resume = TestSupport.follow(centre, ProviderBiographicalDataActivity.class);

        // skills: the text given when applying; an empty text is refused
        resume.findViewById(R.id.relativelayout_provider_biographical_data_shanchang).performClick();
        ProviderBiographicalDataEditActivity skills = TestSupport.follow(resume, ProviderBiographicalDataEditActivity.class);
        assertEquals("化妆品", skills.editInput.getText().toString());
        // A lone space is refused just like an empty text.
        skills.editInput.setText(" ");
        skills.findViewById(R.id.textview_provider_biographical_data_edit_ok).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(skills.isFinishing());

        resume.findViewById(R.id.relativelayout_provider_biographical_data_gongzongjingli).performClick();
        // The same edit activity serves every row; the row that opened it decides which field it
        // saves.
        ProviderBiographicalDataEditActivity work = TestSupport.follow(resume, ProviderBiographicalDataEditActivity.class);
        ((EditText) work.findViewById(R.id.provider_biographical_data_edit_edit)).setText("2010-2020 深圳某贸易公司采购");
        TestSupport.screenshot(work, "provider-resume-edit");
        work.findViewById(R.id.textview_provider_biographical_data_edit_ok).performClick();
        // Saving is asynchronous; the edit screen finishing marks the server's reply.
        TestSupport.waitUntil("saved", work::isFinishing);

        assertEquals("2010-2020 深圳某贸易公司采购", provider.getString("workExp"));
        assertEquals("化妆品", provider.getString("expertDom"));
        assertEquals("2010-2020 深圳某贸易公司采购", TestSupport.app().getProvider().getWorkExp());
    }
}
