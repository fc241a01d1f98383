package ui.ads;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import videodownloader.allhd.video.downloaderfast.Player.Video_player_activity;
import videodownloader.allhd.video.downloaderfast.models.AllDataModel;
import videodownloader.allhd.video.downloaderfast.models.Token;

/**
 * Two-step load: gets a token, then fetches one page of data with the token as a bearer header.
 */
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
        // Without a token no data request is made. A failure at either step closes the loading dialog.
        if (token == null) {
            return;
        }
        // For example, token "abc" gives the header "Bearer abc".
        final String authorization = "Bearer " + token.token;
        Video_player_activity activity = this.player;
        final int currentPage = activity.currentPage;
        // Category 1 is requested as 0. The reset is stored on the activity and stays after the
        // call.
        if (activity.categoryIndex == 1) {
            this.player.categoryIndex = 0;
        }
        this.player.secondaryAdHelper.getAllData(DataFetchCallback.this.userId, authorization, currentPage, player.categoryIndex).enqueue(new Callback<AllDataModel>() {
            @Override
            public void onResponse(Call<AllDataModel> apiCall, Response<AllDataModel> apiResponse) {
                AllDataModel response = apiResponse.body();
                if (response != null) {
                    DataFetchCallback.this.player.shareList = response.alldata;
                    int totalPages = response.totalPages;
                    DataFetchCallback.this.player.totalPages = totalPages;
                    DataFetchCallback.this.player.pageSize = response.page;
                    int actualPageSize = DataFetchCallback.this.player.pageSize;
                    boolean clearList = DataFetchCallback.this.clearList;
                    Video_player_activity playerActivity = DataFetchCallback.this.player;
                    // The new page's items are appended to dataList, not swapped in.
                    int oldSize = playerActivity.dataList.size();
                    playerActivity.dataList.addAll(playerActivity.shareList);
                    playerActivity.adapter.notifyItemRangeInserted(oldSize, playerActivity.shareList.size());
                    DataFetchCallback.this.player.loadingMore = false;
                    // Loading counts as finished when currentPosition equals totalPages, for
                    // example 5 of 5.
                    DataFetchCallback.this.player.loadingFinished = DataFetchCallback.this.player.currentPosition == totalPages;
                    // The dialog is dismissed only when a non-null response arrives.
                    DataFetchCallback.this.player.loadingDialog.dismiss();
                }
                DataFetchCallback.this.player.dataList.size();
            }

            @Override
            public void onFailure(Call<AllDataModel> apiCall, Throwable t) {
                DataFetchCallback.this.player.loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onFailure(Call<Token> apiCall, Throwable t) {
        player.loadingDialog.dismiss();
    }
}
