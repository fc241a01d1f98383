/*
 * A one-shot Runnable that refreshes the scroll indicators for the controller's scroll view,
 * reading mScrollView when it runs rather than at construction.
 */
package androidx.appcompat.app;

import android.view.View;

import androidx.appcompat.app.AlertController;

public class c implements Runnable {
   public final AlertController d;
   public final View b;
   public final View c;

   public c(AlertController controller, View v, View topPanel) {
      this.d = controller;
      this.b = v;
      this.c = topPanel;
   }

   @Override
   public void run() {
      // Passes the controller's mScrollView with v and topPanel to manageScrollIndicators.
      AlertController.manageScrollIndicators(this.d.mScrollView, this.b, this.c);
   }
}
