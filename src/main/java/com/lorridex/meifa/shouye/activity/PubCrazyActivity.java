/*
 * Lets the user compose a post of text plus either up to nine pictures or one video, pick a label
 * from a server-loaded list, and submit it. The picture and video buttons, the grid's remove
 * buttons and the pickers' results all update the shared photoUrls list and the urlType flag,
 * which keeps the two media kinds from mixing. Publishing then follows urlType: pictures are
 * uploaded first and their returned URLs are stored; a video goes through the inherited uploader,
 * then its saved thumbnail is uploaded as the logo. Text is submitted alone. Every branch ends in
 * postData, which sends the accumulated publishRequest.
 */
package com.lorridex.meifa.shouye.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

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
import com.lorridex.comframwork.utill.view.dialog.LoadDialog;
import com.lorridex.meifa.R;
import com.lorridex.meifa.adapter.GradViewViewHolder;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.entity.LaberRequest;
import com.lorridex.meifa.entity.LaberResponse;
import com.lorridex.meifa.entity.MedioItem;
import com.lorridex.meifa.entity.OfficeContent;
import com.lorridex.meifa.entity.PublishRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * 发布界面
 * 圈友圈，说说
 */
public class PubCrazyActivity extends VideoAndPictureActivity{

    /**
     * Kept so anonymous listeners and callbacks can pass the activity as a context for toasts,
     * dialogs and Glide.
     */
    private PubCrazyActivity activity;
    private ImageView ivPic;
    private ImageView ivVideo;
    private EditText etContent;
    private NoScrollGridView myGridView;
    FmBaseAdapter adapter;
    /**
     * Filled in step by step (defaults in onCreate, label on spinner selection, media URLs and
     * logo after uploads) and sent only by postData.
     */
    PublishRequest publishRequest = new PublishRequest();
    /**
     * Backs the grid and holds either picture entries or a single video entry; the button checks
     * and the nine-item limit in onActivityResult keep it that way.
     */
    ArrayList<MedioItem> photoUrls = new ArrayList<>();
    private Spinner spSelectType;
    /**
     * Spinner captions, kept index-aligned with labers: both start with one placeholder and
     * getLaber appends to both in the same order.
     */
    private List<String> state = new ArrayList<>();
    List<LaberResponse> labers = new ArrayList<>();

