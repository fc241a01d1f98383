/*
 * A one-shot Runnable for the controller's list view; it reads mListView only when run, so the
 * list in place at that moment is the one checked.
 */
package androidx.appcompat.app;

import android.view.View;

import androidx.appcompat.app.AlertController;

public class e implements Runnable {
   public final AlertController d;
   public final View b;
   public final View c;

   public e(AlertController controller, View v, View bottomPanel) {
      this.d = controller;
      this.b = v;
      this.c = bottomPanel;
   }

   @Override
   public void run() {
      // Same as c, but uses the controller's mListView and bottomPanel.
      AlertController.manageScrollIndicators(this.d.mListView, this.b, this.c);
   }
}
