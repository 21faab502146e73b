/*
 * Shows one tarot card's detail and plays its narration audio. initData picks where the card comes
 * from: a HomeTabInfo model given to newInstance selects the upright request (ispn 1) or the
 * reversed request by its info_id. Without a model, a "card_id" intent extra selects the upright
 * request. Otherwise a serialized TheOneDayBean.DataBean from the intent is shown directly. The
 * "Channel_type" extra (default 103) decides which reading text and which voice file are used. The
 * button asks the server whether playback is allowed before playing, and the lifecycle callbacks
 * pause, resume and release the MediaPlayer that this creates.
 */
package com.solvelix.zhanbu.view.fragment;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.bean.CheckBean;
import com.solvelix.zhanbu.bean.HomeTabInfo;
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

public class OneDayFragment extends BaseFragment {

    /**
     * Static, so all instances share it; onCreate restores it from the saved bundle or creates a
     * new instance, and onSaveInstanceState writes it back only while it is added.
     */
    private static OneDayFragment fragment;
    private static final String TAG = "OneDayFragment";
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ename)
    TextView tvEname;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R.id.tv_generalinfo)
    TextView tvGeneralinfo;
    @BindView(R.id.tv_keywords)
    TextView tvKeywords;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    Unbinder unbinder;
    /**
     * Card from the upright request; only obtainPoker assigns it, and onViewClicked uses its
     * presence to choose the card-audio path over the daily-card path.
     */
    TarotDetailPositiveReverseBean.DataBean datas;
    private MediaPlayer mediaPlayer;
    private String medias;
    private String card_id = "";
    private String card_type = "";
    private String info_id = "";
    /**
     * Daily card taken from the intent's "data" extra; it is read only when neither a model nor a
     * card_id is present.
     */
    private TheOneDayBean.DataBean data;
    /**
     * 101, 102 and 103 select which reading text setInfo shows and which voice file the button
     * plays; 103 is used when the intent has no extra.
     */
    private int channel_type = 0;
    /**
     * Set only through newInstance; an instance made by the no-arg constructor has it null and
     * falls back to the intent extras.
     */
    private HomeTabInfo model;
    /**
     * Becomes true when prepared audio first starts; after that a click resumes the existing
     * player instead of repeating the server check.
     */
    boolean isStart = false;

    @Override
    protected int getRes() {
        return R.layout.fragment_detail_tarot;
    }

    /**
     * The model is kept in a plain field rather than in fragment arguments, so only this object
     * carries it.
     */
    public static OneDayFragment newInstance(HomeTabInfo model) {
        OneDayFragment oneDayFragment = new OneDayFragment();
        oneDayFragment.model = model;
        return oneDayFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When state was saved, the shared static instance is looked up from the bundle under the
        // same key onSaveInstanceState writes.
        if (savedInstanceState != null) {
            OneDayFragment.fragment = (OneDayFragment) getFragmentManager()
                    .getFragment(savedInstanceState, "OneDayFragment");
        }
        if (OneDayFragment.fragment == null) {
            OneDayFragment.fragment = new OneDayFragment();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // putFragment is used only while the stored instance is attached to a manager; otherwise
        // nothing is written to the bundle.
        if (OneDayFragment.fragment.isAdded()) {
            getFragmentManager().putFragment(outState, "OneDayFragment",
                    OneDayFragment.fragment);
        }
    }

    @Override
    protected void init(View v) {

    }

    @Override
    protected void initData(View v) {
        // textView4 is hidden on every path.
        textView4.setVisibility(View.GONE);
        // The channel is read before any request starts, because setInfo and the audio switch read
        // it later.
        channel_type = getActivity().getIntent().getIntExtra("Channel_type", 103);
        card_id = getActivity().getIntent().getStringExtra("card_id");

        // Order of precedence is model, then card_id, then the data extra. Example: a model with
        // ispn 1 and info_id "7" calls obtainPoker("7"), and any card_id extra is ignored.
        if (model != null) {
            if (model.getIspn() == 1) {
                obtainPoker(model.getInfo_id());

            } else {
                obtainBackPoker(model.getInfo_id());
            }
        } else {
            // A card_id that is null or empty falls through to the daily-card extra.
            if (card_id != null && !"".equals(card_id)) {
                obtainPoker(card_id);
            } else {
                // Daily-card path: no request is made; text comes straight from the bean, and
                // setInfo is not used, so general, love and work info are joined with newlines
                // whatever channel_type is.
                data = (TheOneDayBean.DataBean) getActivity().getIntent().getSerializableExtra("data");
                Log.i(TAG, "initData: data=" + data);

                if (data != null) {
                    // Card type "1" is shown upright; any other value, null included, gets the
                    // reversed suffix and an image rotated 180 degrees once it has loaded.
                    if ("1".equals(data.getCardtype())) {
                        tvName.setText(data.getCardname() + "-正位");
                        MyImageLoader.withDefault(getContext(), data.getImage(), new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                imageView3.setImageBitmap(bitmap);
                            }
                        });

                    } else {
                        tvName.setText(data.getCardname() + "-逆位");
                        MyImageLoader.withDefault(getContext(), data.getImage(), new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                imageView3.setImageBitmap(bitmap);
                                imageView3.setRotation(180);
                            }
                        });

                    }
                    tvEname.setText(data.getEngname());
                    tvSymbol.setText(data.getSymbol());
                    tvKeywords.setText(data.getKeywords());
                    tvGeneralinfo.setText(data.getGeneralinfo()+"\n"+data.getLoveinfo()+"\n"+data.getWorkinfo());
            }
            }

        }

    }

    /**
     * Requests the reversed reading. It is reached only from initData when model is non-null,
     * which is why model.getTv_symbol() can be used for the symbol. The reply stays in a local
     * variable, not in datas, so the button's card-audio path does not see it.
     */
    private void obtainBackPoker(String card_id) {
        UserServerApi.getBackPokerDetails(LoginManager.getInstance().getUserID(),
                LoginManager.getInstance().getToken(), card_id, new TarotCallback() {
                    @Override
                    public void onResponse(int id, String response) {
                        if (getView() == null) return;
                        Log.i(TAG, "onResponse: response=" + response);
                        // Only a null body is skipped here; an empty body still goes to the JSON
                        // parser.
                        if (response != null) {
                            TarotDetailPositiveReverseBean fromBean = JsonTools.fromJson(response, TarotDetailPositiveReverseBean.class);
                            if (fromBean.getCode() == 200) {
                                TarotDetailPositiveReverseBean.DataBean data = fromBean.getData();
                                if (data != null) {
                                    Log.i(TAG, "onResponse: data.getImage()=" + data.getImage());
                                    // The image is rotated 180 degrees on this path whatever the
                                    // card type, while the name suffix still follows
                                    // getCardtype().
                                    MyImageLoader.withDefault(getContext(), data.getImage(), new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                            imageView3.setImageBitmap(bitmap);
                                            imageView3.setRotation(180);
                                        }
                                    });
                                    if ("1".equals(data.getCardtype())) {
                                        tvName.setText(data.getCardname() + "-正位");

                                    } else {
                                        tvName.setText(data.getCardname() + "-逆位");
                                    }
                                    tvEname.setText(data.getEngname());
                                    tvSymbol.setText(model.getTv_symbol());
                                    tvKeywords.setText(data.getKeywords());
                                    // setInfo fills the reading text according to channel_type.
                                    setInfo(data);
                                } else {
                                    ToastUtils.show(getContext(), "数据加载异常", 2000);
                                }


                            } else {
                                ToastUtils.showLong(getContext(), fromBean.getDescrp());
                            }
                        }
                    }

                    @Override
                    public void onError(int code, Exception e, int id) {
                        if (getView() == null) return;
                        ToastUtils.show(getContext(), "数据请求失败", 2000);
                    }
                });

    }

    /**
     * Chooses the reading text by channel. Example: 101 gives general info, a newline and love
     * info; 102 gives general and work info; 103 gives general info alone; any other value leaves
     * tvGeneralinfo with the text it already had.
     */
    private void setInfo(TarotDetailPositiveReverseBean.DataBean data) {

        switch (channel_type) {
            case 101: {
                tvGeneralinfo.setText(data.getGeneralinfo() + "\n" + data.getLoveinfo());
                break;
            }
            case 102: {
                tvGeneralinfo.setText(data.getGeneralinfo() + "\n" + data.getWorkinfo());
                break;
            }
            case 103: {
                tvGeneralinfo.setText(data.getGeneralinfo());
                break;
            }
        }

    }


    /**
     * Requests the upright reading and stores it in datas, which the button later uses for the
     * permission check id and for the voice URLs; the image is not rotated on this path.
     */
    private void obtainPoker(String card_id) {
        UserServerApi.getPokerDetails(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), card_id, new TarotCallback() {
            @Override
            public void onResponse(int id, String response) {
                if (getView() == null) return;
                Log.i(TAG, "onResponse: response-----=" + response);
                if (response != null) {
                    TarotDetailPositiveReverseBean fromBean = JsonTools.fromJson(response, TarotDetailPositiveReverseBean.class);
                    if (fromBean.getCode() == 200) {
                        // datas is replaced even when the reply carries no data, so a later click
                        // then falls through to the daily-card path or does nothing.
                        datas = fromBean.getData();

                        if (datas != null) {
                            Log.i(TAG, "onResponse: data.getImage()=" + datas.getImage());
                            MyImageLoader.withDefault(getContext(), datas.getImage(), new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    imageView3.setImageBitmap(bitmap);
                                }
                            });
                            if ("1".equals(datas.getCardtype())) {
                                tvName.setText(datas.getCardname() + "-正位");

                            } else {
                                tvName.setText(datas.getCardname() + "-逆位");
                            }
                            tvEname.setText(datas.getEngname());
                            // opened by card_id there is no tab model to take the symbol from
                            tvSymbol.setText(model != null ? model.getTv_symbol() : datas.getSymbol());
                            tvKeywords.setText(datas.getKeywords());
                            setInfo(datas);
                        } else {
                            ToastUtils.show(getContext(), "数据加载异常", 2000);
                        }


                    } else {
                        ToastUtils.showLong(getContext(), fromBean.getDescrp());
                    }
                }
            }

            @Override
            public void onError(int code, Exception e, int id) {
                if (getView() == null) return;
                ToastUtils.show(getContext(), "数据请求失败", 2000);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super inflates the layout from getRes(); the binding has to happen after that so the
        // @BindView fields find their views.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a destroy that happens when onCreateView never assigned the
        // binder.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Stop, then release, then null the field so that onResume, onPause and the visibility
        // callbacks skip the player afterwards.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any existing player is started again on resume, including one the user paused with the
        // button.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } else {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping pauses playback but keeps the player, so onResume can continue from the same
        // position.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Three states decide the click. If audio is playing, it is paused. If a player exists and has
     * started before, playback resumes. Otherwise the server check runs first, using datas when a
     * card was fetched, or the daily card when one came from the intent.
     */
    @OnClick(R.id.button)
    public void onViewClicked() {
        Log.i(TAG, "onViewClicked: onViewClicked");
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            ToastUtils.show(getActivity(), "正在准备播放", Toast.LENGTH_SHORT);
            mediaPlayer.pause();
        } else if (mediaPlayer != null && isStart) {
            startVoice(2);
            mediaPlayer.start();
        } else {
            if (datas != null) {
                startVoice(1);
                Log.i(TAG, "onViewClicked: 牌阵音频检测-------------");
                // Falls back to an empty id when datas has no carid.
                String carid = getCarid();
                //先要检测
                UserServerApi.Checktarto(LoginManager.getInstance().getUserID(),
                        LoginManager.getInstance().getToken(), carid, new TarotCallback() {
                            @Override
                            public void onResponse(int id, String response) {
                                if (getView() == null) return;
                                CheckBean checkBean = JsonTools.fromJson(response, CheckBean.class);
                                Log.i(TAG, "onResponse: checkBean=" + checkBean);
                                if (checkBean != null) {
                                    CheckBean.DataBean checkdata = checkBean.getData();
                                    Log.i(TAG, "onResponse: data=" + checkdata);
                                    if (checkdata != null) {
                                        //如果2 就弹框
                                        if (checkdata.getStatus() == 2) {
                                            //弹框
                                            TartoDialog dialog = new TartoDialog(getContext());
                                            // The dialog gets the same card id that was sent to
                                            // the check, together with the check result.
                                            dialog.TartoDialog(getCarid(), checkdata);
                                            dialog.show();
                                        } else {
                                            //如果1 播放
                                            Log.i(TAG, "onResponse: 1 初始化mediaplayer");
                                            // A reused player is reset back to idle, because
                                            // setDataSource can only be called on a player in that
                                            // state.
                                            if (mediaPlayer == null) {
                                                mediaPlayer = new MediaPlayer();
                                            } else {
                                                mediaPlayer.reset();
                                            }
                                            try {
                                                if (datas != null) {
                                                    Log.i(TAG, "onResponse: datas=" + datas);
                                                    final String generalvoice = datas.getGeneralvoice();
                                                    String lovevoice = datas.getLovevoice();
                                                    String workinfo = datas.getWorkvoice();
                                                    // Voice choice by channel: 101 plays the love voice
                                                    // when its URL contains "mp3", otherwise the general
                                                    // voice; 102 plays the work voice unless it is
                                                    // empty; 103 plays the general voice; any other
                                                    // channel sets no source.
                                                    switch (channel_type) {

                                                        case 101:

                                                            if (lovevoice.indexOf("mp3") != -1) {
                                                                mediaPlayer.setDataSource(lovevoice);
                                                            } else {
                                                                mediaPlayer.setDataSource(generalvoice);
                                                            }
                                                            break;
                                                        case 102:
                                                            if (!"".equals(workinfo)) {
                                                                mediaPlayer.setDataSource(workinfo);
                                                            } else {
                                                                mediaPlayer.setDataSource(generalvoice);
                                                            }
                                                            break;
                                                        case 103:
                                                            mediaPlayer.setDataSource(generalvoice);
                                                            break;
                                                    }
                                                    // Preparation runs in the background; the listener
                                                    // starts playback and sets isStart once the player
                                                    // is ready.
                                                    mediaPlayer.prepareAsync();
                                                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                                        @Override
                                                        public void onPrepared(MediaPlayer player) {
                                                            Log.i(TAG, "onResponse: 4 开始播放");
                                                            mediaPlayer.start();
                                                            isStart = true;
                                                        }
                                                    });
                                                }
                                            } catch (IOException e) {
                                                // An IOException from setDataSource shows a
                                                // playback-failed toast and leaves isStart false, so
                                                // the next click runs the check again.
                                                e.printStackTrace();
                                                ToastUtils.show(getContext(), "播放失败", 2000);
                                            }

                                        }
                                    }

                                }
                            }

                            // A failed check request is ignored: there is no toast and no
                            // playback.
                            @Override
                            public void onError(int code, Exception e, int id) {

                            }
                        });

            } else if (data != null) {
                startVoice(1);
                Log.i(TAG, "onViewClicked: 每日一占音频检测-------------");
                // The daily-card path sends the card's own id to the check and always plays the
                // general voice, whatever channel_type is.
                String id = data.getId();
                //先要检测
                UserServerApi.Checktarto(LoginManager.getInstance().getUserID(),
                        LoginManager.getInstance().getToken(), id, new TarotCallback() {
                            @Override
                            public void onResponse(int statusCode, String response) {
                                if (getView() == null) return;
                                CheckBean checkBean = JsonTools.fromJson(response, CheckBean.class);
                                Log.i(TAG, "onResponse: checkBean=" + checkBean);
                                if (checkBean != null) {
                                    CheckBean.DataBean checkdata = checkBean.getData();
                                    Log.i(TAG, "onResponse: datad=" + checkdata);
                                    if (checkdata != null) {
                                        //如果2 就弹框
                                        if (checkdata.getStatus() == 2) {
                                            //弹框
                                            TartoDialog dialog = new TartoDialog(getContext());
                                            // Here the dialog gets the daily card's id, not
                                            // getCarid(), because datas is null on this path.
                                            dialog.TartoDialog(id, checkdata);
                                            dialog.show();
                                        } else {
                                            //如果1 播放
                                            Log.i(TAG, "onResponse: 1 初始化mediaplayer");
                                            if (mediaPlayer == null) {
                                                mediaPlayer = new MediaPlayer();
                                            } else {
                                                mediaPlayer.reset();
                                            }
                                            try {
                                                if (data != null) {
                                                    final String generalvoice = data.getGeneralvoice();
                                                    Log.i(TAG, "onResponse: generalvoice=" + generalvoice);
                                                    mediaPlayer.setDataSource(generalvoice);
                                                    mediaPlayer.prepareAsync();
                                                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                                        @Override
                                                        public void onPrepared(MediaPlayer player) {
                                                            Log.i(TAG, "onResponse: 4 开始播放");
                                                            startVoice(2);
                                                            mediaPlayer.start();
                                                            isStart = true;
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

                            @Override
                            public void onError(int code, Exception e, int id) {

                            }
                        });
                }
            }
    }

    /**
     * Returns datas' carid, or an empty string when datas is null or its carid is empty; the same
     * value is sent to the check and to the dialog.
     */
    private String getCarid() {
        String carid = "";
        if (datas != null && !TextUtils.isEmpty(datas.getCarid())) {
            carid = datas.getCarid();
        }
        return carid;
    }

    private void startVoice(int type) {

    }

    private void setInfoMedia() {

    }

    @Override
    public void onClick(View view) {

    }

}
