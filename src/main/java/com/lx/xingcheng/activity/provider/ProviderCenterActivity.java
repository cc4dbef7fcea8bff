/*
 * Shows the provider's own center page with avatar, name, title and links to level, support,
 * qualification, service, consulting and customer sections. initViews wires every link to one
 * ProviderCenterClickListener once, while onResume reloads the displayed profile from the
 * application's provider each time the screen comes to the front, so changes made on other screens
 * appear when the user returns.
 */
package com.lx.xingcheng.activity.provider;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.view.MyRoundImageView;
import com.lx.xingcheng.view.MyRoundImageViewNoNetwork;

/**
* 服务者个人中心
 */
public class ProviderCenterActivity extends MyFragmentActivity {

	private TextView nameView, professionView;
	private ImageView backView;
	private RelativeLayout topLayout,levelLayout,supportLayout,qualificationLayout,serviceBizLayout,consultBizLayout;
	private MyRoundImageView avatarView;
	private MyRoundImageViewNoNetwork backgroundView;
	Intent intent;
	private MyApplication app;
	private YProvider provider;

	private View.OnClickListener clickListener = new ProviderCenterClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_provider_center);
		app = (MyApplication)getApplication();
		initViews();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// When no user is logged in, the views keep whatever the layout or the last resume put in
		// them.
		if(app.isLoggedIn())
		{
			provider= app.getProvider();

			// If the user or its sex is null, the background is left unchanged; sex 0 gives the
			// blue color, and any other value gives the second background image.
			if(provider.getYUser()!=null)
			{
				if(provider.getYUser().getSex()!=null)
				{
					if(provider.getYUser().getSex()==0)
					{
						backgroundView.setImageResource(R.color.yBlue);
					}
					else
					{
						backgroundView.setImageResource(R.drawable.image_provider_back_2);
					}

				}
			}


			avatarView.setDefaultImageResId(R.drawable.ic_provider);
			// The picture value is appended to the server base to form the full image URL, with
			// the default resource shown while it loads.
			avatarView.setImageUrl(HttpUtil.SERVER + provider.getPicture(), app.getImageLoaderManager().imageLoader);
			nameView.setText(provider.getRealname());
			professionView.setText(provider.getProfessionalName());
		}
	}

	private void initViews()
	{
		backView = (ImageView)findViewById(R.id.return_button);
		avatarView = (MyRoundImageView)findViewById(R.id.imageView_beservicer_icon);
		backgroundView = (MyRoundImageViewNoNetwork)findViewById(R.id.imageView_center_icon_back);
		nameView = (TextView)findViewById(R.id.textView_center_name);
		professionView = (TextView)findViewById(R.id.textView_center_profisonal);
		topLayout = (RelativeLayout)findViewById(R.id.relativelayout1);
		levelLayout = (RelativeLayout)findViewById(R.id.relativelayout_beservicer_lvli);
		supportLayout = (RelativeLayout)findViewById(R.id.relativelayout_beservicer_service_support);
		qualificationLayout = (RelativeLayout)findViewById(R.id.relativelayout_beservicer_qualification);
		serviceBizLayout = (RelativeLayout)findViewById(R.id.relativelayout_beservicer_servicebiz);
		consultBizLayout = (RelativeLayout)findViewById(R.id.relativelayout_beservicer_consultbiz);

		backView.setOnClickListener(clickListener);
		avatarView.setOnClickListener(clickListener);
		levelLayout.setOnClickListener(clickListener);
		supportLayout.setOnClickListener(clickListener);
		qualificationLayout.setOnClickListener(clickListener);
		serviceBizLayout.setOnClickListener(clickListener);
		consultBizLayout.setOnClickListener(clickListener);
		// This row is wired directly by id, because no field keeps it.
		findViewById(R.id.relativelayout_beservicer_customerbiz).setOnClickListener(clickListener);
		topLayout.setOnClickListener(clickListener);
	}

}
