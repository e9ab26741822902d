/*
 * Fills the home-screen widget's grid with one cell per habit that is neither finished nor already
 * marked at the current time, sorted by the habits' natural ordering. The list is rebuilt from
 * local storage on creation and on every data-set change. Each cell carries a fill-in intent with
 * the habit's name, start time and the habit itself, which is merged into the click template that
 * MyService sets on the grid.
 */
package com.dravonex.light.desktop;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.dravonex.light.R;
import com.dravonex.light.bean.Habit;
import com.dravonex.light.data.LoginModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

  private final Context context;
  /**
   * Shared by getCount and getViewAt, and replaced in place by each reload.
   */
  private List<Habit> mList = new ArrayList<>();

  public MyRemoteViewsFactory(Context context, Intent intent) {
    this.context = context;
  }

  @Override
  public void onCreate() {
    loadDateFromLocal();
    Log.d("TAG23","remote " + mList.size());
  }

  void loadDateFromLocal(){
    Log.d("TAG23","loadDateFromLocal");
    // Cleared first so a refresh never appends duplicates of habits already listed. The habits
    // are read from storage, as the widget may run without the app.
    mList.clear();
    LoginModel.Companion.get().loadHabbitGsonLocal();

    for (int i = 0; i < LoginModel.Companion.get().getHabits().size(); i++) {
      Habit habit = LoginModel.Companion.get().getHabits().get(i);
      // Habits are filtered against the time of this reload, so a habit marked later stays visible
      // until the next data-set change.
      if (!habit.isAlreadyMark(System.currentTimeMillis()) && !habit.isFinish()) {
        mList.add(habit);
      }
    }
    // Relies on Habit being Comparable; the sorted order is the order of the grid cells.
    Collections.sort(mList);
  }

  @Override
  public void onDataSetChanged() {
    loadDateFromLocal();
  }

  @Override
  public void onDestroy() {
    mList.clear();
  }

  @Override
  public int getCount() {
    return mList.size();
  }

  @Override
  public RemoteViews getViewAt(int position) {
    // A position from before a reload that shrank the list gets null instead of an index error.
    if (position < 0 || position >= mList.size()) {
      return null;
    }
    String itemTitle = mList.get(position).getName();
    int mCumulateClockDayCount = mList.get(position).getAllday();
    long itemStartTime = mList.get(position).getStartTime();
    int icon = (mList.get(position).getResource(context.getResources()));

    RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.item_habbit_remoteview);
    mRemoteViews.setTextViewText(R.id.tv_item_content, itemTitle);

    mRemoteViews.setImageViewResource(R.id.iv_item, icon);
    // The day count is followed by the text of the wheel_view_d string resource.
    mRemoteViews.setTextViewText(R.id.tv_item_day, mCumulateClockDayCount + context.getString(R.string.wheel_view_d));
    Intent intent = new Intent();
    intent.putExtra("content", itemTitle);
    intent.putExtra("starttime", itemStartTime + "");
    intent.putExtra("habit", mList.get(position));
    // Only the title view gets the fill-in, so only taps on the title fire the grid's click
    // template.
    mRemoteViews.setOnClickFillInIntent(R.id.tv_item_content, intent);

    return mRemoteViews;
  }

  @Override
  public RemoteViews getLoadingView() {
    // With null, the host shows its default loading view.
    return null;
  }

  @Override
  public int getViewTypeCount() {
    return 1;
  }

  @Override
  public long getItemId(int position) {
    // Ids are positions, so after a reload the same id may name a different habit; they are not
    // reported as stable.
    return position;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }
}
