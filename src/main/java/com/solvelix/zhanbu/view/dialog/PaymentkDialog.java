/*
 * Presents four recharge packages, lets the user pick one and opens RechargeAgainActivity with the
 * choice. unlockDialog inflates the layout, wires the six clickable views to onClick and collects
 * each row and its two labels into parallel lists, indexes 0 to 3 for the 200, 600, 1200 and 7200
 * rows. It then requests the package list; when the reply arrives with code 200, data is filled
 * and the labels show its first four entries. Tapping a row calls setBackground, which records
 * that entry's diamonds, money and id and moves the highlight. The confirm button passes those
 * three values on.
 */
package com.solvelix.zhanbu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.bean.ReChargeBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.utils.JsonTools;
import com.solvelix.zhanbu.utils.ToastUtils;
import com.solvelix.zhanbu.view.activity.RechargeAgainActivity;

import java.util.ArrayList;
import java.util.List;

public class PaymentkDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "PaymentkDialog";
    @BindView(R.id.tv_title) TextView tvTitle;
    TextView tv1200;
    TextView tvMoney1200;
    RelativeLayout ll1200;
    TextView tv600;
    TextView tvMoney600;
    RelativeLayout ll600;
    TextView tv200;
    RelativeLayout ll200;
    TextView tvMoney200;
    TextView tv7200;
    TextView tvMoney7200;
    RelativeLayout ll7200;
    Button btnDms;
    Button btnDetermine;

    private View inflate;

    /**
     * Index of the highlighted row. The starting value 10 lies beyond the four rows and means
     * nothing is highlighted yet.
     */
    private int last=10;
    private List<RelativeLayout> rl=new ArrayList<>();
    private String mMoney;
    private String diamonds;
    private List<TextView> tv=new ArrayList<>();
    private List<TextView> tv1=new ArrayList<>();
    /**
     * Packages from the server in reply order; index i matches row i in rl, tv and tv1.
     */
    private ArrayList<ReChargeBean.DataBean> data= new ArrayList<>();
    ArrayList<TextView> tv_dias=new ArrayList<>();
    ArrayList<TextView> tv_mons=new ArrayList<>();
    private String item_id;

    private Context context;

    public PaymentkDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public PaymentkDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Makes the title bold through its TextPaint and widens the window to 90% of the screen.
     * initLists fills the row lists at once, while data is filled only later, when setDat's reply
     * arrives.
     */
    public void unlockDialog() {
        inflate = View.inflate(getContext(), R.layout.dialog_payment, null);
        setContentView(inflate);

        inflate.findViewById(R.id.btn_dms).setOnClickListener(this);
        inflate.findViewById(R.id.btn_determine).setOnClickListener(this);
        inflate.findViewById(R.id.ll_200).setOnClickListener(this);
        inflate.findViewById(R.id.ll_600).setOnClickListener(this);
        inflate.findViewById(R.id.ll_1200).setOnClickListener(this);
        inflate.findViewById(R.id.ll_7200).setOnClickListener(this);

        TextView title = inflate.findViewById(R.id.tv_title);

        TextPaint paint = title.getPaint();
        paint.setFakeBoldText(true);


        Window dialogWindow = getWindow();
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (widthPixels * 0.9);
        getWindow().setAttributes(lp);


        initLists(inflate);
        setDat(inflate);
    }


    private void setDat(final View inflate) {
        // Requests packages with "2" and the stored token. A non-200 code shows the server's
        // descrp text; a null or unparsable body, or a network error, changes nothing.
        UserServerApi.getRecharge("2", LoginManager.getInstance().getToken(), new TarotCallback() {
            @Override
            public void onResponse(int id, String response) {
                Log.i(TAG, "onResponse: response="+response);
                if (response!=null){
                    ReChargeBean rechagerBean = JsonTools.fromJson(response, ReChargeBean.class);
                    Log.i(TAG, "onResponse: rechagerBean="+rechagerBean);

                    if (rechagerBean!=null){

                        if (rechagerBean.getCode()!=200){
                            ToastUtils.showLong(context, rechagerBean.getDescrp());
                        }else{
                            data.addAll(rechagerBean.getData());
                            // Called only after data holds the reply's entries, because
                            // setViewDate reads them by index.
                            setViewDate(inflate);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, Exception e, int id) {

            }
        });
    }


    private void setViewDate(View view) {
        tv_dias.add(view.findViewById(R.id.tv_200));
        tv_dias.add(view.findViewById(R.id.tv_600));
        tv_dias.add(view.findViewById(R.id.tv_1200));
        tv_dias.add(view.findViewById(R.id.tv_7200));
        tv_mons.add(view.findViewById(R.id.tv_money_200));
        tv_mons.add(view.findViewById(R.id.tv_money_600));
        tv_mons.add(view.findViewById(R.id.tv_money_1200));
        tv_mons.add(view.findViewById(R.id.tv_money_7200));
        for (int i = 0; i < tv_dias.size(); i++) {
            tv_dias.get(i).setVisibility(View.GONE);
            tv_mons.get(i).setVisibility(View.GONE);
        }
        // Reads data.get(0) to data.get(3), so the reply must contain at least four packages or
        // this throws IndexOutOfBoundsException. For example, an entry with diamond_num 600 and
        // money_num 6 shows "星币 600" and "￥ 6".
        for (int i = 0; i <4 ; i++) {
            tv_dias.get(i).setVisibility(View.VISIBLE);
            tv_mons.get(i).setVisibility(View.VISIBLE);
            tv_dias.get(i).setText("星币 "+data.get(i).getDiamond_num());
            tv_mons.get(i).setText("￥ "+data.get(i).getMoney_num());
        }
    }

    private void initLists(View view) {
        rl.add(view.findViewById(R.id.ll_200));
        rl.add(view.findViewById(R.id.ll_600));
        rl.add(view.findViewById(R.id.ll_1200));
        rl.add(view.findViewById(R.id.ll_7200));

        tv.add(view.findViewById(R.id.tv_200));
        tv.add(view.findViewById(R.id.tv_600));
        tv.add(view.findViewById(R.id.tv_1200));
        tv.add(view.findViewById(R.id.tv_7200));

        tv1.add(view.findViewById(R.id.tv_money_200));
        tv1.add(view.findViewById(R.id.tv_money_600));
        tv1.add(view.findViewById(R.id.tv_money_1200));
        tv1.add(view.findViewById(R.id.tv_money_7200));

    }
    @OnClick({R.id.btn_dms, R.id.btn_determine, R.id.ll_200, R.id.ll_600, R.id.ll_1200, R.id.ll_7200})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dms:  //取消
                if (this != null && this.isShowing()) {
                    dismiss();
                }
                break;
            case R.id.btn_determine: //确定
                // mMoney is set only in setBackground, so an empty value means no row has been
                // tapped yet.
                if (TextUtils.isEmpty(mMoney)){
                    ToastUtils.show(getContext(),"请选择星币套餐",Toast.LENGTH_SHORT);
                    return;
                }
                // Passes the chosen package as the string extras diamonds, money and item_id, then
                // closes the dialog.
                Intent intent = new Intent(context, RechargeAgainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("diamonds",diamonds);
                bundle.putString("money",mMoney);
                bundle.putString("item_id",item_id);
                intent.putExtras(bundle);
                context.startActivity(intent);

                if (this != null && this.isShowing()) {
                    dismiss();
                }
                break;
            case R.id.ll_200://点击选中星币200
                setBackground(0);
                break;
            case R.id.ll_600://600
                setBackground(1);
                break;
            case R.id.ll_1200: //1200
                setBackground(2);
                break;
            case R.id.ll_7200://7200
                setBackground(3);
                break;
        }
    }


    /**
     * Selects row pos. The package values are stored even when pos is already highlighted, and
     * then the highlight moves. With last at 10 and pos 1, row 1 turns blue, 10 > 4 skips the
     * reset and last becomes 1. A later tap on pos 3 turns row 3 blue, returns row 1 to its
     * outline and text colour, and sets last to 3. Needs data to hold entry pos, which exists only
     * after setDat's reply.
     */
    private void setBackground(int pos) { //要设置的赋值
        diamonds=data.get(pos).getDiamond_num();
        item_id=data.get(pos).getId();
        mMoney=String.valueOf(data.get(pos).getMoney_num());

        // Tapping the already highlighted row keeps its look, so nothing is repainted.
        if (pos==last){
            return;
        }
        //==============pos位置被选中====================
        rl.get(pos).setBackground(context.getDrawable(R.drawable.color_circular_blue));
        tv.get(pos).setTextColor(context.getColor(R.color.bg_White));
        tv1.get(pos).setTextColor(context.getColor(R.color.bg_White));
        //=========================总表没有该按钮不在移除了===========
        if (last>rl.size()){ //不在移除全设置为last
            last=pos;
            return;
        }
        //========================在移除上一次设置选中的按钮==========
        rl.get(last).setBackground(context.getDrawable(R.drawable.color_blue_xian));
        tv.get(last).setTextColor(context.getColor(R.color.colorPrimary));
        tv1.get(last).setTextColor(context.getColor(R.color.colorPrimary));
        last=pos;
    }
}
