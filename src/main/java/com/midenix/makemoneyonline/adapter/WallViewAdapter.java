/*
 * Shows full wallpapers from a list of PostResponse, one zoomable TouchImageView per row. When
 * Constant.WALLPAPER_VIEW_TYPES is empty, the holder also finds a title view and onBindViewHolder
 * fills it in. Each bind loads the post's thumb from the wallpaper base URL and hides the progress
 * bar once loading ends. On failure it also shows the error message in a toast.
 */
package com.midenix.makemoneyonline.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.midenix.makemoneyonline.R;
import com.midenix.makemoneyonline.model.PostResponse;
import com.midenix.makemoneyonline.util.Constant;
import com.ortiz.touchview.TouchImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WallViewAdapter extends RecyclerView.Adapter<WallViewAdapter.ViewHolder> {

    Activity ctx;
    List<PostResponse> dataItemList;
    LayoutInflater inflater;

    public WallViewAdapter(Context context, List<PostResponse> dataItemList) {
        inflater = LayoutInflater.from(context);
        this.dataItemList = dataItemList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View viewItem = Constant.WALLPAPER_VIEW_TYPES.equals("") ?
                inflater.inflate(R.layout.item_viewpager, parent, false) :
                inflater.inflate(R.layout.item_viewpager, parent, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Must match the check in the ViewHolder constructor. title is only looked up when the
        // constant is empty, so using it for any other value would reach a null field.
        if (Constant.WALLPAPER_VIEW_TYPES.equals("")) {
            String title = dataItemList.get(position).getTitle();
            // A null title is skipped instead of being passed to setText.
            if (title != null) {
                holder.title.setText(title);
            }
        }


        // Uses the wallpaper base URL, not the image base URL the other holders use. No error
        // drawable is set, so a failure leaves the view without a new image.
        Picasso.get().load("https://media.example/wallpaper/" + dataItemList.get(position).getThumb()).into(holder.image, new Callback() {
            @Override
            public void onSuccess() {
                holder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                // The toast shows the exception message after a dash. The progress bar is hidden
                // on both outcomes, so it does not stay up after a failure.
                Toast.makeText(holder.itemView.getContext(), "-" + e.getMessage(), Toast.LENGTH_SHORT).show();
                holder.progressBar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor, which is not copied.
        return dataItemList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TouchImageView image;
        ProgressBar progressBar;

        ViewHolder(View itemView) {
            super(itemView);
            // When the constant is not empty, title stays null, and only the image and progress
            // bar are found.
            if (Constant.WALLPAPER_VIEW_TYPES.equals("")) {
                title = itemView.findViewById(R.id.title);
            }
            image = itemView.findViewById(R.id.image);
            progressBar = itemView.findViewById(R.id.progressBar);

        }
    }


}
