/*
 * Base for fragments. `onCreateView` inflates the layout from `getRes`, starts a background thread
 * and binds annotated views. It then creates one handler on that thread and one on the main
 * thread, both routed to this fragment's `handleMessage`. Only after that do the `init` and
 * `initData` hooks run.
 */
package com.solvelix.zhanbu.view.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, Handler.Callback {
    protected static final int TYPE_REFRESH = 0;
    protected static final int TYPE_LoadMORE = 1;
    protected View view = null;
    protected Handler bkThreadHandler;
    protected Handler mainThreadHandler;
    protected Unbinder unbind;
    private HandlerThread handlerThread;

    @Nullable
    @Override
    public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getRes(), container, false);
        // A new thread is started on every `onCreateView` call, so each view creation gets its own
        // background looper; `onDestroyView` quits it.
        handlerThread = new HandlerThread("BackgroundThreadHandler_Fragment");
        handlerThread.start();
        // Binding comes before the hooks so bound fields are filled when `init` runs; `unbind` is
        // kept for releasing them.
        unbind = ButterKnife.bind(this, view);
        bkThreadHandler = new Handler(handlerThread.getLooper(), this);
        // Both handlers share this callback, so `handleMessage` runs on the background thread for
        // `bkThreadHandler` messages and on the main thread for `mainThreadHandler` messages.
        mainThreadHandler = new Handler(Looper.getMainLooper(), this);
        init(view);
        initData(view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handlerThread.quit();
    }

    protected abstract int getRes();

    protected abstract void init(View view);

    protected abstract void initData(View view);

    @Override
    public boolean handleMessage (Message msg) {
        // Default reports each message as unhandled; subclasses override to act on it.
        return false;
    }


    protected <T extends View> T r2v (View v, int id) {
        return v.findViewById(id);
    }


}
