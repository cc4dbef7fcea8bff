/*
 * Keeps four kinds of data in step with the server: the app itself, provider types, service types,
 * and ring entries stored through PlateDao. Each start loads the stored version numbers and runs
 * VersionListFetchTask. handleVersions compares each server version with the stored one and either
 * starts a fetch or counts that kind as finished. Each save method writes its rows, records the
 * new version in the version preferences and counts one step. The service stops when finishedCount
 * reaches 4.
 */
package com.lx.xingcheng.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.lx.xingcheng.db.PlateDao;
import com.lx.xingcheng.db.PlateDbHelper;
import com.lx.xingcheng.db.ProviderTypeDao;
import com.lx.xingcheng.db.ProviderTypeDbHelper;
import com.lx.xingcheng.db.ServiceTypeDao;
import com.lx.xingcheng.db.ServiceTypeDbHelper;
import com.lx.xingcheng.entity.Version;
import com.lx.xingcheng.utils.AppInfoUtil;
import com.lx.xingcheng.utils.FormValidator;
import com.lx.xingcheng.utils.SharedPrefsHelper;

import java.util.Iterator;
import java.util.List;

public class VersionService extends Service {
	private int appVersion;
	/**
	 * Incremented in synchronized methods and in a block locked on this service, so those
	 * increments share one monitor.
	 */
	int finishedCount;
	/**
	 * These versions are loaded from preferences and raised in handleVersions when a newer server
	 * code starts a fetch. The save methods then persist them.
	 */
	private int providerVersion;
	private int ringVersion;
	private int serviceVersion;
	Runnable serviceClassTask = new VersionFetchTask(this);
	Runnable ringTask = new RingFetchTask(this);
	private Runnable providerTask = new ProviderVersionFetchTask(this);
	private Runnable versionListTask = new VersionListFetchTask(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		loadVersionState();
		new Thread(versionListTask).start();
		return super.onStartCommand(intent, flags, startId);
	}

	final synchronized void saveProviders(List<ContentValues> valuesList) {
		ProviderTypeDbHelper providerTypeDbHelper = new ProviderTypeDbHelper(
				VersionService.this);
		SQLiteDatabase database = providerTypeDbHelper
				.getWritableDatabase();
		providerTypeDbHelper.onCreate(database);
		ProviderTypeDao providerTypeDao = new ProviderTypeDao(
				database);
		// Inserts rows in list order; an empty list inserts nothing but still records the version
		// and counts the step.
		Iterator<ContentValues> iterator = valuesList.iterator();
		while (iterator.hasNext()) {
			providerTypeDao.insertProviderType(iterator.next());
		}
		SharedPrefsHelper shared = new SharedPrefsHelper(this, "version");
		// This key's spelling must match the one loadVersionState reads, or the stored provider
		// version is never found and every start fetches again.
		shared.putString("provicerType", providerVersion+"");
		providerTypeDao.close();
		finishedCount = (1 + finishedCount);
		if (finishedCount == 4) {
			stopSelf();
		}
	}

	final synchronized void saveRings(List<ContentValues> valuesList) {
		PlateDbHelper plateDbHelper = new PlateDbHelper(VersionService.this);
		SQLiteDatabase database = plateDbHelper.getWritableDatabase();
		plateDbHelper.onCreate(database);
		PlateDao plateDao = new PlateDao(database);
		Iterator<ContentValues> iterator = valuesList.iterator();
		while (iterator.hasNext()) {
			plateDao.insertPlate(iterator.next());
		}
		SharedPrefsHelper shared = new SharedPrefsHelper(this, "version");
		shared.putString("ringType", ringVersion+ "");
		plateDao.close();
		finishedCount = (1 + finishedCount);
		if (finishedCount == 4) {
			stopSelf();
		}
	}

	final synchronized void saveServices(List<ContentValues> valuesList) {
		ServiceTypeDbHelper serviceTypeDbHelper = new ServiceTypeDbHelper(
				VersionService.this);
		SQLiteDatabase database = serviceTypeDbHelper
				.getWritableDatabase();
		serviceTypeDbHelper.onCreate(database);
		ServiceTypeDao serviceTypeDao = new ServiceTypeDao(
				database);
		Iterator<ContentValues> iterator = valuesList.iterator();
		while (iterator.hasNext()) {
			serviceTypeDao.insertServiceType(iterator.next());
		}
		SharedPrefsHelper shared = new SharedPrefsHelper(this, "version");
		shared.putString("serviceType", serviceVersion+ "");
		finishedCount = (1 + finishedCount);
		serviceTypeDao.close();
		if (finishedCount == 4) {
			stopSelf();
		}
	}

	final synchronized void handleVersions(List<Version> versions) {
		Iterator<Version> iterator = versions.iterator();
		while (iterator.hasNext()) {
			Version version = iterator.next();
			switch (version.getType()) {
			// Types other than 1 to 4 are skipped and never counted.
			default:
				break;
			case 1:
				// Type 1 is the app. A code newer than the installed one posts AppUpdateTask to
				// the main thread rather than starting a worker thread. An equal or older code
				// counts as finished.
				if (version.getCode() > this.appVersion) {
					new Handler(getMainLooper())
							.post(new AppUpdateTask(this));
				} else {
					finishedCount = (1 + finishedCount);
				}
				break;
			case 2:
				if (version.getCode() > this.providerVersion) {
					new Thread(providerTask).start();
					// The new code is kept in memory now so that saveProviders can store it. For
					// example, with 3 stored and 5 from the server, the fetch starts,
					// providerVersion becomes 5, and "5" is written once the rows are saved.
					providerVersion = version.getCode();
				} else {
					finishedCount = (1 + finishedCount);
				}
				break;
			case 3:
				if (version.getCode() > this.serviceVersion) {
					new Thread(serviceClassTask).start();
					serviceVersion = version.getCode();
				} else {
					finishedCount = (1 + finishedCount);
				}
				break;
			case 4:
				String codeText = version.getCode() + "";
				Log.i("version.getCode()", codeText);
				Log.i("ringType", this.ringVersion + "");
				if (version.getCode() > this.ringVersion) {
					new Thread(ringTask).start();
					ringVersion = version.getCode();
				} else {
					finishedCount = (1 + finishedCount);
				}
				break;
			}
		}
		// Handles the case where every kind was already current, because then no save method will
		// run to stop the service.
		if (finishedCount == 4) {
			stopSelf();
		}
	}

	private void loadVersionState() {
		SharedPrefsHelper sharedPrefsHelper = new SharedPrefsHelper(this,
				"version");
		String providerText = sharedPrefsHelper.getString2("provicerType");
		String serviceText = sharedPrefsHelper.getString2("serviceType");
		String ringText = sharedPrefsHelper.getString2("ringType");
		appVersion = AppInfoUtil.getVersionCode(this);
		// A missing or non-numeric stored value becomes 0, so any positive server code for that
		// kind triggers a fetch.
		if ((providerText != null) && (FormValidator.isNumeric(providerText))) {
			providerVersion = Integer.parseInt(providerText);
		} else {
			providerVersion = 0;
		}
		if ((serviceText != null) && (FormValidator.isNumeric(serviceText))) {
			serviceVersion = Integer.parseInt(serviceText);
		} else {
			serviceVersion = 0;
		}
		if ((ringText != null) && (FormValidator.isNumeric(ringText))) {
			ringVersion = Integer.parseInt(ringText);
		} else {
			ringVersion = 0;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
