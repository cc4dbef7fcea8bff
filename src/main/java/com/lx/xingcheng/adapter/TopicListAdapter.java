/*
 * Builds a topic list with two fixed rows before the topics: row 0 is a pinned bar of topTopics
 * titles, row 1 a heading picked by listType, and row n from 2 on shows topics.get(n - 2).
 * getItemViewType gives these types 0, 1 and 2; only type 2 rows reuse convertView, the first two
 * are inflated anew on each call. A topic row shows up to three reply images with a count badge,
 * title, relative time, content, author avatar and sex-colored nickname, place, and reply and like
 * counts, loading images through the MyApplication image loader from HttpUtil.SERVER plus a stored
 * path.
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
import com.lx.xingcheng.entity.Replyimg;
import com.lx.xingcheng.entity.YTopic;
import com.lx.xingcheng.utils.DateFormatter;
import com.lx.xingcheng.view.MyRoundImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 话题列表适配器
 */
public class TopicListAdapter extends BaseAdapter 
{
	/**
	 * Package-private so TopicClickListener2 can start activities with it.
	 */
	Context context;
	/**
	 * Read only for the heading row; a value outside 0, 2 and 3 leaves the heading's text as the
	 * layout defines it.
	 */
	private int listType;  //0.最新话题，2.热门经验，3.附近的同友
	private List<YTopic> topics=new ArrayList<YTopic>();  //话题列表
	private List<YTopic> topTopics=new ArrayList<YTopic>();
	private MyApplication application;

	public TopicListAdapter(Context context ,List<YTopic> topics, List<YTopic> topTopics,int listType)
	{
		this.context=context;
		this.topics=topics;
		this.topTopics=topTopics;
		application=(MyApplication) context.getApplicationContext();
		this.listType=listType;
	}

	public int getCount() 
	{
		// Two extra rows for the pinned bar and the heading, so an empty topic list still gives a
		// count of 2.
		return topics.size()+2;
	}

	public Object getItem(int position) 
	{
		// The two fixed rows have no data item and return null.
		return position>1? topics.get(position-2):null;
	}

	public long getItemId(int position) 
	{
		return position;
	}
	
	//根据位置返回相应的Item类型
	@Override
	public int getItemViewType(int position) {
		if(position==0)
		{
			return 0; //置顶栏
		}else if(position==1){
			return 1; //列表标题
		}else{
			return 2; //话题项
		}
	}

