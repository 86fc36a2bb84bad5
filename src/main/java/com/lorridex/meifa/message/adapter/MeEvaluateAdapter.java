/*
 * Backs a list of MyEvaluate items with the shared system_msg_item row layout. Each row shows the
 * avatar, nickname, time and text, an '@name:' line with the text addressed to that user, and an
 * '@name' line with quoted text. Tapping the tiezi area opens OfficialDetailActivity for the item.
 * Rows are recycled through a ViewHolder kept in each row's tag.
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
import com.lorridex.meifa.message.bean.MyEvaluate;
import com.lorridex.meifa.shouye.activity.OfficialDetailActivity;

import java.util.ArrayList;

/**
 * 我的评价
 */
public class MeEvaluateAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;


    /**
     * Overwritten by the constructor, so the adapter shows the caller's own list; after changing
     * it the caller must call notifyDataSetChanged, and a null list makes getCount throw.
     */
    private ArrayList<MyEvaluate> myEvaluates = new ArrayList<>();

    public MeEvaluateAdapter(Context context, ArrayList<MyEvaluate> myEvaluates) {
        this.context = context;
        this.myEvaluates = myEvaluates;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return myEvaluates.size();
    }

    @Override
    public Object getItem(int position) {
        return myEvaluates.get(position);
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
            holder.linearLayout=convertView.findViewById(R.id.who_lin);

            holder.from_nick_name = convertView.findViewById(R.id.from_nick_name);
            holder.conten_txt=convertView.findViewById(R.id.conten_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Unlike the other adapters on this layout, who and who_content are filled rather than
        // hidden; e.g. nickname abc gives '@abc:'.
        holder.who.setText("@"+myEvaluates.get(position).getTo_user_nicename()+":");
        holder.who_content.setText(myEvaluates.get(position).getTo_content());


        holder.from_nick_name.setText("@" + myEvaluates.get(position).getM_user_nicename());
        holder.conten_txt.setText(myEvaluates.get(position).getM_content());

        // Glide loads the avatar into the round image, falling back to the launcher icon on error.
        Glide.with(context).load(myEvaluates.get(position).getAvatar()).error(R.mipmap.ic_launcher).into(holder.photoImg);

        holder.nick_name.setText(myEvaluates.get(position).getUser_nicename());
        holder.time.setText(myEvaluates.get(position).getCreatetime());
        holder.content.setText(myEvaluates.get(position).getContent());

        // The listener is replaced on every bind so a recycled row opens its current item; the
        // item is read by position at click time, and inType is always 2.
        holder.tiezi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OfficialDetailActivity.class);
                intent.putExtra("inType", 2);
                intent.putExtra("id", myEvaluates.get(position).get_id());
                intent.putExtra("model_id",myEvaluates.get(position).getModel_id());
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
