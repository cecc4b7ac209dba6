/*
 * Static helpers that forward to the platform Magnifier.Builder setters and one Window call.
 * Callers create a builder from a source view, then set size, clipping, elevation, corner radius
 * and initial zoom on it before building. Nothing is stored; each method acts only on the object
 * passed in.
 */
package app.compat;

import android.view.View;
import android.view.Window;
import android.widget.Magnifier;

public abstract class MagnifierCompat {


    static public Magnifier.Builder createMagnifierBuilder(View sourceView){
        return new Magnifier.Builder(sourceView);
    }

    static public void applySize(Magnifier.Builder builder,
                           int width,
                           int height) {
        builder.setSize(width, height);
    }

    static public void applyClipping(Magnifier.Builder builder, boolean enabled) {
        builder.setClippingEnabled(enabled);
    }

    static public void applyElevation(Magnifier.Builder builder,float elevation) {
        builder.setElevation(elevation);
    }
    static public void applyCornerRadius(Magnifier.Builder builder,float cornerRadius) {
        builder.setCornerRadius(cornerRadius);
    }
    static public void applyInitialZoom(Magnifier.Builder builder,float initialZoom) {
        builder.setInitialZoom(initialZoom);
    }



    static public void doNothing(){

    }


    /**
     * Stops the system from enforcing a contrast scrim behind the status bar for this window.
     */
    static public void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }
}
