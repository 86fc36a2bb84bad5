/*
 * Backs a list of PraiseBean items with the shared system_msg_item row layout. Each row shows the
 * avatar, nickname, creation time and text, plus an '@name' line with quoted text, while the who
 * and who_content lines stay hidden. Tapping the tiezi area opens OfficialDetailActivity for that
 * item. Rows are recycled through a ViewHolder kept in each row's tag.
 */
package com.lorridex.meifa.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorridex.comframwork.utill.view.CircleImageView;
import com.lorridex.meifa.R;
import com.lorridex.meifa.message.bean.PraiseBean;
import com.lorridex.meifa.shouye.activity.OfficialDetailActivity;

import java.util.ArrayList;

/**
 * 点赞的Adapter
 */

public class PraiseAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Overwritten by the constructor, so the adapter shows the caller's own list; after changing
     * it the caller must call notifyDataSetChanged, and a null list makes getCount throw.
     */
    private ArrayList<PraiseBean> praiseBeanArrayList = new ArrayList<>();

    public PraiseAdapter(Context context, ArrayList<PraiseBean> praiseBeanArrayList) {
        this.context = context;
        this.praiseBeanArrayList = praiseBeanArrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return praiseBeanArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return praiseBeanArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // View lookups run only on inflation; recycled rows reuse the holder from their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.system_msg_item, parent, false);
            holder.photoImg = convertView.findViewById(R.id.photo_img);
            holder.nick_name = convertView.findViewById(R.id.nick_name);
            holder.time = convertView.findViewById(R.id.time);
            holder.content = convertView.findViewById(R.id.content);
            holder.who = convertView.findViewById(R.id.who);
            holder.who_content = convertView.findViewById(R.id.who_content);
            holder.tiezi = convertView.findViewById(R.id.tiezi);
            // who is hidden only at inflation, and nothing later in getView shows it, so recycled
            // rows keep it hidden.
            holder.who.setVisibility(View.GONE);
            holder.linearLayout = convertView.findViewById(R.id.who_lin);

            holder.from_nick_name = convertView.findViewById(R.id.from_nick_name);
            holder.conten_txt = convertView.findViewById(R.id.conten_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // who_content is hidden on every bind, so rows never show the addressed text that
        // MeEvaluateAdapter fills in.
        holder.who_content.setVisibility(View.GONE);


        // Glide loads the avatar into the round image, falling back to the launcher icon on error.
        Glide.with(context).load(praiseBeanArrayList.get(position).getAvatar()).error(R.mipmap.ic_launcher).into(holder.photoImg);

        holder.nick_name.setText(praiseBeanArrayList.get(position).getUser_nicename());
        // The time comes from getCreated_time, not getCreatetime as in the two evaluate adapters.
        holder.time.setText(praiseBeanArrayList.get(position).getCreated_time());
        holder.content.setText(praiseBeanArrayList.get(position).getContent());

        // Prefixes '@' to the nickname, e.g. abc is shown as @abc.
        holder.from_nick_name.setText("@" + praiseBeanArrayList.get(position).getM_user_nicename());
        holder.conten_txt.setText(praiseBeanArrayList.get(position).getM_content());

        // A new listener is set on each bind so a recycled row opens its current item; the item is
        // read by position at click time, and inType is always 2.
        holder.tiezi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OfficialDetailActivity.class);
                intent.putExtra("inType", 2);
                intent.putExtra("id", praiseBeanArrayList.get(position).get_id());
                intent.putExtra("model_id", praiseBeanArrayList.get(position).getModel_id());
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    class ViewHolder {
        private CircleImageView photoImg;
        private ImageView photo;
        private TextView nick_name;
        private TextView time;
        private LinearLayout tiezi;
        private TextView content;
        private TextView who;
        private TextView who_content;
        private LinearLayout linearLayout;
        private TextView from_nick_name;
        private TextView conten_txt;
    }
}
