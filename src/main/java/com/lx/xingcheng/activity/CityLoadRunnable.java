/*
 * Reads every level-2 city from the local city database and wraps each, with its full pinyin and
 * pinyin initials, into a CityModel. Each model is appended to the activity's shared cityModels
 * list. The activity's handler then gets 307 if that list is non-empty, or 308 otherwise.
 */
package com.lx.xingcheng.activity;

import com.lx.xingcheng.db.CityDao;
import com.lx.xingcheng.db.CityDatabase;
import com.lx.xingcheng.entity.CityModel;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.utils.PinyinUtils;

/**
 * @describe 查询城市线程
 */
class CityLoadRunnable implements Runnable {

    final SelectCityActivity activity;

    CityLoadRunnable(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // open() must run before getDatabase() hands the database to the DAO.
        CityDatabase cityDatabase = new CityDatabase(this.activity);
        cityDatabase.open();

        CityDao cityDao = new CityDao(cityDatabase.getDatabase());
        for (YCity item : cityDao.getCitiesByLevel(2)) {
            // A row that fails to convert is skipped silently, for example one whose id, level or
            // parent id is null and throws on intValue().
            try {
                CityModel model = new CityModel(
                        item.getId().intValue(),
                        item.getName(),
                        item.getLevel().intValue(),
                        item.getParentId().intValue(),
                        "",
                        PinyinUtils.toPinyin(item.getName()),
                        PinyinUtils.toPinyinInitials(item.getName())
                );
                this.activity.cityModels.add(model);
            } catch (Exception e) {
            }
        }
        cityDao.close();
        // The count covers everything in cityModels, because this method appends to it and never
        // clears it.
        if (this.activity.cityModels.size() > 0) {
            this.activity.handler.sendEmptyMessage(307);
        } else {
            this.activity.handler.sendEmptyMessage(308);
        }
    }
}
