/*
 * Shows a static layout as a fragment. The factory stores a message string in the arguments bundle
 * under "msg", and the view is inflated from the layout alone, with no parent container.
 */
package app.news.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;

import com.brivetix.jingwei.R;

public class OrgMsgFragment extends BaseFragment{


    public OrgMsgFragment(){

    }

    public static OrgMsgFragment newInstance(String msg) {
        OrgMsgFragment fragment = new OrgMsgFragment();
        Bundle bundle =  new Bundle();
        bundle.putSerializable("msg", msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_org_msg, null);
    }
}
