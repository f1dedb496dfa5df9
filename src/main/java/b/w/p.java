/*
 * Package-private interface with one method taking a ViewGroup and a View, and one taking a
 * visibility value.
 */
package b.w;

import android.view.View;
import android.view.ViewGroup;

interface p {
    
    void a( ViewGroup sceneRoot, View view);

    void setVisibility( int visibility );
}
