/*
 * Feeds a list where position 0 is a fixed header view and every later position shows one provider
 * from the list passed in. getView inflates or recycles a row and caches its children in a
 * ProviderViewHolder stored as the row tag. It then fills in the name, address, online state,
 * free-call icon, avatar, a sex/age/native-city line, the professional title and the distance from
 * the application's location. Each bound row gets a listener that opens that provider's home page.
 * The provider list is held by reference, so callers must call notifyDataSetChanged after changing
 * it.
 */
package com.lx.xingcheng.adapter;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.utils.DateUtils;
import com.lx.xingcheng.utils.GeoUtils;
import com.lx.xingcheng.view.MyRoundImageView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

public class ProviderListAdapter extends BaseAdapter {
    Context context;
    private List<YProvider> providers;
    private View headerView;
    private MyApplication app;

    public ProviderListAdapter(Context context, List<YProvider> data,
            View headerView) {
        this.context = context;
        this.providers = data;
        this.headerView = headerView;
        app = (MyApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        // One extra slot for the header: three providers give a count of 4, with the providers at
        // positions 1 to 3.
        return providers.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 returns the header view itself rather than a provider; later positions are
        // shifted by one, so position 1 maps to providers.get(0).
        return position == 0 ? headerView : providers.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Separate view types stop the list from passing the header as convertView for a provider
        // row, or the reverse; the holder cast below depends on this.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = null;
        if (position == 0) {
            row = headerView;
        } else {
            ProviderViewHolder holder;
            YProvider provider = providers.get(position - 1);
            if (convertView == null) {
                // Inflating with a null root discards the layout width and height declared on the
                // item layout's root view.
                row = LayoutInflater.from(context).inflate(R.layout.item, null);

                holder = new ProviderViewHolder(this);
                holder.icon = (MyRoundImageView) row.findViewById(R.id.icon);
                holder.onlineIcon = (ImageView) row
                        .findViewById(R.id.icon_isOnline);
                holder.phoneIcon = (ImageView) row
                        .findViewById(R.id.icon_isphone);
                holder.titleText = (TextView) row.findViewById(R.id.title);
                holder.title2Text = (TextView) row.findViewById(R.id.title_2);
                holder.distanceText = (TextView) row
                        .findViewById(R.id.t_distance);
                holder.introduceText = (TextView) row
                        .findViewById(R.id.introduce);
                holder.statusText = (TextView) row.findViewById(R.id.status);
                holder.flagText = (TextView) row.findViewById(R.id.flag);
                holder.titlePText = (TextView) row.findViewById(R.id.title_p);
                // Storing the holder as the tag lets a recycled row skip the lookups.
                row.setTag(holder);
            } else {
                row = convertView;
                holder = (ProviderViewHolder) row.getTag();
            }
            // A null provider leaves a recycled row showing the previous provider's data and click
            // listener.
            if (provider != null) {
                // Concatenating with an empty string turns a null name into the text "null".
                holder.titleText.setText(provider.getRealname() + "");
                holder.introduceText.setText(provider.getIntroduce() + "");
                holder.title2Text.setText(provider.getInputAddress());
                // 0 means online here; any other value shows the away state.
                if (provider.getIsonline() == 0) {
                    holder.statusText.setText("在线");
                    holder.onlineIcon.setImageResource(R.drawable.online_17);
                } else {
                    holder.statusText.setText("离开");
                    holder.onlineIcon.setImageResource(R.drawable.clock_iocn);
                }
                // A FreeCall value of 0 hides the phone icon; any other value shows the call icon.
                if (provider.getFreeCall() == 0) {
                    holder.phoneIcon
                            .setImageResource(R.drawable.provider_phone0);
                    holder.phoneIcon.setVisibility(View.GONE);
                } else {
                    holder.phoneIcon
                            .setImageResource(R.drawable.provider_phone1);
                    // 复用的行可能已被隐藏
                    holder.phoneIcon.setVisibility(View.VISIBLE);
                }
                holder.icon.setDefaultImageResId(R.drawable.ic_provider);
                holder.icon.setImageUrl(
                        HttpUtil.SERVER + provider.getPicture(),
                        app.getImageLoaderManager().imageLoader);
                String xingbie;
                // getYUser() must not return null here; sex 0 maps to male and any other value to
                // female.
                if (provider.getYUser().getSex() == 0) {
                    xingbie = "男";
                } else {
                    xingbie = "女";
                }
                Calendar calendar = Calendar.getInstance();
                Calendar calendarBirthday = Calendar.getInstance();
                // The birthday must be non-null, because Calendar.setTime reads the date;
                // DateUtils then computes the age against the current time.
                calendarBirthday.setTime(provider.getYUser().getBirthday());
                String age = String.valueOf(DateUtils.age(calendarBirthday, calendar));

                YCity yc = provider.getYUser().getYCityByNativePlace();
                if (yc != null) {
                    String city = String.valueOf(yc.getName());
                    // Example: a male user aged 30 from a city named X gets "男/30岁/X"; without a
                    // native city, the city part is dropped.
                    holder.flagText.setText(xingbie + "/" + age + "岁/" + city);
                } else {
                    holder.flagText.setText(xingbie + "/" + age + "岁");
                }

                holder.titlePText.setText(provider.getProfessionalName()
                        + "");
                // 计算距离
                if (app.isCityReady()) {
                    double d = GeoUtils.haversineDistance(app.getLatitude(),
                            app.getLongitude(), provider.getYUser()
                                    .getLongitude(), provider.getYUser()
                                    .getLatitude());
                    holder.distanceText.setVisibility(View.VISIBLE);
                    // The labels treat d as metres: above 10000 shows >10km, below 100 shows
                    // <100m, and anything from 100 to 10000 inclusive is printed in kilometres
                    // with two decimals. For example, d = 2345.678 gives 2.35km, and d = 100 gives
                    // 0.10km.
                    if (d > 10000) {
                        holder.distanceText.setText(">10km");
                    } else if (d < 100) {
                        holder.distanceText.setText("<100m");
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat(
                                "######0.00");
                        String distance = decimalFormat.format(d / 1000);
                        holder.distanceText.setText(distance + "km");
                    }
                } else {
                    holder.distanceText.setVisibility(View.INVISIBLE);
                }

                // This second online check sets the icon that finally shows, so an away provider
                // ends up with clock_gray instead of the clock_iocn set earlier.
                if (provider.getIsonline() == 0) {
                    holder.onlineIcon.setImageDrawable(context.getResources()
                            .getDrawable(R.drawable.online_17));
                } else {
                    holder.onlineIcon.setImageDrawable(context.getResources()
                            .getDrawable(R.drawable.clock_gray));
                }

                // A new listener on each bind ties the click to the provider now shown in this
                // possibly recycled row.
                row.setOnClickListener(new ProviderClickListener(this, provider));
            }
        }
        // For position 0, the header is returned regardless of convertView.
        return row;
    }
}
