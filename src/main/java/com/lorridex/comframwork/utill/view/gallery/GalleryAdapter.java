/*
 * RecyclerView adapter that shows one image per URL, each in an ImageView created in code, loaded
 * by Glide and sized to the parent's width so that one item fills the list's width.
 */
package com.lorridex.comframwork.utill.view.gallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 图片浏览：每个地址一页全屏图片
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private final Context context;
    private final List<String> urls;

    public GalleryAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // The parent's width is 0 until it has been laid out, so MATCH_PARENT is used in that case
        // instead of a fixed width.
        image.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide cancels any earlier load into the same ImageView, so a recycled holder does not
        // show the previous URL's image.
        Glide.with(context).load(urls.get(position)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return urls == null ? 0 : urls.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
