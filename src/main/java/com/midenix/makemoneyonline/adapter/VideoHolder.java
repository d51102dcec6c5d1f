/*
 * Binds one video post row and handles taps on it. bindData sets the title and loads the
 * thumbnail, then hides the progress overlay whether the load succeeds or fails. A tap builds an
 * intent for VideoPlayActivity with the position, the video URL and the post id, and stores the
 * holder's list in the static Constant.list. premium then starts that intent at once, or for
 * premium posts first offers a rewarded ad. The holder is itself the AdsManager.AdResponse that
 * starts the stored intent in onAdClose or onAdFail.
 */
package com.midenix.makemoneyonline.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.midenix.makemoneyonline.R;
import com.midenix.makemoneyonline.model.PostResponse;
import com.midenix.makemoneyonline.ui.activity.VideoPlayActivity;
import com.midenix.makemoneyonline.util.AdsManager;
import com.midenix.makemoneyonline.util.Constant;
import com.midenix.makemoneyonline.util.Pref;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VideoHolder extends RecyclerView.ViewHolder implements AdsManager.AdResponse {

    TextView title;
    TextView time;
    RoundedImageView image;
    /**
     * Covers the thumbnail while it loads. bindData hides it on success and on error alike, so a
     * failed load does not leave it showing.
     */
    RelativeLayout progressBar;
    RelativeLayout videoLayout;
    /**
     * Created for each holder from the row's context. It supplies the reward type and the rewarded
     * ad id used in premium.
     */
    Pref pref;

    /**
     * The list passed to this holder, so each list's rows read their own posts.
     */
    List<PostResponse> dataItemList;


    public VideoHolder(View itemView, List<PostResponse> dataItemList) {
        super(itemView);
        this.dataItemList = dataItemList;

        title = itemView.findViewById(R.id.title);
        image = itemView.findViewById(R.id.image);
        progressBar = itemView.findViewById(R.id.layout_progress);
        videoLayout = itemView.findViewById(R.id.videoLayout);
        pref = new Pref(itemView.getContext());

        // The listener is set once for each holder, so it reads getAdapterPosition when tapped
        // instead of using a fixed index. A recycled holder therefore opens the post it is showing
        // at that moment.
        videoLayout.setOnClickListener(v -> {

            // Static field shared across the app. Each tap replaces the list stored by any earlier
            // tap before the activity starts.
            Constant.list = this.dataItemList;
            final Intent in = new Intent(itemView.getContext(), VideoPlayActivity.class);
            in.putExtra("posi", getAdapterPosition());
            in.putExtra("url", "https://media.example/video/" + this.dataItemList.get(getAdapterPosition()).getUrl());
            in.putExtra("id", this.dataItemList.get(getAdapterPosition()).getId());

            // Nothing is started here; premium decides whether the intent is launched now or after
            // the ad dialog.
            premium(in, getAdapterPosition());
        });
    }

    /**
     * position is used directly as an index into dataItemList, so it must be in range for the list
     * this holder was built with.
     */
    public void bindData(final int position) {
        title.setText(dataItemList.get(position).getTitle());
        Picasso.get()
                .load("https://media.example/images/" + dataItemList.get(position).getThumb())
                .error(R.drawable.image_placeholder)
                .into(image, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Non-premium posts start the intent straight away. Premium posts show a dialog where Unlock
     * requests a rewarded ad and passes this holder as the callback. Skip only closes the dialog,
     * so the video does not open.
     */
    void premium(Intent i, int pos) {
        if (dataItemList.get(pos).isPremium()) {
            new AlertDialog.Builder(itemView.getContext(), R.style.CustomAlertDialog)
                    .setTitle(itemView.getContext().getString(R.string.premium_content))
                    .setIcon(itemView.getContext().getResources().getDrawable(R.mipmap.ic_launcher))
                    .setMessage(itemView.getContext().getString(R.string.premium_content_desc))
                    .setPositiveButton("Unlock", (dialog, which) -> {

                        // Uses the AdMob path only when the stored reward type is exactly "admob";
                        // any other value goes to the fb path.
                        if (pref.getData(pref.rewardType).equals("admob")) {
                            AdsManager.AdmobReward(itemView.getContext(), pref.getrewardID(), i, this);
                        } else {
                            AdsManager.fbReward(itemView.getContext(), pref.getrewardID(), i, this);
                        }
                    })
                    .setNegativeButton("Skip", (dialogInterface, which) -> {
                        dialogInterface.dismiss();
                    })
                    .create()
                    .show();
        } else {
            itemView.getContext().startActivity(i);
        }
    }

    /**
     * Both callbacks start the same intent, so the video opens in the same way whether the ad
     * closes or fails.
     */
    @Override
    public void onAdClose(Intent i, Context cxt) {
        itemView.getContext().startActivity(i);

    }

    @Override
    public void onAdFail(Intent i, Context cxt) {
        itemView.getContext().startActivity(i);
    }
}
