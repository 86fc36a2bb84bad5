/*
 * Shows a grid of six post categories and, when one is tapped, opens the matching publishing
 * screen with an integer "type" extra. The tile list is built in initDate, and its order must
 * match the position cases in the click listener set up in initView. Taps are refused with a toast
 * unless the application singleton's isLogined flag is true. Leaving the screen, whether through
 * finish or closeActivity, plays a custom slide animation.
 */
package com.lorridex.meifa.shouye.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorridex.comframwork.utill.base.FmBaseAdapter;
import com.lorridex.comframwork.utill.base.TitlebarActivity;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.entity.ReleseType;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布新帖选择发布类型
 */
public class ReleaseSelectActivity extends TitlebarActivity {
    private GridView myGridView;
    private ReleaseSelectActivity activity;
    /**
     * Each entry's index is its grid position, and that position is what the click switch tests,
     * so reordering entries changes which screen a tile opens.
     */
    List<ReleseType> data=new ArrayList<>();
    MyApp myApp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_select);
        // Stored so the anonymous listener and adapter callback can pass this screen as a Context.
        activity=this;
        myApp= MyApp.getInstance();
        // initView must run first, because initDate sets the adapter on myGridView, which initView
        // looks up.
        initView();
        initDate();
    }
    public void initView(){
         myGridView = (GridView)findViewById(R.id.myGridView);
         myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // The login check comes before the switch, so even position 0 only shows the
                 // login toast when logged out.
                 if (myApp.isLogined==false){
                     ToastUtill.showToast(activity,getResources().getString(R.string.release_login));
                     return;
                 }
                 android.content.Intent intent = new Intent();
                 // Positions 1 and 5 both open PubCrazyActivity, and positions 2 and 3 both open
                 // PubQaActivity; they differ only in the "type" extra. For example, tapping the
                 // fourth tile (position 3) opens PubQaActivity with type 2.
                 switch (position){
                     case 0:
                         // Position 0 opens no screen and only shows a toast.
                         ToastUtill.showToast(activity,getResources().getString(R.string.noaction));
                         break;
                     case 1:
                         intent.setClass(activity,PubCrazyActivity.class);
                         intent.putExtra("type",4);
                         startActivity(intent);
                         break;
                     case 2:
                         intent.setClass(activity, PubQaActivity.class);
                         intent.putExtra("type", 5);
                         startActivity(intent);
                         break;
                     case 3:
                         intent.setClass(activity, PubQaActivity.class);
                         intent.putExtra("type", 2);
                         startActivity(intent);
                         break;
                     case 4:
                         intent.setClass(activity, PubChowderChuActivity.class);
                         intent.putExtra("type", 3);
                         startActivity(intent);
                         break;
                     case 5:
                         intent.setClass(activity, PubCrazyActivity.class);
                         intent.putExtra("type", 6);
                         startActivity(intent);
                         break;
                 }
             }
         });
    }
    private void initDate(){
        data.add(new ReleseType(R.mipmap.liboshow,"直播"));
        data.add(new ReleseType(R.mipmap.peershow,"同行秀"));
        data.add(new ReleseType(R.mipmap.requestans,"帮帮"));
        data.add(new ReleseType(R.mipmap.intermediaryagency,"中介社"));
        data.add(new ReleseType(R.mipmap.miscellaneoushall,"美会堂"));
        data.add(new ReleseType(R.mipmap.itemcrazy,"疯吧"));
        // Uses the view holder pattern: a row is inflated once, its two views are cached in the
        // tag, and recycled rows only get new content.
        myGridView.setAdapter(new FmBaseAdapter(data, new FmBaseAdapter.GetViewCallBack() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder myViewHolder = null;
                if (convertView==null){
                    myViewHolder = new ViewHolder();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_release_select,null,false);
                    myViewHolder.img = (ImageView)convertView.findViewById(R.id.itemImage);
                    myViewHolder.text = (TextView)convertView.findViewById(R.id.itemText);
                    convertView.setTag(myViewHolder);
                }else {
                    myViewHolder = (ViewHolder) convertView.getTag();
                }
                // Image and caption come from the same data list the click switch relies on, read
                // by position.
                myViewHolder.img.setImageResource(data.get(position).getImgSrc());
                myViewHolder.text.setText(data.get(position).getImgText());
                return convertView;
            }
        }));
    }
    class ViewHolder{
        ImageView img;
        TextView text;
    }
    @Override
    public void finish(){
        // The transition is set after super.finish so that it applies to this exit; closeActivity
        // goes through here too.
        super.finish();
        overridePendingTransition(R.anim.slide_out_for_ycorrent, R.anim.slide_out_for_bottom);
    }
    /**
     * Takes a View only so it can serve as a click handler; it simply finishes.
     */
    public void closeActivity(View view) {
        finish();
    }
}
