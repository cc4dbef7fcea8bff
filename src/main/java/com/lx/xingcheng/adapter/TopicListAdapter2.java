/*
 * Feeds a ListView with a header block at position 0, a title bar at position 1, and then one row
 * per topic. The header is rebuilt on each call and holds one inlined row for each praise entry's
 * topic. Each of those rows gets a TopicClickListener3 that opens the topic's details. Every later
 * position maps to topics[position - 2], and those rows are recycled through a TopicViewHolder3
 * stored as the view's tag. Both kinds of row use the same rules for images, dates, user and
 * address.
 */
package com.lx.xingcheng.adapter;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Context;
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
import com.lx.xingcheng.entity.Praise;
import com.lx.xingcheng.entity.Replyimg;
import com.lx.xingcheng.entity.YTopic;
import com.lx.xingcheng.utils.DateFormatter;
import com.lx.xingcheng.view.MyRoundImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TopicListAdapter2 extends BaseAdapter {
	/**
	 * Package-visible so TopicClickListener3 can start activities through it.
	 */
	Context context;
	/**
	 * The initial empty lists are replaced by the constructor arguments, so the adapter reads the
	 * caller's own lists and sees any later change to them.
	 */
	private List<YTopic> topics = new ArrayList<YTopic>();
	private List<Praise> praises = new ArrayList<Praise>();
	/**
	 * Supplies the shared image loader used by every NetworkImageView filled here.
	 */
	private MyApplication app;
	
	public TopicListAdapter2(Context context, List<YTopic> topics, List<Praise> praises){
		this.context = context;
		this.topics = topics;
		this.praises = praises;
		// The cast requires the app's Application class to be MyApplication; otherwise it throws
		// ClassCastException.
		this.app = (MyApplication) context.getApplicationContext();
	}
	@Override
	public int getCount() {
		// Two extra rows are counted for the header and the title bar, so a list with no topics
		// still has 2 rows.
		return topics.size() + 2;
	}

	@Override
	public Object getItem(int position) {
		// Positions 0 and 1 have no backing topic and return null; position 2 returns topics[0].
		if(position > 1)
			return topics.get(position - 2);
		else 
			return null;
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so an id follows the slot and not the topic.
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Each fixed row gets its own type, so the ListView never offers a header view as
		// convertView to a topic row.
		if(position == 0){
			return 0;
		}else if(position == 1){
			return 1;
		}
		return 2;
	}
	@Override
	public int getViewTypeCount() {
		// Must cover the three types 0, 1 and 2 returned above, because ListView expects every
		// type to be below this count.
		return 3;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		TopicViewHolder3 holder = null;
		int type = getItemViewType(position);
		// Only position 0 yields type 0, so convertView is ignored and the whole header is
		// inflated again on every call.
		if(position == 0 && type == 0){
			LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.hotest_topic_item, null);
			view = linearlayout;
			// Inner container that receives one inflated topic row per praise.
			final LinearLayout contentView = (LinearLayout) linearlayout.findViewById(R.id.topic_content);
			
			// With no praises, the header keeps whatever visibility its layout declares and stays
			// empty.
			if(praises.size() > 0){
				linearlayout.setVisibility(View.VISIBLE);
			}
			// Each praise supplies its topic through getYTopic; that topic and its user must be
			// non-null for the lookups below.
			for (Praise praise : praises) {
				final YTopic topic = praise.getYTopic();
				
		      	// The variable is reused for each row, but view already refers to the header, so
		      	// the header is what getView returns.
		      	linearlayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.topic_list_item, null);
		      	//对控件有对应的id进行检索
		      	TextView figureView = (TextView) linearlayout.findViewById(R.id.topic_figure);
		      	TextView titleView = (TextView) linearlayout.findViewById(R.id.topic_title);
		      	TextView timeView = (TextView) linearlayout.findViewById(R.id.topic_time);
		      	TextView introduceView = (TextView) linearlayout.findViewById(R.id.topic_introduce);
		      	LinearLayout imagesLayout = (LinearLayout) linearlayout.findViewById(R.id.topic_images);
		      	NetworkImageView image1View = (NetworkImageView) linearlayout.findViewById(R.id.topic_image1);
		      	NetworkImageView image2View = (NetworkImageView) linearlayout.findViewById(R.id.topic_image2);
		      	NetworkImageView image3View = (NetworkImageView) linearlayout.findViewById(R.id.topic_image3);
		      	TextView imageNumView = (TextView) linearlayout.findViewById(R.id.topic_imageNum);
		      	MyRoundImageView userImageView = (MyRoundImageView) linearlayout.findViewById(R.id.topic_UserImg);
		      	TextView userNameView = (TextView) linearlayout.findViewById(R.id.topic_UserName);
		      	ImageView userSexView = (ImageView) linearlayout.findViewById(R.id.topic_UserSex);
		      	TextView addressView = (TextView) linearlayout.findViewById(R.id.topic_address);
		      	TextView replyNumView = (TextView) linearlayout.findViewById(R.id.topic_replyNum);
		      	TextView praiseNumView = (TextView) linearlayout.findViewById(R.id.topic_praiseNum);
				
				//默认图片，如果没图片继续判断
				if(topic.getReplyimgs() == null || topic.getReplyimgs().size() <= 0){
					// When there are no images, a text placeholder badge is shown and the whole
					// image strip is collapsed with GONE.
					figureView.setBackgroundResource(R.drawable.border_state2);
	            	figureView.setText("灵");
	            	imagesLayout.setVisibility(View.GONE);
				}else{
					int total = topic.getReplyimgs().size();
					figureView.setBackgroundResource(R.drawable.icon_figure);
	            	figureView.setText("");
	            	imagesLayout.setVisibility(View.VISIBLE);
	            	image1View.setVisibility(View.VISIBLE);
					image2View.setVisibility(View.VISIBLE);
					image3View.setVisibility(View.VISIBLE);
					if(total == 1){
						image1View.setDefaultImageResId(R.drawable.img_error);  
						// Each image URL is the HttpUtil server base joined to the reply image's
						// path, and the default resource is shown until the network image loads.
						image1View.setImageUrl(HttpUtil.SERVER + topic.getReplyimgs().get(0).getImgpath(), app.getImageLoaderManager().imageLoader);
						// INVISIBLE rather than GONE keeps the unused slots taking space in the
						// strip.
						image2View.setVisibility(View.INVISIBLE);
						image3View.setVisibility(View.INVISIBLE);
						imageNumView.setVisibility(View.INVISIBLE);
					}else if(total == 2){
						image1View.setDefaultImageResId(R.drawable.img_error);  
						image1View.setImageUrl(HttpUtil.SERVER + topic.getReplyimgs().get(0).getImgpath(), app.getImageLoaderManager().imageLoader);
						image2View.setDefaultImageResId(R.drawable.img_error);  
						image2View.setImageUrl(HttpUtil.SERVER + topic.getReplyimgs().get(1).getImgpath(), app.getImageLoaderManager().imageLoader);
						image3View.setVisibility(View.INVISIBLE);
						imageNumView.setVisibility(View.INVISIBLE);
					}else if(total == 3){
						image1View.setDefaultImageResId(R.drawable.img_error);  
						image1View.setImageUrl(HttpUtil.SERVER + topic.getReplyimgs().get(0).getImgpath(), app.getImageLoaderManager().imageLoader);
						image2View.setDefaultImageResId(R.drawable.img_error);  
						image2View.setImageUrl(HttpUtil.SERVER + topic.getReplyimgs().get(1).getImgpath(), app.getImageLoaderManager().imageLoader);
						image3View.setDefaultImageResId(R.drawable.img_error);  
						image3View.setImageUrl(HttpUtil.SERVER + topic.getReplyimgs().get(2).getImgpath(), app.getImageLoaderManager().imageLoader);
						image3View.setVisibility(View.VISIBLE);
						imageNumView.setVisibility(View.INVISIBLE);
					}else if(total > 3){
						image1View.setDefaultImageResId(R.drawable.img_error);  
						image1View.setImageUrl(HttpUtil.SERVER + topic.getReplyimgs().get(0).getImgpath(), app.getImageLoaderManager().imageLoader);
						image2View.setDefaultImageResId(R.drawable.img_error);  
						image2View.setImageUrl(HttpUtil.SERVER + topic.getReplyimgs().get(1).getImgpath(), app.getImageLoaderManager().imageLoader);
						image3View.setDefaultImageResId(R.drawable.img_error);  
						image3View.setImageUrl(HttpUtil.SERVER + topic.getReplyimgs().get(2).getImgpath(), app.getImageLoaderManager().imageLoader);
						image3View.setVisibility(View.VISIBLE);
						imageNumView.setVisibility(View.VISIBLE);
						// More than three images shows only the first three and labels the total;
						// for example, 5 images gives the text "5图".
						imageNumView.setText(total + "图");
					}else{
						figureView.setBackgroundResource(R.drawable.border_state2);
		            	figureView.setText("灵");		
		            	imagesLayout.setVisibility(View.GONE);
					}
				}
				
				//标题
				titleView.setText(topic.getTitle() + "");
				
				//时间
				Date date = topic.getTime();//获取Date类型发表时间
				// setTime needs a non-null post time; a null Date fails here with
				// NullPointerException.
				Calendar calendar = Calendar.getInstance();//获取实例
				calendar.setTime(date);//得到该时间
				Calendar now = Calendar.getInstance();
				String time = "";
				// A different calendar year always gives MM-dd HH:mm, so a post from December 31
				// viewed on January 1 shows its date rather than a yesterday label.
				if (now.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {//年不同
					time = DateFormatter.formatDate(date, "MM-dd HH:mm");
				} else {//年相同则判断天
					// In the same year, the day-of-year difference picks the label. Now at day 100
					// and the post at day 99 gives 1, which is the yesterday prefix plus HH:mm. A
					// difference of 0 gives today and 2 gives the day before yesterday. Anything
					// else, including a negative difference for a future time, falls to MM-dd
					// HH:mm.
					if ((now.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)) == 0) {//天相同
						time = "今天" + DateFormatter.formatDate(date, "HH:mm");
					} else if((now.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)) == 1){
						//天不同
						time = "昨天" + DateFormatter.formatDate(date, "HH:mm");
					}else if((now.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)) == 2){
						//天不同
						time = "前天" + DateFormatter.formatDate(date, "HH:mm");
					}else{
						time = DateFormatter.formatDate(date, "MM-dd HH:mm");
					}
				}
				timeView.setText(time);
				
				//正文内容
				introduceView.setText(topic.getContent() + "");
				
				//用户头像
				userImageView.setDefaultImageResId(R.drawable.user_icon_moren);  
				// The avatar URL is built like the image URLs, and the topic's user must be
				// non-null.
				userImageView.setImageUrl(HttpUtil.SERVER + topic.getYUser().getImage(), app.getImageLoaderManager().imageLoader);
				//用户昵称
				userNameView.setText(topic.getYUser().getNickname() + "");
				//用户性别图标
				if(topic.getYUser().getSex() == 1){
	            	// Sex code 1 picks the woman icon; every other value shows the man icon.
	            	userSexView.setImageResource(R.drawable.sex_woman);
	            }else{
	            	userSexView.setImageResource(R.drawable.sex_man);
	            }
				//回复地址
				if(topic.getNowplace().equals("不显示")){
					// A place equal to the marker text 不显示 shows an empty address; getNowplace
					// must not return null, since equals is called on it.
					addressView.setText("");
				}else{
					addressView.setText(topic.getNowplace() + "");
				}
				
				//回复数量
				replyNumView.setText(topic.getReplynum() + "");
				//靠谱数量
				praiseNumView.setText(topic.getBrightnum() + "");
				
				// The rows were inflated without a parent, so explicit full-width, wrap-height
				// params are supplied here.
				contentView.addView(linearlayout, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				
				// Clicking a header row opens that row's own topic through the adapter's context.
				linearlayout.setOnClickListener(new TopicClickListener3(this, topic));
			}
		}else if(position == 1 && type == 1){//底部的线性布局
			// Built fresh on each call, like the header; only the tip text is set.
			LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.linearlayout_bottom_item, null);
	      	TextView view1 = (TextView) linearlayout.findViewById(R.id.bottom_list_title_tip);
	      	view1.setText("热门排行");
	      	view = linearlayout;
		}else if(type == 2){ 
			// A new view is inflated once and its children are looked up once, and the holder
			// keeps them for reuse.
			if (convertView == null) {
				holder = new TopicViewHolder3();
		      	convertView = LayoutInflater.from(context).inflate(R.layout.topic_list_item, null);
		      	holder.figureView = (TextView) convertView.findViewById(R.id.topic_figure);
		      	holder.titleView = (TextView) convertView.findViewById(R.id.topic_title);
		      	holder.timeView = (TextView) convertView.findViewById(R.id.topic_time);
		      	holder.introduceView = (TextView) convertView.findViewById(R.id.topic_introduce);
		      	holder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.topic_images);
		      	holder.image1View = (NetworkImageView) convertView.findViewById(R.id.topic_image1);
		      	holder.image2View = (NetworkImageView) convertView.findViewById(R.id.topic_image2);
		      	holder.image3View = (NetworkImageView) convertView.findViewById(R.id.topic_image3);
		      	holder.imageNumView = (TextView) convertView.findViewById(R.id.topic_imageNum);
		      	holder.userImageView = (MyRoundImageView) convertView.findViewById(R.id.topic_UserImg);
		      	holder.userNameView = (TextView) convertView.findViewById(R.id.topic_UserName);
		      	holder.userSexView = (ImageView) convertView.findViewById(R.id.topic_UserSex);
		      	holder.addressView = (TextView) convertView.findViewById(R.id.topic_address);
		      	holder.replyImgView = (ImageView) convertView.findViewById(R.id.topic_replyImg);
		      	holder.praiseImgView = (ImageView) convertView.findViewById(R.id.topic_praiseImg);
		      	holder.replyNumView = (TextView) convertView.findViewById(R.id.topic_replyNum);
		      	holder.praiseNumView = (TextView) convertView.findViewById(R.id.topic_praiseNum);
		      	
		      	// The tag links this view to its holder so a recycled view skips the lookups.
		      	convertView.setTag(holder);
				
			}else{
				// This is reached only for type 2, and ListView recycles views per type, so the
				// tag here is always a TopicViewHolder3.
				holder = (TopicViewHolder3) convertView.getTag();
			}
			
			// The index is offset by the two fixed rows, so position 2 shows topics[0].
			final YTopic topic = topics.get(position - 2);
			
			//默认图片，如果没图片继续判断
			if(topic.getReplyimgs() == null || topic.getReplyimgs().size() <= 0){
				// Every field is rewritten on each bind, because a recycled view still shows the
				// previous topic's values.
				holder.figureView.setBackgroundResource(R.drawable.border_state2);
				holder.figureView.setText("灵");
				holder.imagesLayout.setVisibility(View.GONE);
			}else{
				int total = topic.getReplyimgs().size();
				holder.figureView.setBackgroundResource(R.drawable.icon_figure);
				holder.figureView.setText("");
				holder.imagesLayout.setVisibility(View.VISIBLE);
				// All three slots are reset first, because a recycled row may have hidden some of
				// them for a topic with fewer images.
				holder.image1View.setVisibility(View.VISIBLE);
				holder.image2View.setVisibility(View.VISIBLE);
				holder.image3View.setVisibility(View.VISIBLE);
				if(total == 1){
					holder.image1View.setDefaultImageResId(R.drawable.img_error);  
					holder.image1View.setImageUrl(HttpUtil.SERVER + topic.getReplyimgs().get(0).getImgpath(), app.getImageLoaderManager().imageLoader);
					holder.image2View.setVisibility(View.INVISIBLE);
					holder.image3View.setVisibility(View.INVISIBLE);
					holder.imageNumView.setVisibility(View.INVISIBLE);
				}else if(total == 2){
					holder.image1View.setDefaultImageResId(R.drawable.img_error);  
					holder.image1View.setImageUrl(HttpUtil.SERVER + topic.getReplyimgs().get(0).getImgpath(), app.getImageLoaderManager().imageLoader);
					holder.image2View.setDefaultImageResId(R.drawable.img_error);  
					holder.image2View.setImageUrl(HttpUtil.SERVER + topic.getReplyimgs().get(1).getImgpath(), app.getImageLoaderManager().imageLoader);
					holder.image3View.setVisibility(View.INVISIBLE);
					holder.imageNumView.setVisibility(View.INVISIBLE);
				}else if(total == 3){
					holder.image1View.setDefaultImageResId(R.drawable.img_error);  
					holder.image1View.setImageUrl(HttpUtil.SERVER + topic.getReplyimgs().get(0).getImgpath(), app.getImageLoaderManager().imageLoader);
					holder.image2View.setDefaultImageResId(R.drawable.img_error);  
					holder.image2View.setImageUrl(HttpUtil.SERVER + topic.getReplyimgs().get(1).getImgpath(), app.getImageLoaderManager().imageLoader);
					holder.image3View.setDefaultImageResId(R.drawable.img_error);  
					holder.image3View.setImageUrl(HttpUtil.SERVER + topic.getReplyimgs().get(2).getImgpath(), app.getImageLoaderManager().imageLoader);
					holder.image3View.setVisibility(View.VISIBLE);
					holder.imageNumView.setVisibility(View.INVISIBLE);
				}else if(total > 3){
					holder.image1View.setDefaultImageResId(R.drawable.img_error);  
					holder.image1View.setImageUrl(HttpUtil.SERVER + topic.getReplyimgs().get(0).getImgpath(), app.getImageLoaderManager().imageLoader);
					holder.image2View.setDefaultImageResId(R.drawable.img_error);  
					holder.image2View.setImageUrl(HttpUtil.SERVER + topic.getReplyimgs().get(1).getImgpath(), app.getImageLoaderManager().imageLoader);
					holder.image3View.setDefaultImageResId(R.drawable.img_error);  
					holder.image3View.setImageUrl(HttpUtil.SERVER + topic.getReplyimgs().get(2).getImgpath(), app.getImageLoaderManager().imageLoader);
					holder.image3View.setVisibility(View.VISIBLE);
					holder.imageNumView.setVisibility(View.VISIBLE);
					// For example, 7 images shows the first three and the label "7图".
					holder.imageNumView.setText(total + "图");
				}else{
					holder.figureView.setBackgroundResource(R.drawable.border_state2);
					holder.figureView.setText("灵");		
					holder.imagesLayout.setVisibility(View.GONE);
				}
			}
			
			//标题
			holder.titleView.setText(topic.getTitle() + "");
			
			//时间
			Date date = topic.getTime();//获取Date类型发表时间
			Calendar calendar = Calendar.getInstance();//获取实例
			calendar.setTime(date);//得到该时间
			Calendar now = Calendar.getInstance();
			String time = "";
			// Same year and day-difference labelling as in the header rows.
			if (now.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {//年不同
				time = DateFormatter.formatDate(date, "MM-dd HH:mm");
			} else {//年相同则判断天
				if ((now.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)) == 0) {//天相同
					time = "今天" + DateFormatter.formatDate(date, "HH:mm");
				} else if((now.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)) == 1){
					//天不同
					time = "昨天" + DateFormatter.formatDate(date, "HH:mm");
				}else if((now.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)) == 2){
					//天不同
					time = "前天" + DateFormatter.formatDate(date, "HH:mm");
				}else{
					time = DateFormatter.formatDate(date, "MM-dd HH:mm");
				}
			}
			holder.timeView.setText(time);
			
			//正文内容
			holder.introduceView.setText(topic.getContent() + "");
			
			//用户头像
			holder.userImageView.setDefaultImageResId(R.drawable.user_icon_moren);  
			// NetworkImageView replaces any load still pending from the view's previous topic when
			// given a new URL.
			holder.userImageView.setImageUrl(HttpUtil.SERVER + topic.getYUser().getImage(), app.getImageLoaderManager().imageLoader);
			//用户昵称
			holder.userNameView.setText(topic.getYUser().getNickname() + "");
			//用户性别图标
			if(topic.getYUser().getSex() == 1){
				holder.userSexView.setImageResource(R.drawable.sex_woman);
			}else{
				holder.userSexView.setImageResource(R.drawable.sex_man);
			}
			//回复地址
			if(topic.getNowplace().equals("不显示")){
				holder.addressView.setText("");
			}else{
				holder.addressView.setText(topic.getNowplace() + "");
			}
			
			//回复数量
			holder.replyNumView.setText(topic.getReplynum() + "");
			//靠谱数量
			holder.praiseNumView.setText(topic.getBrightnum() + "");
			
			// Each position matches exactly one branch above, so view is always set before it is
			// returned.
			view = convertView;
		}
		return view;
	}
	
}
