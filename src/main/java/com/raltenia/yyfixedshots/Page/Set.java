/*
 * Settings tab that builds a one-column list from Custom_Enums.Set_Enity, one row per constant
 * with its image, its text and an arrow icon. Row taps and row-image taps go through the same
 * position switch to HandleFunction01 actions, two web pages, two YYSDK share screens and
 * Set_main. The set_b1 button calls the application's exit. Views are found through the host
 * activity, so init runs only once the activity has been created.
 */
package com.raltenia.yyfixedshots.Page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.Enity.Chu_Recyle01;
import com.chu.mylibrary.Utils01.DefaultItemDecoration;
import com.chu.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.raltenia.yyfixedshots.AD.ADSDK;
import com.raltenia.yyfixedshots.Enity.Custom_Enums;
import com.raltenia.yyfixedshots.FixedShotsApplication;
import com.raltenia.yyfixedshots.Handle.HandleFunction01;
import com.raltenia.yyfixedshots.Page.Set_Page.Set_main;
import com.raltenia.yyfixedshots.R;
import com.raltenia.yyfixedshots.WebViewActivity;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class Set extends Fragment implements View.OnClickListener {

    private Button mSetB1;
    private GridLayoutManager mLayoutManager;
    private RecyclerView mSetItems;

    private List<Chu_Recyle01> list;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the layout root's layout_* attributes are not applied against the
        // container.
        return inflater.inflate(R.layout.set,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init looks views up with getActivity().findViewById, which finds them only once this
        // fragment's view is attached to the activity.
        init();
    }

    private void init() {
        mSetItems = getActivity().findViewById(R.id.set_items);
        mSetB1 = getActivity().findViewById(R.id.set_b1);
        mSetB1.setOnClickListener(this);
        // A span count of 1 lays the rows out as a plain vertical list.
        mLayoutManager = new GridLayoutManager(getContext(),1);
        mSetItems.setLayoutManager(mLayoutManager);
        mSetItems.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.set_line),5,20,99));
        // Row i comes from the i-th enum constant in declaration order, and the switches below
        // rely on that order. Reordering Set_Enity changes what each row opens, and positions past
        // 6 do nothing.
        list = Arrays.asList(Custom_Enums.Set_Enity.values()).stream().map(item -> {
            return new Chu_Recyle01(item.getImgs(),com.chu.mylibrary.R.drawable.set_go,item.getT1(),"");
        }).collect(Collectors.toList());

        Chu_Recyle_Adapter01 mAdapter = new Chu_Recyle_Adapter01(getContext(),list,true,R.drawable.bianhua01);
        mAdapter.set_linsize(45);
        mAdapter.textcolor(Color.parseColor("#c8845f"),Color.parseColor("#c8845f"));
        mSetItems.setAdapter(mAdapter);

        // Check state is not used on this screen, so checkclick does nothing.
        mAdapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void checkclick(boolean checked,int position) {

            }

            @Override
            public void click(int position) {
                switch (position){
                    case 0:
                        HandleFunction01.feedback(getActivity());
                        break;
                    case 1:
                        HandleFunction01.go_new(getActivity());
                        break;
                    case 2:
                        // Builds ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html"; the service
                        // terms below use "/server.html" the same way.
                        Jump_web(getActivity(),"《隐私政策》", ADSDK.HOST + "/"+ ADSDK.appFlag +"/private.html");
                        break;
                    case 3:
                        Jump_web(getActivity(),"《服务协议》", ADSDK.HOST + "/"+ ADSDK.appFlag +"/server.html");
                        break;
                    case 4:
                        YYSDK.getInstance().jumpShareList(getActivity());
                        break;
                    case 5:
                        YYSDK.getInstance().jumpShareSDK(getActivity());
                        break;
                    case 6:
                        HandleFunction01.Jump_Common(getActivity(), Set_main.class);
                        break;
                }
            }

            @Override
            public void longclick() {
                // A long click hands the same list back to the adapter with both flags false.
                mAdapter.setData(list,false,false);
            }
        });

        // Taps on a row's image repeat the row switch case for case, so a change to one switch
        // must be made in the other too.
        mAdapter.setImgClick(new Chu_Recyle_Adapter01.OnChu_Recyle01ImgListner() {
            @Override
            public void click(int position) {
                switch (position){
                    case 0:
                        HandleFunction01.feedback(getActivity());
                        break;
                    case 1:
                        HandleFunction01.go_new(getActivity());
                        break;
                    case 2:
                        Jump_web(getActivity(),"《隐私政策》", ADSDK.HOST + "/"+ ADSDK.appFlag +"/private.html");
                        break;
                    case 3:
                        Jump_web(getActivity(),"《服务协议》", ADSDK.HOST + "/"+ ADSDK.appFlag +"/server.html");
                        break;
                    case 4:
                        YYSDK.getInstance().jumpShareList(getActivity());
                        break;
                    case 5:
                        YYSDK.getInstance().jumpShareSDK(getActivity());
                        break;
                    case 6:
                        HandleFunction01.Jump_Common(getActivity(), Set_main.class);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.set_b1:
                // Calls the application's exit, not just a close of this fragment's activity.
                FixedShotsApplication.getInstance().exit();
                break;
        }
    }

    /**
     * Opens WebViewActivity with "title" and "url" extras; context is used only to build the
     * Intent, while the fragment's own startActivity launches it.
     */
    private void Jump_web(Context context,String title,String url){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        startActivity(intent);
    }
}
