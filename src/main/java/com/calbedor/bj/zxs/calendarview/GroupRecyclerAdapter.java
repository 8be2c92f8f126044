/*
 * Shows the children of several groups as one flat list. The map holds each group's children in
 * insertion order, and groups holds the group order. The inherited items list holds every child,
 * concatenated in map order. Flat positions are traced back to a group by summing child counts in
 * map order. setData fills all three together, and removeChild keeps them aligned when a child is
 * removed.
 */
package com.calbedor.bj.zxs.calendarview;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * recyclerView 通用 group Adapter
 */

public abstract class GroupRecyclerAdapter<Parent, Child> extends BaseRecyclerAdapter<Child> {

    private LinkedHashMap<Parent, List<Child>> groupChildren = new LinkedHashMap<>();

    private List<Parent> groups = new ArrayList<>();

    public GroupRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * Adds up child counts in map order until the running total passes pos. For example, with
     * counts 2 and 3 and pos 3, the totals are 2 and then 5, so it returns 1. A position past the
     * end falls back to 0.
     */
    private int findGroupIndex(int pos) {
        if (pos <= 0) {
            return 0;
        }
        int groupIndex = 0;
        int currentIndex = 0;
        for (Parent group : groupChildren.keySet()) {
            List<Child> children = groupChildren.get(group);
            currentIndex = currentIndex + children.size();
            if (pos < currentIndex) {
                return groupIndex;
            }
            groupIndex++;
        }

        return 0;
    }

    /**
     * The list is taken through groups, but the group's starting offset is the sum of the earlier
     * groups' sizes in map order, so both orders must match. Example: sizes 2 and 3, groupIndex 1,
     * pos 3 gives start 2 and index 1.
     */
    private void removeChildAt(int groupIndex, int pos) {
        if (groupIndex >= groups.size()) {
            return;
        }
        List<Child> children = groupChildren.get(groups.get(groupIndex));
        int start = 0;
        int i = 0;
        for (Parent group : groupChildren.keySet()) {
            if (i++ == groupIndex) {
                break;
            }
            start += groupChildren.get(group).size();
        }
        int index = pos - start;
        if (children != null && index >= 0 && index < children.size()) {
            children.remove(index);
        }
    }


    public final void clearAll() {
        groups.clear();
        groupChildren.clear();
        clear();
    }

    int getChildCount(int groupPsotion) {
        // With nothing loaded it returns 0 instead of indexing an empty groups list.
        if (groups == null || groupChildren.size() == 0) {
            return 0;
        }
        List<Child> children = groupChildren.get(groups.get(groupPsotion));
        if (children == null) {
            return 0;
        }
        return groupChildren.get(groups.get(groupPsotion)).size();
    }

    Parent getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    int getGroupCount() {
        return groups.size();
    }

    /**
     * The child count is read after the group's list is trimmed. When that leaves 0, the group is
     * dropped from groups and the map, and the method returns true. Otherwise it returns false.
     */
    public boolean removeChild(int wantRemovePosition) {
        int groupIndex = findGroupIndex(wantRemovePosition);
        // The child leaves its group list first, so the count read next already reflects the
        // removal. removeItemAt then drops the same flat position from items.
        removeChildAt(groupIndex, wantRemovePosition);
        int childCount = getChildCount(groupIndex);
        removeItemAt(wantRemovePosition);
        if (childCount <= 0) {
            groupChildren.remove(groups.get(groupIndex));
            groups.remove(groupIndex);
            return true;
        }
        return false;
    }

    protected void setData(LinkedHashMap<Parent, List<Child>> groupChildren, List<Parent> groups) {
        if (groupChildren == null || groups == null) {
            return;
        }
        this.groupChildren.clear();
        this.groups.clear();
        // 不管外面 groupChildren 是怎么样的，这里都不改变顺序
        this.groupChildren.putAll(groupChildren);
        this.groups.addAll(groups);
        items.clear();
        // Rebuilds items in map order, which is the order findGroupIndex and removeChildAt assume.
        for (Parent p : this.groupChildren.keySet()) {
            items.addAll(this.groupChildren.get(p));
        }

        notifyDataSetChanged();
    }
    
}
