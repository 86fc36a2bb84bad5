/*
 * Lets the user pick either a province and city, or a listing category, depending on the "type"
 * extra, and returns the chosen indexes as the activity result when the title bar's confirm button
 * is pressed. Selection is kept in two places at once: the index fields currentPro, currentCity
 * and currentType, and a select flag on each model object that the adapters read to color cells.
 * Each click clears the old flag, moves the index, sets the new flag, and then refreshes the
 * adapters. Provinces are copied from MainData's cache; in area mode, when fewer than two are
 * cached, a request fetches the list and adds it both here and to MainData. citys is one shared
 * list that is cleared and refilled in place from the chosen province.
 */
package com.lorridex.meifa.shouye.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorridex.comframwork.utill.base.FmBaseAdapter;
import com.lorridex.comframwork.utill.base.TitlebarActivity;
import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.comframwork.utill.view.TitleBarLayout;
import com.lorridex.meifa.R;
import com.lorridex.meifa.entity.City;
import com.lorridex.meifa.entity.Province;
import com.lorridex.meifa.entity.ProvinceResult;
import com.lorridex.meifa.entity.Type;
import com.lorridex.meifa.shouye.data.MainData;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区，选择类型
 */
public class SelectAreaAndTypeActivity extends TitlebarActivity {
    private SelectAreaAndTypeActivity activity;
    /**
     * 0 means area mode; any other value shows the category list instead.
     */
    int type=0;
    FmBaseAdapter<Province> proAdapter;
    private FmBaseAdapter<City> cityAdapter;
    List<Province> provinces=new ArrayList<>();
    private GridView gv_area,gv_citys;
    /**
     * These index into provinces and citys. Their starting values come from intent extras and are
     * kept in step with the select flags.
     */
    int currentPro=0,currentCity=0;
    private List<City> citys=new ArrayList<>();
    private LinearLayout layoutType;
    FmBaseAdapter typeAdapter;
    List<Type> types;
    int currentType=0;
    private ListView lvType;
    private LinearLayout layoutCitys;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_areortype);
        activity = this;
        // Extras are read before initView because initView uses them to preselect. The caller
        // passes positions in as "currentPro"/"currentCity"/"typeindex", while the result carries
        // them back as "proIndex"/"cityindex"/"typeindex".
        type =getIntent().getIntExtra("type",0);
        currentPro=getIntent().getIntExtra("currentPro",0);//当前省份的位置
        currentCity=getIntent().getIntExtra("currentCity",0);//当前城市的位置
        currentType=getIntent().getIntExtra("typeindex",0);//类型的位置
        initView();
    }
    /**
     * Must run after provinces is filled. It assumes the chosen province has at least one city and
     * that currentCity is within its list; province 0 always starts at city 0. If currentPro is
     * not below provinces.size(), nothing is added or flagged.
     */
    private void setSelect(){
        // Province 0 ignores the passed city position and always highlights its first city.
        if (currentPro==0){
            citys.addAll(provinces.get(0).getCity());
            provinces.get(0).setSelect(true);
            currentCity=0;
            citys.get(0).setSelect(true);
        }else if (currentPro>0&&provinces.size()>currentPro){
            citys.addAll(provinces.get(currentPro).getCity());
            provinces.get(currentPro).setSelect(true);
            citys.get(currentCity).setSelect(true);
        }
    }
    public void initView(){
        layoutCitys= (LinearLayout) findViewById(R.id.layoutCitys);
        // A selected province gets the blue background and the others get the area background;
        // both grids share the item_provice layout and ProViewHolder.
        proAdapter=new FmBaseAdapter<Province>(provinces, new FmBaseAdapter.GetViewCallBack() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ProViewHolder myViewHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_provice, null, false);
                    myViewHolder = new ProViewHolder(convertView);
                    convertView.setTag(myViewHolder);
                } else {
                    myViewHolder = (ProViewHolder) convertView.getTag();
                }
                myViewHolder.tvProvice.setText(provinces.get(position).getPro_name());
                if (provinces.get(position).getSelect()){
                    myViewHolder.tvProvice.setBackground(getResources().getDrawable(R.drawable.recentredbluebg));
                }else{
                    myViewHolder.tvProvice.setBackground(getResources().getDrawable(R.drawable.recentredareabg));
                }
                return convertView;
            }
        });
        // Bound to the citys list itself, so the click handlers can clear and refill it and only
        // need notifyDataSetChanged afterwards.
        cityAdapter=new FmBaseAdapter<City>(citys, new FmBaseAdapter.GetViewCallBack() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ProViewHolder myViewHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_provice, null, false);
                    myViewHolder = new ProViewHolder(convertView);
                    convertView.setTag(myViewHolder);
                } else {
                    myViewHolder = (ProViewHolder) convertView.getTag();
                }
                myViewHolder.tvProvice.setText(citys.get(position).getCity_name());
                if (citys.get(position).getSelect()){
                    myViewHolder.tvProvice.setBackground(getResources().getDrawable(R.drawable.recentredbluebg));
                }else{
                    myViewHolder.tvProvice.setBackground(getResources().getDrawable(R.drawable.recentredareabg));
                }
                return convertView;
            }
        });
        layoutType= (LinearLayout) findViewById(R.id.layoutType);
        gv_area = (GridView) findViewById(R.id.gv_area);
        gv_citys= (GridView) findViewById(R.id.gv_citys);
        gv_area.setAdapter(proAdapter);
        gv_citys.setAdapter(cityAdapter);
        gv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The old flags are cleared before currentPro and currentCity move; otherwise the
                // previous cells would stay highlighted after the refresh.
                provinces.get(currentPro).setSelect(false);//上一个置为false;
                citys.get(currentCity).setSelect(false);//上个城市置为false;
                currentPro=position;
                List<City> cs=provinces.get(position).getCity();
                citys.get(currentCity).setSelect(false);
                citys.clear();
                // A province with no cities gets one placeholder city, "全部", created already
                // selected, so index 0 stays valid below; in that branch the province itself is
                // not flagged as selected.
                if (cs!=null&&cs.size()>0){
                    provinces.get(position).setSelect(true);
                    citys.addAll(cs);
                }else{
                    List<City> cityList = new ArrayList<City>();
                    cityList.add(new City("","全部","",true));
                    citys.addAll(cityList);
                }
                // Any province change resets the city to the first entry. For example, tapping the
                // province at position 3 sets currentPro to 3, loads its cities, and highlights
                // the city at index 0.
                currentCity=0;
                citys.get(currentCity).setSelect(true);
                proAdapter.notifyDataSetChanged();
                cityAdapter.notifyDataSetChanged();
            }
        });
        gv_citys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the city flags change here, but both adapters are refreshed.
                citys.get(currentCity).setSelect(false);
                currentCity=position;
                citys.get(currentCity).setSelect(true);
                proAdapter.notifyDataSetChanged();
                cityAdapter.notifyDataSetChanged();
            }
        });
        // The provinces list must be filled before setSelect, which reads
        // provinces.get(currentPro).
        for (Province pro : MainData.getProDate()) {
            provinces.add(pro);
        }
        setSelect();
        proAdapter.notifyDataSetChanged();
        cityAdapter.notifyDataSetChanged();
        // Area mode shows the city layout and, when fewer than two provinces are available,
        // fetches them from the server.
        if (type ==0){
        initTitleBar(getResources().getString(R.string.selectAre));
            layoutCitys.setVisibility(View.VISIBLE);
            if (provinces==null||provinces.size()<2){
                getCitys();
            }
        }else{
            // Category mode uses a fixed list of four entries with codes "1" to "4". currentType
            // indexes this list; for example, typeindex 2 starts with "招聘" shown in red.
            types=new ArrayList<>();
            types.add(new Type("二手买卖","1"));
            types.add(new Type("店铺转让","2"));
            types.add(new Type("招聘","3"));
            types.add(new Type("求职","4"));
            typeAdapter = new FmBaseAdapter<Type>(types, new FmBaseAdapter.GetViewCallBack() {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TypeViewHolder myViewHolder = null;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(activity).inflate(R.layout.item_type, null, false);
                        myViewHolder = new TypeViewHolder(convertView);
                        convertView.setTag(myViewHolder);
                    } else {
                        myViewHolder = (TypeViewHolder) convertView.getTag();
                    }
                    myViewHolder.typetv.setText(types.get(position).getName());
                    if (types.get(position).getSelect()){
                        myViewHolder.typetv.setTextColor(getResources().getColor(R.color.red));
                    }else {
                        myViewHolder.typetv.setTextColor(getResources().getColor(R.color.black));
                    }
                    return convertView;
                }
            });
            lvType= (ListView) findViewById(R.id.lvType);
            lvType.setAdapter(typeAdapter);
            // Uses the same clear-move-set order as the province grid, so only one category is red
            // at a time.
            lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    types.get(currentType).setSelect(false);//上个置为false
                    currentType=position;
                    types.get(currentType).setSelect(true);//此刻置为true
                    typeAdapter.notifyDataSetChanged();
                }
            });
            layoutType.setVisibility(View.VISIBLE);
            initTitleBar(getResources().getString(R.string.selectType));
            // The passed-in category is flagged only after the adapter exists, and then the list
            // is refreshed to show it.
            types.get(currentType).setSelect(true);
            typeAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Posts service "81" with an empty body. On failure it shows a toast. When the error code is
     * 0, it appends the returned provinces to the local list and to MainData, reapplies the
     * province and city selection, and refreshes both grids.
     */
    public void getCitys() {
        Request<String> request = new Request<>("");
        request.setService("81");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<ProvinceResult>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(activity,getResources().getString(R.string.getdata_fail));
            }
            @Override
            public void onResponse(Respones<ProvinceResult> response) {
                if (response.getError() == 0) {
                    provinces.addAll(response.getData().getProvince());
                    MainData.addProDate(response.getData().getProvince());
                    if (provinces!=null&&provinces.size()>currentPro){
                        // For province 0, the city list is rebuilt from province 0's cities, and
                        // the first old city is unflagged before the list is cleared; for a later
                        // province, its cities are appended to the current list.
                        if (currentPro==0){
                            provinces.get(0).setSelect(false);
                            provinces.get(currentPro).setSelect(true);
                            citys.get(0).setSelect(false);
                            citys.clear();
                            citys.addAll(provinces.get(0).getCity());
                        }else if (currentPro>0&&provinces.size()>currentPro){
                             citys.addAll(provinces.get(currentPro).getCity());
                        }
                        // currentCity must fall inside the rebuilt citys list.
                        citys.get(currentCity).setSelect(true);
                    }
                    proAdapter.notifyDataSetChanged();
                    cityAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Shared by the province and city grids, since both inflate item_provice.
     */
    class ProViewHolder {
        private TextView tvProvice;
        public ProViewHolder(View v) {
            tvProvice = (TextView) v.findViewById(R.id.tvProvice);
        }
    }
    class TypeViewHolder {
        private TextView typetv;
        public TypeViewHolder(View v) {
            typetv = (TextView) v.findViewById(R.id.typetv);
        }
    }

    @Override
    public void initTitleStyle() {
        // The left button finishes without setting a result, and the right "确定" button returns
        // RESULT_OK with the indexes for the current mode.
        mheaderLayout.init(TitleBarLayout.HeaderStyle.TITLE_DOUBLE_BUTTON);
        mheaderLayout.setLeftButton(R.mipmap.ioc_return, "", new TitleBarLayout.onLeftButtonClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        mheaderLayout.setRightButton(0, "确定", new TitleBarLayout.onRightButtonClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Area mode returns the province and city positions, and category mode returns
                // only the category position.
                if (type==0){
                    intent.putExtra("proIndex",currentPro);
                    intent.putExtra("cityindex",currentCity);
                }else{
                    intent.putExtra("typeindex",currentType);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mheaderLayout.getmRightButton().setPadding(0, 0, 10, 0);
    }

    @Override
    public void finish(){
        super.finish();
    }
}
