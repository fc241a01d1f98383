package u;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController;

public class f implements AdapterView.OnItemClickListener {
   public final AlertController.b c;
   public final AlertController b;

   public f(AlertController.b params, AlertController controller) {
      this.c = params;
      this.b = controller;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Forwards the clicked position with b.b_3 to c.o, then dismisses b.b_3 unless c.q is set.
      this.c.o.onClick(this.b.b_3, position);
      if (!this.c.q) {
         this.b.b_3.dismiss();
      }
   }
}
