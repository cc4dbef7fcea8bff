/*
 * Reads the city database shipped with the app through two access paths. For the first,
 * CityDatabase must be opened before its handle is given to CityDao, which finds a city by a name
 * shorter than the stored one and lists rows by parent id or by level. For the second, CityFinder
 * takes a filter string and returns the matching rows. The assertions pin three levels linked by
 * parent id: level 1 for provinces, 2 for cities and 3 for districts.
 */
package com.lx.xingcheng.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lx.xingcheng.entity.YCity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shipped city database, read the ways the screens and the location service read it. */
@RunWith(RobolectricTestRunner.class)
public class CityDatabaseTest {

    @Test
    public void cityDaoFindsTheDefaultCityAndItsDistricts() {
        // open() must run before getDatabase(), whose handle the DAO queries; the DAO is closed at
        // the end of the test.
        CityDatabase database = new CityDatabase(RuntimeEnvironment.getApplication());
        database.open();
        CityDao dao = new CityDao(database.getDatabase());
        YCity shenzhen = dao.findCityByName("深圳");
        assertEquals(7, shenzhen.getId().intValue());
        assertEquals(144, shenzhen.getParentId().intValue());
        assertEquals(2, shenzhen.getLevel().intValue());
        assertEquals("深圳市", shenzhen.getName());
        // Only cities (level 2) match by name, not provinces or districts.
        assertNull(dao.findCityByName("广东"));

        // Parent id 7 is the Shenzhen row's own id, so this lists its children, each of which must
        // be level 3.
        List<YCity> districts = dao.getCitiesByParentId(7);
        assertFalse(districts.isEmpty());
        for (YCity district : districts) {
            assertEquals(3, district.getLevel().intValue());
        }
        for (YCity city : dao.getCitiesByLevel(2)) {
            assertEquals(2, city.getLevel().intValue());
        }
        dao.close();
    }

    @Test
    public void cityFinderListsProvinces() {
        // The argument is a filter on the level column, not a name.
        List<YCity> provinces = new CityFinder(RuntimeEnvironment.getApplication()).findCities("level = 1");
        boolean guangdong = false;
        for (YCity province : provinces) {
            assertEquals(1, province.getLevel().intValue());
            // The flag accumulates with |=, so the loop still checks the level of every province
            // before the test asserts that the row with id 144, the Shenzhen row's parent, was
            // seen.
            guangdong |= province.getId() == 144 && province.getName().equals("广东省");
        }
        assertTrue(guangdong);
    }
}
