/*
 * Forwards every scroll of an AbsListView to AlertController.manageScrollIndicators with the two
 * stored views; scroll-state changes are ignored, and the controller passed in is not kept.
 */
package androidx.appcompat.app;

import android.view.View;
import android.widget.AbsListView;

import androidx.appcompat.app.AlertController;

public class d implements AbsListView.OnScrollListener {
   public final View a;
   public final View b;

   public d(AlertController controller, View v, View topPanel) {
      this.a = v;
      this.b = topPanel;
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      AlertController.manageScrollIndicators(view, this.a, this.b);
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
   }
}
