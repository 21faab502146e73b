package com.solvelix.zhanbu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.bean.ChannelBean;
import com.solvelix.zhanbu.glide.MyImageLoader;

import java.util.List;

/**
 * 首页频道网格
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelHolder> {
    private Context mContext;
    private List<ChannelBean.DataBean> mList;
    private OnItemClickListener onItemClickListener;

    public ChannelAdapter(Context context, List<ChannelBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(final ChannelHolder holder, int position) {
        ChannelBean.DataBean dataBean = mList.get(position);
        holder.tvName.setText(dataBean.getTypename());
        MyImageLoader.withDefault(mContext, dataBean.getTypeimg(), holder.ivImg, R.mipmap.queue, R.mipmap.queue);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvName;

        ChannelHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_channel_img);
            tvName = itemView.findViewById(R.id.tv_channel_name);
        }
    }
}
