/*
 * Shows a card list in which items with id "type0404" are name-only group rows (item_name_poker)
 * and all others are card rows (item_pokers) showing the face image or the card back.
 * getItemViewType and onBindViewHolder run the same id test, so each bound holder has the class
 * the cast expects. Both holder types forward taps to one OnItemClickListener, which is handed
 * over when the holder is created. setOnItemClickListener must therefore come before the first
 * holders are built, or those rows keep a null listener and ignore taps.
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

public class StoryMinPokerAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes chosen from the item's id, not from the position.
     */
    public static final int ITEM_TYPE_GROUP = 101;
    public static final int ITEM_TYPE = 102;

    private OnItemClickListener onItemClickListener;
    private List<DataBean.DataBeans.BigBean.CardlistBean> mList;
    private Context mContext;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;

    public StoryMinPokerAdapter(List<DataBean.DataBeans.BigBean.CardlistBean> cardlistBeen, Context context){
        this.mList = cardlistBeen;
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == ITEM_TYPE_GROUP){
            // With a null parent the inflater ignores the layout_ attributes on the row's root
            // view.
            return new NamePokerHolder(inflater.inflate(R.layout.item_name_poker,null),onItemClickListener);
        }else{
            return new PokerHolder(inflater.inflate(R.layout.item_pokers,null),onItemClickListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataBean.DataBeans.BigBean.CardlistBean cardlistBean = mList.get(position);

        // Same test as getItemViewType, so a "type0404" item always arrives with a NamePokerHolder
        // and any other with a PokerHolder.
        if(cardlistBean.getId().equals("type0404")){
            NamePokerHolder namePokerHolder = (NamePokerHolder) holder;
            namePokerHolder.tvName.setText(cardlistBean.getCardname());
        }else{
            PokerHolder pokerHolder = (PokerHolder) holder;
            pokerHolder.tvName.setText(cardlistBean.getCardname());

            // isshow 1 loads the card's image; any other value shows R.drawable.side instead.
            if(cardlistBean.getIsshow()== 1){
                MyImageLoader.withDefault(mContext,cardlistBean.getImage(),pokerHolder.ivPoker);
            }else{
                pokerHolder.ivPoker.setImageResource(R.drawable.side);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Type is decided per item, so group rows can sit anywhere in the list.
        DataBean.DataBeans.BigBean.CardlistBean cardlistBean = mList.get(position);

        if(cardlistBean.getId().equals("type0404")){
            return ITEM_TYPE_GROUP;
        }else{
            return ITEM_TYPE;
        }
    }

    /**
     * Only holders created after this call receive the new listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Group row: only a name, with taps forwarded like card rows.
     */
    static class NamePokerHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tvName;
        private OnItemClickListener onItemClickListener;

        NamePokerHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            this.onItemClickListener = onItemClickListener;
            itemView.setOnClickListener(this);
            tvName = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onClick(View v) {
            if(onItemClickListener !=null){
                // Reports the holder's current position, which indexes mList in the same order.
                onItemClickListener.onItemClick(v,getPosition());
            }
        }
    }

    /**
     * Card row: image plus name; the image view is refilled on every bind.
     */
    static class PokerHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView ivPoker;
        TextView tvName;
        private OnItemClickListener onItemClickListener;

        PokerHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            this.onItemClickListener = onItemClickListener;
            itemView.setOnClickListener(this);
            ivPoker = itemView.findViewById(R.id.iv_poker);
            tvName = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onClick(View v) {
            if(onItemClickListener !=null){
                onItemClickListener.onItemClick(v,getPosition());
            }
        }
    }
}
