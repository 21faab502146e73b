package com.solvelix.zhanbu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.bean.UserDivinationBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.utils.ToastUtils;
import com.solvelix.zhanbu.view.activity.OneDayActivity;

import org.json.JSONObject;

import java.util.List;

/**
 * 占卜记录：占卜内容、时间、删除；每日一牌（cate 1）点击查看
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {
    private Context mContext;
    private List<UserDivinationBean.DataBean.ListBean> mList;

    public HistoryAdapter(Context context, List<UserDivinationBean.DataBean.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(mContext).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        final UserDivinationBean.DataBean.ListBean bean = mList.get(position);
        String cate = "1".equals(bean.getCate()) ? "每日一牌" : "2".equals(bean.getCate()) ? "解签" : "解梦";
        holder.tvName.setText(cate + "：" + bean.getQueuename());
        holder.tvTime.setText(bean.getAddtime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(bean.getCate())) {
                    Intent intent = new Intent(mContext, OneDayActivity.class);
                    intent.putExtra("card_id", bean.getQueueid());
                    mContext.startActivity(intent);
                }
            }
        });
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(bean);
            }
        });
    }

    private void delete(final UserDivinationBean.DataBean.ListBean bean) {
        UserServerApi.Dellog(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), bean.getId(), new TarotCallback() {
            @Override
            public void onResponse(int id, String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optInt("code") == 200) {
                        mList.remove(bean);
                        notifyDataSetChanged();
                    } else {
                        ToastUtils.showLong(mContext, obj.optString("descrp"));
                    }
                } catch (Exception e) {
                    ToastUtils.show(mContext, "数据返回异常", 2000);
                }
            }

            @Override
            public void onError(int code, Exception error, int id) {
                ToastUtils.show(mContext, "删除失败", 2000);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class HistoryHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvDel;

        HistoryHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_his_name);
            tvTime = itemView.findViewById(R.id.tv_his_time);
            tvDel = itemView.findViewById(R.id.tv_his_del);
        }
    }
}
