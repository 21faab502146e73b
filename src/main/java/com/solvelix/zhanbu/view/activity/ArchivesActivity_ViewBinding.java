/*
 * Connects ArchivesActivity's annotated fields and back-button handler to the views in a layout,
 * and later undoes that. The constructor finds each id under source, stores it in the target's
 * fields and attaches a debounced click listener. unbind nulls those fields and detaches the
 * listener.
 */
package com.solvelix.zhanbu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.zhanbu.R;

public class ArchivesActivity_ViewBinding<T extends ArchivesActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    @UiThread
    public ArchivesActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup throws an exception quoting this description if iv_back is absent, so the
        // layout must contain every id used here.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept separately so unbind can still remove the listener after target.ivBack has been set
        // to null.
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_Avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.imageView2 = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
