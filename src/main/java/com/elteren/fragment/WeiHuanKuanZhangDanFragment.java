package com.elteren.fragment;

/**
 * 未还款账单: the unpaid bills not yet due.
 */
public class WeiHuanKuanZhangDanFragment extends ZhangDanFragment {

    public WeiHuanKuanZhangDanFragment() {
        super(TAG_WEIHUAN, "unpaid");
    }
}
