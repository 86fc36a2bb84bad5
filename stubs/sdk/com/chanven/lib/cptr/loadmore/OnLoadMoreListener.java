// Stands in for chanven CommonPullToRefresh (com.chanven.lib:cptr): called when the list reaches its end.
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
