/*
 * Feeds a list whose first row is a header view supplied by the caller and whose other rows are
 * comments, so row n shows comments.get(n - 1). Two view types keep the header out of the
 * recycling used for comment rows. Each comment row shows the author's avatar, nickname, a
 * relative time, "sex/age/city", the content, the city again and the like count, and its author
 * block opens that user's home page through CommentUserClickListener, which reads this adapter's
 * context field.
 */
package com.lx.xingcheng.adapter;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.entity.Commentstopic;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.utils.DateFormatter;
import com.lx.xingcheng.utils.DateUtils;
import com.lx.xingcheng.view.MyRoundImageView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {
	private View header;
	Context context;
	private List<Commentstopic> comments;
	private MyApplication application;
	
	public CommentListAdapter(Context context,View header,List<Commentstopic> comments){
		this.header=header;
		this.comments=comments;
		this.context=context;
		application=(MyApplication) this.context.getApplicationContext();
	}

	@Override
	public int getCount() {
		// One extra row for the header, so an empty comment list still yields a count of 1.
		return comments.size()+1;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 returns the header View itself, not a Commentstopic, so callers must check
		// the position before casting.
		return position == 0 ? header : comments.get(position-1);
	}

	@Override
	public long getItemId(int positon) {
		return positon;
	}

	//根据位置返回相应的Item类型
	@Override
	public int getItemViewType(int position) {
		// Because the header has its own type, the list passes only comment rows as convertView to
		// the else branch below, which is what makes the getTag cast there hold.
		if(position==0)
			return 0;
		else
			return 1;
	}

	//Item类型的总数
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;
		if(position==0){
			// convertView is ignored here; the same header instance is returned on every call.
			view=header;  //当位置为0时，表示位置为贴子内容 的位置
		}else{
			CommentViewHolder holder=null;
			if(convertView==null){
				view=LayoutInflater.from(context).inflate(R.layout.topic_comments_item, null);
				
				holder=new CommentViewHolder();
				
				holder.icon=(MyRoundImageView) view.findViewById(R.id.user_icon);     //头像
				holder.name=(TextView) view.findViewById(R.id.user_name);           //昵称
				holder.info=(TextView) view.findViewById(R.id.user_info);           //年龄+性别+地址
				holder.time=(TextView) view.findViewById(R.id.comments_time);       //发布时间
				holder.content=(TextView) view.findViewById(R.id.comments_content); //内容
				holder.location=(TextView) view.findViewById(R.id.user_location);   //地址
				holder.locationIcon=(ImageView) view.findViewById(R.id.user_location_icon);//位置图标
				holder.dianzanIcon=(ImageView) view.findViewById(R.id.comments_dianzan_icon);//点赞图标
				holder.dianzanNum=(TextView) view.findViewById(R.id.comments_dianzan_num);//点赞数量
				holder.userInfoLayout=(RelativeLayout) view.findViewById(R.id.user_info_layout);
				
				view.setTag(holder);
			}else{
				view=convertView;
				holder=(CommentViewHolder)view.getTag();
			}
			Commentstopic comment=comments.get(position-1);
			// The user must be non-null. It is also captured by the click listener attached below;
			// a new listener is set on each bind, replacing the one from the row's previous use,
			// so a recycled row opens the right user.
			YUser u=comment.getYUser();  
			/* 头像 */
			holder.icon.setDefaultImageResId(R.drawable.user_icon_moren); 
			holder.icon.setImageUrl(HttpUtil.SERVER+u.getImage(), application.getImageLoaderManager().imageLoader);   
			/* 昵称 */
			holder.name.setText(u.getNickname());  
			/* 时间 */
			Date t=comment.getTime();
			Calendar d=Calendar.getInstance();
			d.setTime(t);
			Calendar n=Calendar.getInstance();
			String time="";
			// Today, yesterday and the day before are told apart by DAY_OF_YEAR only within the
			// same calendar year; e.g. now day 100 and comment day 99 gives "昨天14:05", while a
			// comment from 31 December seen on 1 January falls through to "MM-dd HH:mm".
			if(n.get(Calendar.YEAR)==d.get(Calendar.YEAR))
			{
				if(n.get(Calendar.DAY_OF_YEAR)-d.get(Calendar.DAY_OF_YEAR)==0)
				{
					time="今天"+ DateFormatter.formatDate(t, "HH:mm");
				}else if(n.get(Calendar.DAY_OF_YEAR)-d.get(Calendar.DAY_OF_YEAR)==1)
				{
					time="昨天"+DateFormatter.formatDate(t, "HH:mm");
				}else if(n.get(Calendar.DAY_OF_YEAR)-d.get(Calendar.DAY_OF_YEAR)==2)
				{
					time="前天"+DateFormatter.formatDate(t, "HH:mm");
				}else
				{
					time=DateFormatter.formatDate(t, "MM-dd HH:mm");
				}
			}else
			{
				time=DateFormatter.formatDate(t, "MM-dd HH:mm");
			}
			holder.time.setText(time); 
			
			/* 年龄+性别+地址 */
			StringBuffer buffer=new StringBuffer();
			//年龄 +性别
			if(u.getSex()==0){ 
				buffer.append("男/");
			}else{
				buffer.append("女/");
			}
			Calendar d2=Calendar.getInstance();
			d2.setTime(u.getBirthday());			
			// 年龄按评论时间所在年份计算
			String age = DateUtils.age(d2, d)+"";  
			buffer.append(age+"/");
			// Requires the user's native-place city to be present; a null city throws
			// NullPointerException here.
			buffer.append(u.getYCityByNativePlace().getName());  //地址
			//用StringBuffer的字符串：buffer.toString()
			holder.info.setText(buffer.toString());
			/* 评论内容 */
			holder.content.setText(comment.getContent());  
			/* 地址-重复 */
			holder.location.setText(u.getYCityByNativePlace().getName());
			/* 点赞数量 */
			holder.dianzanNum.setText(comment.getGreatnumber()+"");
			
			// 给用户信息布局绑定监听
			holder.userInfoLayout.setOnClickListener(new CommentUserClickListener(this,u));
		}
		
		return view;
	}

}
