/*
 * Presents four editable sections in an expandable list, backed by lists of BeGoodAt,
 * EducationBackground, WorkExperience and Schedule entities, with one group per list and one form
 * row per entity. getChildView inflates or reuses a row layout chosen by child type, fills its
 * fields from the entity, and attaches per-row text watchers that write edits back into those
 * lists, plus click listeners on two labels per row. For education and work rows those labels call
 * saveItem and removeItem on the hosting activity. A single touch listener records the last
 * touched field in focusedEditText, which click listeners clear and getChildView refocuses.
 * Watchers are kept as view tags so each rebind can remove the previous one first.
 */
package com.lx.xingcheng.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.entity.BeGoodAt;
import com.lx.xingcheng.entity.EducationBackground;
import com.lx.xingcheng.entity.Schedule;
import com.lx.xingcheng.entity.WorkExperience;

import java.util.List;

/**
 * The group index doubles as the child view type, so each of the four groups gets its own row
 * layout, and recycled views are offered back only for rows of the same kind.
 */
public class ProviderPersonalDetailsAdapter extends BaseExpandableListAdapter {

    /**
     * Must be the ProviderPersonalDetailsActivity hosting the list, since the header and row click
     * listeners cast it to call addItem, saveItem and removeItem.
     */
    Context context;
    /**
     * The field the user last touched. It is set by FocusTouchListener, cleared by the group add
     * listener and the education and work save and delete listeners, and refocused at the end of
     * getChildView. Null means there is nothing to restore.
     */
    EditText focusedEditText = null;

    /**
     * The lists are kept by reference, not copied, so watchers edit the very entities the caller
     * holds. groupTitles needs an entry for each of the four groups, because getGroupView reads
     * titles 0 to 3.
     */
    public ProviderPersonalDetailsAdapter(Context context, List<String> groupTitles, List<BeGoodAt> expertises, List<EducationBackground> educations, List<WorkExperience> workExperiences, List<Schedule> awards) {
        super();
        this.context = context;
        this.groupTitles = groupTitles;
        this.expertises = expertises;
        this.educations = educations;
        this.workExperiences = workExperiences;
        this.awards = awards;
    }

    private List<String> groupTitles;
    /**
     * Package-private so the listener and watcher classes in this package can read and write
     * entries by index.
     */
    List<BeGoodAt> expertises;
    List<EducationBackground> educations;
    List<WorkExperience> workExperiences;
    List<Schedule> awards;

    @Override
    public int getGroupCount() {
        // Fixed at four no matter how many titles are given. Group indices 0 to 3 select
        // expertises, educations, workExperiences and awards in that order.
        return 4;
    }

    @Override
    public int getChildrenCount(int i) {
        // Example: with three education entries, group 1 reports 3 rows. An index outside 0 to 3
        // leaves the size at 0.
        int size = 0;
        switch (i) {
            case 0:
                size = expertises.size();
                break;
            case 1:
                size = educations.size();
                break;
            case 2:
                size = workExperiences.size();
                break;
            case 3:
                size = awards.size();
                break;
        }
        return size;
    }

    @Override
    public Object getGroup(int i) {
        // Only titles 0 to 3 are ever requested, because getGroupCount returns 4.
        return groupTitles.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // Uses the same group-to-list mapping as getChildrenCount. An unknown group returns null,
        // and a child index past the list's end throws from List.get.
        Object object = null;
        switch (i) {
            case 0:
                object = expertises.get(i1);
                break;
            case 1:
                object = educations.get(i1);
                break;
            case 2:
                object = workExperiences.get(i1);
                break;
            case 3:
                object = awards.get(i1);
                break;
        }
        return object;
    }

    @Override
    public long getGroupId(int i) {
        // A group's id is simply its index, 0 to 3.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // A child's id is its index within its group, so row 0 of every group has id 0.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Holder pattern: a new header view has its title and add icon looked up once and stored as
     * its tag, and a recycled one reads them back.
     */
    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        ImageTextViewHolder imageTextViewHolder;
        if (view == null) {
            imageTextViewHolder = new ImageTextViewHolder();
            // Inflating with no parent means the layout's root is not given layout params from the
            // list at this point.
            view = LayoutInflater.from(context).inflate(R.layout.item_provider_personal_details_group, null);
            imageTextViewHolder.titleView = (TextView) view.findViewById(R.id.provider_personal_details_group_name);
            imageTextViewHolder.iconView = (ImageView) view.findViewById(R.id.provider_personal_details_group_add);
            view.setTag(imageTextViewHolder);
        } else {
            imageTextViewHolder = (ImageTextViewHolder) view.getTag();
        }
        imageTextViewHolder.titleView.setText(groupTitles.get(i));
        // A fresh add listener is set on each bind, because a recycled header may now show a
        // different group.
        imageTextViewHolder.iconView.setOnClickListener(new GroupAddClickListener(this, i));
        return view;
    }

