/*
 * Turns a list of YTopic posts into rows of fragment_lastest_topic_item. Each row shows the
 * author's avatar and name, a relative post time, a sex/age/native-place line, the title, up to
 * three images with a count, the content, the place, the YLoop title name and two counters.
 * getView inflates a row only when no recycled view is passed in, and keeps the row's widgets in a
 * TopicViewHolder4 stored as the view's tag. Every text and every image group is set again on each
 * call, so a reused row shows only the current topic. Each topic needs a non-null user with a
 * birthday and a native-place city, a time and a YLoop.
 */
package com.lx.xingcheng.adapter;

import com.lx.xingcheng.http.HttpUtil;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.entity.Replyimg;
import com.lx.xingcheng.entity.YTopic;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.utils.DateFormatter;
import com.lx.xingcheng.utils.DateUtils;
import com.lx.xingcheng.view.MyRoundImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TopicAdapter2 extends BaseAdapter {
	private Activity activity;
	private MyApplication app;
	/**
	 * Keeps the caller's list reference, so changes to that list appear after
	 * notifyDataSetChanged.
	 */
	private List<YTopic> topics = new ArrayList<YTopic>();
	public TopicAdapter2(Activity activity,List<YTopic> topics) {
		super();
		this.activity = activity;
		this.topics	= topics;
		// The application context must be a MyApplication. Its image loader manager supplies the
		// loader for every network image in the row.
		app = (MyApplication)activity.getApplicationContext();
	}
	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder4 viewHolder;
		// Inflating and running findViewById happen only for new rows; recycled rows read the
		// holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.fragment_lastest_topic_item, null);
			viewHolder = new TopicViewHolder4();
			viewHolder.userIcon = (MyRoundImageView)convertView.findViewById(R.id.user_icon);
			viewHolder.userName = (TextView)convertView.findViewById(R.id.user_name);
			viewHolder.userInfo = (TextView)convertView.findViewById(R.id.user_info);
			viewHolder.topicTime = (TextView)convertView.findViewById(R.id.topic_time);
			viewHolder.topicTitle = (TextView)convertView.findViewById(R.id.topic_title);
			viewHolder.topicImages = (LinearLayout)convertView.findViewById(R.id.topic_images);
			viewHolder.topicImage1 = (NetworkImageView)convertView.findViewById(R.id.topic_image1);
			viewHolder.topicImage2 = (NetworkImageView)convertView.findViewById(R.id.topic_image2);
			viewHolder.topicImage3 = (NetworkImageView)convertView.findViewById(R.id.topic_image3);
			viewHolder.topicImageNum = (TextView)convertView.findViewById(R.id.topic_imageNum);
			viewHolder.topicContent = (TextView)convertView.findViewById(R.id.topic_content);
			viewHolder.userLocation = (TextView)convertView.findViewById(R.id.user_location);
			viewHolder.userLocationIcon = (ImageView)convertView.findViewById(R.id.user_location_icon);
			viewHolder.topicLoopName = (TextView)convertView.findViewById(R.id.topic_loop_name);
			viewHolder.topicDianzanIcon = (ImageView)convertView.findViewById(R.id.topic_dianzan_icon);
			viewHolder.topicDianzanNum = (TextView)convertView.findViewById(R.id.topic_dianzan_num);
			viewHolder.topicHuifuIcon = (ImageView)convertView.findViewById(R.id.topic_huifu_icon);
			viewHolder.topicHuifuNum = (TextView)convertView.findViewById(R.id.topic_huifu_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TopicViewHolder4)convertView.getTag();
		}
		
		// Neither topic nor its user is null-checked, so both must be present.
		YTopic topic = topics.get(position);
		YUser yUser = topic.getYUser();
		viewHolder.userIcon.setDefaultImageResId(R.drawable.user_icon_moren);
		// The URL is HttpUtil.SERVER followed by the user's image path; the default drawable
		// stands in until the network image arrives.
		viewHolder.userIcon.setImageUrl(HttpUtil.SERVER+yUser.getImage(),app.getImageLoaderManager().imageLoader);
		viewHolder.userName.setText(yUser.getNickname());
		
		Date date = topic.getTime();
		Calendar tCalendar = Calendar.getInstance();
		tCalendar.setTime(date);
		Calendar nCalendar = Calendar.getInstance();
		String timeStr = "";
		// Relative labels are used only within the same calendar year, by difference in
		// DAY_OF_YEAR: 0 gives "今天", 1 gives "昨天" and 2 gives "前天", each followed by HH:mm. A post
		// from 31 Dec viewed on 1 Jan falls to the year-differs branch and shows "12-31 HH:mm". A
		// time later than now gives a negative difference and also lands in the MM-dd branch.
		if(nCalendar.get(Calendar.YEAR)==tCalendar.get(Calendar.YEAR)){
			if(nCalendar.get(Calendar.DAY_OF_YEAR)-tCalendar.get(Calendar.DAY_OF_YEAR)==0){
				//日期相同，显示为：    今天   时:分
				timeStr +="今天"+DateFormatter.formatDate(date, "HH:mm");
				
			}else if(nCalendar.get(Calendar.DAY_OF_YEAR)-tCalendar.get(Calendar.DAY_OF_YEAR)==1){
				//前一天     
				timeStr +="昨天"+DateFormatter.formatDate(date, "HH:mm");
				
			}else if(nCalendar.get(Calendar.DAY_OF_YEAR)-tCalendar.get(Calendar.DAY_OF_YEAR)==2){
				timeStr +="前天"+DateFormatter.formatDate(date, "HH:mm");
				
			}else{
				//同一年，其他天显示为：  月-日  时:分
				timeStr = DateFormatter.formatDate(date, "MM-dd HH:mm");
				
			}
		}else{
			//不是同一年，显示为：月-日  时:分
			timeStr = DateFormatter.formatDate(date, "MM-dd HH:mm");
		}
		// timeStr is always set by one of the branches above, so the shown time never stays empty.
		viewHolder.topicTime.setText(timeStr);
		// This builds, for example, "男/25/" followed by the city name for sex 0 and age 25; a
		// nonzero sex gives "女/".
		StringBuffer infoBuffer = new StringBuffer();
		if(yUser.getSex() == 0){
			infoBuffer.append("男/");
		}else{
			infoBuffer.append("女/");
		}
		//年龄按话题发布的年份计算
		Calendar mCalendar=Calendar.getInstance();
		mCalendar.setTime(yUser.getBirthday());
		// tCalendar still holds the topic time from above, so it must not be changed before this
		// call.
		String age = DateUtils.age(mCalendar, tCalendar)+"";
		infoBuffer.append(age+"/");
		// The native-place city is not null-checked here, so every user needs one.
		infoBuffer.append(yUser.getYCityByNativePlace().getName());
		viewHolder.userInfo.setText(infoBuffer.toString());
		viewHolder.topicTitle.setText(topic.getTitle());
		
		//显示图片
		if(topic.getReplyimgs()!=null&&topic.getReplyimgs().size()>0){
			// All three image views are made visible first because a recycled row may have hidden
			// some; each branch then hides the slots it does not use with INVISIBLE, which keeps
			// their width.
			int size  = topic.getReplyimgs().size();
			viewHolder.topicImages.setVisibility(View.VISIBLE);
			viewHolder.topicImage1.setVisibility(View.VISIBLE);
			viewHolder.topicImage2.setVisibility(View.VISIBLE);
			viewHolder.topicImage3.setVisibility(View.VISIBLE);
			if(size == 1){//只有一张图片
				viewHolder.topicImage1.setDefaultImageResId(R.drawable.img_error);
				viewHolder.topicImage1.setImageUrl(HttpUtil.SERVER+topic.getReplyimgs().get(0).getImgpath(),app.getImageLoaderManager().imageLoader);
				viewHolder.topicImage2.setVisibility(View.INVISIBLE);
				viewHolder.topicImage3.setVisibility(View.INVISIBLE);
				viewHolder.topicImageNum.setVisibility(View.INVISIBLE);
			}else if(size == 2){//只有两张图片
				viewHolder.topicImage1.setDefaultImageResId(R.drawable.img_error);
				viewHolder.topicImage1.setImageUrl(HttpUtil.SERVER+topic.getReplyimgs().get(0).getImgpath(),app.getImageLoaderManager().imageLoader);
				viewHolder.topicImage2.setDefaultImageResId(R.drawable.img_error);
				viewHolder.topicImage2.setImageUrl(HttpUtil.SERVER+topic.getReplyimgs().get(1).getImgpath(),app.getImageLoaderManager().imageLoader);
				viewHolder.topicImage3.setVisibility(View.INVISIBLE);
				viewHolder.topicImageNum.setVisibility(View.INVISIBLE);
			}
			else if(size == 3){//只有三张图片
				viewHolder.topicImage1.setDefaultImageResId(R.drawable.img_error);
				viewHolder.topicImage1.setImageUrl(HttpUtil.SERVER+topic.getReplyimgs().get(0).getImgpath(),app.getImageLoaderManager().imageLoader);
				viewHolder.topicImage2.setDefaultImageResId(R.drawable.img_error);
				viewHolder.topicImage2.setImageUrl(HttpUtil.SERVER+topic.getReplyimgs().get(1).getImgpath(),app.getImageLoaderManager().imageLoader);
				viewHolder.topicImage3.setDefaultImageResId(R.drawable.img_error);
				viewHolder.topicImage3.setImageUrl(HttpUtil.SERVER+topic.getReplyimgs().get(2).getImgpath(),app.getImageLoaderManager().imageLoader);
				viewHolder.topicImage3.setVisibility(View.VISIBLE);
				viewHolder.topicImageNum.setVisibility(View.INVISIBLE);
			}
			else if(size > 3){//显示三张，并显示图片数量
				// With more than three images, only the first three are loaded and the count shows
				// the total, for example 7 images gives "7图".
				viewHolder.topicImage1.setDefaultImageResId(R.drawable.img_error);
				viewHolder.topicImage1.setImageUrl(HttpUtil.SERVER+topic.getReplyimgs().get(0).getImgpath(),app.getImageLoaderManager().imageLoader);
				viewHolder.topicImage2.setDefaultImageResId(R.drawable.img_error);
				viewHolder.topicImage2.setImageUrl(HttpUtil.SERVER+topic.getReplyimgs().get(1).getImgpath(),app.getImageLoaderManager().imageLoader);
				viewHolder.topicImage3.setDefaultImageResId(R.drawable.img_error);
				viewHolder.topicImage3.setImageUrl(HttpUtil.SERVER+topic.getReplyimgs().get(2).getImgpath(),app.getImageLoaderManager().imageLoader);
				viewHolder.topicImage3.setVisibility(View.VISIBLE);
				viewHolder.topicImageNum.setVisibility(View.VISIBLE);
				//总共的图片数
				viewHolder.topicImageNum.setText(size+"图");
			}else{
				//无图或者图片数目小于1
				viewHolder.topicImages.setVisibility(View.GONE);
			}
		}else{
			//无图
			viewHolder.topicImages.setVisibility(View.GONE);
		}
			
		// Content, place and loop name are set on every call, so text from a recycled row never
		// lingers.
		viewHolder.topicContent.setText(topic.getContent());
		viewHolder.userLocation.setText(topic.getNowplace());
		viewHolder.topicLoopName.setText(topic.getYLoop().getTitlename());
		// The counts are turned into strings because setText with an int would be read as a string
		// resource id.
		viewHolder.topicDianzanNum.setText(topic.getBrightnum()+"");
		viewHolder.topicHuifuNum.setText(topic.getReplynum()+"");
		return convertView;
	}
}
