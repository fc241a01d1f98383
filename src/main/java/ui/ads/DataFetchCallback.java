/*
 * Two-step page load for Video_player_activity. A token response leads to getAllData on the backup
 * API service, sent with the user id, a bearer header, the current page and the category index. A
 * non-null data response updates shareList and the paging fields, adds the items to dataList,
 * notifies the adapter, clears loadingMore, sets loadingFinished and dismisses the dialog.
 */
package ui.ads;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import videodownloader.allhd.video.downloaderfast.Player.Video_player_activity;
import videodownloader.allhd.video.downloaderfast.models.AllDataModel;
import videodownloader.allhd.video.downloaderfast.models.Token;

public class DataFetchCallback implements Callback<Token> {
    public final String userId;
    public final boolean clearList;
    public final Video_player_activity player;

    public DataFetchCallback(Video_player_activity player, String userId, boolean clearList) {
        this.player = player;
        this.userId = userId;
        this.clearList = clearList;
    }

    @Override
    public void onResponse(Call<Token> apiCall, Response<Token> apiResponse) {
        final Token token = apiResponse.body();

        new StringBuilder("tokenString:..........token... ").append(token);
        new StringBuilder("getData:...11111111111111.......token... ").append(token);
        // Without a token no data request is made. A failure or an empty answer at either step
        // ends the load (onFailure).
        if (token == null) {
            onFailure(apiCall, null);
            return;
        }
        // For example, token abc gives the header value "Bearer abc".
        final String authorization = "Bearer " + token.token;
        Video_player_activity activity = this.player;
        final int currentPage = activity.currentPage;
        // Category 1 is turned into 0 before the request, so the server is asked for category 0
        // and the activity keeps 0 afterwards.
        if (activity.categoryIndex == 1) {
            this.player.categoryIndex = 0;
        }
        this.player.backupApiService.getAllData(DataFetchCallback.this.userId, authorization, currentPage, player.categoryIndex).enqueue(new Callback<AllDataModel>() {
            @Override
            public void onResponse(Call<AllDataModel> apiCall, Response<AllDataModel> apiResponse) {
                AllDataModel response = apiResponse.body();
                if (response != null) {
                    DataFetchCallback.this.player.shareList = response.alldata;
                    int totalPages = response.totalPages;
                    DataFetchCallback.this.player.totalPages = totalPages;
                    // pageSize takes the response's page field.
                    DataFetchCallback.this.player.pageSize = response.page;
                    int actualPageSize = DataFetchCallback.this.player.pageSize;
                    boolean clearList = DataFetchCallback.this.clearList;
                    Video_player_activity playerActivity = DataFetchCallback.this.player;
                    // A refresh (clearList) empties dataList first; the new page's items are appended.
                    if (clearList) {
                        playerActivity.dataList.clear();
                        playerActivity.adapter.notifyDataSetChanged();
                    }
                    int oldSize = playerActivity.dataList.size();
                    playerActivity.dataList.addAll(playerActivity.shareList);
                    // The inserted range starts at the old size. With 20 items shown and 10 new
                    // ones, positions 20 to 29 are notified; after a refresh the range starts at
                    // 0.
                    playerActivity.adapter.notifyItemRangeInserted(oldSize, playerActivity.shareList.size());
                    DataFetchCallback.this.player.loadingMore = false;
                    // Loading counts as finished when currentPage equals totalPages, for
                    // example page 5 of 5.
                    DataFetchCallback.this.player.loadingFinished = DataFetchCallback.this.player.currentPage == totalPages;
                    DataFetchCallback.this.player.loadingDialog.dismiss();
                } else {
                    // null is passed as the call because the outer onFailure expects a Call of
                    // Token, not of AllDataModel.
                    DataFetchCallback.this.onFailure(null, null);
                }
                DataFetchCallback.this.player.dataList.size();
            }

            @Override
            public void onFailure(Call<AllDataModel> apiCall, Throwable t) {
                DataFetchCallback.this.onFailure(null, t);
            }
        });
    }

    @Override
    public void onFailure(Call<Token> apiCall, Throwable t) {
        // The page counts as not loaded, so the next scroll asks for it again.
        player.currentPage--;
        player.loadingMore = false;
        player.loadingDialog.dismiss();
    }
}
