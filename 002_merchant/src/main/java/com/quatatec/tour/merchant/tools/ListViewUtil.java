/*
 * Sets a ListView's height to the sum of all its rows plus the dividers, so that all items show
 * without the list scrolling itself.
 */
package com.quatatec.tour.merchant.tools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public final class ListViewUtil
{
  public static void adjustListViewHeight(ListView listView)
  {
    ListAdapter adapter = listView.getAdapter();
    int totalHeight;
    if (adapter == null) {
      return;
    }
    int count = adapter.getCount();
    totalHeight = 0;
    int position = 0;
    while (position < count)
    {
      // Passing a null convertView makes the adapter build a new view for each position.
      View itemView = adapter.getView(position, null, listView);
      // A measure spec of 0 means unspecified with size 0, so each row reports its natural height.
      itemView.measure(0, 0);
      totalHeight += itemView.getMeasuredHeight();
      position += 1;
    }
    ViewGroup.LayoutParams params = listView.getLayoutParams();
    // n rows have n-1 dividers: 3 rows of 50 with divider 2 give 154, no rows give 0.
    params.height = (listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0) + totalHeight);
    listView.setLayoutParams(params);
  }
}
