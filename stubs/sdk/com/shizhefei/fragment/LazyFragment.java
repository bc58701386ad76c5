/*
 * Small working replacement for the lazy-fragment library's LazyFragment (a UI library no registry
 * serves): its content is built by onCreateViewLazy when the page is first shown to the user.
 */
package com.shizhefei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * This stub builds its content the first time the page is visible to the user, into a plain
 * FrameLayout that setContentView fills, and calls onDestroyViewLazy only if that build happened.
 */
public class LazyFragment extends Fragment {
	private LayoutInflater inflater;
	private FrameLayout root;
	private Bundle savedInstanceState;
	private boolean created;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		this.savedInstanceState = savedInstanceState;
		root = new FrameLayout(getActivity());
		created = false;
		if (getUserVisibleHint()) {
			create();
		}
		return root;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && root != null && !created) {
			create();
		}
	}

	private void create() {
		created = true;
		onCreateViewLazy(savedInstanceState);
	}

	protected void onCreateViewLazy(Bundle savedInstanceState) {
	}

	public void setContentView(int layoutResID) {
		root.removeAllViews();
		inflater.inflate(layoutResID, root, true);
	}

	public View findViewById(int id) {
		return root.findViewById(id);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (created) {
			onDestroyViewLazy();
		}
		root = null;
	}

	protected void onDestroyViewLazy() {
	}
}
