/*
 * Shows one tarot card in its upright reading, picked by the "card_id" extra on the hosting
 * activity's intent. init looks up the five views by id. initData sends the logged-in user's id
 * and token with that card id to the poker-details request, then fills the views from the parsed
 * reply. A ButterKnife binding is created in onCreateView and released in onDestroyView. Callbacks
 * that arrive after the view is gone return early and do nothing.
 */
package com.solvelix.zhanbu.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.bean.TarotDetailPositiveReverseBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.glide.MyImageLoader;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.utils.JsonTools;
import com.solvelix.zhanbu.utils.ToastUtils;
import com.solvelix.zhanbu.view.base.BaseFragment;

public class HomeTarotDetailFragment extends BaseFragment {

    private static final String TAG = "HomeTarotDetailFragment";
    private ImageView iv_poker1;
    private TextView tvName;
    private TextView tvEname;
    private TextView tvExplain;
    private TextView tvSymbol;
    /**
     * Holds the result of ButterKnife.bind from onCreateView so that onDestroyView can release the
     * binding.
     */
    private Unbinder unbinder;

    @Override
    protected void init(View v) {
        iv_poker1 = v.findViewById(R.id.iv_poker1);
        tvName = v.findViewById(R.id.tv_name);
        tvEname = v.findViewById(R.id.tv_ename);
        tvExplain = v.findViewById(R.id.tv_explain);
        tvSymbol = v.findViewById(R.id.tv_symbol);
        Log.i(TAG, "init: HomeTarotDetailFragment----");
    }

    @Override
    protected void initData(View v) {
        // The id comes from the activity's intent, not from fragment arguments, so every instance
        // in the same activity asks for the same card; a missing extra is passed to the request as
        // null.
        final String card_id = getActivity().getIntent().getStringExtra("card_id");
        Log.i(TAG, "initData: card_id="+card_id);
        UserServerApi.getPokerDetails(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), card_id, new TarotCallback() {
            @Override
            public void onResponse(int id, String response) {
                // getView() is null once the view has been destroyed, so this check keeps a late
                // reply from writing into views that no longer exist.
                if (getView() == null) return;
                // A null or empty body is ignored with no message to the user.
                if (response!=null && !response.equals("")){
                    TarotDetailPositiveReverseBean fromBean = JsonTools.fromJson(response, TarotDetailPositiveReverseBean.class);
                    Log.i(TAG, "initData: fromBean="+fromBean);
                    if (fromBean!=null){
                        // Only code 200 fills the views, and only when data is non-null; any other
                        // code shows the server's descrp text as a long toast.
                        if (fromBean.getCode()==200){
                            TarotDetailPositiveReverseBean.DataBean data = fromBean.getData();
                            Log.i(TAG, "initData: data="+data);
                            if (data!=null){
                                // The image loads asynchronously into a Bitmap target and is set
                                // when ready, so it can appear after the text fields are already
                                // filled.
                                MyImageLoader.withDefault(getContext(), data.getImage(), new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        iv_poker1.setImageBitmap(resource);
                                    }
                                });
                                // The name always gets the upright suffix here because this
                                // fragment never reads the card type; the keywords go into the
                                // tvExplain view.
                                tvName.setText(data.getCardname()+"-正位");
                                tvEname.setText(data.getEngname());
                                tvSymbol.setText(data.getSymbol());
                                tvExplain.setText(data.getKeywords());

                            }
                        }else {
                            ToastUtils.showLong(getContext(),fromBean.getDescrp());
                        }
                    }
                }
            }

            @Override
            public void onError(int code, Exception e, int id) {
                if (getView() == null) return;
                // Any request failure shows the same fixed failure toast for 2000 ms, whatever the
                // code or exception.
                ToastUtils.show(getContext(), "数据请求失败", 2000);
            }
        });



    }

    @Override
    protected int getRes() {
        return R.layout.fragment_detail_tarot_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView assigns unbinder before any view exists, so it is set by the time
        // onDestroyView runs.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {

    }
}
