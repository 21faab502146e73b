/*
 * Shows the reversed reading of one tarot card and plays its spoken general reading on demand.
 * initData fills the views in one of two ways. If the activity intent carries a
 * TheOneDayBean.DataBean, the views are filled from it. Otherwise the card is requested from the
 * server by the intent's card_id, and the parsed reply is kept in fromBean. Tapping textView4 uses
 * fromBean to send a check request for the card, which leads either to a TartoDialog or to
 * streaming the general voice URL through mediaPlayer. The lifecycle and visibility callbacks
 * pause and resume that player, and onDestroyView unbinds the views and releases it.
 */
package com.solvelix.zhanbu.view.fragment;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.bean.CheckBean;
import com.solvelix.zhanbu.bean.TarotDetailPositiveReverseBean;
import com.solvelix.zhanbu.bean.TheOneDayBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.glide.MyImageLoader;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.utils.JsonTools;
import com.solvelix.zhanbu.utils.ToastUtils;
import com.solvelix.zhanbu.view.base.BaseFragment;
import com.solvelix.zhanbu.view.dialog.TartoDialog;

import java.io.IOException;

public class TarotBackDetailFragment extends BaseFragment {
    private static final String TAG = "TarotBackDetailFragment";
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ename)
    TextView tvEname;
    @BindView(R.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.tv_keywords)
    TextView tvKeywords;
    @BindView(R.id.tv_generalinfo)
    TextView tvGeneralinfo;
    Unbinder unbinder;
    /**
     * Parsed reply from the card-detail request. It stays null when the card came through the
     * intent extra, and onViewClicked sends nothing while it is null.
     */
    private TarotDetailPositiveReverseBean fromBean;
    /**
     * Player for the card's general voice. It is created only after a check reply with a status
     * other than 2, and is null before that and after onDestroyView.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set once the player has finished preparing and started, so later taps resume it instead of
     * sending the check request again.
     */
    boolean isStar= false;
    @Override
    protected void init(View view) {

    }

    @Override
    protected void initData(View view) {
        // Both values come from the hosting activity's intent. A non-null data extra takes
        // priority, and then no request is made.
        String card_id = getActivity().getIntent().getStringExtra("card_id");
        TheOneDayBean.DataBean data= (TheOneDayBean.DataBean) getActivity().getIntent().getSerializableExtra("data");

        if(data!=null){
            Log.i(TAG, "initData: data="+ data.toString());
            MyImageLoader.withDefault(getContext(),data.getImage(),imageView3);
            tvName.setText(data.getCardname()+"-逆位");
            tvEname.setText(data.getEngname());
            tvSymbol.setText(data.getSymbol());
            tvKeywords.setText(data.getKeywords());
            // The three text sections are joined into one block, with general, love and work info
            // each on its own line.
            tvGeneralinfo.setText(data.getGeneralinfo()+"\n"+data.getLoveinfo()+"\n"+data.getWorkinfo());
        }else{
            // Without the extra, the card is fetched with the logged-in user's ID and token from
            // LoginManager together with card_id.
            UserServerApi.getBackPokerDetails(LoginManager.getInstance().getUserID(),
                    LoginManager.getInstance().getToken(),
                    card_id, new TarotCallback() {
                        @Override
                        public void onError(int code, Exception error, int id) {
                            // The reply can arrive after the view is destroyed, when unbind has
                            // set the bound views to null, so both callbacks stop early then.
                            if (getView() == null) return;
                            ToastUtils.show(getContext(), "数据请求失败", 2000);
                        }

                        @Override
                        public void onResponse(int id, String jsonDate) {
                            if (getView() == null) return;
                            // A null or empty body is dropped without any message to the user.
                            if(jsonDate ==null || jsonDate.equals("")) return;
                            fromBean = JsonTools.fromJson(jsonDate,TarotDetailPositiveReverseBean.class);
                            if(fromBean !=null){
                                // Any code other than 200 shows the server's descrp text and
                                // leaves the views unfilled.
                                if(fromBean.getCode()!=200){
                                    ToastUtils.showLong(getContext(),fromBean.getDescrp());
                                    return;
                                }
                                TarotDetailPositiveReverseBean.DataBean data = fromBean.getData();
                                Log.i(TAG, "onResponse: data="+data);
                                if(data!=null){
                                    // The bitmap goes to a custom target rather than straight into
                                    // the view, so the rotation can be applied once it is ready.
                                    MyImageLoader.withDefault(getContext(), data.getImage(), new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            imageView3.setImageBitmap(resource);
                                            imageView3.setRotation(180);//因为是逆位，所以旋转角度
                                        }

                                    }
                                    );
                                    tvName.setText(data.getCardname()+"-逆位");
                                    tvEname.setText(data.getEngname());
                                    tvSymbol.setText(data.getSymbol());
                                    tvKeywords.setText(data.getKeywords());
                                    tvGeneralinfo.setText(data.getGeneralinfo()+"\n"+data.getLoveinfo()+"\n"+data.getWorkinfo());
                                }
                            }
                        }
                    });
        }

    }

    @Override
    public void onClick(View v) {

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
        // Unbinding nulls the bound views and removes textView4's listener. The player is then
        // stopped, released and set to null, so later lifecycle and visibility callbacks skip it.
        if(unbinder!=null){
            unbinder.unbind();
        }
        if(mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the voice whenever the fragment returns to the foreground, if a player exists.
        if(mediaPlayer!=null){
            mediaPlayer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only a player that is playing, so one that is already paused is left untouched.
        if(mediaPlayer!=null){
            if(mediaPlayer.isPlaying()){
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mediaPlayer!=null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) { // 可见时继续播放，不可见时暂停
            if(mediaPlayer!=null){
                mediaPlayer.start();
            }
        } else{
            if(mediaPlayer!=null){
                if(mediaPlayer.isPlaying()){
                    mediaPlayer.pause();
                }
            }
        }
    }

    @Override
    protected int getRes() {
       // Layout resource handed to the base class.
       return R.layout.fragment_detail_back_tarot;
    }

    @OnClick(R.id.textView4)
    public void onViewClicked() {
        // Each tap acts as a toggle. A playing voice is paused, a prepared but paused one is
        // resumed, and only otherwise is the check request sent.
        if(mediaPlayer!=null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            return;
        }
        // isStar is still false while preparation runs, so a tap in that window falls through and
        // sends the check again, which replaces the current player.
        if(mediaPlayer!=null && isStar){
            mediaPlayer.start();
            return;
        }


        // fromBean is set only by the server detail request, so a card shown from the intent extra
        // makes no request here.
        if(fromBean!=null && fromBean.getData()!=null){
            String Card_id=fromBean.getData().getCarid();
            UserServerApi.Checktarto(LoginManager.getInstance().getUserID(),
                    LoginManager.getInstance().getToken(),Card_id, new TarotCallback() {
                        @Override
                        public void onError(int code, Exception error, int id) {

                        }

                        @Override
                        public void onResponse(int id, String jsonDate) {
                            // Skips the reply if the view has been destroyed meanwhile.
                            if (getView() == null) return;
                            CheckBean checkBean = JsonTools.fromJson(jsonDate,CheckBean.class);
                            if(checkBean!=null){
                                CheckBean.DataBean data = checkBean.getData();
                                if(data!=null){
                                    // Status 2 opens a TartoDialog with the card id and the check
                                    // data. Any other status plays the voice.
                                    if(data.getStatus()==2){
                                        final TartoDialog tartoDialog = new TartoDialog(getContext());
                                        tartoDialog.TartoDialog(fromBean.getData().getCarid(),data);
                                        tartoDialog.show();
                                    }else{
                                        if(mediaPlayer!=null){
                                            // The previous player is released before a new one is
                                            // made, so only one player holds playback resources at
                                            // a time.
                                            mediaPlayer.release();
                                        }
                                        mediaPlayer = new MediaPlayer();
                                        try {
                                            if(fromBean!=null){
                                                String generalvoice = fromBean.getData().getGeneralvoice();
                                                String loveinfo=fromBean.getData().getLoveinfo();
                                                String workinfo=fromBean.getData().getWorkinfo();
                                                // setDataSource can throw IOException, which is
                                                // caught below and reported with a toast.
                                                mediaPlayer.setDataSource(generalvoice);
                                                // Preparation runs asynchronously, and playback
                                                // starts only from the prepared listener.
                                                mediaPlayer.prepareAsync();
                                                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                                    @Override
                                                    public void onPrepared(MediaPlayer player) {
                                                        // Starting here and setting isStar lets later taps
                                                        // pause and resume this player.
                                                        mediaPlayer.start();
                                                        isStar= true;
                                                    }
                                                });
                                            }

                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            ToastUtils.show(getContext(), "播放失败", 2000);
                                        }
                                    }
                                }


                            }
                        }
                    });
        }

    }
}
