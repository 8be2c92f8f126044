/*
 * Lists pushed messages for the day picked in a CalendarView, marking as read those whose ids
 * appear in the stored read list. initView binds the views and registers the calendar, header and
 * list listeners. Selecting a day rebuilds curDateStringBuffer as a zero-padded yyyyMMdd key and
 * calls initData, which fetches that day's messages and ignores a reply whose key no longer
 * matches the selection. An intercept listener blocks days after todayDate by comparing the same
 * eight-digit keys numerically. The arrows, the expand toggle and the month-change and view-change
 * listeners keep the year/month labels, the arrow icons and arrow visibility matched to what the
 * calendar shows.
 */
package com.calbedor.bj.zxs.fragment;

import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.orhanobut.logger.Logger;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.bean.PushMsgBean;
import com.calbedor.bj.zxs.calendarview.PushNewsAdapter;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息日历fragment
 */
public class PushMessageFragment extends BaseFragment implements View.OnClickListener {

    ImageView open_cal;


    TextView top_month;

    TextView top_year;

    ImageView arrow_left;

    ImageView arrow_right;

    CalendarLayout calendarLayout;

    CalendarView calendarView;

    RecyclerView recyclerView;

    int pages = 1;
    /**
     * initData and updateIsRead clear and refill this same list for each day, and it is handed to
     * the adapter.
     */
    List<PushMsgBean> list = new ArrayList<>();
    PushNewsAdapter pushNewsAdapter;

    /**
     * Key of the selected day in yyyyMMdd form. initData reads it when sending a request, and
     * onSuccess reads it again to detect a stale reply.
     */
    StringBuffer curDateStringBuffer = new StringBuffer();

    //已读消息
    String readMsgIds;

