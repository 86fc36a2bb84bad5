/*
 * Shows a list of BestAnswerBean rows, each with an avatar, nickname, praise count, content and a
 * checkbox. onCreateViewHolder inflates item_best_answer, and onBindViewHolder hands the holder's
 * bindData the position, the item and the row listener. bindData fills the views, sends row taps
 * to AdapterClickListener.onClick and sends checkbox changes to OnCheckListener with the bound
 * position. The adapter stores no checked flags of its own. Each bind sets the box again from the
 * item's status, so a toggle lasts only until the row is rebound, unless the status is changed
 * elsewhere.
 */
package com.lorridex.meifa.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorridex.meifa.R;
import com.lorridex.meifa.personal.bean.BestAnswerBean;

import java.util.List;

public class BestAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list given to this adapter's constructor; bindData reads status from it.
     */
    private List<BestAnswerBean> date;
    private AdapterClickListener<BestAnswerBean> listener;
    /**
     * Read on each bind, so rows already bound keep the listener they were given. A null listener
     * installs nothing, and a reused row keeps whatever click handler it had before.
     */
    public void setListener(AdapterClickListener<BestAnswerBean> listener){
        this.listener = listener;
    }
/**
 * Called without a null check, so it must be set before any checkbox can be toggled.
 */
private BestAnswerAdapter.OnCheckListener mOnCheckListener;
    private Context context;
    /**
     * Receives the box's new checked state and the position the row had when it was last bound.
     */
    public interface OnCheckListener {
        public void onChecked(boolean ischeck, int position);
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.mOnCheckListener = onCheckListener;
    }

    public BestAnswerAdapter(List<BestAnswerBean> date){
        this.date = date;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept so the holder can load images with Glide; it holds the context of this adapter's
        // parent.
        context = parent.getContext();
        return new BestAnswerAdapter.BestAnswerViewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_best_answer,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BestAnswerAdapter.BestAnswerViewholder) holder).bindData(position,date.get(position),listener);

    }

    @Override
    public int getItemCount() {
        // Counts the live list from the constructor, so items added to or removed from it change
        // what the RecyclerView sees once it is notified.
        return date.size();
    }

    private class BestAnswerViewholder extends RecyclerView.ViewHolder{
        View itemView;
        ImageView avater;
        TextView name;
        TextView praise;
        TextView content;
        CheckBox cb_check;
        public BestAnswerViewholder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avater = (ImageView) itemView.findViewById(R.id.img_header);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            praise = (TextView) itemView.findViewById(R.id.tv_priase_num);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            cb_check = (CheckBox) itemView.findViewById(R.id.cb_check);
        }

        /**
         * positon is captured by the click and check listeners as it was at bind time; it changes
         * only when the row is bound again.
         */
        public void bindData(final int positon, final BestAnswerBean bean, final AdapterClickListener<BestAnswerBean> listener){
            if(listener != null){
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(v,positon,bean);
                    }
                });
            }
            Glide.with(context).load(bean.getAvatar()).into(avater);
            name.setText(bean.getUser_nicename());
            praise.setText(bean.getPraise());
            content.setText(bean.getContent());
            // Only status "3" checks the box. Any other value, null included, unchecks it. The old
            // row's listener is dropped first so setting the state does not report it.
            cb_check.setOnCheckedChangeListener(null);
            // date.get(positon) is the same item as bean, because onBindViewHolder passes
            // date.get(position) for the same index.
            if("3".equals(date.get(positon).getStatus())){
                cb_check.setChecked(true);
            }else {
                cb_check.setChecked(false);
            }
            cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mOnCheckListener.onChecked(isChecked,positon);
                }
            });
        }
    }

}
