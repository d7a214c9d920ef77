/*
 * ViewPager adapter that inflates one promoted-app card per SuggestedAppModel. It fills in text
 * and images loaded by Picasso, and sends every tap to the store or the promotion link.
 */
package jn.app.football.dpmaker.evertonphotoeditor.exitdailog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

import jn.app.football.dpmaker.evertonphotoeditor.R;

public class SuggestedAppAdapter extends PagerAdapter {

    List<SuggestedAppModel> listApp;

    Activity activity;

    /**
     * The list is stored as given, and getCount reads its size on every call.
     */
    public SuggestedAppAdapter(Activity activity, List<SuggestedAppModel> listApp) {
        this.activity = activity;
        this.listApp = listApp;
    }

    @Override
    public int getCount() {
        return listApp.size();
    }


    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = mLayoutInflater.inflate(R.layout.view_suggested_app, container, false);


        final ImageView ivIcon = itemView.findViewById(R.id.iv_icon);
        final ImageView ivPromotionPicture = itemView.findViewById(R.id.ivPromotionPicture);
        final TextView tvAppName = itemView.findViewById(R.id.tvAppName);
        final TextView tvDescription = itemView.findViewById(R.id.tvDescription);
        final TextView txtRating = itemView.findViewById(R.id.txtRating);
        final TextView txtInstalls = itemView.findViewById(R.id.txtInstalls);
        final Button btInstall = itemView.findViewById(R.id.btInstall);

        itemView.setClickable(true);
        txtRating.setText(listApp.get(position).rating);
        txtInstalls.setText(listApp.get(position).installs);
        tvAppName.setText(listApp.get(position).appName);
        tvDescription.setText(listApp.get(position).description);
        // Picasso fetches both images asynchronously, so the card appears before its icon and
        // banner arrive.
        Picasso.with(activity).load(listApp.get(position).icon).into(ivIcon);
        Picasso.with(activity).load(listApp.get(position).promotionPhoto).into(ivPromotionPicture);

        // One shared listener covers the card, name, description and button. A non-empty
        // packageName opens the store for that package; a null or empty one falls back to
        // promotionLink.
        View.OnClickListener onClick = v -> {
            if(listApp.get(position).packageName != null && listApp.get(position).packageName.length() > 0){
                ApplicationHelper.openPlay(activity, listApp.get(position).packageName);
            }else{
                ApplicationHelper.openUrl(activity, listApp.get(position).promotionLink);
            }
        };
        itemView.setOnClickListener(onClick);
        tvAppName.setOnClickListener(onClick);
        tvDescription.setOnClickListener(onClick);
        btInstall.setOnClickListener(onClick);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
