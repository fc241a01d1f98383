package u;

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
      // Passes the controller's A field with v and topPanel to AlertController.c.
      AlertController.c(this.d.A, this.b, this.c);
   }
}
