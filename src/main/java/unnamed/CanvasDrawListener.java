/*
 * Paints a placeholder onto a TextureView surface once, when the surface first becomes available,
 * by handing a locked canvas to a GifTextureView placeholder callback; size changes, updates and
 * destruction are ignored.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import pl.droidsonroids.gif.GifTextureView;

public class CanvasDrawListener implements TextureView.SurfaceTextureListener {
    private final GifTextureView.PlaceholderDrawListener drawCallback;

    public CanvasDrawListener(GifTextureView.PlaceholderDrawListener drawListener) {
        this.drawCallback = drawListener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        // The Surface wraps the texture only for this single draw; it is posted and then released
        // at once so the wrapper does not keep holding the texture.
        Surface surface = new Surface(surfaceTexture);
        Canvas lockCanvas = surface.lockCanvas(null);
        this.drawCallback.onDrawPlaceholder(lockCanvas);
        surface.unlockCanvasAndPost(lockCanvas);
        surface.release();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false means the TextureView does not release the SurfaceTexture itself on
        // destruction.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
