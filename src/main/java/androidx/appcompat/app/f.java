package androidx.appcompat.app;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController;

public class f implements AdapterView.OnItemClickListener {
   public final AlertController.AlertParams c;
   public final AlertController b;

   public f(AlertController.AlertParams params, AlertController controller) {
      this.c = params;
      this.b = controller;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Forwards the clicked position with the dialog to mOnClickListener, then dismisses the
      // dialog unless mIsSingleChoice is set.
      this.c.mOnClickListener.onClick(this.b.mDialog, position);
      if (!this.c.mIsSingleChoice) {
         this.b.mDialog.dismiss();
      }
   }
}
