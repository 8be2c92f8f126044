/*
 * Hosts one news detail screen inside a bottom sheet dialog and ties the sheet's life to the host
 * activity. onCreateView inflates the sheet layout and picks the child fragment from the
 * "classify" argument. onStart sizes the sheet and registers the state callback. Hiding the sheet,
 * calling closeSheet or any dismissal finishes the activity. The child lives in the child fragment
 * manager in container R.id.fl and is removed again on dismiss.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.news.detail.CjzhNewsFragment;
import app.news.detail.KuaiBaoDetailFragment;
import app.news.detail.LiveNewsFragment;
import app.news.detail.NewsDetailFragment;
import app.news.detail.NewsDetailFragment2;
import app.news.detail.SpecialTopicFragment;

import com.brivetix.jingwei.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.calbedor.bj.zxs.app.AppApplication;

public class BottomSheetContainerFragment extends BottomSheetDialogFragment {

    private View rootView;
    Fragment contentFragment;

    private Bundle arguments;

    BottomSheetBehavior behavior;

    /**
     * Only STATE_HIDDEN acts: dragging the sheet fully down closes it together with the activity.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onSlide(@NonNull View view, float slideOffset) {
            Log.i("bottomsheet", "onSlide="+slideOffset);
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            Log.i("bottomsheet", "newState="+newState);

            switch (newState) {
                case BottomSheetBehavior.STATE_COLLAPSED:
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    closeSheet();
                    break;
            }

        }
    };

    private void showContentFragment(Fragment fragment){
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace drops whatever child sits in R.id.fl first, and commit applies the change
        // asynchronously.
        fragmentTransaction.replace(R.id.fl, fragment);
        fragmentTransaction.commit();
    }

    /**
     * dismiss also triggers onDismiss, which finishes the activity too.
     */
    public void closeSheet() {
        dismiss();
        getActivity().finish();
    }

    /**
     * 根据classify初始化内容Fragment
     */
    public void initContentFragment(){
        // "classify" must be present, because the first five tests call equals on it. zw, kb, sp,
        // zt and zb each map to one fragment, and cjzh, cjxwc, cjwbc and qt share
        // CjzhNewsFragment. With any other value, contentFragment keeps its earlier value, which
        // is null on a fresh instance. Each chosen fragment receives this fragment's own arguments
        // Bundle.
        arguments = getArguments();

        if (arguments.getString("classify").equals("zw")) {
            contentFragment = new NewsDetailFragment2();
            contentFragment.setArguments(arguments);

        } else if (arguments.getString("classify").equals("kb")) {
            contentFragment = new KuaiBaoDetailFragment();
            contentFragment.setArguments(arguments);
        } else if (arguments.getString("classify").equals("sp")) {
            contentFragment = new NewsDetailFragment();
            contentFragment.setArguments(arguments);
        } else if (arguments.getString("classify").equals("zt")) {
            contentFragment = new SpecialTopicFragment();
            contentFragment.setArguments(arguments);
        } else if (arguments.getString("classify").equals("zb")) {
            contentFragment = new LiveNewsFragment();
            contentFragment.setArguments(arguments);
        } else if ("cjzh".equals(arguments.getString("classify")) || "cjxwc".equals(arguments.getString("classify"))
                || "cjwbc".equals(arguments.getString("classify")) || "qt".equals(arguments.getString("classify"))) {
            contentFragment = new CjzhNewsFragment();
            contentFragment.setArguments(arguments);
        }

        showContentFragment(contentFragment);
    }

    public void setupBottomSheet(View bottomSheetView){
        // onStart assigns behavior before calling here, so this lookup only runs if behavior is
        // still null.
        if (behavior == null) {
            behavior = BottomSheetBehavior.from(bottomSheetView);
        }
        behavior.setBottomSheetCallback((bottomSheetCallback));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DefaultDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = getLayoutInflater().inflate(R.layout.dialog_my_bottom_sheet, container);

        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // The child fragment is chosen on every view creation, so recreating the view replaces it.
        initContentFragment();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ViewGroup)rootView.getParent()).removeView(rootView);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.i("test", "BottomSheetDialog onDismiss===================");

        // Committing after state is saved can throw; failures are ignored so that finishing the
        // activity still happens.
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(contentFragment);
            fragmentTransaction.commit();
        }catch (Exception e){

        }

        // getActivity() returns null once the fragment is detached.
        if(getActivity() != null){
            getActivity().finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Height is AppApplication.appScreenHeight in pixels minus 100 dp. For example, 2000 - 300
        // (100 dp at density 3) = 1700. The peek height is the same, so the sheet opens at full
        // height.
        rootView.getLayoutParams().height = AppApplication.appScreenHeight - DensityUtils.dpToPx(getActivity(), 100.0F);

        // The behavior is taken from rootView's parent, the sheet container that
        // BottomSheetBehavior.from expects.
        behavior = BottomSheetBehavior.from((View) rootView.getParent());
        behavior.setPeekHeight(AppApplication.appScreenHeight - DensityUtils.dpToPx(getActivity(), 100.0F));

        setupBottomSheet((View) rootView.getParent());
    }

}
