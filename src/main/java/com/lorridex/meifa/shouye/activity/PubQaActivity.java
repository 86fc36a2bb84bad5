/*
 * Screen for composing and publishing a post with a title, text, optional pictures or a single
 * video, and an optional coin price. onCreate fills publishRequest with defaults, and the pickers
 * started from the view fill photoUrls, urlType and the area or type fields through
 * onActivityResult. The title bar's right button starts publishing. urlType "1" uploads the
 * pictures with postPic, "2" starts the inherited uploader, whose success callback uploads the
 * cover with postPic2, and anything else goes straight to postData. The wait dialog opened on
 * publish is closed by whichever callback ends that chain.
 */
package com.lorridex.meifa.shouye.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.bumptech.glide.Glide;
import com.lorridex.comframwork.utill.base.FmBaseAdapter;
import com.lorridex.comframwork.utill.file.FileUtil;
import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.comframwork.utill.view.NoScrollGridView;
import com.lorridex.comframwork.utill.view.TitleBarLayout;
import com.lorridex.comframwork.utill.view.dialog.FmAlertDialog;
import com.lorridex.comframwork.utill.view.dialog.LoadDialog;
import com.lorridex.comframwork.utill.view.dialog.MyDialog;
import com.lorridex.meifa.R;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.entity.MedioItem;
import com.lorridex.meifa.entity.OfficeContent;
import com.lorridex.meifa.entity.PublishRequest;
import com.lorridex.meifa.shouye.data.MainData;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

public class PubQaActivity extends VideoAndPictureActivity implements View.OnClickListener {
    /**
     * Request codes for the area and type pickers; onActivityResult also handles
     * PhotoPicker.REQUEST_CODE for pictures and 11 for a video.
     */
    private static final int SELECTARE = 1;
    private static final int SELECTYP = 2;
    private PubQaActivity context;
    private ImageView ivNocash;
    private TextView tvNocash;
    private ImageView ivCash;
    private TextView tvCash;
    private EditText etTitle;
    private EditText etContent;
    private ImageView ivPic, ivVideo;
    NoScrollGridView myGridView;
    FmBaseAdapter adapter;
    private LinearLayout layoutAq;
    private LinearLayout layoutIntAgn;

