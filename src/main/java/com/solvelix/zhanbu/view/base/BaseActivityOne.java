/*
 * Base for `FragmentActivity` screens. `onCreate` sets the layout from `getLayoutID`, then calls
 * `initView`, `initData` and `initListener` in that fixed order. Each step can rely on the one
 * before it.
 */
package com.solvelix.zhanbu.view.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

public abstract class BaseActivityOne extends FragmentActivity {
	protected BaseActivityOne act;
	protected final String TAG = getClass().getSimpleName();

	/**
	 * The unchecked cast leaves the type to the call site, so a wrong target type throws
	 * ClassCastException where the result is assigned.
	 */
	protected <E> E f(int id){
		return (E) findViewById(id);
	}
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the hooks run, so subclasses can use `act` as a context inside them.
		act = this;
		setContentView(getLayoutID());
		initView();
		initData();
		initListener();
	}
	/**
	 * 获取当前布局文件id
	 * @return 布局文件id
	 */
	@LayoutRes protected abstract int getLayoutID();

	/**
	 * 初始化变量或初始化控件
	 */
	protected abstract void initView();

	/**
	 * 初始化控件数据
	 */
	protected abstract void initData();

	/**
	 * 初始化监听
	 */
	protected abstract void initListener();

}
