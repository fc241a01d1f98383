/*
 * Forwards every scroll change of a NestedScrollView to AlertController.manageScrollIndicators
 * with the two views given at construction; the controller argument is not kept.
 */
package androidx.appcompat.app;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

public class b implements NestedScrollView.OnScrollChangeListener {
   public final View a;
   public final View b;

   public b(AlertController controller, View v, View topPanel) {
      this.a = v;
      this.b = topPanel;
   }

   @Override
   public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      AlertController.manageScrollIndicators(v, this.a, this.b);
   }
}
