/*
 * Collects a post made of text, a required cover image, up to nine pictures and optionally one
 * video, then publishes it through a chain of asynchronous uploads. The finish button picks a
 * url_type from what is attached and starts the chain. Each step's success callback stores the
 * server-returned addresses in the shared publishRequest and starts the next step, in the order
 * video, video cover, pictures, cover, then the publish request itself. A failing step closes the
 * wait dialog and shows a toast, which ends the chain. Picker results arrive in onActivityResult
 * and fill logoPath, photoUrls and the uploader's file list.
 */
package com.lorridex.meifa.shouye.activity;

import android.app.Activity;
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
import android.widget.RelativeLayout;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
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
import com.lorridex.meifa.entity.MedioItem;
import com.lorridex.meifa.entity.OfficeContent;
import com.lorridex.meifa.entity.PublishRequest;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

public class PubChowderChuActivity extends VideoAndPictureActivity {
    private  EditText etContent;
    /**
     * Built up across the upload callbacks: each step writes its part here, and postData sends the
     * whole object last.
     */
    PublishRequest publishRequest=new PublishRequest();
    private PubChowderChuActivity _this;
    private RelativeLayout layoutAddLogo;
    private ImageView ivLogo;
    private RelativeLayout layoutAddVedio;
    private ImageView vedioLogo;
    private EditText etTitle;
    private ImageView ivPic;
    private NoScrollGridView myGridView;
    FmBaseAdapter adapter;
    /**
     * Set only by getVideoThumbnail and read in onActivityResult for the preview and in
     * onUploadVedioSucceed for the cover upload.
     */
    String vedioLogoPath="";//自己截取的视频封面
    /**
     * Local path of the chosen cover. It stays empty until a cover is picked, and the finish
     * button refuses to publish while it is empty.
     */
    String logoPath="";
    /**
     * Backing list of the grid adapter, so any change here must be followed by
     * notifyDataSetChanged.
     */
    ArrayList<MedioItem> photoUrls=new ArrayList<>();
    MyApp myApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pubchowder);
        _this=this;
        myApp=MyApp.getInstance();
        // Defaults sent unless a later step overrides them; url_type "3" means text only until the
        // finish button picks the real type.
        publishRequest.setTitle("");
        publishRequest.setAnonymous(1);
        publishRequest.setCity("0");
        publishRequest.setUrl_type("3");
        publishRequest.setLabel_id("0");
        initAliyun();
        initView();
        setTile();
    }

    public void setTile() {
        initTitleBar(getResources().getString(R.string.pub_chowderHal));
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
        mheaderLayout.setRightButton(0, getResources().getString(R.string.finish), new TitleBarLayout.onRightButtonClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before validation, so each rejected branch below must close
                // it again.
                LoadDialog.showWaitDialog(_this,"正在发布");

                if((""+etContent.getText().toString()).equals("")){
                    ToastUtill.showToast(_this, "请输入要发布的内容");
                    LoadDialog.closeWaitDoalog();
                }
                else if(logoPath.equals("")){
                    ToastUtill.showToast(_this, "请先添加封面");
                    LoadDialog.closeWaitDoalog();
                }
                else {
                    // Four url_type codes are chosen from two facts: pictures with a video give
                    // "4", pictures only "1", a video only "2" and neither "3". The video branches
                    // start with the video upload, the picture branch with the pictures, and the
                    // text branch goes straight to the cover upload.
                    if(photoUrls.size()>0) {//图
                        if (uploader.listFiles().size() > 0) {
                            publishRequest.setUrl_type("4");
                            postVedio();
                            //图片+视频
                        } else {
                            //纯图片
                            publishRequest.setUrl_type("1");
                            postPicture();
                        }
                    }
                    else {
                        if (uploader.listFiles().size() > 0) {
                            //纯视频
                            publishRequest.setUrl_type("2");
                            postVedio();
                        } else {
                            //纯文本
                            publishRequest.setUrl_type("3");
                            postLogo();
                        }
                    }


                    if (logoPath == null || logoPath.equals("")) {//封面为空，表示不添加封面，就自己去执行后续请求
                        if (uploader.listFiles().size() <= 0) {//无视频
                            if (publishRequest.getUrl_type().equals("1")) {
                                //纯图（无封面）
                                postLogo();
                            } else if (publishRequest.getUrl_type().equals("2")) {
                                //纯视频（无封面）
                                postVedio();
                            } else {
                                //纯文本
                                postData();
                            }
                        }
                    }
                }
            }
        });
        mheaderLayout.getmRightButton().setBackground(getResources().getDrawable(R.drawable.recentbg));
        mheaderLayout.getmRightButton().setPadding(15,0,15, 0);

    }

    public void initView(){
        etTitle=(EditText) findViewById(R.id.etTitle);
        vedioLogo=(ImageView) findViewById(R.id.vedioLogo);
        etContent=(EditText) findViewById(R.id.etContent);
        etContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // postData also copies the text right before sending, so a tap here is not
                // required for the content to be published.
                publishRequest.setContent(""+etContent.getText().toString());
            }
        });
        ivLogo=(ImageView) findViewById(R.id.ivLogo);
        layoutAddLogo=(RelativeLayout) findViewById(R.id.layoutAddLogo);
        layoutAddLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 12 is matched in onActivityResult as the cover pick; only one photo
                // may be chosen.
                PhotoPicker.builder().setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(_this, 12);
            }
        });
        layoutAddVedio=(RelativeLayout) findViewById(R.id.layoutAddVedio);
        layoutAddVedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseVideo();
            }
        });
        ivPic=(ImageView) findViewById(R.id.ivPic);
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 13 allows up to nine photos per pick, but the running total is
                // capped again in onActivityResult because earlier picks stay in photoUrls.
                PhotoPicker.builder().setPhotoCount(9)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(_this, 13);
            }
        });
        adapter = new FmBaseAdapter<MedioItem>(photoUrls, new FmBaseAdapter.GetViewCallBack() {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Standard holder reuse: a new row is inflated only when convertView is null,
                // otherwise the holder stored in its tag is reused.
                GradViewViewHolder myViewHolder=null;
                if(convertView==null) {
                    convertView = LayoutInflater.from(_this).inflate(R.layout.item_release,null,false);
                    myViewHolder=new GradViewViewHolder(convertView);
                    convertView.setTag(myViewHolder);
                }else {
                    myViewHolder=(GradViewViewHolder) convertView.getTag();
                }
                Glide.with(_this).load(photoUrls.get(position).getFilePath()).centerCrop().into(myViewHolder.indexImg);
                // Items whose path ends in ".mp4" get the video badge; every other item hides it,
                // which matters because rows are recycled.
                if(photoUrls.get(position).getFilePath().endsWith(".mp4")){
                    myViewHolder.vedioImg.setVisibility(View.VISIBLE);
                }
                else {
                    myViewHolder.vedioImg.setVisibility(View.GONE);
                }
                myViewHolder.ivClose.setVisibility(View.VISIBLE);
                myViewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the tapped entry from the shared list and redraws, so the grid
                        // and the later picture upload both lose it.
                        photoUrls.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
                return convertView;
            }
        });
        myGridView=(NoScrollGridView) findViewById(R.id.myGridView);
        myGridView.setAdapter(adapter);
    }


    public void postData(){
        // Last step of every chain, reached only from postLogo's success. It reads the title and
        // content at send time, so edits made during the uploads are included.
        publishRequest.setUid(myApp.userData.getUid());
        publishRequest.setContent(""+etContent.getText().toString());
        publishRequest.setTitle(etTitle.getText().toString());
        Request<PublishRequest> request = new Request<PublishRequest>(publishRequest);
        // Service "80" is the publish request; the uploads before it supply only the addresses
        // stored in publishRequest.
        request.setService("80");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<OfficeContent>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                LoadDialog.closeWaitDoalog();
                ToastUtill.showToast(_this, getResources().getString(R.string.release_fail));
            }

            @Override
            public void onResponse(Respones<OfficeContent> response) {
                LoadDialog.closeWaitDoalog();
                // A non-zero error code closes the dialog without a toast and keeps the screen
                // open.
                if(response.getError()== 0){
                    ToastUtill.showToast(_this, getResources().getString(R.string.release_success));
                    finish();
                }
            }
        });
    }

    /*
* 上传视频封面时用
* */
    public void postVedioLogo(String path) {
        List<String> paths = new ArrayList<String>();
        paths.add(path);
        // Uploads the thumbnail made from the chosen video. An empty address list counts as a
        // failure here, unlike in postPicture and postLogo.
        HttpCommon.getInstance().postPic(paths, new ResultCallback<Respones<List<String>>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                LoadDialog.closeWaitDoalog();
                ToastUtill.showToast(_this, getResources().getString(R.string.uploadvedio_picfail));
            }

            @Override
            public void onResponse(Respones<List<String>> response) {
                if(response.getError()==0){
                    List<String> data = response.getData();
                    if(data!=null&&data.size()>0){
                        publishRequest.setLogo(data.get(0));
                        // Type "4" still has pictures to upload, so it goes through postPicture,
                        // which then calls postLogo; type "2" goes straight to postLogo.
                        if(publishRequest.getUrl_type().equals("4")){
                            //图片+视频,先上传图片
                            postPicture();
                        }
                        else {
                            postLogo();
                        }
                    }
                    else{
                        LoadDialog.closeWaitDoalog();
                        ToastUtill.showToast(_this, getResources().getString(R.string.uploadvedio_picfail));
                    }
                }
                else {
                    LoadDialog.closeWaitDoalog();
                    ToastUtill.showToast(_this, response.getMsg());
                }
            }
        });
    }

    /*
* 上传多张图片时用
* */
    public void postPicture(){
        List<String> paths = new ArrayList<String>();
        // Sends every path currently in the grid, in grid order, as one upload.
        for (MedioItem s: photoUrls){
            paths.add(s.getFilePath());
        }
        HttpCommon.getInstance().postPic(paths, new ResultCallback<Respones<List<String>>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                LoadDialog.closeWaitDoalog();
                ToastUtill.showToast(_this, getResources().getString(R.string.upload_picfail));
            }
            @Override
            public void onResponse(Respones<List<String>> response) {
                if(response.getError()==0){
                    List<String> data = response.getData();
                    if(data!=null&&data.size()>0) {
                        // Clearing first means a repeated attempt replaces the address list
                        // instead of appending to it. An empty reply leaves the old list and still
                        // moves on to the cover.
                        publishRequest.getImg_url().clear();
                        publishRequest.getImg_url().addAll(data);
                    }
                    postLogo();//图片上传完后，上传封面
                }
                else {
                    LoadDialog.closeWaitDoalog();
                    ToastUtill.showToast(_this, getResources().getString(R.string.upload_picfail));
                }
            }
        });
    }

    /*
* 上传封面时用
* */
    public void postLogo(){
        // Uploads the user-chosen cover and then always calls postData on success. If no address
        // comes back, img_logo keeps its previous value.
        List<String> paths = new ArrayList<String>();
        paths.add(logoPath);
        HttpCommon.getInstance().postPic(paths, new ResultCallback<Respones<List<String>>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                LoadDialog.closeWaitDoalog();
                ToastUtill.showToast(_this, getResources().getString(R.string.upload_picfail));
            }

            @Override
            public void onResponse(Respones<List<String>> response) {
                if(response.getError()== 0){
                    List<String> data = response.getData();
                    if(data!=null&&data.size()>0){
                        publishRequest.setImg_logo(data.get(0));
                    }
                    postData();//封面上传完后，提交发布内容
                }
                else {
                    LoadDialog.closeWaitDoalog();
                    ToastUtill.showToast(_this, response.getMsg());
                }
            }
        });
    }

    public void postVedio(){
        // Starts the uploader with the file added in onActivityResult; the outcome arrives through
        // onUploadVedioSucceed or onUploadVedioFailed.
        uploader.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored, so logoPath, photoUrls and the uploader keep their
        // previous contents.
        if(resultCode== Activity.RESULT_OK){
            switch (requestCode){
                case 11://选择视频回调
                    Uri uri = data.getData();
                    getContentResolver().query(uri, null, null, null, null);

                    uploadVideoPath=getVedioUrl(uri);
                    // This type is provisional; the finish button sets the final url_type from
                    // what is attached at submit time.
                    publishRequest.setUrl_type("2");

                    // Writes the thumbnail file and sets vedioLogoPath as a side effect, so it
                    // must run before the Glide load below. Without a thumbnail the video is not
                    // taken.
                    if(getVideoThumbnail(uploadVideoPath, 80, 80,
                            MediaStore.Images.Thumbnails.MINI_KIND)==null){
                        ToastUtill.showToast(_this, "获取视频缩略图失败！");
                        break;
                    }
                    // The object name is the current time in milliseconds plus ".mp4", so a pick
                    // at 12345 ms uploads to vodPath + "12345.mp4", and uploadAddress becomes
                    // endpoint + "/" + that name.
                    String fileName = System.currentTimeMillis()+".mp4";
                    ossName=vodPath+fileName;
                    uploadAddress=endpoint+"/"+ossName;
                    // Clearing before adding keeps at most one video queued, so a second pick
                    // replaces the first instead of uploading both.
                    uploader.clearFiles();
                    uploader.addFile(uploadVideoPath, endpoint, bucket, ossName, getVodInfo());
                    Glide.with(_this).load(vedioLogoPath).centerCrop().into(vedioLogo);

                    UploadFileInfo fileInfo = uploader.listFiles().get(uploader.listFiles().size() - 1);
                    break;
                case 12://封面回调
                    //获得图片
                    if(data!=null) {
                        ArrayList<String> special = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        // Only the first selected path is used, matching the single-photo limit
                        // set when the picker was started.
                        logoPath = special.get(0);
                        Glide.with(_this).load(logoPath).centerCrop().into(ivLogo);
                    }
                    break;
                case 13://多张图片回调
                    if(data!=null) {
                        ArrayList<String> photosaa = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        // The limit applies to the total. With 6 photos already listed and 4 newly
                        // picked, 10 exceeds 9, so the whole pick is rejected and none of the 4 is
                        // added.
                        if((photoUrls.size()+photosaa.size())>9){
                            ToastUtill.showToast(_this, getResources().getString(R.string.max_pic));
                        }
                        else {
                            for (String s : photosaa) {
                                // The same path is passed for both constructor arguments of
                                // MedioItem.
                                photoUrls.add(new MedioItem(s, s));
                            }
                            adapter.notifyDataSetChanged();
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
     　　　　* 然后转换成bitmap，并保存至内存卡
     　　　　* @param videoPath
     　　　　* @param width
     　　　　* @param height
     　　　　* @param kind
     　　　　* @return
     　　　　*/
    private Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                     int kind) {
        //通过传入的视频地址 和 kind 生成缩略图Bitmap
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        // A video the platform cannot decode yields null here, and the caller then drops the video
        // pick.
        if(bitmap==null){
            return null;
        }

        System.out.println("w"+bitmap.getWidth());
        System.out.println("h"+bitmap.getHeight());


        //对一个Bitmap对象进行缩放至指定大小
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        String currentTime = System.currentTimeMillis() + "";
        // The stored path and the saved file share one timestamp string, so both must be built
        // from the same currentTime value.
        vedioLogoPath = FileUtil.SDPATH+currentTime + ".png";
        FileUtil.saveBitmap(bitmap, currentTime);
        return bitmap;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any wait dialog still open from an unfinished publish chain when the screen is
        // destroyed.
        LoadDialog.closeWaitDoalog();
    }

    @Override
    public void onUploadVedioSucceed(List<String> vedios) {
        publishRequest.setUrl(vedios);
        postVedioLogo(vedioLogoPath);
    }

    @Override
    public void onUploadVedioFailed() {
        // Ends the video branches before any image upload or the publish request is started.
        LoadDialog.closeWaitDoalog();
        ToastUtill.showToast(_this, "图片上传失败");
    }
}
