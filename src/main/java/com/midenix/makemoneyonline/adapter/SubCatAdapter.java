/*
 * Shows a list of CatResponse categories in a RecyclerView, with one of two row layouts for each
 * item. getItemViewType reads the item's own viewType, and onCreateViewHolder inflates
 * item_subcat_two with ViewHolder for 0 or item_subcat with ViewHolder1 for 1. onBindViewHolder
 * works out the same type again to cast the holder back, then sets the category name and loads the
 * thumbnail with Picasso. The adapter keeps the caller's list by reference, so its size and
 * contents always come from that list.
 */
package com.midenix.makemoneyonline.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midenix.makemoneyonline.R;
import com.midenix.makemoneyonline.model.CatResponse;
import com.midenix.makemoneyonline.util.OnCatItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SubCatAdapter extends RecyclerView.Adapter {

    Activity ctx;
    List<CatResponse> rewardCatModelList;
    LayoutInflater inflater;
    OnCatItemClickListener onCatItemClickListener;

    public OnCatItemClickListener getOnCatItemClickListener() {
        return onCatItemClickListener;
    }


    /**
     * Stores the caller's list as is, with no copy. The context is used only to build the
     * inflater; the ctx field is not set here.
     */
    public SubCatAdapter(Context context, List<CatResponse> rewardCatModelList) {
        inflater = LayoutInflater.from(context);
        this.rewardCatModelList = rewardCatModelList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView;

        // viewType comes from getItemViewType, so it is the model's own viewType at that position.
        // For example, an item whose type is 1 gets the item_subcat layout inside a ViewHolder1.
        switch (viewType) {
            case 0:
                itemView = inflater.inflate(R.layout.item_subcat_two, parent, false);
                holder = new SubCatAdapter.ViewHolder(itemView);
                break;
            case 1:
                itemView = inflater.inflate(R.layout.item_subcat, parent, false);
                holder = new SubCatAdapter.ViewHolder1(itemView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hold, int position) {
        // The type is worked out again instead of checking the holder's class. The cast below
        // holds because RecyclerView only binds a holder at positions whose view type matches the
        // one it was created for.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:
                ViewHolder holder = (ViewHolder) hold;
                holder.title.setText(rewardCatModelList.get(position).getCatName());

                // The thumbnail name is appended to the fixed image base URL. If loading fails,
                // Picasso shows image_placeholder; the empty callback adds nothing to that.
                Picasso.get()
                        .load("https://media.example/images/" + rewardCatModelList.get(position).getCatThumb())
                        .error(R.drawable.image_placeholder)
                        .into(holder.image, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });

                break;
            case 1:
                // Binds the same way as type 0. Both holders find their views by the ids title and
                // image, so they differ only in the layout that was inflated.
                ViewHolder1 holder1 = (ViewHolder1) hold;
                holder1.title.setText(rewardCatModelList.get(position).getCatName());

                Picasso.get()
                        .load("https://media.example/images/" + rewardCatModelList.get(position).getCatThumb())
                        .error(R.drawable.image_placeholder)
                        .into(holder1.image, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });

                break;
        }
    }


    @Override
    public int getItemCount() {
        // The live size of the list; an empty list gives no rows.
        return rewardCatModelList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // This one value controls both the layout chosen in onCreateViewHolder and the cast in
        // onBindViewHolder.
        return rewardCatModelList.get(position).getViewType();
    }


    /**
     * ViewHolder class
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        RoundedImageView image;


        /**
         * Finds the views once for each inflated row, so binding does not search the layout again.
         */
        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
        }
    }


    public class ViewHolder1 extends RecyclerView.ViewHolder {

        TextView title;
        RoundedImageView image;


        ViewHolder1(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
        }
    }


}
