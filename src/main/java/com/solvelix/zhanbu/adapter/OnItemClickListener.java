/*
 * Callback the list adapters use to report a tapped item view and its adapter position.
 */
package com.solvelix.zhanbu.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view,int position);
}
