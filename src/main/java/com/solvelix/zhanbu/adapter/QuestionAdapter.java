/*
 * Shows each QuestionBean.DataBean's qnames in an item_question row and forwards row taps to an
 * OnItemClickListener. The listener is passed into each holder when it is created, so
 * setOnItemClickListener must be called before the RecyclerView creates holders. Holders built
 * earlier keep the listener they were given, which may be null.
 */
package com.solvelix.zhanbu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.bean.QuestionBean;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<QuestionBean.DataBean> mList;
    private OnItemClickListener onItemClickListener;

    public QuestionAdapter(Context context, List<QuestionBean.DataBean> questionBeen) {
        this.mContext = context;
        this.mList = questionBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type, so every holder is a QuestionHolder; attachToRoot is false so
        // RecyclerView adds the row itself.
        return new QuestionHolder(LayoutInflater.from(mContext).inflate(R.layout.item_question, parent,false),onItemClickListener);
    }

    /**
     * Affects only holders created after this call.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionHolder questionHolder = (QuestionHolder)holder;
        QuestionBean.DataBean dataBean = mList.get(position);
        questionHolder.tv_msg.setText(dataBean.getQnames());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class QuestionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_msg;
        private OnItemClickListener onItemClickListener;

        public QuestionHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            this.onItemClickListener = onItemClickListener;
            // Looked up once here and reused on every bind.
            tv_msg = itemView.findViewById(R.id.tv_msg);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(onItemClickListener !=null){
                // Passes the holder's current position in the list, which the caller can use to
                // index the same list; a null listener makes the tap do nothing.
                onItemClickListener.onItemClick(v,getPosition());
            }
        }
    }
}
