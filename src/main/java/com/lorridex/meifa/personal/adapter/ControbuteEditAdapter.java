/*
 * Lists the user's ContributeBean entries in a RecyclerView. Each row shows status, time, label,
 * media (one image, an image grid or a video, chosen by url_type), counts and, in edit mode, a
 * checkbox. isCheck holds one Boolean per entry in step with date: the constructor fills it,
 * onBindViewHolder pads it and removeData shrinks both lists together. User checkbox changes are
 * stored there and reported through OnCheckListener. Praise and tread taps go through
 * onPraseOrPost, and its Runnable updates the bean and the row's views once the server accepts.
 * context is only set in onCreateViewHolder, so binding and the network callbacks depend on a
 * holder having been created first.
 */
package com.lorridex.meifa.personal.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorridex.comframwork.utill.base.FmBaseAdapter;
import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.persistence.Constants;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.comframwork.utill.view.NoScrollGridView;
import com.lorridex.meifa.R;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.entity.PraisePostRequest;
import com.lorridex.meifa.personal.activity.BestAnswerActivity;
import com.lorridex.meifa.personal.bean.ContributeBean;
import com.lorridex.meifa.shouye.activity.PictrueActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class ControbuteEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference, not copied, so removeData changes the caller's list
     * as well.
     */
    private List<ContributeBean> date;
    private Context context;
    private AdapterClickListener<ContributeBean> listener;
    /**
     * Indexed with status minus one: "1" gives index 0, "2" gives 1 and "3" gives 2. Any other
     * status throws during bind.
     */
    public static final String[] COTRIBUTE_STATUS = {"待审", "审核通过", "审核不通过"};
    /**
     * Fixed at construction; only when true do rows show the checkbox and use isCheck.
     */
    boolean isEdit;
    /**
     * Checkbox state per entry, indexed like date; it must not be shorter than the position being
     * bound.
     */
    List<Boolean> isCheck = new ArrayList<Boolean>();
    private OnCheckListener mOnCheckListener;

    public void setListener(AdapterClickListener<ContributeBean> listener) {
        this.listener = listener;
    }

    /**
     * Adds one false per item; rows loaded later get theirs when they are first bound.
     */
    public ControbuteEditAdapter(List<ContributeBean> date, boolean isEdit) {
        this.date = date;
        this.isEdit = isEdit;
        for (int i = 0; i < date.size(); i++) {
            isCheck.add(false);
        }
    }
    public void setOnCheckListener(OnCheckListener mOnCheckListener){
        this.mOnCheckListener=mOnCheckListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Overwritten with the parent's context on every holder creation. Glide, toasts, activity
        // launches and the (Activity) casts in bindData all use it.
        context = parent.getContext();
        return new ContributeViewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contribute, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Pads isCheck for entries added to date after construction. For example, built with 10
        // items and later grown to 15, binding position 14 adds false for indexes 10 through 14.
        while (isCheck.size() <= position) {
            isCheck.add(false);
        }
        ContributeViewholder vh = (ContributeViewholder) holder;
        vh.bindData(position, date.get(position), listener);
    }


    @Override
    public int getItemCount() {
        return date.size();
    }

    /**
     * Removes the same index from isCheck and date so the two lists stay aligned. Removing from
     * only one would shift checkbox states onto other rows. The rows below are rebound, so their
     * clicks and checks use their new positon.
     */
    public void removeData(int position) {
        isCheck.remove(position);
        date.remove(position);
        notifyItemRemoved(position);
        // Rebinds from the removed index to the new end. With 5 items and position 1 removed, 4
        // remain, so positions 1 to 3 are rebound.
        notifyItemRangeChanged(position, date.size() - position);
    }


    /**
     * Posts a praise ("1") or tread ("2") for the entry at position through service "27".
     * commentId is passed as empty when the entry itself is the target. onDone runs once the
     * server has accepted it.
     */
    public int onPraseOrPost(final int position, String commentId, String type, final Runnable onDone) {
        // One-element array so the anonymous callback can write the outcome.
        final int[] flag = new int[1];
        // The bean is read by position when the call is made, so the position must still match
        // date at that moment.
        final ContributeBean mOfficial = date.get(position);
        // Passes the entry owner's id, the entry's model and id, the commentId, the type and the
        // signed-in user's uid.
        Request<PraisePostRequest> request = new Request<PraisePostRequest>(new PraisePostRequest(mOfficial.getUser_id (), mOfficial.getModel_id(), mOfficial.get_id(), commentId, type,MyApp.getInstance().userData.getUid() ));
        request.setService("27");
        HttpCommon.getInstance().
                postAsObj(request, new ResultCallback<Respones<Object>>() {
                    @Override
                    public void onError(okhttp3.Request request, Exception e) {
                        ToastUtill.showToast(context, context.getResources().getString(R.string.praise_false));
                    }
                    @Override
                    public void onResponse(Respones<Object> response) {
                        // Error 0 runs onDone, which must not be null. Other codes toast the
                        // server message. Network errors toast praise_false and leave the bean
                        // unchanged.
                        if (response.getError() == 0) {
                             flag[0]=1;
                             onDone.run();

                        } else {
                            flag[0]=0;
                            ToastUtill.showToast(context, "" + response.getMsg());
                        }
                    }
                });
        return flag[0];
    }

    /**
     * Holds the single image of one grid cell; it is stored in the cell's tag for reuse.
     */
    static class GradViewViewHolder {
        ImageView indexImg;

        public GradViewViewHolder(View v) {
            indexImg = (ImageView) v.findViewById(R.id.indexImg);
        }
    }
    /**
     * Looks up every view of the row once when the holder is created, so bindData only assigns
     * data and listeners.
     */
    private class ContributeViewholder extends RecyclerView.ViewHolder {
        public ContributeViewholder(View itemView) {
            super(itemView);
            convertView = itemView;
            ll_detial = convertView.findViewById(R.id.ll_detial);
            cb = (CheckBox) convertView.findViewById(R.id.cb_check);
            tv_status = (TextView) convertView.findViewById(R.id.txt_statu);
            tv_time = (TextView) convertView.findViewById(R.id.txt_time);
            tv_content = (TextView) convertView.findViewById(R.id.txt_content);
            content_img = (ImageView) convertView.findViewById(R.id.content_img);
            tv_laber = (TextView) convertView.findViewById(R.id.txt_lable);
            tv_model = (TextView) convertView.findViewById(R.id.txt_model);
            tv_praise = (TextView) convertView.findViewById(R.id.tvPriase);
            tv_tread = (TextView) convertView.findViewById(R.id.tvPostive);
            tv_share = (TextView) convertView.findViewById(R.id.tvShareNumber);
            iv_comment = (ImageView) convertView.findViewById(R.id.ivComment);
            tv_comment = (TextView) convertView.findViewById(R.id.tvCommetNum);
            gridView = (NoScrollGridView) convertView.findViewById(R.id.myGridView);
            layout_vedio = (RelativeLayout) convertView.findViewById(R.id.layout_vedio);
            videoView = (JCVideoPlayerStandard) convertView.findViewById(R.id.videoView);
            tv_reward_num = (TextView) convertView.findViewById(R.id.txt_reward_num);
            btn_set_best_answer = (Button) convertView.findViewById(R.id.btn_set_best_anwser);
            imgPriase = (ImageView) convertView.findViewById(R.id.imgPriase);
            imgPostive = (ImageView) convertView.findViewById(R.id.imgPostive);
            priaseLayout = (LinearLayout)convertView.findViewById(R.id.priaseLayout);
             postiveLayout = (LinearLayout)convertView.findViewById(R.id.postiveLayout);
             shareLayout = (LinearLayout)convertView.findViewById(R.id.shareLayout);
              oneImageLayout = (RelativeLayout) convertView.findViewById(R.id.oneImageLayout);


        }

        View convertView;
        View ll_detial;
        CheckBox cb;
        TextView tv_status;
        TextView tv_time;
        TextView tv_content;
        ImageView content_img;
        TextView tv_laber;
        TextView tv_model;
        TextView tv_praise;
        TextView tv_tread;
        TextView tv_share;
        ImageView iv_comment;
        TextView tv_comment;
        NoScrollGridView gridView;
        RelativeLayout layout_vedio;
        JCVideoPlayerStandard videoView;
        TextView tv_reward_num;
        Button btn_set_best_answer;
        ImageView imgPriase;
        ImageView imgPostive;
        LinearLayout priaseLayout;
        LinearLayout  postiveLayout;
        LinearLayout  shareLayout;
        RelativeLayout oneImageLayout;

        /**
         * positon is the adapter position at bind time. Every listener made here captures it, and
         * removeData rebinds the rows below so these captures stay current.
         */
        public void bindData(final int positon, final ContributeBean bean, final AdapterClickListener<ContributeBean> listener) {
            // The detail click is wired only when a listener was supplied through setListener.
            if (listener != null) {
                ll_detial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(v, positon, bean);
                    }
                });
            }
            this.tv_status.setText(COTRIBUTE_STATUS[Integer.parseInt(bean.getStatus()) - 1]);
            this.tv_time.setText(bean.getCreate_time());
            // The label is hidden only for an exactly empty string; a null label takes the visible
            // branch.
            if ("".equals(bean.getLabel_name())) {
                this.tv_laber.setVisibility(View.GONE);
            } else {
                this.tv_laber.setVisibility(View.VISIBLE);
                this.tv_laber.setText(bean.getLabel_name());
            }
            // "1" means images, "2" means video, and any other value or null hides all media.
            String urlType = bean.getUrl_type();
            if (urlType != null && urlType.equals("1")) {
                this.layout_vedio.setVisibility(View.GONE);
                // Zero URLs hide the images. One URL shows a single centre-cropped picture. Two or
                // more show the grid. Each image opens PictrueActivity with the whole URL array
                // and the tapped index, which is 0 for the single image.
                if (bean.getUrl() == null || bean.getUrl().length == 0) {
                    this.gridView.setVisibility(View.GONE);
                    this.content_img.setVisibility(View.GONE);
                } else if (bean.getUrl().length == 1) {
                    this.gridView.setVisibility(View.GONE);
                    this.oneImageLayout.setVisibility(View.VISIBLE);
                    this.content_img.setVisibility(View.VISIBLE);
                    Glide.with(context).load(bean.getUrl()[0]).centerCrop().into(this.content_img);
                    this.content_img.setOnClickListener(new View.OnClickListener() {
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
                    this.gridView.setVisibility(View.VISIBLE);
                    this.oneImageLayout.setVisibility(View.GONE);
                    // A fresh grid adapter is built on each bind over this bean's URL array; its
                    // cells reuse their view holders through the tag.
                    this.gridView.setAdapter(new FmBaseAdapter<String>(bean.getUrl(), new FmBaseAdapter.GetViewCallBack() {
                        @Override
                        public View getView(final int position, View convertView, ViewGroup parent) {
                            GradViewViewHolder myViewHolder = null;
                            if (convertView == null) {
                                convertView = LayoutInflater.from(context).inflate(R.layout.item_maingride, null, false);
                                myViewHolder = new GradViewViewHolder(convertView);
                                convertView.setTag(myViewHolder);
                            } else {
                                myViewHolder = (GradViewViewHolder) convertView.getTag();
                            }
                            Glide.with(context).load(bean.getUrl()[position]).centerCrop().into(myViewHolder.indexImg);
                            myViewHolder.indexImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, PictrueActivity.class);
                                    intent.putExtra("url", bean.getUrl());
                                    intent.putExtra("postion", position);
                                    context.startActivity(intent);
                                    ((Activity) context).overridePendingTransition(R.anim.slide_in_for_center, R.anim.slide_out_for_center);
                                }
                            });
                            return convertView;
                        }
                    }));
                }
            } else if (urlType != null && urlType.equals("2")) {
                // The video branch uses only the first URL. The player is set up with it even when
                // it is empty, but the layout is hidden in that case. The thumbnail is the bean's
                // logo, stretched with FIT_XY.
                this.oneImageLayout.setVisibility(View.GONE);
                this.gridView.setVisibility(View.GONE);
                String[] urls = bean.getUrl();
                if (urls != null && urls.length > 0) {
                    String vedioUrl = bean.getUrl()[0];
                    if (!"".equals(vedioUrl) && !vedioUrl.equals("")) {
                        this.layout_vedio.setVisibility(View.VISIBLE);
                    } else {
                        this.layout_vedio.setVisibility(View.GONE);

                    }
                    this.videoView.setUp(vedioUrl, JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "");
                    Glide.with(context).load(bean.getLogo()).centerCrop().into(this.videoView.thumbImageView);
                    this.videoView.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    this.layout_vedio.setVisibility(View.GONE);
                }
            } else {
                this.content_img.setVisibility(View.GONE);
                this.layout_vedio.setVisibility(View.GONE);
                this.gridView.setVisibility(View.GONE);

            }
            // The model label comes from Constants.getModelName for the bean's model id.
            this.tv_model.setText(Constants.getModelName(bean.getModel_id()));
            this.tv_praise.setText(bean.getPraise());
            this.tv_tread.setText(bean.getTread());
            this.tv_share.setText(bean.getShare());
            this.imgPriase.setImageResource(bean.getIsPraise() == 1 ? R.mipmap.priase_true : R.mipmap.priase);
            this.imgPostive.setImageResource(bean.getIsPostive() == 1 ? R.mipmap.postive_true : R.mipmap.postive);
            this.iv_comment.setVisibility(View.GONE);
            this.tv_comment.setVisibility(View.GONE);
            // isCheck.get relies on the padding in onBindViewHolder. mOnCheckListener must be set
            // before the user toggles a box in edit mode.
            if (isEdit) {
                this.cb.setVisibility(View.VISIBLE);
                // Drops the old row's listener first so restoring the state does not report it.
                this.cb.setOnCheckedChangeListener(null);
                this.cb.setChecked(isCheck.get(positon));
                this.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        isCheck.set(positon, isChecked);
                        mOnCheckListener.onChecked(isChecked,positon);
                    }
                });
            } else {
                this.cb.setVisibility(View.GONE);
            }

            // For model "5" the row shows the coin reward and a button that opens
            // BestAnswerActivity with the entry's _id, and it shows the title in place of the
            // content.
            if ("5".equals(bean.getModel_id())) {
                this.tv_reward_num.setVisibility(View.VISIBLE);
                this.tv_reward_num.setText("悬赏力玩：" + bean.getCoin());
                this.btn_set_best_answer.setVisibility(View.VISIBLE);
                this.btn_set_best_answer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, BestAnswerActivity.class);
                        intent.putExtra("_id", bean.get_id());
                        context.startActivity(intent);
                    }
                });
                this.tv_content.setText(bean.getTitle());
            } else {
                this.tv_reward_num.setVisibility(View.GONE);
                this.btn_set_best_answer.setVisibility(View.GONE);
                this.tv_content.setText(bean.getContent());
            }
            // Praise is sent only for status "2" (the second status label); taps in any other
            // status do nothing. On success the Runnable sets isPraise, fills the icon and
            // increments the count string, for example "7" becomes "8".
            this.priaseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("2".equals(bean.getStatus())) {
                        onPraseOrPost(positon, "", "1", new Runnable() { public void run() {
                            date.get(positon).setIsPraise(1);
                            imgPriase.setImageResource(R.mipmap.priase_true);
                            // The bean is re-read from date by the captured position, not taken
                            // from the bound bean.
                            String commNum = (Integer.valueOf(date.get(positon).getPraise()) + 1) + "";
                            date.get(positon).setPraise(commNum);
                            tv_praise.setText(commNum);
                        }});

                    }
                }
            });
            // Tread works the same way with type "2": on success it sets isPostive, fills the
            // tread icon and increments the tread count.
            this.postiveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("2".equals(bean.getStatus())) {
                        onPraseOrPost(positon, "", "2", new Runnable() { public void run() {
                            date.get(positon).setIsPostive(1);
                            imgPostive.setImageResource(R.mipmap.postive_true);
                            String commNum = (Integer.valueOf(date.get(positon).getTread()) + 1) + "";
                            date.get(positon).setTread(commNum);
                            tv_tread.setText(commNum);
                        }});
                    }
                }
            });
        }
    }
    /**
     * Called with the new state and the row position each time the user toggles a checkbox in edit
     * mode.
     */
    public interface  OnCheckListener{
          public void onChecked(boolean ischecked,int position);
    }
}
