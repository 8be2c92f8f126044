/*
 * Base for list adapters. It holds a public item list, a context and an inflater, and passes every
 * getView call to the subclass's getItemView, so subclasses only build rows.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 需要用到加载链表的地方都应该使用此类作为基类，重写getItemView方法
 */
public abstract class ArrayBaseAdapter<T> extends BaseAdapter {
	//封装数据源，可用于赋值有用于显示
	public List<T> items;
	public Context context;
	//对象主要用于解析、填充布局文件。
	public LayoutInflater inflater;
	public ArrayBaseAdapter(List<T> items,Context context){
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		//如果集合为空，长度为0
		return items == null || items.isEmpty() ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Reads the list directly, so callers must keep position below getCount.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so an item's id changes when items before it are inserted or
		// removed.
		return position;
	}
	//    convertView为ListView每个Item的View对象；
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//getItemView是一个抽象方法，我们在初始化的时候会进行重写，所以所有的布局显示都会走到这里。
		return getItemView(position, convertView, parent);
	}
	
	public abstract View getItemView(int position, View convertView,
			ViewGroup parent);

}
