/*
 * Feeds a RecyclerView with thumbnails of drawable resource ids, loading each through Glide with a
 * stub image shown while loading or on error. The item at Settings.selectedObject gets a distinct
 * border. Item and image sizes come from the display height, which is read once in the constructor
 * and applied each time a view holder is created.
 */
package com.midevex.girlswinglivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    private Context context;
    int[] imageIds;
    private int screenheight;
    private int screenwidth;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = (RelativeLayout) itemView.findViewById(R.id.main_rel);
            this.imageView = (ImageView) itemView.findViewById(R.id.image_view);
            // Item and thumbnail sizes are derived from the screen height
            this.itemLayout.getLayoutParams().width = (int) (((double) ImageAdapter.this.screenheight) / 9.4d);
            this.itemLayout.getLayoutParams().height = (int) (((double) ImageAdapter.this.screenheight) / 9.4d);
            this.imageView.getLayoutParams().width = ImageAdapter.this.screenheight / 10;
            this.imageView.getLayoutParams().height = ImageAdapter.this.screenheight / 10;
        }
    }

    public ImageAdapter(Context context, int[] images) {
        this.context = context;
        this.imageIds = images;
        // Preferences live in a file named after the package, opened in private mode (0).
        this.prefs = this.context.getSharedPreferences(this.context.getPackageName(), 0);
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        this.screenwidth = displaymetrics.widthPixels;
        this.screenheight = displaymetrics.heightPixels;
        this.editor = this.prefs.edit();
    }

    @Override
    public int getItemCount() {
        return this.imageIds.length;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        try {
            Glide.with(this.context.getApplicationContext()).load(Integer.valueOf(this.imageIds[position])).placeholder(R.drawable.ic_stub).error(R.drawable.ic_stub).into(holder.imageView);
            // The plain border is set on every bind because holders are reused; without it, a
            // holder that once showed the selected item would keep the highlight.
            holder.itemLayout.setBackgroundResource(R.drawable.click_border);
            // Highlight the currently selected item
            if (position == Settings.selectedObject) {
                Log.d("enter", " ");
                holder.itemLayout.setBackgroundResource(R.drawable.click_border1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(this.context).inflate(R.layout.recycleradapter, parent, false));
    }
}