    /**
     * Read from the "type" extra, with 6 when the extra is absent; sent as the model id, chooses
     * the title in setTile, and 2 switches initView to the area and type layout.
     */
    int pubType = 6;
    /**
     * One request object for the screen's lifetime: picker results and upload callbacks add fields
     * to it, and postData sends it.
     */
    PublishRequest publishRequest = new PublishRequest();
    /**
     * Backing list of the grid adapter, holding either picked pictures or one video item.
     */
    ArrayList<MedioItem> photoUrls = new ArrayList<>();
    MyApp myApp;
    FmAlertDialog fmAlertDialog;
    /**
     * "1" means pictures, "2" means a video and "3" means text only; it picks the publish path and
     * which pickers may open, and it returns to "3" when the video is deleted or the list empties.
     */
    public String urlType = "3";
    private String uploadAuth = "";
    private String uploadAddress = "";
    private RelativeLayout layoutInput;
    private EditText et_coin;
    /**
     * Local path of the saved video cover, set by getVideoThumbnail and uploaded by postPic2 after
     * the video upload succeeds.
     */
    String vedioLogoPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pubqa);
        context = PubQaActivity.this;
        myApp = MyApp.getInstance();
        // The same value is sent as the model id on the next line, e.g. 2 becomes "2".
        pubType = getIntent().getIntExtra("type", 6);
        publishRequest.setModelid(pubType + "");
        publishRequest.setTitle("");//标题为空
        // Title starts empty, anonymous at 1, and city and label at "0"; city is replaced only
        // when an area is picked on the type 2 screen.
        publishRequest.setAnonymous(1);
        publishRequest.setCity("0");
        publishRequest.setLabel_id("0");
        initAliyun();
        initView();
        setTile();
    }

    /**
     * Maps pubType 2 to 6 to a title string; any other value sets no title, because there is no
     * default case.
     */
    public void setTile() {
        switch (pubType) {
            case 2://表示中介分享
                initTitleBar(getResources().getString(R.string.pub_intAgency));
                break;
            case 3:
                initTitleBar(getResources().getString(R.string.pub_chowderHal));
                break;
            case 4:
                initTitleBar(getResources().getString(R.string.pub_peersshow));
                break;
            case 5:
                initTitleBar(getResources().getString(R.string.pub_qa));
                break;
            case 6:
                initTitleBar(getResources().getString(R.string.pub_crazy));
                break;
        }
    }

    @Override
    public void initTitleStyle() {
        mheaderLayout.init(TitleBarLayout.HeaderStyle.TITLE_DOUBLE_BUTTON);
        mheaderLayout.setLeftButton(0, getResources().getString(R.string.cancle), new TitleBarLayout.onLeftButtonClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        mheaderLayout.setRightButton(0, "发布", new TitleBarLayout.onRightButtonClickListener() {
            @Override
            public void onClick(View v) {
                // Paid mode checks the coin field before anything is sent: empty text or a value
                // of 0 shows a toast and stops, e.g. "0" gives "力丸币数量要大于0".
                if(!isNoCash){//表示要钱的
                    String coins=et_coin.getText().toString();
                    if(coins==null||coins.equals("")){
                        ToastUtill.showToast(context,"请输入力丸币数量");
                        fmAlertDialog.dissMiss();
                        return;
                    }
                    if(Integer.valueOf(coins)==0){
                        ToastUtill.showToast(context,"力丸币数量要大于0");
                        fmAlertDialog.dissMiss();
                        return;
                    }
                    // Confirming the dialog runs the same three-way dispatch as free mode, while
                    // cancelling leaves everything unchanged and opens no wait dialog.
                    fmAlertDialog.showDouble(context, "支付并发布", new MyDialog.onSelectListener() {
                        @Override
                        public void onSure() {
                            publishRequest.setUrl_type(urlType);
                            LoadDialog.showWaitDialog(context, "正在发布");
                            if (urlType.equals("1")) {//表示有图片 上传
                                postPic();
                            } else if (urlType.equals("2")) { //表示有视频要上传
                                postVedio();
                            } else {
                                postData();
                            }
                        }

                        @Override
                        public void onCancer() {

                        }
                    });
                    // Stops here so the free-mode dispatch below does not also run.
                    return;
                }
               // Free mode publishes at once; url type is set before dispatch so the final
               // postData sends it.
               LoadDialog.showWaitDialog(context, "正在发布");
                publishRequest.setUrl_type(urlType);
                if (urlType.equals("1")) {//表示有图片 上传
                    postPic();
                } else if (urlType.equals("2")) { //表示有视频要上传
                    postVedio();
                } else {
                    postData();
                }
            }
        });

        // Styles the right button, whose text noCashSelect and cashSelect later switch between the
        // two labels.
        mheaderLayout.getmRightButton().setBackground(getResources().getDrawable(R.drawable.recentbg));
        mheaderLayout.getmRightButton().setPadding(15,0,15,0);
    }

    /**
     * Last step of every publish path. Reads title, content and, in paid mode, coin from the fields
     * at send time. Error 0 closes the screen, and any other code shows the server message.
     */
    public void postData() {
        publishRequest.setUid(myApp.userData.getUid());
        publishRequest.setContent("" + etContent.getText().toString());
        publishRequest.setTitle("" + etTitle.getText().toString());
        // Free mode sends an empty coin string, and paid mode sends the field text checked earlier
        // by the right button.
        publishRequest.setCoin(isNoCash ? "" : ""+et_coin.getText().toString());

        Request<PublishRequest> request = new Request<>(publishRequest);
        request.setService("5");

        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<OfficeContent>>() {

            @Override
            public void onError(okhttp3.Request request, Exception e) {
                // Network failure closes the wait dialog and keeps the screen open, and fields
                // already set on publishRequest stay in place.
                LoadDialog.closeWaitDoalog();
                ToastUtill.showToast(context, getResources().getString(R.string.release_fail));
            }

            @Override
            public void onResponse(Respones<OfficeContent> response) {
                LoadDialog.closeWaitDoalog();
                if (response.getError() == 0) {
                    ToastUtill.showToast(context, getResources().getString(R.string.release_success));
                    finish();
                } else {
                    ToastUtill.showToast(context, "" + response.getMsg());
                }

            }
        });


    }

    /**
     * Uploads the single cover image as a one-item list and stores the first returned address as
     * the logo before calling postData. An empty or null result, or a non-zero error, closes the
     * wait dialog instead.
     */
    public void postPic2(String path) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        HttpCommon.getInstance().postPic(paths, new ResultCallback<Respones<List<String>>>() {

            @Override
            public void onError(okhttp3.Request request, Exception e) {
                LoadDialog.closeWaitDoalog();
                ToastUtill.showToast(context, getResources().getString(R.string.uploadvedio_picfail));
            }

            @Override
            public void onResponse(Respones<List<String>> response) {
                if (response.getError() == 0) {
                    List<String> data = response.getData();
                    if (null != data && data.size() > 0) {
                        publishRequest.setLogo(data.get(0));//封面地址
                        postData();
                    }else{
                        LoadDialog.closeWaitDoalog();
                        ToastUtill.showToast(context, getResources().getString(R.string.uploadvedio_picfail));
                    }

                } else{
                    LoadDialog.closeWaitDoalog();
                    ToastUtill.showToast(context, response.getMsg());
                }
            }
        });
    }


    /**
     * Uploads the file paths of all photoUrls items in one call, then stores the returned address
     * list as the request url and calls postData.
     */
    public void postPic() {
        List<String> paths = new ArrayList<>();
        for (MedioItem path : photoUrls) {
            paths.add(path.getFilePath());
        }
        HttpCommon.getInstance().postPic(paths, new ResultCallback<Respones<List<String>>>() {

            @Override
            public void onError(okhttp3.Request request, Exception e) {
                LoadDialog.closeWaitDoalog();
                ToastUtill.showToast(context, getResources().getString(R.string.upload_picfail));
            }

            @Override
            public void onResponse(Respones<List<String>> response) {
                if (response.getError() == 0) {
                    List<String> data = response.getData();
                    publishRequest.setUrl(data);
                    postData();
                } else {
                    // On a server error the chain ends here, so the dialog must be closed in this
                    // branch.
                    LoadDialog.closeWaitDoalog();
                    ToastUtill.showToast(context, "" + response.getMsg());
                }

            }
        });

    }

    /**
     * Starts the upload queue filled in onActivityResult; the result arrives later through
     * onUploadVedioSucceed or onUploadVedioFailed.
     */
    public void postVedio() {
        uploader.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECTARE://地址
                    if(data!=null) {
                        // Both indices fall back to 0 when the extra is missing, i.e. the first
                        // province and its first city.
                        proIndex = data.getIntExtra("proIndex",0);
                        cityIndex=data.getIntExtra("cityindex",0);
                        // Province and city are sent as the ids of the picked rows. City
                        // defaults to "0" from onCreate.
                        publishRequest.setProvince(MainData.proData.get(proIndex).getPro_id());
                        publishRequest.setCity(MainData.proData.get(proIndex).getCity().get(cityIndex).getCity_id());
                    }
                    break;
                case SELECTYP://类型
                    if(data!=null) {
                        typeIndex = data.getIntExtra("typeindex",0);
                        // The picker index is zero-based and the sent type is one-based, so index
                        // 0 is sent as "1".
                        publishRequest.setType(""+(typeIndex+1));
                    }
                    break;
                case PhotoPicker.REQUEST_CODE:
                    if (data != null) {
                        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        // The limit of 9 counts pictures across batches: with 4 already shown, a
                        // batch of 6 gives 10, so the whole batch is rejected and none is added.
                        if (photoUrls.size() + photos.size() <= 9) {
                            for (String path : photos) {
                                photoUrls.add(new MedioItem(path, path));
                                // Set inside the loop, so an empty batch leaves the mode
                                // unchanged.
                                urlType = "1";
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtill.showToast(context, getResources().getString(R.string.max_pic));
                        }

                    }
                    break;
                case 11://视频
                    Uri uri = data.getData();
                    getContentResolver().query(uri, null, null, null, null);
                    uploadVideoPath = getVedioUrl(uri);
                    // Called only to save the cover image and set vedioLogoPath, which
                    // onUploadVedioSucceed uploads later. Without a cover the video is not taken.
                    if (getVideoThumbnail(uploadVideoPath, 80, 80, MediaStore.Images.Thumbnails.MINI_KIND) == null) {
                        ToastUtill.showToast(context, "获取视频缩略图失败！");
                        break;
                    }
                    urlType = "2";

                    // The object name is the current time in milliseconds plus ".mp4", placed
                    // under vodPath.
                    String videoName = System.currentTimeMillis() + ".mp4";
                    String ossName = vodPath + videoName;
                    uploadAddress = endpoint + "/" + ossName;
                    // Adding the video item makes photoUrls non-empty, so the video button then
                    // refuses a second video.
                    photoUrls.add(new MedioItem(uploadVideoPath, videoName));
                    adapter.notifyDataSetChanged();
                    // Queues the file only; the upload runs when publishing calls postVedio.
                    uploader.addFile(uploadVideoPath, endpoint, bucket, ossName, getVodInfo());
                    break;
            }
        }
    }

    /**
     * Makes a frame thumbnail of the video, or returns null without touching vedioLogoPath when no
     * frame can be made. The frame is cropped to width by height (80 by 80 here), the full-size
     * frame is recycled through OPTIONS_RECYCLE_INPUT, and the crop is saved under a
     * millisecond-based name. Its png path under FileUtil.SDPATH is recorded in vedioLogoPath.
     */
    private Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = null;
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap == null) {
            return null;
        }
        System.out.println("w" + bitmap.getWidth());
        System.out.println("h" + bitmap.getHeight());
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        String fileName = System.currentTimeMillis() + "";
        vedioLogoPath = FileUtil.SDPATH + fileName + ".png";
        FileUtil.saveBitmap(bitmap, fileName);
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the wait dialog if the screen is left in the middle of a publish.
        LoadDialog.closeWaitDoalog();
    }

    private boolean isVodMode() {
        // True only when uploadAuth holds text; null and empty both give false.
        return uploadAuth != null && uploadAuth.length() > 0;
    }

    @Override
    public void onUploadVedioSucceed(List<String> vedios) {
        // Video addresses become the request url, with type "2", and the chain continues with the
        // cover upload; the wait dialog stays open until postPic2 or postData ends it.
        publishRequest.setUrl(vedios);
        publishRequest.setUrl_type("2");
        postPic2(vedioLogoPath);
    }

    @Override
    public void onUploadVedioFailed() {
        LoadDialog.closeWaitDoalog();
        ToastUtill.showToast(context, "视频上传失败");
    }

    /**
     * Free mode is the default; paid mode shows the coin input and makes it required on publish.
     */
    boolean isNoCash = true;

    /**
     * Marks free mode through icons and colors, hides the coin input and restores the plain
     * publish label.
     */
    private void noCashSelect() {
        isNoCash = true;
        ivNocash.setImageResource(R.mipmap.nocashqa_true);
        ivCash.setImageResource(R.mipmap.nocashqa_false);
        layoutInput.setVisibility(View.GONE);
        tvNocash.setTextColor(getResources().getColor(R.color.nocashtv));
        tvCash.setTextColor(getResources().getColor(R.color.black_one));
        mheaderLayout.getmRightButton().setText("发布");
    }

    /**
     * Marks paid mode, shows the coin input and changes the right button to the pay-and-publish
     * label.
     */
    public void cashSelect() {
        isNoCash = false;
        ivNocash.setImageResource(R.mipmap.nocashqa_false);
        layoutInput.setVisibility(View.VISIBLE);
        ivCash.setImageResource(R.mipmap.cash_true);
        tvNocash.setTextColor(getResources().getColor(R.color.black_one));
        tvCash.setTextColor(getResources().getColor(R.color.red));
        mheaderLayout.getmRightButton().setText("支付并发布");
    }

    /**
     * Current picks are passed back to the pickers so they reopen at the present selection.
     */
    private int proIndex = 0,cityIndex=0,typeIndex=0;

    public void initView() {
        et_coin = (EditText) findViewById(R.id.et_coin);
        etTitle = (EditText) findViewById(R.id.etTitle);
        ivNocash = (ImageView) findViewById(R.id.ivNocash);
        ivCash = (ImageView) findViewById(R.id.ivCash);
        layoutInput = (RelativeLayout) findViewById(R.id.layoutInput);
        tvNocash = (TextView) findViewById(R.id.tvNocash);
        tvCash = (TextView) findViewById(R.id.tvCash);
        // All four mode views share this activity's onClick.
        ivNocash.setOnClickListener(context);
        tvNocash.setOnClickListener(context);
        ivCash.setOnClickListener(context);
        tvCash.setOnClickListener(context);
        etContent = (EditText) findViewById(R.id.etContent);
        etContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // postData reads the content field again at send time, so this copy is overwritten
                // on publish.
                publishRequest.setContent("" + etContent.getText().toString());
            }
        });
        ivPic = (ImageView) findViewById(R.id.ivPic);
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pictures are refused while a video is chosen; each picker run allows up to 9,
                // and onActivityResult enforces the total.
                if (urlType.equals("2")) {
                    ToastUtill.showToast(context, "只能上传一种类型");
                } else {
                    // 图片
                    PhotoPicker.builder()
                            .setPhotoCount(9)
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(context, PhotoPicker.REQUEST_CODE);
                }
            }
        });


        myGridView = (NoScrollGridView) findViewById(R.id.myGridView);

        // Grid cells show each photoUrls item and offer a close button that removes it.
        adapter = new FmBaseAdapter<MedioItem>(photoUrls, new FmBaseAdapter.GetViewCallBack() {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                GradViewViewHolder myViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_release, null, false);
                    myViewHolder = new GradViewViewHolder(convertView);
                    convertView.setTag(myViewHolder);
                } else {
                    myViewHolder = (GradViewViewHolder) convertView.getTag();
                }

                // Loads the local file path of the item, centre-cropped into the cell.
                Glide.with(context).load(photoUrls.get(position).getFilePath()).centerCrop().into(myViewHolder.indexImg);
                // Only items whose path ends in ".mp4" show the video mark.
                if (photoUrls.get(position).getFilePath().endsWith(".mp4")) {
                    myViewHolder.vedioImg.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.vedioImg.setVisibility(View.GONE);
                }
                myViewHolder.ivClose.setVisibility(View.VISIBLE);
                myViewHolder.ivClose.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The position was captured when the cell was bound; notifyDataSetChanged
                        // rebinds every cell, so later clicks use current positions.
                        photoUrls.remove(position);
                        if (urlType.equals("2")) {//表示删除上传的视频时
                            // Deleting the video also drops the first queued upload file and
                            // returns to text mode.
                            uploader.deleteFile(0);
                            urlType = "3";
                        }
                        // Removing the last picture returns to text mode, so publishing skips the
                        // upload step.
                        if (photoUrls.size() == 0) {
                            urlType = "3";
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                return convertView;
            }

        });

        myGridView.setAdapter(adapter);


        ivVideo = (ImageView) findViewById(R.id.ivVideo);
        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video is refused while pictures are shown, and in video mode a second video is
                // refused while the list still holds one; otherwise the video picker opens.
                if (urlType.equals("1")) {
                    ToastUtill.showToast(context, "只能选择视频或者图片");
                } else if (urlType.equals("2")) {
                    if (photoUrls != null && photoUrls.size() > 0) {
                        ToastUtill.showToast(context, "只能选择一个视频");
                    } else
                        chooseVideo();
                } else chooseVideo();

            }
        });
        layoutAq = (LinearLayout) findViewById(R.id.layoutAq);
        layoutIntAgn = (LinearLayout) findViewById(R.id.layoutIntAgn);
        // Type 2 shows the area and type selectors; every other type shows layoutAq instead.
        if (pubType == 2) {//表示当前为中介的界面
            layoutIntAgn.setVisibility(View.VISIBLE);
            findViewById(R.id.layoutSelectArea).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SelectAreaAndTypeActivity.class);
                    // Type 0 asks the picker for an area and passes the current province and city
                    // indices.
                    intent.putExtra("type",0);
                    intent.putExtra("currentPro",proIndex);
                    intent.putExtra("currentCity",cityIndex);
                    startActivityForResult(intent, SELECTARE);
                }
            });
            findViewById(R.id.layoutSelectType).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SelectAreaAndTypeActivity.class);
                    // Type 1 asks the picker for a type and passes the current type index.
                    intent.putExtra("type",1);
                    intent.putExtra("typeindex",typeIndex);
                    startActivityForResult(intent, SELECTYP);
                }
            });
        } else {
            layoutAq.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches the three views of a grid cell in the cell's tag, so reused cells skip the lookups.
     */
    class GradViewViewHolder {
        ImageView indexImg;
        ImageView ivClose;
        ImageView vedioImg;

        public GradViewViewHolder(View v) {
            indexImg = (ImageView) v.findViewById(R.id.indexImg);
            ivClose = (ImageView) v.findViewById(R.id.ivClose);
            vedioImg = (ImageView) v.findViewById(R.id.vedioImg);
        }
    }

    @Override
    public void onClick(View v) {
        // Both the icon and the label of each option switch the mode, so either can be tapped.
        switch (v.getId()) {
            case R.id.ivNocash:
                noCashSelect();
                break;
            case R.id.tvNocash:
                noCashSelect();
                break;
            case R.id.ivCash:
                cashSelect();
                break;
            case R.id.tvCash:
                cashSelect();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the exit animation on every close, including cancel and a successful publish.
        overridePendingTransition(R.anim.slide_out_for_ycorrent, R.anim.slide_out_for_bottom);
    }
}