	//Item类型的总数
	@Override
	public int getViewTypeCount() {
		return 3; 
	}

	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View view=null;
		final TopicViewHolder2 holder2;
		//根据当前的位置判断相应的Item类型
		int type=getItemViewType(position);
		if(position==0&&type==0)
		{
			//提升置顶栏布局，显示置顶栏
			LinearLayout topLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.linearlayout_top_item, null);
			view=topLayout;
			//获得置顶栏
			final LinearLayout content=(LinearLayout) topLayout.findViewById(R.id.top_content);
			// The bar is made visible only when there are pinned topics; with none its visibility
			// stays whatever the layout sets.
			if(topTopics.size()>0)
			{
				topLayout.setVisibility(View.VISIBLE);
			}
			for(final YTopic topic : topTopics)
			{
				//添加置顶帖子内容布局
				LinearLayout topItem = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_topic_top, null);
				TextView title=(TextView)topItem.findViewById(R.id.top_item_title);
				title.setText(topic.getTitle());
				// Each pinned item spans the full width and wraps its height, and gets its own
				// listener bound to its own topic.
				content.addView(topItem, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				topItem.setOnClickListener(new TopicClickListener2(this,topic));
			}
			
		}else if(position==1&&type==1){
			//提升帖子标题布局，显示最新话题
			LinearLayout bottomLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.linearlayout_bottom_item, null);
			view=bottomLayout;
			TextView title=(TextView)bottomLayout.findViewById(R.id.bottom_list_title_tip);
			switch(listType){
			case 0:title.setText("最新话题");
				break;
			case 2:title.setText("热门经验");
				break;
			case 3:title.setText("附近的同友");
				break;
			}
		}else if(type==2){
			// Only type 2 rows are offered here as convertView, so the tag read below is a
			// TopicViewHolder2.
			if (convertView == null) 
			{//取得视图,提升列表项
				view = LayoutInflater.from(context).inflate(R.layout.topic_list_item, null);
				
				holder2 = new TopicViewHolder2();
				holder2.figure=(TextView)view.findViewById(R.id.topic_figure);
				holder2.title=(TextView)view.findViewById(R.id.topic_title);
				holder2.time=(TextView)view.findViewById(R.id.topic_time);
				holder2.introduce=(TextView)view.findViewById(R.id.topic_introduce);
				holder2.images=(LinearLayout) view.findViewById(R.id.topic_images);
				holder2.image1=(NetworkImageView)view.findViewById(R.id.topic_image1);
				holder2.image2=(NetworkImageView)view.findViewById(R.id.topic_image2);
				holder2.image3=(NetworkImageView)view.findViewById(R.id.topic_image3);
				holder2.imageNum=(TextView)view.findViewById(R.id.topic_imageNum);
				holder2.userImg=(MyRoundImageView)view.findViewById(R.id.topic_UserImg);
				holder2.userName=(TextView)view.findViewById(R.id.topic_UserName);
				holder2.userSex=(ImageView)view.findViewById(R.id.topic_UserSex);
				holder2.address=(TextView)view.findViewById(R.id.topic_address);
				holder2.replyImg=(ImageView)view.findViewById(R.id.topic_replyImg);
				holder2.praiseImg=(ImageView)view.findViewById(R.id.topic_praiseImg);
				holder2.replyNum=(TextView)view.findViewById(R.id.topic_replyNum);
				holder2.praiseNum=(TextView)view.findViewById(R.id.topic_praiseNum);
				
				view.setTag(holder2);
				
			} 
			else 
			{
				view=convertView;
				holder2 = (TopicViewHolder2)view.getTag();
			}
			// Offset by the two fixed rows.
			final YTopic topic=topics.get(position-2);
			/* 帖子标号 */
			//对于有图像的帖子
			if(topic.getReplyimgs()!=null&&topic.getReplyimgs().size()>0){
				int size=topic.getReplyimgs().size();
				// Each branch sets the figure, strip and slot visibility because the row may be
				// recycled from a topic with a different image count; e.g. the text is cleared
				// here in case the row last showed the "灵" marker.
				holder2.figure.setBackgroundResource(R.drawable.icon_figure);
				holder2.figure.setText("");
				holder2.images.setVisibility(View.VISIBLE);
				// Prints the image count and title to standard output on each bind of a row with
				// images.
				System.out.println("---------size "+size+"---"+topic.getTitle());
				//对于包含1张图像的帖子
				if(size==1)
				{	
					holder2.image1.setDefaultImageResId(R.drawable.img_error); 
					holder2.image1.setImageUrl(HttpUtil.SERVER+topic.getReplyimgs().get(0).getImgpath(), application.getImageLoaderManager().imageLoader);
					
					holder2.image1.setVisibility(View.VISIBLE);
					// INVISIBLE, not GONE, so unused slots keep their space in the strip.
					holder2.image2.setVisibility(View.INVISIBLE);
					holder2.image3.setVisibility(View.INVISIBLE);
					holder2.imageNum.setVisibility(View.INVISIBLE);
				}else if(size==2)//对于包含2张图像的帖子
				{
					holder2.image1.setDefaultImageResId(R.drawable.img_error); 
					holder2.image1.setImageUrl(HttpUtil.SERVER+topic.getReplyimgs().get(0).getImgpath(), application.getImageLoaderManager().imageLoader);
					
					holder2.image2.setDefaultImageResId(R.drawable.img_error); 
					holder2.image2.setImageUrl(HttpUtil.SERVER+topic.getReplyimgs().get(1).getImgpath(), application.getImageLoaderManager().imageLoader);
				
					holder2.image1.setVisibility(View.VISIBLE);
					holder2.image2.setVisibility(View.VISIBLE);
					holder2.image3.setVisibility(View.INVISIBLE);
					holder2.imageNum.setVisibility(View.INVISIBLE);
				}else if(size==3)//对于包含3张图像的帖子
				{
					holder2.image1.setDefaultImageResId(R.drawable.img_error); 
					holder2.image1.setImageUrl(HttpUtil.SERVER+topic.getReplyimgs().get(0).getImgpath(), application.getImageLoaderManager().imageLoader);
					
					holder2.image2.setDefaultImageResId(R.drawable.img_error); 
					holder2.image2.setImageUrl(HttpUtil.SERVER+topic.getReplyimgs().get(1).getImgpath(), application.getImageLoaderManager().imageLoader);
					
					holder2.image3.setDefaultImageResId(R.drawable.img_error); 
					holder2.image3.setImageUrl(HttpUtil.SERVER+topic.getReplyimgs().get(2).getImgpath(), application.getImageLoaderManager().imageLoader);
				
					holder2.image1.setVisibility(View.VISIBLE);
					holder2.image2.setVisibility(View.VISIBLE);
					holder2.image3.setVisibility(View.VISIBLE);
					holder2.imageNum.setVisibility(View.INVISIBLE);
				}else if(size>3)//对于包含超过3张图像的帖子
				{
					// With more than three images the first three are shown and the badge gives
					// the total, e.g. 5 images show three thumbnails and "5图".
					holder2.image1.setDefaultImageResId(R.drawable.img_error); 
					holder2.image1.setImageUrl(HttpUtil.SERVER+topic.getReplyimgs().get(0).getImgpath(), application.getImageLoaderManager().imageLoader);
					
					holder2.image2.setDefaultImageResId(R.drawable.img_error); 
					holder2.image2.setImageUrl(HttpUtil.SERVER+topic.getReplyimgs().get(1).getImgpath(), application.getImageLoaderManager().imageLoader);
					
					holder2.image3.setDefaultImageResId(R.drawable.img_error); 
					holder2.image3.setImageUrl(HttpUtil.SERVER+topic.getReplyimgs().get(2).getImgpath(), application.getImageLoaderManager().imageLoader);
				
					holder2.image1.setVisibility(View.VISIBLE);
					holder2.image2.setVisibility(View.VISIBLE);
					holder2.image3.setVisibility(View.VISIBLE);
					holder2.imageNum.setVisibility(View.VISIBLE);
					holder2.imageNum.setText(size+"图");
				}else{
					holder2.figure.setBackgroundResource(R.drawable.border_state2);
					holder2.figure.setText("灵");
					holder2.images.setVisibility(View.GONE);
				}
				
				
			}else{
				// No reply images, whether the list is null or empty: the figure shows the "灵"
				// marker on its bordered background and the image strip is removed from the
				// layout.
				holder2.figure.setBackgroundResource(R.drawable.border_state2);
				holder2.figure.setText("灵");
				holder2.images.setVisibility(View.GONE);
			}
			
			/* 帖子标题 */
			holder2.title.setText(topic.getTitle()+""); 
			
			/* 帖子时间 */
			Date t=topic.getTime();
			Calendar d=Calendar.getInstance();
			d.setTime(t);
			Calendar n=Calendar.getInstance();
			String time="";
			// Same relative-time rule as the comment list: "今天", "昨天" or "前天" plus HH:mm when the
			// day of year differs by 0, 1 or 2 within the same year, otherwise MM-dd HH:mm; e.g. a
			// topic posted on day 40 viewed on day 42 shows "前天09:30".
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
			
			holder2.time.setText(time);
			
			/* 帖子介绍 */
			holder2.introduce.setText(topic.getContent()+"");
			
			/* 用户图像 */
			holder2.userImg.setDefaultImageResId(R.drawable.user_icon_moren); 
			// The author must be non-null; it is read again for the nickname and its color below.
			holder2.userImg.setImageUrl(HttpUtil.SERVER+topic.getYUser().getImage(), application.getImageLoaderManager().imageLoader);
			
			/* 用户昵称 */
			holder2.userName.setText(topic.getYUser().getNickname()+"");
			/* 用户性别 */
			if(topic.getYUser().getSex()==1){
				// Sex 1 colors the nickname pink; every other value colors it blue.
				holder2.userName.setTextColor(context.getResources().getColor(R.color.cPink));
			}else{
				holder2.userName.setTextColor(context.getResources().getColor(R.color.cBlue));
			}
			
			
			/* 用户地址 */
			
			if(topic.getNowplace().equals("不显示")){
				// getNowplace must be non-null, since equals is called on it; the value "不显示"
				// hides the place by showing empty text.
				holder2.address.setText("");
			}else{
				holder2.address.setText(topic.getNowplace()+"");
			}
			
			/* 回复数量 */
			holder2.replyNum.setText(topic.getReplynum()+"");
			
			/* 点赞数量 */
			holder2.praiseNum.setText(topic.getBrightnum()+"");
		}
		// For positions 0 and 1 this is a freshly inflated layout; for topic rows it is the
		// inflated or recycled row.
		return view;
	}

}
