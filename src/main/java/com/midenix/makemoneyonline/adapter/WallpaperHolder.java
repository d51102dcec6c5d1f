/*
 * Binds an image-only row for a wallpaper post. The constructor keeps the given list and finds the
 * image and progress overlay. bindData loads the post's thumb from the image base URL with Picasso
 * and shows image_placeholder if that fails.
 */
package com.midenix.makemoneyonline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midenix.makemoneyonline.R;
import com.midenix.makemoneyonline.model.PostResponse;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WallpaperHolder extends RecyclerView.ViewHolder {

    TextView title;
    ImageView image;
    RelativeLayout progressBar;
    /**
     * The list passed in by the caller. bindData reads its post from here, so each holder follows
     * the list it was given.
     */
    List<PostResponse> dataItemList;


    public WallpaperHolder(View itemView, List<PostResponse> dataItemList) {
        super(itemView);
        this.dataItemList = dataItemList;

        image = itemView.findViewById(R.id.image);
        progressBar = itemView.findViewById(R.id.layout_progress);
    }

    /**
     * position indexes the list this holder was created with and must be in range for it. The
     * overlay is hidden on success and on error, so a failed load still clears it.
     */
    public void bindData(final int position) {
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
}
