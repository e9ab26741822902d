/*
 * Drives the habit and goal screens end to end under Robolectric: creating, editing, checking in,
 * closing and deleting habits; the home, habit, goal and calendar tabs; goal outcome rules; the
 * home-screen widget; and hour matching. Tests build their state through the static helpers at the
 * bottom, which write habits through LoginModel and persist them. They read back through
 * reloaded(), so asserts see what was stored rather than the in-memory list. UI steps click views
 * and idle the main looper so that posted work runs before the next step.
 */
package com.dravonex.light.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravonex.light.AppFixture;
import com.dravonex.light.R;
import com.dravonex.light.bean.Habit;
import com.dravonex.light.data.LoginModel;
import com.dravonex.light.desktop.MyRemoteViewsService;
import com.dravonex.light.desktop.MyService;
import com.dravonex.light.widget.MyAppWidget;
import com.dravonex.light.ui.fragment.CalendarFragment;
import com.dravonex.light.ui.fragment.HabitFragment;
import com.dravonex.light.ui.habbit.CreateActivity;
import com.dravonex.light.ui.habbit.CreateTwoActivity;
import com.dravonex.light.ui.habbit.ExpainActivity;
import com.dravonex.light.ui.habbit.HabitCloseActivity;
import com.dravonex.light.ui.habbit.HabitDetailActivity;
import com.dravonex.light.ui.schdule.GoalFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class HabitTest extends AppFixture {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000. It is used to backdate goal start
     * times.
     */
    static final long DAY = 86_400_000L;

    /**
     * Creates a goal through the full add flow: the explain page, the example picker, the icon,
     * colour, type, target and rest lists, the encouragement text and the reminder time. The
     * asserts pin what each tapped list position is stored as. The calendar from deviceCalendar
     * must receive an insert whose title is the habit name.
     */
    @Test
    public void goalIsCreatedWithEveryFieldAndItsReminder() {
        signedIn();
        ShadowContentResolver calendar = deviceCalendar();
        MainActivity main = openMain(R.id.main_light);
        main.findViewById(R.id.iv_addWave).performClick();
        inDialog(main, R.id.tv_explain).performClick();
        openStarted(ExpainActivity.class);
        tapRow((RecyclerView) inDialog(main, R.id.rv_empty_view), "习惯目标");
        CreateActivity create = openStarted(CreateActivity.class);
        create.findViewById(R.id.btn_ku).performClick();
        RecyclerView examples = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        tapRow(examples, "跑步");
        tap(create, R.id.IconList, 1);
        tap(create, R.id.list_color, 2);
        tap(create, R.id.recyclerView, 1);
        tap(create, R.id.list_target_time, 1);
        tap(create, R.id.list_free_time, 0);
        ((EditText) create.findViewById(R.id.et_encourage)).setText("加油");
        create.findViewById(R.id.ic_add_timepicker).performClick();
        // Runs the work posted by the time picker tap before the time is fed in directly through
        // onTimeSet.
        shadowOf(Looper.getMainLooper()).idle();
        // Sets 7:30 directly, as the picker dialog would; the hour list asserted below is "7,8".
        create.onTimeSet(null, 7, 30, 0);
        create.findViewById(R.id.tv_right).performClick();
        // The screen finishing marks the save as done; only then are the stored values read.
        waitFor(create::isFinishing);

        Habit goal = reloaded().get(0);
        assertEquals("跑步", goal.getName());
        assertEquals("img_reviews", goal.getResourcename());
        assertEquals("#ffb6c1", goal.getColor());
        assertEquals("7,8", goal.getHour());
        assertEquals("加油", goal.getText());
        assertEquals(1, goal.getType());
        assertEquals(21, goal.getTemp());
        assertEquals(2, goal.getFreeday());
        assertEquals("跑步", calendar.getInsertStatements().get(0).getContentValues().get(CalendarContract.Events.TITLE));
    }

    /**
     * Renaming a habit through the detail menu must carry over its check-in count, its check-in
     * times and its start time. The habit is checked in once before the edit, so each of these
     * fields has something to lose.
     */
    @Test
    public void editingKeepsCheckIns() {
        signedIn();
        Habit habit = store(new Habit("读书", 0, 0, false, "#6c6c6c", "9,10,11", 0, "", "img_pic", 1000L, 0));
        LoginModel.Companion.get().makeHabbit("读书", 1000L);
        HabitDetailActivity detail = openDetail(reloaded().get(0), false);
        detail.findViewById(R.id.tv_right).performClick();
        detail.popupwindow.getContentView().findViewById(R.id.tv_edit_menu).performClick();
        CreateActivity create = openStarted(CreateActivity.class);
        // Lets the edit screen fill its fields from the habit before the name is replaced.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) create.findViewById(R.id.etName)).setText("读好书");
        create.findViewById(R.id.tv_right).performClick();
        waitFor(create::isFinishing);

        Habit edited = reloaded().get(0);
        assertEquals("读好书", edited.getName());
        assertEquals(1, edited.getAllday());
        assertEquals(1, edited.getArrTime().size());
        // The start time of 1000L must survive the rename unchanged.
        assertEquals(habit.getStartTime(), edited.getStartTime());
    }

    /**
     * Opens the second create screen through its router path and saves a habit after choosing only
     * a name, a type row and a colour. As asserted, the hour list falls back to "9,10,11" and the
     * type to 0.
     */
    @Test
    public void secondCreateScreenSavesAHabit() {
        signedIn();
        ARouter.getInstance().build("/habbit/createtwo").navigation();
        CreateTwoActivity create = openStarted(CreateTwoActivity.class);
        // A save tap before any name is typed; the test then keeps using the same screen.
        create.findViewById(R.id.tv_right).performClick();
        ((EditText) create.findViewById(R.id.etName)).setText("冥想");
        tap(create, R.id.recyclerView, 2);
        tap(create, R.id.list_color, 3);
        create.findViewById(R.id.tv_right).performClick();
        waitFor(create::isFinishing);

        Habit habit = reloaded().get(0);
        assertEquals("冥想", habit.getName());
        assertEquals("9,10,11", habit.getHour());
        assertEquals("#add8e6", habit.getColor());
        assertEquals(0, habit.getType());
    }

    /**
     * Checks in from the home list in both list modes. In the default mode, the checked-in row is
     * gone once two seconds of looper time pass. After the toggle stores false under "mode_home",
     * the row leaves with no wait. Each check-in adds one to the stored count: 0 becomes 1 and 3
     * becomes 4.
     */
    @Test
    public void homeChecksInATapAndKeepsItsMode() {
        signedIn();
        store(new Habit("喝水", 0, 0, false, "#ffffff", "7,8", 0, "", "img_mail", 1000L, 0));
        store(new Habit("跑步", 0, 0, false, "#ffffff", "7,8", 3, "", "img_pic", 2000L, 0));
        MainActivity main = openMain(R.id.main_mine);
        RecyclerView list = fragment(main.getSupportFragmentManager(), HomeFragment.class).requireView().findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(list, "喝水");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_clock_in).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, stored("喝水").getAllday());

        // Clicking a view before it has a listener would do nothing, so the test waits for one.
        waitFor(() -> main.findViewById(R.id.iv_toggle_mode).hasOnClickListeners());
        main.findViewById(R.id.iv_toggle_mode).performClick();
        assertFalse(MMKV.defaultMMKV().getBoolean("mode_home", true));
        tapRow(list, "跑步");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_clock_in).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(4, stored("跑步").getAllday());
        // Puts the home mode flag back to its default, true.
        MMKV.defaultMMKV().putBoolean("mode_home", true);
    }

    /**
     * Destroys the main screen right after setup while its wave name still holds the old value,
     * then waits until the name is cleared to "". The clearing runs after the screen is gone and
     * must not raise anything. RxJava routes errors it cannot deliver to the plugin error handler,
     * so collecting them there exposes such a crash.
     */
    @Test
    public void leavingHomeBeforeItsWaveArrivesIsNoCrash() {
        signedIn();
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            LoginModel.Companion.get().setCurrentWaveName("旧的");
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            waitFor(() -> "".equals(LoginModel.Companion.get().getCurrentWaveName()));
        } finally {
            // Resets the global handler in finally so the collecting handler never outlives this
            // test, even when the wait fails.
            RxJavaPlugins.reset();
        }
        assertEquals(List.of(), crashes);
    }

    /**
     * The habit tab lists only the habit built with false as its fourth argument. The
     * finished-habits screen, reached from the profile menu, lists the other one. That finished
     * habit's detail screen has no click listener on its right button.
     */
    @Test
    public void habitTabListsRunningHabitsAndTheClosedListTheFinished() {
        signedIn();
        store(new Habit("早睡", 0, 0, false, "#ffffff", "7,8", 0, "", "img_pic", 1000L, 0));
        store(new Habit("戒糖", 0, 0, true, "#ffffff", "7,8", 5, "", "img_pic", 2000L, 0));
        MainActivity main = openMain(R.id.main_light);
        RecyclerView list = lightTab(main, 1, HabitFragment.class);
        assertEquals(1, list.getAdapter().getItemCount());
        tapRow(list, "早睡");
        assertEquals("早睡", ((TextView) openStarted(HabitDetailActivity.class).findViewById(R.id.tv_name)).getText().toString());

        tapRow(openProfile().findViewById(R.id.listMenu), "已完成的习惯");
        HabitCloseActivity close = openStarted(HabitCloseActivity.class);
        RecyclerView closed = close.findViewById(R.id.recyclerView);
        // Waits for the closed list to lay out its single row before tapping it by text.
        waitFor(() -> closed.getChildCount() == 1);
        tapRow(closed, "戒糖");
        HabitDetailActivity detail = openStarted(HabitDetailActivity.class);
        assertFalse(detail.findViewById(R.id.tv_right).hasOnClickListeners());
    }

    /**
     * Backdates a 7-day goal by two days and checks it in twice: once at its start time, and once
     * through the two-argument call. The detail screen must then show 2 in tv_consist and 7 matrix
     * cells, matching the 7-day target. Choosing stop-showing and confirming finishes the screen
     * and marks the goal finished. Deleting the plain habit leaves one stored habit and records a
     * calendar delete whose first selection argument is that habit's name.
     */
    @Test
    public void detailShowsFiguresThenStopsShowingOrDeletes() {
        signedIn();
        ShadowContentResolver calendar = deviceCalendar();
        long start = System.currentTimeMillis() - 2 * DAY;
        store(goal("背单词", start, 7, 0));
        LoginModel.Companion.get().makeHabbit("背单词", start, start);
        LoginModel.Companion.get().makeHabbit("背单词", start);
        store(new Habit("散步", 0, 0, false, "#ffffff", "7,8", 0, "", "img_pic", 1000L, 0));

        HabitDetailActivity detail = openDetail(stored("背单词"), false);
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_consist)).getText().toString());
        assertEquals("起床", ((TextView) detail.findViewById(R.id.tv_hour)).getText().toString());
        RecyclerView matrix = detail.findViewById(R.id.listMatrix);
        assertEquals(7, matrix.getAdapter().getItemCount());
        detail.findViewById(R.id.tv_right).performClick();
        detail.popupwindow.getContentView().findViewById(R.id.tv_noshow_menu).performClick();
        inDialog(detail, R.id.positiveButton).performClick();
        assertTrue(detail.isFinishing());
        assertTrue(stored("背单词").isFinish());

        detail = openDetail(stored("散步"), false);
        detail.findViewById(R.id.tv_right).performClick();
        detail.popupwindow.getContentView().findViewById(R.id.tv_delete_menu).performClick();
        inDialog(detail, R.id.positiveButton).performClick();
        assertEquals(1, reloaded().size());
        // Index 1: the delete for this habit is the second statement the resolver recorded.
        assertEquals("散步", calendar.getDeleteStatements().get(1).getSelectionArgs()[0]);
    }

    /**
     * Records a check-in at 09:05 on the first day of last month. The test pages the calendar tab
     * back a month to find it, then forward again, where the adapter holds one item. Detaching and
     * re-attaching the fragment must leave exactly one receiver for the refresh broadcast, so the
     * view lifecycle neither stacks registrations nor drops the last one.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void calendarTabListsADaysCheckInsMonthByMonth() {
        signedIn();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.add(java.util.Calendar.MONTH, -1);
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        first.set(java.util.Calendar.HOUR_OF_DAY, 9);
        first.set(java.util.Calendar.MINUTE, 5);
        store(new Habit("弹琴", 0, 0, false, "#ffffff", "7,8", 0, "", "img_pic", 1000L, 0));
        LoginModel.Companion.get().makeHabbit("弹琴", 1000L, first.getTimeInMillis());
        MainActivity main = openMain(R.id.main_light);
        RecyclerView list = lightTab(main, 2, CalendarFragment.class);
        main.findViewById(R.id.tv_last_month).performClick();
        // Row 1, not row 0, holds the check-in; the list shows two children for that month.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("09:05", ((TextView) list.getChildAt(1).findViewById(R.id.tvTime)).getText().toString());
        assertEquals("弹琴", ((TextView) list.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        main.findViewById(R.id.tv_next_month).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        CalendarFragment calendar = fragment(main.getSupportFragmentManager(), CalendarFragment.class);
        calendar.getParentFragmentManager().beginTransaction().detach(calendar).commitNow();
        calendar.getParentFragmentManager().beginTransaction().attach(calendar).commitNow();
        Intent refresh = new Intent("intent_calendar_refresh");
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).size());
    }

    /**
     * Only the goal, made type 1 by goal(), appears on the goal tab, and the plain habit stays off
     * it. Tapping the goal opens its detail screen.
     */
    @Test
    public void goalTabListsRunningGoalsOnly() {
        signedIn();
        store(goal("减重", System.currentTimeMillis(), 30, 2));
        store(new Habit("喝水", 0, 0, false, "#ffffff", "7,8", 0, "", "img_pic", 1000L, 0));
        MainActivity main = openMain(R.id.main_light);
        RecyclerView list = lightTab(main, 0, GoalFragment.class);
        assertEquals(1, list.getAdapter().getItemCount());
        tapRow(list, "减重");
        openStarted(HabitDetailActivity.class);
    }

    /**
     * Both goals start ten days back. The 1-day goal, with one check-in at its start, is reached;
     * the 7-day goal, with none, fails. Opening the main screen runs the check. The last two
     * dialogs it shows name the reached goal and then the failed one, each name followed by a
     * space.
     */
    @Test
    public void mainScreenReportsReachedAndFailedGoals() {
        signedIn();
        long start = System.currentTimeMillis() - 10 * DAY;
        store(goal("早起", start, 1, 0));
        LoginModel.Companion.get().makeHabbit("早起", start, start);
        store(goal("跳绳", start, 7, 0));
        Robolectric.buildActivity(MainActivity.class).setup();
        // Two seconds of looper time let the goal check finish and its dialogs appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals("早起 ", text(shown.get(shown.size() - 2), R.id.tv_sweet_content));
        assertEquals("目标未能达成", text(shown.get(shown.size() - 1), R.id.tv_sweet_title));
        assertEquals("跳绳 ", text(shown.get(shown.size() - 1), R.id.tv_sweet_content));
        assertTrue(stored("早起").isReach());
        assertFalse(stored("跳绳").isReach());
    }

    /**
     * Pins when updateHabitGoal reports failure for 7-day goals. A goal 9 days old with 2 rest
     * days has not failed yet. One 11 days old with the same rest, and one 9 days old with no
     * rest, are both reported, in that order. No goal is reached, so onReach never appends
     * "reached ". Checking the same goal in twice in a row leaves its count at 1.
     */
    @Test
    public void goalRules() {
        signedIn();
        LoginModel model = LoginModel.Companion.get();
        long now = System.currentTimeMillis();
        // Start times are backdated by whole days plus one second, so each goal has passed 9 or 11
        // full days.
        store(goal("九天两休", now - 9 * DAY - 1000, 7, 2));
        store(goal("十一天两休", now - 11 * DAY - 1000, 7, 2));
        store(goal("九天不休", now - 9 * DAY - 1000, 7, 0));
        model.makeHabbit("九天两休", now - 9 * DAY - 1000);
        model.makeHabbit("九天两休", now - 9 * DAY - 1000);
        assertEquals(1, stored("九天两休").getAllday());
        StringBuilder failed = new StringBuilder();
        model.updateHabitGoal(new LoginModel.UpdateCallback() {
            public void onFail(List<Habit> dates) {
                for (Habit habit : dates) failed.append(habit.getName()).append(' ');
            }

            public void onReach(List<Habit> dates) {
                failed.append("reached ");
            }
        });
        assertEquals("十一天两休 九天不休 ", failed.toString());
        assertFalse(stored("九天两休").isFinish());
    }

    /**
     * Covers the home-screen widget. Creating it starts MyService, and the list factory renders
     * the stored habit with its count as "2天". A tap intent carrying the habit name and start time
     * checks the habit in. The refresh button restarts the service, after which the factory lists
     * nothing.
     */
    @Test
    public void widgetListsStoredHabitsChecksInOnATapAndRefreshes() {
        signedIn();
        store(new Habit("拉伸", 0, 0, false, "#ffffff", "7,8", 2, "", "img_pic", 1000L, 0));
        // Clearing the in-memory list means the service and factory can only find the habit by
        // reading it back from storage.
        LoginModel.Companion.get().getHabits().clear();
        Context app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(MyAppWidget.class, R.layout.layout_app_widget);
        // Creating the widget queued a start of MyService; that intent is run here by hand.
        Robolectric.buildService(MyService.class, shadowOf((Application) app).getNextStartedService()).create().startCommand(0, 1);
        RemoteViewsService.RemoteViewsFactory factory =
                Robolectric.setupService(MyRemoteViewsService.class).onGetViewFactory(new Intent());
        factory.onCreate();
        View cell = factory.getViewAt(0).apply(app, new FrameLayout(app));
        assertEquals("拉伸", ((TextView) cell.findViewById(R.id.tv_item_content)).getText().toString());
        assertEquals("2天", ((TextView) cell.findViewById(R.id.tv_item_day)).getText().toString());

        LoginModel.Companion.get().getHabits().clear();
        // The start time goes as the string "1000", matching the habit's 1000L start.
        Intent tap = new Intent(app, MyService.class).setAction("clickactin").putExtra("content", "拉伸")
                .putExtra("starttime", "1000").putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id});
        Robolectric.buildService(MyService.class, tap).create().startCommand(0, 2);
        // The tap adds one to the stored count: 2 becomes 3.
        assertEquals(3, stored("拉伸").getAllday());
        widgets.getViewFor(id).findViewById(R.id.iv_refresh).performClick();
        Robolectric.buildService(MyService.class, shadowOf((Application) app).getNextStartedService()).create().startCommand(0, 3);
        factory.onDataSetChanged();
        // The habit just checked in is no longer listed after the refresh.
        assertEquals(0, factory.getCount());
    }

    /**
     * Hours match as whole entries of the comma list. Spaces after a comma and full-width commas
     * still separate entries, and "1" matches neither "10" nor "14".
     */
    @Test
    public void habitsShineAtTheirWholeHoursOnly() {
        Habit habit = new Habit("午睡", 0, 0, false, "#ffffff", "14, 15,16,17", 0, "", "img_pic", 1000L, 0);
        assertTrue(habit.isShine("14") && habit.isShine("15") && habit.isShine("17"));
        assertFalse(habit.isShine("5") || habit.isShine("1") || habit.isShine("4"));
        habit.setHour("0，1，2");
        assertTrue(habit.isShine("1"));
        habit.setHour("10,11");
        assertFalse(habit.isShine("1"));
    }

    /**
     * Builds a goal: a habit of type 1 whose temp holds the target number of days. It starts at
     * start and takes rest as its last constructor argument.
     */
    static Habit goal(String name, long start, int days, int rest) {
        Habit goal = new Habit(name, 0, 0, false, "#ffffff", "7,8", 0, "", "img_pic", start, rest);
        goal.setType(1);
        goal.setTemp(days);
        return goal;
    }

    /** Stores a habit as the create screen does. */
    static Habit store(Habit habit) {
        // Saves the habit keyed by its name, then persists the whole list, so a later reloaded()
        // finds it.
        LoginModel.Companion.get().saveHabit(habit.getName(), habit);
        LoginModel.Companion.get().saveHabbitGsonLocal();
        return habit;
    }

    /** The habits as stored for the signed-in user. */
    static List<Habit> reloaded() {
        // Re-reads the persisted list, so asserts see what was saved rather than what is only in
        // memory.
        LoginModel.Companion.get().loadHabbitGsonLocal();
        return LoginModel.Companion.get().getHabits();
    }

    static Habit stored(String name) {
        // Returns the first habit with this exact name; a missing name fails the test instead of
        // returning null.
        for (Habit habit : reloaded()) if (habit.getName().equals(name)) return habit;
        throw new AssertionError("not stored: " + name);
    }

    /** A device calendar with one account, the calendar permission granted. */
    static ShadowContentResolver deviceCalendar() {
        // Grants both calendar permissions so calendar reads and writes are not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // The cursor claims a first row exists and answers 1 for any long column, so a query for
        // calendars finds one with id 1.
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public long getLong(int column) { return 1; }
            public void close() { }
        });
        return resolver;
    }

    /**
     * Starts the main screen, switches the bottom navigation to navItem, and idles the looper so
     * the chosen page is in place.
     */
    static MainActivity openMain(int navItem) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops activities started during setup so a later openStarted is not handed one of them.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(navItem);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Shows the light page's tab and returns the list of the fragment it holds. */
    static RecyclerView lightTab(MainActivity main, int position, Class<? extends Fragment> type) {
        ((ViewPager2) main.findViewById(R.id.viewpager_light)).setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment(main.getSupportFragmentManager(), type).requireView().findViewById(R.id.recyclerView);
        // Waits until every adapter item is laid out as a child, so rows can be found by text or
        // index.
        waitFor(() -> list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    /**
     * Searches depth-first for a fragment of exactly this class through the manager and every
     * hosted fragment's child manager; subclasses do not match. Throws AssertionError when none
     * matches.
     */
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getClass() == type) return type.cast(fragment);
            // Fragments without a host are skipped, since asking one for its child manager throws
            // IllegalStateException.
            T inner = fragment.getHost() == null ? null : fragmentOrNull(fragment.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Turns a failed nested search into null so the loop in fragment() can go on to the next
     * fragment.
     */
    static <T extends Fragment> T fragmentOrNull(FragmentManager manager, Class<T> type) {
        try {
            return fragment(manager, type);
        } catch (AssertionError e) {
            return null;
        }
    }

    /**
     * Opens the detail screen the way the app does, through its router path with the habit and the
     * edit flag as extras.
     */
    static HabitDetailActivity openDetail(Habit habit, boolean disableEdit) {
        ARouter.getInstance().build("/habbit/detail").withParcelable("intent_habit", habit)
                .withBoolean("intent_disableedit", disableEdit).navigation();
        return openStarted(HabitDetailActivity.class);
    }

    static void tap(android.app.Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Waits for more than position children, so index position exists before it is clicked.
        waitFor(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
        // Runs the work the click posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