    /**
     * Today's key, set once in initView. The intercept listener uses it as the upper bound for
     * selectable days.
     */
    String todayDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pushmessage_fragment, null);
        initView(view);
        return view;
    }


    private void initView(View view) {
        open_cal= (ImageView) view.findViewById(R.id.open_cal);
        open_cal.setOnClickListener(this);
        arrow_left= (ImageView) view.findViewById(R.id.arrow_left);
        arrow_right= (ImageView) view.findViewById(R.id.arrow_right);
        calendarLayout= (CalendarLayout) view.findViewById(R.id.calendarLayout);
        calendarView= (CalendarView) view.findViewById(R.id.calendarView);
        recyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
        top_year= (TextView) view.findViewById(R.id.top_year);
        top_month= (TextView) view.findViewById(R.id.top_month);

        // Limits the calendar from year 2016, month 6, day 1 up to the current day.
        calendarView.setRange(2016,6,1,calendarView.getCurYear(),calendarView.getCurMonth(),calendarView.getCurDay());

        // Months and days from 1 to 9 get a leading zero, so month 3 and day 7 become "03" and
        // "07" and the key is always eight digits. That fixed width is what makes the numeric
        // comparison in the intercept listener match calendar order.
        curDateStringBuffer = new StringBuffer();
        curDateStringBuffer.append(calendarView.getCurYear());
        if (calendarView.getCurMonth() > 0 && calendarView.getCurMonth() < 10) {
            curDateStringBuffer.append(0);
        }
        curDateStringBuffer.append(calendarView.getCurMonth());
        if (calendarView.getCurDay() > 0 && calendarView.getCurDay() < 10) {
            curDateStringBuffer.append(0);
        }

        curDateStringBuffer.append(calendarView.getCurDay());
        todayDate = curDateStringBuffer.toString();

        // An argument date must look like "year-month-day". It is split on '-' and the three parts
        // are parsed as integers. A string without '-' neither scrolls the calendar nor sets the
        // header labels.
        Bundle bundle = getArguments();
        if(bundle!=null){
            String date = bundle.getString("date");
            if(date.contains("-")){
                String[] split = date.split("-");
                calendarView.scrollToCalendar(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));
                top_year.setText(split[0] + " 年 ");
                // The month label shows split[1] as given, so a padded "03" keeps its zero. The
                // no-argument branch below shows the bare number.
                top_month.setText(split[1]);
            }
        }else{
            calendarView.scrollToCurrent();
            top_year.setText(calendarView.getCurYear() + " 年 ");
            top_month.setText(calendarView.getCurMonth()+"");
        }

        TextPaint tp = top_month.getPaint();
        tp.setFakeBoldText(true);

        arrow_left.setOnClickListener(this);
        arrow_right.setOnClickListener(this);
        // Every month change refreshes both labels. While the calendar is expanded, the right
        // arrow is hidden when the shown month number equals the current month.
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                Logger.i("onMonthChange===" + month);
                top_year.setText(year + " 年 ");
                top_month.setText(String.valueOf(month));
                if (calendarLayout.isExpand()) {
                    if (calendarView.getCurMonth() == month) {
                        arrow_right.setVisibility(View.INVISIBLE);
                    } else {
                        arrow_right.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                Logger.i("onCalendarSelect===" + calendar.getDay());
                curDateStringBuffer = new StringBuffer();
                curDateStringBuffer.append(calendar.getYear());
                if (calendar.getMonth() > 0 && calendar.getMonth() < 10) {
                    curDateStringBuffer.append(0);
                }
                curDateStringBuffer.append(calendar.getMonth());
                if (calendar.getDay() > 0 && calendar.getDay() < 10) {
                    curDateStringBuffer.append(0);
                }
                curDateStringBuffer.append(calendar.getDay());
                initData();
            }
        });
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
                // Returns true, blocking selection, for any day whose yyyyMMdd number is greater
                // than todayDate. Because both keys have fixed width, a later day always gives the
                // larger number.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(calendar.getYear());
                if (calendar.getMonth() > 0 && calendar.getMonth() < 10) {
                    stringBuffer.append(0);
                }
                stringBuffer.append(calendar.getMonth());
                if (calendar.getDay() > 0 && calendar.getDay() < 10) {
                    stringBuffer.append(0);
                }
                stringBuffer.append(calendar.getDay());
                return Integer.valueOf(stringBuffer.toString()).intValue() > Integer.valueOf(todayDate).intValue();
            }

            @Override
            public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
            }
        });
        calendarView.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
                if (isMonthView) {
                    // Resolves the theme attribute to a drawable resource id. getResourceId
                    // returns 0 when the theme does not define it.
                    open_cal.setImageResource(getActivity().getTheme().
                            obtainStyledAttributes(new int[]{R.attr.cal_arrow_up}).getResourceId(0,
                            0));
                    if (calendarView.getCurMonth() == calendarView.getSelectedCalendar().getMonth()) {
                        arrow_right.setVisibility(View.INVISIBLE);
                    } else {
                        arrow_right.setVisibility(View.VISIBLE);
                    }
                    arrow_left.setVisibility(View.VISIBLE);


                } else {
                    open_cal.setImageResource(getActivity().getTheme().
                            obtainStyledAttributes(new int[]{R.attr.cal_arrow_down}).getResourceId(0
                            , 0));
                    calendarView.scrollToSelectCalendar();
                    arrow_left.setVisibility(View.INVISIBLE);
                    arrow_right.setVisibility(View.INVISIBLE);

                }
            }
        });

        pushNewsAdapter = new PushNewsAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With no item animator, no change animations run when the whole list is replaced.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(pushNewsAdapter);

        // Tapping the empty placeholder retries the request for the currently selected day.
        pushNewsAdapter.setOnEmptyClickListener(new PushNewsAdapter.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                initData();
            }
        });
    }

    /**
     * Lets the host move the calendar to a "year-month-day" string. A string without '-' is
     * ignored.
     */
    public void setDate(String dateStr){
        if(dateStr.contains("-")){
            String[] split = dateStr.split("-");
            calendarView.scrollToCalendar(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));
        }

    }

    /**
     * The list is cleared before the request goes out. date is captured so that a reply arriving
     * after the user has picked another day can be recognised and dropped.
     */
    private void initData() {
        list.clear();
        final String date = curDateStringBuffer.toString();
        // Always asks for page 1 with size "50". No later pages are ever requested.
        IdeaApi.getApiService().getPushList(1, "50", date)
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<PushMsgBean>>>(getActivity(),false) {
                    @Override
                    public void onSuccess(BasicBean<List<PushMsgBean>> response) {
                        // A stale reply returns early, so it cannot overwrite the list for the
                        // newer selection.
                        if (!date.equals(curDateStringBuffer.toString())) {
                            return;
                        }
                        list.clear();
                        list.addAll(response.getData());
                        // Read flags are set before the list reaches the adapter, so the rows draw
                        // with the right state.
                        updateIsRead();
                        pushNewsAdapter.addData(list);
                    }

                    @Override
                    public void onFail(BasicBean<List<PushMsgBean>> response) {
                        // Message code 1 is treated as "no messages" and shows the adapter's empty
                        // state. Any other failure shows the server message as a toast.
                        if(1 == response.getMsgcode()) {
                            pushNewsAdapter.setEmpty();
                        }else{
                            ToastUtil.showToast(getActivity(), response.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void switchToday(){
        calendarView.scrollToCurrent();
    }

    /**
     * Read ids are stored as one comma-separated string. Prefixing a comma and wrapping each id in
     * commas matches whole ids only. For example, with "12,5," stored, id 5 matches ",5," and is
     * read, while id 2 finds no ",2," and is unread. An id matches only when a comma follows it in
     * the stored string.
     */
    public void updateIsRead(){
        //已读消息
        readMsgIds = (String) SharePreferences.getPushMsg(getActivity(), "");

        if(list!=null){
            for(int a=0;a<list.size();a++){
                if(("," + readMsgIds).contains("," + list.get(a).getId() + ",")){
                    list.get(a).setRead(true);
                }else{
                    list.get(a).setRead(false);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The arrows page the calendar one step back or forward. open_cal toggles the layout
        // between expanded and shrunk and swaps the icon to match.
        switch (v.getId()) {
            case R.id.arrow_left:
                calendarView.scrollToPre();
                break;
            case R.id.arrow_right:
                calendarView.scrollToNext();
                break;
            case R.id.open_cal:
                if (calendarLayout.isExpand()) {
                    Logger.i("isExpand---------------------------");
                    calendarLayout.shrink();
                    open_cal.setImageResource(getActivity()
                            .getTheme().obtainStyledAttributes(new int[]{R.attr.cal_arrow_down}).
                                    getResourceId(0, 0));
                } else {
                    Logger.i("isShrink---------------------------");
                    calendarLayout.expand();
                    open_cal.setImageResource(getActivity()
                            .getTheme().obtainStyledAttributes(new int[]{R.attr.cal_arrow_up}).
                                    getResourceId(0, 0));
                }
                break;
        }
    }
}
