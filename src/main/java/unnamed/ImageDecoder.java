package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

/** Decodes the image a {@link ImageLoadRequest} names into a bitmap. */
public interface ImageDecoder {
    Bitmap decode(ImageLoadRequest decodingInfo) throws IOException;
}
