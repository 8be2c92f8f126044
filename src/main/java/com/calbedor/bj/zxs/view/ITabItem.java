/*
 * Lets a tab entry supply the View that represents it.
 */
package com.calbedor.bj.zxs.view;

import android.view.View;

//分拆类为抽象方法
public interface ITabItem {
      View getTabItemView();//返回一个itemview
}
