/*
 * Shows a row of region radio buttons and loads destinations for whichever region is checked.
 * initData starts a GET for the top-level list. ParentDestsCallback stores the parsed result in
 * mainModel, fills regionNames and calls showRegions, which adds one button per name and checks
 * the first. Checking a button runs loadSubDests with that region's id, and DestsCallback passes
 * the parsed data to the child DestinationMainFragment. The two abstract inner parsers turn the
 * response body into model objects with Gson, and the callbacks subclass them from outside this
 * class.
 */
package com.lanvebex.lvcheng.destination;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseFragment;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.destination.view.DestinationMainFragment;
import com.lanvebex.lvcheng.destination.view.model.JsDestinationMainModel;
import com.lanvebex.lvcheng.destination.view.model.JsonDestinationModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 目的地
 */
public class DestinationFragment extends BaseFragment{

    RadioGroup regionGroup;

    List<String> regionNames;

    /**
     * Parsed top-level response. RegionCheckedListener looks up a region id in its data list by
     * the button's tag index, so its order must match the buttons.
     */
    JsDestinationMainModel mainModel;


    DestinationMainFragment mainFragment;

    @Override
    public int getLayoutId() {
        return R.layout.destination_fragment;
    }

    @Override
    public void initView(View view) {
        regionGroup = (RadioGroup) view.findViewById(R.id.rg_place);

        // Child fragment declared in the layout; DestsCallback hands each sub-destination result
        // to it.
        mainFragment = (DestinationMainFragment) getChildFragmentManager().findFragmentById(R.id.pro_list);

        view.findViewById(R.id.llt_search_dest).setOnClickListener(new SearchClickListener(this));
    }

    @Override
    public void initListener() {


    }

    @Override
    public void initData() {
        loadParentDests();

        // ParentDestsCallback appends to regionNames, so the list has to exist by the time that
        // callback runs.
        regionNames = new ArrayList<>();
    }

    public void showRegions(List<String> texts){
        for (int i=0 ; i<texts.size(); i++) {
            RadioButton rb = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.common_radiobutton, null);
            rb.setText(texts.get(i));
            // The tag holds index i, which RegionCheckedListener uses to pick the matching entry
            // in mainModel.data.
            rb.setTag(i);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            lp.gravity = Gravity.CENTER;

            regionGroup.addView(rb, lp);

            rb.setOnCheckedChangeListener(new RegionCheckedListener(this, rb));

            // The listener is attached before this, so checking the first button triggers
            // loadSubDests for region 0 at once.
            if (i == 0){
                rb.setChecked(true);
            }
        }
    }

    /**
     * 加载一级目的地 列表
     */
    private void loadParentDests(){
        String url = "http://m.app.example".concat("/Dest/GetParentDests");
        OkHttpUtils.get().url(url).build().execute(new ParentDestsCallback(this));
    }

    void loadSubDests(int pid){
        String url = "http://m.app.example".concat("/Dest/GetDest");

        // pid is the id of the checked region, sent as a query parameter.
        OkHttpUtils.get().url(url).addParams("pid", String.valueOf(pid)).build().execute(new DestsCallback(this));
    }

    /**
     * 解析 列表
     */
    public abstract class ParentDestsParser extends Callback<JsDestinationMainModel> {

        @Override
        public JsDestinationMainModel parseNetworkResponse(Response response) throws Exception {
            return parseParentDests(response);
        }

        /**
         * Reads the whole body as a string, logs it, then maps it with Gson; a result of null is
         * ignored by onResponse.
         */
        public JsDestinationMainModel parseParentDests(Response response) throws Exception{
            JsDestinationMainModel model = null;

            String json = response.body().string();
            LogUtils.print(json);

            Gson gson = new Gson();
            model = gson.fromJson(json, JsDestinationMainModel.class);

            return model;
        }
    }


    /**
     * Same parsing as ParentDestsParser, but into JsonDestinationModel for the sub-destination
     * request; subclasses must be created with an enclosing DestinationFragment.
     */
    public abstract class DestsParser extends Callback<JsonDestinationModel> {

        @Override
        public JsonDestinationModel parseNetworkResponse(Response response) throws Exception {
            return parseDests(response);
        }

        public JsonDestinationModel parseDests(Response response) throws Exception {
            JsonDestinationModel model = null;

            String json = response.body().string();
            LogUtils.print(json);

            Gson gson = new Gson();
            model = gson.fromJson(json, JsonDestinationModel.class);

            return model;
        }
    }

}
