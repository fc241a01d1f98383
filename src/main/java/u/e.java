package u;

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
      // Same as u.c, but uses the controller's g field and bottomPanel.
      AlertController.c(this.d.g, this.b, this.c);
   }
}
