package com.dravonex.light.widget.wheel2;

/**
 * Settings a wheel view exposes; the selected index refers to a position in the array passed to
 * setItems.
 */
public interface IWheelViewSetting {

    /**
     * Selects the item at index; the animated overload lets the caller choose whether the wheel
     * scrolls there.
     */
    void setSelectedIndex(int index);

    /**
     * 设置被选中项的游标
     *
     * @param index 滚动到指定位置
     * @param animated 是否启动滚动动画
     */
    void setSelectedIndex(int index, boolean animated);

    /**
     * 获取当前选中项的游标
     *
     * @return 当前选中项的游标
     */
    int getSelectedIndex();

    /**
     * 设置列表项数据
     *
     * @param items 列表项数据
     */
    void setItems(IWheel[] items);

    /**
     * 判断滚轮是否还在滚动中
     *
     * @return 是否在滚动
     */
    boolean isScrolling();

    /**
     * 设置列表项选中事件监听器
     *
     * @param listener 选中事件监听器
     */
    void setOnSelectedListener(WheelView.OnSelectedListener listener);

    /**
     * 设置文字大小
     *
     * @param textSize 文字大小
     */
    void setTextSize(float textSize);

    /**
     * 设置文字颜色
     *
     * @param textColor 文字颜色
     */
    void setTextColor(int textColor);

    /**
     * 设置要显示的个数
     * @param count 要显示的个数
     */
    void setShowCount(int count);

    /**
     * 设置列的水平偏移
     * @param totalOffsetX 水平偏移量
     */
    void setTotalOffsetX(int totalOffsetX);

    /**
     * 设置item之间竖向间距
     * @param verticalSpace 竖向间距
     */
    void setItemVerticalSpace(int verticalSpace);
}