    ArrayAdapter spAdapter;
    /**
     * Zero is the placeholder position; the finish button refuses to publish while it is still
     * selected.
     */
    int selectIndex = 0;//选择的标签下标
    /**
     * Set to "1" when pictures are added and to "2" when a video is accepted; it goes back to "3"
     * when the video is removed or the grid empties.
     */
    public String urlType = "3"; //1 图片  2 视频   3 文字
    MyApp myApp;
    /**
     * Local path of the last video thumbnail written by getVideoThumbnail; postPic2 uploads it as
     * the post logo.
     */
    String vedioLogoPath = "";
    /**
     * When present, postData attaches it as the slide id, and for type 6 the title changes.
     */
    String slideId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pubcrazy);
        activity = this;
        myApp = MyApp.getInstance();
        // Missing extra means type 6, the plain post.
        pubType = getIntent().getIntExtra("type",6);
        slideId = getIntent().getStringExtra("slideId");
        // Defaults sent with every post: the model id is the type as text, the title is empty,
        // anonymous is 1 and city is "0".
        publishRequest.setModelid(pubType+"");
        publishRequest.setTitle("");
        publishRequest.setAnonymous(1);
        publishRequest.setCity("0");
        initAliyun();
        // initView must run before initSpinerData: it looks up the spinner and seeds labers with
        // the placeholder that the initial selection reads.
        initView();
        setTile();
        initSpinerData();
        getLaber();
    }

    /**
     * 初始化下拉选择框数据
     */
    private void initSpinerData(){
        // Caption for position 0, pairing with the placeholder LaberResponse added to labers in
        // initView.
        state.add("选择");
        //适配器
        spAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, state);
        //设置样式
        spAdapter.setDropDownViewResource(R.layout.spinner_item_layout);
        //加载适配器
        spSelectType.setAdapter(spAdapter);
        spSelectType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                //这里是选中的index
                selectIndex = position;
                // Position maps straight into labers because the two lists are parallel; e.g.
                // after a load of three labels, position 2 is the second server label.
                publishRequest.setLabel_id(labers.get(selectIndex).getLabel_id());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Forces position 0, the placeholder, so nothing real is preselected.
        spSelectType.setSelection(0);
    }

    /**
     * 设置标题
     */
    public void setTile(){
        // Types 2 to 6 each get a title; any other value leaves the title bar without one.
        switch (pubType){
            case 2:
                initTitleBar(getResources().getString(R.string.pub_intAgency));//2 国内社团机构
                break;
            case 3:
                initTitleBar(getResources().getString(R.string.pub_chowderHal));//3 吐槽  毒舌
                break;
            case 4:
                initTitleBar(getResources().getString(R.string.pub_peersshow));//4 同行秀
                break;
            case 5:
                initTitleBar(getResources().getString(R.string.pub_qa));//5 百草园/问答
                break;
            case 6:
                // A post that joins a slide gets a fixed title instead of the normal post title.
                if(slideId != null){
                    initTitleBar("参与活动");
                }else{
                    initTitleBar(getResources().getString(R.string.pub_crazy));//6 发布说说
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initTitleStyle() {
        // Cancel closes the screen without sending; finish validates the label and starts the
        // upload chain chosen by urlType.
        mheaderLayout.init(TitleBarLayout.HeaderStyle.TITLE_DOUBLE_BUTTON);
        mheaderLayout.setLeftButton(0, getResources().getString(R.string.cancle), new TitleBarLayout.onLeftButtonClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        mheaderLayout.setRightButton(0, getResources().getString(R.string.finish), new TitleBarLayout.onRightButtonClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 means no real label was chosen, so only a toast is shown and nothing
                // is sent.
                if(selectIndex == 0){
                    ToastUtill.showToast(activity,getResources().getString(R.string.release_laber));
                }else{
                    // Stored before branching, so every path carries the current media kind; the
                    // video path sets "2" again after its upload.
                    publishRequest.setUrl_type(urlType);
                    // The wait dialog stays up across all chained uploads and is closed by
                    // whichever callback ends the chain.
                    LoadDialog.showWaitDialog(activity,"正在发布");
                    if(urlType.equals("1")){
                        postPic();
                    }else if(urlType.equals("2")){
                        postVedio();
                    }else{
                        postData();
                    }
                }
            }
        });
        // Gives the finish button its own background and horizontal padding.
        mheaderLayout.getmRightButton().setBackground(getResources().getDrawable(R.drawable.recentbg));
        mheaderLayout.getmRightButton().setPadding(15,0,15,0);
    }

    /**
     * 初始化界面
     */
    public void initView(){
        spSelectType = (Spinner)findViewById(R.id.spSelectType);
        // Placeholder at index 0 so labers lines up with the spinner caption list.
        labers.add(new LaberResponse("请选择","0"));
        etContent = (EditText)findViewById(R.id.etContent);
        etContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content is only copied here on a tap; postData copies the text again at submit
                // time, so the sent content is what the field holds then.
                publishRequest.setContent(""+etContent.getText().toString());
            }
        });
        ivPic = (ImageView)findViewById(R.id.ivPic);
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A video is already attached, so pictures cannot be added.
                if(urlType.equals("2")){
                    ToastUtill.showToast(activity,"只能上传一种类型");
                }else{
                    // The picker itself allows nine; onActivityResult also rejects a batch whose
                    // total would pass nine.
                    PhotoPicker.builder()
                            .setPhotoCount(9)//选取数量
                            .setShowCamera(true)//是否显示相机
                            .setShowGif(true)//是否显示gif
                            .setPreviewEnabled(false)//是否预览
                            .start(activity, PhotoPicker.REQUEST_CODE);
                }
            }
        });
        myGridView = (NoScrollGridView)findViewById(R.id.myGridView);
        // Grid cells reuse their inflated view through the holder stored in the view tag.
        adapter = new FmBaseAdapter<MedioItem>(photoUrls, new FmBaseAdapter.GetViewCallBack() {
            @Override
            public View getView(final int position, View view, ViewGroup parent) {
                final GradViewViewHolder myViewHolder;
                if (view == null) {
                    view = LayoutInflater.from(activity).inflate(R.layout.item_release, null, false);
                    myViewHolder = new GradViewViewHolder(view);
                    view.setTag(myViewHolder);
                } else {
                    myViewHolder = (GradViewViewHolder) view.getTag();
                }

                Glide.with(activity).load(photoUrls.get(position).getFilePath()).centerCrop().into(myViewHolder.indexImg);
                // A path ending in .mp4 is the video entry and gets the play overlay; pictures
                // hide it.
                if(photoUrls.get(position).getFilePath().endsWith(".mp4")){
                    myViewHolder.vedioImg.setVisibility(View.VISIBLE);
                }else{
                    myViewHolder.vedioImg.setVisibility(View.GONE);
                }
                myViewHolder.ivClose.setVisibility(View.VISIBLE);
                myViewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the one captured when this cell was bound;
                        // notifyDataSetChanged below rebinds the cells so the indexes follow the
                        // shortened list.
                        photoUrls.remove(position);
                        if(urlType.equals("2")){
                            // In video mode the only entry is the video, so the uploader's single
                            // queued file at index 0 is dropped as well.
                            uploader.deleteFile(0);
                            urlType = "3";
                        }
                        // Removing the last picture returns to text mode, so either media kind can
                        // be chosen again.
                        if(photoUrls.size()==0){
                            urlType = "3";
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                return view;
            }
        });

        myGridView.setAdapter(adapter);
        ivVideo = (ImageView)findViewById(R.id.ivVideo);
        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pictures are present, so a video would mix types.
                if(urlType.equals("1")){
                    ToastUtill.showToast(activity,"只能选择视频或者图片");
                }else if(urlType.equals("2") && photoUrls!=null && photoUrls.size()>0){
                    ToastUtill.showToast(activity,"只能选择一个视频");
                }else{
                    chooseVideo();
                }
            }
        });
    }

    /**
     * 提交文字
     */
    public void postData(){
        // Only posts started with a slide id attach it; otherwise the field is left as it was.
        if(slideId != null){
            publishRequest.setSlide_id(slideId);
        }
        publishRequest.setUid(myApp.userData.getUid());
        // Prefixing "" turns the text into a String even when the field is empty, so content is
        // never left unset.
        publishRequest.setContent(""+etContent.getText().toString());
        Request<PublishRequest> request = new Request<>(publishRequest);
        request.setService("5");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<OfficeContent>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                LoadDialog.closeWaitDoalog();
                ToastUtill.showToast(activity,getResources().getString(R.string.release_fail));
            }

            @Override
            public void onResponse(Respones<OfficeContent> response) {
                LoadDialog.closeWaitDoalog();
                // Only error 0 shows success and closes the screen; any other code just closes the
                // dialog and leaves the form as it is.
                if(response.getError() == 0){
                    ToastUtill.showToast(activity,getResources().getString(R.string.release_success));
                    finish();
                }
            }
        });
    }

    /**
     * 上传视频的logo
     * @param path
     */
    public void postPic2(String path){
        // Reached only from onUploadVedioSucceed; on success it stores the first returned URL as
        // the logo and continues to postData.
        List<String> paths = new ArrayList<>();
        paths.add(path);
        HttpCommon.getInstance().postPic(paths, new ResultCallback<Respones<List<String>>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                LoadDialog.closeWaitDoalog();
                ToastUtill.showToast(activity,getResources().getString(R.string.uploadvedio_picfail));
            }

            @Override
            public void onResponse(Respones<List<String>> response) {
                if(response.getError() == 0){
                    List<String> data = response.getData();
                    // An empty or null list counts as a failure, the same as a transport error.
                    if(data!=null && data.size()>0){
                        publishRequest.setLogo(data.get(0));
                        postData();
                    }else{
                        LoadDialog.closeWaitDoalog();
                        ToastUtill.showToast(activity,getResources().getString(R.string.uploadvedio_picfail));
                    }
                }else{
                    LoadDialog.closeWaitDoalog();
                    ToastUtill.showToast(activity,response.getMsg());
                }
            }
        });
    }

    /**
     * 提交图片
     */
    public void postPic(){
        // Uploads every grid path in one request; the URLs that come back become the post's url
        // list.
        List<String> paths = new ArrayList<>();
        for (MedioItem url:photoUrls){
            paths.add(url.getFilePath());
        }
        HttpCommon.getInstance().postPic(paths, new ResultCallback<Respones<List<String>>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                LoadDialog.closeWaitDoalog();
                ToastUtill.showToast(activity,getResources().getString(R.string.upload_picfail));
            }

            @Override
            public void onResponse(Respones<List<String>> response) {
                if(response.getError() == 0){
                    List<String> data = response.getData();
                    // data is stored as returned, with no check that it is non-empty, before the
                    // post is sent.
                    publishRequest.setUrl(data);
                    postData();
                }else{
                    LoadDialog.closeWaitDoalog();
                    ToastUtill.showToast(activity,response.getMsg());
                }
            }
        });
    }

    /**
     * 提交视频
     */
    public void postVedio(){
        // Completion arrives in onUploadVedioSucceed or onUploadVedioFailed, which carry the flow
        // onward or close the dialog.
        uploader.start();
    }

    /**
     * 获取标签
     */
    public void getLaber(){
        // Fetches the label list once at start-up with empty request fields.
        Request<LaberRequest> request = new Request<>(new LaberRequest("",""));
        request.setService("24");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<List<LaberResponse>>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(activity,getResources().getString(R.string.release_getlaber_fail));
            }

            @Override
            public void onResponse(Respones<List<LaberResponse>> response) {
                if(response.getError() == 0){
                    List<LaberResponse> data = response.getData();
                    if(data!=null && data.size()>0){
                        // Appended after the placeholder, so server label i sits at spinner
                        // position i + 1 in both lists.
                        labers.addAll(data);
                        for (LaberResponse laber : data){
                            state.add(laber.getLabel_name());
                        }
                        spAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return another result code and change nothing.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 11://相册选取视频后回调方法
                    Uri uri = data.getData();
                    // getVedioUrl is inherited; an empty string from it is treated as an unusable
                    // path.
                    uploadVideoPath = getVedioUrl(uri);
                    Log.e("test--","v_path="+uploadVideoPath);
                    if("".equals(uploadVideoPath)){
                        ToastUtill.showToast(activity,"视频地址有误");
                    }else{
                        // The thumbnail doubles as a check that the file is a readable video; the
                        // path is recorded in vedioLogoPath as a side effect.
                        Bitmap bitmap = getVideoThumbnail(uploadVideoPath,80,80,MediaStore.Images.Thumbnails.MINI_KIND);
                        if(bitmap == null){
                            ToastUtill.showToast(activity,"获取视频缩略图失败！");
                        }else{
                            // The mode switches to video only after a thumbnail exists, so a
                            // failed pick leaves urlType unchanged.
                            urlType = "2";
                            // The object name is the current millisecond time plus .mp4; e.g. if
                            // vodPath is "v/" and the time is 123, ossName is "v/123.mp4" and
                            // uploadAddress is endpoint + "/v/123.mp4".
                            String name = System.currentTimeMillis() +".mp4";
                            ossName = vodPath + name;
                            uploadAddress = endpoint + "/" + ossName;
                            photoUrls.add(new MedioItem(uploadVideoPath,name));
                            adapter.notifyDataSetChanged();
                            // Only queues the file; postVedio starts the actual transfer when the
                            // user presses finish.
                            uploader.addFile(uploadVideoPath, endpoint, bucket, ossName, getVodInfo());
                        }
                    }
                    break;
                case PhotoPicker.REQUEST_CODE:
                    if (data != null) {
                        ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);

                        // All or nothing: with 5 pictures shown and 5 picked, 10 > 9, so none of
                        // the batch is added.
                        if((photoUrls.size() + photos.size())<=9){
                            for (String filePath : photos){
                                // Pictures use their path as both fields, unlike the video entry,
                                // which uses the generated file name as the second field.
                                photoUrls.add(new MedioItem(filePath,filePath));
                                urlType = "1";
                            }
                            adapter.notifyDataSetChanged();
                        }else{
                            ToastUtill.showToast(activity,getResources().getString(R.string.max_pic));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取视频缩略图
     * @param videoPath
     * @param width
     * @param height
     * @param kind
     * @return
     */
    private Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                     int kind) {
        // Returns null when no frame can be read, and the caller treats that as failure.
        Bitmap bitmap = null;
        // 获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        // Scales the frame to width by height; OPTIONS_RECYCLE_INPUT recycles the larger source
        // bitmap, and a null source yields null.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        if(bitmap != null){
            String currentTime = System.currentTimeMillis()+"";
            // The logo path is built from FileUtil.SDPATH and the same timestamp passed to
            // saveBitmap; postPic2 later uploads the file at this path.
            vedioLogoPath = FileUtil.SDPATH + currentTime + ".png";
            FileUtil.saveBitmap(bitmap, currentTime);
        }
        return bitmap;
    }

    /**
     * 获取视频缩略图
     * @param path
     * @return
     */
    public Bitmap getVideoThumb(String path) {
        // Reads a frame with MediaMetadataRetriever; on API 14 and above the overload with an
        // empty header map is used.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            media.setDataSource(path, new HashMap<String, String>());
        } else {
            media.setDataSource(path);
        }
        // With no time argument the retriever picks a representative frame itself.
        return media.getFrameAtTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Makes sure a wait dialog left open by an unfinished upload chain is closed when the
        // screen goes away.
        LoadDialog.closeWaitDoalog();
    }

    @Override
    public void onUploadVedioSucceed(List<String> vedios) {
        // Video URLs from the uploader become the post's url list before the thumbnail upload
        // continues the chain.
        publishRequest.setUrl(vedios);
        publishRequest.setUrl_type("2");
        postPic2(vedioLogoPath);
    }

    @Override
    public void onUploadVedioFailed() {
        // Ends the video chain: the dialog closes and nothing is sent.
        LoadDialog.closeWaitDoalog();
        ToastUtill.showToast(activity,"图片上传失败");
    }
}
