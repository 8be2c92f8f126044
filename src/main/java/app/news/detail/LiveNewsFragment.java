package app.news.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Live (classify "zb") detail of the detail bottom sheet: the live room message list of the live
 * with the "id" argument. A push opens it without the live's status, which counts as not ended
 * and not polled.
 */
public class LiveNewsFragment extends LiveRoomFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        if (args.getString("status") == null) {
            args.putString("status", "");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
