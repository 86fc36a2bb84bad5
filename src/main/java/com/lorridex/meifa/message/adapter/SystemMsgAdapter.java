/*
 * Backs a list of SystemMsg items with the system_msg_item row layout, showing only the avatar,
 * nickname, creation time and text. The ll_post_detial section is hidden on every row, and this
 * adapter sets no click handler. Rows are recycled through a ViewHolder kept in each row's tag.
 */
package com.lorridex.meifa.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorridex.comframwork.utill.view.CircleImageView;
import com.lorridex.meifa.R;
import com.lorridex.meifa.message.bean.SystemMsg;

import java.util.ArrayList;

/**
 * 系统消息的Adapter
 */

public class SystemMsgAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Overwritten by the constructor, so the caller's own list is shown; the caller must call
     * notifyDataSetChanged after changing it.
     */
    private ArrayList<SystemMsg> systemMsgs = new ArrayList<>();

    public SystemMsgAdapter(Context context, ArrayList<SystemMsg> systemMsgs) {
        this.context = context;
        this.systemMsgs = systemMsgs;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return systemMsgs.size();
    }

    @Override
    public Object getItem(int position) {
        return systemMsgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only the five views used here are looked up, once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.system_msg_item, parent, false);
            holder.photoImg = convertView.findViewById(R.id.photo_img);
            holder.nick_name = convertView.findViewById(R.id.nick_name);
            holder.time = convertView.findViewById(R.id.time);
            holder.content = convertView.findViewById(R.id.content);
            holder.ll_post_detial = convertView.findViewById(R.id.ll_post_detial);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hidden on every bind, so the post section also stays hidden on recycled rows.
        holder.ll_post_detial.setVisibility(View.GONE);

        // Glide shows the launcher icon when the avatar fails to load.
        Glide.with(context).load(systemMsgs.get(position).getAvatar()).error(R.mipmap.ic_launcher).into(holder.photoImg);

        holder.nick_name.setText(systemMsgs.get(position).getUser_nicename());
        holder.time.setText(systemMsgs.get(position).getCreated_time());
        holder.content.setText(systemMsgs.get(position).getContent());


        return convertView;
    }

    class ViewHolder {
        private CircleImageView photoImg;
        private TextView nick_name;
        private TextView time;
        private TextView content;
        private LinearLayout ll_post_detial;
    }
}
