/*
 * Drives the version sync twice against the test server's store. A first run from empty local
 * tables must fill the profession, service class and plate tables to the store's row counts and
 * save each version. A second run, after one version record in the store is bumped, must fetch
 * only that table, and clearing the local service type table between runs is what shows an
 * unchanged table is left alone.
 */
package com.lx.xingcheng.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.main.AppStartActivity;
import com.lx.xingcheng.db.PlateDao;
import com.lx.xingcheng.db.PlateDbHelper;
import com.lx.xingcheng.db.ProviderTypeDao;
import com.lx.xingcheng.db.ProviderTypeDbHelper;
import com.lx.xingcheng.db.ServiceTypeDao;
import com.lx.xingcheng.db.ServiceTypeDbHelper;
import com.lx.xingcheng.utils.SharedPrefsHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** The dictionary sync the splash starts: versions, then the tables whose version is newer. */
@RunWith(RobolectricTestRunner.class)
public class VersionServiceTest {

    @Test
    public void syncFillsTheLocalTablesAndLaterFetchesOnlyWhatChanged() {
        Store store = TestSupport.server().store;
        Robolectric.buildActivity(AppStartActivity.class).setup();
        Intent intent = TestSupport.startedService(VersionService.class);
        VersionService service = Robolectric.buildService(VersionService.class, intent).create()
                .startCommand(0, 1).get();
        // The service stops itself when the sync ends, so polling isStoppedBySelf is how the test
        // knows every table has been written.
        TestSupport.waitUntil("sync done", () -> shadowOf(service).isStoppedBySelf());

        ProviderTypeDao professions = new ProviderTypeDao(new ProviderTypeDbHelper(service).getReadableDatabase());
        List<Bundle> teachers = professions.getProviderTypesByParent(7);
        // Counts are compared with the store's own tables, so the expectation follows whatever
        // rows the store holds.
        assertEquals(store.table("professional").size(), professions.getAllProviderTypes().size());
        professions.close();
        assertEquals("家教", teachers.get(0).getString("name"));
        ServiceTypeDao classes = new ServiceTypeDao(new ServiceTypeDbHelper(service).getReadableDatabase());
        assertEquals(store.table("serviceclass").size(), classes.getAllServiceTypes().size());
        classes.close();
        PlateDao plates = new PlateDao(new PlateDbHelper(service).getReadableDatabase());
        assertEquals(store.table("plate").size(), plates.getAllPlateBundles().size());
        assertEquals(3, plates.getPlatesByParent(0).size());
        plates.close();
        SharedPrefsHelper versions = new SharedPrefsHelper(service, "version");
        assertEquals("1", versions.getString2("ringType"));

        // the plates change on the server: the next start fetches them alone
        JSONObject plateVersion = store.find("version", "type", 4);
        plateVersion.put("code", 2);
        try {
            // Emptying the local service type table means any refetch of service types would show
            // up as rows here.
            new ServiceTypeDbHelper(service).getWritableDatabase().delete("service_type", null, null);
            // A new service with start id 2 reruns the sync the way a later app start would,
            // reusing the first intent.
            VersionService again = Robolectric.buildService(VersionService.class, intent).create()
                    .startCommand(0, 2).get();
            TestSupport.waitUntil("second sync done", () -> shadowOf(again).isStoppedBySelf());
            // The saved "ringType" version follows the type-4 record from "1" to "2", so the
            // bumped table was fetched.
            assertEquals("2", versions.getString2("ringType"));
            ServiceTypeDao kept = new ServiceTypeDao(new ServiceTypeDbHelper(service).getReadableDatabase());
            // Still empty, because the service type version did not change and that table was not
            // downloaded again.
            assertTrue(kept.getAllServiceTypes().isEmpty());
            kept.close();
        } finally {
            // Putting code 1 back leaves the store's version record as it was, even when an
            // assertion above fails.
            plateVersion.put("code", 1);
        }
    }
}
