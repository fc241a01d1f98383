package app.browser;

import java.util.ArrayList;

import videodownloader.allhd.video.downloaderfast.models.AllDataModel;

/**
 * Last step of loading a page. It stores the paging metadata, adds the new page to allItems and
 * refreshes the adapter.
 */
public class AllDataCallback implements retrofit2.Callback<AllDataModel> {

    public final UrlCallback urlCallback;

    public AllDataCallback(UrlCallback urlCallback) {
        this.urlCallback = urlCallback;
    }

    @Override
    public void onResponse(retrofit2.Call<AllDataModel> call, retrofit2.Response<AllDataModel> response) {
        StringBuilder sb = new StringBuilder();
        sb.append(".................2222...........response :: ");
        sb.append(response);

        String str = sb.toString();

        // An answer for a grid rebuilt since the load began is dropped; the new grid loads its own.
        if (urlCallback.tokenCallback.adapter != urlCallback.tokenCallback.fragment.adapter) {
            return;
        }
        if (response.code() == 200) {

            AllDataModel c = response.body();

            if (c != null) {
                urlCallback.tokenCallback.fragment.totalPages = c.totalPages;

                urlCallback.tokenCallback.fragment.pageSize = c.page;

                urlCallback.tokenCallback.fragment.pageItems = c.alldata;

                // allItems accumulates every page. It also receives duplicates if a page is ever
                // delivered twice.
                urlCallback.tokenCallback.fragment.allItems.addAll(c.alldata);

                urlCallback.tokenCallback.fragment.pageItems.size();
                // The first load appends into the empty adapter; later loads hand it the whole list
                if (!urlCallback.tokenCallback.append) {
                    CategoryVideoFragment.VideoAdapter adapter = urlCallback.tokenCallback.fragment.adapter;
                    // The adapter then shares the same list object as allItems.
                    adapter.items = urlCallback.tokenCallback.fragment.allItems;
                    adapter.notifyDataSetChanged();
                } else {

                    CategoryVideoFragment.VideoAdapter adapter = urlCallback.tokenCallback.fragment.adapter;
                    // The new items start at the old size.
                    int previousSize = adapter.items.size();

                    ArrayList<AllDataModel.AllData> arrayList = c.alldata;

                    // Adds the new page, unless the adapter shares allItems, which already got it.
                    if (adapter.items == urlCallback.tokenCallback.fragment.allItems) {
                        previousSize -= arrayList.size();
                    } else {
                        adapter.items.addAll(arrayList);
                    }

                    int itemCount = arrayList.size();
                    adapter.notifyItemRangeInserted(previousSize, itemCount);
                }

                urlCallback.tokenCallback.fragment.loading = false;

                // Paging stops once currentPage equals totalPages. For example, page 3 of 3 marks
                // the end.
                boolean isEndReached = urlCallback.tokenCallback.fragment.totalPages == urlCallback.tokenCallback.fragment.currentPage;

                urlCallback.tokenCallback.fragment.reachedEnd = isEndReached;
                urlCallback.tokenCallback.fragment.loadingDialog.dismiss();
                return;
            }
        }
        // A response other than 200, or one without a body, ends the load.
        urlCallback.tokenCallback.loadFailed();
    }

    @Override
    public void onFailure(retrofit2.Call<AllDataModel> call, Throwable throwable) {
        call.cancel();
        urlCallback.tokenCallback.loadFailed();
    }

}
