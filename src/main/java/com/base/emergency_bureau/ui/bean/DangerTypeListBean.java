package com.base.emergency_bureau.ui.bean;

/** Hazard categories: the same {id, name} tree rows as the departments. */
public class DangerTypeListBean extends EntDepartListBean {
}
