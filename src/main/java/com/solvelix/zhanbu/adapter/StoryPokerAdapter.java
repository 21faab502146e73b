/*
 * Shows each card of a CardlistBean list as an item_poker row with its name and either its face
 * image or the card back, decided by isshow. Only one row type exists, so every holder is a
 * PokerHolder. Each holder stores the OnItemClickListener it was given when created and reports
 * taps with its position. setOnItemClickListener must therefore come before the RecyclerView
 * builds holders, or earlier rows ignore taps.
 */
package com.solvelix.zhanbu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.bean.DataBean;
import com.solvelix.zhanbu.glide.MyImageLoader;

import java.util.List;

public class StoryPokerAdapter extends RecyclerView.Adapter {
    private OnItemClickListener onItemClickListener;
    private List<DataBean.DataBeans.BigBean.CardlistBean> mList;
    private Context mContext;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;


    public StoryPokerAdapter(List<DataBean.DataBeans.BigBean.CardlistBean> cardlistBeen, Context context){
        this.mList = cardlistBeen;
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's layout_ attributes are not applied.
        return new PokerHolder(inflater.inflate(R.layout.item_poker,null),onItemClickListener);
    }

    /**
     * Affects only holders created after this call.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position indexes mList directly; there is no header offset here.
        DataBean.DataBeans.BigBean.CardlistBean cardlistBean = mList.get(position);
        PokerHolder pokerHolder = (PokerHolder) holder;
        pokerHolder.tvName.setText(cardlistBean.getCardname());

        // isshow 1 loads the card image; any other value shows R.drawable.side.
        if(cardlistBean.getIsshow()== 1){
            //显示牌
            MyImageLoader.withDefault(mContext,cardlistBean.getImage(),pokerHolder.ivPoker);
        }else{
            //显示反面
            pokerHolder.ivPoker.setImageResource(R.drawable.side);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

     /**
      * Looks up its two views once; the adapter refills them on every bind.
      */
     static class PokerHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
         ImageView ivPoker;
         TextView tvName;
         private OnItemClickListener onItemClickListener;

         PokerHolder(View itemView,OnItemClickListener onItemClickListener) {
            super(itemView);
             this.onItemClickListener = onItemClickListener;
             itemView.setOnClickListener(this);
            ivPoker = itemView.findViewById(R.id.iv_poker);
             tvName = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onClick(View v) {
            if(onItemClickListener !=null){
                // Sends the current position, matching mList order, only when a listener was set
                // at creation.
                onItemClickListener.onItemClick(v,getPosition());
            }
        }
    }
}
