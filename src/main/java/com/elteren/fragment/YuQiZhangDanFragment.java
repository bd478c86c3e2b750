package com.elteren.fragment;

/**
 * 逾期账单: the unpaid bills whose due date is past.
 */
public class YuQiZhangDanFragment extends ZhangDanFragment {

    public YuQiZhangDanFragment() {
        super(TAG_YUQI, "overdue");
    }
}
