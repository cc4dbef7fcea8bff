/*
 * On a worker thread, reads the plates whose parent is 0 from the local database into
 * fragment.plates and posts code 273 to the fragment's handler, then closes the DAO.
 */
package com.lx.xingcheng.activity.ring;

import com.lx.xingcheng.db.PlateDao;
import com.lx.xingcheng.db.PlateDbHelper;

class PlateLoadTask implements Runnable{
	final RingCategoryFragment fragment;
	PlateLoadTask(RingCategoryFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void run() {
		PlateDbHelper dbHelper = new PlateDbHelper(fragment.getActivity());
		PlateDao dao = new PlateDao(dbHelper.getReadableDatabase());
		fragment.plates = dao.getPlatesByParent(0);
		RingCategoryFragment.handler.sendEmptyMessage(273);
		dao.close();
	}
	
}