    /**
     * Binds one form row. Each case follows the same order: get a holder, drop the old watchers,
     * set text from the entity, then attach touch, text and click listeners. Setting the text
     * before attaching the new watchers keeps the bind itself from writing into any entity.
     */
    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        EditTextViewHolder editTextViewHolder;
        EducationViewHolder educationViewHolder;
        EducationFormViewHolder educationFormViewHolder;
        BeGoodAtViewHolder beGoodAtViewHolder;
        // getChildType maps group i to case i. For example, group 2 binds a work row from
        // workExperiences.
        switch (getChildType(i, i1)) {
            case 0://擅长
                if (view == null) {
                    editTextViewHolder = new EditTextViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_provider_personal_details_child_shanchang, null);
                    editTextViewHolder.firstEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_shanchang_zhuanyelingyu_edittext);
                    editTextViewHolder.secondEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_shanchang_zhangwochengdu_edittext);
                    editTextViewHolder.thirdEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_shanchang_chongshishijian_edittext);
                    editTextViewHolder.firstLabel = (TextView) view.findViewById(R.id.item_provider_personal_details_child_shanchang_sava);
                    editTextViewHolder.secondLabel = (TextView) view.findViewById(R.id.item_provider_personal_details_child_shanchang_delete);
                    view.setTag(editTextViewHolder);
                } else {
                    // A recycled view carrying another holder type is not reused. A fresh layout
                    // is inflated instead, so the holder fields below match this row's layout.
                    if (view.getTag() instanceof EditTextViewHolder) {
                        editTextViewHolder = (EditTextViewHolder) view.getTag();
                    } else {
                        editTextViewHolder = new EditTextViewHolder();
                        view = LayoutInflater.from(context).inflate(R.layout.item_provider_personal_details_child_shanchang, null);
                        editTextViewHolder.firstEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_shanchang_zhuanyelingyu_edittext);
                        editTextViewHolder.secondEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_shanchang_zhangwochengdu_edittext);
                        editTextViewHolder.thirdEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_shanchang_chongshishijian_edittext);
                        editTextViewHolder.firstLabel = (TextView) view.findViewById(R.id.item_provider_personal_details_child_shanchang_sava);
                        editTextViewHolder.secondLabel = (TextView) view.findViewById(R.id.item_provider_personal_details_child_shanchang_delete);
                        view.setTag(editTextViewHolder);
                    }
                }
                // Every section drops the watchers of the row's earlier bind and fills its fields from
                // the entity.
                detachWatcher(editTextViewHolder.firstEdit);
                detachWatcher(editTextViewHolder.secondEdit);
                detachWatcher(editTextViewHolder.thirdEdit);
                // i1 is the row's index within its list. An index at or past the list's size
                // throws here.
                BeGoodAt beGoodAt = expertises.get(i1);
                editTextViewHolder.firstEdit.setText(beGoodAt.getWorkDomain());
                editTextViewHolder.secondEdit.setText(beGoodAt.getMasterLevel());
                editTextViewHolder.thirdEdit.setText(beGoodAt.getTime());

                // One shared touch listener serves every field, since it only needs the touched
                // view. setOnTouchListener replaces any earlier listener, unlike
                // addTextChangedListener, which is why only the watchers need detaching.
                editTextViewHolder.firstEdit.setOnTouchListener(touchListener);
                editTextViewHolder.secondEdit.setOnTouchListener(touchListener);
                editTextViewHolder.thirdEdit.setOnTouchListener(touchListener);

                // Each watcher captures i1, so edits in this field land in the entity shown here
                // and nowhere else.
                attachWatcher(editTextViewHolder.firstEdit, new BeGoodAtWorkDomainWatcher(this, i1));
                attachWatcher(editTextViewHolder.secondEdit, new BeGoodAtMasterLevelWatcher(this, i1));
                attachWatcher(editTextViewHolder.thirdEdit, new BeGoodAtTimeWatcher(this, i1));

                // Click listeners are also rebuilt on each bind with the current index, replacing
                // whatever the recycled row carried before.
                editTextViewHolder.firstLabel.setOnClickListener(new BeGoodAtToggleListener(this, i1));
                editTextViewHolder.secondLabel.setOnClickListener(new BeGoodAtPositionToggleListener(this, i1));

                break;
            case 1:// 教育
                if (view == null) {
                    educationViewHolder = new EducationViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_provider_personal_details_child_jiaoyu, null);
                    educationViewHolder.firstEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_jiaoyu_shijian_edittext1);
                    educationViewHolder.secondEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_jiaoyu_shijian_edittext2);
                    educationViewHolder.thirdEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_jiaoyu_xuexiao_edittext);
                    educationViewHolder.fourthEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_jiaoyu_zhuanye_edittext);
                    educationViewHolder.firstLabel = (TextView) view.findViewById(R.id.item_provider_personal_details_child_jiaoyu_sava);
                    educationViewHolder.secondLabel = (TextView) view.findViewById(R.id.item_provider_personal_details_child_jiaoyu_delete);
                    view.setTag(educationViewHolder);
                } else {
                    if (view.getTag() instanceof EducationViewHolder) {
                        educationViewHolder = (EducationViewHolder) view.getTag();
                    } else {
                        educationViewHolder = new EducationViewHolder();
                        view = LayoutInflater.from(context).inflate(R.layout.item_provider_personal_details_child_jiaoyu, null);
                        educationViewHolder.firstEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_jiaoyu_shijian_edittext1);
                        educationViewHolder.secondEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_jiaoyu_shijian_edittext2);
                        educationViewHolder.thirdEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_jiaoyu_xuexiao_edittext);
                        educationViewHolder.fourthEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_jiaoyu_zhuanye_edittext);
                        educationViewHolder.firstLabel = (TextView) view.findViewById(R.id.item_provider_personal_details_child_jiaoyu_sava);
                        educationViewHolder.secondLabel = (TextView) view.findViewById(R.id.item_provider_personal_details_child_jiaoyu_delete);
                        view.setTag(educationViewHolder);
                    }
                }
                // Removing the watchers first matters. Otherwise, the setText calls below would
                // fire the previous bind's watchers: a row reused from education entry 0 to show
                // entry 2 would copy entry 2's school into entry 0.
                detachWatcher(educationViewHolder.firstEdit);
                detachWatcher(educationViewHolder.secondEdit);
                detachWatcher(educationViewHolder.thirdEdit);
                detachWatcher(educationViewHolder.fourthEdit);
                // The entity is read from the shared list, so text typed earlier and stored by the
                // watchers reappears when the row is redrawn.
                EducationBackground educationBackground = educations.get(i1);
                // Text is filled from the entity on every bind, so a reused row shows no other entry's
                // text. The save and delete listeners treat id 0 as an entry not yet stored.
                educationViewHolder.firstEdit.setText(educationBackground.getTimeStart());
                educationViewHolder.secondEdit.setText(educationBackground.getTimeEnd());
                educationViewHolder.thirdEdit.setText(educationBackground.getSchool());
                educationViewHolder.fourthEdit.setText(educationBackground.getSpecialty());

                educationViewHolder.firstEdit.setOnTouchListener(touchListener);
                educationViewHolder.secondEdit.setOnTouchListener(touchListener);
                educationViewHolder.thirdEdit.setOnTouchListener(touchListener);
                educationViewHolder.fourthEdit.setOnTouchListener(touchListener);

                // The four watchers write start time, end time, school and specialty of the entry
                // at i1, matching the four fields filled above.
                attachWatcher(educationViewHolder.firstEdit, new EducationStartTimeWatcher(this, i1));
                attachWatcher(educationViewHolder.secondEdit, new EducationEndTimeWatcher(this, i1));
                attachWatcher(educationViewHolder.thirdEdit, new EducationSchoolWatcher(this, i1));
                attachWatcher(educationViewHolder.fourthEdit, new EducationSpecialtyWatcher(this, i1));

                // These two listeners pass group code 1 to the activity's saveItem and removeItem,
                // clear focusedEditText, and treat id 0 as the cue for true.
                educationViewHolder.firstLabel.setOnClickListener(new EducationEditClickListener(this, i1));
                educationViewHolder.secondLabel.setOnClickListener(new EducationDeleteClickListener(this, i1));

                break;
            case 2://专业经历
                if (view == null) {
                    educationFormViewHolder = new EducationFormViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_provider_personal_details_child_gongzuo, null);
                    educationFormViewHolder.firstEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_gongzuo_shijian_edittext1);
                    educationFormViewHolder.secondEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_gongzuo_shijian_edittext2);
                    educationFormViewHolder.thirdEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_gongz_gongsi_edittext);
                    educationFormViewHolder.fourthEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_gongzuo_zhiye_edittext);
                    educationFormViewHolder.firstLabel = (TextView) view.findViewById(R.id.item_provider_personal_details_child_gongzuo_sava);
                    educationFormViewHolder.secondLabel = (TextView) view.findViewById(R.id.item_provider_personal_details_child_gongzuo_delete);
                    view.setTag(educationFormViewHolder);
                } else {
                    if (view.getTag() instanceof EducationFormViewHolder) {
                        educationFormViewHolder = (EducationFormViewHolder) view.getTag();
                    } else {
                        educationFormViewHolder = new EducationFormViewHolder();
                        view = LayoutInflater.from(context).inflate(R.layout.item_provider_personal_details_child_gongzuo, null);
                        educationFormViewHolder.firstEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_gongzuo_shijian_edittext1);
                        educationFormViewHolder.secondEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_gongzuo_shijian_edittext2);
                        educationFormViewHolder.thirdEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_gongz_gongsi_edittext);
                        educationFormViewHolder.fourthEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_gongzuo_zhiye_edittext);
                        educationFormViewHolder.firstLabel = (TextView) view.findViewById(R.id.item_provider_personal_details_child_gongzuo_sava);
                        educationFormViewHolder.secondLabel = (TextView) view.findViewById(R.id.item_provider_personal_details_child_gongzuo_delete);
                        view.setTag(educationFormViewHolder);
                    }
                }
                // Same reuse guard as the education case, here for the work row's four fields.
                detachWatcher(educationFormViewHolder.firstEdit);
                detachWatcher(educationFormViewHolder.secondEdit);
                detachWatcher(educationFormViewHolder.thirdEdit);
                detachWatcher(educationFormViewHolder.fourthEdit);
                WorkExperience workExperience = workExperiences.get(i1);
                // As with education, the fields are filled from the entity on every bind.
                educationFormViewHolder.firstEdit.setText(workExperience.getTimeStart());
                educationFormViewHolder.secondEdit.setText(workExperience.getTimeEnd());
                educationFormViewHolder.thirdEdit.setText(workExperience.getCompany());
                educationFormViewHolder.fourthEdit.setText(workExperience.getProfession());

                educationFormViewHolder.firstEdit.setOnTouchListener(touchListener);
                educationFormViewHolder.secondEdit.setOnTouchListener(touchListener);
                educationFormViewHolder.thirdEdit.setOnTouchListener(touchListener);
                educationFormViewHolder.fourthEdit.setOnTouchListener(touchListener);

                // The start, end, company and profession watchers each write to one setter of the
                // WorkExperience at i1.
                attachWatcher(educationFormViewHolder.firstEdit, new WorkStartTimeWatcher(this, i1));
                attachWatcher(educationFormViewHolder.secondEdit, new WorkEndTimeWatcher(this, i1));
                attachWatcher(educationFormViewHolder.thirdEdit, new WorkCompanyWatcher(this, i1));
                attachWatcher(educationFormViewHolder.fourthEdit, new WorkProfessionWatcher(this, i1));

                // These listeners pass group code 2 to the activity's saveItem and removeItem, the
                // same way the education ones pass 1.
                educationFormViewHolder.firstLabel.setOnClickListener(new WorkEditClickListener(this, i1));
                educationFormViewHolder.secondLabel.setOnClickListener(new WorkDeleteClickListener(this, i1));

                break;
            case 3:// 获奖
                if (view == null) {
                    beGoodAtViewHolder = new BeGoodAtViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_provider_personal_details_child_huojiang, null);
                    beGoodAtViewHolder.firstEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_huojiang_shijian_edittext);
                    beGoodAtViewHolder.secondEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_huojiang_huojiangmingcheng_edittext);
                    beGoodAtViewHolder.thirdEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_huojiang_banfajigou_edittext);
                    beGoodAtViewHolder.firstLabel = (TextView) view.findViewById(R.id.item_provider_personal_details_child_huojiang_sava);
                    beGoodAtViewHolder.secondLabel = (TextView) view.findViewById(R.id.item_provider_personal_details_child_huojiang_delete);
                    view.setTag(beGoodAtViewHolder);
                } else {
                    if (view.getTag() instanceof BeGoodAtViewHolder) {
                        beGoodAtViewHolder = (BeGoodAtViewHolder) view.getTag();
                    } else {
                        beGoodAtViewHolder = new BeGoodAtViewHolder();
                        view = LayoutInflater.from(context).inflate(R.layout.item_provider_personal_details_child_huojiang, null);
                        beGoodAtViewHolder.firstEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_huojiang_shijian_edittext);
                        beGoodAtViewHolder.secondEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_huojiang_huojiangmingcheng_edittext);
                        beGoodAtViewHolder.thirdEdit = (EditText) view.findViewById(R.id.item_provider_personal_details_child_huojiang_banfajigou_edittext);
                        beGoodAtViewHolder.firstLabel = (TextView) view.findViewById(R.id.item_provider_personal_details_child_huojiang_sava);
                        beGoodAtViewHolder.secondLabel = (TextView) view.findViewById(R.id.item_provider_personal_details_child_huojiang_delete);
                        view.setTag(beGoodAtViewHolder);
                    }
                }
                // The award row has three fields, so only three watchers need removing before the
                // text is reset.
                detachWatcher(beGoodAtViewHolder.firstEdit);
                detachWatcher(beGoodAtViewHolder.secondEdit);
                detachWatcher(beGoodAtViewHolder.thirdEdit);
                Schedule award = awards.get(i1);
                // The first field shows the title and the second the content, the pair that
                // AwardTimeWatcher and AwardNameWatcher write back below.
                beGoodAtViewHolder.firstEdit.setText(award.getTitle());
                beGoodAtViewHolder.secondEdit.setText(award.getContent());
                beGoodAtViewHolder.thirdEdit.setText(award.getTime());

                beGoodAtViewHolder.firstEdit.setOnTouchListener(touchListener);
                beGoodAtViewHolder.secondEdit.setOnTouchListener(touchListener);
                beGoodAtViewHolder.thirdEdit.setOnTouchListener(touchListener);

                // The third field's watcher is also built with i1, like the other two, so edits
                // stay tied to this award.
                attachWatcher(beGoodAtViewHolder.firstEdit, new AwardTimeWatcher(this, i1));
                attachWatcher(beGoodAtViewHolder.secondEdit, new AwardNameWatcher(this, i1));
                attachWatcher(beGoodAtViewHolder.thirdEdit, new EntityTextWatcher(this, i1));

                // Both label listeners receive the row index, so a recycled row acts on the award
                // it now shows.
                beGoodAtViewHolder.firstLabel.setOnClickListener(new ProviderEntityToggleListener(this, i1));
                beGoodAtViewHolder.secondLabel.setOnClickListener(new ProviderEntityPositionToggleListener(this, i1));
                break;
        }
        // Keep the last touched field focused with the cursor at its end after rows are rebuilt
        if (focusedEditText != null) {
            // This runs for each child bound, so the remembered field asks for focus again every
            // time a row is drawn.
            focusedEditText.requestFocus();
            // Moves the cursor to the end of the text. For example, for "Hello" the cursor lands
            // at offset 5, so further typing appends.
            focusedEditText.setSelection(focusedEditText.getText().length());
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    @Override
    public int getChildTypeCount() {
        // Must cover the values getChildType returns for real groups, 0 to 3, so the list recycles
        // each row layout only into rows of its own kind.
        return 4;
    }

    @Override
    public int getChildType(int i, int i1) {
        // Identity mapping from group to type. -1 comes back only for an index outside 0 to 3, and
        // getChildView then matches no case and returns the view it was given.
        int childType = -1;
        switch (i) {
            case 0:
                childType = 0;
                break;
            case 1:
                childType = 1;
                break;
            case 2:
                childType = 2;
                break;
            case 3:
                childType = 3;
                break;
        }
        return childType;
    }

    /**
     * One instance serves all fields. As a field initializer it runs before the constructor body,
     * so it exists before any row is bound.
     */
    private View.OnTouchListener touchListener = new FocusTouchListener(this);

    private static void detachWatcher(EditText editText) {
        // Reads the watcher that attachWatcher stored under this field's own view id. A field
        // bound for the first time has no such tag and is skipped.
        Object old = editText.getTag(editText.getId());
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        // Clearing the slot means a second detach without an attach in between removes nothing.
        editText.setTag(editText.getId(), null);
    }

    /**
     * The field's id serves as the tag key, keeping the watcher apart from the row holder stored
     * with setTag(Object). The watcher is saved so the next detachWatcher call can remove it.
     */
    private static void attachWatcher(EditText editText, TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
        editText.setTag(editText.getId(), watcher);
    }

}
