// Stand-in for com.scwang.smartrefresh:SmartRefreshLayout 1.x (not served here): load-more
// callback, fired when the list is scrolled or pulled past its end.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
