/*
 * Models a habit with its display settings, counters and a list of Clock check-ins, and makes it
 * Parcelable and sortable. addTime sets lastTime and keeps at most one Clock per yyyyMMdd day.
 * isAlreadyMark then compares another timestamp with lastTime by calendar day. isShine matches an
 * hour string against the comma-separated hour field. writeToParcel and both read paths must
 * handle the same fifteen fields in the same order. compareTo orders habits by allday, largest
 * first.
 */
package com.dravonex.light.bean;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

public class Habit implements Parcelable , Comparable<Habit>{
    private String name;
    private long lastTime;
    private int resource;
    private boolean isFinish;
    private String color;
    private String hour;
    private int allday;
    private int temp;
    private String week;
    private String text;
    /**
     * Starts empty, but setArrTime or unparcelling can replace it. getArrTime puts back an empty
     * list when the field is null.
     */
    private ArrayList<Clock> arrTime=new ArrayList<>();
    /**
     * Empty by default. getResourcename treats empty or null as the default icon name.
     */
    private String resourcename="";
    private int type;
    private long startTime;
    private int freeday=0;

    /**
     * Not written by writeToParcel, so a Habit rebuilt through CREATOR always has reach false.
     */
    private boolean reach =false;

    public ArrayList<Clock> getArrTime() {
        if(arrTime==null){
            arrTime=new ArrayList<>();
        }
        return arrTime;
    }

    /**
     * Sets lastTime to the given time and files a Clock under that time's local day key. Example:
     * calls at 08:00 and at 21:30 on the same day leave one entry whose time is 21:30, while its
     * name stays the one from the first call.
     */
    public void addTime(String text, Long time){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        lastTime=time;
        int day = calendar.get(Calendar.DAY_OF_YEAR);

        // The day key is formatted in the default time zone, so the same instant can get a
        // different key on a device set to another zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String strDay = sdf.format(new Date(time));

        Clock clock=new Clock(text, time, strDay);

        // 同一天只保留一条打卡记录，重复打卡时更新时间
        boolean found=false;
        // Scans linearly by day key and updates the first match. The list therefore holds at most
        // one Clock per day, as long as every entry came through this method.
        for (int i = 0; i < arrTime.size(); i++) {
            if(arrTime.get(i).getStrDay().equals(strDay)){
                arrTime.get(i).setTimeMillis(time);
                found=true;
                break;
            }
        }
        if(!found){
            arrTime.add(clock);
        }
    }

    public void setArrTime(ArrayList<Clock> arrTime) {
        this.arrTime = arrTime;
    }

    /**
     * True when today is one of the whole hours in the list (separated by "," or "，", with or
     * without spaces); a null hour throws.
     */
    public boolean isShine(String today) {
        // Example: an hour value of " 8, 12，20 " trims and splits into 8, 12 and 20. So "12"
        // matches, but "08" does not, because the strings are compared exactly.
        return Arrays.asList(hour.trim().split("\\s*[,，]\\s*")).contains(today);
    }

