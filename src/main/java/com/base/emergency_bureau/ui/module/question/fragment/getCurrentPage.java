package com.base.emergency_bureau.ui.module.question.fragment;

/**
 * Told which question page became visible.
 */
public interface getCurrentPage {
    int getPage(int page);
}
