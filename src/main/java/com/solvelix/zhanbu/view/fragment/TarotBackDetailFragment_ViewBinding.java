/*
 * Binds TarotBackDetailFragment's view fields to the views in its layout by id and routes taps on
 * textView4 to onViewClicked. unbind later clears every field and the listener so the fragment no
 * longer holds the views.
 */
package com.solvelix.zhanbu.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.zhanbu.R;

public class TarotBackDetailFragment_ViewBinding<T extends TarotBackDetailFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View textView4View;

    @UiThread
    public TarotBackDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type, so a layout mismatch fails at bind time.
        target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvEname = Utils.findRequiredViewAsType(source, R.id.tv_ename, "field 'tvEname'", TextView.class);
        target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
        // One lookup serves both the textView4 field and the click listener.
        textView4View = Utils.findRequiredView(source, R.id.textView4, "field 'textView4' and method 'onViewClicked'");
        target.textView4 = Utils.castView(textView4View, R.id.textView4, "field 'textView4'", TextView.class);
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main thread, so a double tap calls onViewClicked once.
        textView4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvKeywords = Utils.findRequiredViewAsType(source, R.id.tv_keywords, "field 'tvKeywords'", TextView.class);
        target.tvGeneralinfo = Utils.findRequiredViewAsType(source, R.id.tv_generalinfo, "field 'tvGeneralinfo'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.imageView3 = null;
        target.tvName = null;
        target.tvEname = null;
        target.tvSymbol = null;
        target.textView4 = null;
        target.tvKeywords = null;
        target.tvGeneralinfo = null;

        // Removing the listener drops the view's reference to this binding and, through it, to the
        // fragment.
        textView4View.setOnClickListener(null);
        textView4View = null;

        this.target = null;
    }
}
