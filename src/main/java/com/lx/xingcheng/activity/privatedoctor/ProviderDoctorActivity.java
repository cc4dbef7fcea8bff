/*
 * Shows a provider's customers in three tabs: in service, done, and after-sale. Each tab has its
 * own fragment in the list_fragment container. A fragment is created the first time its tab is
 * chosen and afterwards only hidden or shown, so it keeps its views and data while another tab is
 * visible. TabClickListener calls changeColor and then showFragment with index 0, 1 or 2.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.xingcheng.R;

public class ProviderDoctorActivity extends FragmentActivity {

    private TextView inServiceTab;
    private TextView doneServiceTab;
    private TextView afterSaleTab;

    private FragmentManager fragmentManager;

    /**
     * Each stays null until its tab is first shown, and the hide and show logic treats null as
     * never added.
     */
    private FragmentInService inServiceFragment;
    private FragmentDoneService doneServiceFragment;
    private FragmentAfterSale afterSaleFragment;
    // title bar
    private RelativeLayout backButton, rightButton;
    private TextView titleView;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privatedoctor);

        initTitleBar();
        fragmentManager = getSupportFragmentManager();
        // The first tab is shown without calling changeColor, so the starting tab colors come from
        // the layout.
        showFragment(0);
        // list service
        afterSaleTab = (TextView) findViewById(R.id.afterSale);
        doneServiceTab = (TextView) findViewById(R.id.done_service);
        inServiceTab = (TextView) findViewById(R.id.in_service);
        
        // One shared listener serves all three tabs and tells them apart by view id.
        afterSaleTab.setOnClickListener(tabClickListener);
        doneServiceTab.setOnClickListener(tabClickListener);
        inServiceTab.setOnClickListener(tabClickListener);
	}

    /**
     * Set by a field initializer, which runs during construction, so the listener already exists
     * when onCreate attaches it.
     */
    View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * 隐藏所有Fragment
     * 
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (inServiceFragment != null) {
            transaction.hide(inServiceFragment);
        }
        if (doneServiceFragment != null) {
            transaction.hide(doneServiceFragment);
        }
        if (afterSaleFragment != null) {
            transaction.hide(afterSaleFragment);
        }
    }

    /**
     * 显示Fragment
     * 
     */
    void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
        case 0:
            if (inServiceFragment == null) {
                inServiceFragment = new FragmentInService();
                transaction.add(R.id.list_fragment, inServiceFragment);
            } else {
                transaction.show(inServiceFragment);
            }
            break;
        case 1:
            if (doneServiceFragment == null) {
                doneServiceFragment = new FragmentDoneService();
                transaction.add(R.id.list_fragment, doneServiceFragment);
            } else {
                transaction.show(doneServiceFragment);
            }
            break;
        case 2:
            if (afterSaleFragment == null) {
                afterSaleFragment = new FragmentAfterSale();
                transaction.add(R.id.list_fragment, afterSaleFragment);
            } else {
                transaction.show(afterSaleFragment);
            }
            break;
        default:
            break;
        }
        // The hide, add and show steps are committed together, so the tab switch applies as one
        // change.
        transaction.commit();
    }

    
    private void initTitleBar() {
        backButton = (RelativeLayout) findViewById(R.id.activityBackBtn);
        rightButton = (RelativeLayout) findViewById(R.id.activityTitleRightBtn);
        titleView = (TextView) findViewById(R.id.activityTitle);
        
        // GONE also frees the button's space in the title bar.
        rightButton.setVisibility(View.GONE);
        titleView.setText("客户管理");
        backButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Must run after onCreate has found the tab views. The clicked tab takes the top_bar color and
     * the other two take cMain; an unknown id leaves all colors as they are.
     */
    public void changeColor(View v) {
        int resId = v.getId();
        switch (resId) {
        case R.id.in_service:
            inServiceTab.setTextColor(getResources().getColor(
                    R.drawable.top_bar));
            doneServiceTab.setTextColor(getResources()
                    .getColor(R.color.cMain));
            afterSaleTab.setTextColor(getResources().getColor(R.color.cMain));
            break;

        case R.id.done_service:
            inServiceTab.setTextColor(getResources().getColor(R.color.cMain));
            doneServiceTab.setTextColor(getResources().getColor(R.drawable.top_bar));
            afterSaleTab.setTextColor(getResources()
                    .getColor(R.color.cMain));
            break;

        case R.id.afterSale:
            inServiceTab.setTextColor(getResources().getColor(R.color.cMain));
            doneServiceTab.setTextColor(getResources().getColor(R.color.cMain));
            afterSaleTab.setTextColor(getResources().getColor(R.drawable.top_bar));
            break;
        default:
            break;
        }

    }
}
