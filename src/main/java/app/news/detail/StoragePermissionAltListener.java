/*
 * Popup save-button callback for the ShareClickListener flow. It asks PermissionManager for
 * external-storage write and read permissions together and leaves the outcome to the fragment's
 * permissionCallback.
 */
package app.news.detail;

import android.Manifest;

import app.permission2.PermissionManager;

import com.brivetix.jingwei.explore.UmengSharePopupwindowZw;

class StoragePermissionAltListener implements UmengSharePopupwindowZw.SaveListener {
    final ShareClickListener shareClickListener;

    StoragePermissionAltListener(ShareClickListener listener) {
        shareClickListener = listener;
    }

    //存储权限
    @Override
    public void onSaveClick() {
        PermissionManager.getInstance().requestPermissions(shareClickListener.fragment.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, shareClickListener.fragment.permissionCallback);
    }
}
