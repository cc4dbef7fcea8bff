/*
 * Renders each ListItem as one row that joins a service part (icon, name, price, tip, purchase
 * text) and a customer part (name, info, signature). An empty statusText selects listitem2 with
 * two buttons; any other value selects listitem, whose status label shows that text. Views found
 * at inflation are kept as two tags on the row, so a recycled row is rebound without searching
 * again.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.view.MyRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ServiceListAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list, and rows are read from it
     * by position.
     */
    List<ListItem> items = new ArrayList<ListItem>();

    /**
     * Used to inflate rows and load resources, and by CallDoctorClickListener to start the call.
     */
    Context context;
    /**
     * Shared by all rows and reassigned on each bind of a status row, so it points at the latest
     * one bound.
     */
    private TextView statusView;
    /**
     * When non-null, it is attached to both buttons of every button row.
     */
    private View.OnClickListener btnListener;
    /**
     * Compared with FragmentDoneService to relabel the buttons. The callbacks set it to the owning
     * fragment's simple class name.
     */
    private String fragmentName;

    public ServiceListAdapter(Context context, List<ListItem> list) {
        this.context = context;
        this.items = list;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id changes when items move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        
        DoctorServiceInfo serviceInfo = items.get(position).getServiceInfo();
        
        DoctorViewHolder doctorViewHolder = null;
        UserViewHolder userViewHolder = null;
        MyRoundImageView userIcon;
        
        if (convertView == null) {
        	
        	// statusText must not be null, since equals is called on it in several places.
        	if(serviceInfo.getStatusText().equals(""))
        		convertView = LayoutInflater.from(context).inflate(R.layout.listitem2,
                        null);
        	else
        		convertView = LayoutInflater.from(context).inflate(R.layout.listitem,
        				null);

            doctorViewHolder = new DoctorViewHolder(this);
            userViewHolder = new UserViewHolder(this);
            // set value
            doctorViewHolder.doctorIcon = (ImageView) convertView.findViewById(R.id.ic_doctor);
            doctorViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            doctorViewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            doctorViewHolder.tipView = (TextView) convertView.findViewById(R.id.tv_tip);
            doctorViewHolder.purchaseInfoView = (TextView) convertView.findViewById(R.id.tv_purchase_info);
            userIcon = (MyRoundImageView) convertView.findViewById(R.id.ic_user);
            userViewHolder.userNameView = (TextView) convertView.findViewById(R.id.tv_user_name);
            userViewHolder.userInfoView = (TextView) convertView.findViewById(R.id.tv_user_info);
            userViewHolder.signatureView = (TextView) convertView.findViewById(R.id.tv_signature);
            if(!serviceInfo.getStatusText().equals(""))
            	statusView = (TextView) convertView.findViewById(R.id.textView9);
            
            // setTag with a key needs resource ids as keys, which is why the ids doctor and user
            // hold the two holders.
            convertView.setTag(R.id.doctor, doctorViewHolder);
            convertView.setTag(R.id.user, userViewHolder);
        } else {
            doctorViewHolder = (DoctorViewHolder) convertView.getTag(R.id.doctor);
            userViewHolder = (UserViewHolder) convertView.getTag(R.id.user);
        }
        
        // bind value
        doctorViewHolder.doctorIcon.setImageDrawable(context.getResources().getDrawable(serviceInfo.getIconRes()));
        doctorViewHolder.nameView.setText(serviceInfo.getName());
        doctorViewHolder.priceView.setText(serviceInfo.getPrice());
        doctorViewHolder.tipView.setText(serviceInfo.getTip());
        if(!serviceInfo.getStatusText().equals("")) {
        	statusView = (TextView) convertView.findViewById(R.id.textView9);
        	if (statusView != null)
        		statusView.setText(serviceInfo.getStatusText());
        }
        // highlight the bought weeks and the days left
        String purchaseInfo = "已买"+serviceInfo.getBoughtWeeks()+"周还剩"+serviceInfo.getDaysLeft()+"天";
        int length = String.valueOf(serviceInfo.getBoughtWeeks()).length();
        int length2 = String.valueOf(serviceInfo.getDaysLeft()).length();
        SpannableString spannableStr = new SpannableString(purchaseInfo);
        spannableStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.cBlue))   
                , 2, length+2
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);      
        spannableStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.cRed))   
                , length+5, length+length2+5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);      
        doctorViewHolder.purchaseInfoView.setText(spannableStr);  
        
        CustomInfo userInfo = items.get(position).getUserInfo();
        userViewHolder.userNameView.setText(userInfo.getUserName());
        userViewHolder.userInfoView.setText(userInfo.getUserInfo());
        userViewHolder.signatureView.setText(userInfo.getSignature());
        
        // set event listener
        TextView btnView0 = null, btnView1 = null;
        if(serviceInfo.getStatusText().equals("")){
	        LinearLayout btns = (LinearLayout) convertView.findViewById(R.id.ll_btns);
	        btnView0 = (TextView) btns.findViewById(R.id.tv_btn_1);
	        btnView1 = (TextView) btns.findViewById(R.id.tv_btn_2);        
        }
        
        if (btnListener != null && serviceInfo.getStatusText().equals("")) {
        	btnView0.setOnClickListener(btnListener);
        	btnView1.setOnClickListener(btnListener);
        }
        
        // different when fragment different
        if ("FragmentInService".equals(fragmentName)) {
            
        } else if ("FragmentDoneService".equals(fragmentName)) {
        	if(serviceInfo.getStatusText().equals("")){
	            btnView0.setText("售后处理");
	            btnView1.setText("查看评论");
	            btnView1.setTextColor(context.getResources().getColor(R.color.cOrange));
        	}
        }
        
        // image view event listener
        ImageView phone = (ImageView) convertView.findViewById(R.id.serversic_phone);
        phone.setOnClickListener(new CallDoctorClickListener(this, position));

        return convertView;
    }

}
