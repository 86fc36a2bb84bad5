/*
 * Shows ContributeBean posts: avatar, nickname, status and time, text, label, model name, praise,
 * tread and share counts. Each post also shows its images or a video, and in edit mode a checkbox.
 * isCheck is a list of per-row checked flags kept parallel to date: the constructor fills it,
 * onBindViewHolder pads it for rows appended later, and removeData shrinks both lists at the same
 * index. bindData picks the media layout from url_type: "1" shows images as none, one, or a grid;
 * "2" shows a video with a thumbnail; anything else hides the media views. In edit mode a check
 * change first stores the flag, then reports it through OnCheckListener.
 */
package com.lorridex.meifa.personal.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorridex.comframwork.utill.base.FmBaseAdapter;
import com.lorridex.comframwork.utill.persistence.Constants;
import com.lorridex.comframwork.utill.view.NoScrollGridView;
import com.lorridex.meifa.R;
import com.lorridex.meifa.personal.activity.OtherPersonDetialActivity;
import com.lorridex.meifa.personal.bean.ContributeBean;
import com.lorridex.meifa.shouye.activity.PictrueActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class CollectionEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ContributeBean> date;
    private Context context;
    private AdapterClickListener<ContributeBean> listener;

    /**
     * Indexed by status minus one, so status "1", "2" and "3" pick entries 0, 1 and 2. For
     * example, status "2" gives index 1, 审核通过.
     */
    public static final String[] COTRIBUTE_STATUS = new String[]{"待审", "审核通过", "审核不通过"};

    /**
     * Read on each bind, so only rows bound after this call get the new listener.
     */
    public void setListener(AdapterClickListener<ContributeBean> listener) {
        this.listener = listener;
    }

    /**
     * Each adapter has its own. The constructor adds one false per item to isCheck, and rows
     * loaded later get theirs when they are first bound.
     */
    boolean isEdit;
    List<Boolean> isCheck = new ArrayList<>();

    public CollectionEditAdapter(List<ContributeBean> date, boolean isEdit) {
        this.date = date;
        this.isEdit = isEdit;
        for (int i = 0; i < date.size(); i++) {
            isCheck.add(false);
        }
    }

    /**
     * Receives the box's new state and the position the row had at its last bind.
     */
    public interface OnCheckListener {
        public void onChecked(boolean ischeck, int position);
    }

    /**
     * Called without a null check while in edit mode, so it must be set before a checkbox can
     * change.
     */
    private OnCheckListener mOnCheckListener;

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        mOnCheckListener = onCheckListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ContributeViewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cellect, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Pads with false up to position so isCheck.get(positon) in bindData stays in range after
        // items are appended to date. For example, 10 flags and position 12 adds three, making the
        // size 13.
        while (isCheck.size() <= position) {
            isCheck.add(false);
        }
        ((ContributeViewholder) holder).bindData(position, date.get(position), listener);

    }

    @Override
    public int getItemCount() {
        return date.size();
    }

    /**
     * Removes the entry from isCheck and date at the same index so both stay aligned. The rows
     * below are rebound, so their clicks and checks use their new positon.
     */
    public void removeData(int position) {

        isCheck.remove(position);
        date.remove(position);
        notifyItemRemoved(position);
        // Rebinds from the removed index to the new end. For example, with 5 items, removing index
        // 1 leaves 4, so 3 rows starting at index 1 rebind. position must index both lists, and
        // isCheck covers only the constructor's items plus rows already bound.
        notifyItemRangeChanged(position, date.size() - position);

    }

    static class GradViewViewHolder {
        ImageView indexImg;

        public GradViewViewHolder(View v) {
            indexImg = (ImageView) v.findViewById(R.id.indexImg);
        }
    }

    /**
     * Inner, not static, so it reads context, isEdit, isCheck and mOnCheckListener straight from
     * the adapter.
     */
    private class ContributeViewholder extends RecyclerView.ViewHolder {
        View convertView;
        View ll_detial;
        TextView tv_content, tv_username, tv_time_with_statu;
        ImageView iv_userimag, content_img;
        TextView tv_model, tv_praise, tv_tread, tv_share, tv_comment, tv_label;
        ImageView iv_comment;
        NoScrollGridView gridView;
        RelativeLayout layout_vedio;
        JCVideoPlayerStandard videoView;
        RelativeLayout oneImageLayout;
        CheckBox cb;

        public ContributeViewholder(View itemView) {
            super(itemView);
            this.convertView = itemView;
            ll_detial = itemView.findViewById(R.id.ll_detial);

            cb = (CheckBox) convertView.findViewById(R.id.cb_check);
            tv_content = (TextView) convertView.findViewById(R.id.txt_content);
            iv_userimag = (ImageView) convertView.findViewById(R.id.img_header);
            tv_username = (TextView) convertView.findViewById(R.id.txt_username);
            tv_time_with_statu = (TextView) convertView.findViewById(R.id.txt_time_with_statu);
            content_img = (ImageView) convertView.findViewById(R.id.content_img);
            tv_label = (TextView) convertView.findViewById(R.id.txt_lable);
            tv_model = (TextView) convertView.findViewById(R.id.txt_model);
            tv_praise = (TextView) convertView.findViewById(R.id.tvPriase);
            tv_tread = (TextView) convertView.findViewById(R.id.tvPostive);
            tv_share = (TextView) convertView.findViewById(R.id.tvShareNumber);
            iv_comment = (ImageView) convertView.findViewById(R.id.ivComment);
            tv_comment = (TextView) convertView.findViewById(R.id.tvCommetNum);
            gridView = (NoScrollGridView) convertView.findViewById(R.id.myGridView);
            layout_vedio = (RelativeLayout) convertView.findViewById(R.id.layout_vedio);
            videoView = (JCVideoPlayerStandard) convertView.findViewById(R.id.videoView);
            oneImageLayout = (RelativeLayout) convertView.findViewById(R.id.oneImageLayout);
        }

        public void bindData(final int positon, final ContributeBean bean, final AdapterClickListener<ContributeBean> listener) {
            if (listener != null) {
                // Only ll_detial gets the row click; the avatar, the images and the checkbox get
                // their own handlers below.
                ll_detial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(v, positon, bean);
                    }
                });
            }
            tv_username.setText(bean.getUser_nicename());

            // Uses this adapter's context, the parent's context. Taps on the avatar start
            // OtherPersonDetialActivity with the bean's user id.
            Glide.with(context).load(bean.getAvatar()).into(iv_userimag);
            iv_userimag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OtherPersonDetialActivity.class);
                    intent.putExtra("KEY_USER_ID", bean.getUser_id());
                    context.startActivity(intent);
                }
            });

            // A present status must be "1" to "3". For example, "3" gives index 2, while "0" or
            // "4" fall outside the array, and text that is not a number throws
            // NumberFormatException.
            if (bean.getStatus() != null) {
                tv_time_with_statu.setText(COTRIBUTE_STATUS[Integer.parseInt(bean.getStatus()) - 1] + "  " + bean.getCreate_time());
            } else {
                tv_time_with_statu.setText(bean.getCreate_time());
            }

            String urlType = bean.getUrl_type();
            /**图片文章*/
            if (urlType != null && urlType.equals("1")) {
                layout_vedio.setVisibility(View.GONE);
                // A null or empty URL array hides both the grid and the single image, and the
                // video area is already hidden above.
                if (bean.getUrl() == null || bean.getUrl().length == 0) {
                    gridView.setVisibility(View.GONE);
                    content_img.setVisibility(View.GONE);
                } else if (bean.getUrl().length == 1) {
                    gridView.setVisibility(View.GONE);
                    oneImageLayout.setVisibility(View.VISIBLE);
                    content_img.setVisibility(View.VISIBLE);
                    Glide.with(context).load(bean.getUrl()[0]).centerCrop().into(content_img);
                    content_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, PictrueActivity.class);
                            intent.putExtra("url", bean.getUrl());
                            intent.putExtra("postion", 0);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.slide_in_for_center, R.anim.slide_out_for_center);
                        }
                    });
                } else {
                    // Two or more URLs use the grid. Each bind builds a new FmBaseAdapter over
                    // this bean's URL array, and its cells are recycled through the view tag.
                    gridView.setVisibility(View.VISIBLE);
                    oneImageLayout.setVisibility(View.GONE);
                    //初始化gridView
                    gridView.setAdapter(new FmBaseAdapter(bean.getUrl(), new FmBaseAdapter.GetViewCallBack() {
                        @Override
                        public View getView(final int position, View convertView, ViewGroup parent) {
                            ControbuteEditAdapter.GradViewViewHolder myViewHolder;
                            // A fresh cell is inflated and tagged with its holder; a recycled
                            // convertView gives that holder back, so findViewById runs once per
                            // cell view.
                            if (convertView == null) {
                                convertView = LayoutInflater.from(context).inflate(R.layout.item_maingride, null, false);
                                myViewHolder = new ControbuteEditAdapter.GradViewViewHolder(convertView);
                                convertView.setTag(myViewHolder);
                            } else {
                                myViewHolder = (ControbuteEditAdapter.GradViewViewHolder) convertView.getTag();
                            }
                            // The grid position picks the URL here and is also sent as the start
                            // index, so tapping the third cell opens the viewer at index 2.
                            Glide.with(context).load(bean.getUrl()[position]).centerCrop().into(myViewHolder.indexImg);
                            myViewHolder.indexImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, PictrueActivity.class);
                                    intent.putExtra("url", bean.getUrl());
                                    // The key is spelled "postion" here and in the single-image
                                    // branch, so the receiving screen must read that exact key.
                                    intent.putExtra("postion", position);
                                    context.startActivity(intent);
                                    ((Activity) context).overridePendingTransition(R.anim.slide_in_for_center, R.anim.slide_out_for_center);
                                }
                            });
                            return convertView;
                        }
                    }));
                }
                /**视频文章*/
            } else if (urlType != null && urlType.equals("2")) {
                // Video posts hide the image views and use only the first URL.
                oneImageLayout.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                String[] urls = bean.getUrl();
                if (urls != null && urls.length > 0) {
                    String vedioUrl = bean.getUrl()[0];
                    // An empty first URL hides the video area, but setUp still runs with it. A
                    // null first entry throws at vedioUrl.equals, because the first check only
                    // rules out the empty string.
                    if (!"".equals(vedioUrl) && !vedioUrl.equals("")) {
                        layout_vedio.setVisibility(View.VISIBLE);
                    } else {
                        layout_vedio.setVisibility(View.GONE);
                    }
                    videoView.setUp(vedioUrl, JCVideoPlayerStandard.SCREEN_LAYOUT_LIST,
                            ""
                    );
                    // The thumbnail comes from the bean's logo, not from the video URL.
                    Glide.with(context).load(bean.getLogo()).centerCrop().into(videoView.thumbImageView);
                    videoView.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);

                } else {
                    layout_vedio.setVisibility(View.GONE);
                }

            } else {
                content_img.setVisibility(View.GONE);
                layout_vedio.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
            }

            tv_content.setText(bean.getContent());
            /** 未绑定标签 */
            if("".equals(bean.getLabel_name())) {
                tv_label.setVisibility(View.GONE);
            }else{
                tv_label.setVisibility(View.VISIBLE);
                tv_label.setText(bean.getLabel_name());
            }
            tv_model.setText(Constants.getModelName(bean.getModel_id()));

            tv_praise.setText(bean.getPraise());
            tv_tread.setText(bean.getTread());
            tv_share.setText(bean.getShare());
            // The comment icon and count are hidden on every bind in this adapter.
            iv_comment.setVisibility(View.GONE);
            tv_comment.setVisibility(View.GONE);
            // With isEdit false the box is only hidden; the adapter installs no listener and
            // restores no state for it.
            if (isEdit) {
                cb.setVisibility(View.VISIBLE);
                // The saved state is restored here, so a reused holder does not keep another row's
                // check. The old row's listener is dropped first so restoring does not report it.
                cb.setOnCheckedChangeListener(null);
                cb.setChecked(isCheck.get(positon));
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The flag is stored before the callback, so a later rebind of this row
                        // shows the state the user just set.
                        isCheck.set(positon, isChecked);
                        mOnCheckListener.onChecked(isChecked, positon);
                    }
                });

            } else {
                cb.setVisibility(View.GONE);
            }
        }
    }
}