    /**
     * DateUtils.isSameDay compares era, year and day of year in the default zone. Any two times on
     * the same local date therefore match, whatever their hour.
     */
    public boolean isAlreadyMark(long time) {
        return  DateUtils.isSameDay(new Date(time), new Date(this.lastTime));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getFreeday() {
        return freeday;
    }

    public void setFreeday(int freeday) {
        this.freeday = freeday;
    }

    /**
     * Looks the icon up by name among the mipmap resources of the com.dravonex.light package.
     * Resources.getIdentifier returns 0 when no resource has that name.
     */
    public int getResource(Resources resources) {
        return resources.getIdentifier(getResourcename(), "mipmap", "com.dravonex.light");
    }

    public boolean isReach() {
        return reach;
    }

    public void setReach(boolean reach) {
        this.reach = reach;
    }

    /**
     * Falls back to the default name for both null and empty values, because TextUtils.isEmpty
     * treats null as empty.
     */
    public String getResourcename() {
        if(TextUtils.isEmpty(resourcename)){
            return getDefaultResourcename();
        }
        return resourcename;
    }

    public static String getDefaultResourcename() {
        return "ic_default";
    }

    public void setResourcename(String resourcename) {
        this.resourcename = resourcename;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public int getAllday() {
        return allday;
    }

    public void setAllday(int allday) {
        this.allday = allday;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Leaves temp, week, type and arrTime at their defaults. Because startTime is unboxed into a
     * long, a null argument throws NullPointerException.
     */
    public Habit(String name, long lastTime, int resource, boolean isFinish, String color, String hour, int allday,String text,String resourcename,Long startTime,int freeday) {
        this.name = name;
        this.lastTime = lastTime;
        this.resource = resource;
        this.isFinish = isFinish;
        this.color = color;
        this.hour = hour;
        this.allday = allday;
        this.text = text;
        this.resourcename = resourcename;
        this.startTime = startTime;
        this.freeday = freeday;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.lastTime);
        dest.writeInt(this.resource);
        // The boolean is written as a single byte, 1 for true. It reads back as true for any
        // nonzero byte.
        dest.writeByte(this.isFinish ? (byte) 1 : (byte) 0);
        dest.writeString(this.color);
        dest.writeString(this.hour);
        dest.writeInt(this.allday);
        dest.writeInt(this.temp);
        dest.writeString(this.week);
        dest.writeString(this.text);
        // writeTypedList writes each Clock through Clock.writeToParcel. On the read side,
        // createTypedArrayList rebuilds them through Clock.CREATOR.
        dest.writeTypedList(this.arrTime);
        dest.writeString(this.resourcename);
        dest.writeInt(this.type);
        dest.writeLong(this.startTime);
        dest.writeInt(this.freeday);
    }

    /**
     * Overwrites every parceled field of an existing instance, replacing arrTime with a newly
     * built list and leaving reach untouched.
     */
    public void readFromParcel(Parcel source) {
        this.name = source.readString();
        this.lastTime = source.readLong();
        this.resource = source.readInt();
        this.isFinish = source.readByte() != 0;
        this.color = source.readString();
        this.hour = source.readString();
        this.allday = source.readInt();
        this.temp = source.readInt();
        this.week = source.readString();
        this.text = source.readString();
        this.arrTime = source.createTypedArrayList(Clock.CREATOR);
        this.resourcename = source.readString();
        this.type = source.readInt();
        this.startTime = source.readLong();
        this.freeday = source.readInt();
    }
    /**
     * CREATOR calls this constructor when a Habit is read out of a Parcel. It reads in the same
     * sequence as readFromParcel.
     */
    protected Habit(Parcel in) {
        this.name = in.readString();
        this.lastTime = in.readLong();
        this.resource = in.readInt();
        this.isFinish = in.readByte() != 0;
        this.color = in.readString();
        this.hour = in.readString();
        this.allday = in.readInt();
        this.temp = in.readInt();
        this.week = in.readString();
        this.text = in.readString();
        this.arrTime = in.createTypedArrayList(Clock.CREATOR);
        this.resourcename = in.readString();
        this.type = in.readInt();
        this.startTime = in.readLong();
        this.freeday = in.readInt();
    }

    public static final Parcelable.Creator<Habit> CREATOR = new Parcelable.Creator<Habit>() {
        @Override
        public Habit createFromParcel(Parcel source) {
            return new Habit(source);
        }

        @Override
        public Habit[] newArray(int size) {
            return new Habit[size];
        }
    };

    /**
     * Example: allday 10 compared with 3 returns -1, so 10 sorts first. Equal counts return 0, so
     * a stable sort such as Collections.sort keeps their existing order.
     */
    @Override
    public int compareTo(Habit o) {
        // 按打卡天数降序排列
        if(allday>o.allday){
            return -1;
        }else if(allday==o.allday){
            return 0;
        }
        return 1;
    }
}
