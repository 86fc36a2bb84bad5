/*
 * Feeds a ListView from a list of InteractionBean, one row per entry. Rows are recycled through a
 * ViewHolder stored as the view's tag, so the four findViewById lookups run only when a row is
 * first inflated. The adapter reads the caller's list directly, so after changing that list the
 * caller must call notifyDataSetChanged.
 */
package com.lorridex.meifa.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorridex.comframwork.utill.view.CircleImageView;
import com.lorridex.meifa.R;
import com.lorridex.meifa.message.bean.InteractionBean;

import java.util.ArrayList;

/**
 * 私信列表：每个私信对象一行，显示头像、昵称、最后一条私信和时间
 */
public class InteractionAdapter extends BaseAdapter {

    /**
     * Kept for Glide, which ties image loading to this context.
     */
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<InteractionBean> interactionBeans;

    public InteractionAdapter(Context context, ArrayList<InteractionBean> interactionBeans) {
        this.context = context;
        this.interactionBeans = interactionBeans;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return interactionBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return interactionBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids do not stay stable when rows are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // attachToRoot is false because the ListView adds the row itself; passing parent still
            // lets the row's layout params resolve.
            convertView = inflater.inflate(R.layout.interaction_item, parent, false);
            holder.photoImg = convertView.findViewById(R.id.photo_img);
            holder.nick_name = convertView.findViewById(R.id.nick_name);
            holder.time = convertView.findViewById(R.id.time);
            holder.content = convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            // A recycled row already holds its ViewHolder, so the views are reused without another
            // lookup.
            holder = (ViewHolder) convertView.getTag();
        }
        InteractionBean bean = interactionBeans.get(position);
        // Runs for recycled rows too, so a reused view shows the new row's avatar instead of the
        // old one. If loading fails, the launcher icon is shown.
        Glide.with(context).load(bean.getAvatar()).error(R.mipmap.ic_launcher).into(holder.photoImg);
        holder.nick_name.setText(bean.getUser_nicename());
        holder.time.setText(bean.getCreated_time());
        holder.content.setText(bean.getContent());
        return convertView;
    }

    /**
     * Holds the four row views; fields are filled once at inflation and only their contents change
     * afterwards.
     */
    class ViewHolder {
        private CircleImageView photoImg;
        private TextView nick_name;
        private TextView time;
        private TextView content;
    }
}
