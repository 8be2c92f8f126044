/*
 * Popup save-button callback for the NormalInitClickListener flow. It requests external-storage
 * write and read permissions in one PermissionManager call, and the fragment's permissionCallback
 * handles the result.
 */
package app.news.detail;

import android.Manifest;

import app.permission2.PermissionManager;

import com.brivetix.jingwei.explore.UmengSharePopupwindowZw;

class StoragePermissionListener implements UmengSharePopupwindowZw.SaveListener {
    final NormalInitClickListener normalInitClickListener;

    StoragePermissionListener(NormalInitClickListener listener) {
        normalInitClickListener = listener;
    }

    @Override
    public void onSaveClick() {
        PermissionManager.getInstance().requestPermissions(normalInitClickListener.fragment.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, normalInitClickListener.fragment.permissionCallback);
    }
}
