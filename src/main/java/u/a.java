/*
 * Declares an abstract base whose subclasses implement the abstract operations on flags, text,
 * configuration and key events. Each concrete method returns false or null or does nothing, so
 * overriding it is optional. Nested a_2 extends margin layout params with an int a, set from the
 * ActionBarLayout styleable, from a fixed gravity value or by copying another a_2. Nested c and b
 * each declare one callback method.
 */
package u;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;

public abstract class a {
   public boolean a() {
      return false;
   }

   public abstract boolean b();

   public abstract void c(boolean value);

   public abstract int d();

   public abstract Context e();

   public boolean f() {
      return false;
   }

   public abstract void g(Configuration newConfig);

   public void h() {
   }

   public abstract boolean i(int keyCode, KeyEvent event);

   public boolean j(KeyEvent event) {
      return false;
   }

   public boolean k() {
      return false;
   }

   public abstract void l(boolean value);

   public abstract void m(boolean value);

   public abstract void n(CharSequence text);

   public abstract void o(CharSequence text);

   public ActionMode p(ActionMode.Callback callback) {
      return null;
   }

   public static class a_2 extends ViewGroup.MarginLayoutParams {
      public int a = 0;

      /**
       * Reads index 0 of styleable ActionBarLayout into a, 0 when unset; the array is recycled
       * right after reading.
       */
      public a_2(Context context, AttributeSet attrs) {
         super(context, attrs);
         TypedArray array = context.obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.ActionBarLayout);
         this.a = array.getInt(0, 0);
         array.recycle();
      }

      public a_2(int width, int height) {
         super(width, height);
         // Gravity.START | Gravity.CENTER_VERTICAL
         this.a = 8388627;
      }

      public a_2(a_2 source) {
         super(source);
         this.a = source.a;
      }

      /**
       * Leaves a at 0 even when the source is an a_2 passed as a plain LayoutParams, because the
       * overload is chosen by static type and only the a_2 constructor copies a.
       */
      public a_2(ViewGroup.LayoutParams source) {
         super(source);
      }
   }

   @Deprecated
   public abstract static class c {
      public abstract void a();
   }

   public interface b {
      void a(boolean value);
   }
}
