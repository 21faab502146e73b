package com.solvelix.zhanbu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvelix.zhanbu.R;

import java.util.List;

/**
 * 塔罗牌文字列表的适配器
 */

public class TarotAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> list;

    public TarotAdapter(List<String> list, Context context) {

        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TarotHolder(LayoutInflater.from(context).inflate(R.layout.item_tarot, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TarotHolder tarotHolder = (TarotHolder) holder;
        String mes = list.get(position);
        tarotHolder.tv_prompt.setText(mes);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class TarotHolder extends RecyclerView.ViewHolder {
        TextView tv_prompt;

        TarotHolder(View itemView) {
            super(itemView);
            tv_prompt = itemView.findViewById(R.id.tv_prompt);
        }
    }
}
