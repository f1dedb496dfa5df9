/*
 * Abstract type with three methods that subclasses must implement, over l0 values, an e0 and a
 * ViewGroup.
 */
package b.w;

import android.view.ViewGroup;

public abstract class i0 
{
   public abstract void a( l0 values );

   public abstract String[] a();
   
   public abstract long a(ViewGroup sceneRoot, e0 scene, l0 startValues, l0 endValues );
}
