/*
 * Finds HistoryActivity's list, refresh layout, empty-state text and back button under source and
 * stores them in the target's fields. The back button gets a debounced listener that calls
 * onViewClicked. unbind nulls the same fields and detaches the listener; a second call throws
 * because target is already null.
 */
package com.solvelix.zhanbu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.zhanbu.R;

public class HistoryActivity_ViewBinding<T extends HistoryActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    @UiThread
    public HistoryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view is not of the
        // requested type.
        target.rvHis = Utils.findRequiredViewAsType(source, R.id.rv_his, "field 'rvHis'", RecyclerView.class);
        target.refreshHis = Utils.findRequiredViewAsType(source, R.id.refresh_his, "field 'refreshHis'", SwipeRefreshLayout.class);
        target.tvD = Utils.findRequiredViewAsType(source, R.id.tv_d, "field 'tvD'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Held separately because target.ivBack is set to null before the listener is removed.
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvHis = null;
        target.refreshHis = null;
        target.tvD = null;
        target.ivBack = null;

        // Removing the listener drops the anonymous listener's reference to target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
