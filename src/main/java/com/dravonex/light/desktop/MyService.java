/*
 * Rebuilds every widget named in the start intent. For the "clickactin" action it first records
 * the tapped habit through LoginModel.makeHabbit, using the name and start time from the cell's
 * fill-in. For each id it binds the grid to MyRemoteViewsService, sets the refresh icon to restart
 * this service with the same ids, and sets a click template that restarts it with "clickactin". It
 * then pushes the layout and asks the grid to reload, which reaches
 * MyRemoteViewsFactory.onDataSetChanged. Because every restart reads the ids from its own intent,
 * each intent built here carries them again.
 */
package com.dravonex.light.desktop;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.dravonex.light.R;
import com.dravonex.light.bean.Habit;
import com.dravonex.light.data.LoginModel;
import com.dravonex.light.widget.ClockInDialog;
import com.dravonex.light.widget.MyAppWidget;

public class MyService extends Service {
    private RemoteViews remoteViews;
    private AppWidgetManager appWidgetManager;
    /**
     * Kept from the latest start, and read by the handler and showGridInfo.
     */
    private int[] appWidgetIds;
    private Handler handler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("TAG345", " MyService onStartCommand");

        // The start intent must carry this extra, because the loop below iterates over it.
        appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        appWidgetManager = AppWidgetManager.getInstance(this);
        if ("clickactin".equals(intent.getAction())) {
            Habit habit = intent.getParcelableExtra("habit");
            String content = intent.getStringExtra("content");
            String starttime = intent.getStringExtra("starttime");
            // Throws if the starttime extra is missing or not a number. The stored habits are
            // loaded first, so a widget process without the app does not save an empty list.
            LoginModel.Companion.get().loadHabbitGsonLocal();
            LoginModel.Companion.get().makeHabbit(content,Long.parseLong(starttime));

            Log.d("TAG345", " MyService clickactin " + content + starttime);
        }
        // One RemoteViews is filled and pushed for every id, so all widgets get the same layout
        // and intents.
        remoteViews = new RemoteViews(getPackageName(), R.layout.layout_app_widget);
        for (int appWidgetId : appWidgetIds) {
            Intent myintent = new Intent(this, MyRemoteViewsService.class);
            myintent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            remoteViews.setRemoteAdapter(R.id.gridview, myintent);
            remoteViews.setEmptyView(R.id.gridview, R.id.widget_empty_view);
            myintent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            //刷新
            myintent = new Intent(this, MyService.class);
            myintent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            // Both pending intents use request code 0 but differ in action, so they stay separate.
            // FLAG_UPDATE_CURRENT replaces their extras with the latest ids. This one is immutable
            // because the refresh needs no fill-in.
            PendingIntent pendingIntent = PendingIntent.getService(this, 0, myintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // 设置点击按钮的触发事件
            remoteViews.setOnClickPendingIntent(R.id.iv_refresh, pendingIntent);
            // 通过Intent传递 appWidgetIds集合
            myintent = new Intent(this, MyService.class);
            myintent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            myintent.setAction("clickactin");
            // 创建一个用来开启MyService 的PendingIntent
            // Mutable, so each cell's fill-in intent can add its extras.
            pendingIntent = PendingIntent.getService(this, 0, myintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            // 设置gridview的点击事件
            remoteViews.setPendingIntentTemplate(R.id.gridview, pendingIntent);
            // 更新AppWidget
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            //通知改变数据
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.gridview);
        }
        // A new handler is made on each start. When it gets message 100, it reloads the grid of
        // every stored widget.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 100) {
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.gridview);
                }
            }
        };
        Log.d("TAG345", " MyService onStartCommand end ");
        // Not sticky, so the service is not kept alive by this method and is never restarted with
        // a null intent.
        return START_NOT_STICKY;
    }

    private void showGridInfo() {
        Intent intent = new Intent(this, MyAppWidget.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds);
        remoteViews.setRemoteAdapter(R.id.gridview, intent);
    }

    /**
     * The dialog is built on the application context. Confirming it records the habit through the
     * same makeHabbit call as the grid click.
     */
    void showHabitMakeDialog(Context context, Habit habit) {
        ClockInDialog dialog = new ClockInDialog(context.getApplicationContext(), habit,
                new ClockInDialog.onHabitClickCallback() {
                    @Override
                    public void onClickCallback() {
                        LoginModel.Companion.get().makeHabbit(habit.getName(), habit.getStartTime());
                    }
                });
        dialog.show();
    }
}
