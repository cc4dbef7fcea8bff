/*
 * Edits a provider's four detail sections (expertise, education, work experience and awards) in an
 * ExpandableListView whose adapter is built over the four lists held here. A section index from 0
 * to 3 runs through the class: addItem, saveItem and removeItem switch on it, and saves send it as
 * "type". Deletes use types 4 to 7 and the initial load uses type 8, all posted to
 * /provider/setprovider. Each add method creates a blank draft only while that section's draft
 * field is null. Removing an unsaved draft clears the field again.
 */
package com.lx.xingcheng.activity.provider;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.ProviderPersonalDetailsAdapter;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.BeGoodAt;
import com.lx.xingcheng.entity.EducationBackground;
import com.lx.xingcheng.entity.Schedule;
import com.lx.xingcheng.entity.WorkExperience;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProviderPersonalDetailsActivity extends MyFragmentActivity {
	private ExpandableListView expandableListView;
	/**
	 * There must be exactly four titles, one per section, because initViews expands groups 0 to 3
	 * by index.
	 */
	private List<String> groupTitles = new ArrayList<String>();
	ProviderPersonalDetailsAdapter adapter;

	/**
	 * The adapter is constructed over these four lists, and each local change to them is followed
	 * by notifyDataSetChanged.
	 */
	List<BeGoodAt> goodAtList = new ArrayList<BeGoodAt>();
	List<EducationBackground> educationList = new ArrayList<EducationBackground>();
	List<WorkExperience> workExperienceList = new ArrayList<WorkExperience>();
	List<Schedule> awardList = new ArrayList<Schedule>();

	/**
	 * Pending unsaved draft per section. While it is non-null, addItem for that section does
	 * nothing.
	 */
	BeGoodAt beGoodAt;
	EducationBackground educationBackground;
	WorkExperience workExperience;
	Schedule award;
	/**
	 * The handler is static, and activityRef holds the current instance only weakly, so it does
	 * not keep a finished activity alive.
	 */
	static Handler handler = new ProviderDetailsMessageHandler();
	static WeakReference<ProviderPersonalDetailsActivity> activityRef;

	private ImageView backButton;
	private MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_provider_personal_details);
		app = (MyApplication) getApplication();
		// This is set before loadDetails sends the first request, so anything reaching the screen
		// through activityRef finds this instance.
		activityRef = new WeakReference<ProviderPersonalDetailsActivity>(this);
		initGroupTitles();
		initViews();
		loadDetails();

	}

	private void initGroupTitles() {
		groupTitles.add("");
		groupTitles.add("");
		groupTitles.add("");
		groupTitles.add("");
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.imageView_addservice_back);
		backButton.setOnClickListener(new ProviderDetailsCloseListener(this));

		expandableListView = (ExpandableListView) findViewById(R.id.provider_personal_details_expandablelistview);
		adapter = new ProviderPersonalDetailsAdapter(this, groupTitles,
				goodAtList, educationList, workExperienceList, awardList);
		expandableListView.setAdapter(adapter);
		// Expands every group up front. The hard-coded 4 must match the number of group titles, or
		// expandGroup gets an index with no group.
		for (int i = 0; i < 4; i++)
			expandableListView.expandGroup(i);
		expandableListView
				.setOnGroupClickListener(new ExpandableGroupClickBlocker(this));
	}

	/**
	 * Section index: 0 expertise, 1 education, 2 work experience, 3 award. Any other value does
	 * nothing.
	 */
	public void addItem(int type) {
		switch (type) {
		case 0:
			addGoodAt();
			break;
		case 1:
			addEducation();
			break;
		case 2:
			addWorkExperience();
			break;
		case 3:
			addAward();
			break;
		}
	}

	/**
	 * Appends a blank draft only if none is pending, so repeated taps add a single row. The other
	 * three add methods follow the same pattern for their own list and field.
	 */
	private void addGoodAt() {
		if (beGoodAt == null) {
			beGoodAt = new BeGoodAt(0, "", "", "");
			goodAtList.add(beGoodAt);
			adapter.notifyDataSetChanged();
		}
	}

	private void addEducation() {
		if (educationBackground == null) {
			educationBackground = new EducationBackground(0, "", "", "", "");
			educationList.add(educationBackground);
			adapter.notifyDataSetChanged();
		}
	}

	private void addWorkExperience() {
		if (workExperience == null) {
			workExperience = new WorkExperience(0, "", "", "", "");
			workExperienceList.add(workExperience);
			adapter.notifyDataSetChanged();
		}
	}

	private void addAward() {
		if (award == null) {
			award = new Schedule(0, "", "", "");
			awardList.add(award);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Checks the required fields for the section given by type. If all are filled, it hands obj to
	 * the matching save method, passing isNew and groupIndex through unchanged. obj must be of
	 * that section's class, or the cast throws ClassCastException.
	 */
	public void saveItem(boolean isNew, int type, Object obj, int groupIndex) {
		switch (type) {
		case 0:
			BeGoodAt beGoodAt = (BeGoodAt) obj;
			// Fields are compared with equals(""), so a null field throws NullPointerException
			// here rather than being reported as missing.
			if (beGoodAt.getWorkDomain().equals("")
					|| beGoodAt.getMasterLevel().equals("")
					|| beGoodAt.getTime().equals("")) {
				// Incomplete input stops here with a message and sends no request; the other three
				// sections do the same.
				showLoading("\u8bf7\u586b\u5199\u5b8c\u6574\u7684\u4fe1\u606f");
			} else {
				saveGoodAt(beGoodAt, isNew, groupIndex);
			}
			break;
		case 1:
			EducationBackground educationBackground = (EducationBackground) obj;
			if (educationBackground.getTimeStart().equals("")
					|| educationBackground.getTimeEnd().equals("")
					|| educationBackground.getSchool().equals("")
					|| educationBackground.getSpecialty().equals("")) {
				showLoading("\u8bf7\u586b\u5199\u5b8c\u6574\u7684\u4fe1\u606f");
			} else {
				saveEducation(educationBackground, isNew, groupIndex);
			}
			break;
		case 2:
			WorkExperience workExperience = (WorkExperience) obj;
			if (workExperience.getTimeStart().equals("")
					|| workExperience.getTimeEnd().equals("")
					|| workExperience.getProfession().equals("")
					|| workExperience.getCompany().equals("")) {
				showLoading("\u8bf7\u586b\u5199\u5b8c\u6574\u7684\u4fe1\u606f");
			} else {
				saveWorkExperience(workExperience, isNew, groupIndex);
			}
			break;
		case 3:
			Schedule schedule = (Schedule) obj;
			if (schedule.getTitle().equals("")
					|| schedule.getContent().equals("")
					|| schedule.getTime().equals("")) {
				showLoading("\u8bf7\u586b\u5199\u5b8c\u6574\u7684\u4fe1\u606f");
			} else {
				saveAward(schedule, isNew, groupIndex);
			}
			break;
		}
	}

	/**
	 * Each save posts to the same endpoint; only the type value and field names change. The
	 * provider id always comes from the application, so app.getProvider() must be non-null.
	 */
	private void saveGoodAt(BeGoodAt beGoodAt, boolean isNew, int groupIndex) {
		showToast("");
		RequestParams requestParams = new RequestParams();
		requestParams.put("", beGoodAt.getId() + "");
		requestParams.put("proid", app.getProvider().getId() + "");
		requestParams.put("type", "0");
		requestParams.put("workDomain", beGoodAt.getWorkDomain());
		requestParams.put("masterLevel", beGoodAt.getMasterLevel());
		requestParams.put("time", beGoodAt.getTime());
		BeGoodAtSaveRequest request = new BeGoodAtSaveRequest(
				ProviderPersonalDetailsActivity.this, requestParams,
				HttpUtil.SERVER + "/provider/setprovider", isNew, beGoodAt, groupIndex);
		sendRequest(request, 0);
	}

	/**
	 * Education saves use type 1 and send timeStart, timeEnd, school and specialty.
	 */
	private void saveEducation(EducationBackground educationBackground,
			boolean isNew, int groupIndex) {
		showToast("");
		RequestParams requestParams = new RequestParams();
		requestParams.put("", educationBackground.getId() + "");
		requestParams.put("proid", app.getProvider().getId() + "");
		requestParams.put("type", "1");
		requestParams.put("timeStart", educationBackground.getTimeStart());
		requestParams.put("timeEnd", educationBackground.getTimeEnd());
		requestParams.put("school", educationBackground.getSchool());
		requestParams.put("specialty", educationBackground.getSpecialty());
		EducationSaveRequest request = new EducationSaveRequest(
				ProviderPersonalDetailsActivity.this, requestParams,
				HttpUtil.SERVER + "/provider/setprovider", isNew, educationBackground, groupIndex);
		sendRequest(request, 0);

	}

	/**
	 * Work experience saves use type 2 and send the start and end times as workTimeStart and
	 * workTimeEnd.
	 */
	private void saveWorkExperience(WorkExperience workExperience,
			boolean isNew, int groupIndex) {
		showToast("");
		RequestParams requestParams = new RequestParams();
		requestParams.put("", workExperience.getId() + "");
		requestParams.put("proid", app.getProvider().getId() + "");
		requestParams.put("type", "2");
		requestParams.put("workTimeStart", workExperience.getTimeStart());
		requestParams.put("workTimeEnd", workExperience.getTimeEnd());
		requestParams.put("company", workExperience.getCompany());
		requestParams.put("profession", workExperience.getProfession());
		WorkExperienceSaveRequest request = new WorkExperienceSaveRequest(
				ProviderPersonalDetailsActivity.this, requestParams,
				HttpUtil.SERVER + "/provider/setprovider", isNew, workExperience, groupIndex);
		sendRequest(request, 0);
	}

	/**
	 * Awards are held as Schedule objects and use type 3. In the id slot this sends getPriority,
	 * where the other sections send getId.
	 */
	private void saveAward(Schedule award, boolean isNew, int groupIndex) {
		showToast("");
		RequestParams requestParams = new RequestParams();
		requestParams.put("", award.getPriority() + "");
		requestParams.put("proid", app.getProvider().getId() + "");
		requestParams.put("type", "3");
		requestParams.put("PrizeAcquireTime", award.getTitle());
		requestParams.put("prizeAcquireName", award.getContent());
		requestParams.put("organization", award.getTime());
		PrizeSaveRequest request = new PrizeSaveRequest(
				ProviderPersonalDetailsActivity.this, requestParams,
				HttpUtil.SERVER + "/provider/setprovider", isNew, award, groupIndex);
		sendRequest(request, 0);
	}

	/**
	 * Removes an entry from the section given by type. An unsaved draft (isNew) is dropped
	 * locally. A saved entry is instead sent as a delete request with childId as the id and types
	 * 4, 5, 6 or 7 for sections 0 to 3.
	 */
	public void removeItem(boolean isNew, int type, int groupIndex, int childId) {
		switch (type) {
		case 0:
			removeGoodAt(isNew, groupIndex, childId);
			break;
		case 1:
			removeEducation(isNew, groupIndex, childId);
			break;
		case 2:
			removeWorkExperience(isNew, groupIndex, childId);
			break;
		case 3:
			removeAward(isNew, groupIndex, childId);
			break;
		}
	}

	private void removeGoodAt(boolean isNew, int groupIndex, int childId) {
		// groupIndex is used as the position in goodAtList. Clearing the draft field lets addItem
		// create a new blank entry.
		if (isNew == true) {
			goodAtList.remove(groupIndex);
			beGoodAt = null;
			adapter.notifyDataSetChanged();
		} else {
			showToast("");
			RequestParams requestParams = new RequestParams();
			requestParams.put("", childId + "");
			requestParams.put("type", "4");
			BeGoodAtDeleteRequest request = new BeGoodAtDeleteRequest(
					ProviderPersonalDetailsActivity.this, requestParams,
					HttpUtil.SERVER + "/provider/setprovider", groupIndex);
			sendRequest(request, 0);
		}
	}

	private void removeEducation(boolean isNew, int groupIndex, int childId) {
		if (isNew == true) {
			educationList.remove(groupIndex);
			educationBackground = null;
			adapter.notifyDataSetChanged();
		} else {
			showToast("");
			RequestParams requestParams = new RequestParams();
			requestParams.put("", childId + "");
			requestParams.put("type", "5");
			EducationDeleteRequest request = new EducationDeleteRequest(
					ProviderPersonalDetailsActivity.this, requestParams,
					HttpUtil.SERVER + "/provider/setprovider", groupIndex);
			sendRequest(request, 0);
		}
	}

	private void removeWorkExperience(boolean isNew, int groupIndex, int childId) {
		if (isNew == true) {
			workExperienceList.remove(groupIndex);
			workExperience = null;
			adapter.notifyDataSetChanged();
		} else {
			showToast("");
			RequestParams requestParams = new RequestParams();
			requestParams.put("", childId + "");
			requestParams.put("type", "6");
			WorkExperienceDeleteRequest request = new WorkExperienceDeleteRequest(
					ProviderPersonalDetailsActivity.this, requestParams,
					HttpUtil.SERVER + "/provider/setprovider", groupIndex);
			sendRequest(request, 0);
		}
	}

	private void removeAward(boolean isNew, int groupIndex, int childId) {
		if (isNew == true) {
			awardList.remove(groupIndex);
			award = null;
			adapter.notifyDataSetChanged();
		} else {
			showToast("");
			RequestParams requestParams = new RequestParams();
			requestParams.put("", childId + "");
			requestParams.put("type", "7");
			PrizeDeleteRequest request = new PrizeDeleteRequest(
					ProviderPersonalDetailsActivity.this, requestParams,
					HttpUtil.SERVER + "/provider/setprovider", groupIndex);
			sendRequest(request, 0);
		}
	}

	/**
	 * Asks for the provider's saved sections with type 8 and the provider id. It runs from
	 * onCreate after the adapter already exists.
	 */
	private void loadDetails() {
		showToast("");
		RequestParams requestParams = new RequestParams();
		requestParams.put("proid", app.getProvider().getId() + "");
		requestParams.put("type", "8");
		ProviderDetailsLoadRequest request = new ProviderDetailsLoadRequest(
				ProviderPersonalDetailsActivity.this, requestParams,
				HttpUtil.SERVER + "/provider/setprovider");
		sendRequest(request, 0);
	}

}
