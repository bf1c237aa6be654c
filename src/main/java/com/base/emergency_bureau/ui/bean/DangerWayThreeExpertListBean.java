package com.base.emergency_bureau.ui.bean;

/** Experts of a third party: the same {id, name} rows as the third parties. */
public class DangerWayThreeExpertListBean extends DangerWayThreeListBean {
}
