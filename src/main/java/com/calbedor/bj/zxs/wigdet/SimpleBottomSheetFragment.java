/*
 * Bottom sheet variant that always shows a NewsDetailFragment2 and ignores the superclass's
 * classify choice. onCreateDialog inflates the sheet layout straight into the dialog and fills it,
 * and showDialog then shows that dialog.
 */
package com.calbedor.bj.zxs.wigdet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.news.detail.NewsDetailFragment2;

import com.brivetix.jingwei.R;

public class SimpleBottomSheetFragment extends BottomSheetContainerFragment {

    NewsDetailFragment2 defaultFragment;
    Dialog dialog;
    private View rootView2;
    private Bundle arguments2;
    private Context context;

    /**
     * Uses the child manager, as the superclass does. Being private,
     * this does not replace the superclass method.
     */
    private void showContentFragment(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void initContentFragment() {
        // The fetched arguments stay in arguments2; the child receives a new, empty Bundle
        // instead.
        arguments2 = getArguments();

        defaultFragment = new NewsDetailFragment2();
        Bundle arguments = new Bundle();

        defaultFragment.setArguments(arguments);

        // Runs from onCreateDialog and again from the inherited onCreateView, each time putting a
        // new NewsDetailFragment2 into R.id.fl.
        showContentFragment(defaultFragment);
    }

    /**
     * Requires onCreateDialog to have run first, since dialog is null before that.
     */
    public void showDialog(){
        dialog.show();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);

        rootView2 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_my_bottom_sheet, null);
        dialog.setContentView(rootView2);
        initContentFragment();

        return dialog;
    }
}
